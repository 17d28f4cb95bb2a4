// Part of the backend stand-in (see Backend): recommenders, salesmen, sub-accounts, passwords and settings.
package backend;

public class AccountRoutes {

    static void register(Backend b) {
    }
}
