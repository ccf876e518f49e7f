/*
 * Keeps a registry of converters between network models and stored entities, built once in the
 * constructor and read through mapperFor. The constructor creates each mapper with the container
 * itself, so mappers reach each other's conversions through the same instance. Entries live in a
 * two-level hash map, keyed first by the model class and then by the entity class, and a lookup
 * must match both classes exactly. register is private and only the constructor calls it, so the
 * set of pairs no longer changes once construction ends.
 */
package com.gartevik.data.local;

import com.gartevik.data.local.mappers.AccommodationSegmentMapper;
import com.gartevik.data.local.mappers.AirSegmentMapper;
import com.gartevik.data.local.mappers.AirTravellerMapper;
import com.gartevik.data.local.mappers.AircraftMapper;
import com.gartevik.data.local.mappers.AirlineMapper;
import com.gartevik.data.local.mappers.AmountMapper;
import com.gartevik.data.local.mappers.AttachmentMapper;
import com.gartevik.data.local.mappers.BaggageMapper;
import com.gartevik.data.local.mappers.BoardingPassMapper;
import com.gartevik.data.local.mappers.CabinMapper;
import com.gartevik.data.local.mappers.CarSegmentMapper;
import com.gartevik.data.local.mappers.CheckinMapper;
import com.gartevik.data.local.mappers.CompanyMapper;
import com.gartevik.data.local.mappers.CurrencyRateMapper;
import com.gartevik.data.local.mappers.DateTimeMapper;
import com.gartevik.data.local.mappers.DeviceMapper;
import com.gartevik.data.local.mappers.FlatDayWeatherForecastMapper;
import com.gartevik.data.local.mappers.FlightMapper;
import com.gartevik.data.local.mappers.FrequentFlyerMapper;
import com.gartevik.data.local.mappers.LayoverSegmentMapper;
import com.gartevik.data.local.mappers.LocationMapper;
import com.gartevik.data.local.mappers.MealMapper;
import com.gartevik.data.local.mappers.MlaActivityMapper;
import com.gartevik.data.local.mappers.MoveSegmentMapper;
import com.gartevik.data.local.mappers.NotificationAlertTypeMapper;
import com.gartevik.data.local.mappers.NotificationSettingsMapper;
import com.gartevik.data.local.mappers.ProductStatsMapper;
import com.gartevik.data.local.mappers.ProfileMapper;
import com.gartevik.data.local.mappers.RateTypeMapper;
import com.gartevik.data.local.mappers.RecoMapper;
import com.gartevik.data.local.mappers.ServiceMapper;
import com.gartevik.data.local.mappers.StaySegmentMapper;
import com.gartevik.data.local.mappers.TaxiAvailabilityMapper;
import com.gartevik.data.local.mappers.TicketMapper;
import com.gartevik.data.local.mappers.TrainSegmentMapper;
import com.gartevik.data.local.mappers.TrainTravellerMapper;
import com.gartevik.data.local.mappers.TravelAgencyMapper;
import com.gartevik.data.local.mappers.TravellerMapper;
import com.gartevik.data.local.mappers.TripDetailsMapper;
import com.gartevik.data.local.mappers.TripOverviewMapper;
import com.gartevik.data.local.mappers.UserInfoMapper;
import com.gartevik.data.model.AccommodationSegmentEntity;
import com.gartevik.data.model.AirSegmentEntity;
import com.gartevik.data.model.AirTravellerEntity;
import com.gartevik.data.model.AircraftEntity;
import com.gartevik.data.model.AirlineEntity;
import com.gartevik.data.model.AmountEntity;
import com.gartevik.data.model.AttachmentEntity;
import com.gartevik.data.model.BaggageEntity;
import com.gartevik.data.model.BoardingPassEntity;
import com.gartevik.data.model.CabinEntity;
import com.gartevik.data.model.CarSegmentEntity;
import com.gartevik.data.model.CheckinEntity;
import com.gartevik.data.model.CompanyEntity;
import com.gartevik.data.model.DateTimeEntity;
import com.gartevik.data.model.DeviceEntity;
import com.gartevik.data.model.EtrSegmentEntity;
import com.gartevik.data.model.ExchangeRateEntity;
import com.gartevik.data.model.FlatDayWeatherForecastEntity;
import com.gartevik.data.model.FlightEntity;
import com.gartevik.data.model.FrequentFlyerEntity;
import com.gartevik.data.model.LayoverSegmentEntity;
import com.gartevik.data.model.LocationEntity;
import com.gartevik.data.model.MealEntity;
import com.gartevik.data.model.MlaActivityEntity;
import com.gartevik.data.model.NotificationAlertTypeEntity;
import com.gartevik.data.model.NotificationSettingsEntity;
import com.gartevik.data.model.ProductStatsEntity;
import com.gartevik.data.model.ProfileEntity;
import com.gartevik.data.model.RateTypeEntity;
import com.gartevik.data.model.RecoAvailabilityEntity;
import com.gartevik.data.model.RecoEntity;
import com.gartevik.data.model.ServiceEntity;
import com.gartevik.data.model.TicketEntity;
import com.gartevik.data.model.TrainSegmentEntity;
import com.gartevik.data.model.TrainTravellerEntity;
import com.gartevik.data.model.TravelAgencyEntity;
import com.gartevik.data.model.TravellerEntity;
import com.gartevik.data.model.TripDetailsEntity;
import com.gartevik.data.model.TripOverviewEntity;
import com.gartevik.data.model.UserInfoWithTriplistEntity;
import com.gartevik.network.model.common.AccommodationSegment;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.AirTraveller;
import com.gartevik.network.model.common.Aircraft;
import com.gartevik.network.model.common.Airline;
import com.gartevik.network.model.common.Amount;
import com.gartevik.network.model.common.Attachment;
import com.gartevik.network.model.common.Baggage;
import com.gartevik.network.model.common.BoardingPass;
import com.gartevik.network.model.common.Cabin;
import com.gartevik.network.model.common.CarSegment;
import com.gartevik.network.model.common.Checkin;
import com.gartevik.network.model.common.Company;
import com.gartevik.network.model.common.DateTime;
import com.gartevik.network.model.common.Device;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.FlatDayWeatherForecast;
import com.gartevik.network.model.common.Flight;
import com.gartevik.network.model.common.FrequentFlyer;
import com.gartevik.network.model.common.LayoverSegment;
import com.gartevik.network.model.common.Location;
import com.gartevik.network.model.common.Meal;
import com.gartevik.network.model.common.MoveSegment;
import com.gartevik.network.model.common.NotificationAlertType;
import com.gartevik.network.model.common.NotificationSettings;
import com.gartevik.network.model.common.ProductStats;
import com.gartevik.network.model.common.RateType;
import com.gartevik.network.model.common.Reco;
import com.gartevik.network.model.common.Service;
import com.gartevik.network.model.common.StaySegment;
import com.gartevik.network.model.common.TaxiAvailability;
import com.gartevik.network.model.common.Ticket;
import com.gartevik.network.model.common.TrainSegment;
import com.gartevik.network.model.common.TrainTraveller;
import com.gartevik.network.model.common.TravelAgency;
import com.gartevik.network.model.common.Traveller;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.TripDetails;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.network.model.common.UserInfoWithTriplist;
import com.gartevik.network.model.common.mla.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one mapper per (network model class, entity class) pair. Every mapper is built with this
 * container, so a mapper finds the mappers for its nested values here. A model class may map to
 * more than one entity class, and two model classes may share an entity class (StaySegment and
 * MoveSegment are both stored as EtrSegmentEntity), so the lookup always takes both classes.
 */
public class MapContainer {

    /**
     * The outer key is the model class and the inner key the entity class. An inner map is created
     * only when the first mapper for its model class is registered, so an absent outer key means
     * there is no mapper at all for that model.
     */
    private final Map<Class<?>, Map<Class<?>, BaseMapper<?, ?>>> mappers = new HashMap<>();

    /**
     * Each mapper receives this before the constructor has finished. A lookup made while
     * registration is still running finds only pairs registered on earlier lines and throws for
     * the rest.
     */
    public MapContainer() {
        register(AccommodationSegment.class, AccommodationSegmentEntity.class, new AccommodationSegmentMapper(this));
        register(AirSegment.class, AirSegmentEntity.class, new AirSegmentMapper(this));
        register(AirTraveller.class, AirTravellerEntity.class, new AirTravellerMapper(this));
        register(Aircraft.class, AircraftEntity.class, new AircraftMapper(this));
        register(Airline.class, AirlineEntity.class, new AirlineMapper(this));
        register(Amount.class, AmountEntity.class, new AmountMapper(this));
        register(Attachment.class, AttachmentEntity.class, new AttachmentMapper(this));
        register(Baggage.class, BaggageEntity.class, new BaggageMapper(this));
        register(BoardingPass.class, BoardingPassEntity.class, new BoardingPassMapper(this));
        register(Cabin.class, CabinEntity.class, new CabinMapper(this));
        register(CarSegment.class, CarSegmentEntity.class, new CarSegmentMapper(this));
        register(Checkin.class, CheckinEntity.class, new CheckinMapper(this));
        register(Company.class, CompanyEntity.class, new CompanyMapper(this));
        // The pair is ExchangeRate to ExchangeRateEntity even though the mapper is
        // CurrencyRateMapper. Callers look up by the two classes, so they must ask for
        // ExchangeRate here.
        register(ExchangeRate.class, ExchangeRateEntity.class, new CurrencyRateMapper(this));
        register(DateTime.class, DateTimeEntity.class, new DateTimeMapper(this));
        register(Device.class, DeviceEntity.class, new DeviceMapper(this));
        register(FlatDayWeatherForecast.class, FlatDayWeatherForecastEntity.class, new FlatDayWeatherForecastMapper(this));
        register(Flight.class, FlightEntity.class, new FlightMapper(this));
        register(FrequentFlyer.class, FrequentFlyerEntity.class, new FrequentFlyerMapper(this));
        register(LayoverSegment.class, LayoverSegmentEntity.class, new LayoverSegmentMapper(this));
        register(Location.class, LocationEntity.class, new LocationMapper(this));
        register(Meal.class, MealEntity.class, new MealMapper(this));
        // Activity is the class imported from the mla model package, and it is stored as
        // MlaActivityEntity.
        register(Activity.class, MlaActivityEntity.class, new MlaActivityMapper(this));
        // MoveSegment and StaySegment both target EtrSegmentEntity but sit under different outer
        // keys, so neither registration replaces the other. A caller still has to name the model
        // class to pick between them.
        register(MoveSegment.class, EtrSegmentEntity.class, new MoveSegmentMapper(this));
        register(NotificationAlertType.class, NotificationAlertTypeEntity.class, new NotificationAlertTypeMapper(this));
        register(NotificationSettings.class, NotificationSettingsEntity.class, new NotificationSettingsMapper(this));
        register(ProductStats.class, ProductStatsEntity.class, new ProductStatsMapper(this));
        // UserInfo goes to ProfileEntity through ProfileMapper, while UserInfoMapper serves the
        // UserInfoWithTriplist pair registered last. The mapper names do not follow the model
        // names here.
        register(UserInfo.class, ProfileEntity.class, new ProfileMapper(this));
        register(RateType.class, RateTypeEntity.class, new RateTypeMapper(this));
        register(Reco.class, RecoEntity.class, new RecoMapper(this));
        register(Service.class, ServiceEntity.class, new ServiceMapper(this));
        register(StaySegment.class, EtrSegmentEntity.class, new StaySegmentMapper(this));
        // TaxiAvailability is stored as RecoAvailabilityEntity, so the entity side of this lookup
        // must be RecoAvailabilityEntity.
        register(TaxiAvailability.class, RecoAvailabilityEntity.class, new TaxiAvailabilityMapper(this));
        register(Ticket.class, TicketEntity.class, new TicketMapper(this));
        register(TrainSegment.class, TrainSegmentEntity.class, new TrainSegmentMapper(this));
        register(TrainTraveller.class, TrainTravellerEntity.class, new TrainTravellerMapper(this));
        register(TravelAgency.class, TravelAgencyEntity.class, new TravelAgencyMapper(this));
        register(Traveller.class, TravellerEntity.class, new TravellerMapper(this));
        register(TripDetails.class, TripDetailsEntity.class, new TripDetailsMapper(this));
        // Trip is stored as TripOverviewEntity, while TripDetails has its own pair above; the two
        // model classes are separate outer keys.
        register(Trip.class, TripOverviewEntity.class, new TripOverviewMapper(this));
        register(UserInfoWithTriplist.class, UserInfoWithTriplistEntity.class, new UserInfoMapper(this));
    }

    /**
     * Stores the mapper under modelClass, then entityClass. The generic signature ties the
     * mapper's type arguments to the two Class arguments, which is what makes the unchecked cast
     * in mapperFor match what was stored. A repeated pair silently replaces the earlier mapper
     * through put.
     */
    private <M, E> void register(Class<M> modelClass, Class<E> entityClass, BaseMapper<M, E> mapper) {
        Map<Class<?>, BaseMapper<?, ?>> byEntity = mappers.get(modelClass);
        // This is the first mapper for this model class, so its inner map is created before
        // anything is stored into it.
        if (byEntity == null) {
            byEntity = new HashMap<>();
            mappers.put(modelClass, byEntity);
        }
        byEntity.put(entityClass, mapper);
    }

    /**
     * @throws IllegalArgumentException when no mapper was registered for the pair
     */
    @SuppressWarnings("unchecked")
    public <M, E> BaseMapper<M, E> mapperFor(Class<M> modelClass, Class<E> entityClass) {
        // Both lookups use the exact Class objects and do not walk up the type hierarchy. Asking
        // for HotelSegment.class finds nothing, even though its supertype
        // AccommodationSegment.class is registered, because only the declared model classes are
        // keys.
        Map<Class<?>, BaseMapper<?, ?>> byEntity = mappers.get(modelClass);
        // A missing outer map and a missing inner entry are treated alike: both end in the
        // exception below rather than a null return.
        BaseMapper<?, ?> mapper = byEntity == null ? null : byEntity.get(entityClass);
        if (mapper == null) {
            // The message names both fully qualified classes, so the missing pair can be read
            // directly from the exception.
            throw new IllegalArgumentException("No mapper for " + modelClass.getName() + " -> " + entityClass.getName());
        }
        // The cast is unchecked at runtime. It matches because register only stores a
        // BaseMapper<M, E> under the Class<M> and Class<E> it was given.
        return (BaseMapper<M, E>) mapper;
    }
}
