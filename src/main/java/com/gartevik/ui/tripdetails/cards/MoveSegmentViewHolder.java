/*
 * Renders a generic move segment, such as a ground transfer between two places, as a trip-details
 * card. The factory inflates the layout, the constructor caches the views, and bindData pushes the
 * segment through the inherited helpers for icon, title, confirmation number, provider and both
 * locations. It then sets the start and end times and binds the stacked trip-tools and
 * more-details cards. The end date and destination are optional, and each controls what the card
 * shows.
 */
package com.gartevik.ui.tripdetails.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.MoveSegment;
import com.gartevik.ui.tripdetails.ViewItem;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.view.FullDateTimeView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MoveSegmentViewHolder extends EtrSegmentViewHolder {

    @NonNull private final TextView titleView;
    @NonNull private final ImageView iconView;
    @NonNull private final View verticalLine;
    @NonNull private final TextView confirmationNumberView;
    @NonNull private final TextView providerNameView;
    @NonNull private final SimpleDraweeView providerIconView;
    @NonNull private final FullDateTimeView startDateTimeView;
    @NonNull private final FullDateTimeView endDateTimeView;
    @NonNull private final TextView endLocationView;
    @NonNull private final TextView startLocationView;

    public MoveSegmentViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.product_title);
        iconView = itemView.findViewById(R.id.segment_specific_icon);
        verticalLine = itemView.findViewById(R.id.booking_info_vertical_line);
        confirmationNumberView = itemView.findViewById(R.id.confirmation_number_value);
        providerNameView = itemView.findViewById(R.id.provider_name);
        providerIconView = itemView.findViewById(R.id.provider_icon);
        startDateTimeView = itemView.findViewById(R.id.start_date_time);
        endDateTimeView = itemView.findViewById(R.id.end_date_time);
        endLocationView = itemView.findViewById(R.id.location_end);
        startLocationView = itemView.findViewById(R.id.location_start);
    }

    public void bindData(@NonNull ViewItem viewItem, @Nullable ExchangeRate exchangeRate, @NonNull ListenersStorage listenersStorage, boolean isReadOnlyTrip) {
        // The cast assumes the adapter only routes move products here, and a null product returns
        // with the views unchanged.
        MoveSegment segment = (MoveSegment) viewItem.product();
        if (segment == null) {
            return;
        }
        bindEditButton(segment, listenersStorage, isReadOnlyTrip);
        // Title and icon both come from the segment's type, and an empty title falls back to a
        // type label.
        bindIconAndTitle(titleView, iconView, segment.getTitle(), segment.getType());
        bindConfirmationNumber(confirmationNumberView, segment.getConfirmationNumber());
        bindProvider(providerNameView, providerIconView, verticalLine, segment.getProvider());

        // Both location rows are forced visible by the helper even when null; a null location just
        // leaves the row disabled.
        bindLocation(startLocationView, segment.getFromLocation());
        bindLocation(endLocationView, segment.getToLocation());
        // The start date is dereferenced directly and must exist, while a missing end date passes
        // null to the date view.
        startDateTimeView.setDateTime(segment.getStartDate().asJodaDateTime());
        endDateTimeView.setDateTime(segment.getEndDate() != null ? segment.getEndDate().asJodaDateTime() : null);

        bindStackedCards(segment, exchangeRate, listenersStorage, isReadOnlyTrip);
    }

    private void bindStackedCards(@NonNull MoveSegment segment, @Nullable ExchangeRate exchangeRate, @NonNull ListenersStorage listenersStorage, boolean isReadOnlyTrip) {
        // Trip tools appear only when there is a destination, because weather and exchange data
        // are looked up for that location; without one the tools card is hidden.
        if (segment.getToLocation() != null) {
            showCardTripTools(true);
            bindTripToolsData(segment, segment.getToLocation(), segment.getListWeatherForecast(), exchangeRate, listenersStorage);
        } else {
            showCardTripTools(false);
        }
        // The more-details fields are filled only when showCardMoreDetails leaves the card
        // visible. Unlike cars, there are no rate or vehicle fields to bind.
        showCardMoreDetails(isReadOnlyTrip, segment);
        if (cardMoreDetails.getVisibility() != View.GONE) {
            bindConfirmationNumberInMoreDetails(segment.getConfirmationNumber());
            bindBookingReferenceInMoreDetails(segment);
            bindProductDescription(segment);
            bindTravelAgency(segment.getTravelAgency());
        }
    }

    @NonNull
    public static RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the inflated item to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_details_segment_move, parent, false);
        return new MoveSegmentViewHolder(view);
    }

}
