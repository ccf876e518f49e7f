/*
 * Forwards received window insets to each direct child, but treats any BottomNavigationView child
 * differently: instead of receiving insets, it is hidden while the bottom system window inset is
 * large and shown again otherwise. The insets are returned unchanged.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import com.gartevik.util.ViewUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A linear layout aware of the system insets
 */
public class InsetsAwareLinearLayout extends LinearLayout {

    public InsetsAwareLinearLayout(Context context) {
        super(context);
    }

    public InsetsAwareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetsAwareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InsetsAwareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Dispatch the same insets to every child, except the bottom navigation, which is hidden while a large
        // bottom inset is present
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (child instanceof BottomNavigationView) {
                // The threshold is 200 dp converted to pixels; an inset exactly equal to it
                // already hides the navigation.
                if (insets.getSystemWindowInsetBottom() >= ViewUtils.dpToPx(200)) {
                    // Visibility is only set when it differs, so repeated inset passes of the same
                    // size leave the child untouched.
                    if (child.getVisibility() != GONE) {
                        child.setVisibility(GONE);
                    }
                } else {
                    if (child.getVisibility() != VISIBLE) {
                        child.setVisibility(VISIBLE);
                    }
                }
            } else {
                // Only non-navigation children see the insets; the navigation view never gets them
                // from this loop.
                child.dispatchApplyWindowInsets(insets);
            }
        }
        return insets;
    }
}
