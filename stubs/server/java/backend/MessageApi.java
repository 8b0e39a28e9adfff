// Stand-in for the app's backend, which can't be had here: the endpoints of messages, customer service and chat.
package backend;

final class MessageApi {
    private MessageApi() {
    }

    static void register(BackendServer server, State state) {
    }
}
