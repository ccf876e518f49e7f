/*
 * Adjusts the vertical spacing between trip cards using each item's view type and its neighbours'
 * types. Ordinary cards get a bottom margin, while secondary cards are pulled up or in so they sit
 * against adjacent primary or secondary cards. When the floating button is shown, the last item
 * gets extra room below it.
 */
package com.gartevik.ui.tripdetails;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;

class ProductsItemDecoration extends RecyclerView.ItemDecoration {

    private int defaultElevation = -1;
    private int secondaryCardVerticalMargin = -1;
    private boolean isFabShown;

    public void setFabShown(boolean fabShown) {
        isFabShown = fabShown;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Items being removed, or not yet laid out, have no adapter position and get no offset.
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        Resources resources = parent.getContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (defaultElevation == -1) {
            defaultElevation = resources.getDimensionPixelSize(R.dimen.product_card_default_elevation);
        }
        // This is 12dp converted to pixels; at density 2 it is 24px.
        int defMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displayMetrics);
        TripDetailsAdapter adapter = (TripDetailsAdapter) parent.getAdapter();
        ViewItem viewItem = adapter.viewItemForPosition(adapterPosition);
        if (viewItem == null || !ViewItem.isSecondaryType(viewItem.type)) {
            outRect.bottom += defMargin;
        } else {
            // This holds -1dp in pixels, so subtracting it widens the gap by 1dp; with a 4px
            // elevation at density 2, the top shift is 4 + 24 - 2 = 26px.
            int extraSpaceInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1, displayMetrics);
            if (ViewItem.isPrimaryType(viewItem.previousType)) {
                outRect.top -= defaultElevation + defMargin + extraSpaceInDp;
            }
            if (ViewItem.isPrimaryType(viewItem.nextType)) {
                outRect.bottom -= defaultElevation + extraSpaceInDp;
            } else if (ViewItem.isSecondaryType(viewItem.nextType)) {
                // Cached lazily with -1 as the unset marker, in the same way as defaultElevation.
                if (secondaryCardVerticalMargin == -1) {
                    secondaryCardVerticalMargin = view.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.secondary_product_card_top_bottom_margin);
                }
                outRect.bottom -= secondaryCardVerticalMargin;
            }
        }
        if (isFabShown) {
            int itemCount = state.getItemCount();
            // The last position gets six default margins, which is 72dp, so it can scroll clear of
            // the floating button.
            if (itemCount > 0 && adapterPosition == itemCount - 1) {
                outRect.bottom += defMargin * 6;
            }
        }
    }
}
