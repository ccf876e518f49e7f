/*
 * Reports the result of a rating prompt: the rating as a string, and whether feedback was given
 * and whether the store was opened, added to the base parameters.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.BooleanParameter
import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter

class RateAppEvent(
    private val starsGiven: String,
    private val feedbackGiven: Boolean,
    private val wentToStore: Boolean
) : SimpleEvent("Rate app") {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)
        parameter["Rating"] = StringParameter.create(starsGiven)
        parameter["Feedback Given"] = BooleanParameter.create(feedbackGiven)
        parameter["Went to Store"] = BooleanParameter.create(wentToStore)
        return parameter
    }
}
