/*
 * CoordinatorLayout behavior that hides the floating action button while content scrolls down and
 * shows it again on scroll up. onStartNestedScroll claims every vertical nested scroll so that
 * onNestedScroll receives the scroll deltas, and the visibility decision there rests only on the
 * sign of dyConsumed.
 */
package com.gartevik.ui.triplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * The Context and AttributeSet signature lets CoordinatorLayout build this behavior from a
     * layout attribute; both arguments are ignored.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull final FloatingActionButton child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int nestedScrollAxes,
                                       int type) {
        // Returning true for vertical scrolls is what subscribes this behavior to the later
        // onNestedScroll calls; other axes fall back to the default decision.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL)
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target,
                                             nestedScrollAxes, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull final FloatingActionButton child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        // The default handling runs first, and the visibility change follows it.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                             dyUnconsumed, type);
        // Positive dyConsumed means content scrolled down and negative means up, while zero leaves
        // the button unchanged.
        if (dyConsumed > 0) {
            // user scrolls down
            if (child.getVisibility() == View.VISIBLE) {
                // The hide only starts from VISIBLE, so repeated downward scroll events do not
                // restart it.
                child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onHidden(FloatingActionButton fab) {
                        super.onHidden(fab);
                        // Once hiding finishes the view is set INVISIBLE, which unlike GONE keeps
                        // it in the layout.
                        child.setVisibility(View.INVISIBLE);
                    }
                });
            }
        } else if (dyConsumed < 0) {
            // user scrolls up
            if (child.getVisibility() != View.VISIBLE) {
                // Any state other than VISIBLE, including the INVISIBLE set above, is shown again.
                child.show();
            }
        }
    }
}
