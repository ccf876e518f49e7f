/*
 * Appends site context to every request under the main API URL: LANGUAGE and SITE always, and OCTX
 * only when it is non-empty. The values are read from Environment on each request. Requests to
 * other hosts pass through untouched. addQueryParameter appends rather than replaces, so a URL
 * that already carries one of these names ends up with it twice.
 */
package com.gartevik.network;

import com.gartevik.common.Environment;
import com.gartevik.util.StringUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class QueryParametersInterceptor implements Interceptor {
    private final Environment environment;

    public QueryParametersInterceptor(Environment environment) {
        this.environment = environment;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (isGarteVikMdw(request)) {
            final HttpUrl.Builder urlBuilder = request.url().newBuilder();

            // For example, apiUrl plus getProfile becomes
            // getProfile?LANGUAGE=<language>&SITE=<site>, with &OCTX=<value> added when that value
            // is set.
            urlBuilder.addQueryParameter("LANGUAGE", environment.amadeusLanguageCode());
            urlBuilder.addQueryParameter("SITE", environment.site());

            if (StringUtils.isNotNullOrEmpty(environment.octx())) {
                urlBuilder.addQueryParameter("OCTX", environment.octx());
            }

            final HttpUrl url = urlBuilder.build();

            final Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(url);
            request = requestBuilder.build();
        }

        return chain.proceed(request);
    }

    private boolean isGarteVikMdw(Request request) {
        // Uses the same apiUrl prefix test as the protection-token check in
        // AuthorizationInterceptor.
        return request.url().toString().startsWith(environment.apiUrl());
    }
}
