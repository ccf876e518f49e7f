/*
 * Finds an activity for a recommendation. It returns the locally stored activity when there is one
 * and otherwise queries the tools service by location. Activity.NONE marks "no activity"
 * throughout: it replaces a null database result, a null server activity and a recommendation
 * without usable location data. Only a non-null server activity is saved, so a NONE outcome is
 * never cached and the next call asks the server again. Server failures become error Singles, and
 * everything runs on the io scheduler.
 */
package com.gartevik.data.repository.mla

import com.gartevik.OpenClassOnDebug
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.network.ToolsService
import com.gartevik.network.model.common.ActivityReco
import com.gartevik.network.model.common.mla.Activity
import com.gartevik.network.model.common.mla.Location
import com.gartevik.network.model.request.FindActivityRequest
import com.gartevik.util.ConfigurationCompat
import com.gartevik.util.RxJavaUtils

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

@OpenClassOnDebug
class ActivityRepository(val databaseHelper: DatabaseHelper, val toolsService: ToolsService) {

    fun findActivity(activityReco: ActivityReco) =
        Single.fromCallable {
            // Null is replaced with NONE because fromCallable cannot emit null in RxJava 2.
            databaseHelper.getActivityAvailability(activityReco.refId) ?: Activity.NONE
        }
            .flatMap {
                if (it != Activity.NONE) {
                    Single.just(it)
                } else {
                    // A request needs at least one piece of location information
                    if (activityReco.fromLocation != null &&
                        (activityReco.fromLocation!!.code != null ||
                                activityReco.fromLocation!!.cityName != null ||
                                activityReco.fromLocation!!.cityCode != null)
                    ) {
                        // Only code, cityName and cityCode are copied into a fresh Location for
                        // the request; any of them may still be null here.
                        val location = Location()
                        location.cityCode = activityReco.fromLocation!!.cityCode
                        location.cityName = activityReco.fromLocation!!.cityName
                        location.code = activityReco.fromLocation!!.code
                        val currencyCode = ConfigurationCompat.safeSystemCurrencyCode("USD")
                        toolsService.findActivity(FindActivityRequest(location, currencyCode))
                            .flatMap { response ->
                                if (response.isSuccess) {
                                    val activityResponse = response.activity
                                    if (activityResponse != null) {
                                        databaseHelper.saveActivityAvailability(activityReco.refId, activityResponse)
                                        Single.just(activityResponse)
                                    } else {
                                        // A successful response without an activity emits NONE and
                                        // skips the save.
                                        Single.just(Activity.NONE)
                                    }
                                } else {
                                    RxJavaUtils.errorFromServerResponse(response)
                                }
                            }
                    } else {
                        // This case emits NONE instead of an error, so subscribers see an empty
                        // result rather than a failure.
                        Timber.d("Cannot make request to MDW, because activity reco has no enough information about location")
                        Single.just(Activity.NONE)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
}
