// Stand-in for the app's backend, which can't be had here: the endpoints of ordering, addresses, regions and payment.
package backend;

final class OrderApi {
    private OrderApi() {
    }

    static void register(BackendServer server, State state) {
    }
}
