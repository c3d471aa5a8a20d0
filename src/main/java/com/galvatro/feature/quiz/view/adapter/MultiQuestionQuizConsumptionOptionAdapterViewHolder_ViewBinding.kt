/*
 * Fills the view holder's annotated fields when ButterKnife.bind runs in the holder's init, and
 * drops its link to the holder on unbind. Views are found by id and checked by type, while
 * colours, the border width and drawables are resolved from the item view's context, so every
 * field is set before the adapter first binds the row.
 */
package com.galvatro.feature.quiz.view.adapter

import android.content.Context
import android.content.res.Resources
import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

// ButterKnife looks this class up by the view holder's binary name plus "_ViewBinding"
class `MultiQuestionQuizConsumptionOptionAdapter$MultiQuestionQuizConsumptionOptionAdapterViewHolder_ViewBinding` : Unbinder {
    /**
     * Nullable so that null marks a binding that was already unbound; unbind checks it.
     */
    private var target: MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterViewHolder? = null

    /**
     * Each view lookup throws, naming the field, when the id is absent from the layout or the view
     * has another type, so a layout mismatch shows up as soon as the first row is created.
     */
    @UiThread
    constructor(
            target: MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterViewHolder,
            source: View
    ) {
        this.target = target
        // Resources come from the item view's own context, so colours and drawables follow that
        // view's theme and configuration.
        val context: Context = source.context
        val res: Resources = context.resources

        target.mTvOptionLabel = Utils.findRequiredViewAsType(source,
                R.id.appCompatTextView_multiQuestionConsumptionOptionItem_optionLabel, "field 'mTvOptionLabel'", AppCompatTextView::class.java)
        target.mCbOptionSelection = Utils.findRequiredViewAsType(source,
                R.id.appCompatCheckBox_multiQuestionConsumptionOptionItem_selection, "field 'mCbOptionSelection'", AppCompatCheckBox::class.java)
        target.mRadioOptionSelection = Utils.findRequiredViewAsType(source,
                R.id.radioButton_multiQuestionConsumptionOptionItem_selection, "field 'mRadioOptionSelection'", AppCompatRadioButton::class.java)
        target.mIvAnswerState = Utils.findRequiredViewAsType(source,
                R.id.appCompatImageView_multiQuestionConsumptionOptionItem_answerState, "field 'mIvAnswerState'", AppCompatImageView::class.java)
        target.mClParentLayout = Utils.findRequiredViewAsType(source,
                R.id.constraintLayout_multiQuestionConsumptionOptionItem_parentContainer, "field 'mClParentLayout'", ConstraintLayout::class.java)
        target.mQuizRightStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color)
        target.mQuizWrongStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color)
        target.mQuizDefaultBorderColor = ContextCompat.getColor(context, R.color.border_color)
        target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2)
        target.mThemeIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor)
        // getDimensionPixelSize rounds to whole pixels and gives at least 1 pixel for any nonzero
        // size, so the border stroke never rounds down to zero width.
        target.m1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp)
        // !! turns a missing drawable into an immediate NullPointerException here instead of
        // leaving a null in a lateinit field.
        target.mCheckBoxNotSelectedState = ContextCompat.getDrawable(context, R.drawable.ic_multi_quiz_checkbox_default_state)!!
        target.mCheckBoxCorrectDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_correct_check_box_v2)!!
        target.mCheckBoxWrongDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_wrong_check_box_v2)!!
        target.mSelectedRadioDrawable = ContextCompat.getDrawable(context, R.drawable.ic_big_quiz_default_selected_radio)!!
        target.mDrawableCorrectRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_big_quiz_radio_correct_check)!!
        target.mDrawableIncorrectRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_big_quiz_radio_incorrect_check)!!
        target.mDrawableDefaultRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_big_quiz_default_radio_check)!!
    }

    override fun unbind() {
        // A second unbind throws, so each binding can be unbound only once.
        this.target ?: throw IllegalStateException("Bindings already cleared.")

        // lateinit view fields cannot be reset to null from Kotlin
        this.target = null
    }
}
