/*
 * Base view holder for trip-detail cards. It looks up the shared card views once, then binds a
 * product's data into three collapsible sections: passenger info, more details and trip tools.
 * Each section's expanded flag lives on viewItem, so it survives recycling. The show methods read
 * that flag to restore the section without animation, and they install a click toggle that
 * animates the height and writes the flag back. viewItem must be assigned before any show method
 * runs, because those methods dereference it at once. The bind methods fill in contacts, weather,
 * exchange rate, booking reference and the edit button, with missing text replaced by a
 * placeholder.
 */
package com.gartevik.ui.tripdetails.cards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.events.MoreDetailsClickEvent;
import com.gartevik.analytics.events.PaxInfoClickedEvent;
import com.gartevik.analytics.events.SimpleEvent;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.FlatDayWeatherForecast;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.Product;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.Service;
import com.gartevik.network.model.common.TravelAgency;
import com.gartevik.ui.tripdetails.ViewItem;
import com.gartevik.ui.tripdetails.listeners.ListenersStorage;
import com.gartevik.ui.tripdetails.listeners.OnDirectionsClickListener;
import com.gartevik.ui.tripdetails.listeners.OnDiscoverClickListener;
import com.gartevik.ui.tripdetails.listeners.OnEditSegmentClickListener;
import com.gartevik.ui.view.StackedCardFooter;
import com.gartevik.ui.view.StackedCardType;
import com.gartevik.ui.weather.WeatherActivity;
import com.gartevik.util.CurrencyUtils;
import com.gartevik.util.IntentUtils;
import com.gartevik.util.SegmentExtensions;
import com.gartevik.util.StringUtils;
import com.gartevik.util.WeatherUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import static com.gartevik.util.StringUtils.isNotNullOrEmpty;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    static final String COMPANY_LOGO_FORMAT = "200x200";

    /**
     * Shared length of the expand and collapse height animations, in milliseconds.
     */
    private static final int EXPAND_COLLAPSE_ANIMATION_DURATION_MS = 150;

    /**
     * Set by the app component during construction; read for the preferred temperature unit when
     * weather is bound.
     */
    @Inject
    UserPreferences userPreferences;

    /**
     * Receives one event each time the user expands a section; collapsing records nothing.
     */
    @Inject
    AnalyticsService analyticsService;

    final CardView cardMoreDetails;
    final CardView cardTripTools;
    final LinearLayout cardMainContent;

    /**
     * Holds the per-item expanded flags. The click toggles read it when clicked, so they act on
     * whichever item was last assigned rather than the one present at bind time.
     */
    public ViewItem viewItem;

    private final LinearLayout cardTripToolsContent;
    private final LinearLayout cardMoreDetailsContent;
    private final LinearLayout cardTripToolsClickable;
    private final LinearLayout cardMoreDetailsClickable;

    private final StackedCardFooter tripToolsFooter;
    private final StackedCardFooter moreDetailsFooter;

    private final View editButton;

    private final Context context;
    /**
     * Three precisions passed together to CurrencyUtils for the exchange-rate text: "0" turns 12.7
     * into "13", "0.00" turns 1.2345 into "1.23", and "0.0000" turns 0.012345 into "0.0123".
     */
    private final DecimalFormat hundredDecimalFormatter;
    private final DecimalFormat smallDecimalFormatter;
    private final DecimalFormat tinyDecimalFormatter;

    /**
     * Placeholder shown wherever a text value is null or empty.
     */
    private final String missingValueText;

    protected BaseViewHolder(View itemView) {
        super(itemView);

        this.context = itemView.getContext();

        // Injection runs here, before any bind method, so userPreferences and analyticsService are
        // set by the time a click or a weather bind uses them.
        GarteVikApp.get(context).getAppComponent().inject(this);

        missingValueText = context.getString(R.string.tripDetails_placeholder_missingValue);
        hundredDecimalFormatter = hundredDecimalFormatter();
        smallDecimalFormatter = smallDecimalFormatter();
        tinyDecimalFormatter = tinyDecimalFormatter();

        // Views are looked up once and cached. The item layout must contain every id, since a null
        // card makes the chained lookups below throw NullPointerException.
        cardMainContent = itemView.findViewById(R.id.product_container);
        editButton = cardMainContent.findViewById(R.id.product_button_edit);

        cardTripTools = itemView.findViewById(R.id.card_trip_tools);
        cardTripToolsContent = cardTripTools.findViewById(R.id.card_trip_tools_container);
        cardTripToolsClickable = cardTripTools.findViewById(R.id.card_trip_tools_clickable_container);
        tripToolsFooter = cardTripTools.findViewById(R.id.trip_tools_footer);

        cardMoreDetails = itemView.findViewById(R.id.card_more_details);
        cardMoreDetailsContent = cardMoreDetails.findViewById(R.id.card_more_details_container);
        cardMoreDetailsClickable = cardMoreDetails.findViewById(R.id.card_more_details_clickable_container);
        moreDetailsFooter = cardMoreDetails.findViewById(R.id.more_details_footer);
    }

    /**
     * The passenger card is passed in rather than cached, and its inner views are looked up on
     * each call. If hideTripPassengers is true or hasPassengers is false, the card and its spacer
     * are hidden and the method returns before any listener is set.
     */
    void showOrHideCardPaxInformation(CardView tripPassengers, boolean hideTripPassengers,
                                      boolean hasPassengers, final Product product) {
        if (hideTripPassengers || !hasPassengers) {
            tripPassengers.setVisibility(View.GONE);
            itemView.findViewById(R.id.spacer_pax_info_card).setVisibility(View.GONE);
            return;
        }

        tripPassengers.setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.spacer_pax_info_card).setVisibility(View.VISIBLE);

        final LinearLayout cardContainer = tripPassengers.findViewById(R.id.card_pax_info_container);
        final LinearLayout cardClickable = tripPassengers.findViewById(R.id.card_pax_info_clickable_container);
        final StackedCardFooter stackedCardFooter = tripPassengers.findViewById(R.id.pax_info_footer);

        // The footer is first put in its collapsed passenger state; the branch below may then
        // rebind it as expanded.
        stackedCardFooter.bindCollapsedState(StackedCardType.PASSENGER_INFORMATION);

        // Restores the saved state instantly, without animation, so a recycled holder shows what
        // the user last chose for this item.
        if (viewItem.isPaxInfoSectionExpanded()) {
            expandPaxInfo(cardContainer, stackedCardFooter);
        }  else {
            collapsePaxInfo(cardContainer, stackedCardFooter);
        }
        // Collapse hides the content and clears the flag only after the shrink animation ends.
        // Expand logs the event, shows the content and sets the flag as the grow animation starts.
        cardClickable.setOnClickListener(v -> {
            if (viewItem.isPaxInfoSectionExpanded()) {
                collapseCardItem(cardContainer, () -> {
                    collapsePaxInfo(cardContainer, stackedCardFooter);
                    viewItem.setPaxInfoSectionExpanded(false);
                });
            } else {
                expandCardItem(cardContainer, () -> {
                    analyticsService.trackEvent(new PaxInfoClickedEvent(product));
                    expandPaxInfo(cardContainer, stackedCardFooter);
                    viewItem.setPaxInfoSectionExpanded(true);
                });
            }
        });
    }

    /**
     * Height is reset to WRAP_CONTENT because a finished collapse animation leaves it at 0 pixels;
     * without this, a section restored as expanded on rebind would have no height.
     */
    private void expandPaxInfo(final LinearLayout cardContainer, final StackedCardFooter stackedCardFooter) {
        cardContainer.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        cardContainer.setVisibility(View.VISIBLE);
        stackedCardFooter.bindExpandedState();
    }

    /**
     * Only hides the view; the height left by any animation stays until the next expand.
     */
    private void collapsePaxInfo(final LinearLayout cardContainer, final StackedCardFooter stackedCardFooter) {
        cardContainer.setVisibility(View.GONE);
        stackedCardFooter.bindCollapsedState(StackedCardType.PASSENGER_INFORMATION);
    }

    /**
     * Uses the same restore-then-toggle pattern as the passenger card, for the more-details
     * section, but without a spacer view.
     */
    void showCardMoreDetails(boolean hideMoreDetails, final Product product) {
        if (hideMoreDetails) {
            cardMoreDetails.setVisibility(View.GONE);
        } else {
            cardMoreDetails.setVisibility(View.VISIBLE);

            if (viewItem.isMoreDetailsSectionExpanded()) {
                expandMoreDetails();
            } else {
                collapseMoreDetails();
            }

            cardMoreDetailsClickable.setOnClickListener(v -> {
                if (viewItem.isMoreDetailsSectionExpanded()) {
                    collapseCardItem(cardMoreDetailsContent, () -> {
                        collapseMoreDetails();
                        viewItem.setMoreDetailsSectionExpanded(false);
                    });
                } else {
                    expandCardItem(cardMoreDetailsContent, () -> {
                        analyticsService.trackEvent(new MoreDetailsClickEvent(product));
                        expandMoreDetails();
                        viewItem.setMoreDetailsSectionExpanded(true);
                    });
                }
            });
        }
    }

    private void expandMoreDetails() {
        cardMoreDetailsContent.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        cardMoreDetailsContent.setVisibility(View.VISIBLE);
        moreDetailsFooter.bindExpandedState();
    }

    private void collapseMoreDetails() {
        cardMoreDetailsContent.setVisibility(View.GONE);
        moreDetailsFooter.bindCollapsedState(StackedCardType.MORE_DETAILS);
    }


    /**
     * Uses the same pattern for trip tools; the spacer below the card is shown or hidden together
     * with it.
     */
    void showCardTripTools(boolean shouldShow) {
        if (shouldShow) {
            cardTripTools.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.spacer_trip_tools_card).setVisibility(View.VISIBLE);

            if (viewItem.isTripToolsSectionExpanded()) {
                expandTripTools();
            } else {
                collapseTripTools();
            }

            cardTripToolsClickable.setOnClickListener(v -> {
                if (viewItem.isTripToolsSectionExpanded()) {
                    collapseCardItem(cardTripToolsContent, () -> {
                        collapseTripTools();
                        viewItem.setTripToolsSectionExpanded(false);
                    });
                } else {
                    expandCardItem(cardTripToolsContent, () -> {
                        // Trip tools have no product here, so a plain named event is logged
                        // instead.
                        analyticsService.trackEvent(new SimpleEvent("View Trip tools"));
                        expandTripTools();
                        viewItem.setTripToolsSectionExpanded(true);
                    });
                }
            });
        } else {
            cardTripTools.setVisibility(View.GONE);
            itemView.findViewById(R.id.spacer_trip_tools_card).setVisibility(View.GONE);
        }
    }

    private void expandTripTools() {
        cardTripToolsContent.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        cardTripToolsContent.setVisibility(View.VISIBLE);
        tripToolsFooter.bindExpandedState();
    }

    private void collapseTripTools() {
        cardTripToolsContent.setVisibility(View.GONE);
        tripToolsFooter.bindCollapsedState(StackedCardType.TRIP_TOOLS);
    }

    /**
     * Each call returns a new instance, so every holder keeps its own formatters rather than
     * sharing one DecimalFormat.
     */
    public static DecimalFormat hundredDecimalFormatter() {
        return new DecimalFormat("0");
    }

    public static DecimalFormat smallDecimalFormatter() {
        return new DecimalFormat("0.00");
    }

    public static DecimalFormat tinyDecimalFormatter() {
        return new DecimalFormat("0.0000");
    }

    /**
     * A null agency hides the whole contact block; otherwise the three contact fields are bound
     * and the block is shown.
     */
    void bindTravelAgency(TravelAgency travelAgency) {
        final LinearLayout agencyContainer = cardMoreDetails.findViewById(R.id.travel_agency_container);
        if (travelAgency != null) {
            bindContactData(agencyContainer, travelAgency.getName(), travelAgency.getEmail(), travelAgency.getPhone());
            agencyContainer.setVisibility(View.VISIBLE);
        } else {
            agencyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The name always gets text, falling back to the placeholder. An empty email or phone shows
     * the placeholder and disables its view, keeping whatever listener it had from an earlier bind.
     */
    void bindContactData(LinearLayout container, String name, String email, String phone) {
        final TextView nameTextView = container.findViewById(R.id.contact_name);
        nameTextView.setText(!isNotNullOrEmpty(name) ? missingValueText : name);

        final TextView emailTextView = container.findViewById(R.id.contact_email);
        if (isNotNullOrEmpty(email)) {
            emailTextView.setEnabled(true);
            emailTextView.setText(isNotNullOrEmpty(email) ? email : missingValueText);
            // The listener captures this email, so a later bind with another email replaces it.
            emailTextView.setOnClickListener(view -> IntentUtils.openEmailEditor(context, email));
        } else {
            emailTextView.setEnabled(false);
            emailTextView.setText(missingValueText);
        }

        final TextView phoneTextView = container.findViewById(R.id.contact_phone);
        if (isNotNullOrEmpty(phone)) {
            phoneTextView.setEnabled(true);
            phoneTextView.setText(isNotNullOrEmpty(phone) ? phone : missingValueText);
            phoneTextView.setOnClickListener(view -> IntentUtils.openDialer(context, phone));
        } else {
            phoneTextView.setEnabled(false);
            phoneTextView.setText(missingValueText);
        }
    }

    /**
     * Shows today's weather only when the forecast list is present, the segment's last update
     * passes the WeatherUtils recency check, and a non-null entry is for the current day with a
     * valid unit; the first such entry wins. In every other case the container is hidden.
     */
    private void bindWeather(Segment segment, Location location, List<FlatDayWeatherForecast> weekForecast) {
        final String cityName = location.getCityName();

        final LinearLayout weatherContainer = cardTripTools.findViewById(R.id.trip_tools_weather);
        final TextView weatherTempTextView = cardTripTools.findViewById(R.id.weather_temp_value);
        final TextView weatherLocationTextView = cardTripTools.findViewById(R.id.weather_location);
        // The label is set even when the container ends up hidden.
        weatherLocationTextView.setText(weatherLabel(location));

        FlatDayWeatherForecast todayForecast = null;
        final long weatherLastUpdatedMillisUtc = segment.getWeatherLastUpdatedMillisUtc();
        if (weekForecast != null && WeatherUtils.is2hRecentInfo(weatherLastUpdatedMillisUtc)) {
            for (FlatDayWeatherForecast dayForecast : weekForecast) {
                if (dayForecast != null && WeatherUtils.isCurrentDay(dayForecast) && WeatherUtils.hasValidUnit(dayForecast)) {
                    todayForecast = dayForecast;
                    break;
                }
            }
        }

        if (todayForecast != null) {
            weatherContainer.setVisibility(View.VISIBLE);
            // refId is checked at click time; an empty one makes the click do nothing.
            weatherContainer.setOnClickListener(view -> {
                if (isNotNullOrEmpty(segment.getRefId())) {
                    WeatherActivity.start(context, segment.getType().name(), segment.getRefId(), cityName);
                }
            });
            final String preferredUnit = userPreferences.getTemperatureUnit();
            // Shows the day's maximum temperature, converted from the forecast's unit to the
            // user's preferred unit.
            weatherTempTextView.setText(WeatherUtils.preferredTemperatureFormatWithUnit(todayForecast.getMaxTempValue().floatValue(), todayForecast.getMaxTempUnit(), preferredUnit).getFormattedString());

            // Zero means no usable icon. The compound drawables are then cleared so a recycled
            // view does not keep the previous item's icon.
            final int resIdWeatherIcon = getResIdWeatherIcon(todayForecast);
            if (resIdWeatherIcon != 0) {
                final Drawable iconDrawable = ContextCompat.getDrawable(context, resIdWeatherIcon);

                if (iconDrawable != null) {
                    // Tints the icon with palette_gray_dark, whatever colour the drawable has.
                    final ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.palette_gray_dark));
                    iconDrawable.setTintList(colorStateList);
                }

                weatherTempTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);
            } else {
                weatherTempTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            weatherContainer.setVisibility(View.GONE);
            // The listener is cleared so a hidden container keeps no reference to an earlier
            // segment.
            weatherContainer.setOnClickListener(null);
        }
    }

    /**
     * Hidden when the segment's end-location currency matches the system one or no rate is given.
     * Otherwise the rate is shown only if it is not the RATE_NOT_AVAILABLE value and is under 24
     * hours old; if either test fails, a not-available message is shown.
     */
    private void bindExchangeRate(Segment segment, ExchangeRate exchangeRate) {
        final TextView exchangeRateTextView = cardTripTools.findViewById(R.id.location_exchange_rate);

        if (SegmentExtensions.isEndLocationCurrencyEqualToSystem(segment) || exchangeRate == null) {
            exchangeRateTextView.setVisibility(View.GONE);
        } else {
            exchangeRateTextView.setVisibility(View.VISIBLE);

            final long currentTimestamp = System.currentTimeMillis();
            final boolean rateAvailable = exchangeRate.getRate() != ExchangeRate.RATE_NOT_AVAILABLE;
            // For example, a timestamp 25 hours old gives a difference of 90,000,000 ms, which is
            // not below 86,400,000, so the not-available text appears. A timestamp in the future
            // gives a negative difference and counts as current.
            final boolean rateUpToDate = (currentTimestamp - exchangeRate.getTimestamp()) < TimeUnit.HOURS.toMillis(24);

            if (rateAvailable && rateUpToDate) {
                final Context context = exchangeRateTextView.getContext();
                final String formattedExchangeRate = context.getString(R.string.exchange_rate,
                        exchangeRate.getSourceCurrencyCode(),
                        exchangeRate.getTargetCurrencyCode(),
                        CurrencyUtils.formatCurrencyForExchangeRate(exchangeRate.getRate(), hundredDecimalFormatter, smallDecimalFormatter, tinyDecimalFormatter));
                exchangeRateTextView.setText(formattedExchangeRate);
            } else {
                exchangeRateTextView.setText(R.string.exchange_rate_not_available);
            }
        }
    }

    /**
     * Each part finds its own views inside the trip-tools card, so none of the three calls depends
     * on another having run first.
     */
    void bindTripToolsData(Segment segment, Location location, List<FlatDayWeatherForecast> weekForecast, ExchangeRate exchangeRate, ListenersStorage listenersStorage) {
        bindWeather(segment, location, weekForecast);
        bindExchangeRate(segment, exchangeRate);
        bindDiscoverAndDirections(segment, location, listenersStorage);
    }

    void bindProductDescription(Product product) {
        final TextView descriptionTextView = cardMoreDetails.findViewById(R.id.segment_description);
        String description = product.getDescription();

        descriptionTextView.setText(!isNotNullOrEmpty(description) ? missingValueText : description);
    }

    void bindConfirmationNumberInMoreDetails(String confirmationNumber) {
        final TextView confirmationNumberTextView = cardMoreDetails.findViewById(R.id.more_info_confirmation_number_value);
        confirmationNumberTextView.setText(!StringUtils.isNotNullOrEmpty(confirmationNumber) ? missingValueText : confirmationNumber);
    }

    void bindBookingReferenceInMoreDetails(Product product) {
        final TextView bookingReferenceTextView = cardMoreDetails.findViewById(R.id.more_info_booking_reference_value);
        final TextView bookingReferenceLabelTextView = cardMoreDetails.findViewById(R.id.more_info_booking_reference_label);

        // The booking reference row and its label exist only for GDS-origin segments and services;
        // within that case, a missing number shows the placeholder.
        if (isGdsOriginSegmentOrIsService(product)) {
            String bookingReference = getBookingReference(product);

            bookingReferenceTextView.setVisibility(View.VISIBLE);
            bookingReferenceLabelTextView.setVisibility(View.VISIBLE);
            bookingReferenceTextView.setText(!isNotNullOrEmpty(bookingReference) ? missingValueText : bookingReference);
        } else {
            bookingReferenceTextView.setVisibility(View.GONE);
            bookingReferenceLabelTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the city name, else the location name, else an empty string, followed by a space and
     * the lowercased today label. A location with no city and the name "Harbour" gives "Harbour "
     * plus that label.
     */
    private String weatherLabel(Location location) {
        final String fallbackLabel = isNotNullOrEmpty(location.getName()) ? location.getName() : "";
        final String locationName = isNotNullOrEmpty(location.getCityName()) ? location.getCityName() : fallbackLabel;

        final String todayLabel = context.getString(R.string.weather_today_label).toLowerCase();
        return locationName + " " + todayLabel;
    }

    /**
     * The icon string is parsed as an integer; a null or non-numeric value throws
     * NumberFormatException and yields 0, as does a code WeatherUtils rejects. A supported code 3
     * resolves to the drawable named ic_weather_3, and getIdentifier also returns 0 when no such
     * resource exists.
     */
    private int getResIdWeatherIcon(FlatDayWeatherForecast todayForecast) {
        try {
            Integer icon = Integer.valueOf(todayForecast.getIcon());
            if (WeatherUtils.isSupportedIconCode(icon)) {
                return context.getResources().getIdentifier("ic_weather_" + icon, "drawable", context.getPackageName());
            } else {
                return 0;
            }
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Listeners are fetched from storage at click time, so one registered after binding is still
     * used, and a missing one makes the click a no-op.
     */
    private void bindDiscoverAndDirections(Segment segment, Location location, ListenersStorage listenersStorage) {
        final LinearLayout discoverSegment = cardTripTools.findViewById(R.id.trip_tools_discover);
        final LinearLayout directionSegment = cardTripTools.findViewById(R.id.trip_tools_directions);

        discoverSegment.setOnClickListener(v -> {
            OnDiscoverClickListener onDiscoverClickListener = listenersStorage.getOnDiscoverClickListener();
            if(onDiscoverClickListener != null){
                onDiscoverClickListener.onDiscoverSegmentClicked(segment, location);
            }
        });

        directionSegment.setOnClickListener(v -> {
            OnDirectionsClickListener onDirectionsClickListener = listenersStorage.getOnDirectionsClickListener();
            if(onDirectionsClickListener != null){
                onDirectionsClickListener.onDirectionsSegmentClicked(segment);
            }
        });
    }

    /**
     * Edit is offered only when SegmentExtensions allows it for this segment and trip access. The
     * listener is looked up on click, as with the trip-tool listeners.
     */
    void bindEditButton(Segment segment, ListenersStorage listenersStorage, boolean isReadOnlyTrip) {
        if (SegmentExtensions.canShowEditSegment(segment, isReadOnlyTrip)) {
            editButton.setVisibility(View.VISIBLE);
            editButton.setOnClickListener(view -> {
                OnEditSegmentClickListener listener = listenersStorage.getOnEditSegmentClickedListener();
                if (listener != null) {
                    listener.onEditSegmentClicked(segment);
                }
            });
        } else {
            hideEditButton();
        }
    }

    /**
     * Clearing the listener stops a hidden button from keeping a reference to an earlier segment.
     */
    void hideEditButton() {
        editButton.setVisibility(View.GONE);
        editButton.setOnClickListener(null);
    }

    /**
     * Callback run by the height animators at their start or end.
     */
    private interface Action {
        void execute();
    }

    /**
     * Grows the view from 0 to its measured full height; doOnStart runs as the animation starts.
     */
    private void expandCardItem(final View cardLinearLayout, final Action doOnStart) {
        // Measure the full content height so the animation knows its target size
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) cardLinearLayout.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        // Width is fixed to the parent's so wrapped text measures at its real height. The height
        // is only capped, which lets the content report its natural size.
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        cardLinearLayout.measure(widthSpec, heightSpec);

        // Each frame writes a pixel height, so after the last frame the view keeps the measured
        // height rather than WRAP_CONTENT.
        final ValueAnimator mAnimator = ValueAnimator.ofInt(0, cardLinearLayout.getMeasuredHeight());
        mAnimator.addUpdateListener(valueAnimator -> {
            cardLinearLayout.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
            cardLinearLayout.requestLayout();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                // Runs before the first frame, so the content becomes visible and the flag is set
                // while the view grows. The WRAP_CONTENT set by the expand helper is overwritten
                // by the first frame.
                doOnStart.execute();
            }
        });
        mAnimator.setDuration(EXPAND_COLLAPSE_ANIMATION_DURATION_MS);
        mAnimator.start();
    }

    /**
     * Shrinks the view from its current layout height to 0 and runs doOnEnd only when done, so the
     * content stays visible while it shrinks.
     */
    private void collapseCardItem(final View cardLinearLayout, final Action doOnEnd) {
        final int finalHeight = cardLinearLayout.getLayoutParams().height;
        final ValueAnimator mAnimator = ValueAnimator.ofInt(finalHeight, 0);
        mAnimator.addUpdateListener(valueAnimator -> {
            cardLinearLayout.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
            cardLinearLayout.requestLayout();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animator) {
                // Hiding and saving the flag wait until the end; doing them at the start would
                // make the view vanish at once.
                doOnEnd.execute();
            }
        });
        mAnimator.setDuration(EXPAND_COLLAPSE_ANIMATION_DURATION_MS);
        mAnimator.start();
    }

    /**
     * Returns the number of the first system reference id, or null when the product does not
     * qualify or has no ids.
     */
    private String getBookingReference(Product product) {
        if (isGdsOriginSegmentOrIsService(product)) {
            if (product.getSystemRefIds() != null && !product.getSystemRefIds().isEmpty()) {
                return product.getSystemRefIds().get(0).getNumber();
            }
        }
        return null;
    }

    /**
     * True for a segment created neither by the mail parser flow nor manually; any other product
     * qualifies only if it is a Service.
     */
    private boolean isGdsOriginSegmentOrIsService(Product product) {
        if (product instanceof Segment) {
            Segment segment = (Segment) product;
            if (!segment.isCreatedViaMailParserFlow() && !segment.isManuallyCreated()) {
                return true;
            }
        }
        return product instanceof Service;
    }
}
