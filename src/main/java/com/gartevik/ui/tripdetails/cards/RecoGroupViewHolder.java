/*
 * Hosts a horizontal carousel of recommendation cards inside one row of the trip-details list. The
 * constructor gives the inner RecyclerView its own RecoGroupAdapter, turns off item animations and
 * registers the holder for child attach events. bind hands the listeners and items to that
 * adapter. Each time a child card is attached to the window, its adapter position is mapped back
 * to a ViewItem and reported to the optional display listener. The layover variant uses its own
 * layout and hides the product icon container.
 */
package com.gartevik.ui.tripdetails.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.ui.tripdetails.RecoGroupAdapter;
import com.gartevik.ui.tripdetails.ViewItem;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnViewItemDisplayListener;

import java.util.List;

public class RecoGroupViewHolder extends RecyclerView.ViewHolder
        implements RecyclerView.OnChildAttachStateChangeListener {

    private final RecyclerView recoCarouselView;
    private final RecoGroupAdapter recoGroupAdapter;

    /**
     * May be null, in which case attach events are looked up but not reported.
     */
    @Nullable
    private final OnViewItemDisplayListener viewItemListener;

    public RecoGroupViewHolder(View itemView, boolean isLayover, @Nullable OnViewItemDisplayListener viewItemListener) {
        super(itemView);

        this.viewItemListener = viewItemListener;

        recoCarouselView = itemView.findViewById(R.id.reco_carousel_view);

        recoGroupAdapter = new RecoGroupAdapter();
        recoCarouselView.setAdapter(recoGroupAdapter);
        // With no item animator, adapter updates replace the cards without change animations.
        recoCarouselView.setItemAnimator(null);

        if (isLayover) {
            View iconContainerView = itemView.findViewById(R.id.secondary_product_icon_container);
            // INVISIBLE rather than GONE keeps the icon container's space in the layout while
            // hiding it.
            iconContainerView.setVisibility(View.INVISIBLE);
        }

        recoCarouselView.addOnChildAttachStateChangeListener(this);
    }

    public void bind(List<ViewItem> data, ListenersStorage listenersStorage) {
        // The listeners are handed to the adapter first, then the new item list.
        recoGroupAdapter.setListeners(listenersStorage);
        recoGroupAdapter.setRecos(data);
    }

    public static RecoGroupViewHolder create(ViewGroup parent, boolean isLayover, @Nullable OnViewItemDisplayListener viewItemListener) {
        int layout = isLayover
                ? R.layout.trip_details_reco_carousel_layover
                : R.layout.trip_details_reco_carousel;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecoGroupViewHolder(view, isLayover, viewItemListener);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION for a view without a valid
        // adapter position; such a position must not resolve to an item, which the null check
        // below relies on.
        int childPosition = recoCarouselView.getChildAdapterPosition(view);
        ViewItem viewItem = recoGroupAdapter.viewItemByPosition(childPosition);
        if (viewItem == null) {
            // safety check - unexpected case
            return;
        }

        if (viewItemListener != null) {
            // report that the child has been displayed
            viewItemListener.onViewItemDisplayed(viewItem);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        // not used
    }
}
