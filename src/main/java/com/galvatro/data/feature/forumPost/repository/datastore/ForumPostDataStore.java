/*
 * Common contract for the cloud and database forum stores, so the factory can hand either one to
 * the repository behind the same calls.
 */
package com.galvatro.data.feature.forumPost.repository.datastore;

import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Observable;
import rx.Single;

public interface ForumPostDataStore {
     /**
      * Parameters are positional and named differently by each implementation. The cloud store,
      * for example, sends the first three to the server and uses the last as the uid of its queued
      * save.
      */
     Single<List<ForumPost>> fetchForumPosts(int vercode, int token, int pagenumber, int eid);
     Single<List<Comment>> fetchComments(int courseId, int postId, int page, int uid, int pageSize);
     Single<ForumPost> fetchForumPost(int uid);
     Single<ResponseResult> likeComment(int id, int apiVer, String authToken);
     Observable<Comment> addComment(int id, PostComment commentBody, int apiVer);
     Single<ResponseResult> unlikeComment(int id, int apiVer, String authToken);
     Observable<ForumPost> addForumPost(int id, PostForumPost commentBody, int apiVer);
}
