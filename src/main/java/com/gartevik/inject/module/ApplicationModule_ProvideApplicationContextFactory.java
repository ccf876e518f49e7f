package com.gartevik.inject.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the application Context held by the module. Most other factories here take this
 * Context as input; the static method is also called directly where no provider is needed.
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Provider<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Delegates to the static method, so get() and direct callers share the same null check.
    return provideApplicationContext(module);
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(
      ApplicationModule module) {
    // Only stores the module. The module is not called until get() runs.
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }

  /**
   * If the module returns null, a NullPointerException is thrown.
   */
  public static Context provideApplicationContext(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
