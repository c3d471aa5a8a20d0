/*
 * Converts announcement data entities from com.galvatro.model into their com.galvatro.domain.model
 * counterparts. mapDataModel is the only public entry point: it always returns a new domain object
 * and hands the list to mapAnnouncements, which copies each entry field by field.
 */
package com.galvatro.data.feature.announcement.mapper

import com.galvatro.model.AnnouncementModel
import java.util.ArrayList

object AnnouncementMapper {

    /**
     * A null list stays null, while an empty list becomes a new empty list; order and duplicates
     * carry over one to one.
     */
    private fun mapAnnouncements(announcementModelEntitiy: List<AnnouncementModel>?): ArrayList<com.galvatro.domain.model.AnnouncementModel>? {
        if (announcementModelEntitiy != null) {
            val modelList = ArrayList<com.galvatro.domain.model.AnnouncementModel>()
            for (announcementModel in announcementModelEntitiy) {
                val mappedAnnouncementModel = com.galvatro.domain.model.AnnouncementModel()
                mappedAnnouncementModel.id = announcementModel.id
                mappedAnnouncementModel.label = announcementModel.label
                mappedAnnouncementModel.startDate = announcementModel.startDate
                mappedAnnouncementModel.endDate = announcementModel.endDate
                mappedAnnouncementModel.isActive = announcementModel.isActive
                modelList.add(mappedAnnouncementModel)
            }
            return modelList
        }
        return null
    }

    fun mapDataModel(announcementDataModelEntity: com.galvatro.model.AnnouncementDataModel?): com.galvatro.domain.model.AnnouncementDataModel {
        val announcementDataModel = com.galvatro.domain.model.AnnouncementDataModel()
        // A null entity yields an empty domain object with default total and pronouncements rather
        // than null.
        if (announcementDataModelEntity != null) {
            announcementDataModel.total = announcementDataModelEntity.total
            announcementDataModel.pronouncements =
                mapAnnouncements(announcementDataModelEntity.pronouncements)
        }
        return announcementDataModel
    }
}
