/*
 * Binds a train segment into a trip details card: title, confirmation number, provider name and
 * logo, departure and arrival date-time with station, and a set of stacked cards. bindData casts
 * the item's product to a train segment and fills the header views. bindStackedCards then has
 * base-class helpers set the visibility of the passenger and more-details cards, and it fills each
 * card only when it is not GONE. The trip tools card is always shown. Missing text values are
 * replaced by a shared placeholder, and passenger rows are rebuilt from scratch on every bind.
 */
package com.gartevik.ui.tripdetails.cards;

import static com.gartevik.util.StringUtils.isNotNullOrEmpty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.TrainSegment;
import com.gartevik.network.model.common.TrainTraveller;
import com.gartevik.ui.tripdetails.TravelerComparator;
import com.gartevik.ui.tripdetails.ViewItem;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.view.FullDateTimeView;
import com.gartevik.util.IntentUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;

import org.joda.time.DateTime;

public class TrainViewHolder extends BaseViewHolder {

    /**
     * One comparator instance is shared by all holders to order travellers before their rows are
     * built.
     */
    private static final TravelerComparator TRAVELER_COMPARATOR = new TravelerComparator();

    private final TextView titleView;

    private final View verticalLine;

    private final TextView confirmationNumberView;

    private final TextView providerName;

    private final SimpleDraweeView providerIcon;

    private final CardView cardPaxInfo;

    private final TextView trainNbView;

    private final TextView equipmentNameView;

    private final TextView equipmentCodeView;

    /**
     * Departure and arrival use the same nested holder, so their date and station are filled the
     * same way.
     */
    private final ViewHolder departure = new ViewHolder();

    private final ViewHolder arrival = new ViewHolder();

    public TrainViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.product_title);
        verticalLine = itemView.findViewById(R.id.booking_info_vertical_line);
        confirmationNumberView = itemView.findViewById(R.id.confirmation_number_value);
        providerName = itemView.findViewById(R.id.provider_name);
        providerIcon = itemView.findViewById(R.id.provider_icon);

        departure.dateTimeView = itemView.findViewById(R.id.departure_date_time);
        departure.locationValue = itemView.findViewById(R.id.departure_location_value);

        arrival.dateTimeView = itemView.findViewById(R.id.arrival_date_time);
        arrival.locationValue = itemView.findViewById(R.id.arrival_location_value);

        cardPaxInfo = itemView.findViewById(R.id.card_pax_info);

        // These views are looked up in the more-details card from the base class, not in the item
        // root.
        trainNbView = cardMoreDetails.findViewById(R.id.train_segment_train_nb);
        equipmentNameView = cardMoreDetails.findViewById(R.id.train_segment_equipment_name);
        equipmentCodeView = cardMoreDetails.findViewById(R.id.train_segment_equipment_code);
    }

    public void bindData(
            final ViewItem item, final ExchangeRate currencyRate,
            final ListenersStorage listenersStorage, final boolean isReadOnlyTrip) {
        final TrainSegment segment = (TrainSegment) item.product();
        // Nothing is bound when the item carries no product.
        if (segment == null) {
            return;
        }

        bindEditButton(segment, listenersStorage, isReadOnlyTrip);

        String missingValue =
                itemView.getContext().getString(R.string.tripDetails_placeholder_missingValue);
        titleView.setText(segment.getTitle());

        String confirmationNumber = segment.getConfirmationNumber();
        confirmationNumberView.setText(isNotNullOrEmpty(confirmationNumber)
                ? confirmationNumber : missingValue);

        // The provider block shows only when the company name is non-empty. The logo is looked up
        // under COMPANY_LOGO_FORMAT, and when it is absent the image URI is cleared so a recycled
        // card drops an earlier logo.
        if (segment.getCompany() != null
                && isNotNullOrEmpty(segment.getCompany().getName())) {
            verticalLine.setVisibility(View.VISIBLE);
            providerName.setVisibility(View.VISIBLE);
            providerName.setText(segment.getCompany().getName());
            if (segment.getCompany().getLogos() != null
                    && segment.getCompany().getLogos().get(COMPANY_LOGO_FORMAT) != null) {
                providerIcon.setImageURI(
                        segment.getCompany().getLogos().get(COMPANY_LOGO_FORMAT));
                providerIcon.setVisibility(View.VISIBLE);
            } else {
                providerIcon.setImageURI((String) null);
            }
        } else {
            providerName.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        }

        // The start date is dereferenced directly, while a missing end date is passed on to the
        // arrival view as null.
        departure.fillData(segment.getStartDate().asJodaDateTime(), segment.getFromLocation());
        arrival.fillData(segment.getEndDate() != null
                ? segment.getEndDate().asJodaDateTime() : null, segment.getToLocation());

        bindStackedCards(segment, currencyRate, listenersStorage, isReadOnlyTrip);
    }

    private void bindStackedCards(
            TrainSegment segment, ExchangeRate currencyRate, ListenersStorage listenersStorage,
            boolean isReadOnlyTrip) {

        boolean isSegmentTravellersCollectionNotEmpty = !segment.getTravellers().isEmpty();
        showOrHideCardPaxInformation(
                cardPaxInfo, isReadOnlyTrip, isSegmentTravellersCollectionNotEmpty, segment);
        // The visibility that the helper above set decides whether passenger rows need to be
        // built.
        if (cardPaxInfo.getVisibility() != View.GONE) {
            bindPassengersData(segment, itemView.getContext());
        }

        showCardTripTools(true);
        bindTripToolsData(
                segment, segment.getToLocation(), segment.getListWeatherForecast(), currencyRate,
                listenersStorage);

        showCardMoreDetails(isReadOnlyTrip, segment);
        // Same pattern: the more-details fields are filled only when the helper left the card
        // showing.
        if (cardMoreDetails.getVisibility() != View.GONE) {
            bindConfirmationNumberInMoreDetails(segment.getConfirmationNumber());
            bindBookingReferenceInMoreDetails(segment);
            bindTrainSegmentExtraInfo(segment, itemView.getContext());
            bindProductDescription(segment);
            bindTravelAgency(segment.getTravelAgency());
        }
    }

    private void bindTrainSegmentExtraInfo(TrainSegment segment, Context context) {
        String missingValue = context.getString(R.string.tripDetails_placeholder_missingValue);

        String nbTrain = segment.getTrainNumber();
        // Each of these three fields falls back to the placeholder when its value is null or
        // empty.
        trainNbView.setText(isNotNullOrEmpty(nbTrain) ? nbTrain : missingValue);

        String equipmentName = getEquipmentName(segment);
        equipmentNameView.setText(isNotNullOrEmpty(equipmentName) ? equipmentName : missingValue);

        String equipmentCode = getEquipmentCode(segment);
        equipmentCodeView.setText(isNotNullOrEmpty(equipmentCode) ? equipmentCode : missingValue);
    }

    private void bindPassengersData(TrainSegment segment, Context context) {
        String missingValue = context.getString(R.string.tripDetails_placeholder_missingValue);

        LinearLayout passengerInfoLinearLayout = cardPaxInfo.findViewById(R.id.card_pax_info_container);
        // Rows from the previous bind are dropped first; otherwise a recycled card would list
        // travellers twice.
        if (passengerInfoLinearLayout.getChildCount() > 0) {
            passengerInfoLinearLayout.removeAllViewsInLayout();
        }

        // Sorts the segment's own traveller list in place, so the model's order changes as well.
        Collections.sort(segment.getTravellers(), TRAVELER_COMPARATOR);

        for (TrainTraveller trainTraveller : segment.getTravellers()) {
            // Travellers lacking a first or last name get no row at all.
            if (isNotNullOrEmpty(trainTraveller.getFirstName())
                    && isNotNullOrEmpty(trainTraveller.getLastName())) {
                // With attachToRoot true, inflate returns the container itself, so the lookups
                // below search every row added so far.
                LinearLayout cardLayout = (LinearLayout) LayoutInflater.from(context)
                        .inflate(R.layout.segment_passengers_info_train, passengerInfoLinearLayout, true);

                TextView trainPaxName = cardLayout.findViewById(R.id.train_pax_name);
                // Each found view gets a fresh id, which leaves the layout ids only on the newest
                // row, so the next iteration's lookups find that row and not this one.
                trainPaxName.setId(View.generateViewId());
                trainPaxName.setText(paxName(trainTraveller));

                String ticketNb = getTicketNumber(trainTraveller);
                TextView trainPaxTicketNumber = cardLayout.findViewById(R.id.train_pax_ticket_nb);
                trainPaxTicketNumber.setId(View.generateViewId());
                trainPaxTicketNumber.setText(isNotNullOrEmpty(ticketNb) ? ticketNb : missingValue);

                String coach = getCoach(trainTraveller);
                TextView trainPaxCoach = cardLayout.findViewById(R.id.train_pax_coach);
                trainPaxCoach.setId(View.generateViewId());
                trainPaxCoach.setText(isNotNullOrEmpty(coach) ? coach : missingValue);

                String seat = getSeat(trainTraveller);
                TextView trainPaxSeat = cardLayout.findViewById(R.id.train_pax_seat);
                trainPaxSeat.setId(View.generateViewId());
                trainPaxSeat.setText(isNotNullOrEmpty(seat) ? seat : missingValue);
            }
        }
    }

    /**
     * Only called for travellers with both names non-empty; it yields first and last name joined
     * by one space.
     */
    private String paxName(TrainTraveller trainTraveller) {
        return trainTraveller.getFirstName() + " " + trainTraveller.getLastName();
    }

    /**
     * Returns null for an empty seat, so the caller's check turns it into the placeholder.
     */
    private String getSeat(TrainTraveller trainTraveller) {
        return isNotNullOrEmpty(trainTraveller.getSeat()) ? trainTraveller.getSeat() : null;
    }

    private String getCoach(TrainTraveller trainTraveller) {
        return isNotNullOrEmpty(trainTraveller.getCoach()) ? trainTraveller.getCoach() : null;
    }

    /**
     * Null when there is no ticket or when its number is empty.
     */
    private String getTicketNumber(TrainTraveller trainTraveller) {
        return (trainTraveller.getTicket() != null
                && isNotNullOrEmpty(trainTraveller.getTicket().getNumber()))
                ? trainTraveller.getTicket().getNumber() : null;
    }

    /**
     * Both equipment getters return null when the train type is missing or the field is empty.
     */
    private String getEquipmentName(TrainSegment segment) {
        return (segment.getTrainType() != null
                && isNotNullOrEmpty(segment.getTrainType().getName()))
                ? segment.getTrainType().getName() : null;
    }

    private String getEquipmentCode(TrainSegment segment) {
        return (segment.getTrainType() != null
                && isNotNullOrEmpty(segment.getTrainType().getCode()))
                ? segment.getTrainType().getCode() : null;
    }


    /**
     * Pairs the date-time view and the station text for one end of the journey.
     */
    private static class ViewHolder {
        private FullDateTimeView dateTimeView;

        private TextView locationValue;

        private void fillData(DateTime dateTime, Location location) {
            dateTimeView.setDateTime(dateTime);

            // A known location makes the station text tappable, opening the station on a map.
            // Without one, the text is disabled and its click listener removed, so a recycled card
            // does not keep an earlier station's action.
            if (location != null) {
                locationValue.setEnabled(true);
                locationValue.setText(location.trainStationAddress());
                locationValue.setOnClickListener((view) -> IntentUtils.viewTrainStationLocationOnMap(
                        view.getContext(), location));
            } else {
                locationValue.setEnabled(false);
                locationValue.setOnClickListener(null);
            }

        }
    }

    /**
     * Inflates the train segment layout without attaching it, because RecyclerView attaches the
     * item itself.
     */
    public static RecyclerView.ViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_details_segment_train, parent, false);
        return new TrainViewHolder(itemView);
    }
}
