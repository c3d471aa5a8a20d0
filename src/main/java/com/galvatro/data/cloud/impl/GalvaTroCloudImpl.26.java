package com.galvatro.data.cloud.impl;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddSmartBiteToPathwayParameter;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.AddToPathwayModel;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.CarouselsInnerModel;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.Comment;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.Insight;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.JciSumTotalAccessTokenInfo;
import com.galvatro.model.LedgerApplyDBT;
import com.galvatro.model.LedgerIncentive;
import com.galvatro.model.LedgerIncentiveAmount;
import com.galvatro.model.LedgerList;
import com.galvatro.model.MDIndividualStats;
import com.galvatro.model.MKPCourseEvents;
import com.galvatro.model.ManagerDashBoardAssignedLearningMatrix;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.MobileVerificationEtisalatResponse;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.OccupationCollection;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.PinRequest;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.PostFspEligibilityResponse;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostPersonalDetailsResponse;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.ProjectSubmission;
import com.galvatro.model.ProjectSubmissionDetail;
import com.galvatro.model.ProjectSubmissionRequest;
import com.galvatro.model.RecentSearchModel;
import com.galvatro.model.RegisterUserForVILT;
import com.galvatro.model.RegistrationData;
import com.galvatro.model.RemoveSmartCardToPathway;
import com.galvatro.model.ReportersModel;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.SmartSearchItem;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.TaxonomyTopics;
import com.galvatro.model.TeamActivity;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UpdateWidgetParameters;
import com.galvatro.model.User;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.model.UserEngagementStatistics;
import com.galvatro.model.UsersModel;
import com.galvatro.model.VideoStream;
import com.galvatro.model.WalletBalance;
import com.galvatro.model.Widget;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class GalvaTroCloudImpl implements Cloud {

    @Override
    public Single<ResponseResult> deactivateItem(int itemId) {
        return Single.l(subscriber -> followChannel(itemId, subscriber));
    }

    @Override
    public Single<User> fetchUserByCredentials(String email, String password, boolean acceptedEuroStudentDeclaration) {
        return Single.l(subscriber -> loginWithEmailAndPassword(email, password, acceptedEuroStudentDeclaration, subscriber));
    }

    @Override
    public Single<TeamActivity> fetchTeamActivity(int itemId, int offset, int offsetItemsNumber, boolean isForReportee) {
        return Single.l(subscriber -> getTeamActivityList(itemId, offset, offsetItemsNumber, isForReportee, subscriber));
    }

    @Override
    public Single<List<LedgerIncentive>> fetchLedgerIncentives() {
        // The method-reference form works because the callee's only parameter is the subscriber.
        // The same holds for the other argument-free fetches in this class.
        return Single.l(this::requestLedgerIncentiveList);
    }

    @Override
    public Single<PostFspEligibilityResponse> fetchFspEligibility() {
        return Single.l(this::getDbtEligibilityDetails);
    }

    @Override
    public Single<Channel> fetchChannelByName(String channelName, boolean isChannelSlug) {
        return Single.l(subscriber -> getChannelInfo(channelName, isChannelSlug, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsByRange(int offset, int offsetItemsNumber) {
        return Single.l(subscriber -> getAllGroups(offset, offsetItemsNumber, subscriber));
    }

    @Override
    public Single<Card> updateSmartbiteCard(String cardId, EditSmartbiteParameters editSmartbiteParameters) {
        return Single.l(subscriber -> postToChannel(cardId, editSmartbiteParameters, subscriber));
    }

    @Override
    public Single<MobileVerificationEtisalatResponse> verifyEtisalatOtp(PostMobileVerificationModel postMobileVerificationModel) {
        return Single.l(subscriber -> sendOtpEtisalat(postMobileVerificationModel, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByFilter(String filter, int page, int perPage, String scope) {
        return Single.l(subscriber -> searchChannels(filter, page, perPage, scope, subscriber));
    }

    @Override
    public Observable observeCompletion(int cardId) {
        // This call returns an Observable rather than a Single, so callers should be ready for
        // more than one item before completion. The same applies to the comment post, video stream
        // and action result calls below.
        return Observable.F0(subscriber -> dismissSmartBite(cardId, subscriber));
    }

    @Override
    public Single<OccupationCollection> fetchOccupations() {
        return Single.l(this::getOccupationCollection);
    }

    @Override
    public Single<Channel> createChannelWithTags(int offset, ArrayList<String> topics, int itemsNumber, int type) {
        return Single.l(subscriber -> getChannelCards(offset, topics, itemsNumber, type, subscriber));
    }

    @Override
    public Single<ManagerDashBoardAssignedLearningMatrix> fetchAssignedLearningMatrixDetail(String limit, String offset, int userId, int isalm) {
        // limit and offset stay Strings the whole way through. Nothing here parses or range-checks
        // them, so a non-numeric value is forwarded as is.
        return Single.l(subscriber -> getReporteeAssignedLearningMatrix(limit, offset, userId, isalm, subscriber));
    }

    @Override
    public Single<Card> shareCard(String cardId, ShareToGroupBodyParameter shareToGroupBodyParameter) {
        return Single.l(subscriber -> shareToGroup(cardId, shareToGroupBodyParameter, subscriber));
    }

    @Override
    public Single<RtmMessageHistory> fetchMessageHistory(String userId, String uid, String conversationId, RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters) {
        // The parameters object moves to the front and the three ids follow it, unlike the
        // signature above. userId, uid and conversationId are all Strings, so the compiler does
        // not check their relative order.
        return Single.l(subscriber -> getRtmHistoricalMessages(rtmMessageHistoryResourceAPIParameters, userId, uid, conversationId, subscriber));
    }

    @Override
    public Single<ResponseResult> verifyPin(PinRequest pinRequest, boolean pinned) {
        return Single.l(subscriber -> makeObjectPinnedUnPinned(pinRequest, pinned, subscriber));
    }

    @Override
    public Single<ResponseResult> resendCode(String cardId) {
        return Single.l(subscriber -> cardPromoteRequest(cardId, subscriber));
    }

    @Override
    public Single<ResponseResult> revokeInvite(String id) {
        return Single.l(subscriber -> removeShared(id, subscriber));
    }

    @Override
    public Single<ResponseResult> confirmEmail(String timeZone) {
        return Single.l(subscriber -> updateUserTimeZone(timeZone, subscriber));
    }

    @Override
    public Single<ReportersModel> fetchReporters() {
        return Single.l(this::getReporters);
    }

    @Override
    public Single<CardInnerModel> fetchCardWithOptions(int channels, String reverse, int status, int next, boolean selectable) {
        // selectable moves ahead of status and next in this call. status and next are both ints,
        // so exchanging them would compile without any warning.
        return Single.l(subscriber -> getChannelFeaturedCards(channels, reverse, selectable, status, next, subscriber));
    }

    @Override
    public Single<MultiQuizCard> createQuizInsight(PostNewInsightParameters postNewInsightParameters) {
       return Single.l(subscriber -> postQuizzes(postNewInsightParameters, subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardByCriteria(int feedsLimit, ArrayList<String> languagePreferences, ArrayList<String> topicPreferences, int insightLimit, int feedVideoLimit, boolean flag) {
        return Single.l(subscriber -> getFollowingChannelVideoStreams(feedsLimit, languagePreferences, topicPreferences, insightLimit, feedVideoLimit, flag, subscriber));
    }

    @Override
    public Single<UserEngagementStatistics> fetchEngagementStatistics(String startDate, String endDate, int next, String sortBy, String sortOrder) {
        return Single.l(subscriber -> getUserEngagementStatistics(startDate, endDate, next, sortBy, sortOrder, subscriber));
    }

    @Override
    public Single<LedgerIncentiveAmount> fetchIncentiveAmount(int systemProgramId, int programId) {
        return Single.l(subscriber -> requestLedgerIncentive(systemProgramId, programId, subscriber));
    }

    @Override
    public Single<AssignmentCollection> fetchAssignmentsPage(ArrayList<String> languagePreferences, int next, int items, boolean isForHeadNav) {
        return Single.l(subscriber -> getRequiredTabAssignmentsList(languagePreferences, next, items, isForHeadNav, subscriber));
    }

    @Override
    public Single<RegisterUserForVILT> registerForVilt(int viltId, String userState) {
        return Single.l(subscriber -> registerUserWithVILT(viltId, userState, subscriber));
    }

    @Override
    public Single<CarouselsInnerModel> updateCarousel(int offset, CarouselsInnerModel carouselsInnerModel) {
        return Single.l(subscriber -> addCarouselsToChannel(offset, carouselsInnerModel, subscriber));
    }

    @Override
    public Observable<Comment> observeCommentPost(int cardId, PostNewCommentParameters postNewCommentParameters) {
        return Observable.F0(subscriber -> postForumComment(cardId, postNewCommentParameters, subscriber));
    }

    @Override
    public Single<ResponseResult> sendGroupInvite(InviteUserGroup inviteUserGroup, int groupId) {
        return Single.l(subscriber -> inviteUserToGroup(inviteUserGroup, groupId, subscriber));
    }

    @Override
    public Observable<VideoStream> observeVideoStream(int viewerId) {
        return Observable.F0(subscriber -> stopVideoStreaming(viewerId, subscriber));
    }

    @Override
    public Single<PaymentNewTransaction> initiatePayment(String transactionId, String walletId, String teamId) {
        return Single.l(subscriber -> initiateWalletPayment(transactionId, walletId, teamId, subscriber));
    }

    @Override
    public Single<AgoraTokenDetails> renewAgoraToken(String token, AgoraTokenDetails agoraTokenDetails) {
      return   Single.l(subscriber -> getRtcToken(token, agoraTokenDetails, subscriber));
    }

    @Override
    public Single<RegistrationData> fetchRegistrationData(int id, int group, String val) {
        return Single.l(subscriber -> registerUserApprovedOrDeniedState(id, group, val, subscriber));
    }

    @Override
    public Single<LedgerIncentiveAmount> applyLedgerDebit(int id, LedgerApplyDBT ledgerApplyDBT) {
        return Single.l(subscriber -> applyGoi(id, ledgerApplyDBT, subscriber));
    }

    @Override
    public Single<AddToPathwayModel> addSmartBiteToPathway(String title, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {
        return Single.l(subscriber -> postSmartBiteToPathway(title, addSmartBiteToPathwayParameter, subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardByPosition(int position, int parentCardId, boolean scrolling) {
        return Single.l(subscriber -> getTrendingCards(position, parentCardId, scrolling, subscriber));
    }

    @Override
    public Single<BookmarkEntity> createBookmarkDetailed(int next, int year, ArrayList<String> topicPreferences, String viewpoint, String lastTrendingCardId,
                                                         String lastRecommendedCardId, String cardsSeenIds, String numBatchRequests, String type,
                                                         String insightId, String optionId) {
        // The callee takes these arguments in a different order from this method's signature. Here
        // numBatchRequests, type, insightId and optionId come before lastTrendingCardId,
        // lastRecommendedCardId and cardsSeenIds. All seven are Strings, so a swap made while
        // editing either list still compiles and only shows up as wrong request values.
        return Single.l(subscriber -> getBookmarkedSmartbitesByYear(next, year, topicPreferences, viewpoint, numBatchRequests, type,
                insightId, optionId, lastTrendingCardId, lastRecommendedCardId, cardsSeenIds, subscriber));
    }


    @Override
    public Single<ManagerDashBoardAssignedLearningMatrix> fetchAssignedLearningMatrixPage(String limit, String offset, int isalm) {
       return Single.l(subscriber -> getAssignedLearningMatrix(limit, offset, isalm, subscriber));
    }

    @Override
    public Single<ResponseResult> restoreItem(int id) {
        return Single.l(subscriber -> addManager(id, subscriber));
    }

    @Override
    public Single<JciSumTotalAccessTokenInfo> fetchJciAccessToken(String clientId, String grantType, String jciUserId, String jciUserName,
                                                                  String jciUserEmail, String authorization) {
        // All six values are Strings and are forwarded in the order received. A reordering here
        // would not be caught at compile time, so keep this list in step with the callee's
        // parameters.
        return Single.l(subscriber -> getSumTotalAccessTokenResult2(clientId, grantType, jciUserId, jciUserName, jciUserEmail, authorization, subscriber));
    }

    @Override
    public Single<PostPersonalDetailsResponse> fetchPersonalDetails() {
        return Single.l(this::getPersonalDetailsData2);
    }

    @Override
    public Single<ProgramRegistration> updateProgramRegistration(ProgramRegistration programRegistration) {
        return Single.l(subscriber -> postAadhaarInformation(programRegistration, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsByOptions(String offset, int itemsNumber, int isAssignments, String reverse, Boolean scrolling) {
        // scrolling is a boxed Boolean and may be null. It is passed on without unboxing, so a
        // null cannot cause a NullPointerException in this method.
        return Single.l(subscriber -> searchTeams(offset, itemsNumber, isAssignments, reverse, scrolling, subscriber));
    }

    @Override
    public Single<AccessToken> fetchAccessTokenByKey(String code) {
        return Single.l(subscriber -> getLinkedInAccessToken(code, subscriber));
    }

    @Override
    public Single<List<TaxonomyTopics>> fetchTaxonomyTopicsByName(String name) {
        return Single.l(subscriber -> getTaxonomyTree(name, subscriber));
    }

    @Override
    public Observable<ResponseResult> observeActionResult(int viewerId) {
        return Observable.F0(subscriber -> pingVideoStream(viewerId, subscriber));
    }

    @Override
    public Single<CustomTopic> createCustomTopic(List<String> topics, int offset) {
       return Single.l(subscriber -> getCustomTopic(topics, offset, subscriber));
    }

    @Override
    public Single<ProgramRegistration> createProgramRegistration(ProgramRegistration programRegistration) {
        return Single.l(subscriber -> postAadhaarInformation2(programRegistration, subscriber));
    }

    @Override
    public Single<LedgerList> fetchLedgerList() {
        return Single.l(this::getLedgersList);
    }

    @Override
    public Single<StructureItemInnerModel> fetchStructureItem(String sortField, int position, int itemsNumber, String reverse, boolean expand) {
        return Single.l(subscriber -> getDiscoverCarouselChannels(sortField, position, itemsNumber, reverse, expand, subscriber));
    }

    @Override
    public Single<ProjectSubmissionDetail> fetchProjectSubmissionDetail(int cardId, int sortField, int position) {
        return Single.l(subscriber -> getProjectCardSubmissions(cardId, sortField, position, subscriber));
    }

    @Override
    public Single<ResponseResult> assignUserIds(int groupId, List<Integer> requestList) {
        // requestList is forwarded as given. An empty list or duplicate ids are neither filtered
        // nor rejected here.
        return Single.l(subscriber -> removeChannelFromGroup(groupId, requestList, subscriber));
    }

    @Override
    public Single<ResponseResult> setItemVisibility(int itemId, boolean isHidden) {
        return Single.l(subscriber -> proceedToChannelSubscribeUnSubscribe(itemId, isHidden, subscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsByFlags(int groupUserId, int sortOrder, String status, boolean includeDeactivated, boolean includeExpired) {
        return Single.l(subscriber -> requestSharableGroupList(groupUserId, sortOrder, status, includeDeactivated, includeExpired, subscriber));
    }

    @Override
    public Single<User> registerWithProvider(String token, GalvatroService.LoginProvider provider) {
       return Single.l(subscriber -> login(token, provider, subscriber));
    }

    @Override
    public Single<ProjectSubmission> createProjectSubmission(ProjectSubmissionRequest projectSubmissionRequest) {
        return Single.l(subscriber -> postProjectCardSubmission(projectSubmissionRequest, subscriber));
    }

    @Override
    public Single<ResponseResult> removeCardVote(CardVoteParameters cardVoteParameters) {
        return Single.l(subscriber -> unLikeCard(cardVoteParameters, subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardByFlag(int flag, String batch, int previousBatchNumber, int nextBatchNumber, boolean scrolling) {
        return Single.l(subscriber -> getAllChannelCards(flag, batch, previousBatchNumber, nextBatchNumber, scrolling, subscriber));
    }

    @Override
    public Single<MDIndividualStats> fetchIndividualStats(String userid) {
       return Single.l(subscriber -> getIndividualStats(userid, subscriber));
    }

    @Override
    public Single<ResponseResult> recordContentAnalytics(ContentAnalytics contentAnalytics) {
        return Single.l(subscriber -> setCardDetailVisitAnalytics(contentAnalytics, subscriber));
    }

    @Override
    public Single<UsersModel> searchUsersByOptions(String keywords, int jobProfile, int linkedin, boolean suggested,
                                                   ArrayList<String> rel, boolean notify, boolean refinements,
                                                   ArrayList<String> team) {
        // rel and team are forwarded as the caller's list objects. Nothing here copies them, so
        // changes the caller makes to those lists are visible to the callee.
        return Single.l(subscriber -> getUserSearch(keywords, jobProfile, linkedin, suggested, rel, notify, refinements, team, subscriber));
    }

    @Override
    public Single<ResponseResult> disableEntity(int userId) {
       return Single.l(subscriber -> unFollowChannel(userId, subscriber));
    }

    @Override
    public Single<TeamListItem> createGroup(PostCreateGroupParameter postCreateGroupParameter) {
        return Single.l(subscriber -> postCreateGroup(postCreateGroupParameter, subscriber));
    }

    @Override
    public Single<MarkAsComplete> markContentComplete(UserContentCompletion userContentCompletion, boolean requiredResult,
                                                      String enableCallback, String myCard) {
        // enableCallback and myCard are Strings, not flags. Any conversion to a boolean meaning
        // happens after this call, not here.
        return Single.l(subscriber -> updateContentCompletion(userContentCompletion, requiredResult, enableCallback, myCard, subscriber));
    }

    @Override
    public Single<User> fetchUserByToken(String token) {
        return  Single.l(subscriber -> signUpEmailAuthenticateToken(token, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByKey(String key) {
return Single.l(subscriber -> getSmartSearchChannel(key, subscriber));
    }

    @Override
    public Single<Insight> fetchInsightsByIdList(ArrayList<Integer> quizzes) {
        // quizzes is forwarded as the caller's list of ids, with no check here for an empty list
        // or repeated ids.
        return Single.l(subscriber -> getUserProfileById(quizzes, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelDefault() {
        return Single.l(subscriber -> getCuratedChannelList(subscriber));
    }

    @Override
    public Single<ResponseResult> addSmartcardToPathway(String pathwayId, AddSmartcardToPathway addSmartcardToPathway) {
        return Single.l(subscriber -> addSmartCardToPathway(pathwayId, addSmartcardToPathway, subscriber));
    }

    @Override
    public Single<ResponseResult> unlockItem(int userId) {
        return Single.l(subscriber -> followUser(userId, subscriber));
    }

    @Override
    public Single<SmartSearchItem> smartSearch(String eid, SmartSearchParameter searchParameter) {
        return Single.l(subscriber -> openSmartSearchContentItems(eid, searchParameter, subscriber));
    }

    @Override
    public Single<ResponseResult> acceptItem(int itemId) {
        return Single.l(subscriber -> enrollCourse(itemId, subscriber));
    }

    @Override
    public Single<WalletBalance> fetchWalletBalance() {
        return Single.l(this::getWalletBalance);
    }

    @Override
    public Single<Boolean> checkCredentials(String token, String id, String userId, String courseId) {
        return Single.l(subscriber -> validateLink2(token, id, userId, courseId, subscriber));
    }

    @Override
    public Single<MKPCourseEvents> fetchCourseEventsByKey(String eid) {
        return Single.l(subscriber -> getEnrolledCourseEvents(eid, subscriber));
    }

    @Override
    public Single<ResponseResult> removeSmartcardFromPathway(String pathwayId, RemoveSmartCardToPathway removeSmartCardToPathway) {
       return Single.l(subscriber -> removeSmartCardToPathway(pathwayId, removeSmartCardToPathway, subscriber));
    }

    @Override
    public Single<TeamListItem> updateGroup(int id, PostCreateGroupParameter postCreateGroupParameter) {
        return Single.l(subscriber -> editGroup(id, postCreateGroupParameter, subscriber));
    }

    @Override
    public Single<Widget> saveWidget(UpdateWidgetParameters updateWidgetParameters) {
        return Single.l(subscriber -> updateWidgets(updateWidgetParameters, subscriber));
    }

    @Override
    public Single<RecentSearchModel> fetchRecentSearches() {
        return Single.l(subscriber -> getRecentSearch(subscriber));
    }

    @Override
    public Single<Boolean> isFeatureEnabled() {
        return Single.l(subscriber -> getLearningTranscript(subscriber));
    }

    @Override
    public Single<UsersModel> searchUsersByScope(String scope, int limit, int lastId, int excludeUserId) {
        return Single.l(subscriber -> searchInviteUserForGroup(scope, limit, lastId, excludeUserId, subscriber));
    }

    @Override
    public Single<CardInnerModel> fetchCardByTitle(String title, String ashbin, int role, int name, boolean forManagerDashboard) {
        return Single.l(subscriber -> getJourneySectionDetail2(title, ashbin, role, name, forManagerDashboard, subscriber));
    }

    @Override
    public Single<ResponseResult> sendContentAnalytics(ContentAnalytics contentAnalytics) {
        return Single.l(subscriber -> recordSearchAnalytics(contentAnalytics, subscriber));
    }

    @Override
    public Single<Insight> fetchInsightByCode(String url, int page, int amountCounter) {
        return Single.l(subscriber -> checkForDuplicateUrl2(url, page, amountCounter, subscriber));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByOptions(int extensionId, int showCounter, Boolean isPortrait, Boolean includeCarousel, String fields, String uid) {
        // isPortrait and includeCarousel are boxed and forwarded without unboxing, so a null value
        // survives this call unchanged.
        return Single.l(subscriber -> getMyChannelsSubCategoryList2(extensionId, showCounter, isPortrait, includeCarousel, fields, uid, subscriber));
    }
}
