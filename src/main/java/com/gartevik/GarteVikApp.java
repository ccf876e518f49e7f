/*
 * Sets up the process on start and then holds the state that lasts for one run of it. onCreate
 * plants a debug log tree in debug builds, initializes Fresco and Branch, builds the Dagger graph
 * and then uses that graph for consent and the boot counter. Screens reach the single instance
 * through get(context) and from there the graph through getAppComponent or the session-bound
 * getUserComponent. The pending trip and the rating flag live only in memory, so they reset when
 * the process ends.
 */
package com.gartevik;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalrotia.cmt.client.android.BuildConfig;
import com.gartevik.deeplink.TripImportInfo;
import com.gartevik.inject.component.ApplicationComponent;
import com.gartevik.inject.component.DaggerApplicationComponent;
import com.gartevik.inject.component.UserComponent;
import com.gartevik.inject.module.ApplicationModule;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.branch.referral.Branch;

import timber.log.Timber;

/**
 * The application: owns the application component and the few values that live for one run of
 * the app (the trip waiting to be imported after login, whether the rating dialog was shown, the
 * reco card backgrounds).
 */
public class GarteVikApp extends Application {

    /**
     * Null until onCreate has run, so getAppComponent returns null if it is called earlier.
     */
    private ApplicationComponent appComponent;

    /**
     * Kept in memory only and lost when the process ends; callers clear it by passing null.
     */
    @Nullable
    private TripImportInfo pendingTripToImport;

    /**
     * Starts false with each new process, so it answers only for the current run.
     */
    private boolean wasAppRatingDialogShownInThisRun;

    private final RecoImageCache recoImageCache = new RecoImageCache();

    /**
     * Casts the application context, so it works only when the application class is this one; any
     * other gives a ClassCastException.
     */
    public static GarteVikApp get(Context context) {
        return (GarteVikApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        }

        Fresco.initialize(this);
        Branch.getAutoInstance(this);

        // Built after the libraries above and before the two calls below, which both read from
        // this graph.
        appComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        appComponent.oneTrustConsentManager().initialize();
        // The rating dialog compares this count with its session number.
        appComponent.appPreferences().increaseNumberOfApplicationBoots();
    }

    public ApplicationComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Only valid inside a user session; throws otherwise.
     */
    public UserComponent getUserComponent() {
        return appComponent.userSession().getUserComponent();
    }

    @Nullable
    public TripImportInfo getPendingTripToImport() {
        return pendingTripToImport;
    }

    public void setPendingTripToImport(@Nullable TripImportInfo pendingTripToImport) {
        this.pendingTripToImport = pendingTripToImport;
    }

    public boolean wasAppRatingDialogShownInThisRun() {
        return wasAppRatingDialogShownInThisRun;
    }

    public void setWasAppRatingDialogShownInThisRun(boolean wasAppRatingDialogShownInThisRun) {
        this.wasAppRatingDialogShownInThisRun = wasAppRatingDialogShownInThisRun;
    }

    public RecoImageCache getRecoImageCache() {
        return recoImageCache;
    }

    /**
     * The reco card backgrounds are large pictures shown on many cards: each is decoded once and
     * the same Drawable's constant state is shared afterwards.
     */
    public static final class RecoImageCache {
        /**
         * Each field is null until its getter is first called; from then on the decoded state is
         * reused for every later card.
         */
        private Drawable.ConstantState activityReco;
        private Drawable.ConstantState loungeReco;
        private Drawable.ConstantState parkingReco;
        private Drawable.ConstantState taxiReco;

        public Drawable getActivityRecoDrawable(Context context) {
            if (activityReco == null) {
                activityReco = load(context, R.drawable.bkg_activity_reco);
            }
            // Each call returns a new Drawable object built from the shared state with the
            // caller's resources, without decoding the image again.
            return activityReco.newDrawable(context.getResources());
        }

        public Drawable getLoungeRecoDrawable(Context context) {
            if (loungeReco == null) {
                loungeReco = load(context, R.drawable.bkg_lounge_reco);
            }
            return loungeReco.newDrawable(context.getResources());
        }

        public Drawable getParkingRecoDrawable(Context context) {
            if (parkingReco == null) {
                parkingReco = load(context, R.drawable.bkg_parking_reco);
            }
            return parkingReco.newDrawable(context.getResources());
        }

        public Drawable getTaxiRecoDrawable(Context context) {
            if (taxiReco == null) {
                taxiReco = load(context, R.drawable.bkg_taxi_reco);
            }
            return taxiReco.newDrawable(context.getResources());
        }

        private static Drawable.ConstantState load(Context context, int drawableRes) {
            // Loads the resource through ContextCompat, keeps only its constant state and drops
            // the Drawable itself.
            return ContextCompat.getDrawable(context, drawableRes).getConstantState();
        }
    }
}
