/*
 * Shows the waiting time between two flights and flags it when live flight times no longer match
 * the booked gap. bindLayover resolves the two referenced flights in the trip's product list,
 * compares the booked layover span with the gap between the flights' real end and start, and
 * passes the result to a text view that can show a change warning.
 */
package com.gartevik.ui.tripdetails.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevik.R;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.LayoverSegment;
import com.gartevik.network.model.common.Product;
import com.gartevik.ui.view.ChangeWarningTextView;
import com.gartevik.util.DateTimeUtils;

import java.util.List;
import java.util.Locale;

public class LayoverViewHolder extends RecyclerView.ViewHolder {

    @NonNull private final ChangeWarningTextView layoverValueView;

    public LayoverViewHolder(@NonNull View itemView) {
        super(itemView);
        layoverValueView = itemView.findViewById(R.id.layover_value);
        ImageView iconView = itemView.findViewById(R.id.secondary_product_icon);
        // The clock icon is set once at construction because every layover card shows the same
        // one.
        iconView.setImageResource(R.drawable.ic_clock_hands);
    }

    public void bindLayover(@NonNull LayoverSegment layover, @NonNull List<Product> parentTrip) {
        AirSegment beforeAirSegment = null;
        AirSegment afterAirSegment = null;

        // Both flights are resolved only when exactly two reference ids are present, the first
        // being the flight before and the second the flight after. Any other count falls through
        // to the booked duration.
        if (layover.getLayoverRefIds() != null && layover.getLayoverRefIds().size() == 2) {
            beforeAirSegment = findAirSegmentById(parentTrip,layover.getLayoverRefIds().get(0));
            afterAirSegment = findAirSegmentById(parentTrip,layover.getLayoverRefIds().get(1));
        }

        // Booked duration from the layover's own UTC start and end, for example 12:00 − 10:00 =
        // 7,200,000 ms.
        long initialLayoverDuration = layover.getEndDate().getUtcTimestampMillis() - layover.getStartDate().getUtcTimestampMillis();
        Context context = itemView.getContext();

        if (beforeAirSegment != null && afterAirSegment != null) {
            // Actual gap from live times: if the first flight really lands at 10:15 and the next
            // departs at 12:30, the gap is 2h15m. That differs from the booked 2h, so the warning
            // is set and 2h15m is shown.
            long calculatedLayoverDuration = afterAirSegment.realStartTimestamp() - beforeAirSegment.realEndTimestamp();
            boolean changeWarning = initialLayoverDuration != calculatedLayoverDuration;
            layoverValueView.setChangeWarningState(changeWarning);
            layoverValueView.setText(changeWarning ?
                    formatAsDuration(context, calculatedLayoverDuration) : formatAsDuration(context, initialLayoverDuration));
        } else {
            layoverValueView.setChangeWarningState(false);
            layoverValueView.setText(formatAsDuration(context, initialLayoverDuration));
        }

    }

    @NonNull
    private String formatAsDuration(@NonNull Context context, long durationMillis) {
        // A zero or negative gap, such as overlapping or reversed times, shows the missing-value
        // placeholder instead of a duration.
        if (durationMillis <= 0) {
            return context.getString(R.string.tripDetails_placeholder_missingValue);
        } else {
            return DateTimeUtils.formatAsDuration(durationMillis, Locale.getDefault());
        }
    }

    @Nullable
    private AirSegment findAirSegmentById(@NonNull List<Product> products, @NonNull String refId) {
        // Ids match without regard to case, and the first matching product is returned and cast to
        // a flight.
        for (Product product : products) {
            if (refId.equalsIgnoreCase(product.getRefId())) {
                return (AirSegment) product;
            }
        }
        return null;
    }

    @NonNull
    public static RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_details_item_layover, parent, false);
        return new LayoverViewHolder(view);
    }

}
