/*
 * Converts between the network Trip model and the stored TripOverviewEntity. Plain fields are
 * copied directly, while locations, dates, product stats, attachments and trip details are handed
 * to mappers fetched from the shared MapContainer. The same Bundle goes to every nested mapper, so
 * flags set in it reach the whole tree. When reading back, FETCH_DETAILS in that Bundle decides
 * whether trip details are rebuilt, and several nested values must be present.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.AttachmentEntity
import com.gartevik.data.model.DateTimeEntity
import com.gartevik.data.model.LocationEntity
import com.gartevik.data.model.ProductStatsEntity
import com.gartevik.data.model.TripDetailsEntity
import com.gartevik.data.model.TripOverviewEntity
import com.gartevik.network.model.common.Attachment
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.Location
import com.gartevik.network.model.common.ProductStats
import com.gartevik.network.model.common.Trip
import com.gartevik.network.model.common.TripDetails

class TripOverviewMapper(
    mapContainer: MapContainer
) : BaseMapper<Trip, TripOverviewEntity>(mapContainer) {

    /**
     * Returns null for a null trip; otherwise it builds a fresh entity and stores each nested
     * mapper's result, including nulls, as returned.
     */
    override fun toEntity(trip: Trip?, data: Bundle?): TripOverviewEntity? = trip?.let {
        TripOverviewEntity().apply {
            title = trip.title
            bookingFirstName = trip.bookingFirstName
            bookingLastName = trip.bookingLastName
            isIsPdr = trip.isPdr
            isIsFolder = trip.isFolder
            isIsGroupPnr = trip.isGroupPnr
            tripId = trip.tripId

            // Each nested mapper is looked up from the container at the point of use rather than
            // held in a field.
            val locationMapper = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
            fromLocation = locationMapper.toEntity(trip.fromLocation, data)
            toLocation = locationMapper.toEntity(trip.toLocation, data)

            val dateTimeMapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
            startDate = dateTimeMapper.toEntity(trip.startDate, data)
            endDate = dateTimeMapper.toEntity(trip.endDate, data)
            creationDate = dateTimeMapper.toEntity(trip.creationDate, data)
            lastModifiedDate = dateTimeMapper.toEntity(trip.lastModifiedDate, data)

            val productStatsMapper = mapContainer().mapperFor(ProductStats::class.java, ProductStatsEntity::class.java)
            productStats = productStatsMapper.toEntity(trip.productStats, data)
            calendarId = trip.calendarId

            // With a null attachment list nothing is added, and null items inside the list are
            // skipped, so a list of [a, null, b] appends two entities to the entity's existing
            // attachments collection.
            trip.attachments?.also { attachmentList ->
                val attachmentMapper = mapContainer().mapperFor(Attachment::class.java, AttachmentEntity::class.java)
                attachmentList.forEach { attachment -> attachment?.also { attachments.add(attachmentMapper.toEntity(it, data)) } }
            }

            // Trip details are always written here, but toModel reads them back only when the
            // caller asks for them.
            tripDetails = mapContainer().mapperFor(TripDetails::class.java, TripDetailsEntity::class.java).toEntity(trip.tripDetails, data)
            associatedRecords = trip.associatedRecords
            airhelpLastUpdatedMillisUtc = trip.airhelpLastUpdatedMillisUtc
            isIsAirhelpEligible = trip.isAirhelpEligible
            accessRight = trip.accessRight
        }
    }

    /**
     * Returns null for a null entity.
     */
    override fun toModel(entity: TripOverviewEntity?, data: Bundle?): Trip? = entity?.let {
        Trip().apply {
            tripId = entity.tripId
            title = entity.title

            val locationMapper = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
            // The !! makes a missing from or to location, start or end date, or product stats
            // throw NullPointerException instead of yielding a Trip with those fields empty; the
            // last-modified and creation dates may stay null.
            fromLocation = locationMapper.toModel(entity.fromLocation, data)!!
            toLocation = locationMapper.toModel(entity.toLocation, data)!!

            val dateTimeMapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
            startDate = dateTimeMapper.toModel(entity.startDate, data)!!
            endDate = dateTimeMapper.toModel(entity.endDate, data)!!
            lastModifiedDate = dateTimeMapper.toModel(entity.lastModifiedDate, data)
            creationDate = dateTimeMapper.toModel(entity.creationDate, data)

            val productStatsMapper = mapContainer().mapperFor(ProductStats::class.java, ProductStatsEntity::class.java)
            productStats = productStatsMapper.toModel(entity.productStats, data)!!

            bookingLastName = entity.bookingLastName
            bookingFirstName = entity.bookingFirstName
            // The group and PDR flags must be non-null in the entity, while the folder flag is
            // passed through as stored.
            setIsGroupPnr(entity.isIsGroupPnr!!)
            setIsPdr(entity.isIsPdr!!)
            setIsFolder(entity.isIsFolder)
            calendarId = entity.calendarId

            // A fresh list replaces the Trip's attachments only when the entity has a list; null
            // entries are skipped and every mapped attachment must come back non-null.
            entity.attachments?.also { attachmentList ->
                val attachments = arrayListOf<Attachment>()
                val attachmentMapper = mapContainer().mapperFor(Attachment::class.java, AttachmentEntity::class.java)
                attachmentList.forEach { attachmentEntity -> attachmentEntity?.also { attachments.add(attachmentMapper.toModel(it, data)!!) } }
                this.attachments = attachments
            }

            // With no Bundle, or with FETCH_DETAILS absent or false, tripDetails is left as the
            // new Trip set it, so callers that need details must pass the flag set to true.
            if (data?.getBoolean(FETCH_DETAILS, false) == true) {
                val tripDetailsMapper = mapContainer().mapperFor(TripDetails::class.java, TripDetailsEntity::class.java)
                tripDetails = tripDetailsMapper.toModel(entity.tripDetails, data)
            }

            associatedRecords = entity.associatedRecords
            airhelpLastUpdatedMillisUtc = entity.airhelpLastUpdatedMillisUtc
            isAirhelpEligible = entity.isIsAirhelpEligible
            accessRight = entity.accessRight
        }
    }

    companion object {
        /**
         * Bundle key read in toModel; the same Bundle travels unchanged to the nested mappers.
         */
        const val FETCH_DETAILS = "FETCH_DETAILS"
    }
}
