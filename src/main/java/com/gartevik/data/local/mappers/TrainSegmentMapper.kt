/*
 * Converts a train segment in both directions between the network model TrainSegment and the local
 * TrainSegmentEntity. Plain fields are copied directly, and nested objects are handed to other
 * mappers fetched from the shared MapContainer. Each direction builds a fresh output object,
 * returns null for null input, and forwards the same data Bundle to every nested mapper it calls.
 * The train type is stored flat as a code and name on the entity and is rebuilt as a CodeNameObj
 * on the way back.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle
import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.CompanyEntity
import com.gartevik.data.model.DateTimeEntity
import com.gartevik.data.model.FlatDayWeatherForecastEntity
import com.gartevik.data.model.LocationEntity
import com.gartevik.data.model.SystemReferenceEntity
import com.gartevik.data.model.TrainSegmentEntity
import com.gartevik.data.model.TrainTravellerEntity
import com.gartevik.data.model.TravelAgencyEntity
import com.gartevik.network.model.common.CodeNameObj
import com.gartevik.network.model.common.Company
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.Location
import com.gartevik.network.model.common.SystemReference
import com.gartevik.network.model.common.TrainSegment
import com.gartevik.network.model.common.TrainTraveller
import com.gartevik.network.model.common.TravelAgency

class TrainSegmentMapper(mapContainer: MapContainer) :
    BaseMapper<TrainSegment, TrainSegmentEntity>(mapContainer) {

    override fun toEntity(input: TrainSegment?, data: Bundle?): TrainSegmentEntity? {
        if (input == null) {
            return null
        }
        val output = TrainSegmentEntity()
        output.index = input.index
        output.refId = input.refId
        output.type = input.type
        output.status = input.status
        output.title = input.title
        output.description = input.description
        // Only the number of each system reference is carried over. Items are appended to the
        // entity's own systemRefIds collection rather than assigned, so a null input list leaves
        // that collection as the constructor made it.
        input.systemRefIds?.forEach {
            val entity = SystemReferenceEntity()
            entity.number = it.number
            output.systemRefIds.add(entity)
        }
        output.isHasDynamicBranding = input.hasDynamicBranding

        output.travelAgency = mapContainer().mapperFor(
            TravelAgency::class.java,
            TravelAgencyEntity::class.java
        )
            .toEntity(input.travelAgency, data)

        output.isManuallyCreated = input.isManuallyCreated
        output.isCreatedViaMailParserFlow = input.isCreatedViaMailParserFlow
        output.serviceRefIds = input.serviceRefIds

        // Null entries are skipped, so three network travellers with one null give two entity
        // travellers. The traveller mapper is looked up once, outside the loop.
        input.travellers?.let {
            val mapper =
                mapContainer().mapperFor(TrainTraveller::class.java, TrainTravellerEntity::class.java)
            it.forEach { item ->
                if (item != null) {
                    output.travellers.add(mapper.toEntity(item, data))
                }
            }
        }

        output.confirmationNumber = input.confirmationNumber
        output.trainNumber = input.trainNumber
        output.durationMinutes = input.durationMinutes

        // One DateTime mapper lookup serves both start and end dates. Null dates are still passed
        // in, so null handling is left to that mapper.
        val dateTimeMapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        output.startDate = dateTimeMapper.toEntity(input.startDate, data)

        output.endDate = dateTimeMapper.toEntity(input.endDate, data)

        // The same location mapper is reused for both ends of the segment.
        val locationMapper = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
        output.toLocation = locationMapper.toEntity(input.toLocation, data)

        output.fromLocation = locationMapper.toEntity(input.fromLocation, data)

        output.company = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java)
            .toEntity(input.company, data)

        // The train type is flattened into two entity columns. With no train type, both columns
        // keep their default values.
        input.trainType?.let {
            output.trainTypeCode = it.code
            output.trainTypeName = it.name
        }

        output.weatherLastUpdatedMillisUtc = input.weatherLastUpdatedMillisUtc
        // Forecasts are appended to the entity's existing list, whereas toModel replaces the
        // model's list outright.
        val forecasts: List<FlatDayWeatherForecastEntity> =
            weatherModelToEntity(input.listWeatherForecast, data)
        output.listWeatherForecast.addAll(forecasts)

        return output
    }

    override fun toModel(input: TrainSegmentEntity?, data: Bundle?): TrainSegment? {
        if (input == null) {
            return null
        }
        val output = TrainSegment()
        output.index = input.index
        output.refId = input.refId
        output.type = input.type
        output.status = input.status
        output.title = input.title
        output.description = input.description
        // A null entity list leaves output.systemRefIds at whatever TrainSegment's constructor
        // sets. An empty list yields an empty model list.
        val systemRefIds = input.systemRefIds
        if (systemRefIds != null) {
            val list = ArrayList<SystemReference>()
            systemRefIds.forEach {
                val item = SystemReference()
                item.number = it.number
                list.add(item)
            }
            output.systemRefIds = list
        }
        output.hasDynamicBranding = input.isHasDynamicBranding

        output.travelAgency = mapContainer().mapperFor(
            TravelAgency::class.java,
            TravelAgencyEntity::class.java
        )
            .toModel(input.travelAgency, data)
        output.isManuallyCreated = input.isManuallyCreated
        output.isCreatedViaMailParserFlow = input.isCreatedViaMailParserFlow
        output.serviceRefIds = input.serviceRefIds

        val travellers = input.travellers
        if (travellers != null) {
            val list = ArrayList<TrainTraveller>()
            val mapper =
                mapContainer().mapperFor(TrainTraveller::class.java, TrainTravellerEntity::class.java)
            // Null entries are skipped. The !! relies on the traveller mapper returning a model
            // for every non-null entity, as TrainTravellerMapper.toModel does, since it returns
            // null only for null input.
            travellers.forEach {
                if (it != null) {
                    list.add(mapper.toModel(it, data)!!)
                }
            }
            output.travellers = list
        }

        output.confirmationNumber = input.confirmationNumber
        output.trainNumber = input.trainNumber
        output.durationMinutes = input.durationMinutes

        val dateTimeMapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        output.startDate = dateTimeMapper.toModel(input.startDate, data)

        output.endDate = dateTimeMapper.toModel(input.endDate, data)

        val locationMapper = mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
        output.toLocation = locationMapper.toModel(input.toLocation, data)

        output.fromLocation = locationMapper.toModel(input.fromLocation, data)

        output.company = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java)
            .toModel(input.company, data)

        // A CodeNameObj is rebuilt when either column is set, so a code with a null name gives a
        // train type whose name is null. If both are null, trainType is left unassigned, so a type
        // with both fields null does not survive a round trip.
        if (input.trainTypeCode != null || input.trainTypeName != null) {
            val typeItem = CodeNameObj()
            typeItem.name = input.trainTypeName
            typeItem.code = input.trainTypeCode
            output.trainType = typeItem
        }

        output.weatherLastUpdatedMillisUtc = input.weatherLastUpdatedMillisUtc
        // The model's forecast list is replaced by whatever the base class helper returns.
        output.listWeatherForecast = weatherEntityToModel(input.listWeatherForecast, data)
        return output
    }
}
