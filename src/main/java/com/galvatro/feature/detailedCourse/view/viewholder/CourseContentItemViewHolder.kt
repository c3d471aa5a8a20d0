/*
 * Caches the views of one content item row (title, type icon, download button and progress bar)
 * and one string resource, all filled in once by ButterKnife when the holder is built.
 */
package com.galvatro.feature.detailedCourse.view.viewholder

import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class CourseContentItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.content_item_name)
    lateinit var contentItemName: AppCompatTextView

    @BindView(R.id.content_type_icon)
    lateinit var contentItemTypeIcon: AppCompatImageView

    @BindView(R.id.download_icon)
    lateinit var contentItemDownloadIcon: AppCompatButton

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindString(R.string.course_empty_name)
    lateinit var emptyName: String

    init {
        // Binding looks each id up inside itemView, so the inflated layout must contain every
        // bound id or the bind call fails.
        ButterKnife.bind(this, itemView)
    }
}
