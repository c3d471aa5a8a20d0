/*
 * Serves the domain's forum post repository by handing each call to a data store from
 * ForumPostDataStoreFactory. Only the post list and comment list reads go through the factory's
 * cache check and may be answered from the local database. Every other call goes straight to the
 * cloud store: the single-post fetch, likes, unlikes, and new posts or comments. The cloud store's
 * successful results queue background saves.
 */
package com.galvatro.data.feature.forumPost.repository;

import com.galvatro.data.feature.forumPost.repository.datastore.ForumPostDataStoreFactory;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class ForumPostDataRepository implements ForumPostRepository {

    private final ForumPostDataStoreFactory dataStoreFactory;

    @Inject
    public ForumPostDataRepository(ForumPostDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<ForumPost>> fetchForumPosts(int uid, int version, int page, int course, boolean toFetchFromServer) {
        // The selector and the fetch take their ints in different orders. The selector gets uid,
        // course, version, page, while fetchForumPosts gets uid, version, page, course, so keep
        // each order intact when editing either call.
        return dataStoreFactory.selectPostDataStore(uid, course, version, page, toFetchFromServer)
                .fetchForumPosts(uid, version, page, course);
    }

    @Override
    public Single<List<Comment>> fetchComments(int courseId, int postId, int page, int uid, int pageSize, boolean toFetchFromServer) {
        // With toFetchFromServer true the result always comes from the cloud store. With false,
        // the database is used only when the factory's hasQuadEntry check passes for courseId,
        // uid, postId and pageSize.
        return dataStoreFactory.selectCommentDataStore(courseId, uid, postId, pageSize, toFetchFromServer)
                .fetchComments(courseId, postId, page, uid, pageSize);
    }

    @Override
    public Single<ForumPost> fetchForumPost(int uid, int code, boolean selfContained) {
        // Always answered by the cloud store, so a single post is never read from the local
        // database.
        return dataStoreFactory.getCloudDataStore().fetchForumPost(uid);
    }

    @Override
    public Single<ResponseResult> likeComment(int id, int apiVer, String authToken) {
        return dataStoreFactory.getCloudDataStore().likeComment(id, apiVer, authToken);
    }

    @Override
    public Single<ResponseResult> unlikeComment(int id, int apiVer, String authToken) {
        return dataStoreFactory.getCloudDataStore().unlikeComment(id, apiVer, authToken);
    }

    @Override
    public Observable<ForumPost> addForumPost(int versionCode, PostForumPost commentBody, int t) {
        return dataStoreFactory.getCloudDataStore().addForumPost(versionCode, commentBody, t);
    }

    @Override
    public Observable<Comment> addComment(int v, PostComment commentBody, int t) {
        return dataStoreFactory.getCloudDataStore().addComment(v, commentBody, t);
    }


}
