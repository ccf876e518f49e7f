// Stand-in for the OneTrust CMP SDK (com.onetrust.otpublishers.headless): OTEventListener, the events of the consent banner and preference center.
package com.onetrust.otpublishers.headless.Public;

/**
 * Events of the consent UI. The stand-in shows no UI, so none of them is ever sent.
 */
public abstract class OTEventListener {

    public abstract void allSDKViewsDismissed(String interactionType);

    public abstract void onShowBanner();

    public abstract void onHideBanner();

    public abstract void onBannerClickedAcceptAll();

    public abstract void onBannerClickedRejectAll();

    public abstract void onShowPreferenceCenter();

    public abstract void onHidePreferenceCenter();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onPreferenceCenterConfirmChoices();

    public abstract void onPreferenceCenterPurposeConsentChanged(String purposeId, int consentStatus);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int legitInterestStatus);

    public abstract void onShowVendorList();

    public abstract void onHideVendorList();

    public abstract void onVendorConfirmChoices();

    public abstract void onVendorListVendorConsentChanged(String vendorId, int consentStatus);

    public abstract void onVendorListVendorLegitimateInterestChanged(String vendorId, int legitInterestStatus);
}
