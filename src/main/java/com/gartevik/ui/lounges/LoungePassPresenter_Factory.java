package com.gartevik.ui.lounges;

import com.gartevik.common.Environment;

import javax.inject.Provider;

/**
 * Builds a new LoungePassPresenter from whatever Environment the provider returns.
 */
public final class LoungePassPresenter_Factory implements Provider<LoungePassPresenter> {
  private final Provider<Environment> environmentProvider;

  public LoungePassPresenter_Factory(
      Provider<Environment> environmentProvider) {
    // The Environment is fetched on each get(), not when the factory is built.
    this.environmentProvider = environmentProvider;
  }

  @Override
  public LoungePassPresenter get() {
    // Every call builds a new instance; sharing one comes only from the Lazy wrapper or the scope
    // at the injection site.
    return newInstance(environmentProvider.get());
  }

  public static LoungePassPresenter_Factory create(
      Provider<Environment> environmentProvider) {
    return new LoungePassPresenter_Factory(environmentProvider);
  }

  /**
   * Builds the presenter the same way as get(), but with an Environment the caller supplies.
   */
  public static LoungePassPresenter newInstance(Environment environment) {
    return new LoungePassPresenter(environment);
  }
}
