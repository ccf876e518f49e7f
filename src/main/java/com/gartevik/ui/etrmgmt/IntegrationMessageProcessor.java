/*
 * Parses JSON messages from a hybrid web page and passes each one to one of two optional
 * listeners. process reads the "type" field and, for some types, lets Gson map the whole object to
 * an event class. It then calls a private send method that forwards to the WebIntegrationListener.
 * The "analytics" type instead goes through handleAnalyticsMessage to the
 * WebIntegrationAnalyticsListener. Both listeners are mutable fields set by setters, and a message
 * that arrives while its listener is null is dropped.
 */
package com.gartevik.ui.etrmgmt;

import com.gartevik.analytics.Parameter;
import com.gartevik.analytics.StringParameter;
import com.gartevik.analytics.events.HybridEvent;
import com.gartevik.analytics.screens.HybridScreenView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class IntegrationMessageProcessor {

    /**
     * Supplied by the caller, so its configuration decides how message objects map onto the event
     * classes.
     */
    private final Gson gson;
    private WebIntegrationListener messageListener;
    private WebIntegrationAnalyticsListener analyticsListener;

    public IntegrationMessageProcessor(Gson gson) {
        this.gson = gson;
    }

    /**
     * The message must be a JSON object: invalid JSON makes the parser throw, and a non-object
     * such as "[]" makes getAsJsonObject throw, both out of this method.
     */
    public void process(String message) {
        JsonObject element = JsonParser.parseString(message).getAsJsonObject();
        // A message without a type cannot be routed, so it is logged at debug level and ignored.
        if (!element.has("type")) {
            Timber.d("Cannot handle web integration message without type defined, message = %s", message);
            return;
        }
        String type = element.get("type").getAsString();
        switch (type) {
            case "navigationEvent":
                // Gson receives the whole object, including the "type" key; Gson skips JSON keys
                // that have no matching field in the target class.
                NavigationEvent navigationEvent = gson.fromJson(element, NavigationEvent.class);
                sendNavigationEvent(navigationEvent);
                break;
            case "navBarButtonChangeEvent":
                NavButtonChangeEvent navButtonChangeEvent = gson.fromJson(element, NavButtonChangeEvent.class);
                sendNavModeChangedEvent(navButtonChangeEvent);
                break;
            case "spinnerDisplayedEvent":
                // Spinner messages carry no payload; the type alone decides whether the visibility
                // flag is true or false.
                sendSpinnerVisibilityChangedEvent(true);
                break;
            case "spinnerRemovedEvent":
                sendSpinnerVisibilityChangedEvent(false);
                break;
            case "modalDisplayedEvent":
                ModalDisplayedEvent modalDisplayedEvent = gson.fromJson(element, ModalDisplayedEvent.class);
                sendModalDisplayedEvent(modalDisplayedEvent);
                break;
            case "modalRemovedEvent":
                sendModalRemovedEvent();
                break;
            case "openMapsEvent":
                OpenMapsEvent openMapsEvent = gson.fromJson(element, OpenMapsEvent.class);
                sendOpenMapsEvent(openMapsEvent);
                break;
            case "flowSuccessEvent":
                FlowSuccessEvent flowSuccessEvent = gson.fromJson(element, FlowSuccessEvent.class);
                sendFlowSuccessEvent(flowSuccessEvent);
                break;
            case "errorEvent":
                // errorMessage must be present, because no try wraps this case: if the key is
                // absent, get returns null and the call throws out of process.
                sendErrorEvent(element.get("errorMessage").getAsString());
                break;
            case "analytics":
                // Unlike the other cases, a malformed analytics payload is caught and logged here,
                // so it never propagates to the caller.
                try {
                    handleAnalyticsMessage(element.getAsJsonObject("payload"));
                } catch (Exception e) {
                    Timber.e(e, "Error while processing analytics event from hybrid");
                }
                break;
            default:
                Timber.w("Cannot parse web integration message of unknown type = %s", type);
        }
    }

    /**
     * Routes on the payload's "event" key, and each branch assumes its own keys are present. A
     * missing key or a wrong shape throws, and the try in process catches it.
     */
    private void handleAnalyticsMessage(JsonObject payload) {
        String action = payload.get("event").getAsString();
        switch (action) {
            case "screenView": {
                String screenName = payload.get("name").getAsString();
                JsonArray parametersArray = payload.getAsJsonArray("parameters");
                sendAnalyticsScreenViewEvent(new HybridScreenView(screenName, convertParametersToMap(parametersArray)));
                break;
            }
            case "exception": {
                // Expects a nested object; for example, {"value":{"message":"x"}} reaches
                // onError("x").
                JsonElement value = payload.get("value").getAsJsonObject().get("message");
                sendAnalyticsErrorEvent(value.getAsString());
                break;
            }
            case "property": {
                JsonElement properties = payload.get("properties");
                // Properties are forwarded only when they form an array, so an object or a string
                // is skipped without a log entry. If the key is absent, properties is null and
                // this call throws into the catch in process.
                if (properties.isJsonArray()) {
                    sendAnalyticsSetPropertiesEvent(convertParametersToMap(payload.getAsJsonArray("properties")));
                }
                break;
            }
            case "behavior": {
                String name = payload.get("name").getAsString();
                JsonArray parametersArray = payload.getAsJsonArray("parameters");
                sendAnalyticsEvent(new HybridEvent(name, convertParametersToMap(parametersArray)));
                break;
            }
            default: {
                Timber.w("Cannot parse unknown hybrid analytics type: %s", action);
            }
        }
    }

    /**
     * Each send method null-checks its listener first, so events that arrive before a listener is
     * set are lost rather than queued.
     */
    private void sendNavModeChangedEvent(NavButtonChangeEvent event) {
        if (messageListener != null) {
            messageListener.onNavigationButtonChanged(event);
        }
    }

    private void sendModalRemovedEvent() {
        if (messageListener != null) {
            messageListener.onModalRemoved();
        }
    }

    private void sendOpenMapsEvent(OpenMapsEvent event) {
        if (messageListener != null) {
            messageListener.onOpenMaps(event);
        }
    }

    private void sendFlowSuccessEvent(FlowSuccessEvent event) {
        if (messageListener != null) {
            messageListener.onFlowSuccess(event);
        }
    }

    private void sendErrorEvent(String msg) {
        if (messageListener != null) {
            messageListener.onError(msg);
        }
    }

    private void sendNavigationEvent(NavigationEvent event) {
        if (messageListener != null) {
            messageListener.onNavigation(event);
        }
    }

    private void sendModalDisplayedEvent(ModalDisplayedEvent event) {
        if (messageListener != null) {
            messageListener.onModalDisplayed(event);
        }
    }

    private void sendSpinnerVisibilityChangedEvent(boolean isVisible) {
        if (messageListener != null) {
            messageListener.onSpinnerVisibilityChanged(isVisible);
        }
    }

    private void sendAnalyticsSetPropertiesEvent(Map<String, Parameter<?>> properties) {
        if (analyticsListener != null) {
            analyticsListener.onSetProperties(properties);
        }
    }

    private void sendAnalyticsScreenViewEvent(HybridScreenView screenView) {
        if (analyticsListener != null) {
            analyticsListener.onScreenView(screenView);
        }
    }

    private void sendAnalyticsErrorEvent(String errorMessage) {
        if (analyticsListener != null) {
            analyticsListener.onError(errorMessage);
        }
    }

    private void sendAnalyticsEvent(HybridEvent event) {
        if (analyticsListener != null) {
            analyticsListener.onBehaviorEvent(event);
        }
    }

    /**
     * Each element must be an object with name and value. Every value becomes a StringParameter
     * created with the flag true, and a repeated name keeps its last value. For
     * [{"name":"a","value":"1"},{"name":"b","value":{}}] the result is {a:"1"}, because the object
     * value of b throws UnsupportedOperationException, which is logged, and that element is
     * skipped. Other failures, such as a missing name or an element that is not an object, are not
     * caught here and abort the whole conversion.
     */
    private Map<String, Parameter<?>> convertParametersToMap(JsonArray parameters) {
        Map<String, Parameter<?>> properties = new HashMap<>();
        for (JsonElement parameter : parameters) {
            JsonObject parameterObject = parameter.getAsJsonObject();
            try {
                properties.put(
                        parameterObject.get("name").getAsString(),
                        StringParameter.create(parameterObject.get("value").getAsString(), true)
                );
            } catch (UnsupportedOperationException e) {
                Timber.e(e, "Failed to convert hybrid parameter");
            }
        }
        return properties;
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of non-analytics events.
     */
    public void setMessageListener(WebIntegrationListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of analytics events.
     */
    public void setAnalyticsListener(WebIntegrationAnalyticsListener analyticsListener) {
        this.analyticsListener = analyticsListener;
    }
}
