/*
 * Sends an "Onboarding Summary" event, adding to the base parameters whether onboarding was
 * completed and the number of the screen it was exited on, as a boolean and an integer.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.BooleanParameter
import com.gartevik.analytics.IntegerParameter
import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider

class OnboardingCompletedEvent(
    private val exitedOnScreen: Int,
    private val isCompleted: Boolean
) : Event("Onboarding Summary") {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)
        parameter["Completed"] = BooleanParameter.create(isCompleted)
        parameter["Screen Exited On"] = IntegerParameter.create(exitedOnScreen)
        return parameter
    }
}
