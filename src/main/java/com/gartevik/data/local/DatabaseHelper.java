/*
 * Keeps the signed-in user's profile, trip list and per-trip and per-segment extras in one
 * requery-managed SQLite database, and hands them back as network models. Each query method is
 * synchronized on the instance and converts through the MapContainer mapper registered for the
 * model and entity pair, so callers never handle entities. Most writes that replace data delete
 * the old rows by a key first (ref id, currency pair, segment and traveller, segment id) and then
 * insert. With no stored user, getUserInfo returns null, updateUserInfo does nothing and saveTrip
 * stores the trip with a null owner, so setupForUser is expected to run first after login.
 */
package com.gartevik.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.gartevik.calendar.SegmentToEvent;
import com.gartevik.data.AirHelpStatus;
import com.gartevik.data.local.mappers.TripOverviewMapper;
import com.gartevik.data.model.AccommodationSegmentEntity;
import com.gartevik.data.model.AirSegmentEntity;
import com.gartevik.data.model.BoardingPassEntity;
import com.gartevik.data.model.CalendarEventEntity;
import com.gartevik.data.model.CarSegmentEntity;
import com.gartevik.data.model.DateTimeEntity;
import com.gartevik.data.model.EtrSegmentEntity;
import com.gartevik.data.model.ExchangeRateEntity;
import com.gartevik.data.model.FlatDayWeatherForecastEntity;
import com.gartevik.data.model.LayoverSegmentEntity;
import com.gartevik.data.model.MlaActivityEntity;
import com.gartevik.data.model.Models;
import com.gartevik.data.model.ProfileEntity;
import com.gartevik.data.model.RecoAvailabilityEntity;
import com.gartevik.data.model.RecoEntity;
import com.gartevik.data.model.TrainSegmentEntity;
import com.gartevik.data.model.TripOverviewEntity;
import com.gartevik.data.model.UserInfoWithTriplistEntity;
import com.gartevik.network.model.common.AirSegment;
import com.gartevik.network.model.common.BoardingPass;
import com.gartevik.network.model.common.DateTime;
import com.gartevik.network.model.common.DayWeatherForecast;
import com.gartevik.network.model.common.ExchangeRate;
import com.gartevik.network.model.common.FlatDayWeatherForecast;
import com.gartevik.network.model.common.FlightStatusChange;
import com.gartevik.network.model.common.FlightStatusInfo;
import com.gartevik.network.model.common.PotentialCompensation;
import com.gartevik.network.model.common.Segment;
import com.gartevik.network.model.common.SegmentCompensation;
import com.gartevik.network.model.common.TaxiAvailability;
import com.gartevik.network.model.common.Trip;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.network.model.common.UserInfoWithTriplist;
import com.gartevik.network.model.common.WeatherResult;
import com.gartevik.network.model.common.mla.Activity;
import com.gartevik.util.StringUtils;
import com.gartevik.util.TripExtensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Observable;
import io.requery.Persistable;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.cache.EmptyEntityCache;
import io.requery.meta.Attribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.sql.ConfigurationBuilder;
import io.requery.sql.EntityDataStore;
import io.requery.sql.TableCreationMode;
import kotlin.Pair;

/**
 * The app's local store: one SQLite database, managed by requery over the entity model
 * Models.DEFAULT. It holds the logged-in user (profile and trips with their details) and the data
 * fetched per trip or segment (AirHelp, flight status, seat maps, weather, taxi and activity
 * recos), exchange rates, boarding passes and the calendar events made from segments.
 *
 * Network models go in and come out; entities stay inside. Conversion goes through the mappers
 * of a MapContainer. All access is serialised on this object.
 */
public class DatabaseHelper {

    /**
     * Both values are passed to CmtDatabaseSource, and changing the name opens a different file
     * that holds none of the stored data.
     */
    static final String DATABASE_NAME = "cmt.db";
    static final int DATABASE_VERSION = 1;

    /**
     * Kept apart from the data store so clear() can reach the raw SQLiteDatabase beneath requery.
     */
    private final DatabaseSource source;
    /**
     * Every typed select, insert, update and delete in this class goes through this store, which
     * is built from the source's configuration.
     */
    private final EntityDataStore<Persistable> dataStore;
    private final MapContainer mapContainer;

    public DatabaseHelper(Context context) {
        source = new CmtDatabaseSource(context);
        // Tables are created only when missing, so rows from earlier runs are kept when the app
        // opens the database again.
        source.setTableCreationMode(TableCreationMode.CREATE_NOT_EXISTS);
        dataStore = new EntityDataStore<>(source.getConfiguration());
        mapContainer = new MapContainer();
    }

    /**
     * Entities are always read fresh from the database, as clear() empties the tables directly.
     */
    private static final class CmtDatabaseSource extends DatabaseSource {

        CmtDatabaseSource(Context context) {
            super(context, Models.DEFAULT, DATABASE_NAME, DATABASE_VERSION);
        }

        @Override
        protected void onConfigure(ConfigurationBuilder builder) {
            // The parent's configuration is applied first, so the cache set on the next line
            // replaces whatever entity cache it chose.
            super.onConfigure(builder);
            builder.setEntityCache(new EmptyEntityCache());
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // User
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Starts the store over for a freshly logged-in user: everything stored before is dropped,
     * then the user's profile and the trips of the login response are saved.
     */
    public synchronized void setupForUser(UserInfoWithTriplist userInfo) {
        // The wipe and the insert run under the same lock, so no other synchronized method can see
        // the old user's rows mixed with the new ones.
        clear();
        UserInfoWithTriplistEntity entity =
                mapContainer.mapperFor(UserInfoWithTriplist.class, UserInfoWithTriplistEntity.class).toEntity(userInfo, null);
        dataStore.insert(entity);
    }

    /**
     * Empties every table.
     */
    public synchronized void clear() {
        SQLiteDatabase db = source.getWritableDatabase();
        // Foreign key checks are switched off so the tables can be emptied in whatever order
        // getTypes() yields without a child row blocking its parent's delete. This has to be done
        // before beginTransaction, because SQLite does not change this setting inside a
        // transaction.
        db.setForeignKeyConstraintsEnabled(false);
        try {
            db.beginTransaction();
            try {
                // Each type's name is used as its table name, and a delete with no where clause
                // removes every row, so any entity added to Models.DEFAULT is wiped as well.
                for (Type<?> type : Models.DEFAULT.getTypes()) {
                    db.delete(type.getName(), null, null);
                }
                // Without this call, endTransaction rolls back every delete made above.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            // The outer finally turns the checks back on even when a delete or the transaction
            // throws.
            db.setForeignKeyConstraintsEnabled(true);
        }
    }

    /**
     * Null when no user is stored.
     */
    public synchronized UserInfo getUserInfo() {
        // firstOrNull reads a single user row, and if several were stored only the first would be
        // used.
        UserInfoWithTriplistEntity user = userEntity();
        if (user == null) {
            return null;
        }
        return mapContainer.mapperFor(UserInfo.class, ProfileEntity.class).toModel(user.getProfile(), null);
    }

    public synchronized void updateUserInfo(UserInfo userInfo) {
        UserInfoWithTriplistEntity user = userEntity();
        if (user == null) {
            return;
        }
        // The old profile is deleted only after the user row points at the new one, so the user
        // never refers to a missing profile.
        ProfileEntity oldProfile = user.getProfile();
        user.setProfile(mapContainer.mapperFor(UserInfo.class, ProfileEntity.class).toEntity(userInfo, null));
        dataStore.update(user);
        // Null when the stored user had no profile, in which case there is nothing to remove.
        if (oldProfile != null) {
            dataStore.delete(oldProfile);
        }
    }

    private UserInfoWithTriplistEntity userEntity() {
        return dataStore.select(UserInfoWithTriplistEntity.class).get().firstOrNull();
    }

    // /////////////////////////////////////////////////////////////////////////
    // Trips
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Trip overviews (no details), read when subscribed.
     */
    public Observable<Trip> getTriplist() {
        // defer runs the query again on each subscription, on the subscribing thread, so every
        // subscriber sees the rows stored at that moment.
        return Observable.defer(() -> Observable.fromIterable(trips(false)));
    }

    /**
     * Every trip, with its details where they are stored.
     */
    public Observable<Trip> getTriplistWithDetails() {
        return Observable.defer(() -> Observable.fromIterable(trips(true)));
    }

    /**
     * Only the trips whose details are stored, with them.
     */
    public Observable<Trip> getTripsWhichHaveDetails() {
        // Details are mapped for every trip and only then filtered, so this costs as much as
        // getTriplistWithDetails.
        return getTriplistWithDetails().filter(trip -> trip.getTripDetails() != null);
    }

    public synchronized List<Trip> trips(boolean withDetails) {
        List<Trip> trips = new ArrayList<>();
        // Trips come back in the order the select returns them, and each one goes through toTrip.
        for (TripOverviewEntity entity : dataStore.select(TripOverviewEntity.class).get().toList()) {
            trips.add(toTrip(entity, withDetails));
        }
        return trips;
    }

    public synchronized Iterable<String> getTripIds() {
        List<String> tripIds = new ArrayList<>();
        // Returns the ids only, without running the trip mapper.
        for (TripOverviewEntity entity : dataStore.select(TripOverviewEntity.class).get().toList()) {
            tripIds.add(entity.getTripId());
        }
        return tripIds;
    }

    /**
     * The trip without details, or null.
     */
    public synchronized Trip tripOverviewById(String tripId) {
        TripOverviewEntity entity = tripEntity(tripId);
        return entity != null ? toTrip(entity, false) : null;
    }

    /**
     * The trip with its details (null details when none are stored).
     *
     * @throws NoSuchElementException when no trip has this id
     */
    public synchronized Trip fullTripById(String tripId) {
        Trip trip = fullTripByIdOrNull(tripId);
        if (trip == null) {
            throw new NoSuchElementException("No trip stored with id " + tripId);
        }
        return trip;
    }

    public synchronized Trip fullTripByIdOrNull(String tripId) {
        TripOverviewEntity entity = tripEntity(tripId);
        return entity != null ? toTrip(entity, true) : null;
    }

    /**
     * Stores the trip in place of any stored trip with the same id.
     */
    public synchronized void saveTrip(Trip trip) {
        // Deleting by id first keeps one row per trip id. When nothing was stored, deleteTrip
        // returns false and the insert still runs.
        deleteTrip(trip.getTripId());
        UserInfoWithTriplistEntity user = userEntity();
        TripOverviewEntity entity = mapContainer.mapperFor(Trip.class, TripOverviewEntity.class).toEntity(trip, null);
        // The mapper is given no user, so the owner link is set here, and it is null when no user
        // is stored.
        entity.setOwner(user);
        dataStore.insert(entity);
    }

    /**
     * Returns false when no trip had this id.
     */
    public synchronized boolean deleteTrip(String tripId) {
        TripOverviewEntity entity = tripEntity(tripId);
        if (entity == null) {
            return false;
        }
        dataStore.delete(entity);
        return true;
    }

    private TripOverviewEntity tripEntity(String tripId) {
        // When several rows share the id, only the first is returned.
        return dataStore.select(TripOverviewEntity.class)
                .where(TripOverviewEntity.TRIP_ID.eq(tripId))
                .get()
                .firstOrNull();
    }

    private Trip toTrip(TripOverviewEntity entity, boolean withDetails) {
        Bundle args = new Bundle();
        // The flag tells TripOverviewMapper whether to map the details too, and it is the only
        // argument given to that mapper.
        args.putBoolean(TripOverviewMapper.FETCH_DETAILS, withDetails);
        return mapContainer.mapperFor(Trip.class, TripOverviewEntity.class).toModel(entity, args);
    }

    /**
     * The stored air segment with this ref id, or null.
     */
    public synchronized AirSegment airSegmentByRefId(String refId) {
        AirSegmentEntity entity = airSegmentEntity(refId);
        if (entity == null) {
            return null;
        }
        return mapContainer.mapperFor(AirSegment.class, AirSegmentEntity.class).toModel(entity, null);
    }

    /**
     * Several air segment rows can share a ref id (addSeatMapToAirSegment updates all of them),
     * but this returns only the first.
     */
    private AirSegmentEntity airSegmentEntity(String refId) {
        return dataStore.select(AirSegmentEntity.class)
                .where(AirSegmentEntity.REF_ID.eq(refId))
                .get()
                .firstOrNull();
    }

    // /////////////////////////////////////////////////////////////////////////
    // AirHelp
    // /////////////////////////////////////////////////////////////////////////

    /**
     * The compensations stored on the air segments of the trip.
     */
    public synchronized AirHelpStatus airHelpForTrip(String tripId) {
        TripOverviewEntity trip = tripEntity(tripId);
        if (trip == null || trip.getTripDetails() == null) {
            return AirHelpStatus.NOT_AVAILABLE;
        }
        List<SegmentCompensation> compensations = new ArrayList<>();
        for (AirSegmentEntity segment : trip.getTripDetails().getAirSegments()) {
            // saveAirhelp writes a null url on segments with no matching compensation, so those
            // segments are left out here.
            if (segment.getAirhelpUrl() == null) {
                continue;
            }
            SegmentCompensation compensation = new SegmentCompensation();
            compensation.setRefId(segment.getRefId());
            compensation.setDisruptionReason(segment.getAirhelpDisruptionReason());
            compensation.setUrl(segment.getAirhelpUrl());
            PotentialCompensation potentialCompensation = new PotentialCompensation();
            potentialCompensation.setAmount(segment.getAirhelpCompensationAmount());
            potentialCompensation.setCurrencyCode(segment.getAirhelpCompensationCurrency());
            // Only the amount and currency of one potential compensation are stored per segment,
            // so the rebuilt list always holds one entry.
            compensation.setPotentialCompensations(Collections.singletonList(potentialCompensation));
            compensations.add(compensation);
        }
        if (compensations.isEmpty()) {
            // A trip marked eligible still reads as NOT_AVAILABLE when none of its segments has a
            // url stored.
            return AirHelpStatus.NOT_AVAILABLE;
        }
        return new AirHelpStatus(trip.isIsAirhelpEligible(), compensations);
    }

    /**
     * Replaces the compensations stored on the trip's air segments (the first potential
     * compensation of each is kept) and marks the trip as checked now. Returns the list given.
     */
    public synchronized List<SegmentCompensation> saveAirhelp(String tripId, List<SegmentCompensation> compensations) {
        TripOverviewEntity trip = tripEntity(tripId);
        // With an unknown trip nothing is written, and the caller gets its list back unchanged.
        if (trip == null) {
            return compensations;
        }
        if (trip.getTripDetails() != null) {
            for (AirSegmentEntity segment : trip.getTripDetails().getAirSegments()) {
                // Segments whose ref id is missing from the list are cleared, with url, reason and
                // currency set to null and the amount set to 0.
                SegmentCompensation compensation = compensationFor(segment.getRefId(), compensations);
                PotentialCompensation potential = compensation != null
                        && compensation.getPotentialCompensations() != null
                        && !compensation.getPotentialCompensations().isEmpty()
                        ? compensation.getPotentialCompensations().get(0) : null;
                segment.setAirhelpUrl(compensation != null ? compensation.getUrl() : null);
                segment.setAirhelpDisruptionReason(compensation != null ? compensation.getDisruptionReason() : null);
                // A missing amount is stored as 0, so a compensation with a null amount and the
                // currency "EUR" reads back as 0 EUR.
                segment.setAirhelpCompensationAmount(potential != null && potential.getAmount() != null ? potential.getAmount() : 0);
                segment.setAirhelpCompensationCurrency(potential != null ? potential.getCurrencyCode() : null);
                dataStore.update(segment);
            }
        }
        // The timestamp and eligibility are written even when the trip has no details and no
        // segment was touched.
        trip.setAirhelpLastUpdatedMillisUtc(System.currentTimeMillis());
        // Eligibility comes from the list alone, so a non-empty list whose ref ids match no stored
        // segment still sets it to true.
        trip.setIsAirhelpEligible(!compensations.isEmpty());
        dataStore.update(trip);
        return compensations;
    }

    private static SegmentCompensation compensationFor(String refId, List<SegmentCompensation> compensations) {
        for (SegmentCompensation compensation : compensations) {
            // Null ref ids never match, and when two compensations share a ref id the first one
            // wins.
            if (compensation.getRefId() != null && compensation.getRefId().equals(refId)) {
                return compensation;
            }
        }
        return null;
    }

    // /////////////////////////////////////////////////////////////////////////
    // Exchange rates
    // /////////////////////////////////////////////////////////////////////////

    /**
     * One stored rate per currency pair; a new rate replaces the old one.
     */
    public synchronized void saveExchangeRates(List<ExchangeRate> exchangeRates) {
        BaseMapper<ExchangeRate, ExchangeRateEntity> mapper = mapContainer.mapperFor(ExchangeRate.class, ExchangeRateEntity.class);
        for (ExchangeRate exchangeRate : exchangeRates) {
            // value() runs the delete at once, before the insert, so each source and target pair
            // keeps one row. If the list holds the same pair twice, the later entry is the one
            // kept.
            dataStore.delete(ExchangeRateEntity.class)
                    .where(ExchangeRateEntity.SOURCE_CURRENCY_CODE.eq(exchangeRate.getSourceCurrencyCode()))
                    .and(ExchangeRateEntity.TARGET_CURRENCY_CODE.eq(exchangeRate.getTargetCurrencyCode()))
                    .get()
                    .value();
            dataStore.insert(mapper.toEntity(exchangeRate, null));
        }
    }

    public synchronized ExchangeRate getExchangeRate(String sourceCurrencyCode, String targetCurrencyCode) {
        ExchangeRateEntity entity = dataStore.select(ExchangeRateEntity.class)
                .where(ExchangeRateEntity.SOURCE_CURRENCY_CODE.eq(sourceCurrencyCode))
                .and(ExchangeRateEntity.TARGET_CURRENCY_CODE.eq(targetCurrencyCode))
                .get()
                .firstOrNull();
        // Null when no rate is stored for this exact direction, and the reverse pair is not looked
        // up.
        return entity != null ? mapContainer.mapperFor(ExchangeRate.class, ExchangeRateEntity.class).toModel(entity, null) : null;
    }

    // /////////////////////////////////////////////////////////////////////////
    // Flight status and seat map
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Applies the changes to the stored air segment and returns them as one FlightStatusInfo.
     * A terminal or gate counts as first assigned when the segment had none before.
     */
    public synchronized FlightStatusInfo saveFlightStatus(List<FlightStatusChange> changes, String refId) {
        // The segment may be null. The info is then still built and returned, every terminal or
        // gate change counts as first assigned, and nothing is written.
        AirSegmentEntity segment = airSegmentEntity(refId);
        FlightStatusInfo info = new FlightStatusInfo();
        info.setAirSegmentRefId(refId);
        // Changes are applied in list order, so a later non-null time of the same kind overwrites
        // an earlier one.
        for (FlightStatusChange change : changes) {
            if (change.getStatus() == null) {
                continue;
            }
            switch (change.getStatus()) {
                case DY:
                // DY and AY share this branch and both only update the estimated times.
                case AY:
                    if (change.getEstimatedDeparture() != null) {
                        info.setEstimatedDeparture(change.getEstimatedDeparture());
                    }
                    if (change.getEstimatedArrival() != null) {
                        info.setEstimatedArrival(change.getEstimatedArrival());
                    }
                    break;
                case SC:
                    // The schedule is marked as changed even when both new scheduled times are
                    // null.
                    info.setScheduleChanged(true);
                    if (change.getScheduledDeparture() != null) {
                        info.setNewScheduledDeparture(change.getScheduledDeparture());
                    }
                    if (change.getScheduledArrival() != null) {
                        info.setNewScheduledArrival(change.getScheduledArrival());
                    }
                    break;
                case TD:
                    info.setNewDepartureTerminal(new FlightStatusInfo.ValueChange(change.getValue(),
                            segment == null || StringUtils.isNullOrEmpty(segment.getDepartureTerminal())));
                    break;
                case TA:
                    info.setNewArrivalTerminal(new FlightStatusInfo.ValueChange(change.getValue(),
                            segment == null || StringUtils.isNullOrEmpty(segment.getArrivalTerminal())));
                    break;
                case GD:
                    info.setNewDepartureGate(new FlightStatusInfo.ValueChange(change.getValue(),
                            segment == null || StringUtils.isNullOrEmpty(segment.getDepartureGate())));
                    break;
                case XL:
                    // Arrival gate change: there is no "new" field for it, the gate itself is replaced.
                    if (segment != null) {
                        // The arrival gate is written straight onto the entity and not into info.
                        // It reaches the database only through the update below.
                        segment.setArrivalGate(change.getValue());
                    }
                    break;
                default:
                    // NF, NA, UP carry no change
                    break;
            }
        }
        // One timestamp is used for both the returned info and the stored segment.
        info.setFlightStatusLastUpdatedMillisUtc(System.currentTimeMillis());

        if (segment != null) {
            BaseMapper<DateTime, DateTimeEntity> dateTimeMapper = mapContainer.mapperFor(DateTime.class, DateTimeEntity.class);
            // Only non-null values are copied, so stored values survive a call whose changes do
            // not touch them.
            if (info.getEstimatedDeparture() != null) {
                segment.setEstimatedDeparture(dateTimeMapper.toEntity(info.getEstimatedDeparture(), null));
            }
            if (info.getEstimatedArrival() != null) {
                segment.setEstimatedArrival(dateTimeMapper.toEntity(info.getEstimatedArrival(), null));
            }
            if (info.getNewScheduledDeparture() != null) {
                segment.setNewScheduledDeparture(dateTimeMapper.toEntity(info.getNewScheduledDeparture(), null));
            }
            if (info.getNewScheduledArrival() != null) {
                segment.setNewScheduledArrival(dateTimeMapper.toEntity(info.getNewScheduledArrival(), null));
            }
            if (info.getNewDepartureTerminal() != null) {
                segment.setNewDepartureTerminal(info.getNewDepartureTerminal().getValue());
            }
            if (info.getNewArrivalTerminal() != null) {
                segment.setNewArrivalTerminal(info.getNewArrivalTerminal().getValue());
            }
            if (info.getNewDepartureGate() != null) {
                segment.setNewDepartureGate(info.getNewDepartureGate().getValue());
            }
            if (info.isScheduleChanged()) {
                // The flag is only ever set to true here and is never reset by this method.
                segment.setScheduleChanged(true);
            }
            // Unlike scheduleChanged, this flag is overwritten on every call with what
            // FlightStatusInfo reports.
            segment.setHasFlightChanges(info.hasFlightChanges());
            segment.setFlightStatusLastUpdatedMillisUtc(info.getFlightStatusLastUpdatedMillisUtc());
            dataStore.update(segment);
        }
        return info;
    }

    /**
     * Null when the segment is unknown or has no seat map yet.
     */
    public synchronized String getSeatMap(String refId) {
        AirSegmentEntity segment = airSegmentEntity(refId);
        // An empty stored string is treated the same as no seat map.
        if (segment == null || StringUtils.isNullOrEmpty(segment.getSeatMap())) {
            return null;
        }
        return segment.getSeatMap();
    }

    public synchronized void addSeatMapToAirSegment(String refId, String seatMapJson) {
        // Every air segment row with this ref id gets the seat map, whereas the reads use only the
        // first of them.
        for (AirSegmentEntity segment : dataStore.select(AirSegmentEntity.class)
                .where(AirSegmentEntity.REF_ID.eq(refId)).get().toList()) {
            segment.setSeatMap(seatMapJson);
            dataStore.update(segment);
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // Weather
    // /////////////////////////////////////////////////////////////////////////

    public synchronized List<FlatDayWeatherForecast> getWeather(String refId) {
        BaseMapper<FlatDayWeatherForecast, FlatDayWeatherForecastEntity> mapper =
                mapContainer.mapperFor(FlatDayWeatherForecast.class, FlatDayWeatherForecastEntity.class);
        List<FlatDayWeatherForecast> forecasts = new ArrayList<>();
        // Forecasts come back sorted by forecast time, earliest first, whatever order they were
        // inserted in.
        for (FlatDayWeatherForecastEntity entity : dataStore.select(FlatDayWeatherForecastEntity.class)
                .where(FlatDayWeatherForecastEntity.REF_ID.eq(refId))
                .orderBy(FlatDayWeatherForecastEntity.DATE_TIME_MILLIS_UTC.asc())
                .get().toList()) {
            forecasts.add(mapper.toModel(entity, null));
        }
        return forecasts;
    }

    /**
     * Replaces the stored forecast of the segment and sets it on the segment given. Returns null
     * when there is no forecast.
     */
    public synchronized WeatherResult updateSegmentWithWeather(Segment segment, List<DayWeatherForecast> dayForecasts) {
        // With a null list nothing is deleted and the segment is left as it was, while an empty
        // list clears the stored forecast and gives the segment an empty list.
        if (dayForecasts == null) {
            return null;
        }
        String refId = segment.getRefId();
        long now = System.currentTimeMillis();
        List<FlatDayWeatherForecast> forecasts = new ArrayList<>();
        for (DayWeatherForecast dayForecast : dayForecasts) {
            // Null days are skipped, so the list can be shorter than the input.
            if (dayForecast != null) {
                forecasts.add(flatten(refId, dayForecast));
            }
        }

        // The old rows are deleted by ref id alone, whichever segment table they belong to, and
        // always before the new ones are inserted.
        dataStore.delete(FlatDayWeatherForecastEntity.class)
                .where(FlatDayWeatherForecastEntity.REF_ID.eq(refId))
                .get()
                .value();
        Class<? extends Persistable> segmentClass = segmentEntityClass(segment);
        // For an unmapped type the old rows are already gone and nothing new is stored, but the
        // segment and the result still carry the forecasts.
        if (segmentClass != null) {
            storeWeather(segmentClass, refId, forecasts, now);
        }

        // The caller's segment is changed in place to match what was stored.
        segment.setListWeatherForecast(forecasts);
        segment.setWeatherLastUpdatedMillisUtc(now);

        WeatherResult result = new WeatherResult();
        result.setRefId(refId);
        result.setWeatherList(forecasts);
        result.setUtcTimestamp(now);
        return result;
    }

    private <E extends Persistable> void storeWeather(Class<E> segmentClass, String refId,
                                                      List<FlatDayWeatherForecast> forecasts, long now) {
        // The segment class is only known at runtime, so its attributes are looked up by name, and
        // renaming those entity properties makes attribute() throw.
        Type<E> segmentType = Models.DEFAULT.typeOf(segmentClass);
        QueryAttribute<E, Object> refIdAttribute = attribute(segmentType, "refId");
        // One bulk update stamps every row of this segment class that has the ref id.
        dataStore.update(segmentClass)
                .set(attribute(segmentType, "weatherLastUpdatedMillisUtc"), now)
                .where(refIdAttribute.eq(refId))
                .get()
                .value();

        Type<FlatDayWeatherForecastEntity> forecastType = Models.DEFAULT.typeOf(FlatDayWeatherForecastEntity.class);
        QueryAttribute<FlatDayWeatherForecastEntity, Object> ownerAttribute =
                attribute(forecastType, ownerAttributeName(segmentClass));
        BaseMapper<FlatDayWeatherForecast, FlatDayWeatherForecastEntity> mapper =
                mapContainer.mapperFor(FlatDayWeatherForecast.class, FlatDayWeatherForecastEntity.class);
        // The forecasts are inserted once per matching segment row, so two rows sharing the ref id
        // store each forecast twice.
        for (E segmentEntity : dataStore.select(segmentClass).where(refIdAttribute.eq(refId)).get().toList()) {
            for (FlatDayWeatherForecast forecast : forecasts) {
                FlatDayWeatherForecastEntity forecastEntity = mapper.toEntity(forecast, null);
                // The owner link is set through the entity's proxy, because a segment whose class
                // is only known at runtime has no typed setter on the forecast entity.
                forecastType.getProxyProvider().apply(forecastEntity).set(ownerAttribute, segmentEntity);
                dataStore.insert(forecastEntity);
            }
        }
    }

    private static FlatDayWeatherForecast flatten(String refId, DayWeatherForecast dayForecast) {
        FlatDayWeatherForecast forecast = new FlatDayWeatherForecast();
        forecast.setRefId(refId);
        DateTime dateTime = dayForecast.getForecastDateTime();
        if (dateTime != null) {
            forecast.setDateTimeMillisUtc(dateTime.getUtcTimestampMillis());
            // A missing offset is stored as 0, and a missing date time leaves both fields unset.
            forecast.setOffsetMinutes(dateTime.getOffsetMinutes() != null ? dateTime.getOffsetMinutes() : 0);
        }
        if (dayForecast.getWeatherSummary() != null) {
            forecast.setIcon(dayForecast.getWeatherSummary().getIcon());
            forecast.setDescription(dayForecast.getWeatherSummary().getDescription());
        }
        if (dayForecast.getMaxTemp() != null) {
            forecast.setMaxTempValue(dayForecast.getMaxTemp().getValue());
            forecast.setMaxTempUnit(dayForecast.getMaxTemp().getUnit());
        }
        if (dayForecast.getMinTemp() != null) {
            forecast.setMinTempValue(dayForecast.getMinTemp().getValue());
            forecast.setMinTempUnit(dayForecast.getMinTemp().getUnit());
        }
        return forecast;
    }

    /**
     * The entity class a segment of this type is stored as (see TripDetailsMapper).
     */
    private static Class<? extends Persistable> segmentEntityClass(Segment segment) {
        // A segment without a type gets null, so no forecast rows are stored for it.
        if (segment.getType() == null) {
            return null;
        }
        switch (segment.getType()) {
            case Air:
                return AirSegmentEntity.class;
            case Car:
                return CarSegmentEntity.class;
            case Train:
                return TrainSegmentEntity.class;
            case Layover:
                return LayoverSegmentEntity.class;
            case Hotel:
            // Hotel and SleepMisc segments share the accommodation table.
            case SleepMisc:
                return AccommodationSegmentEntity.class;
            case Parking:
            case Meeting:
            case Excursion:
            case ShowAndEvent:
            case Taxi:
            case Transfer:
            case Activity:
            case Cruise:
            case MoveMisc:
            case Urban:
                return EtrSegmentEntity.class;
            // Any type not listed above also gets null.
            default:
                return null;
        }
    }

    /**
     * The attribute of FlatDayWeatherForecastEntity that points at a segment of this class.
     */
    private static String ownerAttributeName(Class<?> segmentClass) {
        if (segmentClass == AirSegmentEntity.class) {
            return "airSegment";
        } else if (segmentClass == CarSegmentEntity.class) {
            return "carSegment";
        } else if (segmentClass == TrainSegmentEntity.class) {
            return "trainSegment";
        } else if (segmentClass == LayoverSegmentEntity.class) {
            return "layoverSegment";
        } else if (segmentClass == AccommodationSegmentEntity.class) {
            return "accommodationSegment";
        }
        // Any other class, including EtrSegmentEntity, falls through to the etrSegment link.
        return "etrSegment";
    }

    @SuppressWarnings("unchecked")
    private static <E> QueryAttribute<E, Object> attribute(Type<E> type, String name) {
        // A linear search by attribute name over the type's model.
        for (Attribute<E, ?> attribute : type.getAttributes()) {
            if (attribute.getName().equals(name)) {
                return (QueryAttribute<E, Object>) attribute;
            }
        }
        // Reached when the model has no such name, after updateSegmentWithWeather has already
        // deleted the old forecasts.
        throw new IllegalArgumentException(type.getName() + " has no attribute " + name);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Recos: taxi availability and activities
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Empty when nothing is stored for the reco.
     */
    public synchronized List<TaxiAvailability> getTaxiAvailabilities(String recoRefId) {
        List<TaxiAvailability> availabilities = new ArrayList<>();
        // Only the first reco row with this ref id is read.
        RecoEntity reco = recoEntity(recoRefId);
        if (reco == null || reco.getTaxiAvailabilities() == null) {
            return availabilities;
        }
        BaseMapper<TaxiAvailability, RecoAvailabilityEntity> mapper =
                mapContainer.mapperFor(TaxiAvailability.class, RecoAvailabilityEntity.class);
        for (RecoAvailabilityEntity entity : reco.getTaxiAvailabilities()) {
            availabilities.add(mapper.toModel(entity, null));
        }
        return availabilities;
    }

    /**
     * Replaces what is stored for the reco.
     */
    public synchronized void saveTaxiAvailability(String recoRefId, List<TaxiAvailability> availabilities) {
        BaseMapper<TaxiAvailability, RecoAvailabilityEntity> mapper =
                mapContainer.mapperFor(TaxiAvailability.class, RecoAvailabilityEntity.class);
        // Every reco row with this ref id is handled, each one with its own copy of the list.
        for (RecoEntity reco : dataStore.select(RecoEntity.class).where(RecoEntity.REF_ID.eq(recoRefId)).get().toList()) {
            // The delete is keyed by the reco's own id, so rows of other recos with the same ref
            // id are kept.
            dataStore.delete(RecoAvailabilityEntity.class)
                    .where(RecoAvailabilityEntity.OWNER_ID.eq(reco.getId()))
                    .get()
                    .value();
            // A null list only clears the stored rows.
            if (availabilities == null) {
                continue;
            }
            for (TaxiAvailability availability : availabilities) {
                RecoAvailabilityEntity entity = mapper.toEntity(availability, null);
                // Entries the mapper turns into null are skipped.
                if (entity != null) {
                    entity.setOwner(reco);
                    dataStore.insert(entity);
                }
            }
        }
    }

    public synchronized Activity getActivityAvailability(String recoRefId) {
        RecoEntity reco = recoEntity(recoRefId);
        // Null when the reco is unknown or no activity was saved for it.
        if (reco == null || reco.getActivity() == null) {
            return null;
        }
        return mapContainer.mapperFor(Activity.class, MlaActivityEntity.class).toModel(reco.getActivity(), null);
    }

    public synchronized void saveActivityAvailability(String recoRefId, Activity activity) {
        BaseMapper<Activity, MlaActivityEntity> mapper = mapContainer.mapperFor(Activity.class, MlaActivityEntity.class);
        // Each matching reco gets a newly mapped entity, not one shared instance.
        for (RecoEntity reco : dataStore.select(RecoEntity.class).where(RecoEntity.REF_ID.eq(recoRefId)).get().toList()) {
            reco.setActivity(mapper.toEntity(activity, null));
            dataStore.update(reco);
        }
    }

    private RecoEntity recoEntity(String refId) {
        return dataStore.select(RecoEntity.class).where(RecoEntity.REF_ID.eq(refId)).get().firstOrNull();
    }

    // /////////////////////////////////////////////////////////////////////////
    // Boarding passes
    // /////////////////////////////////////////////////////////////////////////

    public synchronized List<BoardingPass> getBoardingPasses(String airSegmentRefId) {
        BaseMapper<BoardingPass, BoardingPassEntity> mapper = mapContainer.mapperFor(BoardingPass.class, BoardingPassEntity.class);
        List<BoardingPass> boardingPasses = new ArrayList<>();
        for (BoardingPassEntity entity : dataStore.select(BoardingPassEntity.class)
                .where(BoardingPassEntity.AIR_SEGMENT_REF_ID.eq(airSegmentRefId)).get().toList()) {
            boardingPasses.add(mapper.toModel(entity, null));
        }
        return boardingPasses;
    }

    /**
     * One pass per segment and traveller; a new one replaces the old.
     */
    public synchronized void saveBoardingPass(BoardingPass boardingPass) {
        // The pair of segment ref id and traveller name is the key, and the delete runs before the
        // insert.
        dataStore.delete(BoardingPassEntity.class)
                .where(BoardingPassEntity.AIR_SEGMENT_REF_ID.eq(boardingPass.getAirSegmentRefId()))
                .and(BoardingPassEntity.TRAVELLER_NAME.eq(boardingPass.getTravellerName()))
                .get()
                .value();
        dataStore.insert(mapContainer.mapperFor(BoardingPass.class, BoardingPassEntity.class).toEntity(boardingPass, null));
    }

    // /////////////////////////////////////////////////////////////////////////
    // Calendar events
    // /////////////////////////////////////////////////////////////////////////

    public synchronized List<SegmentToEvent> events() {
        return toSegmentToEvents(dataStore.select(CalendarEventEntity.class).get().toList());
    }

    public synchronized List<SegmentToEvent> events(List<String> segmentRefIds) {
        if (segmentRefIds == null || segmentRefIds.isEmpty()) {
            // An empty list returns at once, so no query with an empty IN list is built.
            return new ArrayList<>();
        }
        return toSegmentToEvents(dataStore.select(CalendarEventEntity.class)
                .where(CalendarEventEntity.SEGMENT_ID.in(segmentRefIds))
                .get()
                .toList());
    }

    public synchronized SegmentToEvent eventForSegment(String segmentRefId) {
        CalendarEventEntity entity = dataStore.select(CalendarEventEntity.class)
                .where(CalendarEventEntity.SEGMENT_ID.eq(segmentRefId))
                .get()
                .firstOrNull();
        // Only the first event stored for the segment is used.
        return entity != null ? new SegmentToEvent(entity.getSegmentId(), entity.getEventId()) : null;
    }

    public synchronized void deleteEvents() {
        // Removes every segment to event mapping, whichever trip it belongs to.
        dataStore.delete(CalendarEventEntity.class).get().value();
    }

    public synchronized void deleteEvents(List<String> segmentRefIds) {
        // Same guard as events(List) above, so an empty list deletes nothing.
        if (segmentRefIds == null || segmentRefIds.isEmpty()) {
            return;
        }
        dataStore.delete(CalendarEventEntity.class)
                .where(CalendarEventEntity.SEGMENT_ID.in(segmentRefIds))
                .get()
                .value();
    }

    /**
     * A segment has at most one event; a new one replaces the old.
     */
    public synchronized void saveEventIdsForSegments(List<Pair<Segment, Long>> segmentsToEvents) {
        for (Pair<Segment, Long> segmentToEvent : segmentsToEvents) {
            String refId = segmentToEvent.getFirst().getRefId();
            // The delete comes before the insert for each pair, so if a segment appears twice in
            // the list, the later event id is the one kept.
            dataStore.delete(CalendarEventEntity.class)
                    .where(CalendarEventEntity.SEGMENT_ID.eq(refId))
                    .get()
                    .value();
            CalendarEventEntity entity = new CalendarEventEntity();
            entity.setSegmentId(refId);
            entity.setEventId(segmentToEvent.getSecond());
            dataStore.insert(entity);
        }
    }

    /**
     * The trip that has a segment exported as this calendar event, or null.
     */
    public synchronized Trip tripByEventId(long eventId) {
        // When the event id is stored more than once, only the first row is used.
        CalendarEventEntity event = dataStore.select(CalendarEventEntity.class)
                .where(CalendarEventEntity.EVENT_ID.eq(eventId))
                .get()
                .firstOrNull();
        if (event == null) {
            return null;
        }
        // Every trip is loaded with its details and scanned in stored order, and the first trip
        // holding the segment wins.
        for (Trip trip : trips(true)) {
            // Trips without details are skipped, since their segments are not loaded.
            if (trip.getTripDetails() != null && TripExtensions.segmentByRefId(trip, event.getSegmentId()) != null) {
                return trip;
            }
        }
        return null;
    }

    private static List<SegmentToEvent> toSegmentToEvents(Collection<CalendarEventEntity> entities) {
        List<SegmentToEvent> events = new ArrayList<>();
        for (CalendarEventEntity entity : entities) {
            events.add(new SegmentToEvent(entity.getSegmentId(), entity.getEventId()));
        }
        return events;
    }
}
