/*
 * Builds ExchangeRatesRepository instances from a tools-service provider and a database-helper
 * provider. The static create wraps the two providers, and newInstance builds one from ready
 * values.
 */
package com.gartevik.data.repository;

import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.network.ToolsService;

import javax.inject.Provider;

public final class ExchangeRatesRepository_Factory implements Provider<ExchangeRatesRepository> {
  private final Provider<ToolsService> toolsServiceProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public ExchangeRatesRepository_Factory(
      Provider<ToolsService> toolsServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.toolsServiceProvider = toolsServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public ExchangeRatesRepository get() {
    // Both providers are queried on every call and a fresh repository is returned. The arguments
    // follow the constructor's order: tools service first, then database helper.
    return newInstance(toolsServiceProvider.get(), databaseHelperProvider.get());
  }

  public static ExchangeRatesRepository_Factory create(
      Provider<ToolsService> toolsServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new ExchangeRatesRepository_Factory(toolsServiceProvider, databaseHelperProvider);
  }

  public static ExchangeRatesRepository newInstance(ToolsService toolsService, DatabaseHelper databaseHelper) {
    return new ExchangeRatesRepository(toolsService, databaseHelper);
  }
}
