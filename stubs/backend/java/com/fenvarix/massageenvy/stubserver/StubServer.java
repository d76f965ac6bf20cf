// Stands in for the app's backend: a replacement server for tests and local runs.
package com.fenvarix.massageenvy.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small replacement for the app's backend. Serves everything under /api/ on 127.0.0.1,
 * one request at a time, from the in-memory Store.
 */
public final class StubServer {
    public final Store store;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Route> routes = new ArrayList<>();

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        AccountRoutes.register(this);
        BookingRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on the port (0 = a free one) with a store seeded from the data directory. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, new Store());
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Adds a route; pathRegex is matched against the path after "/api/". First match wins. */
    public void route(String method, String pathRegex, Handler h) {
        routes.add(new Route(method.toUpperCase(), Pattern.compile(pathRegex), h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String full = ex.getRequestURI().getRawPath();
            String q = ex.getRequestURI().getRawQuery();
            System.out.println(ex.getRequestMethod() + " " + full + (q == null ? "" : "?" + q));
            reply = dispatch(ex, full, raw);
        } catch (Req.Unauthorized u) {
            reply = Reply.error(401, "UNAUTHORIZED", "Please sign in again.");
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "SERVER_ERROR", "Something went wrong: " + e);
        }
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        System.out.println("  -> " + reply.status);
    }

    private Reply dispatch(HttpExchange ex, String full, byte[] raw) throws Exception {
        if (!full.startsWith("/api/")) {
            return Reply.error(404, "NOT_FOUND", "No such path: " + full);
        }
        if (store.maintenance) {
            return Reply.error(503, "MAINTENANCE", "The service is under maintenance.");
        }
        String path = java.net.URLDecoder.decode(full.substring(5).replace("+", "%2B"), StandardCharsets.UTF_8);
        String method = ex.getRequestMethod().toUpperCase();
        for (Route r : routes) {
            if (!r.method.equals(method)) continue;
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            Req req = new Req(ex, store, path, raw);
            req.matcher = m;
            return r.handler.handle(req);
        }
        return Reply.error(404, "NOT_FOUND", "No such path: " + method + " " + path);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("Stub backend at " + s.baseUrl());
    }
}
