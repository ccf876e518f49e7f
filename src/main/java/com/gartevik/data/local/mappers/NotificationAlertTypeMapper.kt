/*
 * Copies the three per-channel flags (email, push, SMS) of a notification alert type between the
 * network model and its stored entity.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.NotificationAlertTypeEntity
import com.gartevik.network.model.common.NotificationAlertType

class NotificationAlertTypeMapper(mapContainer: MapContainer) : BaseMapper<NotificationAlertType, NotificationAlertTypeEntity>(mapContainer) {

    override fun toEntity(
            rootModel: NotificationAlertType?,
            args: Bundle?
    ): NotificationAlertTypeEntity? {

        // Null input gives null output, so a missing alert type stays missing after a round trip.
        if (rootModel == null) {
            return null
        }

        val rootEntity = NotificationAlertTypeEntity()
        rootEntity.setIsEmailChannelEnabled(rootModel.isEmailChannelEnabled())
        rootEntity.setIsPushChannelEnabled(rootModel.isPushChannelEnabled())
        rootEntity.setIsSmsChannelEnabled(rootModel.isSmsChannelEnabled())

        return rootEntity
    }

    override fun toModel(
            rootEntity: NotificationAlertTypeEntity?,
            args: Bundle?
    ): NotificationAlertType? {

        // Null in, null out, mirroring toEntity.
        if (rootEntity == null) {
            return null
        }

        val rootModel = NotificationAlertType()
        // Each entity flag is read back into the model setter for the same channel, so email, push
        // and SMS never trade places.
        rootModel.setIsEmailChannelEnabled(rootEntity.isIsEmailChannelEnabled())
        rootModel.setIsPushChannelEnabled(rootEntity.isIsPushChannelEnabled())
        rootModel.setIsSmsChannelEnabled(rootEntity.isIsSmsChannelEnabled())

        return rootModel
    }
}
