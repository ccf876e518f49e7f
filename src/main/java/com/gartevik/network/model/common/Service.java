/*
 * Abstract product holding the reference ids of its segments; only concrete subclasses can be
 * instantiated.
 */
package com.gartevik.network.model.common;

import java.util.List;

public abstract class Service extends Product {

    private List<String> segmentRefIds;

    public List<String> getSegmentRefIds() {
        return segmentRefIds;
    }

    public void setSegmentRefIds(List<String> segmentRefIds) {
        this.segmentRefIds = segmentRefIds;
    }

}
