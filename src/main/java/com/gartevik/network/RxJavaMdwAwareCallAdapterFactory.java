package com.gartevik.network;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.ServerErrorException;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.model.response.BaseResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * Wraps the RxJava2 call adapter so that every call to the middleware (MDW) reports its failures:
 * an answer whose envelope says success=false is tracked as a ServerErrorException with its error
 * codes, other errors are tracked as they are, and an HTTP 426 (Upgrade Required) asks the user
 * session for a forced app upgrade. The stream itself is left unchanged: callers still get the
 * response and check isSuccess() themselves.
 */
public class RxJavaMdwAwareCallAdapterFactory extends CallAdapter.Factory {

    private static final int HTTP_UPGRADE_REQUIRED = 426;

    private final CallAdapter.Factory delegate;

    private final UserSession userSession;

    private final AnalyticsService analyticsService;

    public RxJavaMdwAwareCallAdapterFactory(CallAdapter.Factory delegate, UserSession userSession,
                                            AnalyticsService analyticsService) {
        this.delegate = delegate;
        this.userSession = userSession;
        this.analyticsService = analyticsService;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final CallAdapter<?, ?> adapter = delegate.get(returnType, annotations, retrofit);
        // A null from the delegate means it cannot handle this return type. Passing that null on
        // lets Retrofit try the next registered factory.
        return adapter == null ? null : new MdwAwareCallAdapter<>(adapter);
    }

    private void onResponse(Object response) {
        // Only envelopes with success=false are tracked. Successful envelopes and bodies that are
        // not a BaseResponse pass through with no side effect.
        if (response instanceof BaseResponse && !((BaseResponse) response).isSuccess()) {
            final BaseResponse baseResponse = (BaseResponse) response;
            // Null code or message lists are replaced by empty ones, so the exception never
            // receives null.
            analyticsService.trackError(new ServerErrorException(orEmpty(baseResponse.getErrorCodes()),
                    orEmpty(baseResponse.getDebugErrorMessages())));
        }
    }

    private void onError(Throwable throwable) {
        // Being offline is not a failure of the call.
        if (throwable instanceof NoNetworkException) {
            return;
        }
        // The upgrade event is sent before tracking, and a 426 is still tracked as an error
        // afterwards.
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == HTTP_UPGRADE_REQUIRED) {
            userSession.sendForceUpgradeRequestedEvent();
        }
        analyticsService.trackError(throwable);
    }

    private static List<String> orEmpty(List<String> values) {
        return values != null ? values : Collections.<String>emptyList();
    }

    private final class MdwAwareCallAdapter<R> implements CallAdapter<R, Object> {

        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        MdwAwareCallAdapter(CallAdapter<?, ?> wrapped) {
            // The cast is unchecked. adapt() only hands the Call on to the wrapped adapter, so R
            // is never inspected here.
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            final Object adapted = wrapped.adapt(call);
            // doOnSuccess, doOnNext and doOnError only observe. The item or error still reaches
            // the subscriber unchanged.
            if (adapted instanceof Single) {
                return ((Single<?>) adapted)
                        .doOnSuccess(RxJavaMdwAwareCallAdapterFactory.this::onResponse)
                        .doOnError(RxJavaMdwAwareCallAdapterFactory.this::onError);
            }
            if (adapted instanceof Observable) {
                return ((Observable<?>) adapted)
                        .doOnNext(RxJavaMdwAwareCallAdapterFactory.this::onResponse)
                        .doOnError(RxJavaMdwAwareCallAdapterFactory.this::onError);
            }
            // Other return types, such as Completable, Maybe or Flowable, are returned with no
            // tracking at all.
            return adapted;
        }
    }
}
