/*
 * Holds the views of one course content row in a RecyclerView: a name, status and download images,
 * a divider, a circular progress bar with a cancel image, and separate background and foreground
 * layouts. ButterKnife fills every field from the resource ids and drawables named in the
 * annotations when init runs. Each lateinit field is therefore set once construction finishes. A
 * required id missing from the inflated layout makes that binding throw during construction.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.CircularProgressBar

class CourseContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.view_background)
    lateinit var viewBackground: RelativeLayout

    @BindView(R.id.view_foreground)
    lateinit var viewForeground: RelativeLayout

    @BindView(R.id.course_content_image)
    lateinit var courseContentImage: AppCompatImageView

    @BindView(R.id.course_content_name)
    lateinit var mCourseContentText: AppCompatTextView

    @BindView(R.id.delete_course_item)
    lateinit var mDeleteCourseContentItem: AppCompatImageView

    @BindView(R.id.content_item_status_image)
    lateinit var mCourseContentStatusImage: AppCompatImageView

    @BindView(R.id.course_content_item_divider)
    lateinit var mCourseContentItemDivider: AppCompatTextView

    @BindView(R.id.already_downloaded_image)
    lateinit var alreadyDownloadedImageView: AppCompatImageView

    @BindView(R.id.download_image)
    lateinit var downloadImage: AppCompatImageView

    @BindView(R.id.progressbar)
    lateinit var mProgressbar: CircularProgressBar

    @BindView(R.id.course_content_item_container)
    lateinit var mCourseContentItemContainer: RelativeLayout

    @BindView(R.id.download_container)
    lateinit var mDownloadContainer: RelativeLayout

    @BindView(R.id.close_download_image)
    lateinit var cancelDownloadImage: AppCompatImageView

    /**
     * These two fields are loaded from drawable resources at bind time, so no view in the row is
     * needed to obtain them.
     */
    @BindDrawable(R.drawable.ic_double_tick_indicator)
    lateinit var mContentStatusDrawable: Drawable

    @BindDrawable(R.drawable.ic_download_complete)
    lateinit var mDownloadCompleteDrawable: Drawable


    /**
     * Binding runs here, after the superclass holds itemView. Reading any lateinit field before
     * this completes throws UninitializedPropertyAccessException.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
