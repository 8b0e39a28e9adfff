// Stand-in for the app's backend, which can't be had here: the endpoints of business school, comments, sharing, invitations, help and reports.
package backend;

final class SchoolApi {
    private SchoolApi() {
    }

    static void register(BackendServer server, State state) {
    }
}
