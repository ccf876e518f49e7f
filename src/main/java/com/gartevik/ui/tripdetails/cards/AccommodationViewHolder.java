/*
 * Binds an accommodation segment, either a hotel or another lodging type, into a trip-details
 * card: title, confirmation number, tappable phone and address, night count, and localized
 * check-in and check-out dates. It then binds the trip-tools and more-details sections through
 * methods inherited from BaseViewHolder. bindData is the entry point and calls private helpers
 * that read the segment and fall back to a shared missing-value placeholder for absent values.
 * Hotel-only fields (room type, bed count, bed type) are read through instanceof checks and give
 * null for other segment types, which shows the placeholder. Room and bed codes become text by
 * looking up string resources through a generated resource name.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.network.model.common.AccommodationSegment;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.HotelSegment;
import com.gartevik.network.model.common.SleepMiscSegment;
import com.gartevik.ui.tripdetails.ViewItem;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.util.ConfigurationCompat;
import com.gartevik.util.IntentUtils;
import com.gartevik.util.StringUtils;

import java.util.Locale;

import org.joda.time.base.AbstractInstant;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

import static com.gartevik.util.StringUtils.isNotNullOrEmpty;

public class AccommodationViewHolder extends BaseViewHolder {

    /**
     * Not final because bindData replaces both formatters with locale-bound copies on each bind.
     * Joda formatters are immutable, and withLocale returns a new instance.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("MMMM d");
    private DateTimeFormatter dayOfWeekFormatter = DateTimeFormat.forPattern("EEEE");

    private final TextView titleView;
    private final TextView confirmationNumberView;
    private final TextView addressView;
    private final TextView phoneNumberView;
    private final TextView numberOfNightsView;
    private final TextView checkinDateView;
    private final TextView checkinDayOfWeekView;
    private final TextView checkoutDateView;
    private final TextView checkoutDayOfWeekView;
    private final TextView guestsNbView;
    private final TextView roomCategoryView;
    private final TextView bedsNbView;
    private final TextView bedTypeView;
    private final LinearLayout contactDetailsContainer;

    /**
     * The first nine lookups search itemView. The last five search cardMoreDetails, a superclass
     * field that super(itemView) has already set at this point.
     */
    public AccommodationViewHolder(@NonNull View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.product_title);
        confirmationNumberView = itemView.findViewById(R.id.confirmation_number_value);
        addressView = itemView.findViewById(R.id.location_address);
        phoneNumberView = itemView.findViewById(R.id.phone_number);
        numberOfNightsView = itemView.findViewById(R.id.segment_duration_value);
        checkinDateView = itemView.findViewById(R.id.checkin_date);
        checkinDayOfWeekView = itemView.findViewById(R.id.checkin_day_of_week);
        checkoutDateView = itemView.findViewById(R.id.checkout_date);
        checkoutDayOfWeekView = itemView.findViewById(R.id.checkout_day_of_week);
        guestsNbView = cardMoreDetails.findViewById(R.id.hotel_segment_guests);
        roomCategoryView = cardMoreDetails.findViewById(R.id.hotel_segment_room_category);
        bedsNbView = cardMoreDetails.findViewById(R.id.hotel_segment_beds_nb);
        bedTypeView = cardMoreDetails.findViewById(R.id.hotel_segment_bed_type);
        contactDetailsContainer = cardMoreDetails.findViewById(R.id.hotel_contact_details_container);
    }

    /**
     * Returns early when the item has no product. The cast assumes the product is an
     * AccommodationSegment; any other type throws ClassCastException.
     */
    public void bindData(ViewItem viewItem, ExchangeRate exchangeRate, ListenersStorage listenersStorage, boolean isReadOnlyTrip) {
        AccommodationSegment accommodation = (AccommodationSegment) viewItem.product();
        if (accommodation == null) {
            return;
        }

        bindEditButton(accommodation, listenersStorage, isReadOnlyTrip);

        Context context = itemView.getContext();

        // Shared fallback text for every empty value on this card.
        String placeholder = context.getString(R.string.tripDetails_placeholder_missingValue);

        String title = getTitle(accommodation);
        titleView.setText(isNotNullOrEmpty(title) ? title : placeholder);

        String confirmationNumber = accommodation.getReservationNumber();
        confirmationNumberView.setText(isNotNullOrEmpty(confirmationNumber) ? confirmationNumber : placeholder);

        // Each branch sets visibility, text and click listener together, so a recycled holder
        // never keeps a previous segment's number or dialer action.
        if (StringUtils.isNotNullOrEmpty(accommodation.getPhone())) {
            phoneNumberView.setVisibility(View.VISIBLE);
            phoneNumberView.setText(accommodation.getPhone());
            phoneNumberView.setOnClickListener(v -> IntentUtils.openDialer(v.getContext(), accommodation.getPhone()));
        } else {
            phoneNumberView.setVisibility(View.GONE);
            phoneNumberView.setText(null);
            phoneNumberView.setOnClickListener(null);
        }

        // The night count is passed twice: once to pick the plural form and once as the format
        // argument. For example, 1 selects the singular form, and 3 selects the plural with 3
        // inserted.
        numberOfNightsView.setText(itemView.getResources().getQuantityString(R.plurals.accommodationSegment_label_numberOfNights,
                accommodation.getNumberOfNights(),
                accommodation.getNumberOfNights()));

        // The address text leaves out the country. A non-empty address makes the view enabled and
        // tappable to open the location on a map.
        String fullAddress = accommodation.getLocation().fullAddressWithoutCountry();
        if (StringUtils.isNotNullOrEmpty(fullAddress)) {
            addressView.setEnabled(true);
            addressView.setText(fullAddress);
            addressView.setOnClickListener(v -> IntentUtils.viewLocationOnMap(v.getContext(), accommodation.getLocation()));
        } else {
            // The old address text is replaced by the placeholder, and the click action and the
            // enabled state are reset.
            addressView.setEnabled(false);
            addressView.setText(placeholder);
            addressView.setOnClickListener(null);
        }

        // The locale comes from the app's supported ISO locale tag, not the device default, so
        // month and weekday names follow the app language. Pattern MMMM d gives the full month
        // name and the day number; EEEE gives the full weekday name.
        Locale currentLocale = Locale.forLanguageTag(ConfigurationCompat.getSupportedIsoLocale(itemView.getContext()));
        dateFormatter = dateFormatter.withLocale(currentLocale);
        dayOfWeekFormatter = dayOfWeekFormatter.withLocale(currentLocale);

        // Check-in is dereferenced without a null check. A null check-out fills both check-out
        // views with the placeholder.
        AbstractInstant checkinInstant = accommodation.getCheckin().asJodaDateTime();
        AbstractInstant checkoutInstant = (accommodation.getCheckout() != null) ? accommodation.getCheckout().asJodaDateTime() : null;

        checkinDayOfWeekView.setText(checkinInstant.toString(dayOfWeekFormatter));
        checkinDateView.setText(checkinInstant.toString(dateFormatter));

        checkoutDayOfWeekView.setText((checkoutInstant != null) ? checkoutInstant.toString(dayOfWeekFormatter) : placeholder);
        checkoutDateView.setText((checkoutInstant != null) ? checkoutInstant.toString(dateFormatter) : placeholder);

        // The stacked sections are bound last, after all header views are filled.
        bindStackedCards(accommodation, exchangeRate, listenersStorage, isReadOnlyTrip);
    }

    /**
     * Trip tools are always shown. The more-details rows are bound only when showCardMoreDetails
     * has left that section visible, so nothing is filled while it is hidden.
     */
    private void bindStackedCards(AccommodationSegment accommodation, ExchangeRate exchangeRate, ListenersStorage listenersStorage, boolean isReadOnlyTrip) {
        showCardTripTools(true);
        bindTripToolsData(accommodation, accommodation.getLocation(), accommodation.getListWeatherForecast(), exchangeRate, listenersStorage);

        showCardMoreDetails(isReadOnlyTrip, accommodation);

        if (cardMoreDetails.getVisibility() != View.GONE) {
            bindConfirmationNumberInMoreDetails(accommodation.getReservationNumber());
            bindBookingReferenceInMoreDetails(accommodation);
            bindAccommodationExtraInfo(itemView.getContext(), accommodation);
            bindProductDescription(accommodation);
            bindAccommodationContactDetails(accommodation, contactDetailsContainer);
            bindTravelAgency(accommodation.getTravelAgency());
        }
    }

    /**
     * Each of the four rows falls back to the placeholder. For non-hotel segments, the room,
     * bed-count and bed-type helpers return null, so those three rows always show the placeholder.
     */
    private void bindAccommodationExtraInfo(@NonNull Context context, AccommodationSegment accommodation) {
        String placeholder = context.getString(R.string.tripDetails_placeholder_missingValue);

        String guestsValue = getGuestsValue(context, accommodation);
        guestsNbView.setText(isNotNullOrEmpty(guestsValue) ? guestsValue : placeholder);

        String roomCategory = decodeRoomTypeCode(context, roomTypeCode(accommodation));
        roomCategoryView.setText(isNotNullOrEmpty(roomCategory) ? roomCategory : placeholder);

        String bedsNumber = numberOfBeds(accommodation);
        bedsNbView.setText(isNotNullOrEmpty(bedsNumber) ? bedsNumber : placeholder);

        String bedType = decodeBedTypeCode(context, bedTypeCode(accommodation));
        bedTypeView.setText(isNotNullOrEmpty(bedType) ? bedType : placeholder);
    }

    /**
     * The contact block needs a name plus at least a phone or an email; otherwise it is hidden.
     * Hotels use getName and SleepMiscSegment uses getTitle. Other types keep the empty name,
     * which hides the block.
     */
    private void bindAccommodationContactDetails(AccommodationSegment accommodation, LinearLayout contactDetailsContainer) {

        String accommodationName = "";
        if (accommodation instanceof HotelSegment) {
            accommodationName = ((HotelSegment) accommodation).getName();
        } else if (accommodation instanceof SleepMiscSegment) {
            accommodationName = ((SleepMiscSegment) accommodation).getTitle();
        }

        String phone = accommodation.getPhone();
        String email = accommodation.getEmail();

        if (isNotNullOrEmpty(accommodationName) && isAtLeastOneContactAvailable(phone, email)) {
            bindContactData(contactDetailsContainer, accommodationName, email, phone);

            contactDetailsContainer.setVisibility(View.VISIBLE);
        } else {
            contactDetailsContainer.setVisibility(View.GONE);
        }
    }

    private boolean isAtLeastOneContactAvailable(String phone, String email) {
        return isNotNullOrEmpty(phone) || isNotNullOrEmpty(email);
    }

    /**
     * Hotels are titled by their name; any other accommodation uses its generic title.
     */
    private String getTitle(AccommodationSegment accommodation) {
        if (accommodation instanceof HotelSegment) {
            return ((HotelSegment) accommodation).getName();
        } else {
            return accommodation.getTitle();
        }
    }

    @Nullable
    private String getGuestsValue(@NonNull Context context, AccommodationSegment accommodation) {
        Resources resources = context.getResources();

        if (isNotNullOrEmpty(accommodation.getNumberOfAdults())
                &&
                isNotNullOrEmpty(accommodation.getNumberOfChildren())) {

            int numberOfAdults = Integer.parseInt(accommodation.getNumberOfAdults());
            int numberOfChildren = Integer.parseInt(accommodation.getNumberOfChildren());

            return resources.getString(R.string.accommodationSegment_label_numberOfAdultsAndChildren,
                    resources.getQuantityString(R.plurals.accommodationSegment_label_numberOfAdults, numberOfAdults, numberOfAdults),
                    resources.getQuantityString(R.plurals.accommodationSegment_label_numberOfChildren, numberOfChildren, numberOfChildren));

        } else if (isNotNullOrEmpty(accommodation.getNumberOfAdults())) {
            int numberOfAdults = Integer.parseInt(accommodation.getNumberOfAdults());
            return resources.getQuantityString(R.plurals.accommodationSegment_label_numberOfAdults, numberOfAdults, numberOfAdults);

        } else if (isNotNullOrEmpty(accommodation.getNumberOfChildren())) {
            int numberOfChildren = Integer.parseInt(accommodation.getNumberOfChildren());
            return resources.getQuantityString(R.plurals.accommodationSegment_label_numberOfChildren, numberOfChildren, numberOfChildren);
        }

        return null;
    }

    @Nullable
    private String decodeRoomTypeCode(@NonNull Context context, String roomTypeCode) {
        if (StringUtils.isNullOrEmpty(roomTypeCode)) {
            return null;
        }

        String roomCategoryId = "room_category_" + roomTypeCode.toLowerCase(Locale.US);
        int id = context.getResources().getIdentifier(roomCategoryId, "string", context.getApplicationInfo().packageName);

        if (id == 0) {
            Timber.d("Failed to decode room category type code = %s", roomTypeCode);
        }

        return (id != 0) ? context.getString(id) : null;
    }

    @Nullable
    private String roomTypeCode(AccommodationSegment accommodation) {
        if (accommodation instanceof HotelSegment) {
            return ((HotelSegment) accommodation).getRoomTypeCode();
        } else {
            return null;
        }
    }

    @Nullable
    private String numberOfBeds(AccommodationSegment accommodation) {
        if (accommodation instanceof HotelSegment) {
            return ((HotelSegment) accommodation).getNumberOfBeds();
        } else {
            return null;
        }
    }

    /**
     * Works like decodeRoomTypeCode but with a bed_type_ prefix. The asterisk code maps straight
     * to the not-specified text before any lookup, because an asterisk cannot appear in a resource
     * name.
     */
    @Nullable
    private String decodeBedTypeCode(@NonNull Context context, String bedTypeCode) {
        if (StringUtils.isNullOrEmpty(bedTypeCode)) {
            return null;
        }

        if ("*".equals(bedTypeCode)) {
            return context.getString(R.string.bed_type_notspecified);
        }

        String bedTypeId = "bed_type_" + bedTypeCode.toLowerCase(Locale.US);
        int id = context.getResources().getIdentifier(bedTypeId, "string", context.getApplicationInfo().packageName);

        if (id == 0) {
            Timber.d("Failed to decode bed type code = %s", bedTypeCode);
        }

        return (id != 0) ? context.getString(id) : null;
    }

    @Nullable
    private String bedTypeCode(AccommodationSegment accommodation) {
        if (accommodation instanceof HotelSegment) {
            return ((HotelSegment) accommodation).getBedTypeCode();
        } else {
            return null;
        }
    }

    /**
     * Inflates the hotel layout without attaching it to the parent, since RecyclerView attaches
     * item views itself.
     */
    public static RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_details_segment_hotel, parent, false);
        return new AccommodationViewHolder(itemView);
    }
}
