package com.galvatro.feature.liveStreamViewerV2.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.BindColor
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PubNubMessage
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView
import com.galvatro.util.ImageUtil
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import java.util.HashMap
import kotlin.jvm.JvmField
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class LiveStreamViewerFragment : LoadDataFragment(), VideoStreamingPlayerView, LiveStreamView {

    private var context: Context? = null

    private var currentUser: User? = null

    private var organization: Organization? = null

    private var themeColorIndex: Int = 0


    private var handler2: Handler? = null

    private var pendingRunnable: Runnable? = null
    private var selectedTab = 0


    private var interruptionLayout: RelativeLayout? = null
    private var unbinder: Unbinder? = null

    private var bottomLayout: RelativeLayout? = null


    private var joinedProfileIcon: AppCompatImageView? = null
    private var commentCountView: AppCompatTextView? = null
    private var followersCountView2: AppCompatTextView? = null
    private var followersView: AppCompatTextView? = null
    private var expertiseView: AppCompatTextView? = null
    private var bioView: AppCompatTextView? = null
    private var followButton: AppCompatButton? = null
    private var contentView: View? = null
    private var watchingUsersAdapter: PublishVideoStreamingWatchingUsersAdapter? = null
    private var usersById: HashMap<Int, User>? = HashMap()
    private var pubNubService: PubNubMessagingService? = null
    private var commentPage: Int = 0
    private var followersCountView: AppCompatTextView? = null
    private var activity: LiveStreamViewerActivity? = null
    private var alertBuilder: AlertDialog.Builder? = null
    private var channelPreviewView: View? = null
    private var dialogBuilder: AlertDialog.Builder? = null
    private var isStreamEnded = false
    private var card: Card? = null
    private var suggestionAdapter: UserSuggestionListAdapter? = null
    private var mentionStart = 0
    private var mentionEnd = 0
    private var mentionQuery: String? = null
    private var likeAnimationHelper: LikeAnimationHelper? = null
    private var pubNubChannel: String? = null
    private var delayMillis: Long = 30000
    private val watchingUsersListener: PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener
    private var hasPlaybackUrl = false

    @BindColor(R.color.black)
    @JvmField var mBlackColor: Int = 0

    @BindColor(R.color.white)
    @JvmField var mWhiteColor:Int = 0



    private var isDataLoaded = false

    private var isFollowInProgress = false
    private var followSubscription : Subscription? = null


    private fun showUserInfo(user: User?) {
        // Does nothing unless the context, the user and every target view are present. This makes
        // the nullable calls below no-ops in practice.
        if (!isNotNull(context) || !isNotNull(user) || !isNotNull(joinedProfileIcon) || !isNotNull(commentCountView) || !isNotNull(
                followersCountView2
            ) || !isNotNull(followersView) || !isNotNull(expertiseView)

            || !isNotNull(bioView) || !isNotNull(followButton) || !isNotNull(contentView) || !isNotNull(
                watchingUsersAdapter
            )
        )
            return

        try {
            // Marked before the adapter update, so the list row sees the user as having full info.
            user?.userInfoAvailable = true
            watchingUsersAdapter?.updateUser(user, false)


            toggleLoader(false)
            ImageUtil.getInstance().loadImage(
                context,
                ImageUtil.getUserAvatarUrl(user),
                joinedProfileIcon,
                true,
                currentUser
            )
            if (isNotNull(user?.name)) {
                commentCountView?.text = user?.name
            }
            followersCountView2?.text = user?.followersCount.toString()
            followersView?.text = getFollowersText()

            var skillsStr: String? = null
            if (user != null && user.expertSkills != null) {
                val topics = user.expertSkills
                skillsStr = PresentationUtility.joinTopicNames(topics)
            }

            // Falls back from skills to handle. With neither, the expertise line is hidden rather
            // than left blank.
            if (isNotNull(skillsStr)) {
                expertiseView?.text = skillsStr
            } else if (isNotNull(user?.handle)) {
                expertiseView?.text = user?.handle
            } else {
                expertiseView?.visibility = View.GONE
            }

            if (isNotNull(user?.bio)) {
                bioView?.text = user?.bio
            } else {
                bioView?.visibility = View.GONE
            }

            // update follow button
            if (UserPermissionUtil.isFollowRestricted(user, currentUser)) {
                followButton?.visibility = View.GONE
            }
            else {
                updateFollowButton(user, followButton, false)
                followButton?.visibility = View.VISIBLE
            }

            followButton?.setOnClickListener {
                toggleFollow(user, followButton, false)
            }

        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception Caught in LiveStreamingFragment showDialog method ==>> %s",
                ex.message
            )

        }

    }

    /**
     * updates the follow button
     */

    private fun updateChannelFollowButton(channel: Channel?, followUnfollowButton: AppCompatButton?) {
        // Same drawing rules as updateFollowButton, driven by channel.following. The
        // watching-users list is not touched.
        if(channel != null) {
            try {
                // update button text, color and background
                if (channel.following) {

                    followUnfollowButton?.setText(getFollowingButtonText())
                    val background = ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_following_button_background)
                    followUnfollowButton?.setBackgroundDrawable(background)
                    followUnfollowButton?.setTextColor(mBlackColor)

                } else {
                    followUnfollowButton?.setText(getFollowButtonText())
                    val background = ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_follow_button_background)
                    background?.setColorFilter(
                        Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorString(
                                context,
                                themeColorIndex
                            )), PorterDuff.Mode.SRC_IN
                    )
                    followUnfollowButton?.background = background
                    followUnfollowButton?.setTextColor(mWhiteColor)
                }

            } catch (e: NullPointerException) {
                if (EdDataConstant.enableFlag) Timber.e(
                    "Exception caught when trying to set follow/unfollow image resource %s",
                    e.message
                )
            }
        }
    }

    /**
     * Draws the button from user.following. When the flag is false, the watching-users list is
     * updated too, so its row matches the button.
     */
    private fun updateFollowButton(user: User?, followUnfollowButton: AppCompatButton?, isFollowUnfollowFromUserInfoBottomSheet: Boolean) {
        if(user != null) {
            try {
                // update button text, color and background
                if (user.following) {

                    followUnfollowButton?.setText(getFollowingButtonText())
                    val background = ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_following_button_background)
                    followUnfollowButton?.setBackgroundDrawable(background)
                    followUnfollowButton?.setTextColor(mBlackColor)

                } else {
                    followUnfollowButton?.setText(getFollowButtonText())
                    // The follow background is tinted with the organisation primary colour via
                    // SRC_IN. This keeps the drawable's shape and replaces its colour.
                    val background = ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_follow_button_background)
                    background?.setColorFilter(
                        Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorString(
                                context,
                                themeColorIndex
                            )), PorterDuff.Mode.SRC_IN
                    )
                    followUnfollowButton?.background = background
                    followUnfollowButton?.setTextColor(mWhiteColor)
                }

                if (!isFollowUnfollowFromUserInfoBottomSheet)
                    watchingUsersAdapter?.updateUser(user, true)
            } catch (e: NullPointerException) {
                if (EdDataConstant.enableFlag) Timber.e(
                    "Exception caught when trying to set follow/unfollow image resource %s",
                    e.message
                )
            }
        }
    }


    private fun registerLayoutListener() {
        getCoordinatorLayout().viewTreeObserver?.addOnGlobalLayoutListener {
            val height = getCoordinatorLayout().height
            val heightDiff = getCoordinatorLayout().rootView?.height?.minus(height) ?: return@addOnGlobalLayoutListener
            // If the root view is more than 200dp taller than the coordinator layout, the soft
            // keyboard is taken as open. For example, at density 3 the threshold is 600px, so a
            // root of 2400px over a layout of 1500px counts as open.
            if (heightDiff > SystemUtil.dpToPixels(context, 200.0f)) {
                getLikeButton().visibility = View.GONE
                getPostCommentButton().visibility = View.VISIBLE
                getSlidderRadioLayout().visibility = View.GONE
                // Keyboard is shown
            } else {
                updateLikeButtonVisibility()
                getUserSuggestionRv().visibility = View.GONE
                getPostCommentButton().visibility = View.GONE
                getSlidderRadioLayout().visibility = View.VISIBLE
                // Keyboard is hidden
            }
        }
    }

    private fun toggleLoader(isNeedToShowLoader: Boolean) {

        // Does nothing unless both layouts exist.
        if (isNotNull(interruptionLayout) && isNotNull(bottomLayout)) {

            if (isNeedToShowLoader) {
                interruptionLayout?.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the bottom layout's space, so the screen does
                // not shift while the loader is showing.
                bottomLayout?.visibility = View.INVISIBLE
            } else {
                interruptionLayout?.visibility = View.GONE
                bottomLayout?.visibility = View.VISIBLE
            }
        }
    }

    private fun startSpeedTest()
    {
        getLiveStreamingPlayerPresenter().runDownloadSpeedTest("https://github.com/ReactiveX/RxJava/archive/v1.0.14.zip")
        handler2 = Handler()
        // Ticks once a second. After ten ticks (about ten seconds) it stops rescheduling itself.
        // The fallback setup runs only if no data has loaded and no follow request is in flight;
        // otherwise the ticking just stops.
        pendingRunnable = object : Runnable {
            override fun run() {
                selectedTab++
                if (selectedTab == 10) {
                    if (!isDataLoaded && !isFollowInProgress) {
                        if (EdDataConstant.enableFlag) Timber.e(
                            "Showing Dialog box as DownLoadSpeedTest failed. Speed test not executed withing 5 seconds"
                        )
                        releasePresenter()
                        runDeferredSetup(this@LiveStreamViewerFragment)
                        cancelPendingRunnable()
                    }
                } else {
                    handler2?.postDelayed(this, 1000)
                }
            }
        }
        handler2?.postDelayed(pendingRunnable as Runnable, 1000)
    }

    private fun showChannelDialog(channel: Channel?) {
        if (isNotNull(channel) && isNotNull(dialogBuilder) && isNotNull(channelPreviewView)) {
            // A view can have only one parent. The shared preview view is detached from any
            // earlier dialog before it is set on a new one.
            if (isNotNull(channelPreviewView?.parent)) (channelPreviewView?.parent as ViewGroup).removeView(
                channelPreviewView
            )
            dialogBuilder?.setView(channelPreviewView)

            val alertDialog = dialogBuilder?.show()

            // Cancelling the dialog also cancels the pending details request, so a late response
            // is not shown.
            alertDialog?.setOnCancelListener{
                getLiveStreamingPlayerPresenter().cancelChannelDetailsRequest()
            }

            if (isNotNull(alertDialog?.window)) {
                // A transparent window background lets the preview view's own background form the
                // dialog's visible shape.
                alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            setLoaderVisibility(true)


            // A channel that is already loaded is shown at once with no network request. Otherwise
            // details are requested only when the channel has an id.
            val alreadyLoadedChanel = getAlreadyLoadedChannel(channel)
            if(isNotNull(alreadyLoadedChanel)) {
                showChannelPreviewDialog(alreadyLoadedChanel!!)
            } else {
                val channelId = channel?.id

                if(channelId != null) {
                    getLiveStreamingPlayerPresenter().getChannelDetails(channelId)
                }
            }

        }
    }


    private fun postChannelUpdate(channel: Channel?) {
        // A null channel is still wrapped and posted as is.
        val updateChannelEvent = UpdateChannel()
        updateChannelEvent.setChannel(channel)
        EventBus.getDefault().n(updateChannelEvent)
    }

    private fun buildComment(pubNubMessage: PubNubMessage?): Comment? {
        if( pubNubMessage != null) {
            val comment = Comment()

            var st = 0
            val str = pubNubMessage.m
            var eq = false

            // Trims characters with code 32 or below from both ends, as String.trim() does.
            // Example: "  hi\n" gives st = 2 and len = 3, so the result is "hi". An empty or
            // all-blank message gives an empty comment.
            var len = str.length - 1
            while (st <= len) {
                val index = if (!eq) st else len
                val match = str[index].toInt() <= 32
                if (!eq) {
                    if (!match) {
                        eq = true
                        // On the first non-blank character, st stays put and the loop switches to
                        // scanning backward from the end on the next pass.
                        continue
                    } else {
                        st++
                    }
                } else {
                    if (!match) {
                        break
                    } else {
                        len--
                    }
                }
            }

            val processedStr = str.subSequence(st, len + 1).toString()

            comment.comment = processedStr
            comment.user = userFromPubNubMessage(pubNubMessage)

            return comment
        }
        return null
    }

    private fun showTeamDialog(team: TeamListItem) {
        if (isNotNull(dialogBuilder) && isNotNull(channelPreviewView)) {
            if (isNotNull(channelPreviewView?.parent))
                (channelPreviewView?.parent as ViewGroup).removeView(channelPreviewView)
            dialogBuilder?.setView(channelPreviewView)

            val alertDialog = dialogBuilder?.show()

            // Cancelling the dialog cancels the pending team details request.
            alertDialog?.setOnCancelListener{
                getLiveStreamingPlayerPresenter().cancelTeamDetailsRequest()
            }

            if (isNotNull(alertDialog?.window))
                alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            setLoaderVisibility(true)
            getLiveStreamingPlayerPresenter().getTeamDetails(team.id)
        }
    }

    private fun handleUserLikeMessage(pubNubMessage: PubNubMessage) {
        try {

            userFromPubNubMessage(pubNubMessage)
            // The counter and the animation touch views, so they run on the UI thread via the
            // activity. If the activity is null, the like is not counted.
            val updateUI = Runnable {
                if (EdDataConstant.enableFlag) Timber.b("Called User Like Pubnub event")

                // commentPage is incremented once per like message, and its value is shown as the
                // like count.
                commentPage++
                getLikeCountView().text = commentPage.toString()
                createLikeImageView(likeAnimationHelper)
            }
            activity?.runOnUiThread(updateUI)

        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception Caught ==>> %s", ex.message)
        }
    }

    private fun removeWatchingUser(user: User?) {
        if (isNotNull(watchingUsersAdapter)) {
            watchingUsersAdapter?.removeUser(user)
            // The joined label always shows the adapter's item count after removal, not a
            // separately kept total.
            val totalJoinedText = watchingUsersAdapter?.itemCount.toString()
            getCurrentJoinedRadioView().text = totalJoinedText
        }
    }

    private fun toggleFollow(user: User?, followUnfollowButton: AppCompatButton?, isFollowUnfollowFromUserInfoBottomSheet: Boolean) {
        if (!SystemUtil.hasInternetConnection(context)) {
            watchingUsersListener.onNoInternetConnection()
        } else {
            if (!isNotNull(currentUser)) return

            // Stays disabled until the request finishes, so a second tap cannot send a conflicting
            // follow or unfollow request.
            followUnfollowButton?.isEnabled = false

            // The state is flipped before the request so the button updates at once. onError flips
            // it back.
            if (user != null) user.following = !user.following
            updateFollowButton(user, followUnfollowButton, isFollowUnfollowFromUserInfoBottomSheet)


            followSubscription =

                    (watchingUsersListener.followUnfollowUser(
                        user?.id ?: 0, currentUser?.uid ?: 0,
                        "livestream_viewer_screen_type_follow",
                        user?.following == true
                    ))
                    ?.g0(Schedulers.e())
                    ?.S(AndroidSchedulers.mainThread())
                    ?.c0(object : SingleSubscriber<ResponseResult>() {
                        override fun onSuccess(value: ResponseResult?) {
                            followUnfollowButton?.isEnabled = true
                        }

                        // Undo the optimistic toggle when the request fails
                        override fun onError(error: Throwable?) {
                            followUnfollowButton?.isEnabled = true
                            if (user != null) user.following = !user.following
                            updateFollowButton(user, followUnfollowButton, isFollowUnfollowFromUserInfoBottomSheet)
                        }
                    })
            unsubscribePending()

        }
    }
}
