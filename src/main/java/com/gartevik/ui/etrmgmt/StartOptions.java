/*
 * Carries a request code, restricted by EtrManagementActivity's request-code annotation, plus
 * optional trip, segment, last-name and location values across Android component boundaries as a
 * Parcelable. Only the request code is fixed at construction; the other values are set afterwards
 * and stay null until then.
 */
package com.gartevik.ui.etrmgmt;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartevik.network.model.common.Location;

public class StartOptions implements Parcelable {

    /**
     * Final, so it is set only by the public constructor or when the object is rebuilt from a
     * Parcel.
     */
    @EtrManagementActivity.EtrMgmtRequestCode
    private final int requestCode;
    private String tripId;
    private String segmentRefId;
    private String lastName;
    private Location discoverLocation;

    public StartOptions(@EtrManagementActivity.EtrMgmtRequestCode int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: tripId, segmentRefId,
     * discoverLocation, lastName, requestCode. If either side is reordered, values land in the
     * wrong fields or the reads fail. Location's class loader is passed so the nested Parcelable
     * can be rebuilt.
     */
    protected StartOptions(Parcel in) {
        tripId = in.readString();
        segmentRefId = in.readString();
        discoverLocation = in.readParcelable(Location.class.getClassLoader());
        lastName = in.readString();
        requestCode = in.readInt();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so
     * renaming or removing it breaks unparceling.
     */
    public static final Creator<StartOptions> CREATOR = new Creator<StartOptions>() {
        @Override
        public StartOptions createFromParcel(Parcel in) {
            return new StartOptions(in);
        }

        @Override
        public StartOptions[] newArray(int size) {
            return new StartOptions[size];
        }
    };

    public String getTripId() {
        return tripId;
    }

    public String getSegmentRefId() {
        return segmentRefId;
    }

    public String getLastName() {
        return lastName;
    }

    @EtrManagementActivity.EtrMgmtRequestCode
    public int getRequestCode() {
        return requestCode;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setSegmentRefId(String segmentRefId) {
        this.segmentRefId = segmentRefId;
    }

    public void setDiscoverLocation(Location discoverLocation) {
        this.discoverLocation = discoverLocation;
    }

    public Location getDiscoverLocation() {
        return discoverLocation;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and writeParcelable accept null, so unset fields round-trip as null.
        dest.writeString(tripId);
        dest.writeString(segmentRefId);
        dest.writeParcelable(discoverLocation, flags);
        dest.writeString(lastName);
        dest.writeInt(requestCode);
    }
}
