package com.galvatro.feature.liveStreamViewerV2.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.bambuser.broadcaster.SurfaceViewWithAutoAR
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PubNubMessage
import com.galvatro.domain.model.ShowGroupDialogEvent
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.model.VideoStreamViewer
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.MaxHeightControlRecyclerView
import de.greenrobot.event.EventBus
import java.util.Locale
import javax.inject.Inject
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class LiveStreamViewerFragment : LoadDataFragment(), VideoStreamingPlayerView, LiveStreamView {

  private var activity: LiveStreamViewerActivity? = null
  private var followButton: AppCompatButton? = null
  private var dialogBuilder: AlertDialog.Builder? = null
  private var statusImageView: AppCompatImageView? = null
  private var channelNameView: AppCompatTextView? = null
  private var currentPositionMs: Long = 0
  private var context: Context? = null
  private var suggestionAdapter: UserSuggestionListAdapter? = null
  private var mentionQuery: String? = null
  private var isLive = false
  private var hasPlaybackUrl = false

  @BindView(R.id.rl_comments)
  lateinit var mCommentsToggle: RelativeLayout

  @BindView(R.id.live_stream_viewer_v2)
  lateinit var mCoordinatorLayout: CoordinatorLayout

  @BindView(R.id.current_live_radio_view)
  lateinit var mCurrentJoinedRadioView: AppCompatTextView

  @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
  lateinit var mDrawableCommentLightColor: Drawable

  @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
  lateinit var mDrawableCommentOrgColor: Drawable

  @BindDrawable(R.drawable.ic_user_group)
  lateinit var mDrawableUserLightColor: Drawable

  @BindDrawable(R.drawable.ic_user_group)
  lateinit var mDrawableUserOrgColor: Drawable

  @BindView(R.id.end_stream_layout)
  lateinit var mEndStreamLayout: RelativeLayout

  @Inject
  lateinit var mEventBus: EventBus

  @BindString(R.string.follow_button_text)
  lateinit var mFollowButtonText: String

  @Inject
  lateinit var mFollowUnfollowUserPresenter: FollowUnfollowUserPresenter

  @BindString(R.string.profile_screen_followers)
  lateinit var mFollowersText: String

  @BindString(R.string.following_button_text)
  lateinit var mFollowingButtonText: String

  @BindString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message)
  lateinit var mStreamInteruptedSpeedTEstFailurTryAgainMessage: String

  @BindString(R.string.publishvideostream_video_streaming_iris_error_callback)
  lateinit var mStreamIrisErrorCallbackErrorMessage: String

  @BindString(R.string.stream_share_message_cantshare)
  lateinit var mStreamShareMessageCantshare: String

  @BindString(R.string.leave)
  lateinit var mStringLeave: String

  @BindView(R.id.previewSurfaceView)
  lateinit var mSurfaceView: SurfaceViewWithAutoAR

  @BindView(R.id.surfaceViewLayout)
  lateinit var mSurfaceViewLayout: RelativeLayout

  @BindView(R.id.timer_live_count_view)
  lateinit var mTimerLiveCountView: AppCompatTextView

  @BindView(R.id.timer_live_view)
  lateinit var mTimerLiveView: AppCompatTextView

  @BindView(R.id.user_suggestion_rv)
  lateinit var mUserSuggestionRv: MaxHeightControlRecyclerView

  @BindView(R.id.rl_users)
  lateinit var mUsersToggle: RelativeLayout

  @BindString(R.string.videostreamingplayer_share_recording_message)
  lateinit var mVideoStreamingPlayerEndedMessage: String

  @BindString(R.string.videostreamingplayer_stream_ended_message1)
  lateinit var mVideoStreamingPlayerEndedMessage1: String

  @BindString(R.string.videostreamingplayer_stream_ended_message2)
  lateinit var mVideoStreamingPlayerEndedMessage2: String
  private var isFollowInProgress = false
  private var handler2: Handler? = null
  private var currentUser: User? = null
  private var organization: Organization? = null
  private var card: Card? = null
  private var commentCount2 = 0
  private var commentAdapter: CommentListAdapter? = null
  private var delayMillis = 30000L

  /**
   * Maps user id to the latest known user for viewers seen via join events.
   */
  private var usersById: HashMap<Int, User>? = HashMap<Int, User>()
  private var followSubscription: Subscription? = null

  private val subscriptions: CompositeSubscription? = null

  override fun showViewers(videoStreamViewer: VideoStreamViewer) {}
  override fun showComments(commentCollection: List<Comment>) {}

  override fun setFavorite(isLoad: Boolean) {}

  /**
   * A null team leaves the current team info unchanged.
   */
  override fun showTeamMember(team: TeamListItem?) {
    if (team != null) {
      bindTeamInfo(team)
    }
  }

  /**
   * For the author, the user is stored on the card instead of being shown; a null card or a
   * non-author sends the user, possibly null, to showUserInfo.
   */
  override fun showUserAuthor(user: User?, isUserAuthor: Boolean) {
    if (isUserAuthor && isNotNull(card)) {
      card?.author = user
    } else {
      showUserInfo(user)
    }
  }

  /**
   * Host contract; onStreamSummary receives its total time and comment count as strings.
   */
  interface LiveStreamViewerFragmentV2Listener {
    fun getSessionManager(): SessionManagerService?

    val organization: Organization?

    val currentUser: User?

    fun getCard(): Card?

    fun onStreamSummary(
      cardId: String?, streamTotalTime: String?, numberOfComments: String?,
      totalJoinedUser: List<User>?
    )
  }

  /**
   * A null event is ignored.
   */
  fun onEventMainThread(showGroupDialogEvent: ShowGroupDialogEvent?) {
    if (showGroupDialogEvent != null) {
      val team: TeamListItem = showGroupDialogEvent.team
      showTeamDialog(team)
    }
  }

  /**
   * Branches on message.a; values other than the five handled are ignored. Every exception is
   * swallowed and logged only when enableFlag is set, so an unparsable message never reaches the
   * caller.
   */
  fun onEventMainThread(event: PubNubMessageEvent) {
    try {
      val message: PubNubMessage = event.pubNubMessage
      when (message.a) {
        "join" -> try {
          val user: User = userFromPubNubMessage(message)

          // announce the joined viewer in the comment list
          if (isNotNull(card) && isNotNull(card?.videoStream)) {
            val comment: Comment = Comment()
            comment.user = user
            comment.type = "join_stream"
            comment.message = user.handle + " " + viewerJoinStreamMsg
            commentAdapter?.addComment(comment)
            // Users are cached by id only while the card has a video stream.
            usersById?.put(user.id, user)
          }
          // Only positive ids are fetched; the fetched user then replaces any cached entry for
          // that id, and it is stored even when the join line above was skipped.
          if (user.id > 0) {
            followSubscription = mFollowUnfollowUserPresenter.getUser(user.id)
              ?.g0(Schedulers.e())
              ?.S(AndroidSchedulers.c())
              ?.c0(object : SingleSubscriber<User>() {
                override fun onSuccess(fetchedUser: User) {
                  usersById?.put(user.id, fetchedUser)
                }

                override fun onError(error: Throwable) {
                  // Fetch failures are only logged, and only when enableFlag is set; the cache
                  // keeps the user built from the message.
                  if (EdDataConstant.enableFlag) {
                    Timber.e("Exception Caught ==>> %s", error.message)
                  }
                }
              })
            unsubscribePending()
          }
        } catch (e: Exception) {
          if (EdDataConstant.enableFlag) {
            Timber.e("Exception Caught ==>> %s", e.message)
          }
        }


        "like" -> handleUserLikeMessage(message)

        "stop" -> try {
          refreshView()
          if (isNotNull(card) && isNotNull(card?.videoStream)) {
            // The status is marked "past" only after the view refresh, and only when the card and
            // its video stream exist.
            card?.videoStream?.status = "past"
          }
        } catch (e: Exception) {
          if (EdDataConstant.enableFlag) {
            Timber.e("Exception Caught ==>> %s", e.message)
          }
        }

        "leave" -> {
          // Read outside the inner try, so a failure building the user falls through to the outer
          // catch; if activity is null the leave is silently dropped.
          val user: User = userFromPubNubMessage(message)
          try {
            activity?.runOnUiThread(object : Runnable {
              override fun run() {
                onUserLeft(this@LiveStreamViewerFragment, user)
              }

            })
          } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Exception Caught ==>> %s", e.message)
            }
          }
        }

        "comment" -> {
          val comment: Comment = Comment()
          // The predicate trim strips every leading and trailing char up to a space, control chars
          // included, e.g. "\t hi \n" becomes "hi".
          comment.comment = message.m.trim { it <= ' ' }
          val user: User = User()
          comment.user = user
          val handle: String? = message.h
          if (handle != null) {
            user.handle = handle
          } else {
            // without a handle, fall back to @firstname_lastname
            user.handle = java.lang.String.format(
              "@%s_%s",
              *arrayOf<Any>(
                message.fn.lowercase(Locale.getDefault()),
                message.ln.lowercase(Locale.getDefault())
              )
            )
          }
          // Integer.valueOf throws NumberFormatException when uid is not a plain integer, so such
          // a comment is never posted and the exception reaches the outer catch.
          comment.user.id = Integer.valueOf(message.uid)
          // First and last name are joined by one space, e.g. "Ana Lee".
          comment.user.name = message.fn + " " + message.ln
          comment.user.picture = message.p
          postCommentToUi(comment)
        }

      }

    } catch (e: Exception) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception Caught while updating courses count in UI ==>> %s", e.message)
      }
    }
  }

  companion object {

    fun newInstance(): LiveStreamViewerFragment {
      return LiveStreamViewerFragment()
    }
  }
}
