/*
 * Immutable bundle of what a trip share needs: the Branch content object and link properties for
 * building the link, plus the subject and header text for the share intent. The constructor is
 * package-private, so only code in this package can create it.
 */
package com.gartevik.ui.tripdetails;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

@SuppressWarnings("ALL")
public final class ShareTripBean {

    private final BranchUniversalObject branchUniversalObject;
    private final LinkProperties linkProperties;
    private final String intentSubject;
    private final String intentTextHeader;

    ShareTripBean(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, String intentSubject,
                  String intentTextHeader) {
        this.branchUniversalObject = branchUniversalObject;
        this.linkProperties = linkProperties;
        this.intentSubject = intentSubject;
        this.intentTextHeader = intentTextHeader;
    }

    public BranchUniversalObject getBranchUniversalObject() {
        return branchUniversalObject;
    }

    public LinkProperties getLinkProperties() {
        return linkProperties;
    }

    public String getIntentSubject() {
        return intentSubject;
    }

    public String getIntentTextHeader() {
        return intentTextHeader;
    }
}
