/*
 * Queues one-off WorkManager jobs that persist forum data in the background: saving post and
 * comment lists, recording likes and unlikes, and updating a post. Each request goes to
 * WorkManagerRequestHolder with the injected WorkManager, an input Data, a name and a request
 * builder for the job class. Both fields are set by field injection after the empty constructor
 * runs, so no schedule method may be called before injection completes.
 */
package com.galvatro.data.feature.forumPost.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvatro.data.feature.forumPost.worker.job.SaveForumPostCommentWorker;
import com.galvatro.data.feature.forumPost.worker.job.SaveForumPostWorker;
import com.galvatro.data.feature.forumPost.worker.job.SaveLikePostCommentWorker;
import com.galvatro.data.feature.forumPost.worker.job.SaveUnLikePostCommentWorker;
import com.galvatro.data.feature.forumPost.worker.job.UpdateForumPostWorker;
import com.galvatro.data.workmanager.WorkManagerPayloadUtil;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ForumPostWorker {
    @Inject
    public WorkManager mWorkManager;
    @Inject
    public WorkManagerRequestHolder mWorkManagerRequestHolder;


    @Inject
    public ForumPostWorker() {
        super();
    }

    public void scheduleSaveComments(List<Comment> data, int courseId, int uid) {
        // A random UUID makes the tag unique per call, so two saves scheduled together never share
        // a tag or request name.
        String str = "save forum post comment " + UUID.randomUUID();
        // The list is not put into the Data. It is stored under the tag first, so the payload
        // exists before the job, which carries only the tag, is enqueued.
        WorkManagerPayloadUtil.putPayloadList(data, str);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag", str)
                        .putInt("courseId", courseId)
                        .putInt("uid", uid)
                        .build(),
                mWorkManager,
                str,
                new OneTimeWorkRequest.Builder(
                        SaveForumPostCommentWorker.class
                )
        );
    }
    public void scheduleSaveForumPosts(List<ForumPost> data, int courseId, int uid) {
        String str = "save forum post " + UUID.randomUUID();
        WorkManagerPayloadUtil.putPayloadList(data, str);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag", str)
                        .putInt("courseId", courseId)
                        .putInt("uid", uid)
                        .build(),
                mWorkManager,
                str,
                new OneTimeWorkRequest.Builder(
                        SaveForumPostWorker.class
                )
        );
    }

    public void scheduleLikeComment(int commentId, int uid){
        // Only two ints travel in the Data, and the name is a fixed string, unlike the UUID-based
        // names of the save jobs. Whatever reads this Data must use the keys commentId and uid.
        mWorkManagerRequestHolder.enqueueRequest(new Data.Builder().putInt("commentId", commentId).putInt("uid", uid).build(), mWorkManager, "like post comment",
                new OneTimeWorkRequest.Builder(SaveLikePostCommentWorker.class)
        );
    }

    public void scheduleUnlikeComment(int commentId, int uid){
        mWorkManagerRequestHolder.enqueueRequest(new Data.Builder().putInt("commentId", commentId).putInt("uid", uid).build(), mWorkManager, "unlike post comment",
                new OneTimeWorkRequest.Builder(SaveUnLikePostCommentWorker.class)
        );
    }

    /**
     * The cloud store passes, as cardId, the same id it posted the comment against.
     */
    public void scheduleUpdateForumPost(int cardId, int uid) {
        mWorkManagerRequestHolder.enqueueRequest(new Data.Builder().putInt("cardId", cardId).putInt("uid", uid).build(), mWorkManager, "update forum post",
                new OneTimeWorkRequest.Builder(UpdateForumPostWorker.class)
        );
    }


}
