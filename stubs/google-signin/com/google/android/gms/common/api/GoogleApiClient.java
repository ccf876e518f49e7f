// Stand-in for Google Play services' GoogleApiClient (com.google.android.gms:play-services-base): the client of the
// phone's sign-in service.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

/**
 * The phone's sign-in service is always there, so a connection never fails: connect() reports
 * onConnected to the registered callbacks on the main thread, as the service answers.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private ConnectionCallbacks callbacks;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callbacks != null) {
                callbacks.onConnected(null);
            }
        });
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        /** An auto-managed client connects with the activity; as no connection fails, the listener is never called. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            // Does nothing in this stub, so onConnected comes only after connect(); the library
            // connects an auto-managed client in the activity's onStart.
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
