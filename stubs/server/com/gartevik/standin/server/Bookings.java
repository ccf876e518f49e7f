/*
 * Stands in for the app's backend: the reservation systems behind it, read from bookings.json beside this file
 * (bookings, locations, recorded flight-status changes, weather, exchange rates, taxi and activity offers).
 */
package com.gartevik.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Dates in the file are relative to today: {"day": 12, "time": "07:10", "tz": 60} is 07:10 local time (UTC+60
 * minutes) twelve days from today; without "time" it is a date only. They become the app's DateTime
 * {hasTime, offsetMinutes, utcTimestampMillis} when a booking is read. A location member given as a string is
 * a key of the file's "locations" table, given an image set of its city. Today is one date for all time zones,
 * the UTC one, so that a flight keeps its order and duration at any hour.
 */
final class Bookings {

    private static final Set<String> LOCATION_MEMBERS = Set.of("fromLocation", "toLocation", "location",
            "pickupLocation", "dropoffLocation", "startLocation", "endLocation");
    /** Members kept for the server's own use and never sent. */
    static final Set<String> PRIVATE_MEMBERS = Set.of("record", "flightStatus");
    /** Where the server serves the cities' images (one plain placeholder, IMAGE_PIXELS square). */
    static final String IMAGES = "/images/";
    private static final int IMAGE_PIXELS = 64;

    private final JsonObject file;
    private final String baseUrl;

    private Bookings(JsonObject file, String baseUrl) {
        this.file = file;
        this.baseUrl = baseUrl;
    }

    /** The bookings file, with the cities' images served under this server address. */
    static Bookings load(String baseUrl) {
        try (InputStream in = Bookings.class.getResourceAsStream("bookings.json")) {
            if (in == null) {
                throw new IllegalStateException("bookings.json is not on the class path");
            }
            return new Bookings(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject(), baseUrl);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The booking with this reservation number (its trip id or one of its associated records) and last name,
     * with dates and locations filled in; null when there is none.
     */
    JsonObject find(String recLoc, String lastName) {
        for (JsonElement element : file.getAsJsonArray("bookings")) {
            JsonObject booking = element.getAsJsonObject();
            boolean number = Json.same(recLoc, Json.text(booking, "tripId"));
            for (JsonElement record : Json.array(booking, "associatedRecords")) {
                number |= Json.same(recLoc, record.getAsString());
            }
            if (number && Json.same(lastName, Json.text(booking, "bookingLastName"))) {
                return resolve(booking.deepCopy()).getAsJsonObject();
            }
        }
        return null;
    }

    /** Every booked air segment (resolved), for flight status, seat maps and AirHelp. */
    JsonArray airSegments() {
        JsonArray segments = new JsonArray();
        for (JsonElement element : file.getAsJsonArray("bookings")) {
            for (JsonElement segment : Json.array(element.getAsJsonObject(), "segments")) {
                if ("Air".equals(Json.text(segment.getAsJsonObject(), "type"))) {
                    segments.add(resolve(segment.deepCopy()));
                }
            }
        }
        return segments;
    }

    JsonObject location(String key) {
        JsonObject location = Json.object(file.getAsJsonObject("locations"), key);
        if (location == null) {
            return null;
        }
        JsonObject imageSet = new JsonObject();
        imageSet.addProperty("isDefault", false);
        imageSet.add("imageUrls", new JsonObject());
        imageSet.getAsJsonObject("imageUrls").addProperty(IMAGE_PIXELS + "x" + IMAGE_PIXELS,
                baseUrl + IMAGES + Json.text(location, "cityCode") + ".png");
        location = location.deepCopy();
        location.add("imageSet", imageSet);
        return location;
    }

    /** The picture served for every city: a plain grey square PNG. */
    static byte[] image() throws IOException {
        BufferedImage image = new BufferedImage(IMAGE_PIXELS, IMAGE_PIXELS, BufferedImage.TYPE_BYTE_GRAY);
        Arrays.fill(((DataBufferByte) image.getRaster().getDataBuffer()).getData(), (byte) 0xC0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    JsonObject table(String name) {
        return file.getAsJsonObject(name);
    }

    /** Fills in relative dates and location keys, recursively. */
    JsonElement resolve(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolve(array.get(i)));
            }
            return array;
        }
        if (!element.isJsonObject()) {
            return element;
        }
        JsonObject object = element.getAsJsonObject();
        if (object.has("day") && !object.has("utcTimestampMillis")) {
            return dateTime(object.get("day").getAsInt(), Json.text(object, "time"),
                    object.has("tz") ? object.get("tz").getAsInt() : 0);
        }
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (LOCATION_MEMBERS.contains(entry.getKey()) && value.isJsonPrimitive()) {
                JsonObject location = location(value.getAsString());
                entry.setValue(location != null ? location : value);
            } else {
                entry.setValue(resolve(value));
            }
        }
        return object;
    }

    /** The app's DateTime: a date-only value is noon local time with hasTime false. */
    static JsonObject dateTime(int day, String time, int offsetMinutes) {
        ZoneOffset offset = ZoneOffset.ofTotalSeconds(offsetMinutes * 60);
        LocalTime at = time == null ? LocalTime.NOON : LocalTime.parse(time);
        long millis = LocalDate.now(ZoneOffset.UTC).plusDays(day).atTime(at).toInstant(offset).toEpochMilli();
        return dateTime(millis, offsetMinutes, time != null);
    }

    static JsonObject dateTime(long utcMillis, Integer offsetMinutes, boolean hasTime) {
        JsonObject dateTime = new JsonObject();
        dateTime.addProperty("hasTime", hasTime);
        dateTime.addProperty("offsetMinutes", offsetMinutes);
        dateTime.addProperty("utcTimestampMillis", utcMillis);
        return dateTime;
    }
}
