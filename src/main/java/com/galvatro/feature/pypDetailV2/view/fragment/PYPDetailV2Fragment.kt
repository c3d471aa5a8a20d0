/*
 * Shows the detail screen for one recorded-video card inside a host activity, and keeps the card,
 * its player and its lock and purchase views in step with the server and with other screens.
 * onCreate reads user, organization, session and source from the host's
 * DetailCardCommonParamListener and works out the theme color. onCreateView binds the views and
 * builds the player. onActivityCreated then injects the presenter for the host type, binds the
 * cached card, starts playback and asks the presenter for a fresh copy. The presenter answers
 * through the CardDetailCommonView callbacks further down, which replace `card`, rebind the views
 * and broadcast UpdateCardEvent on the default EventBus. Three child fragments found in the layout
 * (rating, comments and footer) get the card on every rebind. Paging visibility and pause/resume
 * tear the MediaController down and rebuild it.
 */
package com.galvatro.feature.pypDetailV2.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardVisitedEvent
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.CardDetailCommonView
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.pypDetailV2.di.component.PYPDetailV2Component
import com.galvatro.feature.pypDetailV2.presenter.PYPDetailV2Presenter
import com.galvatro.feature.pypDetailV2.view.activity.PYPDetailV2Activity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.VideoUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.card.MaterialCardView
import com.media.controller.Media
import com.media.controller.MediaController
import com.media.controller.MediaPlayerEventListener

import de.greenrobot.event.EventBus

import java.io.File

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.Single
import rx.SingleSubscriber

/**
 * Acts as the listener for the rating, comment-list and footer child fragments, and as the
 * CardDetailCommonView that the presenter calls back with results.
 */
class PYPDetailV2Fragment : CardDetailBaseFragment(), CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener, CardDetailCommentListFragment.CardDetailCommentListFragmentListener, CardDetailFooterFragment.CardFooterFragmentListener, CardDetailCommonView {

    companion object {
        /**
         * State is set straight on the new instance's fields, so fromConsumption and standalone
         * are always opposites when built here. cardIndexPosition stays -1 unless a real page
         * index is passed.
         */
        fun newInstance(card: Card?, isFromPathwayOrJourneyConsumption: Boolean, cardIndexPosition: Int): PYPDetailV2Fragment {
            return PYPDetailV2Fragment().apply {
                this.card = card
                // Each fresh card is first stored and then replaced by the result of
                // updateVideoStreamRecording. Most handlers below that receive a card repeat the
                // same two steps.
                this.card = PresentationUtility.updateVideoStreamRecording(context, user, this.card)
                this.fromConsumption = isFromPathwayOrJourneyConsumption
                this.standalone = !isFromPathwayOrJourneyConsumption
                this.cardIndexPosition = cardIndexPosition
            }
        }
    }

    /**
     * The snackbar from onNoNetwork is anchored inside this layout.
     */
    @BindView(R.id.coordinatorLayout_pypDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Hidden in full screen and shown again on exit. The no-network snackbar is anchored to this
     * container's id.
     */
    @BindView(R.id.frameLayout_pypDetailV2_cardDetailFooterContainer)
    lateinit var mFooterLayout: FrameLayout

    /**
     * Its enableScrolling switch is turned off in full screen so the enlarged player cannot be
     * scrolled away.
     */
    @BindView(R.id.nestedScrollView_pypDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    /**
     * Restored as the top and bottom padding of mMainContainer when exitFullScreen undoes the zero
     * padding set by enterFullScreen.
     */
    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mDimen16Dp: Int = 0

    /**
     * Restored as the bottom padding of mNestedScrollView on exitFullScreen.
     */
    @BindDimen(R.dimen.dimen_48dp)
    @JvmField
    var mDimen48Dp: Int = 0

    /**
     * Hidden in full screen and shown again on exit. Its text is set by
     * CardDetailUtil.setCardTitle on each bind.
     */
    @BindView(R.id.appCompatTextView_pypDetailV2_title)
    lateinit var mTvPYPTitle: AppCompatTextView

    /**
     * Shown from playVideo until the player reports STARTED. showVideoThumbnail hides it.
     */
    @BindView(R.id.progressBar_pypDetailV2_videoLoader)
    lateinit var mPbVideoLoader: ProgressBar

    @BindView(R.id.swipeRefreshLayout_pypDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Made visible again in setUserVisibleHint when playback is torn down, and hidden on STARTED.
     */
    @BindView(R.id.group_pypDetailV2_videoThumbnail)
    lateinit var mVideoThumbnailGroup: Group

    @BindView(R.id.appCompatImageView_pypDetailV2_videoImage)
    lateinit var mIvVideoImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_pypDetailV2_videoBlurImage)
    lateinit var mIvVideoBlurImage: AppCompatImageView

    @BindView(R.id.constraintLayout_pypDetailV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_pypDetailV2_videoPlayIcon)
    lateinit var mIvVideoPlayIcon: AppCompatImageView

    @BindView(R.id.materialCardView_pypDetailV2_playerViewContainer)
    lateinit var mVideoPlayerContainer: MaterialCardView

    /**
     * Made visible only on STARTED, and hidden by showVideoThumbnail.
     */
    @BindView(R.id.playerView_pypDetailV2_videoView)
    lateinit var mPlayerView: PlayerView

    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mVideoPlaceholder: Drawable

    @BindView(R.id.ll_consumptionToolbarV2_userInfoParent)
    lateinit var mUserInfoToolbarInfoParent: LinearLayout

    /**
     * Passed to setLayoutParamsByAspectRatio both in setupVideoPlayer and in exitFullScreen, so
     * the container gets back its non-full-screen size.
     */
    @BindString(R.string.aspect_ratio_1_1)
    lateinit var mAspectRatioForPYP: String

    /**
     * Shown when the play icon is tapped while the card has no HLS recording location.
     */
    @BindString(R.string.video_resource_error_message)
    lateinit var mRecordingNotFoundError: String

    /**
     * Injected only for the three host activity types handled in onActivityCreated. Any other host
     * leaves it uninitialized, and isPresenterAttached then turns most presenter calls into
     * no-ops.
     */
    @Inject
    lateinit var mPYPDetailPresenter: PYPDetailV2Presenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Registered in onStart with priority 10 and unregistered in onDestroyView. The post helpers
     * below use EventBus.getDefault() instead of this field.
     */
    @Inject
    lateinit var mEventBus: EventBus


    /**
     * Set true when playback reaches STARTED or when a matching CardVisitedEvent says so.
     * refreshContentRating reads it.
     */
    private var userVisitedCard = false
    private var cardView: View? = null
    private var themeColor: Int = 0
    private var activityWindow: Window? = null
    /**
     * True once playVideo has handed a media list over, and also on PLAYING. releasePlayer,
     * onPause and setUserVisibleHint only touch the controller while it is true.
     */
    private var mediaStarted = false
    /**
     * Replaced by a fresh MediaController in onResume and setUserVisibleHint, and set to null when
     * the page is hidden. Calls on it therefore go through ?.
     */
    private var mediaController: MediaController? = null
    private var isFullScreen = false
    /**
     * Created in setupVideoPlayer, so handleVideoPlayback does nothing before onCreateView has
     * run.
     */
    private var offlineAccessHelper: OfflineAccessHelper?=null

    /**
     * The host activity, captured in onCreate. It shadows Fragment.context and is what the
     * host-type checks in onActivityCreated, notifyPathwayCompletion and setFullScreenInHost test.
     */
    private var context: Context? = null
    /**
     * Stays null when the host does not implement DetailCardCommonParamListener. In that case
     * user, organization, sessionManager and sourceType also stay null.
     */
    private var paramListener: DetailCardCommonParamListener? = null

    private var user: User? = null
    private var organization: Organization? = null
    private var card: Card? = null
    private var contentRatingFragment: CardContentRatingContainerFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    private var footerFragment: CardDetailFooterFragment? = null
    private var unbinder: Unbinder? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Compared with "user_assignment" in onLockedStateShown and handed to the bottom sheet as the
     * origin screen.
     */
    private var sourceType: String? = null
    /**
     * Read by onBuyNowClicked as the refresh flag for the presenter, and by showCardDetails to
     * decide whether to re-run updateActionButtons.
     */
    private var isRefreshing = false
    private var fromConsumption: Boolean = false
    private var standalone: Boolean = false
    /**
     * One-shot gate for onPaymentRequested. Swipe refresh sets it back to true, and onShareStarted
     * clears it without tracking.
     */
    private var needsRecord = true
    /**
     * Compared with the host's current page by CardDetailUtil.isCurrentConsumptionCard. It stays
     * -1 if no index was passed.
     */
    private var cardIndexPosition = -1
    /**
     * Lets onResume tell a resume after a pause apart from the first resume. Playback on first
     * show comes from onActivityCreated instead.
     */
    private var wasPaused = false
    /**
     * Parent card from the host, loaded only in consumption mode. It feeds the authorization and
     * duration checks and the parentCardId of completion events.
     */
    private var linkedCard: Card? = null
    /**
     * Last value given to setUserVisibleHint. onSubscribeSuccess uses it to decide whether to show
     * a message.
     */
    private var userVisible = false

    /**
     * These getters expose the state loaded in onCreate to the base fragment and to the
     * presenter's view contract.
     */
    override fun getSessionManagerService(): SessionManagerService? =
        sessionManager

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getOriginScreen(): String? {
        return sourceType
    }

    override fun getCard(): Card? {
        return card
    }

    /**
     * Only onMediaStateChanged reacts. The other player callbacks are left empty on purpose.
     */
    private val mediaEventListener = object : MediaPlayerEventListener {
        override fun onDurationChanged(totalLength: Long) {}
        override fun onPlaybackSpeedChanged(playBackSpeed: Media.PlayBackSpeed?) {}
        override fun onMediaListChanged(mediaList: List<Media>?, currentIndex: Int) {}
        override fun onMediaChanged(lastMediaId: String?, currentMedia: Media?, currentIndex: Int) {}
        override fun onPositionChanged(position: Long) {}
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onPlayerError(message: String?) {}

        // STARTED swaps the thumbnail for the player and records the visit. PLAYING keeps the
        // screen awake, and PAUSED and ENDED let it sleep again. Only STARTED and ENDED send
        // analytics, as a start and a finish.
        override fun onMediaStateChanged(state: Media.MediaState?, media: Media?) {
            when {
                Media.MediaState.STARTED == state -> {
                    mPlayerView.visibility = View.VISIBLE
                    mVideoThumbnailGroup.visibility = View.GONE
                    mPbVideoLoader.visibility = View.GONE
                    // Set before refreshContentRating, which does nothing unless this flag is
                    // true.
                    userVisitedCard = true
                    refreshContentRating()
                    trackVideoEvent(media, true)
                }
                Media.MediaState.PLAYING == state -> {
                    activityWindow?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    mediaStarted = true
                }
                Media.MediaState.ENDED == state -> {
                    activityWindow?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    trackVideoEvent(media, false)
                }
                Media.MediaState.PAUSED == state -> {
                    activityWindow?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
    }

    /**
     * Handed to either consumption host in onActivityCreated together with the card id, so the
     * host's toolbar actions reach this page.
     */
    private val consumptionListener = object : ConsumptionActivityListener {
        override fun onMarkCardAsComplete(card: Card?) {
            contentRatingFragment?.markCardAsComplete(card)
        }

        // Opens the base class's bottom sheet with this page's card and session. The callback
        // below routes each sheet action to the presenter call written in it, and leaves favorite,
        // remove, edit and details empty.
        override fun onThreeDotViewClick() {
            showBottomSheet(
                context,
                card,
                sourceType,
                user,
                organization,
                sessionManager,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun onCardOpen(card: Card?) {
                        // Guarded because the presenter exists only for the supported hosts. A tap
                        // on other hosts does nothing.
                        if (isPresenterAttached) mPYPDetailPresenter.promoteCard(card)
                    }

                    override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                        // Falls back to user id 0 when no user was loaded.
                        if (card != null) mPYPDetailPresenter.deleteCard(card.id, user?.uid ?: 0, false)
                    }

                    // Asks for confirmation first. Only the positive button goes on to
                    // markAsIncomplete on the rating fragment; any other button just closes the
                    // dialog.
                    override fun onCardShare(card: Card) {
                        val dialogInterface =
                            DialogInterface.OnClickListener { dialogInterface, which ->
                                dialogInterface.dismiss()
                                when (which) {
                                    DialogInterface.BUTTON_POSITIVE -> contentRatingFragment?.markAsIncomplete(
                                        card
                                    )
                                }
                            }
                        DialogBuilderUtil.showAlertDialog(
                            context,
                            pleaseNoteStr,
                            markAsIncompleteMessageStr,
                            confirmStr,
                            cancelLabel,
                            dialogInterface,
                            null,
                            true,
                            0
                        )
                    }

                    override fun onCardFavorite(card: Card) {}
                    override fun onCardRemove(card: Card?) {}
                    override fun onCardEdit(card: Card?) {}
                    override fun onCardDownload(card: Card?) {
                        if (isPresenterAttached) mPYPDetailPresenter.unPromoteCard(card)
                    }

                    override fun onCardPreview(card: Card) {
                        if (isPresenterAttached) mPYPDetailPresenter.dismissAssignment(card, user?.uid ?: 0)
                    }

                    override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }

                    override fun onCardDetails(card: Card) {}

                    // A fixed query string that identifies this sheet's origin.
                    override fun getQuery(): String = "detailCardView"

                    // Returning null means the sheet gets no status-update or data request from
                    // this screen.
                    override fun updateCardStatus(
                        card: Card,
                        isBookmark: Boolean
                    ): Single<*>? =
                        null

                    override fun requestData(cardId: String): Single<*>? = null

                    override fun onCardAction(
                        card: Card?,
                        deletedSuccessfulMessage: String?,
                        deletedFailedMessage: String?
                    ) {
                        // Starts the presenter's analytics request for the card chosen in the
                        // sheet.
                        mPYPDetailPresenter.executePathwayJourneyAnalyticsRequest(card)
                    }

                    // Permission errors are shown the same way as plain messages.
                    override fun showPermissionError(message: String) {
                        showMessage(message)
                    }

                    override fun showMessage(message: String) {
                        this@PYPDetailV2Fragment.showMessage(message)
                    }
                }
            )
        }
    }

    /**
     * Runs after onCreateView, so the bound views and child fragments already exist. Injection
     * must come first, because everything after it checks isPresenterAttached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The branch is picked by the activity's type. Consumption hosts also get
        // consumptionListener so their toolbar actions can reach this card.
        when (context) {
            is PYPDetailV2Activity -> {
                getComponent(PYPDetailV2Component::class.java)?.injectPYPDetailV2Fragment(this)
            }

            is PathwayConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
                (context as PathwayConsumptionV2Activity).setConsumptionActivityListener(consumptionListener, card?.id)
            }

            is JourneyConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
                (context as JourneyConsumptionV2Activity).setConsumptionActivityListener(consumptionListener, card?.id)
            }
        }

        // The presenter needs its view attached before the fetch and tracking calls below.
        if (isPresenterAttached) {
            mPYPDetailPresenter.attachView(this)
        }

        // Shows the cached card and starts video at once, before the fresh copy requested below
        // comes back.
        bindCardDetails()
        handleVideoPlayback(card)

        // Views are tracked only on the standalone screen, or when this page is the host's current
        // consumption page. Side pages that a pager builds ahead of time are skipped.
        if ((fromConsumption && CardDetailUtil.isCurrentConsumptionCard(context, cardIndexPosition)) || standalone) {
            onPaymentRequested()
        }

        // isRefreshing is true only for the synchronous call to onBuyNowClicked, so the presenter
        // receives true as its refresh argument.
        isRefreshing = true
        onBuyNowClicked()
        isRefreshing = false
    }

    /**
     * Gathers host-supplied state before any view exists. setupSwipeRefresh and setupVideoPlayer
     * later use the themeColor worked out here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        activityWindow = (context as Activity).window

        if (context is DetailCardCommonParamListener) {
            paramListener = context as DetailCardCommonParamListener
        }

        paramListener?.let {
            user = it.getCurrentUser()
            organization = it.getOrganization()
            sessionManager = it.getSessionManagerService()
            sourceType = it.getAttachmentUrl()
            // The parent card is taken only in consumption mode. Standalone screens keep
            // linkedCard null.
            if (fromConsumption) linkedCard = it.getCard()
        }

        // Organization id 0 is used when no user was loaded. Color.parseColor throws
        // IllegalArgumentException if the returned string is not a valid color.
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                context,
                user?.organizationId ?: 0
            )
        )
    }

    /**
     * Views are bound before the setup calls because every one of them touches bound fields. Child
     * fragments are looked up before updateActionButtons, which can reach the rating fragment
     * through showRatingIfEligible.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pyp_detail_v2, container, false)
        cardView = view
        unbinder = ButterKnife.bind(this, view)

        setupSwipeRefresh()
        setupVideoPlayer()
        setupToolbar()

        findChildFragments()
        // Here the presenter is not yet injected, so the onPaymentRequested call inside does no
        // tracking and needsRecord stays true for onActivityCreated.
        updateActionButtons()

        return view
    }

    /**
     * Undoes what the view set up: presenter work, the player, the bus subscription, the
     * keep-screen-on flag and the view bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isPresenterAttached) {
            mPYPDetailPresenter.dispose()
        }
        releasePlayer()
        // The isInitialized check covers hosts where injection never happened.
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        activityWindow?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        unbinder?.unbind()
    }

    /**
     * Called on the main thread by EventBus because of its method name. Only an event for the same
     * card id replaces the local card and rebinds it.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.card?.let { updatedCard ->
            if (updatedCard.id == card?.id) {
                card = updatedCard
                card = PresentationUtility.updateVideoStreamRecording(context, user, updatedCard)
                paramListener?.onCardSelected(updatedCard)
                updateCardInCache(updatedCard)
                bindCardDetails()
            }
        }
    }

    /**
     * Event ids are compared as strings. A visited card is marked complete when rating applies;
     * otherwise only the visited flag is passed to the rating fragment.
     */
    fun onEventMainThread(event: CardVisitedEvent?) {
        if (event != null) {
            val currentCard = card
            if (currentCard != null && currentCard.id == event.cardId.toString()) {
                userVisitedCard = event.isUserVisitedCard
                if (userVisitedCard && shouldShowRating()) {
                    contentRatingFragment?.markCardAsComplete(currentCard)
                } else {
                    contentRatingFragment?.setLinkVisited(userVisitedCard)
                }
            }
        }
    }

    /**
     * Uses the organization theme color worked out in onCreate. Online, it reopens view tracking,
     * fetches with the refresh flag and reloads comments, and isRefreshing stays true until
     * showCardDetails clears it. Offline, it shows the snackbar and stops the spinner at once.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                needsRecord = true
                isRefreshing = true
                onBuyNowClicked()
                commentListFragment?.refreshComments()
            } else {
                onNoNetwork()
                hideRefreshing()
            }
        }
    }

    /**
     * Does nothing when there is no card. The child fragment calls go through ?. because the
     * lookup may leave them null.
     */
    private fun bindCardDetails() {
        card?.let { currentCard ->
            CardDetailUtil.setCardTitle(context, currentCard, mTvPYPTitle, user?.organizationId ?: 0)
            bindVideoThumbnail(currentCard)
            contentRatingFragment?.card = currentCard
            commentListFragment?.bindCard(currentCard)
            footerFragment?.updateCard(currentCard)
            bindAssignment(currentCard, user, context)
        }
    }

    /**
     * An empty or missing stream image URL falls back to the placeholder drawable for both the
     * sharp and the blurred image.
     */
    private fun bindVideoThumbnail(card: Card) {
        val stream = card.videoStream
        if (stream?.imageUrl.isNotNullOrEmpty()) {
            CardDetailUtil.loadBannerImage(
                mIvVideoImage, mIvVideoBlurImage, context, card, user, mVideoPlaceholder
            )
        } else {
            mIvVideoImage.setImageResource(R.drawable.ic_video_placeholder)
            mIvVideoBlurImage.setImageResource(R.drawable.ic_video_placeholder)
        }
    }

    /**
     * Plays only when the organization makes pathway duration mandatory and the stored card is not
     * locked; otherwise it shows the thumbnail. A null argument, or a null offlineAccessHelper,
     * leaves the view as it is. Which source plays is decided in the offline-access status
     * callback.
     */
    private fun handleVideoPlayback(card: Card?) {
        if (OrganizationUtil.isPathwayDurationMandatory(organization) && !PresentationUtility.isCardLocked(
                this.card,
                organization,
                user
            )
        ) {
            if(card!=null){
            offlineAccessHelper?.subscribeStatus(
                card.id,
                object : OfflineAccessHelper.OfflineAccessStatusListener {
                    // Both fields live on the listener object and are overwritten on every
                    // callback before playVideo reads them.
                    var mediaPath: String? = null
                    var playbackMode: Int = 0

                    override fun onStatus(status: Int) {
                        // Status 3 plays a local .mp4 from the card's directory with URL type 1,
                        // and copies the status onto the card. For example, directory D and name N
                        // give D/N.mp4. Any other status plays the HLS location with URL type 0.
                        if (3 == status) {
                            //Prepare local file for play
                            card.downloadStatus = status
                            mediaPath = offlineAccessHelper!!.getCardDirectory(card.id)
                                .absolutePath + File.separator + offlineAccessHelper!!.getPastStreamCardDirName() + ".mp4"
                            playbackMode = 1

                        } else {
                            mediaPath = card.videoStream?.recording?.hlsLocation
                            playbackMode = 0
                        }
                        playVideo(mediaPath,playbackMode,card.id)
                    }

                    // An error from the offline helper falls back to streaming the HLS recording.
                    override fun onError(error: String?) {
                        mediaPath = card.videoStream?.recording?.hlsLocation
                        playbackMode = 0
                        playVideo(mediaPath,playbackMode,card.id)
                    }
                })
        }  }  else {
            showVideoThumbnail()
        }
    }

    /**
     * Plays only when the URL is non-empty and the page is visible to the user; otherwise the play
     * icon comes back. The media list always holds exactly one Media built from the card id and
     * the given URL type.
     */
    private fun playVideo( videoUrl: String?,urlType:Int,cardId:String?){
        activityWindow?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (videoUrl.isNotNullOrEmpty() && userVisibleHint) {
            mIvVideoPlayIcon.visibility = View.GONE
            mPbVideoLoader.visibility = View.VISIBLE
            val mediaList: MutableList<Media> = ArrayList()
            Media().apply {
                setId(cardId)
                setUrl(videoUrl)
                setUrlType(urlType)
                setType(1)
                mediaList.add(this@apply)
            }
            mediaController?.apply {
                // The listener is added before the media list is set, so that the STARTED state
                // can reach mediaEventListener.
                addMediaPlayerEventListener(mediaEventListener)
                setMediaList(
                    mediaList,
                  true
                )
                attachPlayerView(mPlayerView)
            }
            mediaStarted = true
        } else {
            showVideoThumbnail()
        }
    }

    /**
     * The play-icon tap opens the HLS recording in VideoUtil's player, not in the embedded view. A
     * card without a recording gets the error string, and no connection shows the snackbar.
     */
    private fun onPlayVideoRequested() {
        if (SystemUtil.hasInternetConnection(context)) {
            card?.videoStream?.recording?.hlsLocation?.let { address ->
                VideoUtil.startVideoPlayer(getContext(), address, card!!.message, card!!.id, user)
            } ?: run { showMessage(mRecordingNotFoundError) }
        } else {
            onNoNetwork()
        }
    }

    /**
     * The container is sized from the 1:1 ratio string, and the loader is tinted with the theme
     * color. The offline helper is built for the user's id, or 0 when there is no user.
     */
    private fun setupVideoPlayer() {
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mVideoPlayerContainer, mAspectRatioForPYP)

        mPbVideoLoader.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(themeColor, BlendModeCompat.SRC_ATOP)

        mediaController = MediaController(context).apply {
            setupPlayerControls()
        }
        offlineAccessHelper = context?.let { OfflineAccessHelper(it, user?.uid ?: 0) }
    }

    /**
     * Forward and rewind each jump 10000 ms, that is 10 seconds. The full-screen button toggles on
     * isFullScreen and swaps its own icon, and the close button is visible only while in full
     * screen.
     */
    private fun setupPlayerControls() {
        mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        val controller: PlayerControlView =
            mPlayerView.findViewById<View>(R.id.exo_controller) as PlayerControlView
        controller.setFastForwardIncrementMs(10000)
        controller.setRewindIncrementMs(10000)
        var exoFullScreen: ImageView = controller.findViewById(R.id.exo_full_screen)
        var exoCloseImage: ImageButton = controller.findViewById(R.id.exo_close)
        exoFullScreen.setOnClickListener {
            if (isFullScreen) {
                exitFullScreen()
                hideView(exoCloseImage)
                exoFullScreen.setImageResource(R.drawable.ic_controller_full_screen)
            } else {
                enterFullScreen()
                showView(exoCloseImage)
                exoFullScreen.setImageResource(R.drawable.ic_controller_full_screen_exit)
                // Posted so the scroll to the top runs after the layout change made by
                // enterFullScreen.
                mNestedScrollView.post {
                    mNestedScrollView.fullScroll(
                        View.FOCUS_UP
                    )
                }
            }
        }
        if (isFullScreen) {
            showView(exoCloseImage)
        } else {
            hideView(exoCloseImage)
        }
        // The close button leads to the same exit as the toggle, and resets the toggle icon as
        // well.
        exoCloseImage.setOnClickListener {
            hideView(exoCloseImage)
            exoFullScreen.setImageResource(R.drawable.ic_controller_full_screen)
            exitFullScreen()
        }
    }

    /**
     * Passes the card and user id (0 if none) to the session manager. Success and error are both
     * ignored, and nothing happens when sessionManager is null.
     */
    private fun updateCardInCache(card: Card) {
        sessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean?>() {
            override fun onSuccess(value: Boolean?) {}
            override fun onError(error: Throwable?) {}
        }, card, user?.uid ?: 0)
    }

    /**
     * The comment-list and footer lookups use as?, so either can end up null; every later use goes
     * through ?.
     */
    private fun findChildFragments() {
        contentRatingFragment =
            childFragmentManager.findFragmentById(R.id.fragment_pypDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        commentListFragment =
            childFragmentManager.findFragmentById(R.id.fragment_pypDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment =
            childFragmentManager.findFragmentById(R.id.fragment_pypDetailV2_bottomFooter) as? CardDetailFooterFragment

        // Tells the rating fragment whether it sits inside a consumption flow and which parent
        // card it belongs to.
        contentRatingFragment?.setPathwayOrJourneyContext(fromConsumption, linkedCard)
    }

    /**
     * Returns at once when there is no card. The first matching branch wins, in this order:
     * inaccessible, not authorized, accessible, consumption, everything else. For example, a card
     * that is both inaccessible and accessible shows the locked-content message.
     */
    private fun updateActionButtons() {
        val currentCard = card ?: return

        if ((fromConsumption && CardDetailUtil.isCurrentConsumptionCard(context, cardIndexPosition)) || standalone) {
            onPaymentRequested()
        }

        when {
            CardTypeUtil.isInaccessible(currentCard) -> {
                // Both blocked branches show the shared lock container with a message and turn off
                // pull-to-refresh.
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedLockedContentCardMessage
                mSwipeRefreshLayout.isEnabled = false
            }

            CardDetailUtil.isNotAuthorized(
                getContext(),
                currentCard,
                linkedCard,
                fromConsumption
            ) -> {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
            }

            PresentationUtility.canAccessCard(currentCard, organization, user) -> {
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                // Accessible cards get the buy-now button tinted with mColorActive, and
                // applyBuyNowState then sets its state.
                buyNowBtn.background = DrawableUtil.getTintedDrawable(
                    context, drawableButtonBackground, mColorActive
                )
                AdapterItemCommonMethod.applyBuyNowState(
                    context, buyNowUIContainer, paymentRequestProgressBar,
                    buyNowBtn, currentCard, organization, null, null, user
                )
            }

            // In consumption the buy-now UI is always hidden. When isCardVisibleInConsumption
            // returns true, lockContainerV2 is shown and refresh is turned off.
            fromConsumption -> {
                buyNowUIContainer.visibility = View.GONE
                if (CardDetailUtil.isCardVisibleInConsumption(
                        context,
                        currentCard,
                        cardIndexPosition,
                        user
                    )
                ) {
                    lockContainerV2.visibility = View.VISIBLE
                    privateOrLockContainer.visibility = View.GONE
                    // An empty click listener makes the lock overlay clickable, so it consumes
                    // taps before they reach the views underneath.
                    lockContainerV2.setOnClickListener {}
                    mSwipeRefreshLayout.isEnabled = false
                } else {
                    val activity = context
                    if (activity is JourneyConsumptionV2Activity) {
                        // Journey hosts decide first whether a weekly or progressive view takes
                        // over the container. This code acts only when the callback reports that
                        // it did not.
                        activity.showWeeklyOrProgressiveView(
                            privateOrLockContainer, currentCard,
                            object : WeeklyAndProgressViewCallBack {
                                override fun onResult(
                                    isWeeklyOrProgressiveViewVisible: Boolean
                                ) {
                                    if (!isWeeklyOrProgressiveViewVisible) {
                                        if (CardDetailUtil.isCardVisibleInConsumption(
                                                context, currentCard, cardIndexPosition, user
                                            )
                                        ) {
                                            privateOrLockContainer.visibility = View.VISIBLE
                                            lockContainerV2.visibility = View.GONE
                                            privateOrLockMessageTV.text = lockedContentMessage
                                            mSwipeRefreshLayout.isEnabled = false
                                        } else {
                                            showRatingIfEligible()
                                            privateOrLockContainer.visibility = View.GONE
                                            lockContainerV2.visibility = View.GONE
                                            buyNowUIContainer.visibility = View.GONE
                                            mSwipeRefreshLayout.isEnabled = true
                                        }
                                    }
                                }
                            },
                            privateOrLockMessageTV,
                            privateOrLockMessageSubTitleTV,
                            mSwipeRefreshLayout
                        )
                    } else {
                        // Pathway hosts skip the weekly check. They show rating if eligible, clear
                        // every overlay and allow refresh.
                        showRatingIfEligible()
                        privateOrLockContainer.visibility = View.GONE
                        lockContainerV2.visibility = View.GONE
                        buyNowUIContainer.visibility = View.GONE
                        mSwipeRefreshLayout.isEnabled = true
                    }
                }
            }

            else -> {
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowUIContainer.visibility = View.GONE
            }
        }
    }

    /**
     * The author header appears only in consumption mode. A tap on the author goes to the
     * user-profile screen when the LaunchDarkly check passes, and to profile V5 otherwise.
     */
    private fun setupToolbar() {
        if (fromConsumption) {
            authorViewContainer.visibility = View.VISIBLE

            CardDetailUtil.setAuthorView(
                context, card, organization, user,
                ivAuthorImage, groupDrawableIconContainer, tvAuthorName,
                tvAuthorJobTitle, ivSuspendedIcon, ivDrawableIcon,
                tvDrawableIconText, object : CardDetailUtil.ToolbarCallback {
                    override fun createAuthorClickListener(
                        context: Context?, author: User
                    ): UserOnClickListener {
                        return UserOnClickListener(
                            context, sessionManager, author, user, null
                        )
                    }

                    override fun onAuthorClick() {
                        if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                            BaseNavigator.navigateToUserProfile(context)
                        } else {
                            BaseNavigator.navigateToProfileV5(context)
                        }
                    }
                }, ivPrivateLockIcon
            )

        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    /**
     * The isInitialized checks let this run from playback callbacks before ButterKnife has bound
     * the views.
     */
    private fun showVideoThumbnail() {
        if (::mIvVideoPlayIcon.isInitialized) mIvVideoPlayIcon.visibility = View.VISIBLE
        if (::mPbVideoLoader.isInitialized) mPbVideoLoader.visibility = View.GONE
        if (::mPlayerView.isInitialized) mPlayerView.visibility = View.GONE
    }

    /**
     * Does nothing unless playVideo has run. The controller is stopped and released but not set to
     * null, so callers that go on replace it.
     */
    private fun releasePlayer() {
        if (mediaStarted) {
            mediaController?.apply {
                stop()
                release()
            }
        }
    }

    /**
     * Hides the system bars: on API 30 and above with WindowInsetsController, where a swipe shows
     * them for a moment, and below that with immersive-sticky flags. It also locks scrolling and
     * refresh, hides the footer and header, and tells the host to hide its toolbar.
     */
    private fun enterFullScreen() {
        mTvPYPTitle.visibility = View.GONE
        ActionBarUtil.setActionBarVisibility(activity, 0)

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                activity?.window?.setDecorFitsSystemWindows(false)
                activity?.window?.insetsController?.let { controller ->
                    controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    controller.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }

            else -> {
                activity?.window?.decorView?.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        }

        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        mSwipeRefreshLayout.isEnabled = false
        mNestedScrollView.enableScrolling = false
        mFooterLayout.visibility = View.GONE

        mVideoPlayerContainer.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // The navigation bar height is added because heightPixels from getMetrics may leave it
            // out. For example, 1920 + 126 gives a 2046 px tall player.
            height = screenHeight + navigationBarHeight
        }

        // Padding is cleared so the player reaches the screen edges. exitFullScreen puts back the
        // 16dp and 48dp values.
        mMainContainer.setPadding(0, 0, 0, 0)
        mNestedScrollView.setPadding(0, 0, 0, 0)
        authorViewContainer.visibility = View.GONE

        isFullScreen = true
        setFullScreenInHost(true)
    }

    /**
     * Public so the host can leave full screen. It undoes each step of enterFullScreen and resizes
     * the container back to the aspect ratio.
     */
    fun exitFullScreen() {
        mTvPYPTitle.visibility = View.VISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(true)
            activity?.window?.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        mSwipeRefreshLayout.isEnabled = true
        mNestedScrollView.enableScrolling = true
        mFooterLayout.visibility = View.VISIBLE

        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mVideoPlayerContainer, mAspectRatioForPYP)

        // Restore padding to actual expected values
        mMainContainer.setPadding(0, mDimen16Dp, 0, mDimen16Dp)
        mNestedScrollView.setPadding(
            0, 0, 0, mDimen48Dp
        )
        // The author header comes back only in consumption mode, as in setupToolbar.
        if (fromConsumption) {
            authorViewContainer.visibility = View.VISIBLE
        }
        isFullScreen = false
        setFullScreenInHost(false)
    }

    /**
     * Looks up the system dimension by name and returns 0 when there is no context or the resource
     * is not found.
     */
    private val navigationBarHeight: Int
        get() {
            val resourceId =
                getContext()?.resources?.getIdentifier("navigation_bar_height", "dimen", "android") ?: 0
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

    /**
     * Casts the captured host to Activity to read the current display metrics.
     */
    private val screenHeight: Int
        get() {
            val dm = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
            return dm.heightPixels
        }

    /**
     * Sends a started or finished flag together with the media id, name and URL. Null media sends
     * nothing.
     */
    private fun trackVideoEvent(media: Media?, isVideoStartedEvent: Boolean) {
        media?.let {
            CleverTapUtil.trackVideoPlayingStatus(it.id, it.name, it.url, isVideoStartedEvent)
        }
    }

    /**
     * True only in consumption mode, with duration enabled for the organization and the parent,
     * and for a card that is neither completed (compared ignoring case) nor disabled for its
     * source. For example, a state of "COMPLETED" returns false.
     */
    private fun shouldShowRating(): Boolean {
        val isDurationEnabled = OrganizationUtil.isDurationEnabledFromOrgConfig(organization, linkedCard)
        if (isDurationEnabled && fromConsumption) {
            return !(Assignment.TYPE_COMPLETED.equals(
                card?.completionState, true
            ) || CardTypeUtil.isFeatureDisabledForSource(card))
        }
        return false
    }

    /**
     * Null analytics does nothing. A card used in no pathway and no journey (both counts 0) gets a
     * confirm-delete dialog; otherwise only a dismissable alert appears.
     */
    override fun showCardWithAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {
        contentAnalytics?.let {
            if (it.pathwayCount == 0 && it.journeyCount == 0) {
                DialogBuilderUtil.showConfirmCardDeleteDialog(
                    context,
                    { _, _ ->
                        val cardId = card?.id ?: ""
                        // Falls back to an empty id and to user id 0 when either is missing.
                        mPYPDetailPresenter.deleteCard(cardId, user?.uid ?: 0, false)
                    },
                    { dialog, _ -> dialog.dismiss() },
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            } else {
                DialogBuilderUtil.showDeleteCardAlert(
                    context,
                    { dialog, _ -> dialog.dismiss() },
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            }
        }
    }

    /**
     * All three must hold: this is the host's current page, it is visible to the user, and
     * shouldShowRating passes.
     */
    private fun showRatingIfEligible() {
        if (CardDetailUtil.isCurrentConsumptionCard(
                context, cardIndexPosition
            ) && userVisibleHint && shouldShowRating()
        ) {
            contentRatingFragment?.markCardAsComplete(card)
        }
    }

    /**
     * A pathway host takes the first completion entry, and a journey host takes the entry at its
     * current section index. getOrNull skips the update when the index is out of range; for
     * example, index 2 with two entries does nothing.
     */
    private fun notifyPathwayCompletion(markAsComplete: MarkAsComplete?) {
        if (context is PathwayConsumptionV2Activity) {
            val consumptionDetailActivity = context as PathwayConsumptionV2Activity
            markAsComplete?.pathwayCompletion?.getOrNull(0)?.let {
                consumptionDetailActivity.updateCompletionPercentage(it.completedPercentage)
            }
        }
        if (context is JourneyConsumptionV2Activity) {
            val consumptionDetailActivity = context as JourneyConsumptionV2Activity
            markAsComplete?.pathwayCompletion?.getOrNull(consumptionDetailActivity.getCurrentSectionIndex())?.let {
                consumptionDetailActivity.updateCompletionPercentage(it.completedPercentage)
            }
        }
    }

    /**
     * Consumption hosts hide their toolbar while in full screen. Other hosts are not told.
     */
    private fun setFullScreenInHost(isFullScreen: Boolean) {
        when (val host = context) {
            is PathwayConsumptionV2Activity -> host.setToolbarVisible(!isFullScreen)
            is JourneyConsumptionV2Activity -> host.setToolbarVisible(!isFullScreen)
        }
    }

    fun isFullScreen(): Boolean = isFullScreen
    /**
     * False when the host type matched none of the injection branches.
     */
    private val isPresenterAttached: Boolean get() = this::mPYPDetailPresenter.isInitialized
    /**
     * Set in onCreateView and not cleared anywhere in this class.
     */
    private val hasView: Boolean get() = cardView != null

    /**
     * Stops the spinner only if it is showing, and always clears isRefreshing.
     */
    private fun hideRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) mSwipeRefreshLayout.isRefreshing = false
        isRefreshing = false
    }

    private fun postMarkAsIncompleteEvent() {
        EventBus.getDefault().post(MarkAsIncompletePathwayEvent().apply { isMarkedIncomplete = true })
    }

    /**
     * Marks the event as a card update with this screen's name. It carries no update state.
     */
    private fun postCardUpdateEvent(card: Card?) = EventBus.getDefault().post(UpdateCardEvent().apply {
        this.card = card
        isCardUpdated = true
        screenName = "pyp_detail_screen"
    })

    /**
     * Carries an update state, which may be null, and does not set isCardUpdated.
     */
    private fun postCardUpdateWithState(card: Card?, state: UpdateCardEvent.CardUpdateState?) =
        EventBus.getDefault().post(UpdateCardEvent().apply {
            this.card = card
            screenName = "pyp_detail_screen"
            cardUpdateState = state
        })

    /**
     * Adds the pathway and journey completion data and the parent card id, so listeners can update
     * progress.
     */
    private fun postCardCompletionEvent(
        card: Card?, markAsComplete: MarkAsComplete?, updateState: UpdateCardEvent.CardUpdateState?
    ) = EventBus.getDefault().post(UpdateCardEvent().apply {
        this.card = card
        pathwayCompletion = markAsComplete?.pathwayCompletion
        journeyCompletion = markAsComplete?.journeyCompletion
        parentCardId = linkedCard?.id
        screenName = "pyp_detail_screen"
        this.cardUpdateState = updateState
    })

    /**
     * ButterKnife wires this tap on the play icon.
     */
    @OnClick(R.id.appCompatImageView_pypDetailV2_videoPlayIcon)
    fun onVideoPlayIconClick() {
        onPlayVideoRequested()
    }

    /**
     * The presenter's answer to a card fetch. startDate, locked and isPrivate are copied from the
     * card being replaced, so these three fields keep their local values across a fetch.
     */
    override fun showCardDetails(card: Card?) {
        card?.let { details ->
            // Preserve existing state
            this.card?.let { existing ->
                details.startDate = existing.startDate
                details.locked = existing.locked
                details.isPrivate = existing.isPrivate
            }
            this.card = details
            this.card = PresentationUtility.updateVideoStreamRecording(context, user, details)

            bindCardDetails()
            updateCardInCache(details)
            postCardUpdateWithState(details, null)

            // Lock and buy-now states are worked out again only when the fetch was a refresh.
            if (isRefreshing) updateActionButtons()
        }
        // The spinner stops even when the fetched card is null.
        isRefreshing = false
        hideRefreshing()
        // Tracking repeats here, but needsRecord lets it through only once per refresh cycle.
        if ((fromConsumption && CardDetailUtil.isCurrentConsumptionCard(context, cardIndexPosition)) || standalone) {
            onPaymentRequested()
        }
    }

    /**
     * Stores, caches and broadcasts the card without rebinding the views.
     */
    override fun onCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            this.card = PresentationUtility.updateVideoStreamRecording(context, user, this.card)
            updateCardInCache(card)
            postCardUpdateWithState(card, null)
        }
    }

    /**
     * Sets the local card to completed. When the response carries completion data, it posts a
     * sub-card event and updates the host's percentage; otherwise it posts a plain card-complete
     * event.
     */
    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {
        card?.let { currentCard ->
            currentCard.completionState = Assignment.TYPE_COMPLETED
            paramListener?.onCardSelected(currentCard)
            updateCardInCache(currentCard)
            if (markAsComplete?.pathwayCompletion != null || markAsComplete?.journeyCompletion != null) {
                postCardCompletionEvent(
                    currentCard,
                    markAsComplete,
                    UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT
                )
                notifyPathwayCompletion(markAsComplete)
            } else {
                postCardUpdateWithState(
                    currentCard,
                    UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT
                )
            }
        }
    }

    /**
     * Sets the local card back to initialized. A response with completion data posts a sub-card
     * incomplete event. Otherwise a plain update is posted, plus a MarkAsIncompletePathwayEvent
     * when in consumption mode.
     */
    override fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?) {
        card?.let { currentCard ->
            currentCard.completionState = Assignment.TYPE_INITIALIZED
            paramListener?.onCardSelected(currentCard)
            updateCardInCache(currentCard)
            if (markAsComplete?.pathwayCompletion != null || markAsComplete?.journeyCompletion != null) {
                postCardCompletionEvent(
                    currentCard,
                    markAsComplete,
                    UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT
                )
                notifyPathwayCompletion(markAsComplete)
            } else {
                postCardUpdateWithState(currentCard, null)
                if (fromConsumption) {
                    postMarkAsIncompleteEvent()
                }
            }
        }
    }

    /**
     * Asks the presenter for the card, passing the current refresh flag. It is skipped when there
     * is no card, no presenter, or a consumption card whose message matches the not-authorized
     * text ignoring case.
     */
    override fun onBuyNowClicked() {
        val c = card
        if (c != null && isPresenterAttached && !(fromConsumption && "You are not authorized to access this card".equals(
                c.message, ignoreCase = true
            ))
        ) {
            // A language is sent only for multi-language cards, and null otherwise.
            mPYPDetailPresenter.getCardWithLanguage(
                c.id,
                isRefreshing,
                user?.uid ?: 0,
                if (PresentationUtility.isMultiLanguageCard(c, organization)) c.language else null
            )
        }
    }

    /**
     * Sends one "Card" view plus a CleverTap event per needsRecord cycle. For example, the call
     * from onActivityCreated tracks and clears the flag, a later call from showCardDetails is
     * skipped, and a swipe refresh opens the gate again.
     */
    override fun onPaymentRequested() {
        if (needsRecord && isPresenterAttached) {
            needsRecord = false
            mPYPDetailPresenter.trackCardView(card?.id, "Card")
            CleverTapUtil.trackCardViewed(card)
        }
    }

    /**
     * Shows the same mark-as-incomplete confirmation as the bottom sheet's share action, for
     * callers outside this class.
     */
    fun showMarkAsIncompleteDialog(card: Card?) {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                contentRatingFragment?.markAsIncomplete(card)
            }
        }
        DialogBuilderUtil.showAlertDialog(
            context,
            pleaseNoteStr,
            markAsIncompleteMessageStr,
            confirmStr,
            cancelLabel,
            listener,
            null,
            true,
            0
        )
    }

    override fun onSubscribeStarted() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * A message appears only while the page is visible, but the view-tracking attempt always runs.
     */
    override fun onSubscribeSuccess() {
        if (userVisible) showMessage(somethingWentWrongMessage)
        onPaymentRequested()
    }

    override fun showSubscribeError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun getCurrentUser(): User? = user

    /**
     * Public entry for promoting a card. It does nothing without a presenter.
     */
    fun onPromoteCard(card: Card?) {
        if (isPresenterAttached) mPYPDetailPresenter.promoteCard(card)
    }

    override fun onCardDeleted(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        mPYPDetailPresenter.executePathwayJourneyAnalyticsRequest(card)
    }

    /**
     * Stores the new-language card without the video stream update, then fetches again as a
     * refresh. showCardDetails later clears isRefreshing.
     */
    override fun onCardLanguageChanged(card: Card?) {
        card?.let { this.card = it }
        isRefreshing = true
        onBuyNowClicked()
    }

    /**
     * Acts only on this page's card id. It sets the state back to started and tells the host and
     * other screens.
     */
    override fun onCardDeleted(cardId: String) {
        card?.let { currentCard ->
            if (currentCard.id == cardId) {
                currentCard.completionState = Assignment.TYPE_STARTED
                paramListener?.onCardSelected(currentCard)
                postCardUpdateWithState(
                    currentCard, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT
                )
            }
        }
    }

    override fun showDeleteError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun onDeleteStarted() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * Posts a delete event for the card, shows the deleted message and asks the host to refresh.
     */
    override fun onLikeSuccess() {
        card?.let { postCardUpdateWithState(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT) }
        showMessage(deleteSuccessMessage)
        paramListener?.onRefresh()
    }

    /**
     * Chains straight into the presenter's dismissAssignment when the presenter is present.
     */
    override fun onCardUnpromoted(card: Card?) {
        if (isPresenterAttached) mPYPDetailPresenter.dismissAssignment(card, user?.uid ?: 0)
    }

    /**
     * Chains into deleteCard for the returned card, with user id 0 when there is no user.
     */
    override fun onCardPromoted(card: Card?) {
        if (isPresenterAttached && card != null) mPYPDetailPresenter.deleteCard(
            card.id,
            user?.uid ?: 0,
            false
        )
    }

    /**
     * Stores the official flag on the card, then broadcasts PROMOTE or UN_PROMOTE with the
     * matching message.
     */
    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        card?.let {
            it.isOfficial = isOfficial
            postCardUpdateWithState(
                it, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE
                else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    override fun onAssignmentDismissed(card: Card?) {}

    /**
     * Shows the dismissal message, broadcasts DISMISS_ASSIGNMENT and asks the host to refresh.
     */
    override fun showCardAuthor(card: Card?) {
        card?.let {
            showMessage(dismissAssignmentSuccessMessage)
            postCardUpdateWithState(it, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            paramListener?.onRefresh()
        }
    }

    /**
     * Anchors the snackbar to the footer container, so it is not hidden behind the footer.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackbarAnchored(
            mCoordinatorLayout, context, user?.organizationId ?: 0,
            R.id.frameLayout_pypDetailV2_cardDetailFooterContainer
        )
    }

    /**
     * Scrolling to the bottom is posted so it runs after the new comment has been laid out.
     */
    override fun onCommentAdded(card: Card?, comment: Comment?) {
        card?.let {
            this.card = it
            this.card = PresentationUtility.updateVideoStreamRecording(context, user, it)
            commentListFragment?.addComment(it, comment)
            mNestedScrollView.post {
                mNestedScrollView.fullScroll(
                    View.FOCUS_DOWN
                )
            }
        }
    }

    /**
     * Clears needsRecord so a pending view track is dropped. It also caches the card, refreshes
     * the sharing state in the rating fragment and notifies the host.
     */
    override fun onShareStarted() {
        card?.let {
            needsRecord = false
            updateCardInCache(it)
            contentRatingFragment?.bindCardSharing(it)
            paramListener?.onCardSelected(it)
        }
    }

    /**
     * Marks the card started only for the "user_assignment" source and a state that is neither
     * started nor completed. These comparisons are case-sensitive.
     */
    override fun onLockedStateShown() {
        card?.let { c ->
            if ("user_assignment" == sourceType && Assignment.TYPE_STARTED != c.completionState
                && Assignment.TYPE_COMPLETED != c.completionState && isPresenterAttached
            ) {
                mPYPDetailPresenter.markCardStarted(c.id)
            }
        }
    }

    /**
     * Unlike most handlers, this posts an event with isCardUpdated set and no state.
     */
    override fun onFooterCardUpdated(card: Card?) {
        card?.let {
            this.card = it
            this.card = PresentationUtility.updateVideoStreamRecording(context, user, it)
            footerFragment?.updateCard(it)
            updateCardInCache(it)
            postCardUpdateEvent(it)
        }
    }

    /**
     * Forwards to the presenter's unPromoteCard when a presenter is present.
     */
    override fun onCardRefreshed(card: Card?) {
        if (isPresenterAttached) mPYPDetailPresenter.unPromoteCard(card)
    }

    /**
     * Does nothing until the user has visited the card. It then either marks the card complete or
     * passes the visited flag, depending on shouldShowRating.
     */
    fun refreshContentRating() {
        if (userVisitedCard) {
            if (shouldShowRating()) {
                contentRatingFragment?.markCardAsComplete(card)
            } else contentRatingFragment?.setLinkVisited(userVisitedCard)
        }
    }

    /**
     * Pager visibility drives playback. Becoming visible with a view and a resumed fragment
     * rebuilds the UI state and restarts playback. Being hidden, or not resumed, while playing
     * releases the player and sets the controller to null, so the next show builds a new one.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // A call that comes before onCreateView fails hasView, and one before onResume fails
        // isResumed, so early calls only update userVisible.
        if (isVisibleToUser && hasView && isResumed) {
            updateActionButtons()
            if (mediaController == null) mediaController = MediaController(context)
            card?.let { handleVideoPlayback(it) }
        } else {
            if (mediaStarted) {
                mVideoThumbnailGroup.visibility = View.VISIBLE
                showVideoThumbnail()
                releasePlayer()
                mediaController = null
                mediaStarted = false
            }
        }
    }

    /**
     * Only pauses the player. The full rebuild waits for onResume, which wasPaused triggers.
     */
    override fun onPause() {
        super.onPause()
        wasPaused = true
        if (mediaStarted) {
            mediaController?.pause()
        }
    }

    /**
     * After a pause, the old controller is released and playback goes back through
     * handleVideoPlayback with a new one. The first resume skips this because onActivityCreated
     * already started playback.
     */
    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            releasePlayer()
            mediaController = MediaController(context)
            handleVideoPlayback(card)
        }
        wasPaused = false
    }

    /**
     * Registration happens here and unregistration in onDestroyView. The isRegistered check stops
     * a second registration when onStart runs again.
     */
    override fun onStart() {
        super.onStart()
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) mEventBus.register(this, 10)
    }
}
