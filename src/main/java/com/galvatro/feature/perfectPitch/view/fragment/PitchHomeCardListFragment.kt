/*
 * Shows a paged list of pitch cards for one of three tabs, chosen by screenType, in a
 * swipe-to-refresh RecyclerView backed by a BigCardAdapter. When the host activity implements
 * FragmentListener, it supplies the user, organization and session manager in onCreate and
 * injectDependencies, and it receives card, stream and video clicks. Loading runs in two steps.
 * loadCards asks the presenter for followed channels, then showChannels picks the pro and team
 * channel ids from their labels and calls loadCardsByScreenType. showCards then appends each
 * returned page and advances loadedCardCount. bigCardListener sends adapter actions to the
 * presenter, CardNavigator or the host, while EventBus events, registered in onStart, refresh the
 * list, replace a card or show action toasts.
 */
package com.galvatro.feature.perfectPitch.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.publishVideoStream.event.SyncUserCardListUpdateEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.perfectPitch.presenter.PitchHomeCardListPresenter
import com.galvatro.feature.perfectPitch.view.PitchCardListView
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.userProfile.common.view.adapter.LayoutManager
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions
import timber.log.Timber

class PitchHomeCardListFragment : LoadDataFragment(), PitchCardListView {

    /**
     * Number of cards asked for in every loadCardsByScreenType request; loadedCardCount grows by
     * the size actually returned, so a short page of 4 moves the offset by 4, not 10.
     */
    private val pageSize: Int = 10
    /**
     * Set by the host before cards load; only the three tab values compared case-insensitively in
     * loadCardsByScreenType send a request, and null or any other value leaves the list unloaded.
     */
    var screenType: String? = null

    /**
     * Default channel ids, parsed to Int in onCreateView and later replaced by showChannels when a
     * followed channel's label matches.
     */
    companion object {
        const val PRO_CHANNEL_ID: String = "4392"
        const val TEAM_CHANNEL_ID: String = "4393"
        fun newInstance(): PitchHomeCardListFragment {
            return PitchHomeCardListFragment()
        }
    }

    @BindView(R.id.insight_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindView(R.id.empty_view_message1)
    lateinit var mEmptyViewMessage1: AppCompatTextView

    @BindView(R.id.empty_view_message2)
    lateinit var mEmptyViewMessage2: AppCompatTextView

    @BindView(R.id.swipe_to_refresh_insights)
    lateinit var mSwipeRefreshInsights: SwipeRefreshLayout

    @BindView(R.id.insight_list)
    lateinit var mInsightRecyclerView: RecyclerView

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @Inject
    lateinit var mPitchHomeCardListPresenter: PitchHomeCardListPresenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    /**
     * Set only in onCreate when the hosting activity implements FragmentListener; while it is
     * null, every host callback below is skipped without notice.
     */
    private var listener: FragmentListener? = null

    @Inject
    lateinit var mMarkAsCompletePresenter: MarkAsCompletePresenter
    private val pendingSubscription: Subscription? = Subscriptions.empty()
    private var unbinder: Unbinder? = null
    /**
     * Holds the activity captured in onCreate and hides the Fragment's own context property, so
     * every context use in this class sees that activity, or null before onCreate.
     */
    private var context: Context? = null
    private var cardAdapter: BigCardAdapter? = null
    private var user: User? = null
    private var organization: Organization? = null
    private val subscriptions = CompositeSubscription()
    /**
     * Offset of the next page: reset to 0 by refreshCardList and increased by showCards by each
     * non-empty page's size. Example: pages of 10, 10 and then 3 give offsets 0, 10, 20 and then
     * 23.
     */
    private var loadedCardCount: Int = 0
    private var proChannelId = 0
    private var teamChannelId = 0
    /**
     * Copied from the listener in injectDependencies; until then, and whenever the host lacks it,
     * updateCardInCache and the two progress-fetching click handlers return without doing
     * anything.
     */
    private var sessionManagerService: SessionManagerService? = null

    /**
     * Becomes false when a page comes back null or empty, which stops clearCards from asking for
     * more until a non-empty page sets it back to true.
     */
    private var hasMoreCards = true

    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Adapter callbacks installed in setupAdapter; each maps an adapter action onto the presenter,
     * CardNavigator, PresentationUtility or the host listener, and several quietly do nothing
     * while user or sessionManagerService is null.
     */
    private val bigCardListener = object : BigCardListener {

        // The next page of the pitch feed, from the current offset.
        override fun refreshCards() = loadCardsByScreenType(user)


        // Returns null without a user; otherwise the result of
        // PresentationUtility.getOfflineFilePath for the user's uid and the card.
        override fun getCardType(card: Card?): String? {

            if (user == null)
                return null

            return PresentationUtility.getOfflineFilePath(context, user!!.uid, card)
        }

        // Navigation happens only in onSuccess, whatever Boolean it carries; an error is only
        // logged, and only when EdDataConstant.enableFlag is set, so a failed progress fetch
        // leaves the user where they were. The screenType given to navigateToPathway is this
        // method's parameter, not the fragment field.
        override fun onCardPositionClicked(cardId: Card?, cardPosition: Int, screenType: String?) {
            if (cardId != null && sessionManagerService != null) {
                sessionManagerService!!.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(status: Boolean?) {
                        CardNavigator.navigateToPathway(context, cardId.id, cardPosition, screenType)
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in onPathwaySubItemClicked : %s", error.message)
                        }
                    }
                }, cardId, user?.uid ?: 0)
            }
        }

        // Updates the adapter row at the given position first, then calls updateCardInCache, which
        // does nothing for a null card.
        override fun updateCardProgress(card: Card?, position: Int) {
            cardAdapter?.updateCardVotes(card, position)
            updateCardInCache(card)
        }

        override fun requestChannelLike(id: String?, requestLike: Boolean): Single<ResponseResult>? {
            return null
        }

        override fun openPathwayCardInfo(id: String?, callback: PathwayCardInfoViewCallback?) {

        }

        // Hands the card to the host with the fixed screen type suggested_stream_list_type;
        // nothing happens without a listener.
        override fun removeCard(card: Card?) {
            listener?.onSuggestedStreamSelected(card, "suggested_stream_list_type")
        }

        // A null card sends no request and this code never calls apiCallback; otherwise the card
        // id goes to the presenter as a string with the type Card.
        override fun bookmarkCard(card: Card?, requestForBookmark: Boolean, apiCallback: ApiRequestCallback?) {
            if (card != null)
                mPitchHomeCardListPresenter.executeBookmarkRequest(card.id.toString(), "Card",
                        requestForBookmark, apiCallback)
        }

        // Fetches the next page only while hasMoreCards is true. Offline it shows the snackbar;
        // online it adds the adapter's progress row and restarts loadCards, which goes back
        // through the channel lookup before the page at loadedCardCount is requested.
        override fun clearCards() {
            if (hasMoreCards) {
                if (!SystemUtil.hasInternetConnection(
                                context)) {
                    showNoInternetSnackBar()
                } else {
                    cardAdapter?.addProgressItem()
                    loadCards()
                }
            }
        }

        override fun onCardSelected(card: Card?) {
            updateCardInCache(card)
        }

        override fun shareCardWithUsers(currentContext: Context?, screenType: String?, cardId: ArrayList<String>?) {
            mGalvaTroAnalyticsService.logCardImpressions(currentContext, screenType, cardId)
        }

        // Builds a user click listener for the tapped user and fires it at once with the tapped
        // view.
        override fun showUserPopup(
                view: View?,
                context: Context?,
                user: User?,
                cardId: String?,
        ) {
            createUserClickListener(context, sessionManagerService, user, cardId).onClick(view)
        }

        override fun likeCard(card: Card?, requestForLike: Boolean, apiCallback: ApiRequestCallback?) {
            if (card != null)
                mPitchHomeCardListPresenter.executeLikeRequest(card.id.toString(), "Card",
                        requestForLike, apiCallback)
        }

        // A null channel, or one whose allowFollow is not true, shows the coming-soon label
        // instead of navigating.
        override fun openChannel(channel: Channel?, currentScreenType: String?) {
            if (isNotNull(channel) && channel?.allowFollow == true) {
                CardNavigator.navigateToChannel(context, channel, currentScreenType, user)
            } else {
                super@PitchHomeCardListFragment.showMessage(mComingSoonLabel)
            }
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManagerService
        }

        // Returns null without a user; otherwise the Single from
        // PresentationUtility.checkOfflineAccess for the user's uid and the card id.
        override fun requestCardCount(card: Card?): Single<Int>? {
            if (user == null)
                return null

            return PresentationUtility.checkOfflineAccess(context, user!!.uid, card?.id)
        }

        override fun trackCardEvent(card: Card?, currentScreenType: String?, pitchCategory: String?) {
            listener?.onInsightScreenSelected(card, "insight_screen_type")

        }

        // Card types are compared ignoring case, so VIDEO_STREAM also takes the video path; every
        // other card, including one with a null type, goes to the host's onCardClicked.
        override fun updateCardPosition(card: Card?, position: Int) {
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                handleVideoStreamCard(card)
            } else {
                listener?.onCardClicked(card, position)
            }
        }

        // Same fetch-then-navigate pattern as onCardPositionClicked, opening the journey with a
        // fixed screen type and the expansion flag; nothing opens if the fetch fails.
        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpanded: Boolean) {
            if (card != null && sessionManagerService != null) {
                sessionManagerService!!.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(status: Boolean?) {
                        CardNavigator.navigateToJourney(
                                context, card.id, "suggested_stream_list_type", isJourneySectionExpanded,
                                user, null, null)
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Error inside PitchHomeCardListFragment -> in onJourneySubItem() Clicked : %s", error.message)
                        }
                    }
                }, card, user?.uid ?: 0)
            }
        }

        override fun hideCard(card: Card?) {
            updateCardInCache(card)
        }

        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.openCardDetail(context, cardId, 0, null, screenType)
        }

        override fun copyCard(contentItem: Card?): Card? {
            return PresentationUtility.resolveCardUrls(context, contentItem, user)
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.navigateToPathway(context, cardId, 0, screenType)
        }

        override fun setCardSelected(card: Card?, like: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(card, like)
        }

        override fun showMessage(s: String?) {
            // The labelled super call is required: an unqualified showMessage inside this object
            // resolves to this override itself and would call itself without end.
            super@PitchHomeCardListFragment.showMessage(s)
        }

        override fun hideCardMenu() {
            showNoInternetSnackBar()
        }
    }

    override fun onCardClicked(card: Card?, position: Int) {
        listener?.onCardClicked(card, position)
    }

    /**
     * Checks isRefreshing first, so the layout is only touched while the spinner is showing.
     */
    private fun hideSwipeRefresh() {
        if (mSwipeRefreshInsights.isRefreshing())
            mSwipeRefreshInsights.isRefreshing = false
    }

    /**
     * Pull-to-refresh and the video stream sync event both end up here. Offline, the spinner stops
     * and the list and offset stay as they are. Online, the offset goes back to 0 so the next
     * showCards clears the adapter, and the spinner keeps running until showCards hides it.
     */
    private fun refreshCardList() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoInternetSnackBar()
            hideSwipeRefresh()
            return
        }

        loadedCardCount = 0
        loadCards()
    }

    /**
     * Needs the bound RecyclerView, so it can only run after onCreateView; injectDependencies
     * calls it from onActivityCreated.
     */
    private fun setupRecyclerView() {
        mInsightRecyclerView.layoutManager = LayoutManager(context)
        setupAdapter()
    }

    /**
     * Uses organization id 0 when no user is known.
     */
    private fun showNoInternetSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context,
                if (user == null) 0 else user!!.organizationId)
    }

    /**
     * Calls the session manager's fetchCardProgress with the card and the user's uid, or 0 without
     * a user. The result is only logged, and only when EdDataConstant.enableFlag is set, so this
     * method does not change the list.
     */
    private fun updateCardInCache(contentItems: Card?) {

        if (contentItems == null || sessionManagerService == null)
            return

        sessionManagerService!!.fetchCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isCardGetsUpdated: Boolean) {
                if (isCardGetsUpdated) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Got True from the updateCard ")
                    }
                }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("executed onError of the updateCard %s", error.message)
                }
            }
        }, contentItems, user?.uid ?: 0)

    }

    /**
     * Builds a UserOnClickListener that gets both the tapped user and this.user, the signed-in
     * user taken from the host.
     */
    private fun createUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?,
    ): UserOnClickListener {
        return UserOnClickListener(context,
                sessionManagerService,
                user,
                this.user,
                null,)
    }

    /**
     * Does nothing offline. Online, the stream status decides the path, ignoring case. Upcoming
     * shows the scheduled message. Past needs a recording with a non-null hlsLocation before the
     * host's onVideoStreamClicked runs. Any other status, including null, opens the stream only if
     * it is live.
     */
    private fun handleVideoStreamCard(card: Card?) {
        var hlsLocation: String? = null

        if (SystemUtil.hasInternetConnection(context)) {
            if ("upcoming".equals(card?.videoStream?.status, ignoreCase = true)) {
                super@PitchHomeCardListFragment.showMessage(mNotificationVideoStreamScheduledStream)
            } else if (card?.videoStream?.status.equals("past", ignoreCase = true)) {
                if (isNotNull(card?.videoStream?.recording)) {
                    hlsLocation = card?.videoStream?.recording?.hlsLocation
                    if (isNotNull(hlsLocation)) {
                        listener?.onVideoStreamClicked(card)
                    } else {
                        super@PitchHomeCardListFragment.showMessage(mVideoStreamResourceRecordingErrorMessage)
                    }
                } else {
                    super@PitchHomeCardListFragment.showMessage(mVideoStreamResourceRecordingErrorMessage)
                }

            } else {
                // hlsLocation holds the status here, not a location. A null status reaches this
                // branch because both equals checks above return false for null; it then fails the
                // live check and shows the generic error.
                hlsLocation = card?.videoStream?.status

                if ("live".equals(hlsLocation, ignoreCase = true)) {
                    listener?.onVideoStreamClicked(card)
                } else {
                    super@PitchHomeCardListFragment.showMessage(mVideoStreamErrorMessage)
                }
            }
        }
    }

    private fun unsubscribeCardSubscription() {
        if (pendingSubscription != null)
            subscriptions.add(pendingSubscription)
    }

    /**
     * Chooses the request by screenType. The elevator tab loads the pro channel and the team tab
     * calls reloadChannelCards for the team channel, both with pageSize and loadedCardCount as the
     * offset. The my-pitch tab asks only for the role_play subtype and sends nothing when the
     * given user is null.
     */
    private fun loadCardsByScreenType(user: User?) {
        if (isNotNull(screenType)) {
            if (screenType.equals("screen_type_elevator_pitch_tab", ignoreCase = true)) {
                mPitchHomeCardListPresenter.loadChannelCards(proChannelId, null, pageSize, loadedCardCount)
            } else if (screenType.equals("screen_type_team_pitch_tab", ignoreCase = true)) {
                mPitchHomeCardListPresenter.reloadChannelCards(teamChannelId, null, pageSize, loadedCardCount)
            } else if (screenType.equals("screen_type_my_pitch_tab", ignoreCase = true)) {
                val cardSubTypes = arrayListOf("role_play")
                if (user != null) {
                    // Ids come from the user parameter, but the multilingualContent flag is read
                    // with this.user's organization id, or 0 when that field is null.
                    mPitchHomeCardListPresenter.loadMyPitches(
                            user.id,
                            user.uid,
                            pageSize,
                            loadedCardCount,
                            "home",
                            "other",
                            cardSubTypes,
                            PresentationUtility.isFeatureEnabled(context, "multilingualContent",
                                    this.user?.organizationId ?: 0))
                }
            }
        }
    }

    /**
     * First step of a load: asks the presenter for the user's followed channels with fixed
     * arguments, and on this path the card page is requested once the channels reach showChannels.
     * Without a user no request is made, so the list stays empty.
     */
    private fun loadCards() {
        val user: User? = this.user
        if (user != null) {
            mPitchHomeCardListPresenter.loadFollowingChannels(
                    user.uid,
                    10,
                    0,
                    true)
        }
    }

    /**
     * Skipped before setupAdapter has run; otherwise the adapter's item count alone decides
     * whether the list or the empty container is visible.
     */
    private fun updateEmptyView() {
        if (cardAdapter == null) {
            return
        }

        if (cardAdapter!!.itemCount > 0) {
            mEmptyViewContainer.visibility = View.GONE
            mInsightRecyclerView.visibility = View.VISIBLE
        } else {
            mEmptyViewContainer.visibility = View.VISIBLE
            mInsightRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Contract the hosting activity must implement for this fragment to get a user, organization
     * and session manager and to pass on card, stream and video clicks; the properties are read
     * only in onCreate and injectDependencies.
     */
    interface FragmentListener {

        fun onCardClicked(card: Card?, position: Int)

        val user: User?

        val organization: Organization?

        fun onCardRatingRequested(card: Card?)

        fun onSuggestedStreamSelected(card: Card?, screenType: String?)

        fun onInsightScreenSelected(card: Card?, screenType: String?)

        val sessionManagerService: SessionManagerService?

        fun onVideoStreamClicked(card: Card?)

        fun onLinkClicked(targetUrl: String?, title: String?, isPdf: Boolean, cardId: String?)

        fun onSearchQueried(query: String?)
    }

    /**
     * Order matters here. Injection must come before attachView and every presenter call,
     * sessionManagerService must be copied before adapter callbacks use it, and the adapter must
     * exist before loadCards can lead to showCards.
     */
    private fun injectDependencies() {
        val homeComponent = getComponent(HomeComponent::class.java)
        homeComponent.injectPitchHomeCardListFragment(this)
        mPitchHomeCardListPresenter.attachView(this)
        sessionManagerService = listener?.sessionManagerService
        setupRecyclerView()
        loadCards()
    }

    /**
     * Adds a new spacing decoration each time it runs, so it must run once per view. The adapter
     * starts with an empty list, the pitch feed screen type and the organization's primary color,
     * using organization id 0 without a user.
     */
    private fun setupAdapter() {
        mInsightRecyclerView.addItemDecoration(VerticalSpaceItemDecoration(
                CommonAdapterMethods.getDefaultPadding(context)))
        cardAdapter = BigCardAdapter(
                activity,
                mInsightRecyclerView,
                ArrayList(),
                "pitch_feed_screen_type",
                PresentationUtility.getOrgPrimaryColorString(context,
                        if (user == null) 0 else user!!.organizationId),
                user,
                organization,
                false)
        cardAdapter!!.setBigCardListener(bigCardListener)

        // The cast below relies on the RecyclerView's default item animator being a
        // SimpleItemAnimator; turning off change animations keeps replaceCard and updateCardVotes
        // from cross-fading the rebound row.
        mInsightRecyclerView.adapter = cardAdapter
        (mInsightRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    }

    /**
     * requireContext throws if the fragment is not attached, unlike the context field, which may
     * be null.
     */
    override fun viewContext(): Context = requireContext()

    override fun showFeed(cardCollection: Collection<Card?>?) {
    }

    /**
     * Every page, empty or not, goes through the adapter: the load-more flag is reset and the
     * progress row removed before the resolved cards are added. Example: after a refresh
     * loadedCardCount is 0, so a page of 10 clears the old cards and sets the offset to 10; a
     * later empty page leaves the offset at 10 and turns hasMoreCards off. Exceptions are caught
     * and logged only when EdDataConstant.enableFlag is set.
     */
    override fun showCards(cardCollection: List<Card>?){
        try {
            hideSwipeRefresh()
            if (isNotNull(cardCollection) && isNotEmpty(cardCollection)) {
                // first page: drop the cards shown before
                if (loadedCardCount == 0) {
                    cardAdapter?.clearCards()
                }
                if (cardCollection != null) {
                    loadedCardCount += cardCollection.size
                }
                hasMoreCards = true
            } else {
                hasMoreCards = false
            }

            cardAdapter?.let { adapter ->
                adapter.resetLoadMoreRequested()
                adapter.removeProgressItem()
                val resolvedList = PresentationUtility.resolveCardList(context, cardCollection, user)
                adapter.addCards(resolvedList)
            }

            updateEmptyView()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while renderCardList ==>> %s", e.message)
            }
        }
    }

    /**
     * The last matching channel in the list wins, and labels are matched case-sensitively, so Pro
     * matches neither branch. A channel whose label contains pro but whose id already equals
     * proChannelId falls through to the team check, so a label such as pro team can then set
     * teamChannelId. The current tab's cards are loaded after the scan whether or not any id
     * changed.
     */
    override fun showChannels(channels: List<Channel>?) {
        channels?.forEach {
            if (it != null) {
                // a channel that updates the pro channel id is not checked for the team channel
                if (isNotNull(it.label) && it.label.contains("pro") && proChannelId != it.id) {
                    proChannelId = it.id
                } else if (isNotNull(it.label) && it.label.contains("team") && teamChannelId != it.id) {
                    teamChannelId = it.id
                }
            }
        }

        loadCardsByScreenType(user)
    }

    /**
     * Event handler for SYNC_UPDATE_VIDEO_STREAM event.
     *
     * @param syncUserCardListUpdateEvent instance of SyncUserCardListUpdateEvent.
     */
    fun onEventMainThread(syncUserCardListUpdateEvent: SyncUserCardListUpdateEvent) {
        try {
            // Any other syncType, or a null one, is ignored; a match restarts the list from offset
            // 0 through refreshCardList.
            if (isNotNull(syncUserCardListUpdateEvent.syncType) && "SYNC_UPDATE_VIDEO_STREAM".equals(syncUserCardListUpdateEvent.syncType,
                            ignoreCase = true)) {
                refreshCardList()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating User Video Stream ==>> %s", e.message)
            }
        }
    }

    /**
     * Replaces the matching row after resolving the card's URLs for the current user; null events,
     * or events without a card, are ignored.
     */
    fun onEventMainThread(updateCardEvent: UpdateCardEvent?) {
        if (updateCardEvent?.card != null) {
            cardAdapter?.replaceCard(PresentationUtility.resolveCardUrls(context, updateCardEvent.card, user))
        }
    }

    /**
     * Status 1 and status 2 both show a toast with the event's action and message, differing only
     * in the last flag given to showCardActionToast; other statuses and null events are ignored.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null) {
            when (cardActionDataEvent.status) {
                1 ->
                    AdapterItemCommonMethod.showCardActionToast(context,
                            cardActionDataEvent.action, cardActionDataEvent.toastMsg, false)
                2 ->
                    AdapterItemCommonMethod.showCardActionToast(context,
                            cardActionDataEvent.action, cardActionDataEvent.toastMsg, true)
                else -> {
                }
            }
        }
    }

    /**
     * Returns the presenter's deleteCard Single for the card id with the last argument false; -1
     * is sent as the user id when no user is set.
     */
    fun fetchCardRating(cardId: String?): Single<ResponseResult>? {
        val userId = user?.uid ?: -1
        return mPitchHomeCardListPresenter.deleteCard(cardId, userId, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
    }

    /**
     * Captures the activity as context and, only when it implements FragmentListener, takes the
     * user and organization from it. These must be set here because onCreateView already reads the
     * user's organization id for the spinner color.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (context is FragmentListener) {
            listener = context as FragmentListener?
        }
        if (listener != null) {
            user = listener!!.user
            organization = listener!!.organization
        }
    }

    /**
     * Binding comes first because the bound fields are used right after it. The channel ids return
     * to the companion defaults for each new view, and showChannels may replace them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.insight_fragment_list, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        mSwipeRefreshInsights.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(
                context, if (user == null) 0 else user!!.organizationId)))
        mSwipeRefreshInsights.setOnRefreshListener { refreshCardList() }
        proChannelId = PRO_CHANNEL_ID.toInt()
        teamChannelId = TEAM_CHANNEL_ID.toInt()
        return rootView
    }


    /**
     * Unregisters only here, matching onStart, so events still arrive between onDestroyView and
     * onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()

        mEventBus.unregister(this)

    }


    /**
     * Cancels presenter work and clears subscriptions before the ButterKnife bindings are
     * released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPitchHomeCardListPresenter.cancelRequests()
        mMarkAsCompletePresenter.unsubscribe()
        subscriptions.clear()
        if (unbinder != null)
            unbinder!!.unbind()
    }

    /**
     * The isRegistered check matters because onStart runs on every return to the foreground while
     * unregistering happens only in onDestroy, and EventBus rejects a second registration of the
     * same subscriber; 10 is passed as the subscriber priority.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }
}
