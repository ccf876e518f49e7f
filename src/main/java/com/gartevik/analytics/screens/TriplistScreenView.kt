/*
 * Summarises the trip list screen by counting the trips that trips() returns. It gives a total,
 * then splits the trips into past and future-or-ongoing, with merged and shared counts for each
 * half. If trips() is null, only the inherited parameters are returned.
 */
package com.gartevik.analytics.screens

import com.gartevik.analytics.IntegerParameter
import com.gartevik.analytics.Parameter
import com.gartevik.analytics.ParametersProvider
import com.gartevik.util.TripExtensions

class TriplistScreenView : ScreenView("Triplist") {

    override fun getParameters(parametersProvider: ParametersProvider): MutableMap<String, Parameter<*>> {
        val parameters = super.getParameters(parametersProvider)
        parametersProvider.trips()?.let { trips ->
            parameters["Total trips count"] = IntegerParameter.create(trips.count())
            // The split result shadows the raw list, so the total above is taken from the unsplit
            // trips.
            val trips = TripExtensions.splitToFutureAndPast(trips)
            parameters["Past trips count"] = IntegerParameter.create(trips.past.count())
            parameters["Future trips count"] = IntegerParameter.create(trips.futureOrOngoing.count())
            // A trip counts as merged when associatedRecords is non-empty, and as shared (below)
            // when isReadOnly is true.
            parameters["Merged future trips count"] = IntegerParameter.create(trips.futureOrOngoing.count { it.associatedRecords.isNotEmpty() })
            parameters["Merged past trips count"] = IntegerParameter.create(trips.past.count { it.associatedRecords.isNotEmpty() })
            parameters["Shared future trips count"] = IntegerParameter.create(trips.futureOrOngoing.count { it.isReadOnly })
            parameters["Shared past trips count"] = IntegerParameter.create(trips.past.count { it.isReadOnly })
        }
        return parameters
    }
}
