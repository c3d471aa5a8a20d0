/*
 * Wires one row holder of the learning-hour type filter adapter to its layout. The constructor
 * finds the container and title views and resolves the primary and secondary text colours and the
 * check mark drawable from the row's context. unbind drops the holder reference and nulls the two
 * view fields, and a second call throws IllegalStateException.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `UserProfileLearningHourTypesFilterAdapter$UserProfileLearningHourTypesFilterViewHolder_ViewBinding` @UiThread constructor(
    target: UserProfileLearningHourTypesFilterAdapter.UserProfileLearningHourTypesFilterViewHolder,
    source: View
) : Unbinder {
    /**
     * Cleared by unbind, so a null here marks bindings that were already released.
     */
    private var target: UserProfileLearningHourTypesFilterAdapter.UserProfileLearningHourTypesFilterViewHolder? =
        target

    init {
        target.mContainerItem = Utils.findRequiredViewAsType(
            source,
            R.id.cl_userProfileV2_earningHourTypeContainer,
            "field 'mContainerItem'",
            ConstraintLayout::class.java
        )
        target.mTitleLabel = Utils.findRequiredViewAsType(
            source,
            R.id.tv_userProfileV2_learningHourType,
            "field 'mTitleLabel'",
            AppCompatTextView::class.java
        )

        val context: Context = source.context
        // The colours are stored as resolved int values rather than resource ids, so the holder
        // can pass them straight to setTextColor.
        target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2)
        target.mTextSecondaryColor = ContextCompat.getColor(context, R.color.text_secondary_v2)
        // The !! throws during construction if the check mark drawable cannot be resolved.
        target.mDrawableCheckMark = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected_tick)!!
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit properties can't be set to null from Kotlin, so their backing fields are cleared directly
        val holderClass = target.javaClass
        holderClass.getField("mContainerItem").set(target, null)
        holderClass.getField("mTitleLabel").set(target, null)
    }
}
