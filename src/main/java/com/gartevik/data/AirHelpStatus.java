/*
 * Pairs an eligibility flag with per-segment compensation entries, keeping the list as passed;
 * NOT_AVAILABLE is a shared ineligible value whose list is SegmentCompensation.NOT_AVAILABLE.
 */
package com.gartevik.data;

import com.gartevik.network.model.common.SegmentCompensation;

import java.util.List;

public class AirHelpStatus {

    public static final AirHelpStatus NOT_AVAILABLE = new AirHelpStatus(false, SegmentCompensation.NOT_AVAILABLE);

    private final boolean isEligible;

    private final List<SegmentCompensation> compensations;

    public AirHelpStatus(boolean isEligible, List<SegmentCompensation> compensations) {
        this.isEligible = isEligible;
        this.compensations = compensations;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public List<SegmentCompensation> getCompensations() {
        return compensations;
    }
}
