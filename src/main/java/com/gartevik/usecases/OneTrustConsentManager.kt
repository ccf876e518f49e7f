/*
 * Wraps the OneTrust headless SDK and forwards the user's consent to the Xandr ad SDK.
 * initialize() starts loading the SDK data and registers an event listener whose final-decision
 * callbacks all call passConsentToXandr. That method notifies each registered listener once and
 * drops it. It then copies the IAB TCF values held in default shared preferences into
 * ANGDPRSettings. checkConsent and the getters read those same preferences and the SDK's local
 * purpose consent, so their answers reflect whatever the SDK last stored.
 */
package com.gartevik.usecases

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.appnexus.opensdk.ANGDPRSettings
import com.gartevik.OpenClassOnDebug
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import timber.log.Timber

/**
 * A wrapper class around OneTrust SDK that exposes the consent state
 * and passes it on to Xandr.
 */
@OpenClassOnDebug
class OneTrustConsentManager(
    private val appContext: Context,
    private val language: String
) {
    /**
     * Listeners are one-shot: passConsentToXandr removes each one after calling it, so a caller
     * must add it again to hear later updates, and adding the same listener twice keeps one entry.
     */
    private val onConsentUpdatedListeners = mutableSetOf<OnConsentUpdatedListener>()
    private val oneTrustSdk = OTPublishersHeadlessSDK(appContext)
    private val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)

    fun initialize() {
        val oTSdkParams = OTSdkParams.SdkParamsBuilder().build()
        oneTrustSdk.initOTSDKData(
            "cdn.cookielaw.org",
            "8bc86a92-3d2c-4188-bd24-bfc627937072",
            language,
            oTSdkParams,
            object : OTCallback {
                override fun onSuccess(oTResponse: OTResponse) {
                    Timber.d("Initialized OneTrust SDK")
                }

                override fun onFailure(response: OTResponse) {
                    Timber.e(
                        "Failed to initialize OneTrust SDK, error is %s",
                        response.responseMessage
                    )
                }
            }
        )
        // Only callbacks that end a decision forward consent: accept or reject all, confirm
        // choices, vendor confirm, and hiding the banner or preference center; per-purpose and
        // per-vendor toggles and show events do nothing.
        oneTrustSdk.addEventListener(object : OTEventListener() {
            override fun onBannerClickedAcceptAll() {
                passConsentToXandr()
            }

            override fun allSDKViewsDismissed(s: String?) {
            }

            override fun onBannerClickedRejectAll() {
                passConsentToXandr()
            }

            override fun onHidePreferenceCenter() {
                passConsentToXandr()
            }

            override fun onPreferenceCenterAcceptAll() {
                passConsentToXandr()
            }

            override fun onPreferenceCenterRejectAll() {
                passConsentToXandr()
            }

            override fun onPreferenceCenterConfirmChoices() {
                passConsentToXandr()
            }

            override fun onHideVendorList() {
            }

            override fun onPreferenceCenterPurposeConsentChanged(purposeId: String, i: Int) {
            }

            override fun onShowPreferenceCenter() {
            }

            override fun onHideBanner() {
                passConsentToXandr()
            }

            override fun onPreferenceCenterPurposeLegitimateInterestChanged(
                purposeId: String,
                i: Int
            ) {
            }

            override fun onShowBanner() {
            }

            override fun onShowVendorList() {
            }

            override fun onVendorConfirmChoices() {
                passConsentToXandr()
            }

            override fun onVendorListVendorConsentChanged(vendorId: String, i: Int) {
            }

            override fun onVendorListVendorLegitimateInterestChanged(
                vendorId: String,
                i: Int
            ) {
            }
        })
    }

    fun getShouldShowBanner(): Boolean {
        return oneTrustSdk.shouldShowBanner()
    }

    fun getCanShowPreferenceCenter(): Boolean {
        // True only when the SDK data is both non-null and non-empty.
        return oneTrustSdk.getOTSDKData() != null && oneTrustSdk.getOTSDKData().isNotEmpty()
    }

    fun getIab2GpdrApplies(): Boolean {
        // The TCF applies flag is stored as an int; a missing key falls back to 0, which counts as
        // GDPR not applying.
        return defaultPreferences.getInt("IABTCF_gdprApplies", 0) == 1
    }

    fun getIab2ConsentString(): String {
        // A missing key returns the given default instead of null, so the non-null assertion holds
        // whenever the stored value itself is not null.
        return defaultPreferences.getString("IABTCF_TCString", "")!!
    }

    /**
     * Both flags are always equal. For example, gdprApplies=1 with purpose 2 consent of 0 gives
     * (false, false), and gdprApplies=0 gives (true, true) without looking at the purpose.
     */
    fun checkConsent(): ConsentResult =
        when {
            !getIab2GpdrApplies() -> ConsentResult(true, true)
            isPurposeAccepted(PURPOSE_SELECT_BASIC_ADS) -> ConsentResult(true, true)
            else -> ConsentResult(false, false)
        }

    fun addOnConsentUpdatedListener(
        onConsentUpdatedListener: OnConsentUpdatedListener
    ) {
        onConsentUpdatedListeners.add(onConsentUpdatedListener)
    }

    fun showPreferenceCenter(context: AppCompatActivity) {
        oneTrustSdk.showPreferenceCenterUI(context)
    }

    fun showBanner(context: AppCompatActivity) {
        oneTrustSdk.showBannerUI(context)
    }

    fun passConsentToXandr() {
        // iterate over a copy, as listeners are removed from the set while notifying
        val listenersToNotify = mutableListOf<OnConsentUpdatedListener>().apply {
            addAll(onConsentUpdatedListeners)
        }
        // Listeners are called before the Xandr settings are written below, so they run before
        // this method updates ANGDPRSettings.
        listenersToNotify.forEach {
            it.onConsentUpdated()
            onConsentUpdatedListeners.remove(it)
        }
        Timber.d(
            "Trying to pass consent to Xandr, gdprApplies=${getIab2GpdrApplies()}, consent string = ${getIab2ConsentString()}"
        )
        // Consent-required is written on every call, but the string is written only when the
        // stored one is non-empty, so this call leaves any string set earlier in place.
        ANGDPRSettings.setConsentRequired(appContext, getIab2GpdrApplies())
        if (getIab2ConsentString().isNotEmpty()) {
            ANGDPRSettings.setConsentString(appContext, getIab2ConsentString())
        }
    }

    private fun isPurposeAccepted(purposeId: Int): Boolean {
        // The purpose number is turned into a key by prefixing "IABV2_", so 2 becomes "IABV2_2";
        // only a local consent value of exactly 1 counts as accepted.
        return oneTrustSdk.getPurposeConsentLocal("IABV2_$purposeId") == 1
    }

    interface OnConsentUpdatedListener {
        fun onConsentUpdated()
    }

    data class ConsentResult(
        val sendTargetingCriteria: Boolean,
        val sendLanguage: Boolean
    )

    companion object {
        const val PURPOSE_SELECT_BASIC_ADS = 2
    }
}
