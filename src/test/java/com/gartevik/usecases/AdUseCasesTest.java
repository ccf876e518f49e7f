/*
 * Checks the timeline and interstitial ad use cases down to the Xandr fetcher, where each request
 * must end with a load-failed error and no value. setUp builds the real collaborators by hand on
 * the Robolectric application (database, analytics, user session, trips repository and consent
 * manager) and routes the fetcher through RecordingFetcher, so tests can count the requests and
 * read the flag and keywords each carried. RxJava io and main-thread schedulers are swapped for
 * trampoline in setUp and reset in tearDown, so subscriptions run on the test thread.
 */
package com.gartevik.usecases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import androidx.preference.PreferenceManager;

import com.appnexus.opensdk.AdView;
import com.gartevik.ads.AdBox;
import com.gartevik.ads.AdvertisementFetcher;
import com.gartevik.ads.AdvertisementFetcher_Factory;
import com.gartevik.ads.XandrAdFetcher;
import com.gartevik.ads.XandrAdFetcherImpl;
import com.gartevik.analytics.AggregateAnalyticsService;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.ParametersProvider;
import com.gartevik.common.Environment;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.TripsService;
import com.gartevik.network.model.common.Trip;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The timeline and interstitial ad use cases over the app's Xandr fetcher and the AppNexus
 * stand-in, which never has an ad. The fetcher is wrapped only to see what each request asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUseCasesTest {

    private Context context;
    private RecordingFetcher fetcher;
    private FetchTimelineAdUseCase timelineAds;
    private FetchInterstitialAdUseCase interstitialAds;

    /** Passes every request to the real fetcher and keeps the keywords it was given. */
    private static final class RecordingFetcher implements XandrAdFetcher {
        /**
         * Both fetch methods append to this one list in call order, so its size counts timeline
         * and interstitial requests together.
         */
        final List<Pair<Boolean, Map<String, String>>> requests = new ArrayList<>();
        private final XandrAdFetcher real;

        RecordingFetcher(XandrAdFetcher real) {
            this.real = real;
        }

        @Override
        public Single<AdView> fetchXandrAd(Pair<Boolean, Map<String, String>> keyValues) {
            requests.add(keyValues);
            return real.fetchXandrAd(keyValues);
        }

        @Override
        public Single<AdView> fetchXandrInterstitialAd(Pair<Boolean, Map<String, String>> keyValues) {
            requests.add(keyValues);
            return real.fetchXandrInterstitialAd(keyValues);
        }
    }

    @Before
    public void setUp() {
        // Trampoline runs scheduled work on the calling thread, so each test() subscription does
        // its work before returning.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());

        context = RuntimeEnvironment.getApplication();
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        // The app's aggregate service, with no destination added
        AnalyticsService analyticsService = new AggregateAnalyticsService(new ParametersProvider() {
            @Override
            public List<Trip> trips() {
                return new ArrayList<>();
            }

            @Override
            public Trip tripById(String tripId) {
                return null;
            }
        });
        // No path tested here reaches the backend: targeting criteria are only asked for a trip
        // with consent.
        TripsService tripsService = (TripsService) Proxy.newProxyInstance(TripsService.class.getClassLoader(),
                new Class<?>[]{TripsService.class}, (proxy, method, args) -> {
                    // Any call fails with the method's name, so a test that reached the backend
                    // would end in that error.
                    throw new UnsupportedOperationException(method.getName());
                });
        UserSession userSession = new UserSession(context, null, new UserPreferences(context));
        TripsRepository tripsRepository = new TripsRepository(databaseHelper, analyticsService, userSession, tripsService);
        OneTrustConsentManager consentManager = new OneTrustConsentManager(context, "en");

        // The recorder wraps the real Xandr fetcher and the factory builds the
        // AdvertisementFetcher around the recorder, so every request the use cases make passes
        // through it.
        fetcher = new RecordingFetcher(new XandrAdFetcherImpl(context, analyticsService, new Environment(context)));
        AdvertisementFetcher adFetcher = AdvertisementFetcher_Factory.newInstance(fetcher);
        // Both use cases share one fetcher, database, repository and consent manager, so the
        // recorded requests of both land in one list.
        timelineAds = new FetchTimelineAdUseCase(adFetcher, databaseHelper, tripsRepository, consentManager);
        interstitialAds = new FetchInterstitialAdUseCase(adFetcher, databaseHelper, tripsRepository, consentManager);
    }

    @After
    public void tearDown() {
        // Resetting keeps the trampoline schedulers from leaking into other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void gdprApplies(boolean applies) {
        // IABTCF_gdprApplies in the default shared preferences is the IAB TCF key for whether GDPR
        // applies, stored as 1 or 0.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("IABTCF_gdprApplies", applies ? 1 : 0)
                .apply();
    }

    private static void assertNoAd(TestObserver<AdBox> observer) {
        // Running the main looper's pending work lets posted ad callbacks deliver their result
        // before the observer is checked.
        shadowOf(Looper.getMainLooper()).idle();
        observer.assertNoValues();
        // The error must carry a message starting with Xandr Ad Load Failed; any other error fails
        // the test.
        observer.assertError(error -> error.getMessage().startsWith("Xandr Ad Load Failed"));
    }

    @Test
    public void timelineAdRequestEndsWithoutAnAdWhenTheAdServiceHasNone() {
        // A null trip id with the flag true.
        assertNoAd(timelineAds.requestTimelineAdvertisement(null, true).test());
    }

    @Test
    public void missingAdIsNotCachedSoTheNextRequestAsksAgain() {
        assertNoAd(timelineAds.requestTimelineAdvertisement(null, true).test());
        assertNoAd(timelineAds.requestTimelineAdvertisement(null, true).test());
        // Two requests give two fetcher calls: a failed load leaves nothing cached that would
        // answer the second.
        assertEquals(2, fetcher.requests.size());
    }

    @Test
    public void withoutConsentNeitherTargetingNorLanguageIsSent() {
        // GDPR applies and no consent is stored, so no targeting may go out even though trip
        // ABC123 is given.
        gdprApplies(true);

        assertNoAd(timelineAds.requestTimelineAdvertisement("ABC123", false).test());
        assertNoAd(interstitialAds.requestInterstitialAdvertisement("ABC123").test());

        assertEquals(2, fetcher.requests.size());
        for (Pair<Boolean, Map<String, String>> request : fetcher.requests) {
            // Each request carries false and an empty keyword map.
            assertFalse(request.first);
            assertTrue(request.second.isEmpty());
        }
    }

    @Test
    public void whereGdprDoesNotApplyTheLanguageIsSent() {
        // With GDPR not applying, the interstitial request carries true and still an empty keyword
        // map.
        gdprApplies(false);

        assertNoAd(interstitialAds.requestInterstitialAdvertisement(null).test());

        assertEquals(1, fetcher.requests.size());
        assertTrue(fetcher.requests.get(0).first);
        assertTrue(fetcher.requests.get(0).second.isEmpty());
    }
}
