/*
 * Wires one row holder of the skill overview adapter to its layout. The constructor finds the
 * title, count and image views in the row and resolves four icon drawables from the row's context,
 * storing all of them on the holder. unbind releases the holder reference and nulls the three view
 * fields, and a second call throws IllegalStateException.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `UP2SkillOverviewItemAdapter$UP2SkillOverviewItemAdapterViewHolder_ViewBinding` @UiThread constructor(
    target: UP2SkillOverviewItemAdapter.UP2SkillOverviewItemAdapterViewHolder,
    source: View
) : Unbinder {
    /**
     * Held only until unbind runs; a null here is how a repeated unbind is detected.
     */
    private var target: UP2SkillOverviewItemAdapter.UP2SkillOverviewItemAdapterViewHolder? = target

    init {
        // Each lookup raises an error naming the quoted field if the id is absent from the row or
        // the view is not of the given class, so the layout and these ids must stay in step.
        target.mTitleLabel = Utils.findRequiredViewAsType(
            source,
            R.id.tv_userSkillOverviewV2Item_title,
            "field 'mTitleLabel'",
            AppCompatTextView::class.java
        )
        target.mCountLabel = Utils.findRequiredViewAsType(
            source,
            R.id.tv_userSkillOverviewV2Item_countLabel,
            "field 'mCountLabel'",
            AppCompatTextView::class.java
        )
        target.mRatingAvatarTv = Utils.findRequiredViewAsType(
            source,
            R.id.iv_userSkillOverviewV2Item_ratingAvatar,
            "field 'mRatingAvatarTv'",
            AppCompatImageView::class.java
        )

        val context: Context = source.context
        // The !! makes construction throw if a drawable cannot be resolved, rather than leaving
        // the holder without an icon.
        target.mDrawableBadgeIcon = ContextCompat.getDrawable(context, R.drawable.ic_badge_icon)!!
        target.mDrawableSkillIcon = ContextCompat.getDrawable(context, R.drawable.ic_skill_empty)!!
        target.mDrawableCertificateIcon = ContextCompat.getDrawable(context, R.drawable.ic_certificate_icon)!!
        target.mDrawableAssignmentIcon = ContextCompat.getDrawable(context, R.drawable.ic_assignment_icon)!!
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit properties can't be set to null from Kotlin, so their backing fields are cleared directly
        val holderClass = target.javaClass
        holderClass.getField("mTitleLabel").set(target, null)
        holderClass.getField("mCountLabel").set(target, null)
        holderClass.getField("mRatingAvatarTv").set(target, null)
    }
}
