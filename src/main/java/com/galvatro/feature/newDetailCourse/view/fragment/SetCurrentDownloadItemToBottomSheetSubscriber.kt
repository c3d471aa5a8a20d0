/*
 * Fills the download bottom sheet on a fragment with the current item's name, the total number of
 * queued items, and the item's position among the entries that have not failed. The map and the
 * fragment are given at construction, and the item arrives through onSuccess. Errors are ignored.
 */
package com.galvatro.feature.newDetailCourse.view.fragment

import com.galvatro.domain.model.DownloadableCourseContentItem
import com.galvatro.util.kotlinExtensions.isNotNull

import rx.SingleSubscriber

class SetCurrentDownloadItemToBottomSheetSubscriber constructor(private val map: Map<String,
        DownloadableCourseContentItem>?, private val fragment: NewDetailedCourseFragment) : SingleSubscriber<DownloadableCourseContentItem>() {
    override fun onSuccess(item: DownloadableCourseContentItem?) {
        if (isNotNull(item) && isNotNull(map)) {
            // Reset first because the counter lives on the fragment and would otherwise keep
            // growing across calls.
            fragment.contentItemCount = 0
            fragment.mBottomSheetContentItemName.text = item?.courseContentName
            // The total counts every entry, including failed ones, so the completed count can be
            // lower than this even for the last item.
            fragment.downloadCount = map?.size ?: 0
            fragment.mTotalDownloadCountTextView.text = fragment.downloadCount.toString()
            // The position depends on the map's iteration order. For A done, B failed and C
            // current, B is skipped and the count is 2. If no id matches, the loop runs to the end
            // and counts every non-failed entry.
            map?.let { downloadableCourseContentHashMap ->
                // Count the non-failed items up to and including the current one
                for (entry in downloadableCourseContentHashMap.entries) {
                    val downloadedContentItem = entry.value
                    if (isNotNull(downloadedContentItem) && isNotNull(downloadedContentItem?.downloadStatus) &&
                            downloadedContentItem?.downloadStatus != "Failed") {
                        fragment.contentItemCount = fragment.contentItemCount.inc()
                        if (isNotNull(downloadedContentItem?.courseContentItemId) && downloadedContentItem?.courseContentItemId == item?.courseContentItemId)
                            break
                    }
                }
            }
            fragment.mCompletedDownloadTextView.text = fragment.contentItemCount.toString()
        }
    }

    override fun onError(error: Throwable) {
    }
}
