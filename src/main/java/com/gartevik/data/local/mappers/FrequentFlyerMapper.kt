/*
 * Copies a frequent-flyer number and program between the network FrequentFlyer and the stored
 * FrequentFlyerEntity, in each direction. Each call creates a new target object and leaves the
 * args bundle unused. Null input returns null, which lets an owning mapper pass an absent record
 * through unchanged.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.FrequentFlyerEntity
import com.gartevik.network.model.common.FrequentFlyer

class FrequentFlyerMapper(mapContainer: MapContainer) :
    BaseMapper<FrequentFlyer?, FrequentFlyerEntity?>(mapContainer) {

    override fun toEntity(model: FrequentFlyer?, args: Bundle?): FrequentFlyerEntity? {
        if (model == null) {
            return null
        }

        val entity = FrequentFlyerEntity()
        entity.number = model.number
        entity.program = model.program

        return entity
    }

    override fun toModel(entity: FrequentFlyerEntity?, args: Bundle?): FrequentFlyer? {
        if (entity == null) {
            return null
        }

        val model = FrequentFlyer()
        model.number = entity.number
        model.program = entity.program

        return model
    }
}
