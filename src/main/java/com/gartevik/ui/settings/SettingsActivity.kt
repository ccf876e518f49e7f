/*
 * Runs the settings screen. On creation it wires click handlers for notification settings, consent
 * preferences, temperature units, a hidden developer entry and a calendar-sync switch, and each
 * reads or writes UserPreferences or reports to AnalyticsService. The lateinit services are filled
 * by injection in resolveDependencies, and reading them before that throws. The temperature unit
 * is stored as "C" or "F", and both onStart and the unit dialog refresh the preview label through
 * updateTemperatureUnitPreview. Turning calendar sync off opens a dialog that can remove synced
 * device calendar events and then clears the stored event records.
 */
package com.gartevik.ui.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.gartevik.GarteVikApp
import com.gartevik.R
import com.gartevik.analytics.AnalyticsService
import com.gartevik.analytics.events.CalendarSyncDisabledEvent
import com.gartevik.analytics.events.SimpleEvent
import com.gartevik.analytics.screens.Screen
import com.gartevik.calendar.AndroidCalendars
import com.gartevik.common.AndroidPermissions
import com.gartevik.data.local.DatabaseHelper
import com.gartevik.data.local.UserPreferences
import com.gartevik.debug.DeveloperScreen
import com.gartevik.ui.base.UserSessionActivity
import com.gartevik.ui.settings.notification.NotificationSettingsActivity
import com.gartevik.usecases.OneTrustConsentManager
import com.gartevik.util.WeatherUtils
import com.google.android.material.snackbar.Snackbar

@Screen(name = "Settings")
class SettingsActivity : UserSessionActivity() {

  lateinit var analyticsService: AnalyticsService
  lateinit var databaseHelper: DatabaseHelper
  lateinit var userPreferences: UserPreferences
  lateinit var oneTrustConsentManager: OneTrustConsentManager
  private lateinit var currentTemperatureUnitView: TextView
  /**
   * Counts taps on the build label. It lives only in this instance, so a recreated activity starts
   * again from zero.
   */
  private var buildLabelClickedTimes = 0
  override fun resolveDependencies() {
    val app = GarteVikApp.get(this)
    app.userComponent.inject(this)
  }

  override fun layoutId(): Int {
    return R.layout.activity_settings
  }

  override fun onCreateInSession(savedInstanceState: Bundle?) {
    super.onCreateInSession(savedInstanceState)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // updateTemperatureUnitPreview writes to this view, so it must be assigned before any preview
    // update.
    currentTemperatureUnitView = findViewById(R.id.settings_temperatureUnits_currentValue)
    findViewById<View>(R.id.settings_notifications).setOnClickListener { NotificationSettingsActivity.start(this) }
    findViewById<View>(R.id.settings_consent_manager).setOnClickListener {
      // When the preference center can't be shown, a general error dialog appears instead. The
      // click is tracked in both cases.
      if (oneTrustConsentManager.getCanShowPreferenceCenter()) {
        oneTrustConsentManager.showPreferenceCenter(this)
      } else {
        displayDialogMessage(R.string.error_general)
      }
      analyticsService.trackEvent(SimpleEvent("Consent manager clicked"))
    }
    findViewById<View>(R.id.settings_temperatureUnits_wrapper).setOnClickListener { showTemperatureUnitsDialog() }
    val buildLabel = findViewById<TextView>(R.id.build_label)
    // Five taps on the build label open the developer screen
    buildLabel.setOnClickListener {
      buildLabelClickedTimes += 1
      if (buildLabelClickedTimes == 5) {
        buildLabelClickedTimes = 0
        DeveloperScreen.openRunningConfiguration(this)
      }
    }
    buildLabel.text =
        getString(R.string.settings_label_buildInformation, "5.48.3", 3603.toString())
    val calendarSyncSwitch: Switch = findViewById(R.id.settings_calendar_sync_switch)
    // The stored state is applied before the listener is attached, so this initial assignment
    // neither saves the preference again nor opens the delete dialog.
    calendarSyncSwitch.isChecked = userPreferences.isCalendarSyncEnabled
    calendarSyncSwitch.setOnCheckedChangeListener { _, isChecked ->
      userPreferences.setCalendarSyncStatus(isChecked)
      if (isChecked) {
        analyticsService.trackEvent(SimpleEvent("Calendar sync enabled"))
      } else {
        showDeleteKeepEventsDialog()
      }
    }
  }

  private fun showDeleteKeepEventsDialog() {
    val dialogBuilder = AlertDialog.Builder(this)
    dialogBuilder.apply {
      setMessage(R.string.settings_calendar_sync_delete_events_message)
      // No only records CalendarSyncDisabledEvent with true, while Yes records it with false.
      setNegativeButton(R.string.no) { _, _ -> analyticsService.trackEvent(CalendarSyncDisabledEvent(true)) }
      setPositiveButton(R.string.yes) { _, _ ->
        analyticsService.trackEvent(CalendarSyncDisabledEvent(false))
        // Without calendar permission no device events are removed and a snackbar reports it. The
        // stored records are still cleared below, so those calendar entries are no longer listed
        // in the database.
        if (AndroidPermissions.canReadAndWriteCalendar(this@SettingsActivity)) {
          val events = databaseHelper.events()
              .map { it.eventId }
          events.forEach { eventId -> AndroidCalendars().deleteEvent(this@SettingsActivity, eventId) }
        } else {
          Snackbar.make(findViewById(android.R.id.content), R.string.settings_calendar_sync_delete_events_error, Snackbar.LENGTH_SHORT).show()
        }
        databaseHelper.deleteEvents()
      }
    }
    with(dialogBuilder.create()) {
      // The positive button is tinted in the show listener because getButton only returns it once
      // the dialog is shown.
      setOnShowListener { getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED) }
      show()
    }
  }

  override fun onStart() {
    super.onStart()
    val temperatureUnit = userPreferences.temperatureUnit
    updateTemperatureUnitPreview(temperatureUnit)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
    }
    // Up navigation finishes the screen and still passes the item to the superclass.
    return super.onOptionsItemSelected(item)
  }

  private fun showTemperatureUnitsDialog() {
    val items = arrayOf(getString(R.string.settings_temperature_celsius), getString(R.string.settings_temperature_fahrenheit))
    // Any stored value other than "C" preselects Fahrenheit, row 1.
    val checkedItem = if ("C" == userPreferences.temperatureUnit) 0 else 1
    val builder = AlertDialog.Builder(this)
    builder.apply {
      setTitle(R.string.settings_label_temperature_units)
      setSingleChoiceItems(items, checkedItem, null)
      setNegativeButton(getString(R.string.cancel), null)
      setPositiveButton(getString(android.R.string.ok)) { dialogInterface, _ ->
        val alert = dialogInterface as AlertDialog
        // The choice is read only when OK is pressed, since no per-row listener is set. The dialog
        // opens with row 0 or 1 checked, so position 0 maps to "C" and any other position maps to
        // "F".
        val selectedPosition = alert.listView.checkedItemPosition
        val selected = if (selectedPosition == 0) "C" else "F"
        userPreferences.saveTemperatureUnit(selected)
        updateTemperatureUnitPreview(selected)
      }
      setCancelable(true)
    }
    builder.create().show()
  }

  private fun updateTemperatureUnitPreview(@WeatherUtils.TemperatureUnit value: String) {
    // This uses the same fallback, so any value other than "C" is shown as Fahrenheit.
    val temperatureUnitText = getString(if ("C" == value) R.string.settings_temperature_celsius else R.string.settings_temperature_fahrenheit)
    currentTemperatureUnitView.text = temperatureUnitText
  }

  private fun displayDialogMessage(textId: Int) {
    val builder = AlertDialog.Builder(this)
    builder.setMessage(textId)
    builder.setPositiveButton(android.R.string.ok, null)
    builder.show()
  }

  companion object {
    /**
     * Opens this screen from the given context with a plain explicit intent.
     */
    fun start(context: Context) {
      context.startActivity(Intent(context, SettingsActivity::class.java))
    }
  }
}
