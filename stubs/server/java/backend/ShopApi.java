// Stand-in for the app's backend, which can't be had here: the endpoints of merchant sign-up and shop pages.
package backend;

final class ShopApi {
    private ShopApi() {
    }

    static void register(BackendServer server, State state) {
    }
}
