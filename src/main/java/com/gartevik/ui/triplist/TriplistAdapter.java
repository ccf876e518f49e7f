/*
 * Adapts a mixed list of trip-list rows (trips, a past-trips loader, an email-forwarding
 * suggestion, an advertisement, a welcome card and a travel-restrictions card) to a RecyclerView.
 * Each row is a TriplistItem whose viewType picks both the layout created in onCreateViewHolder
 * and the bind routine run in onBindViewHolder. setItems replaces the list and lets DiffUtil work
 * out the row changes. All clicks go to one optional OnTriplistItemClickListener, which is looked
 * up when the click happens. Trip rows derive their header, dates, relative status text and badges
 * from the Trip model.
 */
package com.gartevik.ui.triplist;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.ads.XandrAd;
import com.gartevik.network.model.common.AccessRight;
import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.view.VideoTextureView;
import com.gartevik.util.ConfigurationCompat;
import com.gartevik.util.DateTimeUtils;
import com.gartevik.util.DevCenter;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * RecyclerView adapter for the trip list. Stable ids are on, so each item's id() must stay the
 * same for as long as the item is shown and must be unique across the list.
 */
class TriplistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Formats the trip start header as full weekday, day of month, full month name and four-digit
     * year. The locale is applied separately on each bind.
     */
    private final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("EEEE d MMMM, yyyy");
    /**
     * These click listeners are single shared instances reused by every bound row, so binding
     * allocates no new listener for the non-trip rows.
     */
    private final View.OnClickListener showPastTripsClickListener = new ShowPastTripsClickListener();
    private final View.OnClickListener covid19ClickListener = new Covid19ClickListener();
    private final View.OnClickListener emailParserClickListener = new EmailParserClickListener();
    private final View.OnClickListener welcomeCardAddTripManuallyClickListener = new WelcomeCardAddTripManuallyClickListener();
    private final View.OnClickListener welcomeCardAddTripResNbClickListener = new WelcomeCardAddTripResNbClickListener();

    /**
     * Current rows in display order. The adapter owns this list: setItems stores a copy of the
     * list it is given, so the caller can keep changing its own list.
     */
    private List<TriplistItem<?>> items;
    private OnTriplistItemClickListener triplistItemClickListener;
    /**
     * Target width used to pick the best-fitting destination image; it stays 0 until
     * setListWidthPx is called.
     */
    private int listWidthPx;
    private ViewTreeObserver.OnPreDrawListener itemOnPreDrawListener;
    /**
     * Width in pixels of a measured trip row, written by ItemPreDrawListener once its view has
     * been laid out.
     */
    private int itemWidth = 0;
    /**
     * Read by canShowAirHelpBanner each time a trip row is bound, so it must be set before the
     * first trip row binds or that bind throws a NullPointerException.
     */
    private DevCenter devCenter;

    TriplistAdapter() {
        this.items = Collections.emptyList();
        setHasStableIds(true);
    }

    public void setDevCenter(DevCenter devCenter) {
        this.devCenter = devCenter;
    }

    public void setOnTriplistItemClickListener(OnTriplistItemClickListener triplistItemClickListener) {
        this.triplistItemClickListener = triplistItemClickListener;
    }

    /**
     * Only affects trip rows bound after this call; rows already on screen keep the image they
     * chose earlier.
     */
    void setListWidthPx(int listWidthPx) {
        this.listWidthPx = listWidthPx;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType();
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this id together with setHasStableIds(true) to match rows across
        // updates.
        return items.get(position).id();
    }

    /**
     * Bounds-checked lookup: any position outside 0..size-1 yields null instead of throwing.
     */
    public TriplistItem<?> itemForPosition(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        } else {
            return items.get(position);
        }
    }

    public void setItems(List<TriplistItem<?>> items) {
        // Copies the caller's list so that later changes by the caller can't change the adapter's
        // data without a diff being run.
        setNewItemsAndDispatchUpdate(new ArrayList<>(items));
    }

    /**
     * The old list is copied before the field is swapped. The new list has to be in place before
     * dispatchUpdatesTo, because the updates it dispatches can trigger binds that read items by
     * position.
     */
    private void setNewItemsAndDispatchUpdate(List<TriplistItem<?>> newItems) {
        List<TriplistItem<?>> oldItems = copyExistingItems();
        items = newItems;
        // calculateDiff runs on the calling thread, so the cost of each update grows with the size
        // of both lists.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new TriplistDiffCallback(oldItems, newItems));
        result.dispatchUpdatesTo(this);
    }

    private List<TriplistItem<?>> copyExistingItems() {
        return new ArrayList<>(this.items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case must match a viewType that TriplistItem can return. An unknown type throws, so
        // adding a row kind needs a new case here and another in onBindViewHolder.
        switch (viewType) {
            case TriplistItem.LOAD_PAST_TRIPS_VIEW_TYPE:
                return createLoadPastTripsViewHolder(parent);
            case TriplistItem.TRIP_VIEW_TYPE:
                return createTripViewHolder(parent);
            case TriplistItem.PARSER_SUGGESTION_VIEW_TYPE:
                return createEmailParserViewHolder(parent);
            case TriplistItem.TIMELINE_AD_XANDR_VIEW_TYPE:
                return createXandrViewHolder(parent);
            case TriplistItem.WELCOME_CARD_VIEW_TYPE:
                return createWelcomeCardViewHolder(parent);
            case TriplistItem.COVID19_VIEW_TYPE:
                return createCovid19ViewHolder(parent);
            default:
                throw new RuntimeException("Unsupported view type provided for the trip list: " + viewType);
        }
    }

    private LoadPastTripsViewHolder createLoadPastTripsViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.trip_list_item_load_past_trips, parent, false);
        return new LoadPastTripsViewHolder(view);
    }

    private TripViewHolder createTripViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.trip_list_item_trip, parent, false);

        // The holder is returned right away while the condition holds. Otherwise a one-shot
        // ItemPreDrawListener is attached so that the row width is recorded on the view's first
        // pre-draw.
        if (itemOnPreDrawListener != null || itemWidth >= 0) {
            return new TripViewHolder(view);
        } else {
            view.getViewTreeObserver().addOnPreDrawListener(new ItemPreDrawListener(view));
            return new TripViewHolder(view);
        }
    }

    private Covid19ViewHolder createCovid19ViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.trip_list_item_covid19_travel_restrictions, parent, false);
        return new Covid19ViewHolder(view);
    }

    private EmailParserViewHolder createEmailParserViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.trip_list_item_parser_suggestion, parent, false);
        return new EmailParserViewHolder(view);
    }

    private XandrViewHolder createXandrViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_triplist_advertisement_xandr, parent, false);
        return new XandrViewHolder(view);
    }

    private WelcomeCardViewHolder createWelcomeCardViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.trip_list_item_welcome_card, parent, false);
        return new WelcomeCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item's own viewType decides how it is cast. It has to agree with the type the holder
        // was created for, or the casts below throw ClassCastException.
        TriplistItem<?> item = items.get(position);
        switch (item.viewType()) {
            case TriplistItem.LOAD_PAST_TRIPS_VIEW_TYPE:
                prepareShowPastTripsView((LoadPastTripsViewHolder) holder, (LoadPastTripsItem) item);
                break;
            case TriplistItem.TRIP_VIEW_TYPE:
                bindToTripView((TripViewHolder) holder, (Trip) items.get(position).data());
                break;
            case TriplistItem.PARSER_SUGGESTION_VIEW_TYPE:
                prepareParserView((EmailParserViewHolder) holder);
                break;
            case TriplistItem.TIMELINE_AD_XANDR_VIEW_TYPE:
                // Ad rows must carry a non-null XandrAd as their data; requireNonNull fails fast
                // with a NullPointerException otherwise.
                bindXandrToView(
                        (XandrViewHolder) holder,
                        Objects.requireNonNull((XandrAd) items.get(position).data())
                );
                break;
            case TriplistItem.WELCOME_CARD_VIEW_TYPE:
                prepareWelcomeCardView((WelcomeCardViewHolder) holder);
                break;
            case TriplistItem.COVID19_VIEW_TYPE:
                prepareCovid19View((Covid19ViewHolder) holder);
                break;
            default:
                throw new RuntimeException("Unsupported view type");
        }
    }

    /**
     * Moves the ad's single FrameLayout into this holder's container. A View can have only one
     * parent, and addView throws if the child is still attached, so the ad is first detached from
     * whatever holder showed it before.
     */
    private void bindXandrToView(XandrViewHolder holder, XandrAd xandrAd) {
        FrameLayout adView = xandrAd.getAd();
        if (adView.getParent() != null) {
            //remove from previous parent
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // The container is cleared before adding when it holds some other view, so it never shows
        // two ads. When it is empty, the ad is simply added.
        if (holder.adView.getChildCount() != 0 && holder.adView.getChildAt(0) != adView) {
            holder.adView.removeAllViews();
            holder.adView.addView(adView);
        } else if (holder.adView.getChildCount() == 0) {
            holder.adView.addView(adView);
        }
    }

    /**
     * A null trip returns before anything is set, so the holder keeps whatever it showed last.
     */
    private void bindToTripView(TripViewHolder holder, Trip trip) {
        if (trip == null) {
            return;
        }
        // The lambda captures this trip, and the listener field is read at click time, so clicks
        // that happen before a listener is set are ignored.
        holder.imageView.setOnClickListener(v -> {
            if (triplistItemClickListener != null) {
                triplistItemClickListener.onTripClicked(trip, v);
            }
        });

        holder.titleView.setText(trip.getTitle());

        // Chooses among the destination's image set by the list width; the third argument is
        // passed as 0. A null result leaves the current image in place.
        String bestImage = ClosestToViewWidthImageMatchStrategy.INSTANCE.best(
                trip.getToLocation().getImageSet(),
                listWidthPx,
                0
        );

        // The URL is cached in the view tag so rebinding the same trip doesn't restart the image
        // load. The compare ignores case, and a null tag never matches, so the first bind always
        // loads the image.
        if (bestImage != null && !bestImage.equalsIgnoreCase((String) holder.imageView.getTag())) {
            holder.imageView.setImageURI(bestImage);
            holder.imageView.setTag(bestImage);
        }

        DateTime start = trip.getStartDate().asJodaDateTime();
        DateTime end = trip.getEndDate().asJodaDateTime();
        // The header uses the app's supported locale, not the device default, for day and month
        // names.
        Locale supportedLocale = Locale.forLanguageTag(
                ConfigurationCompat.getSupportedIsoLocale(holder.headerView.getContext())
        );
        holder.headerView.setText(
                start.toString(dateTimeFormatter.withLocale(supportedLocale))
        );

        // update trip date TextView
        String tripDate = DateTimeUtils.createTripDatesLabel(holder.datesView.getContext(), start, end);
        // The accessibility text is the title followed by the same dates label shown in datesView.
        holder.imageView.setContentDescription(
                trip.getTitle() + " " + tripDate
        );
        holder.datesView.setText(tripDate);

        // update trip status
        holder.statusView.setText(createTripStatusLabel(
                holder.statusView.getContext(),
                new DateTime(trip.getStartDate().getUtcTimestampMillis(), DateTimeZone.UTC),
                new DateTime(trip.getEndDate().getUtcTimestampMillis(), DateTimeZone.UTC)
        ));

        // update merged label visibility
        holder.mergedView.setVisibility(
                getTripMergedLabelVisibility(
                        trip.isFolder(),
                        trip.getAssociatedRecords(),
                        trip.getAccessRight()
                )
        );

        // The shared badge shows only for READ access, while the merged badge needs WRITE, so for
        // any one access right at most one of the two badges is visible.
        holder.sharedView.setVisibility(getTripSharedLabelVisibility(trip.getAccessRight()));
        holder.airHelpBanner.setVisibility(
                canShowAirHelpBanner(trip) ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Both the developer switch and the trip's own flag must be true for the banner to show.
     */
    private boolean canShowAirHelpBanner(Trip trip) {
        return devCenter.isAirhelpEnabled() && trip.isAirhelpEligible();
    }

    private void prepareCovid19View(Covid19ViewHolder holder) {
        // The view is looked up on every bind because Covid19ViewHolder keeps no field for it.
        TextView textView = holder.itemView.findViewById(R.id.covid19_travel_restrictions);
        textView.setOnClickListener(covid19ClickListener);
    }

    private void prepareParserView(EmailParserViewHolder holder) {
        TextView parserLabel = holder.itemView.findViewById(R.id.parse_email_suggestion);
        Context context = parserLabel.getContext();

        // The label is the suggestion text and the address text joined by one space, with the
        // address part set in bold.
        String flyInsightsLabel = context.getString(R.string.triplist_forward_email_suggestion);
        String parserEmailPart = context.getString(R.string.triplist_forward_email_address);
        String parserString = flyInsightsLabel + " " + parserEmailPart;

        SpannableString parserSpannable = new SpannableString(parserString);
        // The bold span starts at the first occurrence of the address text and runs to the end.
        // For example, a 20-character suggestion gives a start index of 21, just after the space.
        parserSpannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                parserString.indexOf(parserEmailPart),
                parserString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        parserLabel.setText(parserSpannable);
        parserLabel.setOnClickListener(emailParserClickListener);
    }

    private void prepareShowPastTripsView(LoadPastTripsViewHolder holder, LoadPastTripsItem loadPastTripsItem) {
        // The enabled flag comes from the item, so setPastTripsButtonEnabled can change it and
        // rebind only that row.
        holder.loadPastTrips.setEnabled(loadPastTripsItem.isEnabled);
        holder.loadPastTrips.setOnClickListener(showPastTripsClickListener);
    }

    private void prepareWelcomeCardView(WelcomeCardViewHolder holder) {
        holder.addTripWithResNumberButton.setOnClickListener(welcomeCardAddTripResNbClickListener);
        holder.addTripManuallyButton.setOnClickListener(welcomeCardAddTripManuallyClickListener);

        // Builds an android.resource URI from the package name and the raw resource id so that the
        // video view can play the bundled animation; the drawable is shown if the video can't be
        // used.
        Uri uri = Uri.parse("android.resource://" + holder.itemView.getContext().getPackageName() + "/" + R.raw.animation_welcome_card);
        holder.videoTextureView.setVideoUri(uri);
        holder.videoTextureView.setFallbackImageResource(R.drawable.bkg_welcome_card_triplist);
    }

    /**
     * Changes the first LoadPastTripsItem in place and rebinds only its row, without running a
     * diff. If no such item is in the list, nothing happens.
     */
    void setPastTripsButtonEnabled(boolean value) {
        for (int position = 0; position < items.size(); position++) {
            TriplistItem<?> item = items.get(position);
            if (item instanceof LoadPastTripsItem) {
                ((LoadPastTripsItem) item).isEnabled = value;
                notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * Picks between an ongoing label and a starts-in or ended-ago label built from the largest
     * unit whose count is at least 1: months, then days, then hours, otherwise minutes.
     */
    private String createTripStatusLabel(Context context, DateTime start, DateTime end) {
        String label;

        // Now is taken in the zone of start and end, so calendar days are counted in one zone.
        DateTime currentTime = DateTime.now(start.getZone());

        // Both bounds are strict, so a trip that starts exactly now isn't ongoing; it falls into
        // the else branch with isUpcoming false.
        if (start.isBeforeNow() && end.isAfterNow()) {
            label = context.getString(R.string.triplist_trip_ongoing);  // trip already started
        } else { // trip upcoming or ended
            boolean isUpcoming = start.isAfterNow();
            // The arguments are ordered earlier-then-later in both cases: now to start for an
            // upcoming trip, end to now for a finished one.
            TimeDiff timeDiff = isUpcoming // if upcoming: start date is in the future, otherwise in the past
                    ? new TimeDiff(currentTime, start)
                    : new TimeDiff(end, currentTime);

            // The month and day branches count days with calendarDays(), not days(). For example,
            // if months() is 2 and calendarDays() is 5, the text combines both units, while 2
            // months and 0 days uses the months-only form.
            if (timeDiff.months() >= 1)
                label = createTripStatusLabelForMonths(context, isUpcoming, timeDiff.months(), timeDiff.calendarDays());
            else if (timeDiff.days() >= 1)
                label = createTripStatusLabelForDays(context, isUpcoming, timeDiff.calendarDays());
            else if (timeDiff.hours() >= 1)
                label = createTripStatusLabelForHours(context, isUpcoming, timeDiff.hours(), timeDiff.minutes());
            else
                label = createTripStatusLabelForMinutes(context, isUpcoming, timeDiff.minutes());
        }

        return label;
    }

    private String createTripStatusLabelForMonths(Context context, boolean isUpcoming, int numberOfMonths, int numberOfDays) {
        String label;
        // With no leftover days, only the months plural is used. Otherwise both units go into the
        // two-part period string.
        if (numberOfDays < 1) {
            String numberOfMonthsStr = context.getResources().getQuantityString(R.plurals.triplist_label_numberOfMonths, numberOfMonths, numberOfMonths);
            label = createTripStatusLabel(context, isUpcoming, numberOfMonthsStr);
        } else {
            String numberOfMonthsAndDaysStr = createTwoDimensionPeriodValue(
                    context,
                    R.plurals.triplist_label_numberOfMonths,
                    numberOfMonths,
                    R.plurals.triplist_label_numberOfDays,
                    numberOfDays
            );
            label = createTripStatusLabel(context, isUpcoming, numberOfMonthsAndDaysStr);
        }
        return label;
    }

    private String createTripStatusLabelForDays(Context context, boolean isUpcoming, int numberOfDays) {
        String numberOfDaysStr = context.getResources().getQuantityString(R.plurals.triplist_label_numberOfDays, numberOfDays, numberOfDays);
        return createTripStatusLabel(context, isUpcoming, numberOfDaysStr);
    }

    private String createTripStatusLabelForHours(Context context, boolean isUpcoming, int numberOfHours, int numberOfMinutes) {
        String label;
        // The same pattern applies here: whole hours alone when the minutes are under 1, otherwise
        // hours and minutes together.
        if (numberOfMinutes < 1) {
            String numberOfHoursStr = context.getResources().getQuantityString(R.plurals.triplist_label_numberOfHours, numberOfHours, numberOfHours);
            label = createTripStatusLabel(context, isUpcoming, numberOfHoursStr);
        } else {
            String numberOfHoursAndMinutesStr = createTwoDimensionPeriodValue(
                    context,
                    R.plurals.triplist_label_numberOfHours,
                    numberOfHours,
                    R.plurals.triplist_label_numberOfMinutes,
                    numberOfMinutes
            );
            label = createTripStatusLabel(context, isUpcoming, numberOfHoursAndMinutesStr);
        }
        return label;
    }

    private String createTripStatusLabelForMinutes(Context context, boolean isUpcoming, int numberOfMinutes) {
        String numberOfMinutesStr = context.getResources().getQuantityString(R.plurals.triplist_label_numberOfMinutes, numberOfMinutes, numberOfMinutes);
        return createTripStatusLabel(context, isUpcoming, numberOfMinutesStr);
    }

    /**
     * Puts the formatted period into the upcoming or the ended template; remainingTime is the
     * first format argument.
     */
    private String createTripStatusLabel(Context context, boolean isUpcoming, String remainingTime) {
        return isUpcoming
                ? context.getString(R.string.triplist_trip_starts_in, remainingTime)
                : context.getString(R.string.triplist_trip_ended_ago, remainingTime);
    }

    /**
     * Formats each count with its own plural resource and passes both to a single template, so the
     * translation controls the order of the two parts and the separator.
     */
    private String createTwoDimensionPeriodValue(Context context, int resDim1, int numDim1, int resDim2, int numDim2) {
        return context.getResources().getString(
                R.string.triplist_period_two_dimensions,
                context.getResources().getQuantityString(resDim1, numDim1, numDim1),
                context.getResources().getQuantityString(resDim2, numDim2, numDim2)
        );
    }

    /**
     * For example, a folder with 3 associated records and WRITE access shows the badge, while the
     * same folder with READ access or only 1 record hides it.
     */
    private int getTripMergedLabelVisibility(boolean isFolder, List<String> associatedRecords, AccessRight accessRight) {
        return isFolder && associatedRecords.size() > 1 && accessRight == AccessRight.WRITE
                ? View.VISIBLE
                : View.GONE;
    }

    private int getTripSharedLabelVisibility(AccessRight accessRight) {
        return accessRight == AccessRight.READ
                ? View.VISIBLE
                : View.GONE;
    }

    /**
     * Holds the views of a trip row, found once when the holder is created. Each trip bind sets
     * all of the fields it holds.
     */
    private static final class TripViewHolder extends RecyclerView.ViewHolder {

        private final SimpleDraweeView imageView;
        private final TextView titleView;
        private final TextView headerView;
        private final TextView statusView;
        private final TextView datesView;
        private final TextView mergedView;
        private final TextView sharedView;
        private final TextView airHelpBanner;

        TripViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.trip_title);
            imageView = itemView.findViewById(R.id.trip_destination_image);
            // The progress drawable is set once per holder so that every image load shows progress
            // while it runs.
            imageView.getHierarchy().setProgressBarImage(new ProgressBarDrawable());
            statusView = itemView.findViewById(R.id.trip_status);
            mergedView = itemView.findViewById(R.id.trip_merged);
            sharedView = itemView.findViewById(R.id.trip_shared);
            datesView = itemView.findViewById(R.id.trip_dates);
            headerView = itemView.findViewById(R.id.trip_starting_date);
            airHelpBanner = itemView.findViewById(R.id.airhelp_banner);
        }
    }

    /**
     * The container that the ad view is moved into when an ad row is bound.
     */
    private static final class XandrViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout adView;

        XandrViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.xandr_advertisement);
        }
    }

    private static final class LoadPastTripsViewHolder extends RecyclerView.ViewHolder {

        private final TextView loadPastTrips;

        LoadPastTripsViewHolder(View itemView) {
            super(itemView);
            loadPastTrips = itemView.findViewById(R.id.load_past_trips);
        }
    }

    /**
     * Has no fields because prepareParserView looks up its label on each bind.
     */
    private static final class EmailParserViewHolder extends RecyclerView.ViewHolder {

        EmailParserViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static final class Covid19ViewHolder extends RecyclerView.ViewHolder {

        Covid19ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The welcome card holds two action buttons and the video view for its animation.
     */
    private static final class WelcomeCardViewHolder extends RecyclerView.ViewHolder {

        private final MaterialButton addTripWithResNumberButton;
        private final MaterialButton addTripManuallyButton;
        private final VideoTextureView videoTextureView;

        WelcomeCardViewHolder(View itemView) {
            super(itemView);
            addTripWithResNumberButton = itemView.findViewById(R.id.welcome_card_add_trip_resnb);
            addTripManuallyButton = itemView.findViewById(R.id.welcome_card_add_trip_manually);
            videoTextureView = itemView.findViewById(R.id.welcome_card_add_trip_video);
        }
    }

    /**
     * This listener and the ones below it check for a null listener when the click happens, so
     * they stay valid after setOnTriplistItemClickListener is called again.
     */
    private final class ShowPastTripsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (triplistItemClickListener != null) {
                triplistItemClickListener.onShowPastTripsClicked();
            }
        }
    }

    private final class Covid19ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (triplistItemClickListener != null) {
                triplistItemClickListener.onCovid19Clicked();
            }
        }
    }

    private final class EmailParserClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (triplistItemClickListener != null) {
                triplistItemClickListener.onEmailParserClicked();
            }
        }
    }

    private final class WelcomeCardAddTripManuallyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (triplistItemClickListener != null) {
                triplistItemClickListener.onWelcomeCardAddTripManuallyClicked();
            }
        }
    }

    private final class WelcomeCardAddTripResNbClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (triplistItemClickListener != null) {
                triplistItemClickListener.onWelcomeCardAddTripWithResNbClicked();
            }
        }
    }

    /**
     * Receives every click from the list. Only onTripClicked gets arguments: the trip that was
     * bound and the image view that was tapped.
     */
    interface OnTriplistItemClickListener {

        void onTripClicked(@NonNull Trip trip, View view);

        void onShowPastTripsClicked();

        void onCovid19Clicked();

        void onEmailParserClicked();

        void onWelcomeCardAddTripWithResNbClicked();

        void onWelcomeCardAddTripManuallyClicked();
    }

    /**
     * Runs once: on the first pre-draw after it is attached, it records the view's measured width
     * and then detaches itself.
     */
    private final class ItemPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        private View anchorView;

        ItemPreDrawListener(View anchorView) {
            this.anchorView = anchorView;
        }

        @Override
        public boolean onPreDraw() {
            // The listener unregisters itself first so that later frames don't call it again. It
            // then drops its view reference so that the row can be garbage collected.
            anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
            itemWidth = anchorView.getWidth();
            itemOnPreDrawListener = null;
            anchorView = null;
            // Returning true lets the pending draw go ahead unchanged.
            return true;
        }
    }
}
