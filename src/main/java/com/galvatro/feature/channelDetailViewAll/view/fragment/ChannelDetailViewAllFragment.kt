/*
 * Shows a paged, pull-to-refresh list of cards for one channel or one custom carousel, and relays
 * every card action to a presenter, a navigator or the host activity. onCreate reads the user,
 * organization and session manager from the host activity, which must implement
 * ChannelDetailViewAllFragmentListener. onCreateView binds the views and builds the adapter.
 * onActivityCreated injects the presenter and requests the first page. The presenter answers
 * through the ChannelDetailViewAllView methods: showCards stores a list for featured marking, and
 * showFilteredCards and updateCarousel feed onCardsLoaded, which appends cards and advances the
 * paging state. EventBus events keep media state and card changes in step with other screens.
 */
package com.galvatro.feature.channelDetailViewAll.view.fragment

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.channelV2.event.FeaturedUnFeaturedCardEvent
import com.galvatro.domain.feature.channelV2.event.RemoveCardFromChannelEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PinRequest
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
import com.galvatro.feature.channelDetailViewAll.di.component.ChannelDetailViewAllComponent
import com.galvatro.feature.channelDetailViewAll.presenter.ChannelDetailViewAllPresenter
import com.galvatro.feature.channelDetailViewAll.view.ChannelDetailViewAllView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.amplitude.AmplitudeConstants
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.media.controller.Media

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

class ChannelDetailViewAllFragment : LoadDataFragment(), ChannelDetailViewAllView {

    /**
     * Set only by newInstance and 0 otherwise. It is used as the pinnable id in pinCard and as the
     * filter in updateChannelCards.
     */
    private var channelId: Int = 0
    /**
     * Chooses which presenter fetch loadCards calls. customCarouselId is sent only when this is
     * true.
     */
    private var isCustomCarousel: Boolean = false
    private var customCarouselId: String? = null
    /**
     * Card type filter, passed only to fetchChannelCards and not to the custom carousel fetch.
     */
    private var cardType: List<String>? = null
    /**
     * Counts only while the multilingual feature flag is on for the user; see
     * isMultilingualEnabled.
     */
    private var isPreferredLanguageSelected: Boolean = false

    /**
     * The host activity, captured in onCreate. It is null before onCreate runs.
     */
    private var mContext: Context? = null
    /**
     * Filled by an unchecked cast in onCreate, so a host that does not implement the interface
     * throws ClassCastException there.
     */
    private var listener: ChannelDetailViewAllFragmentListener? = null
    /**
     * Used as the limit on every fetch and as the threshold for hasMore.
     */
    private val pageSize = 10
    /**
     * Start index of the next page. It grows by pageSize after each loaded batch and returns to 0
     * on pull-to-refresh, so after two batches it is 20.
     */
    private var offset = 0
    /**
     * Becomes false once a batch returns fewer than pageSize cards. After that, the adapter's
     * clearCards callback stops requesting pages.
     */
    private var hasMore = true
    private var mUser: User? = null
    private var organization: Organization? = null
    private var adapter: BigCardAdapter? = null
    /**
     * The last list passed to showCards. markFeaturedCards compares its ids against each new
     * batch.
     */
    private var previousCards: List<Card>? = null
    /**
     * Set by pull-to-refresh so that the next onCardsLoaded clears the old cards before adding new
     * ones. It also makes loadCards send requestFullData as false.
     */
    private var refreshPending: Boolean = false
    private var unbinder: Unbinder? = null
    /**
     * Taken from the host. Every progress fetch uses a safe call, so when this is null those calls
     * are skipped with no message.
     */
    private var sessionManagerService: SessionManagerService? = null

    /**
     * Set only if injectDependencies finds a component, which is why most callers check
     * hasPresenter first.
     */
    @Inject
    lateinit var mChannelDetailViewAllPresenter: ChannelDetailViewAllPresenter

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindView(R.id.layout_channelDetailViewAll_emptyScreen)
    lateinit var mClEmptyStateContainer: ConstraintLayout

    @BindView(R.id.recyclerView_viewAll_cardList)
    lateinit var mRvChannelCardList: CustomBigCardRecyclerView

    @BindView(R.id.coordinatorLayout_viewAll)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyStateMessage: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyStateDescription: AppCompatTextView

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.no_home_custom_content_title)
    lateinit var mNoContentMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.layout_channelDetailViewAllV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    /**
     * Receives the callbacks of the BigCardAdapter and sends each one to the presenter,
     * CardNavigator, analytics helpers or the host listener.
     */
    private var mBigCardListener = object : BigCardListener {
        // Asked for when the list nears its end: the next page is loaded
        override fun refreshCards() {
            loadCards(true)
        }

        // Nothing happens without a presenter, so the callback is then never invoked.
        override fun openPathwayCardInfo(
            pathwayId: String?,
            pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
        ) {
            if (hasPresenter()) {
                mChannelDetailViewAllPresenter.fetchPathwayDetail(
                    pathwayId,
                    pathwayCardInfoViewCallback
                )
            }
        }

        override fun openCardDetail(cardId: String?, position: String?) {
            // Opens the card detail with 0 and null as the fixed middle arguments and passes the
            // adapter's position string through.
            CardNavigator.openCardDetail(mContext, cardId, 0, null, position)
        }

        // Does not remove the card from the list; it only runs the progress fetch in
        // updateCardInCache.
        override fun hideCard(card: Card?) {
            updateCardInCache(card)
        }

        override fun openCardShare(cardId: String?, position: String?) {
            CardNavigator.navigateToPathwayDetail(mContext, cardId, 0, position)
        }

        override fun onCardPositionClicked(
            card: Card?,
            positionInList: Int,
            screenType: String?
        ) {
            // Navigation waits for fetchCardProgress to succeed. On error, the failure is only
            // logged when EdDataConstant.enableFlag is set, so the user sees no response. uid
            // falls back to 0 when no user is known.
            card?.let { pCard ->
                sessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean?>() {
                    override fun onSuccess(isAdded: Boolean?) {
                        CardNavigator.navigateToPathwayDetail(
                            mContext,
                            pCard.id,
                            positionInList,
                            screenType
                        )
                    }

                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e(
                                "Exception caught in onPathwaySubItemClicked : %s",
                                e.message
                            )
                        }
                    }
                }, pCard, mUser?.uid ?: 0)
            }
        }

        override fun updateCardPosition(card: Card?, position: Int) {
            // The card type is matched without regard to case. Video stream cards are checked for
            // status in handleVideoStreamCard, and every other card goes to the host with its list
            // position.
            if ("video_stream".equals(card?.cardType, true)) {
                handleVideoStreamCard(card)
            } else {
                listener?.onCardClicked(card, position)
            }
        }

        override fun copyCard(card: Card?): Card {
            // Returns the card as rebuilt by PresentationUtility.getFileStackUrlUpdatedCard for
            // this context and user.
            return PresentationUtility.getFileStackUrlUpdatedCard(mContext, card, mUser)
        }

        override fun bookmarkCard(
            card: Card?,
            isBookmark: Boolean,
            callback: ApiRequestCallback?
        ) {
            // Sends the id as a string with the object type "Card". For a null card or a missing
            // presenter, the callback is never handed on.
            card?.let {
                if (hasPresenter()) {
                    mChannelDetailViewAllPresenter.executeBookmark(
                        it.id.toString(),
                        "Card",
                        isBookmark,
                        callback
                    )
                }
            }
        }

        override fun clearCards() {
            // Appends the progress footer and asks for the next page at the current offset.
            // onCardsLoaded removes the footer once offset is above 0.
            if (hasMore) {
                adapter?.addProgressItem()
                loadCards(true)
            }
        }

        override fun setJourneySectionExpanded(card: Card?, isExpanded: Boolean) {
            // Same pattern as onCardPositionClicked: the journey opens with a fixed screen type
            // string only after the progress fetch succeeds.
            card?.let { cardItem ->
                sessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(flag: Boolean?) {
                        CardNavigator.navigateToJourney(
                            mContext, cardItem.id,
                            "home_today_learning_screen_type", isExpanded,
                            mUser, null, null
                        )
                    }

                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e(
                                "Error inside ChannelCardFragment -> in onJourneySubItem Clicked : %s",
                                e.message
                            )
                        }
                    }
                }, cardItem, mUser?.uid ?: 0)
            }
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManagerService
        }

        override fun removeCard(card: Card?) {
            // Logs the card as viewed on the ViewAll screen, then asks the host to open its detail
            // for this screen.
            AmplitudeUtil.trackCardViewedEvent(
                card, mUser,
                AmplitudeConstants.AmplitudeScreenType.ViewAll.destinationName
            )
            listener?.openCardDetail(card, "channel_detail_view_all_screen")
        }

        override fun hideCardMenu() {
            showSnackBar()
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // The analytics service is lateinit and is only set by injection, so the check avoids
            // UninitializedPropertyAccessException.
            if (::mGalvaTroAnalyticsService.isInitialized) {
                mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
            }
        }

        override fun showMessage(message: String?) {
            // A null message is dropped here, unlike the fragment's own showMessage, which falls
            // back to the default text.
            message?.let { super@ChannelDetailViewAllFragment.showMessage(it) }
        }

        override fun trackCardEvent(card: Card?, screenType: String?, sourceSessionId: String?) {
            listener?.onCardAction(card, screenType, sourceSessionId)
        }

        override fun setCardSelected(card: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(card, isLikeRequest)
        }

        // Returns the download status Single that PresentationUtility builds for this user and
        // card id.
        override fun requestCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getCardDownloadStatus(mContext, mUser?.uid ?: 0, card?.id)
        }

        // Returns the result of PresentationUtility.getAudioFilePath for the card.
        override fun getCardType(card: Card?): String {
            return PresentationUtility.getAudioFilePath(mContext, mUser?.uid ?: 0, card)
        }

        // The position is ignored; only the progress fetch runs.
        override fun updateCardProgress(card: Card?, position: Int) {
            updateCardInCache(card)
        }

        override fun onCardSelected(card: Card?) {
            updateCardInCache(card)
        }

        // Mirrors bookmarkCard: a string id, the type "Card", and the callback is passed on only
        // when a card and a presenter exist.
        override fun likeCard(card: Card?, isLike: Boolean, callback: ApiRequestCallback?) {
            card?.let {
                if (hasPresenter()) {
                    mChannelDetailViewAllPresenter.executeLike(
                        it.id.toString(),
                        "Card",
                        isLike,
                        callback
                    )
                }
            }
        }

        override fun openChannel(channel: Channel?, channelSource: String?) {
        }

        override fun showUserPopup(
            view: View?,
            context: Context?,
            user: User?,
            userPopupSource: String?
        ) {
            // The host builds the listener and it is clicked with the given view. Nothing happens
            // if the host returns null.
            val userClickListener =
                listener?.getUserClickListener(context, sessionManagerService, user, userPopupSource)
            userClickListener?.onClick(view)
        }

        override fun requestChannelLike(channelId: String?, isLike: Boolean): Single<ResponseResult>? {
            return null
        }
    }

    /**
     * The card is removed from both the adapter and the recycler view, because the view keeps its
     * own list, filled through setCardList in renderCards.
     */
    override fun showCardDeleted(cardId: String?, successMessage: String?) {
        cardId?.let {
            adapter?.removeCardById(it, successMessage)
            mRvChannelCardList.removeCard(it)
        }
    }

    companion object {
        /**
         * The arguments are assigned straight to the instance's fields and are not put in an
         * arguments Bundle.
         */
        fun newInstance(
            channelId: Int,
            cardType: List<String>?,
            isCustomCarousel: Boolean,
            customCarouselId: String?,
            isPreferredLanguageSelected: Boolean
        ): ChannelDetailViewAllFragment {
            val fragment = ChannelDetailViewAllFragment()
            fragment.channelId = channelId
            fragment.isCustomCarousel = isCustomCarousel
            fragment.customCarouselId = customCarouselId
            fragment.cardType = cardType
            fragment.isPreferredLanguageSelected = isPreferredLanguageSelected
            return fragment
        }
    }

    /**
     * Contract the host activity must meet. It supplies user, organization, session and snackbar
     * parent, and handles navigation for cards and video streams.
     */
    interface ChannelDetailViewAllFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun openVideoStream(card: Card?)
        fun onCardClicked(card: Card?, position: Int)
        fun onCardAction(card: Card?, screenType: String?, sourceSessionId: String?)
        fun openCardDetail(card: Card?, position: String?)
        fun getUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            screenType: String?
        ): UserOnClickListener?

        fun getSnackBarParent(): ConstraintLayout
    }

    /**
     * Injection must come first: loadFirstPage checks hasPresenter, so without a presenter no
     * request is made.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        loadFirstPage()
    }

    /**
     * Reads the host's data once. mUser, organization and sessionManagerService stay fixed for the
     * fragment's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        listener = activity as ChannelDetailViewAllFragmentListener
        mUser = listener?.getUser()
        organization = listener?.getOrganization()
        sessionManagerService = listener?.getSessionManagerService()
    }

    /**
     * The views are bound before the setup calls because both setup methods use bound views and
     * strings.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_common_view_all, container, false)
        unbinder = ButterKnife.bind(this, layout)
        setupSwipeRefresh()
        setupRecyclerView()
        return layout
    }

    private fun setupSwipeRefresh() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
        // organization id falls back to 0 without a user.
        mSwipeRefreshLayout.setColorSchemeColors(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    mContext,
                    mUser?.organizationId ?: 0
                )
            )
        )
        // Offline, the spinner is stopped and the no-internet snackbar is shown. Online, offset
        // goes back to 0 and refreshPending is set, so the next batch replaces the list instead of
        // being appended to it.
        mSwipeRefreshLayout.setOnRefreshListener {
            if (!SystemUtil.hasInternetConnection(mContext)) {
                showSnackBar()
                stopRefreshing()
            } else {
                offset = 0
                refreshPending = true
                loadFirstPage()
            }
        }
    }

    private fun setupRecyclerView() {
        mTvEmptyStateMessage.text = mNoContentMessage
        mTvEmptyStateDescription.visibility = View.GONE
        mRvChannelCardList.layoutManager = WrapContentLinearLayoutManager(mContext)
        mRvChannelCardList.addItemDecoration(
            VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(mContext))
        )
        // The adapter starts empty and receives cards only through addCards in onCardsLoaded.
        adapter = BigCardAdapter(
            mContext,
            mRvChannelCardList,
            ArrayList(),
            "channel_detail_view_all_screen",
            PresentationUtility.getOrgPrimaryColorString(mContext, mUser?.organizationId ?: 0),
            mUser, organization, false
        )
        adapter?.setBigCardListener(mBigCardListener)
        mRvChannelCardList.adapter = adapter
        (mRvChannelCardList.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        mRvChannelCardList.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
            override fun getUser(): User? {
                return mUser
            }

            override fun getOrganization(): Organization? {
                return organization
            }

            // Always reports ready, so playback never waits on this fragment.
            override fun isReadyToPlay(): Boolean {
                return true
            }
        })
    }

    /**
     * Cancels the presenter's work, unregisters from the bus, dismisses the custom snackbar and
     * releases the ButterKnife bindings. onStart registers the fragment on the bus again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter()) {
            mChannelDetailViewAllPresenter.unsubscribe()
        }
        if (::mEventBus.isInitialized) {
            mEventBus.unregister(this)
        }
        CustomSnackBarUtil.dismiss()
        unbinder?.unbind()
    }

    /**
     * Called on the main thread by greenrobot EventBus for UpdateCardEvent. The adapter's copy is
     * replaced with the card after the file URL update.
     */
    fun onEventMainThread(updateCardEvent: UpdateCardEvent?) {
        updateCardEvent?.card?.let {
            adapter?.replaceCard(
                PresentationUtility.getFileStackUrlUpdatedCard(
                    mContext,
                    it, mUser
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        pauseRecycler()
    }

    override fun onResume() {
        super.onResume()
        resumeRecycler()
    }

    override fun onStart() {
        super.onStart()
        // Registers only once. greenrobot EventBus throws if the same subscriber is registered
        // twice.
        if (::mEventBus.isInitialized && !mEventBus.isRegistered(this))
            mEventBus.register(this)
    }

    /**
     * One pass over the adapter's cards. The card matching currentCardId takes the event's media
     * state, and the card matching previousCardId is set to ENDED. If both ids name the same card,
     * the first branch wins. The reset card is redrawn before the playing one. Any exception is
     * only logged when the flag is set.
     */
    fun onEventMainThread(releaseViewEvent: MediaCardEvent?) {
        releaseViewEvent?.let {
            try {
                var resetCard: Card? = null
                var playCard: Card? = null
                adapter?.getCardsCollection()?.forEach { card ->
                    if (isNotNull(it.currentCardId) && it.currentCardId == card.id) {
                        card.mediaState = it.mediaState
                        playCard = card
                    } else if (isNotNull(it.previousCardId) && it.previousCardId == card.id) {
                        card.mediaState = Media.MediaState.ENDED
                        resetCard = card
                    }
                }
                resetCard?.let { card ->
                    adapter?.updateCardInList(card)
                }
                playCard?.let { adapter?.updateCardInList(it) }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception inside  ChannelDetailViewAllFragment in MediaCardEvent : " + e.message)
            }

        }
    }

    private fun pauseRecycler() {
        mRvChannelCardList.pauseMedia()
        mRvChannelCardList.stopPlayback()
    }

    private fun resumeRecycler() {
        mRvChannelCardList.playVisibleVideo()
    }

    /**
     * Hands the card and the user's uid (0 if unknown) to fetchCardProgress. The Boolean result
     * and any error are only logged, never shown.
     */
    private fun updateCardInCache(card: Card?) {
        card?.let {
            sessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isCardGetsUpdated: Boolean?) {
                    if (isCardGetsUpdated == true && EdDataConstant.enableFlag) {
                        Timber.d("Got True from the updateCard ")
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the updateCard %s", error.message)
                    }
                }
            }, it, mUser?.uid ?: 0)
        }

    }

    /**
     * Only stores the list for markFeaturedCards; nothing is drawn here.
     */
    override fun showCards(cards: List<Card>?) {
        previousCards = cards
    }

    /**
     * A null message is replaced with the generic error text.
     */
    override fun showInfoMessage(errorMessage: String?) = super@ChannelDetailViewAllFragment.showMessage(errorMessage ?: mSomethingWentWrongMessage)

    /**
     * Builds a request that pins the card (type "Card") to this channel (type "Channel"). The !!
     * comes after the isNotNull check on the same card.
     */
    fun pinCard(card: Card?, isFeaturedRequest: Boolean) {
        if (hasPresenter() && isNotNull(card)) {
            val pinRequest = PinRequest()
            pinRequest.pinnableId = channelId
            pinRequest.pinnableType = "Channel"
            pinRequest.objectId = card!!.id
            pinRequest.objectType = "Card"
            mChannelDetailViewAllPresenter.pinCard(isFeaturedRequest, pinRequest, channelId, card)
        }
    }

    fun markCardAsIncomplete(card: Card?) {
        if (hasPresenter()) {
            // The presenter receives true and two nulls as its fixed extra arguments.
            mChannelDetailViewAllPresenter.markCardAsIncomplete(card, true, null, null)
        }
    }

    fun promoteCard(card: Card?, isPromote: Boolean) {
        if (hasPresenter() && isNotNull(card)) {
            mChannelDetailViewAllPresenter.promoteCard(card, isPromote)
        }
    }

    /**
     * Returns null without a presenter, so callers must handle a null Single.
     */
    fun requestCardResult(cardId: String?): Single<ResponseResult>? = if (hasPresenter()) {
        mChannelDetailViewAllPresenter.publishPathway(cardId)
    } else {
        null
    }

    fun removeCardFromChannel(card: Card?) {
        if (hasPresenter() && isNotNull(card)) {
            val cardIds = ArrayList<String>()
            // A card with a null id results in an empty id list being sent.
            card?.id?.let { cardIds.add(it) }
            mChannelDetailViewAllPresenter.removeCards(channelId, cardIds)
        }
    }

    override fun showToastMessage(message: String?) {
        message?.let { super@ChannelDetailViewAllFragment.showMessage(it) }
        // Shows the message, then redraws the empty state from the adapter's current contents.
        updateEmptyState()
    }

    override fun showDeleteConfirmation(
        card: Card?,
        analyticsDetail: PathwayJourneyAnalyticsDetail?,
        message: String?
    ) {
        // Nothing is shown when analyticsDetail is null. Deletion is offered only when the card is
        // in no pathway and no journey, for example counts of 0 and 0. Any other count shows an
        // alert that can only be dismissed. A null card id is sent as an empty string.
        analyticsDetail?.let {
            if (it.pathwayCount == 0 && it.journeyCount == 0) {
                DialogBuilderUtil.showConfirmCardDeleteDialog(mContext, DialogInterface.OnClickListener { _, _ ->
                    mChannelDetailViewAllPresenter.deleteCard(
                        card?.id ?: "",
                        mUser?.uid ?: 0, message
                    )
                }, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, false, mUser?.organizationId ?: 0, card)
            } else {
                DialogBuilderUtil.showDeleteCardAlert(mContext, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, false, mUser?.organizationId ?: 0, card)
            }
        }
    }

    override fun updateCarousel(carouselId: String?, cardInnerModel: CardInnerModel?) {
        // Cards are added only when a carousel id is present and the card list is non-empty. The
        // id is not compared with customCarouselId.
        if (carouselId != null && isNotEmptyList(cardInnerModel?.cards) && cardInnerModel != null) {
            onCardsLoaded(cardInnerModel.cards)
        }
    }

    override fun showSnackbarMessage(message: String?) {
        message?.let { super@ChannelDetailViewAllFragment.showMessage(it) }
        updateEmptyState()
    }

    override fun markCardCompleted(card: Card?, completed: Boolean) {
        CleverTapUtil.trackCardCompletionStatus(card, completed)
    }

    override fun onPinStatusChanged(status: Boolean, message: String?) {
        super@ChannelDetailViewAllFragment.showMessage(message ?: mSomethingWentWrongMessage)
    }

    override fun showDialogMessage(message: String?) {
        super@ChannelDetailViewAllFragment.showMessage(message ?: mSomethingWentWrongMessage)
    }

    fun bookmarkCard(card: Card?, isBookmark: Boolean): Single<ResponseResult>? = if (hasPresenter()) {
        mChannelDetailViewAllPresenter.bookmarkSingle(card?.id, "Card", isBookmark)
    } else {
        null
    }

    override fun showFilteredCards(cardList: List<Card>?) {
        // A null list only redraws the empty state, leaving offset and refreshPending as they
        // were. An empty list goes through onCardsLoaded and sets hasMore to false.
        if (cardList == null) {
            updateEmptyState()
        } else {
            onCardsLoaded(cardList)
        }
    }

    fun deleteCard(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        // Does not delete directly; it only asks for journey analytics with the success message.
        // In this fragment, deletion is started from the confirm button in showDeleteConfirmation
        // or from unlinkCard.
        mChannelDetailViewAllPresenter.fetchJourneyAnalytics(card, deletedSuccessfulMessage)
    }

    override fun removeCard(card: Card?) {
        // The card stays in this list. Only the dismiss message is shown and a DISMISS_ASSIGNMENT
        // update is broadcast.
        card?.let {
            this.showSnackbarMessage(mDismissAssignmentSuccessMessage)
            publishCardUpdate(it, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
        }
    }

    fun unlinkCard(card: Card?, deletedSuccessfulMessage: String?) {
        if (hasPresenter()) {
            // Deletes with no confirmation dialog, using uid 0 when no user is known.
            mChannelDetailViewAllPresenter.deleteCard(card?.id, mUser?.uid ?: 0, deletedSuccessfulMessage)
        }
    }

    fun assignCard(card: Card, uid: Int) {
        if (hasPresenter()) {
            // Calls the presenter's dismissAssignment with the card and the given uid.
            mChannelDetailViewAllPresenter.dismissAssignment(card, uid)
        }
    }

    override fun showMessage(message: String?) {
        super@ChannelDetailViewAllFragment.showMessage(message ?: mSomethingWentWrongMessage)
    }

    override fun onPromoteChanged(card: Card?, promoted: Boolean) {
        // Changes isOfficial on the card object in place before broadcasting PROMOTE or UN_PROMOTE
        // and showing the matching message.
        card?.isOfficial = promoted
        publishCardUpdate(
            card,
            if (promoted) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        )
        super@ChannelDetailViewAllFragment.showMessage(if (promoted) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    override fun showErrorMessage(message: String?) {
        super@ChannelDetailViewAllFragment.showMessage(message)
    }

    override fun updateChannelCards(channelId: Int, removedCardIdList: List<String>) {
        // Updates for other channels are ignored. Each id is removed from the adapter and the
        // view, then one event carries the whole list.
        if (channelId == this.channelId) {
            for (cardId in removedCardIdList) {
                adapter?.removeCardById(cardId, null)
                mRvChannelCardList.removeCard(cardId)
            }
            publishRemoveEvent(removedCardIdList, channelId)
        }
    }

    override fun showLoadError(message: String?) {
        super@ChannelDetailViewAllFragment.showMessage(message ?: mSomethingWentWrongMessage)
    }


    private fun injectDependencies() {
        // A missing component leaves the presenter uninitialized, and every hasPresenter check
        // then turns the matching action off.
        val channelDetailViewAllComponent =
            getComponent(ChannelDetailViewAllComponent::class.java)
        channelDetailViewAllComponent?.inject(this)
        if (hasPresenter()) {
            mChannelDetailViewAllPresenter.attachView(this)
        }
    }

    private fun isMultilingualEnabled(): Boolean {
        // Both the feature flag and the user's language preference must be true; with the flag off
        // the result is always false.
        return if (LaunchDarklyManager.isMultilingualContentEnabled(mContext, mUser)) {
            isPreferredLanguageSelected
        } else {
            false
        }
    }

    private fun loadChannelInfo() {
        // Always uses offset 0 and pageSize, so only this first featured page is ever requested.
        mChannelDetailViewAllPresenter.fetchFeaturedCards(channelId, "Channel", pageSize, 0)
    }

    private fun loadCards(loadMore: Boolean) {
        val cardStates = ArrayList<String>()
        // Only published cards are requested for a channel. The custom carousel fetch takes no
        // state list.
        cardStates.add("published")
        // True only for the first load. A page load (loadMore) or a pull-to-refresh
        // (refreshPending) sends false.
        val requestFullData = !loadMore && !refreshPending
        val isMultilingualEnabled = isMultilingualEnabled()
        if (isCustomCarousel) {
            mChannelDetailViewAllPresenter.fetchCustomCarousels(
                customCarouselId,
                mUser?.id ?: 0,
                mUser?.uid ?: 0, pageSize, offset, isMultilingualEnabled, requestFullData
            )
        } else {
            mChannelDetailViewAllPresenter.fetchChannelCards(
                channelId,
                cardType,
                cardStates,
                requestFullData,
                pageSize,
                offset, isMultilingualEnabled
            )
        }
    }

    private fun onCardsLoaded(cards: List<Card>) {
        // On refresh the adapter and the view are both emptied and the spinner is stopped before
        // the new batch is added.
        if (refreshPending) {
            adapter?.clearCards()
            clearCards()
            stopRefreshing()
        }
        // Later pages end with the progress footer added by the clearCards callback, so it is
        // removed before new cards arrive.
        if (offset > 0) {
            adapter?.removeProgressItem()
        }
        val cardList = markFeaturedCards(PresentationUtility.resolveCardList(mContext, cards, mUser))
        adapter?.addCards(cardList)
        updateEmptyState()
        renderCards(cardList)
        adapter?.resetLoadMoreRequested()
        refreshPending = false
        // A batch smaller than pageSize ends paging. For example, 7 cards loaded at offset 10 set
        // hasMore to false and offset to 20.
        hasMore = cardList.size >= this.pageSize
        offset += pageSize
    }

    // Flags the cards that also appear in the channel's featured card list.
    private fun markFeaturedCards(cards: List<Card>): List<Card> {
        // Cards are matched by id and flagged in place. A flag is never set back to false, and
        // with no stored list the batch is returned unchanged.
        if (previousCards == null) {
            return cards
        }
        previousCards?.forEach { prevCard ->
            for (card in cards) {
                if (prevCard.id == card.id) {
                    card.isFeatured = true
                    break
                }
            }
        }
        return cards
    }

    private fun renderCards(cards: List<Card>) {
        // Only the batch just loaded is passed here, not the adapter's full list.
        mRvChannelCardList.setCardList(cards)
    }

    private fun updateEmptyState() {
        // Reads the adapter's whole collection, so the empty screen shows only when nothing is
        // loaded at all.
        val hasCards = isNotEmptyList(adapter?.getCardsCollection())
        mClEmptyStateContainer.visibility = when {
            hasCards -> View.GONE
            else -> View.VISIBLE
        }
    }

    private fun publishCardUpdate(card: Card?, eventType: UpdateCardEvent.CardUpdateState) {
        card?.let {
            val event = UpdateCardEvent()
            event.card = it
            event.cardUpdateState = eventType
            // Posts through EventBus.getDefault() and not through the injected mEventBus.
            EventBus.getDefault().post(event)
        }

    }

    private fun publishRemoveEvent(cardIds: List<String>?, channelId: Int) {
        if (cardIds != null) {
            val event = RemoveCardFromChannelEvent()
            event.cardIds = cardIds
            event.channelId = channelId
            EventBus.getDefault().post(event)
        }
    }

    /**
     * The event is posted even when card is null.
     */
    private fun publishFeaturedEvent(card: Card?, channelId: Int, featured: Boolean) {
        val event = FeaturedUnFeaturedCardEvent()
        event.card = card
        event.channelId = channelId
        event.isFeatured = featured
        EventBus.getDefault().post(event)
    }

    override fun onCardUpdated(card: Card?, eventType: UpdateCardEvent.CardUpdateState) {
        publishCardUpdate(card, eventType)
        // Broadcasts the change first, then runs the progress fetch for the same card.
        updateCardInCache(card)
    }


    override fun onCardPinnedChanged(status: Boolean, card: Card, channelId: Int) {
        adapter?.updateCardInList(card)
        // status is sent on as the featured flag of the broadcast event.
        publishFeaturedEvent(card, channelId, status)
        updateCardInCache(card)
    }

    private fun handleVideoStreamCard(card: Card?) {
        // The connection is checked first. Status is then matched without case: upcoming shows the
        // scheduled message, and live opens the stream. Past opens only when a recording
        // hlsLocation exists and a host is attached, otherwise it shows the recording error. Any
        // other status, including null, shows the generic stream error.
        if (!SystemUtil.hasInternetConnection(mContext)) {
            super@ChannelDetailViewAllFragment.showMessage(mNoInternetConnectionMsg)
            return
        }
        if ("upcoming".equals(card?.videoStream?.status, true)) {
            super@ChannelDetailViewAllFragment.showMessage(mNotificationVideoStreamScheduledStream)
        } else if ("past".equals(card?.videoStream?.status, true)) {
            var hlsAuthoringVideo = false
            if (card?.videoStream?.recording?.hlsLocation != null) {
                listener?.let {
                    it.openVideoStream(card)
                    hlsAuthoringVideo = true
                }
            }
            if (!hlsAuthoringVideo) {
                super@ChannelDetailViewAllFragment.showMessage(mVideoStreamResourceRecordingErrorMessage)
            }
        } else if ("live".equals(card?.videoStream?.status, true)) {
            listener?.openVideoStream(card)
        } else {
            super@ChannelDetailViewAllFragment.showMessage(mVideoStreamErrorMessage)
        }
    }

    private fun clearCards() {
        mRvChannelCardList.clearCards()
    }

    fun showSnackBar() {
        // The organization id, or 0 without a user, is passed for the snackbar styling.
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, mContext, mUser?.organizationId ?: 0)
    }

    private fun loadFirstPage() {
        // Both requests start back to back. markFeaturedCards can flag cards only if showCards has
        // already stored a list when the card page arrives.
        if (hasPresenter()) {
            loadChannelInfo()
            loadCards(false)
        }
    }

    fun stopRefreshing() {
        // Called both after a refreshed batch is loaded and when a refresh is refused offline.
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.setRefreshing(false)
        }
    }

    /**
     * Guards every presenter use except loadChannelInfo, loadCards, deleteCard and the delete
     * dialog's confirm action.
     */
    private fun hasPresenter() = ::mChannelDetailViewAllPresenter.isInitialized

    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        cardActionDataEvent?.let {
            var message: String? = null
            // Status 1 asks for the message with false and status 2 with true. Any other status
            // leaves message null, so no snackbar is shown.
            when (it.status) {
                1 -> {
                    message = AdapterItemCommonMethod.getActionToastMessage(
                        mContext,
                        it.action, it.toastMsg, false
                    )
                }

                2 -> {
                    message = AdapterItemCommonMethod.getActionToastMessage(
                        mContext,
                        it.action, it.toastMsg, true
                    )
                }
            }
            if (isNotNullOrEmpty(message)) {
                // The parent view is null when no host listener is set.
                CustomSnackBarUtil.showCustomSnackBar(
                    message.orEmpty(),
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    mContext, listener?.getSnackBarParent()
                )
            }
        }
    }

}
