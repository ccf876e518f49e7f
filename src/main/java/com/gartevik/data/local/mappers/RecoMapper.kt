/*
 * Converts recommendations in both directions between the network-side Reco hierarchy and the
 * single flat RecoEntity used for local storage. The recoType field selects the subclass. toEntity
 * casts the model by recoType and folds the subclass's locations, provider and extras into shared
 * entity columns, and toModel creates the matching subclass and unpacks those columns again.
 * Nested dates, locations and companies go to the mappers that the MapContainer returns for each
 * pair of classes. Hotel and other types keep only their common fields on the way in, and toModel
 * accepts only Taxi, Activity, Lounge or Parking.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.CompanyEntity
import com.gartevik.data.model.DateTimeEntity
import com.gartevik.data.model.LocationEntity
import com.gartevik.data.model.RecoEntity
import com.gartevik.network.model.common.ActivityReco
import com.gartevik.network.model.common.Company
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.Location
import com.gartevik.network.model.common.LoungeReco
import com.gartevik.network.model.common.ParkingReco
import com.gartevik.network.model.common.Reco
import com.gartevik.network.model.common.RecoType
import com.gartevik.network.model.common.TaxiReco
import com.gartevik.network.model.common.TimeWindow

/**
 * Holds no state of its own; each nested mapper is looked up through mapContainer() on every call.
 */
class RecoMapper(mapContainer: MapContainer) : BaseMapper<Reco, RecoEntity>(mapContainer) {
    override fun toEntity(model: Reco?, parameters: Bundle?): RecoEntity? {
        if (model == null) return null
        // A fresh entity is made per call, so any field the branches below do not set keeps
        // whatever default RecoEntity() gives it.
        var entity = RecoEntity()
        entity.refId = model.refId
        entity.type = model.type
        entity.status = model.status
        entity.title = model.title
        entity.index = model.index
        entity.description = model.description
        entity.recoType = model.recoType
        entity.recoRefIds = model.recoRefIds
        entity.isInLayover = model.isInLayover
        entity.recoGroupId = model.recoGroupId
        // The window's start and end are written only when the model has a displayTimeWindow;
        // without one, both entity columns are left at their defaults.
        model.displayTimeWindow?.let { timeWindow ->
            timeWindow.let {
                val mapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
                entity.windowStartDateTime =
                    mapper.toEntity(timeWindow.startDateTime, null)
                entity.windowEndDateTime =
                    mapper.toEntity(timeWindow.endDateTime, null)
            }
        }
        // recoType, not the runtime class, picks the branch, so the two must agree: a model whose
        // recoType is Taxi but which is not a TaxiReco fails the cast with ClassCastException.
        when (model.recoType) {
            RecoType.Taxi -> {
                var recoModel = model as TaxiReco
                val locationMapper =
                    mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
                entity.startLocation =
                    locationMapper.toEntity(recoModel.startLocation, null)
                entity.endLocation =
                    locationMapper.toEntity(recoModel.endLocation, null)
                entity.nip = recoModel.nip
                val mapper = mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java)
                entity.provider = mapper.toEntity(recoModel.provider, null)
                entity.parameters = recoModel.parameters
            }
            // Activity reuses the start and end columns: fromLocation goes to startLocation and
            // toLocation to endLocation, and toModel reads them back in the same order.
            RecoType.Activity -> {
                var recoModel = model as ActivityReco
                val locationMapper =
                    mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
                entity.startLocation =
                    locationMapper.toEntity(recoModel.fromLocation, null)
                entity.endLocation =
                    locationMapper.toEntity(recoModel.toLocation, null)
            }
            // Lounge and Parking each have one location, stored in startLocation, so endLocation
            // stays unset for them.
            RecoType.Lounge -> {
                var recoModel = model as LoungeReco
                val locationMapper =
                    mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
                entity.startLocation =
                    locationMapper.toEntity(recoModel.location, null)
            }
            RecoType.Parking -> {
                var recoModel = model as ParkingReco
                val locationMapper =
                    mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
                entity.startLocation =
                    locationMapper.toEntity(recoModel.location, null)
            }
            // Hotel and unlisted types keep only the common fields and time window copied above.
            RecoType.Hotel -> {}
            else -> {}
        }
        return entity
    }

    override fun toModel(entity: RecoEntity?, parameters: Bundle?): Reco? {
        if (entity == null) {
            return null
        }
        // Only four types can be rebuilt. A Hotel entity, which toEntity does write, throws
        // IllegalArgumentException here, and so does a null recoType.
        val reco: Reco = when (entity.recoType) {
            RecoType.Taxi -> TaxiReco()
            RecoType.Activity -> ActivityReco()
            RecoType.Lounge -> LoungeReco()
            RecoType.Parking -> ParkingReco()
            else -> throw IllegalArgumentException("Entity with unsupported type=${entity.recoType}, cannot convert to model")
        }

        reco.refId = entity.refId
        reco.type = entity.type
        reco.status = entity.status
        reco.title = entity.title
        reco.index = entity.index
        reco.description = entity.description
        reco.recoType = entity.recoType
        reco.recoRefIds = entity.recoRefIds
        reco.isInLayover = entity.isInLayover
        reco.recoGroupId = entity.recoGroupId
        val dateTimeMapper = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java)
        val startDate = dateTimeMapper.toModel(entity.windowStartDateTime, null)
        val endDate = dateTimeMapper.toModel(entity.windowEndDateTime, null)
        // The window is rebuilt if either mapped date is non-null. For example, a stored start
        // with no end still yields a TimeWindow whose endDateTime is null, while two nulls leave
        // displayTimeWindow unset.
        if (startDate != null || endDate != null) {
            val timeWindow = TimeWindow()
            timeWindow.startDateTime = startDate
            timeWindow.endDateTime = endDate
            reco.displayTimeWindow = timeWindow
        }
        // The subclass created above decides which extra fields are restored, mirroring the
        // branches of toEntity.
        if (reco is TaxiReco) {
            val locationMapper =
                mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
            reco.startLocation = locationMapper.toModel(entity.startLocation, null)
            reco.endLocation = locationMapper.toModel(entity.endLocation, null)
            reco.nip = entity.nip
            val companyEntityMapper =
                mapContainer().mapperFor(Company::class.java, CompanyEntity::class.java)
            reco.provider = companyEntityMapper.toModel(entity.provider, null)
            reco.parameters = entity.parameters
        } else if (reco is ActivityReco) {
            val locationMapper =
                mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
            reco.fromLocation = locationMapper.toModel(entity.startLocation, null)
            reco.toLocation = locationMapper.toModel(entity.endLocation, null)
        } else if (reco is LoungeReco) {
            val locationMapper =
                mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
            reco.location = locationMapper.toModel(entity.startLocation, null)
        } else if (reco is ParkingReco) {
            val locationMapper =
                mapContainer().mapperFor(Location::class.java, LocationEntity::class.java)
            reco.location = locationMapper.toModel(entity.startLocation, null)
        }
        return reco
    }
}
