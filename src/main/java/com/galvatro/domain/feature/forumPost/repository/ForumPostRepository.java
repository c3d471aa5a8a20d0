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

    Single<List<ForumPost>> fetchForumPosts(int uid, int version, int page, int course, boolean toFetchFromServer);

    Single<List<Comment>> fetchComments(int courseId, int postId, int page, int uid, int pageSize, boolean toFetchFromServer);

    Single<ForumPost> fetchForumPost(int uid, int code, boolean selfContained);

    Single<ResponseResult> likeComment(int id, int apiVer, String authToken);

    Single<ResponseResult> unlikeComment(int id, int apiVer, String authToken);

    Observable<ForumPost> addForumPost(int versionCode, PostForumPost commentBody, int t);

    Observable<Comment> addComment(int v, PostComment commentBody, int t);
}
