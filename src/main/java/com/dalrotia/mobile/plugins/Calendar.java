/*
 * Adds events to the device calendar through a Cordova plugin with a single action, "add". The
 * first argument is either one event object or an object whose "url" points to an ICS file. A
 * single event goes straight to createEvent; a URL is fetched over HTTP(S) by importICS, which
 * splits it into VEVENT blocks, pulls start date and text fields out with regexes and calls
 * createEvent for each block. The icsUrl field carries the URL from add to importICS. Inserts and
 * the loading dialog run on the UI thread through runOnUiThread.
 */
package com.dalrotia.mobile.plugins;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.dalrotia.mobile.Activity;
import com.dalrotia.mobile.MySSLSocketFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Calendar extends Plugin {

	public static final String ADD = "add";
	/**
	 * Content URIs of the Android calendar provider, for its calendars and events tables.
	 */
	private final Uri CALANDAR_URI = Uri.parse("content://com.android.calendar/calendars");
	private final Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");
	private final String _ID = "_id";
	private final String DTSTART = "dtstart";
	private final String DTEND = "dtend";
	private final String TITLE = "title";
	private final String DESCRIPTION = "description";
	private final String CALENDAR_ID = "calendar_id";
	private final String EVENT_TIMEZONE = "eventTimezone";
	/**
	 * Reset on every add call; an empty value selects the single-event path.
	 */
	private String icsUrl ;

	@Override
	public PluginResult execute(final String action, final JSONArray data,
			final String callbackId) {
		PluginResult result = null;

		Log.d("Locale", "Plugin Called");
		if (Calendar.ADD.equals(action)) {
			result = this.add(data);
		} else {
			result = new PluginResult(PluginResult.Status.INVALID_ACTION);
			Log.d("Locale", "Invalid action : " + action + " passed");
		}
		// Both branches above assign a result, so it is never null here.
		Log.d("Locale", "Returning " + result.getMessage());
		return result;
	}

	private PluginResult add(final JSONArray data) {
		PluginResult result = new PluginResult(PluginResult.Status.OK);
		try {
			// The plugin context must be the app's Activity subclass, because the dialog and toast
			// helpers are defined there.
			final Activity me = (Activity) this.ctx;
			// Empty arguments are rejected before the loading dialog appears, so the
			// PluginException handler has no dialog to hide.
			if (data.length() == 0) {
				throw new PluginException(
						"Calendar plugin usage action : add, args : [{JSONObject containing an event or an url}]");
			}
			this.ctx.runOnUiThread(new Runnable() {
				public void run() {
					me.showLoading();
				}
			});

			// The first argument is read as text and then parsed as a JSON object.
			JSONObject jsonObj = new JSONObject(data.getString(0));
			// A missing "url" key yields "", so an object without one is treated as a single
			// event.
			icsUrl = jsonObj.optString("url", "");
			
			if ("".equals(icsUrl)){
				createEvent(jsonObj);
			}else{
				importICS();
			}
			
			this.ctx.runOnUiThread(new Runnable() {
				public void run() {
					me.hideLoading();
					CharSequence text = "Completed";
					int duration = 0;

					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast toast = Toast.makeText(me, text, duration);
					toast.show();
				}
			});
		} catch (JSONException e) {
			// Failures after the dialog was shown close it on the UI thread before an error status
			// is returned.
			hideLoadingDialog();
			Log.d("Locale", e.getMessage());
			result = new PluginResult(PluginResult.Status.JSON_EXCEPTION);
		} catch (PluginException e) {
			Log.e("Calendar", e.getMessage());
			result = new PluginResult(PluginResult.Status.ERROR);
		} catch (IOException e) {
			hideLoadingDialog();
			Log.e("Calendar", e.getMessage());
			result = new PluginResult(PluginResult.Status.ERROR);
		} catch (ParseException e) {
			hideLoadingDialog();
			Log.e("Calendar", e.getMessage());
			result = new PluginResult(PluginResult.Status.ERROR);
		}
		return result;
	}

	private void hideLoadingDialog() {
		final Activity me = (Activity) this.ctx;
		this.ctx.runOnUiThread(new Runnable() {
			public void run() {
				me.hideLoading();
			}
		});
	}

	/**
	 * Reads the whole response body line by line and rejoins the lines with "\n"; readLine drops
	 * CR and LF, so CRLF files end up with bare "\n", which the extract regexes rely on as the
	 * line end.
	 */
	private String getICSContent(String icsUrl) throws IOException {
		HttpParams httpParams = new BasicHttpParams();
		HttpClient client = new DefaultHttpClient(httpParams);
		// The client is rebuilt by sslClient with an "https" scheme on port 443 that uses
		// MySSLSocketFactory, keeping the original connection manager and parameters.
		client = sslClient(client);
		HttpGet request = new HttpGet(icsUrl);
		HttpResponse response = client.execute(request);
		InputStreamReader in = new InputStreamReader(response.getEntity()
				.getContent());
		BufferedReader buffer = new BufferedReader(in);
		StringBuffer stringBuffer = new StringBuffer();
		String line = "";
		while ((line = buffer.readLine()) != null) {
			stringBuffer.append(line + "\n");
		}
		return stringBuffer.toString();
	}
	
	private void createEvent(final JSONObject jsonObj){
		final Activity me = (Activity) this.ctx;
		// When getDefaultCalendar finds no calendar it returns -1, and the event is silently
		// skipped.
		final int calendarID =  this.getDefaultCalendar();
		if (calendarID < 0) {
			return;
		}
		this.ctx.runOnUiThread(new Runnable() {
			public void run() {
				 long now = (new Date()).getTime();      
		            ContentResolver cr = me.getContentResolver();
		            ContentValues values = new ContentValues();
		            Log.d("test", jsonObj.optString("startDate"));
		            Log.d("test", jsonObj.optString("title",""));
		            Log.d("test", jsonObj.optString("description"));
		            // startDate is in epoch milliseconds, and a missing value falls back to the
		            // current time; the end time reads the same key and the event is flagged
		            // all-day.
		            values.put(DTSTART, jsonObj.optLong("startDate",now));
		            values.put("allDay", 1);
		            values.put(DTEND,jsonObj.optLong("startDate",now));
		            values.put(TITLE, jsonObj.optString("title",""));
		            values.put(DESCRIPTION, jsonObj.optString("description",""));
		            values.put(CALENDAR_ID,calendarID );
		            values.put(EVENT_TIMEZONE,"UTC");
		            cr.insert(EVENTS_URI, values);
			}
		});
		
	}
	
	/**
	 * Takes the rest of the line after prefix and parses it as yyyyMMdd'T'HHmmss in UTC. The
	 * format has no zone field, so parse stops before any trailing "Z" or the appended "+0000",
	 * and the formatter's UTC zone fixes the instant. A start line with parameters, such as
	 * "DTSTART;TZID=...:", doesn't match "DTSTART:".
	 */
	private long extractDateFrom(String str, String prefix) throws ParseException{
		Pattern pattern = Pattern.compile(prefix + "(.*)\n", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(str);
		if (!matcher.find()) {
			// A missing start date aborts the whole import with a ParseException; events inserted
			// from earlier blocks remain.
			throw new ParseException(prefix, 0);
		}
        String dateStr = matcher.group(1);
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		dateStr = dateStr + "+0000";
		Date date = df.parse(dateStr);

		return date.getTime();
	}
	
	/**
	 * Single-line mode stops at the first "\n". Multi-line mode stops at the first "\n" not
	 * followed by a space or tab, so folded ICS continuation lines are kept. Afterwards each
	 * literal backslash-n pair in the text is removed. A missing field gives "".
	 */
	private String extractStrFrom(String str, String prefix, boolean multiLine){
		Pattern pattern = null;
		if (!multiLine){
			pattern = Pattern.compile(prefix + "(.*?)\n", Pattern.CASE_INSENSITIVE);
		}else{
			pattern = Pattern.compile(prefix + "(.*?)\\n(?![ \\t])", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
		}
		Matcher matcher = pattern.matcher(str);
		if (!matcher.find()) {
			return "";
		}
        return matcher.group(1).replaceAll("\\\\n","");
	}
	
	/**
	 * Returns the _id of the first row the calendars provider returns, with no filter or ordering,
	 * or -1 if it has no rows.
	 */
	private int getDefaultCalendar(){
		Uri calUri = CALANDAR_URI;
		String[] projection = new String[] {
				_ID
		};
		Cursor calendarCursor = ctx.managedQuery(calUri, projection, null, null,
				null);
		// use the first
		if (!calendarCursor.moveToFirst()) {
			return -1;
		}
		int colidid = calendarCursor.getColumnIndex(_ID);
		int iddefaultCalendar = calendarCursor.getInt(colidid);
		return iddefaultCalendar;
	}
	
	private void importICS() throws IOException, JSONException, ParseException{
		

		String icsContent = getICSContent(icsUrl);
		// The lazy, DOTALL match takes one VEVENT body per find, even when it spans many lines.
		Pattern pattern = Pattern.compile("BEGIN:VEVENT(.*?)END:VEVENT", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
		Matcher matcher = pattern.matcher(icsContent);
		final String DTSTART = "DTSTART:";
		final String SUMMARY = "SUMMARY:";
		final String LOCATION = "LOCATION:";
		final String DESCRIPTION = "DESCRIPTION:";
		// create an event for each VEVENT
		while (matcher.find()) {
			JSONObject event = new JSONObject();
			String eventStr = matcher.group(1);
			long startDate = extractDateFrom(eventStr,DTSTART);
			event.put("startDate", startDate);
			event.put("title",extractStrFrom(eventStr,SUMMARY, false));
			event.put("location",extractStrFrom(eventStr,LOCATION, false));
			event.put("description",extractStrFrom(eventStr,DESCRIPTION, true));
			createEvent(event);
		}
		
	}

	private HttpClient sslClient(HttpClient client) {
		try {
			SSLContext ctx = SSLContext.getInstance("TLS");
			// default trust managers
			ctx.init(null, null, null);
			SSLSocketFactory ssf = new MySSLSocketFactory(ctx);
			// The browser-compatible hostname verifier is applied to HTTPS connections made
			// through this factory.
			ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			ClientConnectionManager ccm = client.getConnectionManager();
			SchemeRegistry sr = ccm.getSchemeRegistry();
			sr.register(new Scheme("https", ssf, 443));
			return new DefaultHttpClient(ccm, client.getParams());
		} catch (Exception ex) {
			return null;
		}
	}
}
