/*
 * Reports a quick action click, adding the button type string to the base parameters under "Button
 * type", unchanged from the constructor.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter

class ShortcutEvent(
    private val buttonType: String
) : Event("Quick action clicked") {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)
        parameter["Button type"] = StringParameter.create(buttonType)
        return parameter
    }
}
