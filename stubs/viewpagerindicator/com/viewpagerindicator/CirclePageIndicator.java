// Stand-in for ViewPagerIndicator (com.viewpagerindicator 2.4.x): CirclePageIndicator, one circle per page of an AndroidX ViewPager, the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws one outlined circle per page of the attached pager, centred, and fills the circle of the
 * current page. Follows page changes, adapter changes and changes of the adapter's page count.
 * Layout attributes of the library are not read; sizes and colours are fixed.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener,
        ViewPager.OnAdapterChangeListener {

    private static final int COLOR = 0xFF888888;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final DataSetObserver pageCountObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(COLOR);
    }

    /**
     * Attaches the indicator to a pager (whose adapter may be set now or later).
     */
    public void setViewPager(ViewPager view) {
        // The library's indicator throws IllegalStateException when the pager has no adapter, but
        // this stub accepts such a pager and draws nothing until an adapter is set.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnAdapterChangeListener(this);
        observe(viewPager.getAdapter());
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private void observe(PagerAdapter adapter) {
        if (observedAdapter == adapter) {
            return;
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(pageCountObserver);
        }
        observedAdapter = adapter;
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(pageCountObserver);
        }
    }

    private int pageCount() {
        return observedAdapter == null ? 0 : observedAdapter.getCount();
    }

    /** Distance between the centres of two neighbouring circles. */
    private float spacing() {
        return radius * 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        float content = count == 0 ? 0 : 2 * radius + (count - 1) * spacing() + strokePaint.getStrokeWidth();
        int width = (int) Math.ceil(content) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius + strokePaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float rowWidth = 2 * radius + (count - 1) * spacing();
        float firstX = getPaddingLeft() + (available - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float x = firstX + i * spacing();
            if (i == currentPage) {
                canvas.drawCircle(x, y, radius, fillPaint);
            }
            canvas.drawCircle(x, y, radius, strokePaint);
        }
    }

    /**
     * This stub leaves the method empty, so the filled circle jumps from page to page on
     * selection; the library's indicator moves it with the scroll offset unless snapping is on.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                                 @Nullable PagerAdapter newAdapter) {
        observe(newAdapter);
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }
}
