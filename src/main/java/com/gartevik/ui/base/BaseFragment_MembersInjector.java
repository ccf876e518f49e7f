package com.gartevik.ui.base;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the main-thread handler of a BaseFragment. The injectors of the fragment subclasses call
 * the static method first, before their own fields.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  public BaseFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Handler> mainThreadHandlerProvider) {
    return new BaseFragment_MembersInjector(mainThreadHandlerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The provider is asked again each time a fragment is injected.
    injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
  }

  /**
   * Static, so subclass injectors can set this field first without creating this injector.
   */
  public static void injectMainThreadHandler(BaseFragment instance, Handler mainThreadHandler) {
    instance.mainThreadHandler = mainThreadHandler;
  }
}
