/*
 * Converts accommodation booking segments between the network model and a single stored entity, in
 * both directions. toEntity copies the fields every accommodation segment shares, then adds the
 * hotel-only columns or the provider depending on the runtime subclass. toModel reverses this,
 * choosing the subclass from the stored type field before copying the shared fields. Nested values
 * such as travel agency, location, dates, amounts, travellers, rate type and provider go to the
 * matching mappers, fetched from the container on each call. Every pair used here must therefore
 * be registered there.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.AccommodationSegmentEntity
import com.gartevik.data.model.AmountEntity
import com.gartevik.data.model.CodeValueEntity
import com.gartevik.data.model.CompanyEntity
import com.gartevik.data.model.DateTimeEntity
import com.gartevik.data.model.LocationEntity
import com.gartevik.data.model.RateTypeEntity
import com.gartevik.data.model.SystemReferenceEntity
import com.gartevik.data.model.TravelAgencyEntity
import com.gartevik.data.model.TravellerEntity
import com.gartevik.network.model.common.AccommodationSegment
import com.gartevik.network.model.common.Amount
import com.gartevik.network.model.common.CodeNameObj
import com.gartevik.network.model.common.Company
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.HotelSegment
import com.gartevik.network.model.common.Location
import com.gartevik.network.model.common.ProductType
import com.gartevik.network.model.common.RateType
import com.gartevik.network.model.common.SleepMiscSegment
import com.gartevik.network.model.common.SystemReference
import com.gartevik.network.model.common.TravelAgency
import com.gartevik.network.model.common.Traveller

/**
 * Converts hotel and other accommodation segments to the single AccommodationSegmentEntity and
 * back. The hotel-only columns are filled from a HotelSegment, the provider from a
 * SleepMiscSegment; the entity's type decides which of the two toModel rebuilds.
 */
class AccommodationSegmentMapper(mapContainer: MapContainer) :
    BaseMapper<AccommodationSegment, AccommodationSegmentEntity>(mapContainer) {

    /**
     * Returns null for a null segment. Otherwise it builds a fresh entity and fills it inside
     * apply, where unqualified names refer to the entity being built.
     */
    override fun toEntity(segment: AccommodationSegment?, bundle: Bundle?): AccommodationSegmentEntity? {
        if (segment == null) {
            return null
        }
        return AccommodationSegmentEntity().apply {
            index = segment.index
            refId = segment.refId
            type = segment.type
            status = segment.status
            title = segment.title
            description = segment.description
            // Only each reference's number is carried over, appended to the entity's own list. A
            // null list on the segment adds nothing.
            segment.systemRefIds?.forEach { ref ->
                systemRefIds.add(SystemReferenceEntity().apply {
                    number = ref.number
                })
            }
            isHasDynamicBranding = segment.hasDynamicBranding
            // Nested values are passed to their mappers as they are, null included, along with the
            // same bundle.
            travelAgency = mapContainer().mapperFor(TravelAgency::class.java, TravelAgencyEntity::class.java).toEntity(segment.travelAgency, bundle)
            isManuallyCreated = segment.isManuallyCreated
            isCreatedViaMailParserFlow = segment.isCreatedViaMailParserFlow
            serviceRefIds = segment.serviceRefIds
            reservationNumber = segment.reservationNumber
            phone = segment.phone
            email = segment.email
            location = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java).toEntity(segment.location, bundle)
            // One DateTime mapper serves both dates. Inside this apply, toEntity is the DateTime
            // mapper's method, not this class's, because the mapper is the nearest receiver.
            mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java).apply {
                checkin = toEntity(segment.checkin, bundle)
                checkout = toEntity(segment.checkout, bundle)
            }
            numberOfNights = segment.numberOfNights
            numberOfAdults = segment.numberOfAdults
            numberOfChildren = segment.numberOfChildren
            // A null traveller list is skipped entirely. The null-safe run also skips null entries
            // inside it, so only non-null travellers reach the traveller mapper.
            segment.travellers?.let { segmentTravellers ->
                val mapper = mapContainer().mapperFor(Traveller::class.java, TravellerEntity::class.java)
                segmentTravellers.forEach { traveller ->
                    traveller?.run {
                        travellers.add(mapper.toEntity(traveller, bundle))
                    }
                }
            }
            // The two subtype checks are independent. A segment of neither subclass stores only
            // the shared fields and leaves the hotel columns and provider untouched.
            if (segment is HotelSegment) {
                hotelCode = segment.hotelCode
                chainName = segment.chainName
                name = segment.name
                roomTypeCode = segment.roomTypeCode
                ranking = segment.ranking
                bedTypeCode = segment.bedTypeCode
                numberOfBeds = segment.numberOfBeds
                additionalServices = segment.additionalServices
                // The same Amount mapper converts all four price fields.
                mapContainer().mapperFor(Amount::class.java, AmountEntity::class.java).apply {
                    priceExcludingTax = toEntity(segment.priceExcludingTax, bundle)
                    taxFees = toEntity(segment.taxFees, bundle)
                    totalPrice = toEntity(segment.totalPrice, bundle)
                    deposit = toEntity(segment.deposit, bundle)
                }
                websiteUrl = segment.websiteUrl
                cancellationPolicy = segment.cancellationPolicy
                // An amenity's name is kept in the value column.
                segment.amenities?.forEach { amenity ->
                    amenities.add(CodeValueEntity().apply {
                        code = amenity.code
                        value = amenity.name
                    })
                }
                // Image and logo maps are converted only when present, and the results are
                // appended to the entity's lists.
                segment.hotelImages?.run {
                    hotelImages.addAll(fromMapToImageRef(this))
                }
                segment.hotelLogos?.run {
                    hotelLogos.addAll(fromMapToImageRef(this))
                }
                rateType = mapContainer().mapperFor(RateType::class.java, RateTypeEntity::class.java).toEntity(segment.rateType, bundle)
            }
            if (segment is SleepMiscSegment) {
                provider = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java).toEntity(segment.provider, bundle)
            }
            weatherLastUpdatedMillisUtc = segment.weatherLastUpdatedMillisUtc
            // The forecast list is appended to rather than replaced, and it runs through a helper
            // that takes the same bundle.
            listWeatherForecast.addAll(weatherModelToEntity(segment.listWeatherForecast, bundle))
        }
    }

    /**
     * Only Hotel and SleepMisc map back to a segment; any other stored type yields null.
     */
    override fun toModel(entity: AccommodationSegmentEntity?, bundle: Bundle?): AccommodationSegment? {
        if (entity == null) {
            return null
        }
        // The stored type, not any class information, picks the subclass: Hotel rebuilds a
        // HotelSegment and SleepMisc a SleepMiscSegment. The return null in the else branch leaves
        // the whole function, so no shared fields are copied for other types. Because toEntity
        // copies type straight from the segment, a HotelSegment whose type is SleepMisc would come
        // back as a SleepMiscSegment without its hotel columns.
        val segment: AccommodationSegment = when (entity.type) {
            ProductType.Hotel -> HotelSegment().apply {
                hotelCode = entity.hotelCode
                chainName = entity.chainName
                name = entity.name
                roomTypeCode = entity.roomTypeCode
                ranking = entity.ranking
                bedTypeCode = entity.bedTypeCode
                numberOfBeds = entity.numberOfBeds
                additionalServices = entity.additionalServices
                mapContainer().mapperFor(Amount::class.java, AmountEntity::class.java).apply {
                    priceExcludingTax = toModel(entity.priceExcludingTax, bundle)
                    taxFees = toModel(entity.taxFees, bundle)
                    totalPrice = toModel(entity.totalPrice, bundle)
                    deposit = toModel(entity.deposit, bundle)
                }
                websiteUrl = entity.websiteUrl
                cancellationPolicy = entity.cancellationPolicy
                // Null amenity entries are dropped, and each stored value becomes the name again,
                // undoing the code-and-value packing in toEntity. A null stored list leaves the
                // model's amenities as the new segment set them.
                entity.amenities?.let { amenityEntities ->
                    amenities = amenityEntities.filterNotNull().map { amenity ->
                        CodeNameObj().apply {
                            code = amenity.code
                            name = amenity.value
                        }
                    }
                }
                // Unlike in toEntity, these maps are assigned without a null check, so whatever
                // the helper returns replaces the model's maps.
                hotelImages = fromImageRefToMap(entity.hotelImages)
                hotelLogos = fromImageRefToMap(entity.hotelLogos)
                rateType = mapContainer().mapperFor(RateType::class.java, RateTypeEntity::class.java).toModel(entity.rateType, bundle)
            }
            ProductType.SleepMisc -> SleepMiscSegment().apply {
                provider = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java).toModel(entity.provider, bundle)
            }
            else -> return null
        }
        // Shared fields are copied after the subclass is built, onto whichever segment the type
        // chose.
        return segment.apply {
            index = entity.index
            refId = entity.refId
            type = entity.type
            status = entity.status
            title = entity.title
            description = entity.description
            // A null stored list leaves the model's systemRefIds as the new segment set them.
            // Otherwise they are replaced by a new list holding only the numbers.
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
            reservationNumber = entity.reservationNumber
            phone = entity.phone
            email = entity.email
            location = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java).toModel(entity.location, bundle)
            mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java).apply {
                checkin = toModel(entity.checkin, bundle)
                checkout = toModel(entity.checkout, bundle)
            }
            numberOfNights = entity.numberOfNights
            numberOfAdults = entity.numberOfAdults
            numberOfChildren = entity.numberOfChildren
            entity.travellers?.let {
                val mapper = mapContainer().mapperFor(Traveller::class.java, TravellerEntity::class.java)
                // Null stored travellers are dropped. The !! turns a null result from the
                // traveller mapper for a non-null entry into a NullPointerException.
                travellers = it.filterNotNull().map { traveller ->
                    mapper.toModel(traveller, bundle)!!
                }
            }
            weatherLastUpdatedMillisUtc = entity.weatherLastUpdatedMillisUtc
            // Assigned without a null check, replacing whatever forecast list the new segment
            // held.
            listWeatherForecast = weatherEntityToModel(entity.listWeatherForecast, bundle)
        }
    }
}
