/*
 * Holds one row of a download bottom sheet list, resolving four colors and six child views from
 * itemView through ButterKnife at construction. Callers read these fields to fill the row.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.CircularProgressBar

import kotlin.jvm.JvmField

/**
 * DownloadBottomSheetViewHolder used as viewHolder for Download Bottom Sheet
 */
class DownloadBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * JvmField exposes a plain field that ButterKnife's generated binder assigns directly; the 0
     * lasts only until bind runs.
     */
    @BindColor(R.color.green)
    @JvmField
    var mCompleteStatusColor: Int = 0
    @BindColor(R.color.end_streaming_tip_info_message)
    @JvmField
    var mInProgressStatusColor: Int = 0
    @BindColor(R.color.primaryColor)
    @JvmField
    var mInQueueStatusColor: Int = 0
    @BindColor(R.color.red)
    @JvmField
    var mFailedStatusColor: Int = 0

    /**
     * Bind in init fills these lateinit views, so a missing id fails at construction rather than
     * on first use.
     */
    @BindView(R.id.course_content_name)
    lateinit var mCourseContentName : AppCompatTextView
    @BindView(R.id.progressbar)
    lateinit var mProgressbar : CircularProgressBar
    @BindView(R.id.close_download_image)
    lateinit var mCancelDownloadImage : AppCompatImageView
    @BindView(R.id.download_container)
    lateinit var mDownloadContainer : RelativeLayout
    @BindView(R.id.retry_course_item)
    lateinit var mRetryDownloadImage : AppCompatImageView
    @BindView(R.id.course_content_item_status)
    lateinit var courseContentItemStatus : AppCompatTextView

    /**
     * Keep this block below the color fields: Kotlin runs initializers in declaration order, so an
     * earlier bind would be reset to 0.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

}
