/*
 * Runs a web page inside the view that creates trips or segments, edits a segment, or starts from
 * the discover page, and applies its results to the trip repository. attachView picks the start
 * page from the request code, tracks one screen, records the trip ID and installs the message and
 * analytics listeners. The view then reports page starts and messages through onDocumentStart and
 * onReceivedMessage. For same-site pages these inject user and environment data or pass the
 * message to the processor. Listener callbacks update the spinner, toolbar, cancel button and
 * discover menu, and a flow-success message stores or deletes the trip before the view finishes.
 * menuItems, cancelFunctionName and editedTripId are shared across these callbacks.
 */
package com.gartevik.ui.etrmgmt;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.screens.SimpleScreenView;
import com.gartevik.appshortcuts.CmtShortcutManager;
import com.gartevik.common.Environment;
import com.gartevik.common.HybridConfiguration;
import com.gartevik.common.SuppressFBWarnings;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.MdwPayloadGsonFactory;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.Product;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.ui.base.RetainablePresenter;
import com.gartevik.util.IntentUtils;
import com.gartevik.util.Preconditions;
import com.gartevik.util.TripExtensions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class EtrManagementPresenter extends RetainablePresenter<EtrManagementView> {

    /**
     * The only two button types that onNavigationButtonChanged turns into menu buttons.
     */
    private static final String DISCOVER_MAP_ICON_NAME = "map";
    private static final String DISCOVER_LIST_ICON_NAME = "list";

    /**
     * Discover menu buttons now shown, kept in descending buttonId order and handed as this same
     * list to showMenuItems; only navigation-button events under request codes 4 and 5 change it.
     */
    final List<MenuItemButton> menuItems = new ArrayList<>();
    private final IntegrationMessageProcessor messageProcessor = new IntegrationMessageProcessor(new Gson());
    /**
     * Name of the page's window function that closes the open modal; set when a modal appears, set
     * to null when it is removed, and called by onCancelButtonClicked.
     */
    String cancelFunctionName;
    /**
     * Trip ID from the start options, read later by both flow-success handlers; attachView
     * requires it only for request codes 2, 3 and 5.
     */
    private String editedTripId;
    private final Environment environment;
    private final HybridConfiguration hybridConfiguration;
    private final TripsRepository tripsRepo;
    private final UserSession userSession;
    private final AnalyticsService analyticsService;
    private final ForwardAnalyticsListener hybridAnalyticsListener;
    private final CmtShortcutManager cmtShortcutManager;

    public EtrManagementPresenter(Environment environment, HybridConfiguration hybridConfiguration,
                                  TripsRepository tripsRepo, UserSession userSession,
                                  AnalyticsService analyticsService, ForwardAnalyticsListener hybridAnalyticsListener,
                                  CmtShortcutManager cmtShortcutManager) {
        this.environment = environment;
        this.hybridConfiguration = hybridConfiguration;
        this.tripsRepo = tripsRepo;
        this.userSession = userSession;
        this.analyticsService = analyticsService;
        this.hybridAnalyticsListener = hybridAnalyticsListener;
        this.cmtShortcutManager = cmtShortcutManager;
    }

    /**
     * Throws IllegalArgumentException for any request code other than 1 to 5, before a screen is
     * tracked or a listener is set.
     */
    public void attachView(EtrManagementView view, StartOptions options) {
        super.attachView(view);

        // Codes 2, 3 and 5 need a trip ID, and code 3 also a segment ref ID, checked through
        // Preconditions before the page loads.
        switch (options.getRequestCode()) {
            case 1:
                initCreateTripFlow(view);
                break;
            case 2:
                Preconditions.checkNotNull(options.getTripId(), "Trip ID parameter cannot be null for creating segment inside trip");
                initCreateSegmentFlow(view, options.getTripId());
                break;
            case 3:
                Preconditions.checkNotNull(options.getTripId(), "Trip ID parameter cannot be null for editing segment");
                Preconditions.checkNotNull(options.getSegmentRefId(), "Segment ID parameter cannot be null for editing segment");
                initEditSegmentFlow(view, options.getTripId(), options.getSegmentRefId());
                break;
            case 4:
                initCreateTripFromDiscoverFlow(view);
                break;
            case 5:
                Preconditions.checkNotNull(options.getTripId(), "Trip ID parameter cannot be null for creating segment from discover");
                initCreateSegmentFromDiscover(view, options.getTripId(), options.getLastName(), options.getDiscoverLocation());
                break;
            default:
                throw new IllegalArgumentException("Unknown request code " + options.getRequestCode());
        }

        // Since the switch throws on any other code, each attach tracks exactly one screen:
        // Discover for 4 and 5, ETR Management for 1 to 3.
        if (options.getRequestCode() == 4 ||
                options.getRequestCode() == 5) {
            analyticsService.trackScreen(new SimpleScreenView("Discover"));
        } else if (options.getRequestCode() == 1 ||
                options.getRequestCode() == 2 ||
                options.getRequestCode() == 3) {
            analyticsService.trackScreen(new SimpleScreenView("ETR Management"));
        }

        // Set on every attach, so the success handlers use the trip ID of the latest options.
        editedTripId = options.getTripId();

        // Both listeners are replaced on each attach, and the anonymous listener captures this
        // call's options, so menu handling follows the latest request code.
        messageProcessor.setAnalyticsListener(hybridAnalyticsListener);
        messageProcessor.setMessageListener(new WebIntegrationListener() {
            @Override
            void onSpinnerVisibilityChanged(boolean visible) {
                super.onSpinnerVisibilityChanged(visible);
                pushToViewOnce(view -> {
                    if (visible) {
                        view.blockUi();
                    } else {
                        view.unblockUi();
                    }
                });
            }

            @Override
            void onNavigation(NavigationEvent navigationEvent) {
                super.onNavigation(navigationEvent);
                pushToViewOnce(view -> view.setToolbarTitle(navigationEvent.getTitle()));
            }

            @Override
            void onModalDisplayed(ModalDisplayedEvent modalDisplayedEvent) {
                super.onModalDisplayed(modalDisplayedEvent);
                // Kept so the cancel button can run the modal's close action later; the button's
                // visibility follows the event's close-button flag.
                cancelFunctionName = modalDisplayedEvent.getCloseModalAction();
                pushToViewOnce(view -> view.toggleCancelButtonVisibility(modalDisplayedEvent.isCloseButtonEnabled()));
            }

            @Override
            void onModalRemoved() {
                super.onModalRemoved();
                // Clearing the name and hiding the button stop a removed modal from being closed
                // again through the cancel button.
                cancelFunctionName = null;
                pushToViewOnce(view -> view.toggleCancelButtonVisibility(false));
            }

            @Override
            void onFlowSuccess(FlowSuccessEvent flowSuccessEvent) {
                super.onFlowSuccess(flowSuccessEvent);
                handleFlowSuccessEvent(flowSuccessEvent);
            }

            @Override
            void onNavigationButtonChanged(NavButtonChangeEvent navButtonChangeEvent) {
                super.onNavigationButtonChanged(navButtonChangeEvent);
                // Under other request codes these events are ignored, so menuItems stays empty.
                if (options.getRequestCode() != 4 &&
                        options.getRequestCode() != 5) {
                    return; // only the discover flows show menu buttons
                }
                String buttonType = navButtonChangeEvent.getButtonType();
                int buttonId = navButtonChangeEvent.getButtonId();
                // A null type means the page removed the button: each item with that ID is dropped
                // and the shorter list is shown.
                if (buttonType == null) {
                    for (Iterator<MenuItemButton> iterator = menuItems.iterator(); iterator.hasNext(); ) {
                        MenuItemButton nextItem = iterator.next();
                        if (nextItem.buttonId == buttonId) {
                            iterator.remove();
                        }
                    }
                    pushToViewOnce(view -> view.showMenuItems(menuItems));
                } else {
                    // Items with the same ID are removed first, so a changed button replaces the
                    // old one instead of being added twice.
                    for (Iterator<MenuItemButton> iterator = menuItems.iterator(); iterator.hasNext(); ) {
                        MenuItemButton nextItem = iterator.next();
                        if (nextItem.buttonId == buttonId) {
                            iterator.remove();
                        }
                    }
                    MenuItemButton newItem = null;
                    switch (buttonType) {
                        case DISCOVER_LIST_ICON_NAME:
                            newItem = MenuItemButton.createDiscoverListModeButton(buttonId);
                            break;
                        case DISCOVER_MAP_ICON_NAME:
                            newItem = MenuItemButton.createDiscoverMapModeButton(buttonId);
                            break;
                    }
                    // Only the list and map types create a button and refresh the view.
                    if (newItem != null) {
                        menuItems.add(newItem);
                        // Sorts by descending buttonId; IDs 1, 3, 2 become 3, 2, 1.
                        Collections.sort(menuItems, (o1, o2) -> o2.buttonId - o1.buttonId);
                        pushToViewOnce(view -> view.showMenuItems(menuItems));
                    }
                }
            }

            @Override
            void onOpenMaps(OpenMapsEvent openMapsEvent) {
                super.onOpenMaps(openMapsEvent);
                pushToViewOnce(view -> view.onStartDirections(openMapsEvent.getLocationCoordinates()));
            }
        });
    }

    private void initCreateSegmentFromDiscover(EtrManagementView view, String tripId, String lastName, Location location) {
        // Loads only when isFirstAttach() is true; a null location gives the builder null latitude
        // and longitude, while the trip ID is still added.
        if (isFirstAttach()) {
            view.loadHomePage(hybridConfiguration.discoverUrlBuilder()
                    .withLatitude(location != null ? location.getLatitude() : null)
                    .withLongitude(location != null ? location.getLongitude() : null)
                    .withTripId(tripId)
                    .build());
        }
    }

    private void initCreateTripFromDiscoverFlow(EtrManagementView view) {
        if (isFirstAttach()) {
            view.loadHomePage(hybridConfiguration.discoverUrlBuilder().build());
        }
    }

    private void initEditSegmentFlow(EtrManagementView view, String tripId, String segmentId) {
        if (isFirstAttach()) {
            // Loads the full trip and handles it on the main thread; the edit URL needs the
            // booking last name and the segment's product type, so a missing trip or segment ends
            // the flow with finishFlowOnLoadError.
            addToUnsubscribeOnDestroy(tripsRepo.fullTripById(tripId, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(trip -> {
                        Product product = TripExtensions.segmentByRefId(trip, segmentId);
                        if (product != null) {
                            Timber.d("Preparing to load ETR management edit page... TripID=%s", trip.getTripId());
                            view.loadHomePage(hybridConfiguration.getEtrManagementEditUrl(tripId, trip.getBookingLastName(),
                                    segmentId, product.getType()));
                        } else {
                            Timber.e("Couldn't find segment by ref ID! (%s)", segmentId);
                            view.finishFlowOnLoadError();
                        }
                    }, e -> {
                        Timber.e(e, "Couldn't find trip by trip ID! (%s)", tripId);
                        view.finishFlowOnLoadError();
                    }));
        }
    }

    private void initCreateSegmentFlow(EtrManagementView view, String tripId) {
        if (isFirstAttach()) {
            // The fetched trip is used only for logging: the create URL is built from the trip ID
            // alone, and a failed fetch ends the flow with finishFlowOnLoadError.
            addToUnsubscribeOnDestroy(tripsRepo.fullTripById(tripId, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(trip -> {
                        Timber.d("Preparing to load ETR management create page... TripID=%s", trip.getTripId());
                        view.loadHomePage(hybridConfiguration.getEtrManagementCreateSegmentUrl(tripId));
                    }, e -> {
                        Timber.e(e, "Couldn't find trip by trip ID! (%s)", tripId);
                        view.finishFlowOnLoadError();
                    }));
        }
    }

    private void initCreateTripFlow(EtrManagementView view) {
        if (isFirstAttach()) {
            view.loadHomePage(hybridConfiguration.getEtrManagementUrl());
        }
    }

    /**
     * Called when the page reports success: a JSON null data model means the last segment was
     * removed and the trip is deleted, and any other model is parsed into a Trip and stored. The
     * shortcut call runs at once in both cases, without waiting for the repository work.
     */
    final void handleFlowSuccessEvent(FlowSuccessEvent flowSuccessEvent) {
        JsonElement mdwModel = flowSuccessEvent.getMdwDataModel();
        // Compared by identity with Gson's JsonNull.INSTANCE singleton.
        if (mdwModel == JsonNull.INSTANCE) {
            handleFlowSuccessEventWhenTripDeleted();
        } else {
            // Parsed with the Gson from MdwPayloadGsonFactory, not the plain Gson of the message
            // processor.
            Trip trip = MdwPayloadGsonFactory.create().fromJson(mdwModel, Trip.class);
            handleFlowSuccessEventWhenTripCreatedOrModified(trip);
        }
        cmtShortcutManager.createFirstTripShortcut();
    }

    @SuppressFBWarnings("NP_NULL_PARAM_DEREF")
    private void handleFlowSuccessEventWhenTripDeleted() {
        Timber.d("Handling 'deleted last segment' success scenario");
        // Deletes the trip recorded at attach; success unblocks and finishes with that trip ID,
        // failure unblocks and finishes with finishFlowOnError.
        addToUnsubscribeOnDestroy(tripsRepo.deleteTrip(editedTripId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // A BaseCommand with the PUSH_ONCE strategy; editedTripId is read when the
                    // command executes.
                    pushToView(new BaseCommand(CommandStrategy.PUSH_ONCE) {
                        @Override
                        @SuppressFBWarnings("NP_NULL_PARAM_DEREF")
                        public void execute(EtrManagementView view) {
                            view.unblockUi();
                            view.finishFlowOnDeleteLastSegment(editedTripId);
                        }
                    });
                }, e -> {
                    Timber.e(e, "Error when updating the trip in the data store");
                    pushToViewOnce(view -> {
                        view.unblockUi();
                        view.finishFlowOnError();
                    });
                }));
    }

    private void handleFlowSuccessEventWhenTripCreatedOrModified(Trip trip) {
        Timber.d("Handling segment created/edited/deleted regular scenario");
        // Example: edited ID ABCDEFGHIJ answered by trip ID XYZ123 takes the reload branch,
        // fullTripById(editedTripId, true); a null edited ID or any other length pair stores the
        // returned trip with addOrReplaceTrip.
        addToUnsubscribeOnDestroy(
                // a 10-character edited trip ID answered by a 6-character trip ID: reload the full trip instead of storing the returned one
                (editedTripId != null &&
                        editedTripId.length() == 10 &&
                        trip.getTripId().length() == 6 ?
                        tripsRepo.fullTripById(editedTripId, true) :
                        Single.fromCallable(() -> {
                            // fromCallable defers the store until subscription, so
                            // subscribeOn(Schedulers.io()) runs it off the main thread, and the
                            // same trip is then emitted to the success path.
                            tripsRepo.addOrReplaceTrip(editedTripId, trip);
                            return trip;
                        }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fullTrip -> pushToViewOnce(view -> {
                            // Both outcomes unblock the UI, which the page's spinner event may
                            // have blocked, before finishing the flow.
                            view.unblockUi();
                            view.finishFlowOnSuccess(fullTrip);
                        }), e -> {
                            Timber.e(e, "Error when updating the trip in the data store");
                            pushToViewOnce(view -> {
                                view.unblockUi();
                                view.finishFlowOnError();
                            });
                        }));
    }

    /**
     * A page of another site than the app's web integration, which a link may have opened, gets no
     * user or token.
     */
    public void onDocumentStart(String url) {
        // The create-trip URL serves as the reference site, and the injected script assigns
        // window.authenticationInformation.
        if (IntentUtils.isSameSite(url, hybridConfiguration.getEtrManagementUrl())) {
            viewOrThrow().evaluateJavascript(getInjectionCommand());
        }
    }

    public void onCancelButtonClicked() {
        // Example: a close action named closeModal gives the script window.closeModal();
        viewOrThrow().evaluateJavascript(String.format("window.%s();", cancelFunctionName));
    }

    /**
     * Only messages of a page of the app's web integration are handled.
     */
    public void onReceivedMessage(String message, String pageUrl) {
        if (IntentUtils.isSameSite(pageUrl, hybridConfiguration.getEtrManagementUrl())) {
            // The processor reports parsed messages to the listener that attachView set.
            messageProcessor.process(message);
        }
    }

    private String getInjectionCommand() {
        // The user's first name, last name and ID pass through escapeJsString; the access token
        // and the environment's site, octx and Places API key follow.
        UserInfo userInfo = userSession.getCurrentUserInfo();
        return String.format("window.authenticationInformation = {" +
                        "  user: {" +
                        "    firstName: \"%s\"," +
                        "    lastName: \"%s\"," +
                        "    userId: \"%s\"" +
                        "  }," +
                        "  token: \"%s\"," +
                        "  site: \"%s\"," +
                        "  octx: \"%s\"," +
                        "  googlePlacesApiKey: \"%s\"}",
                escapeJsString(userInfo.getFirstName()), escapeJsString(userInfo.getLastName()),
                escapeJsString(userInfo.getUserId()),
                userSession.getAccessToken(), environment.site(), environment.octx(), environment.googlePlacesApiKey());
    }

    // Escapes a value for use inside a double-quoted JavaScript string; null stays null
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Gson writes a string as a quoted JSON literal with quotes, backslashes and control
        // characters escaped, and by default HTML-sensitive characters as unicode escapes; the
        // substring drops the outer quotes, so He said "hi" gives He said \"hi\".
        String quoted = new Gson().toJson(value);
        return quoted.substring(1, quoted.length() - 1);
    }
}
