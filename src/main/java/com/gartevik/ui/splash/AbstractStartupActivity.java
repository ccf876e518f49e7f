/*
 * Reads trip-sharing parameters from a Branch link's JSON and packs them into a TripImportInfo
 * that startup activities can pass on. A share id takes priority. Without one, the booking
 * reference and names are read, first under long keys and then under short ones.
 */
package com.gartevik.ui.splash;

import androidx.appcompat.app.AppCompatActivity;

import com.gartevik.deeplink.TripImportInfo;
import com.gartevik.util.StringUtils;

import org.json.JSONObject;

import timber.log.Timber;

public abstract class AbstractStartupActivity extends AppCompatActivity {

    protected TripImportInfo getBranchTripImportInfo(JSONObject json) {
        String shareId = json.optString("shareId");
        if (StringUtils.isNotNullOrEmpty(shareId)) {
            Timber.d("Branch deeplink clicked: shareId = %s", shareId);
            return new TripImportInfo(shareId);
        } else {
            String tripId = json.optString("shareBookingPNR");
            String lastName = json.optString("shareBookingLastName");
            String firstName = json.optString("shareBookingFirstName");

            // The short keys are tried only when all three long values are empty. optString
            // returns an empty string for a missing key, so a link with neither key set still
            // yields an info, built from empty values.
            if (StringUtils.isNullOrEmpty(tripId) && StringUtils.isNullOrEmpty(lastName)
                    && StringUtils.isNullOrEmpty(firstName)) {
                // fall back to the short parameter names
                tripId = json.optString("R");
                lastName = json.optString("F");
                firstName = json.optString("N");
            }
            Timber.d("Branch deep link clicked, tripId = %s, lastName = %s, firstName = %s", tripId,
                    lastName, firstName);
            return new TripImportInfo(tripId, lastName, firstName);
        }
    }

}
