/*
 * Parcelable holder of start options for a taxi or car flow: a touch point, a parameter string and
 * a context trip id. The parcel constructor and writeToParcel handle the three values in one fixed
 * order, storing the touch point by its enum name.
 */
package com.gartevik.common;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class StartOptionsTaxiCar implements Parcelable {

    public static final Creator<StartOptionsTaxiCar> CREATOR = new Creator<StartOptionsTaxiCar>() {
        @Override
        public StartOptionsTaxiCar createFromParcel(Parcel parcel) {
            return new StartOptionsTaxiCar(parcel);
        }

        @Override
        public StartOptionsTaxiCar[] newArray(int size) {
            return new StartOptionsTaxiCar[size];
        }
    };

    private final String mdwParameters;

    private final String contextTripId;

    private final StartOptionsTaxiCar.TouchPoint touchPoint;

    public StartOptionsTaxiCar(TouchPoint touchPoint, String mdwParameters, String contextTripId) {
        this.mdwParameters = mdwParameters;
        this.contextTripId = contextTripId;
        this.touchPoint = touchPoint;
    }

    /**
     * Reads in the same order writeToParcel writes: parameters, trip id, touch point name;
     * changing one order without the other mixes up the fields, and valueOf throws if the stored
     * name matches no constant.
     */
    private StartOptionsTaxiCar(Parcel in) {
        mdwParameters = in.readString();
        contextTripId = in.readString();
        touchPoint = StartOptionsTaxiCar.TouchPoint.valueOf(in.readString());
    }

    public String getMdwParameters() {
        return mdwParameters;
    }

    public String getContextTripId() {
        return contextTripId;
    }

    public TouchPoint getTouchPoint() {
        return touchPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mdwParameters);
        dest.writeString(contextTripId);
        // name() throws on a null touch point, so an instance built with null cannot be parceled.
        dest.writeString(touchPoint.name());
    }

    /**
     * Constants travel through parcels by name, so renaming one breaks restoring any parcel that
     * holds the old name.
     */
    public enum TouchPoint {
        CMT_TAXI_RECO_ELIGIBILITY,
        CMT_TAXI_RECO_AVAILABILITY,
        CMT_TAXI_RECO_PUSH,
        CMT_TAXI_TABBAR,
        CMT_TAXI_EMAIL,
        CMT_TAXI_APP_SHORTCUT,
        CMT_CAR_RECO_ELIGIBILITY,
        CMT_CAR_RECO_AVAILABILITY,
        CMT_CAR_RECO_PUSH,
        CMT_CAR_TABBAR,
        CMT_CAR_EMAIL
    }
}
