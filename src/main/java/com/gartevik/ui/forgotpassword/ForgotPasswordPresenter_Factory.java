package com.gartevik.ui.forgotpassword;

import com.gartevik.common.ErrorFactory;
import com.gartevik.data.UserManager;

import javax.inject.Provider;

/**
 * Creates ForgotPasswordPresenter, pulling UserManager and ErrorFactory from their providers on each get().
 */
public final class ForgotPasswordPresenter_Factory implements Provider<ForgotPasswordPresenter> {
  /**
   * Providers are stored rather than values, so each get() asks the graph for the dependencies
   * again.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ErrorFactory> errorFactoryProvider;

  public ForgotPasswordPresenter_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<ErrorFactory> errorFactoryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.errorFactoryProvider = errorFactoryProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    // Every call builds a new instance; sharing one comes only from the Lazy wrapper or the scope
    // at the injection site.
    return newInstance(userManagerProvider.get(), errorFactoryProvider.get());
  }

  public static ForgotPasswordPresenter_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<ErrorFactory> errorFactoryProvider) {
    return new ForgotPasswordPresenter_Factory(userManagerProvider, errorFactoryProvider);
  }

  /**
   * The constructor is package-private, so this factory method must stay in the same package as
   * the presenter.
   */
  public static ForgotPasswordPresenter newInstance(UserManager userManager, ErrorFactory errorFactory) {
    return new ForgotPasswordPresenter(userManager, errorFactory);
  }
}
