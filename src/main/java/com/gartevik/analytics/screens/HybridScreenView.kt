/*
 * Merges caller-supplied parameters with the ones ScreenView builds.
 */
package com.gartevik.analytics.screens

import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider

class HybridScreenView(name: String, private val hybridParameters: MutableMap<String, Parameter<*>>) : ScreenView(name) {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val mutableMap = super.getParameters(parametersProvider)
        // The caller's map is changed in place and returned. On a key clash the ScreenView value
        // overwrites the hybrid one.
        hybridParameters.putAll(mutableMap)
        return hybridParameters
    }
}
