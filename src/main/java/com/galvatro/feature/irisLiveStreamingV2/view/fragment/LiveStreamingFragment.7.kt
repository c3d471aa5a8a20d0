package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.bambuser.broadcaster.Broadcaster
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.User
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

@Instrumented
class LiveStreamingFragment : LoadDataFragment(), Broadcaster.Observer, PublishVideoStreamingView,
    LiveStreamView {

  private var context: Context? = null;

  @Inject
  lateinit var mEventBus: EventBus

  private var activity: LiveStreamingActivity? = null

  @Inject
  lateinit var mFollowUnfollowUserPresenter: FollowUnfollowUserPresenter

  @BindView(R.id.end_stream_layout)
  lateinit var mEndStreamLayout: RelativeLayout

  @BindView(R.id.slow_network_main_layout)
  lateinit var mSlowNetworkMainLayout: RelativeLayout

  @BindView(R.id.end_stream_button)
  lateinit var mEndStreamButtonView: AppCompatButton

  @BindView(R.id.slide_toggle)
  lateinit var mSlidderRadioLayout: LinearLayout

  @BindString(R.string.publishvideostream_video_streaming_end_title)
  lateinit var mEndStreamDialogTitleMessage: String

  @BindString(R.string.publishvideostream_video_streaming_end_message)
  lateinit var mEndStreamDialogBodyMessage: String

  @BindString(R.string.end_it)
  lateinit var mEndStreamDialogEndItMessage: String

  @BindString(R.string.follow_button_text)
  lateinit var mFollowButtonText: String

  @BindString(R.string.publishvideostream_video_streaming_start_broadcast)
  lateinit var mStartLiveStreamText: String

  @BindString(R.string.publishvideostream_video_streaming_start_failed)
  lateinit var mStartVideoStreamFailedError: String

  @BindString(R.string.publishvideostream_video_streaming_camera_error)
  lateinit var mFailedToConnectCamera: String

  @BindString(R.string.transaction_error_title_label)
  lateinit var mErrorLabel: String

  @BindString(R.string.enter_stream_title_message)
  lateinit var mEmptyStreamTitleMessage: String

  var topics: List<String>? = null

  @BindDrawable(R.drawable.ic_user_group)
  lateinit var mDrawableUserLightColor: Drawable

  @BindDrawable(R.drawable.ic_user_group)
  lateinit var mDrawableUserOrgColor: Drawable

  private var card: Card? = null

  private var mAdapter: CommentListAdapter? = null

  var isConnected: Boolean = false

  // Slow network texts and views
  @BindString(R.string.live_stream_slow_network_continue_text)
  lateinit var mSlowNetworkContinueButtonText: String

  @BindView(R.id.slow_network_title_view)
  lateinit var mSlowNetworkTitleView: AppCompatTextView

  @BindView(R.id.slow_network_description_view)
  lateinit var mSlowNetworkDescriptionView: AppCompatTextView

  @BindView(R.id.live_stream_continue_button_view)
  lateinit var mSlowNetworkContinueButtonView: AppCompatButton

  @BindString(R.string.live_stream_slow_network_message)
  lateinit var mSlowNetworkDescriptionText: String

  @BindString(R.string.publishvideostream_slow_network_title)
  lateinit var mSlowNetworkTitleText: String

  @BindString(R.string.yes)
  lateinit var mSlowNetworkDialogueYes: String

  @BindString(R.string.no)
  lateinit var mSlowNetworkDialogueNo: String

  private var mUser: User? = null
  var isBroadcastPending: Boolean = false
  private var hasStoppedStreaming: Boolean = false

  private var mLikeAnimationHelper: LikeAnimationHelper? = null
  private var isLive: Boolean = false
  fun showOrganizationSnackBar() {
    // Falls back to organization id 0 when no user is loaded.
    SnackBarUtil.showNoInternetSnackbar(getCoordinatorLayout(), context, mUser?.organizationId ?: 0)
  }

  fun showStreamInterruptedDialog() {
    try {
      // Both branches show the same text and buttons. Only the listener pair differs, chosen by
      // whether streaming has already stopped.
      if (hasStoppedStreaming) {
        DialogBuilderUtil.showAlertDialog(context,
            getPublishStreamSlowNetworkTitle(),
            getPublishStreamSlowNetworkMsg(),
            mSlowNetworkDialogueYes,
            mSlowNetworkDialogueNo,
            DialogInterface.OnClickListener({ p0, p1 ->
              onUserPreviewPositive(this, p0, p1)
            }),
            DialogInterface.OnClickListener({ p0, p1 ->
              onUserPreviewNegative(this, p0, p1)
            }),
            true,
            mUser?.organizationId ?: 0)
      } else {
        DialogBuilderUtil.showAlertDialog(context,
            getPublishStreamSlowNetworkTitle(),
            getPublishStreamSlowNetworkMsg(),
            mSlowNetworkDialogueYes,
            mSlowNetworkDialogueNo,
            DialogInterface.OnClickListener({ p0, p1 ->
              onStreamPositive(this, p0, p1)
            }),
            DialogInterface.OnClickListener({ p0, p1 ->
              onStreamNegative(this, p0, p1)
            }),
            true,
            mUser?.organizationId ?: 0)
      }
    } catch (e: Exception) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception Caught in showStreamInteruptedDialog %s", e.message)
      }
    }
  }

  override fun onCommentActionResult(isSuccess: Boolean, commentId: Int) {
    // A missing adapter takes the error path even when the delete succeeded.
    if (isSuccess && isNotNull(mAdapter)) {
      mAdapter?.removeComment(commentId, getDeletedCardSuccessfully())
      card?.commentsCount = card?.commentsCount!!.minus(1)
    } else {
      showErrorMessage(getDeleteErrorMessage());
    }
  }


  private var runnable: Runnable? = null
  private var flag: Boolean = false
  private var handler: Handler? = null


  // Checks the stream health every second and reacts after five low readings in a row.
  fun startHealthMonitor() {
    flag = false
    // Handler() binds to the calling thread's Looper, so this must be called on a thread that has
    // one, such as the main thread.
    handler = Handler()
    runnable = object : Runnable {
      override fun run() {
        // While paused the runnable is not re-posted, so monitoring stops until startHealthMonitor
        // is called again.
        if (!isStreamPaused(this@LiveStreamingFragment)) {
          // The threshold is strict: a reading of exactly 35 counts as healthy and resets the
          // count.
          if (getPollIntervalMs(this@LiveStreamingFragment) < 35) {
            if (isLiked(this@LiveStreamingFragment)) {
              // A further low reading bumps the count by one. For example, a count of 4 becomes 5,
              // which meets the check below.
              setRetryDelay(this@LiveStreamingFragment, getStartTime(this@LiveStreamingFragment) + 1)
            } else {
              // This is the first low reading after a healthy one: set live and start the count at
              // 1.
              setLive(this@LiveStreamingFragment, true)
              setRetryDelay(this@LiveStreamingFragment, 1)
            }
            if (EdDataConstant.enableFlag) {
              Timber.e(" Stream Health is below 35 for " + getStartTime(this@LiveStreamingFragment) + " time.")
            }
            // Once the count reaches 5, flagStreamStopped runs on every later low tick as well,
            // because the count keeps rising and polling continues.
            if (getStartTime(this@LiveStreamingFragment) >= 5) {
              flagStreamStopped()
            }
          } else {
            if (EdDataConstant.enableFlag) {
              Timber.b(" Stream Health is " + getPollIntervalMs(this@LiveStreamingFragment) + " which is above the Health lower limit ");
            }
            // Any healthy reading clears the count, so only consecutive low readings can reach 5.
            setRetryDelay(this@LiveStreamingFragment, 0)
            setLive(this@LiveStreamingFragment, false)
          }
          // Re-posting goes through getPollHandler rather than the handler field, so a null result
          // there ends the loop after this tick.
          getPollHandler(this@LiveStreamingFragment)?.postDelayed(this, 1000)
        }
      }
    }
    // The first check runs one second after start, not immediately.
    handler?.postDelayed(runnable as Runnable, 1000)

  }

}
