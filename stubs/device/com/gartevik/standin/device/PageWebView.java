/*
 * Stand-in for the phone's WebView engine, on Robolectric's ShadowWebView (the device's session runs
 * with it): a page the app loads reports started and finished to the app's WebViewClient, as a loaded
 * page does; the scripts the app sends into the page (evaluateJavascript, javascript: URLs) are printed
 * and leave the page's address as it was, and a script's result callback gets the value of a script
 * that returns nothing. The page's own script is the device's command (Device, "js"): it calls a
 * method of an object the app added with addJavascriptInterface.
 */
package com.gartevik.standin.device;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@Implements(WebView.class)
public class PageWebView extends ShadowWebView {

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url.startsWith("javascript:")) {
            System.out.println("script: " + url.substring("javascript:".length()));
            return;
        }
        performSuccessfulPageLoadClientCallbacks();
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        super.evaluateJavascript(script, resultCallback);
        System.out.println("script: " + script);
        if (resultCallback != null) {
            // The callback always gets "null" here. A real WebView passes the script's result to
            // it as JSON.
            new Handler(Looper.getMainLooper()).post(() -> resultCallback.onReceiveValue("null"));
        }
    }

    /** Calls what the page's script would call: METHOD of the object added as NAME, with the JSON array's strings. */
    static Object call(WebView webView, String name, String method, String jsonArgs) {
        Object target = shadowOf(webView).getJavascriptInterface(name);
        if (target == null) {
            throw new IllegalArgumentException("no object " + name + " in the page");
        }
        Object[] args;
        try {
            JSONArray array = new JSONArray(jsonArgs.isEmpty() ? "[]" : jsonArgs);
            args = new Object[array.length()];
            for (int i = 0; i < args.length; i++) {
                args[i] = array.getString(i);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("arguments are a JSON array of strings: " + e.getMessage());
        }
        for (Method candidate : target.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length
                    && candidate.isAnnotationPresent(JavascriptInterface.class)) {
                try {
                    candidate.setAccessible(true);
                    return candidate.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause() == null ? e : e.getCause());
                }
            }
        }
        throw new IllegalArgumentException("no method " + method + "/" + args.length + " on " + name);
    }
}
