/*
 * Declares the account endpoints as a Retrofit interface and builds its implementation in Factory.
 * Every POST is form-encoded and carries its request object as a single field named data.
 * getProfile is the one plain GET, with no parameters. Factory pairs a Gson that unwraps each
 * response type through ModelDeserializer with the shared OkHttpClient and a call adapter that
 * wraps the RxJava 2 adapter together with the user session and analytics service.
 */
package com.gartevik.network;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.Environment;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.model.request.ActivateAccountRequest;
import com.gartevik.network.model.request.ActivateNewPasswordRequest;
import com.gartevik.network.model.request.ChangePasswordRequest;
import com.gartevik.network.model.request.EmptyRequest;
import com.gartevik.network.model.request.ForgotPasswordRequest;
import com.gartevik.network.model.request.LoginWithEmailRequest;
import com.gartevik.network.model.request.LogoutRequest;
import com.gartevik.network.model.request.RegisterAccountRequest;
import com.gartevik.network.model.request.RegisterDeviceRequest;
import com.gartevik.network.model.request.SocialLoginRequest;
import com.gartevik.network.model.request.UpdateProfileRequest;
import com.gartevik.network.model.response.BaseResponse;
import com.gartevik.network.model.response.LoginResponse;
import com.gartevik.network.model.response.ProfileResponse;
import com.gartevik.network.model.response.UpdateProfileResponse;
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
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AccountService {
    @FormUrlEncoded
    @POST("registerDevice")
    Single<BaseResponse> registerDevice(@Field("data") RegisterDeviceRequest request);

    @FormUrlEncoded
    @POST("loginWithEmail")
    Single<LoginResponse> loginWithEmail(@Field("data") LoginWithEmailRequest request);

    @FormUrlEncoded
    @POST("loginWithSocial")
    Single<LoginResponse> loginWithSocial(@Field("data") SocialLoginRequest request);

    /**
     * The Java name differs from the path: forgotPassword posts to resetPassword.
     */
    @FormUrlEncoded
    @POST("resetPassword")
    Single<BaseResponse> forgotPassword(@Field("data") ForgotPasswordRequest request);

    @FormUrlEncoded
    @POST("register")
    Single<BaseResponse> registerAccount(@Field("data") RegisterAccountRequest request);

    @FormUrlEncoded
    @POST("activate")
    Single<LoginResponse> activateAccount(@Field("data") ActivateAccountRequest request);

    @FormUrlEncoded
    @POST("activatePassword")
    Single<LoginResponse> activateNewPassword(@Field("data") ActivateNewPasswordRequest request);

    /**
     * Carries no parameters or body of its own, so anything identifying the user must come from
     * the client and its interceptors.
     */
    @GET("getProfile")
    Single<ProfileResponse> getProfile();

    @FormUrlEncoded
    @POST("updateProfile")
    Single<UpdateProfileResponse> updateProfile(@Field("data") UpdateProfileRequest request);

    @FormUrlEncoded
    @POST("changePassword")
    Single<BaseResponse> changePassword(@Field("data") ChangePasswordRequest request);

    /**
     * The only method that receives the Authorization value as an argument.
     * AuthorizationInterceptor never replaces an Authorization header that is already present, so
     * this value is the one sent.
     */
    @FormUrlEncoded
    @POST("logout")
    Single<BaseResponse> logout(@Field("data") LogoutRequest request, @Header("Authorization") String headerValue);

    /**
     * Still form-encoded, so even with no payload an EmptyRequest fills the data field.
     */
    @FormUrlEncoded
    @POST("deleteProfile")
    Single<BaseResponse> deleteProfile(@Field("data") EmptyRequest request);

    /**
     * Holds the static builder; the private constructor prevents instances.
     */
    final class Factory {
        private Factory() {
        }

        public static AccountService makeAccountService(OkHttpClient okHttpClient, UserSession userSession,
                                                        AnalyticsService analyticsService, Environment environment) {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            // Each response type is registered with its own ModelDeserializer, which reads only
            // the model member of the reply. A response type added to this interface needs a line
            // here too, or Gson binds the whole envelope to it reflectively.
            gsonBuilder.registerTypeAdapter(BaseResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(LoginResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(ProfileResponse.class, new ModelDeserializer<>());
            gsonBuilder.registerTypeAdapter(UpdateProfileResponse.class, new ModelDeserializer<>());
            final Gson gson = gsonBuilder.create();

            final Retrofit.Builder builder = new Retrofit.Builder();
            // Relative paths such as loginWithEmail resolve against accountApiUrl. Interceptors
            // that match on apiUrl act on these calls only if this URL starts with that prefix.
            builder.baseUrl(environment.accountApiUrl());
            builder.client(okHttpClient);
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            // The custom factory wraps the standard RxJava 2 adapter factory and is handed the
            // session and analytics service, so every Single returned here comes through it.
            builder.addCallAdapterFactory(new RxJavaMdwAwareCallAdapterFactory(RxJava2CallAdapterFactory.create(),
                    userSession, analyticsService));
            // Methods are validated on first use rather than at create time, so a bad annotation
            // fails only when that method is first called.
            builder.validateEagerly(false);

            final Retrofit retrofit = builder.build();

            return retrofit.create(AccountService.class);
        }
    }
}
