/*
 * Converts an air traveller between its network model and its stored entity, in both directions.
 * Personal details and the seat are copied directly. The frequent flyer record, meal, baggage
 * allowance and ticket go to the mappers that MapContainer returns for each class pair, with the
 * same Bundle passed down. Null input returns null, and baggage lists follow the same pattern as
 * in AirSegmentMapper: toEntity appends to the entity's list, while toModel builds a new list.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle
import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.AirTravellerEntity
import com.gartevik.data.model.BaggageEntity
import com.gartevik.data.model.FrequentFlyerEntity
import com.gartevik.data.model.MealEntity
import com.gartevik.data.model.TicketEntity
import com.gartevik.network.model.common.AirTraveller
import com.gartevik.network.model.common.Baggage
import com.gartevik.network.model.common.FrequentFlyer
import com.gartevik.network.model.common.Meal
import com.gartevik.network.model.common.Ticket

/**
 * Keeps no state of its own and fetches every child mapper from the container on each call.
 */
class AirTravellerMapper(mapContainer: MapContainer) : BaseMapper<AirTraveller, AirTravellerEntity>(mapContainer) {
    override fun toEntity(model: AirTraveller?, bundle: Bundle?): AirTravellerEntity? {
        if (model == null) {
            return null
        }
        val entity = AirTravellerEntity()
        entity.email = model.email
        entity.firstName = model.firstName
        entity.lastName = model.lastName
        entity.middleName = model.middleName
        entity.phone = model.phone
        entity.titleCode = model.titleCode
        // Nested single objects are always passed to their mapper, even when null, so the
        // FrequentFlyer, Meal and Ticket mappers must handle null input.
        run {
            val mapper =
                mapContainer().mapperFor(FrequentFlyer::class.java, FrequentFlyerEntity::class.java)
            entity.frequentFlyer = mapper.toEntity(model.frequentFlyer, bundle)
        }
        entity.seat = model.seat
        run {
            val mapper = mapContainer().mapperFor(Meal::class.java, MealEntity::class.java)
            entity.meal = mapper.toEntity(model.meal, bundle)
        }
        // Null baggage entries are skipped. The rest are added to the entity's existing
        // baggageAllowance list, which must already exist on a new AirTravellerEntity.
        if (model.baggageAllowance != null) {
            val baggageMapper =
                mapContainer().mapperFor(Baggage::class.java, BaggageEntity::class.java)
            for (element in model.baggageAllowance) {
                if (element != null) {
                    entity.baggageAllowance.add(baggageMapper.toEntity(element, bundle))
                }
            }
        }
        run {
            val mapper = mapContainer().mapperFor(Ticket::class.java, TicketEntity::class.java)
            entity.ticket = mapper.toEntity(model.ticket, bundle)
        }
        return entity
    }

    override fun toModel(entity: AirTravellerEntity?, bundle: Bundle?): AirTraveller? {
        if (entity == null) {
            return null
        }
        val model = AirTraveller()
        model.email = entity.email
        model.firstName = entity.firstName
        model.lastName = entity.lastName
        model.middleName = entity.middleName
        model.phone = entity.phone
        model.titleCode = entity.titleCode
        run {
            val mapper =
                mapContainer().mapperFor(FrequentFlyer::class.java, FrequentFlyerEntity::class.java)
            model.frequentFlyer = mapper.toModel(entity.frequentFlyer, bundle)
        }
        model.seat = entity.seat
        run {
            val mapper = mapContainer().mapperFor(Meal::class.java, MealEntity::class.java)
            model.meal = mapper.toModel(entity.meal, bundle)
        }
        // The new list holds only the non-null entries. The !! below requires the baggage mapper
        // to return non-null for a non-null entity, or the conversion throws.
        if (entity.baggageAllowance != null) {
            val baggages = mutableListOf<Baggage>()
            val mapper =
                mapContainer().mapperFor(Baggage::class.java, BaggageEntity::class.java)
            for (element in entity.baggageAllowance) {
                if (element != null) {
                    baggages.add(mapper.toModel(element, bundle)!!)
                }
            }
            model.baggageAllowance = baggages
        }
        // The ticket is converted last. The order of these blocks has no effect, since each one
        // writes a separate field.
        run {
            val mapper = mapContainer().mapperFor(Ticket::class.java, TicketEntity::class.java)
            model.ticket = mapper.toModel(entity.ticket, bundle)
        }
        return model
    }
}
