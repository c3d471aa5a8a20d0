/*
 * Implements the domain announcement repository by asking the store factory for a data store on
 * every call and passing the query straight through.
 */
package com.galvatro.data.feature.announcement.repository

import com.galvatro.data.feature.announcement.repository.datastore.AnnouncementDataStoreFactory
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository
import com.galvatro.domain.model.AnnouncementDataModel
import javax.inject.Inject
import javax.inject.Singleton
import rx.Single

@Singleton
class AnnouncementDataRepository @Inject constructor(private val mAnnouncementDataStoreFactory: AnnouncementDataStoreFactory) : AnnouncementRepository {
    override fun getAnnouncements(isActive: Boolean, scopeId: Int, scopeType: String, offset: Int, limit: Int): Single<AnnouncementDataModel?>? {
        // The map is an identity step that only widens the element type to nullable; if the store
        // returns a null Single, ?. returns null here too.
        return mAnnouncementDataStoreFactory.create().getAnnouncements(isActive, scopeId, scopeType, offset, limit)?.map<AnnouncementDataModel?> { it }
    }
}
