/*
 * Shows the home screen's featured cards as a scrolling list of big cards, with swipe-to-refresh,
 * an empty state and inline video playback. Setup runs in a fixed order. onCreate reads the user,
 * organization and callbacks from the host activity. onCreateView binds the views and builds the
 * BigCardAdapter. onActivityCreated injects the presenter and requests the first page. Pages are
 * added in showFeedModels and further pages are pulled in fetchFeeds, and both move feedOffset
 * forward by the number of cards received. Adapter actions come back through bigCardListener, and
 * EventBus events, registered in onStart and unregistered in onDestroyView, replace, remove or
 * reload cards and start or stop media.
 */
package com.galvatro.feature.featuredCardList.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.course.event.UpdateCourseEvent
import com.galvatro.domain.feature.feed.event.SyncFeedsEvent
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent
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
import com.galvatro.feature.featuredCardList.presenter.FeaturedCardPresenter
import com.galvatro.feature.featuredCardList.view.FeaturedCardView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.event.ScrollTopViewEvent
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.videoplayer.event.VideoStreamUpdateEvent
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.media.controller.Media

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * ButterKnife binds the views and strings in onCreateView, and the presenters and event bus are
 * injected in onActivityCreated, so no lateinit member may be read before its step has run.
 */
class FeaturedCardListFragment : LoadDataFragment(), FeaturedCardView {

    /**
     * Holds its own card list next to the adapter's. showFeedModels and fetchFeeds pass each new
     * page to both, and un-promote events remove the card from both.
     */
    @BindView(R.id.rv_card_list)
    lateinit var mFeedRecyclerView: CustomBigCardRecyclerView


    @BindDrawable(R.drawable.ic_file_alt)
    lateinit var mEmptyPrivateIcon: Drawable

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyViewContainer: LinearLayout

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyIcon: AppCompatImageView

    @BindString(R.string.no_content_on_featured_tab)
    lateinit var mNoFeaturedContentTitle: String

    @BindString(R.string.no_featured_content_message_smart_card)
    lateinit var mNoFeaturedContentMessageSmartCard: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.dismiss_card)
    lateinit var mDissmissCardString: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_unbookmark_successfully_label)
    lateinit var mCardUnbookmarkLabel: String

    @BindString(R.string.dismiss_videostream)
    lateinit var mDissmissVideoStreamString: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String
    /**
     * Null until setupAdapter runs from onCreateView. Most callers use safe calls, so work
     * arriving before that is skipped.
     */
    private var adapter: BigCardAdapter? = null
    /**
     * Offset for the next featured-page request. resetAndLoad sets it to 0 and each received page
     * adds its card count, so full pages of pageSize 10 move it 0, 10, 20.
     */
    private var feedOffset: Int = 0
    /**
     * Counts the interest topics shown so far and is sent as the offset of the next interest
     * request. resetAndLoad sets it back to 0.
     */
    private var interestOffset: Int = 0
    /**
     * Passed to every presenter load. It is set from the connection check in onCreateView and
     * showFeedModels, and resetAndLoad forces it to true.
     */
    private var isNetworkAvailable: Boolean = false
    /**
     * The host activity, set in onCreate only when it implements FeaturedCardListListener. While
     * it is null, user stays null and no page is ever requested.
     */
    private var listener: FeaturedCardListListener? = null

    @BindString(R.string.follow_button_text)
    lateinit var mFeedConstantsFollowbutton: String

    @BindString(R.string.following_button_text)
    lateinit var mFeedConstantsFollowingbutton: String
    /**
     * Read from the host listener in initDependencies, so it is null before onActivityCreated.
     * Every use goes through a safe call, so card-progress requests are skipped while it is null.
     */
    private var sessionManagerService: SessionManagerService? = null

    @Inject
    lateinit var mFeedListPresenter: FeaturedCardPresenter

    @Inject
    lateinit var mMarkAsCompletePresenter: MarkAsCompletePresenter

    @Inject
    lateinit var mEventBus: EventBus
    /**
     * The host activity, captured in onCreate and passed to every utility, navigator and
     * connectivity call.
     */
    private var context: Context? = null
    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null

    @BindView(R.id.swipe_refresh_feed_layout)
    lateinit var mSwipeRefreshFeedLayout: SwipeRefreshLayout

    @BindView(R.id.feed_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    private var pendingActionType: String? = null

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.delete_insight_successful_message)
    lateinit var mCardDeleteSuccessfullMessage: String

    @BindString(R.string.delete_stream_successful_message)
    lateinit var mStreamDeleteSuccessfullMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamRecordingResourceErrorMessage: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.dismiss_successfully)
    lateinit var mDismissSuccessfullMessage: String

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    private var isHomeV5DesignEnabled: Boolean = false
    /**
     * Loaded once in onCreate from the host listener. Its id and uid go with every card request,
     * and the loaders do nothing while it is null.
     */
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Taken from the user's organizationId, or 0 when there is no user. It sets the refresh colour
     * and is passed to showSkillLimit.
     */
    private var organizationId: Int = 0

    /**
     * Handed to the BigCardAdapter in setupAdapter. It routes the adapter's callbacks to the
     * presenter, CardNavigator, the host listener or this fragment's own helpers.
     */
    private val bigCardListener = object : BigCardListener {
        override fun showMessage(message: String?) {
            this@FeaturedCardListFragment.showMessage(message)
        }

        // Channel likes are not handled on this screen, so the request Single is null.
        override fun requestChannelLike(channelId: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            return null
        }


        // Returns the card's offline file path for the current user, or null when no user is
        // loaded.
        override fun getCardType(card: Card?): String? {
            val currentUser = user
            return if (currentUser == null) {
                null
            } else PresentationUtility.getOfflineFilePath(context, currentUser.uid, card)

        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.openPathwayConsumption(context, cardId, 0, screenType)
        }

        // Sends the card through updateCardInCache. hideCard below does the same.
        override fun onCardSelected(card: Card?) {
            updateCardInCache(card)
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            createUserOnClickListener(context, sessionManagerService, user, cardId).onClick(view)
        }

        // Forwarded to the host. With no host listener nothing happens.
        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.onCardViewClicked(card, screenType, cardViewType)
        }

        // Uses uid 0 when no user is loaded. The callback is passed on unchanged to the presenter.
        override fun openPathwayCardInfo(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
            mFeedListPresenter.fetchPathwayCardInfo(pathwayId, user?.uid ?: 0, pathwayCardInfoViewCallback)
        }

        // Returns the offline-access check for the card id. Without a user it returns null, so the
        // adapter gets no Single to subscribe to.
        override fun requestCardCount(card: Card?): Single<Int>? {
            val currentUser = user
            return if (currentUser != null) PresentationUtility.checkOfflineAccess(context, currentUser.uid, card?.id) else null
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManagerService
        }

        // A full reload from offset 0 through resetAndLoad.
        override fun refreshCards() {
            resetAndLoad()
        }

        // Pulls the next page through fetchFeeds while hasMoreFeeds is true, and an empty page
        // turns that flag false. With no user loaded nothing is requested.
        override fun clearCards() {
            if (hasMoreFeeds) {
                val currentUser = user
                if (currentUser != null) {
                    fetchFeeds(currentUser)
                }
            }
        }

        // Navigation waits for the card-progress request to succeed. On failure nothing opens, and
        // the error is logged only when EdDataConstant.enableFlag is set. Nothing happens while
        // sessionManagerService is null.
        override fun onCardPositionClicked(card: Card?, cardPosition: Int, screenType: String?) {
            if (isNotNull(card)) {
                sessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(aBoolean: Boolean?) {
                        CardNavigator.openPathwayConsumption(context, card?.id, cardPosition, screenType)
                    }

                    override fun onError(throwable: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in onPathwaySubItemClicked : %s", throwable.message)
                        }
                    }
                }, card, user?.uid ?: 0)
            }
        }

        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.openJourneyConsumption(context, cardId, 0, null, screenType)
        }

        // The card id is sent as a string with the entity type "Card", and apiRequestCallback is
        // passed through to the presenter.
        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (isNotNull(card)) {
                mFeedListPresenter.executeLike(card?.id.toString(), "Card", isLikeRequest, apiRequestCallback)
            }
        }


        // As in onCardPositionClicked, the pathway detail opens only after the card-progress
        // request succeeds. It always uses the screen type "home_today_learning_screen_type" and
        // the current user.
        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpandable: Boolean) {
            if (isNotNull(card)) {
                sessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(aBoolean: Boolean?) {
                        CardNavigator.openPathwayDetail(
                                context,
                                card?.id,
                                "home_today_learning_screen_type",
                                isJourneySectionExpandable,
                                user, null, null
                        )
                    }

                    override fun onError(throwable: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Error inside FeaturedCardList -> in onJourneySubItem() Clicked : %s", throwable.message)
                        }
                    }
                }, card, user?.uid ?: 0)
            }
        }

        // Cards whose cardType is "video_stream", in any case, go through the status checks in
        // handleVideoStreamClick. Every other card goes to the host along with its position.
        override fun updateCardPosition(card: Card?, position: Int) {
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                handleVideoStreamClick(card)
            } else {
                if (isNotNull(listener)) {
                    listener?.onCardItemClicked(card, position)
                }
            }
        }


        // Only the adapter row at position is updated, through updateCardVotes. Nothing is sent to
        // the presenter here.
        override fun updateCardProgress(card: Card?, position: Int) {
            adapter?.updateCardVotes(card, position)
        }

        override fun hideCard(card: Card?) {
            updateCardInCache(card)
        }

        // Opens the channel only when it is non-null and allowFollow is true. Any other channel, a
        // null one included, shows the coming-soon label instead.
        override fun openChannel(channelModel: Channel?, screenType: String?) {
            if (isNotNull(channelModel) &&
                    channelModel != null && channelModel.allowFollow) {
                CardNavigator.openChannelDetail(context, channelModel, screenType, user)
            } else {
                this@FeaturedCardListFragment.showMessage(mComingSoonLabel)
            }
        }

        override fun copyCard(card: Card?): Card? {
            return PresentationUtility.resolveCardUrls(context, card, user)
        }

        override fun bookmarkCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (isNotNull(card)) {
                mFeedListPresenter.executeBookmark(card?.id.toString(), "Card", isBookmarkRequest, apiRequestCallback)
            }
        }

        // Shows the no-internet snackbar for the organization.
        override fun hideCardMenu() {
            showSnackBar()
        }

        // Hands the card to the host with this screen's type. No row is removed by the fragment
        // itself here.
        override fun removeCard(card: Card?) {
            listener?.onCardClicked(card, "featured_card_feed_screen_type")
        }
    }
    /**
     * Mirrors the last value given to setUserVisibleHint. onStart plays media, and onPause and the
     * home-tab event stop it, only while this is true.
     */
    private var isVisibleToUser: Boolean = false
    /**
     * Read once in onCreate from the organization's multilingualContent feature flag and sent with
     * every featured-card request.
     */
    private var isMultilingualContent: Boolean = false
    /**
     * Number of cards asked for per page. showFeedModels treats a shorter page as the last one.
     */
    private val pageSize = 10
    /**
     * Gates further pages in clearCards. showFeedModels sets it from the page size, fetchFeeds
     * sets it true on a non-empty page and false on an empty one, and a failed fetch leaves it
     * unchanged.
     */
    private var hasMoreFeeds = true
    /**
     * Only the latest fetchFeeds subscription is kept, and onDestroyView unsubscribes it.
     */
    private var loadMoreSubscription: Subscription? = null

    /**
     * The adapter's scrollOffset, or 0 before the adapter exists.
     */
    val adapterItemCount: Int
        get() = adapter?.scrollOffset ?: 0

    /**
     * Must run after ButterKnife binding, because it reads mFeedRecyclerView and ends by building
     * the adapter.
     */
    private fun setupRecyclerView() {
        val rvLayoutManager = WrapContentLinearLayoutManager(
                context)
        mFeedRecyclerView.setLayoutManager(rvLayoutManager)
        // The list view gets getters for the user and organization rather than copies.
        // isReadyToPlay reports userVisibleHint.
        mFeedRecyclerView.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
            override fun getUser(): User? {
                return this@FeaturedCardListFragment.user
            }

            override fun getOrganization(): Organization? {
                return this@FeaturedCardListFragment.organization
            }

            override fun isReadyToPlay(): Boolean {
                return this@FeaturedCardListFragment.userVisibleHint
            }
        })
        setupAdapter()
    }

    private fun updateEmptyView() {
        // Empty only when the adapter exists and holds no cards
        val isViewEmpty = (isNotNull(adapter)
                && (adapter?.cardCollection?.size ?: 0) < 1)
        // With no adapter the condition is false, so the list stays visible and the empty view
        // stays hidden.
        if (isViewEmpty) {
            mEmptyViewContainer.visibility = View.VISIBLE
            mFeedRecyclerView.visibility = View.GONE
            mEmptyViewMessage.text = mNoFeaturedContentTitle
            mEmptyIcon.visibility = View.VISIBLE
            mEmptyIcon.setImageDrawable(mEmptyPrivateIcon)
        } else {
            mEmptyViewContainer.visibility = View.GONE
            mFeedRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Uses organization id 0 when no user is loaded.
     */
    private fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    private fun scrollFeedToTop() {
        adapter?.scrollToTop()
    }

    /**
     * The guard lets this run from setUserVisibleHint before onCreateView has bound the list.
     * Media is paused first and playback stopped after.
     */
    private fun stopRecyclerView() {
        if (::mFeedRecyclerView.isInitialized) {
            mFeedRecyclerView.pauseMedia()
            mFeedRecyclerView.stopPlayback()
        }
    }

    /**
     * Runs the session manager's card-progress request for the card. The result is only logged,
     * and only when EdDataConstant.enableFlag is set. A null card or a missing session manager
     * skips the request.
     */
    private fun updateCardInCache(videoStream: Card?) {
        if (isNotNull(videoStream)) {
            sessionManagerService
                    ?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                        fun onCardUpdateResult(isCardGetsUpdated: Boolean) {
                            if (isCardGetsUpdated) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.d("Got True from the updateCard ")
                                }
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("executed onError of the updateCard %s",
                                        throwable.message)
                            }
                        }

                        override fun onSuccess(aBoolean: Boolean?) {
                            onCardUpdateResult(aBoolean!!)
                        }
                    }, videoStream, user?.uid ?: 0)
        }
    }

    /**
     * Builds a UserOnClickListener for the tapped user, with the logged-in user as the fourth
     * argument.
     */
    private fun createUserOnClickListener(context: Context?, sessionManagerService: SessionManagerService?,
                                          user: User?, cardId: String?): UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, this.user, null)
    }

    /**
     * Nothing happens without an internet connection. Otherwise the status is compared ignoring
     * case. "upcoming" shows the scheduled-stream notice, and "past" plays only if a recording
     * with an hlsLocation exists, otherwise it shows the recording error. "live" plays at once,
     * and any other status, null included, shows the generic stream error.
     */
    private fun handleVideoStreamClick(card: Card?) {
        var isVideoStreamAvailable = false
        if (SystemUtil.hasInternetConnection(context)) {
            if ("upcoming".equals(card?.videoStream?.status, true)) {
                showMessage(mNotificationVideoStreamScheduledStream)
            } else if ("past".equals(card?.videoStream?.status, true)) {
                if (isNotNull(card?.videoStream?.recording)) {
                    if (isNotNull(card?.videoStream?.recording?.hlsLocation)) {
                        listener?.onVideoStreamClicked(card)
                        isVideoStreamAvailable = true
                    }
                }
                if (!isVideoStreamAvailable) {
                    showMessage(mVideoStreamResourceRecordingErrorMessage)
                }
            } else if ("live".equals(card?.videoStream?.status, true)) {
                listener?.onVideoStreamClicked(card)
            } else {
                showMessage(mVideoStreamErrorMessage)
            }
        }
    }

    /**
     * Loads the page at feedOffset and appends it. A progress row is added first and removed on
     * both success and error. The request runs on the io scheduler, is observed on the main
     * thread, and its subscription is kept in loadMoreSubscription. Nothing is requested without
     * an adapter, and an exception thrown during setup is only logged.
     */
    private fun fetchFeeds(currentUser: User) {
        try {
            if (isNotNull(adapter)) {
                adapter?.addProgressItem()
                val FeaturedCardfeedModelObservable = mFeedListPresenter
                        .fetchFeaturedCardsSingle(currentUser.id, currentUser.uid, pageSize, feedOffset, isNetworkAvailable, true, "home", "featured", isMultilingualContent)
                loadMoreSubscription = FeaturedCardfeedModelObservable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : SingleSubscriber<List<Card>>() {
                    override fun onSuccess(newFeedsCollection: List<Card>?) {
                        // The progress row is removed before the new cards are added.
                        adapter?.removeProgressItem()
                        // Example: with feedOffset 20 and 10 cards returned, the cards are
                        // resolved for the user and added to both the adapter and the list view,
                        // and feedOffset becomes 30.
                        if (isNotNull(newFeedsCollection) && isNotEmpty(newFeedsCollection)) {
                            hasMoreFeeds = true
                            adapter?.resetLoadMoreRequested()
                            val newAdapterCollection =
                                    PresentationUtility.resolveCardList(context, newFeedsCollection, user)
                            adapter?.addCards(newAdapterCollection)
                            mFeedRecyclerView.setCardList(newAdapterCollection)
                            // The offset moves by the number of cards received, the same way
                            // showFeedModels does it.
                            feedOffset += newFeedsCollection?.size ?: 0
                        } else {
                            // An empty or null page ends paging. clearCards will not call
                            // fetchFeeds again until showFeedModels sets hasMoreFeeds back to
                            // true.
                            hasMoreFeeds = false
                        }
                    }

                    // hasMoreFeeds keeps its value, so the next clearCards call requests the same
                    // offset again.
                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("onError =====>>> $e")
                        }
                        adapter?.removeProgressItem()
                    }
                })
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while requesting more feeds ==>> %s", e.message)
            }
        }

    }

    /**
     * Must run before any presenter call. The presenter and event bus are injected here, the
     * fragment attaches itself as the presenter's view, and the session manager is read from the
     * host listener.
     */
    private fun initDependencies() {
        getComponent(HomeComponent::class.java).injectFeaturedCardListFragment(this)
        mFeedListPresenter.attachView(this)
        sessionManagerService = listener?.getSessionManagerService()
    }

    /**
     * Builds the adapter with an empty list, this screen's type, the organization's primary
     * colour, the user and organization loaded in onCreate, and false as the last argument. It is
     * called from setupRecyclerView on each onCreateView, so each new view gets its own decoration
     * and adapter.
     */
    private fun setupAdapter() {
        mFeedRecyclerView.addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(context)))

        val newAdapter = BigCardAdapter(
                activity, mFeedRecyclerView, ArrayList(),
                "featured_card_feed_screen_type",
                PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0),
                user,
                organization,
                false
        )
        adapter = newAdapter
        newAdapter.setBigCardListener(bigCardListener)

        mFeedRecyclerView.setAdapter(adapter)
    }

    /**
     * Restarts paging. Both offsets go back to 0, so the next showFeedModels clears the old cards
     * before adding, and the network flag is set to true for this load.
     */
    fun resetAndLoad() {
        isNetworkAvailable = true
        feedOffset = 0
        interestOffset = 0
        loadInitialFeeds()
    }

    /**
     * Asks the presenter for the first featured page, and also for user interests when the feature
     * flag checked here is on for the uid. No result is returned here. Does nothing while no user
     * is loaded.
     */
    private fun loadInitialFeeds() {
        val currentUser = user
        if (currentUser != null) {
            mFeedListPresenter.loadFeaturedCards(isNetworkAvailable, currentUser.id, currentUser.uid, pageSize, feedOffset, true, "home", "featured", isMultilingualContent)
            if (PresentationUtility.isFeatureEnabled(context, "settings_alex_chat_bot_feature", currentUser.uid)) {
                mFeedListPresenter.loadUserInterests(currentUser.uid, pageSize, interestOffset, isNetworkAvailable)
            }
        }
    }

    /**
     * Swipe-to-refresh handler. Offline, it shows the snackbar and stops the spinner at once.
     * Online, it reloads from offset 0, and updateNetworkState in showFeedModels stops the spinner
     * later.
     */
    private fun onRefresh(fragment: FeaturedCardListFragment) {
        if (!SystemUtil.hasInternetConnection(fragment.context)) {
            fragment.showSnackBar()
            fragment.stopRefreshing()
            return
        }
        fragment.resetAndLoad()
    }

    /**
     * Refreshes the network flag used by later loads and stops the refresh spinner if it is
     * running.
     */
    private fun updateNetworkState() {
        isNetworkAvailable = SystemUtil.hasInternetConnection(context)
        if (mSwipeRefreshFeedLayout.isRefreshing()) {
            mSwipeRefreshFeedLayout.setRefreshing(false)
        }
    }

    private fun stopRefreshing() {
        if (mSwipeRefreshFeedLayout.isRefreshing()) {
            mSwipeRefreshFeedLayout.setRefreshing(false)
        }
    }

    private fun clearCardList() {
        mFeedRecyclerView.clearCards()
    }

    /**
     * Guarded so events that arrive before the view is bound do not touch the list view.
     */
    private fun removeCard(cardId: String) {
        if (::mFeedRecyclerView.isInitialized) {
            mFeedRecyclerView.removeCard(cardId)
        }
    }


    /**
     * Removes the card from the adapter and passes the delete-success text along.
     */
    private fun refreshCardInAdapter(defaultCardId: String?) {

        adapter?.removeCardById(defaultCardId, mCardDeleteSuccessfullMessage)
    }

    /**
     * The presenter delete is requested only when a user is loaded, but the card row is removed
     * from the adapter in every case.
     */
    fun removeInterest(interestTopicName: String?, cardId: String?) {
        val currentUser = user
        if (currentUser != null) {
            mFeedListPresenter.deleteUserInterest(currentUser.uid, interestTopicName)
        }
        adapter?.removeCardById(cardId, mCardDeleteSuccessfullMessage)
    }

    /**
     * initDependencies has to come before loadInitialFeeds because it injects the presenter. The
     * offline snackbar is shown after the request is made.
     */
    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDependencies()
        loadInitialFeeds()
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
        }
    }

    /**
     * Forwards to the host with EdDataConstant.unknownState as the screen type, while
     * showCardPromoted uses EdDataConstant.feedCardType.
     */
    override fun showCardDetail(card: Card?) {
        listener?.onCardClicked(card, EdDataConstant.unknownState)
    }

    override fun showCardPromoted(card: Card?) {
        listener?.onCardClicked(card, EdDataConstant.feedCardType)
    }

    override fun updateCardAt(card: Card?, position: Int) {
        listener?.onCardItemClicked(card, position)
    }

    override fun showNoInternetMessage() {
        showSnackBar()
    }


    /**
     * Stops the refresh spinner first, then updates hasMoreFeeds and adds the page. It ends with
     * updateEmptyView, so an empty first result shows the empty view. Exceptions are caught and
     * only logged.
     */
    override fun showFeedModels(feedModelCollection: List<Card>?) {
        try {
            updateNetworkState()
            // A null page, or one with at least pageSize cards, counts as having more. For
            // example, 10 cards leave hasMoreFeeds true and 7 set it false.
            hasMoreFeeds = !isNotNull(feedModelCollection) || (feedModelCollection?.size ?: 0) >= pageSize
            if (isNotNull(adapter) && isNotNull(feedModelCollection)
                    && (feedModelCollection?.size ?: 0) > 0) {
                // Offset 0 means a fresh load, so old cards are cleared from both the adapter and
                // the list view before the page is added.
                if (feedOffset == 0) {
                    adapter?.clearCards()
                    clearCardList()
                }

                // The offset moves by the number of cards received, before the cards are added.
                feedOffset += feedModelCollection?.size ?: 0
                val newAdapterCollection = PresentationUtility.resolveCardList(context, feedModelCollection, user)
                adapter?.addCards(newAdapterCollection)
                mFeedRecyclerView.setCardList(newAdapterCollection)

            }

            updateEmptyView()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderFeedList ==>> %s", e.message)
            }
        }

    }


    /**
     * Each topic name becomes a Card of type "user_interest" carrying that interestTopicName, and
     * the batch is added after the existing cards. interestOffset advances by the topic count, so
     * five topics move it from 0 to 5. A null or empty list changes nothing.
     */
    override fun showInterests(interestCollection: List<String>?) {
        try {
            if (isNotNull(interestCollection) && (interestCollection?.size ?: 0) > 0) {
                val currentCollection = ArrayList<Card>()
                interestOffset += interestCollection?.size ?: 0
                if (interestCollection != null) {
                    for (topicsModel in interestCollection) {
                        val interestModel = Card()
                        interestModel.interestTopicName = topicsModel
                        interestModel.type = "user_interest"
                        currentCollection?.add(interestModel)
                    }
                }

                val currentAdapter = adapter
                if (currentAdapter != null) {
                    val newAdapterCollection =
                            PresentationUtility.resolveCardList(context, currentCollection, user)
                    currentAdapter.addCards(newAdapterCollection)
                }

            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while requesting more feeds ==>> %s", e.message)
            }
        }

    }

    /**
     * Runs before the view exists. The host activity becomes the listener only if it implements
     * FeaturedCardListListener, and the user, organization, multilingual flag and organizationId
     * are read once here. Without a user, the flag lookup and organizationId use organization id
     * 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (context is FeaturedCardListListener) {
            listener = context as FeaturedCardListListener
        }
        val currentListener = listener
        if (currentListener != null) {
            user = currentListener.getUser()
            organization = currentListener.getOrganization()
        }
        isMultilingualContent = PresentationUtility.isFeatureEnabled(context, "multilingualContent", user?.organizationId ?: 0)
        organizationId = user?.organizationId ?: 0
        showSkillLimit(organizationId)
    }

    /**
     * Binds the layout with ButterKnife before anything touches the bound views, then builds the
     * list and adapter. The presenter is not injected yet at this point, so nothing here may call
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.featured_fragment_user_list, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        isNetworkAvailable = SystemUtil.hasInternetConnection(context)
        showLoading()
        setupRecyclerView()
        // Color.parseColor throws IllegalArgumentException when the colour string cannot be
        // parsed.
        mSwipeRefreshFeedLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId)))
        showSkillLimit(organizationId)
        val fragment = this
        mSwipeRefreshFeedLayout.setOnRefreshListener { onRefresh(fragment) }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Releases presenter work, the mark-as-complete subscription, the paging subscription, the
     * event-bus registration and media, and only then the view binding, since pauseMedia still
     * needs the bound list view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mFeedListPresenter.cancelAll()
        mMarkAsCompletePresenter.unsubscribe()
        loadMoreSubscription?.unsubscribe()
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        mFeedRecyclerView.pauseMedia()
        unbinder?.unbind()
    }


    /**
     * PROMOTE reloads the whole list. UN_PROMOTE removes the card from the adapter, with an empty
     * message, and from the list view. Any other state replaces the card with its resolved URLs,
     * unless the event carries this screen's own type. Events without a card are ignored.
     */
    fun onEventMainThread(updateCardEvent: UpdateCardEvent?) {
        if (isNotNull(updateCardEvent)) {
            if (isNotNull(updateCardEvent?.card)) {
                if (updateCardEvent?.cardUpdateState == UpdateCardEvent.CardUpdateState.PROMOTE) {
                    resetAndLoad()
                } else if (updateCardEvent?.cardUpdateState == UpdateCardEvent.CardUpdateState.UN_PROMOTE) {
                    adapter?.removeCardById(updateCardEvent.card?.id, "")

                    val promotedCardId = updateCardEvent.card?.id
                    if (promotedCardId != null) removeCard(promotedCardId)
                } else if (isNotNull(adapter)) {
                    if (!"featured_card_feed_screen_type".equals(updateCardEvent?.screenType, ignoreCase = true)) {
                        adapter?.replaceCard(PresentationUtility.resolveCardUrls(context, updateCardEvent?.card, user))
                    }

                }
            }
        }
    }

    /**
     * Media is stopped only when this fragment is the one shown to the user.
     */
    override fun onPause() {
        super.onPause()
        if (isVisibleToUser) {
            stopRecyclerView()
        }
    }

    /**
     * Registers with priority 10. The isRegistered check stops a stop-and-start cycle from
     * registering twice, since unregistering happens only in onDestroyView.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
        if (isVisibleToUser) {
            mFeedRecyclerView.playVisibleVideo()
        }
    }

    /**
     * Can be called before onCreateView, hence the isInitialized check before playing.
     * stopRecyclerView has its own check.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {


        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            if (::mFeedRecyclerView.isInitialized) {
                mFeedRecyclerView.playVisibleVideo()
            }
        } else {
            stopRecyclerView()
        }
    }

    /**
     * Any course update triggers a full reload from offset 0.
     */
    fun onEventMainThread(updateCoursesEvent: UpdateCourseEvent?) {
        try {
            resetAndLoad()

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating courses count in UI ==>> %s", e.message)
            }
        }

    }

    /**
     * Fetches count cards from offset 0 and replaces all adapter cards with them. A count of 0 or
     * less, or no user, does nothing. feedOffset and the list view's card list are left as they
     * are, and a failed fetch is ignored.
     */
    fun onEventMainThread(event: SyncFeedsEvent) {
        try {
            val limit = event.count
            if (limit > 0) {
                val currentUser = user
                if (currentUser != null) {
                    val eventFeaturedCollectionObservable = mFeedListPresenter
                            .fetchFeaturedCardsWithDefaults(currentUser.id, currentUser.uid, limit, 0, true, "home", "featured", isMultilingualContent)
                    eventFeaturedCollectionObservable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : SingleSubscriber<List<Card>>() {
                        override fun onSuccess(feeds: List<Card>) {
                            val currentAdapter = adapter
                            if (currentAdapter != null) {
                                val newAdapterCollection =
                                        PresentationUtility.resolveCardList(context, feeds, user)
                                currentAdapter.replaceAllCards(newAdapterCollection)
                            }
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating feeds in UI ==>> %s", e.message)
            }
        }

    }

    /**
     * Applies only updates coming from the stream detail, player or profile-streams screens. The
     * card is replaced with its resolved URLs and then sent through updateCardInCache.
     */
    fun onEventMainThread(event: VideoStreamUpdateEvent) {
        val fromScreen = if (isNotNull(event.screenType))
            event.screenType
        else
            ""
        val videoStreamCard = event.card
        if (isNotNull(videoStreamCard) && ("videostream_detail_screen" == fromScreen ||
                        "videostream_player_screen" == fromScreen ||
                        "user_profile_streams_screen" == fromScreen)) {
            adapter?.replaceCard(PresentationUtility.resolveCardUrls(context, videoStreamCard, user))
            updateCardInCache(videoStreamCard)
        }
    }

    /**
     * Scrolls to the top only for a tab named "featured", ignoring case.
     */
    fun onEventMainThread(scrollTopViewEvent: ScrollTopViewEvent?) {
        try {
            if (isNotNull(scrollTopViewEvent) && isNotNull(scrollTopViewEvent?.tabName) && scrollTopViewEvent?.tabName.equals("featured", ignoreCase = true)) {
                scrollFeedToTop()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating courses count in UI ==>> %s", e.message)
            }
        }

    }

    /**
     * Stops media when the "home" tab loses selection while this fragment is visible.
     */
    fun onEventMainThread(event: TabUnSelectedEvent?) {
        if (isNotNull(event) && "home".equals(event?.tabName, ignoreCase = true) && isVisibleToUser) {
            stopRecyclerView()
        }
    }

    /**
     * Status 2 shows the action toast with true as the last argument and status 1 shows it with
     * false. Any other status, or a null one, shows nothing.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (isNotNull(cardActionDataEvent)) {
            val status = cardActionDataEvent?.status
            if (status != null && status.toInt() == 2) {
                AdapterItemCommonMethod.showCardActionToast(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, true)
            } else if (status != null && status.toInt() == 1) {
                AdapterItemCommonMethod.showCardActionToast(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, false)
            }
        }
    }

    /**
     * Walks the adapter's cards, comparing ids ignoring case. The card matching currentCardId
     * takes the event's mediaState, and the one matching previousCardId is set to ENDED. If both
     * ids name the same card, only the current-card branch applies. The previous card is redrawn
     * before the current one, each through resolveCardUrls and replaceCard.
     */
    fun onEventMainThread(mediaCardEvent: MediaCardEvent?) {
        try {
            if (isNotNull(mediaCardEvent)) {
                val cardList = adapter?.cardCollection
                var refreshStartCard: Card? = null
                var refreshEndCard: Card? = null
                if (isNotNull(cardList) && (cardList?.size ?: 0) > 0) {
                    if (cardList != null) {
                        for (card in cardList) {
                            if (isNotNull(mediaCardEvent?.currentCardId) && mediaCardEvent?.currentCardId.equals(card.id, ignoreCase = true)) {
                                card.mediaState = mediaCardEvent?.mediaState
                                refreshEndCard = card
                            } else if (isNotNull(mediaCardEvent?.previousCardId)
                                    && mediaCardEvent?.previousCardId.equals(card.id, ignoreCase = true)) {
                                card.mediaState = Media.MediaState.ENDED
                                refreshStartCard = card
                            }
                        }
                    }

                    if (isNotNull(refreshStartCard)) {
                        adapter?.replaceCard(PresentationUtility.resolveCardUrls(context, refreshStartCard, user))
                    }

                    if (isNotNull(refreshEndCard)) {
                        adapter?.replaceCard(PresentationUtility.resolveCardUrls(context, refreshEndCard, user))
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside onEventMainThread of MediaCardEvent : %s", e.message)
            }
        }

    }

    /**
     * A cardId extra in the result data replaces the stored id. Only matching request and result
     * codes of 103, or of 104, with a non-empty id remove that card from the adapter. Any other
     * result does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var cardId = Companion.cardId
        if (isNotNull(data)) {
            cardId = data?.getStringExtra("cardId")
        }
        if (requestCode == 103 && resultCode == 103 && isNotNull(cardId) && (cardId?.length ?: 0) > 0) {
            refreshCardInAdapter(cardId)
        } else if (requestCode == 104 && resultCode == 104 && isNotNull(cardId) && (cardId?.length ?: 0) > 0) {
            refreshCardInAdapter(cardId)
        }
    }

    /**
     * When the request succeeded and a card id is set, the card is removed and the message follows
     * pendingActionType. The card-dismiss label shows the card-deleted text and the stream-dismiss
     * label shows the stream-deleted text.
     */
    override fun onRequestResult(requestResult: Boolean) {
        val cardId = Companion.cardId
        if (isNotNull(cardId) && (cardId?.length ?: 0) > 0 && requestResult) {
            refreshCardInAdapter(cardId)
            if (pendingActionType.equals(mDissmissCardString, ignoreCase = true)) {
                showMessage(mCardDeleteSuccessfullMessage)
            } else if (pendingActionType.equals(mDissmissVideoStreamString, ignoreCase = true)) {
                showMessage(mStreamDeleteSuccessfullMessage)
            }
        }
    }

    /**
     * The host activity must implement this. onCreate casts the activity to it, and without it the
     * fragment has no user and loads nothing.
     */
    interface FeaturedCardListListener {
        fun getSessionManagerService(): SessionManagerService?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun onCardItemClicked(card: Card?, position: Int)
        fun onLinkClicked(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)
        fun onVideoStreamClicked(videoStreamCard: Card?)
        fun onCardBookmarkRequested(card: Card?)
        fun onCardClicked(card: Card?, screenType: String?)
        fun onCardViewClicked(card: Card?, screenType: String?, cardViewType: String?)
        fun onChannelClicked(channelModel: Channel?, screenType: String?)
        fun onCardPromoted(card: Card?)
        fun onSearchQuery(query: String?)
    }

    companion object {

        private val cardId: String? = null

        /**
         * Each call builds a new fragment.
         */
        @JvmStatic
        fun createInstance(isHomeV5DesignEnable: Boolean): FeaturedCardListFragment? {
            val newInstance = FeaturedCardListFragment()
            newInstance.isHomeV5DesignEnabled = isHomeV5DesignEnable
            return newInstance
        }
    }
}
