/*
 * Completes a follow or unfollow request made from the live stream screen. On success it
 * re-enables the button, adjusts the shown follower count to match the follow state and records an
 * analytics event.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import androidx.appcompat.widget.AppCompatButton

import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.kotlinExtensions.isNotNull

import rx.SingleSubscriber

class FollowUnfollowSubscriber(
    private val button: AppCompatButton,
    private val fragment: LiveStreamingFragment,
    private val user: User
) : SingleSubscriber<ResponseResult>() {

    override fun onSuccess(value: ResponseResult?) {
        button.isEnabled = true
        if (fragment.followersCountView.isNotNull()) {
            // The user's following flag already holds the new state when this runs, because
            // onError flips it back. So true adds one and false removes one: for example, 10
            // followers becomes 11 after a follow.
            user.followersCount = if (user.following) {
                user.followersCount + 1
            } else {
                user.followersCount - 1
            }
            fragment.followersCountView?.text = user.followersCount.toString()
        }

        // track event for Clever Tap
        CleverTapUtil.trackUserFollowUnFollow(
            fragment.currentUser,
            !(fragment.currentUser?.following ?: false)
        )
    }

    /**
     * On failure the follow state is reverted to its previous value before the button is re-enabled.
     */
    override fun onError(e: Throwable) {
        user.following = !user.following
        fragment.applyFollowButtonState(user, button)
        button.isEnabled = true
    }
}
