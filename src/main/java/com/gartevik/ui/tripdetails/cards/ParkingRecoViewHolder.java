/*
 * Shows a parking recommendation as a big-format card in a RecyclerView. create inflates the
 * parking layout, and the constructor hides the first content line so the location label goes on
 * the second. In carousel mode the constructor also sets the card to 80% of the screen width and
 * puts in the carousel header and book button texts. bindReco writes the "in" label from the
 * reco's location and sets one click handler, which reports the reco, on both the card and the
 * book button.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartevik.R;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.ParkingReco;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnParkingRecoClickListener;
import com.gartevik.ui.view.RecoViewBigFormat;
import com.gartevik.util.StringUtils;
import com.google.android.material.button.MaterialButton;

public class ParkingRecoViewHolder extends RecoViewHolderBigFormat {

    private final MaterialButton bookButton;
    private final TextView inAirportView;

    public ParkingRecoViewHolder(View itemView, boolean isGroupedForCarousel) {
        // The big-format base takes no layover flag, so no corner rounding or outline clipping is
        // set up here.
        super(itemView);

        RecoViewBigFormat recoView = itemView.findViewById(R.id.reco_view);

        TextView headerView = recoView.getHeaderView();
        bookButton = recoView.getBookButton();
        // currently we use second line for airport
        TextView contentView = recoView.getContentLine1View();
        contentView.setVisibility(View.GONE);
        inAirportView = recoView.getContentLine2View();

        if (isGroupedForCarousel) {
            // Unlike the small layover card, grouping changes only the width; margins, paddings
            // and any layover line are left alone.
            applyItemWidthForGroup();

            Context context = itemView.getContext();

            headerView.setText(context.getString(R.string.parking_reco_card_carousel_title));
            String bookLabel = context.getString(R.string.book_now_label_carousel);
            bookButton.setText(bookLabel);
            bookButton.setContentDescription(bookLabel);
        }
    }

    public void bindReco(ParkingReco reco, ListenersStorage listenersStorage) {
        Context context = itemView.getContext();

        // airport name with code is preferred, city name is the fallback
        Location location = reco.getLocation();

        String fullAirportNameWithCode = location.airportNameWithCode();
        String text = StringUtils.isNullOrEmpty(fullAirportNameWithCode)
                ? location.getCityName()
                : fullAirportNameWithCode;

        // The label is set on every bind. When both the airport name with code and the city name
        // are null or empty, reco_in_label is still formatted with that value.
        text = context.getString(R.string.reco_in_label, text);
        inAirportView.setText(text);

        OnParkingRecoClickListener listener = listenersStorage.getOnParkingRecoClickListener();
        if (listener != null) {
            // The card body and the book button share this handler, so either tap calls
            // onParkingRecoClicked with the bound reco.
            View.OnClickListener clickListener = v -> listener.onParkingRecoClicked(reco);
            itemView.setOnClickListener(clickListener);
            bookButton.setOnClickListener(clickListener);
        }
    }

    public static ParkingRecoViewHolder create(ViewGroup parent, boolean isGroupedForCarousel) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_details_reco_parking, parent, false);
        return new ParkingRecoViewHolder(view, isGroupedForCarousel);
    }
}
