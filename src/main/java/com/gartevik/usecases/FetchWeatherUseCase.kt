/*
 * Refreshes weather forecasts for a trip's segments and emits one WeatherResult for each segment
 * it tries to update.
 */
package com.gartevik.usecases

import com.gartevik.OpenClassOnDebug
import com.gartevik.data.repository.WeatherRepository
import com.gartevik.network.model.common.Trip
import com.gartevik.network.model.common.WeatherResult
import com.gartevik.util.Preconditions
import com.gartevik.util.WeatherUtils
import io.reactivex.Observable
import timber.log.Timber

/**
 * Retrieves weather info for the given [trip].
 */
@OpenClassOnDebug
class FetchWeatherUseCase(private val weatherRepo: WeatherRepository) {

    fun fetchWeather(trip: Trip): Observable<WeatherResult> {
        // This fails fast on missing details before the stream is built, instead of failing later
        // at subscription.
        Preconditions.checkNotNull(trip.tripDetails, "Details should be non-null")

        return Observable.fromIterable(trip.tripDetails!!.segments)
            .filter { it.isEligibleForWeatherForecast() && !WeatherUtils.is2hRecentInfo(it.weatherLastUpdatedMillisUtc) }
            .flatMap {
                // A failed update is logged with the segment's refId and emitted as
                // WeatherResult.EMPTY, so the other segments still run.
                weatherRepo.updateWeatherForecast(it)
                    .onErrorReturn { throwable: Throwable? ->
                        Timber.e(throwable, "Error while getting weather for segment %s", it.refId)
                        WeatherResult.EMPTY
                    }
                    .toObservable()
            }
    }
}
