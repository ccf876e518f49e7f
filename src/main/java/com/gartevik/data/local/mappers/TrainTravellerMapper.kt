/*
 * Converts a train traveller in both directions between the network model and the local entity.
 * Contact, name, seat, booking class and coach fields are copied directly, and the ticket is
 * passed to the Ticket mapper from the shared MapContainer. Null input yields null, and the data
 * Bundle is not read here, only forwarded to the ticket mapper.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle
import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.TicketEntity
import com.gartevik.data.model.TrainTravellerEntity
import com.gartevik.network.model.common.Ticket
import com.gartevik.network.model.common.TrainTraveller

class TrainTravellerMapper(mapContainer: MapContainer) :
	BaseMapper<TrainTraveller, TrainTravellerEntity>(mapContainer) {

	override fun toEntity(input: TrainTraveller?, data: Bundle?): TrainTravellerEntity? {
		if (input == null) {
			return null
		}
		val output = TrainTravellerEntity()
		output.email = input.email
		output.firstName = input.firstName
		output.lastName = input.lastName
		output.middleName = input.middleName
		output.phone = input.phone
		output.titleCode = input.titleCode
		output.seat = input.seat
		output.bookingClass = input.bookingClass
		output.coach = input.coach

		// The ticket is passed even when null, leaving null handling to the Ticket mapper. The
		// mapper is looked up again on every call.
		output.ticket =
			mapContainer().mapperFor(Ticket::class.java, TicketEntity::class.java)
				.toEntity(input.ticket, data)

		return output
	}

	override fun toModel(input: TrainTravellerEntity?, data: Bundle?): TrainTraveller? {
		if (input == null) {
			return null
		}
		val output = TrainTraveller()
		output.email = input.email
		output.firstName = input.firstName
		output.lastName = input.lastName
		output.middleName = input.middleName
		output.phone = input.phone
		output.titleCode = input.titleCode
		output.seat = input.seat
		output.bookingClass = input.bookingClass
		output.coach = input.coach

		output.ticket =
			mapContainer().mapperFor(Ticket::class.java, TicketEntity::class.java)
				.toModel(input.ticket, data)

		return output
	}

}
