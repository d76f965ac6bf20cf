// Stands in for the app's backend: a replacement server for tests and local runs.
package com.fenvarix.massageenvy.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/** One request as the handlers see it. */
public final class Req {
    /** Thrown by requireCustomer(); the server answers 401. */
    public static final class Unauthorized extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Unauthorized() { super("no valid X-Token"); }
    }

    private final HttpExchange ex;
    private final Store store;
    private final String path;
    private final byte[] raw;
    private final Map<String, String> query = new LinkedHashMap<>();
    Matcher matcher;
    private Map<String, String> form;
    private final List<String> fileNames = new ArrayList<>();

    Req(HttpExchange ex, Store store, String path, byte[] raw) {
        this.ex = ex;
        this.store = store;
        this.path = path;
        this.raw = raw;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(k), decode(v));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public String method() { return ex.getRequestMethod(); }

    /** The path after "/api/". */
    public String path() { return path; }

    /** Regex group i of the matched route. */
    public String group(int i) { return matcher.group(i); }

    public String query(String name) { return query.get(name); }

    public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    public String body() { return new String(raw, StandardCharsets.UTF_8); }

    /** The body parsed as a JSON object; an empty object if blank or not an object. */
    public JsonObject json() {
        String b = body().trim();
        if (b.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(b);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Text fields of an urlencoded or multipart body. */
    public Map<String, String> form() {
        if (form != null) return form;
        form = new LinkedHashMap<>();
        String ct = header("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            parseMultipart(ct);
        } else {
            for (String pair : body().split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return form;
    }

    /** File names of the multipart file parts (after form() has been read). */
    public List<String> fileNames() {
        form();
        return fileNames;
    }

    private void parseMultipart(String ct) {
        int b = ct.indexOf("boundary=");
        if (b < 0) return;
        String boundary = ct.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        // ISO-8859-1 keeps one char per byte, so binary parts do not upset the offsets.
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name == null) continue;
            if (fileName != null) {
                fileNames.add(fileName);
            } else {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        int end = head.indexOf('"', start);
        return end < 0 ? null : head.substring(start, end);
    }

    /** The customer whose access token is in X-Token, or null. */
    public JsonObject customer() {
        return store.customerByToken(header("X-Token"));
    }

    /** Same as customer(), but a missing or unknown token makes the server answer 401. */
    public JsonObject requireCustomer() {
        JsonObject c = customer();
        if (c == null) throw new Unauthorized();
        return c;
    }
}
