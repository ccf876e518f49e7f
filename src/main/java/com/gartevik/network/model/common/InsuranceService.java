/*
 * Insurance booking held as a Service, with coverage start and end dates, a confirmation number
 * and the provider company. The constructor tags it ProductType.Insurance. It extends Service
 * rather than Segment and defines no weather check.
 */
package com.gartevik.network.model.common;

public class InsuranceService extends Service {

    private DateTime startDate;
    private DateTime endDate;
    private String confirmationNumber;
    private Company provider;

    public InsuranceService() {
        setType(ProductType.Insurance);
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
}
