package server.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server (which can't be had here): an HTTP server on 127.0.0.1 that takes
 * the FCM token upload (POST /api/fcm-token) and the status report (POST /api/status), keeps and
 * prints what it got, and answers 200. Point NetworkUtils.SERVER_URL at url().
 */
public class AppServerStandIn {
    public final HttpServer server;
    /**
     * What was received, one "path body" line per request.
     */
    public final List<String> received = new CopyOnWriteArrayList<>();

    public AppServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", exchange -> {
            String line = exchange.getRequestURI().getPath() + " " + read(exchange.getRequestBody());
            received.add(line);
            System.out.println("app server stand-in got: " + line);
            byte[] answer = "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        AppServerStandIn stub = new AppServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("app server stand-in listening on " + stub.url());
    }
}
