/*
 * Declares the callbacks the comment list needs from its host: card, organization, user and
 * session data, navigation to cards, organization URLs and back, and reactions to comment taps,
 * removals and likes. Like requests come back as an RxJava Single of ResponseResult.
 */
package com.galvatro.feature.comment.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

import rx.Single

interface CommentListAdapterActionListener {

    fun getCard(): Card?

    fun onBackPressed()

    fun openCard(cardId: Int, type: String?)

    fun onCommentClicked(comment: Comment?)

    fun getOrganization(): Organization?

    fun getSessionManager(): SessionManagerService?

    fun sendLikeRequest(commentId: String?, cardType: String?, isLikeRequest: Boolean): Single<ResponseResult>?

    fun onUserSelected(user: User?)

    fun onCommentRemoved(itemPosition: Int, commentId: Int)

    fun showToast(message: String?)

    fun getUser(): User?

    fun openOrganizationUrl(organizationId: Int, url: String?)

    fun onCommentLiked(comment: Comment?, commentId: Int)
}
