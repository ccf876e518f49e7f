/*
 * Stands in for the app's backend (the middleware behind AccountService, TripsService, ToolsService and
 * DestinationsService). A small working replacement on a loopback port: accounts, sessions and trips are
 * kept in memory and every answer is worked out from that state and from bookings.json beside this file.
 */
package com.gartevik.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in backend. {@code BackendServer server = BackendServer.start();} listens on 127.0.0.1 with a free
 * port; {@link #baseUrl()} is where the app's server-address setting should point; {@link #stop()} ends it.
 * What the mail service would have sent (account and password activation links) is printed and kept per
 * address: {@link #lastMailTo(String)}. Call stop() when done: the JDK server's dispatcher thread is not a daemon.
 */
public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, String> mailbox = new ConcurrentHashMap<>();
    private final String baseUrl;

    private BackendServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a fresh server with empty state (no accounts; the bookings file is read anew). */
    public static BackendServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "standin-backend");
                t.setDaemon(true);
                return t;
            });
            BackendServer server = new BackendServer(http, executor);
            Bookings bookings = Bookings.load(server.baseUrl);
            Trips trips = new Trips(bookings);
            Accounts accounts = new Accounts(server, trips);
            Tools tools = new Tools(bookings, trips, accounts);
            Router router = new Router(accounts, trips, tools);
            http.createContext("/", router);
            http.setExecutor(executor);
            http.start();
            System.out.println("[backend] listening on " + server.baseUrl);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * The link of the last mail "sent" to this address (account activation after register, password
     * activation after a reset), or null. The address is matched without regard to case.
     */
    public String lastMailTo(String email) {
        return email == null ? null : mailbox.get(email.toLowerCase());
    }

    /** What the mail service would have done: print the mail and keep its link for {@link #lastMailTo}. */
    void mail(String email, String subject, String link) {
        mailbox.put(email.toLowerCase(), link);
        System.out.println("[backend] mail to " + email + ": " + subject + ": " + link);
    }

    /**
     * The e-mail link that opens the app's activation screens: they read the query parameters SITE,
     * ACTIVATION_KEY and USER_ID (AccountActivationActivity, PasswordActivationActivity).
     */
    String activationLink(String path, String site, String key, String userId) {
        return baseUrl + path + "?SITE=" + Router.encode(site) + "&ACTIVATION_KEY=" + Router.encode(key)
                + "&USER_ID=" + Router.encode(userId);
    }

    static JsonObject ok() {
        JsonObject model = new JsonObject();
        model.addProperty("success", true);
        model.add("errorCodes", new JsonArray());
        model.add("debugErrorMessages", new JsonArray());
        return model;
    }

    static JsonObject fail(String code, String message) {
        JsonObject model = new JsonObject();
        model.addProperty("success", false);
        model.add("errorCodes", Json.strings(code));
        model.add("debugErrorMessages", Json.strings(message));
        return model;
    }
}
