/*
 * A mutable holder for one offline-download update: a card or just its id, a message, a progress
 * value and a count, all starting empty or zero and set after construction.
 */
package com.galvatro.feature.offlineAccess.event

import com.galvatro.domain.model.Card

class OfflineAccessUpdateEvent {

    var card: Card? = null
    var message: String? = null
    var progress: Int = 0
    var count: Int = 0
    var cardId: String? = null

    companion object {

        /**
         * Plain string keys for download states; none of them is assigned to a field in this
         * class.
         */
        const val DOWNLOAD_START = "download_start"
        const val DOWNLOAD_COMPLETE_ALL = "download_complete_all"
        const val DOWNLOAD_COMPLETE_ALL_WITH_FAIL = "download_complete_all_with_fail"
        const val DOWNLOAD_FAILED = "download_failed"
        const val DOWNLOAD_STATUS_CHANGED_PENDING = "download_status_changed_pending"
        const val DOWNLOAD_COUNT_UPDATE = "download_count_update"
        const val DOWNLOAD_PROGRESS_UPDATE = "download_progress_update"
        const val DOWNLOAD_COMPLETE = "download_complete"
        const val DOWNLOAD_CANCEL = "download_cancel"
    }
}
