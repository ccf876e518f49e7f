/*
 * Fills one flight segment's card in the trip-details list, from carrier and status header through
 * departure, duration and arrival rows to the stacked passenger, trip-tools and more-details
 * cards. create inflates the layout, and the constructor looks up every view once. bindSegment is
 * the single entry point per bind: it calls fillTripInfo, the check-in button logic, the two
 * ViewHolder groups and the duration row, then bindStackedCards. Because one holder is reused for
 * different segments, almost every binding step sets both the visible and the hidden state, and
 * clears click listeners it no longer wants. Baggage units, meals and cabin classes are turned
 * into text by building string resource names at runtime.
 */
package com.gartevik.ui.tripdetails.cards;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.gartevik.R;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.AirTraveller;
import com.gartevik.network.model.common.Baggage;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.Meal;
import com.gartevik.network.model.common.ProductStatus;
import com.gartevik.ui.covid19.Covid19Activity;
import com.gartevik.ui.covid19.StartOptionsCovid19;
import com.gartevik.ui.seatmap.SeatMapActivity;
import com.gartevik.ui.tripdetails.TravelerComparator;
import com.gartevik.ui.tripdetails.ViewItem;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnBoardingPassClickListener;
import com.gartevik.ui.tripdetails.listeners.OnFlightCheckinClickListener;
import com.gartevik.ui.view.ChangeWarningTextView;
import com.gartevik.ui.view.FullDateTimeView;
import com.gartevik.util.DateTimeUtils;
import com.gartevik.util.IntentUtils;
import com.gartevik.util.SegmentExtensions;
import com.gartevik.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Card holder for an AirSegment, built on BaseViewHolder, which supplies cardMainContent,
 * cardTripTools, cardMoreDetails and the shared binding helpers used below. Fields are final and
 * set once in the constructor. Each bindSegment call overwrites what the previous segment left
 * behind.
 */
public class AirViewHolder extends BaseViewHolder {

    /**
     * Static, so one comparator serves every holder. bindPassengersData uses it to sort the
     * segment's traveller list in place before the passenger rows are built.
     */
    private static final TravelerComparator TRAVELER_COMPARATOR = new TravelerComparator();

    /**
     * Groups the views for one end of the flight, so the same binding code serves both departure
     * and arrival. Its fields are filled by the outer constructor, so the bind methods can only
     * run after construction. The arrival group never receives a gateValueView, which is why
     * bindGate checks for null.
     */
    private static class ViewHolder {

        LinearLayout dateTimeContainerView;
        FullDateTimeView dateTimeView;
        LinearLayout estimatedDateTimeContainerView;
        FullDateTimeView estimatedDateTimeView;
        TextView estimatedDateTimeLabelView;

        ChangeWarningTextView terminalValueView;
        ChangeWarningTextView gateValueView;
        TextView locationValue;

        /**
         * The scheduled time goes in the main row and hides that row when absent. The second row
         * prefers the estimated time over the new scheduled time and is always flagged as a
         * change. Example: estimated 10:40 and new scheduled 10:30 both present, so 10:40 is shown
         * and 10:30 is ignored. With neither present, the label and the row are both hidden.
         */
        void bindDateTime(DateTime scheduledDt, DateTime newScheduledDt, DateTime estimatedDt) {
            if (scheduledDt != null) {
                dateTimeContainerView.setVisibility(View.VISIBLE);
                dateTimeView.setDateTime(scheduledDt);
            } else {
                dateTimeContainerView.setVisibility(View.GONE);
            }

            final DateTime dt;
            if (estimatedDt != null) {
                dt = estimatedDt;
            } else if (newScheduledDt != null) {
                dt = newScheduledDt;
            } else {
                dt = null;
            }
            if (dt != null) {
                estimatedDateTimeLabelView.setVisibility(View.VISIBLE);
                estimatedDateTimeContainerView.setVisibility(View.VISIBLE);
                estimatedDateTimeView.setDateTime(dt);
                estimatedDateTimeView.setChangeWarningState(true);
            } else {
                estimatedDateTimeLabelView.setVisibility(View.GONE);
                estimatedDateTimeContainerView.setVisibility(View.GONE);
            }
        }

        /**
         * A non-empty new value wins and turns on the change warning. Example: scheduled "A" with
         * new "B" shows B with the warning, while scheduled "A" with new "" shows A without it.
         * When both are null or empty, only the enabled flag changes.
         */
        void bindTerminal(@Nullable String scheduledValue, @Nullable String newValue) {
            if (StringUtils.isNotNullOrEmpty(scheduledValue) || StringUtils.isNotNullOrEmpty(newValue)) {
                terminalValueView.setEnabled(true);
                final boolean isChanged = StringUtils.isNotNullOrEmpty(newValue);
                final String finalValue = isChanged ? newValue : scheduledValue;
                terminalValueView.setText(finalValue);
                terminalValueView.setChangeWarningState(isChanged);
            } else {
                terminalValueView.setEnabled(false);
            }
        }

        /**
         * Follows the same precedence rules as bindTerminal. The null check makes the call a no-op
         * for the arrival group, which has no gate view.
         */
        void bindGate(@Nullable String scheduledValue, @Nullable String newValue) {
            if (gateValueView != null) {
                if (StringUtils.isNotNullOrEmpty(scheduledValue) || StringUtils.isNotNullOrEmpty(newValue)) {
                    gateValueView.setEnabled(true);
                    final boolean isChanged = StringUtils.isNotNullOrEmpty(newValue);
                    final String finalValue = isChanged ? newValue : scheduledValue;
                    gateValueView.setText(finalValue);
                    gateValueView.setChangeWarningState(isChanged);
                } else {
                    gateValueView.setEnabled(false);
                }
            }
        }

        /**
         * Builds "Name (CODE)", appending the code only when a name exists. A location with only a
         * code counts as missing. The click opens the map for the captured location. It is set to
         * null in the other branch so a reused holder cannot open the previous segment's airport.
         */
        void bindLocation(Location location) {
            String locationName = null;
            if (location != null && StringUtils.isNotNullOrEmpty(location.getName())) {
                locationName = location.getName();
                if (StringUtils.isNotNullOrEmpty(location.getCode())) {
                    locationName += " (" + location.getCode() + ")";
                }
            }

            if (locationName != null) {
                locationValue.setEnabled(true);
                locationValue.setText(locationName);
                locationValue.setOnClickListener(v -> IntentUtils.viewAirportLocationOnMap(v.getContext(), location));
            } else {
                locationValue.setEnabled(false);
                locationValue.setOnClickListener(null);
            }
        }
    } // --- end of ViewHolder ---

    private final TextView title;
    private final TextView confirmNumberValueView;
    private final TextView bookingStatusValueView;

    private final TextView covid19View;

    private final TextView marketingCarrierName;
    private final TextView flightNumber;
    private final TextView operatingCarrierName;
    private final LinearLayout operatingCarrierLayout;
    private final SimpleDraweeView marketingAirlineIcon;
    private final SimpleDraweeView operatingCarrierIcon;
    private final Button checkinButton;

    /**
     * Two instances of the nested group, one per end of the flight, wired to different view ids in
     * the constructor.
     */
    private final ViewHolder departure = new ViewHolder();
    private final ViewHolder arrival = new ViewHolder();
    private final ChangeWarningTextView durationView;
    private final View durationContainerView;
    private final View durationPlaceholderView;

    /**
     * Banner shown only for segments with flight changes; fillTripInfo sets its colour and text.
     */
    private final TextView flightStatusView;

    // stacked cards
    private final CardView cardPaxInfo;
    /**
     * These three views are looked up inside cardMoreDetails rather than the whole item view.
     */
    private final TextView aircraftView;
    private final TextView baggageAllowanceView;
    private final TextView mealsView;

    /**
     * Runs once per holder. super must come first because cardMainContent and cardMoreDetails come
     * from the base class.
     */
    public AirViewHolder(View itemView) {
        super(itemView);
        // disable the disappearing transitions on the main content
        final LayoutTransition transition = cardMainContent.getLayoutTransition();
        // The layout may not declare a transition. When it does, only the disappearing animations
        // are turned off, so views set to GONE during a rebind vanish at once while appearing ones
        // still animate.
        if (transition != null) {
            transition.disableTransitionType(LayoutTransition.DISAPPEARING);
            transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        }

        title = itemView.findViewById(R.id.product_title);
        confirmNumberValueView = itemView.findViewById(R.id.confirmation_number_value);
        bookingStatusValueView = itemView.findViewById(R.id.booking_status_value);

        covid19View = itemView.findViewById(R.id.covid19_travel_restriction_trip_details);

        marketingCarrierName = itemView.findViewById(R.id.marketing_carrier_name);
        flightNumber = itemView.findViewById(R.id.flight_number_value);
        operatingCarrierName = itemView.findViewById(R.id.operating_carrier_name);
        operatingCarrierLayout = itemView.findViewById(R.id.operated_by_layout);
        marketingAirlineIcon = itemView.findViewById(R.id.marketing_airline_icon);
        operatingCarrierIcon = itemView.findViewById(R.id.operating_carrier_icon);
        checkinButton = itemView.findViewById(R.id.button_checkin);

        // Departure gets all eight views, including the gate.
        departure.dateTimeContainerView = itemView.findViewById(R.id.departure_container);
        departure.dateTimeView = itemView.findViewById(R.id.departure_date_time);
        departure.estimatedDateTimeContainerView = itemView.findViewById(R.id.estimated_departure_container);
        departure.estimatedDateTimeView = itemView.findViewById(R.id.estimated_departure_date_time);
        departure.estimatedDateTimeLabelView = itemView.findViewById(R.id.estimated_departure_label);
        departure.terminalValueView = itemView.findViewById(R.id.departure_terminal_value);
        departure.gateValueView = itemView.findViewById(R.id.departure_gate_value);
        departure.locationValue = itemView.findViewById(R.id.departure_location_value);

        durationView = itemView.findViewById(R.id.segment_duration_value);
        durationContainerView = itemView.findViewById(R.id.duration_container);
        durationPlaceholderView = itemView.findViewById(R.id.duration_placeholder);

        // Arrival gets no gate view. Its gateValueView stays null, and bindGate relies on that.
        arrival.dateTimeContainerView = itemView.findViewById(R.id.arrival_container);
        arrival.dateTimeView = itemView.findViewById(R.id.arrival_date_time);
        arrival.estimatedDateTimeContainerView = itemView.findViewById(R.id.estimated_arrival_container);
        arrival.estimatedDateTimeLabelView = itemView.findViewById(R.id.estimated_arrival_label);
        arrival.estimatedDateTimeView = itemView.findViewById(R.id.estimated_arrival_date_time);
        arrival.terminalValueView = itemView.findViewById(R.id.arrival_terminal_value);
        arrival.locationValue = itemView.findViewById(R.id.arrival_location_value);

        flightStatusView = itemView.findViewById(R.id.flight_status_change_value);

        // stacked cards
        cardPaxInfo = itemView.findViewById(R.id.card_pax_info);
        aircraftView = cardMoreDetails.findViewById(R.id.air_segment_aircraft);
        baggageAllowanceView = cardMoreDetails.findViewById(R.id.air_segment_baggage_allowance);
        mealsView = cardMoreDetails.findViewById(R.id.air_segment_meals);
    }

    /**
     * The item's product must be an AirSegment. A null product returns before any view is touched.
     * inPreview hides actions: the check-in button, and whatever the boarding-pass and card
     * helpers gate on it.
     */
    public void bindSegment(ViewItem segmentItem, ExchangeRate exchangeRate, ListenersStorage listeners,
                            boolean inPreview) {
        View itemView = this.itemView;
        Context context = itemView.getContext();

        AirSegment segment = (AirSegment) segmentItem.product();
        if (segment == null) {
            return;
        }

        title.setText(segment.getTitle());
        bindEditButton(segment, listeners, inPreview);
        // begin trip info
        fillTripInfo(context, segment);

        // bind checkin button
        if (SegmentExtensions.isPastSegment(segment) || inPreview) {
            checkinButton.setVisibility(View.GONE);
        } else {
            checkinButton.setText(context.getString(R.string.flightCheckin_button_checkIn));
            checkinButton.setVisibility(View.VISIBLE);
            if (SegmentExtensions.isReadyForCheckin(segment)) {
                checkinButton.setEnabled(true);
                checkinButton.setOnClickListener(v -> {
                    OnFlightCheckinClickListener listener = listeners.getOnFlightCheckinClickListener();
                    if (listener != null) {
                        listener.onFlightCheckinClicked(segment);
                    }
                });
            } else {
                checkinButton.setEnabled(false);
                checkinButton.setOnClickListener(null);
            }
        }

        // bind departure and arrival data
        departure.bindDateTime(segment.getStartDate().asJodaDateTime(),
                segment.getNewScheduledDeparture() != null ? segment.getNewScheduledDeparture().asJodaDateTime() : null,
                segment.getEstimatedDeparture() != null ? segment.getEstimatedDeparture().asJodaDateTime() : null);
        departure.bindTerminal(segment.getDepartureTerminal(), segment.getNewDepartureTerminal());
        departure.bindGate(segment.getDepartureGate(), segment.getNewDepartureGate());
        departure.bindLocation(segment.getFromLocation());

        // A zero or negative duration, such as from missing or inverted timestamps, shows the
        // placeholder instead. Otherwise the real duration is compared with the planned minutes.
        // Example: planned 120, real 8,100,000 ms, which is 135 minutes, so the warning is on.
        // Partial minutes are truncated by toMinutes before the comparison.
        long durationMs = flightDuration(segment);
        if (durationMs <= 0) {
            durationContainerView.setVisibility(View.GONE);
            durationPlaceholderView.setVisibility(View.VISIBLE);
        } else {
            durationContainerView.setVisibility(View.VISIBLE);
            durationPlaceholderView.setVisibility(View.GONE);
            durationView.setText(DateTimeUtils.formatAsDuration(durationMs, Locale.getDefault()));

            long durationMinutes = TimeUnit.MILLISECONDS.toMinutes(durationMs);
            boolean isChanged = durationMinutes != segment.getDurationMinutes();
            durationView.setChangeWarningState(isChanged);
        }

        // The end date is null-checked, unlike the start date, so a segment without one just hides
        // the arrival time row.
        DateTime arrivalDate = segment.getEndDate() == null ? null : segment.getEndDate().asJodaDateTime();
        arrival.bindDateTime(arrivalDate,
                segment.getNewScheduledArrival() != null ? segment.getNewScheduledArrival().asJodaDateTime() : null,
                segment.getEstimatedArrival() != null ? segment.getEstimatedArrival().asJodaDateTime() : null);
        arrival.bindTerminal(segment.getArrivalTerminal(), segment.getNewArrivalTerminal());
        // The arrival group has no gate view, so this call changes nothing; null is passed as the
        // new value because the segment exposes no new arrival gate here.
        arrival.bindGate(segment.getArrivalGate(), null);
        arrival.bindLocation(segment.getToLocation());
        // end trip info

        bindStackedCards(segment, exchangeRate, listeners, inPreview);
    }

    /**
     * The base-class helper decides the passenger card's visibility. Rows are inflated only when
     * the card ends up visible, so hidden cards cost nothing. Trip tools are always shown. The
     * more-details content is bound only when showCardMoreDetails left that card visible.
     */
    private void bindStackedCards(AirSegment segment, ExchangeRate exchangeRate, ListenersStorage listeners, boolean inPreview) {
        boolean hasTravelers = !segment.getTravellers().isEmpty();
        showOrHideCardPaxInformation(cardPaxInfo, inPreview, hasTravelers, segment);
        if (cardPaxInfo.getVisibility() != View.GONE) {
            bindPassengersData(segment, itemView.getContext());
        }

        showCardTripTools(true);
        bindTripToolsData(segment, segment.getToLocation(), segment.getListWeatherForecast(), exchangeRate, listeners);
        bindBoardingPass(segment, inPreview, listeners);

        showCardMoreDetails(inPreview, segment);
        if (cardMoreDetails.getVisibility() != View.GONE) {
            bindConfirmationNumberInMoreDetails(segment.getConfirmationNumber());
            bindBookingReferenceInMoreDetails(segment);
            bindAirSegmentExtraInfo(itemView.getContext(), segment);
            bindProductDescription(segment);
            bindTravelAgency(segment.getTravelAgency());
        }
    }

    /**
     * The boarding-pass row lives in the trip-tools card and is looked up on each bind. As with
     * check-in, the listener is read at click time. The row hides, and its click is cleared,
     * whenever SegmentExtensions rules the pass out for this segment or preview state.
     */
    private void bindBoardingPass(AirSegment segment, boolean inPreview, ListenersStorage listeners) {
        final LinearLayout boardingPassLayout = cardTripTools.findViewById(R.id.trip_tools_boarding_pass);

        if (SegmentExtensions.canShowBoardingPassForSegment(segment, inPreview)) {
            boardingPassLayout.setVisibility(View.VISIBLE);
            boardingPassLayout.setOnClickListener(v -> {
                OnBoardingPassClickListener listener = listeners.getOnBoardingPassClickListener();
                if (listener != null) {
                    listener.onBoardingPassClicked(segment);
                }
            });
        } else {
            boardingPassLayout.setVisibility(View.GONE);
            boardingPassLayout.setOnClickListener(null);
        }
    }

    /**
     * Compares the planned duration, converted to ms, with the real end minus start timestamps.
     * Example: 90 planned minutes is 5,400,000 ms. If the timestamps also differ by 5,400,000, the
     * plan is returned. If they differ by 6,000,000, that value is returned. Both branches yield
     * the same number as realDuration.
     */
    private long flightDuration(AirSegment segment) {
        long planDuration = TimeUnit.MINUTES.toMillis(segment.getDurationMinutes());
        long realDuration = segment.realEndTimestamp() - segment.realStartTimestamp();
        return (planDuration == realDuration) ? planDuration : realDuration;
    }

    /**
     * Inflates with attachToRoot false. The parent only supplies layout params, and the list
     * attaches the view itself.
     */
    public static AirViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.trip_details_segment_air, parent, false);
        return new AirViewHolder(itemView);
    }

    /**
     * Maps each listed status to its string resource. Any other enum value is logged and shown as
     * an empty string.
     */
    @SuppressWarnings("ConstantConditions")
    private String localizeProductStatus(Context context, ProductStatus status) {
        switch (status) {
            case Confirmed:
                return context.getString(R.string.productStatus_Confirmed);
            case Waitlisted:
                return context.getString(R.string.productStatus_Waitlisted);
            case Pending:
                return context.getString(R.string.productStatus_Pending);
            case Cancelled:
                return context.getString(R.string.productStatus_Cancelled);
            case Unknown:
                return context.getString(R.string.productStatus_Unknown);
            default:
                Timber.e("Unexpected product status: %s!", status.name());
                return "";
        }
    }

    /**
     * Binds the header and main-content texts. Missing confirmation number, marketing carrier name
     * and flight number all fall back to the same placeholder string.
     */
    private void fillTripInfo(Context context, AirSegment segment) {
        final String missingValuePlaceholder = context.getString(R.string.tripDetails_placeholder_missingValue);

        final String confirmNo = segment.getConfirmationNumber();
        confirmNumberValueView.setText(StringUtils.isNotNullOrEmpty(confirmNo) ? confirmNo : missingValuePlaceholder);

        final ProductStatus status = segment.getStatus();
        bookingStatusValueView.setText(localizeProductStatus(context, status));

        // bind 'covid19 travel restrictions' button
        if(segment.getTravelRestrictionsUrl() != null) {
            covid19View.setVisibility(View.VISIBLE);
            covid19View.setOnClickListener(v -> Covid19Activity.start(context,
                    new StartOptionsCovid19(StartOptionsCovid19.TouchPoint.TRIP_DETAILS,
                            segment.getTravelRestrictionsUrl())));
        } else {
            covid19View.setVisibility(View.GONE);
            covid19View.setOnClickListener(null);
        }
        if (segment.getMarketingCarrier() != null && StringUtils.isNotNullOrEmpty(segment.getMarketingCarrier().getName())) {
            marketingCarrierName.setText(segment.getMarketingCarrier().getName());
        } else {
            marketingCarrierName.setText(R.string.tripDetails_placeholder_missingValue);
        }
        final String flightNum = SegmentExtensions.fullFlightNumber(segment);
        flightNumber.setText(StringUtils.isNotNullOrEmpty(flightNum) ? flightNum : missingValuePlaceholder);

        // The logo URL is read from the carrier's logo map under COMPANY_LOGO_FORMAT. Setting a
        // null URI clears an image left by the previous segment.
        if (segment.getMarketingCarrier() != null && segment.getMarketingCarrier().getLogos() != null
                && segment.getMarketingCarrier().getLogos().get(COMPANY_LOGO_FORMAT) != null) {
            marketingAirlineIcon.setImageURI(segment.getMarketingCarrier().getLogos().get(COMPANY_LOGO_FORMAT));
        } else {
            marketingAirlineIcon.setImageURI((String) null);
        }

        // The operating carrier row shows only when one exists. Its icon is updated only when a
        // logo URL is found under the same key, and it is cleared only in the hidden branch.
        if (segment.getOperatingCarrier() != null) {
            operatingCarrierLayout.setVisibility(View.VISIBLE);
            operatingCarrierName.setText(segment.getOperatingCarrier().getName());

            if (segment.getOperatingCarrier().getLogos() != null
                    && segment.getOperatingCarrier().getLogos().get(COMPANY_LOGO_FORMAT) != null) {
                operatingCarrierIcon.setImageURI(segment.getOperatingCarrier().getLogos().get(COMPANY_LOGO_FORMAT));
            }
        } else {
            operatingCarrierLayout.setVisibility(View.GONE);
            operatingCarrierIcon.setImageURI((String) null);
        }

        // The banner appears only when the segment reports flight changes. Cancellation takes
        // precedence and selects the cancelled colour and text; any other change gets the warning
        // colour.
        if (segment.isHasFlightChanges()) {
            flightStatusView.setVisibility(View.VISIBLE);
            if (segment.isCancelled()) {
                // set flight cancelled
                flightStatusView.setBackgroundResource(R.color.flight_status_cancelled);
                flightStatusView.setText(R.string.flightStatus_warning_flightCancelled);
            } else {
                // set flight has changes
                flightStatusView.setBackgroundResource(R.color.flight_status_warning);
                flightStatusView.setText(R.string.flightStatus_warning_flightHasChanges);
            }
        } else {
            flightStatusView.setVisibility(View.GONE);
        }
    }

    // stacked cards binding

    private void bindPassengersData(AirSegment segment, Context context) {
        final String missingValuePlaceholder = context.getString(R.string.tripDetails_placeholder_missingValue);
        //Do not forget that each dynamically added view must have a valid id assigned
        final LinearLayout paxInfoLayout = cardPaxInfo.findViewById(R.id.card_pax_info_container);
        //verify if the layout is already populated. Remove the old views if not empty.
        if (paxInfoLayout.getChildCount() > 0) {
            // Without this, a reused holder would keep the previous segment's passengers, and the
            // new rows would be appended after them.
            paxInfoLayout.removeAllViewsInLayout();
        }

        // Sorting mutates the segment's own traveller list, so the order persists after this call.
        Collections.sort(segment.getTravellers(), TRAVELER_COMPARATOR);
        for (AirTraveller airTraveller : segment.getTravellers()) {
            if (StringUtils.isNotNullOrEmpty(airTraveller.getFirstName())
                    && StringUtils.isNotNullOrEmpty(airTraveller.getLastName())) {
                // Because attachToRoot is true, inflate returns paxInfoLayout itself, not the new
                // row. The findViewById calls below therefore search the whole container. They
                // find the new row's views only because every earlier row's ids have already been
                // replaced with generated ones.
                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.segment_passengers_info_air,
                        paxInfoLayout, true);

                TextView airPaxName = layout.findViewById(R.id.air_pax_name);
                airPaxName.setId(View.generateViewId());
                airPaxName.setText(paxName(airTraveller));

                final String ffNo = getFrequentFlyer(airTraveller);
                TextView airPaxFfNo = layout.findViewById(R.id.air_pax_ff_number);
                airPaxFfNo.setId(View.generateViewId());
                airPaxFfNo.setText(StringUtils.isNotNullOrEmpty(ffNo) ? ffNo : missingValuePlaceholder);

                final String ticketNo = getTicket(airTraveller);
                TextView airPaxTicket = layout.findViewById(R.id.air_pax_eticket);
                airPaxTicket.setId(View.generateViewId());
                airPaxTicket.setText(StringUtils.isNotNullOrEmpty(ticketNo) ? ticketNo : missingValuePlaceholder);

                // The cabin class depends only on the segment, so every passenger row shows the
                // same value.
                final String clazz = getCabinClass(context, segment);
                TextView airPaxClass = layout.findViewById(R.id.air_pax_class);
                airPaxClass.setId(View.generateViewId());
                airPaxClass.setText(StringUtils.isNotNullOrEmpty(clazz) ? clazz : missingValuePlaceholder);

                final String seat = airTraveller.getSeat();
                TextView airPaxSeatNo = layout.findViewById(R.id.air_pax_seat_nb);
                airPaxSeatNo.setId(View.generateViewId());
                // A known seat is shown in the accent colour. Tapping it opens the seat map for
                // this segment's refId and that seat. Without a seat, the listener is removed and
                // the text keeps whatever the inflated row provides.
                if (StringUtils.isNotNullOrEmpty(seat)) {
                    airPaxSeatNo.setText(seat);
                    airPaxSeatNo.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    airPaxSeatNo.setOnClickListener(v -> SeatMapActivity.openSeatMap(context, segment.getRefId(), seat));
                } else {
                    airPaxSeatNo.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Every value that comes back null or empty falls back to the shared missing-value
     * placeholder.
     */
    private void bindAirSegmentExtraInfo(Context context, AirSegment segment) {
        final String missingValuePlaceholder = context.getString(R.string.tripDetails_placeholder_missingValue);

        final String aircraft = getAircraftValue(segment);
        aircraftView.setText(StringUtils.isNotNullOrEmpty(aircraft) ? aircraft : missingValuePlaceholder);

        final String baggageAllowance = getBaggageAllowanceValue(context, segment);
        baggageAllowanceView.setText(StringUtils.isNotNullOrEmpty(baggageAllowance)
                ? baggageAllowance : missingValuePlaceholder);

        final String meals = getMealsValue(context, segment);
        mealsView.setText(StringUtils.isNotNullOrEmpty(meals) ? meals : missingValuePlaceholder);
    }
    /**
     * Joins the names with one space. The caller has already ensured that both names are
     * non-empty.
     */
    private String paxName(AirTraveller airTraveller) {
        return airTraveller.getFirstName() + " " + airTraveller.getLastName();
    }

    /**
     * Returns null when the flight, the aircraft or its name is missing, so the caller shows the
     * placeholder.
     */
    @Nullable
    private String getAircraftValue(AirSegment segment) {
        if (segment.getFlight() != null && segment.getFlight().getAircraft() != null
                && StringUtils.isNotNullOrEmpty(segment.getFlight().getAircraft().getName())) {
            return segment.getFlight().getAircraft().getName();
        }
        return null;
    }

    /**
     * Entries with quantity 0 are skipped, and the rest are joined with " - ". Example: entries
     * (2, "PC") and (23, "K") give "2 " plus the baggage_pcs string, then " - 23 " plus the
     * baggage_k string. A quantity of exactly 1 with "PC" picks the singular baggage_pc resource.
     * A null list gives "", which becomes the placeholder.
     */
    @NonNull
    private String getBaggageAllowanceValue(Context context, AirSegment segment) {
        String baggageAllowance = "";
        if (segment.getBaggageAllowance() != null) {
            for (Baggage baggage : segment.getBaggageAllowance()) {
                if (baggage.getQuantity() != 0) {
                    if (!"".equals(baggageAllowance))
                        baggageAllowance += " - ";
                    switch (baggage.getUnitCode()) {
                        case "L":
                            baggageAllowance += baggage.getQuantity() + " " + getBaggageUnitString(context, "L");
                            break;
                        case "K":
                            baggageAllowance += baggage.getQuantity() + " " + getBaggageUnitString(context, "K");
                            break;
                        case "PC":
                            if (baggage.getQuantity() == 1) {
                                baggageAllowance += baggage.getQuantity() + " " + getBaggageUnitString(context, "PC");
                            } else {
                                baggageAllowance += baggage.getQuantity() + " " + getBaggageUnitString(context, "PCS");
                            }
                            break;
                    }
                }
            }
        }

        return baggageAllowance;
    }

    /**
     * Looks the string up by name: "baggage_" plus the lower-cased unit, using Locale.US so the
     * lowering does not depend on the device locale. Example: "PCS" gives baggage_pcs. A missing
     * resource gives id 0, which is logged.
     */
    private String getBaggageUnitString(Context context, String unit) {
        final int id = context.getResources().getIdentifier("baggage_" + unit.toLowerCase(Locale.US),
                "string", context.getApplicationInfo().packageName);

        if (id == 0) {
            Timber.d("Failed to decode baggage unit = %s", unit);
        }

        return context.getString(id);
    }

    @NonNull
    private String getMealsValue(Context context, AirSegment segment) {
        String mealsValue = "";
        if (segment.getMeals() != null && !segment.getMeals().isEmpty()) {
            for (Meal meal : segment.getMeals()) {
                if (StringUtils.isNotNullOrEmpty(meal.getCode())) {
                    if (!"".equals(mealsValue))
                        mealsValue += ", ";
                    final String mealCode = meal.getCode();
                    final int id = context.getResources().getIdentifier("meal_" + mealCode.toLowerCase(Locale.US),
                            "string", context.getApplicationInfo().packageName);
                    if (id == 0) {
                        Timber.d("Failed to decode meal = %s", mealCode);
                    }
                    // unknown meal codes are shown as they are
                    mealsValue += id != 0 ? context.getString(id) : mealCode;
                }
            }
        }
        return mealsValue;
    }

    /**
     * Returns null unless the traveller has a frequent flyer entry with a non-empty number.
     */
    @Nullable
    private String getFrequentFlyer(AirTraveller airTraveller) {
        if (airTraveller.getFrequentFlyer() != null && StringUtils.isNotNullOrEmpty(airTraveller.getFrequentFlyer().getNumber())) {
            return airTraveller.getFrequentFlyer().getNumber();
        }
        return null;
    }

    /**
     * Returns null unless the traveller has a ticket with a non-empty number.
     */
    @Nullable
    private String getTicket(AirTraveller airTraveller) {
        if (airTraveller.getTicket() != null && StringUtils.isNotNullOrEmpty(airTraveller.getTicket().getNumber())) {
            return airTraveller.getTicket().getNumber();
        }
        return null;
    }

    /**
     * Resolves the booking class name through a "cabin_" resource, lower-cased with Locale.US.
     * Returns null when the class is missing or has no matching resource, so the row shows the
     * placeholder instead of the raw name.
     */
    @Nullable
    private String getCabinClass(Context context, AirSegment segment) {
        String cabinClass = null;
        if (segment.getBookingClass() != null && StringUtils.isNotNullOrEmpty(segment.getBookingClass().getName())) {
            final String bookingClassName = segment.getBookingClass().getName();
            final int id = context.getResources().getIdentifier("cabin_" + bookingClassName.toLowerCase(Locale.US),
                    "string", context.getApplicationInfo().packageName);

            if (id == 0) {
                Timber.d("Failed to decode cabin class = %s", bookingClassName);
            }
            if (id != 0) {
                cabinClass = context.getString(id);
            }
        }
        return cabinClass;
    }
}
