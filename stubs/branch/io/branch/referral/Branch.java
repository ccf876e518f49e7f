// Stand-in for the Branch link SDK (io.branch.sdk.android:library): Branch, whose session start answers that no link opened the app.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * There are no link servers here: a link clicked elsewhere can't be looked up, so every session
 * starts as one that no link opened. Callbacks run on the main thread after the caller returns.
 */
public class Branch {

    /** Told how a session started: the link's parameters, or an error. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /** Told the link made for some content, or an error. */
    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    private static Branch instance;

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static synchronized Branch getInstance() {
        return instance;
    }

    public void initSession(BranchReferralInitListener callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("+clicked_branch_link", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(params, null));
    }

    public void initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        initSession(callback);
    }
}
