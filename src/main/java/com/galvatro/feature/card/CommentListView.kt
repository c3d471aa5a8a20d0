/*
 * Callbacks a comment list screen receives from CardCommentListPresenter for loading and deleting
 * comments.
 */
package com.galvatro.feature.card

import com.galvatro.domain.model.Comment

interface CommentListView {
    fun showComments(commentList: List<Comment?>?)
    fun showCommentsError()
    fun showDeleteCommentError()
    fun onCommentDeleted(commentId: Int)
}
