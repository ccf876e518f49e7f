/*
 * Builds the URL of the embedded car rental page from the environment, the system language and the
 * start options' touchpoint. createCarRentalUrl first asks getCarRentalBaseUrl for the host part.
 * It then adds a locale name looked up in SUPPORTED_CAR_RENTAL_LANGUAGES, and finally the path and
 * query.
 */
package com.gartevik.util;

import com.gartevik.common.Environment;
import com.gartevik.common.StartOptionsTaxiCar;

import java.util.HashMap;
import java.util.Map;

public final class CarRentalUtils {
    private CarRentalUtils(){}

    /**
     * Package-private so that DeeplinkUtils can match incoming links against this same host.
     */
    static final String CAR_RENTAL_HOST = "carsbookingengine.com";

    public static String createCarRentalUrl(Environment env, StartOptionsTaxiCar carStartOptions, boolean showMyBookings) {
        StringBuilder sb = new StringBuilder();
        sb.append(getCarRentalBaseUrl(env));
        String lang = env.systemLocale().getLanguage();
        // selects language: if not supported then fall back to default language
        String supportedLanguage = SUPPORTED_CAR_RENTAL_LANGUAGES.containsKey(lang) ? SUPPORTED_CAR_RENTAL_LANGUAGES.get(lang) : SUPPORTED_CAR_RENTAL_LANGUAGES.get(DEFAULT_LANG);
        sb.append(supportedLanguage);
        sb.append(showMyBookings ? "/my-bookings" : "/search");
        sb.append("?embedded=true");
        sb.append("&touchpoint=" + carStartOptions.getTouchPoint());

        return sb.toString();
    }

    private static String getCarRentalBaseUrl(Environment env) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        // The production context uses the cmt subdomain and any other context uses demo-cmt. The
        // trailing slash lets the caller append the locale name directly.
        sb.append(env.isProductionContext() ? "cmt" : "demo-cmt");
        sb.append(".");
        sb.append(CAR_RENTAL_HOST);
        sb.append("/");
        return sb.toString();
    }

    // maps app language to the locale name used by the car rental site
    private static final Map<String, String> SUPPORTED_CAR_RENTAL_LANGUAGES = new HashMap<String, String>(){{
        put("en", "en_GB");
        put("de", "de_DE");
        put("es", "es_ES");
        put("fr", "fr_FR");
        put("it", "it_IT");
        put("pt", "pt_BR");
        put("ru", "ru_RU");
        put("sv", "sv_SE");
        put("ja", "ja_JP");
        put("zh", "zh_TW");
    }};

    private static final String DEFAULT_LANG = "en";
}
