/*
 * Supplies CmtShortcutManagerImpl instances through the javax.inject Provider interface, pulling a
 * Context and a TripsRepository from their own providers. Each get call reads both providers at
 * that moment and builds a new instance; create wraps two providers in a factory, and newInstance
 * does the same construction from plain values.
 */
package com.gartevik.appshortcuts;

import android.content.Context;

import com.gartevik.data.repository.TripsRepository;

import javax.inject.Provider;

public final class CmtShortcutManagerImpl_Factory implements Provider<CmtShortcutManagerImpl> {
  private final Provider<Context> appContextProvider;

  private final Provider<TripsRepository> tripsRepositoryProvider;

  public CmtShortcutManagerImpl_Factory(
      Provider<Context> appContextProvider, Provider<TripsRepository> tripsRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.tripsRepositoryProvider = tripsRepositoryProvider;
  }

  @Override
  public CmtShortcutManagerImpl get() {
    // Providers are read here rather than in the constructor, so each instance gets whatever they
    // supply at call time.
    return newInstance(appContextProvider.get(), tripsRepositoryProvider.get());
  }

  public static CmtShortcutManagerImpl_Factory create(
      Provider<Context> appContextProvider, Provider<TripsRepository> tripsRepositoryProvider) {
    return new CmtShortcutManagerImpl_Factory(appContextProvider, tripsRepositoryProvider);
  }

  public static CmtShortcutManagerImpl newInstance(
      Context appContext, TripsRepository tripsRepository) {
    return new CmtShortcutManagerImpl(appContext, tripsRepository);
  }
}
