/*
 * Copies per-product-type counters (air, hotel, car, taxi, layover, reco and so on) between the
 * network ProductStats model and its stored entity. The copy is flat and field by field, with no
 * nested mappers and no use of the Bundle, and both directions carry the same twenty-one counters.
 * Adding a counter means editing both methods, the model and the entity together.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.ProductStatsEntity
import com.gartevik.network.model.common.ProductStats

class ProductStatsMapper(mapContainer: MapContainer) : BaseMapper<ProductStats, ProductStatsEntity>(mapContainer) {

    override fun toEntity(rootModel: ProductStats?, args: Bundle?): ProductStatsEntity? {

        // Null in, null out; a non-null model always yields an entity with all twenty-one counters
        // set from its getters.
        if (rootModel == null) {
            return null
        }

        // Entity counters are assigned as properties while the model is read through explicit
        // getters.
        val rootEntity = ProductStatsEntity()
        rootEntity.numberOfAir = rootModel.getNumberOfAir()
        rootEntity.numberOfHotel = rootModel.getNumberOfHotel()
        rootEntity.numberOfCar = rootModel.getNumberOfCar()
        rootEntity.numberOfTrain = rootModel.getNumberOfTrain()
        rootEntity.numberOfTaxi = rootModel.getNumberOfTaxi()
        rootEntity.numberOfUrban = rootModel.getNumberOfUrban()
        rootEntity.numberOfCruise = rootModel.getNumberOfCruise()
        rootEntity.numberOfTransfer = rootModel.getNumberOfTransfer()
        rootEntity.numberOfMoveMisc = rootModel.getNumberOfMoveMisc()
        rootEntity.numberOfActivity = rootModel.getNumberOfActivity()
        rootEntity.numberOfParking = rootModel.getNumberOfParking()
        rootEntity.numberOfMeeting = rootModel.getNumberOfMeeting()
        rootEntity.numberOfExcursion = rootModel.getNumberOfExcursion()
        rootEntity.numberOfShowAndEvent = rootModel.getNumberOfShowAndEvent()
        rootEntity.numberOfVisa = rootModel.getNumberOfVisa()
        rootEntity.numberOfInsurance = rootModel.getNumberOfInsurance()
        rootEntity.numberOfServiceMisc = rootModel.getNumberOfServiceMisc()
        rootEntity.numberOfSleepMisc = rootModel.getNumberOfSleepMisc()
        // The product services count is copied like the per-type counters; nothing here derives it
        // from them.
        rootEntity.numberOfProductServices = rootModel.getNumberOfProductServices()
        rootEntity.numberOfLayover = rootModel.getNumberOfLayover()
        rootEntity.numberOfReco = rootModel.getNumberOfReco()

        return rootEntity
    }

    override fun toModel(rootEntity: ProductStatsEntity?, args: Bundle?): ProductStats? {

        // Null in, null out, mirroring toEntity.
        if (rootEntity == null) {
            return null
        }

        // Counters are written back through explicit setters, one per entity field.
        val rootModel = ProductStats()
        rootModel.setNumberOfAir(rootEntity.numberOfAir)
        rootModel.setNumberOfHotel(rootEntity.numberOfHotel)
        rootModel.setNumberOfCar(rootEntity.numberOfCar)
        rootModel.setNumberOfTrain(rootEntity.numberOfTrain)
        rootModel.setNumberOfTaxi(rootEntity.numberOfTaxi)
        rootModel.setNumberOfUrban(rootEntity.numberOfUrban)
        rootModel.setNumberOfCruise(rootEntity.numberOfCruise)
        rootModel.setNumberOfTransfer(rootEntity.numberOfTransfer)
        rootModel.setNumberOfMoveMisc(rootEntity.numberOfMoveMisc)
        rootModel.setNumberOfActivity(rootEntity.numberOfActivity)
        rootModel.setNumberOfParking(rootEntity.numberOfParking)
        rootModel.setNumberOfMeeting(rootEntity.numberOfMeeting)
        rootModel.setNumberOfExcursion(rootEntity.numberOfExcursion)
        rootModel.setNumberOfShowAndEvent(rootEntity.numberOfShowAndEvent)
        rootModel.setNumberOfVisa(rootEntity.numberOfVisa)
        rootModel.setNumberOfInsurance(rootEntity.numberOfInsurance)
        rootModel.setNumberOfServiceMisc(rootEntity.numberOfServiceMisc)
        rootModel.setNumberOfSleepMisc(rootEntity.numberOfSleepMisc)
        rootModel.setNumberOfProductServices(rootEntity.numberOfProductServices)
        // Reco and layover appear in swapped order compared with toEntity; each is still paired
        // with its own field.
        rootModel.setNumberOfReco(rootEntity.numberOfReco)
        rootModel.setNumberOfLayover(rootEntity.numberOfLayover)

        return rootModel
    }
}
