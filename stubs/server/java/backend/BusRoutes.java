// Part of the backend stand-in (see Backend): the bus merchant's vehicles, lines, stations, calendars, operations, orders and finance.
package backend;

public class BusRoutes {

    static void register(Backend b) {
    }
}
