/*
 * Fills a NotificationSettingsFragment's injected fields. The main-thread Handler goes through the
 * base fragment's injector. The presenter is wrapped with DoubleCheck.lazy, so the presenter is
 * built only when the Lazy's get() is first called, and later calls return that same instance.
 */
package com.gartevik.ui.settings.notification;

import android.os.Handler;

import com.gartevik.ui.base.BaseFragment_MembersInjector;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<NotificationSettingsPresenter> presenterFactoryProvider;

  public NotificationSettingsFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
      Provider<NotificationSettingsPresenter> presenterFactoryProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<NotificationSettingsPresenter> presenterFactoryProvider) {
    return new NotificationSettingsFragment_MembersInjector(mainThreadHandlerProvider, presenterFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // Because the presenter is wrapped lazily here, the fragment can pass the Lazy to its loader
    // without building a presenter during injection.
    injectPresenterFactory(instance, DoubleCheck.lazy(presenterFactoryProvider));
  }

  public static void injectPresenterFactory(NotificationSettingsFragment instance,
      Lazy<NotificationSettingsPresenter> presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
