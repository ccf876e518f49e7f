package com.gartevik.network;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails calls immediately while the last known status is DISCONNECTED, instead of waiting for a
 * timeout.
 */
public class NetworkStatusInterceptor implements Interceptor, NetworkStatusProvider.StatusChangeListener {
    /**
     * Holds a NetworkStatus value, not a boolean: 0, 1 or 2.
     */
    private final AtomicInteger isNetworkAvailable = new AtomicInteger(0);

    public NetworkStatusInterceptor(Context context, NetworkStatusProvider networkStatusProvider) {
        isNetworkAvailable.getAndSet(networkStatusProvider.networkStatus(context));
        networkStatusProvider.addStatusChangeListener(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (isNetworkAvailable.get() == NetworkStatusProvider.DISCONNECTED) {
            // This is an IOException subtype, so callers see it as an ordinary network error.
            throw new NoNetworkException();
        }
        return chain.proceed(chain.request());
    }

    @Override
    public void onNetworkChange(@NetworkStatusProvider.NetworkStatus int networkStatus) {
        isNetworkAvailable.getAndSet(networkStatus);
    }
}
