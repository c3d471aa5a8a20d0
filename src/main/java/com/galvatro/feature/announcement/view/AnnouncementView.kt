/*
 * Callback a screen implements to receive announcements. The presenter passes null when the fetch
 * fails.
 */
package com.galvatro.feature.announcement.view

import com.galvatro.domain.model.AnnouncementDataModel

interface AnnouncementView {
    fun showAnnouncements(announcementDataModel: AnnouncementDataModel?)
}
