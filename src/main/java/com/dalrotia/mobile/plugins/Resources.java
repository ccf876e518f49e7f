/*
 * Serves text files bundled under www/resources in the app's assets to Cordova JavaScript,
 * choosing a language subfolder from a locale. The single "get" action builds the path
 * www/resources/<language>/<name>.<extension> and retries the English folder if that asset cannot
 * be opened. It returns the file's text as the result message. Argument and I/O failures come back
 * as error statuses rather than exceptions.
 */
package com.dalrotia.mobile.plugins;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;

public class Resources extends Plugin {

	public static final String DEFAULT_FILE_EXTENSION = "json";
	public static final String DEFAULT_LANGUAGE = "en";
	public static final String DEFAULT_LOCALE = "en_GB";
	public static final String DEFAULT_RESOURCES_DIRECTORY = "www/resources";
	public static final String ACTION = "get";

	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		Log.d("ResourceProvider", "Plugin Called");
		final PluginResult result;

		if(ACTION.equals(action)) {
			result = get(data);
		}else{
			result = new PluginResult(Status.INVALID_ACTION);
			Log.d("ResourceProvider", "Invalid action : " + action + " passed");
		}

		Log.d("ResourceProvider", "Returning " + result.getMessage());

		return result;
	}


	/*
	 * Assumes args {
	 * 		String resourceName //the resource name 
	 * 							  example: English.json, France.json etc is indentified by 
	 * 							  		   English, France
	 * 		String locale		//the locale of the resource, the alphabetical code for language 
	 * 							  followed by the uppercase code for country. default : en_GB.
	 * 		String fileExtension //the file extension, default: json
	 * 	}
	 */	
	private PluginResult get(JSONArray data) {
		PluginResult result;
		try{
			// The name is required; locale and extension are positional and optional, so an
			// extension can only be given together with a locale.
			if(data.length() == 0){
				throw new PluginException("ResourceProvider plugin usage actionName : resources, args : [resourceName, locale /*optional*/, fileExtension /*optional*/]");
			}
			String resourceName = data.getString(0);
			if("".equals(resourceName)){
				throw new PluginException("Resource name cannot be empty");
			}
			String locale = DEFAULT_LOCALE;
			if(data.length() > 1){
				locale = data.getString(1);
			}
			// Only the part before the first underscore picks the folder: "fr_FR" gives "fr", and
			// a locale without an underscore, such as "de", is used whole.
			String language = locale.split("_")[0]; 

			String fileExtension = DEFAULT_FILE_EXTENSION;
			if(data.length() > 2){
				fileExtension = data.getString(2);
			}
			
			String resourcePath = DEFAULT_RESOURCES_DIRECTORY+"/"+language;
			// With the defaults, a name of English gives www/resources/en/English.json, opened
			// relative to the assets root.
			String resource = resourcePath+"/"+resourceName+"."+fileExtension;
			BufferedReader br;
			try{
				InputStreamReader is = new InputStreamReader(ctx.getAssets().open(resource));
				br = new BufferedReader(is);
			}catch(IOException e){
				// fall back to the default language
				resource = DEFAULT_RESOURCES_DIRECTORY+"/"+DEFAULT_LANGUAGE+"/"+resourceName+"."+fileExtension;
				// If the English copy is also missing, this IOException escapes the inner block
				// and the outer catch returns IO_EXCEPTION.
				InputStreamReader is = new InputStreamReader(ctx.getAssets().open(resource));
				br = new BufferedReader(is);
			}
			StringBuffer sb = new StringBuffer();
			String line = null;
			// readLine strips line terminators and lines are appended with no separator, so a file
			// holding "a" and "b" on two lines comes back as "ab".
			while (( line = br.readLine()) != null) {
				sb.append(line);
			}
			result = new PluginResult(Status.OK, sb.toString());
		}catch(JSONException e){
			Log.d("ResourceProvider", e.getMessage());
			result = new PluginResult(Status.JSON_EXCEPTION);
		}catch(PluginException e){
			Log.d("ResourceProvider", e.getMessage());
			result = new PluginResult(Status.ERROR);
		}catch(IOException e){
			Log.d("ResourceProvider", e.getMessage());
			result = new PluginResult(Status.IO_EXCEPTION);
		}
		return result;
	}
}
