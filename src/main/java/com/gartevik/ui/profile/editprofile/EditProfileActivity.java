/*
 * Sets up its views in onCreateInSession and gets its presenter from a loader, so the presenter
 * survives activity recreation. Name edits reach the presenter through text watchers, and the save
 * button submits both names. The delete button submits nothing until a confirmation dialog is
 * accepted. The presenter answers through the EditProfileMvpView methods below. It is attached in
 * onResume and detached in onPause, and onLoaderReset destroys it and clears the reference.
 */
package com.gartevik.ui.profile.editprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.common.ErrorMessage;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.ui.view.ButtonWithProgress;
import com.gartevik.ui.view.InputField;
import com.gartevik.ui.welcome.WelcomeActivity;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Shows the account's e-mail address and lets the user change the first and last name or delete
 * the account. After a deletion the welcome screen opens with its account-deleted message.
 */
@Screen(name = "Edit profile")
public class EditProfileActivity extends UserSessionActivity implements EditProfileMvpView,
        LoaderManager.LoaderCallbacks<EditProfilePresenter> {

    /**
     * Injected in resolveDependencies and only passed on to the loader in onCreateLoader; nothing
     * else here calls get() on it.
     */
    @Inject
    Lazy<EditProfilePresenter> presenterFactory;

    /**
     * Set in onLoadFinished and cleared in onLoaderReset; it is null until the loader delivers,
     * which is why the text watchers check it.
     */
    private EditProfilePresenter presenter;

    private TextView emailView;
    private InputField firstNameView;
    private InputField lastNameView;
    private ButtonWithProgress saveButton;
    private ButtonWithProgress deleteAccountButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditProfileActivity.class));
    }

    @Override
    protected void resolveDependencies() {
        // Injects from the user component, where RegisterActivity uses the app component.
        GarteVikApp.get(this).getUserComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void onCreateInSession(Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // The action bar can be absent, hence the check; the up arrow it enables is handled in
        // onOptionsItemSelected.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        emailView = findViewById(R.id.edit_profile_email);
        firstNameView = findViewById(R.id.edit_profile_first_name);
        lastNameView = findViewById(R.id.edit_profile_last_name);
        saveButton = findViewById(R.id.edit_profile_button_save);
        deleteAccountButton = findViewById(R.id.edit_profile_button_delete_account);

        // The watchers can fire before the loader has delivered the presenter (state restore);
        // those early changes are dropped.
        firstNameView.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (presenter != null) presenter.onFirstNameChanged(s.toString());
            }
        });
        lastNameView.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (presenter != null) presenter.onLastNameChanged(s.toString());
            }
        });
        // Both error marks are cleared before each submit, so a mark from an earlier failed save
        // does not linger; onFirstNameInvalid or onLastNameInvalid can set them again.
        saveButton.setOnClickListener(v -> {
            firstNameView.setValid();
            lastNameView.setValid();
            // Field text is passed untrimmed.
            presenter.updateProfile(firstNameView.getText().toString(), lastNameView.getText().toString());
        });
        deleteAccountButton.setOnClickListener(v -> showDeleteAccountDialog());

        // On a configuration change initLoader reuses the existing loader with id 0, so the
        // retained presenter is delivered again and onCreateLoader is not called.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on onLoadFinished having already set presenter; there is no null check here,
        // unlike in the watchers.
        presenter.attachView(this);
    }

    @Override
    protected void onPause() {
        // Detaches before super.onPause, mirroring the attach after super.onResume.
        presenter.detachView(this);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen, and the call still falls through to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDeleteAccountDialog() {
        // Deletion starts only from the positive button; cancel dismisses the dialog without
        // calling the presenter.
        new AlertDialog.Builder(this)
                .setTitle(R.string.profile_deleteaccount_title)
                .setMessage(R.string.profile_deleteaccount_confirmation)
                .setPositiveButton(R.string.profile_deleteaccount_button, (dialog, which) -> presenter.deleteProfile())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showProfileInformation(String email, String firstName, String lastName) {
        emailView.setText(email);
        // Setting the name text fires the watchers, so once presenter is set these values also
        // reach onFirstNameChanged and onLastNameChanged.
        firstNameView.setText(firstName);
        lastNameView.setText(lastName);
    }

    @Override
    public void showProfileUpdatedMessage() {
        Snackbar.make(saveButton, R.string.profile_message_profileUpdated, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showError(ErrorMessage errorMessage) {
        showErrorPanel(errorMessage);
    }

    @Override
    public void onFirstNameInvalid(ErrorMessage errorMessage) {
        showErrorPanel(errorMessage);
        // The mark stays until the next save click clears both fields.
        firstNameView.setError();
    }

    @Override
    public void onLastNameInvalid(ErrorMessage errorMessage) {
        showErrorPanel(errorMessage);
        lastNameView.setError();
    }

    @Override
    public void showSaveAllowed(boolean saveAllowed) {
        saveButton.setEnabled(saveAllowed);
    }

    @Override
    public void showSaveWaiting(boolean waiting) {
        // While saving, the name fields and the delete button are disabled so the request cannot
        // be changed or overlapped; the save button shows progress.
        saveButton.showLoading(waiting);
        firstNameView.setEnabled(!waiting);
        lastNameView.setEnabled(!waiting);
        deleteAccountButton.setEnabled(!waiting);
    }

    @Override
    public void showDeleteAccountWaiting(boolean waiting) {
        // Mirrors showSaveWaiting for deletion but leaves the save button to showSaveAllowed.
        deleteAccountButton.showLoading(waiting);
        firstNameView.setEnabled(!waiting);
        lastNameView.setEnabled(!waiting);
    }

    @Override
    public void onAccountDeleted() {
        // finish keeps this profile screen off the back stack behind the welcome screen.
        WelcomeActivity.startAfterAccountDeleted(this);
        finish();
    }

    @NonNull
    @Override
    public Loader<EditProfilePresenter> onCreateLoader(int id, @Nullable Bundle args) {
        // The loader gets the Lazy rather than a presenter, so a presenter is built only when no
        // retained loader exists.
        return new PresenterLoaderV4<>(this, presenterFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<EditProfilePresenter> loader, EditProfilePresenter data) {
        // Runs on first load and again with the same presenter after recreation.
        presenter = data;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<EditProfilePresenter> loader) {
        // The presenter's onDestroy is tied to the loader reset, not to the activity's
        // destruction, because one presenter serves each recreated activity.
        presenter.onDestroy();
        presenter = null;
    }

    /**
     * Lets the two name watchers implement only afterTextChanged; the other two callbacks do
     * nothing.
     */
    private abstract static class AfterTextChangedWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
