/*
 * Stands in for the app's backend: reads each request the way the app's Retrofit services send it and
 * hands it to the accounts, trips or tools part.
 */
package com.gartevik.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wire format: POSTs are form-encoded with one field {@code data} holding the request's JSON (GETs have none);
 * every answer is {@code {"model": {"success", "errorCodes", "debugErrorMessages", ...payload}}}. Requests carry
 * {@code Authorization: Bearer <token>} and the query parameters LANGUAGE, SITE and OCTX.
 * An endpoint is chosen by the last segment of the path, so the services may sit under any base path.
 */
final class Router implements HttpHandler {

    /** One endpoint: takes the request, gives the "model" object. */
    interface Endpoint {
        JsonObject answer(Call call);
    }

    /** A request as the endpoints see it. */
    static final class Call {
        final String method;
        final String name;
        final Map<String, String> query;
        final JsonObject data;
        final String token;

        Call(String method, String name, Map<String, String> query, JsonObject data, String token) {
            this.method = method;
            this.name = name;
            this.query = query;
            this.data = data;
            this.token = token;
        }

        /** A string member of the data JSON, or else a query parameter of that name, or null. */
        String text(String member) {
            String value = Json.text(data, member);
            return value != null ? value : query.get(member);
        }
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Tools tools;
    private final Object lock = new Object();

    Router(Accounts accounts, Trips trips, Tools tools) {
        this.tools = tools;
        accounts.addEndpoints(endpoints);
        trips.addEndpoints(endpoints);
        tools.addEndpoints(endpoints);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("[backend] " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + (body.isEmpty() ? "" : " " + body));

            if (name.equals(Tools.CHECKIN_SCRIPT)) {
                send(exchange, 200, "application/javascript", tools.checkinScript());
                return;
            }
            if (name.equals(Accounts.ACCOUNT_LINK) || name.equals(Accounts.PASSWORD_LINK)) {
                // The page behind the mailed link; the app opens the link itself through its intent filter.
                send(exchange, 200, "text/html", "<html><body>Open this link in the app.</body></html>");
                return;
            }
            if (path.startsWith(Bookings.IMAGES)) {
                send(exchange, 200, "image/png", Bookings.image());
                return;
            }
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", "No endpoint " + path);
                return;
            }
            Call call = new Call(exchange.getRequestMethod(), name, query, readData(exchange, body, query),
                    bearer(exchange.getRequestHeaders().getFirst("Authorization")));
            JsonObject model;
            synchronized (lock) {
                model = endpoint.answer(call);
            }
            JsonObject envelope = new JsonObject();
            envelope.add("model", model);
            String json = envelope.toString();
            System.out.println("[backend]   -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
            send(exchange, 200, "application/json; charset=utf-8", json);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject readData(HttpExchange exchange, String body, Map<String, String> query) {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String json;
        if (contentType != null && contentType.startsWith("application/json")) {
            json = body;
        } else {
            json = parseForm(body).get("data");
            if (json == null) {
                json = query.get("data");
            }
        }
        if (json == null || json.isBlank()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(json);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String bearer(String header) {
        if (header == null) {
            return null;
        }
        String value = header.trim();
        return value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : value;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        send(exchange, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
