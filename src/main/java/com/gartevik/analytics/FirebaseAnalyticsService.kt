/*
 * Adapts the app's analytics calls to Firebase Analytics. Events and screen views are logged with
 * their parameters turned into a Bundle of strings, and a fixed set of user properties maps to
 * Firebase user properties or to the user id. Names pass through the sanitize extensions, which
 * cut them to Firebase length limits, turn spaces and dashes into underscores and lowercase them.
 * Values are snake-cased unless their parameter is listed as keep-as-is. Error tracking and
 * customer id migration are left empty.
 */
package com.gartevik.analytics

import android.content.Context
import android.os.Bundle
import com.gartevik.analytics.events.Event
import com.gartevik.analytics.screens.ScreenView
import com.gartevik.network.model.common.Trip
import com.gartevik.network.model.common.UserInfo
import com.gartevik.util.StringUtils
import com.gartevik.util.hashValueWithSha3
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Firebase analytics service impl
 */
internal class FirebaseAnalyticsService(appContext: Context, parametersProvider: ParametersProvider) : AnalyticsServiceBase(parametersProvider) {

    companion object {
        /**
         * These limits are applied with take before any other change, so a 45-character event name
         * keeps its first 40 characters.
         */
        const val FIREBASE_EVENT_NAME_MAX_LENGTH = 40
        const val FIREBASE_PARAMETER_VALUE_MAX_LENGTH = 100
        const val FIREBASE_USER_PROPERTY_NAME_MAX_LENGTH = 24

        // used to convert camel case values to snake case
        private val ACRONYM_PATTERN = Regex("([A-Z]+)([A-Z][a-z]|[0-9])")
        /**
         * Applied after ACRONYM_PATTERN. "HTTPServer" first becomes "HTTP_Server", and here
         * "businessClass" becomes "business_Class"; snakeCased then lowercases both.
         */
        private val NORMAL_PATTERN = Regex("([a-z0-9])([A-Z])")

        /**
         * Matched against the original parameter name. Values of these parameters are neither
         * truncated nor snake-cased.
         */
        private val KEEP_AS_IS_PARAMETER_NAMES: Set<String> = setOf(
                "From code",
                "To code",
                "Location code",
                "Marketing carrier",
                "Operating carrier"
        )

        /**
         * Keep the [Map] of events that should be renamed before sending to FireBase.
         * key - old event name
         * value - new event name
         */
        private val EVENT_RENAMES: Map<String, String> = mapOf(
                "Etr Management delete segment completed" to "ETR delete segment",
                "Etr Management edit segment completed" to "ETR edit segment",
                "Etr Management new segment completed" to "ETR add segment"
        )
    }

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(appContext)

    override fun onTrackEvent(event: Event, parameters: Map<String, Parameter<*>>) {
        // The rename looks up the raw event name, and sanitizing follows: "Etr Management new
        // segment completed" becomes "ETR add segment" and then "etr_add_segment".
        firebaseAnalytics.logEvent(
                renameEventIfNeeded(event).sanitizeEventName(),
                parameters.toAttributes()
        )
    }

    /**
     * Will rename the passed event if needed
     */
    private fun renameEventIfNeeded(event: Event) = EVENT_RENAMES.getOrDefault(event.name, event.name)

    override fun onTrackScreen(screen: ScreenView, parameters: Map<String, Parameter<*>>) {
        val bundleParams = parameters.toAttributes()
        // This is written after the converted parameters, so it replaces any parameter whose
        // sanitized name equals FirebaseAnalytics.Param.SCREEN_NAME. The screen name is lowercased
        // with spaces turned to underscores but is not truncated, so "Trip Details" gives
        // "trip_details".
        bundleParams.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.name.lowercase(Locale.US).replace(' ', '_'))
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleParams)
    }

    override fun onTrackError(throwable: Throwable, originalThreadName: String) {
        // Not supported
    }

    override fun onTrackServerError(errorCodes: List<String>, errorMessages: List<String>) {
        // Not supported
    }

    override fun onTrackError(errorMessage: String) {
        // Not supported
    }

    override fun onSetUserProperty(name: String, parameter: Parameter<*>?) {
        // "About trip notifications" is exactly 24 characters and becomes
        // "about_trip_notifications".
        val propertyName = name.sanitizeUserPropertyName()
        val value = parameter?.value?.toString()
        Timber.d("Updating user profile: $propertyName=$value")
        // Matches on the unsanitized name. Any name not listed here is dropped without a call to
        // Firebase.
        when (name) {
            "Has push" -> {
                firebaseAnalytics.setUserProperty(propertyName, value!!.lowercase(Locale.US))
            }

            "Next trip destination" -> {
                firebaseAnalytics.setUserProperty(propertyName, parameter?.value?.toString())
            }

            "Next trip date", "Last trip date" -> {
                firebaseAnalytics.setUserProperty(
                    propertyName,
                    parameter?.value?.let {
                        // Sent as whole seconds since the epoch, so 1234567 ms gives "1234". A
                        // null value sets the property to null.
                        val date = parameter.value as Date
                        (date.time / 1000).toString()
                    }
                )
            }

            "Email" -> {
                // The user id is hashValueWithSha3 of StringUtils.getEmailPrefix joined to
                // hashValueWithSha3 of getEmailSuffix of the same value. No user property is set
                // for this name.
                firebaseAnalytics.setUserId(hashValueWithSha3(StringUtils.getEmailPrefix(value!!)) + hashValueWithSha3(StringUtils.getEmailSuffix(value)))
            }

            "First name" -> {
                firebaseAnalytics.setUserProperty(propertyName, value)
            }

            "TAXI_RECO_PUSH_ELIGIBILITY" -> {
                // Unlike the activity branch below, a null parameter leaves taxi_trip_date
                // untouched instead of clearing it.
                if (parameter != null) {
                    handleTaxiRecoPushAttribute(getFirstValidTripOrNull(parameter))
                }
            }

            "ACTIVITY_RECO_PUSH_ELIGIBILITY" -> {
                // A null parameter or a null value clears activity_trip_date.
                handleActivityRecoPushAttribute(parameter?.value as Trip?)
            }

            "About trip notifications" -> {
                firebaseAnalytics.setUserProperty(propertyName, value!!.lowercase(Locale.US))
            }
        }
    }

    /**
     * Returns the first element of a list value that is a Trip and skips all other elements. A
     * value that is not a List throws ClassCastException, which is caught, so the result is null.
     */
    fun getFirstValidTripOrNull(value: Parameter<*>): Trip? {
        val trips = mutableListOf<Trip>()
        try {
            val rawValue = value.value
            for (trip in rawValue as List<*>) {
                if (trip is Trip) {
                    trips.add(trip)
                }
            }
        } catch (e: ClassCastException) {
            // Nothing to do, no trips to send
        }
        return trips.toList().firstOrNull()
    }

    override fun migrateCustomerId(userInfo: UserInfo) {
        // Not needed
    }

    private fun Map<String, Parameter<*>>.toAttributes(): Bundle {
        val bundle = Bundle()
        // Each value goes through toString. If two names sanitize to the same key, the Bundle
        // keeps the value put last.
        forEach { (name, value) ->
            bundle.putString(name.sanitizeEventParameterName(), value.value.toString().sanitizeParameterValue(name))
        }
        return bundle
    }

    private fun String.sanitizeEventName(): String = take(FIREBASE_EVENT_NAME_MAX_LENGTH).replace(' ', '_').replace('-', '_').lowercase(Locale.US)

    /*
     * Technically event parameter and property are the same.
     */
    private fun String.sanitizeEventParameterName(): String = sanitizeEventName()

    private fun String.sanitizeUserPropertyName(): String = take(FIREBASE_USER_PROPERTY_NAME_MAX_LENGTH).replace(' ', '_').replace('-', '_').lowercase(Locale.US)

    private fun String.sanitizeParameterValue(parameterName: String): String =
        if (KEEP_AS_IS_PARAMETER_NAMES.contains(parameterName)) this else snakeCased(take(FIREBASE_PARAMETER_VALUE_MAX_LENGTH))

    private fun snakeCased(value: String): String =
        value
            .trim()
            .replace(' ', '_')
            .replace(ACRONYM_PATTERN, "$1_$2")
            .replace(NORMAL_PATTERN, "$1_$2").lowercase(Locale.US)

    /**
     * Sends Activity Trip Recommendation push eligibility profile attribute to Firebase
     */
    private fun handleActivityRecoPushAttribute(trip: Trip?) {
        if (trip == null) {
            firebaseAnalytics.setUserProperty("activity_trip_date", null)
        } else {
            // Gives the trip start in whole seconds, the same unit as the date properties above.
            firebaseAnalytics.setUserProperty("activity_trip_date", (trip.startDate.utcTimestampMillis / 1000).toString())
        }
    }

    /**
     * Sends Taxi Trip Recommendation push eligibility profile attribute to Firebase
     */
    private fun handleTaxiRecoPushAttribute(trip: Trip?) {
        if (trip == null) {
            firebaseAnalytics.setUserProperty("taxi_trip_date", null)
        } else {
            firebaseAnalytics.setUserProperty("taxi_trip_date", (trip.startDate.utcTimestampMillis / 1000).toString())
        }
    }
}
