package com.gartevik.ui.carrental;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.WebViewBookingCompletedEvent;
import com.gartevik.common.Environment;
import com.gartevik.common.StartOptionsTaxiCar;
import com.gartevik.data.local.UserSession;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.util.CarRentalUtils;
import com.gartevik.util.IntentUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Drives the car rental booking page: opens the search or my-bookings page, passes the user's
 * token to the page once it has loaded and tracks the booking outcome the page reports. Kept
 * across configuration changes, so the page is loaded on the first attach only.
 */
public class CarRentalPresenter extends RetainablePresenter<CarRentalMvpView> {

    private static final String ANALYTICS_SCREEN_VIEW = "screenView";
    private static final Gson GSON = new Gson();

    private final Environment environment;
    private final AnalyticsService analytics;
    private final UserSession userSession;
    private StartOptionsTaxiCar startOptions;
    private boolean showMyBookings;

    public CarRentalPresenter(Environment environment, AnalyticsService analytics, UserSession userSession) {
        this.environment = environment;
        this.analytics = analytics;
        this.userSession = userSession;
    }

    public void attachView(CarRentalMvpView view, boolean hasLoadedContent, StartOptionsTaxiCar startOptions,
                           boolean showMyBookings) {
        this.startOptions = startOptions;
        this.showMyBookings = showMyBookings;
        super.attachView(view);
        if (isFirstAttach()) {
            if (hasLoadedContent) {
                view.showContentView();
            } else {
                loadCarRentalWebsite();
            }
        }
    }

    void reload() {
        loadCarRentalWebsite();
    }

    void onPageLoaded(String url) {
        pushToViewOnce(CarRentalMvpView::showContentView);
        String accessToken = userSession.getAccessToken();
        // The token goes to the car rental site's pages alone, not to another site a link opened.
        if (accessToken != null && IntentUtils.isSameSite(url, getCarRentalUrl())) {
            pushToViewOnce(view -> view.evaluateJavascript("window.setCmtToken('" + accessToken + "')"));
        }
    }

    void onPageLoadError() {
        pushToViewOnce(CarRentalMvpView::showErrorView);
    }

    /**
     * Called on a WebView thread; handled on the main thread. Only analytics screen views that
     * report a confirmed or failed booking are tracked; anything else, or a message that is not
     * JSON, is only logged.
     */
    void processFlowMessage(String message) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            try {
                JsonObject jsonObject = JsonParser.parseString(message).getAsJsonObject();
                if (jsonObject.has("type") && !jsonObject.get("type").isJsonNull()
                        && "analytics".equalsIgnoreCase(jsonObject.get("type").getAsString())) {
                    AnalyticsMessage msg = GSON.fromJson(jsonObject.get("payload"), AnalyticsMessage.class);
                    if (msg != null && ANALYTICS_SCREEN_VIEW.equals(msg.event) && msg.name != null) {
                        if (msg.name.contains("booking confirmed")) {
                            analytics.trackEvent(new WebViewBookingCompletedEvent("car", true));
                        } else if (msg.name.contains("booking failed")) {
                            analytics.trackEvent(new WebViewBookingCompletedEvent("car", false));
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Error while processing message from car rental");
            }
        });
    }

    String getCarRentalUrl() {
        return CarRentalUtils.createCarRentalUrl(environment, startOptions, showMyBookings);
    }

    private void loadCarRentalWebsite() {
        CarRentalMvpView view = view();
        if (view != null) {
            view.showProgressView();
            view.loadUrl(getCarRentalUrl());
        }
    }

    static final class AnalyticsMessage {
        public String event;
        public String name;
    }
}
