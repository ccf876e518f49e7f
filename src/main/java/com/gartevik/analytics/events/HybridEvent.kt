/*
 * Builds the base parameters, then copies in from a caller-supplied map only the entries whose key
 * mentions both a segment and a type.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider

class HybridEvent(
    name: String,
    private val hybridParameters: Map<String, Parameter<*>>
) : Event(name) {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)
        hybridParameters.forEach { (key, value) ->
            if (key.contains("segment", true) && key.contains("type", true)) {
                parameter["segment_type"] = value
            }
        }
        return parameter
    }
}
