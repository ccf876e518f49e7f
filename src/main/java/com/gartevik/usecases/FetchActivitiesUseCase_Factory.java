/*
 * Provides FetchActivitiesUseCase instances by reading an ActivityRepository from the held
 * provider on each get() and passing it to the constructor through newInstance. Nothing is cached,
 * so every call builds a new use case; create only wraps the constructor.
 */
package com.gartevik.usecases;

import com.gartevik.data.repository.mla.ActivityRepository;

import javax.inject.Provider;

public final class FetchActivitiesUseCase_Factory
    implements Provider<FetchActivitiesUseCase> {
  private final Provider<ActivityRepository> activityRepositoryProvider;

  public FetchActivitiesUseCase_Factory(
      Provider<ActivityRepository> activityRepositoryProvider) {
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public FetchActivitiesUseCase get() {
    return newInstance(activityRepositoryProvider.get());
  }

  public static FetchActivitiesUseCase_Factory create(
      Provider<ActivityRepository> activityRepositoryProvider) {
    return new FetchActivitiesUseCase_Factory(activityRepositoryProvider);
  }

  public static FetchActivitiesUseCase newInstance(
      ActivityRepository activityRepository) {
    return new FetchActivitiesUseCase(activityRepository);
  }
}
