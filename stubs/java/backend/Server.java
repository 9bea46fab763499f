/*
 * Stand-in backend: a small working replacement of the app's server, which can't be had. JDK HttpServer plus
 * Gson, data in memory, started on 127.0.0.1. Paths are ApiService's; every answer is
 * {"success": …, "msg": …, "body": {…}} with the body keyed like the app's beans.
 * Run: mvn -q exec:java -Dexec.args="[port] [seed file]" (defaults 8080 and stubs/seed.json).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Server {
    /** One endpoint: answers the body, or throws Refused for success:false. */
    public interface Endpoint {
        Object handle(Request request) throws Refused;
    }

    /** A business refusal: success false with this msg. */
    public static class Refused extends Exception {
        public Refused(String msg) {
            super(msg);
        }
    }

    final Map<String, Endpoint> routes = new HashMap<>();
    public final Store store;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    public Server(int port, File seed) throws IOException {
        store = new Store(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // a request may fetch a page this server serves (a link to import), so each gets its own thread
        http.setExecutor(Executors.newCachedThreadPool());
        UserApi.register(this);
        QuestionApi.register(this);
        PeopleApi.register(this);
        MessageApi.register(this);
        CourtApi.register(this);
        CaseApi.register(this);
        ChatApi.register(this);
        FeedApi.register(this);
        DirectoryApi.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    public Server start() {
        http.start();
        store.baseUrl = baseUrl();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("files/")) {
                out = store.files.get(path.substring(6));
                type = "image/jpeg";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                Endpoint endpoint = routes.get(path);
                Map<String, Object> answer = new LinkedHashMap<>();
                if (endpoint == null) {
                    status = 404;
                    answer.put("success", false);
                    answer.put("msg", "no such path: " + path);
                } else {
                    Request request = new Request(exchange);
                    try {
                        Object body;
                        synchronized (store) {
                            body = endpoint.handle(request);
                        }
                        answer.put("success", true);
                        answer.put("msg", "成功");
                        answer.put("body", body);
                    } catch (Refused refused) {
                        answer.put("success", false);
                        answer.put("msg", refused.getMessage());
                    }
                }
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/seed.json");
        Server server = new Server(port, seed).start();
        System.out.println("stand-in backend on " + server.baseUrl() + " (seed " + seed + ")");
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
