/*
 * Declares the comment operations on a card, each as an RxJava 1 Single: list, post, validate,
 * flag, like, and delete comments and sub-comments.
 */
package com.galvatro.domain.feature.comment.repository;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public interface CommentsRepository {
    /**
     * Pages by limit and offset, whereas getCardComments continues from mLastItemId.
     */
    Single<List<Comment>> getComments(String cardId, int limit, int offset, int uid, boolean pullToRefresh);
    Single<Comment> postComment(String cardId, PostComment postComment, int uid);
    Single<Boolean> validateComments(List<Comment> commentErrorList, String cardId, boolean retryAll);
    Single<ResponseResult> flagComment(int commentId, String reason);
    Single<ResponseResult> deleteCardComment(String cardId, int commentId);
    Single<ResponseResult> likeComment(int commentId, int currentUserId);
    Single<List<Comment>> getCardComments(String cardId, int mLastItemId);

    Single<ResponseResult> deleteSubComment(int commentId, int subCommentId);
}
