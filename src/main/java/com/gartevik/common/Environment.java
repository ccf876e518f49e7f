package com.gartevik.common;

import android.content.Context;

import com.gartevik.util.ConfigurationCompat;
import com.gartevik.util.ConfigurationCompatAndroid;

import java.util.Locale;

/**
 * Hosts, site and language settings of the backend the app talks to.
 *
 * The server address comes from one setting, the Java system property {@value #SERVER_PROPERTY}
 * (for example "http://127.0.0.1:8080"); without it the production host is used. Every other URL
 * is built from that address: the API lives under {@code <server>/api/}, the account API under
 * {@code <server>/api/account/} and the web pages under {@code <server>/cmtweb/}.
 */
public class Environment {

    public static final String SERVER_PROPERTY = "gartevik.server";

    static final String PRODUCTION_SERVER_URL = "https://www.travel-hub.example";
    private static final String PRODUCTION_SERVER_URL_NO_WWW = "https://travel-hub.example";

    private static final String API_PATH = "/api/";
    private static final String ACCOUNT_API_PATH = "account/";

    private static final String SITE = "CMT";
    private static final String OCTX = "";
    private static final String GOOGLE_PLACES_API_KEY = "";

    private final Context context;

    public Environment(Context context) {
        // The application context is kept so that holding an Environment does not hold an
        // Activity. The given context is used when there is no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Read on every call, so a test can point the app at another server before the graph is built.
     * A trailing "/" is dropped, as callers append paths starting with "/".
     */
    public String serverUrl() {
        String url = System.getProperty(SERVER_PROPERTY, PRODUCTION_SERVER_URL);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Prefix of every request that gets the access token, the anti-bot header and the language,
     * site and context query parameters. Ends with "/".
     */
    public String apiUrl() {
        return serverUrl() + API_PATH;
    }

    /**
     * Base URL of the account service; it starts with apiUrl() so its requests get the token.
     */
    public String accountApiUrl() {
        return apiUrl() + ACCOUNT_API_PATH;
    }

    public boolean isProductionContext() {
        String serverUrl = serverUrl();
        // The test is a prefix match, so both the www and the non-www production hosts count, and
        // so does any URL that starts with either of them.
        return serverUrl.startsWith(PRODUCTION_SERVER_URL) || serverUrl.startsWith(PRODUCTION_SERVER_URL_NO_WWW);
    }

    public String site() {
        return SITE;
    }

    /**
     * Empty when no context is set; callers then leave the OCTX parameter out.
     */
    public String octx() {
        return OCTX;
    }

    public String googlePlacesApiKey() {
        return GOOGLE_PLACES_API_KEY;
    }

    /**
     * The app locale the web pages support, e.g. "en", "de" or "pt-BR".
     */
    public String supportedIsoLocale() {
        return ConfigurationCompat.getSupportedIsoLocale(context);
    }

    /**
     * Language code the backend expects, e.g. "GB" for English.
     */
    public String amadeusLanguageCode() {
        return ConfigurationCompat.getSupportedAmadeusLocale(context);
    }

    public Locale systemLocale() {
        return ConfigurationCompatAndroid.getDisplayedSystemLocale(context);
    }

    public String systemLanguageIsoCode() {
        return systemLocale().getLanguage();
    }

    /**
     * Empty when the system locale has no country.
     */
    public String systemCountryIsoCode() {
        // The language and country both come from the displayed system locale, read on every call.
        return systemLocale().getCountry();
    }
}
