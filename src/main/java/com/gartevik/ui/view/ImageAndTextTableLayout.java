package com.gartevik.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.gartevik.R;
import com.gartevik.util.ViewUtils;

/**
 * Wrapper around a {@link TableLayout}, that can display a list of rows, each one made of an icon on the start position, and a text view as
 * the second item of the row. The text is truncated if required, to fit on two lines.
 */
public class ImageAndTextTableLayout extends TableLayout {

    public ImageAndTextTableLayout(Context context) {
        super(context);
        init();
    }

    public ImageAndTextTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Column indexes are zero-based: column 1 is the text, which may shrink, so long text
        // wraps inside the table width.
        setColumnShrinkable(1, true);
        // Column 2 is never filled by addTextRow.
        setColumnStretchable(2, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sample rows only in the layout preview, and only when nothing was added to the table.
        if (isInEditMode() && getChildCount() == 0) {
            addTextRow(R.drawable.ic_flight, "Flight: Dubai - Bangalore");
            addTextRow(R.drawable.ic_hotel, "Hotel: Paris");
            addTextRow(R.drawable.ic_car, "Car: Bandar Seri Begawan");
            addTextRow(R.drawable.ic_train, "Train: Łódź");
            addTextRow(R.drawable.ic_activity, "Activity: New York");
            addTextRow(R.drawable.ic_meeting, "Meeting: Bad Homburg von der Hohe");
            addTextRow(R.drawable.ic_cruise, "Cruise:  Svalbarðsstrandarhreppur");
            addTextRow(R.drawable.ic_show_event, "Show and Event: Geneva");
            addTextRow(R.drawable.ic_excursion, "Excursion: Bealieu sur Mer");
            addTextRow(R.drawable.ic_parking, "Parking: Monaco");
            addTextRow(R.drawable.ic_taxi_transfer, "Transfer: Monaco - Menton");
            addTextRow(R.drawable.ic_visa, "Visa: Cuba");
        }
    }

    /**
     * Add a row to this table, with an icon and a text
     *
     * @param iconRes Resource to be used for the row icon
     * @param text    Text to be displayed for the row
     */
    public void addTextRow(@DrawableRes int iconRes, String text) {
        addTextRow(iconRes, text, null);
    }

    /**
     * Add a row to this table, with an icon and a text
     *
     * @param iconRes  Resource ID of the icon to display
     * @param text     Text to be displayed to the right of the icon
     * @param listener Listener to be attached to the row, may be null
     */
    public void addTextRow(@DrawableRes int iconRes, String text, OnClickListener listener) {
        TableRow row = new TableRow(getContext());
        row.setPadding(ViewUtils.dpToPx(16), 0, ViewUtils.dpToPx(16), 0);
        ImageView iconView = new ImageView(getContext());
        iconView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));
        row.addView(iconView);

        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Long text is cut to two lines with a trailing ellipsis.
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtils.dpToPx(16), ViewUtils.dpToPx(12), 0, ViewUtils.dpToPx(12));
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        row.addView(textView);

        row.setGravity(Gravity.CENTER_VERTICAL);
        // Rows stay clickable even when the listener is null.
        row.setClickable(true);
        row.setOnClickListener(listener);
        addView(row);
    }
}
