// Replacement for the ad SDK's servers on this machine: serves what is put under a path and keeps each request.
package localserver;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A small HTTP/1.1 server on a free loopback port. It reads header lines leniently (the SDK's header names are
 * hidden strings, so its requests carry lines with an empty name, which it skips), answers each path with the body
 * put under it (404 otherwise) and keeps every request it got.
 */
public final class AdSdkServer implements Closeable {
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    private final ServerSocket socket;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    public AdSdkServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "ad-sdk-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** The base address: "http://127.0.0.1:port". */
    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public void put(String path, byte[] body) {
        bodies.put(path, body);
    }

    public void put(String path, String body) {
        put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    public List<Request> requests() {
        return requests;
    }

    private void serve() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                Thread t = new Thread(() -> answer(client), "ad-sdk-server-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString("ISO-8859-1");
    }

    private void answer(Socket client) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            Map<String, String> headers = new ConcurrentHashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                // A line without a colon, or one that starts with a colon, is skipped, and a
                // repeated name keeps only its last value, where HTTP would combine the values.
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            // Unlike HTTP/1.1, the body is read only by Content-Length: a chunked request has no
            // such header, so its body is left unread and the request is kept with an empty body.
            int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
            byte[] body = new byte[length];
            int read = 0;
            while (read < length) {
                int n = in.read(body, read, length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String path = parts.length > 1 ? parts[1] : "/";
            requests.add(new Request(parts[0], path, headers, body));
            int query = path.indexOf('?');
            byte[] answer = bodies.get(query < 0 ? path : path.substring(0, query));
            OutputStream out = s.getOutputStream();
            String status = answer == null ? "404 Not Found" : "200 OK";
            byte[] content = answer == null ? new byte[0] : answer;
            // Each answer carries no Content-Type and closes the connection, so a client gets one
            // request per connection, unlike HTTP/1.1 keep-alive.
            out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + content.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.write(content);
            out.flush();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
