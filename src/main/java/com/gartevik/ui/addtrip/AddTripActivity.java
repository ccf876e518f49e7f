/*
 * Collects a reservation number and the traveller's names, checks that the two required values are
 * filled, and hands them to a retained AddTripPresenter, which answers through the AddTripMvpView
 * methods. The presenter comes from a loader rather than straight from the injected Lazy.
 * onCreateInSession starts the loader, onLoadFinished stores the presenter, onResume attaches this
 * activity and onPause detaches it, so a presenter kept across rotation serves the new activity
 * instance. A reset loader destroys the presenter and clears the field. A successful import closes
 * the screen with a result, and a failure shows the base activity's error panel.
 */
package com.gartevik.ui.addtrip;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.common.ErrorMessage;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.ui.tripdetails.TripDetailsFragment;
import com.gartevik.ui.view.ButtonWithProgress;
import com.gartevik.ui.view.InputField;
import com.gartevik.util.StringUtils;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Screen that adds a booking to the trip list by its reservation number and the traveller's name.
 * On success it finishes with RESULT_OK and the start options of the imported trip under
 * {@link #IMPORTED_TRIP_INFO_LIGHT}, which the trip list uses to open the trip details.
 */
public class AddTripActivity extends UserSessionActivity implements AddTripMvpView,
        LoaderManager.LoaderCallbacks<AddTripPresenter> {

    /**
     * Key of the result extra holding the TripDetailsFragment.StartOptions built in
     * onTripImported; the caller reads it from the returned Intent.
     */
    public static final String IMPORTED_TRIP_INFO_LIGHT = "IMPORTED_TRIP_INFO_LIGHT";

    /**
     * The loader calls get() on this only when it holds no presenter yet; a loader retained across
     * recreation delivers its existing presenter instead.
     */
    @Inject
    Lazy<AddTripPresenter> presenterFactory;

    /**
     * Null until onLoadFinished runs and again after onLoaderReset, which is why every use below
     * checks for null.
     */
    private AddTripPresenter presenter;
    private InputField reservationNumberField;
    private InputField lastNameField;
    private InputField firstNameField;
    private ButtonWithProgress addTripButton;

    @Override
    protected int layoutId() {
        return R.layout.activity_add_trip;
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getUserComponent().inject(this);
    }

    @Override
    protected void onCreateInSession(Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);
        // The presenter is delivered through onLoadFinished before onResume attaches it.
        getSupportLoaderManager().initLoader(0, null, this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        reservationNumberField = findViewById(R.id.add_trip_reservation_number);
        lastNameField = findViewById(R.id.add_trip_last_name);
        firstNameField = findViewById(R.id.add_trip_first_name);
        addTripButton = findViewById(R.id.add_trip_button);
        // The presenter ignores importTrip while an import is already running, so repeated taps do
        // not send duplicate requests.
        addTripButton.setOnClickListener(v -> attemptImport());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onPause() {
        // Detaching clears the presenter's view-bound subscriptions; results pushed while no view
        // is attached wait in the presenter and are delivered on the next attach.
        if (presenter != null) {
            presenter.detachView(this);
        }
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen without calling setResult, so the caller receives
            // RESULT_CANCELED.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The reservation number and the last name are required; empty ones are marked and nothing is
     * sent.
     */
    private void attemptImport() {
        // Null text is read as an empty string, so the checks below treat it as missing.
        String reservationNumber = reservationNumberField.getText() == null ? "" : reservationNumberField.getText().toString();
        String lastName = lastNameField.getText() == null ? "" : lastNameField.getText().toString();
        String firstName = firstNameField.getText() == null ? "" : firstNameField.getText().toString();

        // Marks from an earlier attempt are cleared first, and both checks run before anything is
        // sent, so every empty required field is marked at once. For example, a reservation number
        // of "  " trims to empty and is marked even when the last name is filled. The first name
        // is optional and never marked. The untrimmed values are passed on, because the presenter
        // trims them itself.
        reservationNumberField.setValid();
        lastNameField.setValid();
        boolean isValid = true;
        if (StringUtils.isNullOrEmpty(reservationNumber.trim())) {
            reservationNumberField.setError();
            isValid = false;
        }
        if (StringUtils.isNullOrEmpty(lastName.trim())) {
            lastNameField.setError();
            isValid = false;
        }
        // If the loader has not delivered a presenter yet, the tap is dropped without feedback.
        if (isValid && presenter != null) {
            presenter.importTrip(reservationNumber, lastName, firstName);
        }
    }

    @Override
    public void prefillTravellerName(String firstName, String lastName) {
        // Only a field that is empty or null takes the given name; text already in a field is
        // kept.
        if (StringUtils.isNullOrEmpty(firstNameField.getText() == null ? null : firstNameField.getText().toString())) {
            firstNameField.setText(firstName);
        }
        if (StringUtils.isNullOrEmpty(lastNameField.getText() == null ? null : lastNameField.getText().toString())) {
            lastNameField.setText(lastName);
        }
    }

    @Override
    public void showImportInProgress(boolean inProgress) {
        // The presenter calls this with its ongoing flag on every attach, so after rotation the
        // progress state and the disabled fields are restored.
        addTripButton.showLoading(inProgress);
        reservationNumberField.setEnabled(!inProgress);
        lastNameField.setEnabled(!inProgress);
        firstNameField.setEnabled(!inProgress);
    }

    @Override
    public void onTripImported(Trip trip) {
        // Start options for the trip details screen are built from the imported trip and returned
        // as the result just before the screen closes.
        TripDetailsFragment.StartOptions startOptions = TripDetailsFragment.generateStartOptions(this, trip, null);
        Intent result = new Intent();
        result.putExtra(IMPORTED_TRIP_INFO_LIGHT, startOptions);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onImportFailed(ErrorMessage errorMessage) {
        // The fields keep their values, so the user can correct them and try again.
        showErrorPanel(errorMessage);
    }

    @Override
    public Loader<AddTripPresenter> onCreateLoader(int id, Bundle args) {
        // Runs only when no loader with id 0 exists yet; a retained loader keeps the presenter and
        // the Lazy it was given.
        return new PresenterLoaderV4<>(this, presenterFactory);
    }

    @Override
    public void onLoadFinished(Loader<AddTripPresenter> loader, AddTripPresenter presenter) {
        // This can run again after recreation, delivering the same presenter instance.
        this.presenter = presenter;
    }

    @Override
    public void onLoaderReset(Loader<AddTripPresenter> loader) {
        // onDestroy disposes the presenter's subscriptions and drops its waiting commands, so a
        // running import no longer reaches any view.
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
    }
}
