/*
 * Lists what a group feed adapter's item holders need from their host: the current card, user,
 * organization and session, plus callbacks to open cards, users and organizations, refresh, handle
 * comments and send likes.
 */
package com.galvatro.feature.groupDetailsCardV3.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import rx.Single

interface GroupFeedListAdapterV3ActionListener {

    val card: Card?

    val currentUser: User?

    val organization: Organization?

    val sessionManager: SessionManagerService?

    fun openCard(cardId: Int, type: String?)

    fun onUserClicked(user: User?)

    fun openOrganization(organizationId: Int, url: String?)

    fun refreshFeed()

    fun onCommentClicked(comment: Comment?)

    fun onCommentAction(comment: Comment?, commentId: Int)

    /**
     * Returns an RxJava 1 Single that callers subscribe to for the result. Both the Single and its
     * value may be null.
     */
    fun sendLikeRequest(
        commentId: String?,
        cardType: String?,
        isLikeRequest: Boolean
    ): Single<ResponseResult?>?

    fun onCommentItemClicked(itemPosition: Int, commentId: Int)
    fun showMessage(message: String?)
}
