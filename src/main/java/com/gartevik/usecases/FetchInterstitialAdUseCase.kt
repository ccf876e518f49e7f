/*
 * Prepares an interstitial ad request by checking consent, optionally gathering targeting criteria
 * for the trip with the given record locator, and handing the language flag with those criteria to
 * the ad fetcher. The consent check and the database and criteria calls are subscribed on the io
 * scheduler, while the ad fetch itself is started after the switch to the main thread.
 */
package com.gartevik.usecases

import android.util.Pair

import com.gartevik.OpenClassOnDebug
import com.gartevik.ads.AdBox
import com.gartevik.ads.AdvertisementFetcher
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.data.repository.TripsRepository

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.Collections

import timber.log.Timber

@OpenClassOnDebug
class FetchInterstitialAdUseCase(
        private val adFetcher: AdvertisementFetcher,
        private val databaseHelper: DatabaseHelper,
        private val tripsRepository: TripsRepository,
        private val oneTrustConsentManager: OneTrustConsentManager
) {
    fun requestInterstitialAdvertisement(recLoc: String?): Maybe<AdBox> =
            Single.fromCallable { oneTrustConsentManager.checkConsent() }
            .flatMap {consentGiven ->
                if (consentGiven.sendTargetingCriteria && recLoc != null) {
                    val trip = databaseHelper.fullTripById(recLoc)
                    // An error from the criteria request is logged and replaced by an empty map,
                    // so it does not fail the ad request.
                    tripsRepository.fetchTargetingCriteria(trip)
                            .onErrorResumeNext(Function { t: Throwable ->
                                Timber.d(t, "Error fetching targeting Criteria")
                                Single.just(Collections.emptyMap<String, String>())
                            })
                            .flatMap { map -> Single.just(Pair(consentGiven.sendLanguage, map)) }
                } else {
                    // Without targeting consent or a record locator, the ad is still requested,
                    // just with an empty criteria map.
                    Single.just(Pair(consentGiven.sendLanguage, Collections.emptyMap<String, String>()))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapMaybe {
                criteriaWithLanguage -> adFetcher.fetchAdForInterstitial(recLoc, criteriaWithLanguage)
            }
}
