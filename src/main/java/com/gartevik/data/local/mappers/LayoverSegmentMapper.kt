/*
 * Converts a layover segment between its network form and its stored entity, in both directions.
 * Scalar fields such as index, type, status, title and the flags are copied as they are, and the
 * system references are rebuilt item by item. The travel agency, the start and end dates and the
 * location are delegated to mappers looked up from the shared container by their model and entity
 * classes. Null input yields null.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.DateTimeEntity
import com.gartevik.data.model.LayoverSegmentEntity
import com.gartevik.data.model.LocationEntity
import com.gartevik.data.model.SystemReferenceEntity
import com.gartevik.data.model.TravelAgencyEntity
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.LayoverSegment
import com.gartevik.network.model.common.Location
import com.gartevik.network.model.common.SystemReference
import com.gartevik.network.model.common.TravelAgency

class LayoverSegmentMapper(mapContainer: MapContainer) :
    BaseMapper<LayoverSegment?, LayoverSegmentEntity?>(mapContainer) {

    override fun toEntity(model: LayoverSegment?, args: Bundle?): LayoverSegmentEntity? {
        if (model == null) {
            return null
        }

        val entity = LayoverSegmentEntity()

        entity.index = model.index
        entity.refId = model.refId
        entity.type = model.type
        entity.status = model.status
        entity.title = model.title
        entity.description = model.description

        // Each SystemReference becomes a new SystemReferenceEntity that holds only its number, and
        // it is appended to the list the new entity already holds; a null source list adds
        // nothing.
        if (model.systemRefIds != null) {
            for (systemRefId in model.systemRefIds!!) {
                val systemRefEntity = SystemReferenceEntity()
                systemRefEntity.number = systemRefId.number
                entity.systemRefIds.add(systemRefEntity)
            }
        }
        entity.isHasDynamicBranding = model.hasDynamicBranding

        // The container is asked for the agency mapper, then the date mapper, then the location
        // mapper, and the same args bundle goes to each of them.
        val travelAgencyMapper = mapContainer().mapperFor(
            TravelAgency::class.java,
            TravelAgencyEntity::class.java
        )
        entity.travelAgency =
            travelAgencyMapper.toEntity(model.travelAgency, args)

        entity.isManuallyCreated = model.isManuallyCreated
        entity.isCreatedViaMailParserFlow = model.isCreatedViaMailParserFlow
        entity.serviceRefIds = model.serviceRefIds

        val dateTimeMapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        // One date mapper instance serves both the start date and the end date.
        entity.startDate = dateTimeMapper.toEntity(model.startDate, args)
        entity.endDate = dateTimeMapper.toEntity(model.endDate, args)

        val locationMapper = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
        entity.location = locationMapper.toEntity(model.location, args)

        entity.layoverRefIds = model.layoverRefIds

        return entity
    }

    override fun toModel(entity: LayoverSegmentEntity?, args: Bundle?): LayoverSegment? {
        if (entity == null) {
            return null
        }

        val networkLeg = LayoverSegment()
        networkLeg.index = entity.index
        networkLeg.refId = entity.refId
        networkLeg.type = entity.type
        networkLeg.status = entity.status
        networkLeg.title = entity.title
        networkLeg.description = entity.description

        // When the stored list is present, the model gets a new list, which is empty rather than
        // null if the entity held no references; when it is null, the model's list is never
        // assigned.
        if (entity.systemRefIds != null) {
            val systemRefs = ArrayList<SystemReference>()
            for (entityEntry in entity.systemRefIds) {
                val systemReference = SystemReference()
                systemReference.number = entityEntry.number
                systemRefs.add(systemReference)
            }
            networkLeg.systemRefIds = systemRefs
        }

        networkLeg.hasDynamicBranding = entity.isHasDynamicBranding

        val travelAgencyMapper =
            mapContainer().mapperFor(TravelAgency::class.java, TravelAgencyEntity::class.java)
        networkLeg.travelAgency =
            travelAgencyMapper.toModel(entity.travelAgency, args)

        networkLeg.isManuallyCreated = entity.isManuallyCreated
        networkLeg.isCreatedViaMailParserFlow = entity.isCreatedViaMailParserFlow
        networkLeg.serviceRefIds = entity.serviceRefIds

        val dateTimeMapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        networkLeg.startDate = dateTimeMapper.toModel(entity.startDate, args)
        networkLeg.endDate = dateTimeMapper.toModel(entity.endDate, args)

        val locationMapper = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
        networkLeg.location = locationMapper.toModel(entity.location, args)

        // Unlike serviceRefIds, which is assigned even when null, layoverRefIds is assigned only
        // when present, so a null stored value leaves the model's own value in place.
        if (entity.layoverRefIds != null) {
            networkLeg.layoverRefIds = entity.layoverRefIds
        }

        return networkLeg
    }
}
