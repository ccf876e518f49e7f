/*
 * Routes an incoming deep link or push-notification intent to the right screen, then closes
 * itself. onCreate injects dependencies and logs a push-click event when the intent carries the
 * push flag. It then tests the URI against a fixed order of DeeplinkUtils checks; the first match
 * picks a route method, and an unmatched URI is parsed by DeepLinkParser as a trip import. When
 * the intent lacks the data a route needs, findPushTarget looks for the nearest future or ongoing
 * local trip instead. Several routes branch on the user session: an active session opens
 * MainActivity, otherwise WelcomeActivity opens.
 */
package com.gartevik.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.util.Pair;

import com.gartevik.GarteVikApp;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.OfferPushEvent;
import com.gartevik.common.StartOptionsTaxiCar;
import com.gartevik.common.TripComparator;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.model.common.ActivityReco;
import com.gartevik.network.model.common.Reco;
import com.gartevik.network.model.common.TaxiReco;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.MainActivity;
import com.gartevik.ui.carrental.CarRentalActivity;
import com.gartevik.ui.covid19.Covid19Activity;
import com.gartevik.ui.covid19.StartOptionsCovid19;
import com.gartevik.ui.lounges.LoungePassActivity;
import com.gartevik.ui.splash.AbstractStartupActivity;
import com.gartevik.ui.welcome.WelcomeActivity;
import com.gartevik.util.ConfigurationCompat;
import com.gartevik.util.DeeplinkUtils;
import com.gartevik.util.HashingUtilsKt;
import com.gartevik.util.StringUtils;
import com.gartevik.util.TripExtensions;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.Optional;
import java.util.function.Predicate;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class DeepLinkActivity extends AbstractStartupActivity {

	/**
	 * Read together with the push type only when the intent is flagged as a push, to fill the
	 * OfferPushEvent.
	 */
	public static final String PUSH_MESSAGE_ID_KEY = "messageId";
	private static final String PUSH_TYPE_KEY = "type";
	/**
	 * A boolean extra that startIntent always writes; when it is missing, getBooleanExtra defaults
	 * to false and no push event is tracked.
	 */
	private static final String PUSH_ORIGIN_KEY = "PUSH_ORIGIN";
	
	private static final String COUNTRIES_KEY = "countries";

	/**
	 * destinationCode takes precedence; activityTripCityCode is read only when destinationCode is
	 * absent.
	 */
	private static final String ACTIVITY_RECO_WEB_URL_KEY = "activityURL";
	private static final String ACTIVITY_RECO_DESTINATION_CODE_ALIAS_KEY = "activityTripCityCode";
	private static final String ACTIVITY_RECO_DESTINATION_CODE_KEY = "destinationCode";

	private static final String LOUNGE_RECO_PARAMETERS_KEY = "loungeParameters";

	private static final String TAXI_RECO_PARAMETERS_KEY = "taxiParameters";
	/**
	 * Holds either a plain local trip id or, when longer than 10 characters, a SHA-3 hash of one.
	 */
	private static final String TAXI_RECO_TRIP_ID_KEY = "taxiTripId";


	@Inject
	UserSession userSession;

	@Inject
	DatabaseHelper databaseHelper;


	@Inject
	AnalyticsService analyticsService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before any route method reads userSession, databaseHelper or
		// analyticsService.
		GarteVikApp.get(this).getAppComponent().inject(this);

		Uri uri = getIntent().getData();
		boolean isPush = getIntent().getBooleanExtra(PUSH_ORIGIN_KEY, false);
		if (isPush) {
			analyticsService.trackEvent(new OfferPushEvent("Push clicked", getIntent().getStringExtra(PUSH_TYPE_KEY), getIntent().getStringExtra(PUSH_MESSAGE_ID_KEY)));
		}

		// The order of checks matters: the first predicate that matches wins, so a URI matching
		// several patterns goes to the earliest branch.
		if (isTaxiRecoPush(uri)) {
			routeTaxiRecoPushDeeplink(getIntent());
		} else if (isActivityRecoPush(uri)) {
			routeActivityRecoPushDeeplink(uri, getIntent());
		} else if (isLoungeRecoPush(uri)) {
			routeLoungeRecoPushDeeplink(getIntent());
		} else if (isTravelRestrictionsRecoPush(uri)) {
			routeTravelRestrictionsRecoPushDeeplink(getIntent());
		} else if (isExternalProviderDeeplink(uri)) {
			// Taxi and parking links are forwarded to MainActivity unchanged.
			MainActivity.start(this, uri);
			finish();
		} else if (isBranchUri(uri)) {
			// This branch does not finish here; the Branch callback calls finish once the session
			// resolves.
			routeBranchDeeplink(uri);
        } else if (isCalendarEventUri(uri)) {
        	routeCalendarEventDeeplink(uri);
        } else if (isCarRentalBookingsLink(uri)) {
			CarRentalActivity.start(DeepLinkActivity.this, new StartOptionsTaxiCar(StartOptionsTaxiCar.TouchPoint.CMT_CAR_EMAIL, null, null), true, true);
			finish();
		} else {
			Timber.d("DeepLinkActivity started from non-branch URI");
			try {
				// parseTripLink throws UnknownDeepLinkException for unrecognized or malformed
				// URIs, which falls back to the default screen; finish runs in both cases.
				startAppropriateActivityForTripImport(DeepLinkParser.parseTripLink(uri));
			} catch (DeepLinkParser.UnknownDeepLinkException e) {
				Timber.e(e, "Unknown deeplink");
				startDefaultActivity();
			}
			finish();
        }

	}

	private void routeCalendarEventDeeplink(Uri uri) {
    	// Expects the event id in the second path segment; a missing or non-numeric segment throws
    	// from this method before any navigation.
    	long calendarEventId = Long.parseLong(uri.getPathSegments().get(1));
    	if (userSession.isActive()) {
    		Trip trip = databaseHelper.tripByEventId(calendarEventId);
    		// When no local trip is linked to the event, MainActivity opens with its boolean flag
    		// set instead.
    		if (trip != null) {
    			MainActivity.start(this, trip);
			} else {
    			MainActivity.start(this, true);
			}
		} else {
    		WelcomeActivity.start(this, true);
		}
    	setResult(Activity.RESULT_OK);
    	finish();
	}

	private void routeBranchDeeplink(Uri uri) {
        Timber.d("DeepLinkActivity started from branch URI");
        // Branch resolves the link asynchronously, and the activity stays open until the callback
        // runs and finishes it.
        Branch.getInstance().initSession((JSONObject referringParams, BranchError error) -> {
            if (error != null) {
                Timber.e("Error while initializing Branch! %s", error.getMessage());
                startDefaultActivity();
            } else {
                // When the session opened without a link click, INVALID import info is passed, so
                // the user still reaches MainActivity or WelcomeActivity but with no usable import
                // data.
                if (referringParams.optBoolean("+clicked_branch_link")) {
                    onBranchLinkClicked(referringParams);
                } else {
                    startAppropriateActivityForTripImport(TripImportInfo.INVALID);
                }
            }
            finish();
        }, uri, this);
    }

    private void routeTaxiRecoPushDeeplink(Intent intent) {
        String parameters = intent.getStringExtra(TAXI_RECO_PARAMETERS_KEY);
        String taxiContextTripId = intent.getStringExtra(TAXI_RECO_TRIP_ID_KEY);

        // Both extras must be present to be used directly; if either is missing, the target is
        // looked up locally instead.
        if (parameters != null && taxiContextTripId != null) {
            Timber.d("Received taxi reco push with taxiContextTripId = %s", taxiContextTripId);

            // Long ids are SHA-3 hashes of a local trip id
            if (taxiContextTripId.length() > 10) {
                // Hashes every local trip id and compares case-insensitively; e.g. a 64-character
                // id equal to the hash of local id 'abc' is replaced by 'abc'. If nothing matches,
                // the hashed id is passed on unchanged.
                for (String t : databaseHelper.getTripIds()) {
                    if (taxiContextTripId.equalsIgnoreCase(HashingUtilsKt.hashValueWithSha3(t))) {
                        Timber.d("Unhashed taxiContextTripId = %s", t);
                        taxiContextTripId = t;
                        break;
                    }
                }
            }

            MainActivity.startForTaxiPush(this, parameters, taxiContextTripId);
        } else {
            // Without extras, this picks the nearest eligible future or ongoing trip and its first
            // TaxiReco.
            Pair<Trip, TaxiReco> targetPair = findPushTarget(TripExtensions::isTripEligibleForTaxiRecoPush, reco -> reco instanceof TaxiReco);
            if (targetPair != null) {
                Timber.d("Received taxi reco push without params, found target locally");
                MainActivity.startForTaxiPush(this, targetPair.second.getParameters(), targetPair.first.getTripId());
            } else {
                Timber.e("Received taxi reco push, but no matching trip/reco can be found");
                startDefaultActivity();
            }
        }
        finish();
    }

    /**
     * All three branches of routeActivityRecoPushDeeplink launch through this method, so
     * overriding it changes how every activity push opens.
     */
    protected void startForActivityPush(final Context context,
                                        final Uri deepLinkUri,
                                        final String activityDestinationCityCode,
                                        final String activityUrl) {
        MainActivity.startForActivityPush(context, deepLinkUri, activityDestinationCityCode, activityUrl);
    }

    protected void routeActivityRecoPushDeeplink(Uri deepLinkUri, Intent intent) {
        String cityCode = intent.getStringExtra(ACTIVITY_RECO_DESTINATION_CODE_KEY);

        if (cityCode == null) {
            cityCode = intent.getStringExtra(ACTIVITY_RECO_DESTINATION_CODE_ALIAS_KEY);
        }

        final String activityWebUrl = intent.getStringExtra(ACTIVITY_RECO_WEB_URL_KEY);
        // Replaces the {CURRENCY} placeholder with the system currency code, passing USD as the
        // fallback; e.g. '...?cur={CURRENCY}' becomes '...?cur=EUR'. A null or empty URL yields
        // null.
        final String activityUrl = StringUtils.isNotNullOrEmpty(activityWebUrl) ? Uri.parse(activityWebUrl.replace("{CURRENCY}", ConfigurationCompat.safeSystemCurrencyCode("USD")))
                .toString() : null;

        if (StringUtils.isNotNullOrEmpty(cityCode)) {
            Timber.d("Received activity reco push with destination code = %s", cityCode);
            startForActivityPush(this, deepLinkUri, cityCode, activityUrl);
        } else {
            // Without a city code, the city is taken from the departure location of the first
            // ActivityReco on the nearest eligible trip.
            Predicate<Reco> activityRecoPredicate = reco -> reco instanceof ActivityReco;
            Predicate<Trip> tripPredicate = TripExtensions::isTripEligibleForActivityRecoPush;

            Pair<Trip, ActivityReco> targetPair = findPushTarget(tripPredicate, activityRecoPredicate);
            if (targetPair != null) {
                Timber.d("Received activity reco push without params, found target locally");
                cityCode = targetPair.second.getFromLocation().getCityCode();
                startForActivityPush(this, deepLinkUri, cityCode, activityUrl);
            } else {
                Timber.d("Received activity reco push, but no matching reco can be found");
                // Even with no local match, the push still opens, with an empty city code.
                startForActivityPush(DeepLinkActivity.this, deepLinkUri, "", activityUrl);
            }
        }

        finish();
    }

    /**
     * Loads all trips that have details, blocking the calling thread on the query. It keeps the
     * future or ongoing trips that pass tripPredicate and takes the minimum by TripComparator. It
     * then returns that trip paired with its first reco matching predicate. It returns null when
     * no trip qualifies or when the chosen trip has no matching reco; other trips are not tried.
     */
    private <T extends Reco> Pair<Trip, T> findPushTarget(Predicate<Trip> tripPredicate, Predicate<Reco> predicate) {
        Optional<Trip> closestTrip = TripExtensions.splitToFutureAndPast(databaseHelper.getTripsWhichHaveDetails()
                                                                                       .toList()
                                                                                       .blockingGet())
                                                   .futureOrOngoing.stream()
                                                                   .filter(tripPredicate)
                                                                   .min(TripComparator.INSTANCE);

        if (closestTrip.isPresent()) {
            // This is an unchecked cast: predicate must accept only instances of T, or the
            // caller's use of the pair's second element fails with ClassCastException.
            Optional<T> targetReco = (Optional<T>) closestTrip.get()
                                                              .getTripDetails()
                                                              .getRecos()
                                                              .stream()
                                                              .filter(predicate)
                                                              .findFirst();

            if (targetReco.isPresent()) {
                return Pair.create(closestTrip.get(), targetReco.get());
            }
        }

        return null;
    }

	/**
	 * parameters may be null or empty; LoungePassActivity is started either way.
	 */
	private void routeLoungeRecoPushDeeplink(Intent intent) {
		String parameters = intent.getStringExtra(LOUNGE_RECO_PARAMETERS_KEY);

		if (StringUtils.isNotNullOrEmpty(parameters)) {
			Timber.d("Received lounge reco push with parameters = %s", parameters);
		} else {
			Timber.d("Received lounge reco push without parameters.");
		}

		LoungePassActivity.start(this, parameters, true);
		finish();
	}


	protected void routeTravelRestrictionsRecoPushDeeplink(Intent intent) {
		// A non-empty value such as 'FR' becomes the path 'travel-restrictions/FR'.
		String countries = intent.getStringExtra(COUNTRIES_KEY);
		// Without countries no parameters are passed, so that the screen opens its search.
		String deeplink = StringUtils.isNotNullOrEmpty(countries) ? "travel-restrictions/" + countries : null;
		StartOptionsCovid19 startOptions = new StartOptionsCovid19(StartOptionsCovid19.TouchPoint.PUSH_NOTIFICATION, deeplink);
		startCovid19Activity(this, startOptions);
		finish();
	}

	/**
	 * Like startForActivityPush, this is a single launch point that a subclass can override.
	 */
	protected void startCovid19Activity(Context context, StartOptionsCovid19 startOptions) {
		Covid19Activity.start(context, startOptions);
	}

	private boolean isTaxiRecoPush(Uri uri) {
		return DeeplinkUtils.isTaxiRecoPushDeeplink(uri);
	}

	private boolean isActivityRecoPush(Uri uri) {
		return DeeplinkUtils.isActivitiesDeeplink(uri);
	}

	private boolean isExternalProviderDeeplink(Uri uri) {
		return DeeplinkUtils.isTaxiDeeplink(uri) || DeeplinkUtils.isParkingDeeplink(uri);
	}

	private boolean isLoungeRecoPush(Uri uri) {
		return DeeplinkUtils.isLoungesDeeplink(uri);
	}

	private boolean isTravelRestrictionsRecoPush(Uri uri) {
		return DeeplinkUtils.isTravelRestrictionsDeeplink(uri);
	}

	private boolean isCarRentalBookingsLink(Uri uri) {
		return DeeplinkUtils.isCarRentalDeeplink(uri);
	}

	private boolean isBranchUri(Uri uri) {
        return DeeplinkUtils.isBranchDeeplink(uri);
    }

    private boolean isCalendarEventUri(Uri uri) {
        return DeeplinkUtils.isCalendarEventDeeplink(uri);
    }

    private void onBranchLinkClicked(JSONObject props) {
        startAppropriateActivityForTripImport(getBranchTripImportInfo(props));
    }

    /**
     * With an active session, the import starts right away. Otherwise, the info is stored on the
     * application object and WelcomeActivity opens in deeplink mode.
     */
    private void startAppropriateActivityForTripImport(final TripImportInfo info) {
        if (userSession.isActive()) {
            MainActivity.start(this, info);
        } else {
            GarteVikApp.get(this).setPendingTripToImport(info);
            WelcomeActivity.startForDeeplink(this);
        }
    }

    /**
     * The fallback for failed or unmatched routes, chosen only by whether the session is active.
     */
    private void startDefaultActivity() {
        if (userSession.isActive()) {
            MainActivity.start(DeepLinkActivity.this, true);
        } else {
            WelcomeActivity.start(DeepLinkActivity.this, true);
        }
    }

	/**
	 * setIntent makes later getIntent calls return the newest intent; routing itself happens only
	 * in onCreate.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Timber.d("DeepLinkActivity#onNewIntent");
		setIntent(intent);
	}

	public static void start(final Context context, final Uri uriDeeplink, final Bundle bundle, boolean isPush) {
		context.startActivity(startIntent(context, uriDeeplink, bundle, isPush));
	}

	/**
	 * Bundle extras are copied first and PUSH_ORIGIN_KEY is written afterwards, so the isPush
	 * argument overrides any same-named key in the bundle.
	 */
	public static Intent startIntent(final Context context, final Uri uriDeeplink, final Bundle bundle, final boolean isPush) {
		final Intent intent = new Intent(context, DeepLinkActivity.class);
		intent.setData(uriDeeplink);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		
        intent.putExtra(PUSH_ORIGIN_KEY, isPush);
		return intent;
    }



}
