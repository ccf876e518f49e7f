/*
 * Converts check-in details between the network model and the stored entity by copying the
 * duration in hours and the mobile and web URLs. A null input gives null, and the bundle is
 * unused.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.CheckinEntity
import com.gartevik.network.model.common.Checkin

class CheckinMapper(mapContainer: MapContainer) : BaseMapper<Checkin, CheckinEntity>(mapContainer) {

    override fun toEntity(checkin: Checkin?, bundle: Bundle?): CheckinEntity? {
        if (checkin == null) {
            return null
        }
        return CheckinEntity().apply {
            durationHrs = checkin.durationHrs
            mobileUrl = checkin.mobileUrl
            webUrl = checkin.webUrl
        }
    }

    /**
     * Sets fields on a local instance instead of using apply, but copies the same three fields
     * that toEntity writes, so a round trip keeps them.
     */
    override fun toModel(entity: CheckinEntity?, bundle: Bundle?): Checkin? {
        if (entity == null) {
            return null
        }
        val checkinModel = Checkin()
        checkinModel.durationHrs = entity.durationHrs
        checkinModel.mobileUrl = entity.mobileUrl
        checkinModel.webUrl = entity.webUrl
        return checkinModel
    }
}
