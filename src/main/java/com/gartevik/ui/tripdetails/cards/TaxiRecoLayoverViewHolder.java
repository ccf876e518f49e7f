/*
 * Small-format taxi recommendation card for layovers, built on a view that offers a header, a book
 * button and a single content text. The constructor wires those views into a
 * TaxiAvailabilityBinder. In group mode it also sizes the item for a carousel, strips margins and
 * padding, sets carousel texts and hides the layover line. bindReco installs click handling and
 * lets the binder write the title, button and passenger count. It then adds the destination line
 * to the same content text the binder used for the passenger count.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.TaxiAvailability;
import com.gartevik.network.model.common.TaxiReco;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnTaxiRecoClickListener;
import com.gartevik.ui.view.RecoViewSmallFormat;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class TaxiRecoLayoverViewHolder extends RecoViewHolderSmallFormat {

    private final MaterialButton taxiBookButton;
    private final TextView recoContentText;
    private final TaxiAvailabilityBinder taxiAvailabilityBinder;

    public TaxiRecoLayoverViewHolder(View itemView, boolean isRecoInGroup) {
        super(itemView, true);
        RecoViewSmallFormat recoView = itemView.findViewById(R.id.reco_view);
        TextView taxiTitleView = recoView.getHeaderView();
        taxiBookButton = recoView.getBookButton();
        recoContentText = recoView.getContentView();
        // The content text doubles as the passenger-count view, so bindReco later extends the
        // binder's output rather than replacing it.
        taxiAvailabilityBinder = new TaxiAvailabilityBinder(
                taxiBookButton, recoContentText, taxiTitleView, isRecoInGroup);

        ImageView sourceIcon = itemView.findViewById(R.id.secondary_product_icon);
        sourceIcon.setImageResource(R.drawable.ic_taxi_transfer);

        if (isRecoInGroup) {
            applyItemWidthForGroup();
            resetMarginsForLayoverGroup();
            resetPaddingsForLayoverGroup();

            Context context = itemView.getContext();
            // These texts only last until bindReco runs, because the binder rewrites the title and
            // button on every bind.
            taxiTitleView.setText(context.getString(R.string.taxi_reco_card_carousel_title));
            String labelBody = context.getString(R.string.book_now_label_carousel);
            taxiBookButton.setText(labelBody);
            taxiBookButton.setContentDescription(labelBody);

            itemView.findViewById(R.id.layover_line).setVisibility(View.GONE);
        }
    }

    public void bindReco(
            final TaxiReco taxiReco, List<TaxiAvailability> taxiAvailabilityList,
            ListenersStorage listenersStorage) {

        OnTaxiRecoClickListener onRecoClickListener = listenersStorage.getOnTaxiRecoClickListener();
        // With no listener registered, no click handler is installed on either the card or the
        // button.
        if (onRecoClickListener != null) {
            // The card and the button share one handler, which passes the reco and the first
            // availability, or null when the list is empty.
            View.OnClickListener onClickListener = v -> onRecoClickListener.onTaxiRecoClicked(
                    taxiReco,
                    taxiAvailabilityList.isEmpty() ? null : taxiAvailabilityList.get(0)
            );
            itemView.setOnClickListener(onClickListener);
            taxiBookButton.setOnClickListener(onClickListener);
        }

        // This must run before the destination is appended, because the binder resets the content
        // text on every call, so text from an earlier bind of this recycled holder never piles up.
        taxiAvailabilityBinder.bind(taxiAvailabilityList);

        Context context = itemView.getContext();
        Location dropoffLocation = taxiReco.getEndLocation();
        // The end location's name is preferred; the city name is used only when the name is null,
        // so an empty name is kept as is.
        String toLocation =
                dropoffLocation.getName() == null
                        ? dropoffLocation.getCityName()
                        : dropoffLocation.getName();
        // Appends to whatever the binder left; with no price the binder has emptied and hidden the
        // view, so the destination alone is shown.
        String currentContent = recoContentText.getText().toString();
        String toLabel = context.getString(R.string.taxi_reco_to_label, toLocation);
        // For example, a binder text of "2 passengers" becomes "2 passengers", a line break, then
        // the to-label; the view is forced visible whatever the binder chose.
        recoContentText.setText(currentContent.isEmpty() ? toLabel : currentContent + "\n" + toLabel);
        recoContentText.setVisibility(View.VISIBLE);
    }

    public static RecyclerView.ViewHolder create(ViewGroup parent, boolean isRecoInGroup) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_details_reco_taxi_layover, parent, false);
        return new TaxiRecoLayoverViewHolder(itemView, isRecoInGroup);
    }
}
