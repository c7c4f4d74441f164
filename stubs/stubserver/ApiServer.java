/*
 * Stand-in for the product API and the config server that the app calls, which can't be reached
 * from here. It answers from the data files in stubs/data, on this machine:
 *   GET /product/itemList?cid&page&pageSize   the products of category cid
 *   GET /product/column?type&page&pageSize    the products of column type
 *   GET /sampleuser/codes/.../raw             the remote config (the path of ConfigService)
 * Pages count from 1; a page past the end is empty. Start it with
 * `java -cp <classpath> stubserver.ApiServer [port]` (port 8080 by default), or as README says.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class ApiServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        server.createContext("/product/itemList", exchange -> answer(exchange, products(exchange, "cid", "cid")));
        server.createContext("/product/column", exchange -> answer(exchange, products(exchange, "type", "column")));
        server.createContext("/sampleuser/codes/", exchange -> answer(exchange, read("config.json")));
        server.start();
        System.out.println("API stand-in at http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** The page of the products whose field equals the query's parameter, wrapped in result. */
    private static String products(HttpExchange exchange, String parameter, String field) throws IOException {
        Map<String, String> query = query(exchange);
        String wanted = query.get(parameter);
        int pageSize = Integer.parseInt(query.get("pageSize"));
        int from = (Integer.parseInt(query.get("page")) - 1) * pageSize;
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement product : new JsonParser().parse(read("products.json")).getAsJsonArray()) {
            if (product.getAsJsonObject().get(field).getAsString().equals(wanted) && index++ >= from && page.size() < pageSize) {
                page.add(product);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("result", page);
        return answer.toString();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        return query;
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs", "data", name)), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
