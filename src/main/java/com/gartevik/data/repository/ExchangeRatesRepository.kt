/*
 * Fetches exchange rates for a set of currency pairs through ToolsService, requesting each pair
 * with an amount of one, and stores the rates it receives in the database. The request is built
 * inside fromCallable, and the whole chain subscribes on the io scheduler. Conversions with a null
 * rate are dropped before saving. If the call or the response fails, onErrorReturn rebuilds the
 * list from stored rates instead. In both paths fulfillMissingRates adds a RATE_NOT_AVAILABLE
 * entry for each requested pair that is still missing, so every requested pair appears in the
 * result.
 */
package com.gartevik.data.repository

import androidx.core.util.Pair
import com.gartevik.OpenClassOnDebug
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.network.ToolsService
import com.gartevik.network.model.common.ExchangeRate
import com.gartevik.network.model.common.ExchangePairRequest
import com.gartevik.network.model.request.ExchangeRateRequest
import com.gartevik.util.RxJavaUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashSet

@OpenClassOnDebug
class ExchangeRatesRepository(private val toolsService: ToolsService,
                              private val databaseHelper: DatabaseHelper) {

    fun getExchangeRates(pairs: Set<Pair<String, String>>): Single<List<ExchangeRate>> {

        return Single.fromCallable {

            val exchangeRateRequests = ArrayList<ExchangePairRequest>()

            for (requiredExchangeRate in pairs) {
                val exchangePairRequest = ExchangePairRequest()
                exchangePairRequest.sourceCurrencyCode = requiredExchangeRate.first
                exchangePairRequest.targetCurrencyCode = requiredExchangeRate.second
                exchangePairRequest.amount = BigDecimal.ONE
                exchangeRateRequests.add(exchangePairRequest)
            }

            ExchangeRateRequest(exchangeRateRequests)

        }.flatMap({ exchangeRateRequest -> toolsService.currencyConversionRate(exchangeRateRequest) }).flatMap { exchangeRateResponse ->

            if (exchangeRateResponse.isSuccess) {

                // Do not update exchange rates in case there is no conversion rate for specific currency
                val validRates = ArrayList<ExchangeRate>()
                for (exchangeRate in exchangeRateResponse.conversions) {
                    if (exchangeRate.rate != null) {
                        validRates.add(exchangeRate)
                    }
                }

                databaseHelper.saveExchangeRates(validRates)

                Single.just(fulfillMissingRates(pairs, validRates))
            } else {
                RxJavaUtils.errorFromServerResponse(exchangeRateResponse)
            }

        }.onErrorReturn { throwable ->
            if(throwable is IllegalArgumentException){
                // An IllegalArgumentException is wrapped with the requested pairs in its message;
                // any other error is logged as a fallback to the database. Both cases then
                // continue to the database lookup below.
                Timber.e(RuntimeException("Currency conversion request failed for input " + pairs, throwable))
            } else{
                Timber.e(throwable, "Error while getting exchange rates, getting from DB instead")
            }
            val exchangeRates = ArrayList<ExchangeRate>()

            for (requiredExchangeRate in pairs) {
                // The !! assertions throw if a pair holds a null code. A throw inside
                // onErrorReturn reaches the subscriber as an error instead of a list.
                val exchangeRate = databaseHelper.getExchangeRate(requiredExchangeRate.first!!, requiredExchangeRate.second!!)
                if (exchangeRate != null) {
                    exchangeRates.add(exchangeRate)
                }
            }

            // Pairs with no stored rate end up as placeholders, so an empty database still yields
            // one entry per requested pair.
            fulfillMissingRates(pairs, exchangeRates)
        }.subscribeOn(Schedulers.io())

    }

    /**
     * Since the exchange rates response might not contain the required currency pairs, we have to fulfill the blanks.
     */
    private fun fulfillMissingRates(requiredCurrencyPairs: Set<Pair<String, String>>, retrievedExchangeRates: List<ExchangeRate>): List<ExchangeRate> {

        val emptyExchangeRates = ArrayList<ExchangeRate>()
        val existingCurrencyPairs = HashSet<Pair<String, String>>()

        for (retrievedExchangeRate in retrievedExchangeRates) {
            // Pairs are compared by equals on both codes, so a retrieved rate only counts if its
            // source and target match a requested pair exactly. For example, if
            // {(EUR,USD),(EUR,GBP)} is requested and only EUR→USD is retrieved, the result is
            // EUR→USD plus a placeholder for EUR→GBP.
            existingCurrencyPairs.add(Pair.create(retrievedExchangeRate.sourceCurrencyCode, retrievedExchangeRate.targetCurrencyCode))
        }

        for (requiredCurrencyPair in requiredCurrencyPairs) {

            if (!existingCurrencyPairs.contains(requiredCurrencyPair)) {

                val emptyExchangeRate = ExchangeRate()
                emptyExchangeRate.timestamp = System.currentTimeMillis()
                emptyExchangeRate.sourceCurrencyCode = requiredCurrencyPair.first
                emptyExchangeRate.targetCurrencyCode = requiredCurrencyPair.second
                emptyExchangeRate.rate = ExchangeRate.RATE_NOT_AVAILABLE

                emptyExchangeRates.add(emptyExchangeRate)
            }
        }

        // Retrieved rates come first in their original order, followed by the placeholders.
        // Retrieved rates for pairs that were not requested are kept as well.
        val allExchangeRates = ArrayList(retrievedExchangeRates)
        allExchangeRates.addAll(emptyExchangeRates)
        return allExchangeRates
    }
}
