/*
 * Declares the forum data operations the use cases depend on. Posts, a single post and comments
 * are read as Singles; a comment can be liked or unliked; and a post or comment is added as an
 * Observable. The toFetchFromServer flags are filled by the read use cases from their
 * pullToRefresh arguments.
 */
package com.galvatro.domain.feature.forumPost.repository;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Repository of the forumPost feature; implemented in the data layer.
 */
public interface ForumPostRepository {

    Single<List<ForumPost>> fetchForumPosts(int courseId, int limit, int page, int uid, boolean toFetchFromServer);

    Single<List<Comment>> fetchComments(int postId, int limit, int firstItemId, int currentUserId, int offset, boolean toFetchFromServer);

    Single<ForumPost> fetchForumPost(int postId, int uid, boolean toFetchFromServer);

    /**
     * These two methods take an API version and an auth token from the caller, unlike the rest.
     */
    Single<ResponseResult> likeComment(int id, int apiVer, String authToken);

    Single<ResponseResult> unlikeComment(int id, int apiVer, String authToken);

    Observable<ForumPost> addForumPost(int courseId, PostForumPost postForumPost, int uid);

    Observable<Comment> addComment(int postId, PostComment postComment, int currentUserId);
}
