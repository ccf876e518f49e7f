/*
 * Trip-list entry that carries no data; its id is hashed from a constant string rather than from
 * any payload.
 */
package com.gartevik.ui.triplist;

import com.gartevik.util.StringUtils;

public class Covid19TravelRestrictionsItem extends TriplistItem<Object> {

    @Override
    public int viewType() {
        return COVID19_VIEW_TYPE;
    }

    @Override
    public long id() {
        return StringUtils.hashCode("COVID-19");
    }
}
