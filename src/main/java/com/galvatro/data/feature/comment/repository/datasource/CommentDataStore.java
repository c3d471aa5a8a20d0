/*
 * Defines the contract shared by the cloud, database and cache comment stores. Each of these
 * implements only part of it and returns null for the rest, so the store chosen by
 * CommentDataStoreFactory decides which methods can be used.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public interface CommentDataStore {
    Single<ResponseResult> likeComment(int id, int vote);
    Single<ResponseResult> reportComment(int id, String reason);
    Single<Comment> postComment(String cardId, PostComment postComment, int parentId);
    /**
     * lastId and isLoadMore help select or update local copies; only the database variant passes
     * lastId on to its query.
     */
    Single<List<Comment>> getComments(String cardId, int commentId, int limit, int lastId, boolean isLoadMore);
    Single<ResponseResult> deleteComment(String cardId, int commentId);
    Single<ResponseResult> deleteSubComment(int commentId, int subCommentId);
    /**
     * Only the cache store implements these two methods; the others return null.
     */
    Single<Boolean> cacheComments(List<Comment> comments, String card, boolean cardType);
    Single<List<Comment>> getCachedComments(String cardId, int id);
}
