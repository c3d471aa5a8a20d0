/*
 * Caches the views of one sequential row, its title and the RippleView around it, plus one string
 * resource, all bound once by ButterKnife when the holder is built.
 */
package com.galvatro.feature.detailedCourse.view.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.andexert.library.RippleView
import com.galvatro.R

class CourseSequentialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.sequential_name)
    lateinit var mSequentialName: AppCompatTextView

    @BindView(R.id.sequential_name_ripple_view)
    lateinit var mSequentialRippleView: RippleView

    @BindString(R.string.course_empty_name)
    lateinit var mEmptyName: String

    init {
        // The fields are lateinit, so they can be used only after this call returns.
        ButterKnife.bind(this, itemView)
    }
}
