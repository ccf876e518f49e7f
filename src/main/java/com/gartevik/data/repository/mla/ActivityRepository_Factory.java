/*
 * Builds ActivityRepository instances for dependency injection. get() resolves a DatabaseHelper
 * and a ToolsService from the two stored providers on each call and hands them to newInstance,
 * which calls the repository constructor directly. create() only wraps the providers, so nothing
 * is resolved until get() runs.
 */
package com.gartevik.data.repository.mla;

import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.network.ToolsService;

import javax.inject.Provider;

public final class ActivityRepository_Factory implements Provider<ActivityRepository> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<ToolsService> toolsServiceProvider;

  public ActivityRepository_Factory(Provider<DatabaseHelper> databaseHelperProvider,
      Provider<ToolsService> toolsServiceProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.toolsServiceProvider = toolsServiceProvider;
  }

  @Override
  public ActivityRepository get() {
    // Dependencies are resolved here rather than in the constructor, so each call asks both
    // providers again.
    return newInstance(databaseHelperProvider.get(), toolsServiceProvider.get());
  }

  public static ActivityRepository_Factory create(
      Provider<DatabaseHelper> databaseHelperProvider, Provider<ToolsService> toolsServiceProvider) {
    return new ActivityRepository_Factory(databaseHelperProvider, toolsServiceProvider);
  }

  public static ActivityRepository newInstance(DatabaseHelper databaseHelper,
      ToolsService toolsService) {
    return new ActivityRepository(databaseHelper, toolsService);
  }
}
