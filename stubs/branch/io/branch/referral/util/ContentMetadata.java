// Stand-in for the Branch link SDK (io.branch.sdk.android:library): ContentMetadata, the custom values a link carries.
package io.branch.referral.util;

/** With no link servers, a link carries nothing beyond its address: the values are not kept. */
public class ContentMetadata {

    public ContentMetadata addCustomMetadata(String key, String value) {
        return this;
    }
}
