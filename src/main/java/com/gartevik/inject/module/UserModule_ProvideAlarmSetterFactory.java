/*
 * Exposes UserModule.provideAlarmSetter as a Provider of AlarmSetter. Each get() fetches a Context
 * from the stored provider and asks the module to build the setter, failing fast if the module
 * returns null. No instance is kept here, so every get() calls the module again.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.notifications.local.AlarmSetter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideAlarmSetterFactory implements Provider<AlarmSetter> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvideAlarmSetterFactory(UserModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmSetter get() {
    return provideAlarmSetter(module, contextProvider.get());
  }

  public static UserModule_ProvideAlarmSetterFactory create(UserModule module,
      Provider<Context> contextProvider) {
    return new UserModule_ProvideAlarmSetterFactory(module, contextProvider);
  }

  public static AlarmSetter provideAlarmSetter(UserModule instance, Context context) {
    // Throws a NullPointerException with this message instead of returning a null AlarmSetter.
    return Preconditions.checkNotNull(instance.provideAlarmSetter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
