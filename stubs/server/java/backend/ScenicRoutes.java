// Part of the backend stand-in (see Backend): the scenic and channel merchant's orders, reservations, visitors, VIP orders and finance.
package backend;

public class ScenicRoutes {

    static void register(Backend b) {
    }
}
