/*
 * Receives the fetched profile of a comment's author. It copies the follower count, following
 * count and follow state onto that comment's user, then hands the comment to the fragment. If the
 * fetch fails, the comment is passed on unchanged.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.User

import rx.SingleSubscriber

class CommentAuthorSubscriber(
    private val comment: Comment,
    private val fragment: LiveStreamingFragment
) : SingleSubscriber<User>() {

    override fun onSuccess(fetchedUser: User) {
        val comment = this.comment
        comment.user.apply {
            followersCount = fetchedUser.followersCount
            followingCount = fetchedUser.followingCount
            following = fetchedUser.following
        }
        fragment.onCommentEvent(comment)
    }

    override fun onError(error: Throwable) {
        fragment.onCommentEvent(comment)
    }
}
