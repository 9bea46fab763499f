/*
 * Stand-in backend: lawyer cooperation cases.
 */
package backend;

class CaseApi {
    static void register(Server server) {
        final Store store = server.store;
    }
}
