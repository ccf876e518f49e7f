/*
 * Fills the injected fields of a WeatherActivity from five providers. injectMembers first sets the
 * three fields belonging to UserSessionActivity through that class's injector, then the two
 * WeatherActivity fields. Plain dependencies are fetched with get() at injection time. Both
 * presenter factories are wrapped with DoubleCheck.lazy and are built only on first use.
 */
package com.gartevik.ui.weather;

import com.gartevik.data.AnalyticsUserProfile;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.network.NetworkStatusProvider;
import com.gartevik.ui.base.UserSessionScreenPresenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WeatherActivity_MembersInjector implements MembersInjector<WeatherActivity> {
  // One provider per injected field; all but the two lazily wrapped ones are asked for a value on
  // every injectMembers call.
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<AnalyticsUserProfile> analyticsUserProfileProvider;

  private final Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider;

  private final Provider<WeatherPresenter> weatherPresenterFactoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public WeatherActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<WeatherPresenter> weatherPresenterFactoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.analyticsUserProfileProvider = analyticsUserProfileProvider;
    this.userSessionScreenPresenterFactoryProvider = userSessionScreenPresenterFactoryProvider;
    this.weatherPresenterFactoryProvider = weatherPresenterFactoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  // Static factory equal to the constructor, taking the providers in the same order.
  public static MembersInjector<WeatherActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<AnalyticsUserProfile> analyticsUserProfileProvider,
      Provider<UserSessionScreenPresenter> userSessionScreenPresenterFactoryProvider,
      Provider<WeatherPresenter> weatherPresenterFactoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new WeatherActivity_MembersInjector(
        networkStatusProvider,
        analyticsUserProfileProvider,
        userSessionScreenPresenterFactoryProvider,
        weatherPresenterFactoryProvider,
        userPreferencesProvider);
  }

  @Override
  public void injectMembers(WeatherActivity instance) {
    com.gartevik.ui.base.UserSessionActivity_MembersInjector
        .injectNetworkStatusProvider(instance, networkStatusProvider.get());
    com.gartevik.ui.base.UserSessionActivity_MembersInjector
        .injectAnalyticsUserProfile(instance, analyticsUserProfileProvider.get());
    // DoubleCheck.lazy calls the provider once, on the first get(), and returns that same instance
    // afterwards.
    com.gartevik.ui.base.UserSessionActivity_MembersInjector
        .injectUserSessionScreenPresenterFactory(instance, DoubleCheck.lazy(userSessionScreenPresenterFactoryProvider));
    injectWeatherPresenterFactory(instance, DoubleCheck.lazy(weatherPresenterFactoryProvider));
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  // Static setters allow one field to be assigned without a full injector; they write the
  // package-visible field directly.
  public static void injectWeatherPresenterFactory(WeatherActivity instance,
      Lazy<WeatherPresenter> weatherPresenterFactory) {
    instance.weatherPresenterFactory = weatherPresenterFactory;
  }

  public static void injectUserPreferences(WeatherActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
