/*
 * RecyclerView adapter showing one card per trip that would result from ungrouping, then one
 * ungroup button row after the last card. The button always sits at the position equal to the trip
 * count, so getItemCount adds one and an empty list still shows the button. setItems swaps in a
 * new list and dispatches a diff, and setUngroupButtonLoading rebinds only the button row. The
 * listener and loading flag kept here are handed to the button holder on every bind.
 */
package com.gartevik.ui.tripungroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.network.model.common.Segment;
import com.gartevik.ui.view.ButtonWithProgress;
import com.gartevik.ui.view.ImageAndTextTableLayout;
import com.gartevik.util.DateTimeUtils;
import com.gartevik.util.ProductTypeUtils;
import com.gartevik.util.SegmentExtensions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class TripUngroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int ASSOCIATED_TRIP_VIEW_TYPE = 0;
  private static final int UNGROUP_BUTTON_VIEW_TYPE = 1;
  private List<List<Segment>> segmentsForAssociatedTrips = new ArrayList<>();
  private OnTripUngroupClickListener onTripUngroupClickListener;
  /**
   * Kept in the adapter, not the holder, so a recycled or rebound button row shows the same
   * loading state.
   */
  private boolean isUngroupOngoing;

  public TripUngroupAdapter() {
  }

  @Override
  public int getItemViewType(int position) {
    // Example: with two trips, positions 0 and 1 are trip cards and position 2 is the button.
    return position == segmentsForAssociatedTrips.size() ? UNGROUP_BUTTON_VIEW_TYPE
        : ASSOCIATED_TRIP_VIEW_TYPE;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    switch (viewType) {
      case ASSOCIATED_TRIP_VIEW_TYPE:
        viewHolder = new AssociatedTripViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_ungroup_item_associated_trip, parent, false));
        break;
      case UNGROUP_BUTTON_VIEW_TYPE:
        viewHolder = new UngroupButtonViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_ungroup_item_button, parent, false));
        break;
      default:
        throw new IllegalArgumentException("Cannot create VH, unknown type = " + viewType);
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Uses the same position test as getItemViewType, so each cast matches the holder type created
    // for that position.
    if (position == segmentsForAssociatedTrips.size()) {
      ((UngroupButtonViewHolder) holder).bindButton(isUngroupOngoing, onTripUngroupClickListener);
    } else {
      List<Segment> associatedTrip = segmentsForAssociatedTrips.get(position);
      ((AssociatedTripViewHolder) holder)
          .bindData(holder.itemView.getContext(), associatedTrip, position);
    }
  }

  @Override
  public int getItemCount() {
    return segmentsForAssociatedTrips.size() + 1;
  }

  void setItems(List<List<Segment>> newSegmentsForAssociatedTrips) {
    List<List<Segment>> oldSegmentsForAssociatedTrips = segmentsForAssociatedTrips;
    // The new list is stored as given, not copied; the old one is kept only so the diff can read
    // its size.
    segmentsForAssociatedTrips = newSegmentsForAssociatedTrips;

    // Example: going from three trips to two, the diff reports rows 0 and 1 changed and row 2
    // removed, and the button row moves from position 3 to 2 with it.
    DiffUtil.calculateDiff(new DiffUtil.Callback() {
      @Override
      public int getOldListSize() {
        return oldSegmentsForAssociatedTrips.size();
      }

      @Override
      public int getNewListSize() {
        return newSegmentsForAssociatedTrips.size();
      }

      // Every row is reported as the same item, so the diff only inserts or removes rows at the end
      // to match the size change; rows that stay are rebound with their new contents.
      @Override
      public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return true;
      }

      @Override
      public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return false;
      }
    }).dispatchUpdatesTo(TripUngroupAdapter.this);
  }

  void setOnTripUngroupClickListener(OnTripUngroupClickListener onTripUngroupClickListener) {
    this.onTripUngroupClickListener = onTripUngroupClickListener;
  }

  void setUngroupButtonLoading(boolean isUngroupOngoing) {
    this.isUngroupOngoing = isUngroupOngoing;
    // The button row's position equals the trip count, so only that row is rebound.
    notifyItemChanged(segmentsForAssociatedTrips.size());
  }

  public static class AssociatedTripViewHolder extends RecyclerView.ViewHolder {

    private final TextView headerTripTitle;
    private final TextView headerTripDuration;
    private final ImageAndTextTableLayout segmentsContainer;

    AssociatedTripViewHolder(View itemView) {
      super(itemView);
      headerTripTitle = itemView.findViewById(R.id.associated_trip_header_title);
      headerTripDuration = itemView.findViewById(R.id.associated_trip_header_duration);
      segmentsContainer = itemView.findViewById(R.id.associated_trip_segments_container);
    }

    /**
     * Sorts the given list in place, so the adapter's own list ends up sorted too; an empty list
     * makes get(0) throw.
     */
    public void bindData(Context context, List<Segment> associatedTripSegments, int itemPosition) {
      // Holders are recycled, so rows from the previously bound trip must be cleared before new
      // ones are added.
      segmentsContainer.removeAllViews();
      headerTripTitle.setText(R.string.trip_standalone_word);
      // Position 0 becomes the trip word followed by " 1", and position 1 the trip word followed
      // by " 2".
      headerTripTitle.append(" " + (itemPosition + 1));
      Collections.sort(associatedTripSegments, new SegmentsComparator());
      for (Segment segment : associatedTripSegments) {
        int productDrawableId = ProductTypeUtils.productTypeToDrawable(segment.getType());
        String productTitle = segment.getTitle();
        // The rows are added after sorting, so they follow the sorted order.
        segmentsContainer.addTextRow(productDrawableId, productTitle);
      }

      // The start date comes from the first segment and the end date from the last segment, both
      // after sorting by end date.
      Segment firstSegment = associatedTripSegments.get(0);
      Segment lastSegment = associatedTripSegments.get(associatedTripSegments.size() - 1);

      com.gartevik.network.model.common.DateTime startDate =
          SegmentExtensions.subtypeAgnosticStartDate(firstSegment);
      com.gartevik.network.model.common.DateTime endDate =
          SegmentExtensions.subtypeAgnosticEndDate(lastSegment);

      DateTime mStartDate = startDate != null ? startDate.asJodaDateTime() : null;
      DateTime mEndDate = endDate != null ? endDate.asJodaDateTime() : null;

      String tripDateInfo = "";
      // Both dates give a range label; only a start date gives a single-day label built from day,
      // month name and year; otherwise the text stays empty.
      if (mStartDate != null && mEndDate != null) {
        tripDateInfo = DateTimeUtils.createTripDatesLabel(context, mStartDate, mEndDate);
      } else if (mStartDate != null) {
        int dayOfMonth = mStartDate.getDayOfMonth();
        // Joda returns the month name in the default locale.
        String month = mStartDate.monthOfYear().getAsText();
        int year = mStartDate.getYear();
        tripDateInfo = context.getString(R.string.triplist_trip_dates_dayinyear, dayOfMonth, month,
            year);
      }

      // Setting the empty string also clears a date left over from a recycled holder.
      headerTripDuration.setText(tripDateInfo);
    }
  }

  public static class UngroupButtonViewHolder extends RecyclerView.ViewHolder {

    private final ButtonWithProgress ungroupButton;

    UngroupButtonViewHolder(View itemView) {
      super(itemView);
      ungroupButton = itemView.findViewById(R.id.button_confirm_trip_ungroup);
    }

    /**
     * The click listener is replaced on each bind, and with a null listener a click does nothing.
     */
    void bindButton(boolean show, OnTripUngroupClickListener listener) {
      ungroupButton.showLoading(show);
      ungroupButton.setOnClickListener(v -> {
        if (listener != null) {
          listener.onTripUngroupClicked();
        }
      });
    }
  }
}
