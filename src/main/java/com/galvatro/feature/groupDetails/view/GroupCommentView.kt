/*
 * Declares the callbacks a group comment screen implements to show comments, a card and users, to
 * switch loading and empty states, and to change single entries in the shown list.
 */
package com.galvatro.feature.groupDetails.view

import android.content.Context

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.User

interface GroupCommentView {
    fun showMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun navigateBack()

    fun showComments(comment: List<Comment>?)

    fun showCard(card: Card?, type: String?)

    fun showUsers(users: List<User>?)

    fun showSkillLimit(skillCount: Int)

    fun getContext(): Context?

    fun updateCommentAt(comment: Comment?, commentPosition: Int, commentId: Int)

    fun removeComment(commentId: Int)

    /**
     * A sub comment is identified by its parent comment's id together with its own id.
     */
    fun removeSubComment(commentId: Int, subCommentId: Int)
}
