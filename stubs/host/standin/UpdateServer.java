/*
 * Stand-in for the app's update server (http://update-server.example:9000), which can't be had.
 * GET /update reads the newest release from a JSON data file (update.json beside this file:
 * Edition, UpdateContent, Id and File, the package's file name in the data file's folder) and
 * answers {code: 0, data: {Edition, UpdateContent, DownloadUrl, Id}}, the DownloadUrl pointing at
 * GET /download/<File> on the host the client asked, which serves that file. Without a readable
 * data file it answers code 4 (no such data).
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class UpdateServer {
    public static final Path DATA = Paths.get("stubs/host/standin/update.json");

    private UpdateServer() {
    }

    /** Serves /update from dataFile, and /download/ from the files beside it. */
    public static void register(Path dataFile) throws IOException {
        StandInServer.register("/update", exchange -> update(exchange, dataFile));
        StandInServer.register("/download/", exchange -> download(exchange, dataFile.toAbsolutePath().getParent()));
    }

    private static void update(HttpExchange exchange, Path dataFile) throws IOException {
        JsonObject answer = new JsonObject();
        JsonObject release;
        try {
            release = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            answer.addProperty("code", 4);
            StandInServer.send(exchange, 200, answer.toString());
            return;
        }
        JsonObject data = new JsonObject();
        data.add("Edition", release.get("Edition"));
        data.add("UpdateContent", release.get("UpdateContent"));
        data.addProperty("DownloadUrl", "http://" + exchange.getRequestHeaders().getFirst("Host")
                + "/download/" + release.get("File").getAsString());
        data.add("Id", release.get("Id"));
        answer.addProperty("code", 0);
        answer.add("data", data);
        StandInServer.send(exchange, 200, answer.toString());
    }

    private static void download(HttpExchange exchange, Path folder) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/download/".length());
        Path file = folder.resolve(name);
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
