package com.gartevik.network.model.common;

import com.gartevik.util.StringUtils;
import com.gartevik.util.WeatherUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AirSegment extends Segment {

    /**
     * Text form of the marker for an unknown AirHelp compensation amount.
     */
    public static final String AIRHELP_UNKNOWN_COMPENSATION_AMOUNT_STR = "-1";
    public static final int AIRHELP_UNKNOWN_COMPENSATION_AMOUNT_INT = -1;

    private Flight flight;
    private Airline marketingCarrier;
    private Airline operatingCarrier;
    private String equipment;
    private String departureTerminal;
    private String arrivalTerminal;
    private DateTime startDate;
    private DateTime endDate;
    private Location toLocation;//Airport
    private Location fromLocation;//Airport
    private List<Baggage> baggageAllowance;//weight of adult baggage allowance grouped by weight
    private List<Meal> meals;
    private List<AirTraveller> travellers;
    private String confirmationNumber;
    private Cabin bookingClass;
    private Checkin checkIn;
    private String departureGate;
    private String arrivalGate;
    private String seatMap; //link to plane seat map
    private String travelRestrictionsUrl;
    private DateTime estimatedDeparture;
    private DateTime estimatedArrival;
    /**
     * -1 means the duration has not been set.
     */
    private long durationMinutes = -1;//duration in minutes
    private String newDepartureTerminal;
    private String newDepartureGate;
    private String newArrivalTerminal;
    /**
     * Zero until a flight status has been recorded, which makes a fetch look due for future
     * segments.
     */
    private long flightStatusLastUpdatedMillisUtc; // Timestamp when flight was obtained from check flight status
    private DateTime newScheduledDeparture;
    private DateTime newScheduledArrival;
    private boolean scheduleChanged;
    private boolean isCancelled;
    private boolean hasFlightChanges;
    // Value is null if no information obtained from AirHelp yet.
    // Value is AIRHELP_UNKNOWN_COMPENSATION_AMOUNT_INT when AirHelp compensation amount is unknown and other fields in segment should be used instead.
    // Value &gt 0 when delay is covered under special compensation
    private Integer airhelpCompensationAmount;
    private String airhelpDisruptionReason;
    private String airhelpCompensationCurrency;
    private String airhelpUrl;

    public AirSegment() {
        setType(ProductType.Air);
    }

    /**
     * Return the flight object.
     *
     * @return Flight
     */
    public Flight getFlight() {
        return flight;
    }

    /**
     * Set the Flight object
     *
     * @param flight Flight
     */
    public void setFlight(Flight flight) {
        this.flight = flight;
    }

    /**
     * Set the marketing carrier.
     *
     * @param marketingCarrier Airline
     */
    public void setMarketingCarrier(Airline marketingCarrier) {
        this.marketingCarrier = marketingCarrier;
    }

    /**
     * @return Operating carrier.
     */
    public Airline getOperatingCarrier() {
        return operatingCarrier;
    }

    /**
     * @param operatingCarrier Airline
     */
    public void setOperatingCarrier(Airline operatingCarrier) {
        this.operatingCarrier = operatingCarrier;
    }

    /**
     * @return String code of the aircraft.
     */
    public String getEquipment() {
        return equipment;
    }

    /**
     * @param equipment String code of the aircraft.
     */
    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    /**
     * @return Terminal on which it is scheduled to take off, can be empty.
     */
    public String getDepartureTerminal() {
        return departureTerminal;
    }

    /**
     * @param departureTerminal Terminal on which it is scheduled to take off, can be empty.
     */
    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    /**
     * @return Duration of the flight, in minutes
     */
    public long getDurationMinutes() {
        return durationMinutes;
    }

    /**
     * @param durationMinutes set duration of the flight, in minutes
     */
    public void setDurationMinutes(long durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    /**
     * @return Airline
     */
    public Airline getMarketingCarrier() {
        return marketingCarrier;
    }

    /**
     * @return Gate where aircraft is scheduled to depart, can be empty.
     */
    public String getDepartureGate() {
        return departureGate;
    }

    /**
     * @param departureGate Gate where aircraft is scheduled to depart, can be empty.
     */
    public void setDepartureGate(String departureGate) {
        this.departureGate = departureGate;
    }

    /**
     * @return Gate where it is scheduled to arrive, can be empty.
     */
    public String getArrivalGate() {
        return arrivalGate;
    }

    /**
     * @param arrivalGate Gate where it is scheduled to arrive, can be empty.
     */
    public void setArrivalGate(String arrivalGate) {
        this.arrivalGate = arrivalGate;
    }

    /**
     * @return Check In details
     */
    public Checkin getCheckIn() {
        return checkIn;
    }

    /**
     * @param checkIn check-In details
     */
    public void setCheckIn(Checkin checkIn) {
        this.checkIn = checkIn;
    }

    /**
     * @return airline reservation code. Can be empty.
     */
    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    /**
     * @param confirmationNumber airline reservation code. Can be empty.
     */
    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    /**
     * @return Terminal of the airport in which the flight arrives, can be empty.
     */
    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    /**
     * @param arrivalTerminal Terminal airport in which the flight arrives, can be empty.
     */
    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    /**
     * @return UTC start datetime of the product
     */
    public DateTime getStartDate() {
        return startDate;
    }

    /**
     * @param startDate UTC start datetime of the product
     */
    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    /**
     * @return UTC end datetime of the product
     */
    public DateTime getEndDate() {
        return endDate;
    }

    /**
     * @param endDate UTC end datetime of the product
     */
    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    /**
     * @return air to location ( will be airport type for air product)
     */
    public Location getToLocation() {
        return toLocation;
    }

    /**
     * @param toLocation Air to location ( will be airport type for air product)
     */
    public void setToLocation(Location toLocation) {
        this.toLocation = toLocation;
    }

    /**
     * @return air from location ( will be airport type for air product)
     */
    public Location getFromLocation() {
        return fromLocation;
    }

    /**
     * @param fromLocation air from location ( will be airport type for air product)
     */
    public void setFromLocation(Location fromLocation) {
        this.fromLocation = fromLocation;
    }

    /**
     * @return Baggage allowance
     */
    public List<Baggage> getBaggageAllowance() {
        return baggageAllowance;
    }

    /**
     * @param baggageAllowance Baggage allowance
     */
    public void setBaggageAllowance(List<Baggage> baggageAllowance) {
        this.baggageAllowance = baggageAllowance;
    }

    /**
     * @return Meals
     */
    public List<Meal> getMeals() {
        return meals;
    }

    /**
     * @param meals Meals
     */
    public void setMeals(List<Meal> meals) {
        this.meals = meals;
    }

    /**
     * @return Travellers
     */
    public List<AirTraveller> getTravellers() {
        return travellers;
    }

    /**
     * @param travellers Travellers
     */
    public void setTravellers(List<AirTraveller> travellers) {
        this.travellers = travellers;
    }

    /**
     * @return Tariff booking class
     */
    public Cabin getBookingClass() {
        return bookingClass;
    }

    /**
     * @param bookingClass Tariff booking class
     */
    public void setBookingClass(Cabin bookingClass) {
        this.bookingClass = bookingClass;
    }

    /**
     * @return link to a picture with the plane seat map
     */
    public String getSeatMap() {
        return seatMap;
    }

    /**
     * @param seatMap link to a picture with the plane seat map
     */
    public void setSeatMap(String seatMap) {
        this.seatMap = seatMap;
    }

    /**
     * @return Link to a webpage with the country's travel restrictions
     */
    public String getTravelRestrictionsUrl() {
        return travelRestrictionsUrl;
    }

    /**
     * @param travelRestrictionsUrl Link to a webpage with the country's travel restrictions
     */
    public void setTravelRestrictionsUrl(String travelRestrictionsUrl) {
        this.travelRestrictionsUrl = travelRestrictionsUrl;
    }

    /**
     * @return estimated departure, can be null if segment has no delay.
     */
    public DateTime getEstimatedDeparture() {
        return estimatedDeparture;
    }

    /**
     * @param estimatedDeparture estimated departure, can be null if segment has no delay.
     */
    public void setEstimatedDeparture(DateTime estimatedDeparture) {
        this.estimatedDeparture = estimatedDeparture;
    }

    /**
     * @return estimated arrival, can be null if segment has no delay.
     */
    public DateTime getEstimatedArrival() {
        return estimatedArrival;
    }

    /**
     * @param estimatedArrival estimated arrival, can be null if segment has no delay.
     */
    public void setEstimatedArrival(DateTime estimatedArrival) {
        this.estimatedArrival = estimatedArrival;
    }

    /**
     * @return new departure terminal, can be null if segment has no delay or if it's the same as in the original segment
     */
    public String getNewDepartureTerminal() {
        return newDepartureTerminal;
    }

    /**
     * @param newDepartureTerminal new departure terminal, can be null if segment has no delay or if it's the same as in the original segment
     */
    public void setNewDepartureTerminal(String newDepartureTerminal) {
        this.newDepartureTerminal = newDepartureTerminal;
    }

    /**
     * @return new departure gate, can be null if segment has no delay or if it's the same as in the original segment
     */
    public String getNewDepartureGate() {
        return newDepartureGate;
    }

    /**
     * @param newDepartureGate new departure gate, can be null if segment has no delay or if it's the same as in the original segment
     */
    public void setNewDepartureGate(String newDepartureGate) {
        this.newDepartureGate = newDepartureGate;
    }

    /**
     * @return new arrival terminal, can be null if segment has no delay or if it's the same as in the original segment
     */
    public String getNewArrivalTerminal() {
        return newArrivalTerminal;
    }

    /**
     * @param newArrivalTerminal new arrival terminal, can be null if segment has no delay or if it's the same as in the original segment
     */
    public void setNewArrivalTerminal(String newArrivalTerminal) {
        this.newArrivalTerminal = newArrivalTerminal;
    }

    /**
     * @return UTC timestamp when flights state was obtained from flight details API
     */
    public long getFlightStatusLastUpdatedMillisUtc() {
        return flightStatusLastUpdatedMillisUtc;
    }

    /**
     * @param flightStatusLastUpdatedMillisUtc timestamp when flights state was obtained from flight details API
     */
    public void setFlightStatusLastUpdatedMillisUtc(long flightStatusLastUpdatedMillisUtc) {
        this.flightStatusLastUpdatedMillisUtc = flightStatusLastUpdatedMillisUtc;
    }

    /**
     * @return true if booked flight schedule had changed
     */
    public boolean isScheduleChanged() {
        return scheduleChanged;
    }

    /**
     * @param scheduleChanged true if booked flight schedule had changed
     */
    public void setScheduleChanged(boolean scheduleChanged) {
        this.scheduleChanged = scheduleChanged;
    }

    /**
     * @return true if booked flight has been now cancelled
     */
    public boolean isCancelled() {
        return isCancelled;
    }

    /**
     * @param isCancelled true if booked flight has been now cancelled
     */
    public void setCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    /**
     * @return true if at least one of booked flight's details had changed
     */
    public boolean isHasFlightChanges() {
        return hasFlightChanges;
    }

    /**
     * @param hasFlightChanges true if at least one of booked flight's details had changed
     */
    public void setHasFlightChanges(boolean hasFlightChanges) {
        this.hasFlightChanges = hasFlightChanges;
    }

    public DateTime getNewScheduledDeparture() {
        return newScheduledDeparture;
    }

    /**
     * @param newScheduledDeparture new scheduled departure time before AirHelp rounding. Just informational, not visible to user.
     */
    public void setNewScheduledDeparture(DateTime newScheduledDeparture) {
        this.newScheduledDeparture = newScheduledDeparture;
    }

    public DateTime getNewScheduledArrival() {
        return newScheduledArrival;
    }

    /**
     * @param newScheduledArrival new scheduled arrival time before AirHelp rounding. Just informational, not visible to user.
     */
    public void setNewScheduledArrival(DateTime newScheduledArrival) {
        this.newScheduledArrival = newScheduledArrival;
    }

    public String getAirhelpUrl() {
        return airhelpUrl;
    }

    public void setAirhelpUrl(String airhelpUrl) {
        this.airhelpUrl = airhelpUrl;
    }

    public String getAirhelpDisruptionReason() {
        return airhelpDisruptionReason;
    }

    public void setAirhelpDisruptionReason(String airhelpDisruptionReason) {
        this.airhelpDisruptionReason = airhelpDisruptionReason;
    }

    /**
     * @return null if no information obtained from AirHelp yet.
     * AIRHELP_UNKNOWN_COMPENSATION_AMOUNT_INT when AirHelp compensation amount is unknown and other fields in segment should be used instead.
     * Value &gt 0 is compensation amount
     */
    public Integer getAirhelpCompensationAmount() {
        // Returns null for both "not fetched yet" and "unknown amount", so callers cannot tell
        // them apart and fall back to the other segment fields.
        if (this.airhelpCompensationAmount != null && this.airhelpCompensationAmount != AIRHELP_UNKNOWN_COMPENSATION_AMOUNT_INT) { //Explicitly show AirHelp info only if compensation amount is known
            return airhelpCompensationAmount;
        } else {
            return null;
        }
    }

    /**
     * @param airhelpCompensationAmount null if no information obtained from AirHelp yet.
     *                                  AIRHELP_UNKNOWN_COMPENSATION_AMOUNT_INT when AirHelp compensation amount is unknown and other fields in segment should be used instead.
     *                                  Value &gt 0 is compensation amount
     */
    public void setAirhelpCompensationAmount(Integer airhelpCompensationAmount) {
        this.airhelpCompensationAmount = airhelpCompensationAmount;
    }

    public String getAirhelpCompensationCurrency() {
        return airhelpCompensationCurrency;
    }

    public void setAirhelpCompensationCurrency(String airhelpCompensationCurrency) {
        this.airhelpCompensationCurrency = airhelpCompensationCurrency;
    }

    /**
     * Needs airport codes at both ends, start and end dates, and a flight number with airline
     * code, otherwise always false.
     */
    public boolean isEligibleForFlightStatusFetch() {
        //Check if all data provided to enable flight status fetch
        boolean flightDataSuppliedForStatusFetch = fromLocation != null && StringUtils.isNotNullOrEmpty(fromLocation.getCode()) &&
                toLocation != null && StringUtils.isNotNullOrEmpty(toLocation.getCode()) &&
                startDate != null && endDate != null &&
                flight != null && StringUtils.isNotNullOrEmpty(flight.getFlightNumber()) && StringUtils.isNotNullOrEmpty(flight.getAirlineCode());
        if (flightDataSuppliedForStatusFetch) {
            long startTimestamp = startDate.getUtcTimestampMillis();
            // Uses the estimated or rescheduled end, so a delayed arrival keeps the segment
            // eligible for longer.
            long endTimestamp = realEndTimestamp();
            long now = System.currentTimeMillis();

            // A finished segment stays eligible for 24 whole hours after it ends; toHours
            // truncates, so 24h59m still counts as 24.
            if (endTimestamp < now) { //If segment is already finished, let it be flagged for flight status fetch only within first 24 hours after end
                return TimeUnit.MILLISECONDS.toHours(now - endTimestamp) > 24 ? false : true;
            } else { //Future segment
                // Skipped only when departure is at least 72 hours away and the last status update
                // is under 24 hours old; otherwise a fetch is allowed.
                if (startTimestamp > now) {//If 3 days or more to start and updated less than a day ago - no flight status fetch
                    return !(TimeUnit.MILLISECONDS.toHours(startTimestamp - now) >= 72 && TimeUnit.MILLISECONDS.toHours(now - flightStatusLastUpdatedMillisUtc) < 24);
                } else { //if started - return true
                    // A segment already under way is always eligible.
                    return true;
                }
            }
        } else { //No enough data for flight status update
            return false;
        }
    }

    @Override
    public boolean isEligibleForWeatherForecast() {
        return WeatherUtils.isEligibleForWeatherForecast(toLocation, startDate, endDate);
    }


    /**
     * @return estimated departure if flight is delayed, new scheduled departure if set, or scheduled departure
     */
    public DateTime realStartDateTime() {
        DateTime toReturn = estimatedDeparture;
        if (toReturn == null) {
            toReturn = newScheduledDeparture;
            if (toReturn == null) {
                toReturn = startDate;
            }
        }

        return toReturn;
    }

    /**
     * @return estimated arrival if delayed, new scheduled arrival if set, scheduled arrival, or start date as the last fallback.
     */
    public DateTime realEndDateTime() {
        DateTime toReturn = estimatedArrival;
        if (toReturn == null) {
            toReturn = newScheduledArrival;
            if (toReturn == null) {
                toReturn = endDate;
                if (toReturn == null) {
                    toReturn = startDate;
                }
            }
        }

        return toReturn;
    }

    /**
     * @return timestamp of air segment start, real or estimated (in UTC)
     */
    public long realStartTimestamp() {
        return realStartDateTime().getUtcTimestampMillis();
    }


    /**
     * @return air segment delay in milliseconds
     */
    public long delay() {
        // Assumes startDate is not null. The result is in milliseconds; an early departure counts
        // as 0, not a negative value.
        long toReturn = realStartTimestamp() - startDate.getUtcTimestampMillis();

        return toReturn <= 0 ? 0 : toReturn;
    }

    /**
     * @return timestamp of air segment end, real or estimated (in UTC)
     */
    public long realEndTimestamp() {
        return realEndDateTime().getUtcTimestampMillis();
    }

    /**
     * The real end must be in the past by at least 24 whole hours; a future end returns false.
     */
    public boolean isMoreThan24HoursInThePast() {
        long segmentEndTimestampMillis = realEndTimestamp();
        long now = System.currentTimeMillis();
        return now > segmentEndTimestampMillis && TimeUnit.MILLISECONDS.toHours(now - segmentEndTimestampMillis) >= 24;
    }

}
