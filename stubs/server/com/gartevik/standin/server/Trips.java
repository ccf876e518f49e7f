/*
 * Stands in for the app's backend: the trips part (TripsService's trip endpoints). Each user's trips live in
 * memory; bookings are imported from bookings.json by reservation number and last name.
 */
package com.gartevik.standin.server;

import com.gartevik.standin.server.Accounts.Account;
import com.gartevik.standin.server.Router.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Trips {

    private static final String[] PRODUCT_LISTS = {"segments", "services", "recos"};
    private static final Map<String, String> STATS = new LinkedHashMap<>();

    static {
        for (String type : new String[]{"Air", "Hotel", "Car", "Train", "Taxi", "Urban", "Cruise", "Transfer",
                "MoveMisc", "Activity", "Parking", "Meeting", "Excursion", "ShowAndEvent", "Visa", "Insurance",
                "ServiceMisc", "SleepMisc", "Layover", "Reco"}) {
            STATS.put(type, "numberOf" + type);
        }
        STATS.put("ProductService", "numberOfProductServices");
    }

    private final Bookings bookings;
    private Accounts accounts;
    /** user key → trip id → trip (with details). */
    private final Map<String, Map<String, JsonObject>> trips = new HashMap<>();
    /** share id → the shared trip as it was when shared. */
    private final Map<String, JsonObject> shares = new HashMap<>();

    Trips(Bookings bookings) {
        this.bookings = bookings;
    }

    void setAccounts(Accounts accounts) {
        this.accounts = accounts;
    }

    void addEndpoints(Map<String, Router.Endpoint> endpoints) {
        endpoints.put("triplist", call -> accounts.withUser(call, this::triplist));
        endpoints.put("retrieve", call -> accounts.withUser(call, this::retrieve));
        endpoints.put("import", call -> accounts.withUser(call, this::importBooking));
        endpoints.put("saveTrip", call -> accounts.withUser(call, this::saveTrip));
        endpoints.put("delete", call -> accounts.withUser(call, this::delete));
        endpoints.put("ungroup", call -> accounts.withUser(call, this::ungroup));
        endpoints.put("share", call -> accounts.withUser(call, this::share));
        endpoints.put("importShared", call -> accounts.withUser(call, this::importShared));
        endpoints.put("removeMultipax", call -> accounts.withUser(call, this::removeMultipax));
        endpoints.put("targetingCriteria", call -> accounts.withUser(call, this::targetingCriteria));
    }

    /** The user's trips (overviews, no details) of the time window "Future" (not ended yet), "Past" or any. */
    JsonArray list(String user, String window) {
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject trip : tripsOf(user).values()) {
            boolean ended = Json.millis(trip, "endDate") < now;
            if (window == null || ("Future".equalsIgnoreCase(window) && !ended) || ("Past".equalsIgnoreCase(window) && ended)) {
                JsonObject overview = sendable(trip);
                overview.remove("tripDetails");
                list.add(overview);
            }
        }
        return list;
    }

    /** A trip of the user, with details, or null. */
    JsonObject trip(Account account, String tripId) {
        return tripId == null ? null : tripsOf(account.key()).get(tripId.toUpperCase(Locale.ROOT));
    }

    void dropUser(String user) {
        trips.remove(user);
    }

    private Map<String, JsonObject> tripsOf(String user) {
        return trips.computeIfAbsent(user, key -> new LinkedHashMap<>());
    }

    private JsonObject triplist(Call call, Account account) {
        JsonObject triplist = new JsonObject();
        triplist.add("trips", list(account.key(), call.text("triplistTimeWindow")));
        JsonObject model = BackendServer.ok();
        model.add("triplist", triplist);
        return model;
    }

    private JsonObject retrieve(Call call, Account account) {
        JsonObject trip = trip(account, call.text("tripId"));
        if (trip == null) {
            return BackendServer.fail(ErrorCodes.TRIP_NOT_FOUND, "No trip " + call.text("tripId") + " in the trip list");
        }
        return withTrip(trip);
    }

    /**
     * Import by reservation number and last name (first name optional); a second import refreshes the trip. With
     * a context trip of the user the booking's segments join that trip, grouped by record, and that trip answers.
     */
    private JsonObject importBooking(Call call, Account account) {
        JsonObject booking = bookings.find(call.text("tripId"), call.text("lastName"));
        String firstName = call.text("firstName");
        if (booking == null || (firstName != null && !firstName.isBlank()
                && !Json.same(firstName, Json.text(booking, "bookingFirstName")))) {
            return BackendServer.fail(ErrorCodes.TRIP_NOT_FOUND,
                    "No booking " + call.text("tripId") + " for " + call.text("lastName"));
        }
        JsonObject context = trip(account, call.text("contextTripId"));
        if (context == null) {
            return withTrip(store(account, complete(booking)));
        }
        JsonObject details = Json.object(context, "tripDetails");
        for (String list : PRODUCT_LISTS) {
            for (JsonElement product : Json.array(details, list)) {
                if (!product.getAsJsonObject().has("record")) {
                    product.getAsJsonObject().addProperty("record", Json.text(context, "tripId"));
                }
            }
        }
        for (JsonElement segment : Json.array(booking, "segments")) {
            if (!segment.getAsJsonObject().has("record")) {
                segment.getAsJsonObject().addProperty("record", Json.text(booking, "tripId"));
            }
            details.getAsJsonArray("segments").add(segment);
        }
        context.addProperty("isFolder", true);
        context.getAsJsonArray("associatedRecords").add(Json.text(booking, "tripId"));
        return withTrip(complete(context));
    }

    /** Add or replace a trip from the create/edit flow: the data is the trip; without tripId a new one is made. */
    private JsonObject saveTrip(Call call, Account account) {
        JsonObject trip = call.data.has("trip") ? Json.object(call.data, "trip") : call.data.deepCopy();
        String tripId = Json.text(trip, "tripId");
        JsonObject old = trip(account, tripId);
        if (old != null && "Read".equals(Json.text(old, "accessRight"))) {
            return BackendServer.fail(ErrorCodes.TRIP_READ_ONLY, "Trip " + tripId + " is read-only");
        }
        if (tripId == null) {
            trip.addProperty("tripId", UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase(Locale.ROOT));
        }
        if (old != null && !trip.has("creationDate")) {
            trip.add("creationDate", old.get("creationDate"));
        }
        if (Json.text(trip, "bookingLastName") == null) {
            trip.addProperty("bookingFirstName", old != null ? Json.text(old, "bookingFirstName") : account.firstName);
            trip.addProperty("bookingLastName", old != null ? Json.text(old, "bookingLastName") : account.lastName);
        }
        JsonArray segments = Json.array(Json.object(trip, "tripDetails"), "segments");
        for (JsonElement segment : segments) {
            if (!segment.getAsJsonObject().has("manuallyCreated")) {
                segment.getAsJsonObject().addProperty("manuallyCreated", true);
            }
        }
        return withTrip(store(account, complete(trip)));
    }

    private JsonObject delete(Call call, Account account) {
        JsonObject trip = trip(account, call.text("tripId"));
        if (trip == null) {
            return BackendServer.fail(ErrorCodes.TRIP_NOT_FOUND, "No trip " + call.text("tripId"));
        }
        tripsOf(account.key()).remove(Json.text(trip, "tripId"));
        return BackendServer.ok();
    }

    /** Splits a grouped trip into one trip per record; answers the user's whole trip list as it is then. */
    private JsonObject ungroup(Call call, Account account) {
        JsonObject folder = trip(account, call.text("folderId"));
        if (folder == null) {
            return BackendServer.fail(ErrorCodes.TRIP_NOT_FOUND, "No trip " + call.text("folderId"));
        }
        if (!Json.flag(folder, "isFolder")) {
            return BackendServer.fail(ErrorCodes.NOT_A_FOLDER, "Trip " + call.text("folderId") + " is not grouped");
        }
        tripsOf(account.key()).remove(Json.text(folder, "tripId"));
        for (JsonElement record : Json.array(folder, "associatedRecords")) {
            JsonObject part = folder.deepCopy();
            part.remove("isFolder");
            part.addProperty("tripId", record.getAsString());
            part.add("associatedRecords", Json.strings(record.getAsString()));
            JsonObject details = new JsonObject();
            for (String list : PRODUCT_LISTS) {
                JsonArray kept = new JsonArray();
                for (JsonElement product : Json.array(Json.object(folder, "tripDetails"), list)) {
                    if (record.getAsString().equals(Json.text(product.getAsJsonObject(), "record"))) {
                        kept.add(product.deepCopy());
                    }
                }
                details.add(list, kept);
            }
            part.add("tripDetails", details);
            if (Json.array(details, "segments").size() > 0) {
                store(account, complete(part));
            }
        }
        return triplist(call, account);
    }

    private JsonObject share(Call call, Account account) {
        JsonObject trip = trip(account, call.text("tripId"));
        if (trip == null) {
            return BackendServer.fail(ErrorCodes.TRIP_NOT_FOUND, "No trip " + call.text("tripId"));
        }
        String shareId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        shares.put(shareId, trip.deepCopy());
        JsonObject model = BackendServer.ok();
        model.addProperty("shareId", shareId);
        return model;
    }

    /** A shared trip lands in the importer's list read-only. */
    private JsonObject importShared(Call call, Account account) {
        JsonObject shared = call.text("shareId") == null ? null : shares.get(call.text("shareId"));
        if (shared == null) {
            return BackendServer.fail(ErrorCodes.SHARED_TRIP_NOT_FOUND, "No shared trip " + call.text("shareId"));
        }
        JsonObject trip = shared.deepCopy();
        JsonObject own = trip(account, Json.text(trip, "tripId"));
        if (own == null || "Read".equals(Json.text(own, "accessRight"))) {
            trip.addProperty("accessRight", "Read");
            own = store(account, trip);
        }
        return withTrip(own);
    }

    /** Takes the group bookings (several travellers on one reservation) out of the window's trip list. */
    private JsonObject removeMultipax(Call call, Account account) {
        String window = call.text("triplistTimeWindow");
        JsonArray removed = new JsonArray();
        for (JsonElement element : list(account.key(), window)) {
            JsonObject trip = element.getAsJsonObject();
            if (Json.flag(trip, "isGroupPnr")) {
                tripsOf(account.key()).remove(Json.text(trip, "tripId"));
                JsonObject gone = new JsonObject();
                gone.addProperty("recLoc", Json.text(trip, "tripId"));
                gone.addProperty("title", Json.text(trip, "title"));
                removed.add(gone);
            }
        }
        JsonObject model = BackendServer.ok();
        model.add("removedMultipaxPNRs", removed);
        model.addProperty("allMultipaxUnlinked", true);
        return model;
    }

    /** Ad targeting key/values worked out from the trip. */
    private JsonObject targetingCriteria(Call call, Account account) {
        JsonObject trip = trip(account, call.text("tripId"));
        if (trip == null) {
            return BackendServer.fail(ErrorCodes.TRIP_NOT_FOUND, "No trip " + call.text("tripId"));
        }
        JsonObject criteria = new JsonObject();
        JsonObject to = Json.object(trip, "toLocation");
        JsonObject from = Json.object(trip, "fromLocation");
        long start = Json.millis(trip, "startDate");
        long end = Json.millis(trip, "endDate");
        if (call.text("providerName") != null) {
            criteria.addProperty("provider", call.text("providerName"));
        }
        criteria.addProperty("origin", Json.text(from, "cityCode"));
        criteria.addProperty("destination", Json.text(to, "cityCode"));
        criteria.addProperty("destinationCountry", Json.text(to, "countryCode"));
        criteria.addProperty("daysToDeparture", String.valueOf(Math.max(0, (start - System.currentTimeMillis()) / 86_400_000L)));
        criteria.addProperty("tripLengthDays", String.valueOf(Math.max(1, (end - start + 86_399_999L) / 86_400_000L)));
        JsonObject stats = Json.object(trip, "productStats");
        criteria.addProperty("hasHotel", String.valueOf(stats.get("numberOfHotel").getAsInt() > 0));
        criteria.addProperty("hasCar", String.valueOf(stats.get("numberOfCar").getAsInt() > 0));
        JsonObject model = BackendServer.ok();
        model.add("targetingCriteria", criteria);
        return model;
    }

    private JsonObject store(Account account, JsonObject trip) {
        trip.addProperty("tripId", Json.text(trip, "tripId").toUpperCase(Locale.ROOT));
        tripsOf(account.key()).put(Json.text(trip, "tripId"), trip);
        return trip;
    }

    private static JsonObject withTrip(JsonObject trip) {
        JsonObject model = BackendServer.ok();
        model.add("trip", sendable(trip));
        return model;
    }

    /**
     * Fills in what the server works out for a trip: details list, product index and status, dates, from and
     * to, product statistics, creation and modification dates, access right and AirHelp eligibility.
     */
    JsonObject complete(JsonObject trip) {
        JsonObject details = Json.object(trip, "tripDetails");
        if (details == null) {
            details = new JsonObject();
            for (String list : PRODUCT_LISTS) {
                details.add(list, Json.array(trip, list));
                trip.remove(list);
            }
            trip.add("tripDetails", details);
        }
        String tripId = Json.text(trip, "tripId");
        Map<String, Integer> counts = new HashMap<>();
        int index = 0;
        long start = Long.MAX_VALUE;
        long end = 0;
        JsonObject first = null;
        JsonObject destination = null;
        boolean disrupted = false;
        for (String list : PRODUCT_LISTS) {
            if (!details.has(list) || !details.get(list).isJsonArray()) {
                details.add(list, new JsonArray());
            }
            for (JsonElement element : details.getAsJsonArray(list)) {
                JsonObject product = element.getAsJsonObject();
                String type = Json.text(product, "type");
                counts.merge(type, 1, Integer::sum);
                product.addProperty("index", index++);
                if (!product.has("status")) {
                    product.addProperty("status", "Confirmed");
                }
                if (!product.has("systemRefIds")) {
                    String record = Json.text(product, "record");
                    JsonObject ref = new JsonObject();
                    ref.addProperty("number", record != null ? record : tripId);
                    JsonArray refs = new JsonArray();
                    refs.add(ref);
                    product.add("systemRefIds", refs);
                }
                if (!"segments".equals(list)) {
                    continue;
                }
                long from = firstMillis(product, "startDate", "checkin", "pickupDateTime");
                long to = firstMillis(product, "endDate", "checkout", "dropoffDateTime");
                if (from > 0 && from < start) {
                    start = from;
                    first = product;
                }
                end = Math.max(end, Math.max(from, to));
                if (destination == null && ("Hotel".equals(type) || "SleepMisc".equals(type))) {
                    destination = Json.object(product, "location");
                }
                disrupted |= Tools.disruption(product) != null;
            }
        }
        if (first != null) {
            trip.add("startDate", dateOf(first, "startDate", "checkin", "pickupDateTime"));
            JsonObject last = first;
            for (JsonElement element : details.getAsJsonArray("segments")) {
                long to = firstMillis(element.getAsJsonObject(), "endDate", "checkout", "dropoffDateTime");
                if (to == end || firstMillis(element.getAsJsonObject(), "startDate", "checkin", "pickupDateTime") == end) {
                    last = element.getAsJsonObject();
                }
            }
            JsonObject endDate = dateOf(last, "endDate", "checkout", "dropoffDateTime");
            trip.add("endDate", endDate != null ? endDate : dateOf(last, "startDate", "checkin", "pickupDateTime"));
            JsonObject origin = firstLocation(first, "fromLocation", "pickupLocation", "location", "startLocation");
            if (destination == null) {
                destination = firstLocation(first, "toLocation", "dropoffLocation", "location", "endLocation");
            }
            // The app reads both ends of every trip; a trip with one known place uses it for both.
            if (origin != null || destination != null) {
                trip.add("fromLocation", origin != null ? origin : destination.deepCopy());
                trip.add("toLocation", destination != null ? destination : origin.deepCopy());
            }
        }
        JsonObject stats = new JsonObject();
        for (Map.Entry<String, String> stat : STATS.entrySet()) {
            stats.addProperty(stat.getValue(), counts.getOrDefault(stat.getKey(), 0));
        }
        trip.add("productStats", stats);
        long now = System.currentTimeMillis();
        if (!trip.has("creationDate") || !trip.get("creationDate").isJsonObject()) {
            trip.add("creationDate", Bookings.dateTime(now, 0, true));
        }
        trip.add("lastModifiedDate", Bookings.dateTime(now, 0, true));
        defaults(trip, "isPdr", false);
        defaults(trip, "isFolder", false);
        defaults(trip, "isGroupPnr", false);
        trip.addProperty("isAirhelpEligible", disrupted);
        if (!trip.has("accessRight")) {
            trip.addProperty("accessRight", "Write");
        }
        if (!trip.has("attachments")) {
            trip.add("attachments", new JsonArray());
        }
        if (!trip.has("associatedRecords")) {
            trip.add("associatedRecords", Json.strings(tripId));
        }
        return trip;
    }

    /** A copy without the server's private members. */
    static JsonObject sendable(JsonObject trip) {
        JsonObject copy = trip.deepCopy();
        JsonObject details = Json.object(copy, "tripDetails");
        for (String list : PRODUCT_LISTS) {
            for (JsonElement product : Json.array(details, list)) {
                for (String member : Bookings.PRIVATE_MEMBERS) {
                    product.getAsJsonObject().remove(member);
                }
            }
        }
        return copy;
    }

    private static void defaults(JsonObject trip, String member, boolean value) {
        if (!trip.has(member)) {
            trip.addProperty(member, value);
        }
    }

    private static long firstMillis(JsonObject product, String... members) {
        for (String member : members) {
            long millis = Json.millis(product, member);
            if (millis != 0) {
                return millis;
            }
        }
        return 0;
    }

    private static JsonObject dateOf(JsonObject product, String... members) {
        for (String member : members) {
            JsonObject date = Json.object(product, member);
            if (date != null) {
                return date.deepCopy();
            }
        }
        return null;
    }

    private static JsonObject firstLocation(JsonObject product, String... members) {
        for (String member : members) {
            JsonObject location = Json.object(product, member);
            if (location != null) {
                return location.deepCopy();
            }
        }
        return null;
    }
}
