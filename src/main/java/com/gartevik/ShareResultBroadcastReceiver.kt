/*
 * Handles the broadcast that follows a choice in a share chooser. It reads the trip id and the
 * chosen component from the intent, looks up that package's application label and reports a
 * TripSharedEvent through the analytics service of the app component. Missing data or an
 * unresolvable package only produces a log line.
 */
package com.gartevik

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.gartevik.analytics.events.TripSharedEvent
import timber.log.Timber

class ShareResultBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val tripId = intent.getStringExtra("tripId")
        val componentName = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        if (tripId != null && componentName != null) {

            val packageManager = context.packageManager
            try {
                // getApplicationInfo throws NameNotFoundException when the package cannot be
                // resolved, and then no event is tracked.
                val applicationInfo = packageManager.getApplicationInfo(componentName.packageName, 0)
                val applicationLabel = packageManager.getApplicationLabel(applicationInfo).toString()
                GarteVikApp
                    .get(context)
                    .appComponent
                    .analyticsService()
                    .trackEvent(TripSharedEvent(tripId, applicationLabel))
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e, "Package used to share trip not found")
            }

        } else {
            Timber.w("Missing tripId/componentName in share result broadcast")
        }
    }
}
