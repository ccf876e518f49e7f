/*
 * Product base that adds a travel agency, a list of service reference ids, weather forecast data
 * with its refresh time, and flags for manual creation, mail-parser creation and dynamic branding.
 */
package com.gartevik.network.model.common;

import java.util.List;

public class Segment extends Product {

    private TravelAgency travelAgency;

    /**
     * The setter keeps the caller's list object, so later changes to that list show through this
     * segment.
     */
    private List<String> serviceRefIds;

    private boolean manuallyCreated;

    /**
     * Setting this list leaves weatherLastUpdatedMillisUtc untouched, so callers update the two
     * separately.
     */
    private List<FlatDayWeatherForecast> listWeatherForecast;

    private boolean createdViaMailParserFlow;

    private boolean hasDynamicBranding;

    /*
     * UTC milliseconds of when the weather data was last retrieved.
     */
    private long weatherLastUpdatedMillisUtc;

    /**
     * This getter uses a get prefix with the Has name rather than is, unlike the other boolean
     * getters here.
     */
    public boolean getHasDynamicBranding() {
        return hasDynamicBranding;
    }

    public void setHasDynamicBranding(boolean hasDynamicBranding) {
        this.hasDynamicBranding = hasDynamicBranding;
    }

    public TravelAgency getTravelAgency() {
        return travelAgency;
    }

    public void setTravelAgency(TravelAgency travelAgency) {
        this.travelAgency = travelAgency;
    }

    public List<String> getServiceRefIds() {
        return serviceRefIds;
    }

    public void setServiceRefIds(List<String> serviceRefIds) {
        this.serviceRefIds = serviceRefIds;
    }

    public boolean isManuallyCreated() {
        return manuallyCreated;
    }

    public void setManuallyCreated(boolean manuallyCreated) {
        this.manuallyCreated = manuallyCreated;
    }

    public List<FlatDayWeatherForecast> getListWeatherForecast() {
        return listWeatherForecast;
    }

    public void setListWeatherForecast(List<FlatDayWeatherForecast> listWeatherForecast) {
        this.listWeatherForecast = listWeatherForecast;
    }

    /**
     * Always false at this level; a subclass must override it to report true.
     */
    public boolean isEligibleForWeatherForecast() {
        return false;
    }

    public long getWeatherLastUpdatedMillisUtc() {
        return weatherLastUpdatedMillisUtc;
    }

    public void setWeatherLastUpdatedMillisUtc(long weatherLastUpdatedMillisUtc) {
        this.weatherLastUpdatedMillisUtc = weatherLastUpdatedMillisUtc;
    }

    public boolean isCreatedViaMailParserFlow() {
        return createdViaMailParserFlow;
    }

    public void setCreatedViaMailParserFlow(boolean createdViaMailParserFlow) {
        this.createdViaMailParserFlow = createdViaMailParserFlow;
    }

}
