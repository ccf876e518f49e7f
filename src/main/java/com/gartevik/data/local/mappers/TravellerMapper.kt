/*
 * Maps a general traveller in both directions between the network Traveller and the local
 * TravellerEntity, copying the six contact and name fields as they are. Unlike the train traveller
 * mapping, it carries no seat, coach or ticket data.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle
import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.TravellerEntity
import com.gartevik.network.model.common.Traveller

class TravellerMapper(mapContainer: MapContainer) :
    BaseMapper<Traveller, TravellerEntity>(mapContainer) {

    /**
     * Null input gives null, and the data Bundle is not read.
     */
    override fun toEntity(traveller: Traveller?, data: Bundle?): TravellerEntity? {
        if (traveller == null) {
            return null
        }
        val output = TravellerEntity()
        output.email = traveller.email
        output.firstName = traveller.firstName
        output.lastName = traveller.lastName
        output.middleName = traveller.middleName
        output.phone = traveller.phone
        output.titleCode = traveller.titleCode
        return output
    }

    /**
     * Each call returns a new Traveller, so reassigning its fields never alters the entity passed
     * in.
     */
    override fun toModel(traveller: TravellerEntity?, data: Bundle?): Traveller? {
        if (traveller == null) {
            return null
        }
        val output = Traveller()
        output.email = traveller.email
        output.firstName = traveller.firstName
        output.lastName = traveller.lastName
        output.middleName = traveller.middleName
        output.phone = traveller.phone
        output.titleCode = traveller.titleCode
        return output
    }

}
