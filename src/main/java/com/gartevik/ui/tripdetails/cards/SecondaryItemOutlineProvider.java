/*
 * Gives the small-format card a rounded-rectangle outline so setClipToOutline can clip the card to
 * it. Every corner uses the product_card_cornerRadius dimension. The path runs clockwise from the
 * end of the top-left arc, alternating straight edges with 90-degree arcs.
 */
package com.gartevik.ui.tripdetails.cards;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.gartevik.R;

/**
 * Used for getting rounded background image for secondary product card (RecoViewSmallFormat)
 */
class SecondaryItemOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        int height = view.getHeight();

        // Before layout, width and height are zero; returning leaves the outline unset until a
        // later call.
        if (width <= 0 || height <= 0) {
            return;
        }

        Path path = new Path();

        int topLeftWidth = view.getResources().getDimensionPixelSize(R.dimen.product_card_cornerRadius);
        int topRightWidth = view.getResources().getDimensionPixelSize(R.dimen.product_card_cornerRadius);
        int bottomRightWidth = view.getResources().getDimensionPixelSize(R.dimen.product_card_cornerRadius);
        int bottomLeftWidth = view.getResources().getDimensionPixelSize(R.dimen.product_card_cornerRadius);

        path.moveTo(topLeftWidth, 0);
        path.lineTo(width - topRightWidth, 0);
        // Each arc's bounding box is a square of twice the radius in its corner. Example: with
        // radius 16 and width 300, the top-right box spans x 268 to 300 and y 0 to 32, and the
        // sweep from 270 to 360 degrees turns from the top edge to the right edge.
        path.arcTo(new RectF(width - 2 * topRightWidth, 0, width, 2 * topRightWidth), 270, 90);
        path.lineTo(width, height - bottomRightWidth);
        path.arcTo(new RectF(width - 2 * bottomRightWidth, height - 2 * bottomRightWidth, width, height), 0, 90);
        path.lineTo(bottomLeftWidth, height);
        path.arcTo(new RectF(0, height - 2 * bottomLeftWidth, 2 * bottomLeftWidth, height), 90, 90);
        path.lineTo(0, topLeftWidth);
        path.arcTo(new RectF(0, 0, 2 * topLeftWidth, 2 * topLeftWidth), 180, 90);
        path.lineTo(topLeftWidth, 0);

        path.close();

        // The path is convex only while the radius is at most half the width and the height.
        outline.setConvexPath(path);
    }
}
