/*
 * Maps a meal's code and description between the network Meal and the stored MealEntity. On the
 * way to storage, a meal with neither value set is dropped and null is returned in its place. For
 * example, an empty code with a null description returns null, while a null code with description
 * x is kept. Reading back applies no such filter and copies both fields.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.MealEntity
import com.gartevik.network.model.common.Meal
import com.gartevik.util.StringUtils

class MealMapper(mapContainer: MapContainer) : BaseMapper<Meal?, MealEntity?>(mapContainer) {

    override fun toEntity(model: Meal?, args: Bundle?): MealEntity? {
        if (model == null) {
            return null
        }

        // discard entity if both fields are null or empty
        if (StringUtils.isNullOrEmpty(model.code) && StringUtils.isNullOrEmpty(model.description)) {
            return null
        }

        val entity = MealEntity()
        entity.code = model.code
        entity.description = model.description

        return entity
    }

    override fun toModel(entity: MealEntity?, args: Bundle?): Meal? {
        if (entity == null) {
            return null
        }

        val model = Meal()
        model.code = entity.code
        model.description = entity.description

        return model
    }
}
