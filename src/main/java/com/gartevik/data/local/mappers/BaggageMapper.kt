/*
 * Converts a baggage allowance between the network model and the stored entity by copying its
 * quantity and unit code in each direction; a null input gives null.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.BaggageEntity
import com.gartevik.network.model.common.Baggage

class BaggageMapper(mapContainer: MapContainer) : BaseMapper<Baggage, BaggageEntity>(mapContainer) {

    override fun toEntity(baggage: Baggage?, bundle: Bundle?): BaggageEntity? {
        if (baggage == null) {
            return null
        }
        return BaggageEntity().apply {
            quantity = baggage.quantity
            unitCode = baggage.unitCode
        }
    }

    /**
     * Copies exactly the fields that toEntity writes, so a model sent to an entity and back keeps
     * both values.
     */
    override fun toModel(entity: BaggageEntity?, bundle: Bundle?): Baggage? {
        if (entity == null) {
            return null
        }
        return Baggage().apply {
            quantity = entity.quantity
            unitCode = entity.unitCode
        }
    }
}
