/*
 * A Provider that builds a new UserSessionScreenPresenter on every get(), reading AppPreferences
 * and DevCenter from their providers at that moment.
 */
package com.gartevik.ui.base;

import com.gartevik.data.local.AppPreferences;
import com.gartevik.util.DevCenter;

import javax.inject.Provider;

public final class UserSessionScreenPresenter_Factory implements Provider<UserSessionScreenPresenter> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DevCenter> devCenterProvider;

  public UserSessionScreenPresenter_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<DevCenter> devCenterProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.devCenterProvider = devCenterProvider;
  }

  @Override
  public UserSessionScreenPresenter get() {
    // No caching here; a single shared presenter comes only from the DoubleCheck Lazy wrapper in
    // the activity injector.
    return newInstance(appPreferencesProvider.get(), devCenterProvider.get());
  }

  public static UserSessionScreenPresenter_Factory create(
      Provider<AppPreferences> appPreferencesProvider, Provider<DevCenter> devCenterProvider) {
    return new UserSessionScreenPresenter_Factory(appPreferencesProvider, devCenterProvider);
  }

  /**
   * Builds the presenter directly from ready values, bypassing the providers.
   */
  public static UserSessionScreenPresenter newInstance(AppPreferences appPreferences,
      DevCenter devCenter) {
    return new UserSessionScreenPresenter(appPreferences, devCenter);
  }
}
