/*
 * Comment data store backed by Cache. Only cacheComments and getCachedComments do work, by
 * forwarding to cache.saveComments and cache.getComments. The other six interface methods return
 * null instead of a Single, so subscribing to their result throws NullPointerException;
 * CommentDataRepository routes those operations to other stores.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

public class CacheCommentDataStore implements CommentDataStore {
    private final Cache cache;
    private final static String SUCCESS = "success";

    public CacheCommentDataStore(Cache cache) {

        this.cache = cache;
    }

    /**
     * Returns null, like the other non-cache operations in this class; CommentDataRepository sends
     * this operation to the cloud store.
     */
    @Override
    public Single<ResponseResult> likeComment(int id, int vote) {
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
        return null;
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
        // The card and cardType arguments are forwarded to the cache unchanged and decide where
        // the comments are stored.
        return cache.saveComments(comments, card, cardType);
    }

    @Override
    public Single<List<Comment>> getCachedComments(String cardId, int id) {
        // Emits whatever the cache holds for the card and id, with no network or database
        // fallback.
        return cache.getComments(cardId, id);
    }
}
