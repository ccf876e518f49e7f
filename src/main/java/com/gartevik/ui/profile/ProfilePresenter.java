/*
 * Logs the user out by running StopSessionUseCase with the explicit-logout reason, then reports
 * the outcome to the attached ProfileMvpView on the Android main thread. The subscription is
 * handed to addToUnsubscribeOnViewDetach. On success a Logged Out analytics event is recorded, and
 * on failure the throwable is turned into an ErrorMessage by ErrorFactory.
 */
package com.gartevik.ui.profile;

import androidx.annotation.NonNull;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.SimpleEvent;
import com.gartevik.common.ErrorFactory;
import com.gartevik.data.local.UserSession;
import com.gartevik.ui.base.Presenter;
import com.gartevik.usecases.StopSessionUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfilePresenter extends Presenter<ProfileMvpView> {
    @NonNull
    private final StopSessionUseCase stopSessionUseCase;
    @NonNull
    private final ErrorFactory errorFactory;
    @NonNull
    private final AnalyticsService analyticsService;

    public ProfilePresenter(@NonNull ErrorFactory errorFactory,
                            @NonNull AnalyticsService analyticsService,
                            @NonNull StopSessionUseCase stopSessionUseCase) {
        this.errorFactory = errorFactory;
        this.analyticsService = analyticsService;
        this.stopSessionUseCase = stopSessionUseCase;
    }

    public void doLogout() {
        addToUnsubscribeOnViewDetach(
                stopSessionUseCase
                        .execute(UserSession.REASON_EXPLICIT_LOGOUT)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> {
                                    ProfileMvpView view = view();
                                    // When no view is attached the result is dropped, and on
                                    // success the analytics event is skipped as well.
                                    if (view != null) {
                                        analyticsService.trackEvent(new SimpleEvent("Logged Out"));
                                        view.onLogoutSuccessful();
                                    }
                                },
                                throwable -> {
                                    ProfileMvpView view = view();
                                    if (view != null) {
                                        view.onLogoutFailed(errorFactory.fromThrowable(throwable));
                                    }
                                }
                        )
        );
    }
}
