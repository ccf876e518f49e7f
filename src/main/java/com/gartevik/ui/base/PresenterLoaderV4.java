package com.gartevik.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;

import dagger.Lazy;

/**
 * Keeps one presenter across configuration changes. The presenter is taken from the Lazy the
 * first time the loader starts and delivered again on every later start; the owner's
 * onLoaderReset callback destroys it when the loader goes away for good.
 */
public class PresenterLoaderV4<P> extends Loader<P> {

    private final Lazy<P> presenterFactory;
    private P presenter;

    public PresenterLoaderV4(@NonNull Context context, Lazy<P> presenterFactory) {
        super(context);
        this.presenterFactory = presenterFactory;
    }

    @Override
    protected void onStartLoading() {
        // After a configuration change the loader starts again with the presenter it already
        // holds, so no new one is built.
        if (presenter == null) {
            forceLoad();
        } else {
            deliverResult(presenter);
        }
    }

    @Override
    protected void onForceLoad() {
        // Runs synchronously, so the presenter is delivered within the same forceLoad call.
        presenter = presenterFactory.get();
        deliverResult(presenter);
    }

    @Override
    protected void onReset() {
        // Only the reference is dropped here; the owner's onLoaderReset destroys the presenter.
        presenter = null;
    }
}
