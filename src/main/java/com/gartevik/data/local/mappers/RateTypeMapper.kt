/*
 * Copies a rate type's code and description between the network model and its stored entity.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.RateTypeEntity
import com.gartevik.network.model.common.RateType

class RateTypeMapper(mapContainer: MapContainer) : BaseMapper<RateType, RateTypeEntity>(mapContainer) {

    /**
     * Returns null for null input; otherwise both fields are copied as they are, with args unused.
     */
    override fun toEntity(rootModel: RateType?, args: Bundle?): RateTypeEntity? {
        if (rootModel == null) {
            return null
        }

        val rootEntity = RateTypeEntity()
        rootEntity.description = rootModel.description
        rootEntity.code = rootModel.code

        return rootEntity
    }

    /**
     * Same rule in reverse: null gives null, and code and description are copied straight back.
     */
    override fun toModel(rootEntity: RateTypeEntity?, args: Bundle?): RateType? {
        if (rootEntity == null) {
            return null
        }

        val rootModel = RateType()
        rootModel.code = rootEntity.code
        rootModel.description = rootEntity.description

        return rootModel
    }
}
