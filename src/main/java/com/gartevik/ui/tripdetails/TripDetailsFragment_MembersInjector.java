/*
 * Fills a TripDetailsFragment's injected fields once the fragment exists. The main-thread Handler
 * goes through the base fragment's injector, the DevCenter is set directly, and the presenter is
 * wrapped in a DoubleCheck lazy. Handler and DevCenter are fetched from their providers on each
 * injectMembers call. The presenter is only created on the first get() of the lazy, and that one
 * instance is reused after that.
 */
package com.gartevik.ui.tripdetails;

import android.os.Handler;

import com.gartevik.ui.base.BaseFragment_MembersInjector;
import com.gartevik.util.DevCenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TripDetailsFragment_MembersInjector implements MembersInjector<TripDetailsFragment> {
    private final Provider<Handler> mainThreadHandlerProvider;
    private final Provider<TripDetailsPresenter> presenterFactoryProvider;
    private final Provider<DevCenter> devCenterProvider;

    public TripDetailsFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider, Provider<TripDetailsPresenter> presenterFactoryProvider, Provider<DevCenter> devCenterProvider) {
        this.mainThreadHandlerProvider = mainThreadHandlerProvider;
        this.presenterFactoryProvider = presenterFactoryProvider;
        this.devCenterProvider = devCenterProvider;
    }

    public static MembersInjector<TripDetailsFragment> create(Provider<Handler> mainThreadHandlerProvider, Provider<TripDetailsPresenter> presenterFactoryProvider, Provider<DevCenter> devCenterProvider) {
        return new TripDetailsFragment_MembersInjector(mainThreadHandlerProvider, presenterFactoryProvider, devCenterProvider);
    }

    @Override
    public void injectMembers(TripDetailsFragment instance) {
        BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
        // Each injection creates a new Lazy, so injecting the same fragment twice gives separate
        // lazies and, once they are used, separate presenters.
        injectPresenterFactory(instance, DoubleCheck.lazy(presenterFactoryProvider));
        injectDevCenter(instance, devCenterProvider.get());
    }

    /**
     * These static setters write the fragment's fields directly, so presenterFactory and devCenter
     * must be visible from this package.
     */
    public static void injectPresenterFactory(TripDetailsFragment instance, Lazy<TripDetailsPresenter> presenterFactory) {
        instance.presenterFactory = presenterFactory;
    }

    public static void injectDevCenter(TripDetailsFragment instance, DevCenter devCenter) {
        instance.devCenter = devCenter;
    }
}
