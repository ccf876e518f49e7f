/*
 * Lists the boarding passes of one segment as rows inflated by hand into a LinearLayout, and
 * forwards taps and file picks to BoardingPassPresenter. The segment id comes from the Intent
 * extra set by start() and is passed to the presenter on each attach in onResume; onPause
 * detaches. The presenter answers a tapped row with either openBoardingPass or
 * selectBoardingPassFile. A picked document's URI returns through onActivityResult, where a
 * persistable read permission is requested before the URI string, or null on cancel, goes to the
 * presenter.
 */
package com.gartevik.ui.boardingpass;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.common.ErrorMessage;
import com.gartevik.network.model.common.BoardingPass;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.util.IntentUtils;
import com.gartevik.util.StringUtils;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Screen listing the boarding passes stored on the device for the travellers of one air segment.
 */
public class BoardingPassActivity extends UserSessionActivity implements BoardingPassMvpView {

    /**
     * Intent extra key written by start() and read in onCreateInSession.
     */
    private static final String SEGMENT_ID_KEY = "SEGMENT_ID";
    /**
     * Matched in onActivityResult so that results from other requests are ignored.
     */
    private static final int SELECT_BOARDING_PASS_REQUEST_CODE = 1;

    @Inject
    BoardingPassPresenter presenter;

    private String segmentId;
    private TextView segmentTitleView;
    private LinearLayout boardingPassList;
    private TextView emptyView;

    public static void start(Context context, String segmentId) {
        Intent intent = new Intent(context, BoardingPassActivity.class);
        intent.putExtra(SEGMENT_ID_KEY, segmentId);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_boarding_pass;
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getUserComponent().inject(this);
    }

    @Override
    protected void onCreateInSession(Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // presenter unchanged.
        segmentId = getIntent().getStringExtra(SEGMENT_ID_KEY);
        segmentTitleView = findViewById(R.id.boarding_pass_segment_title);
        boardingPassList = findViewById(R.id.boarding_pass_list);
        emptyView = findViewById(R.id.boarding_pass_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The segment id is passed on every resume, so each attach tells the presenter which
        // segment to show.
        presenter.attachView(this, segmentId);
    }

    @Override
    protected void onPause() {
        presenter.detachView(this);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SELECT_BOARDING_PASS_REQUEST_CODE) {
            return;
        }
        // A cancelled pick, or a result without data, gives null; the presenter is still called
        // below with that null.
        Uri fileUri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (fileUri != null) {
            // The document stays readable after a restart only with a persisted permission.
            try {
                getContentResolver().takePersistableUriPermission(fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException e) {
                // A failure is only logged and the URI is still handed over, so the file may be
                // readable only until a restart.
                Timber.e(e, "Could not keep the read permission for %s", fileUri);
            }
        }
        presenter.onBoardingPassFileSelected(fileUri == null ? null : fileUri.toString());
    }

    @Override
    public void showBoardingPasses(String segmentTitle, List<BoardingPass> boardingPasses) {
        segmentTitleView.setText(segmentTitle);
        // Old rows are removed first, so repeated calls replace the list instead of appending to
        // it.
        boardingPassList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (BoardingPass boardingPass : boardingPasses) {
            View row = inflater.inflate(R.layout.item_boarding_pass, boardingPassList, false);
            ((TextView) row.findViewById(R.id.boarding_pass_traveller_name)).setText(boardingPass.getTravellerName());
            TextView seatView = row.findViewById(R.id.boarding_pass_seat);
            seatView.setText(boardingPass.getSeat());
            // The seat line is hidden when the seat is null or empty.
            seatView.setVisibility(StringUtils.isNullOrEmpty(boardingPass.getSeat()) ? View.GONE : View.VISIBLE);
            ((TextView) row.findViewById(R.id.boarding_pass_action)).setText(boardingPass.getPathToFile() != null
                    ? R.string.boardingpass_action_open
                    : R.string.boardingpass_action_add);
            // Whether the file exists is checked at tap time. With no path the result is false and
            // no check is made. With a path whose document has been deleted, the check also gives
            // false.
            row.setOnClickListener(v -> presenter.onBoardingPassClicked(boardingPass,
                    boardingPass.getPathToFile() != null
                            && IntentUtils.checkFileExists(this, Uri.parse(boardingPass.getPathToFile()))));
            boardingPassList.addView(row);
        }
        // The empty label shows only for an empty list; the list itself must not be null.
        emptyView.setVisibility(boardingPasses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openBoardingPass(String pathToFile) {
        try {
            // If no app can handle the chooser, the failure is only logged and the user sees
            // nothing.
            startActivity(IntentUtils.createChooserToOpenBoardingPass(this, pathToFile));
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No application can open %s", pathToFile);
        }
    }

    @Override
    public void selectBoardingPassFile() {
        try {
            // The picked file returns in onActivityResult under this request code.
            startActivityForResult(IntentUtils.createChooserToSelectBoardingPass(this), SELECT_BOARDING_PASS_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No file picker available");
        }
    }

    @Override
    public void showError(ErrorMessage errorMessage) {
        // Shown through the base activity's short Snackbar panel.
        showErrorPanel(errorMessage);
    }
}
