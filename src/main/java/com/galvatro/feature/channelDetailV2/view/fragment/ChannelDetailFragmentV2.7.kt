package com.galvatro.feature.channelDetailV2.view.fragment

import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.util.kotlinExtensions.formatNumber
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import javax.inject.Inject

/**
 * Holds the channel, user and organization as nullable state. Callbacks that get data before the
 * channel is set drop their channel updates silently.
 */
class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {
    private var channel: Channel? = null
    private var user: User? = null
    private var organization: Organization? = null

    /**
     * ButterKnife fills these fields once views are bound. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindDrawable(R.drawable.ic_notification_active)
    lateinit var mActiveNotifcationDrawable: Drawable

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindString(R.string.card_featured_failure_message)
    lateinit var mCardFeaturedFailureMessage: String

    @BindString(R.string.card_featured_successful_message)
    lateinit var mCardFeaturedSuccessMessage: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindView(R.id.constraintLayout_searchResultContainer)
    lateinit var mClSearchResultContainer: ConstraintLayout

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindView(R.id.coordinatorLayout_channelDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.courses_header)
    lateinit var mCoursesStr: String

    @BindString(R.string.curators_static_text)
    lateinit var mCuratorText: String

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.layout_channelDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    /**
     * Set by injection. Reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindString(R.string.last_30_days_label)
    lateinit var mLast30DaysLabel: String

    @BindString(R.string.last_90_days_label)
    lateinit var mLast90DaysLabel: String

    @BindString(R.string.screen_label_streams)
    lateinit var mLiveStreamStr: String

    @BindView(R.id.nestedScrollView_channelDetail)
    lateinit var mNestedScrollView: CustomNestedScrollView

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.channel_notification_bell_disabled_message)
    lateinit var mNotificationBellDisabled: String

    @BindString(R.string.channel_notification_bell_enabled_message)
    lateinit var mNotificationBellEnabled: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.pathways)
    lateinit var mPathwayStr: String

    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var mThreeDotMenuDrawable: Drawable

    @BindView(R.id.appCompatTextView_channelDetail_channelDescription)
    lateinit var mTvChannelDescription: ReadMoreTextView

    @BindView(R.id.appCompatTextView_channelDetail_channelTitle)
    lateinit var mTvChannelTitle: AppCompatTextView

    @BindView(R.id.tv_clear_filter)
    lateinit var mTvClearFilter: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_curatorCountLabel)
    lateinit var mTvCuratorCountLabel: AppCompatTextView

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_followersCount)
    lateinit var mTvFollowersCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_searchCount)
    lateinit var mTvSearchResultCount: AppCompatTextView

    @BindString(R.string.type_label)
    lateinit var mTypeLabel: String

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String
    private var menuItem: MenuItem? = null

    override fun onCardDeleted(cardId: String, deletedSuccessfulMessage: String?) {
        showMessage(deletedSuccessfulMessage)
        applyPendingCardFocus(cardId)
    }

    override fun showCards(cardList: List<Card>?, cardType: String?) {
        addCards(cardList, cardType, 0, false)
    }

    override fun showFollowers(followers: Followers?) {
        // These followers are discarded when no channel is set yet.
        channel?.followers = followers
    }

    /**
     * A false status only shows the generic error. A true status with one of the two
     * blocked-unfollow messages shows the server text and leaves the channel unchanged. Matching
     * ignores case but needs the exact wording, so other text from the server counts as success.
     */
    override fun onFollowRequestResult(status: Boolean, isFollowingRequest: Boolean, responseResult: ResponseResult?) {
        if (status) {
            // The server reports a blocked unfollow through these status messages
            if (!"Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult?.status, ignoreCase = true)
                    && !"You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult?.status, ignoreCase = true)) {
                // This local copy lets the compiler smart-cast, which a mutable property does not
                // allow. Every channel update below is skipped when no channel is set, but the UI
                // steps still run.
                val channel: Channel? = this.channel
                if (channel != null) {
                    channel.following = isFollowingRequest
                }
                channel?.followers = DataUtils.updateFollowers(channel?.followers, isFollowingRequest, user)
                val followersObject = channel?.followers
                // A followers object is the source of the count. Without one, the count moves by
                // one in the request's direction, e.g. 10 becomes 11 on follow or 9 on unfollow.
                if (channel != null && followersObject != null) {
                    channel.followersCount = followersObject.total
                    mTvFollowersCount.text = formatNumber(followersObject.total)
                } else if (isFollowingRequest) {
                    channel?.also { it.followersCount = it.followersCount + 1 }
                } else {
                    channel?.also { it.followersCount = it.followersCount - 1 }
                }
                updateMenuVisibility()
                publishChannelUpdate(channel)
                // A missing user is passed as uid 0.
                channel?.also { channelDetailPresenter.followChannel(it, user?.uid ?: 0) }
                showFollowConfirmDialog(channel)
            } else {
                showMessage(responseResult?.status)
            }
            // This runs for both true-status branches, so a blocked unfollow is still tracked with
            // the requested direction.
            CleverTapUtil.trackFollowEvent(channel, user, organization, isFollowingRequest)
        } else {
            showMessage(somethingWentWrongMessage)
        }
    }

    override fun setSubscribed(isUserSubscribedToChannel: Boolean) {
        channelNotificationImageView.q()
        if (isUserSubscribedToChannel) {
            // A missing user tints with organization id 0.
            ActionBarUtil.tintDrawable(context, activeNotificationDrawable, user?.organizationId
                    ?: 0)
            channelNotificationImageView.setImageDrawable(activeNotificationDrawable)
            showNotificationBellDialog(notificationBellEnabled)
        } else {
            channelNotificationImageView.setImageResource(R.drawable.ic_notification)
            showNotificationBellDialog(notificationBellDisabled)
        }
        // The flag is stored only after the icon and dialog update, and not at all without a
        // channel. The dialog shows even when nothing is stored.
        channel?.isSubscribed = isUserSubscribedToChannel
    }
}
