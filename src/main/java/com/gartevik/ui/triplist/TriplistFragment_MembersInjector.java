/*
 * Fills TriplistFragment's injected fields from providers: the main-thread handler through
 * BaseFragment_MembersInjector, DevCenter and OneTrustConsentManager fetched at once with get(),
 * and the presenter provider wrapped as a Lazy. The static inject methods write the fragment's
 * package-visible fields directly, which is why those fields cannot be private. create and the
 * constructor only store the four providers.
 */
package com.gartevik.ui.triplist;

import android.os.Handler;

import com.gartevik.ui.base.BaseFragment_MembersInjector;
import com.gartevik.usecases.OneTrustConsentManager;
import com.gartevik.util.DevCenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TriplistFragment_MembersInjector implements MembersInjector<TriplistFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<DevCenter> devCenterProvider;

  private final Provider<OneTrustConsentManager> oneTrustConsentManagerProvider;

  /**
   * Supplies presenters; injectMembers wraps it in a Lazy instead of calling get.
   */
  private final Provider<TriplistPresenter> triplistPresenterFactoryProvider;

  public TriplistFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<DevCenter> devCenterProvider,
      Provider<OneTrustConsentManager> oneTrustConsentManagerProvider,
      Provider<TriplistPresenter> triplistPresenterFactoryProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.devCenterProvider = devCenterProvider;
    this.oneTrustConsentManagerProvider = oneTrustConsentManagerProvider;
    this.triplistPresenterFactoryProvider = triplistPresenterFactoryProvider;
  }

  public static MembersInjector<TriplistFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<DevCenter> devCenterProvider,
      Provider<OneTrustConsentManager> oneTrustConsentManagerProvider,
      Provider<TriplistPresenter> triplistPresenterFactoryProvider) {
    return new TriplistFragment_MembersInjector(mainThreadHandlerProvider, devCenterProvider,
        oneTrustConsentManagerProvider, triplistPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(TriplistFragment instance) {
    // The base class's handler is set first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectDevCenter(instance, devCenterProvider.get());
    injectOneTrustConsentManager(instance, oneTrustConsentManagerProvider.get());
    // DoubleCheck.lazy calls the provider on the first get() and returns that same presenter on
    // later calls.
    injectTriplistPresenterFactory(instance, DoubleCheck.lazy(triplistPresenterFactoryProvider));
  }

  public static void injectDevCenter(TriplistFragment instance, DevCenter devCenter) {
    instance.devCenter = devCenter;
  }

  public static void injectOneTrustConsentManager(TriplistFragment instance,
      OneTrustConsentManager oneTrustConsentManager) {
    instance.oneTrustConsentManager = oneTrustConsentManager;
  }

  public static void injectTriplistPresenterFactory(TriplistFragment instance,
      Lazy<TriplistPresenter> triplistPresenterFactory) {
    instance.triplistPresenterFactory = triplistPresenterFactory;
  }
}
