/*
 * Hotel stay that adds property details, room and bed data, pricing, policies, amenities, images
 * and rate type to the shared accommodation fields of its base class. The constructor tags it
 * ProductType.Hotel, and the base class sets no type, so the Hotel tag comes only from here.
 * Weather eligibility is inherited unchanged, so it uses the base location with the check-in and
 * check-out dates.
 */
package com.gartevik.network.model.common;

import java.util.List;
import java.util.Map;

/**
 * Hotel stay. Image and logo maps are keyed by size, e.g. "200x200", like Company logos.
 */
public class HotelSegment extends AccommodationSegment {

    private String hotelCode;
    private String chainName;
    private String name;
    private String roomTypeCode;
    /**
     * Held as text, so this class enforces no numeric order or range.
     */
    private String ranking;
    private String bedTypeCode;
    /**
     * Text, like the guest counts in the base class, so callers must parse it before doing
     * arithmetic.
     */
    private String numberOfBeds;
    private String additionalServices;
    /**
     * Kept apart from taxFees and totalPrice, and nothing here checks that the parts add up to the
     * total, e.g. 100 plus 12 against 112.
     */
    private Amount priceExcludingTax;
    private Amount taxFees;
    private Amount totalPrice;
    /**
     * Each of the four Amount fields carries its own currency code, and nothing here requires them
     * to share one.
     */
    private Amount deposit;
    private String websiteUrl;
    private String cancellationPolicy;
    /**
     * Amenities as code and name pairs; null rather than empty when never set.
     */
    private List<CodeNameObj> amenities;
    /**
     * Same size-keyed layout as hotelLogos; both setters keep the caller's map itself rather than
     * a copy.
     */
    private Map<String, String> hotelImages;
    private Map<String, String> hotelLogos;
    private RateType rateType;

    public HotelSegment() {
        setType(ProductType.Hotel);
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getBedTypeCode() {
        return bedTypeCode;
    }

    public void setBedTypeCode(String bedTypeCode) {
        this.bedTypeCode = bedTypeCode;
    }

    public String getNumberOfBeds() {
        return numberOfBeds;
    }

    public void setNumberOfBeds(String numberOfBeds) {
        this.numberOfBeds = numberOfBeds;
    }

    public String getAdditionalServices() {
        return additionalServices;
    }

    public void setAdditionalServices(String additionalServices) {
        this.additionalServices = additionalServices;
    }

    public Amount getPriceExcludingTax() {
        return priceExcludingTax;
    }

    public void setPriceExcludingTax(Amount priceExcludingTax) {
        this.priceExcludingTax = priceExcludingTax;
    }

    public Amount getTaxFees() {
        return taxFees;
    }

    public void setTaxFees(Amount taxFees) {
        this.taxFees = taxFees;
    }

    public Amount getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Amount totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Amount getDeposit() {
        return deposit;
    }

    public void setDeposit(Amount deposit) {
        this.deposit = deposit;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public List<CodeNameObj> getAmenities() {
        return amenities;
    }

    public void setAmenities(List<CodeNameObj> amenities) {
        this.amenities = amenities;
    }

    public Map<String, String> getHotelImages() {
        return hotelImages;
    }

    public void setHotelImages(Map<String, String> hotelImages) {
        this.hotelImages = hotelImages;
    }

    public Map<String, String> getHotelLogos() {
        return hotelLogos;
    }

    public void setHotelLogos(Map<String, String> hotelLogos) {
        this.hotelLogos = hotelLogos;
    }

    public RateType getRateType() {
        return rateType;
    }

    public void setRateType(RateType rateType) {
        this.rateType = rateType;
    }
}
