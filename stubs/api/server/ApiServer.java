/*
 * Serves canned JSON from stubs/api/data.json on the loopback address. Category cat_image paths
 * that start with "/" are rewritten into absolute URLs on the request's Host, videos are filtered
 * by an exact match on the category_id query value, and files from stubs/api/images are served
 * with a 404 when missing.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's web API, which can't be had here. It answers the two endpoints the app
 * calls from the data file stubs/api/data.json (all categories; the videos of the category_id
 * asked for) as {"data": [...]}, and serves the images in stubs/api/images, which categories name
 * by path. Run it alone with the port as its argument (8080 by default).
 */
public class ApiServer {

    static final String DIR = "stubs/api/";

    public static HttpServer start(int port) throws IOException {
        JsonObject data;
        try (Reader reader = new FileReader(DIR + "data.json")) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/111/blouse_hindi_categories_api.php", exchange -> {
            JsonArray categories = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                String image = category.get("cat_image").getAsString();
                if (image.startsWith("/")) {
                    category.addProperty("cat_image", "http://" + exchange.getRequestHeaders().getFirst("Host") + image);
                }
                categories.add(category);
            }
            answer(exchange, categories);
        });
        server.createContext("/111/blouse_hindi_videos_api.php", exchange -> {
            String categoryId = query(exchange, "category_id");
            JsonArray videos = new JsonArray();
            for (JsonElement video : data.getAsJsonArray("videos")) {
                if (video.getAsJsonObject().get("category_id").getAsString().equals(categoryId)) {
                    videos.add(video);
                }
            }
            answer(exchange, videos);
        });
        server.createContext("/images/", exchange -> {
            File image = new File(DIR + "images", new File(exchange.getRequestURI().getPath()).getName());
            send(exchange, image.isFile() ? 200 : 404, "image/png", image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0]);
        });
        server.start();
        return server;
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(parts[1], "UTF-8");
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, JsonArray list) throws IOException {
        JsonObject body = new JsonObject();
        body.add("data", list);
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("API stand-in listening on http://localhost:" + port + "/");
    }
}
