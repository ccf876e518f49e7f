package com.gartevik.ui.base;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.gartevik.GarteVikApp;
import com.gartevik.analytics.screens.ScreenHelper;
import com.gartevik.analytics.screens.ScreenView;
import com.gartevik.analytics.screens.SimpleScreenView;
import com.gartevik.inject.module.ApplicationModule;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Base of the app's fragments. A visible fragment is reported to analytics on resume with the
 * screen view from onProvideScreenView (by default its {@link com.gartevik.analytics.screens.Screen}
 * name); fragments that are shown and hidden repeat this themselves in onHiddenChanged.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set by BaseFragment_MembersInjector, and null until the fragment has been injected.
     */
    @Inject
    @Named(ApplicationModule.MAIN_THREAD_HANDLER)
    Handler mainThreadHandler;

    private long timingStart;

    @Override
    public void onResume() {
        super.onResume();

        // Hidden fragments are resumed together with their host; skipping them keeps screens the
        // user cannot see out of the count.
        if (!isHidden()) {
            startTiming();
            ScreenView screenView = onProvideScreenView();
            if (screenView != null) {
                trackScreenView(screenView);
            }
        }
    }

    /**
     * @return the screen to report while this fragment is shown, or null for none
     */
    protected ScreenView onProvideScreenView() {
        String screenName = ScreenHelper.getScreenName(getClass());
        return screenName != null ? new SimpleScreenView(screenName) : null;
    }

    protected void trackScreenView(ScreenView screenView) {
        // requireActivity throws when the fragment is not attached, so call this only while
        // attached.
        GarteVikApp.get(requireActivity()).getAppComponent().analyticsService().trackScreen(screenView);
    }

    /**
     * Marks the moment the screen was shown.
     */
    protected void startTiming() {
        // Uses elapsedRealtime, so changes to the wall clock do not affect the timing.
        timingStart = SystemClock.elapsedRealtime();
    }

    /**
     * @return the title the host shows for this fragment, or 0 for none
     */
    @StringRes
    public int getActionBarTitle() {
        // 0 is never a valid string resource id, so it can safely mean "no title".
        return 0;
    }
}
