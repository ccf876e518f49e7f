/*
 * Dagger member injector for TaxiFragment. It first fills the main-thread Handler declared in
 * BaseFragment through that class's own injector, then the fragment's presenter. Each value is
 * taken from its provider when injectMembers runs.
 */
package com.gartevik.ui.taxi;

import android.os.Handler;

import com.gartevik.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaxiFragment_MembersInjector implements MembersInjector<TaxiFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<TaxiPresenter> taxiPresenterProvider;

  public TaxiFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<TaxiPresenter> taxiPresenterProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.taxiPresenterProvider = taxiPresenterProvider;
  }

  public static MembersInjector<TaxiFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<TaxiPresenter> taxiPresenterProvider) {
    return new TaxiFragment_MembersInjector(mainThreadHandlerProvider, taxiPresenterProvider);
  }

  @Override
  public void injectMembers(TaxiFragment instance) {
    // The Handler field belongs to BaseFragment, so the base injector's static setter is reused
    // here.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectTaxiPresenter(instance, taxiPresenterProvider.get());
  }

  /**
   * Writes the package-visible field directly; this is the same field onViewCreated checks for
   * null before injecting.
   */
  public static void injectTaxiPresenter(TaxiFragment instance, TaxiPresenter taxiPresenter) {
    instance.taxiPresenter = taxiPresenter;
  }
}
