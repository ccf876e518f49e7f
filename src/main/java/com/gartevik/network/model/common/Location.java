/*
 * Describes a place by codes, names, postal address parts, coordinates, currency and an image set,
 * and carries all of it across Android Parcels. The address helpers build display strings through
 * joinNonEmpty, which keeps only the parts that pass StringUtils.isNotNullOrEmpty and joins them
 * with a comma and a space. The country variants and trainStationAddress reuse the result of
 * another helper as a single part.
 */
package com.gartevik.network.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartevik.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A place: airport, station, hotel, city... Coordinates are kept as text as the server sends them.
 * Parcelable because screen start options carry it.
 */
public class Location implements Parcelable {
    private String code;
    private String name;
    private String cityCode;
    private String cityName;
    private String countryCode;
    private String countryName;
    /**
     * It is stateCode, not a state name, that fullAddressWithoutCountry puts after the city.
     */
    private String stateCode;
    private String zip;
    private String addressLine1;
    private String addressLine2;
    /**
     * Parsing to numbers is left to callers; none of the address helpers uses the coordinates.
     */
    private String latitude;
    private String longitude;
    private String currencyCode;
    private String currencyName;

    /**
     * Nested Parcelable that may be null; writeParcelable and readParcelable carry a null through
     * as null.
     */
    private ImageSet imageSet;

    public Location() {
    }

    /**
     * Reads fourteen strings in the order writeToParcel writes them; swapping two calls would
     * quietly put, say, the city name into countryCode rather than fail, since every field is a
     * string.
     */
    protected Location(Parcel in) {
        code = in.readString();
        name = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        countryCode = in.readString();
        countryName = in.readString();
        stateCode = in.readString();
        zip = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        currencyCode = in.readString();
        currencyName = in.readString();
        // readParcelable needs a class loader to resolve the written class name to ImageSet's
        // CREATOR.
        imageSet = in.readParcelable(ImageSet.class.getClassLoader());
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public ImageSet getImageSet() {
        return imageSet;
    }

    public void setImageSet(ImageSet imageSet) {
        this.imageSet = imageSet;
    }

    /**
     * Street lines, zip, city and state, comma separated; empty parts are left out.
     */
    public String fullAddressWithoutCountry() {
        // Order is street, second line, zip, city, state: with only addressLine1 "1 Main St" and
        // cityName "Oslo" passing the check, join receives ["1 Main St", "Oslo"].
        return joinNonEmpty(addressLine1, addressLine2, zip, cityName, stateCode);
    }

    public String fullAddressWithCountryName() {
        // The inner address string counts as one part, so when none of its five fields is set and
        // its result fails the check, only the country name is left.
        return joinNonEmpty(fullAddressWithoutCountry(), countryName);
    }

    public String fullAddressWithCountryCode() {
        return joinNonEmpty(fullAddressWithoutCountry(), countryCode);
    }

    /**
     * Airport name, city and country, as a map search query.
     */
    public String airportAddress() {
        return joinNonEmpty(name, cityName, countryName);
    }

    /**
     * Station name followed by its address.
     */
    public String trainStationAddress() {
        // Nests two levels: the name, then the address with country, which itself wraps
        // fullAddressWithoutCountry, and each level filters its parts again.
        return joinNonEmpty(name, fullAddressWithCountryName());
    }

    /**
     * "Name (CODE)", or whichever of the two is known; empty when neither is.
     */
    public String airportNameWithCode() {
        // Both present, e.g. name "Central" and code "ABC" give "Central (ABC)".
        if (StringUtils.isNotNullOrEmpty(name) && StringUtils.isNotNullOrEmpty(code)) {
            return name + " (" + code + ")";
        }
        // Otherwise name is preferred over code, and the fallback is a string rather than null, so
        // callers can concatenate the result.
        return StringUtils.isNotNullOrEmpty(name) ? name : StringUtils.isNotNullOrEmpty(code) ? code : "";
    }

    /**
     * Varargs, so each helper lists its parts in display order, and the filtered list keeps that
     * order.
     */
    private static String joinNonEmpty(String... parts) {
        final List<String> nonEmpty = new ArrayList<>();
        for (String part : parts) {
            if (StringUtils.isNotNullOrEmpty(part)) {
                nonEmpty.add(part);
            }
        }
        // An empty list, when no part passes, is still handed to join.
        return StringUtils.join(nonEmpty, ", ");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeString(stateCode);
        dest.writeString(zip);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(currencyCode);
        dest.writeString(currencyName);
        // Written last because the constructor reads imageSet after the fourteen strings; the
        // flags are passed on to ImageSet.writeToParcel.
        dest.writeParcelable(imageSet, flags);
    }

}
