package com.gartevik.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gartevik.GarteVikApp;
import com.gartevik.analytics.screens.ScreenHelper;
import com.gartevik.analytics.screens.SimpleScreenView;
import com.gartevik.common.ErrorMessage;
import com.google.android.material.snackbar.Snackbar;

/**
 * Base of the app's screens. onCreate resolves the dependencies (when onPreResolveDependencies
 * allows it) and then sets the layout given by layoutId, so subclasses can look up views right
 * after super.onCreate. A screen annotated with {@link com.gartevik.analytics.screens.Screen} is
 * reported to analytics each time it comes to the front.
 */
public abstract class BaseActivity extends AppCompatActivity implements FloatingErrorPanel {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this returns false, neither injection nor setContentView runs. Injected fields and
        // views then stay null and must not be touched.
        if (onPreResolveDependencies()) {
            resolveDependencies();
            setContentView(layoutId());
        }
    }

    /**
     * Runs before injection; returning false skips injection and the layout (the activity is then
     * expected to finish).
     */
    protected boolean onPreResolveDependencies() {
        return true;
    }

    /**
     * Only the latest panel is held. A new panel replaces this reference, and
     * hideErrorPanelImmediately dismisses only that one.
     */
    private Snackbar errorPanel;

    protected abstract void resolveDependencies();

    protected abstract int layoutId();

    @Override
    protected void onResume() {
        super.onResume();

        // A null name means the class is not reported.
        String screenName = ScreenHelper.getScreenName(getClass());
        if (screenName != null) {
            // This runs on every resume, so coming back from another screen or from the background
            // counts as a new view.
            GarteVikApp.get(this).getAppComponent().analyticsService().trackScreen(new SimpleScreenView(screenName));
        }
    }

    @Override
    public void showErrorPanel(ErrorMessage errorMessage) {
        showErrorPanel(errorMessage, Snackbar.LENGTH_SHORT);
    }

    public void showErrorPanelLong(ErrorMessage errorMessage) {
        showErrorPanel(errorMessage, Snackbar.LENGTH_LONG);
    }

    private void showErrorPanel(ErrorMessage errorMessage, int duration) {
        // The panel is attached to the window's content root, so it works with any layout.
        View content = findViewById(android.R.id.content);
        errorPanel = Snackbar.make(content, errorMessage.getMessage(), duration);
        errorPanel.show();
    }

    @Override
    public void hideErrorPanelImmediately() {
        if (errorPanel != null) {
            errorPanel.dismiss();
            errorPanel = null;
        }
    }

    /**
     * Shows the error in a dialog that cannot be dismissed otherwise; OK finishes the activity.
     */
    public void showErrorDialogOKAndFinish(ErrorMessage errorMessage) {
        new AlertDialog.Builder(this)
                .setMessage(errorMessage.getMessage())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .show();
    }
}
