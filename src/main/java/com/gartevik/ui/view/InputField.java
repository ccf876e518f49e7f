/*
 * Keeps an error flag on a Material text input and exposes it as the custom error drawable state,
 * so a state-list background or tint can restyle the field. The flag starts from the XML attribute
 * when one is given and changes only through setError and setValid. Each real change calls
 * refreshDrawableState, which rebuilds the states through onCreateDrawableState. The flag is also
 * saved and restored with the view's instance state.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.gartevik.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * An input field with support for the custom "error" drawable state
 */
public class InputField extends TextInputEditText {

    private static final int[] ERROR = {R.attr.error};

    private boolean error = false;

    public InputField(Context context) {
        super(context);
    }

    public InputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public InputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Fields created from code only, without attributes, start valid.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputField, 0, 0);
        try {
            error = a.getBoolean(R.styleable.InputField_error, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        // The flag is stored next to the parent state under its own key; onRestoreInstanceState
        // reads it back before passing the inner state to the parent.
        state.putSerializable("status_error", error);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            error = (Boolean) bundle.get("status_error");
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    public void setValid() {
        setErrorState(false);
    }

    public boolean isValid() {
        return !error;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (error) {
            // If the field is in error, add the error state to the current list of states
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, ERROR);
            return drawableState;
        } else {
            // No error must be shown, simply let the parent implementation handle the case
            return super.onCreateDrawableState(extraSpace);
        }
    }

    public void setError() {
        setErrorState(true);
    }

    private void setErrorState(boolean error) {
        // Comparing first skips rebuilding the drawable states when the flag already matches, for
        // instance when setError is called twice in a row.
        if (this.error != error) {
            this.error = error;
            refreshDrawableState();
        }
    }

}
