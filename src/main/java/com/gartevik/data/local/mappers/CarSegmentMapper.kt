/*
 * Converts a car rental segment between the network model and the stored entity. Plain fields are
 * copied directly. Nested values such as the travel agency, travellers, dates, locations, company
 * and price go through mappers that the map container supplies for each type pair, and the same
 * bundle is passed along to them. The two sides differ in shape in a few places: the category
 * object is flattened into two entity fields and rebuilt from them, and system references keep
 * only their number. Weather forecasts use conversion helpers from the base class. A null input in
 * either direction returns null.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.AmountEntity
import com.gartevik.data.model.CarSegmentEntity
import com.gartevik.data.model.CompanyEntity
import com.gartevik.data.model.DateTimeEntity
import com.gartevik.data.model.LocationEntity
import com.gartevik.data.model.SystemReferenceEntity
import com.gartevik.data.model.TravelAgencyEntity
import com.gartevik.data.model.TravellerEntity
import com.gartevik.network.model.common.Amount
import com.gartevik.network.model.common.CarSegment
import com.gartevik.network.model.common.Category
import com.gartevik.network.model.common.Company
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.Location
import com.gartevik.network.model.common.SystemReference
import com.gartevik.network.model.common.TravelAgency
import com.gartevik.network.model.common.Traveller

class CarSegmentMapper(mapContainer: MapContainer) : BaseMapper<CarSegment, CarSegmentEntity>(mapContainer) {

    /**
     * Appends to the new entity's own lists for system references, travellers and forecasts
     * instead of assigning new lists.
     */
    override fun toEntity(segment: CarSegment?, bundle: Bundle?): CarSegmentEntity? {
        if (segment == null) {
            return null
        }
        return CarSegmentEntity().apply {
            index = segment.index
            refId = segment.refId
            type = segment.type
            status = segment.status
            title = segment.title
            description = segment.description
            // Only each reference's number is carried over; a null list leaves the entity's list
            // untouched.
            segment.systemRefIds?.forEach { ref ->
                systemRefIds.add(SystemReferenceEntity().apply{
                    number = ref.number
                })
            }
            isHasDynamicBranding = segment.hasDynamicBranding
            // A mapper is requested from the container each time it is used, and whatever that
            // mapper returns for the agency, including null, is stored as is.
            travelAgency = mapContainer().mapperFor(TravelAgency::class.java, TravelAgencyEntity::class.java).toEntity(segment.travelAgency, bundle)
            isManuallyCreated = segment.isManuallyCreated
            isCreatedViaMailParserFlow = segment.isCreatedViaMailParserFlow
            serviceRefIds = segment.serviceRefIds
            // Null entries are skipped, so the stored list can be shorter than the model's; for
            // example, three travellers with one null among them store two entries.
            segment.travellers?.let { segmentTravellers ->
                val mapper = mapContainer().mapperFor(Traveller::class.java, TravellerEntity::class.java)
                segmentTravellers.forEach { traveller ->
                    traveller?.run {
                        travellers.add(mapper.toEntity(traveller, bundle))
                    }
                }
            }
            confirmationNumber = segment.confirmationNumber
            // Inside this apply the DateTime mapper is the innermost receiver, so toEntity calls
            // that mapper and not this class's own method; one mapper instance serves both pickup
            // and dropoff.
            mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java).apply {
                pickupDateTime = toEntity(segment.pickupDateTime, bundle)
                dropoffDateTime = toEntity(segment.dropoffDateTime, bundle)
            }
            mapContainer().mapperFor(Location::class.java, LocationEntity::class.java).apply {
                pickupLocation = toEntity(segment.pickupLocation, bundle)
                dropoffLocation = toEntity(segment.dropoffLocation, bundle)
            }
            pickupPhone = segment.pickupPhone
            dropoffPhone = segment.dropoffPhone
            company = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java).toEntity(segment.company, bundle)
            price = mapContainer().mapperFor(Amount::class.java, AmountEntity::class.java).toEntity(segment.price, bundle)
            carDescription = segment.carDescription
            rateCode = segment.rateCode
            // A null category leaves both category fields unset.
            segment.category?.let {
                categoryCode = it.code
                categoryDescription = it.description
            }
            weatherLastUpdatedMillisUtc = segment.weatherLastUpdatedMillisUtc
            listWeatherForecast.addAll(weatherModelToEntity(segment.listWeatherForecast, bundle))
        }
    }

    /**
     * Unlike toEntity, the lists are built with map and then assigned, and a null list on the
     * entity leaves the model field at its default.
     */
    override fun toModel(entity: CarSegmentEntity?, bundle: Bundle?): CarSegment? {
        if (entity == null) {
            return null
        }
        return CarSegment().apply {
            index = entity.index
            refId = entity.refId
            type = entity.type
            status = entity.status
            title = entity.title
            description = entity.description
            entity.systemRefIds?.let { systemRefsEntity ->
                systemRefIds = systemRefsEntity.map { systemRefEntity ->
                    SystemReference().apply {
                        number = systemRefEntity.number
                    }
                }
            }
            hasDynamicBranding = entity.isHasDynamicBranding
            travelAgency = mapContainer().mapperFor(TravelAgency::class.java, TravelAgencyEntity::class.java).toModel(entity.travelAgency, bundle)
            isManuallyCreated = entity.isManuallyCreated
            isCreatedViaMailParserFlow = entity.isCreatedViaMailParserFlow
            serviceRefIds = entity.serviceRefIds
            // Null travellers are dropped first. Each remaining traveller must map to a non-null
            // model, because the double bang throws NullPointerException otherwise.
            entity.travellers?.let {
                val mapper = mapContainer().mapperFor(Traveller::class.java, TravellerEntity::class.java)
                travellers = it.filterNotNull().map { traveller ->
                    mapper.toModel(traveller, bundle)!!
                }
            }
            confirmationNumber = entity.confirmationNumber
            mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java).apply {
                pickupDateTime = toModel(entity.pickupDateTime, bundle)
                dropoffDateTime = toModel(entity.dropoffDateTime, bundle)
            }
            mapContainer().mapperFor(Location::class.java, LocationEntity::class.java).apply {
                pickupLocation = toModel(entity.pickupLocation, bundle)
                dropoffLocation = toModel(entity.dropoffLocation, bundle)
            }
            pickupPhone = entity.pickupPhone
            dropoffPhone = entity.dropoffPhone
            company = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java).toModel(entity.company, bundle)
            price = mapContainer().mapperFor(Amount::class.java, AmountEntity::class.java).toModel(entity.price, bundle)
            carDescription = entity.carDescription
            rateCode = entity.rateCode
            // A category is rebuilt when at least one of the two fields holds a value. For
            // example, a set code with a null description gives a category whose description is
            // null, while two nulls leave category unset.
            if (entity.categoryCode != null || entity.categoryDescription != null) {
                category = Category().apply {
                    code = entity.categoryCode
                    description = entity.categoryDescription
                }
            }
            weatherLastUpdatedMillisUtc = entity.weatherLastUpdatedMillisUtc
            // Forecasts are converted back through the base helper, matching the addAll in
            // toEntity.
            listWeatherForecast = weatherEntityToModel(entity.listWeatherForecast, bundle)
        }
    }
}
