/*
 * Turns user-related data changes into one-time WorkManager jobs, with one worker class per
 * operation. Methods that carry a list or object store it with WorkManagerPayloadUtil under a
 * fixed tag string, then put only that tag and a few scalar ids into the job's input Data. The
 * four methods that carry only scalars (card delete, follow, unfollow, session update) skip the
 * payload store and put everything in Data. Every request goes through the injected
 * WorkManagerRequestHolder, together with the WorkManager instance, the tag and a builder for the
 * target worker class.
 */
package com.galvatro.data.feature.user.worker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galvatro.data.feature.user.worker.job.AddUserSmartBiteScoreWorker;
import com.galvatro.data.feature.user.worker.job.DeleteCardWorker;
import com.galvatro.data.feature.user.worker.job.RemoveGroupMemberWorker;
import com.galvatro.data.feature.user.worker.job.SaveFollowUserWorker;
import com.galvatro.data.feature.user.worker.job.SaveFollowerUsersWorker;
import com.galvatro.data.feature.user.worker.job.SaveFollowingUsersWorker;
import com.galvatro.data.feature.user.worker.job.SaveGroupListWorker;
import com.galvatro.data.feature.user.worker.job.SaveGroupMemberListWorker;
import com.galvatro.data.feature.user.worker.job.SaveInsightsWorker;
import com.galvatro.data.feature.user.worker.job.SaveLeaderBoardWorker;
import com.galvatro.data.feature.user.worker.job.SaveRecommendedUserWorker;
import com.galvatro.data.feature.user.worker.job.SaveUserBadgeListWorker;
import com.galvatro.data.feature.user.worker.job.SaveUserContinuousLearningCreditsWorker;
import com.galvatro.data.feature.user.worker.job.SaveUserPWCRecordWorker;
import com.galvatro.data.feature.user.worker.job.UnFollowUserWorker;
import com.galvatro.data.feature.user.worker.job.UpdateUserInfoWorker;
import com.galvatro.data.feature.user.worker.job.UpdateUserSessionWorker;
import com.galvatro.data.workmanager.WorkManagerPayloadUtil;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Enqueues background jobs for user data. Large payloads are stored under the
 * job tag first; the job reads them back using the "tag" input value.
 */
@Singleton
public class UserWorker {
    /**
     * Field-injected rather than passed to the constructor: UserWorker_MembersInjector assigns
     * this field directly after construction, so it is null inside the constructor and must stay
     * non-private for that assignment.
     */
    @Inject
    public WorkManager mWorkManager;

    /**
     * Every enqueue in this class goes through this holder, which receives the input Data, the
     * WorkManager, the tag and the request builder.
     */
    @Inject
    public WorkManagerRequestHolder mWorkManagerRequestHolder;

    /**
     * The empty injectable constructor lets Dagger create the singleton; both fields are filled in
     * only afterwards, by the members injector.
     */
    @Inject
    public UserWorker() {
    }

    public void saveFollowerUsers(List<User> users, int uid) {
        // A null or empty list returns at once, with nothing stored and no job enqueued. For
        // example, an empty follower list leaves WorkManager untouched.
        if (users != null && !users.isEmpty()) {
            String tag = "save follower users";
            // The payload is stored before the request is enqueued, so it is already under this
            // tag by the time the worker looks it up through the "tag" input.
            WorkManagerPayloadUtil.putPayloadList(users, tag);
            // Only "tag" and "uid" go into Data; the users themselves travel through the payload
            // store, not through the job input.
            mWorkManagerRequestHolder.enqueueRequest(
                    new Data.Builder()
                            .putString("tag", tag)
                            .putInt("uid", uid)
                            .build(),
                    mWorkManager,
                    tag,
                    new OneTimeWorkRequest.Builder(SaveFollowerUsersWorker.class));
        }
    }

    public void saveFollowingUsers(List<User> users, int uid) {
        // Same guard and flow as saveFollowerUsers; only the tag string and the worker class
        // differ.
        if (users != null && !users.isEmpty()) {
            String tag = "save following users";
            WorkManagerPayloadUtil.putPayloadList(users, tag);
            mWorkManagerRequestHolder.enqueueRequest(
                    new Data.Builder()
                            .putString("tag", tag)
                            .putInt("uid", uid)
                            .build(),
                    mWorkManager,
                    tag,
                    new OneTimeWorkRequest.Builder(SaveFollowingUsersWorker.class));
        }
    }

    public void saveGroupList(List<TeamListItem> teamList, int uid) {
        // There is no null or empty check here, so the list is passed to putPayloadList as given
        // and a job is enqueued on every call.
        String tag = "save group list";
        WorkManagerPayloadUtil.putPayloadList(teamList, tag);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag", tag)
                        .putInt("uid", uid)
                        .build(),
                mWorkManager,
                tag,
                new OneTimeWorkRequest.Builder(SaveGroupListWorker.class));
    }

    public void addGroupMember(int uid, List<User> users, int teamId) {
        String tag = "add group member";
        // The member list goes through the payload store, while uid and teamId go into Data; the
        // job runs SaveGroupMemberListWorker.
        WorkManagerPayloadUtil.putPayloadList(users, tag);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag", tag)
                        .putInt("uid", uid)
                        .putInt("teamId", teamId)
                        .build(),
                mWorkManager,
                tag,
                new OneTimeWorkRequest.Builder(SaveGroupMemberListWorker.class));
    }

    public void saveInsightsCards(List<Card> cards, int userId, int uid, String tabName, String subTabName) {
        // Guarded like the follower methods, so an empty card list enqueues nothing.
        if (cards != null && !cards.isEmpty()) {
            String tag = "save insights cards";
            WorkManagerPayloadUtil.putPayloadList(cards, tag);
            // userId, uid, tabName and subTabName all go into Data beside the tag; the worker
            // receives the cards only through the payload.
            mWorkManagerRequestHolder.enqueueRequest(
                    new Data.Builder()
                            .putString("tag", tag)
                            .putInt("userId", userId)
                            .putInt("uid", uid)
                            .putString("tabName", tabName)
                            .putString("subTabName", subTabName)
                            .build(),
                    mWorkManager,
                    tag,
                    new OneTimeWorkRequest.Builder(SaveInsightsWorker.class));
        }
    }

    public void addLeaderboard(List<LeaderBoardItem> items, int uid) {
        // Unguarded: an empty item list is still stored and a SaveLeaderBoardWorker job is still
        // enqueued.
        String tag = "add leaderboard";
        WorkManagerPayloadUtil.putPayloadList(items, tag);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag", tag)
                        .putInt("uid", uid)
                        .build(),
                mWorkManager,
                tag,
                new OneTimeWorkRequest.Builder(SaveLeaderBoardWorker.class));
    }

    public void saveRecommendedUsers(List<User> users, int uid) {
        // Null or empty input returns without storing anything or enqueueing a job.
        if (users != null && !users.isEmpty()) {
            String tag = "save recommended users";
            WorkManagerPayloadUtil.putPayloadList(users, tag);
            mWorkManagerRequestHolder.enqueueRequest(
                    new Data.Builder()
                            .putString("tag", tag)
                            .putInt("uid", uid)
                            .build(),
                    mWorkManager,
                    tag,
                    new OneTimeWorkRequest.Builder(SaveRecommendedUserWorker.class));
        }
    }

    public void addUserBadges(List<UserBadges> badges, int uid, int userId, String screenType) {
        String tag = "add user badge";
        // Unguarded; the badge list goes through the payload store, and uid, userId and screenType
        // go into Data.
        WorkManagerPayloadUtil.putPayloadList(badges, tag);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag", tag)
                        .putInt("uid", uid)
                        .putInt("userId", userId)
                        .putString("screenType", screenType)
                        .build(),
                mWorkManager,
                tag,
                new OneTimeWorkRequest.Builder(SaveUserBadgeListWorker.class));
    }

    public void addContinuousLearningCredits(ContinuousLearningCredits credits, int uid) {
        String tag = "add clc";
        // A single object is stored with putPayload rather than putPayloadList, so the worker
        // reads back one value, not a list.
        WorkManagerPayloadUtil.putPayload(credits, tag);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag", tag)
                        .putInt("uid", uid)
                        .build(),
                mWorkManager,
                tag,
                new OneTimeWorkRequest.Builder(SaveUserContinuousLearningCreditsWorker.class));
    }

    public void addPwdRecords(List<Topic> topics, int uid) {
        String tag = "add pwd";
        // The Topic list is stored under "add pwd" and handled by SaveUserPWCRecordWorker.
        WorkManagerPayloadUtil.putPayloadList(topics, tag);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag", tag)
                        .putInt("uid", uid)
                        .build(),
                mWorkManager,
                tag,
                new OneTimeWorkRequest.Builder(SaveUserPWCRecordWorker.class));
    }

    public void addUserSmartBiteScore(SmartBiteScore smartBiteScore, int userId, int uid) {
        String tag = "add user smartbite";
        // One object is stored through putPayload; both userId and uid go into Data.
        WorkManagerPayloadUtil.putPayload(smartBiteScore, tag);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag", tag)
                        .putInt("userId", userId)
                        .putInt("uid", uid)
                        .build(),
                mWorkManager,
                tag,
                new OneTimeWorkRequest.Builder(AddUserSmartBiteScoreWorker.class));
    }

    public void deleteCard(String cardId, int uid, String screenType) {
        // This request has no payload and no "tag" key in Data: cardId, uid and screenType are
        // passed inline, and "delete card" reaches only the request holder.
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("cardId", cardId)
                        .putInt("uid", uid)
                        .putString("screenType", screenType)
                        .build(),
                mWorkManager,
                "delete card",
                new OneTimeWorkRequest.Builder(DeleteCardWorker.class));
    }

    public void followUser(int userId, int uid, String screenType) {
        // All inputs are scalars, so no payload is stored; "follow user" is used only as the
        // request tag.
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putInt("userId", userId)
                        .putInt("uid", uid)
                        .putString("screenType", screenType)
                        .build(),
                mWorkManager,
                "follow user",
                new OneTimeWorkRequest.Builder(SaveFollowUserWorker.class));
    }

    public void removeGroupMember(List<Integer> members, int teamId) {
        String tag = "remove group member";
        // The member ids are stored as a payload list; Data carries teamId and the tag but no uid.
        WorkManagerPayloadUtil.putPayloadList(members, tag);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag", tag)
                        .putInt("teamId", teamId)
                        .build(),
                mWorkManager,
                tag,
                new OneTimeWorkRequest.Builder(RemoveGroupMemberWorker.class));
    }

    public void unfollowUser(int userId, int uid, String screenType) {
        // Mirrors followUser, using the UnFollowUserWorker class and the "unfollow user" tag.
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putInt("userId", userId)
                        .putInt("uid", uid)
                        .putString("screenType", screenType)
                        .build(),
                mWorkManager,
                "unfollow user",
                new OneTimeWorkRequest.Builder(UnFollowUserWorker.class));
    }

    public void updateUserInfo(User user) {
        String tag = "update user info";
        // The whole User is stored as a single payload, and Data holds only the tag, with no uid
        // or other ids.
        WorkManagerPayloadUtil.putPayload(user, tag);
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putString("tag", tag)
                        .build(),
                mWorkManager,
                tag,
                new OneTimeWorkRequest.Builder(UpdateUserInfoWorker.class));
    }

    public void updateUserSession(int oldUserId, int uid) {
        // Scalars only: uid and oldUserId go straight into Data, and "update user session" serves
        // as the tag.
        mWorkManagerRequestHolder.enqueueRequest(
                new Data.Builder()
                        .putInt("uid", uid)
                        .putInt("oldUserId", oldUserId)
                        .build(),
                mWorkManager,
                "update user session",
                new OneTimeWorkRequest.Builder(UpdateUserSessionWorker.class));
    }
}
