/*
 * Lets Cordova JavaScript share a text message through Android's send chooser. execute routes the
 * single "share" action to share. share reads a message and an optional dialog title from a JSON
 * object in the first argument, then starts an ACTION_SEND intent wrapped in a chooser from the
 * host activity. It reports OK as soon as the chooser is launched.
 */
package com.dalrotia.mobile.plugins;

import android.content.Intent;
import android.util.Log;

import com.dalrotia.mobile.Activity;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Social extends Plugin {

	public static final String SHARE = "share";
	public static final int SHARE_REQUEST_CODE = -356482528;
	public static final String SHARE_DIALOG_TITLE = "Share";
	
	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		Log.d("Social", "Plugin Called");
		PluginResult result = null;
		if(SHARE.equals(action)) {
			result = share(data);
		} else{
			result = new PluginResult(Status.INVALID_ACTION);
			Log.d("Social", "Invalid action : " + action + " passed");
		}

		Log.d("Social", "Returning " + result.getMessage());

		return result;
	}
	
	/*
	 * Assume args : [ { 
	 * 					message : String,
	 *  				shareDialogTitle : String //optional
	 * 				  } 
	 *               ] 
	 */
	private PluginResult share(JSONArray data) {
		PluginResult result;
		final Activity me = (Activity) this.ctx;
		try{
			// Empty args, unparsable object text and a missing or empty message all end in ERROR;
			// here JSON problems are reported as ERROR, not JSON_EXCEPTION.
			if(data.length() == 0){
				throw new PluginException("Social plugin usage actionName : share, args : [ messageToShare, intentTitle/*optional*/ ]");
			}
			// The first element must be the text of a JSON object such as {"message":"Hi"}; a bare
			// string fails to parse and yields ERROR.
			JSONObject args = new JSONObject(data.optString(0, ""));
			final String messageToShare = args.optString("message");
			if("".equals(messageToShare)){
				throw new PluginException("Social plugin usage actionName : share, messageToShare cannot be left empty");
			}
			
			String intentTitle = args.optString("shareDialogTitle", "");
			// A missing title and an empty title both fall back to "Share".
			if("".equals(intentTitle)){
				intentTitle = SHARE_DIALOG_TITLE;
			}
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageToShare);
			// OK means only that the chooser was launched; whether anything was actually shared is
			// not reported.
			me.startActivityForResult(Intent.createChooser(sharingIntent, intentTitle), SHARE_REQUEST_CODE);
			result = new PluginResult(Status.OK);

		}catch(PluginException e){
			Log.d("Social", e.getMessage());
			result = new PluginResult(Status.ERROR);
		} catch (JSONException e) {
			Log.d("Social", e.getMessage());
			result = new PluginResult(Status.ERROR);
		}
		return result;
	}
}
