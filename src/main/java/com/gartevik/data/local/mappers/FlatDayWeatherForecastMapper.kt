/*
 * Translates a flattened one-day weather forecast between the network FlatDayWeatherForecast and
 * its stored entity. Both directions copy the same nine fields one for one: the reference id, the
 * UTC date in milliseconds with its minute offset, the maximum and minimum temperature each as a
 * value plus a unit, the icon and the description. No nested mapper or container lookup is
 * involved, and null input yields null.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.FlatDayWeatherForecastEntity
import com.gartevik.network.model.common.FlatDayWeatherForecast

class FlatDayWeatherForecastMapper(mapContainer: MapContainer) :
    BaseMapper<FlatDayWeatherForecast?, FlatDayWeatherForecastEntity?>(mapContainer) {

    override fun toEntity(
        model: FlatDayWeatherForecast?,
        args: Bundle?
    ): FlatDayWeatherForecastEntity? {
        if (model == null) {
            return null
        }

        val entity = FlatDayWeatherForecastEntity()
        entity.refId = model.refId
        entity.dateTimeMillisUtc = model.dateTimeMillisUtc
        entity.offsetMinutes = model.offsetMinutes
        entity.maxTempValue = model.maxTempValue
        entity.maxTempUnit = model.maxTempUnit
        entity.minTempUnit = model.minTempUnit
        entity.minTempValue = model.minTempValue
        entity.icon = model.icon
        entity.description = model.description

        return entity
    }

    override fun toModel(
        entity: FlatDayWeatherForecastEntity?,
        args: Bundle?
    ): FlatDayWeatherForecast? {
        if (entity == null) {
            return null
        }

        // Mirrors toEntity field by field, so a field added to one direction must also be added to
        // the other, or it will be lost on the way through storage.
        val model = FlatDayWeatherForecast()
        model.refId = entity.refId
        model.dateTimeMillisUtc = entity.dateTimeMillisUtc
        model.offsetMinutes = entity.offsetMinutes
        model.maxTempValue = entity.maxTempValue
        model.maxTempUnit = entity.maxTempUnit
        model.minTempUnit = entity.minTempUnit
        model.minTempValue = entity.minTempValue
        model.icon = entity.icon
        model.description = entity.description

        return model
    }
}
