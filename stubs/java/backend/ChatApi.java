/*
 * Stand-in backend: group chat.
 */
package backend;

class ChatApi {
    static void register(Server server) {
        final Store store = server.store;
    }
}
