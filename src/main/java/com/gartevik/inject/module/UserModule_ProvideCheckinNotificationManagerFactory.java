/*
 * Supplies a TripNotificationManager by delegating to
 * UserModule.provideCheckinNotificationManager. get() pulls an AlarmSetter, a TripsRepository and
 * a DatabaseHelper from their providers. The static helper then calls the module and refuses a
 * null result. The factory is named after the module method, while the type it produces is
 * TripNotificationManager. No result is cached here.
 */
package com.gartevik.inject.module;

import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.notifications.local.AlarmSetter;
import com.gartevik.notifications.local.TripNotificationManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideCheckinNotificationManagerFactory
    implements Provider<TripNotificationManager> {
  private final UserModule module;

  private final Provider<AlarmSetter> alarmSetterProvider;

  private final Provider<TripsRepository> tripsRepoProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public UserModule_ProvideCheckinNotificationManagerFactory(UserModule module,
      Provider<AlarmSetter> alarmSetterProvider, Provider<TripsRepository> tripsRepoProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.alarmSetterProvider = alarmSetterProvider;
    this.tripsRepoProvider = tripsRepoProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public TripNotificationManager get() {
    // All three dependencies are resolved before the module is called, so an exception from any
    // provider stops construction before the module method runs.
    return provideCheckinNotificationManager(module, alarmSetterProvider.get(), tripsRepoProvider.get(), databaseHelperProvider.get());
  }

  public static UserModule_ProvideCheckinNotificationManagerFactory create(UserModule module,
      Provider<AlarmSetter> alarmSetterProvider, Provider<TripsRepository> tripsRepoProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new UserModule_ProvideCheckinNotificationManagerFactory(module, alarmSetterProvider, tripsRepoProvider, databaseHelperProvider);
  }

  public static TripNotificationManager provideCheckinNotificationManager(UserModule instance,
      AlarmSetter alarmSetter, TripsRepository tripsRepo, DatabaseHelper databaseHelper) {
    // Rejects a null manager from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCheckinNotificationManager(alarmSetter, tripsRepo, databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
