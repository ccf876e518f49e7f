/*
 * Lounge recommendation card placed in the layover area of a trip, built on the small reco view.
 * The constructor picks the header, content and book button out of the reco view, and with rounded
 * edges it restyles the card for a horizontal carousel. bindReco then writes the airport or city
 * line and wires a lounge click handler from the listener storage.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gartevik.R;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.LoungeReco;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnLoungeRecoClickListener;
import com.gartevik.ui.view.RecoViewSmallFormat;
import com.gartevik.util.StringUtils;
import com.google.android.material.button.MaterialButton;

public class LoungeRecoLayoverViewHolder extends RecoViewHolderSmallFormat {

    @NonNull private final MaterialButton bookButton;
    @NonNull private final TextView inAirportView;

    public LoungeRecoLayoverViewHolder(@NonNull View itemView, boolean withRoundedEdges) {
        // The base constructor is passed true whatever the flag says; withRoundedEdges only drives
        // the carousel adjustments below.
        super(itemView, true);
        RecoViewSmallFormat reco = itemView.findViewById(R.id.reco_view);
        TextView headerView = reco.getHeaderView();
        bookButton = reco.getBookButton();
        inAirportView = reco.getContentView();

        ImageView iconView = itemView.findViewById(R.id.secondary_product_icon);
        iconView.setImageResource(R.drawable.ic_lounge);

        // Carousel mode sets the group width, clears margins and paddings, switches the header and
        // button to carousel labels and hides the layover connector line.
        if (withRoundedEdges) {
            applyItemWidthForGroup();
            resetMarginsForLayoverGroup();
            resetPaddingsForLayoverGroup();
            Context context = itemView.getContext();
            headerView.setText(context.getString(R.string.lounge_reco_card_carousel_title));
            String bookNowCarouselLabel = context.getString(R.string.book_now_label_carousel);
            bookButton.setText(bookNowCarouselLabel);
            // The content description repeats the button text so accessibility services read the
            // same label.
            bookButton.setContentDescription(bookNowCarouselLabel);
            itemView.findViewById(R.id.layover_line).setVisibility(View.GONE);
        }
    }

    public void bindReco(@NonNull LoungeReco loungeReco, @NonNull ListenersStorage listenersStorage) {
        Context context = itemView.getContext();
        String locationDescription = null;
        Location location = loungeReco.getLocation();
        // The airport name with code is preferred, and the city name is used when that is null or
        // empty.
        if (StringUtils.isNullOrEmpty(location.airportNameWithCode())) {
            locationDescription = location.getCityName();
        } else {
            locationDescription = location.airportNameWithCode();
        }
        // The "in" line is written only when some description exists; otherwise the view keeps its
        // current text.
        if (StringUtils.isNotNullOrEmpty(locationDescription)) {
            inAirportView.setText(context.getString(R.string.reco_in_label, locationDescription));
        }

        OnLoungeRecoClickListener onLoungeRecoClickListener = listenersStorage.getOnLoungeRecoClickListener();
        // The card body and the book button share one listener, so both report the same lounge;
        // nothing is attached when no handler is registered.
        if (onLoungeRecoClickListener != null) {
            View.OnClickListener listener =  (v) -> onLoungeRecoClickListener.onLoungeRecoClicked(loungeReco);
            itemView.setOnClickListener(listener);
            bookButton.setOnClickListener(listener);
        }
    }

    @NonNull
    public static LoungeRecoLayoverViewHolder create(@NonNull ViewGroup parent, boolean withRoundedEdges) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_details_reco_lounge_layover, parent, false);
        return new LoungeRecoLayoverViewHolder(view, withRoundedEdges);
    }

}
