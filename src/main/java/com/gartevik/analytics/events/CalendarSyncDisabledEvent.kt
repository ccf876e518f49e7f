/*
 * Reports that calendar sync was turned off, adding to the base parameters one boolean under
 * "Events kept", taken as passed to the constructor.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.BooleanParameter
import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider

class CalendarSyncDisabledEvent(
    private val eventsKept: Boolean
) : SimpleEvent("Calendar sync disabled") {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)
        parameter["Events kept"] = BooleanParameter.create(eventsKept)
        return parameter
    }
}
