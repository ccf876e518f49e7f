/*
 * Builds AirHelpRepository instances from a database-helper provider and a tools-service provider.
 * The static newInstance builds one from values already in hand.
 */
package com.gartevik.data.repository;

import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.network.ToolsService;

import javax.inject.Provider;

public final class AirHelpRepository_Factory implements Provider<AirHelpRepository> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<ToolsService> toolsServiceProvider;

  public AirHelpRepository_Factory(Provider<DatabaseHelper> databaseHelperProvider,
      Provider<ToolsService> toolsServiceProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.toolsServiceProvider = toolsServiceProvider;
  }

  @Override
  public AirHelpRepository get() {
    // Asks each provider for a value on every call and returns a new repository. Whether the
    // helper and the service are shared between repositories depends on the providers passed in.
    return newInstance(
        databaseHelperProvider.get(),
        toolsServiceProvider.get());
  }

  public static AirHelpRepository_Factory create(Provider<DatabaseHelper> databaseHelperProvider,
      Provider<ToolsService> toolsServiceProvider) {
    return new AirHelpRepository_Factory(databaseHelperProvider, toolsServiceProvider);
  }

  public static AirHelpRepository newInstance(DatabaseHelper databaseHelper, ToolsService toolsService) {
    return new AirHelpRepository(databaseHelper, toolsService);
  }
}
