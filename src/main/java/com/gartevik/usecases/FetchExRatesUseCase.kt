/*
 * Builds the exchange rates a trip needs, from the system currency to each segment's end-location
 * currency, and keeps the result in the exchangeRates field until invalidateInMemoryCache clears
 * it. While that field is set, rates returns the stored list whatever trip is passed, so callers
 * must invalidate before asking for a different trip.
 */
package com.gartevik.usecases

import androidx.core.util.Pair

import com.gartevik.OpenClassOnDebug
import com.gartevik.data.repository.ExchangeRatesRepository
import com.gartevik.network.model.common.ExchangeRate
import com.gartevik.network.model.common.Trip
import com.gartevik.util.ConfigurationCompat
import com.gartevik.util.Preconditions
import com.gartevik.util.SegmentExtensions

import io.reactivex.Observable
import io.reactivex.Single

import java.util.Collections

@OpenClassOnDebug
class FetchExRatesUseCase(private val exchangeRatesRepo: ExchangeRatesRepository) {
    private var exchangeRates: List<ExchangeRate>? = null

    fun rates(trip: Trip): Single<List<ExchangeRate>> {
        Preconditions.checkNotNull(trip.tripDetails, "Details should be non-null")

        val listRef = exchangeRates
        if (listRef != null) return Single.just(listRef)

        // Segments without an end location are skipped and same-currency pairs dropped, so a
        // system code of USD with segments ending in EUR, EUR and USD leaves two (USD, EUR) pairs,
        // which the HashSet below merges into one.
        return Observable.fromIterable(trip.tripDetails!!.segments)
                .filter { SegmentExtensions.subtypeAgnosticEndLocation(it) != null }
                .map<Pair<String, String>>{ Pair(ConfigurationCompat.safeSystemCurrencyCode("USD"), SegmentExtensions.subtypeAgnosticEndLocation(it)!!.currencyCode)}
                .filter { it.first != null && it.second != null && it.first != it.second }
                .toList()
                .flatMap {
                    // An empty pair list skips the repository, and doOnSuccess still caches that
                    // empty result.
                    if (it.isEmpty()) {
                        return@flatMap Single.just(Collections.emptyList<ExchangeRate>())
                    } else {
                        return@flatMap exchangeRatesRepo.getExchangeRates(HashSet<Pair<String, String>>(it))
                    }
                }
                .doOnSuccess { exchangeRates = ArrayList(it) }
    }

    fun invalidateInMemoryCache() {
        exchangeRates = null
    }
}
