// Stand-in for the app's server, which is not rebuilt here: a small HTTP server on this machine.
// POST api/queryAdIdByPackage answers with the ad config that adconfig.json holds for the form's
// packageName; GET article/<name> serves the pages of article/. Tests and the README start run it.
package appserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppServer {
    private static HttpServer server;

    /**
     * Starts the server once, on the host and port of baseUrl, with its files under root.
     */
    public static synchronized void start(String baseUrl, File root) throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath() + "api/queryAdIdByPackage", exchange -> {
            String packageName = "";
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2 && keyValue[0].equals("packageName")) {
                    packageName = URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
                }
            }
            JsonObject configs = JsonParser.parseString(
                    Files.readString(new File(root, "adconfig.json").toPath())).getAsJsonObject();
            JsonObject config = configs.getAsJsonObject(packageName);
            if (config == null) {
                config = new JsonObject();
                config.addProperty("code", 404);
                config.addProperty("status", 0);
            }
            send(exchange, 200, "application/json", config.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext(uri.getPath() + "article/", exchange -> {
            String name = new File(exchange.getRequestURI().getPath()).getName();
            File page = new File(new File(root, "article"), name);
            if (page.isFile()) {
                send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
