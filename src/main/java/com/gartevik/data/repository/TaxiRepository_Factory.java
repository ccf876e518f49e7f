/*
 * Builds TaxiRepository instances from a database-helper provider and a tools-service provider.
 * The static create keeps both providers, and newInstance builds one from values already in hand.
 */
package com.gartevik.data.repository;

import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.network.ToolsService;

import javax.inject.Provider;

public final class TaxiRepository_Factory implements Provider<TaxiRepository> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<ToolsService> toolsServiceProvider;

  public TaxiRepository_Factory(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<ToolsService> toolsServiceProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.toolsServiceProvider = toolsServiceProvider;
  }

  @Override
  public TaxiRepository get() {
    // Queries each provider on every call and returns a fresh repository. The values are shared
    // only if the providers return the same objects.
    return newInstance(databaseHelperProvider.get(), toolsServiceProvider.get());
  }

  public static TaxiRepository_Factory create(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<ToolsService> toolsServiceProvider) {
    return new TaxiRepository_Factory(databaseHelperProvider, toolsServiceProvider);
  }

  public static TaxiRepository newInstance(DatabaseHelper databaseHelper, ToolsService toolsService) {
    return new TaxiRepository(databaseHelper, toolsService);
  }
}
