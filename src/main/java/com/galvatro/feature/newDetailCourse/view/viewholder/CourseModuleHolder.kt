/*
 * Holds the views of a module row: a module header and a sequential header, each with a name, a
 * container and a collapse arrow, plus a container and a nested RecyclerView for chapters.
 * ButterKnife fills the view fields and two color ints from the annotated resource ids in init, so
 * all of them are set once the holder is built.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class CourseModuleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.module_collapse_arrow)
    lateinit var mModuleCollapseArrow: AppCompatImageView

    @BindView(R.id.module_name_container)
    lateinit var courseModuleNameContainer: RelativeLayout

    @BindView(R.id.course_chapter_container)
    lateinit var mCourseChapterContainer: LinearLayout

    @BindColor(R.color.new_detailed_course_module_collapsed_color)
    @JvmField
    var mModuleCollapsedColor: Int = 0

    @BindView(R.id.module_name)
    lateinit var mModuleName: AppCompatTextView

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindView(R.id.rv_course_chapter_list)
    lateinit var courseChapterListRV: RecyclerView

    @BindView(R.id.sequential_collapse_arrow)
    lateinit var mSequentialCollapseArrow: AppCompatImageView

    @BindView(R.id.sequential_name_container)
    lateinit var mSequentialNameContainer: RelativeLayout

    @BindView(R.id.sequential_name)
    lateinit var mSequentialName: AppCompatTextView

    /**
     * Binding must finish before any lateinit view field is read, or that read throws.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
