/*
 * Caches the views of one chapter row so an adapter can set its title and fill the nested list of
 * sequentials without repeated lookups.
 */
package com.galvatro.feature.detailedCourse.view.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class CourseChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.chapter_name)
    lateinit var mChapterName: AppCompatTextView

    @BindString(R.string.course_empty_name)
    lateinit var mEmptyName: String

    @BindView(R.id.sequentials_list)
    lateinit var mSequentialRecyclerView: RecyclerView

    init {
        // This must run before any field is read, because a lateinit field throws if it is read
        // before it is bound.
        ButterKnife.bind(this, itemView)
    }
}
