/*
 * Orders segments by the end date that SegmentExtensions gives for any segment subtype, compared
 * as Joda instants, with nulls first. Being Serializable, it can be kept inside serialized sorted
 * collections.
 */
package com.gartevik.ui.tripungroup;

import com.gartevik.network.model.common.DateTime;
import com.gartevik.network.model.common.Segment;
import com.gartevik.util.SegmentExtensions;

import java.io.Serializable;
import java.util.Comparator;

public class SegmentsComparator implements Comparator<Segment>, Serializable {

  private static final long serialVersionUID = 1L;

  @Override
  public int compare(Segment segment, Segment otherSegment) {
    // A null segment is always "less" than a non-null one; two nulls compare as equal, so
    // compare(null, null) returns 0.
    if (segment == null) {
      return otherSegment == null ? 0 : -1;
    }
    if (otherSegment == null) {
      return 1;
    }
    DateTime date = SegmentExtensions.subtypeAgnosticEndDate(segment);
    DateTime otherDate = SegmentExtensions.subtypeAgnosticEndDate(otherSegment);

    org.joda.time.DateTime mDate = date != null ? date.asJodaDateTime() : null;
    org.joda.time.DateTime mOtherDate = otherDate != null ? otherDate.asJodaDateTime() : null;

    // A segment with no end date follows the same rule as a null segment: it sorts before dated
    // ones, and two undated segments compare equal.
    if (mDate == null) {
      return mOtherDate == null ? 0 : -1;
    }
    if (mOtherDate == null) {
      return 1;
    }
    return mDate.compareTo(mOtherDate);
  }
}
