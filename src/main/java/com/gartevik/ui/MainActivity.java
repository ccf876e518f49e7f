/*
 * Every way into the main screen goes through an intent: the static start methods put a trip to
 * import, a deep link or push data into it, and onCreateInSession reads that intent once, on a
 * fresh start only, to set up the MainNavigator. The MainScreenPresenter comes from a loader so
 * that it outlives configuration changes. It is attached while the activity is resumed and answers
 * through the MainScreenView methods. Hosted fragments drive navigation, the toolbar and the
 * add-trip button through the MainHost methods, most of which delegate to the navigator. The
 * user's name survives recreation in the saved state and becomes the profile menu title.
 */
package com.gartevik.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.Events;
import com.gartevik.analytics.events.OfferPushEvent;
import com.gartevik.common.ErrorMessage;
import com.gartevik.common.StartOptionsTaxiCar;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.deeplink.TripImportInfo;
import com.gartevik.network.model.common.ParkingReco;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.notifications.MainActivityHelper;
import com.gartevik.ui.about.AboutActivity;
import com.gartevik.ui.base.BaseFragment;
import com.gartevik.ui.base.OnBackPressedListener;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.ui.lounges.LoungePassActivity;
import com.gartevik.ui.profile.ProfileActivity;
import com.gartevik.ui.settings.SettingsActivity;
import com.gartevik.ui.tripdetails.TripDetailsFragment;
import com.gartevik.util.DeeplinkUtils;
import com.gartevik.util.StringUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The main screen: hosts the trip list, trip details, taxi, lounges and activities (switched by
 * the bottom navigation through {@link MainNavigator}), the add-trip button with its menu, and the
 * menu that leads to profile, settings and about.
 */
public class MainActivity extends UserSessionActivity implements MainHost, MainScreenView {

    /**
     * Keys for intent extras and saved state; the push keys are read in handlePushExtras and must
     * match the names used wherever those intents are built.
     */
    private static final String TRIP_TO_IMPORT_KEY = "TRIP_TO_IMPORT";
    private static final String EXTERNAL_URL_KEY = "EXTERNAL_URL";
    private static final String EXTERNAL_URL_PUSH_TYPE_KEY = "EXTERNAL_URL_PUSH_TYPE";
    private static final String EXTERNAL_URL_CUSTOM_TABS_SUPPORTED_KEY = "EXTERNAL_URL_CUSTOM_TABS_SUPPORTED";
    private static final String MESSAGE_ID_KEY = "MESSAGE_ID";
    private static final String COMING_FROM_PUSH_NOTIFICATION_KEY = "COMING_FROM_PUSH_NOTIFICATION";
    private static final String USER_NAME_KEY = "USER_NAME";
    /**
     * The hash of a fixed class name gives the same id on every recreation, so the loader manager
     * finds the existing loader and its presenter again.
     */
    private static final int MAIN_SCREEN_LOADER_ID = MainScreenPresenter.class.getName().hashCode();

    /**
     * Injected as a Lazy and handed to the loader instead of being resolved here, so the presenter
     * is built only when the loader first creates it.
     */
    @Inject Lazy<MainScreenPresenter> mainScreenPresenterFactory;
    @Inject AnalyticsService analyticsService;
    @Inject UserPreferences userPreferences;

    /**
     * Null until the loader delivers it and again after onLoaderReset; each use in this class
     * checks for null first.
     */
    private MainScreenPresenter mainScreenPresenter;
    private MainNavigator navigator;
    private FloatingActionButton addTripButton;
    /**
     * Non-null only while the popup is open; the dismiss listener clears it, so closeAddTripMenu
     * can be called any number of times.
     */
    private PopupMenu addTripMenu;
    /**
     * Set by the hosted screen; while it is null, clicks in the add-trip menu are not handled.
     */
    private AddTripMenuItemClickListener addTripMenuItemClickListener;
    /**
     * Non-null exactly while the importing dialog is shown, which also keeps repeated show calls
     * from stacking dialogs.
     */
    private AlertDialog tripImportingDialog;
    /**
     * Set only when the activity is created for an intent that carries a trip to import; handed
     * to the presenter as soon as it is loaded.
     */
    private TripImportInfo tripToImport;
    /**
     * Null or empty makes the profile menu item fall back to its default title.
     */
    private String userName;

    /**
     * With clearTask true the existing task is cleared and this screen becomes its only activity;
     * with false it is pushed onto the current stack.
     */
    public static void start(Context context, boolean clearTask) {
        Intent intent = new Intent(context, MainActivity.class);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the trip list and imports the given shared trip, then shows it.
     */
    public static void start(Context context, TripImportInfo tripToImport) {
        // Read back in onCreateInSession only when there is no saved state, so recreating the
        // activity does not import the trip a second time.
        Intent intent = newClearTaskIntent(context);
        intent.putExtra(TRIP_TO_IMPORT_KEY, tripToImport);
        context.startActivity(intent);
    }

    /**
     * Opens the details of a trip already stored on the device.
     */
    public static void start(Context context, Trip trip) {
        // setFlags replaces any flags the helper set, so this always starts a fresh task.
        Intent intent = MainActivityHelper.createShowTripDetailsIntent(context, trip, null, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the screen a deep link names (cmt://taxi, cmt://parking).
     */
    public static void start(Context context, Uri uri) {
        // The URI reaches the navigator through getData; a parking link is split off in
        // onCreateInSession before init.
        Intent intent = newClearTaskIntent(context);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Neither extra is read in this class; they travel inside the intent that onCreateInSession
     * hands to navigator.init.
     */
    public static void startForTaxiPush(Context context, String parameters, String tripId) {
        Intent intent = newClearTaskIntent(context);
        intent.putExtra("taxiParameters", parameters);
        intent.putExtra("taxiTripId", tripId);
        context.startActivity(intent);
    }

    /**
     * The city code and activity address are likewise left for the navigator, which receives the
     * whole intent.
     */
    public static void startForActivityPush(Context context, Uri uri, String cityCode, String activityUrl) {
        Intent intent = newClearTaskIntent(context);
        intent.setData(uri);
        intent.putExtra("LOCATION_FROM_PUSH_NOTIF_KEY", cityCode);
        intent.putExtra("ACTIVITY_URL_FROM_PUSH_NOTIF_KEY", activityUrl);
        context.startActivity(intent);
    }

    private static Intent newClearTaskIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getUserComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreateInSession(Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);

        addTripButton = findViewById(R.id.add_trip_button);
        addTripButton.setOnClickListener(v -> openAddTripMenu());

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        // The navigator is injected before it becomes the item listener, so its dependencies are
        // in place before the first selection can reach it.
        navigator = new MainNavigator(this, bottomNavigationView);
        GarteVikApp.get(this).getUserComponent().inject(navigator);
        bottomNavigationView.setOnNavigationItemSelectedListener(navigator);

        // On recreation the navigator restores its own state and the intent is not read again, so
        // deep links, push extras and trip imports are acted on once.
        if (savedInstanceState != null) {
            navigator.readState(savedInstanceState);
            userName = savedInstanceState.getString(USER_NAME_KEY);
        } else {
            Intent intent = getIntent();
            Uri data = intent.getData();
            // The navigator gets a copy of the intent with its data cleared, so init treats it as
            // a plain launch while getIntent() still carries the link.
            if (data != null && DeeplinkUtils.isParkingDeeplink(data)) {
                // The navigator has no screen of its own for parking: the trip list is shown
                // underneath and parking opens above it.
                navigator.init(new Intent(intent).setData(null));
                navigator.navigateToParking(this);
            } else {
                navigator.init(intent);
            }

            // Null when the extra is absent; otherwise kept until the presenter has loaded.
            tripToImport = intent.getParcelableExtra(TRIP_TO_IMPORT_KEY);
            handlePushExtras(intent);
        }

        // After a configuration change initLoader reuses the existing loader and delivers its
        // presenter to onLoadFinished again instead of building a new one.
        LoaderManager.getInstance(this).initLoader(MAIN_SCREEN_LOADER_ID, null, new MainScreenLoaderCallbacks());
    }

    /**
     * A notification may carry a web address to open at once; a push origin is reported.
     */
    private void handlePushExtras(Intent intent) {
        Uri externalUrl = intent.getParcelableExtra(EXTERNAL_URL_KEY);
        String pushType = intent.getStringExtra(EXTERNAL_URL_PUSH_TYPE_KEY);

        // A click is reported when there is an external address or the explicit push flag; the
        // push type and message id may be null in the event.
        if (externalUrl != null || intent.getBooleanExtra(COMING_FROM_PUSH_NOTIFICATION_KEY, false)) {
            analyticsService.trackEvent(new OfferPushEvent(Events.PUSH_CLICKED, pushType, intent.getStringExtra(MESSAGE_ID_KEY)));
        }

        if (externalUrl != null) {
            // Custom Tabs is used only when the intent says it is supported; otherwise a plain
            // VIEW intent opens the address in whichever app handles it.
            if (intent.getBooleanExtra(EXTERNAL_URL_CUSTOM_TABS_SUPPORTED_KEY, false)) {
                new CustomTabsIntent.Builder().build().launchUrl(this, externalUrl);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, externalUrl));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches only if the loader has already delivered the presenter.
        if (mainScreenPresenter != null) {
            mainScreenPresenter.attachView(this);
        }
    }

    @Override
    protected void onPause() {
        // Detaches before super.onPause, the reverse order of the attach in onResume.
        if (mainScreenPresenter != null) {
            mainScreenPresenter.detachView(this);
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The navigator is created only in onCreateInSession, so it may still be null here.
        if (navigator != null) {
            navigator.saveState(outState);
        }
        outState.putString(USER_NAME_KEY, userName);
    }

    @Override
    protected void onDestroyInSession() {
        // Removes the popup and the importing dialog so that neither outlives this window.
        closeAddTripMenu(false);
        if (tripImportingDialog != null) {
            tripImportingDialog.dismiss();
            tripImportingDialog = null;
        }
        super.onDestroyInSession();
    }

    @Override
    public void onBackPressed() {
        if (navigator != null) {
            Fragment current = navigator.currentFragment();
            // The visible fragment gets the first chance to consume Back, then the navigator; only
            // when both decline does the default handling run.
            if (current instanceof OnBackPressedListener
                    && ((OnBackPressedListener) current).onHandleBackPress()) {
                return;
            }
            if (navigator.handleBackPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem profileItem = menu.findItem(R.id.main_menu_profile);
        if (profileItem != null) {
            // Example: first name "Ana" with no last name gives the title "Ana"; an empty or null
            // name keeps the generic profile title.
            if (StringUtils.isNotNullOrEmpty(userName)) {
                profileItem.setTitle(userName);
            } else {
                profileItem.setTitle(R.string.app_main_menu_profile);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The Up arrow goes through the same navigator back handling as the Back key, falling
            // back to the default when it declines.
            return navigator.handleBackPress() || super.onOptionsItemSelected(item);
        } else if (itemId == R.id.main_menu_profile) {
            ProfileActivity.start(this);
            return true;
        } else if (itemId == R.id.main_menu_settings) {
            SettingsActivity.Companion.start(this);
            return true;
        } else if (itemId == R.id.main_menu_about) {
            AboutActivity.start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the taxi screen once a booking has been added to a trip: opens that trip at the
     * booked transfer.
     */
    public void navigateAfterTaxiBooking(Trip trip, String bookingRefId) {
        // The start options make the opened details scroll to the item carrying the booking's
        // reference id.
        TripDetailsFragment.StartOptions startOptions = TripDetailsFragment.generateStartOptions(this, trip, null)
                .withScrollToRefId(bookingRefId);
        navigator.displayTripDetailsScreen(startOptions, null);
    }

    /**
     * An interstitial may only cover the trip list while this screen is in front.
     */
    public boolean canShowInterstitialAd() {
        // Example: on the trip details screen, or while paused or stopped, this returns false.
        return navigator != null
                && navigator.currentScreen() == MainNavigator.Screen.TRIPLIST
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    // MainHost

    @Override
    public void displayTripDetailsScreen(TripDetailsFragment.StartOptions startOptions, View sharedElement) {
        navigator.displayTripDetailsScreen(startOptions, sharedElement);
    }

    @Override
    public void showAddTripMenuButton(boolean animate) {
        // show() and hide() animate the button, while setVisibility changes it at once.
        if (animate) {
            addTripButton.show();
        } else {
            addTripButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAddTripMenuButton(boolean animate) {
        // The popup is closed first so it does not stay open over a hidden anchor.
        closeAddTripMenu(false);
        if (animate) {
            addTripButton.hide();
        } else {
            addTripButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAddTripMenuItemClickListener(AddTripMenuItemClickListener listener) {
        addTripMenuItemClickListener = listener;
    }

    @Override
    public void closeAddTripMenu(boolean animate) {
        if (addTripMenu != null) {
            addTripMenu.dismiss();
            addTripMenu = null;
        }
    }

    private void openAddTripMenu() {
        // Any earlier popup is dismissed first, so at most one add-trip menu is open.
        closeAddTripMenu(false);
        addTripMenu = new PopupMenu(this, addTripButton);
        addTripMenu.inflate(R.menu.menu_add_trip);
        addTripMenu.setOnMenuItemClickListener(item -> {
            // The listener is read at click time, so one replaced while the menu is open is the
            // one called.
            AddTripMenuItemClickListener listener = addTripMenuItemClickListener;
            if (listener == null) {
                return false;
            }
            if (item.getItemId() == R.id.add_trip_by_reservation_number) {
                listener.onAddTripByReservationNumberClicked();
                return true;
            } else if (item.getItemId() == R.id.add_trip_create) {
                listener.onCreateTripClicked();
                return true;
            }
            return false;
        });
        // Clears the field however the popup is closed, whether by a click, outside touch or
        // dismiss().
        addTripMenu.setOnDismissListener(menu -> addTripMenu = null);
        addTripMenu.show();
    }

    @Override
    public void showHomeAsUp(boolean animate) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setupToolbarForTripDetails(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        showHomeAsUp(false);
    }

    @Override
    public void setupToolbarForFragment(Toolbar toolbar, Fragment fragment) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            // Only a BaseFragment can supply a title resource; 0 leaves the current title in
            // place.
            int title = fragment instanceof BaseFragment ? ((BaseFragment) fragment).getActionBarTitle() : 0;
            if (title != 0) {
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    public void navigateToTriplistAfterTripDeleted() {
        navigator.navigateToTriplistAfterTripDeleted();
    }

    @Override
    public void navigateToTriplistAfterTripUngrouped() {
        navigator.navigateToTriplistAfterTripUngrouped();
    }

    @Override
    public void navigateToTriplistFromTripDetails() {
        navigator.navigateToTriplistFromTripDetails();
    }

    @Override
    public void refreshTriplistAfterMultipaxPNRRemoval() {
        navigator.refreshTriplistAfterMultipaxPNRRemoval();
    }

    @Override
    public void navigateToActivitiesWithReco(String relativeUrl, String locationInfo) {
        navigator.navigateToActivitiesWithReco(relativeUrl, locationInfo);
    }

    @Override
    public void navigateToParkingWithReco(ParkingReco recommendation, Context context) {
        navigator.navigateToParking(context);
    }

    @Override
    public void navigateToLoungesWithReco(String parameters) {
        // Lounges open as a separate activity rather than as a navigator screen.
        LoungePassActivity.start(this, parameters, false);
    }

    @Override
    public void navigateToTaxiWithReco(String data, String tripId, StartOptionsTaxiCar.TouchPoint touchPoint) {
        navigator.navigateToTaxiWithReco(data, tripId, touchPoint);
    }

    // MainScreenView

    @Override
    public void showCurrentUserInformation(UserInfo userInfo) {
        // Missing names become empty strings and trim drops the stray space: first "Ana" with last
        // null gives "Ana", and both null give "".
        String firstName = userInfo.getFirstName() != null ? userInfo.getFirstName() : "";
        String lastName = userInfo.getLastName() != null ? userInfo.getLastName() : "";
        userName = (firstName + " " + lastName).trim();
        // Rebuilds the options menu so that onPrepareOptionsMenu shows the new name.
        invalidateOptionsMenu();
    }

    @Override
    public void openImportedTrip(Trip trip) {
        navigator.displayTripDetailsScreen(TripDetailsFragment.generateStartOptions(this, trip, null), null);
    }

    @Override
    public void showTripImportingDialog(boolean visible) {
        if (visible) {
            // A second call with true while the dialog is open does nothing.
            if (tripImportingDialog == null) {
                // Not cancelable, so only showTripImportingDialog(false) or onDestroyInSession
                // removes it.
                tripImportingDialog = new AlertDialog.Builder(this)
                        .setView(R.layout.app_dialog_trip_importing)
                        .setCancelable(false)
                        .show();
            }
        } else if (tripImportingDialog != null) {
            tripImportingDialog.dismiss();
            tripImportingDialog = null;
        }
    }

    @Override
    public void showTripImportError(ErrorMessage error) {
        showErrorPanel(error);
    }

    /**
     * Keeps the main screen presenter across configuration changes.
     */
    private final class MainScreenLoaderCallbacks implements LoaderManager.LoaderCallbacks<MainScreenPresenter> {
        @NonNull
        @Override
        public Loader<MainScreenPresenter> onCreateLoader(int id, @Nullable Bundle args) {
            // Called only when no loader with this id exists yet; the Lazy factory is handed on
            // unresolved.
            return new PresenterLoaderV4<>(MainActivity.this, mainScreenPresenterFactory);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<MainScreenPresenter> loader, MainScreenPresenter presenter) {
            mainScreenPresenter = presenter;
            // The field is cleared after handing it over, so a later delivery of the same
            // presenter does not import the trip again.
            if (tripToImport != null) {
                presenter.importTrip(tripToImport);
                tripToImport = null;
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<MainScreenPresenter> loader) {
            // The presenter is destroyed and dropped, so onResume and onPause stop using it.
            if (mainScreenPresenter != null) {
                mainScreenPresenter.onDestroy();
                mainScreenPresenter = null;
            }
        }
    }
}
