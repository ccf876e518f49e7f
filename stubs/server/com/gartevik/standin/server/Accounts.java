/*
 * Stands in for the app's backend: the account part (AccountService's endpoints). Accounts, activation keys
 * and access tokens live in memory; activation links go out through BackendServer.mail.
 */
package com.gartevik.standin.server;

import com.gartevik.standin.server.Router.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Accounts {

    /** Last path segments of the mailed links (served as a plain page; the app's intent filters take them). */
    static final String ACCOUNT_LINK = "activate-account";
    static final String PASSWORD_LINK = "activate-password";
    private static final String LINK_BASE = "/cmtweb/";

    /** One user. The user id is the e-mail address. */
    static final class Account {
        String userId;
        String password;
        String firstName;
        String lastName;
        String mobileCountryCode;
        String mobilePhoneNumber;
        String language;
        String marketInformation;
        JsonObject address;
        boolean termsAccepted = true;
        boolean active;
        String activationKey;
        String passwordKey;
        String pendingPassword;
        final JsonArray devices = new JsonArray();
        final Map<String, Boolean> notifications = new HashMap<>();

        String key() {
            return userId.toLowerCase(Locale.ROOT);
        }
    }

    private final BackendServer server;
    private final Trips trips;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    Accounts(BackendServer server, Trips trips) {
        this.server = server;
        this.trips = trips;
        trips.setAccounts(this);
    }

    void addEndpoints(Map<String, Router.Endpoint> endpoints) {
        endpoints.put("register", this::register);
        endpoints.put("activate", this::activate);
        endpoints.put("loginWithEmail", this::loginWithEmail);
        endpoints.put("loginWithSocial", this::loginWithSocial);
        endpoints.put("resetPassword", this::resetPassword);
        endpoints.put("activatePassword", this::activatePassword);
        endpoints.put("changePassword", call -> withUser(call, this::changePassword));
        endpoints.put("getProfile", call -> withUser(call, this::profile));
        endpoints.put("updateProfile", call -> withUser(call, this::updateProfile));
        endpoints.put("deleteProfile", call -> withUser(call, this::deleteProfile));
        endpoints.put("registerDevice", call -> withUser(call, this::registerDevice));
        endpoints.put("logout", call -> withUser(call, this::logout));
    }

    interface UserEndpoint {
        JsonObject answer(Call call, Account account);
    }

    /** Runs the endpoint for the holder of the call's bearer token, or answers BAD_TOKEN. */
    JsonObject withUser(Call call, UserEndpoint endpoint) {
        Account account = byToken(call.token);
        if (account == null) {
            return BackendServer.fail(ErrorCodes.BAD_TOKEN, "Missing, unknown or revoked access token");
        }
        return endpoint.answer(call, account);
    }

    Account byToken(String token) {
        String key = token == null ? null : tokens.get(token);
        return key == null ? null : accounts.get(key);
    }

    private Account byId(String userId) {
        return userId == null ? null : accounts.get(userId.trim().toLowerCase(Locale.ROOT));
    }

    private JsonObject register(Call call) {
        String userId = call.text("userId");
        String password = call.text("password");
        if (userId == null || userId.isBlank() || password == null || password.isEmpty()) {
            return BackendServer.fail(ErrorCodes.BAD_REQUEST, "userId and password are required");
        }
        Account account = byId(userId);
        if (account != null && account.active) {
            return BackendServer.fail(ErrorCodes.EMAIL_TAKEN, "An account exists for " + userId);
        }
        if (account == null) {
            account = new Account();
            account.userId = userId.trim();
            accounts.put(account.key(), account);
        }
        account.password = password;
        applyProfile(account, call.data);
        if (call.data.has("termsAndConditionsAccepted")) {
            account.termsAccepted = Json.flag(call.data, "termsAndConditionsAccepted");
        }
        account.activationKey = newKey();
        server.mail(account.userId, "Activate your account",
                server.activationLink(LINK_BASE + ACCOUNT_LINK, site(call), account.activationKey, account.userId));
        return BackendServer.ok();
    }

    private JsonObject activate(Call call) {
        Account account = byId(call.text("userId"));
        if (account == null) {
            return BackendServer.fail(ErrorCodes.UNKNOWN_USER, "No account for " + call.text("userId"));
        }
        boolean keyMatches = account.activationKey != null && account.activationKey.equals(call.text("activationKey"));
        if (!keyMatches && !account.active) {
            return BackendServer.fail(ErrorCodes.WRONG_ACTIVATION_KEY, "Wrong activation key");
        }
        if (account.password == null || !account.password.equals(call.text("password"))) {
            return BackendServer.fail(ErrorCodes.WRONG_PASSWORD, "Wrong password");
        }
        account.active = true;
        account.activationKey = null;
        addDevice(account, Json.object(call.data, "device"));
        return login(account, call);
    }

    private JsonObject loginWithEmail(Call call) {
        Account account = byId(call.text("userId"));
        if (account == null) {
            return BackendServer.fail(ErrorCodes.UNKNOWN_USER, "No account for " + call.text("userId"));
        }
        if (account.password == null || !account.password.equals(call.text("password"))) {
            return BackendServer.fail(ErrorCodes.WRONG_PASSWORD, "Wrong password");
        }
        if (!account.active) {
            return BackendServer.fail(ErrorCodes.NOT_ACTIVATED, "Account not activated yet");
        }
        return login(account, call);
    }

    /** Google or Facebook: the network vouches for the e-mail address, so the account is active at once. */
    private JsonObject loginWithSocial(Call call) {
        String email = call.text("email");
        JsonObject network = Json.object(call.data, "network");
        String token = Json.text(network, "token");
        if (token == null || token.isBlank() || Json.text(network, "type") == null) {
            return BackendServer.fail(ErrorCodes.BAD_SOCIAL_TOKEN, "Missing social network token");
        }
        if (email == null || email.isBlank()) {
            return BackendServer.fail(ErrorCodes.BAD_REQUEST, "email is required");
        }
        Account account = byId(email);
        if (account == null) {
            account = new Account();
            account.userId = email.trim();
            accounts.put(account.key(), account);
        }
        account.active = true;
        account.activationKey = null;
        applyProfile(account, call.data);
        if (call.text("preferredLanguage") != null) {
            account.language = call.text("preferredLanguage");
        }
        addDevice(account, Json.object(call.data, "device"));
        return login(account, call);
    }

    private JsonObject resetPassword(Call call) {
        Account account = byId(call.text("userId"));
        if (account == null) {
            return BackendServer.fail(ErrorCodes.UNKNOWN_USER, "No account for " + call.text("userId"));
        }
        String newPassword = call.text("newPassword");
        if (newPassword == null || newPassword.isEmpty()) {
            return BackendServer.fail(ErrorCodes.BAD_REQUEST, "newPassword is required");
        }
        account.pendingPassword = newPassword;
        account.passwordKey = newKey();
        server.mail(account.userId, "Confirm your new password",
                server.activationLink(LINK_BASE + PASSWORD_LINK, site(call), account.passwordKey, account.userId));
        return BackendServer.ok();
    }

    private JsonObject activatePassword(Call call) {
        Account account = byId(call.text("userId"));
        if (account == null) {
            return BackendServer.fail(ErrorCodes.UNKNOWN_USER, "No account for " + call.text("userId"));
        }
        if (account.passwordKey == null || !account.passwordKey.equals(call.text("activationKey"))) {
            return BackendServer.fail(ErrorCodes.WRONG_ACTIVATION_KEY, "Wrong activation key");
        }
        if (!account.pendingPassword.equals(call.text("password"))) {
            return BackendServer.fail(ErrorCodes.WRONG_PASSWORD, "Not the new password that was asked for");
        }
        account.password = account.pendingPassword;
        account.pendingPassword = null;
        account.passwordKey = null;
        account.active = true;
        account.activationKey = null;
        addDevice(account, Json.object(call.data, "device"));
        return login(account, call);
    }

    private JsonObject changePassword(Call call, Account account) {
        String current = call.text("currentPassword");
        String next = call.text("newPassword");
        if (account.password != null && !account.password.equals(current)) {
            return BackendServer.fail(ErrorCodes.WRONG_PASSWORD, "Wrong current password");
        }
        if (next == null || next.isEmpty()) {
            return BackendServer.fail(ErrorCodes.BAD_REQUEST, "newPassword is required");
        }
        account.password = next;
        return BackendServer.ok();
    }

    private JsonObject profile(Call call, Account account) {
        JsonObject model = BackendServer.ok();
        model.add("user", userInfo(account));
        return model;
    }

    private JsonObject updateProfile(Call call, Account account) {
        applyProfile(account, call.data);
        if (call.text("language") != null) {
            account.language = call.text("language");
        }
        if (call.text("marketInformation") != null) {
            account.marketInformation = call.text("marketInformation");
        }
        if (Json.object(call.data, "address") != null) {
            account.address = Json.object(call.data, "address");
        }
        for (Map.Entry<String, JsonElement> entry : call.data.entrySet()) {
            if (entry.getKey().endsWith("Notification") && entry.getValue().isJsonPrimitive()) {
                account.notifications.put(entry.getKey(), entry.getValue().getAsBoolean());
            }
        }
        return profile(call, account);
    }

    private JsonObject deleteProfile(Call call, Account account) {
        accounts.remove(account.key());
        tokens.values().removeIf(key -> key.equals(account.key()));
        trips.dropUser(account.key());
        return BackendServer.ok();
    }

    private JsonObject registerDevice(Call call, Account account) {
        JsonObject device = Json.object(call.data, "device");
        if (Json.text(device, "token") == null) {
            return BackendServer.fail(ErrorCodes.BAD_REQUEST, "device.token is required");
        }
        addDevice(account, device);
        return BackendServer.ok();
    }

    private JsonObject logout(Call call, Account account) {
        tokens.remove(call.token);
        removeDevice(account, Json.text(Json.object(call.data, "device"), "token"));
        return BackendServer.ok();
    }

    /** A successful login: a new access token, the profile and the trip list of the asked time window. */
    private JsonObject login(Account account, Call call) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.key());
        String window = call.text("triplistTimeWindow");
        JsonObject user = userInfo(account);
        JsonObject triplist = new JsonObject();
        triplist.add("trips", trips.list(account.key(), window == null ? "Future" : window));
        user.add("triplist", triplist);
        JsonObject model = BackendServer.ok();
        model.add("user", user);
        model.addProperty("accessToken", token);
        return model;
    }

    /** The profile as UserInfo: userId, names, phone, terms, devices and notificationSettings. */
    JsonObject userInfo(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.userId);
        user.addProperty("firstName", account.firstName);
        user.addProperty("lastName", account.lastName);
        user.addProperty("mobileCountryCode", account.mobileCountryCode);
        user.addProperty("mobilePhoneNumber", account.mobilePhoneNumber);
        user.addProperty("termsAndConditionsAccepted", account.termsAccepted);
        user.add("devices", account.devices.deepCopy());
        JsonObject settings = new JsonObject();
        settings.add("flightAlertType", alertType(account, "flightAlert"));
        settings.add("tripAddedType", alertType(account, "tripAdded"));
        settings.add("checkinReminderType", alertType(account, "checkinReminder"));
        user.add("notificationSettings", settings);
        return user;
    }

    /** Channels are on until the user turns them off (the update request sends e.g. flightAlertPushNotification). */
    private static JsonObject alertType(Account account, String prefix) {
        JsonObject type = new JsonObject();
        type.addProperty("smsChannelEnabled", account.notifications.getOrDefault(prefix + "SmsNotification", false));
        type.addProperty("pushChannelEnabled", account.notifications.getOrDefault(prefix + "PushNotification", true));
        type.addProperty("emailChannelEnabled", account.notifications.getOrDefault(prefix + "EmailNotification", true));
        return type;
    }

    private static void applyProfile(Account account, JsonObject data) {
        if (Json.text(data, "firstName") != null) {
            account.firstName = Json.text(data, "firstName");
        }
        if (Json.text(data, "lastName") != null) {
            account.lastName = Json.text(data, "lastName");
        }
        if (Json.text(data, "mobileCountryCode") != null) {
            account.mobileCountryCode = Json.text(data, "mobileCountryCode");
        }
        if (Json.text(data, "mobilePhoneNumber") != null) {
            account.mobilePhoneNumber = Json.text(data, "mobilePhoneNumber");
        }
    }

    private static void addDevice(Account account, JsonObject device) {
        String token = Json.text(device, "token");
        if (token == null) {
            return;
        }
        removeDevice(account, token);
        JsonObject copy = new JsonObject();
        copy.addProperty("system", Json.text(device, "system"));
        copy.addProperty("token", token);
        account.devices.add(copy);
    }

    private static void removeDevice(Account account, String token) {
        for (Iterator<JsonElement> it = account.devices.iterator(); it.hasNext(); ) {
            if (token != null && token.equals(Json.text(it.next().getAsJsonObject(), "token"))) {
                it.remove();
            }
        }
    }

    /** The site the app sends (query parameter SITE); the activation screens compare the link's SITE with it. */
    private static String site(Call call) {
        String site = call.query.get("SITE");
        return site == null || site.isEmpty() ? "CMT" : site;
    }

    private static String newKey() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT);
    }
}
