package com.galvatro.feature.pollQuizDetailV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.MultiQuizCard
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PollOption
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.detailedCard.LeapAndLockCallbackListener
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.pollQuizDetailV2.QuizDetailV2View
import com.galvatro.feature.pollQuizDetailV2.di.component.PollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.presenter.QuizDetailV2Presenter
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity
import com.galvatro.feature.quiz.view.adapter.MultiQuestionQuizConsumptionOptionAdapter
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizReportFragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.showView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.media.controller.AudioPlayerService
import com.media.controller.Media
import com.media.controller.MediaController
import com.media.controller.MediaPlayerEventListener
import com.media.controller.Utils

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Besides the presenter's view interface, the fragment implements the listener interfaces of its
 * rating, comment list, footer and report child fragments and of the audio seek bar, so all of
 * them call back into this single instance.
 */
class QuizDetailV2Fragment : CardDetailBaseFragment(), QuizDetailV2View,
    MultiQuestionQuizReportFragment.MultiQuestionQuizReportFragmentListener,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardDetailFooterFragment.CardFooterFragmentListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Root view inflated in onCreateView; isViewCreated tests whether this lateinit has been
     * assigned, which lets setUserVisibleHint skip its work before the layout exists.
     */
    private lateinit var quizCardView: View

    @BindString(R.string.go_back_label)
    lateinit var mGoBackLabel: String

    @BindString(R.string.failed_to_submit_quiz)
    lateinit var mSubmitQuizFailureMessage: String

    @BindString(R.string.you_are_being_leaped_to_the_card_in_this_pathway)
    lateinit var mYouBeingLeapToTheCardInThisPathwayLabel: String

    @BindString(R.string.lock_description_label)
    lateinit var mLockDescriptionLabel: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.report_downloaded_message)
    lateinit var mReportDownloadedMessage: String

    @BindString(R.string.quiz_mandatory_message)
    lateinit var mQuizMandatoryMessage: String

    @BindString(R.string.minus_sign)
    lateinit var mMinusString: String

    @BindString(R.string.leap_ahead)
    lateinit var mLeapAheadLabel: String

    @BindString(R.string.you_got_it_right)
    lateinit var mYouGotItRightLabel: String

    /**
     * Used as the fallback drawable when the blurred copy of the quiz image cannot be loaded in
     * loadQuizImage.
     */
    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    /**
     * Icon shown in the leap dialog after a correct answer inside a pathway.
     */
    @BindDrawable(R.drawable.ic_tick)
    lateinit var mTickDrawable: Drawable

    /**
     * Placeholder passed to CardDetailUtil.loadBannerImage for the video thumbnail.
     */
    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mVideoPlaceholderDrawable: Drawable

    /**
     * Looked up by id in findChildFragments and stays null if the layout has no such child;
     * onNoNetwork then passes 0 as the footer id.
     */
    private var cardDetailFooterFragment: CardDetailFooterFragment? = null

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mActiveColor = 0

    @JvmField
    @BindColor(R.color.border_color)
    var mBoarderColor = 0

    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mThemeDefaultSecondaryColor = 0

    /**
     * Vertical padding of the main container in portrait; onConfigurationChanged sets it back when
     * leaving landscape.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_16dp)
    var mDimen16Dp = 0

    @JvmField
    @BindDimen(R.dimen.dimen_1dp)
    var mDimen1Dp = 0

    /**
     * Ratio strings handed to AdapterItemCommonMethod.setLayoutParamsByAspectRatio: the first
     * sizes the quiz image container, the second sizes the video container on setup and again when
     * the screen returns to portrait.
     */
    @BindString(R.string.aspect_ratio_4_3)
    lateinit var mQuizImageAspectRatio: String

    @BindString(R.string.aspect_ratio_for_video)
    lateinit var mVideoViewAspectRatio: String

    @BindView(R.id.appCompatTextView_quizDetailV2_title)
    lateinit var mTvQuizTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_quizDetailV2_question)
    lateinit var mAppCompatTextViewQuizDetailV2Question: AppCompatTextView

    @BindView(R.id.recyclerView_quizDetailV2_optionList)
    lateinit var mRvOptionList: RecyclerView

    @BindView(R.id.materialButton_quizDetailV2_answer)
    lateinit var mAnswerButton: MaterialButton

    @BindView(R.id.materialButton_quizDetailV2_answerAgain)
    lateinit var mAnswerAgainButton: MaterialButton

    @BindView(R.id.materialButton_multiQuestionAttachment_seeAttachment)
    lateinit var mBtnSeeAttachment: MaterialButton

    @BindView(R.id.materialCardView_multiQuestionAttachment_quizImageContainer)
    lateinit var mQuizImageContainer: MaterialCardView

    @BindView(R.id.constraintLayout_quizDetailV2_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    /**
     * Map from question id to the option ids the user picked for it. It is null until
     * setupAudioViews creates it in onCreateView, and while null, selecting options and pressing
     * answer do nothing.
     */
    private var selectedOptionsByQuestion: MutableMap<Int, MutableList<Int>>? = null
    private var pollOptions: MutableList<PollOption>? = null

    @Inject
    lateinit var mQuizDetailPresenter: QuizDetailV2Presenter

    /**
     * Recreated by setupOptionList each time setQuizData runs, so any selection state held by the
     * previous adapter is dropped on every rebind.
     */
    private var optionAdapter: MultiQuestionQuizConsumptionOptionAdapter? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var source: String? = null
    /**
     * Set in onCreate from the host only when the fragment is in pathway or journey consumption;
     * it feeds the source label, the authorization check and the parent id of completion events.
     */
    private var parentCard: Card? = null
    private var sessionManager: SessionManagerService? = null
    private var commonParamListener: DetailCardCommonParamListener? = null
    /**
     * True while a load was started by the first fetch, a pull to refresh or a language change;
     * showCardDetails reads it to decide whether to rerun updateActionButtons and then clears it.
     */
    private var isRefreshing = false
    private var unbinder: Unbinder? = null
    private var reportFragment: MultiQuestionQuizReportFragment? = null
    /**
     * Organization primary color parsed in onCreate; setAnswerButtonEnabled uses it for the stroke
     * and background of the enabled answer button.
     */
    private var themeColor = 0
    /**
     * Question id the adapter reported last; -1 until the first toggle. selectOption and
     * deselectOption use it as the map key, so it must be set before either is called.
     */
    private var selectedQuestionId = -1
    /**
     * Holds the host activity assigned in onCreate. It is a separate field from
     * Fragment.getContext(), which is called explicitly in updateActionButtons, and most checks
     * below test this field's type to find the consumption host.
     */
    private var context: Context? = null
    /**
     * Set only by newInstance; isNotFromConsumption is always its inverse.
     */
    private var isFromPathwayOrJourney = false
    private var isNotFromConsumption = false
    /**
     * Copied from the card's quiz in setQuizData, so it reflects the state at the last bind, not
     * the result of a submission still in flight.
     */
    private var hasAttempted = false
    /**
     * Position of this card in the consumption list, -1 by default, passed to CardDetailUtil to
     * tell whether this is the current consumption card and whether it should be locked.
     */
    private var cardIndexPosition = -1
    /**
     * Last value passed to setUserVisibleHint; onSubscribeSuccess only shows its message while
     * this is true.
     */
    private var isUserVisible = false

    @BindView(R.id.coordinatorLayout_quizDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipeRefreshLayout_quizDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.group_multiQuestionAttachment_audioViews)
    lateinit var mAudioViewsGroup: Group

    @BindView(R.id.seekBar_multiQuestionAttachment_audioProgress)
    lateinit var mSbAudioProgress: SeekBar

    @BindView(R.id.appCompatTextView_multiQuestionAttachment_audioCurrentTime)
    lateinit var mTvAudioCurrentTime: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionAttachment_audioRemainingTime)
    lateinit var mTvAudioRemainingTime: AppCompatTextView

    @BindView(R.id.layout_quizDetailV2_attachmentContainer)
    lateinit var mAttachmentContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_audioPlay)
    lateinit var mIvControllerPlay: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_quizImage)
    lateinit var mIvQuizImage: AppCompatImageView

    @BindView(R.id.playerView_multiQuestionAttachment_videoView)
    lateinit var mPlayerView: PlayerView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoImage)
    lateinit var mIvVideoImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoBlurImage)
    lateinit var mIvVideoBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_quizBlurImage)
    lateinit var mIvQuizBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon)
    lateinit var mIvVideoPlayIcon: AppCompatImageView

    @BindView(R.id.group_multiQuestionAttachment_videoThumbnail)
    lateinit var mVideoThumbnailGroup: Group

    @BindView(R.id.progressBar_multiQuestionAttachment_videoLoader)
    lateinit var mPbVideoLoader: ProgressBar

    @BindView(R.id.materialCardView_multiQuestionAttachment_playerViewContainer)
    lateinit var mVideoPlayerViewContainer: MaterialCardView

    @BindView(R.id.ll_consumptionToolbarV2_userInfoParent)
    lateinit var mUserInfoToolbarInfoParent: LinearLayout

    @BindView(R.id.nestedScrollView_quizDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    @BindView(R.id.frameLayout_quizDetailV2_footerContainer)
    lateinit var mCommentFooterContainer: FrameLayout

    /**
     * True only while the player listener last reported STARTED or PLAYING; onPause pauses the
     * video player only in that case.
     */
    private var isVideoPlaying = false

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    private var contentRatingFragment: CardContentRatingContainerFragment? = null
    private var commentListFragment: CardDetailCommentListFragment? = null
    /**
     * Created lazily for video and audio attachments and released and set to null in
     * onDestroyView, so setupVideoPlayer and setupAttachments create a new one after the view is
     * rebuilt.
     */
    private var mediaController: MediaController? = null
    /**
     * Last media matched to this card, either from a broadcast or from
     * AudioPlayerService.currentMedia in restoreAudioState.
     */
    private var currentMedia: Media? = null
    /**
     * Last known playback state, written by both the player listener and the broadcast receiver;
     * onAudioPlayPauseClick picks the next service action from it.
     */
    private var mediaState: Media.MediaState? = null

    /**
     * Readable from outside so a host can ask whether the video is in full screen; only
     * enterFullScreen and exitFullScreen change it.
     */
    var fullScreenActive = false
        private set

    /**
     * Receives option toggles from the option adapter and turns them into changes in
     * selectedOptionsByQuestion.
     */
    private val optionAdapterListener = object :
        MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterListener {
        override fun onOptionToggled(
            willAdd: Boolean,
            questionId: Int,
            option: QuizOption,
        ) {
            // Stored first because selectOption and deselectOption read the key from this field
            // rather than taking it as a parameter.
            selectedQuestionId = questionId
            if (willAdd) {
                selectOption(option = option)
            } else {
                deselectOption(option = option)
            }
        }
    }

    /**
     * Guards onPaymentRequested so the card view is tracked once per load; pull to refresh sets it
     * back to true and onShareStarted clears it when the visit is recorded.
     */
    private var isAnalyticsPending = true

    /**
     * Player listeners and events
     */
    private val mediaPlayerListener: MediaPlayerEventListener = object : MediaPlayerEventListener {
        override fun onPlaybackSpeedChanged(playBackSpeed: Media.PlayBackSpeed?) {

        }

        override fun onDurationChanged(totalLength: Long) {

        }

        override fun onMediaChanged(lastMediaId: String?, currentMedia: Media?, currentIndex: Int) {

        }

        override fun onPositionChanged(position: Long) {

        }

        // Only the state callback acts; the other listener callbacks are left empty.
        override fun onMediaStateChanged(mediaState: Media.MediaState?, media: Media?) {
            this@QuizDetailV2Fragment.mediaState = mediaState
            // PLAYING counts as playing just like STARTED, but only STARTED swaps the thumbnail
            // for the player view and logs a start event.
            isVideoPlaying = Media.MediaState.STARTED == mediaState || Media.MediaState.PLAYING == mediaState
            // On STARTED the player view replaces the thumbnail group and the loader, and a start
            // event is sent; ENDED sends the matching end event, so one start and one end are
            // tracked per playback.
            if (Media.MediaState.STARTED == mediaState) {
                mPlayerView.visibility = View.VISIBLE
                mVideoThumbnailGroup.visibility = View.GONE
                mPbVideoLoader.visibility = View.GONE
                trackMediaEvent(media, true)
            } else if (mediaState == Media.MediaState.ENDED) {
                trackMediaEvent(media, false)
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onPlaylistUpdated(mediaList: List<Media>?, currentIndex: Int) {

        }

        override fun onPlayerError(message: String?) {

        }
    }

    /**
     * Receive the broadcast only when audio is playing on the current card else ignore
     */
    private val mediaReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Every action is read from a string extra on the single
        // media_controller_broadcast_receiver filter; intents without that extra are ignored.
        override fun onReceive(context: Context, intent: Intent) {
            val intentAction = intent.getStringExtra("media_broadcast_receiver_action")
            if (null != intentAction) {
                when (intentAction) {
                    /**
                     * Media has been changed, so keep the new media
                     * if it belongs to the current card.
                     */
                    "action_media_changed" -> {
                        // The new media is kept only when its id matches this card's id, so
                        // broadcasts for another card's audio leave this screen untouched.
                        val media = intent.getSerializableExtra("media") as Media
                        if (isSameMedia(media)) {
                            currentMedia = media
                        }
                    }

                    /**
                     * Updates the media position value, and sets it to the seek bar
                     */
                    "action_update_position" -> if (isSameMedia(currentMedia)) {
                        val newPosition = intent.getIntExtra("position_changed_bundle_key", 0)
                        // Writes the matched media back to the service's shared field so
                        // restoreAudioState can pick it up when the view is rebuilt.
                        AudioPlayerService.currentMedia = currentMedia
                        mSbAudioProgress.progress = newPosition
                    }

                    /**
                     * Updates the media time value, and sets it to the media time text views
                     */
                    "action_update_time" -> {
                        if (isSameMedia(currentMedia)) {
                            val currentTime = intent.getStringExtra("media_current_time")
                            val remainingTime = intent.getStringExtra("media_remaining_time")
                            mTvAudioCurrentTime.text = currentTime
                            // The remaining time is shown with the minus sign resource in front,
                            // so a remaining text of 2:05 appears as the minus sign followed by
                            // 2:05.
                            mTvAudioRemainingTime.text = mMinusString + remainingTime
                        }
                    }

                    /**
                     * Resets the media length value, and sets it to the seek bar max value
                     */
                    "action_reset_max_position" -> {
                        val length: Int = intent.getIntExtra("max_position_reset_bundle_key", 0)
                        // A length of 0, which is also the default when the extra is missing,
                        // keeps the previous maximum.
                        if (length != 0) {
                            mSbAudioProgress.max = length
                        }
                    }

                    /**
                     * Updates the current media player state
                     */
                    "action_media_state_changed" -> {
                        // The new state is copied onto the held media and into mediaState, which
                        // decides what the play button does next.
                        val newMediaState: Media.MediaState =
                            intent.getSerializableExtra("state_changed_bundle_key") as Media.MediaState
                        val media = intent.getSerializableExtra("media") as Media
                        if (isSameMedia(media)) {
                            currentMedia = media
                            currentMedia?.mediaState = newMediaState
                            // STARTED sets the seek bar maximum and shows the full length as
                            // remaining time without changing the icon; PLAYING shows the pause
                            // icon and every other state shows the play icon.
                            if (Media.MediaState.STARTED == newMediaState) {
                                mSbAudioProgress.max = currentMedia?.getLength()?.toInt() ?: 0
                                mTvAudioRemainingTime.text = currentMedia?.getLengthText()
                            } else if (Media.MediaState.PLAYING == newMediaState) {
                                mIvControllerPlay.setImageResource(R.drawable.ic_pause_v5)
                            } else {
                                mIvControllerPlay.setImageResource(R.drawable.ic_play_v5)
                            }
                            this@QuizDetailV2Fragment.mediaState = newMediaState
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches a media to this card by comparing its id with the card id ignoring case; a null
     * media never matches.
     */
    private fun isSameMedia(media: Media?): Boolean {
        if (media != null && media.getId().equals(card?.id, ignoreCase = true)) {
            return true
        }
        return false
    }

    /**
     * Registered with the pathway or journey host in injectDependencies together with the card id,
     * so the host can forward completion and menu events to this card.
     */
    private val consumptionListener: ConsumptionActivityListener =
        object : ConsumptionActivityListener {
            /**
             * Passes the completed card to the rating container
             */
            override fun onMarkCardAsComplete(card: Card?) {
                // Forwarded only if the rating child fragment was found in findChildFragments.
                contentRatingFragment?.markCardAsComplete(card)
            }

            /**
             * Shows the three dot bottom sheet for the current card
             */
            override fun onThreeDotViewClick() {
                // After an action in the bottom sheet the callback reloads the card through
                // fetchCardDetail.
                showBottomSheet(context,
                    card,
                    source,
                    user,
                    organization,
                    sessionManager
                ) {
                    fetchCardDetail()
                }
            }
        }

    /**
     * Starts the video attachment inside this screen: one Media whose id is the card id, so the
     * receiver and isSameMedia match it, with type 1, handed to the local media controller and
     * attached to the player view.
     */
    private fun playAudioAttachment(card: Card?, fileStack: Filestack) {
        val media = Media()
        media.setId(card?.id)
        media.setUrl(
            PresentationUtility.resolveFilestackUrl(
                context,
                fileStack.url,
                true,
                user
            )
        )
        media.setUrlType(0)
        media.setType(1)
        val mediaList: MutableList<Media> = ArrayList()
        mediaList.add(media)
        mediaController?.setMediaList(mediaList, true)
        mediaController?.attachPlayerView(mPlayerView)
    }

    /**
     * Handles video play by calling [VideoNavigator.navigateToPlayCard]
     *
     * @param card          Card to be played
     * @param startPosition Position where video should be played
     */
    private fun playVideo(card: Card?, startPosition: Int) {
        // Without a connection the no-network snack bar is shown instead of opening the full video
        // player.
        if (SystemUtil.hasInternetConnection(context)) {
            VideoNavigator.navigateToPlayCard(
                context,
                card,
                startPosition,
                user,
                sessionManager,
                true
            )
        } else {
            onNoNetwork()
        }
    }

    /**
     * Registered in onCreateView and unregistered in onDestroyView; a failure is only logged, and
     * only when EdDataConstant.enableFlag is set.
     */
    private fun registerMediaReceiver() {
        try {
            if (context != null) {
                context?.registerReceiver(mediaReceiver, IntentFilter("media_controller_broadcast_receiver"))
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside registerReceivers : Error " + e.message)
        }
    }

    /**
     * Seeks the current media to the particular position by triggering
     * the audio player service
     *
     * @param position Position where current media should be played
     */
    private fun seekAudio(position: Int) {
        // Sends the final seek bar position to AudioPlayerService; does nothing when context is
        // null.
        context?.let { context ->
            val intent = Intent(
                context,
                AudioPlayerService::class.java
            )
            intent.action = "action_media_seek_change"
            intent.putExtra("position_changed_bundle_key", position)
            context.startService(intent)
        }
    }

    /**
     * Update Action Buttons
     */
    private fun updateActionButtons() {
        // Decides which overlay covers the card, in order: card inaccessible, user not authorized,
        // locked in consumption, or no overlay. Any overlay also disables pull to refresh. It
        // returns at once when no card is held.
        val currentCard = card ?: return
        // Kotlin's && binds tighter than ||, so this is (consumption and current card) or not from
        // consumption; outside consumption the view is always reported.
        if (isFromPathwayOrJourney && CardDetailUtil.isCurrentConsumptionCard(context, cardIndexPosition)
            || isNotFromConsumption
        ) {
            onPaymentRequested()
        }
        // An inaccessible card stops here, so the authorization and lock checks below never run
        // for it.
        if (CardTypeUtil.isInaccessible(currentCard)) {
            privateOrLockContainer.visibility = View.VISIBLE
            lockContainerV2.visibility = View.GONE
            privateOrLockMessageTV.text = notAuthorizedLockedContentCardMessage
            mSwipeRefreshLayout.isEnabled = false
            return
        }

        /**
         * Check whether user has access to this card,
         * if not then show user does not have access message.
         */
        if (CardDetailUtil.isNotAuthorized(getContext(), currentCard, parentCard, isFromPathwayOrJourney)) {
            privateOrLockContainer.visibility = View.VISIBLE
            lockContainerV2.visibility = View.GONE
            privateOrLockMessageTV.text = notAuthorizedCardMessage
            mSwipeRefreshLayout.isEnabled = false
        } else {
            /**
             * In consumption mode, show the lock view when the card is locked.
             */
            if (isFromPathwayOrJourney) {
                // When CardDetailUtil.isCardVisibleInConsumption returns true, the lock view is
                // shown and the private container hidden.
                if (CardDetailUtil.isCardVisibleInConsumption(context, currentCard, cardIndexPosition, user)) {
                    lockContainerV2.visibility = View.VISIBLE
                    privateOrLockContainer.visibility = View.GONE
                    // Swallows clicks on the lock view
                    lockContainerV2.setOnClickListener(View.OnClickListener { })
                    mSwipeRefreshLayout.isEnabled = false
                } else {
                    val consumptionContext = context
                    // A journey host decides first whether its weekly or progressive view covers
                    // the card; the callback below acts only when that view is not shown.
                    if (consumptionContext is JourneyConsumptionV2Activity) {
                        consumptionContext
                            .showWeeklyOrProgressiveView(privateOrLockContainer,
                                currentCard, object : WeeklyAndProgressViewCallBack {
                                    override fun onResult(isWeeklyOrProgressiveViewVisible: Boolean) {
                                        if (!isWeeklyOrProgressiveViewVisible) {
                                            // Same check as above: true shows the locked-content
                                            // message in the private container, false clears every
                                            // overlay and enables pull to refresh again.
                                            if (CardDetailUtil.isCardVisibleInConsumption(
                                                    context,
                                                    currentCard,
                                                    cardIndexPosition,
                                                    user)
                                            ) {
                                                privateOrLockContainer.setVisibility(View.VISIBLE)
                                                lockContainerV2.setVisibility(View.GONE)
                                                privateOrLockMessageTV.setText(lockedContentMessage)
                                                mSwipeRefreshLayout.setEnabled(false)
                                            } else {
                                                privateOrLockContainer.setVisibility(View.GONE)
                                                lockContainerV2.setVisibility(View.GONE)
                                                buyNowUIContainer.setVisibility(View.GONE)
                                                mSwipeRefreshLayout.setEnabled(true)
                                            }
                                        }
                                    }
                                },
                                privateOrLockMessageTV,
                                privateOrLockMessageSubTitleTV,
                                mSwipeRefreshLayout)
                    } else {
                        // Any other host, such as a pathway, gets no overlay when the card is not
                        // locked.
                        privateOrLockContainer.visibility = View.GONE
                        lockContainerV2.visibility = View.GONE
                        buyNowUIContainer.visibility = View.GONE
                    }
                }
            } else {
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
            }
        }
    }

    /**
     * If left arrow button is touched then send rewind signal
     * or else in right arrow button is touched then send action of fast forward
     *
     * @param fastForward if true
     */
    private fun sendFastForwardChange(fastForward: Boolean) {
        // true asks AudioPlayerService to skip forward and false to skip back; the step size is
        // decided by the service.
        context?.let { context ->
            val intent = Intent(
                context,
                AudioPlayerService::class.java
            )
            intent.action = "action_fast_forwarding_change"
            intent.putExtra("is_fast_forward", fastForward)
            context.startService(intent)
        }
    }

    /**
     * Posts an update event for the card so that other screens
     * can update the card details without doing the api call
     *
     * @param card updated [Card] object
     */
    private fun postUpdateCardEvent(card: Card?) {
        // Marked forceUpdate so listeners replace their copy of the card even when it looks
        // unchanged; it goes to the default bus, not the injected mEventBus.
        val eventBus: EventBus = EventBus.getDefault()
        val event = UpdateCardEvent()
        event.card = card
        event.forceUpdate = true
        event.screenName = "quiz_card_detail_screen"
        eventBus.post(event)
    }

    /**
     * Binds the quiz card data to the views and the child fragments
     */
    private fun setQuizData() {
        try {
            // Binds everything from the held card; with no card it does nothing.
            card?.let { card ->
                hasAttempted = card.quiz.hasAttempted.isTrue()
                CardDetailUtil.setCardTitle(context, card, mTvQuizTitle,
                    user?.organizationId ?: 0)
                // Only the first question is displayed; getOrNull leaves the question text
                // unchanged when the quiz has no questions.
                card.quiz?.quizQuestions
                    ?.getOrNull(0)
                    ?.run {
                        MarkDownToHtmlUtil.setMarkdownText(context,
                            this@QuizDetailV2Fragment.mAppCompatTextViewQuizDetailV2Question,
                            this.question,
                            this.question,
                            user?.organizationId ?: 0)
                    }
                // The adapter is rebuilt before the buttons are updated, and the buttons before
                // the attachment, so each rebind starts from the card's own answered state.
                setupOptionList()
                updateQuizButtons()
                setupAttachments(card)
                // The child fragments are given the same card so rating, comments, footer and
                // report stay in step with this screen.
                contentRatingFragment?.setPathwayOrJourneyContext(isFromPathwayOrJourney, parentCard)
                contentRatingFragment?.setCard(card)
                commentListFragment?.bindCard(card)
                cardDetailFooterFragment?.updateCard(card)
                reportFragment?.setCard(card)
                bindAssignment(card, user, context)
            }
        } catch (e: Exception) {
            // Any exception while binding is swallowed; it is logged only when
            // EdDataConstant.enableFlag is set, so a failed bind can leave the screen partly
            // filled.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setQuizData ==>> %s ", e.message)
            }
        }
    }

    /**
     * Post local update card event, so that other screens can also
     * get the notification of card action
     *
     * @param card  Card
     * @param state CardUpdateState
     */
    private fun postCardStateEvent(card: Card?, state: UpdateCardEvent.CardUpdateState?) {
        // Broadcasts the card on the default bus with this screen's name; a null state means a
        // plain update.
        val eventBus: EventBus = EventBus.getDefault()
        val event = UpdateCardEvent()
        event.card = card
        event.screenName = "quiz_card_detail_screen"
        event.cardUpdateState = state
        eventBus.post(event)
    }

    /**
     * Sets up the author details at the top view
     */
    private fun setupToolbar() {
        // The author row is shown only inside a pathway or journey; elsewhere it is hidden.
        if (isFromPathwayOrJourney) {
            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.setAuthorView(
                context,
                card,
                organization,
                user,
                ivAuthorImage,
                groupDrawableIconContainer,
                tvAuthorName,
                tvAuthorJobTitle,
                ivSuspendedIcon,
                ivDrawableIcon,
                tvDrawableIconText,
                object : CardDetailUtil.ToolbarCallback {
                    // Builds the click handler CardDetailUtil attaches to the author view, passing
                    // both the author and the current user.
                    override fun createAuthorClickListener(
                        context: Context?,
                        author: User,
                    ): UserOnClickListener {
                        return UserOnClickListener(context, sessionManager, author, user, null)
                    }

                    // Which screen opens depends on the LaunchDarkly flag checked through
                    // LaunchDarklyManager.isPicassoEnabled.
                    override fun onAuthorClick() {
                        if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                            BaseNavigator().navigateToAddScript(context)
                        } else {
                            BaseNavigator.navigateToMfa(context)
                        }
                    }
                },
                ivPrivateLockIcon
            )
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    /**
     * If user change it's attempt then tell to the parent screens about this action
     *
     * @param card           attempted quiz card
     * @param markAsComplete completion details of the parent pathway or journey
     */
    private fun postQuizCompletionEvent(card: Card, markAsComplete: MarkAsComplete?) {
        // Tells the parent pathway or journey that the quiz was answered, with its completion data
        // and the parent card id.
        val eventBus: EventBus = EventBus.getDefault()
        val event = UpdateCardEvent()
        event.card = card
        event.pathwayCompletion = markAsComplete?.pathwayCompletion
        event.journeyCompletion = markAsComplete?.journeyCompletion
        event.parentCardId = parentCard?.id
        event.screenName = "text_image_detail_screen"
        // Only a passed quiz whose hasAttempted field was false at the last bind gets
        // SUB_CARD_COMPLETE_EVENT; for example a first correct answer completes the card, while a
        // failed answer, or a correct answer given after an earlier one, posts
        // SUB_CARD_QUIZ_NOT_PASSED_EVENT.
        if (!card.quiz.passed.isTrue()) {
            event.cardUpdateState = UpdateCardEvent.CardUpdateState.SUB_CARD_QUIZ_NOT_PASSED_EVENT
        } else if (hasAttempted) {
            event.cardUpdateState = UpdateCardEvent.CardUpdateState.SUB_CARD_QUIZ_NOT_PASSED_EVENT
        } else {
            event.cardUpdateState = UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT
        }
        eventBus.post(event)
    }

    /**
     * Sets up the fast forward and rewind increments and the
     * full-screen and close controls of the video player.
     */
    private fun setupPlayerControls() {
        // Fits the video inside its container without cropping.
        mPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        val controlView: View = mPlayerView.findViewById(R.id.exo_controller)
        val msePlayerControlView = controlView as PlayerControlView
        // The player's skip buttons jump 10000 ms, that is 10 seconds, each way.
        msePlayerControlView.setFastForwardIncrementMs(10000)
        msePlayerControlView.setRewindIncrementMs(10000)
        val exoFullScreen = msePlayerControlView.findViewById<ImageView>(R.id.exo_full_screen)
        val exoClose = msePlayerControlView.findViewById<ImageButton>(R.id.exo_close)
        // One button toggles full screen; the close button shown only in full screen is a second
        // way out.
        exoFullScreen.setOnClickListener { view: View? ->
            if (fullScreenActive) {
                hideView(exoClose)
                exoFullScreen.setImageResource(R.drawable.ic_controller_full_screen)
                exitFullScreen()
            } else {
                showView(exoClose)
                // The scroll to the top is posted so it runs after the current layout pass, before
                // the screen turns to landscape.
                mNestedScrollView.post(
                    Runnable {
                        mNestedScrollView.fullScroll(View.FOCUS_UP)
                    })
                exoFullScreen.setImageResource(R.drawable.ic_controller_full_screen_exit)
                enterFullScreen()
            }
        }
        // Sets the close button from the current flag, which matters when the view is rebuilt
        // while full screen is still active.
        if (fullScreenActive) {
            showView(exoClose)
        } else {
            hideView(exoClose)
        }
        exoClose.setOnClickListener { view: View? ->
            hideView(exoClose)
            exoFullScreen.setImageResource(R.drawable.ic_controller_full_screen)
            exitFullScreen()
        }
    }

    private fun restoreAudioState() {
        // Picks up the media the audio service is playing, if any, and if it belongs to this card
        // restores the seek bar, times and play icon from it; for example a length of 90 and a
        // progress of 30 show 30 elapsed and 60 remaining before formatting.
        AudioPlayerService.currentMedia?.let { currentMedia = it }
        if (isSameMedia(currentMedia)) {
            mediaState = currentMedia!!.mediaState
            mSbAudioProgress.max = currentMedia!!.getLength().toInt()
            mSbAudioProgress.progress = currentMedia!!.getProgress()
            mTvAudioCurrentTime.text = Utils.formatDuration(currentMedia!!.getProgress().toLong())
            mTvAudioRemainingTime.text = Utils.formatDuration(
                currentMedia!!.getLength() - currentMedia!!.getProgress()
            )
            mIvControllerPlay.setImageResource(
                if (currentMedia!!.mediaState == Media.MediaState.PLAYING) R.drawable.ic_pause_v5 else R.drawable.ic_play_v5
            )
        }
    }

    /**
     * Sets up the option list of the first quiz question.
     */
    private fun setupOptionList() {
        // Builds a new adapter for the first question of the held card and registers
        // optionAdapterListener on it; nested scrolling is off because the list sits inside the
        // nested scroll view.
        val recyclerView = mRvOptionList
        optionAdapter = MultiQuestionQuizConsumptionOptionAdapter(
            context,
            card,
            card?.quiz?.quizQuestions?.getOrNull(0)
        )
        optionAdapter?.setOptionListener(optionAdapterListener)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = optionAdapter
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Pull to refresh [SwipeRefreshLayout] for the [QuizDetailV2Fragment]
     */
    private fun setupRefresh() {
        // Pull to refresh reloads the card and the comment list; without a network it shows the
        // snack bar and stops the spinner at once.
        mSwipeRefreshLayout.setColorSchemeColors(mActiveColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                // Resetting isAnalyticsPending lets onPaymentRequested track the view again for
                // the reloaded card.
                isAnalyticsPending = true
                isRefreshing = true
                fetchCardDetail()
                /**
                 * Reload the comment list
                 */
                commentListFragment?.refreshComments()
            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    /**
     * Runs once in onCreateView: clears old selections, sets the buttons, creates the empty
     * selection map and list, tints the seek bar and sets up the player controls.
     */
    private fun setupAudioViews() {
        clearSelectedOptions()
        updateQuizButtons()
        selectedOptionsByQuestion = mutableMapOf()
        pollOptions = mutableListOf()
        val progressDrawable = mSbAudioProgress.progressDrawable
        // Only a layered progress drawable gets its second layer tinted; otherwise only the thumb
        // takes the active color.
        val layerDrawable: LayerDrawable? = if (progressDrawable is LayerDrawable) {
            progressDrawable
        } else {
            null
        }
        layerDrawable?.getDrawable(1)?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mActiveColor,
            BlendModeCompat.SRC_IN))
        mSbAudioProgress.thumb.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mActiveColor,
            BlendModeCompat.SRC_IN))
        // The fragment is the seek bar's listener, so onStopTrackingTouch sends seeks to the audio
        // service.
        mSbAudioProgress.setOnSeekBarChangeListener(this)
        setupPlayerControls()
    }

    /**
     * Loads the thumbnail and its blurred copy, sizes the container by the video ratio and creates
     * the media controller if none exists.
     */
    private fun setupVideoPlayer() {
        CardDetailUtil.loadBannerImage(
            mIvVideoImage, mIvVideoBlurImage, context, card, user, mVideoPlaceholderDrawable
        )
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
            context,
            mVideoPlayerViewContainer,
            mVideoViewAspectRatio
        )
        if (mediaController == null) mediaController = MediaController(context)
        // The listener is set again on each call, so a controller recreated after onDestroyView
        // still reports state changes.
        mediaController?.setEventListener(mediaPlayerListener)
    }

    /**
     * Set fullScreen
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun enterFullScreen() {
        /**
         * Enable immersive mode so that Navigation and Status bars are hidden.
         */
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        /**
         * Set landscape orientation to enter full screen mode.
         */
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // The flag is set before the host is told, so setupPlayerControls and the button handlers
        // see the new state.
        fullScreenActive = true
        // A pathway or journey host hides its toolbar while the video fills the screen.
        notifyActivityFullScreen(fullScreen = true)
    }

    /**
     * Shows the leap dialog only when the activity is not finishing, the card is in consumption,
     * has been attempted and one of its attempted options is correct, and the host is a pathway.
     */
    private fun showLeapDialog() {
        if (context.isNotNull()
            && !(context as Activity).isFinishing
        ) {
            val quizCard = card
            if (quizCard != null
                && isFromPathwayOrJourney
                && quizCard.hasAttempted
                && quizCard.hasCorrectAttemptedOption()
            ) {
                val consumptionContext = context
                if (consumptionContext is PathwayConsumptionV2Activity) {
                    val leapIndex: Int = consumptionContext.getLeapCardIndex(quizCard)
                    val totalCardSize = consumptionContext.getTotalCardCount()
                    // The leap index is shown 1-based: an index of 2 in a pathway of 10 cards
                    // fills in 3 and 10.
                    val message = String.format(
                        mYouBeingLeapToTheCardInThisPathwayLabel,
                        leapIndex + 1,
                        totalCardSize
                    )
                    DialogBuilderUtil.showLeapAndLockDialog(context,
                        mTickDrawable,
                        mYouGotItRightLabel,
                        message,
                        mLeapAheadLabel,
                        true,
                        object : LeapAndLockCallbackListener {
                            // The dialog is closed before the pathway moves to the target card.
                            override fun onDialogAction(dialog: Dialog?) {
                                dialog?.dismiss()
                                (context as PathwayConsumptionV2Activity)
                                    .leapToCard(quizCard)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Shows mandatory quiz warning dialog
     */
    private fun showMandatoryDialog() {
        // Explains that every question needs an answer before a mandatory quiz can be submitted;
        // OK only closes the dialog.
        DialogBuilderUtil.showAlertDialog(
            context,
            mQuizMandatoryMessage,
            null,
            mOkText,
            null,
            { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() },
            null, true, user?.organizationId ?: 0
        )
    }

    /**
     * Sizes the image container by the image ratio, then loads the sharp image and a blurred copy
     * for the background, the latter falling back to the white placeholder.
     */
    private fun loadQuizImage(imageUrl: String) {
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context,
            mQuizImageContainer,
            mQuizImageAspectRatio)
        ImageUtil.getInstance().loadImage(context, imageUrl, mIvQuizImage, false, user)
        ImageUtil.getInstance().loadBlurredImageWithFallback(
            context,
            imageUrl,
            mIvQuizBlurImage,
            user,
            mDrawableCustomPlaceHolder
        )
    }

    /**
     * Submit current quiz response to the backend
     *
     * @param quiz           QuizCard
     * @param selectedOption List of selected Question Options
     */
    private fun submitQuiz(quiz: Quiz, selectedOption: Map<Int, List<Int>>) {
        // Disabled before the request to block a second submission. It is enabled again only by
        // markQuizAttempted or onSubmitQuizFailed. If no presenter was injected, nothing is sent
        // and the button stays disabled.
        mAnswerButton.isEnabled = false
        setAnswerButtonEnabled(false)
        if (isPresenterAttached()) {
            // The quiz id is sent as a string with the map of question id to option ids; the
            // source label is journey, pathway or null, and the parent id is null outside
            // consumption. The reply arrives in showMultiQuizCard or onSubmitQuizFailed.
            mQuizDetailPresenter.submitQuiz(
                quiz.id.toString(),
                selectedOption,
                true,
                getSourceTypeLabel(),
                parentCard?.id
            )
        }
    }

    /**
     * Sends a CleverTap event for the card; a null card sends nothing.
     */
    private fun trackCardView(card: Card?) {
        if (card != null) {
            CleverTapUtil.trackCreateCard(card)
        }
    }

    /**
     * Reports a video start or end to CleverTap with the media id, name and url.
     */
    private fun trackMediaEvent(media: Media?, isVideoStartedEvent: Boolean) {
        if (media != null) {
            CleverTapUtil.trackVideoPlayingStatus(
                media.getId(), media.getName(), media.getUrl(),
                isVideoStartedEvent)
        }
    }

    /**
     * Failures, for example unregistering a receiver that was never registered, are caught and
     * logged only when EdDataConstant.enableFlag is set.
     */
    private fun unregisterMediaReceiver() {
        try {
            if (null != context) {
                context?.unregisterReceiver(mediaReceiver)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside unRegisterReceivers ==> Error : " + e.message + " ")
        }
    }

    /**
     * Updates the updated card detail in the cached list
     *
     * @param card updated Card object
     */
    private fun updateCardInCache(card: Card?) {
        // Asks the session manager to refresh the cached progress for this card; both success and
        // error are ignored, so the screen does not wait for it.
        sessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {
            }
            override fun onError(error: Throwable?) {}
        }, card, user?.uid ?: 0)
    }

    private fun updateCompletionProgress(markAsComplete: MarkAsComplete?) {
        // A pathway host takes the first completion entry; a journey host takes the entry at its
        // current section index, and an index past the end updates nothing.
        if (context is PathwayConsumptionV2Activity && markAsComplete != null) {
            markAsComplete
                .pathwayCompletion
                ?.getOrNull(0)?.run {
                    (context as PathwayConsumptionV2Activity)
                        .updateCompletionPercentage(this.completedPercentage)
                }
        }
        val consumptionContext = context
        if (consumptionContext is JourneyConsumptionV2Activity && markAsComplete != null) {
            markAsComplete
                .pathwayCompletion
                ?.getOrNull(consumptionContext.getCurrentSectionIndex())
                ?.let { completion ->
                    consumptionContext.updateCompletionPercentage(completion.completedPercentage)
                }
        }
    }

    /**
     * Reads the display height in pixels; without an activity the metrics stay at their default of
     * 0.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * A mandatory quiz starts with a disabled answer button until an option is picked. The answer
     * button is hidden once attempted, and answer-again appears only when attempted and
     * re-answerable; for example attempted but not re-answerable hides both.
     */
    private fun updateQuizButtons() {
        val quizCard: Card? = card
        if (quizCard?.quiz?.mandatory.isTrue()) {
            setAnswerButtonEnabled(false)
        } else {
            setAnswerButtonEnabled(true)
        }
        mAnswerButton.visibility = if (quizCard?.quiz?.hasAttempted.isTrue()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mAnswerAgainButton.visibility =
            if (card?.quiz?.hasAttempted.isTrue() && card?.quiz?.reAnswerable.isTrue()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Only the first file decides the attachment: image, video, audio or anything else, which
     * shows the see-attachment button. A null or empty list hides the whole container.
     */
    private fun setupAttachments(cardQuiz: Card) {
        val fileStacks = cardQuiz.filestack
        if (null == fileStacks) {
            mAttachmentContainer.visibility = View.GONE
        } else if (fileStacks.isNotEmpty()) {
            mAttachmentContainer.visibility = View.VISIBLE
            val mimeType = fileStacks[0].mimetype
            if (CardTypeUtil.isImageMimeType(mimeType) == true) {
                mQuizImageContainer.visibility = View.VISIBLE
                mBtnSeeAttachment.visibility = View.GONE
                mAudioViewsGroup.visibility = View.GONE
                mVideoPlayerViewContainer.visibility = View.GONE
                val imageUrl: String = ImageUtil.getCardProfileImageUrl(cardQuiz).orEmpty()
                loadQuizImage(imageUrl)
            } else if (CardTypeUtil.isVideoMimeType(mimeType) == true) {
                mQuizImageContainer.visibility = View.GONE
                mBtnSeeAttachment.visibility = View.GONE
                mAudioViewsGroup.visibility = View.GONE
                mVideoPlayerViewContainer.visibility = View.VISIBLE
                // The video branch first prepares the thumbnail and controller, then
                // setupAudioAttachment decides whether to start playing now or show the play icon.
                setupVideoPlayer()
                setupAudioAttachment(fileStacks[0])
            } else if (CardTypeUtil.isAudioMimeType(mimeType) == true) {
                // An audio file shows the quiz image container only when it has a thumbnail,
                // loaded through its resolved url.
                if (fileStacks[0].thumbnailUrl == null) {
                    mQuizImageContainer.visibility = View.GONE
                } else {
                    mQuizImageContainer.visibility = View.VISIBLE
                    loadQuizImage(
                        PresentationUtility.resolveFilestackUrl(context, fileStacks[0].thumbnailUrl,
                            true, user)
                    )
                }
                mBtnSeeAttachment.visibility = View.GONE
                mAudioViewsGroup.visibility = View.VISIBLE
                mVideoPlayerViewContainer.visibility = View.GONE
                if (mediaController == null) mediaController = MediaController(context)
                // Needs the controller to exist; it then restores the seek bar from any audio
                // already playing for this card.
                restoreAudioState()
            } else {
                mBtnSeeAttachment.visibility = View.VISIBLE
                mQuizImageContainer.visibility = View.GONE
                mVideoPlayerViewContainer.visibility = View.GONE
                mIvVideoPlayIcon.visibility = View.GONE
                mAudioViewsGroup.visibility = View.GONE
            }
        } else {
            mAttachmentContainer.visibility = View.GONE
        }
    }

    /**
     * Resets the selected flag on every option of every question of the held card.
     */
    private fun clearSelectedOptions() {
        card?.let {
            it.quiz?.quizQuestions?.forEach { question ->
                question.questionOptions?.forEach { option ->
                    option.isSelected = false
                }
            }
        }
    }

    /**
     * Called after a successful submission: re-enables the answer button and hides it, shows
     * answer-again only if re-answerable, marks the quiz attempted and gives the adapter the
     * updated quiz.
     */
    private fun markQuizAttempted(cardQuiz: Card) {
        mAnswerButton.isEnabled = true
        setAnswerButtonEnabled(true)
        mAnswerButton.visibility = View.GONE
        mAnswerAgainButton.visibility = if (cardQuiz.quiz?.reAnswerable.isTrue()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        cardQuiz.quiz?.hasAttempted = true
        optionAdapter?.updateQuiz(cardQuiz, cardQuiz.quiz?.quizQuestions?.getOrNull(0))
    }

    /**
     * Hides the host toolbar in full screen and shows it again on exit; other hosts are not told.
     */
    private fun notifyActivityFullScreen(fullScreen: Boolean) {
        if (context is PathwayConsumptionV2Activity) {
            (context as PathwayConsumptionV2Activity).setToolbarVisible(!fullScreen)
        } else if (context is JourneyConsumptionV2Activity) {
            (context as JourneyConsumptionV2Activity).setToolbarVisible(!fullScreen)
        }
    }

    /**
     * If the organization makes pathway duration mandatory, the video starts at once with the
     * loader shown; otherwise the play icon is shown and tapping it opens the video through
     * playVideo.
     */
    private fun setupAudioAttachment(fileStack: Filestack) {
        if (OrganizationUtil.isPathwayDurationMandatory(organization)) {
            mPbVideoLoader.visibility = View.VISIBLE
            mIvVideoPlayIcon.visibility = View.GONE
            playAudioAttachment(card, fileStack)
        } else {
            mIvVideoPlayIcon.visibility = View.VISIBLE
            mPbVideoLoader.visibility = View.GONE
            mPlayerView.visibility = View.GONE
        }
    }

    /**
     * Returns journey or pathway depending on the parent card type, and null when not in
     * consumption.
     */
    private fun getSourceTypeLabel(): String? {
        return if (isFromPathwayOrJourney) {
            if (CardTypeUtil.isJourney(parentCard)) {
                "journey"
            } else {
                "pathway"
            }
        } else {
            null
        }
    }

    /**
     * Enabled uses the theme color with white text; disabled uses the border color stroke, the
     * active color text and the secondary color fill. Both keep a 1dp stroke.
     */
    private fun setAnswerButtonEnabled(isEnable: Boolean) {
        if (isEnable) {
            mAnswerButton.strokeColor = ColorStateList.valueOf(themeColor)
            mAnswerButton.setTextColor(ColorStateList.valueOf(Color.WHITE))
            mAnswerButton.backgroundTintList = ColorStateList.valueOf(themeColor)
            mAnswerButton.isEnabled = isEnable
            mAnswerButton.strokeWidth = mDimen1Dp
        } else {
            mAnswerButton.strokeColor = ColorStateList.valueOf(mBoarderColor)
            mAnswerButton.setTextColor(ColorStateList.valueOf(mActiveColor))
            mAnswerButton.backgroundTintList = ColorStateList.valueOf(mThemeDefaultSecondaryColor)
            mAnswerButton.isEnabled = isEnable
            mAnswerButton.strokeWidth = mDimen1Dp
        }
    }

    /**
     * True as soon as any attempted option is marked correct; an empty list gives false.
     */
    private fun Card.hasCorrectAttemptedOption(): Boolean {
        for (option in attemptedOptions) {
            if (option.isCorrect) return true
        }
        return false
    }

    /**
     * Inject dependencies based on context
     */
    private fun injectDependencies() {
        // The host type picks the Dagger component; pathway and journey hosts also get
        // consumptionListener with this card's id. Any other host injects nothing, so all
        // presenter calls stay skipped.
        when (context) {
            is PollQuizDetailV2Activity -> {
                getComponent(PollQuizDetailV2Component::class.java)
                    ?.injectQuizDetailV2Fragment(this)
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
        // The presenter gets this view only after injection has assigned it.
        if (isPresenterAttached()) {
            mQuizDetailPresenter.bindView(this)
        }
    }

    private fun findChildFragments() {
        // Finds the child fragments by their container ids; the rating child is handed the
        // consumption context right away, before any card is bound.
        contentRatingFragment = childFragmentManager
            .findFragmentById(R.id.fragment_quizDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        commentListFragment = childFragmentManager
            .findFragmentById(R.id.fragment_quizDetailV2_commentListContainer) as? CardDetailCommentListFragment
        cardDetailFooterFragment = childFragmentManager
            .findFragmentById(R.id.fragment_quizDetailV2_bottomFooter) as? CardDetailFooterFragment

        contentRatingFragment?.let { contentRatingFragment ->
            contentRatingFragment.setPathwayOrJourneyContext(
                isFromPathwayOrJourney,
                parentCard
            )
        }
        reportFragment = childFragmentManager
            .findFragmentById(R.id.fragment_quizDetailV2_reportContainer) as? MultiQuestionQuizReportFragment
    }

    /**
     * Checks whether the presenter has been injected
     *
     * @return true if injected else false
     */
    private fun isPresenterAttached(): Boolean {
        // True once Dagger has assigned the lateinit presenter; it stays false when
        // injectDependencies found no matching host.
        return ::mQuizDetailPresenter.isInitialized
    }

    private fun isViewCreated(): Boolean {
        return ::quizCardView.isInitialized
    }

    /**
     * Removes the option id from the list of the current question and enables the answer button
     * only while that list is not empty. The question key stays in the map even when its list
     * becomes empty.
     */
    private fun deselectOption(option: QuizOption) {
        val selectedOptions = selectedOptionsByQuestion?.get(selectedQuestionId)
        selectedOptions?.remove(option.id)
        setAnswerButtonEnabled(
            isPositive(selectedOptions?.size)
        )
    }

    /**
     * Adds the option id under the current question, creating the list on the first pick; the
     * button state follows the number of answered questions in the map, not the size of this list.
     */
    private fun selectOption(option: QuizOption) {
        val selectedOptions = selectedOptionsByQuestion?.get(selectedQuestionId)
            ?: mutableListOf()
        selectedOptions.add(option.id)
        selectedOptionsByQuestion?.set(selectedQuestionId, selectedOptions)
        setAnswerButtonEnabled(
            isPositive(selectedOptionsByQuestion?.size)
        )
    }

    /**
     * Updates the isRefreshing flag to false and hides the loading ui
     */
    private fun stopRefreshing() {
        // Stops the spinner and clears the flag; safe to call when no refresh is running.
        if (mSwipeRefreshLayout.isRefreshing) mSwipeRefreshLayout.isRefreshing = false
        isRefreshing = false
    }

    /**
     * Starts audio through AudioPlayerService as a one-item playlist of type 0, using the card
     * title as the name or the message when the title is empty and the card id as media id, so the
     * receiver matches later broadcasts.
     */
    private fun playAudioFile(fileStack: Filestack) {
        val mediaList = ArrayList<Media>()
        val media = Media()
        media.setId(card?.id)
        media.setName(if (PresentationUtility.hasText(card?.title)) card?.title else card?.message)
        media.setUrl(
            PresentationUtility.resolveFilestackUrl(context,
                fileStack.url, false, user))
        media.setUrlType(0)
        media.setType(0)
        mediaList.add(media)
        if (null != context) {
            val intent = Intent(context, AudioPlayerService::class.java)
            intent.action = "action_media_playlist_loaded"
            intent.putExtra("media_list", mediaList)
            context?.startService(intent)
        }
    }

    /**
     * Exit from full screen.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun exitFullScreen() {
        /**
         * Show the Navigation and Status bars again.
         */
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        /**
         * Set portrait orientation to leave full screen mode.
         */
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Clearing the flag before the host is told lets the host show its toolbar again and the
        // next button press enter full screen.
        fullScreenActive = false
        notifyActivityFullScreen(fullScreen = false)
    }

    /**
     * Callback for answer again button click
     */
    @OnClick(R.id.materialButton_quizDetailV2_answerAgain)
    fun onAnswerAgainButtonClick() {
        // Builds a throwaway card whose quiz copies the ids, questions and re-answerable flag but
        // is unattempted with no result, and gives it only to the adapter; the held card itself is
        // not changed.
        val card = Card()
        val quiz = Quiz()
        card.quiz = quiz
        card.quiz?.let { cardQuiz ->
            this.card?.quiz?.let { oldCardQuiz ->
                cardQuiz.cardId = oldCardQuiz.cardId
                cardQuiz.hasAttempted = false
                cardQuiz.passed = null
                cardQuiz.id = oldCardQuiz.id
                cardQuiz.quizQuestions = oldCardQuiz.quizQuestions
                cardQuiz.reAnswerable = oldCardQuiz.reAnswerable
            }
        }
        // Clearing the map forces the user to pick options again before a mandatory quiz can be
        // submitted.
        selectedOptionsByQuestion?.clear()
        optionAdapter?.updateQuiz(card, card.quiz?.quizQuestions?.getOrNull(0))
        mAnswerButton.visibility = View.VISIBLE
        mAnswerAgainButton.visibility = View.GONE
        setAnswerButtonEnabled(true)
    }

    /**
     * Callback for the [MaterialButton] answerButton
     */
    @OnClick(R.id.materialButton_quizDetailV2_answer)
    fun onAnswerButtonClick() {
        // Nothing happens without a card, a quiz or the selection map.
        card?.let { quizCard ->
            quizCard.quiz?.let { cardQuiz ->
                selectedOptionsByQuestion?.let { questions ->
                    if (cardQuiz.mandatory) {
                        val quizQuestions = cardQuiz.quizQuestions
                        // A mandatory quiz is sent only when the map has an entry for each
                        // question: with 3 questions and 2 answered keys the mandatory dialog is
                        // shown instead.
                        if (quizQuestions != null && quizQuestions.size == questions.size) {
                            submitQuiz(cardQuiz, questions)
                        } else {
                            showMandatoryDialog()
                        }
                    } else {
                        submitQuiz(cardQuiz, questions)
                    }
                }
            }
        }
    }

    /**
     * Click event of forwarding button in audio view
     */
    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_audioForward)
    fun onAudioForward() {
        // Skips the playing audio forward by the service's step.
        sendFastForwardChange(true)
    }

    /**
     * Click event of play/pause button in audio view which is displayed in the quiz
     */
    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_audioPlay)
    fun onAudioPlayPauseClick() {
        // Chooses the service action from the last known state: PLAYING pauses, PAUSED plays,
        // ENDED sends the ended action, and no state or any other state loads the first file as a
        // new playlist.
        card?.let { mCard ->
            mCard.filestack?.getOrNull(0)?.let { filestack ->
                when (mediaState) {
                    Media.MediaState.PLAYING -> {
                        val intent = Intent(
                            context, AudioPlayerService::class.java
                        )
                        intent.action = "action_media_pause"
                        context?.startService(intent)
                    }
                    Media.MediaState.PAUSED -> {
                        val intent = Intent(
                            context, AudioPlayerService::class.java
                        )
                        intent.action = "action_media_play"
                        context?.startService(intent)
                    }
                    Media.MediaState.ENDED -> {
                        val intent = Intent(
                            context, AudioPlayerService::class.java
                        )
                        intent.action = "action_media_ended"
                        context?.startService(intent)
                    }
                    else -> {
                        playAudioFile(filestack)
                    }
                }
            }
        }
    }

    /**
     * Click event of rewinding button in audio view
     */
    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_audioRewind)
    fun onAudioRewind() {
        // Skips the playing audio back by the service's step.
        sendFastForwardChange(false)
    }

    /**
     * Landscape turns the video into a full-width block as tall as the screen, locks scrolling,
     * disables refresh and hides the comment footer; portrait undoes each of these.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSwipeRefreshLayout.isEnabled = false
            mNestedScrollView.enableScrolling = false
            mCommentFooterContainer.visibility = View.GONE
            val videoContainerParams =
                mVideoPlayerViewContainer.layoutParams as ConstraintLayout.LayoutParams
            videoContainerParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height comes from getScreenHeight, so it is 0 when no activity is attached.
            videoContainerParams.height = getScreenHeight()
            mVideoPlayerViewContainer.layoutParams = videoContainerParams
            mMainContainer.setPadding(0, 0, 0, 0)
        } else {
            mSwipeRefreshLayout.isEnabled = true
            mNestedScrollView.enableScrolling = true
            mCommentFooterContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context,
                mVideoPlayerViewContainer,
                mVideoViewAspectRatio)
            mMainContainer.setPadding(0, mDimen16Dp, 0, mDimen16Dp)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity is kept as context; a host that implements
        // DetailCardCommonParamListener supplies the user, organization, session manager and
        // source.
        context = activity
        if (activity is DetailCardCommonParamListener) {
            commonParamListener = activity as DetailCardCommonParamListener?
        }
        if (commonParamListener != null) {
            user = commonParamListener!!.getCurrentUser()
            organization = commonParamListener!!.getOrganization()
            sessionManager = commonParamListener!!.getSessionManagerService()
            source = commonParamListener!!.getAttachmentUrl()
            // isFromPathwayOrJourney is already set by newInstance, so only consumption hosts give
            // a parent card. The theme color below is parsed from the organization's color string,
            // and Color.parseColor throws on a string it cannot read.
            if (isFromPathwayOrJourney) {
                parentCard = commonParamListener!!.getCard()
            }
        }
        /**
         * Get theme color here
         */
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
    }

    /**
     * Setup order matters: views must be bound before refresh, audio, toolbar and child fragments
     * are set up, and the lock overlays need the child fragments found.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        quizCardView = inflater.inflate(R.layout.fragment_quiz_detail_v2, container, false)
        // Binds all Butter Knife fields and click handlers to this view; the unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, quizCardView)
        setupRefresh()
        setupAudioViews()
        setupToolbar()
        findChildFragments()
        updateActionButtons()
        // The receiver is registered as soon as the view exists, so broadcasts before the card is
        // bound can still update the seek bar.
        registerMediaReceiver()
        return quizCardView
    }

    /**
     * Injection comes first because startAssignmentIfNeeded, onPaymentRequested and
     * fetchCardDetail all need the presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setQuizData()
        startAssignmentIfNeeded()
        trackCardView(card)
        // Same condition as in updateActionButtons; onPaymentRequested itself makes sure the view
        // is tracked only once.
        if (isFromPathwayOrJourney && CardDetailUtil.isCurrentConsumptionCard(context, cardIndexPosition)
            || isNotFromConsumption
        ) {
            onPaymentRequested()
        }
        // Marking the load as a refresh makes showCardDetails rerun updateActionButtons with the
        // fresh card.
        isRefreshing = true
        fetchCardDetail()
    }

    /**
     * Tears down in order: receiver, media controller, presenter, event bus registration, then the
     * view bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        /**
         * Unregister the media broadcast receiver
         */
        unregisterMediaReceiver()
        mediaController?.releasePlayer()
        mediaController?.clearListeners()
        // Dropping the controller makes the next setupVideoPlayer or audio attachment create a new
        // one.
        mediaController = null
        if (isPresenterAttached()) mQuizDetailPresenter.dispose()
        // The injected bus may never have been assigned if injection found no host, so it is
        // checked first.
        if (::mEventBus.isInitialized) {
            if (mEventBus.isRegistered(this)) mEventBus.unregister(this)
        }
        unbinder?.let {
            it.unbind()
        }
    }

    /**
     * Asks the presenter for the report of this quiz; the outcome arrives in onReportDownloaded or
     * showReportDownloadError.
     */
    override fun onDownloadReportClick() {
        if (SystemUtil.hasInternetConnection(context)) {
            if (isPresenterAttached()) {
                mQuizDetailPresenter.downloadReport(card?.quiz?.id?.toString())
            }
        } else {
            SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user?.organizationId ?: 0)
        }
    }

    /**
     * Called by greenrobot EventBus on the main thread for each UpdateCardEvent; an event for the
     * same card id replaces the held card, informs the host, refreshes the cache and rebinds the
     * screen.
     */
    fun onEventMainThread(updateCardEvent: UpdateCardEvent?) {
        if (updateCardEvent != null) {
            updateCardEvent.card?.let { updatedCard ->
                if (updatedCard.id == card?.id) {
                    card = updatedCard
                    commonParamListener?.onCardSelected(updatedCard)
                    updateCardInCache(updatedCard)
                    setQuizData()
                }
            }
        }
    }

    /**
     * Opens the card image in the image viewer, or shows the generic error when the card has no
     * image url.
     */
    @OnClick(R.id.materialCardView_multiQuestionAttachment_quizImageContainer)
    fun onImageContainerClick() {
        ImageUtil.getCardProfileImageUrl(card)
            ?.let { cardImageUrl ->
                BaseNavigator.navigateToImageViewer(context, cardImageUrl, card?.title, card?.author, false, false)
            }
            ?: run {
                showMessage(somethingWentWrongMessage)
            }
    }

    /**
     * Only the in-screen video player is paused; audio played through AudioPlayerService is left
     * running.
     */
    override fun onPause() {
        super.onPause()
        if (isVideoPlaying) {
            mediaController?.pausePlayer()
        }
    }

    /**
     * Opens the attachment in the browser
     */
    @OnClick(R.id.materialButton_multiQuestionAttachment_seeAttachment)
    fun onSeeAttachmentClick() {
        // Opens the first attachment's url in the browser with the card title.
        card?.let { quizCard ->
            quizCard.filestack?.getOrNull(0)?.let { fileStack ->
                BrowserNavigator.openBrowser(context, fileStack.url, card?.title, true,
                    user?.organizationId ?: 0)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered with priority 10 on each start, skipped if already registered; unregistration
        // happens only in onDestroyView.
        if (!mEventBus.isRegistered(this)) mEventBus.register(this, 10)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Only the final thumb position is sent, so dragging does not flood the service with seeks; a
     * null seek bar seeks to 0.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekAudio(seekBar?.progress ?: 0)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    /**
     * Opens the card video from the start.
     */
    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon)
    fun onVideoPlayIconClick() {
        playVideo(card, 0)
    }

    /**
     * Results come back through showOfficialCard.
     */
    fun onPromoteCard(card: Card?) {
        if (isPresenterAttached()) mQuizDetailPresenter.promoteCard(card)
    }

    override fun onCardRefreshed(card: Card?) {
        if (isPresenterAttached()) mQuizDetailPresenter.unPromoteCard(card)
    }

    /**
     * Keeps the updated card, refreshes the cache and posts a plain update event, without
     * rebinding the views.
     */
    override fun onCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            updateCardInCache(card)
            postCardStateEvent(card, null)
        }
    }

    /**
     * Only for cards opened from a user assignment that are neither started nor completed; a
     * success reply arrives in the callback that sets completionState to started.
     */
    fun startAssignmentIfNeeded() {
        val quizCard = card
        if (quizCard != null && "user_assignment" == source
            && Assignment.TYPE_STARTED != quizCard.completionState
            && Assignment.TYPE_COMPLETED != quizCard.completionState
            && isPresenterAttached()
        ) {
            mQuizDetailPresenter.markCardStarted(quizCard.id)
        }
    }

    /**
     * isRefreshing stays true until the reloaded card arrives, so showCardDetails reruns
     * updateActionButtons for it.
     */
    override fun onCardLanguageChanged(card: Card?) {
        // A null card keeps the current one, and the reload uses that card's id.
        if (card != null) {
            this.card = card
        }
        isRefreshing = true
        fetchCardDetail()
    }

    /**
     * Tracks the card view once per load, and only after the presenter exists.
     */
    override fun onPaymentRequested() {
        if (isAnalyticsPending && isPresenterAttached()) {
            isAnalyticsPending = false
            mQuizDetailPresenter.trackCardView(card?.id, "Card")
        }
    }

    /**
     * Requests a fresh card from the presenter with the refresh flag and user id; the card
     * language is sent only when PresentationUtility.shouldUseCardLanguage allows it.
     */
    fun fetchCardDetail() {
        val quizCard = card
        // Inside consumption, a card whose message is the not-authorized text, compared ignoring
        // case, is not fetched.
        if (quizCard != null && isPresenterAttached()
            && (!isFromPathwayOrJourney
                    || !"You are not authorized to access this card".equals(quizCard.message, ignoreCase = true))
        ) {
            mQuizDetailPresenter.getCardWithLanguage(
                quizCard.id,
                isRefreshing,
                user?.uid ?: 0,
                if (PresentationUtility.shouldUseCardLanguage(quizCard, organization)) quizCard.language else null
            )
        }
    }

    /**
     * Result arrives in showCardAuthor, which posts DISMISS_ASSIGNMENT and asks the host to
     * refresh.
     */
    fun onDismissAssignment(card: Card?) {
        if (isPresenterAttached()) mQuizDetailPresenter.dismissAssignment(card, user?.uid ?: 0)
    }

    /**
     * Asks the presenter to delete the card for the current user; a null card does nothing.
     */
    override fun onCardDeleted(
        card: Card?,
        deletedSuccessfulMessage: String?,
        deletedFailedMessage: String?,
    ) {
        card?.let { mQuizDetailPresenter.deleteCard(it.id, user?.uid ?: 0, false) }
    }

    /**
     * Keeps the updated card, passes it to the footer, refreshes the cache and posts a forced
     * update.
     */
    override fun onFooterCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            cardDetailFooterFragment?.updateCard(card)
            updateCardInCache(card)
            postUpdateCardEvent(card)
        }
    }

    fun onDeleteCardConfirmed(card: Card?) {
        if (isPresenterAttached()) {
            card?.let {
                mQuizDetailPresenter.deleteCard(it.id, user?.uid ?: 0, false)
            }
        }
    }

    /**
     * Asks for the pathway and journey usage of the card; the dialog is chosen in
     * showCardWithAnalytics.
     */
    fun onDeleteCardClick(card: Card?) {
        if (isPresenterAttached()) {
            mQuizDetailPresenter.executePathwayJourneyAnalyticsRequest(card)
        }
    }

    /**
     * A null message shows nothing.
     */
    override fun showReportDownloadError(message: String?) {
        if (message != null) {
            showMessage(message)
        }
    }

    /**
     * These getters hand the child fragments the same user, organization, session and card this
     * fragment holds.
     */
    override fun getCurrentUser(): User? {
        return user
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return sessionManager
    }

    override fun getOriginScreen(): String? {
        return source
    }

    override fun getCard(): Card? {
        return card
    }

    /**
     * Replaces the held card without rebinding the views; a null card is ignored.
     */
    fun updateCard(card: Card?) {
        if (card != null) {
            this.card = card
        }
    }

    /**
     * Handles a successful submission: keeps the returned card, marks it attempted, records its
     * completion state and then informs other screens.
     */
    override fun showMultiQuizCard(multiQuizCard: MultiQuizCard) {
        val quizCard = multiQuizCard.card
        card = quizCard
        if (quizCard != null) {
            markQuizAttempted(quizCard)
            // The completion state is copied only when the completion reply is for this card;
            // completableId is compared as a string with the card id.
            if (quizCard.id == multiQuizCard.markAsComplete?.completableId?.toString()) {
                quizCard.completionState = multiQuizCard.markAsComplete?.state
                CleverTapUtil.trackCardCompletionStatus(quizCard, true)
            }
            updateCardInCache(quizCard)
            val markAsComplete = multiQuizCard.markAsComplete
            // Without pathway or journey completion data a plain update is posted; otherwise the
            // parent is told about the quiz result and the host's progress bar is updated.
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardStateEvent(quizCard, null)
            } else {
                postQuizCompletionEvent(quizCard, markAsComplete)
                updateCompletionProgress(multiQuizCard.markAsComplete)
            }
            // Runs last so the leap dialog sees the attempted card with its attempted options.
            showLeapDialog()
        }
    }

    /**
     * Keeps the start date, lock and private flags from the card already held, since these are
     * copied over any value in the loaded card, then rebinds and broadcasts it.
     */
    override fun showCardDetails(card: Card?) {
        if (card != null) {
            this.card?.let { oldCard ->
                card.startDate = oldCard.startDate
                card.locked = oldCard.locked
                card.isPrivate = oldCard.isPrivate
            }
            this.card = card
            setQuizData()
            updateCardInCache(card)
            postCardStateEvent(card, null)
            trackCardView(card)
            // The overlays are rebuilt only after an explicit load; other calls leave them alone.
            if (isRefreshing) {
                updateActionButtons()
            }
        }
        // Refresh state is cleared even when the card is null, so the spinner always stops.
        isRefreshing = false
        stopRefreshing()
        onPaymentRequested()
    }

    /**
     * Shows the failure text and re-enables the answer button that submitQuiz disabled.
     */
    override fun onSubmitQuizFailed() {
        showMessage(mSubmitQuizFailureMessage)
        mAnswerButton.isEnabled = true
        setAnswerButtonEnabled(true)
    }

    /**
     * A card used in no pathway and no journey gets the delete confirmation, which deletes on
     * confirm; otherwise the in-use dialog is shown. Null analytics show nothing.
     */
    override fun showCardWithAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {
        if (contentAnalytics != null) {
            if (contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                DialogBuilderUtil.showDeleteCardDialog(
                    context,
                    DialogInterface.OnClickListener { _, _ ->
                        mQuizDetailPresenter.deleteCard(card?.id ?: "", user?.uid ?: 0, false)
                    },
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            } else {
                DialogBuilderUtil.showCardInUseDialog(
                    context,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            }
        }
    }

    /**
     * Shows the dismiss-assignment success text, posts DISMISS_ASSIGNMENT and asks the host to
     * refresh.
     */
    override fun showCardAuthor(card: Card?) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage)
            postCardStateEvent(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            commonParamListener?.onRefresh()
        }
    }

    /**
     * The footer fragment's id, or 0 without one, is passed along to the snack bar.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoNetworkSnackBar(
            mCoordinatorLayout,
            context,
            user?.organizationId ?: 0,
            cardDetailFooterFragment?.id ?: 0
        )
    }

    /**
     * Posts DELETE_EVENT for the held card, shows the delete success text and asks the host to
     * refresh.
     */
    override fun onLikeSuccess() {
        card?.let {
            postCardStateEvent(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        commonParamListener?.onRefresh()
    }

    /**
     * Updates the promoted state of the card and notifies other screens
     *
     * @param cardDetail card whose promoted state changed
     * @param isOfficial boolean indicating promoted status
     */
    override fun showOfficialCard(
        cardDetail: Card?,
        isOfficial: Boolean,
    ) {
        // Sets the official flag on the card and posts PROMOTE or UN_PROMOTE with the matching
        // message.
        cardDetail?.let { card ->
            card.isOfficial = isOfficial
            postCardStateEvent(
                card,
                if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    /**
     * Called once the card visit has been recorded.
     */
    override fun onShareStarted() {
        // Stops onPaymentRequested from tracking the view again, then refreshes the cache, the
        // view count in the rating child and the host's selected card.
        card?.let {
            isAnalyticsPending = false
            updateCardInCache(it)
            contentRatingFragment?.bindCardViewCount(it)
            commonParamListener?.onCardSelected(it)
        }
    }

    /**
     * Since this fragment is not handling comment related functions
     * So that we are passing data to the comment fragment here
     *
     * @param comment comment need to update
     */
    override fun onCommentAdded(cardCopy: Card?, comment: Comment?) {
        // Adopts the card copy that carries the new comment, hands the comment to the list and
        // scrolls to the bottom after layout so it is visible.
        cardCopy?.let {
            this.card = cardCopy
            commentListFragment?.addComment(it, comment)
            mNestedScrollView.post { mNestedScrollView.fullScroll(View.FOCUS_DOWN) }
        }
    }

    /**
     * Gets fired when assignment is started successfully.
     */
    override fun onCardDeleted(cardId: String) {
        // When the id matches the held card, the card is marked started, the host is told and
        // CARD_STARTED_EVENT is posted.
        card?.let {
            if (it.id == cardId) {
                it.completionState = Assignment.TYPE_STARTED
                commonParamListener?.onCardSelected(it)
                postCardStateEvent(it, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
            }
        }
    }

    /**
     * The error text is shown as given.
     */
    override fun showSubscribeError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    /**
     * Rebuilds the overlays when the fragment becomes visible, but only after the view exists and
     * the fragment is resumed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (isUserVisible && isViewCreated() && isResumed()) {
            updateActionButtons()
        }
    }

    /**
     * Shows a generic error message
     */
    override fun onDeleteStarted() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * Shows a generic error message
     */
    override fun onSubscribeStarted() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * Shows a generic error message when the fragment is visible
     */
    override fun onSubscribeSuccess() {
        // The message is shown only while the fragment is visible; the view tracking still runs
        // either way.
        if (isUserVisible) showMessage(somethingWentWrongMessage)
        onPaymentRequested()
    }

    /**
     * Report downloading callbacks
     */
    override fun onReportDownloaded() {
        // Confirms the download with a snack bar whose OK action has no handler.
        SnackBarUtil.showActionSnackBar(context, mCoordinatorLayout, mReportDownloadedMessage,
            true,
            mOkText, null)
    }

    /**
     * Requests the content update of the card
     *
     * @param card out dated Card
     */
    fun onUpdateContentRequested(card: Card?) {
        // Reloads the card by id through the presenter's plain getCard with refresh set.
        if (isPresenterAttached()) mQuizDetailPresenter.getCard(card?.id, true, user?.uid ?: 0)
    }

    /**
     * The completion and bookmark callbacks below are accepted but do nothing here.
     */
    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {
    }

    fun onCardBookmarked(card: Card?) {
    }

    fun onCardUnbookmarked(card: Card?) {
    }

    override fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?) {
    }

    companion object {
        /**
         * Creates the fragment with its card and consumption flags set directly on fields rather
         * than in an arguments bundle; outside consumption isNotFromConsumption is true and the
         * view is always tracked.
         */
        fun newInstance(
            card: Card?,
            isFromPathwayOrJourneyConsumption: Boolean,
            cardIndexPosition: Int,
        ): QuizDetailV2Fragment {
            val quizCardFragment = QuizDetailV2Fragment()
            quizCardFragment.card = card
            quizCardFragment.isFromPathwayOrJourney = isFromPathwayOrJourneyConsumption
            quizCardFragment.cardIndexPosition = cardIndexPosition
            quizCardFragment.isNotFromConsumption = !quizCardFragment.isFromPathwayOrJourney
            return quizCardFragment
        }
    }
}
