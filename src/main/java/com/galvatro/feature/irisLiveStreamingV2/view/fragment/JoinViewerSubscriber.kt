/*
 * Handles a viewer joining the stream. Once the viewer's profile is fetched, its follow state and
 * follower count are copied onto the local user. Then, on the activity's UI thread, a join comment
 * is added to the list and the viewer is registered with the fragment. A failed fetch only marks
 * the user as not followed and adds nothing.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.view.View

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.User
import com.galvatro.util.kotlinExtensions.isNotNull

import rx.SingleSubscriber

import timber.log.Timber

class JoinViewerSubscriber(
    private val user: User,
    private val fragment: LiveStreamingFragment
) : SingleSubscriber<User>() {

    override fun onSuccess(fetchedUser: User) {
        user.apply {
            following = fetchedUser.following
            followersCount = fetchedUser.followersCount
        }

        // If no activity is attached, the ?. call skips the block, so no join comment is added.
        fragment.liveStreamingActivity?.runOnUiThread {
            addJoinComment(fragment, user)
        }
    }

    override fun onError(error: Throwable) {
        user.following = false
    }

    companion object {
        private fun addJoinComment(fragment: LiveStreamingFragment, user: User) {
            if (EdDataConstant.enableFlag) {
                Timber.d("called pubnubs setOnJoinedListener()")
            }
            // Without a comment list nothing is recorded, including the viewer map entry.
            if (fragment.commentAdapter.isNotNull()) {
                val comment = Comment()
                comment.user = user
                comment.type = "join_stream"
                comment.message = user.handle + " " + fragment.viewerJoinStreamMsg
                fragment.commentAdapter?.addComment(comment)
                fragment.viewerUsers?.put(user.id, user)
                fragment.noCommentView.visibility = View.GONE
                fragment.addViewer(user)
            }
        }
    }
}
