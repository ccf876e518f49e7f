/*
 * Works out whether the device is offline, on a metered network or on an unmetered one, and tells
 * listeners when that may have changed. The constructor registers for connectivity callbacks on
 * unrestricted internet networks, for airplane-mode broadcasts and, from Marshmallow, for
 * device-idle changes. Each event posts a delayed task to a Handler; the task calls networkStatus
 * afresh and hands the result to a snapshot of the listeners. Listeners receive the recomputed
 * state, not the event itself.
 */
package com.gartevik.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.PowerManager;

import com.gartevik.util.VersionUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public class NetworkStatusProvider {
    /**
     * These are the values networkStatus returns; NetworkStatusInterceptor blocks requests only on
     * DISCONNECTED.
     */
    public static final int DISCONNECTED = 0;
    public static final int METERED = 1;
    public static final int UNMETERED = 2;

    private final Handler handler;
    /**
     * Synchronized because add and remove can come from any thread while dispatch copies the set
     * under the same lock; adding one listener twice keeps a single entry.
     */
    private final Set<StatusChangeListener> statusChangeListeners = Collections.synchronizedSet(new HashSet<>());

    /**
     * SOURCE retention: marks int status parameters for readers and tools, and is dropped from the
     * compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkStatus {
    }

    public NetworkStatusProvider(Context context) {
        final Context applicationContext = context.getApplicationContext();
        // A no-argument Handler binds to the constructing thread's looper, so the provider must be
        // created on a looper thread, and every dispatch runs there.
        handler = new Handler();

        // Idle mode exists only from Marshmallow on, so that receiver is registered only there.
        if (VersionUtils.isAtLeastMarshmallow()) {
            listenForIdle(applicationContext);
        }

        listenNetworkViaConnectivityManager(applicationContext);
    }

    private void dispatchNetworkChange(Context context) {
        // Nothing cancels earlier posts, so three events in quick succession give three
        // dispatches, each 888 ms after its own event.
        handler.postDelayed(() -> {
            // Read when the task runs, not when the event arrived, so the delay lets the system
            // state settle first.
            final int networkStatus = networkStatus(context);
            // Iterate over a copy taken under the set's lock, so concurrent add or remove does
            // not disturb dispatch.
            final Set<StatusChangeListener> listenersSnapshot;
            synchronized (statusChangeListeners) {
                listenersSnapshot = new HashSet<>(statusChangeListeners);
            }
            for (StatusChangeListener statusChangeListener : listenersSnapshot) {
                statusChangeListener.onNetworkChange(networkStatus);
            }
        }, 888L);
    }

    private void listenNetworkViaConnectivityManager(Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Callbacks fire only for networks that offer internet and are not restricted.
        final NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .build();
        // Both callbacks ignore which network changed; networkStatus reads the active network
        // itself.
        connectivityManager.registerNetworkCallback(networkRequest, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                dispatchNetworkChange(context);
            }

            @Override
            public void onLost(Network network) {
                dispatchNetworkChange(context);
            }
        });
        // Airplane-mode toggles trigger the same recompute, using the context passed to the
        // receiver.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dispatchNetworkChange(context);
            }
        }, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
    }

    private void listenForIdle(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dispatchNetworkChange(context);
            }
        }, new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
    }


    /**
     * Counts as offline only when the device is idle and this app is not exempt from battery
     * optimizations; below Marshmallow it is always false.
     */
    private boolean isInDozeMode(Context context) {
        if (!VersionUtils.isAtLeastMarshmallow()) {
            return false;
        }
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isDeviceIdleMode()
                && !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * A null listener is ignored rather than stored.
     */
    public void addStatusChangeListener(StatusChangeListener statusChangeListener) {
        if (statusChangeListener == null) {
            return;
        }
        this.statusChangeListeners.add(statusChangeListener);
    }

    public void removeStatusChangeListener(StatusChangeListener statusChangeListener) {
        if (statusChangeListener == null) {
            return;
        }
        this.statusChangeListeners.remove(statusChangeListener);
    }

    public interface StatusChangeListener {
        void onNetworkChange(@NetworkStatus int networkStatus);
    }

    /**
     * Doze is checked first and reported as DISCONNECTED whatever the active network is. Otherwise
     * no active network gives DISCONNECTED, Wi-Fi or Ethernet gives UNMETERED, and any other type,
     * such as mobile, gives METERED.
     */
    public @NetworkStatus
    int networkStatus(Context context) {
        if (isInDozeMode(context)) {
            return DISCONNECTED;
        }

        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        @NetworkStatus int networkStatus =
                networkInfo == null
                        ? NetworkStatusProvider.DISCONNECTED
                        : networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                        || networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET
                        ? NetworkStatusProvider.UNMETERED
                        : NetworkStatusProvider.METERED;
        Timber.d("networkStatus = %d", networkStatus);
        return networkStatus;
    }

    /**
     * Returns the active network's ConnectivityManager type constant, or -1 in doze or when no
     * network is active.
     */
    public int networkType(Context context) {
        if (isInDozeMode(context)) {
            return -1;
        }
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null ? networkInfo.getType() : -1;
    }
}
