/*
 * Fills the injectable fields of a ParkviaFragment from two providers: the main-thread Handler is
 * set through BaseFragment_MembersInjector, and the ParkviaPresenter is assigned directly. Each
 * injectMembers call asks both providers again, so whether fragments share a presenter depends on
 * how the provider was bound.
 */
package com.gartevik.ui.parkvia;

import android.os.Handler;

import com.gartevik.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkviaFragment_MembersInjector
    implements MembersInjector<ParkviaFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<ParkviaPresenter> presenterProvider;

  public ParkviaFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
      Provider<ParkviaPresenter> presenterProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ParkviaFragment> create(
      Provider<Handler> mainThreadHandlerProvider, Provider<ParkviaPresenter> presenterProvider) {
    return new ParkviaFragment_MembersInjector(mainThreadHandlerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ParkviaFragment instance) {
    // The inherited base-fragment field is set before the fragment's own presenter, so injection
    // runs base-first.
    BaseFragment_MembersInjector.injectMainThreadHandler(
        instance, mainThreadHandlerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ParkviaFragment instance, ParkviaPresenter presenter) {
    instance.presenter = presenter;
  }
}
