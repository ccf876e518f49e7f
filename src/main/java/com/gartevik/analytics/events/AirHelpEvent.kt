/*
 * Adds the channel and two AirHelp details, read from an air segment, to the base event's
 * parameters: the compensation amount and the disruption reason.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.IntegerParameter
import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter
import com.gartevik.network.model.common.AirSegment

class AirHelpEvent(
    name: String,
    private val channel: String,
    private val airSegment: AirSegment
) : Event(name) {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)
        parameter["Channel"] = StringParameter.create(channel)
        // A missing compensation amount is sent as -1 rather than left out, so the "Compensation"
        // key is always present.
        parameter["Compensation"] = IntegerParameter.create(airSegment.airhelpCompensationAmount ?: -1)
        parameter["Disruption"] = StringParameter.create(airSegment.airhelpDisruptionReason)
        return parameter
    }
}
