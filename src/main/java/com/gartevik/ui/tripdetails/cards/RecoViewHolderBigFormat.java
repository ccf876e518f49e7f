/*
 * Base holder for big-format recommendation cards, with one helper that sizes a card for a
 * carousel by writing its width into the item's layout params.
 */
package com.gartevik.ui.tripdetails.cards;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecoViewHolderBigFormat extends RecyclerView.ViewHolder {

    public RecoViewHolderBigFormat(View itemView) {
        super(itemView);
    }

    void applyItemWidthForGroup() {
        DisplayMetrics displayMetrics = itemView.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // in grouped state the card takes 80% of the screen width
        layoutParams.width = (int) (screenWidth * 0.8f);
    }
}
