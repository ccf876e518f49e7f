// Stand-in for Stetho's OkHttp 3 interceptor (com.facebook.stetho:stetho-okhttp3): passes each request through unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * A network interceptor that lets every request through unchanged; there is no inspector to
 * report to.
 */
public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Unlike Stetho, nothing reaches DevTools.
        return chain.proceed(chain.request());
    }
}
