/*
 * Provider for AndroidCalendars with no dependencies: get() asks the stored UserModule for an
 * instance through the static helper, which rejects null.
 */
package com.gartevik.inject.module;

import com.gartevik.calendar.AndroidCalendars;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideAndroidCalendarsFactory implements Provider<AndroidCalendars> {
  private final UserModule module;

  public UserModule_ProvideAndroidCalendarsFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public AndroidCalendars get() {
    return provideAndroidCalendars(module);
  }

  public static UserModule_ProvideAndroidCalendarsFactory create(UserModule module) {
    return new UserModule_ProvideAndroidCalendarsFactory(module);
  }

  /**
   * Static so that a caller already holding the module can build the object without creating a
   * factory.
   */
  public static AndroidCalendars provideAndroidCalendars(UserModule instance) {
    return Preconditions.checkNotNull(instance.provideAndroidCalendars(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
