/*
 * Stand-in for the app's content API (the real one is not reachable here). Serves
 *   GET /categories?lang=xx  and  GET /groups?lang=xx
 * as JSON arrays read from stubs/content/{categories,groups}-{lang}.json, falling back to English
 * for a language without its own file. Run from the repository root:
 *   java stubs/ContentApi.java [port]      (default 8090, the app's api_base_url)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentApi {

    private static final Path CONTENT = Paths.get("stubs", "content");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/categories", exchange -> serve(exchange, "categories"));
        server.createContext("/groups", exchange -> serve(exchange, "groups"));
        server.start();
        System.out.println("Content API stand-in on http://127.0.0.1:" + port + "/");
    }

    private static void serve(HttpExchange exchange, String list) throws IOException {
        String language = "en";
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String parameter : query.split("&")) {
                if (parameter.startsWith("lang=")) {
                    language = parameter.substring(5);
                }
            }
        }
        Path file = CONTENT.resolve(list + "-" + language + ".json");
        if (!Files.exists(file)) {
            file = CONTENT.resolve(list + "-en.json");
        }
        byte[] body = Files.readAllBytes(file);
        System.out.println(exchange.getRequestURI() + " -> " + file);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
