package com.gartevik.util;

import com.gartevik.common.ServerErrorException;
import com.gartevik.network.model.response.BaseResponse;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import timber.log.Timber;

public final class RxJavaUtils {

    private RxJavaUtils() {

    }

    /**
     * Provide a way to obtain a no op action for consuming events in RxJava.
     */
    public static <T> Consumer<T> noOpAction() {
        //noinspection Convert2Lambda
        return new Consumer<T>() {
            @Override
            public void accept(T t) {

            }
        };
    }

    public static Consumer<Throwable> logErrorHandler(String errorMessage) {
        //noinspection Convert2Lambda
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Timber.e(throwable, errorMessage);
            }
        };
    }

    /**
     * Provides exponential backoff implementation of {@link Function} with no predicate to evaluate if the error is transient or not.
     *
     * @param maxAttempts max number of retries.
     * @param base        base enforced between each retry.
     * @param unit        {@link TimeUnit} that represents the delay between retries.
     * @return {@link Function} with exponential backoff to be used with retryWhen.
     */
    public static Function<Flowable<? extends Throwable>, Publisher<?>> exponentialBackoff(int maxAttempts, long base, TimeUnit unit) {
        // With no predicate, every error counts as transient and is retried.
        return exponentialBackoff(maxAttempts, base, unit, null);
    }

    /**
     * Provides exponential backoff implementation of {@link Function}.
     *
     * @param maxAttempts       max number of retries.
     * @param base              base enforced between each retry.
     * @param unit              {@link TimeUnit} that represents the delay between retries.
     * @param transientEvaluate flow control here {@link Function} must return true if we want to retry-later.
     * @return {@link Function} with exponential backoff to be used with retryWhen.
     */
    public static Function<Flowable<? extends Throwable>, Publisher<?>> exponentialBackoff(
            final int maxAttempts, final long base, final TimeUnit unit, final Function<Throwable, Boolean> transientEvaluate) {
        //noinspection Convert2Lambda
        return new Function<Flowable<? extends Throwable>, Publisher<?>>() {
            @Override
            public Publisher<?> apply(Flowable<? extends Throwable> throwableFlowable) {
                // Non-transient errors are re-emitted as errors, which ends the retry at once.
                return throwableFlowable.flatMap(new Function<Throwable, Flowable<? extends Throwable>>() {
                    @Override
                    public Flowable<? extends Throwable> apply(Throwable throwable) throws Exception {
                        // Here and below we create basic Flowable that acts like thread sleep
                        Function<Throwable, Boolean> isTransient = transientEvaluate == null ?
                                new AlwaysTruePredicate<Throwable>() : transientEvaluate;

                        if ((boolean) isTransient.apply(throwable)) {
                            return Flowable.just(throwable);
                        }
                        return Flowable.error(throwable);
                    }
                }).zipWith(Flowable.range(1, maxAttempts + 1), new BiFunction<Throwable, Integer, Integer>() {
                    @Override
                    public Integer apply(Throwable throwable, Integer integer) throws Exception {
                        if (integer > maxAttempts) {
                            if (throwable instanceof Exception) {
                                throw (Exception) throwable;
                            }
                            throw Exceptions.propagate(throwable);
                        }
                        return integer;
                    }
                }).flatMap(new Function<Integer, Flowable<Long>>() {
                    @Override
                    public Flowable<Long> apply(Integer integer) {
                        // Nth pow(base, 1), pow(base, 2), ..pow(base, max)
                        return Flowable.timer((long) Math.pow(base, integer), unit, Schedulers.computation());
                    }
                });

            }
        };
    }

    private static class AlwaysTruePredicate<T> implements Function<T, Boolean> {

        @Override
        public Boolean apply(T item) {
            return true;
        }
    }

    /**
     * Errors when we receive an invalid server response.
     */
    public static <T> Single<T> errorFromServerResponse(BaseResponse baseResponse) {
        return Single.error(new ServerErrorException(baseResponse.getErrorCodes(), baseResponse.getDebugErrorMessages()));
    }
}
