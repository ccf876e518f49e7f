/*
 * Places a second child, such as a close button, centered on the top-right corner of the first
 * child, and grows its own measured size to make room. With exactly two children it overrides both
 * its measured size and the second child's position; with any other count it behaves as a plain
 * FrameLayout.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class InterstitialAdLayout extends FrameLayout {

    public InterstitialAdLayout(Context context) {
        super(context);
    }

    public InterstitialAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterstitialAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterstitialAdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() == 2) {
            View innerView = getChildAt(0);
            View closeButton = getChildAt(1);

            // Width and height are the sums of both children, e.g. a 300x200 first child and a
            // 40x40 second give 340x240.
            setMeasuredDimension(innerView.getMeasuredWidth() + closeButton.getMeasuredWidth(), innerView.getMeasuredHeight() + closeButton
                    .getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs after super.onLayout, so it replaces the FrameLayout position; with the first
        // child's right edge at 300 and top at 0, a 40x40 second child spans 280 to 320 across and
        // -20 to 20 down.
        if (getChildCount() == 2) {
            View innerView = getChildAt(0);
            View closeButton = getChildAt(1);

            // Center the second child on the top-right corner of the first one
            closeButton.layout(innerView.getRight() - closeButton.getMeasuredWidth() / 2, innerView.getTop() - closeButton.getMeasuredHeight() / 2, innerView
                    .getRight() + closeButton.getMeasuredWidth() / 2, innerView.getTop() + closeButton.getMeasuredHeight() / 2);
        }
    }
}
