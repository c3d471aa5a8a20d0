/*
 * Shows downloadable course content items in a RecyclerView list, each row with a name, a status
 * and a progress bar in the organisation's colour. onBindViewHolder fills a row, and two private
 * helpers do part of the work: updateStatusColor picks the status text colour and updateProgress
 * picks which controls are visible. Taps on a row's download container or retry image go to the
 * listener set by setListener, with the item looked up at tap time. With no listener, taps do
 * nothing.
 */
package com.galvatro.feature.newDetailCourse.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.domain.model.DownloadableCourseContentItem
import com.galvatro.domain.model.User
import com.galvatro.feature.newDetailCourse.view.viewholder.DownloadBottomSheetViewHolder
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

import java.util.ArrayList

class DownloadBottomSheetAdapter(
    private val context: Context,
    downloadableCourseContentItemList: List<DownloadableCourseContentItem>?,
    user: User?
) : RecyclerView.Adapter<DownloadBottomSheetViewHolder>() {
    private val items: ArrayList<DownloadableCourseContentItem>?
    private var listener: DownloadBottomSheetAdapterListener? = null
    /**
     * Resolved once at construction. A null user falls back to organization id 0, and
     * Color.parseColor throws IllegalArgumentException if the returned string is not a valid
     * colour.
     */
    private val themeColor = Color.parseColor(
        PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)
    )

    init {
        // The cast needs the passed list to be an ArrayList or null, otherwise construction fails
        // with ClassCastException.
        this.items = downloadableCourseContentItemList as ArrayList<DownloadableCourseContentItem>?
    }

    fun setListener(listener: DownloadBottomSheetAdapterListener?) {
        this.listener = listener
    }

    private fun updateProgress(
        viewHolder: DownloadBottomSheetViewHolder,
        downloadableCourseContentItem: DownloadableCourseContentItem,
        progress: Int
    ) {
        // A negative progress hides the download container and shows the retry image. For 0 to 99
        // the container shows with the bar, for example 40 fills the bar to 40 and keeps it
        // visible. At 100 the container is hidden, and in both non-negative cases retry is hidden.
        if (progress >= 0) {
            viewHolder.mProgressbar.progress = progress
            if (progress == 100) {
                viewHolder.mDownloadContainer.visibility = View.GONE
            } else {
                viewHolder.mDownloadContainer.visibility = View.VISIBLE
            }

            viewHolder.mRetryDownloadImage.visibility = View.GONE
        } else {
            viewHolder.mDownloadContainer.visibility = View.GONE
            viewHolder.mRetryDownloadImage.visibility = View.VISIBLE
        }
    }

    private fun updateStatusColor(viewHolder: DownloadBottomSheetViewHolder, status: String) {

        // Matches exact, case-sensitive status strings. Any other status leaves the text colour as
        // it was, which on a recycled row is the colour from its previous binding.
        when (status) {
            "In Queue" -> viewHolder.courseContentItemStatus.setTextColor(viewHolder.mInQueueStatusColor)
            "In Progress" -> viewHolder.courseContentItemStatus.setTextColor(viewHolder.mInProgressStatusColor)
            "Completed" -> viewHolder.courseContentItemStatus.setTextColor(viewHolder.mCompleteStatusColor)
            "Failed" -> viewHolder.courseContentItemStatus.setTextColor(viewHolder.mFailedStatusColor)
        }
    }

    override fun getItemCount(): Int {
        return if (items != null) items.size else 0
    }

    override fun onBindViewHolder(viewHolder: DownloadBottomSheetViewHolder, position: Int) {
        val downloadableCourseContentItem = items?.get(position)
        if (downloadableCourseContentItem != null) {
            viewHolder.mProgressbar.setColor(themeColor)
            viewHolder.mCourseContentName.setText(downloadableCourseContentItem.courseContentName)
            viewHolder.courseContentItemStatus.setText(downloadableCourseContentItem.downloadStatus)
            updateStatusColor(viewHolder, downloadableCourseContentItem.downloadStatus)
            updateProgress(
                viewHolder,
                downloadableCourseContentItem,
                downloadableCourseContentItem.progress
            )
            // Reads the item at the holder's current adapterPosition when tapped rather than the
            // bound position, so the item follows the row if positions have shifted since binding.
            viewHolder.mDownloadContainer.setOnClickListener {
                if (isNotNull(listener)) {
                    val item = items?.get(viewHolder.adapterPosition)
                    listener?.onSecondaryAction(item)
                }
            }
            // The retry image maps to onPrimaryAction, while the download container above maps to
            // onSecondaryAction.
            viewHolder.mRetryDownloadImage.setOnClickListener {
                if (isNotNull(listener)) {
                    val item = items?.get(viewHolder.adapterPosition)
                    listener?.onPrimaryAction(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadBottomSheetViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.download_bottom_sheet_list_item, parent, false)
        return DownloadBottomSheetViewHolder(itemView)
    }

    /**
     * Both callbacks may receive null, because the item lookup goes through a nullable list.
     */
    interface DownloadBottomSheetAdapterListener {
        fun onPrimaryAction(item: DownloadableCourseContentItem?)

        fun onSecondaryAction(item: DownloadableCourseContentItem?)
    }
}
