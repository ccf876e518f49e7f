/*
 * Response model carrying targeting criteria as a string-to-string map, next to the base success
 * flag and error lists.
 */
package com.gartevik.network.model.response;

import java.util.Map;

public class TargetingCriteriaResponse extends BaseResponse {

    private Map<String, String> targetingCriteria;

    public void setTargetingCriteria(Map<String, String> targetingCriteria) {
        this.targetingCriteria = targetingCriteria;
    }

    public Map<String, String> getTargetingCriteria() {
        return targetingCriteria;
    }

}
