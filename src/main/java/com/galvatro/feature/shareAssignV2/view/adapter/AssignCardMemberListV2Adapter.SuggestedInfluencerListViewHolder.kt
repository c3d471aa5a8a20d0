/*
 * Caches the views and resources that a suggested-person row uses, so the adapter can fill the row
 * without repeated lookups. Construction calls ButterKnife.bind, which finds the matching
 * _ViewBinding class by this class's name and assigns every annotated field in one pass. Until
 * that happens, the lateinit fields throw on access and the Int fields read zero.
 */
package com.galvatro.feature.shareAssignV2.view.adapter

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class `AssignCardMemberListV2Adapter$SuggestedInfluencerListViewHolder`(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.cl_peopleListV2_container)
    lateinit var mPeopleListContainer: ConstraintLayout

    @BindView(R.id.tv_peopleListV2_userEmail)
    lateinit var mGroupMemberEmail: AppCompatTextView

    @BindView(R.id.tv_peopleListV2_groupMemberRole)
    lateinit var mGroupMemberRole: AppCompatTextView

    @BindView(R.id.iv_peopleListV2_userImage)
    lateinit var mSuggestedInfluencerImageView: AppCompatImageView

    @BindView(R.id.tv_peopleListV2_userName)
    lateinit var mSuggestedInfluencerName: AppCompatTextView

    @BindView(R.id.tv_peopleListV2_userDesignation)
    lateinit var mDesignation: AppCompatTextView

    @BindView(R.id.iv_peopleListV2_crown)
    lateinit var mProfileCrown: AppCompatImageView

    @BindView(R.id.btn_peopleListV2_followUnfollow)
    lateinit var mFollowInfluencerButton: AppCompatButton

    @BindView(R.id.tv_peopleListV2_userFollowersCount)
    lateinit var mFollowersCount: AppCompatTextView

    @BindView(R.id.cb_peopleListV2_checkBox)
    lateinit var mUserCheckBox: AppCompatCheckBox

    @BindView(R.id.divider_view)
    lateinit var mDividerView: View

    @BindView(R.id.iv_peopleListV2_suspended)
    lateinit var mSuspendedIcon: AppCompatImageView

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor = 0

    @BindColor(R.color.default_background)
    @JvmField
    var mDefaultBackground = 0

    /**
     * Values are stored in whole pixels, not dp. If the resource holds 16dp, a screen with density
     * 2.0 stores 32.
     */
    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mMargin16Dp = 0

    @BindDimen(R.dimen.dimen_0dp)
    @JvmField
    var mMargin0Dp = 0

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mFollowDrawable: Drawable

    @BindDrawable(R.drawable.button_following_background)
    lateinit var mFollowingDrawable: Drawable

    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String

    @BindString(R.string.view_text_followers)
    lateinit var mInfluencersFollowerCountText: String

    @BindString(R.string.unfollow_confirmation_message)
    lateinit var mStringUnfollowUserConfirmation: String

    @BindString(R.string.unfollow)
    lateinit var mStringUnfollowLabel: String

    @BindString(R.string.cancel)
    lateinit var mStringCancel: String

    /**
     * Binding runs here, so every field is set before the adapter receives the holder.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
