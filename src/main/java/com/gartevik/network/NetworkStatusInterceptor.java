/*
 * Fails requests at once while the device is offline. It stores the status from
 * NetworkStatusProvider at construction and stays subscribed for changes. intercept throws
 * NoNetworkException, an IOException, before the chain proceeds whenever the last known status is
 * DISCONNECTED.
 */
package com.gartevik.network;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkStatusInterceptor implements Interceptor, NetworkStatusProvider.StatusChangeListener {
    /**
     * The initial DISCONNECTED is replaced in the constructor. The atomic lets the provider's
     * handler callbacks and the network threads share the value.
     */
    private final AtomicInteger currentNetworkStatus = new AtomicInteger(NetworkStatusProvider.DISCONNECTED);

    public NetworkStatusInterceptor(Context context, NetworkStatusProvider networkStatusProvider) {
        currentNetworkStatus.getAndSet(networkStatusProvider.networkStatus(context));
        networkStatusProvider.addStatusChangeListener(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (currentNetworkStatus.get() == NetworkStatusProvider.DISCONNECTED) {
            throw new NoNetworkException();
        }
        return chain.proceed(chain.request());
    }

    @Override
    public void onNetworkChange(@NetworkStatusProvider.NetworkStatus int networkStatus) {
        currentNetworkStatus.getAndSet(networkStatus);
    }
}
