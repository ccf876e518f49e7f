/*
 * Exposes the app's default SharedPreferences to Cordova JavaScript through three actions: "get"
 * reads typed values, "set" writes them, and "show" opens an Android activity by class name.
 * execute picks the handler from the action string and returns the PluginResult that handler
 * builds. Each handler casts the plugin context to Activity and turns JSON and lookup failures
 * into error statuses instead of throwing. get and set share the same per-entry shape of name and
 * type, so a value written under one type string should be read back with the same type string.
 */
package com.dalrotia.mobile.plugins;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dalrotia.mobile.Activity;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Preferences extends Plugin {

	public static final int SHOW_REQUEST_CODE = 1567568832;

	public static final String SET = "set";
	public static final String GET = "get";
	public static final String SHOW = "show";

	public static final String TYPE_BOOLEAN = "boolean";
	public static final String TYPE_INT = "int";
	public static final String TYPE_FLOAT = "float";
	public static final String TYPE_STRING = "string";
	public static final String TYPE_LONG = "long";
	
	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		Log.d("Preferences", "Plugin Called");
		final PluginResult result;

		// Action names are compared case-sensitively; anything other than the three constants
		// yields INVALID_ACTION.
		if(GET.equals(action)) {
			result = get(data);
		} else if (SET.equals(action)) {
			result = set(data);
		} else if(SHOW.equals(action)) {
			result = show(data);
		} else{
			result = new PluginResult(Status.INVALID_ACTION);
			Log.d("Preferences", "Invalid action : " + action + " passed");
		}

		Log.d("Preferences", "Returning " + result.getMessage());

		return result;
	}


	/*
	 * Assumes args {
	 * 		String activityName //the activity name which has the preferences
	 * 	}
	 */	
	private PluginResult show(JSONArray data) {
		final Activity me = (Activity) this.ctx;
		PluginResult result;

		try {
			// An empty array has no class name to read, so it is reported as ERROR before
			// getString(0) is reached.
			if(data.length() == 0){
				throw new PluginException("Preferences plugin usage actionName : show, args : [{JSONObject:menuItem}]");
			}

			// The first element is read as a plain string and must be a fully qualified class name
			// for Class.forName; an unknown name ends in ClassNotFoundException and ERROR.
			String activityName = data.getString(0);
			Intent intent = new Intent(me, Class.forName(activityName));
			me.startActivityForResult(intent, SHOW_REQUEST_CODE);
			// OK means only that the activity was started; this call does not wait for it to
			// finish.
			result = new PluginResult(Status.OK);
		}catch(JSONException e){
			Log.d("Preferences", e.getMessage());
			result = new PluginResult(Status.JSON_EXCEPTION);
		} catch (ClassNotFoundException e) {
			Log.d("Preferences", e.getMessage());
			result = new PluginResult(Status.ERROR);
		} catch (PluginException e) {
			Log.d("Preferences", e.getMessage());
			result = new PluginResult(Status.ERROR);
		}
		return result;
	}


	/*
	 * Assume args : [ { 
	 * 					name : String, 
	 * 					type : boolean/int/float/string/long
	 * 				  } 
	 *               ] 
	 */
	private PluginResult get(JSONArray data){
		final Activity me = (Activity) this.ctx;
		PluginResult result;
		try{
			SharedPreferences sharedPref= PreferenceManager.getDefaultSharedPreferences(me);
			JSONArray returnArray = new JSONArray();
			String key, type;
			JSONObject parsedJson;
			// An element that is absent or is not JSON object text makes new JSONObject fail,
			// which aborts the whole call with JSON_EXCEPTION and returns no values.
			for(int i=0, length = data.length(); i<length;i++){
				parsedJson = new JSONObject(data.optString(i));
				key = parsedJson.optString("name", "");
				// A missing type falls back to "string", and lowercasing lets "Int" match
				// TYPE_INT.
				type = parsedJson.optString("type", "string").toLowerCase();

				// Skipped entries and unknown types add nothing, so the output can be shorter than
				// the input and positions shift:
				// [{name:"a",type:"int"},{name:"",type:"int"},{name:"b"}] gives two items, the int
				// under a and the string under b.
				if("".equals(key) || "null".equals(key) || "null".equals(type)) {
					continue;
				}

				// Absent keys give the fallbacks false, -1 or the empty string, so a stored -1
				// cannot be told apart from a missing key.
				if(type.equals(TYPE_BOOLEAN)){
					returnArray.put(sharedPref.getBoolean(key, false));
				}

				if(type.equals(TYPE_FLOAT)){
					returnArray.put(sharedPref.getFloat(key,-1));
				}

				if(type.equals(TYPE_INT)){
					returnArray.put(sharedPref.getInt(key,-1));
				}

				if(type.equals(TYPE_LONG)){
					returnArray.put(sharedPref.getLong(key,-1));
				}

				if(type.equals(TYPE_STRING)){
					returnArray.put(sharedPref.getString(key,""));
				}
			}

			// The array is sent as its JSON text in the result message.
			result = new PluginResult(Status.OK, returnArray.toString());
		}catch(JSONException e){
			Log.d("Application", e.getMessage());
			result = new PluginResult(Status.JSON_EXCEPTION);
		}
		return result;
	}
	/*
	 * Assume args : [ { name : String, type : boolean/int/float/string/long, value : value of that type } ] 
	 */
	private PluginResult set(JSONArray data){
		final Activity me = (Activity) this.ctx;
		PluginResult result;
		
		try{
			SharedPreferences sharedPref= PreferenceManager.getDefaultSharedPreferences(me);
			// All writes go into one editor that is committed once after the loop, so an
			// unparsable entry throws before commit and none of the call's values are saved.
			SharedPreferences.Editor editor = sharedPref.edit();
			String key, type;
			JSONObject parsedJson;
			for(int i=0, length = data.length(); i<length;i++){
				parsedJson = new JSONObject(data.optString(i,""));
				key = parsedJson.optString("name", "");
				type = parsedJson.optString("type", "string").toLowerCase();
				
				if("".equals(key) || "null".equals(key) || "null".equals(type)) {
					continue;
				}
				
				// Missing or unconvertible values fall back to false, -1 or "", and those
				// fallbacks are stored.
				if(type.equals(TYPE_BOOLEAN)){
					boolean value = parsedJson.optBoolean("value", false);
					editor.putBoolean(key, value);
				}
				
				if(type.equals(TYPE_FLOAT)){
					// The value is read as a double and then narrowed to float, so 0.1 is stored
					// as the nearest float value.
					float value = (float) parsedJson.optDouble("value", -1);
					editor.putFloat(key, value);
				}
				
				if(type.equals(TYPE_INT)){
					int value = parsedJson.optInt("value", -1);
					editor.putInt(key, value);
				}
				
				if(type.equals(TYPE_LONG)){
					long value = parsedJson.optLong("value", -1);
					editor.putLong(key, value);
				}
				
				if(type.equals(TYPE_STRING)){
					String value = parsedJson.optString("value", "");
					editor.putString(key, value);
				}
				
			}
			// commit writes synchronously; its boolean outcome is not checked, so OK is returned
			// either way.
			editor.commit();
			result = new PluginResult(Status.OK);
		}catch(JSONException e){
			Log.d("Application", e.getMessage());
			result = new PluginResult(Status.JSON_EXCEPTION);
		}
		return result;
	}
}
