/*
 * Declares the screen-side contract for showing a card's comments: loading and empty states, the
 * card, users, comments, a skill limit, messages, and the outcome of posting a comment, plus
 * access to the card and a context.
 */
package com.galvatro.feature.comment.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.User

interface CardCommentView {

    fun navigateBack()

    fun showUsers(users: List<User>?)

    fun hideEmptyState()

    fun showSkillLimit(skillLimit: Int)

    fun showMessage(message: String)

    fun getViewContext(): Context?

    fun getCard(): Card?

    fun addComment(comment: Comment?)

    fun showEmptyState()

    fun hideLoading()

    fun showComments(commentsCollection: List<Comment>?)

    fun showLoading()

    fun showCard(card: Card?)

    fun showCommentResult(success: Boolean, commentId: Int)
}
