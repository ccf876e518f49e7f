/*
 * Stateless singleton strategy that picks, from an ImageSet's size-keyed URL map, the URL whose
 * key width is nearest half the card width; the card height is ignored.
 */
package com.gartevik.ui.triplist;

import androidx.annotation.Nullable;

import com.gartevik.network.model.common.ImageSet;

import java.util.Map;

public final class ClosestToViewWidthImageMatchStrategy implements
        ImageSizeMatchStrategy {

    public static final ClosestToViewWidthImageMatchStrategy INSTANCE =
            new ClosestToViewWidthImageMatchStrategy();

    private ClosestToViewWidthImageMatchStrategy() {
    }

    @Nullable
    @Override
    public String best(@Nullable ImageSet imageSet,
                       int cardWidth,
                       int cardHeight) {
        String bestImageUrl = null;

        if (imageSet != null &&
                imageSet.getImageUrls() != null &&
                !imageSet.getImageUrls().isEmpty()) {
            // Starting at Integer.MAX_VALUE lets any finite coefficient from the first entry
            // replace it.
            float bestCoeff = Integer.MAX_VALUE;
            int viewWidth = cardWidth / 2;

            for (Map.Entry<String, String> entry :
                    imageSet.getImageUrls().entrySet()) {
                String size = entry.getKey();
                String[] dims = size.split("x");
                // Each key is split on x and its second part is parsed as the width; for example,
                // key 100x300 with card width 800 gives viewWidth 400 and coefficient
                // |400-300|/400 = 0.25.
                int width = Integer.parseInt(dims[1]);
                float coefficient = Math.abs((viewWidth - width) * 1f / viewWidth);

                // Strict less-than keeps the earlier entry on a tie, so the map's iteration order
                // decides between equal matches.
                if (coefficient < bestCoeff) {
                    bestImageUrl = entry.getValue();
                    bestCoeff = coefficient;
                }
            }

            if (bestImageUrl != null) {
                // Only the text before the first semicolon is returned.
                bestImageUrl = bestImageUrl.split(";")[0];
            }
        }

        return bestImageUrl;
    }
}
