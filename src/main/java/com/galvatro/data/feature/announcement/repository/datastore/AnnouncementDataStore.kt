/*
 * Contract for loading one page of announcements, filtered by active state and scope, as an Rx
 * Single.
 */
package com.galvatro.data.feature.announcement.repository.datastore

import com.galvatro.domain.model.AnnouncementDataModel
import rx.Single

interface AnnouncementDataStore {
    fun getAnnouncements(
        isActive: Boolean,
        scopeId: Int,
        scopeType: String,
        offset: Int,
        limit: Int
    ): Single<AnnouncementDataModel>?
}
