/*
 * Database-backed comment store, used only to read the comments of a card. getComments queries
 * Database.fetchCommentsForCard with cardId, commentId, limit and lastId. The other seven
 * interface methods return null, and the factory never selects this store for them.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public class DBCommentDataStore implements CommentDataStore {
    private final Database database;

    public DBCommentDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<ResponseResult> likeComment(int id, int vote) {
        // Returns null; writes and deletes are routed to the cloud store, not here.
        return null;
    }

    @Override
    public Single<ResponseResult> reportComment(int id, String reason) {
        return null;
    }

    @Override
    public Single<Comment> postComment(String cardId, PostComment postComment, int parentId) {
        return null;
    }

    @Override
    public Single<List<Comment>> getComments(String cardId, int commentId, int limit, int lastId, boolean isLoadMore) {
        // isLoadMore is not passed on; the factory picks this store only when isLoadMore is false.
        return database.fetchCommentsForCard(cardId, commentId, limit, lastId);
    }

    @Override
    public Single<ResponseResult> deleteComment(String cardId, int commentId) {
        return null;
    }

    @Override
    public Single<ResponseResult> deleteSubComment(int commentId, int subCommentId) {
        return null;
    }

    @Override
    public Single<Boolean> cacheComments(List<Comment> comments, String card, boolean cardType) {
        return null;
    }

    @Override
    public Single<List<Comment>> getCachedComments(String cardId, int id) {
        return null;
    }
}
