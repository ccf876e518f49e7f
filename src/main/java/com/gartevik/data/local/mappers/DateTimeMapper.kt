/*
 * Converts between the network DateTime and the stored DateTimeEntity by copying three fields each
 * way: the time flag, the UTC timestamp in milliseconds and the offset in minutes. Null in gives
 * null out in both directions, so owning mappers such as LayoverSegmentMapper can pass an absent
 * date straight through.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.DateTimeEntity
import com.gartevik.network.model.common.DateTime

class DateTimeMapper(mapContainer: MapContainer) :
    BaseMapper<DateTime?, DateTimeEntity?>(mapContainer) {

    override fun toEntity(model: DateTime?, args: Bundle?): DateTimeEntity? {
        if (model == null) {
            return null
        }

        // A fresh entity is built on every call, and the args bundle is never read.
        val entity = DateTimeEntity()
        entity.isHasTime = model.isHasTime
        entity.offsetMinutes = model.offsetMinutes
        entity.utcTimestampMillis = model.utcTimestampMillis

        return entity
    }

    override fun toModel(entity: DateTimeEntity?, args: Bundle?): DateTime? {
        if (entity == null) {
            return null
        }

        val dateTime = DateTime()
        dateTime.isHasTime = entity.isHasTime
        dateTime.utcTimestampMillis = entity.utcTimestampMillis
        dateTime.offsetMinutes = entity.offsetMinutes

        return dateTime
    }
}
