/*
 * Reports a click on the travel restrictions button, adding the caller-given view string to the
 * base parameters under "View".
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter

class TravelRestrictionEvent(
    private val view: String
) : Event("Travel restrictions button clicked") {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)
        parameter["View"] = StringParameter.create(view)
        return parameter
    }
}
