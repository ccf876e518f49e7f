/*
 * Passes analytics from the web integration to AnalyticsService. User properties are set one by
 * one, and screen views and errors are forwarded as received. Behavior events are forwarded only
 * when their name is in a fixed allow-list.
 */
package com.gartevik.ui.etrmgmt;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.analytics.Parameter;
import com.gartevik.analytics.events.HybridEvent;
import com.gartevik.analytics.screens.HybridScreenView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ForwardAnalyticsListener extends WebIntegrationAnalyticsListener {

    /**
     * Exact, case-sensitive names of the three forwarded events; any other event name is dropped.
     */
    private static final Set<String> ALLOWED_EVENTS = new HashSet<>(Arrays.asList("Etr Management delete segment completed",
            "Etr Management edit segment completed", "Etr Management new segment completed"));
    private final AnalyticsService analyticsService;

    public ForwardAnalyticsListener(AnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    @Override
    void onSetProperties(Map<String, Parameter<?>> userParams) {
        // Each map entry becomes its own setUserProperty call, and an empty map sets nothing.
        for (Map.Entry<String, Parameter<?>> entry : userParams.entrySet()) {
            analyticsService.setUserProperty(entry.getKey(), entry.getValue());
        }
    }

    @Override
    void onScreenView(HybridScreenView screenView) {
        analyticsService.trackScreen(screenView);
    }

    @Override
    void onBehaviorEvent(HybridEvent hybridEvent) {
        if (ALLOWED_EVENTS.contains(hybridEvent.getName())) {
            analyticsService.trackEvent(hybridEvent);
        }
    }

    @Override
    void onError(String errorMessage) {
        analyticsService.trackError(errorMessage);
    }
}
