/*
 * Converts a network TripDetails into a TripDetailsEntity for local storage and back again,
 * handing each segment, service and reco to a type-specific mapper looked up from the shared
 * MapContainer. On the way in, segments are sorted by ProductType into separate typed lists, and
 * both stay-like and move-like products land in the one etrSegments list. On the way out, those
 * lists are read back into a single flat segment list in a fixed order of kinds, so how kinds were
 * interleaved in the input is not restored. Product types outside the handled groups throw
 * UnexpectedProductTypeException in either direction.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle
import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.AccommodationSegmentEntity
import com.gartevik.data.model.AirSegmentEntity
import com.gartevik.data.model.CarSegmentEntity
import com.gartevik.data.model.EtrSegmentEntity
import com.gartevik.data.model.LayoverSegmentEntity
import com.gartevik.data.model.RecoEntity
import com.gartevik.data.model.ServiceEntity
import com.gartevik.data.model.TrainSegmentEntity
import com.gartevik.data.model.TripDetailsEntity
import com.gartevik.network.model.common.AccommodationSegment
import com.gartevik.network.model.common.AirSegment
import com.gartevik.network.model.common.CarSegment
import com.gartevik.network.model.common.LayoverSegment
import com.gartevik.network.model.common.MoveSegment
import com.gartevik.network.model.common.ProductType
import com.gartevik.network.model.common.Reco
import com.gartevik.network.model.common.Segment
import com.gartevik.network.model.common.Service
import com.gartevik.network.model.common.StaySegment
import com.gartevik.network.model.common.TrainSegment
import com.gartevik.network.model.common.TripDetails

/**
 * The class declares no fields of its own; every helper fetches its child mapper through
 * mapContainer() at the moment it maps, so mapping behaviour depends entirely on what that
 * container has registered.
 */
class TripDetailsMapper(mapContainer: MapContainer) :
    BaseMapper<TripDetails, TripDetailsEntity>(mapContainer) {

    /**
     * Returns null for a null model. Whatever a child mapper returns, null included, is added to
     * the entity lists unchanged; toModel later skips such null entries.
     */
    override fun toEntity(model: TripDetails?, context: Bundle?): TripDetailsEntity? {
        if (model == null) return null
        val entity = TripDetailsEntity()

        for (segment in model.segments) {
            // Each case casts to the concrete class its type implies, so a segment whose type and
            // class disagree fails with ClassCastException. For example, a Hotel segment is cast
            // to AccommodationSegment and goes to accommodationSegments. A Parking segment is cast
            // to StaySegment and a Taxi segment to MoveSegment, and both end up in etrSegments.
            // Any type not listed reaches the else branch and throws.
            when (segment.type) {
                ProductType.Air -> entity.airSegments.add(createAirSegmentEntity(segment as AirSegment, context))

                ProductType.Layover -> entity.layoverSegments.add(createLayoverSegmentEntity(segment as LayoverSegment, context))

                ProductType.Train -> entity.trainSegments.add(createTrainSegmentEntity(segment as TrainSegment, context))

                ProductType.Car -> entity.carSegments.add(createCarSegmentEntity(segment as CarSegment, context))

                ProductType.Hotel, ProductType.SleepMisc -> entity.accommodationSegments.add(createAccommodationSegmentEntity(segment as AccommodationSegment, context))

                // The StaySegment cast is what picks the StaySegment overload of
                // createEtrSegmentEntity at compile time.
                ProductType.Parking, ProductType.Meeting, ProductType.Excursion, ProductType.ShowAndEvent ->
                    entity.etrSegments.add(createEtrSegmentEntity(segment as StaySegment, context))

                // The MoveSegment cast here selects the other overload, which uses the
                // MoveSegment-keyed mapper.
                ProductType.Taxi, ProductType.Transfer, ProductType.Activity, ProductType.Cruise, ProductType.MoveMisc, ProductType.Urban ->
                    entity.etrSegments.add(createEtrSegmentEntity(segment as MoveSegment, context))

                else -> throw UnexpectedProductTypeException("Unexpected product type ${segment.type}")
            }
        }

        // The mapper is fetched once, before the loop. With no services, entity.services keeps
        // whatever TripDetailsEntity() starts with.
        val serviceMapper: BaseMapper<Service, ServiceEntity> =
            mapContainer().mapperFor(Service::class.java, ServiceEntity::class.java)
        for (service in model.services) {
            entity.services.add(serviceMapper.toEntity(service, context))
        }

        val recoMapper: BaseMapper<Reco, RecoEntity> =
            mapContainer().mapperFor(Reco::class.java, RecoEntity::class.java)
        for (reco in model.recos) {
            entity.recos.add(recoMapper.toEntity(reco, context))
        }

        return entity
    }

    /**
     * Overload resolution uses the argument's static type, so callers must cast to StaySegment
     * first to reach this mapper.
     */
    private fun createEtrSegmentEntity(segment: StaySegment, context: Bundle?): EtrSegmentEntity? {
        val mapper = mapContainer().mapperFor(StaySegment::class.java, EtrSegmentEntity::class.java)
        return mapper.toEntity(segment, context)
    }

    /**
     * Shares the EtrSegmentEntity target with the StaySegment overload and differs only in the
     * source class used as the lookup key.
     */
    private fun createEtrSegmentEntity(segment: MoveSegment, context: Bundle?): EtrSegmentEntity? {
        val mapper = mapContainer().mapperFor(MoveSegment::class.java, EtrSegmentEntity::class.java)
        return mapper.toEntity(segment, context)
    }

    private fun createAirSegmentEntity(segment: AirSegment, context: Bundle?): AirSegmentEntity? {
        val mapper = mapContainer().mapperFor(AirSegment::class.java, AirSegmentEntity::class.java)
        return mapper.toEntity(segment, context)
    }

    private fun createAccommodationSegmentEntity(
        segment: AccommodationSegment,
        context: Bundle?
    ): AccommodationSegmentEntity? {
        val mapper = mapContainer().mapperFor(
            AccommodationSegment::class.java,
            AccommodationSegmentEntity::class.java
        )
        return mapper.toEntity(segment, context)
    }

    private fun createCarSegmentEntity(segment: CarSegment, context: Bundle?): CarSegmentEntity? {
        val mapper = mapContainer().mapperFor(CarSegment::class.java, CarSegmentEntity::class.java)
        return mapper.toEntity(segment, context)
    }

    private fun createTrainSegmentEntity(
        segment: TrainSegment,
        context: Bundle?
    ): TrainSegmentEntity? {
        val mapper =
            mapContainer().mapperFor(TrainSegment::class.java, TrainSegmentEntity::class.java)
        return mapper.toEntity(segment, context)
    }

    private fun createLayoverSegmentEntity(
        segment: LayoverSegment,
        context: Bundle?
    ): LayoverSegmentEntity? {
        val mapper = mapContainer()
            .mapperFor(LayoverSegment::class.java, LayoverSegmentEntity::class.java)
        return mapper.toEntity(segment, context)
    }

    /**
     * Returns null for a null entity. Null entries in any list are skipped, but a non-null entry
     * whose child mapper returns null throws NullPointerException at the !!. Segments are appended
     * kind by kind: air, accommodation, car, train, etr, then layover.
     */
    override fun toModel(entity: TripDetailsEntity?, context: Bundle?): TripDetails? {
        if (entity == null) return null
        val model = TripDetails()

        val segments = mutableListOf<Segment>()
        val services = mutableListOf<Service>()
        val recos = mutableListOf<Reco>()

        for (entityAirSegment in entity.airSegments) {
            if (entityAirSegment != null) {
                segments.add(
                    createAirSegmentFromEntity(entityAirSegment, context)!!
                )
            }
        }

        for (entityAccommodationSegment in entity.accommodationSegments) {
            if (entityAccommodationSegment != null) {
                segments.add(
                    createAccommodationSegmentFromEntity(
                        entityAccommodationSegment,
                        context
                    )!!
                )
            }
        }

        for (entityCarSegment in entity.carSegments) {
            if (entityCarSegment != null) {
                segments.add(
                    createCarSegmentFromEntity(entityCarSegment, context)!!
                )
            }
        }

        for (entityTrainSegment in entity.trainSegments) {
            if (entityTrainSegment != null) {
                segments.add(
                    createTrainSegmentFromEntity(entityTrainSegment, context)!!
                )
            }
        }

        for (entitySegment in entity.etrSegments) {
            if (entitySegment != null) {
                segments.add(
                    createEtrSegmentFromEntity(entitySegment, context)!!
                )
            }
        }

        // Unlike the reco and layover mappers, this lookup is repeated for every service inside
        // the loop.
        for (serviceEntity in entity.services) {
            if (serviceEntity != null) {
                services.add(
                    mapContainer().mapperFor(Service::class.java, ServiceEntity::class.java)
                        .toModel(serviceEntity, context)!!
                )
            }
        }

        // Layovers are mapped last, after services, so they sit at the end of the combined segment
        // list.
        val layoverSegmentMapper: BaseMapper<LayoverSegment, LayoverSegmentEntity> = mapContainer().mapperFor(
            LayoverSegment::class.java,
            LayoverSegmentEntity::class.java
        )
        for (layoverSegmentEntity in entity.layoverSegments) {
            if (layoverSegmentEntity != null) {
                segments.add(layoverSegmentMapper.toModel(layoverSegmentEntity, context)!!)
            }
        }

        val recoMapper: BaseMapper<Reco, RecoEntity> =
            mapContainer().mapperFor(Reco::class.java, RecoEntity::class.java)
        for (recoEntity in entity.recos) {
            if (recoEntity != null) {
                recos.add(recoMapper.toModel(recoEntity, context)!!)
            }
        }

        // The lists are attached only after every entry has mapped, so a throw anywhere above
        // means no model is returned at all.
        model.segments = segments
        model.services = services
        model.recos = recos

        return model
    }

    /**
     * Both etr mappers produce the same entity class, so entity.type is the only thing that
     * decides which one reverses it. This mirrors the grouping in toEntity: for example, Urban
     * selects the MoveSegment mapper and Meeting selects the StaySegment mapper. Any other type
     * throws.
     */
    private fun createEtrSegmentFromEntity(entity: EtrSegmentEntity, context: Bundle?): Segment? {
        when (entity.type) {
            ProductType.Parking, ProductType.Meeting, ProductType.Excursion, ProductType.ShowAndEvent -> {
                val mapper = mapContainer()
                    .mapperFor(StaySegment::class.java, EtrSegmentEntity::class.java)
                return mapper.toModel(entity, context)
            }
            ProductType.Taxi, ProductType.Transfer, ProductType.Activity, ProductType.Cruise, ProductType.MoveMisc, ProductType.Urban -> {
                val mapper = mapContainer()
                    .mapperFor(MoveSegment::class.java, EtrSegmentEntity::class.java)
                return mapper.toModel(entity, context)
            }
            else -> throw UnexpectedProductTypeException("Unexpected product type for mapping = ${entity.type}")
        }
    }

    /**
     * Returns the mapper's result as a Segment, possibly null. toModel dereferences that result
     * with !!.
     */
    private fun createTrainSegmentFromEntity(
        entity: TrainSegmentEntity,
        context: Bundle?
    ): Segment? {
        val mapper = mapContainer()
            .mapperFor(TrainSegment::class.java, TrainSegmentEntity::class.java)
        return mapper.toModel(entity, context)
    }

    /**
     * Same pattern as the train helper, keyed on CarSegment.
     */
    private fun createCarSegmentFromEntity(entity: CarSegmentEntity, context: Bundle?): Segment? {
        val mapper = mapContainer()
            .mapperFor(CarSegment::class.java, CarSegmentEntity::class.java)
        return mapper.toModel(entity, context)
    }

    /**
     * Same pattern, keyed on AccommodationSegment.
     */
    private fun createAccommodationSegmentFromEntity(
        entity: AccommodationSegmentEntity,
        context: Bundle?
    ): Segment? {
        val mapper = mapContainer()
            .mapperFor(AccommodationSegment::class.java, AccommodationSegmentEntity::class.java)
        return mapper.toModel(entity, context)
    }

    /**
     * Same pattern, keyed on AirSegment. The mapper is looked up anew for each air entity.
     */
    private fun createAirSegmentFromEntity(entity: AirSegmentEntity, context: Bundle?): Segment? {
        val mapper = mapContainer()
            .mapperFor(AirSegment::class.java, AirSegmentEntity::class.java)
        return mapper.toModel(entity, context)
    }

    /**
     * Unchecked and private, so callers outside this class can only catch it as a
     * RuntimeException.
     */
    private class UnexpectedProductTypeException(msg: String) : RuntimeException(msg)
}
