/*
 * Pairs an Activity with a string reference id; both are set once by the constructor, and the
 * shown code only reads them back through the two getters.
 */
package com.gartevik.ui.tripdetails;

import com.gartevik.network.model.common.mla.Activity;

public class ActivityParcel {

    private String activityRecoRefId;
    private Activity activity;

    public ActivityParcel(String activityRecoRefId, Activity activity) {
        this.activityRecoRefId = activityRecoRefId;
        this.activity = activity;
    }

    public String getActivityRecoRefId() {
        return activityRecoRefId;
    }

    public Activity getActivity() {
        return activity;
    }
}
