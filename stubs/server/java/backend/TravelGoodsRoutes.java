// Part of the backend stand-in (see Backend): the travel agency's products, departure dates and publishing.
package backend;

public class TravelGoodsRoutes {

    static void register(Backend b) {
    }
}
