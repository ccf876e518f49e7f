/*
 * Converts a TaxiAvailability offer into a RecoAvailabilityEntity for local storage, and converts
 * it back. Both directions copy the plain offer fields one to one. Dates, locations and the price
 * go to the mappers the shared MapContainer returns for each class pair, with the args Bundle
 * passed through. The vehicle is stored in a generic shape: its code and description become the
 * code and value of a CodeValueEntity, and toModel reverses that pairing.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.AmountEntity
import com.gartevik.data.model.CodeValueEntity
import com.gartevik.data.model.DateTimeEntity
import com.gartevik.data.model.LocationEntity
import com.gartevik.data.model.RecoAvailabilityEntity
import com.gartevik.network.model.common.Amount
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.Location
import com.gartevik.network.model.common.TaxiAvailability
import com.gartevik.network.model.common.Vehicle

class TaxiAvailabilityMapper(mapContainer: MapContainer) :
    BaseMapper<TaxiAvailability, RecoAvailabilityEntity>(mapContainer) {

    override fun toEntity(model: TaxiAvailability?, args: Bundle?): RecoAvailabilityEntity? {
        model ?: return null

        return RecoAvailabilityEntity().apply {
            // The date and location mappers are each looked up once and reused for the start and
            // end values.
            val dateTimeMapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
            startDateTime = dateTimeMapper.toEntity(model.startDateTime, args)
            endDateTime = dateTimeMapper.toEntity(model.endDateTime, args)
            val locationMapper = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
            startLocation = locationMapper.toEntity(model.startLocation, args)
            endLocation = locationMapper.toEntity(model.endLocation, args)
            availabilityType = model.availabilityType
            nip = model.nip
            shoppingId = model.shoppingId
            baggageQuantity =  model.baggageQuantity
            termsAndConditions = model.termsAndConditions
            cancellationRules = model.cancellationRules
            seatCapacity = model.seatCapacity
            recoId = model.recoId
            price = mapContainer().mapperFor(Amount::class.java, AmountEntity::class.java).toEntity(model.price, args)
            // When the model has no vehicle, the entity's vehicle is left as the new entity
            // created it.
            if (model.vehicle != null) {
                vehicle = CodeValueEntity().apply {
                    // The model's description is stored as the entity's value, and toModel maps
                    // value back to description.
                    code = model.vehicle!!.code
                    value = model.vehicle!!.description
                }
            }
            timestamp = model.timestamp
        }
    }

    /**
     * Returns null only for a null entity; any other entity yields a new TaxiAvailability.
     */
    override fun toModel(entity: RecoAvailabilityEntity?, args: Bundle?): TaxiAvailability? {
        entity ?: return null

        return TaxiAvailability().apply {
            val dateTimeMapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
            startDateTime = dateTimeMapper.toModel(entity.startDateTime, args)
            endDateTime = dateTimeMapper.toModel(entity.endDateTime, args)
            val locationMapper = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
            startLocation = locationMapper.toModel(entity.startLocation, args)
            endLocation = locationMapper.toModel(entity.endLocation, args)
            availabilityType = entity.availabilityType
            nip = entity.nip
            shoppingId = entity.shoppingId
            baggageQuantity = entity.baggageQuantity
            termsAndConditions = entity.termsAndConditions
            cancellationRules = entity.cancellationRules
            seatCapacity = entity.seatCapacity
            recoId = entity.recoId
            price = mapContainer().mapperFor(Amount::class.java, AmountEntity::class.java).toModel(entity.price, args)
            // This mirrors toEntity: value comes back as description, and a missing vehicle leaves
            // the model's vehicle at its default.
            if (entity.vehicle != null) {
                vehicle = Vehicle().apply {
                    code = entity.vehicle!!.code
                    description = entity.vehicle!!.value
                }
            }
            timestamp = entity.timestamp
        }
    }
}
