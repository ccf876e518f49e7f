// Stand-in for the Branch link SDK (io.branch.sdk.android:library): LinkProperties, how a link is tagged and where it leads.
package io.branch.referral.util;

import java.util.HashMap;
import java.util.Map;

public class LinkProperties {

    private String channel;
    private String feature;
    private final Map<String, String> controlParams = new HashMap<>();

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    /** A "$" parameter tells where the link leads, e.g. "$desktop_url" for browsers. */
    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public String getFeature() {
        return feature;
    }

    public Map<String, String> getControlParams() {
        return controlParams;
    }
}
