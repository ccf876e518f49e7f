/*
 * Shows a parking recommendation as a small-format layover card in a RecyclerView. create inflates
 * the layover parking layout and passes it to the constructor. The constructor finds the header,
 * book button and content views inside the reco view and sets the parking icon. When the card sits
 * in a carousel, it also narrows the card, clears its side margins and left padding, swaps in the
 * carousel header and button texts, and hides the layover line. bindReco then writes the "in"
 * label from the reco's location and attaches a single click handler that reports this reco.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevik.R;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.ParkingReco;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnParkingRecoClickListener;
import com.gartevik.ui.view.RecoViewSmallFormat;
import com.gartevik.util.StringUtils;
import com.google.android.material.button.MaterialButton;

public class ParkingRecoLayoverViewHolder extends RecoViewHolderSmallFormat {

    private final MaterialButton bookButton;
    private final TextView inAirportView;

    public ParkingRecoLayoverViewHolder(View itemView, boolean isGroupedForCarousel) {
        // Passing true as the layover flag makes the base class round the background image corners
        // and clip the reco view to its outline.
        super(itemView, true);

        RecoViewSmallFormat recoView = itemView.findViewById(R.id.reco_view);

        TextView headerView = recoView.getHeaderView();
        bookButton = recoView.getBookButton();
        inAirportView = recoView.getContentView();
        ImageView productTypeIconView = itemView.findViewById(R.id.secondary_product_icon);
        productTypeIconView.setImageResource(R.drawable.ic_parking);

        if (isGroupedForCarousel) {
            // These three helpers edit itemView's layout params, so the view must already have
            // them; create inflates against the parent with attachToRoot false, which supplies
            // them.
            applyItemWidthForGroup();
            resetMarginsForLayoverGroup();
            resetPaddingsForLayoverGroup();

            Context context = itemView.getContext();

            headerView.setText(context.getString(R.string.parking_reco_card_carousel_title));
            String bookLabel = context.getString(R.string.book_now_label_carousel);
            bookButton.setText(bookLabel);
            bookButton.setContentDescription(bookLabel);

            View lineView = itemView.findViewById(R.id.layover_line);
            lineView.setVisibility(View.GONE);
        }
    }

    public void bindReco(ParkingReco reco, ListenersStorage listenersStorage) {
        Context context = itemView.getContext();

        // airport name with code is preferred, city name is the fallback
        Location location = reco.getLocation();

        // Example: an airport name with code that is null or empty falls back to the city name;
        // otherwise the airport name with code is used.
        String fullAirportNameWithCode = location.airportNameWithCode();
        String text = StringUtils.isNullOrEmpty(fullAirportNameWithCode)
                ? location.getCityName()
                : fullAirportNameWithCode;

        // When both names are null or empty, the label is not formatted and inAirportView's text
        // is left as it is.
        if (StringUtils.isNotNullOrEmpty(text)) {
            text = context.getString(R.string.reco_in_label, text);
            inAirportView.setText(text);
        }

        OnParkingRecoClickListener listener = listenersStorage.getOnParkingRecoClickListener();
        if (listener != null) {
            // One lambda serves both the card body and the book button, so a tap on either reports
            // the same bound reco.
            View.OnClickListener clickListener = v -> listener.onParkingRecoClicked(reco);
            itemView.setOnClickListener(clickListener);
            bookButton.setOnClickListener(clickListener);
        }
    }

    public static ParkingRecoLayoverViewHolder create(ViewGroup parent, boolean isGroupedForCarousel) {
        // The parent gives the context and layout params only; attachToRoot false leaves attaching
        // to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_details_reco_parking_layover, parent, false);
        return new ParkingRecoLayoverViewHolder(view, isGroupedForCarousel);
    }
}
