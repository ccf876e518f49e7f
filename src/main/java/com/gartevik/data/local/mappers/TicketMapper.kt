/*
 * Converts a Ticket into a TicketEntity and back. Number, company and status are copied directly,
 * and the issuance date is delegated, with the same args, to the DateTime mapper from the shared
 * MapContainer.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.DateTimeEntity
import com.gartevik.data.model.TicketEntity
import com.gartevik.network.model.common.DateTime
import com.gartevik.network.model.common.Ticket

class TicketMapper(mapContainer: MapContainer) :
    BaseMapper<Ticket, TicketEntity>(mapContainer) {

    /**
     * A null ticket maps to null in both directions; otherwise a new object is built and filled
     * from the input.
     */
    override fun toEntity(model: Ticket?, args: Bundle?): TicketEntity? {
        model ?: return null

        return TicketEntity().apply {
            number = model.number
            company = model.company
            status = model.status
            issuanceDate = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java).toEntity(model.issuanceDate, args)
        }
    }

    override fun toModel(entity: TicketEntity?, args: Bundle?): Ticket? {
        entity ?: return null

        return Ticket().apply {
            number = entity.number
            company = entity.company
            status = entity.status
            issuanceDate = mapContainer().mapperFor(DateTime::class.java, DateTimeEntity::class.java).toModel(entity.issuanceDate, args)
        }
    }
}
