/*
 * Caches the views of one vertical row, an adapter-independent bundle of its title, an arrow
 * image, a nested RecyclerView for its content items and one string resource, all bound by
 * ButterKnife.
 */
package com.galvatro.feature.detailedCourse.view.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class CourseVerticalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.vertical_name)
    lateinit var mVerticalName: AppCompatTextView

    @BindView(R.id.item_arrow)
    lateinit var arrow: AppCompatImageView

    @BindView(R.id.content_item_list)
    lateinit var mContentItemRecyclerView: RecyclerView

    @BindString(R.string.course_empty_name)
    lateinit var mEmptyName: String

    init {
        // This runs once per holder, because RecyclerView reuses holders across rows instead of
        // building new ones.
        ButterKnife.bind(this, itemView)
    }
}
