/*
 * Fetches the smart check-in script as a raw body from the hybrid configuration's URL. No
 * converter is added, because Retrofit's built-in handling returns a ResponseBody unparsed. Calls
 * use the plain RxJava 2 adapter, without the session-aware wrapper that AccountService installs.
 */
package com.gartevik.network;

import com.gartevik.common.HybridConfiguration;

import io.reactivex.Single;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;

public interface DestinationsService {

    /**
     * Resolved relative to getSmartCheckinUrl, which Retrofit requires to end with a slash.
     */
    @GET("smartcheckin.min.js")
    Single<ResponseBody> getCheckinScript();

    final class Factory {
        private Factory() {
        }

        public static DestinationsService make(OkHttpClient okHttpClient, HybridConfiguration hybridConfiguration) {
            final Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(hybridConfiguration.getSmartCheckinUrl());
            builder.client(okHttpClient);
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.validateEagerly(false);

            final Retrofit retrofit = builder.build();

            return retrofit.create(DestinationsService.class);
        }
    }
}
