/*
 * Carries the two values that choose the travel restrictions page: the entry point, and the
 * parameter string appended to the page address. It is Parcelable so it can be written to and
 * rebuilt from an Android Parcel.
 */
package com.gartevik.ui.covid19;

import android.os.Parcel;
import android.os.Parcelable;

public class StartOptionsCovid19 implements Parcelable {

    private final String mdwParameters;
    private final TouchPoint touchPoint;

    public StartOptionsCovid19(TouchPoint touchPoint, String mdwParameters) {
        this.mdwParameters = mdwParameters;
        this.touchPoint = touchPoint;
    }

    public static final Creator<StartOptionsCovid19> CREATOR = new Creator<StartOptionsCovid19>() {
        @Override
        public StartOptionsCovid19 createFromParcel(Parcel in) {
            return new StartOptionsCovid19(in);
        }

        @Override
        public StartOptionsCovid19[] newArray(int size) {
            return new StartOptionsCovid19[size];
        }
    };

    private StartOptionsCovid19(Parcel in) {
        mdwParameters = in.readString();
        // Fields are read in the order writeToParcel writes them. The touch point travels as its
        // enum name, so valueOf throws if a constant has been renamed since the data was written,
        // and a null name throws as well.
        touchPoint = TouchPoint.valueOf(in.readString());
    }

    public String getMdwParameters() {
        return mdwParameters;
    }

    public TouchPoint getTouchPoint() {
        return touchPoint;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mdwParameters);
        // name() is called here, so touchPoint must not be null; mdwParameters may be null, and
        // writeString accepts that.
        dest.writeString(touchPoint.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getUrl uses the parameters only for TRIP_DETAILS and PUSH_NOTIFICATION; TRIP_LIST always
     * opens the search page.
     */
    public enum TouchPoint {
        TRIP_LIST,
        TRIP_DETAILS,
        PUSH_NOTIFICATION
    }
}
