/*
 * The real text is kept in originalText while the view shows a placeholder during the disabled
 * state. setEnabled swaps text only on an actual state change: it stores and replaces the text
 * when going from enabled to disabled, and writes originalText back when going from disabled to
 * enabled. originalText is saved in a Bundle next to the superclass state, so a disabled view can
 * still bring back its text after recreation. After each setEnabled call, the stateful start and
 * end compound drawables are updated to the new drawable state.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.gartevik.R;

/**
 * Replaces the text with a noValueText message when disabled and restores it when enabled again.
 *
 * You can set noValueText via XML declaration:
 * <sample>
 *     <com.gartevik.ui.view.MissingValueTextView
 *          app:noValueText="Empty Birth date"/>
 * </sample>
 *
 */
public class MissingValueTextView extends ChangeWarningTextView {

    private static final String SUPER_STATE_KEY = "superState_change_warning";
    private static final String ORIGINAL_TEXT_KEY = "originalText";

    private String noValueText;
    private CharSequence originalText;

    public MissingValueTextView(Context context) {
        super(context);
        init(null);
    }

    public MissingValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MissingValueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The resource string is the default. The XML attribute replaces it only when it is
        // present.
        noValueText = getResources().getString(R.string.tripDetails_placeholder_missingValue);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.MissingValueTextView);

            if (attributes.hasValue(R.styleable.MissingValueTextView_noValueText)) {
                noValueText = attributes.getString(R.styleable.MissingValueTextView_noValueText);
            }

            attributes.recycle();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle){
            Bundle bundle = (Bundle) state;
            // originalText is read before the superclass restores. A state that is not a Bundle
            // goes to the superclass unchanged.
            originalText = bundle.getCharSequence(ORIGINAL_TEXT_KEY);
            state = bundle.getParcelable(SUPER_STATE_KEY);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is wrapped under its own key so onRestoreInstanceState can unwrap
        // it.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState());
        bundle.putCharSequence(ORIGINAL_TEXT_KEY, originalText);
        return bundle;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if(enabled) {
            // Only the disabled to enabled transition writes back originalText.
            if (!isEnabled()) {
                setText(originalText);
            }
        } else {
            // This happens only on the enabled-to-disabled change. If the text is "ABC", disabling
            // stores "ABC" and shows noValueText. A second setEnabled(false) finds isEnabled()
            // already false, so "ABC" is not overwritten by the placeholder.
            if (isEnabled()) {
                originalText = getText();
                setText(noValueText);
            }
        }

        // The text swap comes before super.setEnabled because the checks above need isEnabled() to
        // still report the old state.
        super.setEnabled(enabled);
        invalidateStartAndEndDrawable();
    }

    public String getNoValueText() {
        return noValueText;
    }

    public void setNoValueText(String noValueText) {
        // This affects only later disables. A placeholder that is already shown is not updated.
        this.noValueText = noValueText;
    }

    /**
     * Drawable state set when {@link #setEnabled(boolean)} interfere with the compound drawable states.
     * This method properly invalidate the states on start and end compound drawable if any.
     */
    private void invalidateStartAndEndDrawable() {
        Drawable[] startAndEndDrawables = getCompoundDrawablesRelative();
        final int[] displayState = getDrawableState();
        // In getCompoundDrawablesRelative, index 0 is start and index 2 is end. The top and bottom
        // drawables are left alone.
        final int[] availablePositions = new int[] {0, 2};
        for(int pos : availablePositions) {
            if (startAndEndDrawables[pos] != null && startAndEndDrawables[pos].isStateful()) {
                // setState returns true only when the drawable's appearance changed, so the view
                // redraws only then.
                if(startAndEndDrawables[pos].setState(displayState)){
                    invalidateDrawable(startAndEndDrawables[pos]);
                }
            }
        }
    }
}
