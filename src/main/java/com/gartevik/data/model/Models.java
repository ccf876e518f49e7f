/*
 * Builds the single requery entity model that groups the persistent entity classes of this
 * package. The static initializer registers the generated $TYPE metadata of each of the 45 entity
 * classes with one builder, then freezes the result into DEFAULT. The class holds only this
 * constant and cannot be instantiated.
 */
package com.gartevik.data.model;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class Models {

    /**
     * Assigned exactly once, at the end of the static initializer, so it is non-null as soon as
     * any code can read it.
     */
    public static final EntityModel DEFAULT;

    static {
        // The string given here is the model's name, "default", which matches the constant that
        // holds the built model.
        EntityModelBuilder builder = new EntityModelBuilder("default");
        // Reading each entity's static $TYPE forces that entity class to initialize first, so its
        // metadata is fully built before it is added.
        builder.addType(com.gartevik.data.model.AccommodationSegmentEntity.$TYPE);
        builder.addType(com.gartevik.data.model.AirSegmentEntity.$TYPE);
        builder.addType(com.gartevik.data.model.AirTravellerEntity.$TYPE);
        builder.addType(com.gartevik.data.model.AircraftEntity.$TYPE);
        builder.addType(com.gartevik.data.model.AirlineEntity.$TYPE);
        builder.addType(com.gartevik.data.model.AmountEntity.$TYPE);
        builder.addType(com.gartevik.data.model.AttachmentEntity.$TYPE);
        builder.addType(com.gartevik.data.model.BaggageEntity.$TYPE);
        builder.addType(com.gartevik.data.model.BoardingPassEntity.$TYPE);
        builder.addType(com.gartevik.data.model.CabinEntity.$TYPE);
        builder.addType(com.gartevik.data.model.CalendarEventEntity.$TYPE);
        builder.addType(com.gartevik.data.model.CarSegmentEntity.$TYPE);
        builder.addType(com.gartevik.data.model.CheckinEntity.$TYPE);
        builder.addType(com.gartevik.data.model.CodeValueEntity.$TYPE);
        builder.addType(com.gartevik.data.model.CompanyEntity.$TYPE);
        builder.addType(com.gartevik.data.model.DateTimeEntity.$TYPE);
        builder.addType(com.gartevik.data.model.DeviceEntity.$TYPE);
        builder.addType(com.gartevik.data.model.EtrSegmentEntity.$TYPE);
        builder.addType(com.gartevik.data.model.ExchangeRateEntity.$TYPE);
        builder.addType(com.gartevik.data.model.FlatDayWeatherForecastEntity.$TYPE);
        builder.addType(com.gartevik.data.model.FlightEntity.$TYPE);
        builder.addType(com.gartevik.data.model.FrequentFlyerEntity.$TYPE);
        builder.addType(com.gartevik.data.model.ImageRefEntity.$TYPE);
        builder.addType(com.gartevik.data.model.ImageSetEntity.$TYPE);
        builder.addType(com.gartevik.data.model.LayoverSegmentEntity.$TYPE);
        builder.addType(com.gartevik.data.model.LocationEntity.$TYPE);
        builder.addType(com.gartevik.data.model.MealEntity.$TYPE);
        builder.addType(com.gartevik.data.model.MlaActivityEntity.$TYPE);
        builder.addType(com.gartevik.data.model.NotificationAlertTypeEntity.$TYPE);
        builder.addType(com.gartevik.data.model.NotificationSettingsEntity.$TYPE);
        builder.addType(com.gartevik.data.model.ProductStatsEntity.$TYPE);
        builder.addType(com.gartevik.data.model.ProfileEntity.$TYPE);
        builder.addType(com.gartevik.data.model.RateTypeEntity.$TYPE);
        builder.addType(com.gartevik.data.model.RecoAvailabilityEntity.$TYPE);
        builder.addType(com.gartevik.data.model.RecoEntity.$TYPE);
        builder.addType(com.gartevik.data.model.ServiceEntity.$TYPE);
        builder.addType(com.gartevik.data.model.SystemReferenceEntity.$TYPE);
        builder.addType(com.gartevik.data.model.TicketEntity.$TYPE);
        builder.addType(com.gartevik.data.model.TrainSegmentEntity.$TYPE);
        builder.addType(com.gartevik.data.model.TrainTravellerEntity.$TYPE);
        builder.addType(com.gartevik.data.model.TravelAgencyEntity.$TYPE);
        builder.addType(com.gartevik.data.model.TravellerEntity.$TYPE);
        builder.addType(com.gartevik.data.model.TripDetailsEntity.$TYPE);
        builder.addType(com.gartevik.data.model.TripOverviewEntity.$TYPE);
        builder.addType(com.gartevik.data.model.UserInfoWithTriplistEntity.$TYPE);
        // Called only after every addType, so the built model contains all the listed types; a
        // type added after this line would not be part of DEFAULT.
        DEFAULT = builder.build();
    }

    /**
     * The private constructor keeps the class a pure holder for the DEFAULT constant.
     */
    private Models() {
    }
}
