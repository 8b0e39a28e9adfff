// Stand-in for the app's backend, which can't be had here: the endpoints of the "mine" tab and finance.
package backend;

final class FinanceApi {
    private FinanceApi() {
    }

    static void register(BackendServer server, State state) {
    }
}
