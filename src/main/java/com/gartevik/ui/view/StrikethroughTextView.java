/*
 * Draws a horizontal line on each side of the text by using one ShapeDrawable as both the start
 * and the end compound drawable. Colour and thickness are read from XML attributes once, at
 * construction. The line width is recomputed on each measure pass, so the two lines fill the space
 * the text leaves. Because one drawable object sits on both sides, both lines always share colour,
 * thickness and width.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.gartevik.R;

public class StrikethroughTextView extends AppCompatTextView {

    private final Rect tmpRect = new Rect();

    private ShapeDrawable lineDrawable;

    public StrikethroughTextView(Context context) {
        super(context);
        loadLineDrawable(context, null);
    }

    public StrikethroughTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLineDrawable(context, attrs);
    }

    public StrikethroughTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadLineDrawable(context, attrs);
    }

    private void loadLineDrawable(Context context, AttributeSet attrs) {
        lineDrawable = new ShapeDrawable(new RectShape());

        // With null attrs this block is skipped, so no colour or thickness is set on the drawable.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrikethroughTextView);

            // Transparent colour and 1px height are the fallbacks.
            int lineColor = a.getColor(R.styleable.StrikethroughTextView_strikethroughColor, Color.TRANSPARENT);
            int lineThickness = a.getDimensionPixelSize(R.styleable.StrikethroughTextView_strikethroughThickness, 1);

            lineDrawable.setIntrinsicHeight(lineThickness);
            lineDrawable.getPaint().setColor(lineColor);

            a.recycle();
        }

        // Placing the drawable on both sides is what makes compound padding include the line
        // widths that onMeasure later subtracts.
        setCompoundDrawablesRelative(lineDrawable, null, lineDrawable, null);
    }

    /**
     * Returns the widest single line in pixels: the text is split on newlines and each piece is
     * measured with the view's paint, so empty text gives 0.
     */
    private int measureTextWidth() {
        String[] lines = getText().toString().split("\n");
        TextPaint paint = getPaint();

        int width = 0;

        Rect bounds = new Rect();

        for (String line : lines) {
            paint.getTextBounds(line, 0, line.length(), bounds);
            width = Math.max(width, bounds.width());
        }

        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int totalWidth = getMeasuredWidth();
        lineDrawable.copyBounds(tmpRect);
        // Compound padding already holds the current line widths, so those are taken out again
        int padding = getCompoundPaddingStart() + getCompoundPaddingEnd() - 2 * tmpRect.width();

        // -4 leaves a small gap between each line and the text
        int remaining = (totalWidth - measureTextWidth() - padding) / 2 - 4;

        lineDrawable.copyBounds(tmpRect);

        // Example: measured width 300, text 100 and other padding 20 give (300 - 100 - 20) / 2 - 4
        // = 86 px per line. An unchanged width is not set again, which would request another
        // layout, and a non-positive result leaves the old bounds.
        if (tmpRect.width() != remaining && remaining > 0) {
            lineDrawable.setBounds(0, 0, remaining, lineDrawable.getIntrinsicHeight());
            setCompoundDrawablesRelative(lineDrawable, null, lineDrawable, null);
        }

        // Measures a second time so the final size accounts for the new line widths.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
