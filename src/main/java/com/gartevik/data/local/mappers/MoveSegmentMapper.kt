/*
 * Converts move-style trip segments between the network MoveSegment model and the single stored
 * EtrSegmentEntity, in both directions. Each direction copies the scalar fields directly. Nested
 * objects (travel agency, start and end dates, locations, provider) go to the mappers that the
 * shared MapContainer returns for each model/entity class pair, and the same Bundle is passed
 * along. System references are rebuilt one by one, and weather forecasts go through inherited
 * helpers. The entity has no subclass, so toModel picks the concrete segment class from the stored
 * type field, and that field alone decides what kind of segment comes back.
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
import com.gartevik.network.model.common.CruiseSegment
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.Location
import com.gartevik.network.model.common.MiscActivitySegment
import com.gartevik.network.model.common.MiscMoveSegment
import com.gartevik.network.model.common.MoveSegment
import com.gartevik.network.model.common.ProductType
import com.gartevik.network.model.common.SystemReference
import com.gartevik.network.model.common.TaxiSegment
import com.gartevik.network.model.common.TransferSegment
import com.gartevik.network.model.common.TravelAgency
import com.gartevik.network.model.common.UrbanTransportationSegment

/**
 * Both directions return null for null input, so callers can map optional segments without
 * checking first.
 */
class MoveSegmentMapper(mapContainer: MapContainer) : BaseMapper<MoveSegment, EtrSegmentEntity>(mapContainer) {

    override fun toEntity(rootModel: MoveSegment?, args: Bundle?): EtrSegmentEntity? {
        if (rootModel == null) {
            return null
        }
        val rootEntity = EtrSegmentEntity()
        rootEntity.index = rootModel.getIndex()
        rootEntity.refId = rootModel.getRefId()
        rootEntity.type = rootModel.getType()
        rootEntity.status = rootModel.getStatus()
        rootEntity.title = rootModel.getTitle()
        rootEntity.description = rootModel.getDescription()
        // When the model's system reference list is null, the entity's own list is left untouched;
        // otherwise only the number of each reference is carried over.
        if (rootModel.getSystemRefIds() != null) {
            for (systemReference in rootModel.getSystemRefIds()!!) {
                val systemReferenceEntity = SystemReferenceEntity()
                systemReferenceEntity.number = systemReference.number
                rootEntity.systemRefIds.add(systemReferenceEntity)
            }
        }
        rootEntity.isHasDynamicBranding = (rootModel.getHasDynamicBranding())
        // The nested mapper receives whatever the model returns, including null, and its result is
        // stored as is.
        rootEntity.travelAgency = mapContainer()
            .mapperFor(TravelAgency::class.java, TravelAgencyEntity::class.java)
            .toEntity(rootModel.getTravelAgency(), args)
        rootEntity.isManuallyCreated = rootModel.isManuallyCreated()
        rootEntity.isCreatedViaMailParserFlow = rootModel.isCreatedViaMailParserFlow()
        // serviceRefIds is assigned directly rather than rebuilt element by element like
        // systemRefIds.
        rootEntity.serviceRefIds = rootModel.getServiceRefIds()
        // One DateTime mapper is fetched and reused for both start and end dates, so both are
        // converted by the same mapper with the same args.
        val dateTimeEntityMapper = mapContainer()
            .mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        rootEntity.startDate = dateTimeEntityMapper.toEntity(rootModel.getStartDate(), args)
        rootEntity.endDate = dateTimeEntityMapper.toEntity(rootModel.getEndDate(), args)
        rootEntity.confirmationNumber = rootModel.getConfirmationNumber()
        rootEntity.description = rootModel.getDescription()
        val locationEntityMapper = mapContainer()
            .mapperFor(Location::class.java, LocationEntity::class.java)
        // The model's from/to locations land in the entity's start/end location fields; toModel
        // reverses this naming, so the two methods must stay in step.
        rootEntity.startLocation = locationEntityMapper.toEntity(rootModel.getFromLocation(), args)
        rootEntity.endLocation = locationEntityMapper.toEntity(rootModel.getToLocation(), args)
        rootEntity.provider = mapContainer()
            .mapperFor(Company::class.java, CompanyEntity::class.java)
            .toEntity(rootModel.getProvider(), args)
        rootEntity.durationMinutes = rootModel.getDurationMinutes()
        rootEntity.weatherLastUpdatedMillisUtc = rootModel.getWeatherLastUpdatedMillisUtc()
        // Forecasts are appended to the entity's existing list through the inherited
        // weatherModelToEntity helper instead of replacing the list.
        rootEntity.listWeatherForecast.addAll(
            weatherModelToEntity(
                rootModel.getListWeatherForecast(),
                args
            )
        )
        return rootEntity
    }

    /**
     * Rebuilds a concrete segment subclass from the stored type: an entity whose type is
     * ProductType.Taxi comes back as a TaxiSegment, while any type not listed below makes the
     * method return null, because rootModel is still null at that point.
     */
    override fun toModel(rootEntity: EtrSegmentEntity?, args: Bundle?): MoveSegment? {
        var rootModel: MoveSegment? = null
        if (rootEntity == null) {
            return null
        }
        // A new move product type needs a branch here; without one, segments of that type are
        // saved but read back as null.
        when (rootEntity.type) {
            ProductType.Urban -> rootModel = UrbanTransportationSegment()
            ProductType.Transfer -> rootModel = TransferSegment()
            ProductType.MoveMisc -> rootModel = MiscMoveSegment()
            ProductType.Activity -> rootModel = MiscActivitySegment()
            ProductType.Taxi -> rootModel = TaxiSegment()
            ProductType.Cruise -> rootModel = CruiseSegment()
            else -> return rootModel
        }
        // From here rootModel is non-null, since every remaining branch of the when assigned it.
        rootModel!!.index = rootEntity.index
        rootModel!!.refId = rootEntity.refId
        rootModel!!.type = rootEntity.type
        rootModel!!.status = rootEntity.status
        rootModel!!.title = rootEntity.title
        rootModel!!.description = rootEntity.description
        // A new list is built and assigned, so the model does not hold the entity's list; if the
        // entity's list is null, the model keeps its default.
        if (rootEntity.systemRefIds != null) {
            val systemRefIds = ArrayList<SystemReference>()
            for (systemReferenceEntity in rootEntity.systemRefIds) {
                val systemRef = SystemReference()
                systemRef.number = systemReferenceEntity.number
                systemRefIds.add(systemRef)
            }
            rootModel!!.systemRefIds = systemRefIds
        }
        rootModel!!.hasDynamicBranding = (rootEntity.isHasDynamicBranding())
        rootModel!!.travelAgency = mapContainer()
            .mapperFor(TravelAgency::class.java, TravelAgencyEntity::class.java)
            .toModel(rootEntity.travelAgency, args)
        rootModel!!.isManuallyCreated = rootEntity.isManuallyCreated()
        rootModel!!.isCreatedViaMailParserFlow = rootEntity.isCreatedViaMailParserFlow()
        rootModel!!.serviceRefIds = rootEntity.serviceRefIds
        val dateTimeEntityMapper = mapContainer()
            .mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        rootModel!!.startDate = dateTimeEntityMapper.toModel(rootEntity.startDate, args)
        rootModel!!.endDate = dateTimeEntityMapper.toModel(rootEntity.endDate, args)
        rootModel!!.confirmationNumber = rootEntity.confirmationNumber
        rootModel!!.description = rootEntity.description
        val locationEntityMapper = mapContainer()
            .mapperFor(Location::class.java, LocationEntity::class.java)
        rootModel!!.fromLocation = locationEntityMapper.toModel(rootEntity.startLocation, args)
        rootModel!!.toLocation = locationEntityMapper.toModel(rootEntity.endLocation, args)
        rootModel!!.provider = mapContainer()
            .mapperFor(Company::class.java, CompanyEntity::class.java)
            .toModel(rootEntity.provider, args)
        rootModel!!.durationMinutes = rootEntity.durationMinutes
        rootModel!!.weatherLastUpdatedMillisUtc = rootEntity.weatherLastUpdatedMillisUtc
        // Unlike toEntity, the forecast list is assigned as a whole from the inherited
        // weatherEntityToModel helper.
        rootModel!!.listWeatherForecast =
            weatherEntityToModel(rootEntity.listWeatherForecast, args)
        return rootModel
    }
}
