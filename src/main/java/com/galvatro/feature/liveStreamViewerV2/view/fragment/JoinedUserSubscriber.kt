package com.galvatro.feature.liveStreamViewerV2.view.fragment

import android.view.View
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import timber.log.Timber
import rx.SingleSubscriber

/**
 * This class implements [SingleSubscriber].
 * [SingleSubscriber] provides a mechanism for receiving push-based notification of single emitted item.
 *
 * This is used to show the joined user profile, once its followStatus get updated.
 *
 * @constructor: accepts [User] and [LiveStreamViewerFragment]
 */
class JoinedUserSubscriber(private val user: User,
                           private val fragment: LiveStreamViewerFragment) : SingleSubscriber<User>() {

    /**
     * Once joined user details fetched, use this to update follow status in original user.
     */
    override fun onSuccess(value: User) {
        // Only following and followersCount are copied onto the user passed in. Its other fields
        // keep their values.
        user.following = value.following
        user.followersCount = value.followersCount
        val runnable = Runnable { showJoinedUser(fragment, user) }
        // onSuccess may run off the main thread, so the views are updated on the UI thread.
        // Nothing is shown if hostActivity is null.
        fragment.hostActivity?.runOnUiThread(runnable)
    }

    /**
     * If request for user details fails, the joined user is marked as not followed.
     */
    override fun onError(e: Throwable) {
        // Nothing is shown on failure. Only following is reset.
        user.following = false
    }

    private fun showJoinedUser(fragment: LiveStreamViewerFragment, user: User) {
        if (EdDataConstant.enableFlag) {
            Timber.d("Called User Join Pubnub event")
        }
        fragment.joinedUserOverlay.visibility = View.GONE
        fragment.showUserJoinedLeftText(user)
    }

}
