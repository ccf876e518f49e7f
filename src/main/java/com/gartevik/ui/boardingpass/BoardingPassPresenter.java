/*
 * Reads one air segment and its stored boarding passes on the io scheduler, then hands a merged,
 * per-traveller list to the view on the main thread. attachView records the segment id before the
 * first load, and every later read or save uses it. A click on a pass either opens its file or
 * remembers that pass as pending and asks the view for a file. onBoardingPassFileSelected consumes
 * the pending pass, stores a new pass with the chosen path, and then reloads the list. Read
 * failures and save failures are both logged and shown to the view as an error.
 */
package com.gartevik.ui.boardingpass;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.ErrorFactory;
import com.gartevik.data.local.DatabaseHelper;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.AirTraveller;
import com.gartevik.network.model.common.BoardingPass;
import com.gartevik.ui.base.RetainablePresenter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Lists the boarding passes stored on the device for the travellers of one air segment, opens a
 * stored one, and stores the file the user picks for a traveller who has none.
 */
public class BoardingPassPresenter extends RetainablePresenter<BoardingPassMvpView> {

    private final TripsRepository tripsRepo;
    private final DatabaseHelper databaseHelper;
    private final ErrorFactory errorFactory;
    private final AnalyticsService analyticsService;
    private final UserSession userSession;
    /**
     * Set on each attach. It is read by the load callable on the io thread and becomes the segment
     * of every pass saved.
     */
    private String segmentId;
    /**
     * The tapped pass that has no readable file. It is set just before a file is requested and
     * cleared as soon as any file result arrives.
     */
    private BoardingPass pendingBoardingPass;

    public BoardingPassPresenter(TripsRepository tripsRepo,
                                 DatabaseHelper databaseHelper,
                                 ErrorFactory errorFactory,
                                 AnalyticsService analyticsService,
                                 UserSession userSession) {
        this.tripsRepo = tripsRepo;
        this.databaseHelper = databaseHelper;
        this.errorFactory = errorFactory;
        this.analyticsService = analyticsService;
        this.userSession = userSession;
    }

    public void attachView(BoardingPassMvpView view, String segmentId) {
        super.attachView(view);
        // Must be assigned before loadBoardingPasses, whose callable reads this field when it
        // runs.
        this.segmentId = segmentId;
        loadBoardingPasses();
    }

    private void loadBoardingPasses() {
        // The callable runs only on subscription, on the io scheduler. The subscription is
        // registered with addToUnsubscribeOnViewDetach, tying it to the view's attachment.
        addToUnsubscribeOnViewDetach(Single.fromCallable(() -> {
                    AirSegment airSegment = tripsRepo.airSegmentFromLocal(segmentId);
                    if (airSegment == null) {
                        // Thrown as a private type so the error handler can tell a missing segment
                        // apart from other failures and map it to a fixed client error code.
                        throw new SegmentNotFoundException(segmentId);
                    }
                    // Title and list travel together in one SegmentPasses value, so the main
                    // thread receives both in a single emission.
                    return new SegmentPasses(airSegment.getTitle(),
                            boardingPassesPerTraveller(airSegment, databaseHelper.getBoardingPasses(segmentId)));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(segmentPasses -> pushToViewOnce(view ->
                                view.showBoardingPasses(segmentPasses.title, segmentPasses.boardingPasses)),
                        throwable -> {
                            Timber.e(throwable, "Failed to read the boarding passes of segment %s", segmentId);
                            // Only a SegmentNotFoundException gets the fixed client code. Every
                            // other throwable is turned into an error by
                            // errorFactory.fromThrowable.
                            pushToViewOnce(view -> view.showError(throwable instanceof SegmentNotFoundException
                                    ? errorFactory.fromClientErrorCode("100000")
                                    : errorFactory.fromThrowable(throwable)));
                        }));
    }

    /**
     * Each traveller of the segment gets the pass stored under their name, or an entry without a
     * file. Stored passes whose traveller is no longer on the segment are listed after them.
     */
    private static List<BoardingPass> boardingPassesPerTraveller(AirSegment airSegment, List<BoardingPass> storedPasses) {
        List<BoardingPass> result = new ArrayList<>();
        // Copied so that matched passes can be removed without touching the list the database
        // returned. A null list counts as no stored passes.
        List<BoardingPass> remaining = storedPasses == null ? new ArrayList<>() : new ArrayList<>(storedPasses);
        if (airSegment.getTravellers() != null) {
            for (AirTraveller traveller : airSegment.getTravellers()) {
                String travellerName = travellerName(traveller);
                BoardingPass boardingPass = null;
                for (BoardingPass storedPass : remaining) {
                    // The comparison ignores case and the first match wins. A stored pass with a
                    // null name never matches.
                    if (travellerName.equalsIgnoreCase(storedPass.getTravellerName())) {
                        boardingPass = storedPass;
                        break;
                    }
                }
                if (boardingPass != null) {
                    // Removing the match means two travellers with the same name take two
                    // different stored passes instead of sharing one.
                    remaining.remove(boardingPass);
                } else {
                    // A placeholder with a null file path. A click on it turns into a file
                    // request.
                    boardingPass = new BoardingPass(airSegment.getRefId(), travellerName, traveller.getSeat(), null);
                }
                result.add(boardingPass);
            }
        }
        // Example: travellers Ann Lee and Bo Ek with stored passes for ANN LEE and Cy Ho give [ANN
        // LEE stored, Bo Ek placeholder, Cy Ho stored]. With no travellers, the result is just the
        // stored passes.
        result.addAll(remaining);
        return result;
    }

    private static String travellerName(AirTraveller traveller) {
        String firstName = traveller.getFirstName() == null ? "" : traveller.getFirstName();
        String lastName = traveller.getLastName() == null ? "" : traveller.getLastName();
        // Null parts become empty and the outer spaces are trimmed. A null first name with last
        // name Lee gives "Lee"; both null give an empty name.
        return (firstName + " " + lastName).trim();
    }

    /**
     * A pass whose file can still be read is opened; otherwise the user is asked to pick a file
     * for that traveller.
     */
    void onBoardingPassClicked(BoardingPass boardingPass, boolean isFileAvailable) {
        // A stored path alone is not enough. The caller's isFileAvailable flag decides whether the
        // file can still be opened.
        if (boardingPass.getPathToFile() != null && isFileAvailable) {
            pushToViewOnce(view -> view.openBoardingPass(boardingPass.getPathToFile()));
        } else {
            pendingBoardingPass = boardingPass;
            pushToViewOnce(BoardingPassMvpView::selectBoardingPassFile);
        }
    }

    void onBoardingPassFileSelected(String pathToFile) {
        // Read and cleared first, so a repeated or late file result cannot store the same pending
        // pass twice.
        BoardingPass pending = pendingBoardingPass;
        pendingBoardingPass = null;
        if (pending == null || pathToFile == null) {
            return;
        }
        // The new pass keeps the pending traveller's name and seat and takes the chosen path.
        BoardingPass boardingPass = new BoardingPass(segmentId, pending.getTravellerName(), pending.getSeat(), pathToFile);
        // Registered with addToUnsubscribeOnDestroy rather than view detach. On success, the list
        // is reloaded so the new file appears.
        addToUnsubscribeOnDestroy(Completable.fromAction(() -> databaseHelper.saveBoardingPass(boardingPass))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadBoardingPasses, throwable -> {
                    Timber.e(throwable, "Failed to store the boarding pass of segment %s", segmentId);
                    pushToViewOnce(view -> view.showError(errorFactory.fromThrowable(throwable)));
                }));
    }

    /**
     * Carries the result of one read from the io thread to the main-thread subscriber.
     */
    private static final class SegmentPasses {
        final String title;
        final List<BoardingPass> boardingPasses;

        SegmentPasses(String title, List<BoardingPass> boardingPasses) {
            this.title = title;
            this.boardingPasses = boardingPasses;
        }
    }

    private static final class SegmentNotFoundException extends RuntimeException {
        SegmentNotFoundException(String segmentId) {
            super("No air segment stored with refId " + segmentId);
        }
    }
}
