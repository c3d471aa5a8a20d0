/*
 * Fills an AssignorsViewHolder's fields from an inflated row view. The constructor looks up each
 * of the eight text views by id, with a type check, then reads the eleven label strings from the
 * view's resources. unbind reverses only the view half: it nulls the eight view fields and drops
 * its own reference to the holder. The strings stay set because they are non-null lateinit
 * properties.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class `UserProfileV2MyLearningAssignorsAdapter$AssignorsViewHolder_ViewBinding` @UiThread constructor(target: UserProfileV2MyLearningAssignorsAdapter.AssignorsViewHolder, source: View) :
    Unbinder {
    /**
     * Nullable so that unbind can tell whether it has already run.
     */
    private var target: UserProfileV2MyLearningAssignorsAdapter.AssignorsViewHolder? = null

    init {
        this.target = target
        // findRequiredViewAsType throws if the id is absent from source or the view is not an
        // AppCompatTextView. The quoted field name is used in that error message.
        target.mAssignorsAssignedByLabel =
            Utils.findRequiredViewAsType(source, R.id.tv_assignors_assigned_by_label, "field 'mAssignorsAssignedByLabel'", AppCompatTextView::class.java)
        target.mAssignorsAssignedByValue =
            Utils.findRequiredViewAsType(source, R.id.tv_assignors_assigned_by_value, "field 'mAssignorsAssignedByValue'", AppCompatTextView::class.java)
        target.mAssignorsAssignDateLabel =
            Utils.findRequiredViewAsType(source, R.id.tv_assignors_assignDate_label, "field 'mAssignorsAssignDateLabel'", AppCompatTextView::class.java)
        target.mAssignorsAssignDateValue =
            Utils.findRequiredViewAsType(source, R.id.tv_assignors_assignDate_value, "field 'mAssignorsAssignDateValue'", AppCompatTextView::class.java)
        target.mAssignorsStartDateLabel =
            Utils.findRequiredViewAsType(source, R.id.tv_assignors_startDate_label, "field 'mAssignorsStartDateLabel'", AppCompatTextView::class.java)
        target.mAssignorsStartDateValue =
            Utils.findRequiredViewAsType(source, R.id.tv_assignors_startDate_value, "field 'mAssignorsStartDateValue'", AppCompatTextView::class.java)
        target.mAssignorsCompleteDateLabel =
            Utils.findRequiredViewAsType(source, R.id.tv_assignors_completeDate_label, "field 'mAssignorsCompleteDateLabel'", AppCompatTextView::class.java)
        target.mAssignorsCompleteDateValue =
            Utils.findRequiredViewAsType(source, R.id.tv_assignors_completeDate_value, "field 'mAssignorsCompleteDateValue'", AppCompatTextView::class.java)
        // The strings come from the row view's own context, so they follow that context's locale
        // and configuration.
        val context = source.context
        val res = context.resources
        target.mStartedOnText = res.getString(R.string.user_assign_started_on)
        target.mDueOnText = res.getString(R.string.mlp_due_on)
        target.mCompletedOnText = res.getString(R.string.user_assign_completed_on)
        target.mAssignedOnText = res.getString(R.string.mlp_assigned_on)
        target.mBookmarkedOnText = res.getString(R.string.bookmarked_on_label)
        target.mSharedOnText = res.getString(R.string.mlp_shared_on)
        target.mSharedByText = res.getString(R.string.mlp_shared_by)
        target.mBookmarkedByText = res.getString(R.string.mlp_bookmarked_by)
        target.mAssignedByText = res.getString(R.string.user_assign_by)
        target.mNotAvailableStr = res.getString(R.string.promotion_course_data_not_available)
        target.mColonString = res.getString(R.string.colon)
    }

    override fun unbind() {
        // A second unbind call finds target already null and throws IllegalStateException.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        // The reference is cleared before the fields, so this binding no longer points at the
        // holder once unbind returns.
        this.target = null
        // Only the view fields are reset. The string fields are non-null lateinit and cannot be
        // assigned null.
        target.mAssignorsAssignedByLabel = null
        target.mAssignorsAssignedByValue = null
        target.mAssignorsAssignDateLabel = null
        target.mAssignorsAssignDateValue = null
        target.mAssignorsStartDateLabel = null
        target.mAssignorsStartDateValue = null
        target.mAssignorsCompleteDateLabel = null
        target.mAssignorsCompleteDateValue = null
    }
}
