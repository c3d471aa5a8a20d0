/*
 * Performs the view and resource lookups for a channel row holder. Its constructor finds each
 * annotated view by id and casts it to the declared type, then resolves colors, drawables and
 * strings from the row view's context. unbind later drops the view references. These are the
 * fields the adapter reads with non-null assertions, so those reads hold between construction and
 * unbind.
 */
package com.galvatro.feature.channelList.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R
import com.galvatro.view.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder is kept in a nullable field, and a null value marks the bindings as already released.
 */
class `ChannelListAdapter$ChannelListAdapterViewHolder_ViewBinding` @UiThread constructor(target: ChannelListAdapter.ChannelListAdapterViewHolder, view: View) :
    Unbinder {
    override fun unbind() {
        // unbind works only once: a second call finds the target cleared and throws
        // IllegalStateException.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // Only view references are nulled. Colors, drawables and strings stay on the holder after
        // unbinding.
        target.mShimmerLayout = null
        target.mChannelImageContainer = null
        target.mIvChannelImage = null
        target.mIvChannelImageBlur = null
        target.mTvChanelTitle = null
        target.mTvChannelDescription = null
        target.mIvMoreItem = null
        target.mRvFollowerList = null
        target.mBtnFollow = null
        target.mTvFollowersLabel = null
        target.mTvFollowersCount = null
        target.mIvChannelListItemChannelLockIcon = null
    }

    private var target: ChannelListAdapter.ChannelListAdapterViewHolder? = target

    init {
        // Each lookup throws if the id is missing from the inflated row or the view has another
        // type, and the message names the field. A layout mismatch therefore fails when the holder
        // is built, not later during binding.
        target.mShimmerLayout =
            Utils.findRequiredViewAsType(view, R.id.shimmerFrameLayout_channelListItem, "field 'mShimmerLayout'", ShimmerFrameLayout::class.java)
        target.mChannelImageContainer =
            Utils.findRequiredViewAsType(
                view,
                R.id.materialCardView_channelListItem_channelImageContainer,
                "field 'mChannelImageContainer'",
                MaterialCardView::class.java
            )
        target.mIvChannelImage = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatImageView_miniCardCommonThumbnail_contentImage,
            "field 'mIvChannelImage'",
            AppCompatImageView::class.java
        )
        target.mIvChannelImageBlur = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatImageView_miniCardCommonThumbnail_blurImage,
            "field 'mIvChannelImageBlur'",
            AppCompatImageView::class.java
        )
        target.mTvChanelTitle =
            Utils.findRequiredViewAsType(view, R.id.appCompatTextView_channelListItem_channelTitle, "field 'mTvChanelTitle'", AppCompatTextView::class.java)
        target.mTvChannelDescription =
            Utils.findRequiredViewAsType(
                view,
                R.id.appCompatTextView_channelListItem_channelDescription,
                "field 'mTvChannelDescription'",
                AppCompatTextView::class.java
            )
        target.mIvMoreItem = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_channelListItem_more, "field 'mIvMoreItem'", AppCompatImageView::class.java)
        target.mRvFollowerList = Utils.findRequiredViewAsType(view, R.id.recyclerView_channelListItem_followerList, "field 'mRvFollowerList'", RecyclerView::class.java)
        target.mBtnFollow = Utils.findRequiredViewAsType(view, R.id.appCompatButton_channelListItem_follow, "field 'mBtnFollow'", AppCompatButton::class.java)
        target.mTvFollowersLabel =
            Utils.findRequiredViewAsType(view, R.id.tv_channelListItem_followersLabel, "field 'mTvFollowersLabel'", AppCompatTextView::class.java)
        target.mTvFollowersCount =
            Utils.findRequiredViewAsType(view, R.id.tv_channelListItem_followersCount, "field 'mTvFollowersCount'", AppCompatTextView::class.java)
        target.mIvChannelListItemChannelLockIcon =
            Utils.findRequiredViewAsType(
                view,
                R.id.iv_channelListItem_channel_lock_icon,
                "field 'mIvChannelListItemChannelLockIcon'",
                AppCompatImageView::class.java
            )

        // Colors and drawables are resolved through ContextCompat with the row view's context, so
        // they follow that context's theme and configuration.
        val context = view.context
        val res = context.resources
        target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color)
        target.mGreyColor = ContextCompat.getColor(context, R.color.grey)
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white)
        target.mBlackColor = ContextCompat.getColor(context, R.color.black)
        // Each drawable result is asserted non-null before it is stored in the holder's non-null
        // fields.
        target.mFollowStateDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background)!!
        target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background)!!
        target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg)!!

        // The first three strings are the labels bindChannel chooses between for the coming-soon,
        // follow and following states.
        target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button)
        target.mFollowLabel = res.getString(R.string.follow_button_text)
        target.mFollowingLabel = res.getString(R.string.following_button_text)
        target.mOkText = res.getString(R.string.ok)
        target.mStringFollowersTitleCount = res.getString(R.string.view_text_followers)
    }
}
