/*
 * Converts aircraft data between the network model and the stored entity by copying the code and
 * name in each direction. A null input gives null, the bundle is never read, and each call builds
 * a new object instead of changing its source.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.AircraftEntity
import com.gartevik.network.model.common.Aircraft

class AircraftMapper(mapContainer: MapContainer) : BaseMapper<Aircraft, AircraftEntity>(mapContainer) {

    override fun toEntity(aircraft: Aircraft?, bundle: Bundle?): AircraftEntity? {
        if (aircraft == null) {
            return null
        }
        return AircraftEntity().apply {
            code = aircraft.code
            name = aircraft.name
        }
    }

    override fun toModel(entity: AircraftEntity?, bundle: Bundle?): Aircraft? {
        if (entity == null) {
            return null
        }
        return Aircraft().apply {
            code = entity.code
            name = entity.name
        }
    }
}
