/*
 * Fans every analytics call out to a list of child services, so callers work with a single object.
 * Each override forwards its arguments unchanged to the children, in the order they were added.
 * Only events, screen views and non-null user properties are logged first. Children are attached
 * and detached at runtime with add and remove.
 */
package com.gartevik.analytics

import com.gartevik.analytics.events.Event
import com.gartevik.analytics.screens.ScreenView
import com.gartevik.network.model.common.UserInfo
import timber.log.Timber

/**
 * Aggregate Analytics service which enables passing of Events through the whole delegate chain of other analytics services.
 */
internal class AggregateAnalyticsService(parametersProvider: ParametersProvider) : AnalyticsServiceBase(parametersProvider) {
    /**
     * A plain list: adding the same service twice makes it receive every call twice, and remove
     * drops only the first match. With an empty list every call does nothing apart from logging.
     */
    private val services = ArrayList<AnalyticsServiceBase>()

    public override fun onTrackEvent(event: Event, parameters: Map<String, Parameter<*>>) {
        // -1 marks an event without a time, so only the name is logged.
        if (event.timeInSeconds != -1) {
            Timber.d("Submitted event = ${event.name} with time = ${event.timeInSeconds} seconds")
        } else {
            Timber.d("Submitted event = ${event.name}")
        }
        for (service in services) {
            service.onTrackEvent(event, parameters)
        }
    }

    public override fun onTrackScreen(screen: ScreenView, parameters: Map<String, Parameter<*>>) {
        Timber.d("Submitted screen view = ${screen.name}")
        for (service in services) {
            service.onTrackScreen(screen, parameters)
        }
    }

    public override fun onTrackError(throwable: Throwable, originalThreadName: String) {
        for (service in services) {
            service.onTrackError(throwable, originalThreadName)
        }
    }

    override fun onTrackServerError(errorCodes: List<String>, errorMessages: List<String>) {
        for (service in services) {
            service.onTrackServerError(errorCodes, errorMessages)
        }
    }

    public override fun onTrackError(errorMessage: String) {
        for (service in services) {
            service.onTrackError(errorMessage)
        }
    }

    public override fun onSetUserProperty(userProperty: String, parameter: Parameter<*>?) {
        // A null parameter is still forwarded so that children can handle clearing the property.
        // It is only left out of the log.
        if (parameter != null) {
            Timber.d("Setting user property: name = $userProperty, value = ${parameter.value}")
        }
        for (service in services) {
            service.onSetUserProperty(userProperty, parameter)
        }
    }

    override fun migrateCustomerId(userInfo: UserInfo) {
        for (service in services) {
            service.migrateCustomerId(userInfo)
        }
    }

    fun add(analyticsService: AnalyticsServiceBase) {
        services.add(analyticsService)
    }

    fun remove(analyticsService: AnalyticsServiceBase) {
        services.remove(analyticsService)
    }
}
