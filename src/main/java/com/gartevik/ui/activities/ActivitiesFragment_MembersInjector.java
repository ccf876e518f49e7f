/*
 * Fills the injected fields of an ActivitiesFragment from two providers: the main-thread Handler
 * is handed to the base fragment's injector, and the ActivitiesPresenter is assigned straight to
 * the fragment's field. Each injectMembers call takes one value from each provider, setting the
 * base class field before the presenter.
 */
package com.gartevik.ui.activities;

import android.os.Handler;

import com.gartevik.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("MissingJavadoc")
public final class ActivitiesFragment_MembersInjector implements MembersInjector<ActivitiesFragment> {

    private final Provider<Handler> mainThreadHandlerProvider;
    private final Provider<ActivitiesPresenter> presenterProvider;

    public ActivitiesFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
                                              Provider<ActivitiesPresenter> presenterProvider) {
        this.mainThreadHandlerProvider = mainThreadHandlerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ActivitiesFragment> create(Provider<Handler> mainThreadHandlerProvider,
                                                             Provider<ActivitiesPresenter> presenterProvider) {
        return new ActivitiesFragment_MembersInjector(mainThreadHandlerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ActivitiesFragment instance) {
        BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes the field directly, which works only because presenter is non-private and in this
     * same package.
     */
    public static void injectPresenter(ActivitiesFragment instance, ActivitiesPresenter presenter) {
        instance.presenter = presenter;
    }
}
