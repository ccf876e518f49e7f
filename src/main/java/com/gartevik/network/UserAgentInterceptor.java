package com.gartevik.network;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Names the app and the device in the User-Agent header of every request, replacing OkHttp's
 * default one.
 */
public class UserAgentInterceptor implements Interceptor {

    private static final String APP_NAME = "com.dalrotia.cmt.client.android";

    private final String userAgent;

    /**
     * Built once per interceptor, since the build fields it reads do not change while the app
     * runs.
     */
    public UserAgentInterceptor() {
        userAgent = APP_NAME + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already on the request instead of adding a second
        // value.
        final Request request = chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build();
        return chain.proceed(request);
    }
}
