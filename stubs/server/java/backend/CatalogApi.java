// Stand-in for the app's backend, which can't be had here: the endpoints of home, categories, search and goods lists.
package backend;

final class CatalogApi {
    private CatalogApi() {
    }

    static void register(BackendServer server, State state) {
    }
}
