/*
 * Assigns every field of the suggested-person row holder. The constructor, on the UI thread, first
 * records the holder and then resolves each view by ID under the given row. It then reads colors,
 * pixel sizes, drawables and strings through that row's context. The row passed in must contain
 * all twelve IDs. unbind only drops the holder reference, and all fields keep their values.
 */
package com.galvatro.feature.shareAssignV2.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `AssignCardMemberListV2Adapter$SuggestedInfluencerListViewHolder_ViewBinding` : Unbinder {
    
    private var target: `AssignCardMemberListV2Adapter$SuggestedInfluencerListViewHolder`? = null

    @UiThread
    constructor(
        target: `AssignCardMemberListV2Adapter$SuggestedInfluencerListViewHolder`,
        view: View
    ) {
        this.target = target
        // Each lookup throws an exception naming the field when the ID is absent or the view has
        // another type. A layout mismatch therefore fails when the holder is created, not later
        // when a row is bound.
        target.mPeopleListContainer = Utils.findRequiredViewAsType<ConstraintLayout>(
            view,
            R.id.cl_peopleListV2_container,
            "field 'mPeopleListContainer'",
            ConstraintLayout::class.java
        )
        target.mGroupMemberEmail = Utils.findRequiredViewAsType<AppCompatTextView>(
            view,
            R.id.tv_peopleListV2_userEmail,
            "field 'mGroupMemberEmail'",
            AppCompatTextView::class.java
        )
        target.mGroupMemberRole = Utils.findRequiredViewAsType<AppCompatTextView>(
            view, R.id.tv_peopleListV2_groupMemberRole,
            "field 'mGroupMemberRole'", AppCompatTextView::class.java
        )
        target.mSuggestedInfluencerImageView =
            Utils.findRequiredViewAsType<AppCompatImageView>(
                view,
                R.id.iv_peopleListV2_userImage,
                "field 'mSuggestedInfluencerImageView'",
                AppCompatImageView::class.java
            )
        target.mSuggestedInfluencerName =
            Utils.findRequiredViewAsType<AppCompatTextView>(
                view,
                R.id.tv_peopleListV2_userName,
                "field 'mSuggestedInfluencerName'",
                AppCompatTextView::class.java
            )
        target.mDesignation = Utils.findRequiredViewAsType<AppCompatTextView>(
            view,
            R.id.tv_peopleListV2_userDesignation,
            "field 'mDesignation'",
            AppCompatTextView::class.java
        )
        target.mProfileCrown = Utils.findRequiredViewAsType<AppCompatImageView>(
            view,
            R.id.iv_peopleListV2_crown,
            "field 'mProfileCrown'",
            AppCompatImageView::class.java
        )
        target.mFollowInfluencerButton =
            Utils.findRequiredViewAsType<AppCompatButton>(
                view,
                R.id.btn_peopleListV2_followUnfollow,
                "field 'mFollowInfluencerButton'",
                AppCompatButton::class.java
            )
        target.mFollowersCount = Utils.findRequiredViewAsType<AppCompatTextView>(
            view,
            R.id.tv_peopleListV2_userFollowersCount,
            "field 'mFollowersCount'",
            AppCompatTextView::class.java
        )
        target.mUserCheckBox = Utils.findRequiredViewAsType<AppCompatCheckBox>(
            view,
            R.id.cb_peopleListV2_checkBox,
            "field 'mUserCheckBox'",
            AppCompatCheckBox::class.java
        )
        // The divider is the only view looked up without a type check, since its field accepts any
        // View.
        target.mDividerView = Utils.findRequiredView(
            view,
            R.id.divider_view,
            "field 'mDividerView'"
        )
        target.mSuspendedIcon = Utils.findRequiredViewAsType<AppCompatImageView>(
            view,
            R.id.iv_peopleListV2_suspended,
            "field 'mSuspendedIcon'",
            AppCompatImageView::class.java
        )
        // The context and resources are fetched once and shared by every read below. Because they
        // come from the row, its theme and configuration decide the values.
        val context = view.context
        val res = context.resources
        // ContextCompat resolves the color against the context theme on newer platforms and falls
        // back to a plain resource lookup on older ones.
        target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2)
        target.mDefaultBackground = ContextCompat.getColor(context, R.color.default_background)
        // getDimensionPixelSize rounds to whole pixels and keeps any nonzero size at one pixel or
        // more. A zero dimension stays zero.
        target.mMargin16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp)
        target.mMargin0Dp = res.getDimensionPixelSize(R.dimen.dimen_0dp)
        // getDrawable returns a nullable value, and !! turns a missing drawable into a
        // NullPointerException here instead of at the point of use.
        target.mFollowDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background)!!
        target.mFollowingDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background)!!
        // Strings are read once per holder, so the text reflects the configuration in effect when
        // the holder was created.
        target.mFollowLabel = res.getString(R.string.follow_button_text)
        target.mFollowingLabel = res.getString(R.string.following_button_text)
        target.mInfluencersFollowerCountText = res.getString(R.string.view_text_followers)
        target.mStringUnfollowUserConfirmation = res.getString(R.string.unfollow_confirmation_message)
        target.mStringUnfollowLabel = res.getString(R.string.unfollow)
        target.mStringCancel = res.getString(R.string.cancel)
    }

    /**
     * Fails with IllegalStateException on a second call. Otherwise it only nulls the reference, so
     * this binding no longer points at the holder.
     */
    override fun unbind() {
        // lateinit view fields cannot be reset to null from Kotlin
        val target =
            this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
