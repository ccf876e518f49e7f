/*
 * Compares two lists of trip-detail view items for DiffUtil so a RecyclerView can apply minimal
 * updates. Items match by type, and also by product reference id when both carry a product.
 * Contents compare the neighbour types and a trip-wide timestamp, so a changed timestamp marks
 * every matched pair as changed.
 */
package com.gartevik.ui.tripdetails;

import androidx.recyclerview.widget.DiffUtil;

import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.LayoverSegment;
import com.gartevik.network.model.common.Product;

import java.util.List;

public class ViewItemDiffCallback extends DiffUtil.Callback {

    private final List<ViewItem> oldItems;
    private final List<ViewItem> newItems;

    /**
     * Timestamps of the trip each list was built from. When they differ, areContentsTheSame
     * returns false for every matched pair.
     */
    private final long oldTripTimestamp;
    private final long newTripTimestamp;

    public ViewItemDiffCallback(List<ViewItem> oldItems, List<ViewItem> newItems,
                                long oldTripTimestamp, long newTripTimestamp) {
        this.oldItems = oldItems;
        this.newItems = newItems;

        this.oldTripTimestamp = oldTripTimestamp;
        this.newTripTimestamp = newTripTimestamp;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        ViewItem oldItem = oldItems.get(oldPosition);
        ViewItem newItem = newItems.get(newPosition);

        // If either item has no product, only the type is compared, so two product-less items of
        // the same type match. This also keeps getRefId from being called on null.
        if (oldItem.product == null || newItem.product == null) {
            return oldItem.type == newItem.type;
        }

        return oldItem.type == newItem.type
                &&
                oldItem.product.getRefId().equals(newItem.product.getRefId());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        ViewItem newItem = newItems.get(newPosition);

        if (newItem.product instanceof AirSegment
                ||
                newItem.product instanceof LayoverSegment) {
            // air and layover segments are never treated as unchanged
            return false;
        }

        ViewItem oldItem = oldItems.get(oldPosition);

        // A card's look depends on its neighbours, so previousType and nextType must both be
        // unchanged. For example, an item whose following item switched type is redrawn.
        return
                newItem.previousType == oldItem.previousType
                        &&
                        newItem.nextType == oldItem.nextType
                        &&
                        oldTripTimestamp == newTripTimestamp;
    }
}
