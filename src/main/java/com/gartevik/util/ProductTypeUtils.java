/*
 * Maps a product type to the drawable resource id of its icon, and returns 0 for null or for any
 * type without a case.
 */
package com.gartevik.util;

import com.gartevik.R;
import com.gartevik.network.model.common.ProductType;

public final class ProductTypeUtils {

    private ProductTypeUtils() {

    }

    public static int productTypeToDrawable(ProductType productType) {
        // This check is needed because a switch on a null enum throws a NullPointerException.
        if (productType == null) {
            return 0;
        }

        // Some types share an icon: Hotel with SleepMisc, Taxi with Transfer, Urban with MoveMisc,
        // and ServiceMisc with ProductService.
        switch (productType) {
            case Air:
                return R.drawable.ic_flight;
            case Hotel:
            case SleepMisc:
                return R.drawable.ic_hotel;
            case Car:
                return R.drawable.ic_car;
            case Train:
                return R.drawable.ic_train;
            case Excursion:
                return R.drawable.ic_excursion;
            case Meeting:
                return R.drawable.ic_meeting;
            case Parking:
                return R.drawable.ic_parking;
            case Cruise:
                return R.drawable.ic_cruise;
            case Activity:
                return R.drawable.ic_activity;
            case ShowAndEvent:
                return R.drawable.ic_show_event;
            case Taxi:
            case Transfer:
                return R.drawable.ic_taxi_transfer;
            case Urban:
            case MoveMisc:
                return R.drawable.ic_urban_transportation;
            case Visa:
                return R.drawable.ic_visa;
            case Insurance:
                return R.drawable.ic_insurance;
            case ServiceMisc:
            case ProductService:
                return R.drawable.ic_services;
        }
        // This is reached by enum constants with no case. Zero is not a valid resource id, so
        // callers must check for it before using the result.
        return 0;
    }
}
