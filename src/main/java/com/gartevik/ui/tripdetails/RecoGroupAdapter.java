/*
 * Shows a list of reco view items as cards. Each view type maps to one view holder class, covering
 * the normal and layover variants of parking, taxi, lounge and activity recos. Binding casts the
 * item's product to the matching reco class. The items are replaced as a whole through setRecos,
 * which diffs against the previous list, and the listeners given to setListeners are passed to
 * every bind.
 */
package com.gartevik.ui.tripdetails;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.network.model.common.ActivityReco;
import com.gartevik.network.model.common.LoungeReco;
import com.gartevik.network.model.common.ParkingReco;
import com.gartevik.network.model.common.TaxiReco;
import com.gartevik.ui.tripdetails.cards.ActivityRecoLayoverViewHolder;
import com.gartevik.ui.tripdetails.cards.ActivityRecoViewHolder;
import com.gartevik.ui.tripdetails.cards.LoungeRecoLayoverViewHolder;
import com.gartevik.ui.tripdetails.cards.LoungeRecoViewHolder;
import com.gartevik.ui.tripdetails.cards.ParkingRecoLayoverViewHolder;
import com.gartevik.ui.tripdetails.cards.ParkingRecoViewHolder;
import com.gartevik.ui.tripdetails.cards.TaxiRecoLayoverViewHolder;
import com.gartevik.ui.tripdetails.cards.TaxiRecoViewHolder;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecoGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so counts and lookups work before the first setRecos.
     */
    private List<ViewItem> items = Collections.emptyList();

    @Nullable
    private ListenersStorage listeners;

    public RecoGroupAdapter() {
        // Stable ids let RecyclerView keep holders matched to items across updates, so itemId must
        // stay unique and unchanged for a given item.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).itemId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only eight reco types are accepted; any other view type, including group items and
        // non-reco products, throws UnknownViewTypeException.
        switch (viewType) {
            case ViewItem.PARKING_RECO_VIEW_TYPE:
                viewHolder = ParkingRecoViewHolder.create(parent, true);
                break;
            case ViewItem.PARKING_RECO_LAYOVER_VIEW_TYPE:
                viewHolder = ParkingRecoLayoverViewHolder.create(parent, true);
                break;
            case ViewItem.TAXI_RECO_VIEW_TYPE:
                viewHolder = TaxiRecoViewHolder.create(parent, true);
                break;
            case ViewItem.TAXI_RECO_LAYOVER_VIEW_TYPE:
                viewHolder = TaxiRecoLayoverViewHolder.create(parent, true);
                break;
            case ViewItem.LOUNGE_RECO_VIEW_TYPE:
                viewHolder = LoungeRecoViewHolder.create(parent, true);
                break;
            case ViewItem.LOUNGE_RECO_LAYOVER_VIEW_TYPE:
                viewHolder = LoungeRecoLayoverViewHolder.create(parent, true);
                break;
            case ViewItem.ACTIVITY_RECO_LAYOVER_VIEW_TYPE:
                viewHolder = ActivityRecoLayoverViewHolder.create(parent, true);
                break;
            case ViewItem.ACTIVITY_RECO_VIEW_TYPE:
                viewHolder = ActivityRecoViewHolder.create(parent, true);
                break;
            default:
                throw new UnknownViewTypeException(viewType);
        }
        return viewHolder;
    }

    @Nullable
    public ViewItem viewItemByPosition(int position) {
        // Returns null outside 0..size-1; with three items, position 3 or -1 gives null.
        return position >= 0 && position <= items.size() - 1 ? items.get(position) : null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewItem viewItem = items.get(position);
        // The holder was created from this same item's type in getItemViewType, so each cast
        // matches; listeners may still be null if setListeners was never called.
        switch (viewItem.type) {
            case ViewItem.PARKING_RECO_VIEW_TYPE:
                ((ParkingRecoViewHolder) holder).bindReco((ParkingReco) viewItem.product(), listeners);
                break;
            case ViewItem.PARKING_RECO_LAYOVER_VIEW_TYPE:
                ((ParkingRecoLayoverViewHolder) holder).bindReco((ParkingReco) viewItem.product(), listeners);
                break;
            // Taxi and activity cards also receive the availability data held on the view item.
            case ViewItem.TAXI_RECO_VIEW_TYPE:
                ((TaxiRecoViewHolder) holder).bindReco((TaxiReco) viewItem.product(), viewItem.taxiAvailabilities,
                        listeners);
                break;
            case ViewItem.TAXI_RECO_LAYOVER_VIEW_TYPE:
                ((TaxiRecoLayoverViewHolder) holder).bindReco((TaxiReco) viewItem.product(),
                        viewItem.taxiAvailabilities, listeners);
                break;
            case ViewItem.LOUNGE_RECO_VIEW_TYPE:
                ((LoungeRecoViewHolder) holder).bindReco((LoungeReco) viewItem.product(), listeners);
                break;
            case ViewItem.LOUNGE_RECO_LAYOVER_VIEW_TYPE:
                ((LoungeRecoLayoverViewHolder) holder).bindReco((LoungeReco) viewItem.product(), listeners);
                break;
            case ViewItem.ACTIVITY_RECO_VIEW_TYPE:
                ((ActivityRecoViewHolder) holder)
                        .bindReco((ActivityReco) viewItem.product(), viewItem.activityAvailability, listeners);
                break;
            case ViewItem.ACTIVITY_RECO_LAYOVER_VIEW_TYPE:
                ((ActivityRecoLayoverViewHolder) holder)
                        .bindReco((ActivityReco) viewItem.product(), viewItem.activityAvailability, listeners);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setRecos(List<ViewItem> newItems) {
        // The old list is copied before items is replaced, because the diff callback must compare
        // old and new while the adapter already reports the new list.
        List<ViewItem> oldItems = new ArrayList<>(items);
        items = newItems;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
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
                // Items count as the same whenever their view types match, so two recos of one
                // type at the same spot are treated as one item updated in place.
                return oldItems.get(oldPosition).type == newItems.get(newPosition).type;
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                // This is always false, so every matched item is rebound; for example, replacing
                // [taxi, lounge] with [taxi, parking] rebinds the taxi card, removes the lounge
                // card and inserts a parking card.
                return false;
            }
        }).dispatchUpdatesTo(this);
    }

    /**
     * No rebind is triggered here, so the new storage reaches a card only when that card is next
     * bound.
     */
    public void setListeners(@NonNull ListenersStorage listeners) {
        this.listeners = listeners;
    }
}
