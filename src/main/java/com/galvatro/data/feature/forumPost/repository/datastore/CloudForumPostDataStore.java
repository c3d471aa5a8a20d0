/*
 * Calls the network through Cloud, converts each response into domain models with the entity
 * mappers, and queues a background write of the result through ForumPostWorker before handing it
 * on. The write is scheduled inside each map step, so it happens only when the caller subscribes
 * and the network call succeeds; a failed request queues nothing. Comment likes and unlikes reuse
 * the card vote calls, sending the comment id as a string.
 */
package com.galvatro.data.feature.forumPost.repository.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.forumPost.entity.mapper.ForumPostEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.data.feature.forumPost.entity.mapper.PostForumPostEntityDataMapper;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.PostNewCommentParameters;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

import timber.log.Timber;

public class CloudForumPostDataStore implements ForumPostDataStore {
    private final Cloud cloud;
    private final ForumPostWorker forumPostWorker;

    public CloudForumPostDataStore(Cloud cloud, ForumPostWorker forumPostWorker) {
       this.cloud =cloud;
       this. forumPostWorker= forumPostWorker;
    }

    @Override
    public Single<List<ForumPost>> fetchForumPosts(int v, int t, int page, int uid) {
        if(EdDataConstant.enableFlag){
            Timber.d("Called Forum Post List!");
        }

        // The first three ints go to the server. The fourth, uid, serves only as the uid key of
        // the queued save, with v as its courseId.
        return cloud.fetchForumPosts(v, t, page).map(posts -> toForumPosts(v, uid, posts));
    }

    /**
     * Returns a raw List whose elements are domain ForumPost objects from mapForumPosts; the same
     * list is both queued for saving and returned.
     */
    private List toForumPosts(int v, int apiVer, List<com.galvatro.model.ForumPost> model) {
        List<ForumPost> forumPosts = ForumPostEntityDataMapper.mapForumPosts(model);
        forumPostWorker.scheduleSaveForumPosts(forumPosts,v,apiVer);
        return forumPosts;
    }

    @Override
    public Single<List<Comment>> fetchComments(int courseId, int postId, int page, int uid, int pageSize) {
        // The comments are queued for saving under courseId and uid before the list reaches the
        // subscriber.
        return cloud.getPostComments(courseId,postId,page).map(comments -> toComments(courseId,uid,comments));
    }

    private List toComments(int v, int uid, List<com.galvatro.model.Comment> models) {
        List<Comment> comments = CommentEntityDataMapper.toDomainComments(models);
        forumPostWorker.scheduleSaveComments(comments,v,uid);
        return comments;
    }

    @Override
    public Single<ForumPost> fetchForumPost(int uid) {
        // Unlike the list reads, a single post is mapped and returned without queuing any save.
        return cloud.fetchForumPost(uid).map(post -> toForumPost(post));
    }

    private static ForumPost toForumPost(com.galvatro.model.ForumPost post) {
        return ForumPostEntityDataMapper.mapForumPost(post);
    }

    /**
     * The second argument receives the apiVer value from likeComment and is forwarded as the uid
     * key of the queued like job.
     */
    private ResponseResult onLikeResult(int id, int uauthToken, com.galvatro.model.ResponseResult result) {
        forumPostWorker.scheduleLikeComment(id,uauthToken);
        return ResponseResultMapper.transform(result);
    }

    @Override
    public Single<ResponseResult> likeComment(int id, int apiVer, String authToken) {
        // The comment id becomes a string for the vote, e.g. id 42 becomes "42", and is paired
        // with authToken. The local like is queued only after the server returns a result.
        return cloud.submitCardVote(CardEntityDataMapper.createCardVote(String.valueOf(id),authToken)).
                map(objectResponseResult -> onLikeResult(id, apiVer, objectResponseResult));
    }


    @Override
    public Observable<Comment> addComment(int id, PostComment commentBody, int apiVer) {
        PostNewCommentParameters param = com.galvatro.data.feature.comment.entity.mapper.PostCommentEntityDataMapper
                .toPostNewCommentParameters(commentBody);
        // observeCommentPost is an Observable, so every emitted comment passes through saveComment
        // and queues its own two jobs.
        return cloud.observeCommentPost(id,param)
                .map(commentEntity -> saveComment(id,apiVer,commentEntity));
    }

    /**
     * Wraps the comment in a one-element list because scheduleSaveComments takes a list. It then
     * queues an update job with v as its cardId and uid as its uid.
     */
    private Comment saveComment(int v, int uid, com.galvatro.model.Comment model) {
        List<Comment> list = new ArrayList<Comment>();
        Comment entity = CommentEntityDataMapper.toDomainComment(model);
        list.add(entity);
        forumPostWorker.scheduleSaveComments(list,v,uid);
        forumPostWorker.scheduleUpdateForumPost(v,uid);
        return entity;
    }

    private ResponseResult onUnlikeResult(int id, int postId, com.galvatro.model.ResponseResult result) {
        forumPostWorker.scheduleUnlikeComment(id,postId);
        return ResponseResultMapper.transform(result);
    }

    @Override
    public Single<ResponseResult> unlikeComment(int id, int apiVer, String authToken) {
        // Mirrors likeComment using removeCardVote, and queues the local unlike only after a
        // successful response.
        return cloud.removeCardVote(CardEntityDataMapper.createCardVote(String.valueOf(id),authToken)).
                map(objectResponseResult -> onUnlikeResult(id, apiVer, objectResponseResult));
    }



    @Override
    public Observable<ForumPost> addForumPost(int id, PostForumPost commentBody, int apiVer) {
        PostForumPost postBody = commentBody;
        com.galvatro.model.PostForumPost param = PostForumPostEntityDataMapper.mapPostForumPost(postBody);
        // Each created post is mapped and queued through saveForumPost, with id as courseId and
        // apiVer as uid.
        return cloud.createForumPost(id,param)
                .map(commentEntity -> saveForumPost(id,apiVer,commentEntity));
    }

    private ForumPost saveForumPost(int courseId, int uid, com.galvatro.model.ForumPost model) {
        List<ForumPost> list = new ArrayList<ForumPost>();
        ForumPost entity = ForumPostEntityDataMapper.mapForumPost(model);
        list.add(entity);
        forumPostWorker.scheduleSaveForumPosts(list,courseId,uid);
        return entity;
    }

}
