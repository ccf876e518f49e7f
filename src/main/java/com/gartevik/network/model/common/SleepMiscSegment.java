/*
 * Accommodation segment that its constructor tags with ProductType.SleepMisc, adding a provider of
 * type Company.
 */
package com.gartevik.network.model.common;

public class SleepMiscSegment extends AccommodationSegment {

    private Company provider;

    public SleepMiscSegment() {
        setType(ProductType.SleepMisc);
    }

    public Company getProvider() {
        return provider;
    }

    public void setProvider(Company provider) {
        this.provider = provider;
    }

}
