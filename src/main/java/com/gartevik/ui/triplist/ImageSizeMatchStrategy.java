/*
 * Contract for choosing one image URL from an ImageSet for given card dimensions; the result may
 * be null.
 */
package com.gartevik.ui.triplist;

import androidx.annotation.Nullable;

import com.gartevik.network.model.common.ImageSet;

public interface ImageSizeMatchStrategy {
    @Nullable
    String best(@Nullable ImageSet imageSet, int cardWidth, int cardHeight);
}
