/*
 * Builds one horizontal table row in code: a label TextView at its natural width, then a value
 * TextView that fills the rest and aligns its text to the end edge. The two views are created in
 * init and exposed through getters so callers such as KeyValueTableLayout can set their text and
 * selection behaviour.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.TextViewCompat;

import com.gartevik.R;
import com.gartevik.util.ViewUtils;

public class KeyValueTextRow extends LinearLayout {

    private TextView labelTextView;
    private TextView valueTextView;

    public KeyValueTextRow(Context context) {
        // The one- and two-argument constructors use productDetailsRowStyle as the default style
        // attribute. The three- and four-argument ones use the style attribute the caller passes.
        super(context, null, R.attr.productDetailsRowStyle);
        init();
    }

    public KeyValueTextRow(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.productDetailsRowStyle);
        init();
    }

    public KeyValueTextRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(21)
    public KeyValueTextRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        labelTextView = new TextView(getContext());
        labelTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextViewCompat.setTextAppearance(labelTextView, R.style.TextAppearance_ProductDetailsTableLabel);

        valueTextView = new TextView(getContext());
        // MATCH_PARENT makes the value take the width left after the label. The 4dp left margin
        // keeps its text off the label.
        LayoutParams valueLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        valueLayoutParams.leftMargin = ViewUtils.dpToPx(4);
        valueTextView.setLayoutParams(valueLayoutParams);
        valueTextView.setGravity(Gravity.END);
        TextViewCompat.setTextAppearance(valueTextView, R.style.TextAppearance_ProductCardValue);

        // Children are added in this order, so the label comes first and the value second.
        addView(labelTextView);
        addView(valueTextView);
    }

    public TextView getLabelTextView() {
        return labelTextView;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

}
