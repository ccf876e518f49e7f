/*
 * Converts a boarding pass between the network model and the stored entity. The air segment
 * reference, traveller name, seat and file path are copied one to one in both directions, and a
 * null pass or entity maps to null.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.BoardingPassEntity
import com.gartevik.network.model.common.BoardingPass

class BoardingPassMapper(mapContainer: MapContainer) : BaseMapper<BoardingPass, BoardingPassEntity>(mapContainer) {

    override fun toEntity(pass: BoardingPass?, bundle: Bundle?): BoardingPassEntity? {
        if (pass == null) {
            return null
        }
        return BoardingPassEntity().apply {
            airSegmentRefId = pass.airSegmentRefId
            travellerName = pass.travellerName
            seat = pass.seat
            // Only the path string is stored; the file it names is neither opened nor checked
            // here.
            pathToFile = pass.pathToFile
        }
    }

    override fun toModel(entity: BoardingPassEntity?, bundle: Bundle?): BoardingPass? {
        if (entity == null) {
            return null
        }
        return BoardingPass().apply {
            airSegmentRefId = entity.airSegmentRefId
            travellerName = entity.travellerName
            seat = entity.seat
            pathToFile = entity.pathToFile
        }
    }
}
