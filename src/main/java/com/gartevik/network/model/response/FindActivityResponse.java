package com.gartevik.network.model.response;

import com.gartevik.network.model.common.mla.Activity;

/**
 * The activity found for a location; null when there is none.
 */
public class FindActivityResponse extends BaseResponse {

    /**
     * This may be null. An Rx stream cannot carry null, which is the case Activity.NONE stands
     * for.
     */
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
