/*
 * Builds the parameters for a click on a product's details: the product type every time, location
 * codes when the product is a segment, and carrier, baggage and meal data when it is a flight
 * segment. Accommodation and stay segments get one location; other segments get a start and an
 * end. Each location string comes from buildLocationAttribute, which puts a dash in place of a
 * missing country or city code.
 */
package com.gartevik.analytics.events

import com.gartevik.analytics.BooleanParameter
import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter
import com.gartevik.network.model.common.AccommodationSegment
import com.gartevik.network.model.common.AirSegment
import com.gartevik.network.model.common.Product
import com.gartevik.network.model.common.Segment
import com.gartevik.network.model.common.StaySegment
import com.gartevik.util.SegmentExtensions

class MoreDetailsClickEvent(
    private val product: Product
) : SimpleEvent("More details clicked") {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameter = super.getParameters(parametersProvider)
        parameter["Product type"] = StringParameter.create(product.type.toString())

        if (product is Segment) {
            // Subtype-agnostic helpers give one location source across all segment subtypes; either
            // location may be null.
            val startLocation = SegmentExtensions.subtypeAgnosticStartLocation(product)
            val endLocation = SegmentExtensions.subtypeAgnosticEndLocation(product)

            // Accommodation and stay segments report only their start location, as "Location
            // code"; every other segment reports start and end as "From code" and "To code".
            if (product is AccommodationSegment || product is StaySegment) {
                // A key is added only when at least one of its two codes exists, so a value never
                // reads "- -".
                if (startLocation?.countryCode != null || startLocation?.cityCode != null) {
                    parameter["Location code"] = StringParameter.create(
                        buildLocationAttribute(
                            startLocation?.countryCode,
                            startLocation?.cityCode
                        )
                    )
                }
            } else {
                if (startLocation?.countryCode != null || startLocation?.cityCode != null) {
                    parameter["From code"] = StringParameter.create(
                        buildLocationAttribute(
                            startLocation?.countryCode,
                            startLocation?.cityCode
                        )
                    )
                }
                if (endLocation?.countryCode != null || endLocation?.cityCode != null) {
                    parameter["To code"] = StringParameter.create(
                        buildLocationAttribute(
                            endLocation?.countryCode,
                            endLocation?.cityCode
                        )
                    )
                }
            }
        }

        if (product is AirSegment) {
            if (product.marketingCarrier?.code != null) {
                parameter["Marketing carrier"] = StringParameter.create(product.marketingCarrier.code)
            }
            if (product.operatingCarrier?.code != null) {
                parameter["Operating carrier"] = StringParameter.create(product.operatingCarrier.code)
            }
            // Sent as flags: true only when the value is non-null and not empty.
            parameter["Baggage allowance"] =
                BooleanParameter.create(product.baggageAllowance != null && !product.baggageAllowance.isEmpty())
            parameter["Meals"] = BooleanParameter.create(product.meals != null && !product.meals.isEmpty())
        }

        return parameter
    }

    /**
     * Joins the codes with a space and uses "-" for either one that is null, so country "FR" with
     * no city gives "FR -".
     */
    private fun buildLocationAttribute(countryCode: String?, cityCode: String?): String {
        return "${countryCode ?: "-"} ${cityCode ?: "-"}"
    }
}
