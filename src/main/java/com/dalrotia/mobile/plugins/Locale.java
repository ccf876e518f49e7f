/*
 * Reports the device's configured locale to JavaScript. Only the "get" action is supported and any
 * other yields INVALID_ACTION. get reads the locale from the resource configuration and returns it
 * as a JSON string.
 */
package com.dalrotia.mobile.plugins;

import android.util.Log;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Locale extends Plugin {

	public static final String GET = "get";

	@Override
	public PluginResult execute(final String action, final JSONArray data,
			final String callbackId) {
		PluginResult result = null;

		Log.d("Locale", "Plugin Called");
		if (Locale.GET.equals(action)) {
			result = this.get(data);
		} else {
			result = new PluginResult(PluginResult.Status.INVALID_ACTION);
			Log.d("Locale", "Invalid action : " + action + " passed");
		}
		Log.d("Locale", "Returning " + result.getMessage());
		return result;
	}

	/**
	 * return the locale in format : {language<string>, country<string>,
	 * displayName<string>}
	 * 
	 * @param data
	 *            no data requested
	 * @return the locale
	 */
	private PluginResult get(final JSONArray data) {
		PluginResult result = null;
		try {
			final java.util.Locale locale = ctx.getResources()
					.getConfiguration().locale;
			final JSONObject jsonLocale = new JSONObject();
			jsonLocale.put("language", locale.getLanguage());
			jsonLocale.put("country", locale.getCountry());
			// For language "en" and country "US" this gives "en_US"; an empty country gives "en_".
			jsonLocale.put("displayName", locale.getLanguage() + "_"
					+ locale.getCountry());
			result = new PluginResult(PluginResult.Status.OK,
					jsonLocale.toString());
		} catch (final JSONException e) {
			Log.d("Locale", e.getMessage());
			result = new PluginResult(PluginResult.Status.JSON_EXCEPTION);
		}
		return result;
	}

}
