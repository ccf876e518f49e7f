/*
 * Fills the book button and one info text of an activity recommendation card; both the small and
 * big reco view holders use it. With no activity, the button shows a book-now label (the carousel
 * variant when the card is in a group) and the text is cleared. With an activity, it shows the
 * title and a book-for label that includes the formatted price.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.Context;
import android.widget.TextView;

import com.gartevik.R;
import com.gartevik.network.model.common.mla.Activity;
import com.gartevik.network.model.common.mla.Price;
import com.gartevik.util.CurrencyUtils;
import com.google.android.material.button.MaterialButton;

class ActivityRecoBinder {

    private final MaterialButton bookActionButton;
    private final boolean cardInGroup;

    ActivityRecoBinder(MaterialButton bookActionButton, boolean cardInGroup) {
        this.bookActionButton = bookActionButton;
        this.cardInGroup = cardInGroup;
    }

    void bind(Activity activity, TextView infoText) {
        Context context = infoText.getContext();

        if (activity == null) {
            String bookActionButtonText = context.getString(cardInGroup
                    ? R.string.book_now_label_carousel
                    : R.string.book_now_label);

            bookActionButton.setText(bookActionButtonText);
            bookActionButton.setContentDescription(bookActionButtonText);

            infoText.setText("");
        } else {
            infoText.setText(activity.getTitle());

            Price price = activity.getPrice();
            // The amount is narrowed to float before formatting. The price is dereferenced without
            // a check, so it must be present whenever an activity is.
            String priceText = CurrencyUtils.formatCurrencyForReco(price.getAmount().floatValue(), price.getCurrencyCode());
            String bookActionButtonText = context.getString(R.string.activity_reco_book_for_label, priceText);

            bookActionButton.setText(bookActionButtonText);
            bookActionButton.setContentDescription(bookActionButtonText);
        }
    }
}
