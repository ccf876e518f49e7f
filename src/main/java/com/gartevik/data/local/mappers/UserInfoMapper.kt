/*
 * Maps a user and their trip list to and from the stored UserInfoWithTriplistEntity. The
 * UserInfo/ProfileEntity mapper handles the profile part, and the Trip/TripOverviewEntity mapper
 * handles each trip. Both directions pass the caller's Bundle down to these mappers, so flags set
 * by the caller reach every trip that is mapped.
 */
package com.gartevik.data.local.mappers

import android.os.Bundle

import com.gartevik.data.local.BaseMapper
import com.gartevik.data.local.MapContainer
import com.gartevik.data.model.ProfileEntity
import com.gartevik.data.model.TripOverviewEntity
import com.gartevik.data.model.UserInfoWithTriplistEntity
import com.gartevik.network.model.common.Trip
import com.gartevik.network.model.common.Triplist
import com.gartevik.network.model.common.UserInfo
import com.gartevik.network.model.common.UserInfoWithTriplist

class UserInfoMapper(
    mapContainer: MapContainer
) : BaseMapper<UserInfoWithTriplist, UserInfoWithTriplistEntity>(mapContainer) {

    override fun toEntity(userInfo: UserInfoWithTriplist?, data: Bundle?): UserInfoWithTriplistEntity? = userInfo?.let {
        UserInfoWithTriplistEntity().apply {
            userId = userInfo.userId
            // The whole object is handed to the profile mapper as its UserInfo part.
            profile = mapContainer().mapperFor(UserInfo::class.java, ProfileEntity::class.java).toEntity(userInfo, data)

            // When the triplist or its trips are null, the entity's trips stay as created;
            // otherwise only the trips returned by Trip.tripsWhichCanBeShown are stored.
            if (userInfo.triplist?.trips != null) {
                mapContainer().mapperFor(Trip::class.java, TripOverviewEntity::class.java).apply {
                    // Inside apply, the unqualified toEntity resolves to the trip mapper, which is
                    // the innermost receiver, not to this class's own toEntity.
                    Trip.tripsWhichCanBeShown(userInfo.triplist.trips).forEach { trip ->
                        trips.add(toEntity(trip, data))
                    }
                }
            }
        }
    }

    override fun toModel(entity: UserInfoWithTriplistEntity?, data: Bundle?): UserInfoWithTriplist? = entity?.run {
        // The profile must map back to non-null or !! throws; fromParent then supplies the object
        // that the trips are attached to.
        UserInfoWithTriplist.fromParent(mapContainer().mapperFor(UserInfo::class.java, ProfileEntity::class.java).toModel(profile, data)!!).apply {
            if (entity.trips != null) {
                val trips = entity.trips
                val tripMapper = mapContainer().mapperFor(Trip::class.java, TripOverviewEntity::class.java)

                val modelTrips = arrayListOf<Trip>()
                // Every stored trip must map back to non-null, and triplist is set only when the
                // entity holds a trip list, so null trips leave triplist as fromParent left it.
                trips.forEach { trip -> modelTrips.add(tripMapper.toModel(trip, data)!!) }
                triplist = Triplist().apply { this.trips = modelTrips }
            }
        }
    }
}
