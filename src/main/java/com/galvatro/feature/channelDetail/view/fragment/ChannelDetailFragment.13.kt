package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.presenter.ChannelDetailPresenter
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.view.BaseFragment
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * The ButterKnife annotations below take R.id and R.string values as annotation arguments, which
 * this lint check flags.
 */
@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    @Inject
    lateinit var mChannelDetailPresenter: ChannelDetailPresenter

    @BindView(R.id.channel_tabs_rv)
    lateinit var mChannelTabsRv: RecyclerView

    @BindView(R.id.recyclerView_channelDetail_carouselsList)
    lateinit var mChannelCardsRV: RecyclerView

    @BindView(R.id.recyclerView_channelDetail_main_filters_searchResult)
    lateinit var mRecyclerViewChannelDetailMainFiltersSearchResult: CustomBigCardRecyclerView

    @BindView(R.id.recyclerView_channelDetail_searchResult)
    lateinit var mRvSearchResult: CustomBigCardRecyclerView

    @BindView(R.id.recyclerView_viewAll_cardList_all_content)
    lateinit var mRecyclerViewViewAllCardListAllContent: CustomBigCardRecyclerView

    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mRvHorizontalSearchFilter: RecyclerView

    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var mFollowButton: AppCompatButton

    @BindView(R.id.channel_notification_image_view)
    lateinit var mChannelNotificationImageView: AppCompatImageView

    @BindView(R.id.channel_title_label)
    lateinit var mChannelTitleLabel: AppCompatTextView

    @BindView(R.id.channel_title_sub_label)
    lateinit var mChannelTitleSubLabel: AppCompatTextView

    @BindView(R.id.channel_banner_widget_section_container)
    lateinit var mChannelBannerWidgetSectionContainer: CardView

    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware

    @BindString(R.string.screen_label_streams)
    lateinit var mScreenLabelStreams: String

    @BindString(R.string.view_all_label)
    lateinit var mViewAllLabel: String

    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindString(R.string.follow_button_text)
    lateinit var mFollowButtonText: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingButtonText: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.free)
    lateinit var mFreeLabel: String

    @BindString(R.string.confirmation_remove_channel_smartcard_alert)
    lateinit var mRemoveSmartCardMessage: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage: String

    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage: String

    @BindString(R.string.channel_banner_widget_default_text_label)
    lateinit var mChannelBannerWidgetDefaultText: String

    @BindString(R.string.channel_banner_widget_default_text_value)
    lateinit var mChannelBannerWidgetDefaultTextValue: String

    @BindString(R.string.year_label)
    lateinit var mYearLabel: String

    @BindString(R.string.search_v3_results_found)
    lateinit var mSearchResultFoundText: String

    @BindString(R.string.user_generated_content)
    lateinit var mUserGeneratedContent: String

    var searchQuery: String? = null

    var channel: Channel? = null
    var currentUser: User? = null
    var organization: Organization? = null
    /**
     * Used as the id fallback when the channel has no id.
     */
    var channelId: Int? = null
    /**
     * Set to true once a follow change has been applied locally.
     */
    var followChanged = false

    var tabFilters: MutableList<SearchV3Filter> = ArrayList()
    var createdOnFilterList: MutableList<SearchV3Filter> = ArrayList()
    var contentSourceFilter: SearchV3Filter = SearchV3Filter()
    var typeFilters: MutableList<SearchV3Filter> = ArrayList()
    var authorFilter: SearchV3Filter = SearchV3Filter()
    var languageFilters: MutableList<SearchV3Filter> = ArrayList()
    var durationFilters: MutableList<SearchV3Filter> = ArrayList()
    var pricingFilters: MutableList<SearchV3Filter> = ArrayList()
    var ratingFilters: MutableList<SearchV3Filter> = ArrayList()
    var selectedFilters: MutableList<SearchV3Filter> = ArrayList()
    var appliedFilters: MutableList<SearchV3Filter> = ArrayList()
    var lastAppliedFilters: MutableList<SearchV3Filter> = ArrayList()
    private var searchMenuItem: MenuItem? = null

    fun createTabFilter(
        id: String?,
        isSelected: Boolean,
        contentType: String,
        labelName: String
    ): SearchV3Filter {
        // The filter is returned even if a field assignment throws. Fields set before the
        // exception keep their values, and the rest stay at their defaults.
        val filter = SearchV3Filter()
        try {
            filter.id = id
            filter.contentType = contentType
            filter.labelName = labelName
            filter.isSelected = isSelected
        } catch (e: Exception) {
            // Exceptions are always swallowed and only logged when enableFlag is on.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getTabFilter ==>> ${e.message}")
            }
        }
        return filter
    }

    override fun onFollowStatusChanged(
        status: Boolean,
        isFollowingRequest: Boolean,
        responseResult: ResponseResult?
    ) {
        try {
            if (status) {
                // Both texts must match the server's status exactly, ignoring case. On a match the
                // message is shown as-is and the local follow state stays unchanged, even though
                // the call reported success.
                if ("Unable to Unfollow because you are a member of the group that is following this channel".equals(
                        responseResult?.status,
                        ignoreCase = true
                    ) || "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(
                        responseResult?.status,
                        ignoreCase = true
                    )
                ) {
                    showSnackMessage(responseResult?.status)
                } else {
                    channel?.following = isFollowingRequest
                    channel?.followers = DataUtils.updateFollowers(
                        channel?.followers, isFollowingRequest, currentUser
                    )
                    // The follower list is preferred for the count. The ±1 adjustment only runs
                    // when the list is null, so the count is never changed twice.
                    var countUpdated = false
                    if (channel?.followers != null) {
                        channel?.followersCount = channel?.followers?.total
                        appCompatTextViewChannelDetailFollowersCountLabel.text =
                            "${channel?.followers?.total} ${stringFollowersLabel.lowercase(Locale.getDefault())}"
                        countUpdated = true
                    }
                    // If followersCount is also null, the `!!` throws. The catch below then ends
                    // the handler, so the button, notification view, presenter call and dialog are
                    // all skipped.
                    if (!countUpdated) {
                        if (isFollowingRequest) {
                            channel?.followersCount = channel?.followersCount!!.plus(1)
                        } else {
                            channel?.followersCount = channel?.followersCount!!.minus(1)
                        }
                    }
                    followChanged = true
                    // Falls back to channelId when the channel object or its id is null.
                    mChannelDetailPresenter.loadChannelFollowerCount(channel?.id ?: channelId)
                    updateFollowButton()
                    updateChannelNotificationView(channel)
                    // Without a current user, the presenter receives uid 0. Nothing is called when
                    // channel is null.
                    channel?.let { channel ->
                        mChannelDetailPresenter.followChannel(
                            channel, currentUser?.uid ?: 0
                        )
                    }
                    showFollowConfirmDialog(channel)
                }
                // Send clever-tap even for start following or stop following
                CleverTapUtil.trackChannelFollow(channel, currentUser, organization, isFollowingRequest)
            } else {
                // A failed request changes no local state and only shows the generic message.
                showSnackMessage(somethingWentWrongMessage)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onFollowUnFollow ==>> ${e.message}")
            }
        }
    }

    override fun showTrustedCollaborators(trustedCollaboratorList: List<User>?) {
        try {
            updateTrustedCollaborators(trustedCollaboratorList)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addContributorsOnUI ==>> ${e.message}")
            }
        }
    }

    override fun setSubscribed(isUserSubscribedToChannel: Boolean) {
        try {
            // The loader is hidden whichever way the subscription turned out.
            pbLoader.visibility = View.GONE
            if (isUserSubscribedToChannel) {
                // The tint is applied only for the subscribed state. The organization id falls
                // back to 0 without a current user.
                ActionBarUtil.setDrawableTint(
                    context, activeNotificationDrawable, currentUser?.organizationId ?: 0
                )
                mChannelNotificationImageView.setImageResource(R.drawable.ic_bell_pressed_channel)
                showSubscriptionMessage(notificationBellEnabled)
            } else {
                mChannelNotificationImageView.setImageResource(R.drawable.ic_bell_channel)
                showSubscriptionMessage(notificationBellDisabled)
            }
            // This is updated last, so an exception in the UI steps above leaves the previous
            // value on the channel.
            channel?.isSubscribed = isUserSubscribedToChannel
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onChannelSubscribeOnSuccess ==>> ${e.message}")
            }
        }
    }

    fun loadTrustedCollaborators() {
        try {
            // Does nothing when channel is null or the user is neither curator nor channel
            // creator. Requests at most 100 collaborators.
            channel?.let { channel ->
                if (isCurator || isChannelCreator) {
                    mChannelDetailPresenter.loadTrustedCollaborators(channel.id, 100)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getTrustedCollaborators ==>> ${e.message}")
            }
        }
    }

    /**
     * card may be null and is passed on unchecked.
     */
    fun promoteCard(card: Card?, isPromote: Boolean) {
        mChannelDetailPresenter.promoteCard(card, isPromote)
    }
}
