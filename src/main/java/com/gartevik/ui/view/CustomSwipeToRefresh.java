package com.gartevik.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh layout that gives up the refresh gesture once the finger moves sideways past
 * the touch slop, so horizontal scrolling inside it keeps working.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private float mPrevX;
    private final int mTouchSlop;

    // Flag indicating whether the refresh gesture should not be processed (for instance when a horizontal scroll was detected)
    private boolean mDeclined;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the x position is read from the copy before it is recycled.
                MotionEvent copy = MotionEvent.obtain(ev);
                mPrevX = copy.getX();
                copy.recycle();
                // Every new touch starts undeclined.
                mDeclined = false; // reset the flag
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = ev.getX();
                final float xDiff = Math.abs(eventX - mPrevX);
                // Once declined, the whole gesture stays declined until the next ACTION_DOWN, even
                // if the finger comes back within the slop.
                if (mDeclined || xDiff > mTouchSlop) {
                    // cancel the refresh gesture by not handling the event, and make sure the event will not be handled later for the current
                    // swipe by setting the flag
                    mDeclined = true;
                    return false;
                }
        }

        // Other actions, and moves within the slop, fall through to the normal refresh handling.
        return super.onInterceptTouchEvent(ev);
    }
}
