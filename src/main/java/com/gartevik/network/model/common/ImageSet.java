/*
 * Holds a default flag and a size-keyed URL map and carries both across Android Parcels. The
 * Parcel constructor reads back exactly what writeToParcel wrote: a byte flag, then an entry
 * count, then alternating key and value strings.
 */
package com.gartevik.network.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Pictures of a location. imageUrls is keyed by size ("WIDTHxHEIGHT") with the URL(s) as value.
 * Parcelable because Location, which holds it, is.
 */
public class ImageSet implements Parcelable {

    private boolean isDefault;

    private Map<String, String> imageUrls;

    public ImageSet() {
    }

    protected ImageSet(Parcel in) {
        isDefault = in.readByte() != 0;
        final int size = in.readInt();
        // A negative count leaves the map null, while a count of 0 gives an empty map, so null and
        // empty stay distinct after a round trip; the restored map is a HashMap whatever type was
        // written.
        if (size >= 0) {
            imageUrls = new HashMap<>();
            for (int i = 0; i < size; i++) {
                // Key is read before value, matching the write order; a map of 2 entries uses 4
                // strings.
                imageUrls.put(in.readString(), in.readString());
            }
        }
    }

    public static final Creator<ImageSet> CREATOR = new Creator<ImageSet>() {
        @Override
        public ImageSet createFromParcel(Parcel in) {
            return new ImageSet(in);
        }

        @Override
        public ImageSet[] newArray(int size) {
            return new ImageSet[size];
        }
    };

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Map<String, String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(Map<String, String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a byte because the constructor reads it with readByte and treats any nonzero
        // value as true.
        dest.writeByte((byte) (isDefault ? 1 : 0));
        // -1 stands for a null map.
        dest.writeInt(imageUrls == null ? -1 : imageUrls.size());
        if (imageUrls != null) {
            for (Map.Entry<String, String> entry : imageUrls.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }
}
