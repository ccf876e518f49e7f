/*
 * Records the answer to an unmerge prompt by adding an "Accepted" boolean to the Event base map,
 * so confirmed and declined choices share one event name.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.BooleanParameter
import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider

class TripUngroupEvent(private val accepted: Boolean) : Event("Unmerge trip clicked") {
    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val mutableMap = super.getParameters(parametersProvider)
        mutableMap["Accepted"] = BooleanParameter.create(accepted)
        return mutableMap
    }
}
