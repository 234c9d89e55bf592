// Stand-in for the file storage the app uploads to with a token from /file/get/token/v2 and downloads
// its update package from (the maker's object storage and CDN): an HTTP server on this machine's
// loopback, started once on first use, that keeps the body of a POST or PUT under its path and serves
// it back on a GET of the same path. An upload is answered with the BaseResponse JSON the app reads.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FileStorage {

    private static FileStorage instance;

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private FileStorage() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
    }

    /** The storage of this process; its server threads are daemons, so it ends with the process. */
    public static synchronized FileStorage get() {
        if (instance == null) {
            try {
                FileStorage storage = new FileStorage();
                // The server's dispatcher thread takes the daemon flag of the thread that starts it.
                Thread starter = new Thread(storage.server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                instance = storage;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** The address of a path ("/dir/name") in the storage. */
    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    public void put(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** The bytes stored under a path, or null. */
    public byte[] file(String path) {
        return files.get(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] answer;
        int status = 200;
        if (method.equals("POST") || method.equals("PUT")) {
            try (InputStream in = exchange.getRequestBody()) {
                files.put(path, in.readAllBytes());
            }
            answer = "{\"code\":\"S_OK\",\"message\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            answer = files.get(path);
            if (answer == null) {
                status = 404;
                answer = new byte[0];
            }
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        }
        if (method.equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(answer.length));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
