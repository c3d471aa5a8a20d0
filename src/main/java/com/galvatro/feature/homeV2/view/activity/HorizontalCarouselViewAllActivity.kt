/*
 * Shows the full list of cards behind one home-screen carousel, loads them page by page through a
 * presenter, and lets the user act on each card. Startup is a fixed chain. Views and injection are
 * bound, and the intent extras pick the carousel type. The logged-in user is loaded, then the
 * organization, and only then are the adapter built and the first page requested. getData picks
 * the presenter call for the carousel type, and the presenter answers through the view callbacks,
 * which all end in showCardsList. mPageOffset and mHasMorePages carry the paging state between
 * requests, and card changes are posted on and received from EventBus.
 */
package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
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
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.card.event.InsightDismissEvent
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.homeV2.di.components.DaggerHorizontalCorouselViewAllComponent
import com.galvatro.feature.homeV2.di.components.HorizontalCorouselViewAllComponent
import com.galvatro.feature.homeV2.presenter.HorizontalCarouselViewAllPresenter
import com.galvatro.feature.homeV2.view.HorizontalCarouselViewAllView
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.amplitude.AmplitudeConstants.AmplitudeScreenType
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.media.controller.Media

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Serves as the view for two presenters: HorizontalCarouselViewAllPresenter for loading and card
 * actions, and AssignmentPresenter for dismissing assignments. It also supplies the component type
 * through HasComponent.
 */
class HorizontalCarouselViewAllActivity : BaseActivity(), HasComponent<HorizontalCorouselViewAllComponent>, HorizontalCarouselViewAllView, AssignmentView {

    /**
     * Sent as the limit with every page request. Paging does not stop on a short page, only on an
     * empty one. For example, a page of 4 cards still allows another request, and the empty reply
     * after it ends paging.
     */
    private val mPageSize = 10
    private lateinit var mHorizontalCorouselViewAllComponent: HorizontalCorouselViewAllComponent
    private var mUnbinder: Unbinder? = null
    private var mHorizontalCarouselViewAllListAdapter: BigCardAdapter? = null
    /**
     * Null until getLoginUserInfo succeeds. Many calls below fall back to uid 0 or organization id
     * 0 while it is null.
     */
    internal var mLoginUser: User? = null
    private var mOrganizationInfo: Organization? = null
    /**
     * Set to this as the first step of onCreate, because almost every helper and navigator call
     * below takes it.
     */
    internal var mActivityContext: Context? = null
    /**
     * Counts the cards received so far, not pages. Each request sends it as the offset, and
     * resetting it to 0 makes the next reply replace the list instead of appending to it.
     */
    private var mPageOffset: Int = 0
    /**
     * True while another page may be requested. loadMoreData fetches only while
     * it is set. An empty or null page clears it, and a non-empty "todayslearningsearch" result
     * also leaves it false.
     */
    private var mHasMorePages: Boolean = false
    /**
     * Holds the horizontal_carousel_tab_url extra. For the customtab type, getData passes it to
     * the presenter as the tab URL.
     */
    private var mMultiLingualOption: String? = null
    /**
     * Holds the horizontal_carousel_tab_type extra. getData and showCard compare it
     * case-sensitively, so a value that differs only in case loads nothing.
     */
    private var mCarouselType: String? = null
    private var mActionBarTitle: String? = null
    /**
     * Passed as the carousel type argument of the custom-tab search, not shown as a label in this
     * class.
     */
    private var mCarouselIconLabel: String? = null
    /**
     * The organization's multilingualContent feature flag. It is computed once, when the user
     * loads, and forwarded to every page request that takes it.
     */
    private var mIsMultiLingual: Boolean = false
    private var mIsRefreshing: Boolean = false
    /**
     * Kept so the media sheet can be collapsed later from the delayed onMediaReset callback.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null

    @Inject
    lateinit var mHorizontalCarouselViewAllPresenter: HorizontalCarouselViewAllPresenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.shimmerFrameLayout_horizontalCarouselViewAll)
    lateinit var mShimmerEffectLoadingView: ShimmerFrameLayout

    @BindView(R.id.recyclerView_horizontalCarouselViewAll)
    lateinit var mHorizontalCarouselViewAllRecyclerView: CustomBigCardRecyclerView

    @BindView(R.id.toolbar)
    lateinit var mToolBar: Toolbar

    @BindView(R.id.swipeRefreshLayout_horizontalCarouselViewAll)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.constraintLayout_horizontalCarouselViewAll_mainContainer)
    lateinit var mMainContainerView: CoordinatorLayout

    @BindView(R.id.constraintLayout_viewAll_container)
    lateinit var mEmptyScreenContainer: ConstraintLayout

    @BindView(R.id.layout_viewAllV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.layout_homeHorizontalCarouselViewAll_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindString(R.string.unable_dismiss_successfully)
    lateinit var mUnableDismissSuccessMessage: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    @BindString(R.string.dismiss_successfully)
    lateinit var mDismissSuccessMessage: String
    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    /**
     * Receives every card interaction from BigCardAdapter. Some callbacks do work whose name does
     * not suggest it, so read each body before relying on the callback name.
     */
    private val bigCardListener = object : BigCardListener {
        override fun openPathwayCardInfo(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
            // Without a logged-in user, uid 0 is sent.
            mHorizontalCarouselViewAllPresenter.fetchPathwayCardInfo(pathwayId, mLoginUser?.uid ?: 0, pathwayCardInfoViewCallback)
        }

        override fun getSessionManager(): SessionManagerService? {
            return mSessionManagerService
        }

        override fun onCardPositionClicked(card: Card?, cardPosition: Int, screenType: String?) {
            // Refreshes this card's progress through the session manager. The subscriber ignores
            // both the result and any error, so nothing on screen changes here.
            card?.let {
                mSessionManagerService?.let {
                    it.fetchCardProgress(object : SingleSubscriber<Any>() {
                        override fun onSuccess(t: Any?) {
                        }

                        override fun onError(error: Throwable) {
                        }
                    }, card, mLoginUser?.uid ?: 0)
                }
            }
        }

        override fun bookmarkCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            card?.let {
                // Sends the card id as text with the fixed type "Card". The presenter reports the
                // outcome through apiRequestCallback, not through this activity.
                mHorizontalCarouselViewAllPresenter.executeBookmarkRequest(card.id.toString(),
                        "Card", isBookmarkRequest, apiRequestCallback)
            }
        }

        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            card?.let {
                mHorizontalCarouselViewAllPresenter.executeLikeRequest(card.id.toString(),
                        "Card", isLikeRequest, apiRequestCallback)
            }
        }

        override fun copyCard(card: Card?): Card {
            // Returns a copy of the card with its file URLs rewritten for the current user, the
            // same rewrite applied to every page in showCardsList.
            return PresentationUtility.getFileStackUrlUpdatedCard(mActivityContext, card, mLoginUser)
        }

        // Fetches the next page while more cards are available
        override fun clearCards() {
            if (mHasMorePages) {
                // The placeholder row added here is taken out by removeProgressItem in
                // showCardsList when the reply arrives. mPageOffset already points past the cards
                // shown, so getData asks for the following page.
                mHorizontalCarouselViewAllListAdapter?.addProgressItem()
                getData()
            }
        }

        fun onNoInternetConnection() {
            showNoInternetConnectionSnackBar()
        }

        override fun showMessage(errorMessage: String?) {
            this@HorizontalCarouselViewAllActivity.showMessage(errorMessage)
        }

        // The list is refreshed through pull-to-refresh; nothing to do after a card leaves it.
        override fun refreshCards() {}

        override fun hideCardMenu() {}

        override fun hideCard(card: Card?) {}

        override fun openChannel(channel: Channel?, screenType: String?) {
            // A channel that does not allow following shows the coming-soon message instead of
            // opening. A null channel does nothing.
            channel?.let { channelIt ->
                if (channelIt.allowFollow)
                    CardNavigator.navigateToChannel(mActivityContext, channelIt, screenType, mLoginUser)
                else
                    showMessage(mComingSoonLabel)
            }
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // Only logs card impressions for the given ids through the analytics service. Nothing
            // is shared from here.
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
        }

        override fun requestChannelLike(channelId: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            // Always returns null, so no channel like request ever starts from this screen.
            return null
        }

        override fun removeCard(card: Card?) {
            card?.let {
                // Records a card-viewed event for the ViewAll screen, then opens the card through
                // CardNavigator with an empty string as the third argument.
                AmplitudeUtil.trackCardViewedEvent(card, mLoginUser,
                        AmplitudeScreenType.ViewAll.destinationName)
                CardNavigator.openCardNavigation(
                        mActivityContext, card, "",
                        mLoginUser, null, mSessionManagerService)
            }
        }

        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.navigateToCardDetails(mActivityContext, cardId, screenType, false, mLoginUser, null, null)
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.openCardShare(mActivityContext, cardId, 0, screenType)
        }

        override fun onCardSelected(card: Card?) {
            updateCardInCache(card)
        }

        fun onVideoCardClicked(card: Card?, position: Int) {
            // Cards of type video_stream, matched ignoring case, go through the status checks in
            // handleVideoStreamCardClick. Every other card opens in the video player at its list
            // position.
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                handleVideoStreamCardClick(card)
            } else {
                VideoNavigator.navigateToPlayCard(mActivityContext, card, position, mLoginUser,
                        mSessionManagerService, false)
            }
        }

        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpandable: Boolean) {
            card?.let {
                mSessionManagerService?.let {
                    it.fetchCardProgress(object : SingleSubscriber<Any>() {
                        override fun onSuccess(t: Any?) {
                        }

                        override fun onError(error: Throwable) {
                        }
                    }, card, mLoginUser?.uid ?: 0)
                }
            }
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            // Opens the per-card bottom sheet with the screen type fixed to this screen's name.
            // The passed screenType is ignored, and cardViewType becomes the sheet's query.
            showCard(card, "horizontal_carousel_view_all_screen", cardViewType)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            // Only tracks the like or unlike in CleverTap. The like request itself goes through
            // likeCard.
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        override fun requestCardCount(card: Card?): Single<Int> {
            // Returns the card's download status as a Single. With no user, uid 0 is used.
            return PresentationUtility.getCardDownloadStatus(mActivityContext, mLoginUser?.uid ?: 0, card?.id)
        }

        override fun updateCardPosition(card: Card?, position: Int) {
            // Applies the new votes to the row at position, then refreshes the card's cached
            // progress.
            mHorizontalCarouselViewAllListAdapter?.updateCardVotes(card, position)
            updateCardInCache(card)
        }

        override fun updateCardProgress(card: Card?, itemPos: Int) {
            updateCardInCache(card)
        }

        override fun getCardType(card: Card?): String {
            // Returns the card's local audio file path for the current user, not a card type.
            return PresentationUtility.getAudioFilePath(mActivityContext, mLoginUser?.uid ?: 0, card)
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            // The popup opens only when both context and cardId are non-null. Otherwise the let
            // chain yields null, and the safe call to onClick is skipped.
            context?.let { contextIt ->
                cardId?.let { cardIdIt ->
                    getUserOnClickListener(contextIt, mSessionManagerService, user, cardIdIt)
                }
            }?.onClick(view)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // BaseActivity setup must run before the layout is set and views are bound.
        super.onCreate(savedInstanceState)
        mActivityContext = this
        // The layout must be inflated before initializeDagger binds views. showShimmerLoadingView
        // depends on that binding, so their order cannot change.
        setContentView(R.layout.activity_horizontal_carousel_view_all)
        initializeDagger()
        getIntentData()
        showShimmerLoadingView()
        // Starts the asynchronous user load, then the organization load. Together they build the
        // list and request the first page.
        getLoginUserInfo()
        // Runs while the user request is still pending. Its listener reads mLoginUser only later,
        // when the fragment calls back.
        initializeMediaBottomSheet()
    }

    private fun getIntentData() {
        // Any missing extra leaves its field null. A null carousel type makes getData match
        // nothing, so the shimmer stays up.
        try {
            intent?.let {
                mCarouselType = it.getStringExtra("horizontal_carousel_tab_type")
                mCarouselIconLabel = it.getStringExtra("horizontal_carousel_tab_label")
                mActionBarTitle = it.getStringExtra("horizontal_carousel_tab_translation_label")
                mMultiLingualOption = it.getStringExtra("horizontal_carousel_tab_url")
            }
        } catch (ex: Exception) {
            Timber.e("Exception caught in getIntentData : ${ex.message}")
        }
    }

    private fun reloadScreenData() {
        // When offline, no reload is made: the no-internet snackbar shows and the spinner stops.
        if (!SystemUtil.isValidNetworkConnection(mActivityContext)) {
            showNoInternetConnectionSnackBar()
            cancelSwipeRefreshLayout()
        } else {
            mIsRefreshing = SystemUtil.isValidNetworkConnection(mActivityContext)
            // Clears the adapter's load-more flag, so the first page of the new load can trigger
            // scrolling loads again.
            mHorizontalCarouselViewAllListAdapter?.resetLoadMoreRequested()
            // With the offset back at 0, showCardsList clears the current cards before adding the
            // refreshed first page.
            mPageOffset = 0
            showShimmerLoadingView()
            getData()
        }
    }

    private fun initializeDagger() {
        // Binding happens first, so every @BindView and @BindString field is set before anything
        // else reads it.
        mUnbinder = ButterKnife.bind(this)
        // The built component is only stored for getComponent. The activity's own fields are
        // injected by the application component on the next line.
        mHorizontalCorouselViewAllComponent = DaggerHorizontalCorouselViewAllComponent.builder().applicationComponent(applicationComponent).activityModule(activityModule).build()
        applicationComponent.inject(this)
        mHorizontalCarouselViewAllPresenter.setView(this)
        // Attaches to the assignment presenter here. onDestroy detaches it again.
        mAssignmentPresenter.attachView(this)
    }

    private fun initializeSwipeRefreshLayout() {
        // Colours the spinner with the organization's primary colour. Color.parseColor throws
        // IllegalArgumentException on a malformed colour string.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mActivityContext, mLoginUser?.organizationId
                ?: 0)))
        // A pull-to-refresh restarts paging from offset 0 through reloadScreenData.
        mSwipeRefreshLayout.setOnRefreshListener { reloadScreenData() }
    }

    override fun getComponent(): HorizontalCorouselViewAllComponent {
        return mHorizontalCorouselViewAllComponent
    }

    private fun initializeRecyclerAdapter() {
        mHorizontalCarouselViewAllRecyclerView.layoutManager = WrapContentLinearLayoutManager(mActivityContext)
        mHorizontalCarouselViewAllRecyclerView.addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(mActivityContext)))
        // The adapter starts with an empty list and captures the current user and organization. It
        // is therefore only built after both have loaded.
        val adapter = BigCardAdapter(mActivityContext, mHorizontalCarouselViewAllRecyclerView, ArrayList<Card>(),
                "horizontal_carousel_view_all_screen", PresentationUtility.getOrgPrimaryColorString(mActivityContext, mLoginUser?.organizationId
                ?: 0), mLoginUser, mOrganizationInfo, false)
        mHorizontalCarouselViewAllListAdapter = adapter
        adapter.setBigCardListener(bigCardListener)
        mHorizontalCarouselViewAllRecyclerView.adapter = mHorizontalCarouselViewAllListAdapter
        (mHorizontalCarouselViewAllRecyclerView.itemAnimator as SimpleItemAnimator)
                .supportsChangeAnimations = false
        mHorizontalCarouselViewAllRecyclerView.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
            override fun getUser(): User? {
                return mLoginUser
            }

            override fun getOrganization(): Organization? {
                return mOrganizationInfo
            }

            // Always reports ready, so the view may start playing visible videos whenever it asks.
            override fun isReadyToPlay(): Boolean {
                return true
            }
        })
    }

    private fun getUserOnClickListener(context: Context, sessionManagerService: SessionManagerService, user: User?,
                                       cardId: String): UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, mLoginUser, "horizontal_carousel_view_all_screen")
    }

    private fun showCard(card: Card?, screenType: String?, cardViewType: String?) {
        // Only the two today's-learning carousel types, matched case-sensitively, add the dismiss
        // item. Every other type gets an empty list.
        val allowedItemList = ArrayList<String>()
        if ("todayslearning".equals(mCarouselType, ignoreCase = false) ||
                "todayslearningsearch".equals(mCarouselType, ignoreCase = false)) {
            allowedItemList.add("dismiss")
        }
        CustomBottomSheetDialog(mActivityContext, card, screenType, mLoginUser, mOrganizationInfo, mSessionManagerService, allowedItemList, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun getQuery(): String? {
                return cardViewType
            }

            override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
                // Despite the callback name, this asks the presenter for journey and pathway
                // analytics for the card and forwards the success message to it.
                mHorizontalCarouselViewAllPresenter.fetchJourneyPathwayAnalytics(card, deletedSuccessfulMessage)
            }

            override fun onCardEdit(card: Card?) {
            }

            override fun onCardDetails(card: Card?) {
            }

            override fun onCardFavorite(card: Card) {
                // Despite the callback name, this dismisses the card by id. The presenter reports
                // the outcome back through onCardActionResult.
                mHorizontalCarouselViewAllPresenter.dismissCard(card.id)
            }

            override fun onCardShare(card: Card?) {
                // Despite the callback name, this asks for confirmation, then marks the card as
                // incomplete. Cancelling leaves the card unchanged.
                val dismissDataStr: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    mHorizontalCarouselViewAllPresenter.markCardAsIncomplete(card, true, null, null)
                }
                DialogBuilderUtil.showAlertDialog(mActivityContext,
                        mPleaseNoteStr, mMarkAsIncompleteMessageStr,
                        mConfirmStr, mCancelLabel,
                        dismissDataStr,
                        null,
                        true,
                        0)
            }

            override fun onCardOpen(card: Card) {
                // Despite the callback name, this promotes the card. The presenter result is
                // handled in promotedAndUnPromoteCardCallback.
                mHorizontalCarouselViewAllPresenter.promoteCard(card)
            }

            override fun onCardDownload(card: Card) {
                // Despite the callback name, this removes the card's promotion.
                mHorizontalCarouselViewAllPresenter.unpromoteCard(card)
            }

            override fun onCardRemove(card: Card?) {

            }

            override fun updateCardStatus(card: Card, isBookMark: Boolean): Single<*>? {
                // Returns the presenter's bookmark request as a Single, so the sheet can subscribe
                // to it.
                return mHorizontalCarouselViewAllPresenter.setCardBookmark(card, isBookMark)
            }

            override fun requestData(cardId: String): Single<ResponseResult>? {
                // Returns the presenter's publish request for this pathway id.
                return mHorizontalCarouselViewAllPresenter.publishPathway(cardId)
            }

            override fun onCardAssign(card: Card, deletedSuccessfulMessage: String?) {
                // Despite the callback name, this deletes the card directly. Without a logged-in
                // user nothing happens.
                mLoginUser?.let { userIt ->
                    mHorizontalCarouselViewAllPresenter.deleteCard(card.id, userIt.uid, false, deletedSuccessfulMessage)
                }
            }

            override fun onCardPreview(card: Card) {
                // Despite the callback name, this dismisses the card's assignment. The
                // AssignmentView callback showCard then confirms the dismissal.
                mAssignmentPresenter.dismissAssignment(card, mLoginUser?.uid ?: 0, mActivityContext)
            }

            override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                dialog.dismiss()
            }

            override fun showMessage(message: String) {
                this@HorizontalCarouselViewAllActivity.showMessage(message)
            }

            override fun showPermissionError(message: String) {
                this@HorizontalCarouselViewAllActivity.showMessage(message)
            }

        }).show()
    }

    private fun updateCard(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState) {
        card?.let {
            // A null card posts nothing. Otherwise the card and its new state go out on the
            // default EventBus.
            val cardUpdateEvent = UpdateCardEvent()
            cardUpdateEvent.card = card
            cardUpdateEvent.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(cardUpdateEvent)
        }

    }

    private fun updateCardInCache(card: Card?) {
        // Copied into a local value so both checks can be smart-cast. Without a session manager or
        // a card, the call is skipped.
        val sessionManagerService = mSessionManagerService
        if (sessionManagerService != null && card != null) {
            // Runs a progress fetch whose result and error are both discarded, so the call only
            // matters for its effect inside the session manager.
            sessionManagerService.fetchCardProgress(object : SingleSubscriber<Any>() {
                override fun onSuccess(t: Any?) {
                }

                override fun onError(error: Throwable) {
                }
            }, card, mLoginUser?.uid ?: 0)
        }
    }


    private fun getLoginUserInfo() {
        mSessionManagerService.fetchList(object : SingleSubscriber<Any>() {
            override fun onSuccess(user: Any) {
                // The result is cast to User, and a value of another type throws
                // ClassCastException here.
                mLoginUser = user as User
                // The multilingual flag is settled before getOrganizationInfo, because every page
                // request after it reads mIsMultiLingual.
                mIsMultiLingual = PresentationUtility.isFeatureEnabled(mActivityContext, "multilingualContent", mLoginUser?.organizationId ?: 0)
                getOrganizationInfo()
            }

            override fun onError(error: Throwable) {
                // On failure only a log line is written. The organization load, the adapter and
                // the first request never happen, and the shimmer keeps running.
                Timber.e("User Error:" + error.message)
            }
        })
    }

    private fun getOrganizationInfo() {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                // The organization must be set before initializeRecyclerAdapter, because the
                // adapter and the recycler listener both read it.
                mOrganizationInfo = organization
                ActionBarUtil.setupToolbar(mActivityContext, mToolBar, mActionBarTitle,
                        true, true,
                        null, mOrganizationInfo?.id ?: 0)
                // The adapter is built only here. If this success callback never runs,
                // mHorizontalCarouselViewAllListAdapter stays null and every adapter call in the
                // class is skipped.
                initializeRecyclerAdapter()
                initializeSwipeRefreshLayout()
                // Requests the first page. mPageOffset is still 0, so the reply replaces the empty
                // list.
                getData()
            }

            override fun onError(error: Throwable) {
                // The failure is logged only when the data-layer flag is on. Either way the screen
                // stays on the shimmer.
                if (EdDataConstant.enableFlag) {
                    Timber.e("getOrganizationInfo API error callback from database" + error.message)
                }
            }
        }, mLoginUser?.organizationId ?: 0)
    }


    private fun getData() {
        // Each carousel type maps to one presenter call, and the presenter replies through the
        // matching show…List callback. An unknown or null type requests nothing.
        when (mCarouselType) {
            "todayslearning" -> getTodaysLearning(false, "todayslearning")
            "todayslearningsearch" -> getTodaysLearning(true, "todayslearningsearch")
            "featured" -> getFeaturedCardTab("featured")
            "teamlearning" -> getTeamLearningTab("teamlearning")
            "customtab" -> {
                // The custom tab loads only when both the tab URL extra and the label extra are
                // present.
                mMultiLingualOption?.let { multiLingualOptionIt ->
                    mCarouselIconLabel?.let { carouselIconLabelIt ->
                        getCustomCardTab(multiLingualOptionIt, carouselIconLabelIt)
                    }
                }
            }
            "myassignments" -> getAssignmentCarouselTab("myassignments")
        }
    }

    private fun getFeaturedCardTab(carouselType: String) {
        // Skipped until the user has loaded. The user id, uid, page size and current offset go
        // into the featured request.
        mLoginUser?.let { userIt ->
            mHorizontalCarouselViewAllPresenter.fetchFeaturedCards(userIt.id, userIt.uid, mPageSize, mPageOffset, true, "home", "featured", carouselType, mIsMultiLingual)
        }
    }

    override fun showCustomTabList(customTabList: List<Card?>?, carouselType: String?) {
        // Each list callback first hides the shimmer and shows the list, then hands the non-null
        // cards to showCardsList.
        showEmptyScreenAndRv()
        showCardsList(customTabList?.filterNotNull(), carouselType)
    }

    override fun showTeamFeedList(teamFeedList: List<Card?>?, carouselType: String?) {
        showEmptyScreenAndRv()
        showCardsList(teamFeedList?.filterNotNull(), carouselType)
    }

    override fun showTodayLearningList(todayLearningList: List<Card?>?, carouselType: String?) {
        showEmptyScreenAndRv()
        showCardsList(todayLearningList?.filterNotNull(), carouselType)
    }

    override fun showAssignmentList(assignmentCollection: AssignmentCollection?,  carouselType: String?) {
        showEmptyScreenAndRv()
        try {
            assignmentCollection?.let {
                // Assignments without an assignable card are dropped, and the offset grows only by
                // the cards kept. For example, 10 assignments with 2 empty ones add 8. A null
                // collection never reaches showCardsList, so paging flags stay as they were.
                showCardsList(it.assignments?.mapNotNull { assignment -> assignment.assignable }, carouselType)
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderAssignmentSuccess : ${ex.message}")
            }
        }
    }

    private fun showCardsList(cardsList: List<Card>?, carouselType: String?) {
        // Stops the spinner and hides the shimmer first, so even a null reply ends the loading
        // state.
        cancelSwipeRefreshLayout()
        val adapter = mHorizontalCarouselViewAllListAdapter
        if (cardsList != null && adapter != null) {
            // The first page, including the first page after a refresh, replaces the list. Both
            // the adapter and the recycler view's own card list are cleared before anything is
            // added.
            if (mPageOffset == 0) {
                adapter.clearCards()
                mHorizontalCarouselViewAllRecyclerView.clearCards()
            }
            // The offset grows by the number of cards delivered. For example, pages of 10, 10 and
            // 3 give offsets 10, 20 and 23. The next request then starts at 23, and an empty reply
            // to it stops paging.
            mPageOffset += cardsList.size
            // Removes the placeholder row that clearCards added before a page request.
            adapter.removeProgressItem()
            if (cardsList.isNotEmpty()) {
                adapter.resetLoadMoreRequested()
                // Any non-empty page turns paging back on. The exception is todayslearningsearch,
                // matched here ignoring case, which stays a single page.
                mHasMorePages = !"todayslearningsearch".equals(carouselType, ignoreCase = true)
                // The cards get the same file URL rewrite as copyCard. The rewritten list goes to
                // both the adapter and the recycler view, so they hold the same cards.
                val response = PresentationUtility.getFileStackUrlUpdatedList(mActivityContext, cardsList, mLoginUser)
                adapter.addCards(response)
                mHorizontalCarouselViewAllRecyclerView.setCardList(response)
            } else {
                mHasMorePages = false
                // A later empty page keeps the cards already shown. Only an empty first page
                // switches to the empty screen.
                if (mPageOffset == 0) {
                    showEmptyScreen()
                }
            }
        } else {
            // A null list or a missing adapter also ends paging, and shows the empty screen when
            // nothing has been loaded yet.
            mHasMorePages = false
            if (mPageOffset == 0) {
                showEmptyScreen()
            }
        }
    }

    private fun getAssignmentCarouselTab(carouselType: String) {
        // When offline, no request is sent, so the list is only revealed and paging flags are left
        // untouched.
        if (SystemUtil.isValidNetworkConnection(mActivityContext)) {
            val assignmentStates = ArrayList<String>()
            // Only assignments in the assigned or started state are requested.
            assignmentStates.add("assigned")
            assignmentStates.add("started")
            mHorizontalCarouselViewAllPresenter
                    .fetchUserAssignments(assignmentStates, mPageSize, mPageOffset, carouselType, mIsMultiLingual)
        } else
            showEmptyScreenAndRv()
    }

    private fun getCustomCardTab(tabUrl: String, carouselType: String) {
        // Waits for a logged-in user, although the search call itself takes no user data.
        if (mLoginUser != null) {
            mHorizontalCarouselViewAllPresenter.searchCards(tabUrl, mPageSize, mPageOffset, true, carouselType)
        }
    }

    private fun getTeamLearningTab(carouselType: String) {
        mLoginUser?.let { userIt ->
            mHorizontalCarouselViewAllPresenter.fetchFeeds(userIt.id, userIt.uid, mPageSize, mPageOffset, true, "home", "teamlearning", carouselType, mIsMultiLingual)
        }
    }

    private fun getTodaysLearning(todaysLearningSearch: Boolean, carouselType: String) {
        // Unlike the other tabs, this request needs no loaded user. The boolean chooses the search
        // variant.
        mHorizontalCarouselViewAllPresenter.fetchTodayLearning(mPageSize, mPageOffset, true, mIsMultiLingual, todaysLearningSearch, carouselType)
    }

    private fun handleVideoStreamCardClick(card: Card?) {
        card?.let {
            // Streams need a connection. When offline, only the no-internet message shows.
            if (!SystemUtil.isValidNetworkConnection(mActivityContext)) {
                showMessage(mNoInternetConnectionMsg)
            } else {
                // The author of an upcoming stream can open it before it starts
                if (card.videoStream != null && "upcoming".equals(card.videoStream.status, ignoreCase = true)
                        && card.author != null) {
                    // The author check compares user ids, so only the card's author goes straight
                    // to the live stream screen for an upcoming stream.
                    if (mLoginUser != null && mLoginUser!!.id == card.author.id) {
                        VideoNavigator.navigateToLiveStream(mActivityContext, card.id, true, mLoginUser?.organizationId ?: 0)
                        return
                    }
                }
                // For everyone else, an upcoming stream shows the scheduled-stream notice. A past
                // stream plays its recording only when the recording has an HLS location.
                if (card.videoStream != null && "upcoming".equals(card.videoStream.status, ignoreCase = true)) {
                    showMessage(mNotificationVideoStreamScheduledStream)
                } else if (card.videoStream != null && "past".equals(card.videoStream.status, ignoreCase = true)) {
                    val recording = card.videoStream.recording
                    if (recording != null) {
                        if (recording.hlsLocation != null) {
                            VideoNavigator.navigateToViewPastStreamRecording(mActivityContext, card, mSessionManagerService, mLoginUser)
                        } else {
                            showMessage(mVideoStreamResourceRecordingErrorMessage)
                        }
                    } else {
                        showMessage(mVideoStreamResourceRecordingErrorMessage)
                    }
                } else if (card.videoStream != null && "live".equals(card.videoStream.status, ignoreCase = true)) {
                    // A live stream opens the viewer. A missing stream or any other status shows
                    // the generic stream error.
                    VideoNavigator.navigateToViewVideoStream(mActivityContext, card, mLoginUser?.organizationId ?: 0, mLoginUser)
                } else {
                    showMessage(mVideoStreamErrorMessage)
                }
            }
        }
    }

    private fun initializeMediaBottomSheet() {
        try {
            // The fragment lookup may find nothing, and then only the behavior is stored.
            // BottomSheetBehavior.from throws when the view has no bottom sheet behavior, and the
            // catch below handles that.
            val bottomSheet = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            val behavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
            mBottomSheetBehavior = behavior
            bottomSheet?.setBottomSheetBehavior(behavior)
            bottomSheet?.let {
                it.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                    override fun onSheetClosed() {
                        // Hides the sheet's container when closed. onMediaLoaded and onMediaReset
                        // show it again.
                        mLayoutMediaBottomSheet.visibility = View.GONE
                    }

                    override fun onMediaLoaded() {
                        if (mLayoutMediaBottomSheet.visibility == View.GONE)
                            mLayoutMediaBottomSheet.visibility = View.VISIBLE
                    }

                    override fun onSheetSlide(slideOffset: Float) {
                    }

                    override fun onMediaReset() {
                        if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                            mLayoutMediaBottomSheet.visibility = View.VISIBLE
                            // The collapse is posted 10 ms later, not set at once, so it runs
                            // after the container has just been made visible.
                            val handler = Handler()
                            handler.postDelayed({
                                mBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                            }, 10)
                        }
                    }

                    override fun getSessionManager(): SessionManagerService? {
                        return mSessionManagerService
                    }

                    override fun getUser(): User? {
                        return mLoginUser
                    }
                })
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setupBottomSheet() ==> Error : ${e.message}")
            }
        }
    }

    fun showNoInternetConnectionSnackBar() {
        // Uses organization id 0 while the user has not loaded.
        SnackBarUtil.showNoInternetSnackBar(mMainContainerView, mActivityContext, mLoginUser?.organizationId ?: 0)
    }

    private fun showShimmerLoadingView() {
        // Shows the shimmer and hides the list together, so only one of them is visible at a time.
        mShimmerEffectLoadingView.visibility = View.VISIBLE
        mHorizontalCarouselViewAllRecyclerView.visibility = View.GONE
        mShimmerEffectLoadingView.startShimmer()
    }

    private fun showEmptyScreenAndRv() {
        // Despite its name, this never shows or hides the empty container. It only swaps the
        // shimmer for the list.
        mShimmerEffectLoadingView.stopShimmer()
        mShimmerEffectLoadingView.visibility = View.GONE
        mHorizontalCarouselViewAllRecyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyScreen() {
        // Hides both the shimmer and the list, leaving only the empty container.
        mEmptyScreenContainer.visibility = View.VISIBLE
        mShimmerEffectLoadingView.visibility = View.GONE
        mHorizontalCarouselViewAllRecyclerView.visibility = View.GONE
    }

    private fun cancelSwipeRefreshLayout() {
        // Also reveals the list through showEmptyScreenAndRv, so a caller that wants the empty
        // screen must call showEmptyScreen afterwards, as showCardsList does.
        mIsRefreshing = false
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        showEmptyScreenAndRv()
    }

    private fun releaseRecyclerViewResources() {
        // Pauses, then stops, the recycler's media playback. onStart later resumes the visible
        // video.
        mHorizontalCarouselViewAllRecyclerView.pauseMedia()
        mHorizontalCarouselViewAllRecyclerView.stopPlayback()
    }

    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.let {
            it.card?.let { card ->
                mHorizontalCarouselViewAllListAdapter?.updateCardInList(card)
                updateCardInCache(card)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mAssignmentPresenter.detachView()
        // Unregistering here matches the single registration made in onStart.
        mEventBus.unregister(this)
        // Dismisses any custom snackbar still showing from this screen's card actions.
        CustomSnackBarUtil.dismiss()
    }


    override fun onStart() {
        super.onStart()
        val eventBus = mEventBus
        // The check prevents a second registration when the activity restarts, since it stays
        // registered until onDestroy. It registers with priority 10.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this, 10)
        }

        // Resumes the video in view each time the activity returns to the foreground.
        mHorizontalCarouselViewAllRecyclerView.playVisibleVideo()
    }

    override fun onStop() {
        super.onStop()
        releaseRecyclerViewResources()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home button acts, by going back. Every item still reports as handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }


    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        cardActionDataEvent?.let { event ->
            val message = when (event.status) {
                1 -> AdapterItemCommonMethod.getActionToastMessage(mActivityContext, event.action, event.toastMsg, false)
                2 -> AdapterItemCommonMethod.getActionToastMessage(mActivityContext, event.action, event.toastMsg, true)
                else -> null
            }
            if (message.isNotNullOrEmpty()) {
                // The media sheet container is passed along with the snackbar views.
                CustomSnackBarUtil.showCustomSnackBar(message,
                        mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView,
                        mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, mActivityContext, mLayoutMediaBottomSheet)
            }
        }
    }

    fun updateErrorToastMessageCallback(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun showToastMessageCallback(msg: String?) {
        msg?.let {
            showMessage(it)
        }
    }

    override fun showError(message: String?) {
        message?.let {
            showMessage(it)
        }
    }

    override fun onCardDeleteResult(status: Boolean, deletedSuccessfulMessage: String?) {
        // Only a successful delete that has a message shows it. Failures show nothing here.
        if (status && deletedSuccessfulMessage != null) {
            showMessage(deletedSuccessfulMessage)
        }
    }

    override fun deleteCardCallback(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?,
                                    deletedSuccessfulMessage: String?) {
        // A null analytics result shows no dialog. Otherwise the counts decide which dialog opens.
        contentAnalytics?.let {
            // Only content used in no pathway and no journey may be deleted, after the user
            // confirms. If either count is above 0, only an informational dialog opens.
            if (it.pathwayCount == 0 && it.journeyCount == 0) {
                val deleteListener = DialogInterface.OnClickListener { _, _ ->
                    mHorizontalCarouselViewAllPresenter.deleteCard(card?.id ?: "", mLoginUser?.uid ?: 0,
                            false, deletedSuccessfulMessage)
                }
                val cancelListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                DialogBuilderUtil.showDeleteConfirmationDialog(mActivityContext, deleteListener, cancelListener,
                        false, mLoginUser?.organizationId ?: 0, card)
            } else {
                val okListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                DialogBuilderUtil.showContentInUseDialog(mActivityContext, okListener,
                        false, mLoginUser?.organizationId ?: 0, card)
            }
        }
    }

    override fun onCardUpdated(card: Card, isSuccess: Boolean) {
        if (isSuccess) {
            // On success the row gets the file-URL-rewritten card, as in showCardsList. On failure
            // the card is put back as received, and the error label is shown.
            mHorizontalCarouselViewAllListAdapter?.updateCardInList(PresentationUtility.getFileStackUrlUpdatedCard(mActivityContext, card, mLoginUser))
            showMessage(mCardRatingSuccessLabel)
        } else {
            mHorizontalCarouselViewAllListAdapter?.updateCardInList(card)
            showMessage(mCardRatingErrorLabel)
        }
    }

    override fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean) {
        // The flag is set on the card before the event is posted, so listeners see the new
        // promotion state.
        card.isOfficial = isOfficial
        updateCard(card, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showMessage(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    fun onEventMainThread(event: MediaCardEvent?) {
        event?.let {
            try {

                // card remembers the previously playing card, and videoCard the current one. Only
                // the last match of each is refreshed after the loop.
                var card: Card? = null
                var videoCard: Card? = null
                mHorizontalCarouselViewAllListAdapter?.getCardsCollection()?.let { dataListIt ->
                    for (item in dataListIt) {
                        item?.let { dataItemIt ->
                            val id = event.currentCardId
                            // Ids are compared ignoring case. A card whose id equals the current
                            // id never takes the else branch, so it gets the event's state and not
                            // ENDED.
                            if (id != null && id.equals(dataItemIt.id, ignoreCase = true)) {
                                dataItemIt.mediaState = event.mediaState
                                videoCard = dataItemIt
                            } else {
                                val previousCardId = event.previousCardId
                                if (previousCardId != null && previousCardId.equals(dataItemIt.id, ignoreCase = true)) {
                                    // For example, with current id 12 and previous id 7, card 12
                                    // takes the event's media state and card 7 is set to ENDED.
                                    // Both rows are then redrawn.
                                    dataItemIt.mediaState = Media.MediaState.ENDED
                                    card = dataItemIt
                                }
                            }
                        }
                    }
                }

                card?.let {
                    mHorizontalCarouselViewAllListAdapter?.updateCardInList(it)
                }
                videoCard?.let {
                    mHorizontalCarouselViewAllListAdapter?.updateCardInList(it)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Exception inside MediaCardEvent() ==> Error :  ${e.message}")
                }
            }
        }
    }

    override fun showCard(card: Card?) {
        // Serves as the AssignmentView callback after an assignment is dismissed. It shows the
        // success message and tells other listeners through a DISMISS_ASSIGNMENT event.
        showMessage(mDismissAssignmentSuccessMessage)
        val cardUpdateEvent = UpdateCardEvent()
        cardUpdateEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
        cardUpdateEvent.card = card
        EventBus.getDefault().post(cardUpdateEvent)
    }

    override fun markCardCompleteCallback(card: Card?, isMarkAsCompleteRequest: Boolean) {
        // Only records completion or incompletion in CleverTap, and a null card is ignored.
        card?.let { cardIt ->
            CleverTapUtil.trackCardCompletionStatus(cardIt, isMarkAsCompleteRequest)
        }
    }

    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        val aCardId = event.cardId
        val from = event.cardType
        // Only insight-type deletions (the type the data store posts) remove a row here, and no
        // message text is passed.
        if (from != null && from.equals(EdDataConstant.insightType, ignoreCase = true)) {
            mHorizontalCarouselViewAllListAdapter?.removeCardById(aCardId, "")
        }
    }

    override fun onCardActionResult(cardId: String?, isSuccess: Boolean) {
        // On success the row is removed with the dismiss message, and an InsightDismissEvent with
        // the same id goes out on the default bus. On failure only the error message shows.
        if (isSuccess) {
            mHorizontalCarouselViewAllListAdapter?.removeCardById(cardId, mDismissSuccessMessage)
            val insightDismissEvent = InsightDismissEvent()
            insightDismissEvent.cardId = cardId
            EventBus.getDefault().post(insightDismissEvent)
        } else {
            showMessage(mUnableDismissSuccessMessage)
        }
    }

    companion object {
        @JvmStatic
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, HorizontalCarouselViewAllActivity::class.java)
        }
    }
}
