// Stand-in for the OneTrust CMP SDK (com.onetrust.otpublishers.headless): OTPublishersHeadlessSDK; initialisation succeeds, no banner is due, no consent is given.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Consent management without a consent service: initialisation reports success on the main
 * looper, downloads no SDK data, no banner is due, every purpose answers "not given" and no UI is
 * shown.
 */
public class OTPublishersHeadlessSDK {

    /** Consent status of a purpose that has not been given. */
    private static final int CONSENT_NOT_GIVEN = 0;

    private final List<OTEventListener> eventListeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
        // Nothing is stored or downloaded, so the context is not needed.
    }

    public void initOTSDKData(String domainUrl, String domainId, String languageCode,
                              OTSdkParams params, final OTCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds with nothing downloaded, unlike the SDK, which fetches data for
                // the domain and can report onFailure.
                callback.onSuccess(new OTResponse("SDK initialised"));
            }
        });
    }

    public void addEventListener(OTEventListener listener) {
        eventListeners.add(listener);
    }

    /** False: no consent banner is due. */
    public boolean shouldShowBanner() {
        return false;
    }

    /** The downloaded SDK data: null, as nothing is downloaded. */
    public String getOTSDKData() {
        return null;
    }

    /** The stored consent of a purpose: always "not given" (0). */
    public int getPurposeConsentLocal(String purposeId) {
        return CONSENT_NOT_GIVEN;
    }

    /** Shows nothing: there is no preference center without SDK data. */
    public void showPreferenceCenterUI(AppCompatActivity activity) {
    }

    /** Shows nothing: no banner is due. */
    public void showBannerUI(AppCompatActivity activity) {
    }
}
