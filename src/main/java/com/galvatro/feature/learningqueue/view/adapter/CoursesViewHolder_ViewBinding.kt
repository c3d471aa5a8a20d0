/*
 * Fills a CoursesViewHolder's view fields from its row view by resource id and type, and reads its
 * label string from resources. unbind later nulls the view fields and drops the holder, and it can
 * succeed only once.
 */
package com.galvatro.feature.learningqueue.view.adapter

import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

/**
 * Binding runs in the constructor, so the fields are usable as soon as it returns.
 */
class `CourseAdapter$CoursesViewHolder_ViewBinding` @UiThread constructor(target: CourseAdapter.CoursesViewHolder, view: View) : Unbinder {
  /**
   * Nullable so unbind can drop the holder and detect a repeated call.
   */
  private var holder: CourseAdapter.CoursesViewHolder? = target

  init {
    // The quoted field name goes into the error raised when the id is missing or the view has
    // another type.
    holder!!.viewBackground = Utils.findRequiredViewAsType(view, R.id.view_background, "field 'viewBackground'", RelativeLayout::class.java)
    holder!!.viewForeground = Utils.findRequiredViewAsType(view, R.id.view_foreground, "field 'viewForeground'", RelativeLayout::class.java)
    holder!!.mCourseImage = Utils.findRequiredViewAsType(view, R.id.course_image, "field 'mCourseImage'", AppCompatImageView::class.java)
    holder!!.mCourseDescription = Utils.findRequiredViewAsType(view, R.id.course_description, "field 'mCourseDescription'", AppCompatTextView::class.java)
    holder!!.mCourseName = Utils.findRequiredViewAsType(view, R.id.course_name, "field 'mCourseName'", AppCompatTextView::class.java)
    holder!!.mCardView = Utils.findRequiredViewAsType(view, R.id.course_list_container, "field 'mCardView'", CardView::class.java)
    holder!!.mCourseDetailFooterLayout = Utils.findRequiredViewAsType(view, R.id.course_detail_footer, "field 'mCourseDetailFooterLayout'", RelativeLayout::class.java)
    holder!!.mDownloadedLectureCount = Utils.findRequiredViewAsType(view, R.id.downloaded_lecture_count, "field 'mDownloadedLectureCount'", AppCompatTextView::class.java)
    holder!!.mCourseDeleteImage = Utils.findRequiredViewAsType(view, R.id.course_delete_image, "field 'mCourseDeleteImage'", AppCompatImageView::class.java)

    // Read from the row view's own context, so the label follows that context's resources.
    holder!!.mLectureString = view.context.resources.getString(R.string.detailedcourse_label_courseware)
  }

  override fun unbind() {
    // A second unbind throws instead of silently doing nothing.
    val target = holder ?: throw IllegalStateException("Bindings already cleared.")
    holder = null

    // mLectureString is left as is; after these resets, the adapter's non-null assertions on the
    // view fields would throw.
    target.viewBackground = null
    target.viewForeground = null
    target.mCourseImage = null
    target.mCourseDescription = null
    target.mCourseName = null
    target.mCardView = null
    target.mCourseDetailFooterLayout = null
    target.mDownloadedLectureCount = null
    target.mCourseDeleteImage = null
  }
}
