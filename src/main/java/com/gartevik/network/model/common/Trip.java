/*
 * Holds one trip from the user's trip list, together with its optional details, and adds a few
 * read-side checks. The getters for the three optional flags turn a missing value into false.
 * isFutureOrOngoing compares the end date with the current clock, and isReadOnly reads the access
 * right. The static tripsWhichCanBeShown filters a list down to the trips whose product stats
 * report something to show. No method here changes state except the plain setters.
 */
package com.gartevik.network.model.common;

import java.util.ArrayList;
import java.util.List;

/**
 * One trip of the user's trip list. The overview fields come with the list; tripDetails holds the
 * products and is only present when the details were fetched.
 */
public class Trip {

    private String tripId;

    private String title;

    private String bookingFirstName;

    private String bookingLastName;

    /**
     * The three flags may be absent from the JSON; absent reads as false.
     */
    private Boolean isPdr;

    private Boolean isFolder;

    private Boolean isGroupPnr;

    private Location fromLocation;

    private Location toLocation;

    private DateTime startDate;

    private DateTime endDate;

    private DateTime creationDate;

    private DateTime lastModifiedDate;

    private ProductStats productStats;

    private String calendarId;

    private List<Attachment> attachments;

    private TripDetails tripDetails;

    private List<String> associatedRecords;

    /**
     * Primitive long, so a trip with no value set reads 0, the epoch, rather than null.
     */
    private long airhelpLastUpdatedMillisUtc;

    /**
     * Null when none is set; isReadOnly then returns false.
     */
    private AccessRight accessRight;

    /**
     * Primitive, unlike the three Boolean flags, so it defaults to false without a null check.
     */
    private boolean isAirhelpEligible;

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBookingFirstName() {
        return bookingFirstName;
    }

    public void setBookingFirstName(String bookingFirstName) {
        this.bookingFirstName = bookingFirstName;
    }

    public String getBookingLastName() {
        return bookingLastName;
    }

    public void setBookingLastName(String bookingLastName) {
        this.bookingLastName = bookingLastName;
    }

    /**
     * Checks for null first so that unboxing cannot throw: null gives false, Boolean.FALSE gives
     * false, and only Boolean.TRUE gives true.
     */
    public boolean isPdr() {
        return isPdr != null && isPdr;
    }

    public void setIsPdr(Boolean isPdr) {
        this.isPdr = isPdr;
    }

    public boolean isFolder() {
        return isFolder != null && isFolder;
    }

    public void setIsFolder(Boolean isFolder) {
        this.isFolder = isFolder;
    }

    public boolean isGroupPnr() {
        return isGroupPnr != null && isGroupPnr;
    }

    public void setIsGroupPnr(Boolean isGroupPnr) {
        this.isGroupPnr = isGroupPnr;
    }

    public Location getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(Location fromLocation) {
        this.fromLocation = fromLocation;
    }

    public Location getToLocation() {
        return toLocation;
    }

    public void setToLocation(Location toLocation) {
        this.toLocation = toLocation;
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

    public DateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(DateTime creationDate) {
        this.creationDate = creationDate;
    }

    public DateTime getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(DateTime lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public ProductStats getProductStats() {
        return productStats;
    }

    public void setProductStats(ProductStats productStats) {
        this.productStats = productStats;
    }

    public String getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public TripDetails getTripDetails() {
        return tripDetails;
    }

    public void setTripDetails(TripDetails tripDetails) {
        this.tripDetails = tripDetails;
    }

    public List<String> getAssociatedRecords() {
        return associatedRecords;
    }

    public void setAssociatedRecords(List<String> associatedRecords) {
        this.associatedRecords = associatedRecords;
    }

    public long getAirhelpLastUpdatedMillisUtc() {
        return airhelpLastUpdatedMillisUtc;
    }

    public void setAirhelpLastUpdatedMillisUtc(long airhelpLastUpdatedMillisUtc) {
        this.airhelpLastUpdatedMillisUtc = airhelpLastUpdatedMillisUtc;
    }

    public AccessRight getAccessRight() {
        return accessRight;
    }

    public void setAccessRight(AccessRight accessRight) {
        this.accessRight = accessRight;
    }

    public boolean isAirhelpEligible() {
        return isAirhelpEligible;
    }

    public void setAirhelpEligible(boolean airhelpEligible) {
        isAirhelpEligible = airhelpEligible;
    }

    /**
     * True until the trip's end has passed.
     */
    public boolean isFutureOrOngoing() {
        // endDate must be set, since a null end date throws NullPointerException here. The
        // comparison is inclusive: with the end at 1,000,000 ms UTC and the clock at 1,000,000 ms,
        // the trip still counts as ongoing, and it becomes past from 1,000,001 ms on.
        return endDate.getUtcTimestampMillis() >= System.currentTimeMillis();
    }

    /**
     * A trip shared with the user for reading only cannot be edited or deleted.
     */
    public boolean isReadOnly() {
        // Identity comparison against the enum constant; a null access right is not READ, so such
        // a trip is treated as editable.
        return accessRight == AccessRight.READ;
    }

    /**
     * Trips that have something to show: with product counts, at least one of them non-zero.
     * Returns a new list in the input order.
     */
    public static List<Trip> tripsWhichCanBeShown(List<Trip> trips) {
        // Builds a fresh list, so the caller's list is never modified; a null trips argument
        // throws NullPointerException at the loop.
        final List<Trip> tripsToShow = new ArrayList<>();
        for (Trip trip : trips) {
            // Null entries and trips without product stats are skipped before hasProductsToShow is
            // called. Example: [A with stats to show, null, B with no stats, C with stats to show]
            // gives [A, C], in that order.
            if (trip != null && trip.productStats != null && trip.productStats.hasProductsToShow()) {
                tripsToShow.add(trip);
            }
        }
        return tripsToShow;
    }

}
