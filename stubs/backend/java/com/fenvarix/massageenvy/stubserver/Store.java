// Stands in for the app's backend: a replacement server for tests and local runs.
package com.fenvarix.massageenvy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The server's state: named JSON arrays seeded from data/<name>.json at start,
 * plus the issued access tokens. Only touched from the server's single thread.
 */
public final class Store {
    /** Test code sets this to make every /api/ request answer 503. */
    public volatile boolean maintenance;

    private final Map<String, JsonArray> lists = new HashMap<>();
    /** access token → customer id */
    private final Map<String, String> tokens = new HashMap<>();
    private long nextId = 900001;

    public Store() {
        this(new File(System.getProperty("stubserver.data", "stubs/backend/data")));
    }

    public Store(File dataDir) {
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) return;
        for (File f : files) {
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                JsonElement e = JsonParser.parseString(text);
                String name = f.getName().substring(0, f.getName().length() - 5);
                lists.put(name, e.isJsonArray() ? e.getAsJsonArray() : new JsonArray());
            } catch (IOException | RuntimeException ex) {
                throw new IllegalStateException("cannot read seed file " + f, ex);
            }
        }
    }

    /** The mutable collection with that name (empty if no seed file). */
    public JsonArray list(String name) {
        return lists.computeIfAbsent(name, n -> new JsonArray());
    }

    /** First object in the list whose field (as a string) equals value, case-insensitively; or null. */
    public JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            JsonElement f = o.get(field);
            if (f != null && f.isJsonPrimitive() && f.getAsString().equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    /** Issues a new access token for the customer (its "id"). */
    public String issueToken(JsonObject customer) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, customer.get("id").getAsString());
        return token;
    }

    /** The customer whose token this is, or null. */
    public JsonObject customerByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String id = tokens.get(token);
        return id == null ? null : customerById(id);
    }

    /** Drops every token of that customer. */
    public void revokeTokens(String customerId) {
        tokens.values().removeIf(customerId::equals);
    }

    public JsonObject customerById(String id) {
        return find("customers", "id", id);
    }
}
