/*
 * Shows an activity recommendation in the big reco layout, either alone or as an item in a group.
 * The first content line is hidden, and the second, limited to one or two lines, receives the
 * activity title through ActivityRecoBinder. Grouped cards get the group width and the carousel
 * header, but not the margin and padding resets used by the layover variant. bindReco sets the
 * thumbnail and connects the card and book button to the activity reco listener when one is
 * stored.
 */
package com.gartevik.ui.tripdetails.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gartevik.R;
import com.gartevik.network.model.common.ActivityReco;
import com.gartevik.network.model.common.mla.Activity;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnActivityRecoClickListener;
import com.gartevik.ui.view.RecoViewBigFormat;
import com.google.android.material.button.MaterialButton;

public class ActivityRecoViewHolder extends RecoViewHolderBigFormat {

    private final RecoViewBigFormat recoView;
    private final TextView recoContentLine2;
    private final MaterialButton bookButton;

    private ActivityRecoBinder binder;

    public ActivityRecoViewHolder(@NonNull View itemView, boolean cardInGroup) {
        super(itemView);

        recoView = itemView.findViewById(R.id.reco_view);
        recoView.getContentLine1View().setVisibility(View.GONE);
        recoContentLine2 = recoView.getContentLine2View();
        recoContentLine2.setMinLines(1);
        recoContentLine2.setMaxLines(2);

        TextView header = recoView.getHeaderView();
        bookButton = recoView.getBookButton();

        // Only the width and header change for grouped cards; margins and paddings keep their
        // layout values.
        if (cardInGroup) {
            applyItemWidthForGroup();

            header.setText(itemView.getContext().getString(R.string.activity_reco_card_carousel_title));
        }

        // cardInGroup is passed on so the binder picks the carousel book label for grouped cards
        // with no activity.
        binder = new ActivityRecoBinder(bookButton, cardInGroup);
    }

    public void bindReco(ActivityReco reco, Activity activity, ListenersStorage listenersStorage) {
        binder.bind(activity, recoContentLine2);

        if (activity == null) {
            recoView.setRealImage(null);
        } else {
            recoView.setRealImage(activity.getThumbnailUrl());
        }

        // Both taps go to the same listener with the reco and the activity, which may be null.
        // Without a stored listener, nothing is attached.
        OnActivityRecoClickListener listener = listenersStorage.getOnActivityRecoClickListener();
        if (listener != null) {
            View.OnClickListener onClickListener = v -> listener.onActivityRecoClicked(reco, activity);
            itemView.setOnClickListener(onClickListener);
            bookButton.setOnClickListener(onClickListener);
        }
    }

    public static ActivityRecoViewHolder create(@NonNull ViewGroup parent, boolean inGroup) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_details_reco_activity, parent, false);
        return new ActivityRecoViewHolder(itemView, inGroup);
    }

}
