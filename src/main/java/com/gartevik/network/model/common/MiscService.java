/*
 * Miscellaneous service product: a dated booking at one location, with a provider and a
 * confirmation number. The constructor tags every instance as ProductType.ServiceMisc, so callers
 * reading getType() can tell it apart from other services.
 */
package com.gartevik.network.model.common;

public class MiscService extends Service {

    private DateTime startDate;
    private DateTime endDate;
    private String confirmationNumber;
    private Company provider;
    private Location location;

    /**
     * Runs before any setter, so the type is in place even when no field has been filled.
     */
    public MiscService() {
        setType(ProductType.ServiceMisc);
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

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public Company getProvider() {
        return provider;
    }

    public void setProvider(Company provider) {
        this.provider = provider;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
