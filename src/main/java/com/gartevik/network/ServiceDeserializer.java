/*
 * Turns one JSON product into the matching Service subclass. The inherited concreteType reads the
 * product type, the switch picks one of four classes, and the Gson context reads the element as
 * that class.
 */
package com.gartevik.network;

import com.gartevik.network.model.common.InsuranceService;
import com.gartevik.network.model.common.MiscService;
import com.gartevik.network.model.common.ProductService;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.network.model.common.Service;
import com.gartevik.network.model.common.VisaService;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Picks the concrete Service subclass from "type". Unknown and non-service types deserialize to
 * null.
 */
public class ServiceDeserializer extends ProductDeserializer<Service> {
    @Override
    public Service deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final ProductType productType = concreteType(json);
        final Class<? extends Service> serviceClass;
        // Handled first because a switch on a null enum throws NullPointerException.
        if (productType == null) {
            serviceClass = null;
        } else {
            switch (productType) {
                case Visa:
                    serviceClass = VisaService.class;
                    break;
                case Insurance:
                    serviceClass = InsuranceService.class;
                    break;
                case ServiceMisc:
                    serviceClass = MiscService.class;
                    break;
                // The type constant and the class share a name. The target is the concrete
                // ProductService class, so the context is asked for a subclass and not for Service
                // itself.
                case ProductService:
                    serviceClass = ProductService.class;
                    break;
                // Segment types such as Air end here and give null.
                default:
                    serviceClass = null;
            }
        }
        return serviceClass != null ? context.deserialize(json, serviceClass) : null;
    }
}
