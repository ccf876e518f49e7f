/*
 * Lounge recommendation card in the big reco format. The constructor hides the first content line
 * and uses the second for the location, and with rounded edges it sizes the card for a carousel
 * and swaps in carousel labels. bindReco fills the location line and routes taps on the card and
 * the book button to the registered lounge handler.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gartevik.R;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.LoungeReco;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnLoungeRecoClickListener;
import com.gartevik.ui.view.RecoViewBigFormat;
import com.gartevik.util.StringUtils;
import com.google.android.material.button.MaterialButton;

public class LoungeRecoViewHolder extends RecoViewHolderBigFormat {

    @NonNull private final MaterialButton bookButton;
    @NonNull private final TextView inAirportView;

    public LoungeRecoViewHolder(@NonNull View itemView, boolean withRoundedEdges) {
        super(itemView);
        RecoViewBigFormat reco = itemView.findViewById(R.id.reco_view);
        TextView headerView = reco.getHeaderView();
        bookButton = reco.getBookButton();
        // Only the second content line is used, so the first is hidden to keep the card from
        // showing an empty row.
        reco.getContentLine1View().setVisibility(View.GONE);
        inAirportView = reco.getContentLine2View();

        // Unlike the layover variant, carousel mode here changes only width and labels and leaves
        // margins and paddings alone.
        if (withRoundedEdges) {
            applyItemWidthForGroup();
            Context context = itemView.getContext();
            headerView.setText(context.getString(R.string.lounge_reco_card_carousel_title));
            String bookNowCarouselLabel = context.getString(R.string.book_now_label_carousel);
            bookButton.setText(bookNowCarouselLabel);
            bookButton.setContentDescription(bookNowCarouselLabel);
        }
    }

    public void bindReco(@NonNull LoungeReco loungeReco, @NonNull ListenersStorage listenersStorage) {
        Context context = itemView.getContext();
        Location location = loungeReco.getLocation();
        String locationDescription;
        // The airport name with code is preferred, with the city name as fallback; the line is
        // then always written, even if the fallback is empty.
        if (StringUtils.isNullOrEmpty(location.airportNameWithCode())) {
            locationDescription = location.getCityName();
        } else {
            locationDescription = location.airportNameWithCode();
        }
        inAirportView.setText(context.getString(R.string.reco_in_label, locationDescription));

        OnLoungeRecoClickListener onLoungeRecoClickListener = listenersStorage.getOnLoungeRecoClickListener();
        // The listener is attached only when storage holds a lounge handler, and the same lambda
        // serves the whole card and the book button.
        if (onLoungeRecoClickListener != null) {
            View.OnClickListener listener =  (v) -> onLoungeRecoClickListener.onLoungeRecoClicked(loungeReco);
            itemView.setOnClickListener(listener);
            bookButton.setOnClickListener(listener);
        }
    }

    @NonNull
    public static LoungeRecoViewHolder create(@NonNull ViewGroup parent, boolean withRoundedEdges) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_details_reco_lounge, parent, false);
        return new LoungeRecoViewHolder(view, withRoundedEdges);
    }

}
