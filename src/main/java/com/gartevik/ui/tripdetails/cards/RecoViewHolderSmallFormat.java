/*
 * Base holder for small-format recommendation cards, with helpers that subclass constructors call.
 * For layover cards, the constructor rounds all four corners of the background image with the card
 * corner radius. It also clips the reco view to the matching SecondaryItemOutlineProvider outline,
 * so the image and the view edges follow the same curve. The carousel helpers edit the item
 * directly: the width becomes 65% of the screen, the left and right margins become zero, and the
 * left padding becomes zero.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.ui.view.RecoViewSmallFormat;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class RecoViewHolderSmallFormat extends RecyclerView.ViewHolder {

    public RecoViewHolderSmallFormat(View itemView, boolean isLayover) {
        super(itemView);

        if (isLayover) {
            // add rounded corners to background image
            Resources resources = itemView.getResources();
            // All four radii read the same dimension.
            float topLeftWidth = (float) resources.getDimensionPixelSize(R.dimen.product_card_cornerRadius);
            float topRightWidth = (float) resources.getDimensionPixelSize(R.dimen.product_card_cornerRadius);
            float bottomLeftWidth = (float) resources.getDimensionPixelSize(R.dimen.product_card_cornerRadius);
            float bottomRightWidth = (float) resources.getDimensionPixelSize(R.dimen.product_card_cornerRadius);
            // fromCornersRadii takes top-left, top-right, bottom-right, bottom-left, so
            // bottomRight is passed before bottomLeft.
            RoundingParams roundingParams = RoundingParams.fromCornersRadii(topLeftWidth, topRightWidth, bottomRightWidth, bottomLeftWidth);

            RecoViewSmallFormat recoView = itemView.findViewById(R.id.reco_view);
            recoView.setOutlineProvider(new SecondaryItemOutlineProvider());
            // Clipping to the outline rounds the whole reco view, not only the image drawn through
            // the Fresco hierarchy below.
            recoView.setClipToOutline(true);

            SimpleDraweeView backgroundView = recoView.getImageView();
            backgroundView.getHierarchy().setRoundingParams(roundingParams);
        }
    }

    void applyItemWidthForGroup() {
        DisplayMetrics displayMetrics = itemView.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // in grouped state the card takes 65% of the screen width
        layoutParams.width = (int) (screenWidth * 0.65f);
    }

    void resetMarginsForLayoverGroup() {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

        // Only margin-aware layout params carry margins; any other params type is left unchanged.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.rightMargin = 0;
        }
    }

    void resetPaddingsForLayoverGroup() {
        // Only the left padding is cleared; top, right and bottom keep their current values.
        itemView.setPadding(0,
                itemView.getPaddingTop(),
                itemView.getPaddingRight(),
                itemView.getPaddingBottom());
    }
}
