/*
 * Copies a travel agency's address, contact, logo, name and opening-hour fields one to one between
 * the network TravelAgency and the local TravelAgencyEntity, in both directions, with no nested
 * mappers.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle
import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.TravelAgencyEntity
import com.gartevik.network.model.common.TravelAgency

class TravelAgencyMapper(mapContainer: MapContainer) :
    BaseMapper<TravelAgency, TravelAgencyEntity>(mapContainer) {

    /**
     * Null input gives null output. The data Bundle is not read in either direction.
     */
    override fun toEntity(input: TravelAgency?, data: Bundle?): TravelAgencyEntity? {
        if (input == null) {
            return null
        }
        val output = TravelAgencyEntity()
        output.addressLine1 = input.addressLine1
        output.addressLine2 = input.addressLine2
        output.cityName = input.cityName
        output.countryName = input.countryName
        output.email = input.email
        output.logoUrl = input.logoUrl
        output.name = input.name
        output.openingHours1 = input.openingHours1
        output.openingHours2 = input.openingHours2
        output.phone = input.phone
        output.website = input.website
        return output
    }

    /**
     * Mirrors toEntity field for field, so all eleven fields come back unchanged after a round
     * trip as long as both classes keep them.
     */
    override fun toModel(input: TravelAgencyEntity?, data: Bundle?): TravelAgency? {
        if (input == null) {
            return null
        }
        val output = TravelAgency()
        output.addressLine1 = input.addressLine1
        output.addressLine2 = input.addressLine2
        output.cityName = input.cityName
        output.countryName = input.countryName
        output.email = input.email
        output.logoUrl = input.logoUrl
        output.name = input.name
        output.openingHours1 = input.openingHours1
        output.openingHours2 = input.openingHours2
        output.phone = input.phone
        output.website = input.website
        return output
    }

}
