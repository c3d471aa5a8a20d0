package com.galvatro.data.cloud.impl;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.model.AddSearchHistoryParameter;
import com.galvatro.model.AddSearchHistoryResult;
import com.galvatro.model.Analyse;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.Assignment;
import com.galvatro.model.Badge;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.CandidatesKey;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardSubscription;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ClcsDataModel;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.Comment;
import com.galvatro.model.CustomBadgeModel;
import com.galvatro.model.CustomOrderCardParameter;
import com.galvatro.model.DownloadLearningReport;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.ExternalLMSCourseList;
import com.galvatro.model.Feed;
import com.galvatro.model.Followers;
import com.galvatro.model.ForumPost;
import com.galvatro.model.GTCConfirmationModel;
import com.galvatro.model.GroupMember;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.Insight;
import com.galvatro.model.JciSumTotalActivityDetail;
import com.galvatro.model.LaunchDarklyFlags;
import com.galvatro.model.LeaderAdminDeleteParam;
import com.galvatro.model.MDTeamSkillsUsers;
import com.galvatro.model.Manager;
import com.galvatro.model.ManagerAssignmentModel;
import com.galvatro.model.ManagerDashBoardAssignedLearningMatrix;
import com.galvatro.model.ManagerDashBoardSkillMatrix;
import com.galvatro.model.ManagerDashboardConsumptionParameter;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.model.NotificationSettingsConfig;
import com.galvatro.model.PathwayJourneyAnalyticsDetail;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.People;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.PostForumPost;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.PostProfileAdditionalInformation;
import com.galvatro.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.model.PostSkillsPassportCredentialModel;
import com.galvatro.model.ProjectCardMetricInfo;
import com.galvatro.model.PromotionalCourse;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.RequiredHomeKeyResult;
import com.galvatro.model.Resource;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.Search;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.SkillsPassportCredentialModel;
import com.galvatro.model.SmartBiteScore;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.Topic;
import com.galvatro.model.UpdateNotificationSettings;
import com.galvatro.model.UpdateRecommendedSkill;
import com.galvatro.model.UpdateWidgetParameters;
import com.galvatro.model.User;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UserEnrolledCourses;
import com.galvatro.model.UserFields;
import com.galvatro.model.UsersModel;
import com.galvatro.model.WalletRecharge;
import com.galvatro.model.Widget;
import com.galvatro.model.XRPToken;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

/**
 * Galvatro's services cloud implementation of {@link Cloud}.
 *
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Both service handles belong to this one instance. The class is marked as a singleton, so any
     * state kept in these fields is shared by every request made through it.
     */
    private GalvatroService galvatroService;
    private GalvaTroRestfulService restfulService;

    /**
     * Every public method here follows the same pattern. It returns a lazy Single whose work runs
     * in the same-named overload that takes the subscriber. Nothing happens until the result is
     * subscribed, and each new subscription runs the overload again, so subscribing twice sends
     * two requests. Arguments get no null or range checks at this level.
     */
    @Override
    public Single<Resource> createNewResource(ResourceParameters parameters) {
        // The Single contract lets the overload signal only once, with either onSuccess or
        // onError. If it calls neither, the subscriber waits forever. The parameters object is
        // captured by reference, so changes made to it after this call but before subscription are
        // what the overload sees.
        return Single.create(subscriber ->
                createNewResource(parameters, subscriber));
    }

    @Override
    public Single<MarkAsComplete> postPollCardOption(String cardId, PollOptionResponse response,
            boolean isCompleted, String accountId, String ratingScore) {
        // Five values are captured here, and none is read until subscription. A later change to
        // the response object before subscribing still reaches the overload.
        return Single.create(subscriber ->
                postPollCardOption(cardId, response, isCompleted, accountId, ratingScore, subscriber));
    }

    @Override
    public Single<SmartBiteScore> getSmartBiteScore(int cardId) {
        return Single.create(subscriber -> getSmartBiteScore(cardId, subscriber));
    }

    @Override
    public Single<PathwayJourneyAnalyticsDetail> getPathwayJourneyAnalytics(String cardId, int start, int limit) {
        return Single.create(subscriber -> getPathwayJourneyAnalytics(cardId, start, limit, subscriber));
    }

    @Override
    public Single<ResponseResult> getGroupAcceptInvitation(int id) {
        return Single.create(subscriber -> getGroupAcceptInvitation(id, subscriber));
    }

    @Override
    public Single<ResponseResult> requestCuratorRemoval(ArrayList<Integer> curatorIds, int teamId) {
        return Single.create(subscriber -> requestCuratorRemoval(curatorIds, teamId, subscriber));
    }

    @Override
    public Single<User> getCurrentUser() {
        return Single.create(subscriber -> getCurrentUser(subscriber));
    }

    @Override
    public Single<ResponseResult> updateRecommendedSkill(UpdateRecommendedSkill recommendedSkills) {
        return Single.create(subscriber -> updateRecommendedSkill(recommendedSkills, subscriber));
    }

    /**
     * This returns an Observable rather than a Single, so the type alone does not limit the stream
     * to one People value. Callers that want a single page should take only the first emission.
     */
    @Override
    public Observable<People> getFollowingUsers(int userId, int offset) {
        return Observable.F0(subscriber -> getFollowingUsers(userId, offset, subscriber));
    }

    @Override
    public Single<List<Comment>> getCardComments(String cardId, int start, int limit) {
        return Single.create(subscriber -> getCardComments(cardId, start, limit, subscriber));
    }

    @Override
    public Single<UserFields> getUserFields() {
        return Single.create(subscriber -> getUserFields(subscriber));
    }

    @Override
    public Single<XRPToken> getXrpToken() {
        return Single.create(subscriber -> getXrpToken(subscriber));
    }

    @Override
    public Single<List<User>> getNotCurators(int teamId, String topicId, int offset, int limit) {
        return Single.create(subscriber -> getNotCurators(teamId, topicId, offset, limit, subscriber));
    }

    @Override
    public Single<User> signUpUser(String idToken, GalvatroService.LoginProvider loginProvider) {
        return Single.create(subscriber -> signUpUser(idToken, loginProvider, subscriber));
    }

    @Override
    public Single<NewAssignmentCount> getUserNewAssignmentCount() {
        return Single.create(subscriber -> getUserNewAssignmentCount(subscriber));
    }

    @Override
    public Single<Card> postContentRating(UserContentCompletion params) {
        return Single.create(subscriber -> postContentRating(params, subscriber));
    }

    /**
     * primaryRole and userisFollowing are boxed Booleans, so they may be null. They are handed to
     * the overload unchanged, with no default applied here.
     */
    @Override
    public Single<UsersModel> searchUsers(String authorization, int userId, int windowId, ArrayList<Integer> array, Boolean primaryRole,
                                 Boolean userisFollowing, String term, ArrayList<UserFields> customFields) {
        // The subscriber is always the last argument. This keeps the delegate's signature distinct
        // from this public method's, even when every other parameter matches.
        return Single.create(subscriber ->
                searchUsers(authorization, userId, windowId, array, primaryRole, userisFollowing, term, customFields, subscriber));
    }

    @Override
    public Single<UserFields> getUserFieldsValues(String name) {
        return Single.create(subscriber -> getUserFieldsValues(name, subscriber));
    }

    @Override
    public Single<WalletRecharge> getWalletRecharges() {
        return Single.create(subscriber -> getWalletRecharges(subscriber));
    }

    @Override
    public Single<UsersModel> getSmartSearchUser(String authorization, int userId, int windowId,
            boolean userisFollowing, String searchType, ArrayList<Integer> exceptArray) {
        return Single.create(subscriber -> getSmartSearchUser(authorization, userId, windowId,
                userisFollowing, searchType, exceptArray, subscriber));
    }

    @Override
    public Single<ResponseResult> acceptDeclineGroupInvite(int groupId, boolean isAccepted) {
        return Single.create(subscriber -> acceptDeclineGroupInvite(groupId, isAccepted, subscriber));
    }

    @Override
    public Single<CustomBadgeModel> getPathwayCustomBadges(BucketInfoModel bucketInfoModel) {
        return Single.create(subscriber ->
                getPathwayCustomBadges(bucketInfoModel, subscriber));
    }

    @Override
    public Single<List<Comment>> getPostComments(int questId, int start, int limit) {
        return Single.create(subscriber -> getPostComments(questId, start, limit, subscriber));
    }

    @Override
    public Single<Feed> feedEntityList(int userId, int start, boolean userFeed) {
        return Single.create(subscriber -> feedEntityList(userId, start, userFeed, subscriber));
    }

    /**
     * The amount and currency stay as strings and are not parsed or rounded here. Any formatting,
     * such as "10.00" versus "10", is passed on exactly as the caller gave it.
     */
    @Override
    public Single<PaymentNewTransaction> createPaymentTransaction(String amount, String paymentMethod, String currency) {
        return Single.create(subscriber -> createPaymentTransaction(amount, paymentMethod, currency, subscriber));
    }

    @Override
    public Single<ResponseResult> requestResultForId(int id) {
        return Single.create(subscriber -> requestResultForId(id, subscriber));
    }

    @Override
    public Single<SearchTopicInnerModel> searchTopics(String topicsBatchSize, String locale,
            String orderBy, String after, ArrayList<String> parentTopic) {
        return Single.create(subscriber ->
                searchTopics(topicsBatchSize, locale, orderBy, parentTopic, after, subscriber)
        );
    }

    @Override
    public Single<NotificationSettingsConfig> updateNotificationSetting(UpdateNotificationSettings updateNotificationSettings) {
        return Single.create(subscriber -> updateNotificationSetting(updateNotificationSettings, subscriber));
    }

    @Override
    public Single<MDTeamSkillsUsers> getTeamSkillUsers(String teamId) {
        return Single.create(subscriber -> getTeamSkillUsers(teamId, subscriber));
    }

    @Override
    public Single<ManagerAssignmentModel> getManagerDashboardAssignmentsDetails(ManagerDashboardConsumptionParameter parameter) {
        return Single.create(subscriber -> getManagerDashboardAssignmentsDetails(parameter, subscriber));
    }

    @Override
    public Single<Badge> getUserBadgeList(int limit, String cursor, int userId, int state) {
        return Single.create(subscriber -> getUserBadgeList(limit, cursor, userId, state, subscriber));
    }

    @Override
    public Single<ClcsDataModel> getClcs(int id, String authorization, int windowId, int requestType) {
        return Single.create(subscriber -> getClcs(id, authorization, windowId, requestType, subscriber));
    }

    @Override
    public Single<DownloadLearningReport> getReporteeAssignedLearningMatrix(String userId) {
        return Single.create(subscriber -> getReporteeAssignedLearningMatrix(userId, subscriber));
    }

    /**
     * This is an Observable like the follower lists, so more than one Followers value may arrive
     * per subscription. The channel id list is captured by reference, not copied.
     */
    @Override
    public Observable<Followers> getChannelFollowers2(List<Integer> channelIdList, int offset, int limit) {
        return Observable.F0(subscriber -> getChannelFollowers2(channelIdList, offset, limit, subscriber));
    }

    @Override
    public Single<ResponseResult> unfollowUser(int userId) {
        return Single.create(subscriber -> unfollowUser(userId, subscriber));
    }

    @Override
    public Single<CloudRecordingResponse> startAgoraCloudRecording(String startDate, String endDate, String downloadType,
            String consumptionType, String courseName, CloudRecordingParameter cloudRecordingParameter) {
        return Single.create(subscriber -> startAgoraCloudRecording(downloadType, startDate,
                endDate, consumptionType, courseName, cloudRecordingParameter, subscriber));
    }

    @Override
    public Single<UserEnrolledCourses> getCourses(int userId, String optimal_state) {
        return Single.create(subscriber -> getCourses(optimal_state, userId, subscriber));
    }

    @Override
    public Single<CardInnerModel> getGroupCardList(int windowId, String authorization, int offset,
            int limit, boolean sortAscending) {
        return Single.create(subscriber -> getGroupCardList(windowId, authorization, offset, limit, sortAscending, subscriber));
    }

    @Override
    public Single<ManagerDashBoardAssignedLearningMatrix> getAssignedLearningContentByUser(String authorization, int userId, int windowId) {
        return Single.create(subscriber -> getAssignedLearningContentByUser(authorization, userId, windowId, subscriber));
    }

    /**
     * Each subscription repeats the payment call. Callers should subscribe once per payment, or
     * cache the result, to avoid sending the charge twice.
     */
    @Override
    public Single<PaymentNewTransaction> completePayment(String idChargeSource, String amount, String currency) {
        return Single.create(subscriber -> completePayment(idChargeSource, amount, currency, subscriber));
    }

    @Override
    public Single<SkillsPassportCredentialModel> getSkillsPassportCredentials(int limit, String cursor, int userId, int cardId) {
        return Single.create(subscriber -> getSkillsPassportCredentials(limit, cursor, userId, cardId, subscriber));
    }

    @Override
    public Single<ResponseResult> dismissAssignment(int id) {
        return Single.create(subscriber -> dismissAssignment(id, subscriber));
    }

    @Override
    public Single<Comment> postCardComment(String cardId, PostNewCommentParameters postNewCommentParameters) {
        return Single.create(subscriber -> postCardComment(cardId, postNewCommentParameters, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> getSuggestedChannels(int limit, int offset, boolean userIsFollowing,
            boolean ascending, String term, String order) {
        return Single.create(subscriber ->
                getSuggestedChannels(limit, offset, userIsFollowing, ascending, term, order, subscriber));
    }

    /**
     * This is an Observable, as with the following list above, so several People values may arrive
     * for one subscription.
     */
    @Override
    public Observable<People> getFollowersUsers(int userId, int offset) {
        return Observable.F0(subscriber -> getFollowersUsers(userId, offset, subscriber));
    }

    @Override
    public Single<ResponseResult> downloadReport2(String params) {
        return Single.create(subscriber ->
                downloadReport2(params, subscriber));
    }

    @Override
    public Single<ProjectCardMetricInfo> getProjectCardMetricDetail(String cardId) {
        return Single.create(subscriber -> getProjectCardMetricDetail(cardId, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> getUserMyChannel(int offset, int limit) {
        return Single.create(subscriber -> getUserMyChannel(offset, limit, subscriber));
    }

    @Override
    public Single<ResponseResult> trackImpressionAnalytics(ImpressionAnalytics analyses) {
        return Single.create(subscriber -> trackImpressionAnalytics(analyses, subscriber));
    }

    @Override
    public Single<Search> getTodaysLearning(int cardId, int durationInSec, boolean preAssessmentCompleted,
            boolean completed) {
        return Single.create(subscriber ->  getTodaysLearning(cardId, durationInSec,
                preAssessmentCompleted, completed, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> requestUserWritablesChannel(int offset, int limit) {
        return Single.create(subscriber -> requestUserWritablesChannel(offset, limit, subscriber));
    }

    @Override
    public Single<List<PromotionalCourse>> getPromotionalCourses(String key, boolean contentsOnly, boolean popular,
            int limit, int offset) {
        return Single.create(subscriber -> getPromotionalCourses(key, popular, limit, offset, subscriber));
    }

    @Override
    public Single<CardSubscription> getCardSubscription(String cardId) {
        return Single.create(subscriber -> getCardSubscription(cardId, subscriber));
    }

    /**
     * The client secret only passes through to the overload. This method keeps no copy beyond the
     * lambda's capture.
     */
    @Override
    public Single<PaymentNewTransaction> completeWalletPayment(String clientSecret) {
        return Single.create(subscriber -> completeWalletPayment(clientSecret, subscriber));
    }

    @Override
    public Single<AgoraTokenDetails> getRtmToken(String account, AgoraTokenDetails agoraTokenDetails) {
        return Single.create(subscriber -> getRtmToken(account, agoraTokenDetails, subscriber));
    }

    @Override
    public Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter addSearchHistoryParameter) {
        return Single.create(subscriber -> addSearchHistory(addSearchHistoryParameter, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> getSmartSearchGroupList(int teamId, int entityId, String types) {
        return Single.create(subscriber -> getSmartSearchGroupList(teamId, entityId, types, subscriber));
    }

    @Override
    public Single<RequiredHomeKeyResult> analyse2(String cardId, Analyse analyse) {
        return Single.create(subscriber -> analyse2(cardId, analyse, subscriber));
    }

    @Override
    public Single<LaunchDarklyFlags> getLaunchDarklyFlagsList(String flagKey, String customerId, String accountId) {
        return Single.create(subscriber -> getLaunchDarklyFlagsList(accountId, flagKey, customerId, subscriber));
    }

    @Override
    public Single<CloudRecordingConfigResponse> getLiveStreamConfig() {
        return Single.create(subscriber -> getLiveStreamConfig(subscriber));
    }

    @Override
    public Single<ManagerDashBoardSkillMatrix> getTeamSkillMatrix(int cardId, int teamCardId) {
        return Single.create(subscriber -> getTeamSkillMatrix(cardId, teamCardId, subscriber));
    }

    @Override
    public Single<ManagerAssignmentModel> getManagerAssignmentDetails(String userId, ArrayList<String> skillIds, String sortingType) {
        return Single.create(subscriber -> getManagerAssignmentDetails(userId, skillIds, sortingType, subscriber));
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> postSkillsPassportCredential2(PostSkillsPassportCredentialModel  skillsPassportCredentialModel) {
        return Single.create(subscriber -> postSkillsPassportCredential2(skillsPassportCredentialModel, subscriber));
    }

    @Override
    public Single<ResponseResult> updateUserProfileAttributes(PostProfileAdditionalInformation postProfileAdditionalInformation) {
        return Single.create(subscriber -> updateUserProfileAttributes(postProfileAdditionalInformation, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> getSharedTeams(String windowId, String next, int entityId,
            int userId) {
        return Single.create(subscriber -> getSharedTeams(windowId, next, entityId, userId, subscriber));
    }

    @Override
    public Single<Card> editSmartbite(String authorization, EditSmartbiteParameters editSmartbiteParameters) {
        return Single.create(subscriber -> editSmartbite(authorization, editSmartbiteParameters, subscriber));
    }

    @Override
    public Single<List<User>> getContentAnalytics(String sortField, String sortOrder, int limit, int offset) {
        return Single.create(subscriber -> getContentAnalytics(sortField, sortOrder, limit, offset, subscriber));
    }

    @Override
    public Single<List<Topic>> getOnBoardingSuggestedInterests(int limit) {
        return Single.create(subscriber -> getOnBoardingSuggestedInterests(limit, subscriber));
    }

    @Override
    public Single<CandidatesKey> getCandidatesKey() {
        return Single.create(subscriber -> getCandidatesKey(subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> getAssignedTeamsAndIndividuals(String windowId, String types, String term, int offset, int limit) {
        return Single.create(subscriber -> getAssignedTeamsAndIndividuals(windowId, types, term, offset, limit, subscriber));
    }

    @Override
    public Single<ResponseResult> customOrderCardToPathway(String cardId, CustomOrderCardParameter customOrderCardParameter) {
        return Single.create(subscriber -> customOrderCardToPathway(cardId, customOrderCardParameter, subscriber));
    }

    @Override
    public Single<Comment> postGroupFeedComment(int groupId, PostNewCommentParameters postNewCommentParameters, int postId) {
        return Single.create(subscriber -> postGroupFeedComment(groupId, postNewCommentParameters, postId, subscriber));
    }

    @Override
    public Single<Assignment> updateAssignmentStatus(String status, String assignmentId) {
        return Single.create(subscriber -> updateAssignmentStatus(status, assignmentId, subscriber));
    }

    @Override
    public Single<AgoraDetails> getAgoraDetails() {
        return Single.create(subscriber -> getAgoraDetails(subscriber));
    }

    @Override
    public Single<AssignableTeamAndIndividual> getAssignableTeamAndIndividual(String userQueries, String types, int entityId,
                                                  int cardId, String splitTeam) {
        return Single.create(subscriber -> getAssignableTeamAndIndividual(userQueries,
                types, entityId, cardId, splitTeam, subscriber));
    }

    @Override
    public Single<JciSumTotalActivityDetail> getSumTotalActivityDetailResult2(String since, String until,
            String learnerId) {
        return Single.create(subscriber -> getSumTotalActivityDetailResult2(until, since, learnerId, subscriber));
    }

    @Override
    public Single<Manager> getManager() {
        return Single.create(subscriber -> getManager(subscriber));
    }

    @Override
    public Single<Widget> createWidgets(UpdateWidgetParameters parameters) {
        return Single.create(subscriber -> createWidgets(parameters, subscriber));
    }

    @Override
    public Single<ResponseResult> removeLeaderOrAdminFromGroup(int id, LeaderAdminDeleteParam leaderAdminDeleteParam) {
        return Single.create(subscriber -> removeLeaderOrAdminFromGroup(id, leaderAdminDeleteParam, subscriber));
    }

    @Override
    public Single<ExternalLMSCourseList> getExternalLMSCourseCard(String state, String externalLms, int IsLMSLogin, int limit, int offset, String initial, String name) {
        return Single.create(subscriber -> getExternalLMSCourseCard(state, externalLms, IsLMSLogin, limit, offset, initial, name, subscriber));
    }

    @Override
    public Single<ResponseResult> requestDeleteTeamFeedComment(int questId) {
        return Single.create(subscriber -> requestDeleteTeamFeedComment(questId, subscriber));
    }

    @Override
    public Single<GroupMember> getProjectCardUserList(int userId, String authorization, int windowId, int limit) {
        return Single.create(subscriber -> getProjectCardUserList(userId, authorization, windowId, limit, subscriber));
    }

    /**
     * The result is a list of strings rather than users. The id list is captured as the caller's
     * own instance.
     */
    @Override
    public Single<List<String>> followUsers(List<String> idsList) {
        return Single.create(subscriber -> followUsers(idsList, subscriber));
    }

    @Override
    public Single<Insight> getDeletedCards(int teamId, int limit, int offset, ArrayList<String> languagePreferences) {
        return Single.create(subscriber -> getDeletedCards(teamId, limit, offset, languagePreferences, subscriber));
    }

    @Override
    public Single<ResponseResult> postGTCConfirmation(GTCConfirmationModel postConsentAcceptance) {
        return Single.create(subscriber -> postGTCConfirmation(postConsentAcceptance, subscriber));
    }

    @Override
    public Single<PwcRecordsData> getPwcRecords(int cardId) {
        return Single.create(subscriber -> getPwcRecords(cardId, subscriber));
    }

    /**
     * Creating a forum post returns an Observable, not a Single. Resubscribing runs the create
     * call again, so callers should subscribe once per post.
     */
    @Override
    public Observable<ForumPost> createForumPost(int cardId, PostForumPost postForumPost) {
        return Observable.F0(subscriber -> createForumPost(cardId, postForumPost, subscriber));
    }

    /**
     * The card type filter is a long and is forwarded as given. The language preference list is
     * captured by reference, so edits made before subscription take effect.
     */
    @Override
    public Single<Insight> getPrivateCards(String term, int limit, int offset, boolean sortAscending, ArrayList<String> languagePreferences, boolean showAssignments, boolean showCreatedByYouCards, long cardsTypes) {
        return Single.create(subscriber -> getPrivateCards(term, limit, offset, sortAscending, languagePreferences, showAssignments, showCreatedByYouCards, cardsTypes, subscriber));
    }

    @Override
    public Single<ResponseResult> requestResultForKey(String key) {
        return Single.create(subscriber -> requestResultForKey(key, subscriber));
    }
}
