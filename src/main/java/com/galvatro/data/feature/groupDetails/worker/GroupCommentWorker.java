/*
 * Schedules WorkManager jobs that save a posted comment, save a batch of group comments, or delete
 * a comment. The two save paths first store their Comment objects with WorkManagerPayloadUtil
 * under a freshly generated key, then enqueue a one-time request whose input Data carries that key
 * as "tag" plus integer ids, since Data holds only primitive values and strings. Both injected
 * fields must be set before any method runs; the constructor sets nothing.
 */
package com.galvatro.data.feature.groupDetails.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvatro.data.feature.groupDetails.worker.job.DeleteTeamFeedCommentWorker;
import com.galvatro.data.feature.groupDetails.worker.job.SaveGroupCommentWorker;
import com.galvatro.data.feature.groupDetails.worker.job.SavePostedTeamFeedCommentWorker;
import com.galvatro.data.workmanager.WorkManagerPayloadUtil;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;
import com.galvatro.domain.model.Comment;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GroupCommentWorker {

    @Inject
    public WorkManagerRequestHolder mWorkManagerRequestHolder;

    @Inject
    public WorkManager mWorkManager;

    @Inject
    public GroupCommentWorker() {

    }

    public void savePostedComment(Comment comment, int teamId, int sessionId, int conversationId) {
        // The random UUID makes the key distinct per call, so two comments posted close together
        // get separate payload entries and separate request names.
        String sessionIdString = "save posted team feed comment " + UUID.randomUUID();
        WorkManagerPayloadUtil.putPayload(comment, sessionIdString);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag",
                                sessionIdString)
                        .putInt("teamId", teamId)
                        .putInt("commentId", conversationId)
                        .putInt("uid", sessionId)
                        .build(),
                mWorkManager,
                sessionIdString,
                new OneTimeWorkRequest.Builder(SavePostedTeamFeedCommentWorker.class));
    }

    /**
     * The Data keys differ from the parameter names: endTime is written as "uid" and howMany as
     * "pullToRefresh".
     */
    public void saveGroupComments(List<Comment> comments, int teamId, int endTime, boolean howMany) {
        String commentsString = "save group comment " + UUID.randomUUID();
        WorkManagerPayloadUtil.putPayloadList(comments, commentsString);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag", commentsString)
                        .putInt("teamId", teamId)
                        .putInt("uid", endTime)
                        .putBoolean("pullToRefresh", howMany)
                        .build(),
                mWorkManager,
                commentsString,
                new OneTimeWorkRequest.Builder(SaveGroupCommentWorker.class));
    }

    /**
     * No payload is stored here, only the commentId, and every call uses the same fixed request
     * name, unlike the save methods whose names are unique per call.
     */
    public void deleteComment(int commentId) {
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putInt("commentId", commentId)
                        .build(),
                mWorkManager,
                "delete team feed comment",
                new OneTimeWorkRequest.Builder(DeleteTeamFeedCommentWorker.class));
    }
}
