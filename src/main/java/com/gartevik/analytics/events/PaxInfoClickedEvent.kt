/*
 * Records a click on passenger information. It adds the traveller count for flight, accommodation,
 * car and train segments, and the booking class code for flights. Other product kinds get only the
 * base parameters.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.IntegerParameter
import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter
import com.gartevik.network.model.common.AccommodationSegment
import com.gartevik.network.model.common.AirSegment
import com.gartevik.network.model.common.CarSegment
import com.gartevik.network.model.common.Product
import com.gartevik.network.model.common.TrainSegment

class PaxInfoClickedEvent(
    private val product: Product
) : SimpleEvent("Passenger information clicked") {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)

        if (product is AirSegment || product is AccommodationSegment || product is CarSegment || product is TrainSegment) {
            // Each of these segment types has its own travellers list, so the count is read per
            // type, and a null list counts as 0. The else branch throws if a type passes the check
            // above without a branch here.
            val travellerCount: Int = when (product) {
                is AirSegment -> product.travellers?.size ?: 0
                is AccommodationSegment -> product.travellers?.size ?: 0
                is CarSegment -> product.travellers?.size ?: 0
                is TrainSegment -> product.travellers?.size ?: 0
                else -> throw IllegalArgumentException("Someone forgot to add ${product.type} to this branch")
            }
            parameter["Number of travelers"] = IntegerParameter.create(travellerCount)

            if (product is AirSegment) {
                if (product.bookingClass?.code != null) {
                    parameter["Booking class"] = StringParameter.create(product.bookingClass?.code)
                }
            }
        }
        return parameter
    }
}
