package com.gartevik.network.model.common;

import java.util.List;

public class Reco extends Product {

    /**
     * Group id value meaning the recommendation belongs to no group.
     */
    public final static int NO_GROUP_ID = -1;

    private RecoType recoType;

    /**
     * Defaults to 0, not NO_GROUP_ID, when never set, so ungrouped recommendations need the
     * constant set explicitly.
     */
    private int recoGroupId;

    /*
     * References of the recommendations that together make up this recommendation.
     */
    private List<String> recoRefIds;

    /*
     * Whether the recommendation is a part of a layover
     */
    private boolean inLayover;

    /*
     * Time window within which the recommendation should appear on the timeline.
     */
    private TimeWindow displayTimeWindow;

    public RecoType getRecoType() {
        return recoType;
    }

    public void setRecoType(RecoType recoType) {
        this.recoType = recoType;
    }

    public List<String> getRecoRefIds() {
        return recoRefIds;
    }

    public void setRecoRefIds(List<String> recoRefIds) {
        this.recoRefIds = recoRefIds;
    }

    public boolean isInLayover() {
        return inLayover;
    }

    public void setInLayover(boolean inLayover) {
        this.inLayover = inLayover;
    }

    public TimeWindow getDisplayTimeWindow() {
        return displayTimeWindow;
    }

    public void setDisplayTimeWindow(TimeWindow displayTimeWindow) {
        this.displayTimeWindow = displayTimeWindow;
    }

    public int getRecoGroupId() {
        return recoGroupId;
    }

    public void setRecoGroupId(int recoGroupId) {
        this.recoGroupId = recoGroupId;
    }

}
