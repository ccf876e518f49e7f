package com.gartevik.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * Intercepts a move gesture only when the layout manager can scroll in the gesture's dominant direction,
 * and stops an ongoing scroll when a new touch starts.
 *
 */
public class OrientationAwareRecyclerView extends RecyclerView {

    // Touch-down position and whether the list is currently scrolling
    private float lastX = 0;
    private float lastY = 0;
    private boolean scrolling = false;

    public OrientationAwareRecyclerView(Context context) {
        this(context, null);
    }

    public OrientationAwareRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrientationAwareRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps the scrolling flag in step with the scroll state so a new touch can stop a fling.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrolling = newState != SCROLL_STATE_IDLE;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final LayoutManager lm = getLayoutManager();
        if (lm == null) {
            // fallback to the default behavior if we don't have layout manager at the moment
            return super.onInterceptTouchEvent(e);
        }

        boolean haveScrollingToDo = true;

        final int action = e.getActionMasked();
        switch (action) {
            // The dominant axis since touch-down decides: a mostly vertical move is intercepted
            // only if the layout manager scrolls vertically, and likewise horizontally. For
            // example dx 30 and dy 10 counts as horizontal.
            case MotionEvent.ACTION_MOVE:
                final float dx = e.getX() - lastX;
                final float dy = e.getY() - lastY;
                final boolean isVerticalScroll = Math.abs(dy) > Math.abs(dx);
                haveScrollingToDo = isVerticalScroll ? lm.canScrollVertically() : lm.canScrollHorizontally();
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
          // While scrolling, a new touch is given to RecyclerView as an UP, which ends the running
          // scroll rather than starting a fresh drag.
          if(scrolling) {
            MotionEvent newEvent = MotionEvent.obtain(e);
            newEvent.setAction(MotionEvent.ACTION_UP);
            return super.onInterceptTouchEvent(newEvent);
          }
          break;
        }

        if (!haveScrollingToDo) {
            return false;
        }

        return super.onInterceptTouchEvent(e);
    }

}
