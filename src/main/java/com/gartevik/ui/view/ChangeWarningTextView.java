package com.gartevik.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.gartevik.R;

/**
 * An {@link AppCompatTextView} subclass with support for the "state_change_warning" custom drawable state.
 */
public class ChangeWarningTextView extends AppCompatTextView {

    /**
     * The change warning state of a view, to indicate that the content of a {@link ChangeWarningTextView} was modified
     */
    private static final int[] STATE_CHANGE_WARNING = { R.attr.state_change_warning };

    /**
     * The base state and the warning flag are saved together in one Bundle under these keys.
     */
    private static final String SUPER_STATE_TAG = "superState";
    private static final String SHOW_CHANGE_WARNING_TAG = "showChangeWarning";

    // Flag indicating whether to show the "change warning" state:
    // - true for the "state_change_warning" state to be shown
    // - false for no "state_change_warning" state to be used
    private boolean showChangeWarning;

    public ChangeWarningTextView(Context context) {
        super(context);
    }

    public ChangeWarningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeWarningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (showChangeWarning) {
            // If a warning must be shown, add the "change warning" state to the current list of states
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, STATE_CHANGE_WARNING);
            return drawableState;
        } else {
            // No warning must be shown, simply let the parent implementation handle the case
            return super.onCreateDrawableState(extraSpace);
        }
    }

    /**
     * Set the "change warning" state of this {@link ChangeWarningTextView}, and refresh the drawable states if it changed.
     *
     * @param showChangeWarning true if a change warning must be shown, false otherwise
     */
    public void setChangeWarningState(boolean showChangeWarning) {
        // Only a real change refreshes the drawable state, so repeated calls with the same value
        // cost nothing.
        if (this.showChangeWarning != showChangeWarning) {
            // Save the new value of the warning change, and refresh the current drawable states
            this.showChangeWarning = showChangeWarning;
            refreshDrawableState();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_STATE_TAG, superState);
        bundle.putBoolean(SHOW_CHANGE_WARNING_TAG, showChangeWarning);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Only Bundles written by onSaveInstanceState carry this key; other Parcelables pass
            // through unchanged to the parent.
            if (bundle.containsKey(SUPER_STATE_TAG)) {
                // A missing flag defaults to false.
                showChangeWarning = bundle.getBoolean(SHOW_CHANGE_WARNING_TAG, false);
                state = bundle.getParcelable(SUPER_STATE_TAG);
            }
        }
        super.onRestoreInstanceState(state);
    }
}
