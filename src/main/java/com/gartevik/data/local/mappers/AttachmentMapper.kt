/*
 * Copies an attachment's name and URL between the network model and the stored entity, returning
 * null when given null; the bundle argument plays no part.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.AttachmentEntity
import com.gartevik.network.model.common.Attachment

class AttachmentMapper(mapContainer: MapContainer) : BaseMapper<Attachment, AttachmentEntity>(mapContainer) {
    override fun toEntity(attachment: Attachment?, bundle: Bundle?): AttachmentEntity? {
        if (attachment == null) return null
        return AttachmentEntity().apply {
            name = attachment.name
            url = attachment.url
        }
    }

    /**
     * Builds a new model from the entity's two fields, so the model and the entity are separate
     * objects.
     */
    override fun toModel(entity: AttachmentEntity?, bundle: Bundle?): Attachment? {
        if (entity == null) return null
        val attachment = Attachment()
        attachment.name = entity.name
        attachment.url = entity.url
        return attachment
    }
}
