/*
 * Stands in for the app's backend: the tools part (flight status, seat map and weather of TripsService; AirHelp
 * compensations, exchange rates, taxi availability, activities and value encryption of ToolsService; the smart
 * check-in script of DestinationsService). Answers come from the user's trips and the tables in bookings.json.
 */
package com.gartevik.standin.server;

import com.gartevik.standin.server.Accounts.Account;
import com.gartevik.standin.server.Router.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

final class Tools {

    /** Last path segment of the check-in script (DestinationsService.getCheckinScript). */
    static final String CHECKIN_SCRIPT = "smartcheckin.min.js";
    private static final int DELAY_FOR_COMPENSATION_MINUTES = 180;

    private final Bookings bookings;
    private final Trips trips;
    private final Accounts accounts;

    Tools(Bookings bookings, Trips trips, Accounts accounts) {
        this.bookings = bookings;
        this.trips = trips;
        this.accounts = accounts;
    }

    void addEndpoints(Map<String, Router.Endpoint> endpoints) {
        endpoints.put("flightStatus", this::flightStatus);
        endpoints.put("seatMap", this::seatMap);
        endpoints.put("weather", this::weather);
        endpoints.put("currencyConversionRate", this::currencyConversionRate);
        endpoints.put("checkCompensation", call -> accounts.withUser(call, this::checkCompensation));
        endpoints.put("recoAvailability", call -> accounts.withUser(call, this::recoAvailability));
        endpoints.put("findActivity", this::findActivity);
        endpoints.put("encrypt", this::encrypt);
    }

    /**
     * "delayed" or "cancelled" for a disrupted air segment (cancelled, or arriving three hours or more late by
     * the changes recorded in bookings.json), else null.
     */
    static String disruption(JsonObject segment) {
        if (!"Air".equals(Json.text(segment, "type"))) {
            return null;
        }
        if ("Cancelled".equals(Json.text(segment, "status"))) {
            return "cancelled";
        }
        for (JsonElement change : Json.array(segment, "flightStatus")) {
            JsonElement delay = change.getAsJsonObject().get("arrivalDelayMinutes");
            if (delay != null && delay.getAsInt() >= DELAY_FOR_COMPENSATION_MINUTES) {
                return "delayed";
            }
        }
        return null;
    }

    /** The booked flight with these keys (carrier, number, board and off point), or null. */
    private JsonObject bookedFlight(String carrier, String flightNumber, String boardPoint, String offPoint) {
        for (JsonElement element : bookings.airSegments()) {
            JsonObject segment = element.getAsJsonObject();
            JsonObject flight = Json.object(segment, "flight");
            if (Json.same(carrier, Json.text(flight, "airlineCode")) && Json.same(flightNumber, Json.text(flight, "flightNumber"))
                    && Json.same(boardPoint, Json.text(Json.object(segment, "fromLocation"), "code"))
                    && Json.same(offPoint, Json.text(Json.object(segment, "toLocation"), "code"))) {
                return segment;
            }
        }
        return null;
    }

    /** As scheduled (no changes) unless bookings.json records changes for the flight. */
    private JsonObject flightStatus(Call call) {
        JsonObject segment = bookedFlight(call.text("carrier"), call.text("flightNumber"), call.text("boardPoint"), call.text("offPoint"));
        JsonObject departure = Json.object(call.data, "departureDateTime");
        JsonObject arrival = Json.object(call.data, "arrivalDateTime");
        JsonArray changes = new JsonArray();
        if (segment != null) {
            departure = departure != null ? departure : Json.object(segment, "startDate");
            arrival = arrival != null ? arrival : Json.object(segment, "endDate");
            for (JsonElement element : Json.array(segment, "flightStatus")) {
                JsonObject recorded = element.getAsJsonObject();
                JsonObject change = new JsonObject();
                change.addProperty("status", Json.text(recorded, "status"));
                change.add("scheduledDeparture", departure);
                change.add("scheduledArrival", arrival);
                if (recorded.has("departureDelayMinutes") && departure != null) {
                    change.add("estimatedDeparture", later(departure, recorded.get("departureDelayMinutes").getAsInt()));
                }
                if (recorded.has("arrivalDelayMinutes") && arrival != null) {
                    change.add("estimatedArrival", later(arrival, recorded.get("arrivalDelayMinutes").getAsInt()));
                }
                if (recorded.has("value")) {
                    change.addProperty("value", Json.text(recorded, "value"));
                }
                changes.add(change);
            }
        }
        JsonObject model = BackendServer.ok();
        model.add("changes", changes);
        return model;
    }

    private static JsonObject later(JsonObject dateTime, int minutes) {
        JsonObject copy = dateTime.deepCopy();
        copy.addProperty("utcTimestampMillis", dateTime.get("utcTimestampMillis").getAsLong() + minutes * 60_000L);
        return copy;
    }

    /**
     * A seat map for the flight: the aircraft's rows and columns, seats taken in a fixed pattern per flight,
     * and the seats booked for the traveller of that last name marked as theirs.
     */
    private JsonObject seatMap(Call call) {
        String carrier = call.text("carrier");
        String flightNumber = call.text("flightNumber");
        if (carrier == null || flightNumber == null || call.text("boardPoint") == null || call.text("offPoint") == null) {
            return BackendServer.fail(ErrorCodes.BAD_REQUEST, "carrier, flightNumber, boardPoint and offPoint are required");
        }
        JsonObject segment = bookedFlight(carrier, flightNumber, call.text("boardPoint"), call.text("offPoint"));
        String aircraft = segment == null ? "320" : Json.text(Json.object(Json.object(segment, "flight"), "aircraft"), "code");
        JsonObject layout = Json.object(bookings.table("seatLayouts"), aircraft == null ? "320" : aircraft);
        if (layout == null) {
            layout = Json.object(bookings.table("seatLayouts"), "320");
        }
        String ownSeats = "";
        for (JsonElement traveller : Json.array(segment, "travellers")) {
            if (Json.same(call.text("lastName"), Json.text(traveller.getAsJsonObject(), "lastName"))) {
                ownSeats += " " + Json.text(traveller.getAsJsonObject(), "seat") + " ";
            }
        }
        String columns = Json.text(layout, "columns");
        int rows = layout.get("rows").getAsInt();
        int firstEconomyRow = layout.get("firstEconomyRow").getAsInt();
        JsonArray rowList = new JsonArray();
        for (int row = 1; row <= rows; row++) {
            JsonObject rowJson = new JsonObject();
            rowJson.addProperty("number", row);
            rowJson.addProperty("cabin", row < firstEconomyRow ? "C" : "Y");
            JsonArray seats = new JsonArray();
            for (int i = 0; i < columns.length(); i++) {
                char column = columns.charAt(i);
                if (column == ' ') {
                    continue;
                }
                String number = row + String.valueOf(column);
                JsonObject seat = new JsonObject();
                seat.addProperty("number", number);
                seat.addProperty("column", String.valueOf(column));
                seat.addProperty("window", i == 0 || i == columns.length() - 1);
                seat.addProperty("aisle", (i > 0 && columns.charAt(i - 1) == ' ') || (i + 1 < columns.length() && columns.charAt(i + 1) == ' '));
                boolean own = ownSeats.contains(" " + number + " ");
                seat.addProperty("assignedToTraveller", own);
                seat.addProperty("available", !own && Math.floorMod((carrier + flightNumber + number).hashCode(), 3) != 0);
                seats.add(seat);
            }
            rowJson.add("seats", seats);
            rowList.add(rowJson);
        }
        JsonObject map = new JsonObject();
        map.addProperty("carrier", carrier);
        map.addProperty("flightNumber", flightNumber);
        map.addProperty("aircraft", aircraft);
        map.addProperty("columns", columns);
        map.addProperty("bookingClassCode", call.text("bookingClassCode"));
        map.add("rows", rowList);
        JsonObject model = BackendServer.ok();
        model.add("seatMap", map);
        return model;
    }

    /** Five days from today for the location's city, from the "weather" table; an empty list for other places. */
    private JsonObject weather(Call call) {
        JsonObject location = Json.object(call.data, "location");
        if (location == null) {
            return BackendServer.fail(ErrorCodes.BAD_REQUEST, "location is required");
        }
        JsonObject table = bookings.table("weather");
        JsonObject city = Json.object(table, String.valueOf(Json.text(location, "cityCode")));
        if (city == null) {
            city = Json.object(table, String.valueOf(Json.text(location, "code")));
        }
        JsonArray forecast = new JsonArray();
        if (city != null) {
            int offset = city.has("tz") ? city.get("tz").getAsInt() : 0;
            int day = 0;
            for (JsonElement element : Json.array(city, "days")) {
                JsonArray values = element.getAsJsonArray();
                JsonObject dayForecast = new JsonObject();
                dayForecast.add("forecastDateTime", Bookings.dateTime(day++, null, offset));
                JsonObject summary = new JsonObject();
                summary.addProperty("icon", values.get(0).getAsString());
                summary.addProperty("description", values.get(1).getAsString());
                dayForecast.add("weatherSummary", summary);
                dayForecast.add("maxTemp", temperature(values.get(2).getAsFloat()));
                dayForecast.add("minTemp", temperature(values.get(3).getAsFloat()));
                forecast.add(dayForecast);
            }
        }
        JsonObject model = BackendServer.ok();
        model.add("weatherForecast", forecast);
        return model;
    }

    private static JsonObject temperature(float celsius) {
        JsonObject temperature = new JsonObject();
        temperature.addProperty("value", celsius);
        temperature.addProperty("unit", "C");
        return temperature;
    }

    /** Rates from the "eurRates" table (units of each currency per euro); an unknown currency gets no rate. */
    private JsonObject currencyConversionRate(Call call) {
        JsonArray conversions = new JsonArray();
        for (JsonElement element : Json.array(call.data, "currencyConversionRequests")) {
            JsonObject request = element.getAsJsonObject();
            String source = Json.text(request, "sourceCurrencyCode");
            String target = Json.text(request, "targetCurrencyCode");
            JsonObject conversion = new JsonObject();
            conversion.addProperty("sourceCurrencyCode", source);
            conversion.addProperty("targetCurrencyCode", target);
            conversion.addProperty("timestamp", System.currentTimeMillis());
            BigDecimal amount = request.has("amount") ? request.get("amount").getAsBigDecimal() : BigDecimal.ONE;
            BigDecimal rate = convert(amount, source, target);
            if (rate != null) {
                conversion.addProperty("rate", rate);
            }
            conversions.add(conversion);
        }
        JsonObject model = BackendServer.ok();
        model.add("currencyConversions", conversions);
        return model;
    }

    private BigDecimal convert(BigDecimal amount, String source, String target) {
        JsonObject rates = bookings.table("eurRates");
        if (source == null || target == null || !rates.has(source) || !rates.has(target)) {
            return null;
        }
        return amount.multiply(rates.get(target).getAsBigDecimal())
                .divide(rates.get(source).getAsBigDecimal(), 6, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    /** A compensation for each disrupted flight of the trip, by flight length (250, 400 or 600 EUR). */
    private JsonObject checkCompensation(Call call, Account account) {
        JsonObject trip = trips.trip(account, call.text("tripId"));
        if (trip == null) {
            return BackendServer.fail(ErrorCodes.TRIP_NOT_FOUND, "No trip " + call.text("tripId"));
        }
        JsonArray compensations = new JsonArray();
        for (JsonElement element : Json.array(Json.object(trip, "tripDetails"), "segments")) {
            JsonObject segment = element.getAsJsonObject();
            String reason = disruption(segment);
            if (reason == null) {
                continue;
            }
            long minutes = segment.has("durationMinutes") ? segment.get("durationMinutes").getAsLong() : 0;
            JsonObject potential = new JsonObject();
            potential.addProperty("amount", minutes <= 150 ? 250 : minutes <= 300 ? 400 : 600);
            potential.addProperty("currencyCode", "EUR");
            JsonArray potentials = new JsonArray();
            potentials.add(potential);
            JsonObject compensation = new JsonObject();
            compensation.addProperty("refId", Json.text(segment, "refId"));
            compensation.addProperty("disruptionReason", reason);
            compensation.addProperty("url", Json.text(bookings.table("links"), "airhelp") + Json.text(segment, "refId"));
            compensation.add("potentialCompensations", potentials);
            compensations.add(compensation);
        }
        JsonObject model = BackendServer.ok();
        model.add("segmentCompensations", compensations);
        return model;
    }

    /**
     * Taxi offers for the trip's segments named by refIds: from where the first of them ends (an arriving
     * flight's airport) to the trip's hotel or destination, half an hour after it ends; one per vehicle of the
     * "taxis" table, priced in the asked currency.
     */
    private JsonObject recoAvailability(Call call, Account account) {
        JsonObject trip = trips.trip(account, call.text("tripId"));
        if (trip == null) {
            return BackendServer.fail(ErrorCodes.TRIP_NOT_FOUND, "No trip " + call.text("tripId"));
        }
        JsonArray refIds = Json.array(call.data, "refIds");
        JsonObject details = Json.object(trip, "tripDetails");
        JsonObject from = null;
        for (JsonElement element : Json.array(details, "segments")) {
            JsonObject segment = element.getAsJsonObject();
            if (refIds.contains(segment.get("refId"))) {
                from = segment;
                break;
            }
        }
        JsonArray offers = new JsonArray();
        if (from != null) {
            String recoId = refIds.size() > 0 ? refIds.get(0).getAsString() : null;
            JsonObject hotel = null;
            for (JsonElement element : Json.array(details, "recos")) {
                JsonObject reco = element.getAsJsonObject();
                if (Json.array(reco, "recoRefIds").equals(refIds)) {
                    recoId = Json.text(reco, "refId");
                    hotel = Json.object(reco, "endLocation");
                }
            }
            JsonObject startLocation = Json.object(from, "toLocation") != null ? Json.object(from, "toLocation") : Json.object(from, "location");
            JsonObject endLocation = hotel != null ? hotel : Json.object(trip, "toLocation");
            JsonObject start = later(Json.object(from, "endDate") != null ? Json.object(from, "endDate") : Json.object(trip, "startDate"), 30);
            String currency = call.text("currencyCode") != null ? call.text("currencyCode") : "USD";
            for (JsonElement element : Json.array(bookings.table("taxis"), "vehicles")) {
                JsonObject vehicle = element.getAsJsonObject();
                BigDecimal price = convert(vehicle.get("priceEur").getAsBigDecimal(), "EUR", currency);
                if (price == null) {
                    currency = "EUR";
                    price = vehicle.get("priceEur").getAsBigDecimal();
                }
                JsonObject offer = new JsonObject();
                offer.add("startDateTime", start);
                offer.add("endDateTime", later(start, vehicle.get("minutes").getAsInt()));
                offer.add("startLocation", startLocation);
                offer.add("endLocation", endLocation);
                offer.addProperty("availabilityType", "Taxi");
                offer.addProperty("nip", Math.max(1, Json.array(from, "travellers").size()));
                offer.addProperty("shoppingId", UUID.randomUUID().toString());
                offer.addProperty("baggageQuantity", vehicle.get("baggageQuantity").getAsInt());
                offer.addProperty("seatCapacity", vehicle.get("seatCapacity").getAsInt());
                offer.add("termsAndConditions", Json.array(bookings.table("taxis"), "termsAndConditions"));
                offer.add("cancellationRules", Json.array(bookings.table("taxis"), "cancellationRules"));
                offer.addProperty("recoId", recoId);
                JsonObject amount = new JsonObject();
                amount.addProperty("amount", price.setScale(2, RoundingMode.HALF_UP));
                amount.addProperty("currencyCode", currency);
                offer.add("price", amount);
                JsonObject car = new JsonObject();
                car.addProperty("code", Json.text(vehicle, "code"));
                car.addProperty("description", Json.text(vehicle, "description"));
                offer.add("vehicle", car);
                offer.addProperty("timestamp", System.currentTimeMillis());
                offers.add(offer);
            }
        }
        JsonObject model = BackendServer.ok();
        model.add("taxiAvailabilities", offers);
        return model;
    }

    /** The "activities" table's offer for the city, priced in the asked currency; no activity elsewhere. */
    private JsonObject findActivity(Call call) {
        JsonObject location = Json.object(call.data, "location");
        JsonObject table = bookings.table("activities");
        JsonObject offer = Json.object(table, String.valueOf(Json.text(location, "cityCode")));
        if (offer == null) {
            offer = Json.object(table, String.valueOf(Json.text(location, "code")));
        }
        JsonObject model = BackendServer.ok();
        if (offer != null) {
            JsonObject activity = offer.deepCopy();
            BigDecimal priceEur = activity.remove("priceEur").getAsBigDecimal();
            String currency = call.text("currencyCode");
            BigDecimal price = convert(priceEur, "EUR", currency);
            JsonObject amount = new JsonObject();
            amount.addProperty("amount", price != null ? price.setScale(2, RoundingMode.HALF_UP) : priceEur);
            amount.addProperty("currencyCode", price != null ? currency : "EUR");
            activity.add("price", amount);
            model.add("activity", activity);
        }
        return model;
    }

    /** Encrypts each kvPairs value (Base64 stands in for the real cipher). */
    private JsonObject encrypt(Call call) {
        JsonArray pairs = new JsonArray();
        for (JsonElement element : Json.array(call.data, "kvPairs")) {
            JsonObject pair = element.getAsJsonObject().deepCopy();
            String value = Json.text(pair, "value");
            if (value != null) {
                pair.addProperty("value", Base64.getUrlEncoder().withoutPadding().encodeToString(value.getBytes(StandardCharsets.UTF_8)));
            }
            pairs.add(pair);
        }
        JsonObject model = BackendServer.ok();
        model.add("kvPairs", pairs);
        return model;
    }

    /**
     * The smart check-in script: smartPrefillInit([{value, kw}]) fills each empty text field whose name, id,
     * placeholder or label mentions a keyword.
     */
    String checkinScript() {
        return "(function(){window.smartPrefillInit=function(items){"
                + "var fields=document.querySelectorAll('input');"
                + "for(var i=0;i<fields.length;i++){var f=fields[i];if(f.value)continue;"
                + "var text=((f.name||'')+' '+(f.id||'')+' '+(f.placeholder||'')+' '+(f.getAttribute('aria-label')||'')).toLowerCase();"
                + "for(var j=0;j<items.length;j++){var kw=String(items[j].kw||'').toLowerCase();"
                + "if(kw&&text.indexOf(kw)>=0){f.value=items[j].value;f.dispatchEvent(new Event('input',{bubbles:true}));break;}}}"
                + "};})();\n";
    }
}
