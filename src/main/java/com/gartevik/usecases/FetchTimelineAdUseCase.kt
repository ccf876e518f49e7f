/*
 * Fetches a timeline ad for an optional trip locator and keeps a short-lived in-memory cache keyed
 * by the locator's hash. A request first reads consent on an IO thread. When allowed, it loads
 * targeting criteria for the stored trip. It then passes the language flag and the criteria to the
 * ad fetcher and observes the result on the main thread. Non-empty results are cached, and destroy
 * evicts every cache entry holding a given ad.
 */
package com.gartevik.usecases

import android.util.Pair
import com.gartevik.OpenClassOnDebug
import com.gartevik.ads.AdBox
import com.gartevik.ads.AdvertisementFetcher
import com.gartevik.ads.BaseAd
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.data.repository.TripsRepository
import com.gartevik.util.StringUtils
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@OpenClassOnDebug
class FetchTimelineAdUseCase(
    private val adFetcher: AdvertisementFetcher,
    private val databaseHelper: DatabaseHelper,
    private val tripsRepository: TripsRepository,
    private val oneTrustConsentManager: OneTrustConsentManager
) {

    companion object {
        /**
         * A cached box older than this (5 seconds) is not served from the cache.
         */
        const val CACHE_VALIDITY_MILLIS: Long = 5_000
        /**
         * This is the cache key when no locator is given, so all null-locator requests share one
         * entry.
         */
        const val NO_HASH = -1
    }

    /**
     * Entries are added only for non-empty boxes and removed only by destroy. An expired entry
     * therefore stays in the map until the same key is stored again.
     */
    private val cache = mutableMapOf<Int, CacheItem>()

    fun requestTimelineAdvertisement(recLoc: String?, useCache: Boolean): Maybe<AdBox> {
        val requestHash = adRequestHash(recLoc)
        // With useCache, a box stored less than CACHE_VALIDITY_MILLIS ago is returned at once,
        // skipping consent and network. For example, a box stored at t=1000 is served until
        // t=5999.
        if (useCache) {
            val cacheItem = cache[requestHash]
            if (cacheItem?.isValid == true) {
                return Maybe.just(cacheItem.adBox)
            }
        }

        return Single.fromCallable {
            oneTrustConsentManager.checkConsent()
        }.flatMap {
            // Targeting criteria need both consent and a locator; otherwise the pair carries an
            // empty map.
            if (it.sendTargetingCriteria && recLoc != null) {
                val trip = databaseHelper.fullTripById(recLoc)
                tripsRepository.fetchTargetingCriteria(trip)
                    .onErrorResumeNext {
                        Timber.d(it, "Error fetching targeting Criteria")
                        Single.just(emptyMap())
                    }
                    .flatMap { targetingCriteria ->
                        return@flatMap Single.just(Pair(it.sendLanguage, targetingCriteria))
                    }
            } else {
                return@flatMap Single.just(Pair(it.sendLanguage, emptyMap<String, String>()))
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapMaybe { pair ->
                adFetcher.fetchAdForTimeline(recLoc, pair)
                    .doOnSuccess {
                        // Empty boxes are not cached, so the next request tries the network again.
                        if (!it.isEmpty()) {
                            cache[requestHash] = CacheItem(System.currentTimeMillis(), it)
                        }
                    }
            }
    }

    fun destroy(ad: BaseAd) {
        // The explicit iterator lets entries be removed while the map is being walked.
        val it: MutableIterator<Map.Entry<Int, FetchTimelineAdUseCase.CacheItem>> = cache.entries.iterator()
        while (it.hasNext()) {
            val adBox: AdBox? = it.next().value.adBox
            if (adBox?.xandrAd == ad) {
                it.remove()
                adBox?.xandrAd?.ad?.destroy()
            }
        }
    }

    private fun adRequestHash(recLoc: String?): Int {
        return if (recLoc != null) {
            StringUtils.hashCode(recLoc)
        } else {
            NO_HASH
        }
    }

    private class CacheItem(private val storedAtMillis: Long, val adBox: AdBox?) {
        // Evaluated on each access so that cached ads expire after CACHE_VALIDITY_MILLIS
        val isValid: Boolean
            get() = storedAtMillis + CACHE_VALIDITY_MILLIS > System.currentTimeMillis()
    }
}
