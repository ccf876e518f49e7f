/*
 * Supplies AddTripPresenter instances to Dagger. get() pulls each dependency from its provider and
 * passes them to newInstance, which calls the presenter's package-private constructor. Every get()
 * therefore returns a new presenter, and nothing is cached here. Any reuse must come from the
 * caller, for example a DoubleCheck Lazy.
 */
package com.gartevik.ui.addtrip;

import com.gartevik.common.ErrorFactory;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;

import javax.inject.Provider;

/**
 * Dagger provider that builds a new AddTripPresenter from its three dependencies on every get().
 */
public final class AddTripPresenter_Factory implements Provider<AddTripPresenter> {
  private final Provider<TripsRepository> tripsRepoProvider;

  private final Provider<ErrorFactory> errorFactoryProvider;

  private final Provider<UserSession> userSessionProvider;

  public AddTripPresenter_Factory(
      Provider<TripsRepository> tripsRepoProvider,
      Provider<ErrorFactory> errorFactoryProvider,
      Provider<UserSession> userSessionProvider) {
    this.tripsRepoProvider = tripsRepoProvider;
    this.errorFactoryProvider = errorFactoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public AddTripPresenter get() {
    return newInstance(tripsRepoProvider.get(), errorFactoryProvider.get(), userSessionProvider.get());
  }

  public static AddTripPresenter_Factory create(
      Provider<TripsRepository> tripsRepoProvider,
      Provider<ErrorFactory> errorFactoryProvider,
      Provider<UserSession> userSessionProvider) {
    return new AddTripPresenter_Factory(tripsRepoProvider, errorFactoryProvider, userSessionProvider);
  }

  public static AddTripPresenter newInstance(TripsRepository tripsRepo, ErrorFactory errorFactory,
      UserSession userSession) {
    // The constructor is package-private, so this call works only from within
    // com.gartevik.ui.addtrip.
    return new AddTripPresenter(tripsRepo, errorFactory, userSession);
  }
}
