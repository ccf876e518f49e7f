/*
 * Copies a device's system and token between the network Device and the stored DeviceEntity, in
 * both directions. Each call builds a new target object and leaves the args bundle unused. Null
 * input returns null rather than an empty object, so callers must handle a missing device.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.DeviceEntity
import com.gartevik.network.model.common.Device

class DeviceMapper(mapContainer: MapContainer) :
    BaseMapper<Device?, DeviceEntity?>(mapContainer) {

    override fun toEntity(model: Device?, args: Bundle?): DeviceEntity? {
        if (model == null) {
            return null
        }

        val entity = DeviceEntity()
        entity.system = model.system
        entity.token = model.token

        return entity
    }

    override fun toModel(entity: DeviceEntity?, args: Bundle?): Device? {
        if (entity == null) {
            return null
        }

        val device = Device()
        device.token = entity.token
        device.system = entity.system

        return device
    }
}
