/*
 * Passes the window insets it receives to each direct child unchanged, and returns them as they
 * came, so no child's handling of them alters what its siblings are given.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * A frame layout aware of the system insets
 */
public class InsetsAwareFrameLayout extends FrameLayout {

    public InsetsAwareFrameLayout(Context context) {
        super(context);
    }

    public InsetsAwareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetsAwareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InsetsAwareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Dispatch the same insets to every child
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            // Every child gets the same object, whatever earlier children did with it; the value
            // each dispatch returns is ignored.
            getChildAt(index).dispatchApplyWindowInsets(insets);
        }
        return insets;
    }
}
