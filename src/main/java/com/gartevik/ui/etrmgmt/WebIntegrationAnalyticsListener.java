package com.gartevik.ui.etrmgmt;

import com.gartevik.analytics.Parameter;
import com.gartevik.analytics.events.HybridEvent;
import com.gartevik.analytics.screens.HybridScreenView;

import java.util.Map;

/**
 * Implement all methods if you want to process inner analytics messages
 */
public abstract class WebIntegrationAnalyticsListener {

    void onScreenView(HybridScreenView hybridScreenView) {
    }

    void onError(String message) {
    }

    void onSetProperties(Map<String, Parameter<?>> properties) {
    }

    void onBehaviorEvent(HybridEvent hybridEvent) {
    }
}
