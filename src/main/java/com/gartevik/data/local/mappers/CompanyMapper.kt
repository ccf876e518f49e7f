/*
 * Converts company data between the network model and the stored entity. The code and name are
 * copied directly. The logo map becomes image references and back again through helpers inherited
 * from the base mapper. A null input returns null.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.CompanyEntity
import com.gartevik.network.model.common.Company

class CompanyMapper(mapContainer: MapContainer) : BaseMapper<Company, CompanyEntity>(mapContainer) {

    override fun toEntity(company: Company?, bundle: Bundle?): CompanyEntity? {
        if (company == null) {
            return null
        }
        return CompanyEntity().apply {
            code = company.code
            name = company.name
            // Logos are appended to the entity's own list only when the model carries a map.
            company.logos?.run {
                logos.addAll(fromMapToImageRef(this))
            }
        }
    }

    override fun toModel(entity: CompanyEntity?, bundle: Bundle?): Company? {
        if (entity == null) {
            return null
        }
        return Company().apply {
            code = entity.code
            name = entity.name
            // This conversion runs every time, whereas toEntity skips a null logo map.
            logos = fromImageRefToMap(entity.logos)
        }
    }
}
