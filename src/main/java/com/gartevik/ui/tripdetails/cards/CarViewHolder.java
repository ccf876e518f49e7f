/*
 * Renders a car rental booking as one trip-details list card, including pickup and drop-off rows,
 * provider branding and the more-details card. The factory inflates the layout, the constructor
 * caches its views, and the adapter then calls bindData for each car product. bindData fills the
 * header fields, hands the two ends of the rental to a small helper that writes the date, address
 * and phone, and then binds the stacked cards. The stacked cards are the trip tools and more
 * details, and both use helpers from the base holder.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.network.model.common.CarSegment;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.Location;
import com.gartevik.ui.tripdetails.ViewItem;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.view.FullDateTimeView;
import com.gartevik.util.IntentUtils;
import com.gartevik.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.joda.time.DateTime;

public class CarViewHolder extends BaseViewHolder {

    @NonNull private final TextView carTitleView;
    @NonNull private final View verticalLine;
    @NonNull private final TextView confirmationNumberView;
    @NonNull private final TextView providerName;
    @NonNull private final SimpleDraweeView providerIcon;

    @NonNull private final TextView carRateCategoryView;
    @NonNull private final TextView carRateCodeView;
    @NonNull private final TextView carDescriptionView;

    /**
     * Pickup and drop-off use the same helper type so both ends of the rental go through one
     * fillData routine; the constructor assigns their views because the helper has no lookup of
     * its own.
     */
    @NonNull private final ViewHolder pickup = new ViewHolder();
    @NonNull private final ViewHolder dropoff = new ViewHolder();

    public CarViewHolder(@NonNull View itemView) {
        super(itemView);
        carTitleView = itemView.findViewById(R.id.product_title);
        verticalLine = itemView.findViewById(R.id.booking_info_vertical_line);
        confirmationNumberView = itemView.findViewById(R.id.confirmation_number_value);
        providerName = itemView.findViewById(R.id.provider_name);
        providerIcon = itemView.findViewById(R.id.provider_icon);
        pickup.dateTimeView = itemView.findViewById(R.id.pickup_date_time);
        pickup.locationValue = itemView.findViewById(R.id.pickup_location_value);
        pickup.phoneNumberView = itemView.findViewById(R.id.car_pickup_phone_number);
        dropoff.dateTimeView = itemView.findViewById(R.id.dropoff_date_time);
        dropoff.locationValue = itemView.findViewById(R.id.dropoff_location_value);
        dropoff.phoneNumberView = itemView.findViewById(R.id.car_dropoff_phone_number);
        // These three views are looked up inside the inherited more-details card instead of the
        // whole item view, so their IDs only need to exist within that card.
        carRateCategoryView = cardMoreDetails.findViewById(R.id.car_segment_rate_category);
        carRateCodeView = cardMoreDetails.findViewById(R.id.car_segment_rate_code);
        carDescriptionView = cardMoreDetails.findViewById(R.id.car_segment_car_description);
    }

    /**
     * Casts the item's product to a car segment, so a car holder must only be given car products.
     * The order matters: the edit button first, then the header, then both ends, and finally the
     * stacked cards.
     */
    public void bindData(@NonNull ViewItem viewItem, @Nullable ExchangeRate exchangeRate, @NonNull ListenersStorage listenersStorage, boolean isReadOnlyTrip) {
        CarSegment segment = (CarSegment) viewItem.product();
        // A missing product returns before any view is touched, so the card keeps whatever a
        // previous bind left on it.
        if (segment == null) {
            return;
        }
        String placeholder = itemView.getContext().getResources().getString(R.string.tripDetails_placeholder_missingValue);

        bindEditButton(segment, listenersStorage, isReadOnlyTrip);

        carTitleView.setText(segment.getTitle());
        String confirmationNumber = segment.getConfirmationNumber();
        confirmationNumberView.setText(StringUtils.isNotNullOrEmpty(confirmationNumber) ? confirmationNumber : placeholder);

        // Name and divider line are hidden together when there is no company or its name is null
        // or empty, so the divider never appears next to an empty provider slot.
        if (segment.getCompany() == null || !StringUtils.isNotNullOrEmpty(segment.getCompany().getName())) {
            providerName.setVisibility(View.GONE);
            verticalLine.setVisibility(View.GONE);
        } else {
            verticalLine.setVisibility(View.VISIBLE);
            providerName.setVisibility(View.VISIBLE);
            providerName.setText(segment.getCompany().getName());

            if (segment.getCompany().getLogos() != null
                    && segment.getCompany().getLogos().get(COMPANY_LOGO_FORMAT) != null) {
                providerIcon.setImageURI(segment.getCompany().getLogos().get(COMPANY_LOGO_FORMAT));
                providerIcon.setVisibility(View.VISIBLE);
            } else {
                // Clearing the image URI stops a recycled card from showing the logo of the
                // company it displayed before.
                providerIcon.setImageURI((String) null);
            }
        }

        // Both date-times are dereferenced without a null check, so every car segment must carry a
        // pickup and a drop-off time; phone and location may be null.
        pickup.fillData(segment.getPickupDateTime().asJodaDateTime(), segment.getPickupPhone(), segment.getPickupLocation());
        dropoff.fillData(segment.getDropoffDateTime().asJodaDateTime(), segment.getDropoffPhone(), segment.getDropoffLocation());

        bindStackedCards(segment, exchangeRate, listenersStorage, isReadOnlyTrip);
    }

    /**
     * Trip tools are always shown for cars, and weather and exchange data are tied to the pickup
     * location. The more-details fields are bound only if showCardMoreDetails left that card
     * visible.
     */
    private void bindStackedCards(@NonNull CarSegment segment, @Nullable ExchangeRate exchangeRate, @NonNull ListenersStorage listenersStorage, boolean isReadOnlyTrip) {
        showCardTripTools(true);
        bindTripToolsData(segment, segment.getPickupLocation(), segment.getListWeatherForecast(), exchangeRate, listenersStorage);

        showCardMoreDetails(isReadOnlyTrip, segment);
        if (cardMoreDetails.getVisibility() != View.GONE) {
            bindConfirmationNumberInMoreDetails(segment.getConfirmationNumber());
            bindBookingReferenceInMoreDetails(segment);
            bindCarSegmentExtraInfo(itemView.getContext(), segment);
            bindProductDescription(segment);
            bindTravelAgency(segment.getTravelAgency());
        }
    }

    /**
     * Each of the three fields falls back to the shared missing-value placeholder when null or
     * empty, so a half-filled segment still shows a row per field.
     */
    private void bindCarSegmentExtraInfo(@NonNull Context context, @NonNull CarSegment carSegment) {
        String placeholder = context.getString(R.string.tripDetails_placeholder_missingValue);
        String rateCategory = getRateCategory(carSegment);
        carRateCategoryView.setText(StringUtils.isNotNullOrEmpty(rateCategory) ? rateCategory : placeholder);
        String rateCode = carSegment.getRateCode();
        carRateCodeView.setText(StringUtils.isNotNullOrEmpty(rateCode) ? rateCode : placeholder);
        String carDescription = carSegment.getCarDescription();
        carDescriptionView.setText(StringUtils.isNotNullOrEmpty(carDescription) ? carDescription : placeholder);
    }

    /**
     * Returns the category's description only when both the category and a non-empty description
     * exist, so the caller has a single null check.
     */
    @Nullable
    private String getRateCategory(@NonNull CarSegment carSegment) {
        if (carSegment.getCategory() != null && StringUtils.isNotNullOrEmpty(carSegment.getCategory().getDescription())) {
            return carSegment.getCategory().getDescription();
        }
        return null;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    @NonNull
    public static RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_details_segment_car, parent, false);
        return new CarViewHolder(view);
    }

    private static class ViewHolder {
        FullDateTimeView dateTimeView;
        TextView locationValue;
        TextView phoneNumberView;

        /**
         * Every branch writes the enabled state, visibility and click listener, so a recycled row
         * does not keep the map or dialer action of an earlier booking.
         */
        private void fillData(@Nullable DateTime dateTime, @Nullable String phoneNumber, @Nullable Location location) {
            dateTimeView.setDateTime(dateTime);
            // A non-null location makes the address clickable to open it on a map; a null location
            // disables the view and removes its listener.
            if (location != null) {
                locationValue.setEnabled(true);
                locationValue.setText(location.fullAddressWithoutCountry());
                locationValue.setOnClickListener(v -> IntentUtils.viewLocationOnMap(v.getContext(), location));
            } else {
                locationValue.setEnabled(false);
                locationValue.setOnClickListener(null);
            }

            // The phone row is shown only for a non-empty number, and tapping it opens the dialer
            // with that number; otherwise the row is hidden and its text and listener are cleared.
            if (StringUtils.isNotNullOrEmpty(phoneNumber)) {
                phoneNumberView.setVisibility(View.VISIBLE);
                phoneNumberView.setText(phoneNumber);
                phoneNumberView.setOnClickListener(v -> IntentUtils.openDialer(v.getContext(), phoneNumber));
            } else {
                phoneNumberView.setVisibility(View.GONE);
                phoneNumberView.setText(null);
                phoneNumberView.setOnClickListener(null);
            }
        }

    }
}
