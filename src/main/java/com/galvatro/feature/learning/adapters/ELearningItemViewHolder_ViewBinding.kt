/*
 * Connects an ELearningItemViewHolder to the views and resources of its inflated row. The
 * constructor looks up each view by id, checks its type and stores it in the holder's matching
 * field. It then reads four integer and four string resources from the row's context into the
 * remaining fields. unbind clears the view fields and the stored target, and a second call throws.
 */
package com.galvatro.feature.learning.adapters

import android.content.res.Resources
import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

/**
 * The backticked name makes this class's JVM name the holder's binary name plus _ViewBinding,
 * which is the name ButterKnife.bind looks up by reflection; renaming either class breaks that
 * lookup.
 */
class `ELearningItemAdapter$ELearningItemViewHolder_ViewBinding` @UiThread constructor(
        target: ELearningItemAdapter.ELearningItemViewHolder,
        source: View) : Unbinder {
    /**
     * Kept only so unbind can reach the holder; it is null after unbind.
     */
    private var target: ELearningItemAdapter.ELearningItemViewHolder? = null

    init {
        this.target = target
        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing from the row or the view has another type, so the layout must contain all twelve
        // ids with these classes.
        target.mMainContainer = Utils.findRequiredViewAsType(
                source, R.id.cv_eLearningItem_parentContainer, "field 'mMainContainer'", CardView::class.java)
        target.mCourseImageView = Utils.findRequiredViewAsType(
                source, R.id.iv_eLearningItem_sourceImage, "field 'mCourseImageView'", AppCompatImageView::class.java)
        target.mCourseTitleTV = Utils.findRequiredViewAsType(
                source, R.id.tv_eLearningItem_courseTitle, "field 'mCourseTitleTV'", AppCompatTextView::class.java)
        target.mCourseStatusStaticLabelTV = Utils.findRequiredViewAsType(
                source, R.id.iv_eLearningItem_status, "field 'mCourseStatusStaticLabelTV'", AppCompatTextView::class.java)
        target.mCourseStatusTV = Utils.findRequiredViewAsType(
                source, R.id.iv_eLearningItem_statusValue, "field 'mCourseStatusTV'", AppCompatTextView::class.java)
        target.mCourseStartDateStaticLabelTV = Utils.findRequiredViewAsType(
                source, R.id.iv_eLearningItem_startDate, "field 'mCourseStartDateStaticLabelTV'", AppCompatTextView::class.java)
        target.mCourseStartDateTV = Utils.findRequiredViewAsType(
                source, R.id.iv_eLearningItem_startDateValue, "field 'mCourseStartDateTV'", AppCompatTextView::class.java)
        target.mCompletionDateStaticLabelTV = Utils.findRequiredViewAsType(
                source, R.id.iv_eLearningItem_completionDate, "field 'mCompletionDateStaticLabelTV'", AppCompatTextView::class.java)
        target.mCompletionDateValueTV = Utils.findRequiredViewAsType(
                source, R.id.iv_eLearningItem_completionDateValue, "field 'mCompletionDateValueTV'", AppCompatTextView::class.java)
        target.mCourseDurationStaticLabelTV = Utils.findRequiredViewAsType(
                source, R.id.iv_eLearningItem_duration, "field 'mCourseDurationStaticLabelTV'", AppCompatTextView::class.java)
        target.mCourseDurationTV = Utils.findRequiredViewAsType(
                source, R.id.iv_eLearningItem_durationValue, "field 'mCourseDurationTV'", AppCompatTextView::class.java)
        target.mContentTypeTV = Utils.findRequiredViewAsType(
                source, R.id.iv_eLearningItem_contentType, "field 'mContentTypeTV'", AppCompatTextView::class.java)

        // Resources come from the row's own context, so they follow its configuration, such as
        // locale.
        val resources: Resources = source.context.resources
        target.mInteger130 = resources.getInteger(R.integer.max_text_length_130)
        target.mDeviceWidth90Percentage = resources.getInteger(R.integer.integer_90)
        target.mInteger4 = resources.getInteger(R.integer.integer_4)
        target.mInteger260 = resources.getInteger(R.integer.integer_260)
        // These labels fill the holder's lateinit properties, and bindCourseItem appends a colon
        // to each.
        target.mStatusLabel = resources.getString(R.string.status)
        target.mStartDateLabel = resources.getString(R.string.promotion_course_start_date)
        target.mCompletionDateLabel = resources.getString(R.string.completion_date_label)
        target.mDurationLabel = resources.getString(R.string.duration_text)
    }

    override fun unbind() {
        // Reading and clearing target first makes a repeated unbind fail instead of clearing the
        // fields a second time.
        val target: ELearningItemAdapter.ELearningItemViewHolder = this.target
                ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // Only the view references are cleared; the integers and strings read in init stay on the
        // holder.
        target.mMainContainer = null
        target.mCourseImageView = null
        target.mCourseTitleTV = null
        target.mCourseStatusStaticLabelTV = null
        target.mCourseStatusTV = null
        target.mCourseStartDateStaticLabelTV = null
        target.mCourseStartDateTV = null
        target.mCompletionDateStaticLabelTV = null
        target.mCompletionDateValueTV = null
        target.mCourseDurationStaticLabelTV = null
        target.mCourseDurationTV = null
        target.mContentTypeTV = null
    }
}
