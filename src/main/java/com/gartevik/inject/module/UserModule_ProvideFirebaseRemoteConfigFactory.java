/*
 * Provider with no dependencies for FirebaseRemoteConfigProvider: get() has UserModule build a
 * FirebaseRemoteConfigProviderImpl through the static helper, which throws instead of returning
 * null.
 */
package com.gartevik.inject.module;

import com.gartevik.remoteconfig.FirebaseRemoteConfigProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideFirebaseRemoteConfigFactory
    implements Provider<FirebaseRemoteConfigProvider> {
  private final UserModule module;

  public UserModule_ProvideFirebaseRemoteConfigFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfigProvider get() {
    return provideFirebaseRemoteConfig(module);
  }

  public static UserModule_ProvideFirebaseRemoteConfigFactory create(UserModule module) {
    return new UserModule_ProvideFirebaseRemoteConfigFactory(module);
  }

  /**
   * Each call reaches the module, which constructs a new implementation object, because the
   * binding is unscoped.
   */
  public static FirebaseRemoteConfigProvider provideFirebaseRemoteConfig(UserModule instance) {
    return Preconditions.checkNotNull(instance.provideFirebaseRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
