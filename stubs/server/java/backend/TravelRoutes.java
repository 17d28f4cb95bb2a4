// Part of the backend stand-in (see Backend): the travel agency's orders, finance and shop profile.
package backend;

public class TravelRoutes {

    static void register(Backend b) {
    }
}
