/*
 * Train leg of a trip: route, times, train number and type, operating company, and seat and ticket
 * data for each traveller. The constructor tags every instance as ProductType.Train. It extends
 * Segment directly rather than MoveSegment, so it keeps its own copies of the route fields and
 * holds the operator as company instead of provider. Its weather check works the same way, on the
 * destination and both dates.
 */
package com.gartevik.network.model.common;

import com.gartevik.util.WeatherUtils;

import java.util.List;

public class TrainSegment extends Segment {

    /**
     * Stored by reference and null until set; each entry carries its own seat, coach, class and
     * ticket.
     */
    private List<TrainTraveller> travellers;
    private String confirmationNumber;
    private String trainNumber;
    /**
     * Stored as given rather than computed from the dates; reads 0 when absent.
     */
    private long durationMinutes;
    private DateTime startDate;
    private DateTime endDate;
    private Location fromLocation;
    private Location toLocation;
    private Company company;
    private CodeNameObj trainType;

    public TrainSegment() {
        setType(ProductType.Train);
    }

    public List<TrainTraveller> getTravellers() {
        return travellers;
    }

    public void setTravellers(List<TrainTraveller> travellers) {
        this.travellers = travellers;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public long getDurationMinutes() {
        return durationMinutes;
    }

    public void setDurationMinutes(long durationMinutes) {
        this.durationMinutes = durationMinutes;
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

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public CodeNameObj getTrainType() {
        return trainType;
    }

    public void setTrainType(CodeNameObj trainType) {
        this.trainType = trainType;
    }

    @Override
    public boolean isEligibleForWeatherForecast() {
        // Uses the destination toLocation, not fromLocation; null values reach WeatherUtils
        // unchanged.
        return WeatherUtils.isEligibleForWeatherForecast(toLocation, startDate, endDate);
    }
}
