/*
 * Declares four form-encoded POST calls under tools/ and a Factory that builds their Retrofit
 * implementation. Each call returns a Single that emits the decoded response. The Factory's Gson
 * knows each response type, and the wrapping call adapter records failures and forced-upgrade
 * answers without changing what the Single emits.
 */
package com.gartevik.network;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.Environment;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.model.request.CompensationRequest;
import com.gartevik.network.model.request.ExchangeRateRequest;
import com.gartevik.network.model.request.FindActivityRequest;
import com.gartevik.network.model.request.RecoAvailabilityRequest;
import com.gartevik.network.model.response.BaseResponse;
import com.gartevik.network.model.response.CompensationResponse;
import com.gartevik.network.model.response.ExchangeRateResponse;
import com.gartevik.network.model.response.FindActivityResponse;
import com.gartevik.network.model.response.RecoAvailabilityResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for services around a trip: AirHelp compensation, currency conversion, taxi
 * availability and activity offers. Same envelope and "data" form field as AccountService.
 */
public interface ToolsService {

    @FormUrlEncoded
    @POST("tools/checkCompensation")
    Single<CompensationResponse> checkCompensation(@Field("data") CompensationRequest request);

    /**
     * Like the other calls, this can emit a response whose envelope reports failure, so callers
     * must test isSuccess() before reading its data.
     */
    @FormUrlEncoded
    @POST("tools/currencyConversionRate")
    Single<ExchangeRateResponse> currencyConversionRate(@Field("data") ExchangeRateRequest request);

    @FormUrlEncoded
    @POST("tools/recoAvailability")
    Single<RecoAvailabilityResponse> recoAvailability(@Field("data") RecoAvailabilityRequest request);

    @FormUrlEncoded
    @POST("tools/findActivity")
    Single<FindActivityResponse> findActivity(@Field("data") FindActivityRequest request);

    /**
     * Builds the ToolsService against the API base URL, the same way AccountService is built.
     */
    final class Factory {
        /**
         * A private constructor keeps Factory a holder for the static builder.
         */
        private Factory() {
        }

        /**
         * Each call builds its own Gson and Retrofit, so two calls give two independent services
         * that share only the client, session, analytics and environment passed in.
         */
        public static ToolsService makeToolsService(OkHttpClient okHttpClient, UserSession userSession,
                                                    AnalyticsService analyticsService, Environment environment) {
            // Each response type is unwrapped from its "model" envelope by ModelDeserializer.
            final GsonBuilder gsonBuilder = new GsonBuilder();
            // registerTypeAdapter matches exact classes only, so every response type needs its own
            // line. A new endpoint whose response type is not listed here would be read without
            // unwrapping.
            gsonBuilder.registerTypeAdapter(BaseResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(CompensationResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(ExchangeRateResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(RecoAvailabilityResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(FindActivityResponse.class, new ModelDeserializer<>());
            final Gson gson = gsonBuilder.create();

            final Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit rejects a base URL whose path does not end in a slash, and relative paths
            // such as tools/findActivity resolve against it.
            builder.baseUrl(environment.apiUrl());
            builder.client(okHttpClient);
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            // The RxJava2 factory builds the plain Single, and the wrapper only adds side effects
            // on success and error.
            builder.addCallAdapterFactory(new RxJavaMdwAwareCallAdapterFactory(RxJava2CallAdapterFactory.create(),
                    userSession, analyticsService));
            // With eager validation off, a malformed method declaration fails when that method is
            // first called, not at build time.
            builder.validateEagerly(false);

            final Retrofit retrofit = builder.build();

            // Returns a dynamic proxy. Each method call prepares a new HTTP request that runs only
            // when its Single is subscribed.
            return retrofit.create(ToolsService.class);
        }
    }
}
