/*
 * Maps a flight between network and storage form. The airline code and flight number are copied
 * directly, while the nested aircraft is handed to whichever mapper the container registers for
 * the Aircraft and AircraftEntity pair. The same args bundle is passed down, so any options it
 * carries reach the aircraft mapper too.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.AircraftEntity
import com.gartevik.data.model.FlightEntity
import com.gartevik.network.model.common.Aircraft
import com.gartevik.network.model.common.Flight

class FlightMapper(mapContainer: MapContainer) :
    BaseMapper<Flight?, FlightEntity?>(mapContainer) {

    override fun toEntity(model: Flight?, args: Bundle?): FlightEntity? {
        if (model == null) {
            return null
        }

        val entity = FlightEntity()
        entity.airlineCode = model.airlineCode
        entity.flightNumber = model.flightNumber
        // The aircraft mapper is looked up from the container on every call rather than being kept
        // in a field.
        entity.aircraft = mapContainer().mapperFor(Aircraft::class.java, AircraftEntity::class.java)
            .toEntity(model.aircraft, args)

        return entity
    }

    override fun toModel(entity: FlightEntity?, args: Bundle?): Flight? {
        if (entity == null) {
            return null
        }

        val model = Flight()
        model.airlineCode = entity.airlineCode
        model.flightNumber = entity.flightNumber
        model.aircraft =
            mapContainer().mapperFor(Aircraft::class.java, AircraftEntity::class.java)
                .toModel(entity.aircraft, args)

        return model
    }
}
