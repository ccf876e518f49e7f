/*
 * Screen that previews the separate trips a grouped trip would split into and lets the user
 * confirm the split. A fragment opens it through start() with the trip id, and onCreateInSession
 * reads that id and wires the list adapter, whose button click reaches the presenter through
 * onTripUngroupClicked. Between onResume and onPause the presenter drives the screen through the
 * view methods. While an ungroup runs, back and up are disabled; an error restores them, and
 * success returns RESULT_OK.
 */
package com.gartevik.ui.tripungroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.TripUngroupEvent;
import com.gartevik.common.ErrorMessage;
import com.gartevik.network.model.common.Segment;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.util.StringUtils;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class TripUngroupActivity extends UserSessionActivity implements TripUngroupMvpView,
    OnTripUngroupClickListener {

  /**
   * Request code used by start(); the calling fragment gets RESULT_OK under it after a successful
   * ungroup, and RESULT_CANCELED when the screen closes without one.
   */
  public static final int TRIP_UNGROUP_REQUEST_CODE = 1001;
  private static final String TRIP_ID_KEY = "TRIP_ID";
  @Inject TripUngroupPresenter presenter;
  @Inject AnalyticsService analyticsService;
  private TripUngroupAdapter adapter;
  private String tripId;
  /**
   * Cleared by onShowUngroupOngoing and set again only by onShowError; while it is false, the back
   * key is swallowed.
   */
  private boolean isBackButtonEnabled = true;
  private ActionBar actionBar;

  public TripUngroupActivity() {
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_trip_ungroup;
  }

  @Override
  protected void resolveDependencies() {
    GarteVikApp.get(this).getUserComponent().inject(this);
  }

  @Override
  protected void onCreateInSession(Bundle savedInstanceState) {
    super.onCreateInSession(savedInstanceState);
    actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    tripId = getIntent().getStringExtra(TRIP_ID_KEY);
    // A missing or empty trip id throws an unchecked exception here, before the list is built, so
    // the rest of the screen can rely on tripId being set.
    if (StringUtils.isNullOrEmpty(tripId)) {
      throw new BadInputForTripUngroupException("Received null or empty tripId");
    }

    RecyclerView ungroupItemsRV = findViewById(R.id.associated_trips);
    ungroupItemsRV.setLayoutManager(new LinearLayoutManager(this));
    adapter = new TripUngroupAdapter();
    adapter.setOnTripUngroupClickListener(this);
    ungroupItemsRV.setAdapter(adapter);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The presenter is given the view and the id on each resume and released on each pause, so it
    // is attached again whenever the screen returns to the foreground.
    presenter.attachView(this, tripId);
  }

  @Override
  public void onPause() {
    presenter.detachView(this);
    super.onPause();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_trip_ungroup, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up records a TripUngroupEvent(false) before closing without a result; the back key
        // closes without recording it.
        analyticsService.trackEvent(new TripUngroupEvent(false));
        finish();
        break;
      case R.id.trip_ungroup_info_button:
        AlertDialog.Builder ungroupExplanationDialog = new AlertDialog.Builder(this);
        ungroupExplanationDialog.setMessage(R.string.unmerge_trip_explanation_info_button);
        ungroupExplanationDialog.setPositiveButton(android.R.string.ok, null);
        ungroupExplanationDialog.show();
        break;
      default:
        break;
    }
    // Every item, handled or not, falls through to the superclass, and its return value is passed
    // back.
    return super.onOptionsItemSelected(item);
  }

  public static void start(Context context, Fragment listener, String tripId) {
    Intent intent = new Intent(context, TripUngroupActivity.class);
    intent.putExtra(TRIP_ID_KEY, tripId);
    // The fragment starts the activity, so the result is delivered to that fragment's
    // onActivityResult.
    listener.startActivityForResult(intent, TRIP_UNGROUP_REQUEST_CODE);
  }

  @Override
  public void onBackPressed() {
    if (isBackButtonEnabled) {
      super.onBackPressed();
    }
  }

  @Override
  public void previewResultingTrips(List<List<Segment>> segmentsForAssociatedTrips) {
    adapter.setItems(segmentsForAssociatedTrips);
  }

  @Override
  public void onShowUngroupOngoing(boolean show) {
    adapter.setUngroupButtonLoading(show);
    // Back and up stay disabled after this call, whatever show is, until onShowError turns them
    // back on.
    isBackButtonEnabled = false;
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(false);
    }
  }

  @Override
  public void onTripUngrouped() {
    Timber.d("Finished ungrouping trip with TripID=%s", tripId);
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onShowError(ErrorMessage errorMessage) {
    adapter.setUngroupButtonLoading(false);
    isBackButtonEnabled = true;
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    showErrorPanel(errorMessage);
  }

  @Override
  public void updateScreenWithTripTitle(String tripTitle) {
    if (actionBar != null) {
      actionBar.setTitle(tripTitle);
    }
  }

  @Override
  public void onTripUngroupClicked() {
    presenter.onUngroupClicked();
  }

  private static final class BadInputForTripUngroupException extends RuntimeException {

    BadInputForTripUngroupException(String message) {
      super(message);
    }
  }
}
