/*
 * Big-format taxi recommendation card, where the passenger count and the destination sit on two
 * separate content lines. The constructor hands the header, book button and first content line to
 * a TaxiAvailabilityBinder. In group mode it also sizes the item for a carousel and sets carousel
 * texts. bindReco writes the destination line, installs the click handler when a listener exists,
 * and then lets the binder fill the title, button and passenger line.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.TaxiAvailability;
import com.gartevik.network.model.common.TaxiReco;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnTaxiRecoClickListener;
import com.gartevik.ui.view.RecoViewBigFormat;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class TaxiRecoViewHolder extends RecoViewHolderBigFormat {
    private final TextView taxiTitleView;
    private final MaterialButton taxiBookButton;
    private final TextView taxiPaxNumberView;
    /**
     * Only this holder writes the destination line and the binder never touches it, so its order
     * relative to the binder call does not matter.
     */
    private final TextView taxiToView;
    private final TaxiAvailabilityBinder taxiAvailabilityBinder;

    public TaxiRecoViewHolder(View itemView, boolean isRecoInGroup) {
        super(itemView);
        RecoViewBigFormat recoView = itemView.findViewById(R.id.reco_view);
        taxiTitleView = recoView.getHeaderView();
        taxiBookButton = recoView.getBookButton();
        taxiPaxNumberView = recoView.getContentLine1View();
        taxiToView = recoView.getContentLine2View();
        taxiAvailabilityBinder = new TaxiAvailabilityBinder(
                taxiBookButton, taxiPaxNumberView, taxiTitleView, isRecoInGroup);

        if (isRecoInGroup) {
            applyItemWidthForGroup();

            Context context = itemView.getContext();
            // These are shown until the first bind, when the binder replaces the title and button
            // text.
            taxiTitleView.setText(context.getString(R.string.taxi_reco_card_carousel_title));
            taxiBookButton.setText(context.getString(R.string.book_now_label_carousel));
        }
    }

    public void bindReco(
            final TaxiReco taxiReco, List<TaxiAvailability> taxiAvailabilityList,
            ListenersStorage listenersStorage) {

        Context context = itemView.getContext();
        Location dropoffLocation = taxiReco.getEndLocation();
        // Falls back to the city name only when the location's name is null.
        String toLocation = dropoffLocation.getName() == null ?
                dropoffLocation.getCityName() : dropoffLocation.getName();

        taxiToView.setText(context.getString(R.string.taxi_reco_to_label, toLocation));

        OnTaxiRecoClickListener onRecoClickListener = listenersStorage.getOnTaxiRecoClickListener();
        if (onRecoClickListener != null) {
            // One handler serves the card and the button; it passes the first availability, or
            // null for an empty list.
            View.OnClickListener onClickListener = v -> onRecoClickListener.onTaxiRecoClicked(
                    taxiReco,
                    taxiAvailabilityList.isEmpty() ? null : taxiAvailabilityList.get(0)
            );
            itemView.setOnClickListener(onClickListener);
            taxiBookButton.setOnClickListener(onClickListener);
        }
        taxiAvailabilityBinder.bind(taxiAvailabilityList);
    }

    public static RecyclerView.ViewHolder create(ViewGroup parent, boolean isRecoInGroup) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_details_reco_taxi, parent, false);
        return new TaxiRecoViewHolder(itemView, isRecoInGroup);
    }
}
