/*
 * A button that keeps its enabled flag across state save and restore. It stores the flag in a
 * Bundle next to the superclass state and reapplies it before handing the unwrapped base state
 * back to the superclass.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.gartevik.R;

public class RoundRectButton extends AppCompatButton {

    private static final String BASE_STATE_KEY = "baseState";
    private static final String IS_ENABLED_KEY = "isEnabled";

    public RoundRectButton(Context context) {
        super(context);
    }

    public RoundRectButton(Context context, AttributeSet attrs) {
        // Only this two-argument constructor applies roundRectButtonStyle. The three-argument one
        // uses the caller's style attribute.
        super(context, attrs, R.attr.roundRectButtonStyle);
    }

    public RoundRectButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        Bundle myState = new Bundle();
        myState.putParcelable(BASE_STATE_KEY, parcelable);
        myState.putBoolean(IS_ENABLED_KEY, isEnabled());
        return myState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Parcelable base;
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The flag is applied only when the key exists. A Bundle without it leaves the current
            // enabled state unchanged.
            base = bundle.getParcelable(BASE_STATE_KEY);
            if (bundle.containsKey(IS_ENABLED_KEY)) {
                this.setEnabled(bundle.getBoolean(IS_ENABLED_KEY));
            }
        } else {
            // A state that is not a Bundle is passed to the superclass as it is.
            base = state;
        }
        super.onRestoreInstanceState(base);
    }
}
