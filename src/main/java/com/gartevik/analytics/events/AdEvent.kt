/*
 * Adds the ad network and ad type to the parameters the base event builds, under the fixed keys
 * "Ad Network" and "Ad Type".
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter

class AdEvent(
    name: String,
    private val adNetwork: String,
    private val type: String
) : SimpleEvent(name) {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)
        parameter["Ad Network"] = StringParameter.create(adNetwork)
        parameter["Ad Type"] = StringParameter.create(type)
        return parameter
    }

    companion object {
        /**
         * Type strings callers can pass in; the constructor accepts any string.
         */
        const val TYPE_XANDR_BANNER = "xandr_banner"
        const val TYPE_XANDR_INTERSTITIAL = "xandr_interstitial"
    }
}
