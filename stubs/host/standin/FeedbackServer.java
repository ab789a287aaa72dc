/*
 * Stand-in for the app's feedback server (http://api.example:9000/feedback), which can't be had.
 * It holds feedback entries {id, content, response, phone_model}, read at the start from a JSON
 * data file (feedback.json beside this file), and answers on StandInServer:
 *   GET  /feedback?limit=L&offset=N  {code: 0, data: [the entries N .. N+L-1, oldest first]}
 *   POST /feedback {content, phone_model}  stores a new entry (no answer yet): {code: 0, data: {id}}
 * Codes: 1 = bad request (missing paging values, empty content), 2 = its data could not be read.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackServer {
    public static final Path DATA = Paths.get("stubs/host/standin/feedback.json");

    /** The stored entries; null when the data file could not be read. */
    private static List<JsonObject> entries;

    private FeedbackServer() {
    }

    /** Loads the entries from dataFile and serves /feedback on the stand-in server. */
    public static synchronized void register(Path dataFile) throws IOException {
        try {
            List<JsonObject> loaded = new ArrayList<>();
            String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
            for (JsonElement entry : JsonParser.parseString(text).getAsJsonArray()) {
                loaded.add(entry.getAsJsonObject());
            }
            entries = loaded;
        } catch (IOException | RuntimeException e) {
            entries = null;
        }
        StandInServer.register("/feedback", FeedbackServer::handle);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        if (entries == null) {
            answer.addProperty("code", 2);
        } else if ("POST".equals(exchange.getRequestMethod())) {
            add(exchange, answer);
        } else {
            page(exchange.getRequestURI().getRawQuery(), answer);
        }
        StandInServer.send(exchange, 200, answer.toString());
    }

    private static void page(String query, JsonObject answer) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
        }
        int limit;
        int offset;
        try {
            limit = Integer.parseInt(params.get("limit"));
            offset = Integer.parseInt(params.get("offset"));
        } catch (NumberFormatException e) {
            answer.addProperty("code", 1);
            return;
        }
        if (limit < 0 || offset < 0) {
            answer.addProperty("code", 1);
            return;
        }
        JsonArray data = new JsonArray();
        for (int i = offset; i < entries.size() && i < offset + limit; i++) {
            data.add(entries.get(i));
        }
        answer.addProperty("code", 0);
        answer.add("data", data);
    }

    private static void add(HttpExchange exchange, JsonObject answer) {
        JsonObject feedback;
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            feedback = JsonParser.parseReader(body).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            answer.addProperty("code", 1);
            return;
        }
        JsonElement content = feedback.get("content");
        JsonElement model = feedback.get("phone_model");
        if (content == null || content.getAsString().trim().isEmpty()) {
            answer.addProperty("code", 1);
            return;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", entries.size() + 1);
        entry.addProperty("content", content.getAsString());
        entry.addProperty("response", "");
        entry.addProperty("phone_model", model != null ? model.getAsString() : "");
        entries.add(entry);
        JsonObject data = new JsonObject();
        data.addProperty("id", entries.size());
        answer.addProperty("code", 0);
        answer.add("data", data);
    }
}
