/*
 * Declares the user-scoped Dagger child graph of ApplicationComponent, built from UserModule
 * through the nested Builder that ApplicationComponent exposes. A binding declared with @UserScope
 * is kept once per UserComponent instance, so building a new component yields new instances and
 * dropping the component drops them. The inject methods fill fields of screens, fragments and the
 * navigator, which can draw on both this graph and its parent. The component in turn hands out the
 * builder for FragmentComponent, the next level down.
 */
package com.gartevik.inject.component;

import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserSessionComponentsBinder;
import com.gartevik.data.repository.AirHelpRepository;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.inject.UserScope;
import com.gartevik.inject.module.UserModule;
import com.gartevik.notifications.local.AlarmSetter;
import com.gartevik.notifications.local.TripNotificationManager;
import com.gartevik.ui.MainActivity;
import com.gartevik.ui.MainNavigator;
import com.gartevik.ui.about.AboutActivity;
import com.gartevik.ui.activities.ActivitiesFragment;
import com.gartevik.ui.addtrip.AddTripActivity;
import com.gartevik.ui.boardingpass.BoardingPassActivity;
import com.gartevik.ui.carrental.CarRentalActivity;
import com.gartevik.ui.covid19.Covid19Activity;
import com.gartevik.ui.etrmgmt.EtrManagementActivity;
import com.gartevik.ui.flightcheckin.FlightCheckinActivity;
import com.gartevik.ui.lounges.LoungePassActivity;
import com.gartevik.ui.loungestabbar.LoungeFragment;
import com.gartevik.ui.parkvia.ParkviaActivity;
import com.gartevik.ui.parkvia.ParkviaFragment;
import com.gartevik.ui.profile.ProfileActivity;
import com.gartevik.ui.profile.editprofile.EditProfileActivity;
import com.gartevik.ui.seatmap.SeatMapActivity;
import com.gartevik.ui.settings.SettingsActivity;
import com.gartevik.ui.settings.notification.NotificationSettingsActivity;
import com.gartevik.ui.settings.notification.NotificationSettingsFragment;
import com.gartevik.ui.taxi.TaxiFragment;
import com.gartevik.ui.tripdetails.TripDetailsFragment;
import com.gartevik.ui.tripungroup.TripUngroupActivity;
import com.gartevik.ui.weather.WeatherActivity;

import dagger.Subcomponent;

@UserScope
@Subcomponent (
        modules = UserModule.class
)
public interface UserComponent {
    // Provision methods let code holding a UserComponent pull per-user objects directly, without
    // field injection.
    @UserScope
    DatabaseHelper databaseHelper();

    @UserScope
    AirHelpRepository airHelpRepository();

    @UserScope
    UserSessionComponentsBinder binder();

    @UserScope
    TripsRepository dataStore();

	@UserScope
	TripNotificationManager tripNotificationManager();

	@UserScope
	AlarmSetter alarmSetter();

    // Builder for the fragment-level graph; each FragmentComponent built from it can use this
    // graph's bindings as well as its own.
    FragmentComponent.Builder fragmentComponentBuilder();

    void inject(TripDetailsFragment fragment);

    void inject(TaxiFragment fragment);

	void inject(ParkviaFragment fragment);

	void inject(ParkviaActivity activity);

	void inject(LoungePassActivity activity);

	void inject(LoungeFragment fragment);

	void inject(CarRentalActivity activity);

    void inject(SeatMapActivity activity);

    void inject(AboutActivity activity);

    void inject(Covid19Activity activity);

    void inject(BoardingPassActivity activity);

    void inject(WeatherActivity target);

    void inject(NotificationSettingsFragment fragment);

    void inject(NotificationSettingsActivity target);

    void inject(ActivitiesFragment fragment);

    void inject(SettingsActivity target);

    void inject(TripUngroupActivity target);

    void inject(ProfileActivity target);

    void inject(FlightCheckinActivity activity);

    void inject(AddTripActivity activity);

    void inject(EditProfileActivity activity);

   	// Besides activities and fragments, MainNavigator is filled here, so its @Inject fields can
   	// use user-scoped bindings.
   	void inject(MainNavigator navigator);

    void inject(MainActivity activity);

	void inject(EtrManagementActivity activity);

    // Reaches UserSession through ApplicationModule; sessionModule supplies the UserModule
    // instance, and each build() returns a new component and so a fresh set of user-scoped
    // objects.
    @Subcomponent.Builder
    interface Builder {

        Builder sessionModule(UserModule module);

        UserComponent build();
    }
}
