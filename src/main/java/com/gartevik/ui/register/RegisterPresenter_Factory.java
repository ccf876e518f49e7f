package com.gartevik.ui.register;

import com.gartevik.common.ErrorFactory;
import com.gartevik.data.UserManager;

import javax.inject.Provider;

/**
 * Creates RegisterPresenter, pulling UserManager and ErrorFactory from their providers on each get().
 */
public final class RegisterPresenter_Factory implements Provider<RegisterPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorFactory> errorFactoryProvider;

  public RegisterPresenter_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<ErrorFactory> errorFactoryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.errorFactoryProvider = errorFactoryProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Every call builds a new instance; sharing one comes only from the Lazy wrapper or the scope
    // at the injection site.
    return newInstance(userManagerProvider.get(), errorFactoryProvider.get());
  }

  /**
   * Takes providers rather than instances, so the dependencies are resolved at each get() and not
   * when the graph is built.
   */
  public static RegisterPresenter_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<ErrorFactory> errorFactoryProvider) {
    return new RegisterPresenter_Factory(userManagerProvider, errorFactoryProvider);
  }

  /**
   * Static, so injection code can build the presenter without a factory object. It reaches the
   * package-private constructor because it is in the same package.
   */
  public static RegisterPresenter newInstance(UserManager userManager, ErrorFactory errorFactory) {
    return new RegisterPresenter(userManager, errorFactory);
  }
}
