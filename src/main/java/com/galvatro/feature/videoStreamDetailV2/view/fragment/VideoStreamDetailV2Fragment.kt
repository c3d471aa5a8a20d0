/*
 * Shows the detail screen for a video-stream card and switches its media area between upcoming,
 * live, recorded, ended and pending states according to the stream status. A past recording can
 * play inline through a MediaController, either from a downloaded file or from its HLS address. A
 * tap on the play icon instead opens a separate player after a progress check. newInstance sets
 * the card and context flags. onCreate reads user, organization and session from the host
 * activity. onCreateView binds views and finds the child fragments. onActivityCreated injects the
 * presenter for the host type and starts a fetch. The presenter then answers through view
 * callbacks such as showCardDetails, which redraw the screen, refresh the cache and post
 * UpdateCardEvent messages. Shared fields such as card, isRefreshing, shouldTrackView,
 * isMediaStarted and isUserVisitedCard carry state between lifecycle calls, presenter callbacks,
 * player events and EventBus deliveries.
 */
package com.galvatro.feature.videoStreamDetailV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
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
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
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
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.videoStreamDetailV2.di.component.VideoStreamDetailV2Component
import com.galvatro.feature.videoStreamDetailV2.view.activity.VideoStreamDetailV2Activity
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.VideoExtractionUtil
import com.galvatro.util.VideoUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.card.MaterialCardView
import com.media.controller.Media
import com.media.controller.MediaController
import com.media.controller.MediaPlayerEventListener
import de.greenrobot.event.EventBus
import java.io.File
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Acts as the presenter's view and as the listener for its rating, comment-list and footer child
 * fragments, so their callbacks all land on the shared card field held here.
 */
class VideoStreamDetailV2Fragment : CardDetailBaseFragment(),
    CardDetailCommonView,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardDetailFooterFragment.CardFooterFragmentListener {

    /**
     * Assigned in onCreateView; hasView checks its initialization so setUserVisibleHint can tell
     * whether the view exists yet.
     */
    private lateinit var rootView: View
    private var unbinder: Unbinder? = null
    private var mContext: Context? = null
    /**
     * The host activity's window, taken once in onCreate; the keep-screen-on flag is added on it
     * when playback starts or plays and cleared on pause, end and in onDestroyView.
     */
    private var window: Window? = null
    /**
     * The card on screen; it is replaced by each fetched card, each updated card and each matching
     * UpdateCardEvent, so it always reflects the latest delivery.
     */
    private var card: Card? = null
    /**
     * Read from the host only in pathway or journey consumption; it serves as the parent id in
     * sub-card events and as input to the duration and authorization checks.
     */
    private var originalCard: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Holds the host's getAttachmentUrl value; it is returned as the origin screen and compared
     * with "user_assignment" before an assignment is marked started.
     */
    private var source: String? = null
    private var paramListener: DetailCardCommonParamListener? = null
    /**
     * One-shot guard for view tracking: trackCardViewIfNeeded lowers it, swipe-to-refresh raises
     * it again, and onShareStarted lowers it so a share does not count as a view.
     */
    private var shouldTrackView = true
    private var isRefreshing = false
    /**
     * newInstance always sets this to the opposite of isFromPathwayOrJourney, so exactly one of
     * the two is true after construction.
     */
    private var isStandalone = false
    private var isFromPathwayOrJourney = false
    /**
     * Set when inline playback starts or when a CardVisitedEvent arrives for this card, and
     * cleared when mark-as-complete is undone; it gates the rating and completion checks.
     */
    private var isUserVisitedCard = false
    var isFullScreen = false
    /**
     * Stays -1 until newInstance supplies the page position that the current-consumption-card
     * checks compare against.
     */
    private var cardIndex = -1
    /**
     * Mirrors the last setUserVisibleHint value; only onSubscribeSuccess reads it.
     */
    private var isUserVisible = false
    /**
     * Raised when playMedia attaches the player, and lowered only by stopMediaPlayback; pause and
     * stop act only while it is true.
     */
    private var isMediaStarted = false
    /**
     * Created in initializeMediaComponents, stopped, released and nulled by stopMediaPlayback, and
     * recreated lazily by playMedia.
     */
    private var mediaController: MediaController? = null
    private var footerFragment: CardDetailFooterFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    var contentRatingFragment: CardContentRatingContainerFragment? = null
    /**
     * Parsed in onCreate from the organization's primary color; it must be set before
     * onCreateView, because the swipe spinner colors are applied there.
     */
    private var themeColor: Int = 0
    private var offlineAccessHelper: OfflineAccessHelper? = null
    private var videoExtractionUtil: VideoExtractionUtil? = null

    /**
     * These views are bound by ButterKnife in onCreateView, so none of them may be touched before
     * that call.
     */
    @BindView(R.id.frameLayout_videoStreamDetailV2_cardDetailFooterContainer)
    lateinit var mCommentFooterContainer: FrameLayout
    @BindView(R.id.appCompatImageView_videoStreamDetailV2_videoImage)
    lateinit var mIvVideoImage: AppCompatImageView
    @BindView(R.id.appCompatImageView_videoStreamDetailV2_videoBlurImage)
    lateinit var mIvVideoBlurImage: AppCompatImageView
    @BindView(R.id.appCompatImageView_videoStreamDetailV2_videoPlayIcon)
    lateinit var mIvVideoPlayIcon: AppCompatImageView
    @BindView(R.id.appCompatTextView_videoStreamDetailV2_title)
    lateinit var mTvVideoTitle: AppCompatTextView
    @BindView(R.id.appCompatTextView_videoStreamDetailV2_scheduleDateLabel)
    lateinit var mScheduleDateTV: AppCompatTextView
    @BindView(R.id.appCompatTextView_videoStreamDetailV2_scheduleTimeLabel)
    lateinit var mScheduleTimeTV: AppCompatTextView
    @BindView(R.id.appCompatTextView_videoStreamDetailV2_streamStatusLabel)
    lateinit var mStreamStatusView: AppCompatTextView
    @BindView(R.id.constraintLayout_videoStreamDetailV2_DateTimeContainer)
    lateinit var mScheduleDateTimeContainer: ConstraintLayout
    @BindView(R.id.playerView_videoStreamDetailV2_videoView)
    lateinit var mPlayerView: PlayerView
    @BindView(R.id.materialCardView_videoStreamDetailV2_playerViewContainer)
    lateinit var mVideoPlayerContainer: MaterialCardView
    @BindView(R.id.constraintLayout_videoStreamDetailV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout
    @BindView(R.id.swipeRefreshLayout_videoStreamDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.nestedScrollView_videoStreamDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView
    @BindView(R.id.coordinatorLayout_videoStreamDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.ll_consumptionToolbarV2_userInfoParent)
    lateinit var mUserInfoToolbarInfoParent: LinearLayout
    @BindView(R.id.group_videoStreamDetailV2_videoThumbnail)
    lateinit var mVideoThumbnailGroup: Group
    @BindView(R.id.progressBar_videoStreamDetailV2_videoLoader)
    lateinit var mPbVideoLoader: ProgressBar
    @BindView(R.id.linearLayout_videoStreamDetailV2_streamStatusContainer)
    lateinit var mStreamStatusContainer: LinearLayout
    @BindView(R.id.appCompatButton_videoStreamDetailV2_liveStream)
    lateinit var mLiveStreamButton: AppCompatButton
    @BindView(R.id.constraintLayout_videoStreamDetailV2_videoProcessingContainer)
    lateinit var mVideoProcessingContainer: ConstraintLayout
    @BindView(R.id.constraintLayout_videoStreamDetailV2_endStreamDescriptionView)
    lateinit var mVideoPrecessingDescriptionView: AppCompatTextView
    /**
     * These are injected only when onActivityCreated finds a matching host; hasPresenter and the
     * isInitialized checks guard their use.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    @Inject
    lateinit var mEventBus: EventBus
    @Inject
    lateinit var mVideoStreamDetailV2Presenter: CardDetailBasePresenter

    /**
     * BindDimen yields a pixel size. The 16dp value is the top and bottom padding of the main
     * container in portrait.
     */
    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mDimen16Dp: Int = 0

    /**
     * Used as the bottom padding of the scroll view in portrait, and reset to 0 in landscape.
     */
    @BindDimen(R.dimen.dimen_48dp)
    @JvmField
    var mDimen48Dp: Int = 0
    @BindString(R.string.app_name)
    lateinit var mAppName: String
    @BindString(R.string.streaming_status_ended)
    lateinit var mEndedLabel: String
    @BindString(R.string.live_stream_ended_description)
    lateinit var mEndStreamDescriptionMessage: String
    @BindString(R.string.streaming_status_schedule)
    lateinit var mScheduleLabel: String
    /**
     * An aspect-ratio string passed to setLayoutParamsByAspectRatio to size the player container
     * in portrait.
     */
    @BindString(R.string.aspect_ratio_1_1)
    lateinit var mVideoViewAspectRatio: String
    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mVideoPlaceholderImage: Drawable
    @BindDrawable(R.drawable.ic_live_stream_play_icon_v2)
    lateinit var mStreamPlayIconDrawable: Drawable
    @BindDrawable(R.drawable.ic_schedule_stream_icon_v2)
    lateinit var mScheduleStreamDrawable: Drawable
    /**
     * The nullable strings from here down feed the schedule dialog in onClickScheduleButton, which
     * also reassigns some of them while it builds the message.
     */
    @BindString(R.string.schedule_stream_now)
    @JvmField
    var mScheduledStreamNowText: String? = null
    @BindString(R.string.streamer_is_running_late_message)
    @JvmField
    var mStreamerIsRunningLateMessage: String? = null
    @BindString(R.string.streamer_is_running_late_message_for_creator)
    @JvmField
    var mStreamerIsRunningLateMessageForCreator: String? = null
    @BindString(R.string.delete_comments_successful_message)
    @JvmField
    var mDeletedCardSuccessfully: String? = null
    @BindString(R.string.create_forum_post_cancel)
    @JvmField
    var mCancelButton: String? = null

    @BindString(R.string.ok)
    @JvmField
    var mOk: String? = null

    @BindString(R.string.user_schedule_upcoming_stream_at)
    @JvmField
    var mUserScheduledUpcomingStreamAtText: String? = null
    @BindString(R.string.schedule_upcoming_stream_at)
    @JvmField
    var mScheduledUpcomingStreamAtText: String? = null
    @BindString(R.string.schedule_upcoming_stream)
    @JvmField
    var mScheduledUpcomingStreamText: String? = null
    /**
     * Requires the host activity to implement DetailCardCommonParamListener; the casts below throw
     * for any other host. User, organization, session and source are read once and kept for the
     * fragment's life.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mContext = activity
        window = (mContext as Activity).window
        val listener = mContext as DetailCardCommonParamListener
        paramListener = listener
        user = listener.getCurrentUser()
        organization = listener.getOrganization()
        sessionManager = listener.getSessionManagerService()
        source = listener.getAttachmentUrl()
        // newInstance sets this flag before the fragment is attached, so originalCard is read here
        // only for pathway or journey consumption and stays null for a standalone screen.
        if (isFromPathwayOrJourney) {
            originalCard = listener.getCard()
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; a missing
        // user falls back to organization id 0.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(this.mContext, user?.organizationId ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_video_stream_detail_v2, container, false)
        // Binding must come before the setup calls below, because each of them reads bound views.
        unbinder = ButterKnife.bind(this, rootView)
        setupSwipeRefresh()
        // Child fragments are looked up by id in the freshly inflated layout, so this must run
        // after inflation.
        setupChildFragments()
        // The presenter is not injected yet at this point. The tracking call inside therefore does
        // nothing and leaves shouldTrackView raised for later.
        updateActionButtons()
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Picks the injection component by host type; any other host leaves the presenter and
        // event bus uninitialized, and the guarded calls then skip.
        when (mContext) {
            is VideoStreamDetailV2Activity -> {
                getComponent(VideoStreamDetailV2Component::class.java)?.injectVideoStreamDetailV2Fragment(this)
            }
            is PathwayConsumptionV2Activity -> {
                // Consumption hosts also receive consumptionActivityListener keyed by this card's
                // id, so their toolbar actions reach this fragment.
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
                (mContext as PathwayConsumptionV2Activity)
                    .setConsumptionActivityListener(consumptionActivityListener, card?.id)
                }
            is JourneyConsumptionV2Activity -> {
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
                (mContext as JourneyConsumptionV2Activity).setConsumptionActivityListener(consumptionActivityListener, card?.id)
            }
        }

        // attachView must precede fetchCardDetails, so that presenter callbacks have a view to
        // deliver to.
        if (hasPresenter()) {
            mVideoStreamDetailV2Presenter.attachView(this)
        }
        // Media setup reads themeColor and the bound player views, so it runs after both onCreate
        // and binding.
        initializeMediaComponents()
        setupToolbar()
        refreshViews()
        // A view is tracked for a standalone screen, or in consumption only when this page is the
        // current consumption card.
        if ((isFromPathwayOrJourney && CardDetailUtil.isCurrentConsumptionCard(mContext, cardIndex))
            || isStandalone) {
            trackCardViewIfNeeded()
        }
        // The flag is set only for the duration of this call so that the presenter receives
        // isRefreshing = true for the initial load. It is cleared right afterwards so that later
        // fetches do not inherit it. Swipe-to-refresh instead leaves it set until
        // showCardDetails or finishRefresh clears it.
        isRefreshing = true
        fetchCardDetails()
        isRefreshing = false
        // Draws the status from the card passed to newInstance; the fetched card redraws it later
        // through showCardDetails.
        card?.let { updateStatusView(it) }
    }

    /**
     * Sizes the player container, tints the loader with the theme color, and creates the
     * controller, offline helper and extraction helper used by later playback.
     */
    private fun initializeMediaComponents() {
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
            mContext, mVideoPlayerContainer, mVideoViewAspectRatio)
        mPbVideoLoader.indeterminateDrawable.setColorFilter(
            themeColor, PorterDuff.Mode.SRC_ATOP)

        mediaController = MediaController(mContext)
        setupPlayerControls()
        // The helper stays null when there is no context; a missing user uid falls back to 0.
        offlineAccessHelper = mContext?.let { OfflineAccessHelper(it, user?.uid ?: 0) }
        videoExtractionUtil = VideoExtractionUtil()
    }

    private fun setupChildFragments() {
        // This hard cast requires the rating fragment to exist in the layout, while the
        // comment-list and footer fragments may be absent and are left null; every use of them is
        // null-safe.
        contentRatingFragment =
            childFragmentManager.findFragmentById(
                R.id.fragment_videoStreamDetailV2_contentRatingContainer)
                    as CardContentRatingContainerFragment
        commentListFragment = childFragmentManager
            .findFragmentById(R.id.fragment_videoStreamDetailV2_commentListContainer)
                    as? CardDetailCommentListFragment
        footerFragment = childFragmentManager
            .findFragmentById(R.id.fragment_videoStreamDetailV2_bottomFooter)
                    as? CardDetailFooterFragment
        // Passes on the consumption flag and the originalCard that onCreate already read.
        contentRatingFragment?.setPathwayOrJourneyContext(isFromPathwayOrJourney, originalCard)
    }

    private fun setupToolbar() {
        // The author header appears only in pathway or journey consumption. Author views, name and
        // lock icon are filled in by CardDetailUtil from the current card, organization and user.
        if (isFromPathwayOrJourney) {
            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.setAuthorView(mContext, card, organization, user,
                ivAuthorImage,
                groupDrawableIconContainer,
                tvAuthorName,
                tvAuthorJobTitle,
                ivSuspendedIcon,
                ivDrawableIcon,
                tvDrawableIconText,
                object : CardDetailUtil.ToolbarCallback {
                    override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                        return UserOnClickListener(context,
                            sessionManager, author, user, null)
                    }
                    // Opens one of two navigator screens depending on the LaunchDarkly
                    // isPicassoEnabled flag for this user.
                    override fun onAuthorClick() {
                        if(LaunchDarklyManager.isPicassoEnabled(mContext, user))
                            BaseNavigator().navigateToAddScript(mContext)
                        else
                            BaseNavigator.navigateToMfa(mContext)
                    }
                }, ivPrivateLockIcon)
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    private fun setupPlayerControls() {
        // The exo_controller view must exist in the player layout; findViewById on it returns the
        // controls whose seek steps are set below.
        mPlayerView.resizeMode = 0
        val controlView: PlayerControlView = mPlayerView.findViewById(R.id.exo_controller)
        // 10000 ms gives a ten-second jump for each fast-forward or rewind press.
        controlView.setFastForwardIncrementMs(10000)
        controlView.setRewindIncrementMs(10000)
        val closeButton = controlView.findViewById<ImageButton>(R.id.exo_close)
        val fullScreenButton = controlView.findViewById<ImageView>(R.id.exo_full_screen)
        // The same button toggles both ways: the icon and the close button's visibility follow
        // isFullScreen, which enterFullScreen and exitFullScreen flip.
        fullScreenButton.setOnClickListener {
            if (isFullScreen) {
                closeButton.hideView()
                fullScreenButton.setImageResource(R.drawable.ic_controller_full_screen)
                exitFullScreen()
            } else {
                closeButton.showView()
                // Posting defers the scroll until after pending layout, so the player is at the
                // top of the scroll view before the rotation to landscape.
                mNestedScrollView.post { mNestedScrollView.fullScroll(View.FOCUS_UP) }
                fullScreenButton.setImageResource(R.drawable.ic_controller_full_screen_exit)
                enterFullScreen()
            }
        }
        // Sets the close button's starting visibility from the current flag, so it is only shown
        // while already in full screen.
        if (isFullScreen) {
            closeButton.showView()
        } else {
            closeButton.hideView()
        }
        // Close performs the same exit as the toggle, and also resets the toggle's icon so the two
        // controls stay in step.
        closeButton.setOnClickListener {
            closeButton.hideView()
            fullScreenButton.setImageResource(R.drawable.ic_controller_full_screen)
            exitFullScreen()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun enterFullScreen() {
        mTvVideoTitle.visibility = View.GONE
        // Hides the status and navigation bars; with IMMERSIVE_STICKY, a swipe reveals them only
        // for a moment before they hide again.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // Forcing landscape produces the landscape branch of onConfigurationChanged when the host
        // handles orientation changes itself; otherwise Android recreates the activity.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        isFullScreen = true
        notifyFullScreen(true)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun exitFullScreen() {
        mTvVideoTitle.visibility = View.VISIBLE
        activity?.window?.decorView?.systemUiVisibility = 0
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isFullScreen = false
        notifyFullScreen(false)
    }

    /**
     * Consumption hosts draw their own toolbar, so they are told to hide it in full screen; other
     * hosts rely only on the supportActionBar calls.
     */
    private fun notifyFullScreen(isFullScreen: Boolean) {
        if (mContext is PathwayConsumptionV2Activity) {
            (mContext as PathwayConsumptionV2Activity).setToolbarVisible(!isFullScreen)
        } else if (mContext is JourneyConsumptionV2Activity) {
            (mContext as JourneyConsumptionV2Activity).setToolbarVisible(!isFullScreen)
        }
    }

    fun isFullScreenMode(): Boolean {
        return isFullScreen
    }

    override fun onStart() {
        super.onStart()
        // The bus is injected only for the known hosts, hence the isInitialized check. The check
        // on isRegistered prevents a second registration on a later onStart.
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            // In greenrobot EventBus 2, priority 10 delivers events here ahead of lower-priority
            // subscribers. The registration lasts until onDestroyView.
            mEventBus.register(this, 10)
        }
    }

    /**
     * Compares the status case-insensitively. For example, "PAST" with a recording shows the
     * recording state, "past" without a recording shows the ended state, and an unrecognized
     * status leaves the views as they are.
     */
    private fun updateStatusView(card: Card) {
        if (card.videoStream.isNotNull()) {
            if ("upcoming".equals(card.videoStream.status, true)) {
                showUpcomingState(card)
            } else if ("past".equals(card.videoStream.status, true)) {
                if (card.videoStream.isNotNull() && card.videoStream.recording.isNotNull()) {
                    showRecordingState(card)
                } else {
                    showEndedState()
                }
            } else if ("live".equals(card.videoStream.status, true)) {
                showLiveState()
            } else if ("pending".equals(card.videoStream.status, true)) {
                // A pending stream reuses the ended layout but blanks the status label.
                showEndedState()
                mStreamStatusView.text = ""
            }
        }
    }

    private fun showUpcomingState(card: Card) {
        // Only the icon, labels, schedule container and live button are set here; the player and
        // loader keep whatever visibility they had.
        mIvVideoPlayIcon.setImageDrawable(mScheduleStreamDrawable)
        mStreamStatusView.text = mScheduleLabel
        mScheduleDateTimeContainer.visibility = View.VISIBLE
        mLiveStreamButton.visibility = View.GONE
        card.videoStream?.let {
            // The date is formatted as UTC, while the time is formatted in local time and followed
            // by the local time zone's short name.
            mScheduleDateTV.text = DateTimeUtil
                .formatDisplayDateCommaUtc(it.startTime, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
            mScheduleTimeTV.text = "${DateTimeUtil.formatTime12Local(it.startTime,
                "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")} ${DateTimeUtil.timeZoneShortName()}"
        }
    }

    /**
     * Prepares the thumbnail for a finished stream that has a recording, then either starts
     * playback at once or waits for a tap.
     */
    private fun showRecordingState(card: Card) {
        mIvVideoPlayIcon.setImageDrawable(mStreamPlayIconDrawable)
        mStreamStatusView.text = mEndedLabel
        mVideoProcessingContainer.visibility = View.GONE
        mVideoThumbnailGroup.visibility = View.VISIBLE
        mIvVideoPlayIcon.visibility = View.VISIBLE
        mScheduleDateTimeContainer.visibility = View.GONE
        mLiveStreamButton.visibility = View.GONE
        // Playback starts automatically only when the organization makes pathway duration
        // mandatory and the card is not locked; otherwise the play icon waits for a tap.
        if (OrganizationUtil.isPathwayDurationMandatory(organization)
            && !PresentationUtility.isCardLocked(this.card, organization, user)) {
            mIvVideoPlayIcon.visibility = View.GONE
            mPbVideoLoader.visibility = View.VISIBLE
            playOfflineOrRecording(card)
        } else {
            showPlaceholderState()
        }
    }

    /**
     * Plays inline through playMedia: it uses the downloaded file when the helper reports a local
     * copy, and the recording's HLS address otherwise or on error.
     */
    private fun playOfflineOrRecording(b: Card) {
        offlineAccessHelper?.subscribeStatus(b.id, object : OfflineAccessHelper.OfflineAccessStatusListener {
            override fun onStatus(status: Int) {
                // A downloaded copy exists: play the local file
                if (3 == status) {
                    // Builds the local path as the card's directory, a separator, the past-stream
                    // name and ".mp4".
                    val cardDirectory = offlineAccessHelper!!.getCardDirectory(b.id).absolutePath +
                        File.separator +
                        offlineAccessHelper!!.getPastStreamCardDirName() + ".mp4"
                    playMedia(b.id, cardDirectory, 1)
                } else {
                    playRecordingFor(b)
                }
            }
            override fun onError(message: String?) {
                // Any status lookup failure falls back to streaming the recording.
                playRecordingFor(b)
            }
        })
    }

    private fun showLiveState() {
        // Live streams are watched through the live-stream button, so every player, loader and
        // schedule view in the media area is hidden.
        mLiveStreamButton.visibility = View.VISIBLE
        updateThumbnailVisibility()
        mStreamStatusContainer.visibility = View.GONE
        mVideoProcessingContainer.visibility = View.GONE
        mIvVideoPlayIcon.visibility = View.GONE
        mPbVideoLoader.visibility = View.GONE
        mPlayerView.visibility = View.GONE
        mScheduleDateTimeContainer.visibility = View.GONE
    }

    private fun updateThumbnailVisibility() {
        // Shows the thumbnail group only when the card has a non-empty profile image URL.
        if (ImageUtil.getCardProfileImageUrl(card).isNotNullOrEmpty()) {
            mVideoThumbnailGroup.visibility = View.VISIBLE
        } else {
            mVideoThumbnailGroup.visibility = View.GONE
        }
    }

    /**
     * The layout for a finished stream that has no playable recording: the processing message
     * shows and the play icon is visible but disabled.
     */
    private fun showEndedState() {
        mStreamStatusView.text = mEndedLabel
        mVideoProcessingContainer.visibility = View.VISIBLE
        mVideoThumbnailGroup.visibility = View.VISIBLE
        mIvVideoPlayIcon.visibility = View.VISIBLE
        // Stays disabled until a swipe refresh re-enables it.
        mIvVideoPlayIcon.isEnabled = false
        mPbVideoLoader.visibility = View.GONE
        mPlayerView.visibility = View.GONE
        mScheduleDateTimeContainer.visibility = View.GONE
        mLiveStreamButton.visibility = View.GONE
        // The description template takes the app name as its single argument.
        mVideoPrecessingDescriptionView.text =
            String.format(mEndStreamDescriptionMessage, mAppName)
    }

    /**
     * Landscape gives the whole screen to the player by locking scrolling, disabling refresh and
     * hiding the footer; portrait restores the aspect-ratio size and the paddings.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSwipeRefreshLayout.isEnabled = false
            mNestedScrollView.enableScrolling = false
            mCommentFooterContainer.visibility = View.GONE
            val layoutParams = mVideoPlayerContainer.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The player height is set to the display height read from the activity's window
            // manager.
            layoutParams.height = getScreenHeight()
            mMainContainer.setPadding(0, 0, 0, 0)
            mNestedScrollView.setPadding(0, 0, 0, 0)
            authorViewContainer.visibility = View.GONE
        } else {
            mSwipeRefreshLayout.isEnabled = true
            mNestedScrollView.enableScrolling = true
            mCommentFooterContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                mContext, mVideoPlayerContainer, mVideoViewAspectRatio)
            // Portrait uses 16dp top and bottom padding around the main container and 48dp under
            // the scroll view, as bound in the dimension fields.
            mMainContainer.setPadding(0, mDimen16Dp, 0, mDimen16Dp)
            mNestedScrollView.setPadding(0, 0, 0, mDimen48Dp)
            if (isFromPathwayOrJourney) {
                // The author header comes back only for consumption, matching setupToolbar.
                authorViewContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns 0 when there is no activity, because the DisplayMetrics object then stays unfilled.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Media, helpers, presenter, bus and keep-screen-on are all released before unbinding, so any
     * cleanup that touches views still has them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopMediaPlayback()
        offlineAccessHelper?.cleanup()
        videoExtractionUtil?.release()
        if (hasPresenter()) {
            mVideoStreamDetailV2Presenter.dispose()
        }
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        // Cleared here as well, because a destroy during playback skips the pause and end
        // callbacks that would normally clear it.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        unbinder?.unbind()
    }

    /**
     * Does nothing unless playback began; once stopped, the controller is released and nulled, so
     * playMedia must create a new one.
     */
    private fun stopMediaPlayback() {
        if (isMediaStarted) {
            mediaController?.stop()
            mediaController?.release()
            mediaController = null
            isMediaStarted = false
        }
    }

    /**
     * False until onActivityCreated injects the presenter, and always false for hosts without a
     * matching component.
     */
    fun hasPresenter(): Boolean {
        return this::mVideoStreamDetailV2Presenter.isInitialized
    }

    /**
     * Registers the refresh gesture; themeColor must already be set by onCreate.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(mContext)) {
                // Re-arms view tracking for the reloaded card. isRefreshing stays raised until
                // showCardDetails or finishRefresh clears it.
                shouldTrackView = true
                isRefreshing = true
                fetchCardDetails()
                commentListFragment?.refreshComments()
                // Undoes the disabled play icon left by showEndedState, so the reloaded card can
                // choose its own state.
                mIvVideoPlayIcon.isEnabled = true
            } else {
                // With no connection, a snackbar shows and the spinner stops at once, leaving the
                // card unchanged.
                onNoNetwork()
                finishRefresh()
            }
        }
    }

    /**
     * Both the widget and the flag are reset, so a later showCardDetails does not treat the
     * next load as a refresh.
     */
    private fun finishRefresh() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        isRefreshing = false
    }

    /**
     * Tracks through the presenter and CleverTap at most once per arming of shouldTrackView.
     * Without a presenter the flag stays raised, so an early call does not use up the tracking.
     */
    fun trackCardViewIfNeeded() {
        if (shouldTrackView) {
            if (hasPresenter()) {
                shouldTrackView = false
                mVideoStreamDetailV2Presenter.trackCardView(card?.id, "Card")
                CleverTapUtil.trackCardViewed(card)
            }
        }
    }

    fun onPromoteCard(card: Card?) {
        // Promotion is done by the presenter, which reports back through showOfficialCard.
        if (hasPresenter()) mVideoStreamDetailV2Presenter.promoteCard(card)
    }

    override fun onCardRefreshed(card: Card?) {
        // The footer's refresh callback is forwarded to the presenter as an un-promote request.
        if (hasPresenter()) mVideoStreamDetailV2Presenter.unPromoteCard(card)
    }

    /**
     * Unlike onFooterCardUpdated, this neither updates the footer nor marks the posted event as a
     * footer update.
     */
    override fun onCardUpdated(card: Card?) {
        card?.let {
            this.card = it
            updateCardIntoCache(it)
            postCardUpdateEvent(it, null)
        }
    }

    /**
     * Pushes the card back to the footer and posts an event with isFooterUpdate set, so
     * subscribers can tell footer-originated changes apart.
     */
    override fun onFooterCardUpdated(card: Card?) {
        card?.let {
            this.card = it
            footerFragment?.updateCard(it)
            updateCardIntoCache(it)
            postUpdateCardEvent(it)
        }
    }

    /**
     * Central presenter callback: it stores the fetched card, redraws everything, refreshes the
     * cache and announces the change.
     */
    override fun showCardDetails(card: Card?) {
        card?.let {
            // The fetched card inherits startDate, locked and isPrivate from the card already
            // held, so those values stay as the first supplied card had them.
            this.card?.let { existingCard ->
                it.startDate = existingCard.startDate
                it.locked = existingCard.locked
                it.isPrivate = existingCard.isPrivate
            }
            this.card = it
            refreshViews()
            updateStatusView(it)
            updateCardIntoCache(it)
            postCardUpdateEvent(it, null)
            // Action buttons are redrawn only for refresh-triggered fetches; onCreateView already
            // drew them for the first card.
            if (isRefreshing) {
                updateActionButtons()
            }
        }
        // Runs even when the card is null, so a failed fetch still stops the spinner and still
        // attempts tracking.
        isRefreshing = false
        finishRefresh()
        trackCardViewIfNeeded()
    }

    /**
     * Pushes the current card to the title, banner, the three child fragments and the assignment
     * view; it does nothing without a card.
     */
    private fun refreshViews() {
        card?.let { video ->
            CardDetailUtil.setCardTitle(mContext, video, mTvVideoTitle, user?.organizationId ?: 0)
            CardDetailUtil.loadBannerImage(mIvVideoImage, mIvVideoBlurImage, mContext, card, user, mVideoPlaceholderImage)
            contentRatingFragment?.setCard(video)
            commentListFragment?.bindCard(video)
            footerFragment?.updateCard(video)
            bindAssignment(video, user, mContext)
        }
    }

    /**
     * Does nothing without a card or a presenter. The current isRefreshing value is passed
     * through, so callers set it before the call.
     */
    fun fetchCardDetails() {
        card?.let { video ->
            if (hasPresenter()) {
                // In consumption, a card whose message equals the not-authorized text
                // (case-insensitive) is not fetched again.
                if (!isFromPathwayOrJourney
                    || !"You are not authorized to access this card".equals(
                        video.message, true)) {
                    mVideoStreamDetailV2Presenter.getCardWithLanguage(
                        video.id, isRefreshing, user?.uid ?: 0,
                        if (PresentationUtility.isMultiLanguageCard(video, organization))
                            video.language
                        else null)
                }
            }
        }
    }

    /**
     * Used by the play-icon tap. Unlike playOfflineOrRecording, it opens a separate video player
     * through playVideoFromFragment rather than playing inline.
     */
    private fun playOfflineOrStream(b: Card) {
            offlineAccessHelper?.subscribeStatus(b.id,
                object : OfflineAccessHelper.OfflineAccessStatusListener {
                    override fun onStatus(status: Int) {
                        // A downloaded copy exists: play the local file
                        if (3 == status) {
                            val videoFilePath = offlineAccessHelper?.getCardDirectory(b.id)
                                ?.absolutePath + File.separator +
                                    offlineAccessHelper?.getPastStreamCardDirName() + ".mp4"
                            playVideoFromFragment(videoFilePath)
                        } else {
                            // With no local copy, the recording's HLS address is used, but only
                            // when a connection is available.
                            playVideoIfOnlineFor(card?.videoStream?.recording?.hlsLocation)
                        }
                    }
                    override fun onError(message: String?) {
                        playVideoFromFragment(card?.videoStream?.recording?.hlsLocation)
                    }
                })
    }

    /**
     * The player opens only when fetchCardProgress succeeds with true; a false result or an error
     * opens nothing. The title falls back to the card's message when there is no title.
     */
    private fun playVideoFromFragment(url: String?) {
        sessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(status: Boolean) {
                if (status) {
                    VideoUtil.startVideoPlayer(mContext, url, card?.title ?: card?.message, card?.id, user)
                }
            }

            override fun onError(error: Throwable?) {}
        }, card, user?.uid ?: 0)
    }

    private fun playVideoIfOnlineFor(url: String?) {
        if (SystemUtil.hasInternetConnection(mContext)) {
            playVideoFromFragment(url)
        } else {
            onNoNetwork()
        }
    }

    /**
     * Player callbacks for inline playback; only state changes are handled.
     */
    private var mVideoPlayEventListener: MediaPlayerEventListener = object : MediaPlayerEventListener {
        override fun onMediaStateChanged(state: Media.MediaState?, currentMedia: Media?) {
            // First frame: the player replaces the thumbnail, the card counts as visited so rating
            // or completion can apply, and a start event is tracked.
            if (Media.MediaState.STARTED == state) {
                mPlayerView.visibility = View.VISIBLE
                mVideoThumbnailGroup.visibility = View.GONE
                mPbVideoLoader.visibility = View.GONE
                mStreamStatusContainer.visibility = View.GONE
                isUserVisitedCard = true
                applyRatingState()
                trackVideoAnalytics(currentMedia, true)
            } else if (Media.MediaState.PLAYING == state) {
                // Also set by playMedia; re-set here so pause and stop logic see playback as
                // active.
                isMediaStarted = true
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else if (Media.MediaState.ENDED == state) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                trackVideoAnalytics(currentMedia, false)
            } else if (Media.MediaState.PAUSED == state) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onProgressChanged(currentPositionInMillSecond: Long) {}
        override fun onDurationChanged(totalDurationInMillSecond: Long) {}
        override fun onError(errorMessage: String?) {}
        override fun onPlaylistChanged(currentPlayList: List<Media>?, pos: Int) {}
        override fun onPlaybackSpeedChanged(currentPlayBackSpeed: Media.PlayBackSpeed?) {}
        override fun onMediaChanged(previousMediaId: String?, newMedia: Media?, pos: Int) {}
    }

    /**
     * Sends the media id, name and URL to CleverTap, flagged as a start event or an end event.
     */
    private fun trackVideoAnalytics(currentMedia: Media?, isVideoStartedEvent: Boolean) {
        currentMedia?.let { media ->
            CleverTapUtil.trackVideoPlayingStatus(media.id,
                media.name, media.url, isVideoStartedEvent)
        }
    }

    /**
     * Stores the card through the session manager's fetchCardProgress using the user's uid, or 0
     * when there is no user.
     */
    private fun updateCardIntoCache(card: Card) {
        // The result of the cache update is not used
        sessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(status: Boolean) {}

            override fun onError(error: Throwable?) {}
        }, card, user?.uid ?: 0)
    }

    override fun onShareStarted() {
        card?.let { video ->
            shouldTrackView = false
            updateCardIntoCache(video)
            contentRatingFragment?.setCard(video)
            paramListener?.onCardSelected(video)
        }
    }

    /**
     * When the matching card id arrives, it is set back to started, reselected in the host and
     * announced with CARD_STARTED_EVENT. The refresh spinner stops either way.
     */
    override fun onCardDeleted(cardId: String) {
        card?.let { video ->
            if (video.id == cardId) {
                video.completionState = Assignment.TYPE_STARTED
                paramListener?.onCardSelected(video)
                postCardUpdateEvent(video, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
            }
        }
        isRefreshing = false
        finishRefresh()
    }

    /**
     * Marks the card started only for the "user_assignment" source, and only when the card is
     * neither started nor completed.
     */
    fun markAssignmentStartedIfNeeded() {
        card?.let { video ->
            if ("user_assignment" == source
                && Assignment.TYPE_STARTED != video.completionState
                && Assignment.TYPE_COMPLETED != video.completionState) {
                if (hasPresenter()) {
                    mVideoStreamDetailV2Presenter.markCardStarted(video.id)
                }
            }
        }
    }

    /**
     * Once the card is visited, it is either marked complete through the rating fragment when a
     * rating is required, or just flagged as a visited link.
     */
    fun applyRatingState() {
        if (isUserVisitedCard) {
            if (isRatingRequired()) {
                contentRatingFragment?.markCardAsComplete(card)
            } else {
                contentRatingFragment?.setLinkVisited(isUserVisitedCard)
            }
        }
    }

    /**
     * All four must hold. For example, a consumption card already in the completed state returns
     * false whatever the organization config says.
     */
    private fun isRatingRequired(): Boolean {
        return OrganizationUtil.isDurationEnabledFromOrgConfig(organization, originalCard)
            && isFromPathwayOrJourney
            && !Assignment.TYPE_COMPLETED.equals(card?.completionState, true)
            && !CardTypeUtil.isFeatureDisabledForSource(card)
    }

    /**
     * Adds two conditions to applyRatingState: this page must be the current consumption card and
     * visible to the user.
     */
    private fun triggerRatingCheck() {
        if (isUserVisitedCard && CardDetailUtil.isCurrentConsumptionCard(mContext, cardIndex)
            && userVisibleHint && isRatingRequired()) {
            contentRatingFragment?.markCardAsComplete(card)
        }
    }

    /**
     * Gets the card's pathway and journey usage; nothing happens when the analytics are null.
     */
    override fun showCardWithAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {
        contentAnalytics?.let { analytics ->
            if (analytics.pathwayCount == 0 && analytics.journeyCount == 0) {
                DialogBuilderUtil.showDeleteCardDialog(mContext, DialogInterface.OnClickListener { _, _ ->
                    mVideoStreamDetailV2Presenter.deleteCard(card?.id ?: "", user?.uid ?: 0, false)
                }, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                    false, user?.organizationId ?: 0, card)
            } else {
                DialogBuilderUtil.showCardInUseDialog(mContext, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                    false, user?.organizationId ?: 0, card)
            }
        }
    }

    /**
     * Deletes without the usage check and skips when the card is null or there is no presenter.
     */
    fun onDeleteConfirmed(card: Card?) {
        if (hasPresenter()) {
            card?.let { mVideoStreamDetailV2Presenter.deleteCard( it.id,
                user?.uid ?: 0, false) }
        }
    }

    override fun onCardDeleted(card: Card?, deletedSuccessfulMessage: String?,
                    deletedFailedMessage: String?) {
        // Deleting starts with the usage lookup. The confirmation dialog comes from
        // showCardWithAnalytics.
        mVideoStreamDetailV2Presenter.executePathwayJourneyAnalyticsRequest(card)
    }

    fun onCancelCardDeletion(c: Card?) {
    }

    /**
     * Only the positive button marks the card incomplete through the rating fragment; every button
     * dismisses the dialog.
     */
    fun showConfirmationDialog(card: Card?) {
        DialogBuilderUtil.showAlertDialog(
            mContext, pleaseNoteStr, markAsIncompleteMessageStr, confirmStr,
            cancelLabel, DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> contentRatingFragment?.markAsIncomplete(card)
                    else -> {}
                }
            }, null, true, 0)
    }

    /**
     * Forwards to the presenter's markCardStarted with the card's id, which may be null.
     */
    fun requestCardStatusUpdate(card: Card?) {
        if (hasPresenter()) {
            mVideoStreamDetailV2Presenter.markCardStarted(card?.id)
        }
    }

    /**
     * The presenter answers through showCardAuthor.
     */
    fun onDismissAssignmentClick(card: Card?) {
        if (hasPresenter()) {
            mVideoStreamDetailV2Presenter.dismissAssignment(card, user?.uid ?: 0)
        }
    }

    /**
     * Runs after a dismissed assignment: it shows the dismiss message, posts DISMISS_ASSIGNMENT
     * and asks the host to refresh.
     */
    override fun showCardAuthor(card: Card?) {
        card?.let {
            showMessageToast(dismissAssignmentSuccessMessage)
            postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            paramListener?.onRefresh()
        }
    }

    /**
     * The reload takes the supplied card when it is not null, then fetches with the refresh flag
     * set; showing the reloaded card lowers it again.
     */
    override fun onCardLanguageChanged(card: Card?) {
        card?.let { it -> this@VideoStreamDetailV2Fragment.card = it }
        isRefreshing = true
        fetchCardDetails()
    }

    /**
     * Sets the official flag on the supplied card, then posts PROMOTE or UN_PROMOTE and shows the
     * matching message.
     */
    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        card?.let { it ->
            it.isOfficial = isOfficial
            postCardUpdateEvent(it, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE
                else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
            showMessageToast(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    /**
     * Posts a DELETE_EVENT for the held card, shows the delete message and asks the host to
     * refresh.
     */
    override fun onLikeSuccess() {
        card?.let { video ->
            postCardUpdateEvent(video, UpdateCardEvent.CardUpdateState.DELETE_EVENT) }
        showMessageToast(deleteSuccessMessage)
        paramListener?.onRefresh()
    }

    /**
     * Stores the commented card and appends the comment to the list fragment.
     */
    override fun onCommentAdded(card: Card?, comment: Comment?) {
        card?.let {
            this.card = it
            commentListFragment?.addComment(it, comment)
        }
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return sessionManager
    }

    /**
     * Returns the value read from the host's getAttachmentUrl in onCreate.
     */
    override fun getOriginScreen(): String? {
        return source
    }

    override fun getCard(): Card? {
        return card
    }

    /**
     * True only after onCreateView has inflated the root view.
     */
    private fun hasView(): Boolean {
        return ::rootView.isInitialized
    }

    /**
     * A pathway host takes the first completion entry, while a journey host takes the entry at its
     * current section index. getOrNull leaves progress unchanged when the list is shorter, for
     * example index 2 with two entries.
     */
    private fun updatePathwayProgress(markAsCompleteResponse: MarkAsComplete?) {
        if (mContext is PathwayConsumptionV2Activity) {
            markAsCompleteResponse?.pathwayCompletion?.let { pathwayCompletions ->
                pathwayCompletions.getOrNull(0)?.let {
                    (mContext as PathwayConsumptionV2Activity).updateCompletionPercentage(it.completedPercentage)
                }
            }
        }
        if (mContext is JourneyConsumptionV2Activity) {
            val activity = mContext as JourneyConsumptionV2Activity
            markAsCompleteResponse?.pathwayCompletion?.let { pathwayCompletions ->
                pathwayCompletions.getOrNull(activity.getCurrentSectionIndex())?.let {
                    activity.updateCompletionPercentage(it.completedPercentage)
                }
            }
        }
    }

    /**
     * The card becomes completed locally before events go out. A response with no pathway or
     * journey completion gives a plain CARD_COMPLETE_EVENT; otherwise a sub-card event carries the
     * lists and the parent id, and the host's progress is updated.
     */
    override fun onCardMarkedComplete(markAsCompleteResponse: MarkAsComplete?) {
        card?.completionState = Assignment.TYPE_COMPLETED
        card?.let { card ->
            updateCardIntoCache(card)
            if (markAsCompleteResponse?.pathwayCompletion == null
                && markAsCompleteResponse?.journeyCompletion == null) {
                postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            } else {
                postSubCardUpdateEvent(
                    card, markAsCompleteResponse,
                    UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT)
                updatePathwayProgress(markAsCompleteResponse)
            }
        }
    }

    /**
     * Undoes completion: the card goes back to initialized, and the visited flag is cleared so a
     * new playback start can trigger completion again.
     */
    override fun onMarkAsCompleteSaved(markAsCompleteResponse: MarkAsComplete?) {
        card?.completionState = Assignment.TYPE_INITIALIZED
        isUserVisitedCard = false
        card?.let { card ->
            updateCardIntoCache(card)
            if (markAsCompleteResponse?.pathwayCompletion == null
                && markAsCompleteResponse?.journeyCompletion == null) {
                postCardUpdateEvent(card, null)
                // With no completion lists, consumption hosts also get a mark-as-incomplete event.
                if (isFromPathwayOrJourney) {
                    postMarkAsIncompleteEvent()
                }
            } else {
                postSubCardUpdateEvent(
                    card, markAsCompleteResponse,
                    UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT)
                updatePathwayProgress(markAsCompleteResponse)
            }
        }
    }

    /**
     * Chooses the overlay in priority order: inaccessible card, then not authorized, then
     * accessible with buy-now state, then locked. Refresh is disabled while a blocking message
     * shows.
     */
    private fun updateActionButtons() {
        card?.let { video ->
            if ((isFromPathwayOrJourney && CardDetailUtil.isCurrentConsumptionCard(
                    mContext, cardIndex))
                || isStandalone) {
                trackCardViewIfNeeded()
            }
            if (CardTypeUtil.isInaccessible(video)) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedLockedContentCardMessage
                mSwipeRefreshLayout.isEnabled = false
            } else if (CardDetailUtil.isNotAuthorized(
                    context, video, originalCard, isFromPathwayOrJourney)) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
            } else if (PresentationUtility.canAccessCard(video, organization, user)) {
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowBtn.background = DrawableUtil
                    .getTintedDrawable(mContext, drawableButtonBackground, mColorActive)
                AdapterItemCommonMethod.applyBuyNowState(
                    mContext,
                    buyNowUIContainer,
                    paymentRequestProgressBar,
                    buyNowBtn,
                    video,
                    organization,
                    null,
                    null,
                    user)
            } else {
                // A locked card outside consumption just hides both overlays.
                if (isFromPathwayOrJourney) {
                    buyNowUIContainer.visibility = View.GONE
                    if (CardDetailUtil.isCardVisibleInConsumption(mContext, video, cardIndex, user)) {
                        lockContainerV2.visibility = View.VISIBLE
                        privateOrLockContainer.visibility = View.GONE
                        // Giving the overlay a click listener makes it clickable, so taps on it
                        // are consumed instead of reaching the views beneath.
                        lockContainerV2.setOnClickListener(::onPlaceholderClick)
                        mSwipeRefreshLayout.isEnabled = false
                    } else if (mContext is JourneyConsumptionV2Activity) {
                        (mContext as JourneyConsumptionV2Activity).showWeeklyOrProgressiveView(
                            privateOrLockContainer, video, object : WeeklyAndProgressViewCallBack {
                                // The journey host decides asynchronously whether a weekly or
                                // progressive view covers the card; this fragment adjusts the
                                // overlays only when none is shown.
                                override fun onResult(isWeeklyOrProgressiveViewVisible: Boolean) {
                                    if (!isWeeklyOrProgressiveViewVisible) {
                                        if (CardDetailUtil.isCardVisibleInConsumption(
                                                mContext, video, cardIndex, user)) {
                                            privateOrLockContainer.visibility = View.VISIBLE
                                            lockContainerV2.visibility = View.GONE
                                            privateOrLockMessageTV.text = lockedContentMessage
                                            mSwipeRefreshLayout.isEnabled = false
                                        } else {
                                            triggerRatingCheck()
                                            privateOrLockContainer.visibility = View.GONE
                                            lockContainerV2.visibility = View.GONE
                                            buyNowUIContainer.visibility = View.GONE
                                            mSwipeRefreshLayout.isEnabled = true
                                        }
                                    }
                                }
                            }, privateOrLockMessageTV, privateOrLockMessageSubTitleTV, mSwipeRefreshLayout)
                    } else {
                        triggerRatingCheck()
                        privateOrLockContainer.visibility = View.GONE
                        lockContainerV2.visibility = View.GONE
                        buyNowUIContainer.visibility = View.GONE
                        mSwipeRefreshLayout.isEnabled = true
                    }
                } else {
                    privateOrLockContainer.visibility = View.GONE
                    lockContainerV2.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Registered with the consumption host in onActivityCreated; the host's mark-complete and
     * three-dot actions act on the card this fragment holds.
     */
    private var consumptionActivityListener: ConsumptionActivityListener =
        object : ConsumptionActivityListener {

            override fun onMarkCardAsComplete(card: Card?) {
                contentRatingFragment?.markCardAsComplete(card)
            }

            override fun onThreeDotViewClick() {
                showBottomSheet(
                    mContext, card, source,
                    user, organization, sessionManager,
                    ThreeDotViewClickListener(this@VideoStreamDetailV2Fragment))
            }

        }

    /**
     * The snackbar passes the footer fragment's id, or 0 when there is no footer.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackBar(
            mCoordinatorLayout, mContext, user?.organizationId ?: 0, footerFragment?.id ?: 0)
    }

    override fun onDeleteStarted() {
        showMessageToast(somethingWentWrongMessage)
    }

    override fun onSubscribeStarted() {
        showMessageToast(somethingWentWrongMessage)
    }

    override fun onSubscribeSuccess() {
        if (isUserVisible) {
            showMessageToast(somethingWentWrongMessage)
        }
        // Tracking runs whether or not the page is visible.
        trackCardViewIfNeeded()
    }

    override fun showSubscribeError(errorMessage: String?) {
        showMessageToast(errorMessage)
    }

    /**
     * Writes the card to the cache only when a presenter exists and the card is not null.
     */
    fun onFetchCardProgress(card: Card?) {
        if (hasPresenter()) {
            card?.let { updateCardIntoCache(it) }
        }
    }

    private fun onPlaceholderClick(view: View) {
        // Intentionally does nothing
    }

    /**
     * Becoming visible after the view exists and the fragment is resumed redraws the overlays and
     * status. Otherwise, started media is stopped and the thumbnail and play icon come back.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (isVisibleToUser && hasView() && isResumed) {
            updateActionButtons()
            card?.let { updateStatusView(it) }
        } else if (isMediaStarted) {
            mVideoThumbnailGroup.visibility = View.VISIBLE
            showPlaceholderState()
            stopMediaPlayback()
        }
    }

    /**
     * Puts the play icon back and hides the loader and player, leaving thumbnail visibility to the
     * caller.
     */
    private fun showPlaceholderState() {
        mIvVideoPlayIcon.visibility = View.VISIBLE
        mPbVideoLoader.visibility = View.GONE
        mPlayerView.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        if (isMediaStarted) {
            // Only pauses; the controller is kept and isMediaStarted stays true, so onDestroyView
            // or a visibility change still releases it.
            mediaController?.pause()
        }
    }

    /**
     * Skips entirely when the fragment is not marked visible to the user, so nothing plays for a
     * page that is not shown. The list holds this single item.
     */
    private fun playMedia(id: String?, url: String, urlType: Int) {
        if (userVisibleHint) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val mediaList = mutableListOf<Media>()
            val media = Media()
            media.id = id
            media.url = url
            media.urlType = urlType
            media.type = 1
            mediaList.add(media)
            if (mediaController == null) {
                mediaController = MediaController(mContext)
            }
            mediaController?.setMediaPlayerEventListener(mVideoPlayEventListener)
            mediaController?.setMediaList(mediaList, true)
            mediaController?.attachPlayerView(mPlayerView)
            isMediaStarted = true
        }
    }

    /**
     * The only event posted with isFooterUpdate set; all posts here go to the default EventBus
     * with the same source tag.
     */
    private fun postUpdateCardEvent(card: Card) {
        val event = UpdateCardEvent().apply {
            this.card = card
            isFooterUpdate = true
            source = "video_stream_detail_screen"
        }
        EventBus.getDefault().post(event)
    }

    private fun postMarkAsIncompleteEvent() {
        EventBus.getDefault().post(MarkAsIncompletePathwayEvent().apply { isMarkedIncomplete = true })
    }

    /**
     * A null state posts a general update that subscribers treat as a plain card change.
     */
    private fun postCardUpdateEvent(card: Card, updateCardEvent: UpdateCardEvent.CardUpdateState?) {
        val event = UpdateCardEvent().apply {
            this.card = card
            source = "video_stream_detail_screen"
            cardUpdateState = updateCardEvent
        }
        EventBus.getDefault().post(event)
    }

    /**
     * Carries both completion lists and originalCard's id, so consumption screens can update the
     * parent pathway or journey.
     */
    private fun postSubCardUpdateEvent(card: Card, markAsCompleteResponse: MarkAsComplete?,
                                       updateCardEvent: UpdateCardEvent.CardUpdateState?) {
        val event = UpdateCardEvent().apply {
            this.card = card
            pathwayCompletion = markAsCompleteResponse?.pathwayCompletion
            journeyCompletion = markAsCompleteResponse?.journeyCompletion
            parentCardId = originalCard?.id
            source = "video_stream_detail_screen"
            cardUpdateState = updateCardEvent
        }
        EventBus.getDefault().post(event)
    }

    /**
     * Ignores events for other cards; a matching card replaces the held one and is reselected,
     * cached and redrawn. The stream status is redrawn only for UPDATE_ALL.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.card?.let { updatedCard ->
            if (updatedCard.id == card?.id) {
                card = updatedCard
                paramListener?.onCardSelected(updatedCard)
                updateCardIntoCache(updatedCard)
                refreshViews()
                if (UpdateCardEvent.CardUpdateState.UPDATE_ALL == event.cardUpdateState) {
                    updateStatusView(updatedCard)
                }
            }
        }
    }

    /**
     * The event id is converted to a string before comparison with the card id. The visited flag
     * comes from the event and can also clear it.
     */
    fun onEventMainThread(event: CardVisitedEvent?) {
        if (event != null) {
            val video = card
            if (video != null && video.id == event.cardId.toString()) {
                isUserVisitedCard = event.isUserVisitedCard
                if (isUserVisitedCard && isRatingRequired()) {
                    contentRatingFragment?.markCardAsComplete(video)
                } else {
                    contentRatingFragment?.setLinkVisited(isUserVisitedCard)
                }
            }
        }
    }

    @OnClick(R.id.appCompatImageView_videoStreamDetailV2_videoImage,
        R.id.appCompatImageView_videoStreamDetailV2_videoBlurImage)
    /**
     * Only an upcoming stream opens its banner image in the image viewer; taps in other states do
     * nothing.
     */
    fun onVideoContainerClick() {
        if (CardTypeUtil.isUpcomingStream(card)) {
            BaseNavigator.navigateToImageViewer(mContext,
                ImageUtil.getCardProfileImageUrl(card), null, null, false, false)
        }
    }

    @OnClick(R.id.appCompatImageView_videoStreamDetailV2_videoPlayIcon)
    fun onVideoPlayIconClick() {
        card?.let {
        if (it.videoStream != null
            && "upcoming".equals(it.videoStream?.status, true)) {
            onClickScheduleButton(it)
            } else {
                playOfflineOrStream(it)
            }
        }
    }

    @OnClick(R.id.appCompatButton_videoStreamDetailV2_liveStream)
    fun playLiveStream() {
        // Organization id 0 is sent when there is no organization.
        VideoNavigator.navigateToViewVideoStream(mContext, card, organization?.id ?: 0, user)
    }

    fun onClickScheduleButton(card: Card) {
        // Needs both a current user and a start time; otherwise no dialog is shown.
        user?.let { currentUser ->
            val startTime = card.videoStream?.startTime
            startTime?.let {
                val isPastDate = DateTimeUtil.isPastDateTime(
                    startTime, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
                var displayMessage: String? = null
                // Past start time: the author is running late. If getTimeAgo returned "5 minute",
                // the text below becomes "5 minutes ago"; a text that already contains "ago" is
                // kept as is.
                if (isPastDate) {
                    if (card.author.isNotNull()) {
                        val timeAgoText = DateTimeUtil.getTimeAgo(mContext,
                            card.videoStream?.startTime, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
                        var updatedTimeAgoText = timeAgoText
                        if (!updatedTimeAgoText.contains("ago"))
                            updatedTimeAgoText = "${timeAgoText}s ago"
                        // The creator gets the creator-specific late message. Other viewers get
                        // the author's first name, then last name, then name, or a space, inserted
                        // into the template.
                        if (card.author.isNotNull() && currentUser.id == card.author.id)
                            displayMessage = String.format(
                                "$mStreamerIsRunningLateMessageForCreator $updatedTimeAgoText")
                        else {
                            mScheduledStreamNowText = null
                            displayMessage = "${String.format(
                                mStreamerIsRunningLateMessage!!, (
                                    if (card.author.firstName.isNotNull()) card.author.firstName
                                    else if (card.author.lastName.isNotNull()) card.author.lastName
                                    else if (card.author.name.isNotNull()) card.author.name
                                    else " "))} $updatedTimeAgoText"
                        }
                        // Late-stream dialogs use the OK text for the negative button.
                        mCancelButton = mOk
                    }
                } else {
                    // Future start time: the creator sees the scheduled-at text with the formatted
                    // start, and other viewers see a template filled with the author's name.
                    if (card.author.isNotNull() && currentUser.id == card.author.id) {
                        displayMessage = "${mScheduledUpcomingStreamAtText} ${DateTimeUtil
                            .formatDisplayDateTime(card.videoStream?.startTime,
                                "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")}"
                    } else if (card.author.isNotNull()) {
                        mUserScheduledUpcomingStreamAtText = String.format(
                            mUserScheduledUpcomingStreamAtText!!,
                            (if (card.author.firstName.isNotNull()) card.author.firstName
                            else if (card.author.lastName.isNotNull()) card.author.lastName
                            else if (card.author.name.isNotNull()) card.author.name else ""))
                        displayMessage = "${mUserScheduledUpcomingStreamAtText} ${DateTimeUtil
                            .formatDisplayDateTime(card.videoStream?.startTime,
                                "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")}"
                        mScheduledStreamNowText = null
                        mCancelButton = mOk
                    }
                }
                // Both late and upcoming cases share one dialog. The positive action opens the
                // live stream when the card id is not empty and needs a non-null organization;
                // both buttons dismiss the dialog.
                DialogBuilderUtil.showAlertDialog(mContext, mScheduledUpcomingStreamText, displayMessage,
                    mScheduledStreamNowText, mCancelButton,
                    DialogInterface.OnClickListener { dialog, which ->
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Positive button clicked !")
                        }
                        if (card.id.isNotNullOrEmpty()) {
                            VideoNavigator.navigateToLiveStream(mContext,
                                card.id, true, organization!!.id)
                        }
                        dialog.dismiss()},
                    DialogInterface.OnClickListener { dialog, which ->
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Negative button clicked !")
                        }
                        dialog.dismiss()
                    }, true, currentUser.organizationId)
            }
        }
    }

    /**
     * Plays the recording's HLS address inline only when stream, recording and address are all
     * present; otherwise the placeholder stays.
     */
    private fun playRecordingFor(card: Card) {
        if (card.videoStream.isNotNull() && card.videoStream.recording.isNotNull()
            && card.videoStream.recording.hlsLocation.isNotNull()) {
            playMedia(card.id, card.videoStream.recording.hlsLocation, 0)
        } else {
            showPlaceholderState()
        }
    }

    companion object {
        /**
         * Sets fields directly instead of arguments, so onCreate reads them already in place.
         * isStandalone is always the opposite of the consumption flag, and cardIndexPosition feeds
         * the current-card checks.
         */
        fun newInstance(card: Card?, isFromPathwayOrJourneyConsumption: Boolean,
                        cardIndexPosition: Int): VideoStreamDetailV2Fragment {
            val videoStreamDetailV2Fragment = VideoStreamDetailV2Fragment()
            videoStreamDetailV2Fragment.card = card
            videoStreamDetailV2Fragment.isFromPathwayOrJourney = isFromPathwayOrJourneyConsumption
            videoStreamDetailV2Fragment.isStandalone = !isFromPathwayOrJourneyConsumption
            videoStreamDetailV2Fragment.cardIndex = cardIndexPosition
            return videoStreamDetailV2Fragment
        }
    }
}
