/*
 * Maps notification settings between model and entity by converting each of three alert types
 * (flight alerts, trip added, check-in reminders) through the NotificationAlertType mapper
 * obtained from the shared MapContainer. Each direction fetches that mapper once and reuses it for
 * all three fields.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.NotificationAlertTypeEntity
import com.gartevik.data.model.NotificationSettingsEntity
import com.gartevik.network.model.common.NotificationAlertType
import com.gartevik.network.model.common.NotificationSettings

class NotificationSettingsMapper(mapContainer: MapContainer) : BaseMapper<NotificationSettings, NotificationSettingsEntity>(mapContainer) {

    override fun toEntity(
            rootModel: NotificationSettings?,
            args: Bundle?
    ): NotificationSettingsEntity? {

        // Returns null for null input; otherwise every alert type field is set from whatever the
        // nested mapper returns.
        if (rootModel == null) {
            return null
        }

        val rootEntity = NotificationSettingsEntity()
        val notificationAlertTypeEntityMapper = mapContainer()
                .mapperFor(NotificationAlertType::class.java, NotificationAlertTypeEntity::class.java)

        // The alert type mapper is called with a null Bundle rather than args, so any options
        // given to this mapper are not passed down.
        rootEntity.setFlightAlertType(notificationAlertTypeEntityMapper.toEntity(rootModel.getFlightAlertType(), null))
        rootEntity.setTripAddedType(notificationAlertTypeEntityMapper.toEntity(rootModel.getTripAddedType(), null))
        rootEntity.setCheckinReminderType(notificationAlertTypeEntityMapper.toEntity(rootModel.getCheckinReminderType(), null))

        return rootEntity
    }

    override fun toModel(
            rootEntity: NotificationSettingsEntity?,
            args: Bundle?
    ): NotificationSettings? {
        if (rootEntity == null) {
            return null
        }

        // A fresh model is always built here, even if every alert type maps to null.
        val rootModel = NotificationSettings()
        val notificationAlertTypeEntityMapper = mapContainer()
                .mapperFor(NotificationAlertType::class.java, NotificationAlertTypeEntity::class.java)

        // Same null Bundle as toEntity; each field is read back into its own setter, so flight,
        // trip added and check-in settings keep their places.
        rootModel.setFlightAlertType(notificationAlertTypeEntityMapper.toModel(rootEntity.getFlightAlertType(), null))
        rootModel.setTripAddedType(notificationAlertTypeEntityMapper.toModel(rootEntity.getTripAddedType(), null))
        rootModel.setCheckinReminderType(notificationAlertTypeEntityMapper.toModel(rootEntity.getCheckinReminderType(), null))

        return rootModel
    }
}
