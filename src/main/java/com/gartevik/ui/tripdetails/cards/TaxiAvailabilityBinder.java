/*
 * Fills a taxi recommendation card's title, book button and passenger-count view from the first
 * entry of an availability list. The big and small taxi card holders both use it, each passing in
 * its own views. Without a priced first availability, the card shows a generic book label and the
 * passenger view is emptied and hidden. With a price, the button carries the formatted price and
 * the passenger count is shown. The group flag switches the title and the generic label to their
 * carousel strings.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gartevik.R;
import com.gartevik.network.model.common.Amount;
import com.gartevik.network.model.common.TaxiAvailability;
import com.gartevik.util.CurrencyUtils;
import com.google.android.material.button.MaterialButton;

import java.util.List;

class TaxiAvailabilityBinder {

    private final MaterialButton taxiBookButton;
    private final TextView taxiPaxNumberView;
    private final TextView taxiTitleView;
    /**
     * When true, carousel strings are used for the title in both states and for the button label
     * in the unpriced state.
     */
    private final boolean isRecoInGroup;

    TaxiAvailabilityBinder(
            MaterialButton taxiBookButton, TextView taxiPaxNumberView, TextView taxiTitleView,
            boolean isRecoInGroup) {

        this.taxiBookButton = taxiBookButton;
        this.taxiPaxNumberView = taxiPaxNumberView;
        this.taxiTitleView = taxiTitleView;
        this.isRecoInGroup = isRecoInGroup;
    }

    void bind(List<TaxiAvailability> availabilityList) {
        Context context = taxiBookButton.getContext();
        TaxiAvailability availability = null;
        // An empty list leaves availability null, which takes the same path as an availability
        // without a price.
        if (!availabilityList.isEmpty()) {
            availability = availabilityList.get(0);
        }

        if (availability == null || availability.getPrice() == null) {
            // A null title view is tolerated and simply left untouched.
            if (taxiTitleView != null) {
                taxiTitleView.setText(
                        isRecoInGroup
                                ? R.string.taxi_reco_card_carousel_title
                                : R.string.taxi_reco_card_default_title);
            }

            String labelBody = context.getString(
                    isRecoInGroup ? R.string.book_now_label_carousel : R.string.book_now_label);

            taxiBookButton.setText(labelBody);
            taxiBookButton.setContentDescription(labelBody);
            taxiPaxNumberView.setVisibility(View.GONE);
            // Clearing as well as hiding matters for callers that read this view's text after
            // binding, since they then see an empty string.
            taxiPaxNumberView.setText(null);

        } else {
            Amount price = availability.getPrice();
            if (taxiTitleView != null) {
                taxiTitleView.setText(isRecoInGroup
                        ? R.string.taxi_reco_card_carousel_title
                        : R.string.taxi_reco_card_availability_title
                );
            }

            String labelBody = context.getString(
                    R.string.taxi_reco_book_now_with_price_label,
                    CurrencyUtils.formatCurrencyForReco(price.getAmount(), price.getCurrencyCode())
            );
            taxiBookButton.setText(labelBody);
            taxiBookButton.setContentDescription(labelBody);
            taxiPaxNumberView.setVisibility(View.VISIBLE);

            // A missing count is shown as one; a count of 2 selects the quantity-2 plural form and
            // formats 2 into it.
            int nipCount = availability.getNip() == null ? 1 : availability.getNip();

            String pluralLabel = context.getResources().getQuantityString(
                    R.plurals.taxi_reco_pax_number, nipCount, nipCount);
            taxiPaxNumberView.setText(pluralLabel);
        }
    }
}
