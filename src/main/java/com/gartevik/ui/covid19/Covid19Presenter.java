/*
 * Drives a web screen that shows travel restrictions. It picks the page address from the start
 * options, tells the view whether to show progress, content or an error, and gives the page a
 * javascript object holding the signed-in user, access token and environment values. It also
 * reacts to the JSON messages the page posts back. attachView must run first, because it stores
 * the start options that later reloads reuse. Messages from the page are moved to the Android main
 * thread and parsed with Gson, and only two message types are acted on: one ends the flow after an
 * analytics event, and the other sets the toolbar title.
 */
package com.gartevik.ui.covid19;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.SimpleEvent;
import com.gartevik.analytics.events.TravelRestrictionEvent;
import com.gartevik.common.Environment;
import com.gartevik.common.HybridConfiguration;
import com.gartevik.data.local.UserSession;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.util.IntentUtils;
import com.gartevik.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class Covid19Presenter extends RetainablePresenter<Covid19MvpView> {

    @NonNull
    private final UserSession userSession;
    @NonNull
    private final Environment environment;
    @NonNull
    private final AnalyticsService analytics;
    @NonNull
    HybridConfiguration hybridConfiguration;
    /**
     * Set by attachView and reused by reload and the error-refresh path; it stays null until the
     * first attach.
     */
    private StartOptionsCovid19 startOptions;

    Covid19Presenter(@NonNull final UserSession userSession,
                     @NonNull final Environment environment,
                     @NonNull final AnalyticsService analytics,
                     @NonNull HybridConfiguration hybridConfiguration) {
        this.userSession = userSession;
        this.environment = environment;
        this.analytics = analytics;
        this.hybridConfiguration = hybridConfiguration;
    }

    // region Lifecycle and state
    public void attachView(final @NonNull Covid19MvpView view, boolean hasLoadedContent, final StartOptionsCovid19 covid19Parameters, final boolean canReload) {
        // Stored before the superclass attach so that every later reload uses the options from the
        // latest attach. On the first attach only, existing content is kept, otherwise the page
        // loads if canReload is true, otherwise the error view is shown; later attaches skip all
        // three branches.
        startOptions = covid19Parameters;
        super.attachView(view);
        if (isFirstAttach()) {
            if (hasLoadedContent) {
                view.showContentView();
            } else if (canReload) {
                loadCovid19Website(covid19Parameters);
            } else {
                view.showErrorView();
            }
        }
    }

    /**
     * Loads the page the same way loadCovid19Website does, but with the stored options and without
     * sending an analytics event, so a retry after an error is not tracked as a new opening.
     */
    private void reloadFromErrorRefresh() {
        Covid19MvpView view = view();
        if (view != null) {
            view.showProgressView();
            view.loadPageUrl(getUrl(startOptions));
        }
    }

    private void loadCovid19Website(StartOptionsCovid19 covid19Parameters) {
        Covid19MvpView view = view();
        if (view != null) {
            view.showProgressView();
            view.loadPageUrl(getUrl(covid19Parameters));
        }

        // Analytics call
        if (isTripListFlow(covid19Parameters)) {
            analytics.trackEvent(new TravelRestrictionEvent("triplist"));
        } else if (isTripDetailsFlow(covid19Parameters)) {
            analytics.trackEvent(new TravelRestrictionEvent("trip_details"));
        }
    }

    private void showErrorView() {
        Covid19MvpView view = view();
        if (view != null) {
            view.showErrorView();
        }
    }

    @NonNull
    private String getUrl(StartOptionsCovid19 covid19Parameters) {
        // For example, TRIP_DETAILS or PUSH_NOTIFICATION options with parameters "abc" give the
        // base URL followed by "/abc". TRIP_LIST, null options, or null or empty parameters fall
        // back to the base URL followed by "/restrictions-search". The parameters are appended as
        // they are, with no encoding.
        if (isValidTripDetailsFlow(covid19Parameters) || isValidPushNotificationFlow(covid19Parameters)) {
            return hybridConfiguration.getCovid19BaseUrl() + "/" + covid19Parameters.getMdwParameters();
        }


        return hybridConfiguration.getCovid19BaseUrl() + "/restrictions-search";
    }

    /**
     * Every flow check accepts null options, so getUrl and loadCovid19Website can take whatever
     * attachView received.
     */
    private boolean isValidTripDetailsFlow(StartOptionsCovid19 covid19Parameters) {
        return isTripDetailsFlow(covid19Parameters) && StringUtils.isNotNullOrEmpty(covid19Parameters.getMdwParameters());
    }

    private boolean isTripListFlow(StartOptionsCovid19 startOptions) {
        return startOptions != null && startOptions.getTouchPoint() == StartOptionsCovid19.TouchPoint.TRIP_LIST;
    }

    private boolean isTripDetailsFlow(StartOptionsCovid19 startOptions) {
        return startOptions != null && startOptions.getTouchPoint() == StartOptionsCovid19.TouchPoint.TRIP_DETAILS;
    }

    private boolean isValidPushNotificationFlow(StartOptionsCovid19 covid19Parameters) {
        return isPushNotificationFlow(covid19Parameters) && StringUtils.isNotNullOrEmpty(covid19Parameters.getMdwParameters());
    }

    private boolean isPushNotificationFlow(StartOptionsCovid19 startOptions) {
        return startOptions != null && startOptions.getTouchPoint() == StartOptionsCovid19.TouchPoint.PUSH_NOTIFICATION;
    }

    // endregion

    // region Touch handling

    void onErrorRefresh(boolean canReload) {
        // When canReload is false, no load is attempted and the error view is shown again.
        if (canReload) {
            reloadFromErrorRefresh();
        } else {
            showErrorView();
        }
    }

    void reload() {
        loadCovid19Website(startOptions);
    }

    // endregion

    // region Web

    void onPageLoadError() {
        pushToViewOnce(Covid19MvpView::showErrorView);
    }

    void onPageLoaded() {
        pushToViewOnce(Covid19MvpView::showContentView);
    }

    /**
     * Generates the javascript command that you need to inject to the web that contains the hybrid workflow
     *
     * @return The javascript command that we need to inject
     */
    @SuppressLint("DefaultLocale")
    private String getInjectionCommand() {
        // Reads the current user and token on each call, so each injection carries the session
        // values of that moment. Every value goes through escapeJs because it is placed inside a
        // double-quoted javascript string.
        UserInfo currentUserInfo = userSession.getCurrentUserInfo();
        return String.format("window.authenticationInformation = {" +
                        "  user: {" +
                        "    firstName: \"%s\"," +
                        "    lastName: \"%s\"," +
                        "    userId: \"%s\"" +
                        "  }," +
                        "  token: \"%s\"," +
                        "  site: \"%s\"," +
                        "  octx: \"%s\"," +
                        "  googlePlacesApiKey: \"%s\"" +
                        "}",
                escapeJs(currentUserInfo.getFirstName()),
                escapeJs(currentUserInfo.getLastName()),
                escapeJs(currentUserInfo.getUserId()),
                escapeJs(userSession.getAccessToken()),
                escapeJs(environment.site()),
                escapeJs(environment.octx()),
                escapeJs(environment.googlePlacesApiKey()));
    }

    // Escapes a value so it stays inside a double-quoted javascript string literal
    private static String escapeJs(String value) {
        // Null is passed through unchanged. Backslashes are doubled first; if quotes were escaped
        // first, the backslash added before each quote would then be doubled and the quote would
        // end the string. For example, the four characters a\"b become a\\\"b.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Runs when the document starts, so the page can read window.authenticationInformation from
     * its first script; a page of another site than the app's web integration gets none.
     */
    public void onDocumentStart(String url) {
        Covid19MvpView view = view();
        // Nothing is injected while no view is attached.
        if (view != null && IntentUtils.isSameSite(url, hybridConfiguration.getCovid19BaseUrl())) {
            view.evaluateJavascript(getInjectionCommand());
        }
    }

    void processFlowMessage(final String message) {
        // The work runs on the Android main thread because it calls the view, and this method
        // returns before the message is handled. A BadCovid19MessageException is only logged and
        // never reaches the caller.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            try {
                processFlowMessageInternal(message);
            } catch (BadCovid19MessageException e) {
                Timber.e(e, "Error while processing message from covid-19 travel restriction");
            }
        });
    }

    private void processFlowMessageInternal(@Nullable String message) throws BadCovid19MessageException {
        // A null message is ignored without logging.
        if (message == null) {
            return;
        }

        try {
            // This throws for malformed JSON and for JSON that is not an object. The catch below
            // wraps these, and any exception from the view or analytics calls in this block, in
            // BadCovid19MessageException.
            final JsonObject root = JsonParser.parseString(message).getAsJsonObject();
            if (root != null) {
                Timber.d("Covid-19 travel restrictions flow, : %s", root);
                // Types match without regard to case. A message with any other type, or with a
                // missing or JSON-null type, is only logged at debug level.
                if (isRisklineNoData(root)) {
                    analytics.trackEvent(new SimpleEvent("Travel restrictions failed to load"));
                    Covid19MvpView view = view();
                    if (view != null) {
                        view.finishFlow();
                    }
                } else if (isNavigationEventTitle(root)) {
                    Covid19MvpView view = view();
                    if (view != null) {
                        view.setToolbarTitle(getTitle(root));
                    }
                }

            }
        } catch (Exception e) {
            throw new BadCovid19MessageException(e);
        }
    }

    private boolean hasValidType(JsonObject root) {
        // A type field set to JSON null counts as missing, which keeps getType from throwing on
        // it.
        return root.has("type") && !root.get("type").isJsonNull();
    }

    private String getType(JsonObject root) {
        return root.get("type").getAsString();
    }

    private boolean isNavigationEventTitle(JsonObject root) {
        return hasValidType(root) && "navigationEvent".equalsIgnoreCase(getType(root)) && root.has("title") &&
                !root.get("title").isJsonNull();
    }


    private String getTitle(JsonObject root) {
        return root.get("title").getAsString();
    }

    private boolean isRisklineNoData(JsonObject root) {
        return hasValidType(root) && "risklineNoData".equalsIgnoreCase(getType(root));
    }

    // endregion

    private static final class BadCovid19MessageException extends Exception {

        /**
         * A checked wrapper, so processFlowMessage can catch every parse or handling failure in
         * one place and log the original cause.
         */
        BadCovid19MessageException(Throwable cause) {
            super(cause);
        }
    }
}
