/*
 * Builds a vertical key/value table whose rows are separated by thin line views. Every addView
 * override first calls addLineSeparatorBeforeRow, which inserts a separator only when the layout
 * already has a child, so lines appear between rows but never above the first one. addTextRow
 * creates a KeyValueTextRow, fills its label and value, and passes it through the same addView
 * path. An empty value is replaced by a placeholder string that init reads once. In the layout
 * editor the table shows sample rows when it has no children.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.gartevik.R;
import com.gartevik.util.StringUtils;

public class KeyValueTableLayout extends LinearLayout {

    private String defaultValue;
    private int startLineSeparatorMargin;
    private int endLineSeparatorMargin;

    public KeyValueTableLayout(Context context) {
        super(context);
        init();
    }

    public KeyValueTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyValueTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(21)
    public KeyValueTableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // The placeholder shown for null or empty values.
        defaultValue = getResources().getString(R.string.tripDetails_placeholder_missingValue);
        startLineSeparatorMargin = getResources().getDimensionPixelSize(R.dimen.product_details_row_padding_leftRight);
        // Both separator margins use the same row padding, so each line is inset equally on both
        // sides.
        endLineSeparatorMargin = startLineSeparatorMargin;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // This runs only in the editor and only when XML supplied no children, so real content is
        // never mixed with samples. The samples go through addTextRow, so they also get
        // separators.
        if(isInEditMode() && getChildCount() == 0) {
            addTextRow("Label example 1", "Value example 1");
            addTextRow("Label example 2", "Value example 2");
            addTextRow("Label example 3", "Value example 3");
            addTextRow("Label example 4", "Value example 4");
        }
    }

    @Override
    public void addView(View child) {
        addLineSeparatorBeforeRow();
        super.addView(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        addLineSeparatorBeforeRow();
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addLineSeparatorBeforeRow();
        super.addView(child, params);
    }

    /**
     * Copying is allowed by default.
     */
    public void addTextRow(String label, String value) {
        addTextRow(label, value, true);
    }

    public void addTextRow(String label, String value, boolean allowCopying) {
        KeyValueTextRow row = new KeyValueTextRow(getContext());

        TextView labelTextView = row.getLabelTextView();
        labelTextView.setText(label);
        labelTextView.setTextIsSelectable(allowCopying);
        labelTextView.setSelectAllOnFocus(allowCopying);

        TextView valueTextView = row.getValueTextView();
        // A null or empty value shows defaultValue and stays unselectable whatever allowCopying
        // is. The label still follows allowCopying.
        if(StringUtils.isNotNullOrEmpty(value)) {
            valueTextView.setText(value);
            valueTextView.setTextIsSelectable(allowCopying);
            valueTextView.setSelectAllOnFocus(allowCopying);
        } else {
            valueTextView.setText(defaultValue);
        }

        addView(row);
    }

    private void addLineSeparatorBeforeRow() {
        // The count is checked before the new row is added. With no children, the first row gets
        // no line. A second row sees a count of 1 and gets one line first. Separators count as
        // children too, so three rows give five children.
        if(getChildCount() != 0) {
            View view = new View(getContext());
            MarginLayoutParams layoutParams = new MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(isInEditMode() ? R.dimen.dev_line_height : R.dimen.line_height));
            layoutParams.setMarginStart(startLineSeparatorMargin);
            layoutParams.setMarginEnd(endLineSeparatorMargin);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(ContextCompat.getColor(getContext(), isInEditMode() ? R.color.devColorGrayLineUltraLowContrast : R.color.color_gray_line_ultralowcontrast));
            // This calls super.addView because the overridden addView would call this method again
            // and recurse.
            super.addView(view);
        }
    }
}
