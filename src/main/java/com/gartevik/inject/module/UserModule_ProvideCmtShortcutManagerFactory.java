/*
 * Provides the CmtShortcutManager binding. On each get(), it passes a Context and a
 * TripsRepository, taken from their providers, to UserModule.provideCmtShortcutManager through a
 * static helper that rejects null. The module's platform-version check, not this class, decides
 * which implementation comes back.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.appshortcuts.CmtShortcutManager;
import com.gartevik.data.repository.TripsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideCmtShortcutManagerFactory
    implements Provider<CmtShortcutManager> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TripsRepository> tripsRepositoryProvider;

  public UserModule_ProvideCmtShortcutManagerFactory(UserModule module,
      Provider<Context> contextProvider, Provider<TripsRepository> tripsRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tripsRepositoryProvider = tripsRepositoryProvider;
  }

  @Override
  public CmtShortcutManager get() {
    // Both providers are called even when the module ends up returning the fake implementation,
    // whose constructor takes neither value.
    return provideCmtShortcutManager(module, contextProvider.get(), tripsRepositoryProvider.get());
  }

  public static UserModule_ProvideCmtShortcutManagerFactory create(UserModule module,
      Provider<Context> contextProvider, Provider<TripsRepository> tripsRepositoryProvider) {
    return new UserModule_ProvideCmtShortcutManagerFactory(module, contextProvider, tripsRepositoryProvider);
  }

  public static CmtShortcutManager provideCmtShortcutManager(UserModule instance, Context context,
      TripsRepository tripsRepository) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCmtShortcutManager(context, tripsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
