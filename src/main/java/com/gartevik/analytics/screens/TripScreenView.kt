/*
 * Describes a trip screen by looking up the trip through the ParametersProvider. It adds route
 * codes, access mode, per-category product counts and a segment total to the inherited screen
 * parameters. When tripById returns null, only the inherited parameters come back.
 */
package com.gartevik.analytics.screens

import com.gartevik.analytics.IntegerParameter
import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.analytics.StringParameter

open class TripScreenView(screenName: String,
                     private val tripId: String) : SimpleScreenView(screenName) {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameters = super.getParameters(parametersProvider)
        parametersProvider.tripById(tripId)?.let {
            // Prefer the location code and fall back to the city code. For example, a null code
            // with cityCode "PAR" gives "PAR", and if both are null the key is left out below.
            val fromCode = if (it.fromLocation.code != null) {
                it.fromLocation.code
            } else {
                it.fromLocation.cityCode
            }
            val toCode = if (it.toLocation.code != null) {
                it.toLocation.code
            } else {
                it.toLocation.cityCode
            }
            // An absent code leaves its key out of the map instead of storing a placeholder value.
            if (fromCode != null) {
                parameters["From code"] = StringParameter.create(fromCode)
            }
            if (toCode != null) {
                parameters["To code"] = StringParameter.create(toCode)
            }
            // Mode is the string form of accessRight.
            parameters["Mode"] = StringParameter.create(it.accessRight.toString())
            val productsStats = it.productStats
            // Each of the seventeen categories becomes its own integer parameter named by its map
            // key, and each is sent even when its count is zero.
            val categories = mapOf<String, Int>(
                "Number of air" to productsStats.numberOfAir,
                "Number of activity" to productsStats.numberOfActivity,
                "Number of car" to productsStats.numberOfCar,
                "Number of cruise" to productsStats.numberOfCruise,
                "Number of excursion" to productsStats.numberOfExcursion,
                "Number of hotel" to productsStats.numberOfHotel,
                "Number of insurance" to productsStats.numberOfInsurance,
                "Number of meeting" to productsStats.numberOfMeeting,
                "Number of move misc" to productsStats.numberOfMoveMisc,
                "Number of parking" to productsStats.numberOfParking,
                "Number of service misc" to productsStats.numberOfServiceMisc,
                "Number of show and event" to productsStats.numberOfShowAndEvent,
                "Number of sleep misc" to productsStats.numberOfSleepMisc,
                "Number of transfer" to productsStats.numberOfTransfer,
                "Number of urban" to productsStats.numberOfUrban,
                "Number of visa" to productsStats.numberOfVisa,
                "Number of train" to productsStats.numberOfTrain)
            categories.forEach { category ->
                parameters[category.key] = IntegerParameter.create(category.value)
            }
            // The segment total sums fourteen categories and leaves out insurance, service misc
            // and visa. For example, 1 air, 2 hotel and 1 insurance give 3.
            val segmentsCount = productsStats.numberOfAir +
                    productsStats.numberOfActivity +
                    productsStats.numberOfCar +
                    productsStats.numberOfCruise +
                    productsStats.numberOfExcursion +
                    productsStats.numberOfHotel +
                    productsStats.numberOfMeeting +
                    productsStats.numberOfMoveMisc +
                    productsStats.numberOfParking +
                    productsStats.numberOfShowAndEvent +
                    productsStats.numberOfSleepMisc +
                    productsStats.numberOfTrain +
                    productsStats.numberOfTransfer +
                    productsStats.numberOfUrban
            parameters["Number of segments"] = IntegerParameter.create(segmentsCount)
        }
        return parameters
    }
}
