// Part of the backend stand-in (see Backend): the travel-photo merchant's orders, finance, products, profile and records.
package backend;

public class PhotoRoutes {

    static void register(Backend b) {
    }
}
