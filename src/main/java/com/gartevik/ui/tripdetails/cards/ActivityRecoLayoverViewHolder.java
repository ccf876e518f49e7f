/*
 * Shows an activity recommendation in the small reco layout used next to layovers, either alone or
 * as an item in a group. The constructor sets up the card once: content limited to one or two
 * lines, and the activity icon. For grouped cards it also applies the group width, resets margins
 * and paddings, sets the carousel header, and hides the layover line. bindReco then hands the
 * button and text to ActivityRecoBinder, loads the thumbnail, and sends taps on the whole card and
 * on the book button to the same listener.
 */
package com.gartevik.ui.tripdetails.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gartevik.R;
import com.gartevik.network.model.common.ActivityReco;
import com.gartevik.network.model.common.mla.Activity;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnActivityRecoClickListener;
import com.gartevik.ui.view.RecoViewSmallFormat;
import com.google.android.material.button.MaterialButton;

public class ActivityRecoLayoverViewHolder extends RecoViewHolderSmallFormat {

    private final RecoViewSmallFormat recoView;
    private final MaterialButton bookButton;
    private final TextView recoContentText;

    private final ActivityRecoBinder binder;

    public ActivityRecoLayoverViewHolder(@NonNull View itemView, boolean cardInGroup) {
        super(itemView, true);

        recoView = itemView.findViewById(R.id.reco_view);
        TextView header = recoView.getHeaderView();
        bookButton = recoView.getBookButton();
        recoContentText = recoView.getContentView();

        // Content is held between one and two lines, whether it shows a title or the empty text
        // set when no activity is present.
        recoView.getContentView().setMinLines(1);
        recoView.getContentView().setMaxLines(2);

        ImageView productIconView = itemView.findViewById(R.id.secondary_product_icon);
        productIconView.setImageResource(R.drawable.ic_activity);

        // These grouped-card adjustments are made only once, in the constructor, so a holder
        // created for a group stays in that form for its lifetime.
        if (cardInGroup) {
            applyItemWidthForGroup();
            resetMarginsForLayoverGroup();
            resetPaddingsForLayoverGroup();

            header.setText(itemView.getContext().getString(R.string.activity_reco_card_carousel_title));

            View layoverStickBottom = itemView.findViewById(R.id.layover_line);
            layoverStickBottom.setVisibility(View.GONE);
        }

        binder = new ActivityRecoBinder(bookButton, cardInGroup);
    }

    public void bindReco(ActivityReco reco, Activity activity, ListenersStorage listenersStorage) {
        binder.bind(activity, recoContentText);

        // With no activity there is no thumbnail URL, so null is passed to the reco view.
        if (activity == null) {
            recoView.setRealImage(null);
        } else {
            recoView.setRealImage(activity.getThumbnailUrl());
        }

        // The card and the book button share one listener, which receives the reco and the
        // activity (possibly null). If storage holds no listener, no click handler is set.
        OnActivityRecoClickListener listener = listenersStorage.getOnActivityRecoClickListener();
        if (listener != null) {
            View.OnClickListener onClickListener = v -> listener.onActivityRecoClicked(reco, activity);
            itemView.setOnClickListener(onClickListener);
            bookButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * inGroup decides whether the constructor applies the grouped layout changes.
     */
    public static ActivityRecoLayoverViewHolder create(@NonNull ViewGroup parent, boolean inGroup) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_details_reco_activity_layover, parent, false);
        return new ActivityRecoLayoverViewHolder(itemView, inGroup);
    }
}
