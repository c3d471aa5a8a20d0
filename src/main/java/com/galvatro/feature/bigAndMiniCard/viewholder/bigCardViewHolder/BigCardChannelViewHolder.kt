/*
 * Holds the view, string, drawable and color references for one channel row of the big-card list.
 * ButterKnife fills every field once, when the holder is built. The holder sets no views and has
 * no logic of its own, so whatever binds a row reads these fields to fill the title, count, images
 * and follow button. The dialog texts, button labels and button backgrounds are resolved once per
 * holder, so they can be reused each time the row is recycled.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import kotlin.jvm.JvmField

/**
 * The nullable parameter is forced with !!, so passing null throws NullPointerException before any
 * binding happens.
 */
class BigCardChannelViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mChannelBannerIV: AppCompatImageView
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mChannelBlurIV: AppCompatImageView
    @BindView(R.id.big_card_channel_title_TV)
    lateinit var mChannelTitleTV: AppCompatTextView
    @BindView(R.id.tv_userProfileMyChannel_count)
    lateinit var mChannelCountTv: AppCompatTextView
    @BindView(R.id.big_card_channel_follow_btn)
    lateinit var mChannelFollowUnfollowBtn: Button
    @BindView(R.id.big_card_channel_content_CL)
    lateinit var mConstraintLayoutWrapper: ConstraintLayout

    /**
     * Text for the unfollow confirmation dialog: its title, message and negative and positive
     * buttons.
     */
    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String
    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String
    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String
    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String
    @BindString(R.string.follow_button_text)
    lateinit var mFolloBtnText: String
    @BindString(R.string.following_button_text)
    lateinit var mFollowingBtnText: String
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String
    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String
    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String
    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String
    @BindString(R.string.not_authorized_access_channel_message)
    lateinit var mNotAuthorizedAccessChannelMessage: String
    @BindString(R.string.two_string_binder)
    lateinit var mTwoStringBinder: String
    @BindString(R.string.ok)
    lateinit var mOkText: String
    /**
     * The follow and following backgrounds go with the follow and following label strings above,
     * to switch the button's look between its two states.
     */
    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable
    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable
    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable
    @BindString(R.string.profile_screen_followers)
    lateinit var mFollowersLabel: String
    @BindColor(R.color.white)
    @JvmField var mWhiteColor: Int = 0
    @BindColor(R.color.text_primary_v2)
    @JvmField var mBlackColor: Int = 0

    /**
     * This block runs after the field initializers above, so binding overwrites their 0 defaults;
     * moved above them, the colors would be reset to 0.
     */
    init {
        //bind interface
        ButterKnife.bind(this, this.itemView)
    }
}
