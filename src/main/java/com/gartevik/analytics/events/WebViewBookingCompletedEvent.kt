/*
 * Reports the end of a booking made in a web view by adding the booking type as a string and the
 * outcome as a boolean to the map Event builds. Successful and failed bookings then share one
 * event name.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.BooleanParameter
import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter

class WebViewBookingCompletedEvent(private val bookingType: String, private val success: Boolean) : Event("Webview booking completed") {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val mutableMap = super.getParameters(parametersProvider)
        mutableMap["Booking type"] = StringParameter.create(bookingType)
        mutableMap["Success"] = BooleanParameter.create(success)
        return mutableMap
    }
}
