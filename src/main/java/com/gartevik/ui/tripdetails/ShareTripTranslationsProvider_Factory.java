/*
 * Builds a new ShareTripTranslationsProvider on every get(), reading a Context from the injected
 * provider at that moment. create wraps a Context provider, and newInstance builds the object
 * straight from a Context.
 */
package com.gartevik.ui.tripdetails;

import android.content.Context;

import javax.inject.Provider;

public final class ShareTripTranslationsProvider_Factory implements Provider<ShareTripTranslationsProvider> {
    private final Provider<Context> contextProvider;

    public ShareTripTranslationsProvider_Factory(Provider<android.content.Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ShareTripTranslationsProvider get() {
        // Nothing is cached here, so two get() calls give two separate translation providers.
        return newInstance(contextProvider.get());
    }

    public static ShareTripTranslationsProvider_Factory create(Provider<android.content.Context> contextProvider) {
        return new ShareTripTranslationsProvider_Factory(contextProvider);
    }

    public static ShareTripTranslationsProvider newInstance(android.content.Context context) {
        return new ShareTripTranslationsProvider(context);
    }
}
