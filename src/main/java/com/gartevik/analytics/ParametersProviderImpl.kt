package com.gartevik.analytics

import com.gartevik.data.local.DatabaseHelper
import com.gartevik.network.model.common.Trip

/**
 * Default parameter provider which relatively simply fetches required items from the Database
 */
internal open class ParametersProviderImpl(private val databaseHelper: DatabaseHelper) : ParametersProvider {

    /**
     * Blocks the calling thread until the database list is read, so it must not run on the main
     * thread.
     */
    override fun trips(): List<Trip> {
        return databaseHelper.triplist.toList().blockingGet()
    }

    /**
     * Returns null when no trip has this id.
     */
    override fun tripById(tripId: String): Trip? {
        return databaseHelper.tripOverviewById(tripId)
    }
}
