/*
 * Reports an added trip, recording the source string under "Method". The companion holds two
 * source values callers can pass, but any string is accepted.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter

class TripAddedEvent(
    private val source: String
) : SimpleEvent("Trip added") {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)
        parameter["Method"] = StringParameter.create(source)
        return parameter
    }

    companion object {
        const val SOURCE_OUTSIDE = "Outside app"
        const val SOURCE_RECLOC = "Recloc"
    }
}
