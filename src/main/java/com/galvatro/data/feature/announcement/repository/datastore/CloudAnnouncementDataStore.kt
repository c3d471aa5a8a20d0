/*
 * Implements the announcement store over the Cloud client. The fetch parameters pass through
 * unchanged, and each emitted item is converted to the domain announcement model.
 */
package com.galvatro.data.feature.announcement.repository.datastore

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.feature.announcement.mapper.AnnouncementMapper
import com.galvatro.domain.model.AnnouncementDataModel
import rx.Single

class CloudAnnouncementDataStore(mCloud: Cloud) : AnnouncementDataStore {

    private val cloud: Cloud = mCloud

    /**
     * Converts the com.galvatro.model announcement type, which shares its simple name with the
     * domain type, via AnnouncementMapper.
     */
    private fun mapToDomainModel(model: com.galvatro.model.AnnouncementDataModel): AnnouncementDataModel {
        return AnnouncementMapper.mapDataModel(model)
    }

    override fun getAnnouncements(
        isActive: Boolean,
        scopeId: Int,
        scopeType: String,
        offset: Int,
        limit: Int
    ): Single<AnnouncementDataModel>? {
        return cloud.fetchAnnouncements(isActive, scopeId, scopeType, offset, limit)
            .map {
                mapToDomainModel(it)
            }
    }
}
