// Stand-in for the app's backend, which can't be had here: the endpoints of orders, after-sales, logistics and reviews.
package backend;

final class AfterSaleApi {
    private AfterSaleApi() {
    }

    static void register(BackendServer server, State state) {
    }
}
