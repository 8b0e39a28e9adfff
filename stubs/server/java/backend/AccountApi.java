// Stand-in for the app's backend, which can't be had here: the endpoints of settings, profile, security and the other sign-ins.
package backend;

final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer server, State state) {
    }
}
