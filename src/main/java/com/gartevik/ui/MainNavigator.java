/*
 * Decides which main-screen fragment is visible and keeps the bottom navigation bar in step with
 * it. init reads the launching Intent once and picks a start screen from taxi push extras, a deep
 * link, an app shortcut or, by default, the trip list. After that, tab taps arrive through
 * onNavigationItemSelected and back presses through handleBackPress. Tab screens stay in the
 * FragmentManager and are swapped by hiding and showing them in displayFragment, while trip
 * details replaces the main container and adds a back-stack entry. screenState and the cached
 * fragment fields are the state every path reads and updates, and saveState and readState carry it
 * across recreation.
 */
package com.gartevik.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gartevik.R;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.ShortcutEvent;
import com.gartevik.appshortcuts.CmtShortcutManager;
import com.gartevik.common.StartOptionsTaxiCar;
import com.gartevik.common.SuppressFBWarnings;
import com.gartevik.ui.activities.ActivitiesFragment;
import com.gartevik.ui.loungestabbar.LoungeFragment;
import com.gartevik.ui.parkvia.ParkviaActivity;
import com.gartevik.ui.taxi.TaxiFragment;
import com.gartevik.ui.tripdetails.TripDetailsFragment;
import com.gartevik.ui.triplist.TriplistFragment;
import com.gartevik.util.DeeplinkUtils;
import com.gartevik.util.StringUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Class which handles all the UI navigation on the main screen
 */

@SuppressWarnings("FieldCanBeLocal")
public class MainNavigator implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Boolean intent extras (this key and the next three) each send init to one shortcut target.
     * The three string keys after them carry the trip that the open-trip shortcut shows.
     */
    public static final String NAVIGATE_TO_OPEN_TRIP_FROM_SHORTCUT_KEY = "navigate_to_open_trip";
    public static final String NAVIGATE_TO_TAXI_FROM_SHORTCUT_KEY = "navigate_to_taxi";
    public static final String NAVIGATE_TO_ADD_TRIP_FROM_SHORTCUT_KEY = "navigate_to_add_trip";
    public static final String NAVIGATE_TO_ACTIVITIES_FROM_SHORTCUT_KEY = "navigate_to_activities";
    public static final String TRIP_ID_FROM_SHORTCUT_KEY = "tripId_shortcuts";
    public static final String IMAGE_URI_FROM_SHORTCUT_KEY = "imageUri_shortcuts";
    public static final String TRIP_TITLE_FROM_SHORTCUT_KEY = "tripTitle_shortcuts";
    /**
     * Bundle key under which only the current Screen's name is saved.
     */
    private static final String STATE_KEY = "MAIN_NAVIGATOR_STATE";
    /**
     * Name of the back-stack entry added when trip details is pushed; handleBackPress pops it.
     */
    private static final String TRIP_DETAILS_BACKSTACK_TAG = "TRIP_DETAILS";

    /**
     * Each tag is the fragment class's simple name and is also the tag the fragment is added under
     * in the FragmentManager, so currentFragment and readState can find the fragment again by
     * screen.
     */
    public enum Screen {
        TRIPLIST(TriplistFragment.class.getSimpleName()),
        TRIP_DETAILS(TripDetailsFragment.class.getSimpleName()),
        TAXI(TaxiFragment.class.getSimpleName()),
        LOUNGE(LoungeFragment.class.getSimpleName()),
        ACTIVITIES(ActivitiesFragment.class.getSimpleName());

        public final String tag;

        Screen(String tag) {
            this.tag = tag;
        }

        /**
         * Returns the same string a Screen's tag holds for that fragment's class. For example, a
         * TaxiFragment yields TAXI's tag.
         */
        static String tagFromFragment(Fragment fragment)
        {
            return fragment.getClass().getSimpleName();
        }
    }

    private final MainActivity activity;
    private final FragmentManager fm;
    /**
     * The screen the navigator treats as visible. currentFragment looks up the fragment by this
     * screen's tag, so the value must change whenever a screen is shown or popped.
     */
    private Screen screenState;
    private final BottomNavigationView bottomNavigationView;

    /**
     * Cached fragment instances, null until first shown, cleared on removal, or re-resolved by
     * readState. A non-null field is reused as it is, so later start options are ignored unless
     * the field is cleared first.
     */
    private TriplistFragment triplistFragment;
    private TripDetailsFragment tripDetailsFragment;
    private TaxiFragment taxiFragment;
    private LoungeFragment loungeFragment;
    private ActivitiesFragment activitiesFragment;

    /**
     * Set by MainNavigator_MembersInjector. init's shortcut branches call the tracking methods
     * that use both fields, so injection has to happen before init.
     */
    @Inject AnalyticsService analyticsService;
    @Inject CmtShortcutManager cmtShortcutManager;

    MainNavigator(MainActivity activity, BottomNavigationView bottomNavigationView)
    {
        // Starts on the trip list to match the default tab, until init or readState changes it.
        screenState = Screen.TRIPLIST;
        this.activity = activity;
        fm = activity.getSupportFragmentManager();
        this.bottomNavigationView = bottomNavigationView;
    }

    /**
     * Method to make navigator aware of the intent with which the main screen has been opened
     */
    public void init(Intent intent)
    {
        // Only the first matching branch runs, in this order: taxi push extras, a data URI deep
        // link, the three shortcut flags, then the default. Only the default branch builds the
        // trip list; the other branches show their target screen on its own.
        if (intent.getStringExtra("taxiParameters") != null &&
                intent.getStringExtra("taxiTripId") != null)
        {
            initForTaxiPush(intent.getStringExtra("taxiParameters"),
                    intent.getStringExtra("taxiTripId"));
        }
        else if(intent.getData() != null)
        {
            Uri intentUri = intent.getData();
            // A data URI that is neither a taxi nor an activities deep link matches nothing here,
            // so no screen is shown.
            if (DeeplinkUtils.isTaxiDeeplink(intentUri)) {
                displayTaxiScreen(new StartOptionsTaxiCar(StartOptionsTaxiCar.TouchPoint.CMT_TAXI_RECO_PUSH, null, null));
            }
            else if (DeeplinkUtils.isActivitiesDeeplink(intentUri)) {
                // The activities deep link takes its parameters from extras, not from the URI, and
                // either extra may be null.
                String locationInfo = intent.getStringExtra("LOCATION_FROM_PUSH_NOTIF_KEY");
                String relativeUrl = intent.getStringExtra("ACTIVITY_URL_FROM_PUSH_NOTIF_KEY");
                displayActivitiesScreen(relativeUrl, locationInfo);
            }
        }
        else if (intent.getBooleanExtra(NAVIGATE_TO_ADD_TRIP_FROM_SHORTCUT_KEY, false)) {
            trackAddTripOpenedFromShortcut();
            displayAddTripFromShortcut();
        }
        else if (intent.getBooleanExtra(NAVIGATE_TO_TAXI_FROM_SHORTCUT_KEY, false)) {
            trackTaxiOpenedFromShortcut();
            displayTaxiScreen(new StartOptionsTaxiCar(StartOptionsTaxiCar.TouchPoint.CMT_TAXI_APP_SHORTCUT, null, null));
        }
        else if (intent.getBooleanExtra(NAVIGATE_TO_ACTIVITIES_FROM_SHORTCUT_KEY, false)) {
            trackActivitiesOpenedFromShortcut();
            displayActivitiesScreen(null, null);
        }
        else {
            initFromScratch();

            // Trip details is opened only on top of the trip list just shown, so back returns to
            // the list.
            boolean alsoOpenTripDetails = intent.getBooleanExtra("FORWARD_TO_TRIP_DETAILS", false);

            if (alsoOpenTripDetails)
            {
                if (intent.getBooleanExtra(NAVIGATE_TO_OPEN_TRIP_FROM_SHORTCUT_KEY, false))
                {
                    // navigate to open trip with existing id
                    trackTripOpenedFromShortcut();
                    String imageUri = intent.getStringExtra(IMAGE_URI_FROM_SHORTCUT_KEY);
                    String tripId = intent.getStringExtra(TRIP_ID_FROM_SHORTCUT_KEY);
                    String tripTitle = intent.getStringExtra(TRIP_TITLE_FROM_SHORTCUT_KEY);
                    // All three shortcut extras are required. If any is missing, the shortcut is
                    // still tracked but only the trip list is shown.
                    if (imageUri != null && tripId != null && tripTitle != null)
                    {
                        TripDetailsFragment.StartOptions startOptions = TripDetailsFragment.generateStartOptions(tripId, tripTitle, imageUri, null);
                        displayTripDetailsScreen(startOptions, null);
                    }
                }
                else {
                    // The start options arrive ready-made as a Parcelable. If the extra is
                    // missing, null is passed on to TripDetailsFragment.
                    TripDetailsFragment.StartOptions startOptions = intent.getParcelableExtra("TRIP_DETAILS_START_OPTIONS");

                    displayTripDetailsScreen(startOptions, null);
                }
            }
        }
    }

    /**
     * Looked up in the FragmentManager by the current screen's tag, so it is null if that fragment
     * was never added or has been removed.
     */
    Fragment currentFragment()
    {
        return fm.findFragmentByTag(screenState.tag);
    }

    Screen currentScreen()
    {
        return screenState;
    }

    /**
     * Expects a Bundle written by saveState, because Screen.valueOf throws when the key is absent.
     * The FragmentManager restores the fragments itself, and each cached field is pointed back at
     * its restored instance by tag.
     */
    void readState(Bundle in)
    {
        screenState = Screen.valueOf(in.getString(STATE_KEY));

        if (fm.findFragmentByTag(Screen.TRIPLIST.tag) != null)
            triplistFragment = (TriplistFragment) fm.findFragmentByTag(Screen.TRIPLIST.tag);

        if (fm.findFragmentByTag(Screen.TRIP_DETAILS.tag) != null)
            tripDetailsFragment = (TripDetailsFragment) fm.findFragmentByTag(Screen.TRIP_DETAILS.tag);

        if (fm.findFragmentByTag(Screen.TAXI.tag) != null)
            taxiFragment = (TaxiFragment) fm.findFragmentByTag(Screen.TAXI.tag);

        if (fm.findFragmentByTag(Screen.LOUNGE.tag) != null)
            loungeFragment = (LoungeFragment) fm.findFragmentByTag(Screen.LOUNGE.tag);

        if (fm.findFragmentByTag(Screen.ACTIVITIES.tag) != null)
            activitiesFragment = (ActivitiesFragment) fm.findFragmentByTag(Screen.ACTIVITIES.tag);
    }

    /**
     * Refreshes only while the trip list is the current screen; on any other screen it does
     * nothing.
     */
    public void refreshTriplistAfterMultipaxPNRRemoval() {
        if (currentScreen() == Screen.TRIPLIST)
            triplistFragment.refreshTriplist();
    }

    void saveState(Bundle out)
    {
        out.putString(STATE_KEY, screenState.name());
    }

    private void initFromScratch()
    {
        displayTriplistScreen();
    }

    /**
     * Reuses an existing TaxiFragment, so startOptions take effect only when a new one is created,
     * which navigateToTaxiWithReco forces by clearing the field. The tab is checked here because
     * entry points such as init don't go through the bottom bar.
     */
    private void displayTaxiScreen(StartOptionsTaxiCar startOptions) {
        activity.hideAddTripMenuButton(false);
        if (taxiFragment == null)
            taxiFragment = TaxiFragment.newInstance(startOptions);
        displayFragment(taxiFragment, Screen.TAXI.tag, false);
        screenState = Screen.TAXI;
        bottomNavigationView.getMenu().findItem(R.id.taxi).setChecked(true);
    }

    private void displayLoungeScreen()
    {
        activity.hideAddTripMenuButton(false);
        if (loungeFragment == null)
            loungeFragment = new LoungeFragment();
        displayFragment(loungeFragment, Screen.LOUNGE.tag, false);
        screenState = Screen.LOUNGE;
        bottomNavigationView.getMenu().findItem(R.id.lounge).setChecked(true);
    }

    /**
     * As with taxi, relativeUrl and locationInfo reach only a newly created fragment.
     */
    private void displayActivitiesScreen(String relativeUrl, String locationInfo)
    {
        activity.hideAddTripMenuButton(false);
        if (activitiesFragment == null)
            activitiesFragment = ActivitiesFragment.newInstance(relativeUrl, locationInfo);
        displayFragment(activitiesFragment, Screen.ACTIVITIES.tag, false);
        screenState = Screen.ACTIVITIES;
        bottomNavigationView.getMenu().findItem(R.id.activities).setChecked(true);
    }

    /**
     * The add-trip argument is set only when the trip list is created here. An existing trip list
     * is shown without it, and no tab is checked.
     */
    private void displayAddTripFromShortcut() {
        if (triplistFragment == null) {
            triplistFragment = new TriplistFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(MainNavigator.NAVIGATE_TO_ADD_TRIP_FROM_SHORTCUT_KEY, true);
            triplistFragment.setArguments(bundle);
        }
        displayFragment(triplistFragment, Screen.TRIPLIST.tag, true);
        screenState = Screen.TRIPLIST;
    }

    private void displayTriplistScreen()
    {
        if (triplistFragment == null)
            triplistFragment = new TriplistFragment();
        // The trip list is the only tab screen placed in the main container, which is the same
        // container trip details replaces.
        displayFragment(triplistFragment, Screen.TRIPLIST.tag, true);
        screenState = Screen.TRIPLIST;
    }

    /**
     * Display trip details based on screen opening source and a trip passed as parameter
     *
     */
    void displayTripDetailsScreen(TripDetailsFragment.StartOptions startOptions, View transitionSharedView) {
        // Changing the selected item goes through the bottom bar's selection listener. If this
        // navigator is that listener, onNavigationItemSelected runs resetToRootView before trip
        // details is set up.
        if (bottomNavigationView.getSelectedItemId() != R.id.triplist)
            bottomNavigationView.setSelectedItemId(R.id.triplist);

        if(tripDetailsFragment == null) {
            tripDetailsFragment = TripDetailsFragment.newInstance(startOptions);

            FragmentTransaction transaction = fm.beginTransaction();
            // When a shared view is given, it animates into the new screen under its transition
            // name.
            if(transitionSharedView != null) {
                transaction.addSharedElement(transitionSharedView, transitionSharedView.getTransitionName());
            }
            if(triplistFragment != null)
                triplistFragment.setUserVisibleHint(false);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            // Enter and exit get no animation resource; the two slide animations are used only
            // when this entry is popped.
            transaction.setCustomAnimations(0, 0, R.anim.slide_in_left, R.anim.slide_out_right);
            // Using replace plus a named back-stack entry lets handleBackPress bring the trip list
            // back with a single popBackStack.
            transaction.replace(R.id.fragment_main, tripDetailsFragment, Screen.TRIP_DETAILS.tag);
            transaction.addToBackStack(TRIP_DETAILS_BACKSTACK_TAG);
            transaction.commit();

            if(triplistFragment != null)
                triplistFragment.setUserVisibleHint(false);
            activity.hideAddTripMenuButton(false);
        }
        else {
            try {
                // An attached fragment switches to the new trip in place.
                if (tripDetailsFragment.isAdded()) {
                    tripDetailsFragment.showTrip(startOptions);
                } else {
                    // A detached fragment is thrown away: its entry is popped synchronously, it is
                    // removed at once, state is reset, and the method runs again. With the field
                    // now null, the second call takes the creation branch, so it recurses only
                    // once.
                    if (fm.getBackStackEntryCount() != 0)
                        fm.popBackStackImmediate();

                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(tripDetailsFragment);
                    transaction.commitNowAllowingStateLoss();
                    tripDetailsFragment = null;
                    screenState = Screen.TRIPLIST;
                    displayTripDetailsScreen(startOptions, transitionSharedView);
                    return;
                }
            }
            catch (NullPointerException e)
            {
                // Rethrows with the fragment's lifecycle flags and the previous screen attached,
                // so the failure can be diagnosed.
                throw new RuntimeException("Crash while showing trip in trip details screen, " +
                        "isAdded=" + tripDetailsFragment.isAdded() + ", " +
                        "isVisible=" + tripDetailsFragment.isVisible() + ", " +
                        "isResumed=" + tripDetailsFragment.isResumed() + ", " +
                        "screen before=" + screenState, e);
            }
        }
        // Reached by the creation path and the in-place path; the recreate path already set this
        // in its recursive call and returned.
        screenState = Screen.TRIP_DETAILS;
    }

    /**
     * Queues a notice on the trip list before going back so the list can show it once visible.
     * This needs triplistFragment to be non-null.
     */
    void navigateToTriplistAfterTripDeleted() {
        triplistFragment.addShowTripDeletedTask();
        navigateToTriplistFromTripDetails();
    }

    void navigateToTriplistAfterTripUngrouped() {
        triplistFragment.addShowTripUngroupedTask();
        navigateToTriplistFromTripDetails();
    }

    /**
     * Reuses the back-press logic, which pops trip details only when it is the current screen, a
     * back-stack entry exists and state is not yet saved.
     */
    void navigateToTriplistFromTripDetails() {
        handleBackPress();
    }

    /**
     * Shows a tab screen by hiding the current one and showing the new one in one transaction, so
     * hidden fragments keep their state. displayInMainContainer chooses the main or the secondary
     * container, and only matters the first time the fragment is added.
     */
    private void displayFragment(Fragment newFragment, String tag, boolean displayInMainContainer)
    {
        // Committing after onSaveInstanceState would throw, so the call is dropped with a warning.
        if (fm.isStateSaved()) {
            Timber.w("Ignoring displayFragment call, because it happened after onSaveInstanceState");
            return;
        }

        if (StringUtils.isNullOrEmpty(tag)){
            throw new IllegalArgumentException(
                    "Please provide tag for the fragment to display, it is needed for look-up later");
        }

        // Trip details needs replace and a back-stack entry, which displayTripDetailsScreen
        // handles.
        if (newFragment instanceof TripDetailsFragment) {
            throw new IllegalArgumentException(
                    "This method is not supposed to be used for showing trip details");
        }

        FragmentTransaction transaction = fm.beginTransaction();

        Fragment oldFragment = currentFragment();

        // Showing the fragment that is already current does nothing; the transaction begun above
        // is never committed.
        if (oldFragment == newFragment)
            return;

        if (oldFragment != null) {
            oldFragment.setUserVisibleHint(false);
            transaction.hide(oldFragment);
        }

        // Adds the fragment only when its tag isn't already bound to this instance, as on the
        // first visit. Later calls just show it.
        Fragment existing = fm.findFragmentByTag(tag);
        if (existing != newFragment)
            transaction.add(displayInMainContainer ?
                    R.id.fragment_main : R.id.fragment_secondary, newFragment, tag);

        transaction.show(newFragment);
        newFragment.setUserVisibleHint(true);
        transaction.commit();
    }

    /**
     * Returns true when the back press was handled here. On TAXI, LOUNGE or ACTIVITIES it selects
     * the trip list tab and returns true. On TRIPLIST it returns false so the activity handles
     * back. On TRIP_DETAILS it pops to the list, or returns false if the stack is empty or state
     * is saved.
     */
    @SuppressFBWarnings("NP_NULL_ON_SOME_PATH")
    boolean handleBackPress()
    {
        // check whether trip details is showing to pop it from the backstack
        if (fm.getBackStackEntryCount() != 0 &&
                screenState == Screen.TRIP_DETAILS && !fm.isStateSaved()) {
            // screenState changes before the pop so that currentFragment already resolves to the
            // trip list. Clearing the detail field makes the next open create a new fragment.
            screenState = Screen.TRIPLIST;
            tripDetailsFragment.setUserVisibleHint(false);
            fm.popBackStack();
            triplistFragment.setUserVisibleHint(true);
            tripDetailsFragment = null;
            return true;
        }
        else if (screenState == Screen.TRIPLIST || screenState == Screen.TRIP_DETAILS)
        {
            // in case home is showing, we can't handle back, so returning false
            return false;
        }
        else {
            // Selecting the trip list tab hands the switch to the bottom bar's selection listener.
            bottomNavigationView.setSelectedItemId(R.id.triplist);
        }

        return true;
    }

    /**
     * Handles the trip list tab. If a trip details fragment is still held, it is brought back over
     * the current tab screen instead of the list; otherwise the trip list is shown. Once state is
     * saved, the call is skipped with a warning.
     */
    @SuppressFBWarnings("NP_NULL_ON_SOME_PATH")
    private void resetToRootView() {
        // Navigate to trip list view
        if (fm.isStateSaved()) {
            Timber.w("Reset to root view is called after onSaveInstanceState, ignoring it");
            return;
        }

        if(tripDetailsFragment != null) {

            Fragment currentFragment = currentFragment();

            // If the current screen's fragment can't be found, nothing is changed.
            if (currentFragment != null) {
                currentFragment.setUserVisibleHint(false);
                tripDetailsFragment.setUserVisibleHint(true);

                FragmentTransaction transaction = fm.beginTransaction();
                transaction.hide(currentFragment);
                transaction.show(tripDetailsFragment);
                transaction.commit();

                screenState = Screen.TRIP_DETAILS;
            }
        }
        else{
            displayTriplistScreen();
        }
    }

    /**
     * Returning true marks the tapped item as selected, and an unknown id throws. Every tab except
     * taxi also drops the taxi fragment, after the new screen is shown, when that fragment allows
     * it.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.activities:
                displayActivitiesScreen(null, null);
                dismissTaxiScreenIfPossible();
                break;
            case R.id.lounge:
                displayLoungeScreen();
                dismissTaxiScreenIfPossible();
                break;
            case R.id.taxi:
                displayTaxiScreen(new StartOptionsTaxiCar(StartOptionsTaxiCar.TouchPoint.CMT_TAXI_TABBAR, null, null));
                break;
            case R.id.triplist:
                resetToRootView();
                dismissTaxiScreenIfPossible();
                break;
            default:
                throw new IllegalArgumentException("Unknown bottom nav menu item id to handle");
        }

        return true;
    }

    /**
     * Removes the taxi fragment only when it is attached and reports it can be dismissed. Clearing
     * the field makes the next taxi visit build a fresh fragment with new start options.
     */
    private void dismissTaxiScreenIfPossible()
    {
        if (taxiFragment != null) {
            if (taxiFragment.canBeDismissed() && taxiFragment.isAdded()) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(taxiFragment);
                transaction.commit();

                taxiFragment = null;
            }
        }
    }

    private void initForTaxiPush(String data, String tripId) {
       navigateToTaxiWithReco(data, tripId, StartOptionsTaxiCar.TouchPoint.CMT_TAXI_RECO_PUSH);
    }

    /**
     * Removing the old fragment synchronously means the taxi tag no longer resolves to it when
     * displayTaxiScreen runs. A new fragment is then built with data and tripId.
     */
    void navigateToTaxiWithReco(String data, String tripId, StartOptionsTaxiCar.TouchPoint touchPoint) {
        // Show a completely new fragment with the new data, even if TaxiFragment is already showing
        if (taxiFragment != null && taxiFragment.isAdded()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(taxiFragment);
            transaction.commitNowAllowingStateLoss();

            taxiFragment = null;
        }

        displayTaxiScreen(new StartOptionsTaxiCar(touchPoint, data, tripId));
        bottomNavigationView.getMenu().findItem(R.id.taxi).setChecked(true);
    }

    /**
     * Same pattern as navigateToTaxiWithReco, so the new URL and location reach a fresh
     * ActivitiesFragment.
     */
    void navigateToActivitiesWithReco(String relativeUrl, String locationInfo) {
        // Show a completely new fragment with the new data, even if ActivitiesFragment is already showing
        if (activitiesFragment != null && activitiesFragment.isAdded()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(activitiesFragment);
            transaction.commitNowAllowingStateLoss();

            activitiesFragment = null;
        }

        displayActivitiesScreen(relativeUrl, locationInfo);
    }

    /**
     * Parking opens as a separate activity rather than as a fragment in this navigator.
     */
    void navigateToParking(Context context) {
        ParkviaActivity.start(context, false);
    }

    /**
     * Each shortcut is logged as an analytics event and also reported to the shortcut manager.
     */
    private void trackAddTripOpenedFromShortcut() {
        analyticsService.trackEvent(new ShortcutEvent("add trip"));
        cmtShortcutManager.reportAddTripShortcutUsed();
    }

    private void trackTaxiOpenedFromShortcut() {
        analyticsService.trackEvent(new ShortcutEvent("transfer"));
        cmtShortcutManager.reportTaxiShortcutUsed();
    }

    private void trackActivitiesOpenedFromShortcut() {
        analyticsService.trackEvent(new ShortcutEvent("activity"));
        cmtShortcutManager.reportActivityShortcutUsed();
    }

    private void trackTripOpenedFromShortcut() {
        analyticsService.trackEvent(new ShortcutEvent("open trip"));
        cmtShortcutManager.reportOpenTripShortcutUsed();
    }
}
