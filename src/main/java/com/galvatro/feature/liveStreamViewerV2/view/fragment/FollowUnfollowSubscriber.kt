package com.galvatro.feature.liveStreamViewerV2.view.fragment

import androidx.appcompat.widget.AppCompatButton
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import rx.SingleSubscriber

/**
 * This class implements [SingleSubscriber].
 * [SingleSubscriber] provides a mechanism for receiving push-based notification of single emitted item.
 *
 * This is used to handle the result of a user follow & un follow action.
 *
 * @constructor accept [AppCompatButton?], [LiveStreamViewerFragment], [User?], isFollow Boolean
 */
class FollowUnfollowSubscriber(private val button: AppCompatButton?,
                               private val fragment: LiveStreamViewerFragment,
                               private val user: User?,
                               private val isFollow: Boolean) : SingleSubscriber<ResponseResult>() {

    /**
     * On success, update the [AppCompatButton] and followers count of the [User] and track the follow status.
     */
    override fun onSuccess(t: ResponseResult?) {
        button?.isEnabled = true
        // On success the button is redrawn with false, while onError passes isFollow.
        fragment.updateFollowButton(user, button, false)
        if (fragment.followersCountView.isNotNull()) {
            // The count changes locally based on following. If following is true, 10 becomes 11;
            // otherwise 10 becomes 9. This happens only when the count view exists.
            user?.followersCount = if (user!!.following) user.followersCount.plus(1) else user.followersCount.minus(1)
            fragment.followersCountView?.text = user?.followersCount.toString()
        }
        // A currentUser or following value of null counts as not following, so true is sent.
        CleverTapUtil.trackUserFollowUnFollow(fragment.currentUser, !(fragment.currentUser?.following == true))
    }

    /**
     * If request for follow status fails, the user is marked as not followed and the button is updated.
     */
    override fun onError(e: Throwable) {
        // following is reset before the button is redrawn, so updateFollowButton sees the user as
        // not followed.
        user?.following = false
        fragment.updateFollowButton(user, button, isFollow)
        button?.isEnabled = true
    }

}
