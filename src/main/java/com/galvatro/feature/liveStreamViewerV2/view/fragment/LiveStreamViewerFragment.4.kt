package com.galvatro.feature.liveStreamViewerV2.view.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.BindColor
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelCard.view.ChannelChipView
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView
import com.galvatro.util.ImageUtil
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.JvmField
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * Viewer screen for a live stream. It binds team and channel info, follow and join actions,
 * watching users and comments, and reports a summary through the listener.
 */
class LiveStreamViewerFragment : LoadDataFragment(), VideoStreamingPlayerView, LiveStreamView {
    private var followButton: AppCompatButton? = null
    private var actionButton: AppCompatButton? = null
    private var statusImageView: AppCompatImageView? = null
    private var channelNameView: AppCompatTextView? = null
    private var context: Context? = null
    private var likeAnimationHelper: LikeAnimationHelper? = null
    private var channelDescriptionView: AppCompatTextView? = null
    private var currentPositionMs: Long = 0
    private var followSubscription: Subscription? = null
    private var isLeaveRequest = false
    private var channelInfoParent: RelativeLayout? = null
    private var channelInfoLoader: RelativeLayout? = null
    private var themeColorIndex = 0

    private var broadcasterProfileIcon: AppCompatImageView? = null
    private var broadcasterNameView: AppCompatTextView? = null
    private var followersCountView: AppCompatTextView? = null

    private var alertBuilder: AlertDialog.Builder? = null
    private var contentView: View? = null

    private var watchingUsersAdapter: PublishVideoStreamingWatchingUsersAdapter? = null
    private var callbackScheduled: Boolean = false
    private var isDataLoaded: Boolean = false
    private var commentCount: Int = 0
    private val subscriptions: CompositeSubscription? = null
    private var listener: LiveStreamViewerFragmentV2Listener? = null
    private var hasPlaybackUrl: Boolean = false
    private var currentUser: User? = null
    private var card: Card? = null
    private var handler2: Handler? = null

    private var usersById: HashMap<Int, User>? = HashMap()
    private var suggestionAdapter: UserSuggestionListAdapter? = null

    private var mentionQuery: String? = null
    private var isFollowInProgress = false

    private var blinkAnimation: Animation? = null

    private val commentOffset: Int = 0
    private var commentLimit: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0


    interface LiveStreamViewerFragmentV2Listener {
        fun getCurrentUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getCard(): Card?
        fun onStreamSummary(cardId: String?, streamTotalTime: String?, numberOfComments: String?, totalJoinedUser: List<User>?)
    }

    private fun bindTeamInfo(teamInfo: TeamListItem) {
        // Any failure while binding is swallowed; it is logged only when EdDataConstant.enableFlag
        // is set.
        try {
            // The flag is true only for a non-pending, non-mandatory team where the user is a
            // member, sub-admin or admin.
            setJoinLeaveButton(!teamInfo.isPending && (teamInfo.isMember || teamInfo.isTeamSubAdmin || teamInfo.isTeamAdmin) && !teamInfo.isMandatory)
            setLoaderVisibility(false)
            // Prefers the medium image and falls back to small; the URL is null when the team has
            // no image URLs.
            val url = if (isNotNull(teamInfo.imageUrls)) PresentationUtility.getImageUrl(if (isNotNull(teamInfo.imageUrls.medium)) teamInfo.imageUrls.medium else teamInfo.imageUrls.small) else null
            ImageUtil.getInstance().loadImage(context, url, statusImageView, false, currentUser)
            if (isNotNull(teamInfo.name)) {
                channelNameView?.visibility = View.VISIBLE
                channelNameView?.text = teamInfo.name
            } else {
                channelNameView?.visibility = View.GONE
            }
            if (isNotNull(teamInfo.description)) {
                channelDescriptionView?.visibility = View.VISIBLE
                channelDescriptionView?.text = teamInfo.description
            } else {
                channelDescriptionView?.visibility = View.GONE
            }
            if (isNotNull(actionButton)) {
                actionButton?.setOnClickListener { v -> onTeamJoinClicked(this, teamInfo, v) }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception Caught ==>> %s", e.message)
        }
    }

    private fun onTeamJoinClicked(fragment: LiveStreamViewerFragment, group: TeamListItem, view: View?) {
        fragment.getPlayerPresenter().joinLeaveTeam(group, fragment.isLeaveRequest)
    }

    private fun toggleChannelFollow(fragment: LiveStreamViewerFragment, channel: Channel, view: View?) {
        // Disabled until a response arrives, so repeated taps cannot send overlapping requests.
        fragment.getActionButton()?.isEnabled = false
        // The request asks for the opposite of the channel's current state.
        val isFollowChannel = !channel.following

        fragment.followSubscription = fragment.requestChannelFollowUnfollow(channel, isFollowChannel)
            .g0(Schedulers.e())
            .S(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<ResponseResult>() {
                public override fun onSuccess(responseResult: ResponseResult?) {
                    var inGroupAlerted = false
                    // A channel followed through one of the user's groups cannot be unfollowed individually
                    if (isNotNull(responseResult)) {
                        // These server status messages are matched case-insensitively. When one
                        // matches, the local following state is left unchanged and only the
                        // message is shown.
                        if ("Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult?.status, ignoreCase = true)
                            || "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult?.status, ignoreCase = true)
                        ) {
                            inGroupAlerted = true
                            showUnfollowNotAllowedMessage(fragment, responseResult?.status)
                        }
                    }
                    // Following state, button state and the success callback are committed only
                    // when the server did not refuse the unfollow.
                    if (!inGroupAlerted) {
                        channel.following = isFollowChannel
                        onChannelFollowStatusChanged(fragment, channel)
                        fragment.getActionButton()?.isEnabled = true
                        updateChannelFollowButton(fragment, channel, fragment.getActionButton())
                        onChannelFollowUnfollowSuccess(fragment, channel, isFollowChannel)
                    }
                }

                public override fun onError(e: Throwable) {
                    // Restores the value the channel had before the click, because isFollowChannel
                    // is its inverse.
                    channel.following = !isFollowChannel
                    fragment.getActionButton()?.isEnabled = true
                    updateChannelFollowButton(fragment, channel, fragment.getActionButton())
                }
            })
        // This and the presenter call below run right after subscribing, before any response
        // arrives.
        fragment.onFollowUnfollowRequested()

        // The presenter is told about the click only when a current user is known.
        fragment.currentUser?.let {
            fragment.getPlayerPresenter().onChannelFollowClicked(channel, it.uid)
        }
    }

    @SuppressLint("ResourceType")
    private fun createLikeImageView(drawPath: LikeAnimationHelper?) {
        val likeImage = ImageView(context)
        // The image is square, with both sides taken from randomNumer. It has no layout params
        // when the helper is null.
        likeImage.layoutParams =
            likeAnimationHelper?.randomNumer?.let {
                RelativeLayout.LayoutParams(
                    it,
                    it
                )
            }
        likeImage.setImageResource(R.drawable.ic_animation_like)
        drawPath?.addView(likeImage)
        val bezierAnimator = ValueAnimator.ofFloat(0f, 1f)
        // forceClosed is true, so the path is measured as if it returns to its start point.
        val pathMeasure = PathMeasure(likeAnimationHelper?.path, true)
        bezierAnimator.addUpdateListener(
            LikeImageUpdateListener(
                pathMeasure, likeImage, drawPath
            )
        )
        bezierAnimator.addListener(LikeImageAnimatorListener(drawPath, likeImage))
        // Duration is randomDuration plus 4000 ms, so a randomDuration of 1500 gives 5500 ms.
        // Without a helper the animator keeps its default duration.
        likeAnimationHelper?.let { bezierAnimator.duration = (it.randomDuration + 4000).toLong() }
        bezierAnimator.start()
    }

    private fun setJoinLeaveButton(isJoinRequest: Boolean) {
        try {
            // Without an action button there is nothing to style, and isLeaveRequest stays as it
            // was.
            if (actionButton == null) return

            val buttonText = if (isJoinRequest) getJoinText() else getLeaveText()
            getActionButton()?.setText(buttonText)

            val buttonTextColor = if (isJoinRequest) mWhiteColor else mBlackColor
            getActionButton()?.setTextColor(buttonTextColor)

            val buttonBackgroundColor =
                ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_following_button_background)
            val buttonDisablePressedColor =
                ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_follow_button_background)
            // SRC_IN repaints the drawable's visible pixels in the theme color and keeps its shape
            // and alpha. Color.parseColor throws on a malformed value, which the catch below logs.
            // In that case the text and colors are already set but isLeaveRequest is not updated.
            buttonDisablePressedColor?.setColorFilter(
                Color.parseColor(PresentationUtility.getThemeColor(context, themeColorIndex)),
                PorterDuff.Mode.SRC_IN
            )
            getActionButton()?.setBackgroundDrawable(if (isJoinRequest) buttonDisablePressedColor else buttonBackgroundColor)
            // onTeamJoinClicked reads this flag at click time, so it must stay in step with the
            // label just set.
            isLeaveRequest = !isJoinRequest
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught when trying to set Join/Leave Button %s", ex.message)
        }
    }

    private fun setLoaderVisibility(isNeedToShowLoader: Boolean) {
        // Does nothing unless both the loader and the parent view exist.
        if (isNotNull(channelInfoLoader) && isNotNull(channelInfoParent)) {
            if (isNeedToShowLoader) {
                channelInfoLoader?.visibility = View.VISIBLE
                // INVISIBLE, rather than GONE, keeps the parent's space reserved while loading, so
                // the layout does not shift when the info appears.
                channelInfoParent?.visibility = View.INVISIBLE
            } else {
                channelInfoLoader?.visibility = View.GONE
                channelInfoParent?.visibility = View.VISIBLE
            }
        }
    }

    private fun createUserInfoBottomSheet() {
        try {
            // The sheet is built only for cards that carry a video stream.
            if (card?.videoStream != null) {
                val view: View =
                    layoutInflater.inflate(R.layout.live_stream_info_bottomsheet_dialog, null)
                val streamTitle: AppCompatTextView = view.findViewById(R.id.stream_title)
                val streamChannelsCardContainer: ConstraintLayout = view.findViewById(R.id.channel_list_container)
                val streamGroupsCardContainer: ConstraintLayout = view.findViewById(R.id.group_list_container)
                val streamChannelLabel: AppCompatTextView = view.findViewById(R.id.channel_label_view)
                val streamGroupLabel: AppCompatTextView = view.findViewById(R.id.group_label_view)
                val streamChannelLayoutChipsView: LinearLayout? = view.findViewById(R.id.channel_layout)
                val streamGroupLayoutChipsView: LinearLayout? = view.findViewById(R.id.group_layout)
                val broadCasterImage: AppCompatImageView = view.findViewById(R.id.broadcaster_profile_icon)
                val broadcasterName: AppCompatTextView = view.findViewById(R.id.braodcaster_name_view)
                // Kept in a field, unlike the other sheet views, so the count stays reachable
                // after this method returns.
                followersCountView = view.findViewById(R.id.braodcaster_followers_count_view)
                val broadcasterLiveIcon: AppCompatImageView = view.findViewById(R.id.braodcaster_live_icon)
                val broadcasterLiveLabel: AppCompatTextView = view.findViewById(R.id.broadcaster_live_view)
                val followerslabelView: AppCompatTextView = view.findViewById(R.id.broadcaster_followers_view)
                val broadcasterFollowUnfollowButton: AppCompatButton = view.findViewById(R.id.follow_unfollow_button)
                val message = card?.message
                if (message != null) streamTitle.text = message else streamTitle.visibility = View.GONE
                var url: String?
                if (card?.channels != null) {
                    streamChannelsCardContainer.visibility = View.VISIBLE
                    val channelPlural: String = getChannelsLabelText()
                    streamChannelLabel.text = channelPlural
                    val channelChipViewHandler_: ChannelChipView? = ChannelChipView.getInstance()
                    // The chip container is hidden when no ChannelChipView instance is available.
                    if (channelChipViewHandler_ != null) {
                        channelChipViewHandler_.setChannelChips(requireActivity(), card, streamChannelLayoutChipsView, "live_stream_viewer_end_overview_screen", currentUser)
                    } else {
                        streamChannelsCardContainer.visibility = View.GONE
                    }
                } else {
                    streamChannelsCardContainer.visibility = View.GONE
                }
                if (card?.teams != null) {
                    streamGroupsCardContainer.visibility = View.VISIBLE
                    streamGroupLabel.text = getGroupsLabelText()
                    val channelChipViewHandler_: ChannelChipView? = ChannelChipView.getInstance()
                    if (channelChipViewHandler_ != null) {
                        channelChipViewHandler_.setGroupChips(requireActivity(), card, streamGroupLayoutChipsView, "live_stream_viewer_end_overview_screen", themeColorIndex, currentUser)
                    } else {
                        streamGroupsCardContainer.visibility = View.GONE
                    }
                } else {
                    streamGroupsCardContainer.visibility = View.GONE
                }
                val author = card?.author
                if (author != null) {
                    url = ImageUtil.getUserAvatarUrl(author)
                    ImageUtil.getInstance().loadImage(context, url, broadCasterImage, true, currentUser)
                    broadcasterName.text = card?.author?.name
                    followersCountView?.text = card?.author?.followersCount.toString()
                    broadcasterLiveIcon.startAnimation(blinkAnimation)
                    broadcasterLiveLabel.text = getLiveText()
                    followerslabelView.text = getFollowersText()
                    broadcasterFollowUnfollowButton.text = getFollowUnfollowText()

                    // Follow-restricted authors get no follow button; the click listener is still
                    // attached to the hidden button.
                    if (UserPermissionUtil.isFollowRestricted(card?.author, currentUser)) broadcasterFollowUnfollowButton.visibility = View.GONE
                    else {
                        updateUserFollowButton(card?.author, broadcasterFollowUnfollowButton, true)
                        broadcasterFollowUnfollowButton.visibility = View.VISIBLE
                    }
                    broadcasterFollowUnfollowButton.setOnClickListener { view -> onBroadcasterFollowClicked(this, broadcasterFollowUnfollowButton, view) }
                }
                val bottomSheetDialog: Dialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
                bottomSheetDialog.setContentView(view)
                bottomSheetDialog.show()
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in createUserInfoBottomSheet ==>> %s", e.message)
        }
    }

    private fun loadStreamData() {
        // Comments are fetched only for a user allowed to create them. The offset is fixed at 0,
        // so this always requests the first page.
        if (isNotNull(currentUser) && UserPermissionUtil.canCreateComment(currentUser)) {
            currentUser?.let {
                getPlayerPresenter().fetchComments(card?.id, commentOffset,
                    commentLimit, it.uid, true
                )
            }
        }
    }

    private fun onBroadcasterFollowClicked(fragment: LiveStreamViewerFragment, broadcasterFollowUnfollowButton: AppCompatButton, view: View?) {
        fragment.followUnfollowUser(fragment.card?.author, broadcasterFollowUnfollowButton, true)
    }

    private fun sendStreamEndData() {
        // A summary needs both a card id and a joined-user map. Stream time is sent as null.
        if (card?.id != null) {
            val userHashMap: HashMap<Int, User>? = getJoinedUsers()
            if (userHashMap != null) {
                val values =
                    userHashMap.values.toCollection(mutableListOf())
                getFragmentListener()?.onStreamSummary(card?.id, null, commentCount.toString(), values)
            }
        }
    }

    private fun onWatchingUserLeft(fragment: LiveStreamViewerFragment, user: User) {
        if (isNotNull(fragment.watchingUsersAdapter)) {
            if (EdDataConstant.enableFlag) Timber.b("Called User Left Pubnub event")
            fragment.watchingUsersAdapter?.removeUser(user)
            // The count shown is the adapter's size after the removal.
            fragment.getWatchingCountView().text = fragment.watchingUsersAdapter?.itemCount.toString()
        }
    }

    private fun showUserInfoDialog(user: User?) {
        // Requires a user with a positive id and an already prepared builder, content view and
        // adapter; otherwise nothing is shown.
        if (isNotNull(user) && (user?.id ?: 0) > 0 && isNotNull(alertBuilder) && isNotNull(contentView) && isNotNull(watchingUsersAdapter)) {
            // contentView is reused for every dialog, and a View can have only one parent, so it
            // is detached from the previous dialog first; otherwise setting it again would throw
            // IllegalStateException.
            if (isNotNull(contentView?.parent)) {
                val viewGroup = contentView?.parent as ViewGroup
                viewGroup.removeView(contentView)
            }
            alertBuilder?.setView(contentView)
            val dialog: Dialog? = alertBuilder?.show()
            // Cancelling the dialog also cancels pending user-detail requests.
            dialog?.setOnCancelListener { dialogInterface: DialogInterface -> onUserInfoDialogCancelled(this, dialogInterface) }
            if (isNotNull(dialog?.window) && dialog != null) {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setUserInfoLoaderVisibility(true)
            // A user already held by the watching list is shown directly; only unknown users are
            // fetched.
            val foundUser: User? = watchingUsersAdapter?.findUser(user)
            if (isNotNull(foundUser)) {
                showUserDetails(foundUser)
            } else if (user != null) {
                getFollowUnfollowUserPresenter().fetchUserDetails(user, false)
            }
        }
    }

    private fun showViewerContent() {
        // Skipped while the activity is finishing. Views are set up before data loads, and
        // listeners are attached before the session starts.
        if (!requireActivity().isFinishing) {
            getContentLayout().visibility = View.VISIBLE
            getLoadingView().hide()
            isDataLoaded = true
            setUpViewerViews()
            loadViewerData()
            setUpViewerListeners()
            startViewerSession()
        }
    }

    private fun onUserInfoDialogCancelled(fragment: LiveStreamViewerFragment, dialogInterface: DialogInterface?) {
        fragment.getFollowUnfollowUserPresenter().cancelRequests()
    }


    private fun proceedToTrackChannelFollowUnFollowEvent(channel: Channel, isFollowingRequest: Boolean) {
        if (currentUser != null) {
            // A missing organization id is sent as 0.
            getSessionManagerService()?.fetchByCode(TrackChannelFollowEvent(channel, this, isFollowingRequest), currentUser?.organizationId ?: 0)
        }
    }

}
