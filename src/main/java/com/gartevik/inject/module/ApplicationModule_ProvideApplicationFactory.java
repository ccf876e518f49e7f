package com.gartevik.inject.module;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Application held by the module. It takes no inputs, so each get() is a direct
 * module call.
 */
public final class ApplicationModule_ProvideApplicationFactory implements Provider<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // The module is called on every get() and nothing is cached here, so the module decides
    // whether the same Application comes back.
    return provideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    // Creating the factory does not touch the module.
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  /**
   * If the module returns null, a NullPointerException is thrown.
   */
  public static Application provideApplication(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
