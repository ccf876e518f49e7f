/*
 * Builds a card footer from an inflated layout and switches it between two looks. The collapsed
 * look picks an icon and label from a StackedCardType. The expanded look only recolours the views
 * and turns the arrow, leaving icon and text as they were, so it relies on an earlier
 * bindCollapsedState call having set them.
 */
package com.gartevik.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartevik.R;

public class StackedCardFooter extends FrameLayout {

    private ImageView iconContainingShape;
    private ImageView icon;
    private TextView footerText;
    private ImageView expandCollapseButton;

    public StackedCardFooter(@NonNull final Context context) {
        super(context);
        init();
    }

    public StackedCardFooter(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StackedCardFooter(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hands out the arrow view itself; the footer sets no click handling on it.
     */
    public ImageView getExpandCollapseButton() {
        return expandCollapseButton;
    }

    private void init() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // attachToRoot true puts the inflated children straight under this FrameLayout, which is
        // why the findViewById calls below can search this view itself.
        layoutInflater.inflate(R.layout.view_tripdetails_stacked_card_footer, this, true);

        iconContainingShape = findViewById(R.id.stacked_card_footer_icon_container);
        icon = findViewById(R.id.stacked_card_footer_icon);
        footerText = findViewById(R.id.stacked_card_footer_text);
        expandCollapseButton = findViewById(R.id.stacked_card_expand_collapse_button);
    }

    public void bindCollapsedState(@NonNull final StackedCardType type) {
        switch (type) {
            case PASSENGER_INFORMATION: {
                icon.setImageResource(R.drawable.ic_deck_cards_pax_info);
                footerText.setText(R.string.tripDetails_footer_passenger_info);
                break;
            }
            case TRIP_TOOLS: {
                icon.setImageResource(R.drawable.ic_deck_cards_trip_tools);
                footerText.setText(R.string.tripDetails_footer_trip_tools);
                break;
            }
            case MORE_DETAILS: {
                icon.setImageResource(R.drawable.ic_deck_cards_more_details);
                footerText.setText(R.string.tripDetails_footer_more_details);
                break;
            }
            default: {
                // Reached by any StackedCardType constant that has no case above, so adding a
                // constant needs a matching case here.
                throw new IllegalArgumentException("Unknown stacked card type to handle");
            }
        }

        // 90 degrees is the collapsed arrow pose; bindExpandedState sets 270, a half turn from
        // this.
        expandCollapseButton.setRotation(90);
        changeIconColor(expandCollapseButton, R.color.palette_gray_light);
        // A null tint list removes the dark tint bindExpandedState puts on the shape, so its own
        // drawable colours show again.
        iconContainingShape.setImageTintList(null);
        changeIconColor(icon, R.color.palette_gray_dark);
    }

    public void bindExpandedState() {
        changeIconColor(iconContainingShape, R.color.palette_gray_dark);
        changeIconColor(icon, R.color.white);
        expandCollapseButton.setRotation(270);
        changeIconColor(expandCollapseButton, R.color.palette_gray_dark);
    }

    /**
     * Resolves the colour resource through the context's resources and wraps it in a single-colour
     * ColorStateList, so every view state gets the same tint.
     */
    private void changeIconColor(@NonNull final ImageView view, @ColorRes final int colorId) {
        final int color = getContext().getResources().getColor(colorId);
        view.setImageTintList(ColorStateList.valueOf(color));
    }
}
