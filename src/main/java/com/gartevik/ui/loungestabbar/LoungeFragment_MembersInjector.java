/*
 * Sets the base fragment's main-thread handler and then the presenter on a LoungeFragment,
 * fetching both from their providers during each injection.
 */
package com.gartevik.ui.loungestabbar;

import android.os.Handler;

import com.gartevik.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a LoungeFragment: first the base fragment's main-thread handler,
 * then the presenter.
 */
public final class LoungeFragment_MembersInjector implements MembersInjector<LoungeFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<LoungePresenter> presenterProvider;

  public LoungeFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<LoungePresenter> presenterProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoungeFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<LoungePresenter> presenterProvider) {
    return new LoungeFragment_MembersInjector(mainThreadHandlerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LoungeFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // Fetched eagerly, not through a Lazy, so every injection gets whatever instance the provider
    // returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so the field can be set without going through injectMembers.
   */
  public static void injectPresenter(LoungeFragment instance, LoungePresenter presenter) {
    instance.presenter = presenter;
  }
}
