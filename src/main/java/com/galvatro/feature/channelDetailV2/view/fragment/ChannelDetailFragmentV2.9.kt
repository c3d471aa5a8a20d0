package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import de.greenrobot.event.EventBus
import java.util.ArrayList
import javax.inject.Inject

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    private var hasFetchedChannel: Boolean = false
    private var context: Context? = null

    private var channel: Channel? = null
    private var channelId: Int? = null
    private var carouselId: String? = null

    private var deepLinkPayload: DeepLinkExtraPayload? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var themeColor: Int = 0

    @BindDrawable(R.drawable.ic_notification_active)
    internal lateinit var mActiveNotifcationDrawable: Drawable

    @BindString(R.string.all_label)
    internal lateinit var mAllLabel: String

    @BindString(R.string.card_featured_failure_message)
    internal lateinit var mCardFeaturedFailureMessage: String

    @BindString(R.string.card_featured_successful_message)
    internal lateinit var mCardFeaturedSuccessMessage: String

    @BindString(R.string.card_rating_error_label)
    internal lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_rating_successfully_label)
    internal lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_removed_successful_message)
    internal lateinit var mCardRemovedSuccessfulMessage: String

    @BindView(R.id.coordinatorLayout_channelDetail)
    internal lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.courses_header)
    internal lateinit var mCoursesStr: String

    @BindString(R.string.curators_static_text)
    internal lateinit var mCuratorText: String

    @BindView(R.id.creating_post_lottie_animation_view)
    internal lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.layout_channelDetailV5_customSnackBar)
    internal lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    internal lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    internal lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    internal lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindDrawable(R.drawable.button_white_bg)
    internal lateinit var mDrawableCustomPlaceHolder: Drawable

    @Inject
    internal lateinit var mEventBus: EventBus

    @BindString(R.string.exception_message_connection_failure)
    internal lateinit var mNoInternetConnectionMsg: String

    @BindString(R.string.no_search_results_for)
    internal lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.channel_notification_bell_disabled_message)
    internal lateinit var mNotificationBellDisabled: String

    @BindString(R.string.channel_notification_bell_enabled_message)
    internal lateinit var mNotificationBellEnabled: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    internal lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.ok)
    internal lateinit var mOkText: String

    @BindString(R.string.pathways)
    internal lateinit var mPathwayStr: String

    @BindView(R.id.progressBar_channelDetail)
    internal lateinit var mPbLoader: ProgressBar

    @BindString(R.string.pin_max_cards_message)
    internal lateinit var mPinMaxCardsMessage: String

    @BindView(R.id.appCompatTextView_channelDetail_channelDescription)
    internal lateinit var mTvChannelDescription: ReadMoreTextView

    @BindView(R.id.appCompatTextView_channelDetail_channelTitle)
    internal lateinit var mTvChannelTitle: AppCompatTextView

    @BindView(R.id.tv_clear_filter)
    internal lateinit var mTvClearFilter: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_curatorCountLabel)
    internal lateinit var mTvCuratorCountLabel: AppCompatTextView

    @BindView(R.id.empty_view_message)
    internal lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    internal lateinit var mTvEmptyViewDescription: AppCompatTextView

    @BindView(R.id.curate_channel_empty_title_tv)
    internal lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_followersCount)
    internal lateinit var mTvFollowersCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_searchCount)
    internal lateinit var mTvSearchResultCount: AppCompatTextView

    @BindString(R.string.type_label)
    internal lateinit var mTypeLabel: String

    private var featuredEnabled: Boolean = false

    private var moreMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var menuItem: MenuItem? = null

    private var listener: ChannelDetailFragmentV2Listener? = null
    private var unbinder: Unbinder? = null

    private var cardIds: MutableList<Long> = ArrayList()

    val isCurrentUserCurator: Boolean
        get() {
            // Returns false when there is no channel or no curator list. Otherwise it is true when
            // any curator's id equals the current user's id.
            if (channel != null && channel!!.curators != null) {
                for (curator in channel!!.curators) {
                    if (curator.id == user?.id) {
                        return true
                    }
                }
            }
            return false
        }

    val isAutoPinEnabled: Boolean
        get() = isTrue(channel?.autoPinCards)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dependencies must be injected before the refresh, which uses the injected collaborators.
        injectDependencies()
        refreshChannelDetail()

        // Receives the channel as held here, which may be null when the fragment was built from an
        // id only.
        CleverTapUtil.trackChannelViewed(channel, user, organization)
    }

    @OnClick(R.id.appCompatImageView_channelDetail_channelNotificationBell)
    fun onChannelNotificationImageViewClick() {
        // Copied to a local so the smart cast holds while the mutable property could change. The
        // request asks for the opposite of the current subscription state.
        val channel = this.channel
        if (channel != null) {
            val notificationImageView = channelNotificationImageView
            notificationImageView.setAnimation(R.raw.bell_animation)
            notificationImageView.F(true)
            notificationImageView.H()
            // Only the subscription request needs the channel id; the bell animation runs on every
            // tap while a channel is held.
            channelDetailPresenter.updateChannelSubscription(channel.id, !channel.isSubscribed)
        }
    }

    @OnClick(R.id.tv_clear_filter)
    fun onClearFilterButton() {
        // Filters are cleared before the adapters are reset, and the loading state is turned off
        // last.
        resetFilters()
        resetAdapters()
        updateLoadingState(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_channel_detail_v2, menu)

        moreMenuItem = menu.findItem(R.id.menuItem_channelDetail_more)
        menuItem = menu.findItem(R.id.menuItem_channelDetail_search)

        // This is a hard cast, so it throws if the search item has no action view or the view is
        // not a SearchView.
        searchView = menuItem?.getActionView() as SearchView

        ActionBarUtil.tintMenuItemIcon(context, threeDotMenuDrawable, moreMenuItem, organization?.id ?: 0)
        moreMenuItem?.setIcon(threeDotMenuDrawable)
        // mutate() gives this icon its own drawable state, so later changes do not reach other
        // users of the same resource.
        moreMenuItem?.icon?.mutate()

        menuItem?.setIcon(searchDrawable)
        // Both the search and more items start hidden.
        menuItem?.setVisible(false)

        moreMenuItem?.setVisible(false)

        ActionBarUtil.tintMenuItemIcon(context, searchDrawable, menuItem, organization?.id ?: 0)

        // Runs after the search item and its icon are set up, because the overload is passed the
        // SearchView taken from that item.
        setupSearchView()
        setupSearchView(searchView)
        setSearchMenuListener(menuItem)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_channel_detail_v2, container, false)

        unbinder = ButterKnife.bind(this, view)

        context = getActivity()
        // This is a safe cast. If the activity does not implement the listener, organization, user
        // and sessionManager all stay null.
        listener = context as? ChannelDetailFragmentV2Listener
        organization = listener?.getOrganization()
        user = listener?.getCurrentUser()
        sessionManager = listener?.getSessionManager()
        // With no user, organization id 0 is used. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))

        hasFetchedChannel = OrganizationUtil.isEnabledForUser(organization, user)

        bindChannel()
        setupSwipeRefresh()
        setupBigCardList()
        setupFilterAdapter()

        setHasOptionsMenu(true)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching first keeps presenter callbacks from reaching a view that is being torn down.
        channelDetailPresenter.detachView()

        // The isInitialized check avoids touching the lateinit bus when injection never ran.
        // Unregistering only happens when registered.
        if (this::mEventBus.isInitialized && eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }

        CustomSnackBarUtil.dismiss()

        // Released before unbind, while the bound view references are still set.
        rvSearchResult.release()

        unbinder?.unbind()
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread. A null event or card,
     * or a missing adapter, is ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.card?.let { card ->
            if (channelCardAdapter != null) {
                channelCardAdapter!!.updateCard(card)
            }
        }
    }

    @OnClick(R.id.appCompatImageView_channelDetail_followButton)
    fun onFollowButtonClick() {
        requestFollowChange(true)
    }

    override fun onMarkAsCompleteResult(card: Card?, isMarkAsCompleteRequest: Boolean) {
        CleverTapUtil.trackMarkAsComplete(card, isMarkAsCompleteRequest)
    }

    override fun setCardOfficial(card: Card?, isOfficial: Boolean) {
        if (card != null) {
            card.isOfficial = isOfficial
        }
        // The event and toast are issued even when card is null; only the flag update is skipped.
        postCardUpdateEvent(card, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showToast(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
    }

    override fun onFeaturedChanged(isFeatured: Boolean, message: String?) {
        if (message != null) {
            showToast(message)
        } else {
            showToast(if (isFeatured) mCardFeaturedFailureMessage else cardUnFeaturedFailureMessage)
        }
    }

    override fun showRequestError(message: String?) {
        showToast(message)
    }

    /**
     * Fields are set directly on the new instance, and screenType is stored as carouselId. The
     * passed Channel is then given the type "deeplink" in place, so the caller's object changes
     * too.
     */
    fun newInstance(channel: Channel?, channelId: Int?, screenType: String?, deepLinkExtraPayload: DeepLinkExtraPayload?): ChannelDetailFragmentV2 {
        val fragment = ChannelDetailFragmentV2()
        fragment.channel = channel
        fragment.channelId = channelId
        fragment.carouselId = screenType
        fragment.deepLinkPayload = deepLinkExtraPayload
        channel?.type = "deeplink"
        return fragment
    }
}
