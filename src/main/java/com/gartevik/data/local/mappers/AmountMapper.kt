/*
 * Converts a money amount between the network model and the stored entity by copying the value and
 * its currency code; null gives null and the bundle is ignored.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.AmountEntity
import com.gartevik.network.model.common.Amount

class AmountMapper(mapContainer: MapContainer) : BaseMapper<Amount, AmountEntity>(mapContainer) {

    override fun toEntity(amount: Amount?, bundle: Bundle?): AmountEntity? {
        if (amount == null) {
            return null
        }
        return AmountEntity().apply {
            // The explicit this is required because the parameter is also named amount, and a
            // parameter takes priority over receiver members, so a bare amount would not refer to
            // the entity field.
            this.amount = amount.amount
            this.currencyCode = amount.currencyCode
        }
    }

    override fun toModel(entity: AmountEntity?, bundle: Bundle?): Amount? {
        if (entity == null) {
            return null
        }
        val result = Amount()
        result.amount = entity.amount
        result.currencyCode = entity.currencyCode
        return result
    }
}
