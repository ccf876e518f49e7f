/*
 * Converts airline data between the network model and the stored entity. The name and code are
 * copied directly. The logo map becomes image references and back again through helpers inherited
 * from the base mapper. A null input returns null.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.AirlineEntity
import com.gartevik.network.model.common.Airline

class AirlineMapper(mapContainer: MapContainer) : BaseMapper<Airline, AirlineEntity>(mapContainer) {

    override fun toEntity(airline: Airline?, bundle: Bundle?): AirlineEntity? {
        if (airline == null) {
            return null
        }
        return AirlineEntity().apply {
            name = airline.name
            code = airline.code
            // Logos are appended to the new entity's own list only when the model has a map; a
            // null map leaves that list untouched.
            airline.logos?.run {
                logos.addAll(fromMapToImageRef(this))
            }
        }
    }

    override fun toModel(entity: AirlineEntity?, bundle: Bundle?): Airline? {
        if (entity == null) {
            return null
        }
        return Airline().apply {
            name = entity.name
            code = entity.code
            logos = fromImageRefToMap(entity.logos)
        }
    }
}
