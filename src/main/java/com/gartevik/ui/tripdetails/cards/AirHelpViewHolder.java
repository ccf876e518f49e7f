/*
 * Builds and binds the trip-details card that offers flight compensation for one air segment.
 * create inflates a normal or layover layout; for the layover variant it hides the icon container
 * and copies margins and elevation from a style onto the card root. bindAirHelpCard sets the
 * button label and wires clicks. Listeners are read from the shared ListenersStorage at bind and
 * click time rather than kept in the holder.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnAirHelpClickListener;
import com.gartevik.ui.tripdetails.listeners.OnAirHelpDisplayListener;
import com.gartevik.util.CurrencyUtils;
import com.google.android.material.button.MaterialButton;

public class AirHelpViewHolder extends RecyclerView.ViewHolder {
    private final MaterialButton compensationButton;

    public AirHelpViewHolder(View itemView) {
        super(itemView);
        compensationButton = itemView.findViewById(R.id.tripDetails_airHelpCompensationButton);
    }

    public void bindAirHelpCard(AirSegment airSegment, ListenersStorage listenersStorage) {
        Context ctx = itemView.getContext();
        Integer amount = airSegment.getAirhelpCompensationAmount();
        String currency = airSegment.getAirhelpCompensationCurrency();
        String text;
        // The amount label needs a positive amount and a currency; a null, zero or negative
        // amount, or a null currency, falls back to the reminder title, so amount 0 with currency
        // set still shows the reminder.
        if (amount != null && amount > 0 && currency != null) {
            text = ctx.getString(R.string.airHelp_button_getCompensationUpTo, CurrencyUtils.formatCurrencyForAirhelp(amount, currency));
        } else {
            text = ctx.getString(R.string.airhelp_reminder_title);
        }
        compensationButton.setText(text);
        // Mirrors the visible label so accessibility services announce the same text.
        compensationButton.setContentDescription(text);
        // The listener is fetched when the click happens, so it reflects what the storage holds
        // then; if none is set, the click does nothing.
        View.OnClickListener clickListener = v -> {
            OnAirHelpClickListener onClickListener = listenersStorage.getOnAirHelpClickListener();
            if (onClickListener != null) {
                onClickListener.onAirHelpClicked(airSegment);
            }
        };
        // The whole item and the button share one handler, so tapping either reports the same
        // segment.
        itemView.setOnClickListener(clickListener);
        compensationButton.setOnClickListener(clickListener);
        OnAirHelpDisplayListener displayListener = listenersStorage.getOnAirHelpDisplayListener();
        // Runs on every bind, including rebinds of recycled holders, so the display listener can
        // see one segment more than once.
        if (displayListener != null) {
            displayListener.onAirHelpDisplayed(airSegment);
        }
    }

    public static RecyclerView.ViewHolder create(ViewGroup parent, boolean isLayover) {
        int layoutRes = isLayover ? R.layout.trip_details_item_airhelp_layover : R.layout.trip_details_item_airhelp;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        if (isLayover) {
            // INVISIBLE keeps the container's space in the layout, unlike GONE.
            view.findViewById(R.id.secondary_product_icon_container).setVisibility(View.INVISIBLE);
            TypedArray attrArray = null;
            try {
                // Apply the secondary product card margins and elevation to the card root
                attrArray = parent.getContext().obtainStyledAttributes(R.style.SecondaryProductCard, new int[]{
                        android.R.attr.layout_marginTop,
                        android.R.attr.layout_marginBottom,
                        android.R.attr.layout_marginStart,
                        android.R.attr.layout_marginEnd,
                        android.R.attr.elevation
                });
                View cardView = view.findViewById(R.id.airhelp_card_root);
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                // Each index matches its position in the attribute array; when the style lacks a
                // value, the layout's existing margin is kept.
                marginParams.topMargin = attrArray.getDimensionPixelSize(0, marginParams.topMargin);
                marginParams.bottomMargin = attrArray.getDimensionPixelSize(1, marginParams.bottomMargin);
                marginParams.setMarginStart(attrArray.getDimensionPixelSize(2, marginParams.getMarginStart()));
                marginParams.setMarginEnd(attrArray.getDimensionPixelSize(3, marginParams.getMarginEnd()));
                // Elevation is read as a float, since setElevation takes one.
                cardView.setElevation(attrArray.getDimension(4, cardView.getElevation()));
            } finally {
                // Recycling in finally releases the array even if a lookup throws; the null check
                // covers obtainStyledAttributes failing.
                if (attrArray != null) {
                    attrArray.recycle();
                }
            }
        }
        return new AirHelpViewHolder(view);
    }
}
