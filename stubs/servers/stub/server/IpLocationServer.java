// Stand-in for the IP location server: answers each caller with the place it keeps for the caller's address.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Answers any GET with {@code {"code":200,"message":"ok","data":{ip,country,province,city,district,adcode,location,..}}}
 * for the caller's address (or {@code ?ip=}), from a JSON file {@code {"<ip>":{"country":..,"location":"lat,lon",..}}};
 * an address it doesn't keep gets {@code {"code":404,..}} with no data.
 */
public final class IpLocationServer {
    private final JsonObject table;
    private HttpServer server;

    public IpLocationServer(Path dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            table = JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        String query = ex.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("ip=")) ip = pair.substring(3);
            }
        }
        JsonObject answer = new JsonObject();
        JsonElement kept = table.get(ip);
        if (kept == null) {
            answer.addProperty("code", 404);
            answer.addProperty("message", "unknown address " + ip);
        } else {
            JsonObject data = kept.deepCopy().getAsJsonObject();
            data.addProperty("ip", ip);
            data.addProperty("status", "1");
            answer.addProperty("code", 200);
            answer.addProperty("message", "ok");
            answer.add("data", data);
        }
        answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
