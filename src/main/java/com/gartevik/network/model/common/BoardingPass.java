/*
 * Holds one boarding pass: the reference id of its air segment, the traveller's name, the seat and
 * a path to the pass file, each with a plain getter and setter.
 */
package com.gartevik.network.model.common;

public class BoardingPass {
    private String airSegmentRefId;
    private String travellerName;
    private String seat;
    private String pathToFile;

    /**
     * Leaves every field null; callers then fill them through the setters.
     */
    public BoardingPass() {
    }

    /**
     * Sets all four fields in one call; no value is checked.
     */
    public BoardingPass(String airSegmentRefId, String travellerName, String seat, String pathToFile) {
        this.airSegmentRefId = airSegmentRefId;
        this.travellerName = travellerName;
        this.seat = seat;
        this.pathToFile = pathToFile;
    }

    public String getAirSegmentRefId() {
        return airSegmentRefId;
    }

    public void setAirSegmentRefId(String airSegmentRefId) {
        this.airSegmentRefId = airSegmentRefId;
    }

    public String getTravellerName() {
        return travellerName;
    }

    public void setTravellerName(String travellerName) {
        this.travellerName = travellerName;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getPathToFile() {
        return pathToFile;
    }

    public void setPathToFile(String pathToFile) {
        this.pathToFile = pathToFile;
    }
}
