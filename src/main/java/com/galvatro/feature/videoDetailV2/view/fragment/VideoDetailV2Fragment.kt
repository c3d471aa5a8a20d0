/*
 * Shows one video card inside a host activity: the standalone video detail activity or one of the
 * two consumption pager activities. onCreate reads the user, organization, session and source from
 * the host, cast to DetailCardCommonParamListener. onCreateView binds the views and sets up the
 * player, toolbar, child fragments and lock overlays. onActivityCreated injects dependencies,
 * attaches the presenter, asks for a fresh copy of the card and starts loading the video.
 * Presenter results come back through the CardDetailCommonView callbacks, which replace
 * currentCard, refresh the session cache and post UpdateCardEvent so other screens can update.
 * Inline playback lives in mediaController and the mediaPrepared and playbackStarted flags, which
 * are torn down when the page is hidden or its view is destroyed.
 */
package com.galvatro.feature.videoDetailV2.view.fragment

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
import com.galvatro.feature.videoDetailV2.di.component.VideoDetailV2Component
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.VideoExtractionUtil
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
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * [VideoDetailV2Fragment], A Fragment for video card details.
 * <p/>
 *
 */

class VideoDetailV2Fragment: CardDetailBaseFragment(), CardDetailCommonView, CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
        CardDetailCommentListFragment.CardDetailCommentListFragmentListener, CardDetailFooterFragment.CardFooterFragmentListener {

    /**
     * Root view inflated in onCreateView. isViewCreated tests whether this lateinit has been
     * assigned, so setUserVisibleHint can skip view work that arrives before inflation.
     */
    private lateinit var mVideoCardView: View
    /**
     * Becomes true when inline playback reports STARTED, when the external player is launched, or
     * when a matching CardVisitedEvent says so. updateRatingVisibility and
     * showContentRatingIfNeeded do nothing until it is set.
     */
    private var videoLaunched: Boolean = false
    /**
     * Lets playVideo build a media list only once for each controller. It is reset only in
     * stopMediaPlayback, so a refresh or repeated load of a playing card does not restart the
     * video.
     */
    private var playbackStarted: Boolean = false
    /**
     * Host activity window captured in onCreate. The keep-screen-on flag is added and cleared on
     * it as playback starts, pauses, ends, or the view is destroyed.
     */
    private var window: Window? = null
    /**
     * Last value given to setUserVisibleHint. onSubscribeSuccess reads it to decide whether to
     * show its toast.
     */
    private var visibleToUser: Boolean = false
    /**
     * The host activity, set in onCreate. Type checks against it choose the DI component, the
     * listener registration and the host-specific toolbar and progress calls.
     */
    private var hostContext: Context? = null
    /**
     * Set by newInstance and replaced whenever the presenter, the footer, a comment or an
     * UpdateCardEvent supplies a newer copy of the card.
     */
    private var currentCard: Card? = null
    /**
     * Filled from the host's getCard only when fromConsumption is true, so it stays null on the
     * standalone screen.
     */
    private var parentCard: Card? = null
    private var user: User? = null
    private var currentOrganization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Returned by both getAttachmentUrl and getOriginScreen. onLockedStateShown compares it with
     * "user_assignment".
     */
    private var sourceType: String? = null
    /**
     * True while a forced reload is in progress. It is passed to getCardWithLanguage, it blocks
     * the rating prompt in showContentRatingIfNeeded, and it makes showCardDetails rerun
     * updateViewState.
     */
    private var refreshing: Boolean = false
    /**
     * Set by newInstance from its consumption argument. It turns on the author toolbar, the parent
     * card, the rating context and the lock logic for pager pages.
     */
    private var fromConsumption: Boolean = false
    /**
     * newInstance sets this to the negation of fromConsumption. updateViewState and
     * onActivityCreated test it to track views on the standalone screen.
     */
    private var notFromConsumption: Boolean = false

    /**
     * Injected by whichever component matches the host. It stays uninitialised if the host is none
     * of the three known activities, so every use first checks isInitialized.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Used only for register and unregister. All posts in this class go through
     * EventBus.getDefault() instead.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * May stay uninitialised for an unknown host or a null component, which is why hasPresenter
     * guards most calls.
     */
    @Inject
    lateinit var mVideoDetailPresenter: CardDetailBasePresenter

    @BindView(R.id.appCompatTextView_videoDetailV2_title)
    lateinit var mTvVideoTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_videoDetailV2_description)
    lateinit var mTvVideoDescription: AppCompatTextView

    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mVideoPlaceholderImage: Drawable

    @BindView(R.id.appCompatImageView_videoDetailV2_videoImage)
    lateinit var mIvVideoImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_videoDetailV2_videoBlurImage)
    lateinit var mIvVideoBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_videoDetailV2_videoPlayIcon)
    lateinit var mIvVideoPlayIcon: AppCompatImageView

    @BindView(R.id.frameLayout_videoDetailV2_cardDetailFooterContainer)
    lateinit var mCommentFooterContainer: FrameLayout

    @BindView(R.id.materialCardView_videoDetailV2_playerViewContainer)
    lateinit var mVideoPlayerContainer: MaterialCardView

    @BindView(R.id.coordinatorLayout_videoDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Made visible once playback reports STARTED, and hidden again by showThumbnail.
     */
    @BindView(R.id.playerView_videoDetailV2_videoView)
    lateinit var mPlayerView: PlayerView

    @BindView(R.id.swipeRefreshLayout_videoDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.progressBar_videoDetailV2_videoLoader)
    lateinit var mPbVideoLoader: ProgressBar

    /**
     * Scrolling is turned off in landscape and back on in portrait by onConfigurationChanged.
     */
    @BindView(R.id.nestedScrollView_videoDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    @BindView(R.id.constraintLayout_videoDetailV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    /**
     * Hidden when playback starts. setUserVisibleHint shows it again when the page leaves the
     * screen during playback.
     */
    @BindView(R.id.group_videoDetailV2_videoThumbnail)
    lateinit var mVideoThumbnailGroup: Group

    /**
     * Top and bottom padding restored on the main container when the screen returns to portrait.
     */
    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mDimen16Dp: Int = 0

    /**
     * Bottom padding restored on the scroll view in portrait, leaving room above the comment
     * footer.
     */
    @BindDimen(R.dimen.dimen_48dp)
    @JvmField
    var mDimen48Dp: Int = 0
    /**
     * Parsed from the organization's colour string in onCreate. It tints the refresh spinner and
     * the video loader.
     */
    private var primaryColor = 0
    /**
     * Set by playVideo and by the PLAYING state. onPause and stopMediaPlayback act only while it
     * is true.
     */
    private var mediaPrepared: Boolean = false
    private var mediaController: MediaController? = null
    @JvmField var fullScreen: Boolean = false
    private var offlineAccessHelper: OfflineAccessHelper? = null
    private var videoExtractionUtil: VideoExtractionUtil? = null
    /**
     * Looked up in bindChildFragments. It may be null, so every call on it is null-safe.
     */
    private var footerFragment: CardDetailFooterFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    /**
     * Receives every mark-complete, link-visited and mark-incomplete request from this screen.
     */
    private var contentRatingFragment: CardContentRatingContainerFragment? = null
    /**
     * The host activity, which supplies user and session data and is told about card selection and
     * refresh requests.
     */
    private var paramListener: DetailCardCommonParamListener? = null


    @BindView(R.id.ll_consumptionToolbarV2_userInfoParent)
    lateinit var mUserInfoToolbarInfoParent: LinearLayout

    /**
     * Ratio string used by AdapterItemCommonMethod to size the player container in portrait.
     */
    @BindString(R.string.aspect_ratio_for_video)
    lateinit var mVideoViewAspectRatio: String
    private var unbinder: Unbinder? = null
    /**
     * Makes onPaymentRequested track the card view only once per load. Pull-to-refresh sets it
     * back to true.
     */
    private var firstLoad: Boolean = true
    /**
     * This card's position in the consumption pager, compared by
     * CardDetailUtil.isCurrentConsumptionCard. It stays -1 until newInstance sets it.
     */
    private var cardIndex = -1

    /**
     * Reacts only to the player's state changes. Every other callback in this object is empty.
     */
    private val mVideoPlayEventListener = object: MediaPlayerEventListener {
        override fun onMediaStateChanged(state: Media.MediaState?, media: Media?) {
            when {
                // STARTED swaps the thumbnail and loader for the player, marks the video as
                // launched so the rating logic can run, and reports the start.
                Media.MediaState.STARTED == state -> {
                    mPlayerView.visibility = View.VISIBLE
                    mVideoThumbnailGroup.visibility = View.GONE
                    mPbVideoLoader.visibility = View.GONE
                    videoLaunched = true
                    updateRatingVisibility()
                    trackVideoEvent(media, true)
                }
                // Keeps the screen awake only while frames are actually playing.
                Media.MediaState.PLAYING == state -> {
                    window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    mediaPrepared = true
                }
                // ENDED lets the screen sleep again and reports the end, with false marking it as
                // an end event.
                Media.MediaState.ENDED == state -> {
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    trackVideoEvent(media, false)
                }
                Media.MediaState.PAUSED == state -> {
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }

        }

        override fun onPlayerError(message: String?) {

        }

        override fun onPlaylistChanged(mediaList: MutableList<Media>?, currentIndex: Int) {

        }

        override fun onPlaybackSpeedChanged(playBackSpeed: Media.PlayBackSpeed?) {

        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onDurationChanged(totalLength: Long) {

        }

        override fun onPositionChanged(position: Long) {

        }

        override fun onMediaChanged(lastMediaId: String?, currentMedia: Media?, currentIndex: Int) {

        }
    }

    /**
     * Sends the media id, name and url to CleverTap. A null media sends nothing.
     */
    private fun trackVideoEvent(media: Media?, isVideoStartedEvent: Boolean) {
        media?.let {
            CleverTapUtil.trackVideoPlayingStatus(it.id, it.name, it.url, isVideoStartedEvent)
        }
    }

    /**
     * Asks the session manager for the card's progress, using uid 0 when there is no user. Both
     * callbacks are empty, so the outcome never changes this screen.
     */
    private fun updateCardIntoCache(card: Card) {
        sessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onError(error: Throwable?) {

            }

            override fun onSuccess(value: Boolean?) {

            }
        }, card, user?.uid ?: 0)
    }

    /**
     * The pathway host takes the first completion entry. The journey host takes the entry at its
     * current section index. getOrNull makes a missing entry a no-op; for example, section index 2
     * with two entries updates nothing.
     */
    private fun handleCompletionProgress(markAsComplete: MarkAsComplete) {

        if(hostContext is PathwayConsumptionV2Activity) {
            markAsComplete.pathwayCompletion?.getOrNull(0)?.let {
                (hostContext as PathwayConsumptionV2Activity).updateCompletionPercentage(it.completedPercentage)
            }
        }
        if(hostContext is JourneyConsumptionV2Activity) {
            val activity = hostContext as JourneyConsumptionV2Activity
            markAsComplete.pathwayCompletion?.getOrNull(activity.getCurrentSectionIndex())?.let {
                activity.updateCompletionPercentage(it.completedPercentage)
            }
        }

    }


    /**
     * Scrolls to the bottom of the nested scroll view, where the comment list sits.
     */
    private fun scrollToComments() {
        mNestedScrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Hides the swipe spinner only if it is showing, and always clears the refreshing flag.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        refreshing = false
    }


    /**
     * Asks the offline helper whether this card's video is stored locally. On status 3 it plays
     * <card directory>/<video dir name>.mp4 with urlType 1. Any other status, or an error, falls
     * back to the filestack URL.
     */
    private fun loadOfflineVideo(card: Card) {
        offlineAccessHelper?.subscribeStatus(card.id, object : OfflineAccessHelper.OfflineAccessStatusListener {
            override fun onStatus(status: Int) {
                // Status 3: the video is stored offline, so play the local copy
                when (3 == status) {
                    true -> {
                        // The !! relies on offlineAccessHelper, since this callback can only come
                        // from it.
                        val localFileUrl: String = offlineAccessHelper!!.getCardDirectory(card.id).absolutePath +
                                "${File.separator}${offlineAccessHelper!!.getVideoCardDirName()}.mp4"
                        playVideo(card.id, localFileUrl, 1)
                    }
                    else -> {
                        playFilestackVideo(card)
                    }
                }
            }

            override fun onError(message: String?) {
                playFilestackVideo(card)

            }

        })
    }

    /**
     * Does nothing unless the page is visible to the user; setUserVisibleHint calls
     * loadVideoForCard again once it becomes visible. It builds a one-item media list, reuses or
     * creates the controller, registers the state listener and attaches the player view.
     */
    private fun playVideo(cardId: String?, url: String?, urlType: Int) {
        if (userVisibleHint) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // Together with stopMediaPlayback, this guard gives each controller instance the
            // listener and media list exactly once.
            if (!playbackStarted) {
                val videoList = ArrayList<Media>()
				val videoMedia = Media()
				videoMedia.id = cardId
				videoMedia.url = url
				videoMedia.urlType = urlType
				videoMedia.type = 1

				videoList.add(videoMedia)

				// The controller is null after stopMediaPlayback, so a new one is built here for
				// the next playback.
				if (mediaController == null) {
					mediaController = MediaController(hostContext)
				}
				mediaController?.addEventListener(mVideoPlayEventListener)
				mediaController?.setMediaList(videoList, true)
				mediaController?.attachPlayerView(mPlayerView)
				mediaPrepared = true
				playbackStarted = true
            }
        }
    }

	/**
	 * Resolves the first filestack entry into a playable URL for this user and plays it with
	 * urlType 0. An empty list shows the play-icon thumbnail instead.
	 */
	private fun playFilestackVideo(card: Card) {
	    val filestack = card.filestack
	    if (filestack != null) {
		    if (filestack.isNotEmpty()) {
			    val cardUrl = filestack[0].url
			    val cardId = card.id
			    val videoURL = PresentationUtility.resolveFilestackUrl(hostContext, cardUrl, true, user)
			    playVideo(cardId, videoURL, 0)
		    } else {
                showThumbnail()
		    }
	    }
	}

    /**
     * Used for Vimeo links by loadVideoForCard. The extractor works from the card's filestack;
     * success plays the returned URL, and failure logs only when enableFlag is set, then shows the
     * thumbnail.
     */
    private fun extractVideoUrl(card: Card) {
        videoExtractionUtil?.extractFromFilestack(card, object : VideoExtractionUtil.OnVideoExtractionListener {
            override fun onVideoExtracted(url: String?, cardId: String?) {
                playVideo(cardId, url, 0)
            }

            override fun onVideoExtractionFailure() {
                if (EdDataConstant.enableFlag) {
                    Timber.e("inside onVideoExtractionFailure()")
                }
                showThumbnail()
            }

        })
    }

    /**
     * Used for YouTube links. The extractor gets the host context and the card, and its success
     * and failure paths match extractVideoUrl.
     */
    private fun extractVideoFromCard(card: Card) {
        videoExtractionUtil?.extractFromCard(hostContext ,card, object : VideoExtractionUtil.OnVideoExtractionListener {
            override fun onVideoExtracted(url: String?, cardId: String?) {
                playVideo(cardId, url, 0)
            }

            override fun onVideoExtractionFailure() {
                if (EdDataConstant.enableFlag) {
                    Timber.e("inside onVideoExtractionFailure()")
                }
                showThumbnail()
            }

        })
    }

    /**
     * Opens the separate player from the play icon. The video is marked launched and the rating
     * view updated before navigating. With no connection, only the no-network snackbar appears.
     */
    private fun launchVideoPlayer(card: Card?) {
        if (SystemUtil.hasInternetConnection(hostContext)) {
            videoLaunched = true
            updateRatingVisibility()

            VideoNavigator.navigateToPlayCard(hostContext, card, 0, user, sessionManager, true)

        } else {
            onNoNetwork()
        }
    }

    /**
     * Stops and releases the controller, then drops it so playVideo builds a fresh one. Both flags
     * are reset so the next load can start playback again. Does nothing when no media was
     * prepared.
     */
    private fun stopMediaPlayback() {
        if (mediaPrepared) {
            mediaController?.stop()
            mediaController?.release()
            mediaController = null
            mediaPrepared = false
            playbackStarted = false
        }
    }

    /**
     * Posted only from onMarkAsCompleteSaved, inside a consumption host, when the result has no
     * pathway or journey progress.
     */
    private fun publishIncompleteEvent() {
        EventBus.getDefault().post(MarkAsIncompletePathwayEvent().also {
            it.isMarkedIncomplete = true
        })
    }



    /**
     * Unlike postCardUpdate, it sets refresh to true and no update state. It is used only for
     * footer-driven changes.
     */
    private fun publishCardUpdate(card: Card) {
        EventBus.getDefault().post(UpdateCardEvent().also {
            it.card = card
            it.refresh = true
            it.source = "video_detail_screen"
        })

    }

    /**
     * A null state marks a plain data change rather than a completion, start, delete or promote
     * event.
     */
    private fun postCardUpdate(card: Card, state: UpdateCardEvent.CardUpdateState?) {
        EventBus.getDefault().post(UpdateCardEvent().also {
            it.card = card
            it.source = "video_detail_screen"
            it.cardUpdateState = state
        })
    }

    /**
     * Also carries the pathway and journey completion lists and the parent card id, so listeners
     * can update parent progress.
     */
    private fun postSubCardUpdate(card: Card, markAsComplete: MarkAsComplete, updateState: UpdateCardEvent.CardUpdateState?) {
        EventBus.getDefault().post(UpdateCardEvent()
                .also {
                    it.card = card
                    it.pathwayCompletion = markAsComplete.pathwayCompletion
                    it.journeyCompletion = markAsComplete.journeyCompletion
                    it.parentCardId = parentCard?.id
                    it.source = "video_detail_screen"
                    it.cardUpdateState = updateState
                }
        )
    }

    /**
     * All five conditions must hold. For example, during a pull-to-refresh refreshing is true, so
     * no rating prompt appears even if the video was launched on the current consumption page.
     */
    private fun showContentRatingIfNeeded() {

        if (videoLaunched && CardDetailUtil.isCurrentConsumptionCard(hostContext, cardIndex) && userVisibleHint && shouldShowContentRating() && !refreshing) {
            contentRatingFragment?.markCardAsComplete(currentCard)
        }

    }

    /**
     * Registered with a consumption host in onActivityCreated, together with the current card id.
     * The host forwards mark-complete requests and three-dot taps here.
     */
    private var consumptionActivityListener =  object: ConsumptionActivityListener {
        override fun onMarkCardAsComplete(card: Card?) {
            contentRatingFragment?.markCardAsComplete(card)
        }

        override fun onThreeDotViewClick() {
            // The bottom sheet's item callbacks are mapped to presenter calls below. Results come
            // back through the CardDetailCommonView callbacks, such as showCardWithAnalytics.
            showBottomSheet(
                    hostContext,
                    currentCard, sourceType,
                    user, currentOrganization, sessionManager,
                    object: CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                        override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
                            // Asks for the card's pathway and journey usage. showCardWithAnalytics
                            // then picks which delete dialog to show.
                            mVideoDetailPresenter.executePathwayJourneyAnalyticsRequest(card)
                        }

                        // Returning null means the sheet gets no extra data from this screen.
                        override fun requestData(cardId: String): Single<*>? {
                            return null
                        }

                        override fun onCardDownload(card: Card?) {
                            if (hasPresenter()) {
                                // The elvis return leaves onCardDownload when the card or its id
                                // is null.
                                mVideoDetailPresenter.getCardSubscription(card?.id ?: return)
                            }
                        }

                        override fun onCardOpen(card: Card?) {
                            if (hasPresenter()) {
                                mVideoDetailPresenter.promoteCard(card)
                            }
                        }

                        // Asks for confirmation first. Only the positive button asks the rating
                        // fragment to mark the card incomplete.
                        override fun onCardShare(card: Card) {

                            val confirmationDialogListener: DialogInterface.OnClickListener? = DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                   contentRatingFragment?.markAsIncomplete(card)
                                }
                            }
                            DialogBuilderUtil.showAlertDialog(hostContext, pleaseNoteStr, markAsIncompleteMessageStr,
                                    confirmStr, cancelLabel, confirmationDialogListener, null,
                                    true, 0)
                        }

                        override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                            return null
                        }

                        // A null card is ignored; otherwise deleteCard is called with the user's
                        // uid, or 0 when there is no user.
                        override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                            if (card != null) {
                                mVideoDetailPresenter.deleteCard(card.id, user?.uid ?: 0, false)
                            }
                        }

                        override fun onCardFavorite(card: Card) {
                        }

                        override fun onCardRemove(card: Card?) {
                        }

                        override fun onCardDetails(card: Card?) {

                        }

                        // The conditional yields the user's uid or 0 either way.
                        override fun onCardPreview(card: Card) {
                            if (hasPresenter()) {
                                mVideoDetailPresenter.dismissAssignment(card, if (user != null) user?.uid
                                        ?: 0 else 0)
                            }
                        }

                        override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                            dialog.dismiss()
                        }

                        override fun onCardEdit(card: Card) {

                        }

                        // Fixed query label for the bottom sheet on this detail view.
                        override fun getQuery(): String {
                            return "detailCardView"
                        }

                        override fun showMessage(message: String) {
                            showMessageToast(message)
                        }

                        override fun showPermissionError(message: String) {
                            showMessageToast(message)
                        }

                    }
            )
        }
    }
    /**
     * Stores the arguments directly on the new instance. For example, newInstance(card, false, 3)
     * gives fromConsumption false, notFromConsumption true and cardIndex 3.
     */
    companion object {
        fun newInstance(card: Card?, isFromPathwayOrJourneyConsumption: Boolean, cardIndexPosition:Int): VideoDetailV2Fragment {
            return VideoDetailV2Fragment().apply {
                this.currentCard = card
                this.fromConsumption = isFromPathwayOrJourneyConsumption
                this.cardIndex = cardIndexPosition
                this.notFromConsumption = !fromConsumption
            }
        }
    }

    /**
     * The author header is shown only inside consumption hosts. A tap on the signed-in user opens
     * the Picasso profile when LaunchDarklyManager enables it for this user, and the standard
     * profile otherwise.
     */
    private fun setupToolbar() {
        if (fromConsumption) {
            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.setAuthorView(hostContext, currentCard, currentOrganization, user,
                    ivAuthorImage, groupDrawableIconContainer, tvAuthorName, tvAuthorJobTitle,
                    ivSuspendedIcon, ivDrawableIcon, tvDrawableIconText,
                    object : CardDetailUtil.ToolbarCallback {
                        override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                            return UserOnClickListener(context, sessionManager, author, user, null)
                        }

                        override fun onAuthorClick() {
                            if (LaunchDarklyManager.isPicassoEnabled(hostContext, user)) {
                                BaseNavigator.openPicassoProfile(hostContext)
                            } else {
                                BaseNavigator.openProfile(hostContext)
                            }
                        }
                    }, ivPrivateLockIcon)
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    /**
     * Needs bindChildFragments to have run, or the child updates are skipped. The description is
     * set only when both title and message are non-empty, and the message is passed as both
     * markdown source and fallback.
     */
    private fun bindCardData() {
        currentCard?.let { card ->
            CardDetailUtil.setCardTitle(hostContext, card, mTvVideoTitle, user?.organizationId?: 0)
            if (card.title.isNotNullOrEmpty() && card.message.isNotNullOrEmpty()) {
                MarkDownToHtmlUtil.setMarkdownText(context, mTvVideoDescription, card.message, card.message, user?.organizationId?: 0)
            }
            CardDetailUtil.loadBannerImage(mIvVideoImage, mIvVideoBlurImage, hostContext,
                    currentCard, user, mVideoPlaceholderImage)

            contentRatingFragment?.setCard(card)
            commentListFragment?.bindCard(card)
            footerFragment?.updateCard(card)
            bindAssignment(card, user, hostContext)
        }
    }


    /**
     * The video is fitted inside the container, and the seek buttons jump 10000 ms, which is 10
     * seconds each way. The full-screen button toggles mode, and the close button shows only while
     * full screen.
     */
    private fun setupPlayerControls() {
        mPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        val playerController: PlayerControlView = mPlayerView.findViewById(R.id.exo_controller)
        playerController.fastForwardIncrementMs = 10000
        playerController.rewindIncrementMs = 10000

        val fullScreenButton: ImageView = playerController.findViewById(R.id.exo_full_screen)
        val closeButton: ImageButton = playerController.findViewById(R.id.exo_close)
        fullScreenButton.setOnClickListener {
            if (fullScreen) {
                closeButton.hideView()
                fullScreenButton.setImageResource(R.drawable.ic_controller_full_screen)
                exitFullScreen()
            } else {
                closeButton.showView()
                // Posted so the scroll to the top runs after the pending layout, which leaves the
                // player at the top before rotation.
                mNestedScrollView.post { mNestedScrollView.fullScroll(View.FOCUS_UP) }
                fullScreenButton.setImageResource(R.drawable.ic_controller_full_screen_exit)
                enterFullScreen()
            }
        }
        // Matches the close button to the current mode when the controls are built again.
        if (fullScreen) {
            closeButton.showView()
        } else {
            closeButton.hideView()
        }

        closeButton.setOnClickListener {
            closeButton.hideView()
            fullScreenButton.setImageResource(R.drawable.ic_controller_full_screen)
            exitFullScreen()
        }

    }

    /**
     * Public so the host can leave full screen, for example on back. It restores the title, system
     * bars and action bar, forces portrait and shows the host toolbar again. The layout changes
     * for portrait are in onConfigurationChanged.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun exitFullScreen() {
        mTvVideoTitle.visibility = View.VISIBLE
        val decorView = activity?.window?.decorView
        var uiOptions = View.SYSTEM_UI_FLAG_VISIBLE
        decorView?.systemUiVisibility = uiOptions
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullScreen = false
        setActivityFullScreen(false)
    }

    /**
     * Hides the title, the navigation and status bars, and the action bar, and forces landscape.
     * IMMERSIVE_STICKY lets a swipe show the bars only for a moment.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun enterFullScreen() {
        mTvVideoTitle.visibility = View.GONE
        val decorView = activity?.window?.decorView
        var uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        uiOptions = uiOptions or View.SYSTEM_UI_FLAG_FULLSCREEN
        uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView?.systemUiVisibility = uiOptions
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fullScreen = true
        setActivityFullScreen(true)
    }


    /**
     * Reads the default display's metrics. Without an activity the metrics are never filled, so
     * the result is 0.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        return displayMetrics.heightPixels
    }

    /**
     * Plays inline only when the organization marks pathway duration mandatory and the card is not
     * locked; otherwise the play icon opens the external player. The first video URL picks the
     * source: YouTube, then Vimeo, then the offline copy with a filestack fallback.
     */
    private fun loadVideoForCard(card: Card) {
        if(OrganizationUtil.isPathwayDurationMandatory(currentOrganization) && !PresentationUtility.isCardLocked(currentCard, currentOrganization, user)) {
            mIvVideoPlayIcon.visibility = View.GONE
            // A reload while playback has started keeps the player, so the loader is not shown again.
            if (!playbackStarted) mPbVideoLoader.visibility = View.VISIBLE
            if(VideoUtil.isYoutubeVideo2(VideoUtil.getVideoUrl(card, 0))) {
                extractVideoFromCard(card)
            } else if(VideoUtil.isVimeoVideo2(VideoUtil.getVideoUrl(card, 0))) {
                extractVideoUrl(card)
            } else {
                loadOfflineVideo(card)
            }
        } else {
            showThumbnail()
        }
    }

    /**
     * Leaves the thumbnail group's visibility alone. It only brings back the play icon and hides
     * the loader and player.
     */
    private fun showThumbnail() {
        mIvVideoPlayIcon.visibility = View.VISIBLE
        mPbVideoLoader.visibility = View.GONE
        mPlayerView.visibility = View.GONE
    }

    /**
     * A refresh sets firstLoad so the view is tracked again, and sets refreshing so
     * showCardDetails reruns updateViewState. It then refetches the card and the comments.
     * Offline, it shows the snackbar and stops the spinner at once.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(primaryColor)

        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(hostContext)) {
                firstLoad = true
                refreshing = true
                onBuyNowClicked()
                commentListFragment?.refreshComments()
            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    /**
     * The rating fragment uses a hard cast, so the layout must contain it. The comment list and
     * footer use safe casts and may stay null.
     */
    private fun bindChildFragments() {
        contentRatingFragment = childFragmentManager.findFragmentById(R.id.fragment_videoDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        commentListFragment = childFragmentManager.findFragmentById(R.id.fragment_videoDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment = childFragmentManager.findFragmentById(R.id.fragment_videoDetailV2_bottomFooter) as? CardDetailFooterFragment
        // Tells the rating fragment whether it sits inside a pathway or journey, and which parent
        // card that is.
        contentRatingFragment?.setPathwayOrJourneyContext(fromConsumption, parentCard)
    }

    /**
     * True only for a consumption card whose duration is enabled by the organization config, that
     * is not completed (compared ignoring case), and whose source does not disable the feature.
     */
    private fun shouldShowContentRating(): Boolean {
        return OrganizationUtil.isDurationEnabledFromOrgConfig(currentOrganization, parentCard)
                && fromConsumption && !(Assignment.TYPE_COMPLETED.equals(currentCard?.completionState, true))
                && !CardTypeUtil.isFeatureDisabledForSource(currentCard)

    }

    /**
     * Sizes the player by the configured aspect ratio and creates the first controller. The
     * offline helper is built only when a host context exists, keyed by the user's uid or 0.
     */
    private fun setupPlayer() {
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(hostContext, mVideoPlayerContainer, mVideoViewAspectRatio)
        mPbVideoLoader.indeterminateDrawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
        mediaController = MediaController(hostContext)
        setupPlayerControls()

        offlineAccessHelper = if(hostContext == null) null else OfflineAccessHelper(hostContext!!, user?.uid?: 0)
        videoExtractionUtil = VideoExtractionUtil()
    }

    /**
     * Injection happens only for the three known host types, so presenter calls check this first.
     */
    private fun hasPresenter(): Boolean {
        return this::mVideoDetailPresenter.isInitialized
    }



    /**
     * True once onCreateView has run.
     */
    private fun isViewCreated(): Boolean {
        return this::mVideoCardView.isInitialized
    }


    /**
     * Hides the consumption host's toolbar in full screen and shows it again on exit. The
     * standalone host is left alone.
     */
    private fun setActivityFullScreen(isFullScreen: Boolean) {
        if(hostContext is PathwayConsumptionV2Activity) {
            (hostContext as PathwayConsumptionV2Activity).setToolbarVisible(!isFullScreen)
        } else if(hostContext is JourneyConsumptionV2Activity) {
            (hostContext as JourneyConsumptionV2Activity).setToolbarVisible(!isFullScreen)
        }
    }

    /**
     * Picks one overlay in this order: inaccessible card, not authorized, accessible (buy-now
     * state), and for other cards a lock or weekly/progressive view inside consumption. Outside
     * consumption all overlays are hidden.
     */
    private fun updateViewState() {
        currentCard?.let { card ->
            if((fromConsumption && CardDetailUtil.isCurrentConsumptionCard(hostContext, cardIndex)) || notFromConsumption) {
                onPaymentRequested()
            }
            if (CardTypeUtil.isInaccessible(card)) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedLockedContentCardMessage

            } else if (CardDetailUtil.isNotAuthorized(context, card, parentCard, fromConsumption)) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
            } else if(PresentationUtility.canAccessCard(card, currentOrganization, user)) {
               // First check if the card is locked for buy now
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowBtn.setBackground(DrawableUtil.getTintedDrawable(hostContext, drawableButtonBackground, mColorActive))
                AdapterItemCommonMethod.applyBuyNowState(hostContext, buyNowUIContainer, paymentRequestProgressBar, buyNowBtn, card, currentOrganization, null, null, user)
            } else {
                // Reached for cards the user cannot access yet.
                if (fromConsumption) {
                    buyNowUIContainer.visibility = View.GONE

                    // When CardDetailUtil says the card is visible in consumption, the lock banner
                    // is shown. Its empty click listener makes it clickable, so taps stop there.
                    if(CardDetailUtil.isCardVisibleInConsumption(hostContext, card, cardIndex, user)) {
                        lockContainerV2.visibility = View.VISIBLE
                        privateOrLockContainer.visibility = View.GONE
                        lockContainerV2.setOnClickListener { }

                        // disable pull to refresh
                        mSwipeRefreshLayout.isEnabled = false
                    } else {

                        // The journey host decides asynchronously whether a weekly or progressive
                        // view covers the card, and reports back through the callback.
                        if (hostContext is JourneyConsumptionV2Activity) {

                            val activity: JourneyConsumptionV2Activity = hostContext as JourneyConsumptionV2Activity
                            activity.showWeeklyOrProgressiveView(privateOrLockContainer, card, object: WeeklyAndProgressViewCallBack {
                                override fun onResult(isWeeklyOrProgressiveViewVisible: Boolean) {
                                    // Reached only when no weekly or progressive view was shown.
                                    // It falls back to the locked message, or clears every overlay
                                    // and may show the rating prompt.
                                    if(!isWeeklyOrProgressiveViewVisible) {
                                        if(CardDetailUtil.isCardVisibleInConsumption(hostContext, card, cardIndex, user)) {
                                            privateOrLockContainer.visibility = View.VISIBLE
                                            lockContainerV2.visibility = View.GONE
                                            privateOrLockMessageTV.text = lockedContentMessage
                                        } else {
                                            showContentRatingIfNeeded()
                                            privateOrLockContainer.visibility = View.GONE
                                            lockContainerV2.visibility = View.GONE
                                            buyNowUIContainer.visibility = View.GONE
                                        }
                                    }
                                }
                            }, privateOrLockMessageTV, privateOrLockMessageSubTitleTV, mSwipeRefreshLayout)
                        } else {

                            showContentRatingIfNeeded()

                            privateOrLockContainer.visibility = View.GONE
                            lockContainerV2.visibility = View.GONE
                            buyNowUIContainer.visibility = View.GONE
                            // Turns pull-to-refresh back on, since the locked branch above may
                            // have turned it off.
                            mSwipeRefreshLayout.isEnabled = true
                        }
                    }
                } else {
                    privateOrLockContainer.visibility = View.GONE
                    lockContainerV2.visibility = View.GONE
                    buyNowUIContainer.visibility = View.GONE
                }

            }
        }

    }

    fun getFullScreen(): Boolean {
        return fullScreen
    }

    /**
     * Does nothing until the video has been launched. After that it either asks the rating
     * fragment to mark the card complete or just records the link as visited.
     */
    fun updateRatingVisibility() {
        if (videoLaunched) {
            if (shouldShowContentRating()) {
                contentRatingFragment?.markCardAsComplete(currentCard)
            } else {
                contentRatingFragment?.setLinkVisited(videoLaunched)
            }
        }
    }

    /**
     * Replaces the card, refreshes the cache and posts a plain update with no state.
     */
    override fun onCardUpdated(card: Card?) {
        card?.let {
            currentCard = it
            updateCardIntoCache(it)
            postCardUpdate(it, null)
        }
    }

    /**
     * Sets the local card to completed before telling the host and posting. With no pathway or
     * journey progress it posts CARD_COMPLETE_EVENT; otherwise it posts SUB_CARD_COMPLETE_EVENT
     * and updates the host's percentage.
     */
    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {
        currentCard?.completionState = Assignment.TYPE_COMPLETED
        currentCard?.let { card ->
            paramListener?.onCardSelected(card)
            updateCardIntoCache(card)

            if(markAsComplete?.pathwayCompletion == null &&
                    markAsComplete?.journeyCompletion == null) {
                postCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            } else {
                postSubCardUpdate(card, markAsComplete,
                        UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT)
                handleCompletionProgress(markAsComplete)
            }
        }
    }

    /**
     * Public entry point that passes a promote request to the presenter when one was injected.
     */
    fun onPromoteCard(card: Card?) {
        if (hasPresenter()) {
            mVideoDetailPresenter.promoteCard(card)
        }
    }

    /**
     * Calls deleteCard on the presenter with the card id and the user's uid or 0.
     */
    override fun onCardPromoted(card: Card?) {
        if (hasPresenter() && card != null) {
            mVideoDetailPresenter.deleteCard(card.id, user?.uid ?: 0, false)
        }
    }

    /**
     * Calls dismissAssignment on the presenter with the user's uid, or 0 when there is no user.
     */
    override fun onCardUnpromoted(card: Card?) {
        if (hasPresenter()) {
            mVideoDetailPresenter.dismissAssignment(card, user?.uid ?: 0)
        }
    }

    /**
     * Posts through publishCardUpdate, so this update carries refresh = true.
     */
    override fun onFooterCardUpdated(card: Card?) {
        card?.let {
            currentCard = it
            footerFragment?.updateCard(card)
            updateCardIntoCache(it)
            publishCardUpdate(it)
        }
    }

    /**
     * The new copy takes startDate, locked and isPrivate from the previous card before replacing
     * it. It then loads the video, rebinds the views, refreshes the cache and posts an update,
     * rerunning updateViewState only during a refresh.
     */
    override fun showCardDetails(card: Card?) {
        card?.let {
            currentCard?.let { previous ->
                it.startDate = previous.startDate
                it.locked = previous.locked
                it.isPrivate = previous.isPrivate
            }
            currentCard = it
            loadVideoForCard(it)
            bindCardData()
            updateCardIntoCache(it)
            postCardUpdate(it, null)
            if (refreshing) {
                updateViewState()
            }
        }
        // Runs even when the card is null, so the spinner and flag always end up cleared.
        refreshing = false
        stopRefreshing()
        onPaymentRequested()
    }

    /**
     * A card used in no pathway or journey, with both counts 0, gets the delete confirmation.
     * Otherwise an alert that can only be dismissed is shown. A null analytics result does
     * nothing.
     */
    override fun showCardWithAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {
        contentAnalytics?.let {
            if(it.pathwayCount == 0 && it.journeyCount == 0) {
                DialogBuilderUtil.showConfirmCardDeleteDialog(hostContext,
                        DialogInterface.OnClickListener { dialog, which -> deleteCardOnConfirm(card, dialog, which) },
                        DialogInterface.OnClickListener { dialog, which -> dismissDialogOnConfirm(dialog, which) }, false,
                        user?.organizationId?: 0, card)
            } else {
                DialogBuilderUtil.showDeleteCardAlert(hostContext,
                        DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) }, false,
                        user?.organizationId?: 0, card)
            }
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * A null card sends an empty id.
     */
    private fun deleteCardOnConfirm(card: Card?, dialog: DialogInterface, which: Int) {
        mVideoDetailPresenter.deleteCard(card?.id ?: "", user?.uid ?: 0, false)
    }

    private fun dismissDialogOnConfirm(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Shows the dismiss-assignment success message, posts DISMISS_ASSIGNMENT and asks the host to
     * refresh.
     */
    override fun showCardAuthor(card: Card?) {
        card?.let {
            showMessageToast(dismissAssignmentSuccessMessage)
            postCardUpdate(it, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            paramListener?.onRefresh()
        }
    }

    /**
     * Starts the pathway and journey usage request that leads to showCardWithAnalytics.
     */
    override fun onCardDeleted(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        mVideoDetailPresenter.executePathwayJourneyAnalyticsRequest(card)
    }

    /**
     * Scrolling is posted so it runs after the new comment has been laid out.
     */
    override fun onCommentAdded(card: Card?, comment: Comment?) {
        card?.let {
            currentCard = it
            commentListFragment?.addComment(it, comment)
            mNestedScrollView.post { scrollToComments() }
        }
    }

    /**
     * Marks the card started only when the source type is "user_assignment", the card is neither
     * started nor completed, and a presenter exists.
     */
    override fun onLockedStateShown() {

        currentCard?.let { card ->

            if ("user_assignment" == getAttachmentUrl() && Assignment.TYPE_STARTED != card.completionState && Assignment.TYPE_COMPLETED != card.completionState && hasPresenter()) {
                mVideoDetailPresenter.markCardStarted(card.id)
            }
        }
    }

    /**
     * Passes the card to the presenter's unPromoteCard.
     */
    override fun onCardRefreshed(card: Card?) {
        if (hasPresenter()) {
            mVideoDetailPresenter.unPromoteCard(card)
        }
    }


    /**
     * Tracks the view through the presenter once per load, then in CleverTap. firstLoad is cleared
     * only when a presenter exists, so without one every call tracks the card in CleverTap again.
     */
    override fun onPaymentRequested() {

        if (firstLoad) {
            if (hasPresenter()) {
                firstLoad = false
                mVideoDetailPresenter.trackCardView(currentCard?.id, "Card")
            }
            CleverTapUtil.trackCardViewed(currentCard)
        }
    }

    /**
     * Fetches the card again, sending refreshing and, for multi-language cards only, the card's
     * language. It is skipped inside consumption when the card message equals the not-authorized
     * text, ignoring case.
     */
    override fun onBuyNowClicked() {
        val card = currentCard
        if (card != null && hasPresenter() && !(fromConsumption && "You are not authorized to access this card".equals(card.message, true))) {
            mVideoDetailPresenter.getCardWithLanguage(card.id, refreshing, user?.uid ?: 0, if (PresentationUtility.isMultiLanguageCard(card, currentOrganization)) card.language else null)
        }
    }

    /**
     * refreshing is set only around the call, so the fetch is made as a refresh and later
     * callbacks see false.
     */
    override fun onCardLanguageChanged(card: Card?) {
        card?.let {
            currentCard = it
        }
        refreshing = true
        onBuyNowClicked()
        refreshing = false
    }

    /**
     * Only a matching id takes effect. The card goes back to started, the host is told, and
     * CARD_STARTED_EVENT is posted.
     */
    override fun onCardDeleted(cardId: String) {
        currentCard?.let { card ->
            if (card.id == cardId) {
                card.completionState = Assignment.TYPE_STARTED
                paramListener?.onCardSelected(card)
                postCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
            }
        }
    }

    override fun showSubscribeError(errorMessage: String?) {
        showMessageToast(errorMessage)
    }

    /**
     * Asks for confirmation; onRemoveConfirmed acts only on the positive button.
     */
    override fun onCardLoaded(card: Card?) {
        DialogBuilderUtil.showAlertDialog(hostContext, pleaseNoteStr, markAsIncompleteMessageStr,
                confirmStr, cancelLabel,
                DialogInterface.OnClickListener { dialog, which -> onRemoveConfirmed(card, dialog, which) },
                null,
                true,
                0
        )
    }

    /**
     * The toast appears only while the page is visible, and then the view is tracked if this is
     * the first load.
     */
    override fun onSubscribeSuccess() {
        if (visibleToUser) {
            showMessageToast(somethingWentWrongMessage)
        }
        onPaymentRequested()
    }

    override fun onDeleteStarted() {
        showMessageToast(somethingWentWrongMessage)
    }

    override fun onSubscribeStarted() {
        showMessageToast(somethingWentWrongMessage)
    }

    /**
     * Posts DELETE_EVENT for the current card, shows the delete message and asks the host to
     * refresh.
     */
    override fun onLikeSuccess() {
        currentCard?.let { card ->
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showMessageToast(deleteSuccessMessage)
        paramListener?.onRefresh()
    }

    /**
     * Clearing firstLoad stops onPaymentRequested from tracking this card view later. The card is
     * then pushed to the cache, the rating fragment and the host.
     */
    override fun onShareStarted() {
        currentCard?.let { card ->
            firstLoad = false
            updateCardIntoCache(card)
            contentRatingFragment?.setCard(card)
            paramListener?.onCardSelected(card)
        }
    }

    /**
     * The snackbar is anchored above the comment footer container.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackbarAnchored(mCoordinatorLayout,
                hostContext, user?.organizationId?: 0, R.id.frameLayout_videoDetailV2_cardDetailFooterContainer)
    }

    /**
     * Resets the card to initialized. Without progress data it posts a plain update, plus the
     * incomplete event inside consumption; with progress data it posts SUB_CARD_COMPLETE_EVENT and
     * updates the host percentage.
     */
    override fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?) {
        currentCard?.completionState = Assignment.TYPE_INITIALIZED
        currentCard?.let { card ->
            paramListener?.onCardSelected(card)
            updateCardIntoCache(card)

            if(markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdate(card, null)

                if(fromConsumption)
                    publishIncompleteEvent()
            } else {
                postSubCardUpdate(card,
                        markAsComplete,
                        UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT)
                handleCompletionProgress(markAsComplete)
            }
        }
    }

    /**
     * These getters return the values captured from the host in onCreate and the current card.
     */
    override fun getCurrentUser(): User?
        = user

    override fun getOrganization(): Organization?
        = currentOrganization

    override fun getSessionManagerService(): SessionManagerService?
        = sessionManager

    override fun getAttachmentUrl(): String?
        = sourceType

    override fun getUser(): User?
        = user

    override fun getOriginScreen(): String?
        = sourceType

    override fun getCard(): Card?
        = currentCard


    /**
     * Injects with the component matching the host; consumption hosts also get the listener and
     * card id. It then attaches the presenter, binds the current card, tracks the view when this
     * page is current or standalone, refetches the card and loads its video.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (hostContext is VideoDetailV2Activity) {
            getComponent(VideoDetailV2Component::class.java)?.injectVideoDetailV2Fragment(this)
        } else if (hostContext is PathwayConsumptionV2Activity) {
            getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
            (hostContext as PathwayConsumptionV2Activity).setConsumptionActivityListener(consumptionActivityListener, currentCard?.id)
        } else if (hostContext is JourneyConsumptionV2Activity) {
            getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
            (hostContext as JourneyConsumptionV2Activity).setConsumptionActivityListener(consumptionActivityListener, currentCard?.id)
        }

        if (hasPresenter()) {
            mVideoDetailPresenter.attachView(this)
        }
        bindCardData()
        if ((fromConsumption && CardDetailUtil.isCurrentConsumptionCard(hostContext, cardIndex)) || notFromConsumption) {
            onPaymentRequested()
        }
        // refreshing is set only for this one call, so the initial fetch is made as a refresh.
        refreshing = true
        onBuyNowClicked()
        refreshing = false
        currentCard?.let { card ->
            loadVideoForCard(card)
        }
    }

    /**
     * Landscape disables refresh and scrolling, hides the footer and author header, sizes the
     * player to full width by the screen height, and removes padding. Portrait restores the
     * aspect-ratio size, 16dp top and bottom padding, and the 48dp scroll padding.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSwipeRefreshLayout.isEnabled = false
            mNestedScrollView.enableScrolling = false
            mCommentFooterContainer.visibility = View.GONE

                val params = mVideoPlayerContainer.layoutParams

                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.height = getScreenHeight()

                mMainContainer.setPadding(0, 0, 0, 0)
                mNestedScrollView.setPadding(0, 0, 0, 0)

                authorViewContainer.visibility = View.GONE

        } else {
            mSwipeRefreshLayout.isEnabled = true

            mNestedScrollView.enableScrolling = true
            mCommentFooterContainer.visibility = View.VISIBLE

            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(hostContext, mVideoPlayerContainer, mVideoViewAspectRatio)

            mMainContainer.setPadding(0, mDimen16Dp, 0, mDimen16Dp)
            mNestedScrollView.setPadding(0, 0, 0, mDimen48Dp)

            if(fromConsumption) {
                authorViewContainer.visibility = View.VISIBLE
            }

        }
    }

    /**
     * The host must be an Activity implementing DetailCardCommonParamListener, or the hard casts
     * throw. Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity
        window = (activity as Activity).window
        val listener = hostContext as DetailCardCommonParamListener
        paramListener = listener
        user = listener.getCurrentUser()
        currentOrganization = listener.getOrganization()
        sessionManager = listener.getSessionManagerService()
        sourceType = listener.getAttachmentUrl()
        val primaryColorStr = PresentationUtility.getOrgPrimaryColorString(hostContext, user?.organizationId?: 0)
        primaryColor = Color.parseColor(primaryColorStr)

        // Only consumption hosts provide the parent card.
        if(fromConsumption) {
            parentCard = listener.getCard()
        }

    }

    /**
     * Views must be bound before the setup calls, and the child fragments must be found before
     * onActivityCreated binds card data into them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mVideoCardView = inflater.inflate(R.layout.fragment_video_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, mVideoCardView)
        setupSwipeRefresh()
        setupPlayer()
        setupToolbar()
        bindChildFragments()
        updateViewState()

        return mVideoCardView
    }

    /**
     * Playback is stopped before the helpers and presenter are released. Views are unbound last
     * because earlier steps may still touch them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopMediaPlayback()

        offlineAccessHelper?.cleanup()

        videoExtractionUtil?.release()

        if (hasPresenter()) {
            mVideoDetailPresenter.dispose()
        }

        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }

        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        unbinder?.unbind()
    }

    /**
     * Only events for the displayed card matter. The card is replaced, the host is told, the cache
     * is refreshed and the views are rebound.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.card?.let { card ->
            if (card.id == currentCard?.id) {
                currentCard = card

                paramListener?.onCardSelected(card)
                updateCardIntoCache(card)
                bindCardData()
            }
        }
    }

    /**
     * Pauses only a prepared controller.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPrepared) {
            mediaController?.pause()
        }
    }

    /**
     * Registers with priority 10, and only if not already registered, since onStart runs again
     * after every stop.
     */
    override fun onStart() {
        super.onStart()
        // register to eventBus
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }


    /**
     * Bound through ButterKnife to the play icon shown by showThumbnail.
     */
    @OnClick(R.id.appCompatImageView_videoDetailV2_videoPlayIcon)
    public fun onVideoPlayIconClick() {
        launchVideoPlayer(currentCard)

    }

    /**
     * Stores the promote state on the card, posts PROMOTE or UN_PROMOTE, and shows the matching
     * success message.
     */
    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        card?.let {
            it.isOfficial = isOfficial
            postCardUpdate(it, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
            showMessageToast(if(isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    override fun onAssignmentDismissed(card: Card?) {

    }

    /**
     * A pager page becoming visible after its view exists and the fragment is resumed refreshes
     * the overlays and loads the video. Otherwise any prepared playback is stopped and the
     * thumbnail shown, so the next visit starts again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        this.visibleToUser = isVisibleToUser

        if (isVisibleToUser && isViewCreated() && isResumed) {
            updateViewState()

            currentCard?.let { card ->
                loadVideoForCard(card)
            }
        } else {
            if (mediaPrepared) {
                mVideoThumbnailGroup.visibility = View.VISIBLE
                showThumbnail()
                stopMediaPlayback()
            }
        }
    }

    /**
     * Dismisses the dialog first. Only the positive button marks the card incomplete.
     */
    private fun onRemoveConfirmed(card: Card?, dialog: DialogInterface, i: Int) {
        dialog.dismiss()
        if (i == DialogInterface.BUTTON_POSITIVE) {
           contentRatingFragment?.markAsIncomplete(card)
        }
    }

    /**
     * Card ids are compared as strings. The event's visit flag replaces videoLaunched, so a false
     * value also records the link as not visited.
     */
    fun onEventMainThread(event: CardVisitedEvent?) {
        if (event != null) {
            currentCard?.let { card ->
                if (card.id == event.cardId.toString()) {
                    videoLaunched = event.isUserVisitedCard
                    if (videoLaunched && shouldShowContentRating()) {
                        contentRatingFragment?.markCardAsComplete(card)
                    } else {
                        contentRatingFragment?.setLinkVisited(videoLaunched)
                    }
                }
            }
        }
    }

}
