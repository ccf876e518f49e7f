/*
 * Fetches a weather forecast for a trip segment from the trips service and writes it into the
 * local database through updateSegmentWithWeather. It then emits what that update returns.
 * updateWeatherForecast contacts the server on every subscription and does not check for a stored
 * forecast first. weatherFromLocal reads the database directly on the caller's thread.
 */
package com.gartevik.data.repository

import com.gartevik.OpenClassOnDebug
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.network.TripsService
import com.gartevik.network.model.common.CarSegment
import com.gartevik.network.model.common.ProductType
import com.gartevik.network.model.common.Segment
import com.gartevik.network.model.common.WeatherResult
import com.gartevik.network.model.request.WeatherRequest
import com.gartevik.util.RxJavaUtils
import com.gartevik.util.subtypeAgnosticEndLocation

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

@OpenClassOnDebug
class WeatherRepository(private val databaseHelper: DatabaseHelper, private val tripsService: TripsService) {

    fun weatherFromLocal(refId: String) = databaseHelper.getWeather(refId)

    fun updateWeatherForecast(segment: Segment): Single<WeatherResult> {
        // Car segments use the pickup location, all others their end location
        val location = if (segment.type == ProductType.Car) {
            (segment as CarSegment).pickupLocation
        } else {
            segment.subtypeAgnosticEndLocation()
        }
        val request = WeatherRequest(location)
        return tripsService.weather(request)
            .flatMap { response ->
                if (response.isSuccess) {
                    // A null result from the update is mapped to WeatherResult.EMPTY, so the
                    // Single never tries to emit null, which RxJava 2 rejects.
                    Single.just(databaseHelper.updateSegmentWithWeather(segment, response.weatherForecast)
                        ?: WeatherResult.EMPTY)
                } else {
                    RxJavaUtils.errorFromServerResponse(response)
                }
            }
            .subscribeOn(Schedulers.io())
    }

}
