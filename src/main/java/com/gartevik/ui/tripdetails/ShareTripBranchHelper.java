/*
 * Builds the Branch objects used to share a trip. createBranchUniversalObject describes the shared
 * content using translated texts, the user's first name and the trip's share id. It then calls
 * createBranchLinkProperties to add the link settings and returns both in a BranchCustomPair. The
 * helper keeps no state besides its three injected dependencies, so each call is independent of
 * the others.
 */
package com.gartevik.ui.tripdetails;

import com.gartevik.common.Environment;
import com.gartevik.common.HybridConfiguration;
import com.gartevik.network.model.common.UserInfo;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
class ShareTripBranchHelper {

    private final HybridConfiguration hybridConfiguration;
    private final Environment environment;
    private final ShareTripTranslationsProvider translationsProvider;
    /**
     * Used as the deep view name for both iOS and Android links.
     */
    static final String BRANCH_DEEP_VIEW = "gartevik_\u2013_travel_itinerary_deepview_k9q";

    ShareTripBranchHelper(HybridConfiguration hybridConfiguration,
                          Environment environment,
                          ShareTripTranslationsProvider translationsProvider) {
        this.hybridConfiguration = hybridConfiguration;
        this.environment = environment;
        this.translationsProvider = translationsProvider;
    }

    BranchCustomPair createBranchUniversalObject(ShareableTrip shareableTrip,
                                                 String prettyUrl,
                                                 UserInfo userInfo) {
        // The first name appears twice: inside the translated title and as the shareName metadata.
        String userFirstName = userInfo.getFirstName();
        String customDescription = translationsProvider.getShareTitleForWeb(userFirstName,
                shareableTrip.getDestinationName());
        // The share id is both the canonical identifier and the shareId metadata, so the content
        // object and its metadata carry the same key.
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                //this is our internal identifier
                .setCanonicalIdentifier(shareableTrip.getShareId())
                .setTitle(customDescription)
                .setContentDescription(translationsProvider.contentDescription())
                .setContentImageUrl(prettyUrl)
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PRIVATE);

        ContentMetadata contentMetadata = new ContentMetadata()
                .addCustomMetadata("shareId", shareableTrip.getShareId())
                .addCustomMetadata("shareName", userInfo.getFirstName())
                .addCustomMetadata("shareTitle", shareableTrip.getTitle())
                .addCustomMetadata("shareBookingFirstName", "")
                .addCustomMetadata("shareBookingLastName", "")
                .addCustomMetadata("shareBookingPNR", "")
                .addCustomMetadata("shareLanguage", environment.amadeusLanguageCode())
                .addCustomMetadata("getTheApp", translationsProvider.getTheApp())
                .addCustomMetadata("openTheApp", translationsProvider.openTheApp())
                .addCustomMetadata("goToWeb", translationsProvider.goToWeb());

        branchUniversalObject.setContentMetadata(contentMetadata);

        BranchCustomPair branchCustomPair = new BranchCustomPair();
        branchCustomPair.branchUniversalObject = branchUniversalObject;
        branchCustomPair.linkProperties = createBranchLinkProperties(shareableTrip);
        return branchCustomPair;
    }

    LinkProperties createBranchLinkProperties(ShareableTrip shareableTrip) {
        String shareTripDeepLinkUrl = hybridConfiguration.getShareTripDeepLinkUrl(shareableTrip.getShareId());

        // The expiry is an absolute epoch time in milliseconds, sent as a string; seven days is
        // 604800000 ms, so a link created at time T expires at T + 604800000.
        long validity = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7);
        LinkProperties linkProperties = new LinkProperties()
                .setChannel("inAppShare").setFeature("inAppShare")
                .addControlParameter("$publicly_indexable", "0")
                .addControlParameter("$ios_deepview", BRANCH_DEEP_VIEW)
                .addControlParameter("$android_deepview", BRANCH_DEEP_VIEW)
                .addControlParameter("$desktop_url", shareTripDeepLinkUrl)
                .addControlParameter("$windows_phone_url", shareTripDeepLinkUrl)
                .addControlParameter("$blackberry_url", shareTripDeepLinkUrl)
                .addControlParameter("$fire_url", shareTripDeepLinkUrl)
                .addControlParameter("$email_subject", translationsProvider.getIntentSubject(shareableTrip.getTitle()))
                .addControlParameter("$link_exp_date", String.valueOf(validity));
        return linkProperties;
    }


    /**
     * A plain mutable holder, so createBranchUniversalObject can return the content object and its
     * link properties together.
     */
    static final class BranchCustomPair {
        BranchUniversalObject branchUniversalObject;
        LinkProperties linkProperties;
    }

    /**
     * Gives callers the same translations provider this helper was built with.
     */
    ShareTripTranslationsProvider translationsProvider() {
        return translationsProvider;
    }
}
