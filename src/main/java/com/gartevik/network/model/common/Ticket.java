/*
 * One issued ticket as held by a train traveller: number, issuing company, status and issuance
 * date. Company and status are plain strings rather than the Company type or an enum, so no set of
 * allowed values is enforced.
 */
package com.gartevik.network.model.common;

public class Ticket {

    private String number;
    private String company;
    private String status;
    private DateTime issuanceDate;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DateTime getIssuanceDate() {
        return issuanceDate;
    }

    public void setIssuanceDate(DateTime issuanceDate) {
        this.issuanceDate = issuanceDate;
    }
}
