/*
 * Converts an exchange rate between the network model, which holds the rate as a BigDecimal, and
 * the stored entity, which holds it as text. The timestamp and currency codes are copied directly,
 * and null input returns null.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.ExchangeRateEntity
import com.gartevik.network.model.common.ExchangeRate

import java.math.BigDecimal

class CurrencyRateMapper(mapContainer: MapContainer) : BaseMapper<ExchangeRate, ExchangeRateEntity>(mapContainer) {

    override fun toEntity(rate: ExchangeRate?, bundle: Bundle?): ExchangeRateEntity? {
        if (rate == null) {
            return null
        }
        return ExchangeRateEntity().apply {
            timestamp = rate.timestamp
            sourceCurrencyCode = rate.sourceCurrencyCode
            targetCurrencyCode = rate.targetCurrencyCode
            // The this qualifier is needed because the parameter is also named rate. toPlainString
            // avoids exponent notation and keeps the scale, so 1.2300 is stored as "1.2300" and
            // 1E-7 as "0.0000001".
            this.rate = rate.rate.toPlainString()
        }
    }

    override fun toModel(entity: ExchangeRateEntity?, bundle: Bundle?): ExchangeRate? {
        if (entity == null) {
            return null
        }
        return ExchangeRate().apply {
            timestamp = entity.timestamp
            // Parsing restores the same value and scale. Text that is not a decimal number makes
            // the BigDecimal constructor throw NumberFormatException.
            this.rate = BigDecimal(entity.rate)
            sourceCurrencyCode = entity.sourceCurrencyCode
            targetCurrencyCode = entity.targetCurrencyCode
        }
    }
}
