/*
 * Listens for profile updates and copies the push-channel state of the flight alert type into the
 * "About trip notifications" user property. When the notification settings or the alert type are
 * null, nothing is sent for that update.
 */
package com.gartevik.analytics

import com.gartevik.data.local.UserSession
import com.gartevik.network.model.common.UserInfo

/**
 * Profile watcher listen to user profile notification change and update calculated attributes
 */
internal class ProfileWatcher(
    private val analyticsService: AnalyticsService

) : UserSession.OnProfileUpdatedListener {

    override fun onProfileUpdated(newProfile: UserInfo) {
        newProfile.notificationSettings?.flightAlertType?.let {
            analyticsService.setUserProperty(
                "About trip notifications",
                BooleanParameter.create(it.isPushChannelEnabled())
            )
        }
    }
}
