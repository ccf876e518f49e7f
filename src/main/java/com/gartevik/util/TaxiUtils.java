/*
 * Builds the taxi booking URL. Host and path are chosen by whether the environment is production,
 * and a query string of language, optional country, touchpoint, a fixed PNR value and any extra
 * parameters from the start options is joined with '&' through StringUtils.join. Only constants
 * are kept.
 */
package com.gartevik.util;

import androidx.annotation.NonNull;

import com.gartevik.common.Environment;
import com.gartevik.common.StartOptionsTaxiCar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class TaxiUtils {
    private TaxiUtils() {}

    private final static String TAXI_URL_TEST = "https://demo.transferbookingengine.com";
    private final static String TAXI_URL_PRODUCTION = "https://transferbookingengine.com";

    private final static String DEFAULT_TAXI_LANGUAGE = "en";

    private final static Set<String> SUPPORTED_TAXI_LANGUAGES = new HashSet<>(Arrays.asList(
            "de", "en", "es", "fr", "it", "pt", "ru", "sv"));


    @NonNull
    public static String createTaxiParameters(@NonNull Environment env, @NonNull StartOptionsTaxiCar taxiStartOptions) {
        // The system language is lowercased with Locale.US before lookup, so "PT" matches "pt";
        // any language outside the supported set falls back to "en".
        String systemLanguageLowerCase = env.systemLanguageIsoCode().toLowerCase(Locale.US);
        String language = SUPPORTED_TAXI_LANGUAGES.contains(systemLanguageLowerCase) ? systemLanguageLowerCase : DEFAULT_TAXI_LANGUAGE;
        String countryCode = env.systemCountryIsoCode();

        List<String> parameters = new ArrayList<>();

        // Parameter order is language, optional countryCode, touchpoint, PNR, then the extra
        // string, for example "language=fr&countryCode=FR&touchpoint=T&PNR=NULL".
        parameters.add("language=" + language);

        // optional, use country code of user if available.
        if (!countryCode.isEmpty()) {
            parameters.add("countryCode=" + countryCode);
        }

        parameters.add("touchpoint=" + taxiStartOptions.getTouchPoint());
        parameters.add("PNR=NULL");

        // The extra parameter string is added as one entry, so it must already be in key=value
        // form, with its own '&' separators if it holds several pairs.
        if (taxiStartOptions.getMdwParameters() != null) {
            parameters.add(taxiStartOptions.getMdwParameters());
        }

        return StringUtils.join(parameters, "&");
    }

    /**
     * Host and path both follow isProductionContext, so production and test parts never mix in one
     * URL.
     */
    @NonNull
    public static String createTaxiUrl(@NonNull Environment env, @NonNull StartOptionsTaxiCar taxiStartOptions) {
        return taxiHost(env) +
               (env.isProductionContext() ? "/cmt/" : "/cmttest/") + "?" +
               createTaxiParameters(env, taxiStartOptions);
    }

    @NonNull
    private static String taxiHost(Environment env) {
        if (env.isProductionContext()) {
            return TAXI_URL_PRODUCTION;
        } else {
            return TAXI_URL_TEST;
        }
    }
}
