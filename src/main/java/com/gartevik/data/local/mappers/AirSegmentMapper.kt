/*
 * Converts an air segment between its network model (AirSegment) and its stored form
 * (AirSegmentEntity), in both directions, one field at a time. Plain values are copied directly.
 * Each nested object or list (travel agency, travellers, flight, cabin, carriers, check-in, dates,
 * locations, baggage, meals) goes to the mapper that the shared MapContainer returns for that
 * model/entity class pair, and the same Bundle is passed down unchanged. Weather forecasts go
 * through weatherModelToEntity and weatherEntityToModel. Both directions return null for null
 * input and otherwise return a newly built object.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle
import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.AirSegmentEntity
import com.gartevik.data.model.AirTravellerEntity
import com.gartevik.data.model.AirlineEntity
import com.gartevik.data.model.BaggageEntity
import com.gartevik.data.model.CabinEntity
import com.gartevik.data.model.CheckinEntity
import com.gartevik.data.model.DateTimeEntity
import com.gartevik.data.model.FlightEntity
import com.gartevik.data.model.LocationEntity
import com.gartevik.data.model.MealEntity
import com.gartevik.data.model.SystemReferenceEntity
import com.gartevik.data.model.TravelAgencyEntity
import com.gartevik.network.model.common.AirSegment
import com.gartevik.network.model.common.AirTraveller
import com.gartevik.network.model.common.Airline
import com.gartevik.network.model.common.Baggage
import com.gartevik.network.model.common.Cabin
import com.gartevik.network.model.common.Checkin
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.Flight
import com.gartevik.network.model.common.Location
import com.gartevik.network.model.common.Meal
import com.gartevik.network.model.common.SystemReference
import com.gartevik.network.model.common.TravelAgency
import com.gartevik.util.StringUtils

/**
 * Keeps no state of its own: every call looks up its child mappers again from mapContainer(), so
 * nested conversions follow whatever mappers the container holds at that moment.
 */
class AirSegmentMapper(mapContainer:MapContainer): BaseMapper<AirSegment, AirSegmentEntity>(mapContainer) {
    override fun toEntity(model: AirSegment?, bundle: Bundle?): AirSegmentEntity? {
        // A null segment maps to null. Nested fields are passed to child mappers even when they
        // are null, so those mappers must also accept null.
        if (model == null) {
            return null
        }
        val entity = AirSegmentEntity()
        entity.index = model.index
        entity.refId = model.refId
        entity.type = model.type
        entity.status = model.getStatus()
        entity.title = model.title
        entity.description = model.description
        // Only the number of each system reference is copied. The entries are added to the
        // entity's own systemRefIds list rather than replacing it, so that list must already exist
        // on a new AirSegmentEntity.
        if (model.systemRefIds != null) {
            for (element in model.systemRefIds!!) {
                val systemReferenceEntity = SystemReferenceEntity()
                systemReferenceEntity.number = element.number
                entity.systemRefIds.add(systemReferenceEntity)
            }
        }
        entity.isHasDynamicBranding = model.hasDynamicBranding
        val travelAgencyMapper = mapContainer().mapperFor(
            TravelAgency::class.java, TravelAgencyEntity::class.java
        )
        entity.travelAgency = travelAgencyMapper.toEntity(model.travelAgency, bundle)
        entity.isManuallyCreated = model.isManuallyCreated()
        entity.isCreatedViaMailParserFlow = model.isCreatedViaMailParserFlow()
        entity.serviceRefIds = model.serviceRefIds
        if (model.travellers != null) {
            val mapper = mapContainer().mapperFor(AirTraveller::class.java, AirTravellerEntity::class.java)
            // Null travellers are skipped. Two travellers with one null entry in between give two
            // entity entries, in their original order.
            for (element in model.travellers) {
                if (element != null) {
                    entity.travellers.add(mapper.toEntity(element, bundle))
                }
            }
        }
        run {
            val mapper = mapContainer().mapperFor(Flight::class.java, FlightEntity::class.java)
            entity.flight = mapper.toEntity(model.flight, bundle)
        }
        run {
            val mapper = mapContainer().mapperFor(Cabin::class.java, CabinEntity::class.java)
            entity.bookingClass = mapper.toEntity(model.bookingClass, bundle)
        }
        run {
            val mapper = mapContainer().mapperFor(Airline::class.java, AirlineEntity::class.java)
            // One Airline mapper serves both the marketing and the operating carrier. Each is
            // converted on its own, so either may be null while the other is set.
            entity.marketingCarrier =
                mapper.toEntity(model.marketingCarrier, bundle)
            entity.operatingCarrier =
                mapper.toEntity(model.operatingCarrier, bundle)
        }
        entity.equipment = model.equipment
        entity.arrivalGate = model.arrivalGate
        entity.arrivalTerminal = model.arrivalTerminal
        entity.departureGate = model.departureGate
        entity.departureTerminal = model.departureTerminal
        entity.durationMinutes = model.durationMinutes
        // The check-in object is converted on its own, and a null check-in gives whatever the
        // Checkin mapper returns for null.
        run {
            val mapper = mapContainer().mapperFor(Checkin::class.java, CheckinEntity::class.java)
            entity.checkIn = mapper.toEntity(model.checkIn, bundle)
        }
        entity.confirmationNumber = model.confirmationNumber
        run {
            // The scheduled start and end times share one DateTime mapper. Each is converted
            // separately, so one can be null while the other is set.
            val mapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
            entity.startDate = mapper.toEntity(model.startDate, bundle)
            entity.endDate = mapper.toEntity(model.endDate, bundle)
        }
        run {
            val mapper =
                mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
            entity.toLocation = mapper.toEntity(model.toLocation, bundle)
            entity.fromLocation = mapper.toEntity(model.fromLocation, bundle)
        }
        // Baggage entries and meals follow the same rule as travellers: null elements are dropped
        // and the rest are appended to the entity's existing lists.
        if (model.baggageAllowance != null) {
            val baggageMapper = mapContainer().mapperFor(Baggage::class.java, BaggageEntity::class.java)
            for (element in model.baggageAllowance) {
                if (element != null) {
                    entity.baggageAllowance.add(baggageMapper.toEntity(element, bundle))
                }
            }
        }
        if (model.meals != null) {
            val mealsMapper = mapContainer().mapperFor(Meal::class.java, MealEntity::class.java)
            for (element in model.meals) {
                if (element != null) {
                    entity.meals.add(mealsMapper.toEntity(element, bundle))
                }
            }
        }
        // Copied only when the string is neither null nor empty. For example, seatMap "" leaves
        // entity.seatMap at whatever a new AirSegmentEntity holds.
        if (StringUtils.isNotNullOrEmpty(model.seatMap)) {
            entity.seatMap = model.seatMap
        }
        if (StringUtils.isNotNullOrEmpty(model.travelRestrictionsUrl)) {
            entity.travelRestrictionsUrl = model.travelRestrictionsUrl
        }
        // The DateTime mapper is looked up a second time for the four flight-status times
        // (estimated and newly scheduled departure and arrival), each converted independently.
        run {
            val mapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
            entity.estimatedDeparture = mapper.toEntity(model.estimatedDeparture, bundle)
            entity.estimatedArrival = mapper.toEntity(model.estimatedArrival, bundle)

            entity.newScheduledDeparture = mapper.toEntity(model.newScheduledDeparture, bundle)
            entity.newScheduledArrival = mapper.toEntity(model.newScheduledArrival, bundle)
        }
        entity.newDepartureTerminal = model.newDepartureTerminal
        entity.newDepartureGate = model.newDepartureGate
        entity.newArrivalTerminal = model.newArrivalTerminal
        entity.flightStatusLastUpdatedMillisUtc = model.flightStatusLastUpdatedMillisUtc
        entity.isScheduleChanged = model.isScheduleChanged
        entity.isHasFlightChanges = model.isHasFlightChanges
        // The cancelled flag is written through setIsCancelled, and toModel reads it back through
        // isIsCancelled.
        entity.setIsCancelled(model.isCancelled)

        // Each airhelp value is assigned only when the model's value is non-null, so a null leaves
        // the entity's default in place. toModel, by contrast, copies these four values even when
        // they are null.
        model.airhelpUrl?.let {
            entity.airhelpUrl = model.airhelpUrl
        }
        model.airhelpDisruptionReason?.let {
            entity.airhelpDisruptionReason = model.airhelpDisruptionReason
        }
        model.airhelpCompensationAmount?.let {
            entity.airhelpCompensationAmount = model.airhelpCompensationAmount
        }
        model.airhelpCompensationCurrency?.let {
            entity.airhelpCompensationCurrency = model.airhelpCompensationCurrency
        }

        entity.weatherLastUpdatedMillisUtc = model.weatherLastUpdatedMillisUtc
        // Converted forecasts are appended to the entity's existing listWeatherForecast instead of
        // replacing it.
        entity.listWeatherForecast.addAll(weatherModelToEntity(model.listWeatherForecast, bundle))
        return entity
    }

    /**
     * Mirrors toEntity but builds new lists and assigns them to the model, instead of appending to
     * lists the model already holds.
     */
    override fun toModel(entity: AirSegmentEntity?, bundle: Bundle?): AirSegment? {
        if (entity == null) {
            return null
        }
        val model = AirSegment()
        model.index = entity.index
        model.refId = entity.refId
        model.type = entity.type
        model.status = entity.getStatus()
        model.title = entity.title
        model.description = entity.description
        // The model receives a fresh list holding one SystemReference for each entity entry, with
        // only the number carried over.
        if (entity.systemRefIds != null) {
            val systemRefIds = mutableListOf<SystemReference>()
            for (element in entity.systemRefIds) {
                val systemRefId = SystemReference()
                systemRefId.number = element.number
                systemRefIds.add(systemRefId)
            }
            model.systemRefIds = systemRefIds
        }
        model.arrivalGate = entity.arrivalGate
        model.hasDynamicBranding = entity.isHasDynamicBranding
        run {
            val mapper =
                mapContainer().mapperFor(TravelAgency::class.java, TravelAgencyEntity::class.java)
            model.travelAgency = mapper.toModel(entity.travelAgency, bundle)
        }
        model.isManuallyCreated = entity.isManuallyCreated
        model.isCreatedViaMailParserFlow = entity.isCreatedViaMailParserFlow
        model.serviceRefIds = entity.serviceRefIds
        if (entity.travellers != null) {
            val travellers = mutableListOf<AirTraveller>()
            val mapper = mapContainer().mapperFor(AirTraveller::class.java, AirTravellerEntity::class.java)
            for (element in entity.travellers) {
                if (element != null) {
                    // The !! assumes the traveller mapper returns non-null for a non-null entity.
                    // If it returned null, this line would throw NullPointerException and abort
                    // the whole conversion.
                    travellers.add(mapper.toModel(element, bundle)!!)
                }
            }
            model.travellers = travellers
        }
        run {
            val mapper = mapContainer().mapperFor(Flight::class.java, FlightEntity::class.java)
            model.flight = mapper.toModel(entity.flight, bundle)
        }
        run {
            val mapper = mapContainer().mapperFor(Cabin::class.java, CabinEntity::class.java)
            model.bookingClass = mapper.toModel(entity.bookingClass, bundle)
        }
        run {
            val mapper = mapContainer().mapperFor(Airline::class.java, AirlineEntity::class.java)
            model.marketingCarrier = mapper.toModel(entity.marketingCarrier, bundle)
            model.operatingCarrier = mapper.toModel(entity.operatingCarrier, bundle)
        }
        model.equipment = entity.equipment
        model.arrivalTerminal = entity.arrivalTerminal
        model.departureTerminal = entity.departureTerminal
        // The duration goes through an explicit getter and setter pair, but the value is copied
        // unchanged.
        model.setDurationMinutes(entity.getDurationMinutes())
        model.departureGate = entity.departureGate
        model.arrivalGate = entity.arrivalGate
        run {
            val mapper =
                mapContainer().mapperFor(Checkin::class.java, CheckinEntity::class.java)
            model.checkIn = mapper.toModel(entity.checkIn, bundle)
        }
        model.confirmationNumber = entity.confirmationNumber
        run {
            val mapper =
                mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
            // Start date and end date are both allowed to be null.
            model.startDate = mapper.toModel(entity.startDate, bundle)
            model.endDate = mapper.toModel(entity.endDate, bundle)
        }
        run {
            val mapper =
                mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
            model.toLocation = mapper.toModel(entity.toLocation, bundle)
            model.fromLocation = mapper.toModel(entity.fromLocation, bundle)
        }
        if (entity.baggageAllowance != null) {
            val baggages = mutableListOf<Baggage>()
            val mapper =
                mapContainer().mapperFor(Baggage::class.java, BaggageEntity::class.java)
            for (element in entity.baggageAllowance) {
                if (element != null) {
                    // The same non-null assumption applies to the baggage mapper here and to the
                    // meal mapper below.
                    baggages.add(mapper.toModel(element, bundle)!!)
                }
            }
            model.baggageAllowance = baggages
        }
        if (entity.meals != null) {
            val meals = mutableListOf<Meal>()
            val mapper =
                mapContainer().mapperFor(Meal::class.java, MealEntity::class.java)
            for (element in entity.meals) {
                if (element != null) {
                    meals.add(mapper.toModel(element, bundle)!!)
                }
            }
            model.meals = meals
        }
        // The empty-string rule from toEntity applies here too: an empty seat map or
        // travel-restrictions URL leaves the model's default untouched.
        if (StringUtils.isNotNullOrEmpty(entity.seatMap)) {
            model.seatMap = entity.seatMap
        }
        if (StringUtils.isNotNullOrEmpty(entity.travelRestrictionsUrl)) {
            model.setTravelRestrictionsUrl(entity.travelRestrictionsUrl)
        }
        run {
            val mapper =
                mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
            // The four flight-status times convert independently, so an estimated time can be
            // present while the newly scheduled one is null.
            model.estimatedDeparture = mapper.toModel(entity.estimatedDeparture, bundle)
            model.estimatedArrival = mapper.toModel(entity.estimatedArrival, bundle)
            model.newScheduledDeparture = mapper.toModel(entity.newScheduledDeparture, bundle)
            model.newScheduledArrival = mapper.toModel(entity.newScheduledArrival, bundle)
        }
        model.newDepartureTerminal = entity.newDepartureTerminal
        model.newDepartureGate = entity.newDepartureGate
        model.newArrivalTerminal = entity.newArrivalTerminal
        model.flightStatusLastUpdatedMillisUtc =
            entity.getFlightStatusLastUpdatedMillisUtc()
        model.isScheduleChanged = entity.isScheduleChanged()
        model.isHasFlightChanges = entity.isHasFlightChanges()
        // All cancellation and change flags are carried over, so a segment read back from storage
        // keeps its disruption state.
        model.isCancelled = entity.isIsCancelled

        // Copied unconditionally, so a null in storage overwrites any default the new model holds.
        model.airhelpUrl = entity.airhelpUrl
        model.airhelpDisruptionReason = entity.airhelpDisruptionReason
        model.airhelpCompensationAmount = entity.airhelpCompensationAmount
        model.airhelpCompensationCurrency = entity.airhelpCompensationCurrency

        model.weatherLastUpdatedMillisUtc = entity.weatherLastUpdatedMillisUtc
        // Unlike toEntity, this assigns a new forecast list to the model rather than appending to
        // an existing one.
        model.listWeatherForecast = weatherEntityToModel(entity.listWeatherForecast, bundle)
        return model
    }
}
