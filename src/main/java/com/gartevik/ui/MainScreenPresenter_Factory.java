/*
 * Builds MainScreenPresenter instances for the dependency graph: on every get call it asks each of
 * its three providers for a value and passes them, in a fixed order, to the presenter's
 * constructor.
 */
package com.gartevik.ui;

import com.gartevik.common.ErrorFactory;
import com.gartevik.data.UserManager;
import com.gartevik.data.repository.TripsRepository;

import javax.inject.Provider;

public final class MainScreenPresenter_Factory implements Provider<MainScreenPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<TripsRepository> tripsRepoProvider;

  private final Provider<ErrorFactory> errorFactoryProvider;

  public MainScreenPresenter_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<TripsRepository> tripsRepoProvider,
      Provider<ErrorFactory> errorFactoryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.tripsRepoProvider = tripsRepoProvider;
    this.errorFactoryProvider = errorFactoryProvider;
  }

  /**
   * Each call resolves all three providers again, so whether presenters share a UserManager,
   * TripsRepository or ErrorFactory depends on how those providers are scoped.
   */
  @Override
  public MainScreenPresenter get() {
    return newInstance(
        userManagerProvider.get(), tripsRepoProvider.get(), errorFactoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only stores the providers and resolves none of them.
   */
  public static MainScreenPresenter_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<TripsRepository> tripsRepoProvider,
      Provider<ErrorFactory> errorFactoryProvider) {
    return new MainScreenPresenter_Factory(
        userManagerProvider, tripsRepoProvider, errorFactoryProvider);
  }

  /** Proxies {@link MainScreenPresenter#MainScreenPresenter(UserManager, TripsRepository, ErrorFactory)}. */
  public static MainScreenPresenter newInstance(
      UserManager userManager, TripsRepository tripsRepo, ErrorFactory errorFactory) {
    return new MainScreenPresenter(userManager, tripsRepo, errorFactory);
  }
}
