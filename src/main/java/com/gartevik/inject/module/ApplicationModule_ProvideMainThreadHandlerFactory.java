/*
 * Supplies an android.os.Handler for injection straight from
 * ApplicationModule.provideMainThreadHandler. With no dependencies, get() just forwards to the
 * static provideMainThreadHandler, which rejects null; no Handler is kept here, so each get()
 * calls the module again.
 */
package com.gartevik.inject.module;

import android.os.Handler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMainThreadHandlerFactory implements Provider<Handler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMainThreadHandlerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideMainThreadHandler(module);
  }

  public static ApplicationModule_ProvideMainThreadHandlerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideMainThreadHandlerFactory(module);
  }

  public static Handler provideMainThreadHandler(ApplicationModule instance) {
    // A null Handler from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideMainThreadHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
