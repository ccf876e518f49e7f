/*
 * Converts a cabin between the network model and the stored entity by copying its code and name.
 * Each direction builds a new object, returns null for null input and ignores the bundle.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.CabinEntity
import com.gartevik.network.model.common.Cabin

class CabinMapper(mapContainer: MapContainer) : BaseMapper<Cabin, CabinEntity>(mapContainer) {

    override fun toEntity(cabin: Cabin?, bundle: Bundle?): CabinEntity? {
        if (cabin == null) {
            return null
        }
        return CabinEntity().apply {
            code = cabin.code
            name = cabin.name
        }
    }

    /**
     * Reverses toEntity over the same two fields.
     */
    override fun toModel(entity: CabinEntity?, bundle: Bundle?): Cabin? {
        if (entity == null) {
            return null
        }
        return Cabin().apply {
            code = entity.code
            name = entity.name
        }
    }
}
