/*
 * Records a trip share under the label passed to SimpleEvent. It adds the share channel as a
 * "Channel" string parameter on top of whatever map the superclass builds.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter

class TripSharedEvent(private val tripId: String,
                      private val shareChannel: String) : SimpleEvent("Trip shared") {

    companion object {
        const val TRIP_ID_KEY: String = "tripId"
    }

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val mutableMap = super.getParameters(parametersProvider)
        mutableMap["Channel"] = StringParameter.create(shareChannel)
        return mutableMap
    }
}
