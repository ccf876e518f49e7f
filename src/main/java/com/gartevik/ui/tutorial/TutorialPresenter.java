package com.gartevik.ui.tutorial;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.OnboardingCompletedEvent;
import com.gartevik.data.local.AppPreferences;
import com.gartevik.ui.base.RetainablePresenter;

/**
 * Ends the onboarding: marks the tutorial as shown, so the splash screen goes straight to the
 * welcome screen on later starts, and reports on which page it was left and whether it was gone
 * through to the end.
 */
public class TutorialPresenter extends RetainablePresenter<TutorialMvpView> {

    private final AppPreferences appPreferences;
    private final AnalyticsService analyticsService;

    /**
     * Package-private; the presenter is built by TutorialPresenter_Factory in the same package.
     */
    TutorialPresenter(AppPreferences appPreferences, AnalyticsService analyticsService) {
        this.appPreferences = appPreferences;
        this.analyticsService = analyticsService;
    }

    /**
     * @param exitedOnScreen the page the tutorial was left on, counted from 1
     * @param completed      true when the last page was reached, false when skipped
     */
    void onTutorialFinished(int exitedOnScreen, boolean completed) {
        // The preference is written first, then the event is tracked, then the view is told. The
        // stored flag does not depend on a view being attached.
        appPreferences.setTutorialShown();
        analyticsService.trackEvent(new OnboardingCompletedEvent(exitedOnScreen, completed));
        pushToViewOnce(TutorialMvpView::onTutorialFinished);
    }
}
