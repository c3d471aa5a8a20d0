/*
 * Shows the audio item that is playing now as a bottom sheet that changes from a compact bar into
 * a full player as it is dragged, and exchanges messages with AudioPlayerService in both
 * directions. Commands go out as Intents started on the service: play, pause, seek, speed, skip
 * and track index. State comes back through a broadcast receiver. setFragmentListener starts the
 * setup chain: it takes the session manager and user from the host and subscribes for the
 * logged-in user. On success it themes the views, registers the receiver and reads the service's
 * current media. The host must also pass in the BottomSheetBehavior, whose callback resizes the
 * thumbnail, swaps the collapsed and expanded control groups and animates the headers from the
 * slide offset. The receiver, the sheet callback and the click handlers all change the same
 * fields, such as media, mediaList, currentPosition and the computed sizes.
 */
package com.galvatro.feature.podcast.view.fragment

import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.podcast.adapter.MediaSheetPlayListAdapter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.AnimationUtil
import com.galvatro.util.EventBusUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.CustomBottomSheetBehavior
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.media.controller.AudioPlayerService
import com.media.controller.Media
import com.media.controller.Utils
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * ButterKnife binds the resource and view fields in onCreateView, and Dagger injects the use case
 * in onActivityCreated. As the SeekBar listener, only the end of a drag sends a seek to the
 * service.
 */
class MediaBottomSheetFragment : LoadDataFragment(), SeekBar.OnSeekBarChangeListener {

    @BindString(R.string.now_playing_text)
    lateinit var mMediaNowPlayingText: String

    @BindString(R.string.continue_playing_text)
    lateinit var mMediaContinuePlayingText: String

    @BindString(R.string.play_now_text)
    lateinit var mPlayNowText: String

    @BindString(R.string.play_again_text)
    lateinit var mMediaPlayAgainText: String

    @BindString(R.string.duration_text)
    lateinit var mDurationText: String

    @BindString(R.string.publishvideostream_stopwatch_reset)
    lateinit var mMediaDefaultTimeLabel: String

    @BindDrawable(R.drawable.ic_audio_big_card_v2_default_background)
    lateinit var mAudioPlaceholder: Drawable

    /**
     * The thumbnail width and height that STATE_COLLAPSED restores exactly, whatever size the
     * slide left behind.
     */
    @BindDimen(R.dimen.dimen_50dp)
    @JvmField
    var mOriginalThumbContainerHeight: Int = 0

    @BindDimen(R.dimen.dimen_64dp)
    @JvmField
    var mOriginalThumbContainerWidth: Int = 0

    @BindDimen(R.dimen.dimen_200dp)
    @JvmField
    var mExpandedControllerHeight: Float = 0.toFloat()

    @BindDimen(R.dimen.dimen_48dp)
    @JvmField
    var mTopBarHeight: Float = 0.toFloat()

    @BindDimen(R.dimen.dimen_96dp)
    @JvmField
    var mExpandedViewTitleHeight: Float = 0.toFloat()

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.podcast_next_prev_disable_color)
    @JvmField
    var mDisablePrevAndNextTrackIconColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mPaddingNormal: Int = 0

    /**
     * Base sizes that onSlide grows from. Below an offset of 0.1 width and height grow from these
     * separate bases. Above 0.1 both use the width base, so the thumbnail becomes square.
     */
    @BindDimen(R.dimen.dimen_50dp)
    @JvmField
    var mThumbnailContainerInitialHeight: Float = 0.toFloat()

    @BindDimen(R.dimen.dimen_64dp)
    @JvmField
    var mThumbnailContainerInitialWidth: Float = 0.toFloat()

    /**
     * Subtracted from the screen height in computeSheetSizes to give availableHeight, the factor
     * that scales thumbnail growth per unit of slide offset.
     */
    @BindDimen(R.dimen.dimen_65dp)
    @JvmField
    var mMediaBottomSheetBottomMargin: Int = 0

    /**
     * Horizontal margins on each side of the expanded thumbnail. The wider paused value makes
     * maxWidth smaller while audio is paused.
     */
    @BindDimen(R.dimen.dimen_30dp)
    @JvmField
    var mMediaBottomSheetSideMarginWhilePlaying: Int = 0

    @BindDimen(R.dimen.dimen_54dp)
    @JvmField
    var mMediaBottomSheetSideMarginWhilePaused: Int = 0

    /**
     * Height of the "up next" header. adjustHeightForUpNext takes it off both thumbnail dimensions
     * when the playlist has more than one item.
     */
    @BindDimen(R.dimen.dimen_40dp)
    @JvmField
    var mMediaBottomSheetUpNextHeight: Int = 0

    @BindDimen(R.dimen.dimen_10dp)
    @JvmField
    var mDimen10Dp: Int = 0

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mSeekBarSidePadding: Int = 0

    /**
     * Side padding of the progress container in expanded mode while audio plays. When paused,
     * mPaddingNormal is used instead.
     */
    @BindDimen(R.dimen.dimen_20dp)
    @JvmField
    var mSeekBarContainerSideSpacingWhenExpandedAndAudioPlaying: Int = 0

    /**
     * Progress container height in expanded mode. It is replaced by
     * mSeekBarContainerHeightWhenPlaying while playing.
     */
    @BindDimen(R.dimen.dimen_22dp)
    @JvmField
    var mSeekBarContainerBottomSpaceInExtended: Int = 0

    @BindDimen(R.dimen.dimen_26dp)
    @JvmField
    var mSeekBarContainerHeightWhenPlaying: Int = 0

    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mMediaBottomSheetActionControllerTopMargin: Int = 0

    @BindDimen(R.dimen.dimen_12dp)
    @JvmField
    var mSeekBarThumbSizeWhenPaused: Int = 0

    /**
     * Height of the progress container in collapsed mode, where it shows as a thin bar with no
     * thumb.
     */
    @BindDimen(R.dimen.dimen_5dp)
    @JvmField
    var mDimen5Dp: Int = 0

    @BindString(R.string.minus_sign)
    lateinit var mMinusString: String

    @BindString(R.string.text_1_x)
    lateinit var mText1X: String

    @BindString(R.string.text_1_5_x)
    lateinit var mText_1_5_X: String

    @BindString(R.string.text_1_2_5_x)
    lateinit var mText1_2_5_x: String

    @BindString(R.string.up_next)
    lateinit var  mUpNextString: String

    /**
     * Injected in onActivityCreated, so loadCardDetails must not run before that point.
     */
    @Inject
    lateinit var mGetCardUseCase: GetCard

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.cv_media_thumb_container)
    lateinit var mCvMediaThumbContainer: CardView

    @BindView(R.id.tv_bottom_sheet_media_now_playing)
    lateinit var mTvBottomSheetMediaNowPlaying: AppCompatTextView

    @BindView(R.id.tv_bottom_sheet_media_title)
    lateinit var mTvBottomSheetMediaTitle: AppCompatTextView

    @BindView(R.id.tv_media_sheet_author_name)
    lateinit var mTvMediaSheetAuthorName: AppCompatTextView

    @BindView(R.id.iv_home_sheet_blur_media_image)
    lateinit var mIvBottomSheetMediaBlurImage: AppCompatImageView

    @BindView(R.id.iv_home_sheet_media_image)
    lateinit var mIvBottomSheetMediaImage: AppCompatImageView

    @BindView(R.id.pb_bottom_sheet_media_loader)
    lateinit var mPbBottomSheetMediaLoader: ProgressBar

    @BindView(R.id.iv_home_media_sheet_play)
    lateinit var mIvBottomSheetMediaPlay: AppCompatImageView

    @BindView(R.id.iv_home_media_sheet_close)
    lateinit var mIvBottomSheetMediaClose: AppCompatImageView

    @BindView(R.id.sb_media_sheet_progress)
    lateinit var mSbBottomSheetMediaProgress: SeekBar

    @BindView(R.id.media_sheet_bottom_scroll)
    lateinit var mNestedScrollView: NestedScrollView

    @BindView(R.id.tv_media_sheet_duration)
    lateinit var mTvMediaSheetDurationText: AppCompatTextView

    @BindView(R.id.iv_home_media_sheet_expanded_rewind)
    lateinit var mIvBottomSheetRewind: AppCompatImageView

    @BindView(R.id.iv_home_media_sheet_expanded_play)
    lateinit var mIvExpandedViewPlay: AppCompatImageView

    @BindView(R.id.iv_home_media_sheet_expanded_forward)
    lateinit var mIvBottomSheetForward: AppCompatImageView

    @BindView(R.id.iv_home_media_sheet_prev_track)
    lateinit var mIvMediaSheetPrevTrack: AppCompatImageView

    @BindView(R.id.iv_home_media_sheet_next_track)
    lateinit var mIvMediaSheetNextTrack: AppCompatImageView

    @BindView(R.id.tv_expanded_view_title)
    lateinit var mTvExpandedViewTitle: AppCompatTextView

    @BindView(R.id.tv_media_sheet_expanded_view_now_playing)
    lateinit var mTvExpandedNowPlaying: AppCompatTextView

    @BindView(R.id.tv_media_sheet_current_time)
    lateinit var mTvMediaCurrentTime: AppCompatTextView

    /**
     * Title group shown only in collapsed mode. setCollapsedTitleVisible toggles it.
     */
    @BindView(R.id.group_media_sheet_collapsed_title)
    lateinit var mGroupCollapsedTitle: Group

    /**
     * Expanded player controls. The slide and state callbacks always toggle this group opposite to
     * the collapsed controller group.
     */
    @BindView(R.id.group_media_sheet_expanded_controller)
    lateinit var mGroupExpandedViewController: Group

    @BindView(R.id.group_media_sheet_collapsed_controller)
    lateinit var mGroupCollapsedViewController: Group

    @BindView(R.id.fl_media_progress_container)
    lateinit var mFlMediaProgressContainer: FrameLayout

    @BindView(R.id.cl_media_sheet_view_container)
    lateinit var mClMediaSheetViewContainer: ConstraintLayout

    @BindView(R.id.cl_media_sheet_content_controller)
    lateinit var mClMediaSheetContentController: ConstraintLayout

    @BindView(R.id.cl_media_sheet_title_container)
    lateinit var mClMediaSheetTitleContainerInExpandMode: ConstraintLayout

    @BindView(R.id.cl_media_sheet_expanded_view_controller_container)
    lateinit var mClExpandedViewControllerContainer: ConstraintLayout

    @BindView(R.id.cl_top_bar_container)
    lateinit var mClTopBarContainer: ConstraintLayout

    @BindView(R.id.tv_media_sheet_fast_forward)
    lateinit var mTvMediaFastForward: AppCompatTextView

    @BindView(R.id.rv_media_sheet_up_next_list)
    lateinit var mRvUpNextList: RecyclerView

    @BindView(R.id.tv_media_sheet_remaining_time)
    lateinit var mTvMediaRemainingTime: AppCompatTextView

    @BindView(R.id.tv_media_sheet_up_next)
    lateinit  var mTvUpNext: AppCompatTextView

    @BindView(R.id.group_media_sheet_up_next)
    lateinit var mGroupUpNext: Group


    /**
     * Kept from ButterKnife.bind so onDestroyView can release the view bindings.
     */
    private var unbinder: Unbinder? = null
    /**
     * The item being shown. It is replaced from service broadcasts and from
     * AudioPlayerService.currentMedia. The views and most events read its id and mediaState.
     */
    var media: Media? = null
    /**
     * Playlist as the service last sent it. Null until a playlist broadcast arrives. Its size
     * decides whether the track arrows and "up next" list are shown.
     */
    private var mediaList: MutableList<Media>? = null
    /**
     * Organization primary color parsed in userSubscriber. Used for the "now playing" labels, the
     * seek progress layer and the seek thumb.
     */
    private var themeColor: Int = 0
    private var listener: MediaBottomSheetFragmentListener? = null
    private var expandCollapseListener: MediaBottomSheetExpandAndCollapsedListener? = null
    /**
     * Set only on STATE_EXPANDED and STATE_COLLAPSED. The title, thumbnail and label clicks read
     * it so they only expand a sheet that is not already expanded.
     */
    private var isExpanded = false
    private var bottomSheetBehavior: CustomBottomSheetBehavior<*>? = null
    /**
     * Screen height minus status bar, navigation bar and bottom margin. onSlide multiplies it by
     * the offset to grow the thumbnail.
     */
    private var availableHeight: Int = 0
    /**
     * Final thumbnail height when fully expanded. clampSheetWidth and adjustHeightForUpNext set
     * it.
     */
    private var adjustedHeight: Float = 0.toFloat()
    /**
     * Largest thumbnail width. During the slide, growth is capped here and the size jumps to
     * maxWidth × adjustedHeight.
     */
    private var maxWidth: Float = 0.toFloat()
    /**
     * Space left below the top bar, title and controller. clampSheetWidth compares it with
     * maxWidth.
     */
    private var maxHeight: Float = 0.toFloat()
    private var user: User? = null
    /**
     * Logged-in user id. It is compared with the card author's id, so the author name is only
     * clickable for other people's cards. It stays 0 unless setLoggedInUserId is called.
     */
    private var userId: Int = 0
    private var card: Card? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Set to the host activity in onCreateView. Every service intent and the receiver registration
     * use it, and computeSheetSizes casts it to Activity.
     */
    private var context: Context? = null
    /**
     * Speed shown on the speed label. onFastForwardClick reads it to choose the next speed. It
     * starts at 1x and is updated from the current media and from speed broadcasts.
     */
    private var playBackSpeed: Media.PlayBackSpeed? = Media.PlayBackSpeed.PLAYBACK_SPEED_1_X
    /**
     * Header heights reached by the last completed animateHeader run, used as the start point of
     * the next run.
     */
    private var topBarOffset: Int = 0
    private var titleOffset: Int = 0
    /**
     * Index of the current item in mediaList. Broadcasts set it, and item taps and the next/prev
     * buttons change it locally before the service confirms.
     */
    private var currentPosition: Int = 0
    private var playListAdapter: MediaSheetPlayListAdapter? = null
    /**
     * Alpha value last set by animateAlpha. The next animateAlpha call starts from it.
     */
    private var currentAlpha: Float = 1f
    private var hasMediaImage: Boolean = false
    /**
     * Set after the user load, so onDestroyView only unregisters a receiver that was registered.
     */
    private var isReceiverRegistered = false

    /**
     * Runs the one-time setup once the user is known. Any exception inside is logged, which also
     * covers views that are not bound yet.
     */
    private val userSubscriber = object : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            try {
                this@MediaBottomSheetFragment.user = user
                // With no user, organization id 0 is passed. Color.parseColor throws on a
                // malformed string, and the catch below handles it.
                themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
                // Views are themed and the playlist adapter is created before the receiver starts
                // delivering broadcasts that use them.
                setupViews()
                if (context != null)
                    // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts sent from inside the
                    // app.
                    context!!.registerReceiver(mediaReceiver, IntentFilter("media_controller_broadcast_receiver"), Context.RECEIVER_NOT_EXPORTED)
                isReceiverRegistered = true
                // Runs after registration, so the receiver is already listening when the
                // action_get_already_loaded_list request goes to the service.
                fetchCurrentMedia()
            } catch (e: Exception) {
                Timber.e("Exception inside getLoggedInUserSubscriber : %s", e.message)
            }
        }

        override fun onError(throwable: Throwable) {
            Timber.e("inside onError of getLoggedInUserSubscriber : %s", throwable.message)
            // On failure, setup still runs with the user the host passed to setFragmentListener.
            onSuccess(this@MediaBottomSheetFragment.user)
        }
    }

    /**
     * Forwards playlist row taps to the service as intents. The sheet changes its own state only
     * when the matching broadcast comes back.
     */
    var itemClickListener: MediaSheetPlayListAdapter.OnMediaPlayListItemClickListener = object : MediaSheetPlayListAdapter.OnMediaPlayListItemClickListener {
        override fun onPauseClicked() {
            val pauseIntent = Intent(context, AudioPlayerService::class.java)
            pauseIntent.action = "action_media_pause"
            context?.startService(pauseIntent)
        }

        override fun onPlayClicked() {
            val playIntent = Intent(context, AudioPlayerService::class.java)
            playIntent.action = "action_media_play"
            context?.startService(playIntent)
        }

        override fun onItemSelected(mediaIndex: Int) {
            if (context.isNotNull()) {
                // Stored at once so the next/prev arrows count from the tapped row. A later
                // action_media_changed broadcast overwrites it with the service's index.
                currentPosition = mediaIndex
                val intent = Intent(context, AudioPlayerService::class.java)
                intent.action = "action_media_index_changed"
                intent.putExtra("current_media_index", mediaIndex)
                context?.startService(intent)
            }
        }
    }

    /**
     * Dispatches on the "media_broadcast_receiver_action" extra. Unknown or missing actions are
     * ignored.
     */
    private val mediaReceiver: BroadcastReceiver? = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.isNotNull()) {
                val action = intent.getStringExtra("media_broadcast_receiver_action")
                if (action.isNotNull() && action != null) {
                    when (action) {
                        "action_update_time" -> {
                            val currentTime = intent.getStringExtra("media_current_time")
                            val remainingTime = intent.getStringExtra("media_remaining_time")
                            mTvMediaCurrentTime.setText(currentTime)
                            mTvMediaRemainingTime.setText(mMinusString+remainingTime)
                        }

                        "action_media_state_changed" -> {
                            // The service's copy of the media replaces the local one, and the new
                            // state is written onto it. A broadcast without media is dropped
                            // before any view changes.
                            val mediaState = intent.getSerializableExtra("state_changed_bundle_key") as Media.MediaState?
                            media = intent.getSerializableExtra("media") as Media?
                            if (media == null) return
                            media?.mediaState = mediaState
                            // STARTED only sets the seek range and full-length label. Every other
                            // state posts an EventBus event and marks or clears the playing row in
                            // the list.
                            if (Media.MediaState.STARTED == mediaState) {
                                mSbBottomSheetMediaProgress.max = media!!.length.toInt()
                                mTvMediaRemainingTime.setText(media!!.lengthText)
                            } else {
                                EventBusUtil.postMediaStateEvent(null, media!!.id, mediaState)
                                if (mediaState == Media.MediaState.PLAYING) {
                                    playListAdapter?.markPlaying(media)
                                } else {
                                    playListAdapter?.clearPlaying(media)
                                }
                            }
                            // Both play/pause icons and labels refresh for every state, including
                            // STARTED.
                            updatePlayPauseControls()
                            publishMinicardState(intent.getStringExtra("last_played_media_id"))
                        }

                        "action_media_changed" -> {
                            // For example, if the current id is "a" and the broadcast brings "b",
                            // the card reloads, sizes are recomputed and the view is reset. If the
                            // id is still "a", only the event and time labels change. If media is
                            // still null, only the adapter selection changes.
                            val newMedia = intent.getSerializableExtra("media") as Media?
                            val lastPlayedMediaId = intent.getStringExtra("last_played_media_id")
                            currentPosition = intent.getIntExtra("current_media_index", 0)
                            if (media != null) {
                                if (media!!.id != newMedia?.id) {
                                    media = newMedia
                                    loadCardDetails(media?.id)
                                    computeSheetSizes(true)
                                    resetMediaView()
                                    updateTrackNavigation(currentPosition)
                                }
                                // Reports the new item as STARTED, together with the id of the
                                // item that played last, and resets both time labels to the
                                // default label.
                                EventBusUtil.postMediaStateEvent(lastPlayedMediaId, media?.id, Media.MediaState.STARTED)
                                mTvMediaRemainingTime.setText(mMediaDefaultTimeLabel)
                                mTvMediaCurrentTime.setText(mMediaDefaultTimeLabel)
                            }
                            playListAdapter?.setSelectedMedia(newMedia)
                        }

                        "action_media_playlist_loaded" -> {
                            // The index is checked against the list. With 3 items and index 3 the
                            // check fails, so the current media and views stay as they are.
                            currentPosition = intent.getIntExtra("current_media_index", 0)
                            mediaList = intent.getSerializableExtra("media_list") as MutableList<Media>?
                            if (currentPosition > -1 && mediaList.isNotNull() && currentPosition < mediaList?.size ?: 0) {
                                media = mediaList?.get(currentPosition)
                                updatePlaylistUi()
                                resetMediaView()
                            }
                        }

                        "action_get_already_loaded_list" -> {
                            // Unlike the playlist-loaded case, this keeps the current media and
                            // does not check the index range. updatePlaylistUi uses
                            // currentPosition as received.
                            currentPosition = intent.getIntExtra("current_media_index", 0)
                            mediaList = intent.getSerializableExtra("media_list") as MutableList<Media>?
                            updatePlaylistUi()
                        }

                        "action_update_position" -> {
                            // A PLAYING event is posted only when the position actually changed.
                            // For example, two broadcasts with 5000 post one event. The seek bar
                            // is moved every time.
                            val progress = intent.getIntExtra("position_changed_bundle_key", 0)
                            if (media.isNotNull() && (media == null || media!!.progress != progress)) {
                                media?.progress = progress
                                EventBusUtil.postMediaStateEvent(null, media?.id, Media.MediaState.PLAYING)
                            }
                            mSbBottomSheetMediaProgress.progress = progress
                        }

                        "action_reset_max_position" -> {
                            // An extra of 0 is ignored. Otherwise the new length goes to the seek
                            // bar, the local media and the service's static current media.
                            val newMaxPosition = intent.getIntExtra("max_position_reset_bundle_key", 0)
                            if (newMaxPosition != 0) {
                                mSbBottomSheetMediaProgress.max = newMaxPosition
                                media?.setLength(newMaxPosition)
                                if (AudioPlayerService.currentMedia.isNotNull()) AudioPlayerService.currentMedia?.setLength(newMaxPosition)
                            }
                        }

                        "action_close_media_sheet" -> {
                            // Close events go out only when something was loaded. The sheet is
                            // collapsed in every case.
                            if (media != null) {
                                EventBusUtil.postMediaStateEvent(null, media?.id, Media.MediaState.ENDED)
                                EventBusUtil.postMiniCardStateEvent(null, media?.id, Media.MediaState.MINICARD_ENDED)
                                listener?.onSheetClosed()
                            }
                            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        }

                        "action_playback_speed_change" -> {
                            // A null or unknown speed still gets the 1x label from
                            // getPlaybackSpeedLabel.
                            val changedPlaybackSpeed = intent.getSerializableExtra("playback_speed") as Media.PlayBackSpeed?
                            val pbLabel = getPlaybackSpeedLabel(changedPlaybackSpeed)
                            if (media.isNotNull()) {
                                media?.playBackSpeed = changedPlaybackSpeed
                            }
                            playBackSpeed = changedPlaybackSpeed
                            mTvMediaFastForward.text = pbLabel
                        }

                    }
                }
            }
        }
    }

    /**
     * Changes the sheet's layout to match the drag position. Most view changes happen in onSlide,
     * and onStateChanged finishes them at the settled states.
     */
    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        // The host is notified first, even when the views are unbound. Offsets of zero or below
        // change nothing here. Positive offsets fall into bands at 0.1, 0.2 and 0.7, each with its
        // own layout.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {

            listener?.onSheetSlide(slideOffset)
            // Views are unbound once the fragment view is destroyed
            if (!this@MediaBottomSheetFragment::mGroupCollapsedViewController.isInitialized) return
            if (slideOffset > 0) {
                if (slideOffset <= 0.7) {

                    if (slideOffset <= 0.1) {
                        // The collapsed play and close icons fade out over the first tenth. For
                        // example, offset 0.05 gives alpha 0.5, and 0.1 gives 0.
                        animateAlpha(currentAlpha, (1 - 10 * slideOffset), mIvBottomSheetMediaPlay)
                        animateAlpha(currentAlpha, (1 - 10 * slideOffset), mIvBottomSheetMediaClose)
                        // Grows linearly. If availableHeight is 1800 px and the offset is 0.1,
                        // each side grows by 180 px from its own base.
                        setThumbnailSize(mThumbnailContainerInitialWidth + ((availableHeight) * slideOffset),
                                mThumbnailContainerInitialHeight + ((availableHeight) * slideOffset))
                        resetCollapsedLayout()
                        mGroupCollapsedViewController.visibility = View.VISIBLE
                        mClTopBarContainer.visibility = View.GONE
                        mClMediaSheetTitleContainerInExpandMode.visibility = View.GONE

                    } else if (slideOffset <= 0.2) {
                        animateAlpha(currentAlpha, 0.toFloat(), mIvBottomSheetMediaPlay)
                        animateAlpha(currentAlpha, 0.toFloat(), mIvBottomSheetMediaClose)
                        // Both sides use the width base here, so the thumbnail becomes square.
                        val value = mThumbnailContainerInitialWidth + ((availableHeight) * slideOffset)
                        setThumbnailSize(value, value)
                        setCollapsedTitleVisible(true)
                        mGroupExpandedViewController.visibility = View.GONE
                        mIvMediaSheetNextTrack.visibility = View.GONE
                        mIvMediaSheetPrevTrack.visibility = View.GONE
                        setExpandedControllerHeight(false)
                        resetCollapsedLayout()
                        mGroupCollapsedViewController.visibility = View.VISIBLE
                        mClTopBarContainer.visibility = View.GONE
                        mClMediaSheetTitleContainerInExpandMode.visibility = View.GONE

                    } else {

                        // From 0.2 up the expanded controls replace the collapsed ones. The track
                        // arrows appear only for playlists of two or more items.
                        mGroupCollapsedViewController.visibility = View.GONE
                        mGroupExpandedViewController.visibility = View.VISIBLE
                        if (mediaList.isNotNull() && mediaList?.size ?: 0 > 1) {
                            mIvMediaSheetNextTrack.visibility = View.VISIBLE
                            mIvMediaSheetPrevTrack.visibility = View.VISIBLE
                        }
                        setCollapsedTitleVisible(false)
                        setExpandedControllerHeight(true)
                        applyExpandedLayout()

                        // Growth is capped. With a 176 px base, availableHeight 1800 and maxWidth
                        // 1000, offset 0.45 gives a 986 px square, and 0.5 would give 1076, so the
                        // size becomes maxWidth × adjustedHeight.
                        if (maxWidth >= mThumbnailContainerInitialWidth + ((availableHeight) * slideOffset)) {
                            val value = mThumbnailContainerInitialWidth + ((availableHeight) * slideOffset)
                            setThumbnailSize(value, value)
                        } else {
                            setThumbnailSize(maxWidth, adjustedHeight)
                        }
                        mClTopBarContainer.visibility = View.VISIBLE
                        mClMediaSheetTitleContainerInExpandMode.visibility = View.VISIBLE
                        animateHeader(slideOffset)
                    }
                    // Below 0.7 the thumbnail card is flat. Above it the card gets 10dp of
                    // elevation.
                    ViewCompat.setElevation(mCvMediaThumbContainer, 0f)
                } else {

                    // Above 0.7 the constraint layout and collapsed title are not changed again.
                    // They keep the state the 0.2–0.7 band or STATE_EXPANDED set.
                    mGroupExpandedViewController.visibility = View.VISIBLE
                    if (mediaList.isNotNull() && mediaList?.size ?: 0 > 1) {
                        mIvMediaSheetNextTrack.visibility = View.VISIBLE
                        mIvMediaSheetPrevTrack.visibility = View.VISIBLE
                    }
                    mGroupCollapsedViewController.visibility = View.GONE
                    mClTopBarContainer.visibility = View.VISIBLE
                    mClMediaSheetTitleContainerInExpandMode.visibility = View.VISIBLE
                    if (maxWidth >= mThumbnailContainerInitialWidth + ((availableHeight) * slideOffset)) {
                        val value = mThumbnailContainerInitialWidth + ((availableHeight) * slideOffset)
                        setThumbnailSize(value, value)
                    } else {
                        setThumbnailSize(maxWidth, adjustedHeight)
                    }
                    setExpandedControllerHeight(true)
                    ViewCompat.setElevation(mCvMediaThumbContainer, mDimen10Dp.toFloat())
                    animateHeader(slideOffset)
                }
            }
        }

        // Handles only dragging, collapsed and expanded. Other states, such as settling, leave the
        // views as they are.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (!this@MediaBottomSheetFragment::mGroupCollapsedViewController.isInitialized) return

            when (newState) {

                BottomSheetBehavior.STATE_DRAGGING -> {
                    expandCollapseListener?.onSheetDragging()
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    isExpanded = false
                    mGroupCollapsedViewController.visibility = View.VISIBLE
                    mGroupExpandedViewController.visibility = View.GONE
                    mIvMediaSheetNextTrack.visibility = View.GONE
                    mIvMediaSheetPrevTrack.visibility = View.GONE
                    // Alpha is set directly because a fast fling can skip the onSlide band that
                    // fades the icons back in.
                    mIvBottomSheetMediaPlay.alpha = 1f
                    mIvBottomSheetMediaClose.alpha = 1f
                    setCollapsedTitleVisible(true)
                    setExpandedControllerHeight(false)
                    resetCollapsedLayout()
                    // Restores the exact collapsed size from the bound dimensions, rather than the
                    // value computed in the last slide step.
                    setThumbnailSize(mOriginalThumbContainerWidth.toFloat(), mOriginalThumbContainerHeight.toFloat())
                    expandCollapseListener?.onSheetCollapsed()

                }

                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Does not show the expanded controls group itself. The visibility changes
                    // onSlide made on the way up stay in place.
                    isExpanded = true
                    setCollapsedTitleVisible(false)
                    applyExpandedLayout()
                    // Applies the final clamped size, so the thumbnail ends at maxWidth ×
                    // adjustedHeight even if the last onSlide call ended below the cap.
                    setThumbnailSize(maxWidth, adjustedHeight)
                    mGroupCollapsedViewController.visibility = View.GONE
                    expandCollapseListener?.onSheetExpanded()
                }
            }
        }

    }

    /**
     * Derives all sheet sizes from the display. Callers pass the play state that is about to
     * apply, so pausing uses the wider paused margins. For example, a 1080 px wide screen with 80
     * px margins gives maxWidth 920, before clampSheetWidth makes it square.
     */
    private fun computeSheetSizes(isMediaPlaying: Boolean) {
        val displayMetrics = DisplayMetrics()
        (context as Activity?)?.windowManager ?.defaultDisplay ?. getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        availableHeight = height - getStatusBarHeight() - getNavigationBarHeight() - mMediaBottomSheetBottomMargin
        maxWidth = (displayMetrics.widthPixels - ((if (isMediaPlaying) mMediaBottomSheetSideMarginWhilePlaying else mMediaBottomSheetSideMarginWhilePaused) * 2)).toFloat()
        // The navigation bar is not subtracted here, unlike for availableHeight.
        maxHeight = computeExpandedHeight(height - getStatusBarHeight())
        clampSheetWidth()
    }

    /**
     * The label is not changed here. It changes only when the receiver gets an
     * action_playback_speed_change broadcast.
     */
    private fun sendPlaybackSpeedChange(playbackSpeed: Float) {
        if (context.isNotNull()) {
            val intent = Intent(context, AudioPlayerService::class.java)
            intent.action = "action_playback_speed_change"
            intent.putExtra("playback_speed", playbackSpeed)
            context?.startService(intent)
        }
    }

    /**
     * Changes the existing params without reassigning them. The change shows on the next layout
     * pass, such as the one the padding calls that follow cause.
     */
    private fun setProgressContainerMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val params = mFlMediaProgressContainer.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(left, top, right, bottom)
    }

    private fun setProgressContainerPadding(padding: Int) {
        mFlMediaProgressContainer.setPadding(padding, 0, padding, 0)
    }

    private fun setSeekBarPadding(start: Int, top: Int) {
        mSbBottomSheetMediaProgress.setPadding(start, top, start, 0)
    }

    /**
     * Fetches the card for the given media id only so the author name can link to the author's
     * profile. The result also supplies the card that onMediaTitleClick opens.
     */
    private fun loadCardDetails(cardId: String?) {
        val getCardSubscriber = object : SingleSubscriber<Card>() {
            override fun onSuccess(mCard: Card?) {
                this@MediaBottomSheetFragment.card = mCard
                // The link is set only when a card and author exist and the author is not the
                // logged-in user. In every other case any earlier listener is removed.
                if (card.isNotNull() && card?.author.isNotNull() && (userId != card?.author?.id)) {
                    mTvMediaSheetAuthorName.setOnClickListener(createUserClickListener(context, sessionManager, card?.author))
                } else {
                    mTvMediaSheetAuthorName.setOnClickListener(null)
                }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("inside onError of getCardDetail : %s", error.message)
                }
            }
        }

        // With no user, uid 0 is passed.
        mGetCardUseCase.loadCard(getCardSubscriber, cardId, true, user?.uid ?: 0, null)
    }

    /**
     * Maps each supported speed to its label. Null or any other speed shows as 1x.
     */
    private fun getPlaybackSpeedLabel(playBackSpeed: Media.PlayBackSpeed?): String {
        return when (playBackSpeed) {
            Media.PlayBackSpeed.PLAYBACK_SPEED_1_X -> mText1X
            Media.PlayBackSpeed.PLAYBACK_SPEED_1_5_X -> mText_1_5_X
            Media.PlayBackSpeed.PLAYBACK_SPEED_1_25_X -> mText1_2_5_x
           else  -> mText1X
        }
    }

    /**
     * For example, 1940 − 126 − 252 − 525 gives 1037 px for the thumbnail when the sheet is fully
     * open.
     */
    private fun computeExpandedHeight(height: Int): Float {
        return height - mTopBarHeight - mExpandedViewTitleHeight - mExpandedControllerHeight
    }

    /**
     * Reads the platform's dimension resource by name. If the resource is missing, 0 is returned,
     * so the height is not reduced.
     */
    private fun getStatusBarHeight(): Int {
        val resIdStatusBar = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resIdStatusBar > 0) resources.getDimensionPixelSize(resIdStatusBar) else 0
    }

    /**
     * With no session manager, nothing subscribes, so setupViews, receiver registration and
     * fetchCurrentMedia never run.
     */
    private fun subscribeToLoggedInUser() {
        sessionManager?.fetchList(userSubscriber)
    }

    private fun getNavigationBarHeight(): Int {
        val resIdNavBar = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resIdNavBar > 0) resources.getDimensionPixelSize(resIdNavBar) else 0
    }

    /**
     * Shows the arrows and "up next" list only for two or more items. A one-item list leaves the
     * adapter with its previous list. In both cases the card is reloaded and sizes are recomputed
     * as if playing.
     */
    private fun updatePlaylistUi() {
        if (mediaList?.size ?: 0 > 1) {
            mIvMediaSheetNextTrack.visibility = View.VISIBLE
            mIvMediaSheetPrevTrack.visibility = View.VISIBLE
            mGroupUpNext.visibility = View.VISIBLE
            playListAdapter?.setPlayList(mediaList)
        } else {
            mIvMediaSheetNextTrack.visibility = View.GONE
            mIvMediaSheetPrevTrack.visibility = View.GONE
            mGroupUpNext.visibility = View.GONE
        }
        loadCardDetails(media?.id)
        computeSheetSizes(true)
        updateTrackNavigation(currentPosition)
    }

    /**
     * Tags the click with the "now_playing_screen" source and passes both the target user and the
     * logged-in user.
     */
    fun createUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?): UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, this.user, "now_playing_screen")
    }

    /**
     * Makes room for the "up next" header. For example, a 900 px side becomes 900 − 105 in both
     * dimensions when the list has two or more items.
     */
    private fun adjustHeightForUpNext() {
        if (mediaList.isNotNull() && mediaList?.size ?: 0 > 1) {
            maxWidth -= mMediaBottomSheetUpNextHeight
            adjustedHeight -= mMediaBottomSheetUpNextHeight.toFloat()
        }
    }

    /**
     * A fixed height for the expanded controller in expanded mode, so the title and thumbnail
     * sizes computed from mExpandedControllerHeight still fit. Collapsed, it wraps its content.
     */
    private fun setExpandedControllerHeight(isExpanded: Boolean) {
        val params = mClExpandedViewControllerContainer.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = if (isExpanded) mExpandedControllerHeight.toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
        mClExpandedViewControllerContainer.layoutParams = params
    }

    /**
     * Float sizes are truncated, not rounded. Reassigning the params makes the change show.
     */
    private fun setThumbnailSize(width: Float, height: Float) {
        val params = mCvMediaThumbContainer.layoutParams
        params.width = width.toInt()
        params.height = height.toInt()
        mCvMediaThumbContainer.layoutParams = params
    }

    private fun sendSeekChange(position: Int) {
        if (context.isNotNull()) {
            val intent = Intent(context, AudioPlayerService::class.java)
            intent.action = "action_media_seek_change"
            intent.putExtra("position_changed_bundle_key", position)
            context?.startService(intent)
        }
    }

    private fun sendFastForwardChange(fastForward: Boolean) {
        if (context.isNotNull()) {
            val intent = Intent(context, AudioPlayerService::class.java)
            intent.action = "action_fast_forwarding_change"
            intent.putExtra("is_fast_forward", fastForward)
            context?.startService(intent)
        }
    }

    /**
     * Maps the playback state to the mini card state posted on EventBus. STARTED, INTERRUPTED or a
     * null state post nothing.
     */
    private fun publishMinicardState(lastPlayedMediaId: String?) {
        if (media == null) return
        if (Media.MediaState.PLAYING == media?.mediaState) {
            EventBusUtil.postMiniCardStateEvent(lastPlayedMediaId, media?.id, Media.MediaState.MINICARD_STARTED)
        } else if (Media.MediaState.PAUSED == media?.mediaState) {
            EventBusUtil.postMiniCardStateEvent(lastPlayedMediaId, media?.id, Media.MediaState.MINICARD_PAUSED)
        } else if (Media.MediaState.ENDED == media?.mediaState) {
            EventBusUtil.postMiniCardStateEvent(lastPlayedMediaId, media?.id, Media.MediaState.MINICARD_ENDED)
        }
    }

    /**
     * Duration 0 sets the end value at once, so the start argument hardly matters. currentAlpha is
     * shared by every view this is called on.
     */
    private fun animateAlpha(start: Float, end: Float, view: View) {
        val anim = ObjectAnimator.ofFloat(view, "alpha", start, end)
        anim.duration = 0
        anim.start()
        currentAlpha = end
    }

    /**
     * Removes the thumbnail's end constraint so it stays at its set width on the start side. The
     * seek thumb is hidden, and the progress bar becomes a 5dp strip with no margins or padding.
     */
    private fun resetCollapsedLayout() {
        val set = ConstraintSet()
        set.clone(mClMediaSheetContentController)
        set.clear(R.id.cv_media_thumb_container, ConstraintSet.END)
        set.applyTo(mClMediaSheetContentController)
        // mutate() makes sure the alpha change affects only this seek bar's thumb and not other
        // users of the same drawable resource.
        mSbBottomSheetMediaProgress.thumb.mutate().alpha = 0
        (mFlMediaProgressContainer.layoutParams as ConstraintLayout.LayoutParams).height = mDimen5Dp
        val params = mFlMediaProgressContainer.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        mFlMediaProgressContainer.layoutParams = params
        setProgressContainerPadding(0)
        setSeekBarPadding(0, 0)
        setProgressContainerMargins(0, 0, 0, 0)

    }

    /**
     * Both titles show the media name. The artist line is hidden when there is no artist or the
     * name is not a valid string.
     */
    private fun bindMediaInfo() {
        mTvBottomSheetMediaTitle.text = media?.name
        mTvExpandedViewTitle.text = media?.name
        loadMediaImage(media)
        if (media?.artist.isNotNull() && PresentationUtility.isValidString(media?.artist?.name)) {
            mTvMediaSheetAuthorName.visibility = View.VISIBLE
            mTvMediaSheetAuthorName.text = media?.artist?.name
        } else {
            mTvMediaSheetAuthorName.visibility = View.GONE
        }
    }

    /**
     * Anchors the thumbnail's end to the parent, shows the seek thumb, and makes the progress
     * container taller and padded. The height and padding depend on whether the media is playing.
     */
    private fun applyExpandedLayout() {
        val set = ConstraintSet()
        set.clone(mClMediaSheetContentController)
        set.connect(R.id.cv_media_thumb_container, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.applyTo(mClMediaSheetContentController)
        mSbBottomSheetMediaProgress.thumb.mutate().alpha = 255
        (mFlMediaProgressContainer.layoutParams as ConstraintLayout.LayoutParams).height = mSeekBarContainerBottomSpaceInExtended
        if (media.isNotNull() && Media.MediaState.PLAYING == media?.mediaState) {
            mFlMediaProgressContainer.layoutParams.height = mSeekBarContainerHeightWhenPlaying
        }
        setProgressContainerMargins(0, mPaddingNormal, 0, 0)
        val padding: Int
        padding = if (media.isNotNull() && Media.MediaState.PLAYING == media?.mediaState) {
            mSeekBarContainerSideSpacingWhenExpandedAndAudioPlaying
        } else {
            mPaddingNormal
        }
        setProgressContainerPadding(padding)
        setSeekBarPadding(mSeekBarSidePadding, mMediaBottomSheetActionControllerTopMargin)
    }

    /**
     * A null media leaves the images unchanged. The loads read this.media's image, and every
     * caller here passes this.media, so the two match.
     */
    private fun loadMediaImage(media: Media?) {
        if (media != null) {
            if (media.image.isNotNull()) {
                hasMediaImage = true
                ImageUtil.getInstance().loadImage(context, this.media?.image, mIvBottomSheetMediaImage, false, user)
                ImageUtil.getInstance().loadBlurredImageWithFallback(context, this.media?.image, mIvBottomSheetMediaBlurImage, user, mAudioPlaceholder)
            } else {
                hasMediaImage = false
                ImageUtil.getInstance().loadPlaceholderImage(context, R.drawable.ic_audio_big_card_v2_default_background, mIvBottomSheetMediaImage, false)
                ImageUtil.getInstance().loadBlurredImageWithFallback(context, null, mIvBottomSheetMediaBlurImage, user, mAudioPlaceholder)
            }
        }
    }

    /**
     * Makes the final thumbnail a square whose side is the smaller of width and height. For
     * example, maxWidth 920 with maxHeight 1037 gives 920. maxHeight 800 reduces both to 800. Then
     * the "up next" reduction is applied.
     */
    private fun clampSheetWidth() {
        if (maxHeight > maxWidth) {
            adjustedHeight = maxWidth
        } else {
            maxWidth = maxHeight
            adjustedHeight = maxWidth
        }
        adjustHeightForUpNext()
    }

    /**
     * Tints the second progress layer and the thumb with the theme color, and gives the speed
     * label a white fill with a 0.5dp border. The casts throw if the layout uses other drawable
     * types.
     */
    private fun applyThemeStyles() {
        val mediaProgressLayerDrawable = mSbBottomSheetMediaProgress.progressDrawable as LayerDrawable
        mediaProgressLayerDrawable.getDrawable(1).setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
        mSbBottomSheetMediaProgress.thumb.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
        // From here on, releasing the seek thumb sends a seek to the service.
        mSbBottomSheetMediaProgress.setOnSeekBarChangeListener(this)
        val speedLabelBackgroundShape = mTvMediaFastForward.background as GradientDrawable
        speedLabelBackgroundShape.setColor(mWhiteColor)
        val storkWidthInPixel = SystemUtil.dpToPixels(context, 0.5f).toInt()
        speedLabelBackgroundShape.setStroke(storkWidthInPixel, mBorderColor)
        val drawable = mPbBottomSheetMediaLoader.progressDrawable
        drawable?.setColorFilter(mWhiteColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Does nothing unless the service already has a current media. The host is told through
     * onMediaLoaded before the views are filled in.
     */
    private fun fetchCurrentMedia() {
        if (AudioPlayerService.currentMedia.isNotNull()) {
            media = AudioPlayerService.currentMedia
            listener?.onMediaLoaded()
            if (media != null) {
                bindMediaInfo()
                updatePlayPauseControls()
                mSbBottomSheetMediaProgress.max = media!!.length.toInt()
                mSbBottomSheetMediaProgress.progress = media!!.progress
                mTvMediaCurrentTime.text = Utils.formatDuration(media!!.progress.toLong())
                // For example, length 300000 ms with progress 120000 shows 180000 ms as remaining.
                mTvMediaRemainingTime.text = Utils.formatDuration(media!!.length - media!!.progress)
                if (media!!.playBackSpeed.isNotNull()) {
                    playBackSpeed = media!!.playBackSpeed
                    mTvMediaFastForward.text = getPlaybackSpeedLabel(playBackSpeed)
                }
            }
            // Asks the service for its current playlist. The reply is handled in the receiver's
            // action_get_already_loaded_list branch.
            if (context.isNotNull()) {
                val intent = Intent(context, AudioPlayerService::class.java)
                intent.action = "action_get_already_loaded_list"
                context?.startService(intent)
            }
        }
    }

    /**
     * Nested scrolling is off so the outer NestedScrollView scrolls the list. requireContext
     * throws if the fragment is not attached at this point.
     */
    private fun setupUpNextList() {
        mRvUpNextList.layoutManager =
                WrapContentLinearLayoutManager(context)
        mRvUpNextList.isNestedScrollingEnabled = false
        playListAdapter = MediaSheetPlayListAdapter(requireContext(), mediaList, user)
        playListAdapter?.setItemClickListener(itemClickListener)
        mRvUpNextList.adapter = playListAdapter
    }

    /**
     * Sets up the starting collapsed look. The seek thumb starts hidden, and CHANGING transitions
     * make size changes in the container animate.
     */
    private fun setupViews() {
        mTvBottomSheetMediaNowPlaying.setTextColor(themeColor)
        mTvBottomSheetMediaNowPlaying.text = mMediaNowPlayingText
        mTvExpandedNowPlaying.setTextColor(themeColor)
        mTvExpandedNowPlaying.text = mMediaNowPlayingText
        mTvBottomSheetMediaTitle.setSingleLine(true)
        mTvBottomSheetMediaTitle.isSelected = true
        mNestedScrollView.isNestedScrollingEnabled = true
        mTvUpNext.text = mUpNextString
        val progressSeek = mSbBottomSheetMediaProgress.thumb.mutate()
        progressSeek.alpha = 0
        applyThemeStyles()
        if (mClMediaSheetViewContainer.layoutTransition != null) {
            mClMediaSheetViewContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }
        setupUpNextList()
    }

    /**
     * Visibility changes only when it differs from the target, which keeps the frequent onSlide
     * calls from setting the same value again.
     */
    private fun setCollapsedTitleVisible(isShow: Boolean) {
        if (isShow) {
            if (mGroupCollapsedTitle.visibility == View.GONE) mGroupCollapsedTitle.visibility = View.VISIBLE
        } else {
            if (mGroupCollapsedTitle.visibility == View.VISIBLE) mGroupCollapsedTitle.visibility = View.GONE
        }

    }

    /**
     * Sets the top bar and title heights to match the slide offset. For example, offset 0.5 with a
     * 126 px bar animates to 63 px over 10 ms. Each start point is the last completed end value,
     * so a cancelled run leaves the old start in place.
     */
    private fun animateHeader(slideOffset: Float) {
        var position = (mTopBarHeight * slideOffset).toInt()
        val toPosition = position
        AnimationUtil.animateHeight(mClTopBarContainer,topBarOffset, toPosition, 10, false, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                topBarOffset = toPosition
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        position = (mExpandedViewTitleHeight * slideOffset).toInt()
        val finalTopOffset = position
        AnimationUtil.animateHeight(mClMediaSheetTitleContainerInExpandMode, titleOffset, finalTopOffset, 10, false, object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    titleOffset = finalTopOffset
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
        })
    }

    /**
     * Both play icons show pause only while PLAYING. Otherwise the label reads "play now" for
     * ENDED and "continue playing" for any other state.
     */
    private fun updatePlayPauseControls() {
        if (media != null) {
            if (Media.MediaState.PLAYING == media?.mediaState) {
                mIvBottomSheetMediaPlay.setImageResource(R.drawable.ic_media_sheet_pause)
                mIvExpandedViewPlay.setImageResource(R.drawable.ic_media_sheet_pause)
                mTvBottomSheetMediaNowPlaying.text = mMediaNowPlayingText
                mTvExpandedNowPlaying.text = mMediaNowPlayingText
            } else {
                mIvBottomSheetMediaPlay.setImageResource(R.drawable.ic_media_sheet_play)
                mIvExpandedViewPlay.setImageResource(R.drawable.ic_media_sheet_play)
                mTvBottomSheetMediaNowPlaying.text = if (Media.MediaState.ENDED == media?.mediaState) mPlayNowText else mMediaContinuePlayingText
                mTvExpandedNowPlaying.text = if (Media.MediaState.ENDED == media?.mediaState) mPlayNowText else mMediaContinuePlayingText
            }
        }
    }

    /**
     * Enables and tints the arrows from the index. With 3 items, index 0 disables prev, 2 disables
     * next, and 1 enables both. A one-item list disables both. A null list leaves them as they
     * are.
     */
    private fun updateTrackNavigation(currentItemPosition: Int) {
        if (mediaList != null) {
            if (mediaList?.size ?: 0 == 1) {
                mIvMediaSheetPrevTrack.isEnabled = false
                mIvMediaSheetNextTrack.isEnabled = false
                mIvMediaSheetPrevTrack.setColorFilter(mDisablePrevAndNextTrackIconColor, PorterDuff.Mode.SRC_ATOP)
                mIvMediaSheetNextTrack.setColorFilter(mDisablePrevAndNextTrackIconColor, PorterDuff.Mode.SRC_ATOP)
            } else if (currentItemPosition == 0) {
                mIvMediaSheetPrevTrack.isEnabled = false
                mIvMediaSheetNextTrack.isEnabled = true
                mIvMediaSheetPrevTrack.setColorFilter(mDisablePrevAndNextTrackIconColor, PorterDuff.Mode.SRC_ATOP)
                mIvMediaSheetNextTrack.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP)
            } else if (currentItemPosition == (mediaList?.size ?: 0) - 1) {
                mIvMediaSheetPrevTrack.isEnabled = true
                mIvMediaSheetNextTrack.isEnabled = false
                mIvMediaSheetPrevTrack.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP)
                mIvMediaSheetNextTrack.setColorFilter(mDisablePrevAndNextTrackIconColor, PorterDuff.Mode.SRC_ATOP)
            } else {
                mIvMediaSheetPrevTrack.isEnabled = true
                mIvMediaSheetNextTrack.isEnabled = true
                mIvMediaSheetPrevTrack.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP)
                mIvMediaSheetNextTrack.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    private fun sendMediaIndexChanged(currentPosition: Int) {
        if (context.isNotNull()) {
            val intent = Intent(context, AudioPlayerService::class.java)
            intent.action = "action_media_index_changed"
            intent.putExtra("current_media_index", currentPosition)
            context?.startService(intent)
        }
    }

    /**
     * Sets progress and max to zero until a STARTED broadcast sets the real length.
     */
    private fun resetMediaView() {
        if (media != null) {
            bindMediaInfo()
            mSbBottomSheetMediaProgress.progress = 0
            mSbBottomSheetMediaProgress.max = 0
            listener?.onMediaReset()
        }
    }

    /**
     * The argument must be a CustomBottomSheetBehavior, or the cast throws. Registering the sheet
     * callback here is what makes dragging change the layout.
     */
    fun setBottomSheetBehavior(bottomSheetBehaviour: BottomSheetBehavior<*>?) {
        val behavior = bottomSheetBehaviour as CustomBottomSheetBehavior<*>?
        bottomSheetBehavior = behavior
        behavior?.setBottomSheetCallback(sheetCallback)
    }

    /**
     * Must be called after onCreateView. The user callback it starts touches bound views, and if
     * they are not bound yet the exception is only logged and setup is skipped.
     */
    fun setFragmentListener(listener: MediaBottomSheetFragmentListener?) {
        this.listener = listener
        sessionManager = listener?.getSessionManager()
        user = this.listener?.getUser()
        subscribeToLoggedInUser()
    }

    fun setExpandCollapseListener(listener: MediaBottomSheetExpandAndCollapsedListener?) {
        expandCollapseListener = listener
    }

    /**
     * Must be called before a card loads for the author check to use the right id.
     */
    fun setLoggedInUserId(userId: Int) {
        this.userId = userId
    }

    /**
     * The dependencies are injected here, so they exist only after the activity is created, later
     * than onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        GalvaTroApplication.getApplicationComponent().inject(this)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_media_bottom_sheet, container, false)
        unbinder = ButterKnife.bind(this, view)
        // The activity is kept in a field for service intents, receiver registration and the
        // Activity cast in computeSheetSizes.
        context = activity
        return view
    }

    /**
     * Stops the user subscription, releases the views, then unregisters the receiver. Any
     * exception here is logged so teardown goes on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            userSubscriber.unsubscribe()
            unbinder?.unbind()
            if (mediaReceiver.isNotNull() && context.isNotNull() && isReceiverRegistered)
                context?.unregisterReceiver(mediaReceiver)
        } catch (e: Exception) {
            Timber.e("Exception inside onDestroyView of MediaBottomSheetFragment : %s", e.message)
        }

    }

    /**
     * Host callbacks. The host also provides the session manager and user that setFragmentListener
     * reads once.
     */
    interface MediaBottomSheetFragmentListener {
        fun onSheetSlide(offset: Float)
        fun onSheetClosed()
        fun onMediaLoaded()
        fun onMediaReset()
        fun getSessionManager(): SessionManagerService?
        fun getUser(): User?
    }

    /**
     * Tells the host about drag start and the settled collapsed and expanded states.
     */
    interface MediaBottomSheetExpandAndCollapsedListener {
        fun onSheetDragging()
        fun onSheetCollapsed()
        fun onSheetExpanded()
    }

    /**
     * Only stops the service. The close events and the collapse come from the receiver's
     * action_close_media_sheet branch.
     */
    @OnClick(R.id.iv_home_media_sheet_close)
    fun onBottomSheetMediaCloseButtonClick() {
        val stopServiceIntent = Intent(context, AudioPlayerService::class.java)
        context?.stopService(stopServiceIntent)
    }

    /**
     * Sends the opposite action for the current state. Pausing and ending recompute sizes with
     * paused margins, and playing with playing margins. INTERRUPTED sends its own action without
     * resizing, and any other state sends ended.
     */
    @OnClick(R.id.iv_home_media_sheet_play, R.id.iv_home_media_sheet_expanded_play)
    fun onBottomSheetMediaPlayButtonClick() {
        if (media.isNotNull() && media?.mediaState.isNotNull()) {
            val intent = Intent(context, AudioPlayerService::class.java)
            when (media?.mediaState) {
                Media.MediaState.PLAYING -> {
                    intent.action = "action_media_pause"
                    computeSheetSizes(false)
                }
                Media.MediaState.PAUSED -> {
                    intent.action = "action_media_play"
                    computeSheetSizes(true)
                }
                Media.MediaState.ENDED -> {
                    intent.action = "action_media_ended"
                    computeSheetSizes(false)
                }
                Media.MediaState.INTERRUPTED -> intent.action = "action_media_interrupted"
                else -> intent.action = "action_media_ended"
            }
            context?.startService(intent)
        }
    }

    /**
     * Scrolls the expanded content back to the top before collapsing, so it opens at the top next
     * time.
     */
    @OnClick (R.id.down_arrow)
    fun onDownArrowClick() {
        mNestedScrollView.scrollTo(0, 0)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Cycles 1× → 1.25× → 1.5× → 1×. Any other value, including null, goes back to 1×.
     */
    @OnClick(R.id.tv_media_sheet_fast_forward)
    fun onFastForwardClick() {
        if (playBackSpeed === Media.PlayBackSpeed.PLAYBACK_SPEED_1_X) {
            sendPlaybackSpeedChange(1.25f)
        } else if (playBackSpeed === Media.PlayBackSpeed.PLAYBACK_SPEED_1_25_X) {
            sendPlaybackSpeedChange(1.5f)
        } else
            sendPlaybackSpeedChange(1.0f)
    }

    @OnClick(R.id.iv_home_media_sheet_expanded_forward)
    fun onForwardClick() {
        sendFastForwardChange(true)
    }

    @OnClick(R.id.tv_bottom_sheet_media_title)
    fun onMediaSheetTitleClick() {
        if (!isExpanded)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @OnClick(R.id.cv_media_thumb_container)
    fun onMediaThumbnailClick() {
        if (!isExpanded)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The card is null until loadCardDetails succeeds.
     */
    @OnClick(R.id.tv_expanded_view_title)
    fun onMediaTitleClick() {
        CardNavigator.openCardDetail(
                context, card, "now_playing_screen", user, null, sessionManager
        )
    }

    /**
     * Increments the local index before sending. updateTrackNavigation disables this arrow at the
     * last item.
     */
    @OnClick(R.id.iv_home_media_sheet_next_track)
    fun onNextTrackClick() {
        sendMediaIndexChanged(++currentPosition)
    }

    @OnClick(R.id.tv_bottom_sheet_media_now_playing)
    fun onNowPlayingClick() {
        if (!isExpanded)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Decrements the local index before sending. updateTrackNavigation disables this arrow at
     * index 0.
     */
    @OnClick(R.id.iv_home_media_sheet_prev_track)
    fun onPrevTrackClick() {
        sendMediaIndexChanged(--currentPosition)
    }

    @OnClick(R.id.iv_home_media_sheet_expanded_rewind)
    fun onRewindClick() {
        sendFastForwardChange(false)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Seeks only once the drag ends, using the seek bar's final progress.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        sendSeekChange(seekBar.progress)
    }
}
