package com.gartevik.util;

import android.content.res.Resources;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gartevik.R;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Converts with the system display density, so no context is needed; rounds to the nearest
     * pixel.
     */
    public static int dpToPx(int dp) {
        // For example, 16 dp at density 1.5 gives 24 px. 3 dp gives 4.5, which Math.round turns
        // into 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Hides the view if there is one; a view not yet bound (null) is ignored.
     */
    public static void safeHide(View view) {
        // A view that is already GONE is left untouched.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Colours the refresh spinner with the app's theme colours.
     */
    public static void applyAppThemeColors(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
    }
}
