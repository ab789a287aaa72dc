/*
 * Stand-in for the app's servers (activation.example, api.example, update-server.example, all on
 * port 9000), which can't be had: one small HTTP server on 127.0.0.1:9000 that the server names
 * reach through stubs/hosts (-Djdk.net.hosts.file). Each stand-in registers its paths here.
 * The licence server's /getactive always refuses: every phone id is not active.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class StandInServer {
    public static final int PORT = 9000;
    private static HttpServer server;

    private StandInServer() {
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized HttpServer start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/getactive", exchange ->
                    send(exchange, 200, "{\"code\":0,\"data\":{\"active\":false}}"));
            server.start();
        }
        return server;
    }

    /** Adds a path to the running server. */
    public static synchronized void register(String path, HttpHandler handler) throws IOException {
        start().createContext(path, handler);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
