/*
 * Response model that adds a list of segment compensations to the base success flag and error
 * lists.
 */
package com.gartevik.network.model.response;

import com.gartevik.network.model.common.SegmentCompensation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompensationResponse extends BaseResponse {

    /**
     * Gson reads the JSON key segmentCompensations into this differently named field.
     */
    @SerializedName("segmentCompensations")
    private List<SegmentCompensation> compensations;

    public List<SegmentCompensation> getCompensations() {
        return compensations;
    }

    public void setCompensations(List<SegmentCompensation> compensations) {
        this.compensations = compensations;
    }
}
