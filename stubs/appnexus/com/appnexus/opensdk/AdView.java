// Stand-in for the AppNexus/Xandr Mobile SDK (com.appnexus.opensdk): AdView, the base of banner and interstitial views; every request ends with no ad.
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An ad view. The ad service is not there: {@link #loadAd()} ends, on the main looper, in the
 * listener's {@link AdListener#onAdRequestFailed} with {@link ResultCode#UNABLE_TO_FILL}.
 */
public abstract class AdView extends FrameLayout {

    private final Map<String, String> customKeywords = new LinkedHashMap<>();
    private int memberId;
    private String inventoryCode;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void addCustomKeywords(String key, String value) {
        customKeywords.put(key, value);
    }

    /**
     * Kept but never sent, unlike the real SDK, which uses these to pick the placement.
     */
    public void setInventoryCodeAndMemberID(int memberId, String inventoryCode) {
        this.memberId = memberId;
        this.inventoryCode = inventoryCode;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Starts a request; its end (always "no ad") reaches the listener on the main looper.
     *
     * @return true when a request was started, false after {@link #destroy()}
     */
    public boolean loadAd() {
        if (destroyed) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdRequestFailed(AdView.this, ResultCode.UNABLE_TO_FILL);
                }
            }
        });
        return true;
    }

    /**
     * Details of the ad shown; null, as no ad is ever loaded.
     */
    public ANAdResponseInfo getAdResponseInfo() {
        return null;
    }

    /**
     * Releases the view; later loads do nothing.
     */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
