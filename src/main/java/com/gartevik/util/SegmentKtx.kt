package com.gartevik.util

import com.gartevik.network.model.common.Location
import com.gartevik.network.model.common.Segment

/**
 * Kotlin form of [SegmentExtensions.subtypeAgnosticEndLocation].
 */
fun Segment.subtypeAgnosticEndLocation(): Location? = SegmentExtensions.subtypeAgnosticEndLocation(this)
