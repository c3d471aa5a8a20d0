/*
 * Queues background jobs that save or delete a card's comments through WorkManager. Comment
 * objects do not go into the job input: the save methods first store them with
 * WorkManagerPayloadUtil under a work tag, then put that same tag in the Data entry "tag" with the
 * card id and uid. Each job is a OneTimeWorkRequest handed to WorkManagerRequestHolder together
 * with its tag.
 */
package com.galvatro.data.feature.comment.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvatro.data.feature.comment.worker.job.DeleteCardCommentsWorker;
import com.galvatro.data.feature.comment.worker.job.SaveCardCommentsWorker;
import com.galvatro.data.feature.comment.worker.job.SavePostedCardCommentWorker;
import com.galvatro.data.workmanager.WorkManagerPayloadUtil;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;
import com.galvatro.domain.model.Comment;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CardCommentWorker {
    @Inject
    public WorkManager mWorkManager;
    @Inject
    public WorkManagerRequestHolder mWorkManagerRequestHolder;

    @Inject
    public CardCommentWorker() {
    }

    /**
     * Stores the whole list as one payload under "add card comments", so a second call before the
     * job reads it uses the same key; the pull-to-refresh flag goes to the job as a plain boolean.
     */
    public void addCardComments(List<Comment> comments, String cardId, int uid, boolean isPullToRefresh) {
        String workTag = "add card comments";
        WorkManagerPayloadUtil.putPayloadList(comments, workTag);

        Data data = new Data.Builder()
                .putString("tag", workTag)
                .putInt("uid", uid)
                .putString("cardId", cardId)
                .putBoolean("pullToRefresh", isPullToRefresh)
                .build();

        mWorkManagerRequestHolder.enqueueRequest(data, mWorkManager, workTag, new OneTimeWorkRequest.Builder(SaveCardCommentsWorker.class));
    }

    public void savePostedCardComment(Comment comment, String cardId, int uid) {
        // This payload key is the same string as the work tag below. As in addCardComments, Data
        // carries it in the "tag" entry.
        WorkManagerPayloadUtil.putPayload(comment, "save posted card comment");

        Data data = new Data.Builder()
                .putString("tag", "save posted card comment")
                .putInt("uid", uid)
                .putString("cardId", cardId)
                .build();

        mWorkManagerRequestHolder.enqueueRequest(data, mWorkManager, "save posted card comment", new OneTimeWorkRequest.Builder(SavePostedCardCommentWorker.class));
    }

    /**
     * Unlike the save methods, no payload is stored and the input carries no "tag" or uid entry,
     * only the card id; the tag "delete card comment" goes only to the request holder.
     */
    public void deleteCardComments(String cardId) {
        Data data = new Data.Builder()
                .putString("cardId", cardId)
                .build();
        mWorkManagerRequestHolder.enqueueRequest(data, mWorkManager, "delete card comment", new OneTimeWorkRequest.Builder(DeleteCardCommentsWorker.class));
    }
}
