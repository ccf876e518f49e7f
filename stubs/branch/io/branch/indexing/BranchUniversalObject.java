// Stand-in for the Branch link SDK (io.branch.sdk.android:library): BranchUniversalObject, shared content and its link.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

/**
 * There are no link servers to keep the content or shorten a link: the content's settings are not
 * kept, and the link made for it is the page that the link properties send browsers to
 * ("$desktop_url"), tagged with their channel and feature. The answer comes on the main thread.
 */
public class BranchUniversalObject {

    /** Whether the content may be listed in public search. */
    public enum CONTENT_INDEX_MODE {
        PRIVATE
    }

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexMode) {
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties properties, Branch.BranchLinkCreateListener callback) {
        // Without "$desktop_url", Uri.parse gets null and throws, unlike Branch, which still makes
        // a link.
        Uri.Builder link = Uri.parse(properties.getControlParams().get("$desktop_url")).buildUpon();
        if (properties.getChannel() != null) {
            link.appendQueryParameter("channel", properties.getChannel());
        }
        if (properties.getFeature() != null) {
            link.appendQueryParameter("feature", properties.getFeature());
        }
        String url = link.build().toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onLinkCreate(url, null));
    }
}
