/*
 * Maps an activity between the network Activity and the stored MlaActivityEntity. The title, short
 * description, image URL, thumbnail URL and url are copied directly. On the way into storage the
 * price is split into a currency code and an amount string, and on the way out it is rebuilt into
 * a new Price object.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.MlaActivityEntity
import com.gartevik.network.model.common.mla.Activity
import com.gartevik.network.model.common.mla.Price

import java.math.BigDecimal

class MlaActivityMapper(mapContainer: MapContainer) :
    BaseMapper<Activity?, MlaActivityEntity?>(mapContainer) {

    override fun toEntity(model: Activity?, args: Bundle?): MlaActivityEntity? {
        if (model == null) {
            return null
        }

        val entity = MlaActivityEntity()
        entity.currencyCode = model.price.currencyCode
        entity.imageUrl = model.imageUrl
        // toPlainString keeps the amount out of exponent notation, so 1E+3 is stored as 1000. The
        // string 12.50 reads back through the BigDecimal constructor in toModel as 12.50.
        entity.price = model.price.amount.toPlainString()
        entity.shortDescription = model.shortDescription
        entity.title = model.title
        entity.thumbnailUrl = model.thumbnailUrl
        entity.url = model.url

        return entity
    }

    override fun toModel(entity: MlaActivityEntity?, args: Bundle?): Activity? {
        if (entity == null) {
            return null
        }

        val model = Activity()

        val price = Price()
        // A stored price that is not a decimal number makes this constructor throw
        // NumberFormatException.
        price.amount = BigDecimal(entity.price)
        price.currencyCode = entity.currencyCode
        model.price = price

        model.imageUrl = entity.imageUrl
        model.shortDescription = entity.shortDescription
        model.title = entity.title
        model.thumbnailUrl = entity.thumbnailUrl
        model.url = entity.url

        return model
    }
}
