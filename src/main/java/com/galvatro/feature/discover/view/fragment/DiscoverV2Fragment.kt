/*
 * Builds the discover tab as a vertical list of sections, one for each tab config that
 * CustomTabConfigUtil returns for the current page. populateCustomTabs turns each config into a
 * loading placeholder and hands the list to the adapter. loadDiscoverItem then sends one presenter
 * request per config, and the presenter answers through the DiscoverV2View show methods, which
 * fill in or remove sections and update the empty view. Taps on cards come back through
 * miniCardListener and lead to navigation, a payment dialog, a checked link or the sumtotal
 * activity flow, while EventBus events patch single items in place. The order is fixed: onCreate
 * reads the user and organization from the activity, onCreateView binds views, onActivityCreated
 * injects and then starts the first load, and onStart and onDestroy register and unregister the
 * bus.
 */
package com.galvatro.feature.discover.view.fragment

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.course.event.UpdateCourseEnrollEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardVisitedEvent
import com.galvatro.domain.model.CarouselsItem
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.DiscoverItemsCount
import com.galvatro.domain.model.JciSumTotalActivityDetail
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment
import com.galvatro.feature.discover.listener.DiscoverV2AdapterListener
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.discover.presenter.DiscoverV2Presenter
import com.galvatro.feature.discover.view.DiscoverV2View
import com.galvatro.feature.discover.view.adapter.DiscoverV2Adapter
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.event.SequentialRestApiRequestEvent
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.suggestedChannelList.view.adapter.SuggestedChannelListAdapter
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.CourseNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.amplitude.AmplitudeConstants
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.media.controller.Media
import de.greenrobot.event.EventBus
import java.io.InputStream
import java.util.Locale
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Acts as the view for two presenters: results from mDiscoverV2Presenter and mAssignmentPresenter
 * arrive through the overridden view methods once injectDependencies has attached this fragment to
 * both.
 */
class DiscoverV2Fragment : BaseFragment(), DiscoverV2View, AssignmentView {

    /**
     * Views bound by ButterKnife in onCreateView and released by the unbinder in onDestroyView;
     * updateEmptyViewState checks isInitialized before touching them because presenter answers can
     * arrive at any point in that window.
     */
    @BindView(R.id.recyclerView_discoverTabV2)
    lateinit var mMainContainerRecyclerView: RecyclerView

    @BindView(R.id.swipeRefreshLayout_discoverTabV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.coordinatorLayout_discoverTabV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Shown in place of the recycler view when the adapter holds no sections, and hidden as soon
     * as any section exists.
     */
    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    /**
     * Set in onCreateView; onDestroyView calls unbind on it to drop the view references.
     */
    lateinit var mButterKnifeUnBinder: Unbinder

    /**
     * Injected in injectDependencies; onStart and onDestroy register and unregister this fragment
     * on it, and loadDiscoverItem posts the notification request event through it.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Checks a card's original URL before openCardLink runs; the callback decides whether the link
     * opens at all.
     */
    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware

    /**
     * Sends every content, follow, like and launch request; answers come back asynchronously
     * through the DiscoverV2View overrides below.
     */
    @Inject
    lateinit var mDiscoverV2Presenter: DiscoverV2Presenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    /**
     * Localized strings bound together with the views, used for the messages, dialogs and
     * permission rationale shown by this fragment.
     */
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.dismiss)
    lateinit var mDismissLabel: String

    @BindString(R.string.branch_io_link_domain)
    lateinit var mBranchIoLinkDomain: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.card_payment_dialog_title)
    lateinit var mCardPaymentTitle: String

    @BindString(R.string.card_payment_dialog_message)
    lateinit var mCardPaymentMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.jci_sum_total_content_not_optimized)
    lateinit var mContentNotOptimizedMessage: String

    @BindString(R.string.okay)
    lateinit var mOkay: String

    @BindString(R.string.alert)
    lateinit var mAlertTitleForSumTotal: String

    /**
     * Set to the host activity in onCreate; stays null before that, and most helpers receive it as
     * a nullable value.
     */
    private var context: Context? = null
    /**
     * user, organization and sessionManagerService are filled in onCreate only when the activity
     * implements DiscoverV2FragmentListener; otherwise they stay null, ids fall back to 0 through
     * ?: 0, and loadSection sends no request.
     */
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var listener: DiscoverV2FragmentListener? = null
    /**
     * The current page of tab configs; reloadCustomTabs replaces it and both populateCustomTabs
     * and loadDiscoverItem iterate it in the same order.
     */
    private var customTabConfigs: List<CustomTabConfig>? = null
    /**
     * initRecyclerView creates either adapter or channelAdapter depending on channelMode; the
     * other stays null, so every ?. call on it does nothing.
     */
    private var adapter: DiscoverV2Adapter? = null
    private var channelAdapter: SuggestedChannelListAdapter? = null
    /**
     * The card most recently routed to showCardPaymentDialog; openCardUrl, openCardLink and the
     * asynchronous answers (openLaunchUrl, showJciActivitySummary, showWarningMessage) all read
     * it, so a newer tap changes the card a late answer applies to.
     */
    private var selectedCard: Card? = null
    /**
     * Offset for paging the channel list in channel mode; showChannels advances it by
     * channelPageSize only after a full page, and refreshContent resets it to 0.
     */
    private var channelOffset: Int = 0
    /**
     * Passed to getDiscoverTabs as the page offset; onRetry adds itemsPerPage, while
     * refreshContent and the DISCOVER bus event set it back to 0.
     */
    private var offset: Int = 0
    /**
     * updateEmptyViewState stops the pull-to-refresh spinner only while this is true;
     * finishLoading and refreshContent set it to true.
     */
    private var networkAvailable: Boolean = false
    /**
     * When true, initRecyclerView builds the channel adapter, and the show methods remove sections
     * instead of adding them.
     */
    private var channelMode: Boolean = false
    /**
     * True from reloadCustomTabs until finishLoading runs or the config stream in loadDiscoverItem
     * completes; refreshContent does nothing while it is set, so a swipe during a load is ignored.
     */
    private var loading: Boolean = false
    /**
     * Set by reloadCustomTabs; the DISCOVER SequentialRestApiRequestEvent triggers a reload only
     * while this is false.
     */
    private var requestPending: Boolean = false
    /**
     * Taken from the virtuallabproviders config in populateCustomTabs and used as the subtitle of
     * the virtual lab section in showPremiumContents, so that section gets its label only if the
     * configs were populated first.
     */
    private var virtualLabLabel: String? = null

    /**
     * Filled in onCreate from the properties file and from
     * PresentationUtility.getPremiumContentApiEndpoint respectively; both stay null when the
     * activity is not a DiscoverV2FragmentListener.
     */
    private var apiEndpoint: String? = null
    private var sessionKey: String? = null

    /**
     * Read once in onCreate from the multilingualContent feature flag and passed to every
     * card-section request.
     */
    private var multilingualEnabled = false
    /**
     * Page sizes: channel requests ask for 10 items, every other section request asks for 20, and
     * each getDiscoverTabs call pages configs in steps of 10, so two retries give offset 20.
     */
    private val channelPageSize = 10
    private val carouselPageSize = 20
    private val itemsPerPage  = 10

    /**
     * Callbacks from DiscoverV2Adapter for errors, retries and the empty state.
     */
    private val discoverV2AdapterListener = object : DiscoverV2AdapterListener {
        override fun showError(errorMessage: String?) {
            super@DiscoverV2Fragment.showMessage(errorMessage)
        }

        // Moves to the next config page before reloading; from offset 0 this passes 10 to
        // getDiscoverTabs.
        override fun onRetry() {
            offset += itemsPerPage
            reloadCustomTabs()
        }

        override fun onEmptyState() {
            showSnackBar()
        }

    }

    /**
     * Attached only to the SuggestedChannelListAdapter built in channel mode.
     */
    private val channelItemClickListener = object : SuggestedChannelListAdapter.OnItemClickListener {
        override fun onItemClick(channel: Channel?, position: Int) {
            // Posts the channel on the default bus; this fragment's own UpdateChannel handler
            // refreshes the matching item in DiscoverV2Adapter when the event reaches it.
            val e = UpdateChannel()
            e.channel = channel
            EventBus.getDefault().post(e)
        }

        // Returns null when the channel is null, so the adapter must cope with a missing Single; a
        // missing user sends uid 0.
        override fun requestFollow(channel: Channel?, isFollow: Boolean): Single<ResponseResult>? {
            var single: Single<ResponseResult>? = null
            if (isFollow) {
                if (channel != null) {
                    single = mDiscoverV2Presenter.requestFollowChannel(channel.id, user?.uid ?: 0)
                }

            } else {
                if (channel != null) {
                    single = mDiscoverV2Presenter.requestUnfollowChannel(channel.id, user?.uid ?: 0)
                }
            }
            return single

        }

        override fun onUnfollowRestricted(errorMessage: String?) {
            super@DiscoverV2Fragment.showMessage(errorMessage)
        }

        // Does nothing when no user is known, since the presenter call needs the user's uid.
        override fun onFollowUpdated(channel: Channel?) {
            user?.let { mDiscoverV2Presenter.followChannel(channel, it.uid) }
        }

        // Opens the channel detail only when allowFollow is true; a non-null channel without it
        // gets the coming-soon message, the same as a null channel.
        override fun onChannelSelected(channel: Channel?, type: String?) {
            if (isNotNull(channel) && channel?.allowFollow == true) {
                CardNavigator.openChannelDetail(context, channel, type, user)
            } else {
                super@DiscoverV2Fragment.showMessage(mComingSoonLabel)
            }
        }


        override fun onNoInternet() {
            this@DiscoverV2Fragment.showSnackBar()
        }

    }

    /**
     * Handed to DiscoverV2Adapter; removeCard is the handler that decides where a tapped card
     * leads, and the other members forward like, follow and progress requests to the presenter or
     * utilities.
     */
    private val miniCardListener: MiniCardListener = object : MiniCardListener {
        override fun showMessage(message: String?) {
            super@DiscoverV2Fragment.showMessage(message)
        }

        // Checks run in order: a defaultClick card from the savannah source with an externalId
        // loads its course structure; Channel or SearchChannel cards open channel detail; User
        // cards open a profile; defaultClick SCORM or media-link cards go to the payment dialog;
        // everything else is tracked and opened as a card. A Channel card with defaultClick design
        // from another source therefore takes the channel branch.
        override fun removeCard(card: Card?) {
            if ("defaultClick".equals(card?.design, ignoreCase = true) && null != card?.externalId && card.eclSourceTypeName.equals("savannah")) {
                val externalId = card.externalId
                externalId?.let {
                    // externalId must be a decimal integer string here, because Integer.parseInt
                    // throws NumberFormatException otherwise.
                    val courseId = Integer.parseInt(externalId)
                    mDiscoverV2Presenter.loadSimplifiedCourseStructure(context, card, courseId, user?.uid ?: 0)
                }
            } else if ("Channel".equals(card?.type, true) || "SearchChannel".equals(card?.type, true)) {
                val channel = ChannelEntityDataMapper.toChannelFromCard(card)
                if (isNotNull(channel) && channel.allowFollow) {
                    CardNavigator.openChannelDetail(context, channel, "discover_tab_screen_type", user)
                } else {
                    super@DiscoverV2Fragment.showMessage(mComingSoonLabel)
                }
            } else if ("User".equals(card?.type, true)) {
                val user = UserEntityDataMapper.cardToUser(card)
                // The flag picks between two profile screens; both receive the card's user id and
                // whether it is the signed-in user.
                if (LaunchDarklyManager.isPicassoEnabled(context, this@DiscoverV2Fragment.user))
                    ProfileNavigator.openUserProfileV2(getContext(), user.id, EdDataUtility.isSameUser(this@DiscoverV2Fragment.user, user), EdDataConstant.peopleSuggestedType)
                else
                    ProfileNavigator.openProfileV5(getContext(), user.id, EdDataUtility.isSameUser(this@DiscoverV2Fragment.user, user), EdDataConstant.peopleSuggestedType)
            } else {
                if ("defaultClick".equals(card?.design, true) && (CardTypeUtil.isScorm(card) || CardTypeUtil.isMediaLink(card))) {
                    // Stored before the dialog because showCardPaymentDialog and everything it
                    // leads to read selectedCard instead of taking the card as an argument.
                    selectedCard = card
                    showCardPaymentDialog()
                } else {
                    AmplitudeUtil.trackCardViewedEvent(card, user, AmplitudeConstants.AmplitudeScreenType.DiscoverTab.destinationName)
                    CardNavigator.openCardNavigation(context, card, "discover_tab_screen_type", user, null, sessionManagerService)
                }
            }
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            // When context is null the ?. chain skips both creating the listener and calling
            // onClick, so nothing happens.
            context?.let {
                createUserClickListener(it, sessionManagerService, user)
            }?.onClick(view)
        }

        override fun likeCard(card: Card?, isLike: Boolean, apiCallback: ApiRequestCallback?) {
            mDiscoverV2Presenter.executeCardLike(card?.id, "Card", isLike, apiCallback)
        }

        // A missing target or signed-in user is sent as id 0 rather than skipping the request.
        override fun followUser(user: User?, isFollow: Boolean, apiRequestCallback: ApiRequestCallback?) {
            mDiscoverV2Presenter.executeUserFollowUnfollow(user?.id
                    ?: 0, this@DiscoverV2Fragment.user?.uid
                    ?: 0, EdDataConstant.peopleSuggestedType, isFollow, apiRequestCallback)
        }

        override fun followChannel(channel: Channel?, isFollow: Boolean, apiRequestCallback: ApiRequestCallback?) {
            mDiscoverV2Presenter.executeChannelFollow(channel?.id
                    ?: 0, this@DiscoverV2Fragment.user?.uid ?: 0, isFollow, apiRequestCallback)
        }

        override fun hideCardMenu() {
            showSnackBar()
        }

        // Forwards to the activity's DiscoverV2FragmentListener, so card events are ignored when
        // onCreate found no such listener.
        override fun trackCardEvent(card: Card?, screenType: String?, eventName: String?) {
            listener?.openCard(card, screenType, eventName)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, userIds: ArrayList<String>?) {
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, userIds)
        }

        override fun followTeam(teamListItem: TeamListItem?, isFollow: Boolean, apiRequestCallback: ApiRequestCallback?) {

        }

        override fun joinTeam(teamListItem: TeamListItem?, isJoin: Boolean) {
            TODO("not implemented")
        }

        // Converts the card to a user and posts it; the progress value is not part of the event,
        // and this fragment's UserUpdateEvent handler passes that user to updateUserItem.
        override fun updateCardProgress(card: Card?, progress: Int) {
            val event = UserUpdateEvent()
            event.user = UserEntityDataMapper.cardToUser(card)
            EventBus.getDefault().post(event)
        }

        override fun onCardSelected(card: Card?) {
            // Both subscriber callbacks are empty, so neither the result nor an error changes
            // anything in this fragment.
            sessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(value: Boolean?) {
                }

                override fun onError(error: Throwable?) {
                }
            }, card, user?.uid ?: 0)
        }

        // Returns the audio file path that PresentationUtility computes for the card and the
        // signed-in uid.
        override fun getCardType(card: Card?): String {
            return PresentationUtility.getAudioFilePath(getContext(), user?.uid ?: 0, card)
        }

        override fun getCurrentCard(): Card? {
            return null
        }

        // The download status comes from PresentationUtility for the signed-in uid, or uid 0 when
        // no user is known.
        override fun requestCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getCardDownloadStatus(getContext(), user?.uid ?: 0, card?.id)
        }

        override fun fetchCardStatus(cardId: String?, uid: Int, subscriber: ApiCallback<Int>?) {
            mDiscoverV2Presenter.loadOfflineContentStatus(cardId, uid, subscriber)
        }

        // Channel and SearchChannel cards follow or unfollow a channel; every other card type is
        // converted with cardToUser and treated as a user follow. For example a card of type User
        // with isFollow true goes to requestFollowUser.
        override fun requestFollowCard(card: Card?, isFollow: Boolean): Single<ResponseResult>? {
            var single: Single<ResponseResult>? = null
            if ("SearchChannel".equals(card?.type, true) || "Channel".equals(card?.type, true)) {
                var channel = ChannelEntityDataMapper.toChannelFromCard(card)
                if (isFollow) {
                    single = mDiscoverV2Presenter.requestFollowChannel(channel?.id ?: 0, user?.uid ?: 0)
                } else {
                    single = mDiscoverV2Presenter.requestUnfollowChannel(channel?.id ?: 0, user?.uid ?: 0)
                }
            } else {
                if (isFollow) {
                    single = mDiscoverV2Presenter.requestFollowUser(UserEntityDataMapper.cardToUser(card).id, user?.uid ?: 0)
                } else {
                    single = mDiscoverV2Presenter.requestUnfollowUser(UserEntityDataMapper.cardToUser(card).id, user?.uid ?: 0)
                }
            }
            return single
        }

    }

    /**
     * True only for a SCORM selectedCard that has a language, more than one language code and the
     * multi-language org config enabled; codes en and fr give size 2 and pass, a single code
     * fails.
     */
    private val isMultiLangCard: Boolean
        get() = CardTypeUtil.isScorm(selectedCard) && isNotNull(selectedCard?.language) && isNotNull(selectedCard?.languageCodes) && (selectedCard?.languageCodes?.size ?: 0) > 1 && OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_MULTI_LANG_CARD, organization)

    /**
     * Lets lifecycle methods touch the presenter only after injectDependencies actually injected
     * it, which does not happen when no HomeComponent is available.
     */
    private val isPresenterInitialized: Boolean
        get() = ::mDiscoverV2Presenter.isInitialized

    /**
     * Ends a load from any path: stops the spinner if running, allows refreshContent again and
     * marks the network as available.
     */
    fun finishLoading() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false)
        }
        loading = false
        networkAvailable = true
    }

    /**
     * PDF links go to the in-app browser with the PDF flag unless the URL contains the host string
     * in the condition; all other links go through redirectLink, and app links first post a
     * CardVisitedEvent.
     */
    fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean) {
        if (isPDF && isNotNullOrEmpty(linkUrl) && !(linkUrl?.contains("sharepoint.com") ?: false)) {
            BrowserNavigator.openBrowser(context, linkUrl, cardTitle, isPDF, user?.organizationId ?: 0)
        } else {
            if (PresentationUtility.isAppLink(linkUrl)) {
                val event = CardVisitedEvent()
                event.isUserVisitedCard = true
                event.linkUrl = linkUrl
                EventBus.getDefault().post(event)
            }
            PresentationUtility.redirectLink(context, linkUrl, cardTitle, user?.organizationId ?: 0)
        }
    }

    /**
     * Builds exactly one adapter, chosen by channelMode, and attaches it to the vertical list.
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mMainContainerRecyclerView.layoutManager = layoutManager
        if (channelMode) {
            channelAdapter = SuggestedChannelListAdapter(requireActivity(), mMainContainerRecyclerView, ArrayList(), true, EdDataConstant.suggestedChannelType, user, organization)
            channelAdapter?.setOnItemClickListener(channelItemClickListener)
        } else {
            adapter = DiscoverV2Adapter(mMainContainerRecyclerView.context, mMainContainerRecyclerView, ArrayList(), user, organization, sessionManagerService, "discover_tab_screen_type", miniCardListener)
            adapter?.setAdapterListener(discoverV2AdapterListener)
            adapter?.setFragmentListener(listener)
        }
        mMainContainerRecyclerView.adapter = if (channelMode) channelAdapter else adapter
    }

    /**
     * The adapter must exist before reloadCustomTabs runs, because populateCustomTabs hands its
     * placeholder sections to adapter.setSections straight away.
     */
    private fun setupViews() {
        mSwipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
        networkAvailable = SystemUtil.hasInternetConnection(context)
        initRecyclerView()
        reloadCustomTabs()
    }

    /**
     * Offline, the spinner is stopped and the snackbar shown; online, refreshContent reloads
     * unless a load is still running, in which case the spinner keeps going until that load
     * finishes.
     */
    private fun onSwipeRefresh() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
            finishLoading()
        } else {
            refreshContent()
        }
    }

    /**
     * Everything read here comes from the host activity; if it does not implement
     * DiscoverV2FragmentListener only context is set and the user-dependent fields stay at their
     * defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is DiscoverV2FragmentListener) {
            listener = activity as DiscoverV2FragmentListener?
            user = listener?.getUser()
            organization = listener?.getOrganization()
            sessionManagerService = listener?.getSessionManagerService()
            multilingualEnabled = PresentationUtility.isFeatureEnabled(context, "multilingualContent", user?.organizationId
                    ?: 0)
            sessionKey = PresentationUtility.getPremiumContentApiEndpoint(context, user, organization)
            // The value under savannah.api.endpoint.key is cast to String?, so a missing key
            // yields null instead of throwing.
            apiEndpoint = context?.let { EdDomainUtility.loadProperties(it, EdDomainUtility.getPropertiesFileName(it))
                    .get("savannah.api.endpoint.key") as String? }
        }
    }

    /**
     * ButterKnife binding happens here, so views and bound strings are usable only after this
     * returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_discover_tab_v2, container, false)
        mButterKnifeUnBinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Injection must run before setupViews, since the first load calls mDiscoverV2Presenter and
     * posts on mEventBus.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupViews()
    }

    /**
     * A locked card gets a dialog whose only action dismisses it; an unlocked card goes straight
     * to openCardUrl.
     */
    private fun showCardPaymentDialog() {
        if (PresentationUtility.isCardLocked(selectedCard, organization, user)) {
            DialogBuilderUtil.showAlertDialog(context, mCardPaymentTitle, mCardPaymentMessage, "", mDismissLabel, null,
                    DialogInterface.OnClickListener { dialogInterface, which -> dismissPaymentDialog(dialogInterface, which) }, true, user?.organizationId ?: 0)
        } else {
            openCardUrl()
        }
    }

    private fun dismissPaymentDialog(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    /**
     * Offline shows the snackbar. Cards not from the sumtotalLabel source whose URL is not an
     * organization URL go to SCORM launch, the web risk check or openCardLink. The rest use the
     * sumtotal flow when the flag is on: a stored token loads activity details, none opens login,
     * and with the flag off the not-optimized dialog is shown.
     */
    private fun openCardUrl() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
        } else {
            if (!EdDataConstant.sumtotalLabel.equals(selectedCard?.eclSourceTypeName, true)
                    && !PresentationUtility.isOrganizationUrl(selectedCard?.link?.originalUrl, organization)) {
                if (CardTypeUtil.isScorm(selectedCard)) {
                    // The presenter answers through openLaunchUrl; a language is sent only for
                    // multi-language cards, otherwise null.
                    mDiscoverV2Presenter.loadScormLaunchUrl(selectedCard?.id, if (isMultiLangCard) selectedCard?.language else null)
                    return
                }
                if (isNotNullOrEmpty(selectedCard?.link?.originalUrl) && isNotNull(organization)) {
                    // The link is opened only after the web risk check reports it as safe
                    mWebRiskMiddleware.checkLink(context, organization?.id ?: 0, selectedCard?.link?.originalUrl) { isSafe ->
                        if (isSafe) openCardLink()
                    }
                    return
                }
                // Reached when the card has no original URL or no organization is known, so no web
                // risk check runs.
                openCardLink()
                return
            }
            if (LaunchDarklyManager.isMobileHandleSumTotalAppIntegration(context, user)) {
                val sharedPreference = PreferenceUtil.getInstance(context)
                // The token is stored per organization id; with a null organization the key ends
                // in the text null, because string concatenation turns a null into that word.
                val decryptedToken = PresentationUtility.decryptAccessToken(sharedPreference.getString("jci_sumtotal_access_token_" + organization?.id, null))
                if (isNotNullOrEmpty(decryptedToken)) {
                    // isDomainTypeU selects the stage host constant, any other host name the
                    // regular one; requestSumTotalAccess makes the same choice.
                    val baseUrl: String = if (PresentationUtility.isDomainTypeU(organization?.hostName)) {
                        EdDataConstant.sumtotalStageHostUrl
                    } else {
                        EdDataConstant.sumtotalHostUrl
                    }
                    // The answer arrives in showJciActivitySummary, or in showWarningMessage when
                    // the presenter reports the unauthorized message.
                    mDiscoverV2Presenter.loadJciActivityDetail(baseUrl, decryptedToken, selectedCard?.externalId)
                } else {
                    openSumTotalLoginForCard(selectedCard)
                }
            } else {
                showContentNotOptimizedDialog()
            }
        }
    }

    /**
     * Picks the URL in order: the original URL if it is an app link or branch link, else the
     * modified URL, else the link title when it is a valid URL containing .pdf. For example a
     * title ending in .PDF passes after lowercasing and opens as a PDF. When nothing matches,
     * nothing opens and nothing is tracked.
     */
    private fun openCardLink() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
        } else {
            selectedCard?.let { card ->
                val contentTitle = if (isNotNullOrEmpty(card.title)) card.title else card.message ?: ""
                val originalUrl = card.link?.originalUrl
                var linkUrl: String? = null
                var isPdf = false
                if (PresentationUtility.isAppLink(originalUrl) || BrowserUtility.isBranchLink(originalUrl, mBranchIoLinkDomain)) {
                    linkUrl = originalUrl
                } else if (isNotNullOrEmpty(card.link?.modifiedUrl)) {
                    linkUrl = card.link.modifiedUrl
                } else if (isNotNullOrEmpty(card.link?.title) && PresentationUtility.isValidUrl(card.link.title)) {
                    if (card.link.title.lowercase(Locale.US).contains(".pdf")) {
                        linkUrl = card.link.title
                        isPdf = true
                    }
                }
                if (linkUrl != null) {
                    openLink(linkUrl, contentTitle, isPdf)
                    CleverTapUtil.trackInAppBrowserVisitUrl(card, linkUrl)
                }
            }
        }
    }

    private fun openSumTotalLoginForCard(card: Card?) {
        // The login screen opens only after fetchCardProgress succeeds; on error a generic message
        // is shown.
        sessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {
                CardNavigator.openSumTotalLogin(context, card?.id)
            }

            override fun onError(error: Throwable?) {
                super@DiscoverV2Fragment.showMessage(mSomethingWentWrongMessage)
            }
        }, card, user?.uid ?: 0)
    }

    /**
     * When getComponent returns null, nothing is injected and the presenters are not attached, yet
     * onActivityCreated still calls setupViews afterwards.
     */
    private fun injectDependencies() {
        val homeComponent = getComponent(HomeComponent::class.java)
        if (null != homeComponent) {
            homeComponent.injectDiscoverV2Fragment(this)
        }
        if (isPresenterInitialized) {
            mDiscoverV2Presenter.attachView(this)
            mAssignmentPresenter.attachView(this)
        }
    }


    /**
     * Only the offline case is handled here; being online on resume triggers no reload.
     */
    override fun onResume() {
        super.onResume()
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
            finishLoading()
        }
    }

    /**
     * Clears both adapters and resets both offsets before loading the first config page again; it
     * is skipped entirely while loading is true.
     */
    fun refreshContent() {
        if (!loading) {
            adapter?.resetItems()
            channelAdapter?.clearChannels()
            channelOffset = 0
            offset = 0
            networkAvailable = true

            reloadCustomTabs()
        }
    }

    /**
     * Maps each config type to a section type, for example users to Influencer, courses to Course
     * and featuredproviders to premiumContent, keeping config order. Configs with an empty type,
     * unknown types, or any config while no user is known add no section. With no configs at all
     * the load ends and the empty view is updated instead of requesting anything.
     */
    private fun populateCustomTabs() {
        try {
            if (isNotEmptyList(customTabConfigs)) {
                val cardTypeList = ArrayList<Discover>()
                for (config in customTabConfigs!!) {
                    if (isNotNullOrEmpty(config.type) && isNotNull(user)) {
                        when (config.type) {
                            "carousel" -> {
                                addSectionFromConfig(cardTypeList, "carousel", config)
                            }
                            "trending" -> {
                                addSectionFromConfig(cardTypeList, "trending", config)
                            }
                            "featuredproviders" -> {
                                addSectionFromConfig(cardTypeList, "premiumContent", config)
                            }
                            "virtuallabproviders" -> {
                                // Stored for showPremiumContents, which names the virtual lab
                                // section with it because the premium answer carries only one
                                // config.
                                virtualLabLabel = config.label
                                addSectionFromConfig(cardTypeList, "premiumContentVirtualLab", config)
                            }
                            "users" -> {
                                addSectionFromConfig(cardTypeList, "Influencer", config)
                            }
                            "videos" -> {
                                addSectionFromConfig(cardTypeList, "videos", config)
                            }
                            "courses" -> {
                                addSectionFromConfig(cardTypeList, "Course", config)
                            }
                            "pathways" -> {
                                addSectionFromConfig(cardTypeList, "pathways", config)
                            }
                            "journeys" -> {
                                addSectionFromConfig(cardTypeList, "journeys", config)
                            }
                            "channels" -> {
                                addSectionFromConfig(cardTypeList, "Channel", config)
                            }

                            "carouselUser" -> {
                                addSectionFromConfig(cardTypeList, "carouselUser", config)

                            }
                            "carouselchannel" -> {
                                addSectionFromConfig(cardTypeList, "carouselchannel", config)

                            }
                            "carouselcard" -> {
                                addSectionFromConfig(cardTypeList, "carouselcard", config)

                            }
                        }
                    }
                }
                // Placeholders must be in the adapter before loadDiscoverItem sends the requests,
                // so each answer has a section to replace or remove.
                adapter?.setSections(cardTypeList)
                loadDiscoverItem()
            } else {
                finishLoading()
                updateEmptyViewState()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught on showProgressOnSections method ==>> " + e.message)
        }
    }

    /**
     * Emits every config on the io scheduler and calls loadSection for each, so presenter requests
     * start off the main thread and subscribe returns immediately. onCompleted clears loading once
     * all requests have been sent, not answered. The notification-tab request event is posted
     * right after subscribing, possibly before any section request has gone out.
     */
    private fun loadDiscoverItem() {
        try {
            if (isNotEmptyList(customTabConfigs)) {
                val sectionPositionRef = intArrayOf(-1)
                val journeyCardLoadedRef = booleanArrayOf(false)
                Observable.from(customTabConfigs!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(object : Subscriber<CustomTabConfig>() {
                            override fun onCompleted() {
                                loading = false
                            }

                            override fun onError(e: Throwable?) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("Exception Caught while loading Discover Item ==>> " + e?.message)
                                }
                            }

                            override fun onNext(customTabConfig: CustomTabConfig?) {
                                sectionPositionRef[0]++
                                loadSection(customTabConfig)
                            }
                        })
                mEventBus.post(SequentialRestApiRequestEvent(SequentialRestApiRequestEvent.TabName.NOTIFICATION))
            } else {
                finishLoading()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while loading Discover Item ==>> " + e.message)
            }
        }

    }

    /**
     * Asks the presenter for one section's items; each answer comes back through the show method of
     * that section's type (showRecommendedUsers, showChannels, showPathways, showJourneyCards,
     * showTrendingContent, showVideoStreamCards, showCarouselSection) with the same config.
     */
    private fun loadSection(config: CustomTabConfig?) {
        // Without a signed-in user no section is requested and its placeholder stays as it is.
        val currentUser = user ?: return
        // Only the listed types send a request; config types without a branch, such as courses or
        // featuredproviders, keep their placeholder from this path. Channels page with
        // channelOffset, every other type starts at offset 0 with carouselPageSize.
        when (config?.type) {
            "users" -> mDiscoverV2Presenter.loadRecommendedUsers(currentUser.uid, false, config, false, carouselPageSize, 0)
            "channels" -> mDiscoverV2Presenter.loadSuggestedChannels(currentUser.uid, false, false, config, channelPageSize, channelOffset)
            "pathways" -> mDiscoverV2Presenter.loadTrendingPathways(currentUser.id, currentUser.uid, false, "discover", config.type, config, carouselPageSize, 0, multilingualEnabled)
            "journeys" -> mDiscoverV2Presenter.loadTrendingJourneys(currentUser.id, currentUser.uid, false, "discover", config.type, config, carouselPageSize, 0, multilingualEnabled)
            "trending" -> mDiscoverV2Presenter.loadTrendingContent(currentUser.id, currentUser.uid, carouselPageSize, 0, multilingualEnabled, false, "discover", config.type, config)
            "videos" -> mDiscoverV2Presenter.loadSuggestedStreams(currentUser.id, currentUser.uid, false, "discover", config.type, config, carouselPageSize, 0, multilingualEnabled)
            "carousel", "carouselcard", "carouselUser", "carouselchannel" -> mDiscoverV2Presenter.loadCustomCarouselData(currentUser.id, currentUser.uid, config.id, config.label, carouselPageSize, 0, multilingualEnabled, "discover", config.type, config.design)
        }
    }

    /**
     * Marks the load as running before fetching the config page for the current offset, then
     * populates synchronously on the caller's thread.
     */
    private fun reloadCustomTabs() {
        loading = true
        requestPending = true
        customTabConfigs = CustomTabConfigUtil.getDiscoverTabs(organization, context, offset, itemsPerPage)
        populateCustomTabs()
    }

    /**
     * Errors routed here produce no message; showErrorMessage is the method that displays one.
     */
    override fun showError(errorMessage: String?) {

    }

    override fun showErrorMessage(errorMessage: String?) {
        super@DiscoverV2Fragment.showMessage(errorMessage)

    }

    /**
     * The unauthorized message, compared ignoring case, sends the user to the sumtotal login for
     * selectedCard; any other warning is shown as an error.
     */
    override fun showWarningMessage(errorMessage: String?) {
        if (EdDataConstant.jciUnauthorizedMessage.equals(errorMessage, true)) {
            CardNavigator.openSumTotalLogin(context, selectedCard?.id)
        } else {
            showErrorMessage(errorMessage)
        }
    }

    /**
     * Every section callback follows one pattern: it does nothing without the main adapter, calls
     * clearItems, adds a section built from the results and the config's label, languages and
     * index, or removes the section by type when the list is empty, and then updates the empty
     * view. A null config with results leaves the placeholder untouched.
     */
    override fun showVideoStreamCards(videoStreamCardCollection: List<Card>?, customTabConfig: CustomTabConfig?) {
        if (null != adapter) {
            adapter?.clearItems()
            if (isNotEmptyList(videoStreamCardCollection) && !channelMode) {
                if (null != customTabConfig) {
                    val cardType = Discover()
                    cardType.type = "videos"
                    cardType.subType = customTabConfig.label
                    cardType.cardList = videoStreamCardCollection
                    cardType.languages = customTabConfig.languages
                    cardType.carouselIndex = customTabConfig.index
                    adapter?.addSection(cardType)
                }
            } else {
                adapter?.removeSection("videos")
            }
            updateEmptyViewState()
        }
    }


    /**
     * Same pattern as showVideoStreamCards for the pathways section.
     */
    override fun showPathways(pathwayDataCollection: List<Card>?, customTabConfig: CustomTabConfig?) {
        if (null != adapter) {
            adapter?.clearItems()
            if (isNotEmptyList(pathwayDataCollection) && !channelMode) {
                if (null != customTabConfig) {
                    val cardType = Discover()
                    cardType.type = "pathways"
                    cardType.subType = customTabConfig.label
                    cardType.cardList = pathwayDataCollection
                    cardType.languages = customTabConfig.languages
                    cardType.carouselIndex = customTabConfig.index
                    adapter?.addSection(cardType)
                }
            } else {
                adapter?.removeSection("pathways")
            }
            updateEmptyViewState()
        }
    }

    /**
     * Same pattern for the trending section, which loadSection requests with carouselPageSize
     * items from offset 0.
     */
    override fun showTrendingContent(trendingContentCards: List<Card>?, customTabConfig: CustomTabConfig?) {
        if (null != adapter) {

            adapter?.clearItems()
            if (isNotEmptyList(trendingContentCards) && !channelMode) {
                if (null != customTabConfig) {
                    val cardType = Discover()
                    cardType.type = "trending"
                    cardType.subType = customTabConfig.label
                    cardType.cardList = trendingContentCards
                    cardType.languages = customTabConfig.languages
                    cardType.carouselIndex = customTabConfig.index
                    adapter?.addSection(cardType)
                }
            } else {
                adapter?.removeSection("trending")
            }
            updateEmptyViewState()
        }
    }

    /**
     * Same pattern for the Course section, except the results go into promotionalCourses rather
     * than cardList.
     */
    override fun showPromotionalCourses(promotionalCoursesList: List<PromotionalCourse>?, customTabConfig: CustomTabConfig?) {
        if (null != adapter) {
            adapter?.clearItems()
            if (isNotEmptyList(promotionalCoursesList) && !channelMode) {
                if (null != customTabConfig) {
                    val cardType = Discover()
                    cardType.type = "Course"
                    cardType.subType = customTabConfig.label
                    cardType.promotionalCourses = promotionalCoursesList
                    cardType.languages = customTabConfig.languages
                    cardType.carouselIndex = customTabConfig.index
                    adapter?.addSection(cardType)
                }
            } else {
                adapter?.removeSection("Course")
            }
            updateEmptyViewState()
        }
    }

    /**
     * On success a CourseMetaData is built: its id starts as the parsed externalId and is replaced
     * by the link id when a link exists, while savannahCourseId keeps the externalId; externalId
     * 42 with link id 7 gives id 7 and savannahCourseId 42. The course is marked enrolled,
     * attached as resourceGroup and opened in the new or old course screen according to the
     * feature flag. Failure opens the card normally.
     */
    override fun showCardUpdateResult(card: Card?, isSuccess: Boolean) {
        card?.let {
            if (isSuccess) {
                val course = CourseMetaData()
                course.id = Integer.parseInt(card.externalId)

                if ((card.link) != null) {
                    course.id = card.link.id
                    course.name = card.link.title
                    course.description = card.link.description
                    course.image = card.link.imageUrl
                    course.courseUrl = card.link.originalUrl
                }

                course.savannahCourseId = Integer.parseInt(card.externalId)
                course.isUserEnrolled = true
                card.resourceGroup = course
                if (PresentationUtility.isFeatureEnabled(getContext(), "androidNewCourseUi", user?.organizationId
                                ?: 0)) {
                    CourseNavigator.openNewDetailedCourse(getContext(), card.resourceGroup, "discover_tab_screen_type")

                } else {
                    CourseNavigator.openDetailedCourse(getContext(), card.resourceGroup, "discover_tab_screen_type")
                }

            } else {
                CardNavigator.openCardNavigation(context, card, "discover_tab_screen_type", user, null, sessionManagerService)
            }
        }
    }


    /**
     * Builds a placeholder section marked isLoading that carries the config's label, id,
     * languages, index and design; a null config or list adds nothing.
     */
    private fun addSectionFromConfig(collectionList: MutableList<Discover>?, type: String,
                                     customTabConfig: CustomTabConfig?) {
        if (customTabConfig != null && collectionList != null) {
            val cardType = Discover()
            cardType.type = type
            cardType.isLoading = true
            cardType.subType = customTabConfig.label
            cardType.carouselId = customTabConfig.id
            cardType.languages = customTabConfig.languages
            cardType.carouselIndex = customTabConfig.index
            cardType.design = customTabConfig.design
            collectionList.add(cardType)
        }
    }

    /**
     * Carousel answers are handled by carouselType: carouselUser converts the cards to users,
     * carouselchannel to channels, and carouselcard wraps them in a CarouselsItem with the design;
     * each records its item count where present and goes to addCarouselSection. Other types add
     * nothing, and an empty list removes the section by its label rather than by type.
     */
    override fun showCarouselSection(carouselId: String?, carouselsCollection: List<Card>?,
                                     carouselsLabel: String?, carouselType: String?, carouselDesignValue: String?) {
        if (null != adapter) {
            adapter?.clearItems()
            if (isNotEmptyList(carouselsCollection) && !channelMode) {
                when (carouselType) {
                    "carouselUser" -> {
                        val influencers = UserEntityDataMapper.toUsersFromCards(carouselsCollection!!)
                        val discover = Discover()
                        discover.carouselId = carouselId
                        discover.type = carouselType
                        discover.subType = carouselsLabel
                        discover.influencers = influencers
                        val discoverItemsCount = DiscoverItemsCount()
                        discoverItemsCount.totalUsersCount = influencers?.size ?: 0
                        discover.discoverItemsCount = discoverItemsCount
                        adapter?.addCarouselSection(discover)
                    }
                    "carouselchannel" -> {
                        // Each card becomes one channel in the same order through
                        // mapCardsToChannels.
                        val channels = if (carouselsCollection == null) null else mapCardsToChannels(carouselsCollection)
                        val cardType = Discover()
                        cardType.type = carouselType
                        cardType.carouselId = carouselId
                        cardType.subType = carouselsLabel
                        cardType.channels = channels
                        val discoverItemsCount = DiscoverItemsCount()
                        discoverItemsCount.channelsCount = channels!!.size
                        cardType.discoverItemsCount = discoverItemsCount
                        adapter?.addCarouselSection(cardType)
                    }
                    "carouselcard" -> {
                        val cardType = Discover()
                        cardType.carouselId = carouselId
                        cardType.type = carouselType
                        cardType.subType = carouselsLabel
                        cardType.design = carouselDesignValue

                        val carouselsCardsItem = CarouselsItem()
                        carouselsCardsItem.carouselsCardsList = carouselsCollection
                        carouselsCardsItem.label = carouselsLabel
                        carouselsCardsItem.id = carouselId

                        cardType.carouselsCardsItem = carouselsCardsItem
                        adapter?.addCarouselSection(cardType)
                    }
                }
            } else {
                adapter?.removeSection(carouselsLabel)
            }
            updateEmptyViewState()
        }
    }

    /**
     * Cancels the presenter's requests before unbinding views; a throw from unsubscribeAll skips
     * unbind and is only logged when enableFlag is set.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        try {
            if (isPresenterInitialized) {
                mDiscoverV2Presenter.unsubscribeAll()
            }
            mButterKnifeUnBinder.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
        }

    }

    /**
     * Passes the enrolled course to the adapter only when the event carries one.
     */
    fun onEventMainThread(updateCourseEnrollEvent: UpdateCourseEnrollEvent) {
        if (isNotNull(updateCourseEnrollEvent.promotionalCourse)) {
            adapter?.updateCourseEnrollment(updateCourseEnrollEvent.promotionalCourse)
        }
    }

    /**
     * Same section pattern for users, stored as influencers under the Influencer type that
     * populateCustomTabs uses for users configs.
     */
    override fun showRecommendedUsers(recommendedUserList: List<User>?, customTabConfig: CustomTabConfig?) {
        if (null != adapter) {
            adapter?.clearItems()
            if (isNotEmptyList(recommendedUserList) && !channelMode) {
                customTabConfig?.let {
                    val cardType = Discover()
                    cardType.type = "Influencer"
                    cardType.subType = it.label
                    cardType.influencers = recommendedUserList
                    cardType.languages = it.languages
                    cardType.carouselIndex = it.index
                    adapter?.addSection(cardType)
                }

            } else {
                adapter?.removeSection("Influencer")
            }
            updateEmptyViewState()
        }
    }

    /**
     * Applies user changes, including those posted by updateCardProgress, to matching adapter
     * items.
     */
    fun onEventMainThread(event: UserUpdateEvent?) {
        if (isNotNull(event)) {
            if (isNotNull(event?.user)) {
                if (isNotNull(adapter)) {
                    adapter?.updateUserItem(event?.user)
                }
            }
        }
    }

    /**
     * Same section pattern for journeys, keeping the config's label, languages and index.
     */
    override fun showJourneyCards(journeyCardList: List<Card>?, customTabConfig: CustomTabConfig?) {
        if (null != adapter) {
            adapter?.clearItems()
            if (isNotEmptyList(journeyCardList) && !channelMode) {
                customTabConfig?.let {
                    val cardType = Discover()
                    cardType.type = "journeys"
                    cardType.subType = it.label
                    cardType.cardList = journeyCardList
                    cardType.languages = it.languages
                    cardType.carouselIndex = it.index
                    adapter?.addSection(cardType)
                }
            } else {
                adapter?.removeSection("journeys")
            }
            updateEmptyViewState()
        }
    }


    /**
     * Unlike showCarouselSection this adds the carousel through addSection with the index from the
     * parameter, and an empty result removes the section by label.
     */
    override fun showCarousel(carouselsCardList: List<Card>?,
                              carouselsId: String?, carouselsLabel: String?, carouselIndex: Int) {
        if (null != adapter) {
            adapter?.clearItems()
            if (isNotEmptyList(carouselsCardList) && !channelMode) {
                val cardType = Discover()
                cardType.type = "carousel"
                cardType.subType = carouselsLabel
                cardType.carouselIndex = carouselIndex

                val carouselsCardsItem = CarouselsItem()
                carouselsCardsItem.carouselsCardsList = carouselsCardList
                carouselsCardsItem.label = carouselsLabel
                carouselsCardsItem.id = carouselsId

                cardType.carouselsCardsItem = carouselsCardsItem
                adapter?.addSection(cardType)
            } else {
                adapter?.removeSection(carouselsLabel)
            }
            updateEmptyViewState()
        }
    }

    /**
     * Replaces the matching card item when the event carries a card.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        if (isNotNull(event)) {
            if (isNotNull(event?.card)) {
                adapter?.updateCardItem(event?.card)
            }
        }
    }

    /**
     * Updates the channel item in DiscoverV2Adapter; in channel mode adapter is null and nothing
     * changes.
     */
    fun onEventMainThread(updateChannel: UpdateChannel) {
        if (isNotNull(adapter) && isNotNull(updateChannel.channel)) {
            adapter?.updateChannelItem(updateChannel.channel)
        }
    }

    /**
     * Scans the card list of every section: a card whose id matches currentCardId, ignoring case,
     * takes the event's media state, and one matching previousCardId is set to ENDED. Cards match
     * by id in every section, but only the last match of each is refreshed, the ended card before
     * the active one. When both ids are equal the card takes the new state, since the else branch
     * is skipped.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        try {
            if (null != adapter && null != event) {
                var endedMediaCard: Card? = null
                var activeCard: Card? = null

                val sectionList = adapter?.getSections()
                if (sectionList != null) {
                    for (cardtype in sectionList) {
                        // Only sections that carry a card list are checked.
                        if (isNotNull(cardtype) && isNotEmptyList(cardtype.cardList)) {
                            for (card in cardtype.cardList) {

                                if (isNotNull(card)) {
                                    if (isNotNullOrEmpty(event.currentCardId) && event.currentCardId.equals(card.id, ignoreCase = true)) {
                                        card.mediaState = event.mediaState
                                        activeCard = card
                                    } else {
                                        if (isNotNullOrEmpty(event.previousCardId) && event.previousCardId.equals(card.id, ignoreCase = true)) {
                                            card.mediaState = Media.MediaState.ENDED
                                            endedMediaCard = card
                                        }
                                    }
                                }

                            }
                        }

                    }
                }

                if (isNotNull(endedMediaCard)) {
                    adapter?.updateCardItem(endedMediaCard!!)
                }
                if (isNotNull(activeCard)) {
                    adapter?.updateCardItem(activeCard!!)
                }

            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception inside DiscoverV2Fragment in MediaCardEvent : %s ", e.message)
        }

    }

    /**
     * cbtLaunchMethodId, compared ignoring case, picks the launch: minusEighteenCode or
     * minusTwentyFiveCode rebuild the URL with buildJcmTotalUrl, minusFourCode opens launchUrl as
     * it is, minusNineteenCode starts the storage permission and content download, and any other
     * value, null included, shows the not-optimized dialog. A null detail does nothing.
     */
    override fun showJciActivitySummary(jciSumTotalActivityDetail: JciSumTotalActivityDetail?) {
        if (jciSumTotalActivityDetail != null) {
            val cbtLaunchMethodId: String? = jciSumTotalActivityDetail.cbtLaunchMethodId
            if (EdDataConstant.minusEighteenCode.equals(cbtLaunchMethodId, true) ||
                    EdDataConstant.minusTwentyFiveCode.equals(cbtLaunchMethodId, true)
            ) {
                val launchUrl = PresentationUtility.buildJcmTotalUrl(jciSumTotalActivityDetail.launchUrl, organization)
                BrowserNavigator.openBrowserWithOptions(
                    context,
                    launchUrl,
                    PresentationUtility.getCardDisplayText(selectedCard),
                    false,
                    organization?.id ?: 0,
                    true
                )
            } else if (EdDataConstant.minusFourCode.equals(cbtLaunchMethodId, true))
                BrowserNavigator.openBrowserWithOptions(
                    context,
                    jciSumTotalActivityDetail.launchUrl,
                    PresentationUtility.getCardDisplayText(selectedCard),
                    false,
                    organization?.id ?: 0,
                    true
                )
            else if (EdDataConstant.minusNineteenCode.equals(cbtLaunchMethodId, true))
                checkStoragePermission()
            else showContentNotOptimizedDialog()
        }
    }

    /**
     * For users on a primary domain the results are split by their first category: virtual_lab
     * goes to the virtual lab section named by virtualLabLabel, course to the premiumContent
     * section, and items with no or other categories are dropped. Other users get the whole list
     * as one premiumContent section. With no user known nothing is added or removed.
     */
    override fun showPremiumContents(premiumContentsList: List<PremiumContent>?, customTabConfig: CustomTabConfig?) {
        if (null != adapter) {
            adapter?.clearItems()
            if (isNotEmptyList(premiumContentsList)) {
                user?.let { currentUser ->
                    if (PresentationUtility.isPrimaryDomainType(currentUser.organizationHostName)) {
                        val sortedCourseList = ArrayList<PremiumContent>()
                        val sortedVirtualLabList = ArrayList<PremiumContent>()
                        premiumContentsList?.iterator()?.let {
                            for (premiumContent in it) {
                                if (isNotEmptyList(premiumContent.categories) && "virtual_lab".equals(premiumContent.categories[0], true)) {
                                    sortedVirtualLabList.add(premiumContent)
                                } else if (isNotEmptyList(premiumContent.categories) && "course".equals(premiumContent.categories[0], true)) {
                                    sortedCourseList.add(premiumContent)
                                }
                            }
                        }
                        if (isNotEmptyList(sortedCourseList) && !channelMode) {
                            if (null != customTabConfig) {
                                val cardType = Discover()
                                cardType.type = "premiumContent"
                                cardType.subType = customTabConfig.label
                                cardType.premiumContents = sortedCourseList
                                cardType.languages = customTabConfig.languages
                                adapter?.addSection(cardType)
                            }
                        } else {
                            adapter?.removeSection("premiumContent")
                        }
                        if (isNotEmptyList(sortedVirtualLabList) && !channelMode) {
                            if (customTabConfig != null) {
                                val cardType = Discover()
                                cardType.type = "premiumContentVirtualLab"
                                cardType.subType = virtualLabLabel
                                cardType.virtualLabContents = sortedVirtualLabList
                                cardType.carouselIndex = customTabConfig.index
                                adapter?.addSection(cardType)
                            }
                        } else {
                            adapter?.removeSection("premiumContentVirtualLab")
                        }
                    } else if (isNotEmptyList(premiumContentsList) && !channelMode) {
                        if (customTabConfig != null) {
                            val cardType = Discover()
                            cardType.type = "premiumContent"
                            cardType.subType = customTabConfig.label
                            cardType.premiumContents = premiumContentsList
                            cardType.languages = customTabConfig.languages
                            cardType.carouselIndex = customTabConfig.index
                            adapter?.addSection(cardType)
                        }
                    } else {
                        adapter?.removeSection("premiumContent")
                    }
                }
            } else {
                adapter?.removeSection("premiumContent")
            }
            updateEmptyViewState()
        }
    }

    /**
     * Opens the presenter's launch URL as a non-PDF link titled like openCardLink; an empty URL
     * shows the generic error, and without a selectedCard the answer is ignored.
     */
    override fun openLaunchUrl(launchUrl: String?) {
        if (selectedCard != null) {
            if (isNotNullOrEmpty(launchUrl)) {
                val contentTitle = if (isNotNullOrEmpty(selectedCard?.title)) selectedCard?.title else selectedCard?.message
                        ?: ""
                this.openLink(launchUrl, contentTitle, false)
                if (launchUrl != null) {
                    CleverTapUtil.trackInAppBrowserVisitUrl(selectedCard, launchUrl)
                }

            } else {
                super@DiscoverV2Fragment.showMessage(mSomethingWentWrongMessage)
            }
        }
    }

    /**
     * In channel mode the progress item is removed for later pages and a page is appended;
     * channelOffset moves only after a full page, so 10 channels move it from 0 to 10 while 7
     * leave it. Otherwise non-empty results add a Channel section and empty ones remove it, with
     * clearItems running after the empty view update.
     */
    override fun showChannels(channels: List<Channel>?, customTabConfig: CustomTabConfig?) {
        if (channelMode) {
            if (channelOffset > 0) {
                channelAdapter?.removeProgressItem()
            }
            if (isNotEmptyList(channels)) {
                channelAdapter?.addChannels(channels)
                channelAdapter?.resetLoading()
                if (channels!!.size >= channelPageSize) {
                    channelOffset += channelPageSize
                }
            }
        } else if (isNotEmptyList(channels) && !channelMode) {
            if (null != customTabConfig) {
                val cardType = Discover()
                cardType.type = "Channel"
                cardType.channels = channels
                cardType.subType = customTabConfig.label
                cardType.languages = customTabConfig.languages
                cardType.carouselIndex = customTabConfig.index
                adapter?.addSection(cardType)
            }
        } else {
            adapter?.removeSection("Channel")
        }
        updateEmptyViewState()
        adapter?.clearItems()
    }


    override fun showCard(card: Card?) {

    }

    /**
     * Hands a downloaded stream to PresentationUtility to save and open as a PDF; a null stream is
     * ignored.
     */
    override fun showContentStream(inputStream: InputStream?) {
        inputStream?.let {
            PresentationUtility.downloadPdfAndOpen(context, it, false)
        }
    }

    /**
     * Below Android 10 reading external storage needs READ_EXTERNAL_STORAGE before the content
     * request, so it is asked for first; from Android 10 on the request goes out directly. A null
     * context does nothing.
     */
    private fun checkStoragePermission() {
        context?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                } else {
                    requestSumTotalAccess()
                }
            } else {
                requestSumTotalAccess()
            }
        }

    }

    /**
     * Delegates the request and its rationale dialog to SystemUtil with the bound permission and
     * button strings.
     */
    private fun requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(context, activity, Manifest.permission.READ_EXTERNAL_STORAGE, 4, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId
                ?: 0)
    }

    /**
     * Uses the same per-organization token key and host choice as openCardUrl, passing the token
     * even when it is null or empty, and asks the presenter for the content of selectedCard.
     */
    private fun requestSumTotalAccess() {
        val sharedPreference = PreferenceUtil.getInstance(context)
        val decryptedToken = PresentationUtility.decryptAccessToken(sharedPreference.getString("jci_sumtotal_access_token_" + organization?.id, null))
        val baseUrl: String = if (PresentationUtility.isDomainTypeU(organization?.hostName)) {
            EdDataConstant.sumtotalStageHostUrl
        } else {
            EdDataConstant.sumtotalHostUrl
        }
        mDiscoverV2Presenter.loadJciActivityContent(baseUrl, decryptedToken, selectedCard?.externalId)
    }

    /**
     * The dialog has a single OK action, which dismisses it.
     */
    private fun showContentNotOptimizedDialog() {
        DialogBuilderUtil.showAlertDialog(context, mAlertTitleForSumTotal, mContentNotOptimizedMessage, mOkay, null,
                DialogInterface.OnClickListener { dialogInterface, which: Int -> dismissDialog(dialogInterface, which) }, null, true, user?.organizationId
                ?: 0)
    }

    private fun dismissDialog(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    /**
     * Anchored to the coordinator layout, so it must run while views are bound.
     */
    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId
                ?: 0)
    }

    /**
     * Shows the empty view when the adapter holds no sections and the list otherwise, checking
     * isInitialized because presenter answers can arrive around binding. It also stops the spinner
     * while networkAvailable is true, and catches both Exception and Error, logging them only when
     * enableFlag is set.
     */
    private fun updateEmptyViewState() {
        try {
            if (null != adapter) {
                val sectionList = adapter?.getSections()
                if ((sectionList != null) && ::mEmptyViewContainer.isInitialized && ::mMainContainerRecyclerView.isInitialized) {
                    if (sectionList.isEmpty()) {
                        mEmptyViewContainer.visibility = View.VISIBLE
                        mMainContainerRecyclerView.visibility = View.GONE
                    } else {

                        mEmptyViewContainer.visibility = View.GONE
                        mMainContainerRecyclerView.visibility = View.VISIBLE
                    }
                }
            }
            if (networkAvailable && ::mSwipeRefreshLayout.isInitialized) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in emptyViewScreen ==>> %s ", e.message)
        } catch (e: Error) {
            if (EdDataConstant.enableFlag)
                Timber.e("Error caught in emptyViewScreen ==>> %s ", e.message)
        }
    }



    /**
     * Converts each card with ChannelEntityDataMapper, keeping the order and size of the input
     * list.
     */
    private  fun mapCardsToChannels(list: List<Card>): List<Channel> {
        val channelList : MutableList<Channel> = ArrayList<Channel>()

        for (card in list) {
            channelList.add(ChannelEntityDataMapper.toChannelFromCard(card))
        }
        return channelList
    }
    /**
     * Gives the listener both the tapped user and the signed-in user, with the discover screen
     * type.
     */
    private fun createUserClickListener(context: Context, sessionManagerService: SessionManagerService?, user: User?): UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, this.user, "discover_tab_screen_type")
    }

    /**
     * Refreshes the followed or unfollowed user's item in the adapter.
     */
    fun onEventMainThread(event: FollowUnFollowUserEvent?) {
        if (event != null) {
            adapter?.updateUserItem(event.user)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DiscoverV2Fragment = DiscoverV2Fragment()
    }

    /**
     * Only cards whose type matches insightType, ignoring case, are removed by id.
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent?) {
        if (event != null && EdDataConstant.insightType.equals(event.cardType, true)) {
            adapter?.removeCardById(event.cardId, "")
        }
    }

    /**
     * The isInitialized check covers the case where injection never happened, so destroy does not
     * throw on the lateinit bus.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    /**
     * Registers once per start, with 10 as the subscriber priority in this EventBus version;
     * onDestroy, not onStop, unregisters, so events keep arriving while the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    fun onEventMainThread(event: SequentialRestApiRequestEvent) {
        // A DISCOVER request reloads from the first config page only when no load is marked
        // pending; NOTIFICATION events, which loadDiscoverItem posts, are ignored here.
        if (event.tabName === SequentialRestApiRequestEvent.TabName.DISCOVER && !requestPending) {
            offset = 0
            reloadCustomTabs()
        }
    }
}
