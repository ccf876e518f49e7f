/*
 * Fills one trip-details card for either a stay segment or a service, reusing the same title,
 * location, confirmation number, provider and date views. The ViewItem overload casts the item's
 * product to StaySegment and binds its fields. It then shows the trip tools card with location,
 * weather and exchange-rate data, and fills the more-details card. The Service overload hides the
 * edit button, sends the service to a private bindData by its concrete type, then shows only the
 * more-details card. The binding helpers and stacked cards are inherited from
 * EtrSegmentViewHolder.
 */
package com.gartevik.ui.tripdetails.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.InsuranceService;
import com.gartevik.network.model.common.MiscService;
import com.gartevik.network.model.common.Service;
import com.gartevik.network.model.common.StaySegment;
import com.gartevik.network.model.common.VisaService;
import com.gartevik.ui.tripdetails.ViewItem;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.view.FullDateTimeView;
import com.facebook.drawee.view.SimpleDraweeView;

public class StaySegmentOrServiceViewHolder extends EtrSegmentViewHolder {

    private final TextView titleView;
    private final ImageView iconView;
    private final TextView locationView;

    private final TextView confirmationNumberView;

    private final TextView providerNameView;
    private final SimpleDraweeView providerIconView;
    private final View verticalLine;

    private final FullDateTimeView startDateTimeView;
    private final FullDateTimeView endDateTimeView;
    /**
     * Visibility is switched on this container, not on endDateTimeView, so the whole end-date row
     * shows or hides as a unit.
     */
    private final LinearLayout endDateTimeContainerView;

    public StaySegmentOrServiceViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.product_title);
        iconView = itemView.findViewById(R.id.segment_specific_icon);
        locationView = itemView.findViewById(R.id.location);

        confirmationNumberView = itemView.findViewById(R.id.confirmation_number_value);

        providerNameView = itemView.findViewById(R.id.provider_name);
        providerIconView = itemView.findViewById(R.id.provider_icon);
        verticalLine = itemView.findViewById(R.id.booking_info_vertical_line);

        startDateTimeView = itemView.findViewById(R.id.start_date_time);
        endDateTimeContainerView = itemView.findViewById(R.id.end_date_container_stayorservice);
        endDateTimeView = itemView.findViewById(R.id.end_date_time);
    }

    public void bindData(ViewItem viewItem, ExchangeRate exchangeRate, ListenersStorage listenersStorage, boolean isReadOnlyTrip) {
        // A product of another type throws ClassCastException here. A null product ends the bind
        // with every view left as it was.
        StaySegment staySegment = (StaySegment) viewItem.product();
        if (staySegment == null) {
            return;
        }

        // Only stays bind the edit button; the Service overload hides it.
        bindEditButton(staySegment, listenersStorage, isReadOnlyTrip);

        bindIconAndTitle(titleView, iconView, staySegment.getTitle(), staySegment.getType());
        bindConfirmationNumber(confirmationNumberView, staySegment.getConfirmationNumber());
        bindLocation(locationView, staySegment.getLocation());
        bindProvider(providerNameView, providerIconView, verticalLine, staySegment.getProvider());
        // getStartDate is dereferenced without a check, so a stay must have a start date; the end
        // date is optional.
        startDateTimeView.setDateTime(staySegment.getStartDate().asJodaDateTime());

        // Visibility is set in both branches because a recycled holder may carry the row state
        // from an earlier bind.
        if (staySegment.getEndDate() != null) {
            endDateTimeContainerView.setVisibility(View.VISIBLE);
            endDateTimeView.setDateTime(staySegment.getEndDate().asJodaDateTime());
        } else {
            endDateTimeContainerView.setVisibility(View.GONE);
        }

        bindStackedCards(staySegment, exchangeRate, listenersStorage, isReadOnlyTrip);
    }

    private void bindStackedCards(StaySegment staySegment, ExchangeRate exchangeRate, ListenersStorage listenersStorage, boolean isReadOnlyTrip) {
        // stays show the trip tools card
        showCardTripTools(true);

        // Only stays feed location, weather forecast and exchange rate to the trip tools card.
        bindTripToolsData(staySegment, staySegment.getLocation(), staySegment.getListWeatherForecast(), exchangeRate, listenersStorage);

        showCardMoreDetails(isReadOnlyTrip, staySegment);
        // showCardMoreDetails decides the card's visibility from the read-only flag and the
        // product. Its fields are filled only when the card ends up visible.
        if (cardMoreDetails.getVisibility() != View.GONE) {
            bindConfirmationNumberInMoreDetails(staySegment.getConfirmationNumber());
            bindBookingReferenceInMoreDetails(staySegment);
            bindProductDescription(staySegment);
            bindTravelAgency(staySegment.getTravelAgency());
        }
    }

    public void bindData(Service service, boolean isReadOnlyTrip) {
        hideEditButton();

        // A service of any other type gets no field binding here but still goes through the
        // stacked cards step below.
        if (service instanceof VisaService) {
            bindData((VisaService) service);
        } else if (service instanceof InsuranceService) {
            bindData((InsuranceService) service);
        } else if (service instanceof MiscService) {
            bindData((MiscService) service);
        }

        bindStackedCards(service, isReadOnlyTrip);
    }

    // services hide the trip tools card and only bind the more details card
    private void bindStackedCards(Service service, boolean isReadOnlyTrip) {
        showCardTripTools(false);

        showCardMoreDetails(isReadOnlyTrip, service);
        if (cardMoreDetails.getVisibility() != View.GONE) {
            bindProductDescription(service);
            // Services pass no travel agency. Their confirmation number and booking reference for
            // the more-details card are bound in the per-type bindData instead.
            bindTravelAgency(null);
        }
    }

    private void bindData(VisaService service) {
        bindIconAndTitle(titleView, iconView, service.getTitle(), service.getType());

        String confNo = service.getConfirmationNumber();
        bindConfirmationNumber(confirmationNumberView, confNo);
        // Unlike stays, the more-details confirmation number and booking reference are set here
        // whether or not that card is shown later.
        bindConfirmationNumberInMoreDetails(confNo);
        bindBookingReferenceInMoreDetails(service);

        // Visa services show no location row.
        locationView.setVisibility(View.GONE);
        bindProvider(providerNameView, providerIconView, verticalLine, service.getProvider());

        startDateTimeView.setDateTime(service.getStartDate().asJodaDateTime());

        if (service.getEndDate() != null) {
            endDateTimeContainerView.setVisibility(View.VISIBLE);
            endDateTimeView.setDateTime(service.getEndDate().asJodaDateTime());
        } else {
            endDateTimeContainerView.setVisibility(View.GONE);
        }
    }

    private void bindData(InsuranceService service) {
        bindIconAndTitle(titleView, iconView, service.getTitle(), service.getType());

        String confNo = service.getConfirmationNumber();
        bindConfirmationNumber(confirmationNumberView, confNo);
        bindConfirmationNumberInMoreDetails(confNo);
        bindBookingReferenceInMoreDetails(service);

        // Insurance services also hide the location row.
        locationView.setVisibility(View.GONE);
        bindProvider(providerNameView, providerIconView, verticalLine, service.getProvider());

        startDateTimeView.setDateTime(service.getStartDate().asJodaDateTime());

        if (service.getEndDate() != null) {
            endDateTimeContainerView.setVisibility(View.VISIBLE);
            endDateTimeView.setDateTime(service.getEndDate().asJodaDateTime());
        } else {
            endDateTimeContainerView.setVisibility(View.GONE);
        }
    }

    private void bindData(MiscService service) {
        bindIconAndTitle(titleView, iconView, service.getTitle(), service.getType());

        String confNo = service.getConfirmationNumber();
        bindConfirmationNumber(confirmationNumberView, confNo);
        bindConfirmationNumberInMoreDetails(confNo);
        bindBookingReferenceInMoreDetails(service);

        // Of the three service types, only misc services bind a location.
        bindLocation(locationView, service.getLocation());
        bindProvider(providerNameView, providerIconView, verticalLine, service.getProvider());

        startDateTimeView.setDateTime(service.getStartDate().asJodaDateTime());

        if (service.getEndDate() != null) {
            endDateTimeContainerView.setVisibility(View.VISIBLE);
            endDateTimeView.setDateTime(service.getEndDate().asJodaDateTime());
        } else {
            endDateTimeContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the generic ViewHolder type, so callers cast it back to use either bindData.
     */
    public static RecyclerView.ViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_details_segment_stayorservice, parent, false);
        return new StaySegmentOrServiceViewHolder(view);
    }
}
