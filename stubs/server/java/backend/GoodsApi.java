// Stand-in for the app's backend, which can't be had here: the endpoints of goods detail, specs, reviews, favourites and the cart.
package backend;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register(BackendServer server, State state) {
    }
}
