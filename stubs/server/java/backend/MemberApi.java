// Stand-in for the app's backend, which can't be had here: the endpoints of VIP, coupons, red packets, meetings, favourites lists, fans, footprints, tasks and titles.
package backend;

final class MemberApi {
    private MemberApi() {
    }

    static void register(BackendServer server, State state) {
    }
}
