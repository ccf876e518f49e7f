/*
 * Adds the recommendation type to the base parameters, mapping each supported RecoType to a
 * lowercase label.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter
import com.gartevik.network.model.common.RecoType

class RecoEvent(
    name: String,
    private val recoType: RecoType
) : SimpleEvent(name) {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)

        // Only Taxi, Activity, Parking and Lounge are mapped, with Taxi sent as "transfer". Any
        // other RecoType throws IllegalArgumentException, so this event must not be built for
        // those types.
        val value = when (recoType) {
            RecoType.Taxi -> "transfer"
            RecoType.Activity -> "activity"
            RecoType.Parking -> "parking"
            RecoType.Lounge -> "lounge"
            else -> throw IllegalArgumentException("$recoType is not mapped for the event")
        }
        parameter["Reco type"] = StringParameter.create(value)
        return parameter
    }
}
