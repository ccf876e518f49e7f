/*
 * Converts a location between the network Location and the stored LocationEntity. The fourteen
 * scalar fields for address, code, name, city, zip, coordinates, state, country and currency are
 * copied one for one. The image set is the only part that is reshaped: the model keeps one map
 * from size to URLs with a single default flag, while the entity keeps a list of rows, one per
 * size, each carrying that flag.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.ImageSetEntity
import com.gartevik.data.model.LocationEntity
import com.gartevik.network.model.common.ImageSet
import com.gartevik.network.model.common.Location

class LocationMapper(mapContainer: MapContainer) :
    BaseMapper<Location?, LocationEntity?>(mapContainer) {

    override fun toEntity(model: Location?, args: Bundle?): LocationEntity? {
        if (model == null) {
            return null
        }

        val entity = LocationEntity()

        entity.addressLine1 = model.addressLine1
        entity.addressLine2 = model.addressLine2
        entity.code = model.code
        entity.name = model.name
        entity.cityCode = model.cityCode
        entity.cityName = model.cityName
        entity.zip = model.zip
        entity.latitude = model.latitude
        entity.longitude = model.longitude
        entity.stateCode = model.stateCode
        entity.countryName = model.countryName
        entity.countryCode = model.countryCode
        entity.currencyCode = model.currencyCode
        entity.currencyName = model.currencyName

        val apiModelImageSet = model.imageSet

        if (apiModelImageSet != null) {
            val imageSetEntity = entity.imageSet

            // Each map entry becomes one row. For example, a map of small to u1 and large to u2
            // with isDefault true yields two rows, both flagged true. Rows are appended to the
            // list the new entity already holds.
            for (setEntry in apiModelImageSet.imageUrls.entries) {
                val size = setEntry.key
                val urls = setEntry.value

                val imageSetUnitEntity = ImageSetEntity()
                imageSetUnitEntity.isIsDefault = apiModelImageSet.isDefault
                imageSetUnitEntity.size = size
                imageSetUnitEntity.urls = urls
                imageSetEntity.add(imageSetUnitEntity)
            }
        }

        return entity
    }

    override fun toModel(entity: LocationEntity?, args: Bundle?): Location? {
        if (entity == null) {
            return null
        }

        val apiModel = Location()

        apiModel.addressLine1 = entity.addressLine1
        apiModel.addressLine2 = entity.addressLine2
        apiModel.code = entity.code
        apiModel.name = entity.name
        apiModel.cityCode = entity.cityCode
        apiModel.cityName = entity.cityName
        apiModel.zip = entity.zip
        apiModel.latitude = entity.latitude
        apiModel.longitude = entity.longitude
        apiModel.stateCode = entity.stateCode
        apiModel.countryName = entity.countryName
        apiModel.countryCode = entity.countryCode
        apiModel.currencyCode = entity.currencyCode
        apiModel.currencyName = entity.currencyName

        val imageSetEntities = entity.imageSet

        // A null or empty list leaves imageSet unset on the model rather than creating an empty
        // ImageSet.
        if (imageSetEntities != null && !imageSetEntities.isEmpty()) {
            val imageSet = ImageSet()
            val imageUrls = HashMap<String, String>()

            // Every row overwrites isDefault, so the last row's flag is the one that remains, and
            // a null flag throws NullPointerException at the double-bang. Rows that share a size
            // keep only the later URLs, and the HashMap does not keep row order.
            for (imageSetEntity in imageSetEntities) {
                imageSet.isDefault = imageSetEntity.isIsDefault!!
                imageUrls[imageSetEntity.size] = imageSetEntity.urls
            }

            imageSet.imageUrls = imageUrls
            apiModel.imageSet = imageSet
        }

        return apiModel
    }
}
