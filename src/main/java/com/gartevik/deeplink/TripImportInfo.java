/*
 * Carries the identifiers needed to import a trip: either a share id alone, or a record locator
 * with a last name and an optional first name. It moves between components as a Parcelable. Fields
 * are written and read in one fixed order, recLoc, lastName, firstName, shareId, and both sides
 * must keep that order. Unparcelling replaces any instance that has no share id and lacks recLoc
 * or lastName with the shared INVALID object.
 */
package com.gartevik.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartevik.util.StringUtils;

public class TripImportInfo implements Parcelable {

    /**
     * The shared marker for an unusable import; createFromParcel returns this same object for
     * incomplete data, so such values stay reference-equal to it after parcelling.
     */
    public static final TripImportInfo INVALID = new TripImportInfo("", "");

    private final String lastName;
    private final String firstName;
    private final String recLoc;
    private final String shareId;

    public TripImportInfo(String recLoc, String lastName, String firstName) {
        this.recLoc = recLoc;
        this.lastName = lastName;
        this.firstName = firstName;
        this.shareId = null;
    }

    public TripImportInfo(String recLoc, String lastName) {
        this(recLoc, lastName, null);
    }

    public TripImportInfo(String shareId) {
        this.recLoc = null;
        this.lastName = null;
        this.firstName = null;
        this.shareId = shareId;
    }

    /**
     * The read order must mirror writeToParcel, or the fields shift into each other.
     */
    protected TripImportInfo(Parcel in) {
        recLoc = in.readString();
        lastName = in.readString();
        firstName = in.readString();
        shareId = in.readString();
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getRecLoc() {
        return recLoc;
    }

    public String getShareId() {
        return shareId;
    }

    /**
     * True only for a non-empty share id; the share-id constructor given null or "" yields false.
     */
    public boolean isShareWithId() {
        return StringUtils.isNotNullOrEmpty(shareId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recLoc);
        dest.writeString(lastName);
        dest.writeString(firstName);
        dest.writeString(shareId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TripImportInfo> CREATOR = new Creator<TripImportInfo>() {
        @Override
        public TripImportInfo createFromParcel(Parcel in) {
            TripImportInfo tripImportInfo = new TripImportInfo(in);
            // For example, recLoc 'ABC123' with a null lastName and no share id comes back as
            // INVALID, while any non-empty shareId is kept whatever the other fields hold.
            if (StringUtils.isNullOrEmpty(tripImportInfo.shareId) &&
                    (StringUtils.isNullOrEmpty(tripImportInfo.lastName) || StringUtils.isNullOrEmpty(tripImportInfo.recLoc))) {
                return INVALID;
            } else {
                return tripImportInfo;
            }
        }

        @Override
        public TripImportInfo[] newArray(int size) {
            return new TripImportInfo[size];
        }
    };
}
