/*
 * Supplies an ErrorFactory for injection by handing a Context to
 * ApplicationModule.provideErrorFactory. get() pulls a Context from its provider each time and
 * calls the static provideErrorFactory, so nothing is cached between calls. The static method can
 * also be called directly by code that already holds a module and a Context.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.common.ErrorFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideErrorFactoryFactory implements Provider<ErrorFactory> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideErrorFactoryFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorFactory get() {
    return provideErrorFactory(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideErrorFactoryFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideErrorFactoryFactory(module, contextProvider);
  }

  public static ErrorFactory provideErrorFactory(ApplicationModule instance, Context context) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideErrorFactory(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
