package com.gartevik.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of everything sent to analytics. Subclasses add their own parameters on top of the map
 * returned here, so every call gives a new mutable map.
 */
public abstract class Hit {

    /**
     * The base hit has no parameters and does not read the provider.
     */
    public Map<String, Parameter<?>> getParameters(ParametersProvider parametersProvider) {
        return new HashMap<>();
    }
}
