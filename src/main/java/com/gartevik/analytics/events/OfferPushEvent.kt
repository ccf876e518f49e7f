/*
 * Adds the push type and offer id to the base parameters, each only when it is non-null, so a
 * missing value leaves its key out instead of sending an empty one.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter

class OfferPushEvent(
    name: String,
    private val type: String?,
    private val messageId: String?
) : SimpleEvent(name) {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)

        if (type != null) {
            parameter["Push type"] = StringParameter.create(type)
        }

        if (messageId != null) {
            parameter["Offer id"] = StringParameter.create(messageId)
        }

        return parameter
    }
}
