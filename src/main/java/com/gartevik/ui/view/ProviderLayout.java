/*
 * With exactly two children, the second is measured first using the parent's full specs. The first
 * child is then held to an exact size: the remaining width in horizontal orientation, or the
 * remaining height in vertical orientation. The layout's own size is the sum along the orientation
 * axis and the larger child across it.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Measures exactly two children so the first takes only the space left after the second. Any other
 * child count is measured as a plain LinearLayout.
 */
public class ProviderLayout extends LinearLayout {

    public ProviderLayout(Context context) {
        super(context);
    }

    public ProviderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProviderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProviderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These sizes are read whatever the spec mode is and are used only by the two-child
        // branch.
        int allowedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int allowedHeight = MeasureSpec.getSize(heightMeasureSpec);

        if(getChildCount() == 2) {
            View child1 = getChildAt(0);
            View child2 = getChildAt(1);

            // The second child is measured first so that its size is known before the first
            // child's space is worked out.
            measureChild(child2, widthMeasureSpec, heightMeasureSpec);
            int child2Width = child2.getMeasuredWidth();
            int child2Height = child2.getMeasuredHeight();

            // The result is clamped at zero. For example, a width of 300 with the second child at
            // 120 leaves 180 for the first child. If the second child is 400 wide, the first child
            // gets 0.
            int allowedWidthOfChild1 = Math.max(0, allowedWidth - child2Width);
            int allowedHeightOfChild1 = Math.max(0, allowedHeight - child2Height);

            if(getOrientation() == LinearLayout.VERTICAL) {
                // Vertical case: the first pass fixes the height to the remaining space. The
                // second pass then locks the width the child chose to EXACTLY.
                measureChild(child1, widthMeasureSpec, MeasureSpec.makeMeasureSpec(allowedHeightOfChild1, MeasureSpec.EXACTLY));
                child1.measure(
                        MeasureSpec.makeMeasureSpec(child1.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(allowedHeightOfChild1, MeasureSpec.EXACTLY));

                setMeasuredDimension(Math.max(child1.getMeasuredWidth(), child2.getMeasuredWidth()), child1.getMeasuredHeight() + child2.getMeasuredHeight());
            } else {
                // Horizontal case: the mirror of the vertical case. The width is fixed to the
                // remainder, then the height the child chose is locked.
                measureChild(child1, MeasureSpec.makeMeasureSpec(allowedWidthOfChild1,MeasureSpec.EXACTLY), heightMeasureSpec);
                child1.measure(
                    MeasureSpec.makeMeasureSpec(allowedWidthOfChild1,MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(child1.getMeasuredHeight(), MeasureSpec.EXACTLY));

                // For example, 180 + 120 gives a width of 300, and the height is the taller of the
                // two children.
                setMeasuredDimension(child1.getMeasuredWidth() + child2.getMeasuredWidth(), Math.max(child1.getMeasuredHeight(), child2.getMeasuredHeight()));
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
