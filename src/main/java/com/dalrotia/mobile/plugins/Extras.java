/*
 * Answers the "getInvokeUri" action with the launch URI string the Activity recorded, or null when
 * there is none; any other action gets a plain OK result.
 */
package com.dalrotia.mobile.plugins;

import android.net.Uri;

import com.dalrotia.mobile.Activity;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

public class Extras extends Plugin {
	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		PluginResult result;
		result = new PluginResult(PluginResult.Status.OK);
		if (action.equals("getInvokeUri")) {
			Activity activity = (Activity) this.ctx;
			Uri uri = activity.getInvokeUri();
			String uriString = null;
			if (uri != null) {
				uriString = uri.toString();
			}
			result = new PluginResult(PluginResult.Status.OK, uriString);
		}
		return result;
	}
}
