/*
 * Fresco postprocessor that redraws each decoded image with a single overlay colour applied
 * through a SRC_ATOP colour filter. This tints the visible pixels while keeping the image's own
 * transparency. The cache key includes the colour, so images tinted with different colours are
 * cached separately.
 */
package com.gartevik.ui.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

public final class RecoOverlayProcessor extends BasePostprocessor {

    private final int overlayColor;

    RecoOverlayProcessor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    @Override
    public void process(Bitmap bitmap, Bitmap bitmapOriginal) {
        Canvas canvas = new Canvas(bitmap);

        Paint colorPaint = new Paint();
        colorPaint.setAntiAlias(true);
        // SRC_ATOP puts overlayColor over each pixel only where the source has alpha, so
        // transparent areas stay transparent.
        ColorFilter myColorFilter = new PorterDuffColorFilter(overlayColor, PorterDuff.Mode.SRC_ATOP);
        colorPaint.setColorFilter(myColorFilter);

        canvas.drawBitmap(bitmapOriginal, 0, 0, colorPaint);
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // The key depends only on the colour, so processors with the same colour share cached
        // results.
        String key = "Overlay color = " + overlayColor;
        return new SimpleCacheKey(key);
    }
}
