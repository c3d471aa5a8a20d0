/*
 * Shows a paged list of big cards for one of three sources: a smart search on the host's current
 * query, the user's followed channels, or a custom-tab URL. onCreate reads the user and
 * organization from the host activity, onActivityCreated injects the presenter and issues the
 * first fetch, and onCreateView binds the views and the pull-to-refresh. The presenter answers
 * through the SearchAllListView callbacks, which append cards to the BigCardAdapter and advance
 * offset by limit. BigCardListener routes card actions back to the presenter, navigator or host.
 * EventBus events and visibility changes patch cards in place and pause or resume media.
 */
package com.galvatro.feature.search.view.fragment

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Search
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.event.ScrollTopViewEvent
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.search.di.components.SearchComponent
import com.galvatro.feature.search.presenter.SearchPresenter
import com.galvatro.feature.search.view.SearchAllListView
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.userProfileV2.di.components.UserProfileV2Component
import com.galvatro.feature.userProfileV2.view.activity.UserProfileV2Activity
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.amplitude.AmplitudeConstants
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.media.controller.Media
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import rx.Subscription
import rx.SingleSubscriber
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions
import timber.log.Timber

/**
 * Implements SearchAllListView so the presenter, after attachView(this), can deliver pages,
 * insights and status updates back into this fragment.
 */
class SearchAllFragment : LoadDataFragment(), SearchAllListView {

    @BindView(R.id.search_all_list)
    lateinit var mSearchAllRecyclerView: CustomBigCardRecyclerView

    @BindView(R.id.swipe_refresh_feed_layout)
    lateinit var mSwipeRefreshFeedLayout: SwipeRefreshLayout

    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindView(R.id.empty_view_message1)
    lateinit var mEmptyViewTitle: AppCompatTextView

    @BindString(R.string.search_label_no_search_results)
    lateinit var mSearchLabelNoSearchResults: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.comments_text)
    lateinit var mCommentsText: String

    @BindString(R.string.likes_text)
    lateinit var mLikesText: String

    @BindString(R.string.card_unbookmark_successfully_label)
    lateinit var mCardUnbookmarkLabel: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @Inject
    lateinit var mMarkAsCompletePresenter: MarkAsCompletePresenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.search_all_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.channel_empty_message)
    lateinit var mNoChannelMessge: String

    @BindString(R.string.no_channel_message)
    lateinit var mNoChannelTitle: String

    @BindView(R.id.layout_search_all_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindString(R.string.no_home_custom_content_message)
    lateinit var mNoHomeCustomContentMessage: String

    @BindString(R.string.delete_insight_successful_message)
    lateinit var mCardDeleteSuccessfullMessage: String

    /**
     * Comes from the host listener in initDependenciesAndData; while it is null, the journey,
     * pathway and cache-update paths do nothing.
     */
    var sessionManagerService: SessionManagerService? = null
    private var adapter: BigCardAdapter? = null
    private var listener: SearchAllFragmentListener? = null
    private var mContext: Context? = null
    /**
     * Page size sent with every request and the threshold for hasMoreData: a page with at least
     * this many cards means more may follow. In the custom-tab branch, fetchSearchResults
     * overwrites it from the URL's limit parameter, and the new value then applies to later pages
     * too.
     */
    private var limit: Int = 10
    private var unbinder: Unbinder? = null
    /**
     * Set only by createInstance on the instance it is called on, pointing at the new fragment it
     * built.
     */
    var selfFragment: SearchAllFragment? = null
    private var contentType: String? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Start index of the next request. Each response advances it by limit, and resetAndReload and
     * initDependenciesAndData set it back to 0. A value below 1 marks the first page.
     */
    private var offset = 0
    private var sourceId: String? = null
    private var cardViewType: String? = null
    private var customTabConfig: CustomTabConfig? = null
    /**
     * True when the last page was full. Load-more in bigCardListener.clearCards fetches again only
     * while this holds.
     */
    private var hasMoreData: Boolean = false
    /**
     * Passed to the channel and custom-tab loads. resetAndReload sets it, and hideRefreshing
     * clears it only when the swipe spinner is actually showing.
     */
    private var isRefreshing: Boolean = false
    private var organizationId: Int = 0
    /**
     * Mirrors the last setUserVisibleHint value. onResume, onPause and TabUnSelectedEvent use it
     * so media is paused or resumed only for the visible page.
     */
    private var isUserVisible = false
    private var isHomeV5DesignEnable: Boolean = false
    private val subscription: Subscription = Subscriptions.empty()

    private var topicsEndpoint: String? = null
    /**
     * Endpoint handed to runSmartSearch, resolved in onCreate from the user and organization.
     */
    private var topicsUrl: String? = null
    /**
     * Cleared in onDestroy.
     */
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    @Inject
    lateinit var searchPresenter: SearchPresenter

    /**
     * Posts to the default EventBus instance rather than the injected mEventBus; a null card posts
     * nothing.
     */
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        if (card != null) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    /**
     * Adapter callbacks. Each card action either goes to the presenter, opens a screen through
     * CardNavigator, or is handed to the host listener; several paths do nothing when card, user
     * or sessionManagerService is null.
     */
    private val bigCardListener: BigCardListener = object : BigCardListener {
        // The next page of results for the current query and offset.
        override fun refreshCards() = fetchSmartSearchResults()

        override fun getSessionManager(): SessionManagerService?
            = sessionManagerService

        // Logs a card-viewed analytics event for the search screen before handing the card to the
        // host.
        override fun removeCard(card: Card?) {
            AmplitudeUtil.trackCardViewedEvent(
                card, user, AmplitudeConstants.AmplitudeScreenType.Search.destinationName)
            listener?.onCardAction(card)
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
        }

        // Both requests identify the target as object type "Card" by its id as a string, and pass
        // the adapter's callback through to the presenter unchanged; a null card sends nothing.
        override fun bookmarkCard(card: Card?, isBookmarkRequest: Boolean, callback: ApiRequestCallback?) { if (card != null) searchPresenter.executeBookmarkRequest(card.id.toString(), "Card", isBookmarkRequest, callback) }
        override fun likeCard(card: Card?, isLikeRequest: Boolean, callback: ApiRequestCallback?) { if (card != null) searchPresenter.executeLikeRequest(card.id.toString(), "Card", isLikeRequest, callback) }
        override fun updateCardPosition(card: Card?, cardPosition: Int) {
            // Video-stream cards (type compared case-insensitively) take the status-based path in
            // handleVideoStreamClick instead of reaching the host.
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) { handleVideoStreamClick(card)} else { listener?.let { it.onCardPositionClicked(card, cardPosition) } }
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, id: String?) { createUserClickListener(context, sessionManagerService, user, id).onClick(view) }
        // Load-more hook: only when the last page was full does it clear the adapter's load-more
        // flag and fetch again, so a short page stops further requests.
        override fun clearCards() {
            if (hasMoreData) { adapter?.resetLoadMoreRequested()
                fetchSearchResults() }
        }

        // Navigation waits for fetchCardProgress to succeed and ignores the Boolean result. An
        // error is only logged when EdDataConstant.enableFlag is set, leaving the user where they
        // were.
        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpandable: Boolean) {
            if (card != null && sessionManagerService != null) {
                val subscriber = object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isAdded: Boolean?) {
                        CardNavigator.navigateToJourney(mContext, card.id, "search_screen_type", isJourneySectionExpandable, user, null, null)
                    }
                    override fun onError(error: Throwable) { if (EdDataConstant.enableFlag) {
                        Timber.e("Error inside SearchAllFragment -> in onJourneySubItem() Clicked : %s", error.message) } }
                }
                // A missing user falls back to uid 0.
                sessionManagerService!!.fetchCardProgress(subscriber, card, user?.uid ?: 0) }
        }

        // Same gate as the journey path: navigation to the pathway happens only on a successful
        // fetchCardProgress, with errors logged and otherwise swallowed.
        override fun onCardPositionClicked(card: Card?, cardPosition: Int, screenType: String?) {
            if (card != null && sessionManagerService != null) {
                val subscriber = object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isAdded: Boolean?) {
                        CardNavigator.navigateToPathway(mContext, card.id, cardPosition, screenType)
                    }
                    override fun onError(error: Throwable) { if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in onPathwaySubItemClicked : %s", error.message) } }
                }
                sessionManagerService!!.fetchCardProgress(subscriber, card, user?.uid ?: 0) }
        }

        override fun openCardDetail(cardId: String?, cardType: String?) {
            CardNavigator.openCardDetail(
                mContext, cardId, 0, null, cardType )
        }

        // The card-selected, progress and hide callbacks all end in updateCardInCache, which
        // pushes the card through fetchCardProgress.
        override fun onCardSelected(card: Card?) { updateCardInCache(card) }
        override fun copyCard(card: Card?): Card? { return PresentationUtility.resolveCardUrls(mContext, card, user) }
        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.navigateToPathway(
                mContext, cardId, 0, screenType )
        }

        override fun requestCardCount(card: Card?): Single<Int>? { return PresentationUtility.checkOfflineAccess(mContext, user?.uid ?: 0, card?.id) }
        override fun updateCardProgress(card: Card?, cardPosition: Int) { adapter?.updateCardVotes(card, cardPosition); updateCardInCache(card) }
        override fun getCardType(card: Card?): String? { return PresentationUtility.getOfflineFilePath(mContext, user?.uid ?: 0, card) }
        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) { CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest) }
        override fun openChannel(channel: Channel?, screenType: String?) {
            // Only a non-null channel that allows following opens; a null channel or one with
            // allowFollow false shows the coming-soon label instead.
            if(channel!=null && channel.allowFollow) { CardNavigator.navigateToChannel(mContext, channel, screenType, user) } else { super@SearchAllFragment.showMessage(mComingSoonLabel) } }
        override fun trackCardEvent(card: Card?, screenType: String?, contentType: String?) {
            listener?.onCardItemClicked(card, screenType, contentType)
        }

        override fun showMessage(message: String?) { super@SearchAllFragment.showMessage(message) }
        override fun hideCardMenu() { showNoInternetSnackBar() }
        override fun hideCard(card: Card?) { updateCardInCache(card) }
        // Follows the channel when isLikeRequest is true and unfollows otherwise. Returns null
        // when channelId is null, and the toInt conversion throws NumberFormatException for a
        // non-numeric id.
        override fun requestChannelLike(channelId: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            var singleResponse: Single<ResponseResult>? = null
            if (isLikeRequest) {
                channelId?.let { singleResponse = searchPresenter.followChannelRequest(channelId.toInt(), user?.uid ?: 0) }
            } else {
                channelId?.let { singleResponse = searchPresenter.unFollowChannelRequest(channelId.toInt(), user?.uid ?: 0) }
            }
            return singleResponse
        }

        override fun openPathwayCardInfo(pathwayId: String?, callback: PathwayCardInfoViewCallback?) { searchPresenter.loadPathwayCardInfo(pathwayId, user?.uid ?: 0, callback) }
    }

    /**
     * Does nothing without a card or an internet connection. Statuses are compared
     * case-insensitively: "upcoming" shows the scheduled message; "past" opens only when a
     * recording with an hlsLocation exists, otherwise it shows the recording error; "live" opens;
     * any other or missing status shows the generic stream error.
     */
    private fun handleVideoStreamClick(card: Card?) {
        if (card != null && SystemUtil.hasInternetConnection(mContext)) {
            val videoStream = card.videoStream
            if("upcoming".equals(videoStream?.status, ignoreCase = true)) {
                super@SearchAllFragment.showMessage(mNotificationVideoStreamScheduledStream)
            } else if("past".equals(card.videoStream?.status, ignoreCase = true)) {
                if(card.videoStream?.recording != null) {
                    if(card.videoStream?.recording?.hlsLocation != null) { listener?.openVideoStream(card) }
                    else { super@SearchAllFragment.showMessage(mVideoStreamResourceRecordingErrorMessage) }
                } else { super@SearchAllFragment.showMessage(mVideoStreamResourceRecordingErrorMessage) } }
            else if("live".equals(card.videoStream?.status, ignoreCase = true)) {
                listener?.openVideoStream(card) }
            else { super@SearchAllFragment.showMessage(mVideoStreamErrorMessage) } }
    }

    /**
     * Builds the layout manager before setupAdapter attaches the adapter to the same RecyclerView.
     */
    private fun setupLayoutManager() {
        val manager = WrapContentLinearLayoutManager(activity)
        mSearchAllRecyclerView.layoutManager = manager
        setupAdapter()
    }

    /**
     * @param searchTerm String
     * @param offSet Int
     * @return SmartSearchParameter
     */
    private fun buildSearchParameter(searchTerm: String?, offSet: Int): SmartSearchParameter? {
        // Always returns this object, even though the return type is nullable. If a setter throws,
        // the exception is logged and the partly filled parameter is still returned.
        val smartSearchParameter = SmartSearchParameter()
        try {
            // Candidates come from the organization id, which is 0 when no user was available in
            // onCreate.
            smartSearchParameter.candidates = PresentationUtility.getSecuredStringForIndex(mContext, organizationId)
            smartSearchParameter.limit = limit
            smartSearchParameter.offset = offSet
            smartSearchParameter.aggsEnabled = false
            smartSearchParameter.searchTerm = searchTerm
            smartSearchParameter.isAdmin = UserPermissionUtil.isAdminOnlyUser(user)
            smartSearchParameter.loadHidden = false
            // The source list always holds exactly one entry, the host's sourceId, even when that
            // value is null.
            smartSearchParameter.sourceId = ArrayList()
            smartSearchParameter.sourceId.add(sourceId)
            smartSearchParameter.language = ArrayList()
            // Both language codes "en" and "un" are sent with every smart search.
            smartSearchParameter.language.add("en")
            smartSearchParameter.language.add("un")
        } catch (e: Exception) { if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in getSearchParameter ==>> %s", e.message) } }
        return smartSearchParameter
    }

    private fun updateCardInCache(card : Card?) {
        // The result is cast to Boolean and only logged when true. The call is made for its effect
        // on the session manager, and nothing in the fragment's UI changes.
        card?.let { sessionManagerService?.fetchCardProgress(object : SingleSubscriber<Any?>(){
            override fun onSuccess(`object`: Any?) { onCardUpdated(`object` as Boolean) }
            override fun onError(error: Throwable) { if (EdDataConstant.enableFlag) {Timber.e("executed onError of the updateCard %s", error.message) } }
            private fun onCardUpdated(isCardGetsUpdated: Boolean) { if (isCardGetsUpdated) { if (EdDataConstant.enableFlag) Timber.d("Got True from the updateCard ") } }
        }, it, user?.uid ?: 0)
        }
    }

    /**
     * Picks the source by contentType. "channel" with a user loads followed channels. "customtab"
     * with a configured URL loads that URL. Everything else runs the smart search. The host's
     * onLoadComplete is called as soon as the request is issued, not when results arrive.
     */
    private fun fetchSearchResults() {
        if ("channel".equals(contentType, ignoreCase = true) && user != null) { user?.let {  searchPresenter.loadFollowingChannels(it.uid, isRefreshing, offset, limit) } }
        else if (customTabConfig != null && customTabConfig?.url != null && "customtab".equals(contentType, ignoreCase = true)) {
            // Secondary-domain users get the HP channel query appended to the custom tab url
            val url : String = if (user != null && PresentationUtility.isSecondaryDomain(user?.organizationHostName)) {"${customTabConfig?.url}${buildChannelUrlQuery(PreferenceUtil.getInstance(mContext).getString("hp.channel.id", "10203"))}" } else { customTabConfig?.url.orEmpty() }
            // Example: a URL ending "?limit=25" makes limit 25, so the request and the later
            // hasMoreData check both use 25.
            limit = parseLimitParam(url)
            // Without a user, no custom-tab request is made, but onLoadComplete below still fires.
            user?.let { searchPresenter.loadCustomSearch(url, offset, limit, isRefreshing, it) }
        }
        else { fetchSmartSearchResults() }
        listener?.onLoadComplete()
    }

    /**
     * Returns 0 until the adapter has been created in setupAdapter.
     */
    val adapterItemCount: Int
        get() = adapter?.scrollOffset ?: 0

    private fun createUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener {
        // The card id argument is not passed on; the listener gets the clicked user plus this
        // fragment's own user.
        return UserOnClickListener(context, sessionManagerService, user, this.user, null)
    }

    /**
     * Handles one smart-search page. Only a first page (offset below 1) that has cards clears the
     * existing list. Any other response just drops the progress row. Example with limit 10: a
     * first page of 10 cards clears the list, sets offset to 10 and leaves hasMoreData true; a
     * following page of 4 sets offset to 20 and hasMoreData false.
     */
    override fun showSmartSearchItem(smartSearchItem: SmartSearchItem?) {
        try {
            if (offset < 1 && smartSearchItem?.cards.isNotNullOrEmpty()) {
                showLoadingItem()
            } else {
                adapter?.removeProgressItem()
            }
            // Advances even when the item is null, so the next request skips past this page
            // regardless.
            offset += limit

            hasMoreData = smartSearchItem != null &&
                smartSearchItem.cards != null &&
                smartSearchItem.cards.size >= limit

            smartSearchItem?.let {
                adapter?.resetLoadMoreRequested()
                val cardList = PresentationUtility.resolveCardList(mContext, smartSearchItem.cards, user)
                adapter?.addCards(cardList)
                mSearchAllRecyclerView.setCardList(cardList)
                // Asks the presenter for card details by the page's ids. A missing user sends 0
                // for both the id and the uid.
                searchPresenter.loadCardsByIds(DataUtils.getCardIds(smartSearchItem.cards), user?.id ?: 0, user?.uid ?: 0)
            }
            // Runs on every response, so the empty view and the refresh spinner stay in step with
            // the adapter.
            updateEmptyView()
        }
        catch (e: java.lang.Exception){ if (EdDataConstant.enableFlag) { Timber.e("Exception Caught while inside renderAllCollection ==>> %s", e.message)} }
    }

    /**
     * The method is responsible for manully refreshing the search class.
     *
     *  It restore the offset and calls the search results again
     */
    fun resetAndReload() {
        offset = 0
        // Marks more data as available so load-more works again after the reload, and isRefreshing
        // tells the presenter this is a refresh.
        hasMoreData = true
        isRefreshing = true
        fetchSearchResults()
    }

    private fun refreshAdapter() {
        adapter?.scrollToTop()
    }

    private fun updateEmptyView() {
        // With no adapter yet, the list counts as not empty, so the empty view stays hidden.
        val isNoDataAvailable = if(adapter != null && adapter?.itemCount!=null) { adapter?.itemCount!! < 1 }
        else false
        if (isNoDataAvailable) {
            // The empty-state text is chosen by contentType, matching the three fetch branches in
            // fetchSearchResults.
            if ("channel".equals(contentType, ignoreCase = true)) {
                mEmptyViewMessage.text = mNoChannelTitle
                mEmptyViewTitle.text = mNoChannelMessge
            } else if ("customtab".equals(contentType, ignoreCase = true)) {
                mEmptyViewMessage.text = mNoHomeCustomContentMessage
            } else {
                mEmptyViewMessage.text = mSearchLabelNoSearchResults
            }
            mEmptyViewContainer.visibility = View.VISIBLE
        } else {
            mEmptyViewContainer.visibility = View.GONE
        }
        // Every path ends by stopping the swipe spinner, so each response or hideSearchResults
        // call also finishes a pull-to-refresh.
        hideRefreshing()
    }

    /**
     * Method to pause playing card.
     */
    private fun pauseCardViews() {
        // The isInitialized guard covers setUserVisibleHint calls that arrive before onCreateView
        // has bound the views, where reading the lateinit would throw
        // UninitializedPropertyAccessException.
        if (this::mSearchAllRecyclerView.isInitialized) { mSearchAllRecyclerView.pauseMedia()
            mSearchAllRecyclerView.stopPlayback() } }
    /**
     * Method to resume playing card.
     */
    private fun resumeCardViews() {
        if (this::mSearchAllRecyclerView.isInitialized) {
            mSearchAllRecyclerView.playVisibleVideo()
        }
    }

    /**
     * Called on an existing instance. It configures a new fragment by setting fields directly,
     * records it in this instance's selfFragment and returns it; the new fragment's own
     * selfFragment stays null.
     */
    fun createInstance(contentType: String?, customTabConfig: CustomTabConfig?, isHomeV5DesignEnable: Boolean): SearchAllFragment {
        val searchAllFragment = SearchAllFragment()
        selfFragment = searchAllFragment
        searchAllFragment.contentType = contentType
        searchAllFragment.customTabConfig = customTabConfig
        searchAllFragment.isHomeV5DesignEnable = isHomeV5DesignEnable
        return selfFragment as SearchAllFragment
    }

    /**
     * isRefreshing is reset only if the spinner was showing; otherwise it keeps its value.
     */
    fun hideRefreshing() {
        if (mSwipeRefreshFeedLayout.isRefreshing()) {
            mSwipeRefreshFeedLayout.setRefreshing(false)
            isRefreshing = false
        }
    }

    fun showNoInternetSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, mContext, user?.organizationId ?: 0)
    }

    /**
     * The injector is chosen by the host activity type: home, user profile, or anything else
     * through the search component. Injection has to happen first because searchPresenter is a
     * lateinit injected field. The listener values read here, including cardViewType, are needed
     * by setupAdapter, which runs afterwards.
     */
    private fun initDependenciesAndData() {
        when (activity) {
            is HomeV2Activity -> getComponent(HomeComponent::class.java).injectSearchAllFragment(this)
            is UserProfileV2Activity -> getComponent(UserProfileV2Component::class.java).injectSearchFragment(this)
            else -> getComponent(SearchComponent::class.java).inject(this)
        }
        searchPresenter.attachView(this)
        sourceId = listener?.sourceId
        sessionManagerService = listener?.getSessionManagerService()
        cardViewType = listener?.cardViewType
        offset = 0
        // This first fetch is issued before setupLayoutManager creates the adapter, which is why
        // every view callback reaches the adapter through safe calls.
        fetchSearchResults()
    }

    private fun setupAdapter() {
        // Adds a fresh decoration each time it runs; the spacing comes from the default padding
        // for this context.
        mSearchAllRecyclerView.addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(mContext)))
        adapter = BigCardAdapter(activity, mSearchAllRecyclerView, ArrayList(),cardViewType, PresentationUtility.getOrgPrimaryColorString(mContext, organizationId), user, organization,
                                 false)
        adapter!!.setBigCardListener(bigCardListener)
        mSearchAllRecyclerView.adapter = adapter
        (mSearchAllRecyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        mSearchAllRecyclerView.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
            // Playback in the RecyclerView is allowed only while this fragment is marked visible
            // to the user.
            override fun isReadyToPlay(): Boolean {
                return userVisibleHint
            }
            override fun getUser(): User? {
                return user
            }
            override fun getOrganization(): Organization? {
                return organization
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dependencies and the first request come before the layout manager and adapter, in this
        // fixed order.
        initDependenciesAndData()
        setupLayoutManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = getActivity()
        // The listener is set only when the host activity implements SearchAllFragmentListener;
        // otherwise user and organization stay null and organizationId becomes 0.
        if (mContext is SearchAllFragmentListener) { listener = mContext as SearchAllFragmentListener? }
        if(listener!=null){
            user = listener?.getUser()
            organization = listener?.getOrganization()
        }
        organizationId = user?.organizationId ?: 0
        showSkillLimit(organizationId)
        // The endpoint is looked up under this key in the properties file named by
        // EdDomainUtility, and the cast yields null when the key is absent.
        topicsEndpoint = EdDomainUtility.loadProperties(mContext, EdDomainUtility.getPropertiesFileName(mContext)).get("search.topics.api.endpoint.key") as String?
        topicsUrl = PresentationUtility.getPremiumContentApiEndpoint(mContext, user, organization)
    }

    /**
     * Runs a smart search for the current query of the listener.
     */
    fun fetchSmartSearchResults() {
        // Nothing happens without a listener or a query. Otherwise it requests the page at the
        // current offset, for example offset 20 with limit 10 asks for the third page.
        listener?.let {
            val searchQuery = listener?.searchQuery
            searchQuery?.let { query ->
                val searchParameter: SmartSearchParameter? = buildSearchParameter(query, offset)
                searchParameter?.let { searchPresenter.runSmartSearch(topicsUrl, searchParameter) } } } }

    /**
     * Returns the URL's limit query value as an Int. If that value is missing or empty, or if
     * parsing throws (for example "limit=abc"), the exception is logged and the current limit is
     * returned unchanged.
     */
    private fun parseLimitParam(urlString: String?): Int {
        try {
            val uri = Uri.parse(urlString)
            val limitValue = uri.getQueryParameter("limit")
            if (limitValue != null && limitValue.isNotEmpty()) {
                return limitValue.toInt() }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in parseLimitParamValue :%s", e.message) } }
        return limit }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val searchView = inflater.inflate(R.layout.search_all_fragment, container, false)
        // ButterKnife must bind before the lines below touch mSwipeRefreshFeedLayout; unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, searchView)
        showLoading()
        // Color.parseColor throws IllegalArgumentException if the organization colour string
        // cannot be parsed.
        val color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, organizationId))
        mSwipeRefreshFeedLayout.setColorSchemeColors(color)
        mSwipeRefreshFeedLayout.setOnRefreshListener {
            // When offline, a pull shows the no-internet snackbar and stops the spinner without
            // resetting offset or refetching.
            if (!SystemUtil.hasInternetConnection(mContext)) {
                showNoInternetSnackBar()
                hideRefreshing()
            } else { resetAndReload() } }
        return searchView
    }

    private fun removeSubscription() {
        if (this.subscription != null && this.compositeSubscription != null) { this.compositeSubscription.add(subscription) } }


    /**
     * Example: channel id "42" gives "?channel_id[]=42&sort=rank", which fetchSearchResults
     * appends directly to the custom tab URL.
     */
    private fun buildChannelUrlQuery(channelId: String): String {
        return "?channel_id[]=" + channelId + "&sort=rank"
    }

    /**
     * Follows the same paging rules as showSmartSearchItem (first page with cards clears the list,
     * offset advances by limit, a full page sets hasMoreData) but requests no card details
     * afterwards.
     */
    override fun updateSearch(search: Search?, filterApplied: Boolean) {
        try {
            if (offset < 1 && search?.cards.isNotNullOrEmpty()) {
                showLoadingItem()
            } else {
            adapter?.removeProgressItem()
            }
            offset += limit
            hasMoreData = search != null &&
                search.cards != null &&
                search.cards.size >= limit

            search?.let {
                adapter?.resetLoadMoreRequested()
                val cardList = PresentationUtility.resolveCardList(mContext, search.cards, user)
                adapter?.addCards(cardList)
                mSearchAllRecyclerView.setCardList(cardList)
            }
            updateEmptyView()
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) { Timber.e("Exception Caught while inside renderSearchCollection ==>> %s", e.message)} }
    }

    /**
     * Used when no results will be shown. It drops the progress row and load-more flag, then lets
     * updateEmptyView pick the empty message and stop the spinner.
     */
    override fun hideSearchResults() {
        adapter?.removeProgressItem()
        adapter?.resetLoadMoreRequested()
        updateEmptyView() }

    /**
     * Clears the adapter; the paging callbacks call it only for a first page that has cards.
     */
    fun showLoadingItem() { adapter?.clearCards() }

    override fun updateCardCompleteStatus(smartBite: Card?, isComplete: Boolean) {
        if (smartBite != null) { CleverTapUtil.trackCardCompletionStatus(smartBite, isComplete) } }

    fun markCardViewed(smartBite: Card?) {
        if (smartBite != null) { searchPresenter.unPromoteCard(smartBite) } }

    fun promoteCard(smartBite: Card?) {
        if (smartBite != null) { searchPresenter.promoteCard(smartBite) } }

    fun requestCardSave(smartBite: Card?) {
        searchPresenter.markUserContentCompletionRequest(PresentationUtility.createCardCompletion(smartBite), true, null, null) }


    override fun updateCardOfficialStatus(card: Card?, isOfficial: Boolean) {
        // The flag is set on the card before the event is posted, so listeners receive the updated
        // value.
        card?.isOfficial = isOfficial
        if (isOfficial) {
            postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.PROMOTE)
            super@SearchAllFragment.showMessage(mCardSuccessfullyPromoted)
        } else {
            postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.UN_PROMOTE)
            super@SearchAllFragment.showMessage(mCardSuccessfullyUnPromoted)
        } }

    fun toggleBookmark(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
        return searchPresenter.bookmarkCardRequest(card.id, "Card", isBookmark) }

    fun unbookmarkCard(smartbiteId: String?, userId: Int) {
        searchPresenter.deleteCardRequest(smartbiteId, userId, false) }

    fun requestCardLike(smartbite: Card?) {
        searchPresenter.markAsIncomplete(smartbite, true, null, null) }

    fun requestCardDislike(smartbite: Card?) {
        searchPresenter.markAsIncomplete(smartbite, true, null, null) }

    /**
     * Contract the host activity must implement. Its user, organization, session manager, query,
     * source id and card view type are read in onCreate and initDependenciesAndData, and card
     * clicks, deletions and video streams are forwarded to it.
     */
    interface SearchAllFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        val searchQuery: String?
        val sourceId: String?
        val cardViewType: String?
        fun onCardItemClicked(card: Card?, screenType: String?, cardViewType: String?)
        fun onLoadComplete()
        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)
        fun onCardDeleted(card: Card?)
        fun onCardPositionClicked(card: Card?, position: Int)
        fun onSmartBiteAction(smartBite: Card?, smartBiteType: String?, isLikeRequest: Boolean, eventTriggeredFrom: String?)
        fun onCardAction(card: Card?)
        fun openVideoStream(videoStreamCard: Card?)

    }

    /**
     * Events whose screenType is "search_screen_type" (compared case-insensitively) remove the
     * card by id and show the delete message. All other events replace the card with a copy whose
     * URLs are re-resolved for the current user.
     */
    fun onEventMainThread(updateSmartBite: UpdateCardEvent?) {
        if (updateSmartBite != null
                && updateSmartBite.card != null) {
            if ("search_screen_type".equals(updateSmartBite.screenType, true)) adapter?.removeCardById(updateSmartBite.card?.id, mCardDeleteSuccessfullMessage)
            else if (!"search_screen_type".equals(updateSmartBite.screenType, true)) { adapter?.replaceCard(PresentationUtility.resolveCardUrls(mContext, updateSmartBite.card, user)) } } }

    fun onEventMainThread(userUpdateEvent: UserUpdateEvent?) {
        val updatedUser = userUpdateEvent?.user
        // The updated user is mapped to a card so the adapter's replaceCard can refresh that
        // user's entry in the list.
        if (updatedUser != null) { adapter?.replaceCard(PresentationUtility.resolveCardUrls(mContext, CardEntityDataMapper.mapUserToCard(updatedUser), user)) } }
    fun onEventMainThread(channel: UpdateChannel) {
        if (channel.channel != null) { adapter?.replaceCard(PresentationUtility.resolveCardUrls(mContext, ChannelEntityDataMapper.toCard(channel.channel), user)) }
    }

    override fun onResume() {
        super.onResume()
        searchPresenter.onResume()
        // Media resumes only if this page was last reported visible, so a hidden page does not
        // start playback on resume.
        if (isUserVisible) resumeCardViews()
    }

    fun onEventMainThread(scrollTopViewEvent: ScrollTopViewEvent?) {
        try {
            // Only an event for the "customtab" tab scrolls the list back to the top.
            if (scrollTopViewEvent != null && "customtab".equals(scrollTopViewEvent.tabName, ignoreCase = true)) {
                refreshAdapter()
            }
        } catch (exce: Exception) {
            if (EdDataConstant.enableFlag) { Timber.e("Exception Caught while updating courses count in UI ==>> %s", exce.message) } }
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            // Registers with priority 10 and only once; events are delivered from the first
            // onStart until onDestroy unregisters.
            mEventBus.register(this, 10)
        }
    }
    fun onEventMainThread(tabUnSelectedEvent: TabUnSelectedEvent?) {
        // Pauses media only when the unselected tab is "home" and this page is currently visible.
        if (tabUnSelectedEvent != null && "home".equals(tabUnSelectedEvent.tabName, ignoreCase = true) && isUserVisible) { pauseCardViews() } }

    /**
     * @param cardActionDataEvent CardActionDataEvent<*>?
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        var actionResult: String? = null
        if (cardActionDataEvent != null) {
            // Status 1 and status 2 both build a message through getActionToastMessage, differing
            // only in the last flag (false for 1, true for 2); any other status leaves the result
            // null, so no snackbar is shown.
            when (cardActionDataEvent.status) {
                1 -> {
                    actionResult = AdapterItemCommonMethod.getActionToastMessage(mContext, cardActionDataEvent.action,
                        cardActionDataEvent.toastMsg, false)
                }

                2 -> {
                    actionResult = AdapterItemCommonMethod.getActionToastMessage(mContext, cardActionDataEvent.action,
                        cardActionDataEvent.toastMsg, true)
                }
                else -> {}
            }
             if(PresentationUtility.hasText(actionResult)){
                CustomSnackBarUtil.showCustomSnackBar(actionResult, mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV,mContext,null)
            }
        }
    }

    /**
     * Matches card ids case-insensitively. The card matching currentCardId takes the event's media
     * state, and the one matching previousCardId is set to ENDED; if both ids name the same card,
     * the current id wins. Each card found is then redrawn with re-resolved URLs.
     */
    fun onEventMainThread(mediaCardEvent: MediaCardEvent?) {
        try {
            if (mediaCardEvent != null) {
                var pausedCard: Card? = null
                var playingCard: Card? = null
                adapter?.getCardsCollection()?.let { cards ->
                    for (card in cards) {
                        if (mediaCardEvent.currentCardId != null && mediaCardEvent.currentCardId.equals(card.id, ignoreCase = true)) {
                            playingCard = card
                            playingCard?.mediaState = mediaCardEvent.mediaState
                        } else if (mediaCardEvent.previousCardId != null && mediaCardEvent.previousCardId.equals(card.id, ignoreCase = true)) {
                            pausedCard = card
                            pausedCard?.mediaState = Media.MediaState.ENDED
                        }
                    }

                    if (pausedCard != null) { adapter?.replaceCard(PresentationUtility.resolveCardUrls(mContext,pausedCard, user)) }

                    if (playingCard != null) { adapter?.replaceCard(PresentationUtility.resolveCardUrls(mContext,playingCard,user)) }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) { Timber.e("Exception inside onEventMainThread of MediaCardEvent : %s", e.message) } }
    }

    /**
     * Updates the card both in the adapter list and in the RecyclerView's own card list, so the
     * two stay in step.
     */
    override fun openCard(card: Card?) {
        if (card != null) {
            adapter?.updateCardInList(card)
            mSearchAllRecyclerView.updateCard(card)
        }
    }

    fun onEventMainThread(smartBiteDeleteEvent: SmartBiteDeleteEvent) {
        try {
            // Only deletions whose card type matches the insight type (case-insensitive) remove a
            // card, and no message is shown.
            if (EdDataConstant.insightType.equals(smartBiteDeleteEvent.cardType,true) && smartBiteDeleteEvent.cardId != null && adapter!= null) { adapter?.removeCardById(smartBiteDeleteEvent.cardId, null)
            }
        } catch(exce : Exception) { if(EdDataConstant.enableFlag) { Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> %s", exce.message) } }
    }

    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
        mMarkAsCompletePresenter.unsubscribe()
        // Presenter subscriptions are released before the views are unbound below.
        searchPresenter.releaseSubscriptions()
        if(compositeSubscription!=null){ compositeSubscription.clear() }
        mSearchAllRecyclerView.pauseMedia()
        unbinder?.unbind()
    }

    override fun onPause() {
        super.onPause()
        // Pausing is tied to isUserVisible, so only a page that was playing is paused.
        if (isUserVisible){ pauseCardViews() }
    }

    public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Updates isUserVisible before resuming or pausing, because onResume, onPause and
        // isReadyToPlay all read the visibility state.
        isUserVisible = isVisibleToUser
        if (isVisibleToUser) { resumeCardViews() }
        else { pauseCardViews() }
    }

    /**
     * Replaces every adapter card with the insight's card list. When the counts differ, ids in
     * cardIdList with no matching card (case-insensitive) are requested again. Example: ids [a, b,
     * c] with cards [a, c] queries [b]; equal counts trigger no query even if the ids differ.
     */
    override fun showInsight(insight: Insight?, cardIdList: ArrayList<String>?) {
        if (insight?.cardList.isNotNullOrEmpty() && cardIdList != null && cardIdList.isNotNullOrEmpty()) {
            insight?.let { cardInsight ->
                cardInsight.cardList?.let { updatedCards ->
                    adapter?.replaceAllCards(updatedCards as MutableList<Card>)
                    mSearchAllRecyclerView.updateCards(updatedCards)
                    if (cardIdList.size != updatedCards.size) {
                        val cardIdsToQuery = ArrayList<String>()
                        for (id in cardIdList) {
                            var foundFlag = false
                            for (card in updatedCards) {
                                if (id.equals(card.id, ignoreCase = true)) {
                                    foundFlag = true
                                    break
                                }
                            }
                            if (!foundFlag) { cardIdsToQuery.add(id) } }
                    // A missing user sends uid 0 with the request.
                    searchPresenter.loadCardDetails(cardIdsToQuery, user?.uid ?: 0) } } }
        }
    }
}
