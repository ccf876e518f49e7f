/*
 * Converts a network StaySegment into an EtrSegmentEntity for local storage, and converts it back
 * again. Plain fields are copied directly. The travel agency, dates, location, provider and
 * weather forecasts are handed to the mappers that the shared MapContainer returns for each
 * model/entity class pair, with the same args Bundle. The reverse direction picks a concrete
 * StaySegment subclass from the stored type, so a full round trip works only for the four product
 * types that toModel recognises.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.CompanyEntity
import com.gartevik.data.model.DateTimeEntity
import com.gartevik.data.model.EtrSegmentEntity
import com.gartevik.data.model.LocationEntity
import com.gartevik.data.model.SystemReferenceEntity
import com.gartevik.data.model.TravelAgencyEntity
import com.gartevik.network.model.common.Company
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.ExcursionSegment
import com.gartevik.network.model.common.Location
import com.gartevik.network.model.common.MeetingSegment
import com.gartevik.network.model.common.ParkingSegment
import com.gartevik.network.model.common.ProductType
import com.gartevik.network.model.common.ShowAndEventSegment
import com.gartevik.network.model.common.StaySegment
import com.gartevik.network.model.common.SystemReference
import com.gartevik.network.model.common.TravelAgency

class StaySegmentMapper(mapContainer: MapContainer) :
    BaseMapper<StaySegment, EtrSegmentEntity>(mapContainer) {

    override fun toEntity(model: StaySegment?, args: Bundle?): EtrSegmentEntity? {
        model ?: return null

        return EtrSegmentEntity().apply {
            index = model.index
            refId = model.refId
            type = model.type
            status = model.status
            title = model.title
            description = model.description

            // Each system reference is appended to the new entity's own systemRefIds collection,
            // keeping only its number. A null list on the model leaves that collection as the new
            // entity created it.
            model.systemRefIds?.forEach{ systemReference ->
                val systemReferenceEntity = SystemReferenceEntity()
                systemReferenceEntity.number = systemReference.number
                systemRefIds.add(systemReferenceEntity)
            }

            isHasDynamicBranding = model.hasDynamicBranding
            travelAgency = mapContainer().mapperFor(TravelAgency::class.java, TravelAgencyEntity::class.java).toEntity(model.travelAgency, args)
            isManuallyCreated = model.isManuallyCreated
            isCreatedViaMailParserFlow = model.isCreatedViaMailParserFlow

            serviceRefIds = model.serviceRefIds

            // The DateTime mapper is looked up once and reused, so the start and end dates go
            // through the same conversion.
            val dateTimeMapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
            startDate = dateTimeMapper.toEntity(model.startDate, args)
            endDate = dateTimeMapper.toEntity(model.endDate, args)
            confirmationNumber = model.confirmationNumber
            description = model.description
            location = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java).toEntity(model.location, args)
            provider = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java).toEntity(model.provider, args)

            durationMinutes = model.durationMinutes
            weatherLastUpdatedMillisUtc = model.weatherLastUpdatedMillisUtc
            // Forecasts are appended to the entity's existing list rather than assigned, after
            // conversion by weatherModelToEntity with the same args.
            listWeatherForecast.addAll(weatherModelToEntity(model.listWeatherForecast, args))
        }
    }

    override fun toModel(entity: EtrSegmentEntity?, args: Bundle?): StaySegment? {
        entity ?: return null

        // The stored type decides which StaySegment subclass is rebuilt. For example, an entity
        // typed ProductType.Parking becomes a ParkingSegment. Any type outside these four makes
        // the whole method return null, so such rows cannot be read back through this mapper.
        val model = when (entity.type) {
            ProductType.Parking -> ParkingSegment()
            ProductType.Meeting -> MeetingSegment()
            ProductType.ShowAndEvent -> ShowAndEventSegment()
            ProductType.Excursion -> ExcursionSegment()
            else -> return null
        }

        return model.apply {
            index = entity.index
            refId = entity.refId
            type = entity.type
            status = entity.status
            title = entity.title
            description = entity.description
            // A null reference list on the entity leaves the model's systemRefIds at its default.
            // Otherwise each stored entry becomes a new SystemReference that carries only its
            // number.
            entity.systemRefIds?.let { references ->
                systemRefIds = references.map {
                    SystemReference().apply {
                        number = it.number
                    }
                }
            }
            hasDynamicBranding = entity.isHasDynamicBranding
            travelAgency = mapContainer().mapperFor(TravelAgency::class.java, TravelAgencyEntity::class.java).toModel(entity.travelAgency, args)
            isManuallyCreated = entity.isManuallyCreated
            isCreatedViaMailParserFlow = entity.isCreatedViaMailParserFlow
            serviceRefIds = entity.serviceRefIds
            val dateTimeMapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
            startDate = dateTimeMapper.toModel(entity.startDate, args)
            endDate = dateTimeMapper.toModel(entity.endDate, args)
            confirmationNumber = entity.confirmationNumber
            description = entity.description
            location = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java).toModel(entity.location, args)
            provider = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java).toModel(entity.provider, args)
            durationMinutes = entity.durationMinutes
            weatherLastUpdatedMillisUtc = entity.weatherLastUpdatedMillisUtc
            // Unlike toEntity, which appends, this direction replaces the forecast list with the
            // result of weatherEntityToModel.
            listWeatherForecast = weatherEntityToModel(entity.listWeatherForecast, args)
        }
    }
}
