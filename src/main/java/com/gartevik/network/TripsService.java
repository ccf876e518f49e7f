/*
 * Declares the trip endpoints. There is one GET for the trip list, and form-encoded POSTs under
 * trips/ fetch, import, share, delete and ungroup trips and call removeMultipax. Others fetch
 * targeting criteria, flight status, seat map and weather data. The Factory builds the Retrofit
 * implementation with a Gson that unwraps each response type and an adapter that records failures
 * while the Single runs. WeatherRepository_Factory hands an instance of this service to each
 * WeatherRepository it creates.
 */
package com.gartevik.network;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.Environment;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.model.request.DeleteTripRequest;
import com.gartevik.network.model.request.FlightStatusRequest;
import com.gartevik.network.model.request.ImportSharedTripRequest;
import com.gartevik.network.model.request.ImportTripRequest;
import com.gartevik.network.model.request.RemoveMultipaxRequest;
import com.gartevik.network.model.request.RetrieveTripRequest;
import com.gartevik.network.model.request.SeatMapRequest;
import com.gartevik.network.model.request.ShareTripRequest;
import com.gartevik.network.model.request.TargetingCriteriaRequest;
import com.gartevik.network.model.request.TriplistTimeWindow;
import com.gartevik.network.model.request.UngroupTripRequest;
import com.gartevik.network.model.request.WeatherRequest;
import com.gartevik.network.model.response.BaseResponse;
import com.gartevik.network.model.response.FlightStatusResponse;
import com.gartevik.network.model.response.RemoveMultipaxResponse;
import com.gartevik.network.model.response.SeatMapResponse;
import com.gartevik.network.model.response.ShareTripResponse;
import com.gartevik.network.model.response.TargetingCriteriaResponse;
import com.gartevik.network.model.response.TripResponse;
import com.gartevik.network.model.response.TriplistRefreshResponse;
import com.gartevik.network.model.response.WeatherResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the user's trips and the data shown with them. Like AccountService,
 * form-encoded calls send the request object as a single "data" field.
 */
public interface TripsService {

    /**
     * A null time window leaves the query parameter out, which asks for all trips.
     */
    @GET("trips/triplist")
    Single<TriplistRefreshResponse> triplist(@Query("triplistTimeWindow") TriplistTimeWindow triplistTimeWindow);

    /**
     * retrieveTrip, importTrip and importSharedTrip all answer with TripResponse, so one Gson
     * registration covers all three.
     */
    @FormUrlEncoded
    @POST("trips/retrieve")
    Single<TripResponse> retrieveTrip(@Field("data") RetrieveTripRequest request);

    @FormUrlEncoded
    @POST("trips/import")
    Single<TripResponse> importTrip(@Field("data") ImportTripRequest request);

    @FormUrlEncoded
    @POST("trips/importShared")
    Single<TripResponse> importSharedTrip(@Field("data") ImportSharedTripRequest request);

    @FormUrlEncoded
    @POST("trips/share")
    Single<ShareTripResponse> shareTrip(@Field("data") ShareTripRequest request);

    /**
     * Answers with the bare envelope, so only isSuccess() and its error lists tell whether the
     * deletion worked.
     */
    @FormUrlEncoded
    @POST("trips/delete")
    Single<BaseResponse> deleteTrip(@Field("data") DeleteTripRequest request);

    /**
     * Answers with the trip list as it is after the folder was split into its trips.
     */
    @FormUrlEncoded
    @POST("trips/ungroup")
    Single<TriplistRefreshResponse> ungroupTrip(@Field("data") UngroupTripRequest request);

    /**
     * Each request class here has its own response class, and each of those must also be
     * registered in the Factory below.
     */
    @FormUrlEncoded
    @POST("trips/removeMultipax")
    Single<RemoveMultipaxResponse> removeMultipax(@Field("data") RemoveMultipaxRequest request);

    @FormUrlEncoded
    @POST("trips/targetingCriteria")
    Single<TargetingCriteriaResponse> targetingCriteria(@Field("data") TargetingCriteriaRequest request);

    @FormUrlEncoded
    @POST("trips/flightStatus")
    Single<FlightStatusResponse> flightStatus(@Field("data") FlightStatusRequest request);

    @FormUrlEncoded
    @POST("trips/seatMap")
    Single<SeatMapResponse> seatMap(@Field("data") SeatMapRequest request);

    @FormUrlEncoded
    @POST("trips/weather")
    Single<WeatherResponse> weather(@Field("data") WeatherRequest request);

    /**
     * Builds the TripsService against the API base URL, the same way AccountService is built.
     */
    final class Factory {
        /**
         * A private constructor keeps Factory a holder for the static builder.
         */
        private Factory() {
        }

        /**
         * A new Gson and Retrofit are built per call, so repeated calls give separate services
         * that share only the arguments passed in.
         */
        public static TripsService makeTripsService(OkHttpClient okHttpClient, UserSession userSession,
                                                    AnalyticsService analyticsService, Environment environment) {
            // Each response type is unwrapped from its "model" envelope by ModelDeserializer.
            final GsonBuilder gsonBuilder = new GsonBuilder();
            // Registrations match exact classes, so deleteTrip's BaseResponse needs this line of
            // its own and does not get unwrapping from its subclasses' entries.
            gsonBuilder.registerTypeAdapter(BaseResponse.class, new ModelDeserializer<>());
            // Shared by triplist and ungroupTrip, which both answer with the full trip list.
            gsonBuilder.registerTypeAdapter(TriplistRefreshResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(TripResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(ShareTripResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(RemoveMultipaxResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(TargetingCriteriaResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(FlightStatusResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(SeatMapResponse.class, new ModelDeserializer<>());
            // A new endpoint with a new response type needs a matching line here, or its answer is
            // read without unwrapping.
            gsonBuilder.registerTypeAdapter(WeatherResponse.class, new ModelDeserializer<>());
            final Gson gson = gsonBuilder.create();

            final Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit rejects a base URL whose path does not end in a slash, and paths such as
            // trips/retrieve resolve against it.
            builder.baseUrl(environment.apiUrl());
            builder.client(okHttpClient);
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            // The RxJava2 factory builds the Single, and the wrapper adds error tracking and the
            // forced-upgrade event for HTTP 426 without altering emissions.
            builder.addCallAdapterFactory(new RxJavaMdwAwareCallAdapterFactory(RxJava2CallAdapterFactory.create(),
                    userSession, analyticsService));
            // A malformed declaration in this interface surfaces on the first call of that method,
            // not when the service is built.
            builder.validateEagerly(false);

            final Retrofit retrofit = builder.build();

            // Each method call on the proxy prepares a new HTTP request that runs only when its
            // Single is subscribed.
            return retrofit.create(TripsService.class);
        }
    }
}
