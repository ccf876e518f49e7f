/*
 * Builds NotificationSettingsPresenter instances as a Provider. Each get() asks both dependency
 * providers for a value and constructs a new presenter through newInstance, which can reach the
 * package-private constructor because it is in the same package.
 */
package com.gartevik.ui.settings.notification;

import com.gartevik.common.ErrorFactory;
import com.gartevik.data.UserManager;

import javax.inject.Provider;

public final class NotificationSettingsPresenter_Factory implements Provider<NotificationSettingsPresenter> {
  private final Provider<ErrorFactory> errorFactoryProvider;

  private final Provider<UserManager> userManagerProvider;

  public NotificationSettingsPresenter_Factory(Provider<ErrorFactory> errorFactoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.errorFactoryProvider = errorFactoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public NotificationSettingsPresenter get() {
    // No caching is done here. Keeping one presenter is left to whatever wraps this provider, such
    // as a Lazy.
    return newInstance(errorFactoryProvider.get(), userManagerProvider.get());
  }

  public static NotificationSettingsPresenter_Factory create(
      Provider<ErrorFactory> errorFactoryProvider, Provider<UserManager> userManagerProvider) {
    return new NotificationSettingsPresenter_Factory(errorFactoryProvider, userManagerProvider);
  }

  /**
   * Callers that already hold both dependencies can use this to build a presenter without going
   * through the providers.
   */
  public static NotificationSettingsPresenter newInstance(ErrorFactory errorFactory,
      UserManager userManager) {
    return new NotificationSettingsPresenter(errorFactory, userManager);
  }
}
