package com.gartevik.calendar;

import com.gartevik.network.model.common.DateTime;

/**
 * One calendar event built from a segment by CalendarEntryGenerator. An entry with missing data
 * (no end date) is not valid; an entry marked to be ignored (layovers) is skipped by its users.
 */
public class CalendarEntry {

    private String title;
    private String location;
    private String description;
    private DateTime startDate;
    private DateTime endDate;
    private boolean allDayEvent;
    /**
     * When this is set, isValid is false whatever the dates are.
     */
    private boolean missingData;
    /**
     * Set for layovers. Such an entry can still be valid, so users check this flag separately.
     */
    private boolean mustBeIgnored;

    public CalendarEntry() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public boolean isAllDayEvent() {
        return allDayEvent;
    }

    public void setAllDayEvent(boolean allDayEvent) {
        this.allDayEvent = allDayEvent;
    }

    public void setMissingData(boolean missingData) {
        this.missingData = missingData;
    }

    public void setMustBeIgnored(boolean mustBeIgnored) {
        this.mustBeIgnored = mustBeIgnored;
    }

    public boolean mustBeIgnored() {
        return mustBeIgnored;
    }

    /**
     * Valid entries have all their data and both dates, which the calendar provider needs for
     * DTSTART and DTEND.
     */
    public boolean isValid() {
        // If either date is null the entry is invalid, even when missingData is false.
        return !missingData && startDate != null && endDate != null;
    }
}
