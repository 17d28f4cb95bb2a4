// Part of the backend stand-in (see Backend): ticket verification (validateorderusernew) and the four order-info paths.
package backend;

public class VerifyRoutes {

    static void register(Backend b) {
    }
}
