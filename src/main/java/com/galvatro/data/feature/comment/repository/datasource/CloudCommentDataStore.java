/*
 * Network-backed comment store. Each operation calls Cloud and maps the network result to domain
 * types through the entity mappers or ResponseResultMapper. Posting, listing and deleting also
 * update local comment storage through CardCommentWorker inside the map step, so the worker runs
 * only when the cloud call succeeds and is skipped on error. The two cache methods return null.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.PostCommentEntityDataMapper;
import com.galvatro.data.feature.comment.worker.CardCommentWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.PostNewCommentParameters;

import java.util.List;

import rx.Single;

public class CloudCommentDataStore implements CommentDataStore {

    private final Cloud cloud;
    private final CardCommentWorker cardCommentWorker;

    public CloudCommentDataStore(Cloud cloud, CardCommentWorker cardCommentWorker) {
        this.cloud = cloud;
        this.cardCommentWorker = cardCommentWorker;
    }

    @Override
    public Single<ResponseResult> likeComment(int id, int vote) {
        // The id and vote go to submitRatingPair; the network result is converted by
        // ResponseResultMapper.transform.
        return cloud.submitRatingPair(id, vote)
                .map(ResponseResultMapper::transform);
    }

    @Override
    public Single<ResponseResult> reportComment(int id, String reason) {
        // The reason string is sent through cloud.renameItem together with the comment id.
        return cloud.renameItem(id, reason).map(ResponseResultMapper::transform);
    }

    @Override
    public Single<Comment> postComment(String cardId, PostComment postComment, int parentId) {
        // Parameters are built before the request; a null postComment gives null parameters, which
        // are then passed to postCardComment.
        PostNewCommentParameters postNewCommentParameters = PostCommentEntityDataMapper.toPostNewCommentParameters(postComment);

        return cloud.postCardComment(cardId, postNewCommentParameters).map(
                cardComment -> mapAndCacheComment(cardId, parentId, cardComment));
    }

    @Override
    public Single<List<Comment>> getComments(String cardId, int commentId, int limit, int lastId, boolean isLoadMore) {
        // Only cardId, commentId and limit reach the server; lastId and isLoadMore are used solely
        // when the results are handed to the worker.
        return cloud.getCardComments(cardId, commentId, limit).map(cardComments -> mapAndCacheComments(cardId, lastId, isLoadMore, cardComments));
    }

    @Override
    public Single<ResponseResult> deleteComment(String cardId, int commentId) {
        // After a successful delete, the worker's comments for the card are dropped through
        // deleteCardComments.
        return cloud.updateStatusByName(cardId, commentId).map(responseResult -> mapAndCacheResponseResult(cardId, responseResult));
    }

    @Override
    public Single<ResponseResult> deleteSubComment(int commentId, int subCommentId) {
        // The cloud's submitRatingPair deletes the sub comment.
        return cloud.submitRatingPair(commentId, subCommentId).map(ResponseResultMapper::transform);
    }

    @Override
    public Single<Boolean> cacheComments(List<Comment> comments, String card, boolean cardType) {
        // Returns null; caching goes through the cache store instead.
        return null;
    }

    @Override
    public Single<List<Comment>> getCachedComments(String cardId, int id) {
        return null;
    }


    private List mapAndCacheComments(String cardId, int lastId, boolean isLoadMore, List cloudCommentsModel) {
        List<Comment> comments = CommentEntityDataMapper.toDomainComments(cloudCommentsModel);
        if (comments != null && comments.size() > 0) {
            cardCommentWorker.addCardComments(comments, cardId, lastId, isLoadMore);
        }
        return comments;
    }

    private ResponseResult mapAndCacheResponseResult(String cardId, com.galvatro.model.ResponseResult responseResult) {
        // The result is mapped first, and the card's comments are then deleted through the worker
        // whatever the mapped result contains.
        ResponseResult res = ResponseResultMapper.transform(responseResult);
        cardCommentWorker.deleteCardComments(cardId);
        return res;
    }

    private Comment mapAndCacheComment(String cardId, int parentId, com.galvatro.model.Comment cardComment) {
        // If mapping yields null, nothing is saved and the Single emits null.
        Comment comment = CommentEntityDataMapper.toDomainComment(cardComment);
        if (comment != null) {
            cardCommentWorker.savePostedCardComment(comment, cardId, parentId);
        }
        return comment;
    }
}
