/*
 * Logs each request, then its response, at debug level through Timber, leaving both unchanged. The
 * response line is written only after chain.proceed returns, so a failed call logs just the
 * request.
 */
package com.gartevik.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class HttpLoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Timber.d(request.toString());

        Response response = chain.proceed(request);

        Timber.d(response.toString());

        return response;
    }
}
