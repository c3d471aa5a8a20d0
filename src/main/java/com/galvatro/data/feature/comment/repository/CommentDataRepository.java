/*
 * Domain comment repository that picks a comment data store for each operation. Liking, flagging,
 * posting and deleting always use the cloud store. Listing uses whichever store the factory
 * selects from the paging arguments. Saving and reading cached comments use the cache store. The
 * factory is the only state.
 */
package com.galvatro.data.feature.comment.repository;

import com.galvatro.data.feature.comment.repository.datasource.CommentDataStoreFactory;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class CommentDataRepository implements CommentsRepository {

    private final CommentDataStoreFactory commentDataStoreFactory;

    /**
     * Constructs a {@link CommentDataRepository}.
     *
     * @param commentDataStoreFactory A factory to create comment data stores
     */
    @Inject
    public CommentDataRepository(CommentDataStoreFactory commentDataStoreFactory) {
        this.commentDataStoreFactory = commentDataStoreFactory;
    }

    @Override
    public Single<ResponseResult> likeComment(int id, int vote) {
        return commentDataStoreFactory.getCloudDataStore().likeComment(id, vote);
    }

    @Override
    public Single<ResponseResult> flagComment(int id, String reason) {
        // Flagging goes to the store's reportComment, with the reason passed as given.
        return commentDataStoreFactory.getCloudDataStore().reportComment(id, reason);
    }

    @Override
    public Single<List<Comment>> getComments(String cardId, int commentId, int limit, int lastId, boolean isLoadMore) {
        // The same five arguments both pick the store and drive the fetch; the factory returns the
        // database store only when it already has an entry and isLoadMore is false, otherwise the
        // cloud store.
        return commentDataStoreFactory.getDataStore(cardId, commentId, limit, lastId, isLoadMore)
                .getComments(cardId, commentId, limit, lastId, isLoadMore);
    }

    @Override
    public Single<Comment> postComment(String cardId, PostComment postComment, int parentId) {
        // The cloud store also records the posted comment through CardCommentWorker once the
        // server answers.
        return commentDataStoreFactory.getCloudDataStore().postComment(cardId, postComment, parentId);
    }

    @Override
    public Single<ResponseResult> deleteCardComment(String cardId, int commentId) {
        return commentDataStoreFactory.getCloudDataStore().deleteComment(cardId, commentId);
    }

    @Override
    public Single<ResponseResult> deleteSubComment(int commentId, int subCommentId) {
        return commentDataStoreFactory.getCloudDataStore().deleteSubComment(commentId, subCommentId);
    }

    @Override
    public Single<Boolean> validateComments(List<Comment> comments, String card, boolean cardType) {
        // Despite its name, this writes the comments to the cache store and emits the cache's
        // Boolean result.
        return commentDataStoreFactory.getCacheDataStore().cacheComments(comments, card, cardType);
    }

    @Override
    public Single<List<Comment>> getCardComments(String cardId, int id) {
        // Reads only from the cache store and never falls back to the cloud or the database.
        return commentDataStoreFactory.getCacheDataStore().getCachedComments(cardId, id);
    }
}
