/*
 * Turns the displayed system locale into one of a fixed set of supported locale tags, with English
 * as fallback, and from that tag into the code stored in LOCALE_TO_AMA_CODE_MAP. It also reads the
 * default locale's currency code, returning a caller-given default when that fails.
 */
package com.gartevik.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public final class ConfigurationCompat {
    private static final String DEFAULT_LOCALE = "en";
    /**
     * The keys are exactly the tags getSupportedIsoLocale can return, and the values are what
     * getSupportedAmadeusLocale returns for them, e.g. en gives GB.
     */
    private static final Map<String,String> LOCALE_TO_AMA_CODE_MAP = Collections.unmodifiableMap(
            new HashMap<String, String>(){{
                put("de", "DE");
                put("en", "GB");
                put("es", "ES");
                put("fr", "FR");
                put("it", "IT");
                put("ja", "JP");
                put("pt-BR", "BR");
                put("ru", "RU");
                put("sv", "SE");
                put("zh-CN", "CN");
            }});
    /**
     * A list copy of the map keys, used only for membership checks, so its order does not matter.
     */
    private static final List<String> SUPPORTED_LOCALES = new ArrayList<>(LOCALE_TO_AMA_CODE_MAP.keySet());

    private ConfigurationCompat() {
        // pure static methods only
    }

    public static String getSupportedIsoLocale(Context context) {
        Locale locale = ConfigurationCompatAndroid.getDisplayedSystemLocale(context);
        // Builds a language-country tag such as zh-CN. Such a tag matches only when the full
        // combination is listed.
        String isoLang = locale.getLanguage() + "-" + locale.getCountry();
        if("pt".equals(locale.getLanguage())){ //mapping pt to pt-BR
            // Any Portuguese locale, including pt-PT, resolves to pt-BR.
            return "pt-BR";
        } if(SUPPORTED_LOCALES.contains(isoLang)){ //fully supported language-country combination, returned as is
            return isoLang;
        } else if(SUPPORTED_LOCALES.contains(locale.getLanguage())){ //partially supported combination, i.e. we support base language
            // Example: fr-CA is not listed but fr is, so fr is returned.
            return locale.getLanguage();
        } else {
            // Example: zh-TW matches neither zh-CN nor a bare zh key, so it ends up here as en.
            return DEFAULT_LOCALE; //unsupported language, fall back to the default locale
        }
    }

    public static String getSupportedAmadeusLocale(Context context) {
        // Every value getSupportedIsoLocale can return is a map key, so this lookup does not yield
        // null.
        return LOCALE_TO_AMA_CODE_MAP.get(getSupportedIsoLocale(context));
    }

    public static String safeSystemCurrencyCode(String defaultCurrencyCode) {
        try {
          // Currency.getInstance throws IllegalArgumentException when the locale's country is not
          // a supported ISO 3166 code. Both caught exception types log the error and return the
          // caller's default.
          return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (NullPointerException e) {
            Timber.e(e, "Cannot get currency for current locale");
            return defaultCurrencyCode;
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Cannot get currency for current locale");
            return defaultCurrencyCode;
        }
    }

}
