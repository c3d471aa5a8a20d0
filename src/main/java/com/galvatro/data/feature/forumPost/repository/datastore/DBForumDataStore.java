package com.galvatro.data.feature.forumPost.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Answers forum list reads from the local Database. Post lists are fetched with the four ints
 * forwarded in the same order, and comment lists are looked up by courseId, uid, postId and
 * pageSize. ForumPostDataRepository reaches this store only through the factory's two selectors,
 * so only these list reads are served here and every other request goes to the cloud store.
 */
public class DBForumDataStore implements ForumPostDataStore {    private final Database database;
    public DBForumDataStore(Database database) {
     this.database=database;
    }

    @Override
    public Single<List<ForumPost>> fetchForumPosts(int vercode, int token, int pagenumber, int eid) {
     return   database.fetchForumPosts(vercode, token, pagenumber , eid);
    }

    @Override
    public Single<List<Comment>> fetchComments(int courseId, int postId, int page, int uid, int pageSize) {
        // Argument order changes here: the database takes courseId, uid, postId, pageSize, the
        // same order the factory's hasQuadEntry check receives them.
        return database.fetchComments(courseId,uid,postId,pageSize);
    }

    @Override
    public Single<ForumPost> fetchForumPost(int uid) {
        return null;
    }

    @Override
    public Single<ResponseResult> likeComment(int id, int apiVer, String authToken) {
        return null;
    }

    @Override
    public Observable<Comment> addComment(int id, PostComment commentBody, int apiVer) {
        return null;
    }

    @Override
    public Single<ResponseResult> unlikeComment(int id, int apiVer, String authToken) {
        return null;
    }

   
    @Override
    public Observable<ForumPost> addForumPost(int id, PostForumPost commentBody, int apiVer) {
        return null;
    }
}
