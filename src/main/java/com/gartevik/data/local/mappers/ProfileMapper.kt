/*
 * Converts a user's profile between the network UserInfo model and the stored ProfileEntity. Name,
 * terms acceptance and phone fields are copied directly, and the model's userId is stored in the
 * entity's email field and read back from it. Devices are mapped one by one through the Device
 * mapper, and notification settings go to the NotificationSettings mapper, both taken from the
 * shared MapContainer.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.DeviceEntity
import com.gartevik.data.model.NotificationSettingsEntity
import com.gartevik.data.model.ProfileEntity
import com.gartevik.network.model.common.Device
import com.gartevik.network.model.common.NotificationSettings
import com.gartevik.network.model.common.UserInfo

class ProfileMapper(mapContainer: MapContainer) : BaseMapper<UserInfo, ProfileEntity>(mapContainer) {

    override fun toEntity(rootModel: UserInfo?, args: Bundle?): ProfileEntity? {

        if (rootModel == null) {
            return null
        }

        val rootEntity = ProfileEntity()
        rootEntity.firstName = rootModel.getFirstName()
        rootEntity.lastName = rootModel.getLastName()
        // The entity keeps the user id under email; toModel reverses this, so the two lines must
        // change together.
        rootEntity.email = rootModel.userId
        rootEntity.isTermsAndConditionsAccepted = rootModel.getTermsAndConditionsAccepted()
        rootEntity.mobileCountryCode = rootModel.getMobileCountryCode()
        rootEntity.mobilePhoneNumber = rootModel.getMobilePhoneNumber()
        // A null device list is skipped and null entries are dropped; mapped devices are appended
        // to the entity's existing list.
        if (rootModel.getDevices() != null) {
            val deviceEntityMapper = mapContainer()
                    .mapperFor(Device::class.java, DeviceEntity::class.java)
            for (device in rootModel.getDevices()) {
                if (device != null) {
                    rootEntity.getDevices().add(deviceEntityMapper.toEntity(device, args))
                }
            }
        }
        rootEntity.notificationSettings = mapContainer()
                .mapperFor(NotificationSettings::class.java, NotificationSettingsEntity::class.java)
                .toEntity(rootModel.getNotificationSettings(), args)

        return rootEntity
    }

    override fun toModel(rootEntity: ProfileEntity?, args: Bundle?): UserInfo? {

        if (rootEntity == null) {
            return null
        }

        val rootModel = UserInfo()
        rootModel.setFirstName(rootEntity.firstName)
        rootModel.setLastName(rootEntity.lastName)
        rootModel.userId = rootEntity.email
        rootModel.setTermsAndConditionsAccepted(rootEntity.isTermsAndConditionsAccepted)
        rootModel.setMobileCountryCode(rootEntity.mobileCountryCode)
        rootModel.setMobilePhoneNumber(rootEntity.mobilePhoneNumber)
        // The model's devices are replaced only when the entity has a list. Null entries are
        // dropped, and each mapped device is asserted non-null with !!, so the Device mapper must
        // return a value for every non-null entity.
        if (rootEntity.devices != null) {
            val deviceEntityMapper = mapContainer().mapperFor(Device::class.java, DeviceEntity::class.java)
            val deviceList = ArrayList<Device>()
            for (device in rootEntity.devices) {
                if (device != null) {
                    deviceList.add(deviceEntityMapper.toModel(device, args)!!)
                }
            }
            rootModel.setDevices(deviceList)
        }
        // Notification settings are mapped with the same args given to this method.
        rootModel.setNotificationSettings(
                mapContainer()
                        .mapperFor(NotificationSettings::class.java, NotificationSettingsEntity::class.java)
                        .toModel(rootEntity.notificationSettings, args)
        )

        return rootModel
    }
}
