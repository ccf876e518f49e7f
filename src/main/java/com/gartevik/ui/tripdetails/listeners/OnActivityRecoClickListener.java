/*
 * Callback for a click on an activity recommendation, receiving both the recommendation and the
 * related Activity.
 */
package com.gartevik.ui.tripdetails.listeners;

import com.gartevik.network.model.common.ActivityReco;
import com.gartevik.network.model.common.mla.Activity;

public interface OnActivityRecoClickListener {
    void onActivityRecoClicked(ActivityReco activityReco, Activity activity);
}
