package com.galvatro.data.cloud.impl;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.AttendeesData;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BulkChannelCurate;
import com.galvatro.model.Card;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelCardsData;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.Comment;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.CredlyBadgeList;
import com.galvatro.model.DialCodeInnerModel;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.Feed;
import com.galvatro.model.FileResource;
import com.galvatro.model.Filestack;
import com.galvatro.model.Followers;
import com.galvatro.model.GroupActivityStreams;
import com.galvatro.model.InfluxEvent;
import com.galvatro.model.Insight;
import com.galvatro.model.LanguageResponse;
import com.galvatro.model.MKPCourseEvents;
import com.galvatro.model.ManagerDashBoardAssignedLearningMatrix;
import com.galvatro.model.ManagerDashboardConsumptionParameter;
import com.galvatro.model.ManagerDashboardModel;
import com.galvatro.model.MobileVerificationResponse;
import com.galvatro.model.Notification;
import com.galvatro.model.Organization;
import com.galvatro.model.Parameters;
import com.galvatro.model.People;
import com.galvatro.model.PostFspEligibility;
import com.galvatro.model.PostFspEligibilityResponse;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.model.PostSkillsPassportCredentialModel;
import com.galvatro.model.ProfileAdditionalInformation;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.ProjectAddUpdateRemarkReqBody;
import com.galvatro.model.ProjectSubmission;
import com.galvatro.model.ProjectSubmissionRequest;
import com.galvatro.model.RequestParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.ScormLaunchUrl;
import com.galvatro.model.SearchV3Item;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.SubmitCurateContent;
import com.galvatro.model.SubscriptionData;
import com.galvatro.model.SubscriptionUserHistory;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.User;
import com.galvatro.model.UserAverageLearning;
import com.galvatro.model.VideoStreamPreSigned;
import com.galvatro.model.VideoStreamViewer;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

import timber.log.Timber;

/**
 * Implementation of {@link Cloud} which would interacting with Galvatro Server
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /*
     * Status values returned by the server
     * */
    private static final String SUCCESS = "success";
    private static final String JOIN = "join";
    private static final String LEAVE = "leave";
    private static final String CREATED = "created";

    /*
     * RESTful Service
     * */
    private GalvaTroRestfulService restfulService;

    /*
     * Store application context
     * */
    public Context context;

    /**
     * Each method here is a thin wrapper. Single.create only stores the lambda, so no request is
     * made until something subscribes, and every new subscription runs the helper again with its
     * own subscriber. For calls that change server state, such as submissions, removals,
     * bookmarks, curation and publishing, a retry or a second subscriber repeats that change. The
     * helper that receives the subscriber must end it with onSuccess or onError, or the Single
     * never terminates.
     */
    @Override
    public Single<User> fetchUserByRequest(int userId,
            RequestParameters parameters) {
        return Single.create(
                s -> getUserByRequestParams(userId, parameters, s));
    }


    @Override
    public Single<ProjectSubmission> submitProject(int userId,
            ProjectSubmissionRequest request) {
        return Single.create(
                s -> updateProjectCardSubmission(userId, request, s));
    }

    @Override
    public Single<ProjectSubmission> resubmitProject(int userId,
            ProjectSubmissionRequest request) {
        return Single.create(
                s -> resubmitProjectSubmission(userId, request, s));
    }

    @Override
    public Single<ResponseResult> removeItemById(int id) {
        return Single.create(
                s -> deleteProjectCardSubmission(id, s));
    }

    @Override
    public Single<Comment> addRemark(int commentId,
            ProjectAddUpdateRemarkReqBody addUpdateRemarkReqBody) {
        return Single.create(
                s -> postSubmissionRemark(commentId, addUpdateRemarkReqBody, s));
    }

    @Override
    public Single<User> fetchUserByEmail(String userEmail) {
        return Single.create(obj -> getPublicProfileInfo(userEmail, obj));
    }

    @Override
    public Single<User> fetchUser() {
        return Single.create(obj -> getCurrentUser(obj));
    }

    @Override
    public Observable<VideoStreamViewer> observeVideoViewers(int streamId, int streamOwnerId,
                                                             int oldLastMessageId) {
        // This returns an Observable rather than a Single, so one subscription may emit more than
        // one VideoStreamViewer. oldLastMessageId is passed through unchanged.
        return Observable.F0(obj ->
                getVideoStreamViewers(streamId, streamOwnerId, oldLastMessageId, obj));
    }

    @Override
    public Single<User> fetchUserByName(String username, boolean isMention) {
        return Single.create(obj -> getUser(username, isMention, obj));
    }

    @Override
    public Single<ResponseResult> invalidateToken(String token) {
        return Single.create(s -> unsubscribeAllNotification(token, s));
    }

    @Override
    public Single<String> fetchStringByKey(String key) {
        return Single.create(s -> getNewAccessTokenForRelatedOrganizationSwitch2(key, s));
    }

    @Override
    public Single<String> fetchCourseBlockStatus(String courseId, int userId,
                                                 CourseBlockStatusParameter courseBlockStatusParameter) {
        return Single.create(obj -> updateCourseBlockStatus(courseId, userId, courseBlockStatusParameter, obj));
    }

    @Override
    public Single<ResponseResult> updateStatusByName(String request, int contentId) {
        // The flag is checked when this method is called, not on subscribe. The line is therefore
        // logged once per call, even if the Single is never subscribed or is subscribed several
        // times.
        if (EdDataConstant.LOG_ENABLED) {
            Timber.b("Called Delete Card Comments List!");
        }
        return Single.create(response -> deleteCardComment(request, contentId, response));
    }

    @Override
    public Single<Feed> fetchFeedFiltered(int userId, int page, boolean isNew, boolean isRole) {
        return Single.create(obj -> getFeaturedCardList(userId, page, isNew, isRole, obj));
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters parameters, int userId) {
        return Single.create(obj -> requestUpdateUserInfoOnBoarding(parameters, userId, obj));
    }

    @Override
    public Single<Boolean> hasPendingRequest(String key) {
        return Single.create(obj -> cardStarted(key, obj));
    }

    @Override
    public Single<Card> createInsight(PostNewInsightParameters parameters) {
        return Single.create(obj -> postInsight(parameters, obj));
    }

    @Override
    public Single<Channel> updateChannel(int request, CreateOrEditChannelParameters parameters) {
        // The trailing subscriber argument selects the helper overload of updateChannel. Leaving
        // it out would resolve to this method and recurse.
        return Single.create(obj -> updateChannel(request, parameters, obj));
    }

    @Override
    public Single<List<User>> searchUsersPage(int firstUserId, String searchKay, int channelId,
                                              int page, boolean isRemove) {
        return Single.create(obj -> getNotContributors(firstUserId, searchKay,
                channelId, page, isRemove, obj));
    }

    @Override
    public Single<MobileVerificationResponse> verifyMobileOtp(
            PostMobileVerificationModel verificationModel) {
        return Single.create(obj -> verifyOtp(verificationModel, obj));
    }

    @Override
    public Single<ResponseResult> removeBookmark(BookmarkCardParameter parameter) {
        return Single.create(obj -> bookmarkCard(parameter, obj));
    }

    @Override
    public Observable<VideoStreamPreSigned> observePreSignedVideoStream(int id) {
        return Observable.F0(obj -> getVideoStreamPreSigned(id, obj));
    }

    @Override
    public Observable<ResponseResult> uploadVideoStream(UploadVideoStreamParameters parameters) {
        return Observable.F0(obj -> uploadVideoStreamToAWS(parameters, obj));
    }

    @Override
    public Single<ResponseResult> resetState() {
        return Single.create(obj -> clearRecentSearch(obj));
    }

    @Override
    public Single<Insight> fetchInsightByKey(int page, int size, String user) {
        return Single.create(obj -> getCompletedCards(page, size, user, obj));
    }

    @Override
    public Single<ResponseResult> acknowledgeNotice(String userId) {
        return Single.create(obj -> postAnalyticsShareBadge(userId, obj));
    }

    @Override
    public Single<ScormLaunchUrl> fetchScormLaunchUrl(String curseId, String url) {
        return Single.create(obj -> requestScormLaunchUrl(curseId, url, obj));
    }

    @Override
    public Single<CourseCompleted> fetchCourseCompleted(String courseId,
                                                        int userId,
                                                        int enrollmentId) {
        return Single.create(obj -> getCourseProgress(courseId, userId, obj));
    }

    @Override
    public Single<People> fetchPeople(int count, int page, int sort, boolean direction) {
        return Single.create(obj -> getRecommendedUsers(page, sort, direction, obj));
    }

    /**
     * The lists here and in the other list-taking methods are captured by reference. The callee
     * sees their contents as they are at subscription time, so changes the caller makes after this
     * returns but before subscribing are included.
     */
    @Override
    public Single<AssignmentCollection> fetchAssignmentCollection(ArrayList<String> teamIds,
            String q, String assignment, String founds,
            String meta, boolean myAssignment) {
        return Single.create(obj -> getAssignorsList(teamIds, q, assignment, founds,
                meta, myAssignment, obj));
    }

    @Override
    public Single<AssignmentCollection> fetchAssignmentCollectionFiltered(ArrayList<String> teamIds,
            int page, int perPage, boolean myAssignment, String includeMeta) {
        return Single.create(obj -> getUserAssignments(teamIds, page, perPage, myAssignment,
                includeMeta, obj));
    }

    /**
     * Page and size values are forwarded here without any range check, so zero or negative numbers
     * reach the callee as given. The same holds for the other paged methods.
     */
    @Override
    public Single<Followers> fetchFollowers(int channelId, int page, int perPage) {
        return Single.create(obj -> getChannelFollowers3(channelId, page, perPage, obj));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByDetails(int pageSize, int channelId,
            String sort, String role) {
        return Single.create(obj -> getAllChannels2(pageSize, channelId, sort, role, obj));
    }

    @Override
    public Single<Insight> fetchInsightByIds(int request, int userId, ArrayList<String> resource) {
        return Single.create(obj -> getCardsSharedByMe(request, userId, resource, obj));
    }

    @Override
    public Single<Organization> fetchOrganization() {
        return Single.create(obj -> getOrganizationDetail(obj));
    }

    @Override
    public Single<Filestack> fetchFilestack(String filestack) {
        return Single.create(obj -> getFileStackMetadata2(filestack, obj));
    }

    @Override
    public Single<List<Card>> fetchCardsByFilter(String title, int page, int perPage,
            String cardSearchQuery, String content, boolean myPathway, String filterStatus) {
        return Single.create(obj -> getAddablePathwayList(title, page, perPage, cardSearchQuery,
                content, myPathway, filterStatus, obj));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsPage(int request, int channelId) {
        return Single.create(obj -> getUserProfileMyGroupList(request, channelId, obj));
    }

    @Override
    public Single<Insight> fetchInsightByTopic(String status, String cardType, int request,
                                               int userId) {
        return Single.create(obj -> getInsightOfCardSubType2(status, cardType,
                request, userId, obj));
    }

    @Override
    public Single<DialCodeInnerModel> fetchDialCode() {
        return Single.create(obj -> getDialCodes(obj));
    }

    @Override
    public Single<Card> fetchCard(String id) {
        return Single.create(obj -> getPathwayDetail(id, obj));
    }

    @Override
    public Observable<ResponseResult> observeItemStatus(int userId) {
        return Observable.F0(obj -> leaveVideoStream(userId, obj));
    }


    @Override
    public Single<PostFspEligibilityResponse> submitFspEligibility(PostFspEligibility
                                                                           postFspEligibility) {
        return Single.create(obj -> postFspEligibilityDetails(postFspEligibility, obj));
    }

    @Override
    public Single<List<User>> fetchUsersPage(int request, int channelId) {
        return Single.create(obj -> requestContributors(request, channelId, obj));
    }

    @Override
    public Single<User> fetchUserWithParams(int userId, Parameters params) {
        return Single.create(obj -> updateProfileInfo(
                userId, params, obj));
    }

    @Override
    public Single<ChannelCardsData> fetchChannelCards(int channelId, boolean isDay,
            String values, int page, int perPage) {
        // The callee takes page and perPage before isDay and values, so the arguments are
        // reordered here rather than passed in declaration order.
        return Single
                .create(obj -> getCuratedCardListByFilter(channelId, page, perPage, isDay, values, obj));
    }

    @Override
    public Single<ProfileAdditionalInformation> fetchProfileInformation() {
        return Single.create(obj -> getUserProfileAdditionalInfo(obj));
    }

    @Override
    public Single<CredlyBadgeList> fetchCredlyBadges() {
        return Single.create(obj -> getCredlyBadges(obj));
    }

    @Override
    public Observable<FileResource> observeFile(String path) {
        return Observable.F0(obj -> uploadImage(path, obj));
    }

    @Override
    public Single<SubscriptionUserHistory> fetchSubscriptionHistory() {
        return Single.create(obj -> getSubscriptionUserHistory(obj));
    }

    @Override
    public Single<Insight> fetchInsightByCriteria(int page, int perPage, ArrayList<String> cardType) {
        return Single.create(obj -> getCardsAssignedByMe(page, perPage, cardType, obj));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelFiltered(String limit, int page, int perPage,
            boolean isSmartCard, Boolean sortBy,
            ArrayList<String> filterValue, ArrayList<String> filterKey, Boolean isChannelShared) {
        // sortBy and isChannelShared are boxed and reach the callee unchanged, null included.
        return Single.create(obj -> getChannelSearch(limit, page, perPage, isSmartCard,
                sortBy, filterValue, filterKey, isChannelShared, obj));
    }

    @Override
    public Single<SubscriptionData> fetchSubscriptionData(String userSKey) {
        return Single.create(obj -> getSubscription(userSKey, obj));
    }

    @Override
    public Single<ManagerDashboardModel> fetchManagerDashboard(ManagerDashboardConsumptionParameter
            parameter) {
        return Single.create(obj -> getManagerDashboardDetails(parameter, obj));
    }

    @Override
    public Single<List<User>> fetchUsersList(int mLastLoadedOffset, int channelId) {
        // The offset is an int passed by value and is not advanced here. The caller must supply
        // the next offset for each page it loads.
        return Single.create(obj -> fetchTrustedCollaborators(mLastLoadedOffset, channelId, obj));
    }

    @Override
    public Single<ChannelInnerModel> fetchChannelByIds(int page, int perPage, int status) {
        return Single.create(obj -> getGroupChannelList(page, perPage, status, obj));
    }

    @Override
    public Single<AttendeesData> fetchAttendees(int page, int perPage, int courseId) {
        return Single.create(obj -> getAttendeesData(page, perPage, courseId, obj));
    }

    @Override
    public Single<User> fetchUserByParams(Parameters parameters) {
        return Single.create(obj -> signUpSendConfirmationEmail(parameters, obj));
    }

    @Override
    public Single<UserAverageLearning> fetchUserAverageLearning(String status, int size, String id,
            String enrolledType) {
        return Single.create(obj -> getUserAverageLearning(status, size, id, enrolledType, obj));
    }

    @Override
    public Single<ResponseResult> bulkAssignIds(ArrayList<Integer> userList, int channelId) {
        return Single.create(obj -> addCurators(userList, channelId, obj));
    }

    @Override
    public Single<Insight> createInsightDetailed(int giveMeMore, int pageSize, String recentActive,
            String sharedBy, String dM, ArrayList<String> createNewGroup,
            ArrayList<String> selectedGroups, String status,
            String name, String filterVideo, String filterImage, String ahFilterQuiz,
            String cardListFilter, String searchQuery, String createNewTeam, boolean isChecked,
            String bundleIntro, String newTag) {
        // Forwarded positionally like the method below: eighteen values, most of them Strings,
        // passed in declaration order.
        return Single.create(
                obj -> createDetailedInsight(giveMeMore, pageSize, recentActive, sharedBy, dM,
                        createNewGroup, selectedGroups, status, name, filterVideo, filterImage,
                        ahFilterQuiz, cardListFilter, searchQuery, createNewTeam, isChecked,
                        bundleIntro, newTag, obj));
    }

    @Override
    public Single<SubmitCurateContent> submitChannelCuration(int channelId,
            BulkChannelCurate items) {
        return Single.create(obj -> bulkCurateChannelCardRequest(channelId, items, obj));
    }

    @Override
    public Single<ResponseResult> addChannelToGroup(int groupId, AddChannelInGroupModel
            addChannelInGroupModel) {
        return Single.create(obj -> addChannelInGroup(groupId, addChannelInGroupModel, obj));
    }

    @Override
    public Single<Insight> fetchInsightByName(String userName, int page, int perPage) {
        return Single.create(obj -> getFeedCustomTabCardList(userName, page, perPage, obj));
    }

    @Override
    public Single<List<GroupActivityStreams>> fetchGroupActivity(int status, int page, int perPage,
            boolean isChecked) {
        return Single.create(obj -> getGroupFeedList(status, page, perPage, isChecked, obj));
    }

    @Override
    public Single<Insight> fetchInsightBySelection(int type, int into, int searchType,
            ArrayList<String> privacy, ArrayList<String> sortOrder,
            ArrayList<String> searchFilter, boolean isOtherUserInsights, boolean isMlp) {
        return Single.create(
                obj -> getUserInsights(type, into, searchType, privacy, sortOrder, searchFilter,
                        isOtherUserInsights, isMlp, obj));
    }

    @Override
    public Single<String> enrollCourseEvent(String id, String eventId) {
        // As with updateChannel, the trailing subscriber picks the helper overload of
        // enrollCourseEvent instead of this method.
        return Single.create(obj -> enrollCourseEvent(id, eventId, obj));
    }

    @Override
    public Single<List<User>> fetchUsersByRange(int start, int end) {
        return Single.create(obj -> getUsersInRange(start, end, obj));
    }

    @Override
    public Single<ResponseResult> disableItem(String userId) {
        return Single.create(obj -> dismissSmartBite(userId, obj));
    }

    @Override
    public Single<SearchV3Item> smartSearchV3(String apiVersion, SmartSearchParameter parameter) {
        return Single.create(obj -> getInternalSearchContentItems(apiVersion, parameter, obj));
    }

    @Override
    public Single<Boolean> isSessionActive() {
        return Single.create(obj -> logoutUser(obj));
    }

    @Override
    public Single<ResponseResult> publishCardRequest(int cardId) {
        return Single.create(obj -> postPublishCardRequest(cardId, obj));
    }

    @Override
    public Single<Notification> fetchNotification(int page, int perPage) {
        return Single.create(obj -> getNotifications(page, perPage, obj));
    }

    @Override
    public Single<ResponseResult> triggerSync() {
        return Single.create(obj -> requestDeleteUser(obj));
    }

    @Override
    public Single<ResponseResult> updateStatusById(int id, String pwd) {
        return Single.create(obj -> publishCardCurationRequest(id, pwd, obj));
    }

    @Override
    public Single<Insight> fetchInsightByEntity(int type, int giveMeMore, String authToken) {
        return Single.create(obj -> getSharedCards(type, giveMeMore, authToken, obj));
    }

    @Override
    public Single<ProgramRegistration> fetchProgramRegistration() {
        return Single.create(obj -> getAadhaarInformation(obj));
    }

    @Override
    public Single<CloudRecordingConfigResponse> fetchRecordingConfigById(int scheduleId) {
        return Single.create(obj -> getScheduledStreamConfig(scheduleId, obj));
    }

    @Override
    public Single<CloudRecordingResponse> startRecording(String channel, String dataType,
            String dataValue, CloudRecordingParameter recordingParameter) {
        // dataValue goes to the callee first, ahead of channel and dataType. All three are
        // Strings, so a mix-up of positions would still compile; keep the mapping in step if
        // either signature changes.
        return Single.create(obj ->
                acquireRecordingResource(dataValue, channel, dataType, recordingParameter, obj));
    }

    @Override
    public Single<CloudRecordingResponse> startRecordingWithKeys(String key, String key1,
            String requestType, String stringResponse, String token, String appId,
            CloudRecordingParameter recordingParameter) {
        // requestType is moved to the front, with key and key1 after it. The six leading values
        // are all Strings, so a swapped position compiles silently.
        return Single.create(obj -> stopAgoraCloudRecording(requestType, key, key1,
                stringResponse, token, appId, recordingParameter, obj));
    }

    @Override
    public Single<ResponseResult> sendInfluxEvent(String eventId, String abzCloudEvent,
            InfluxEvent data) {
        return Single.create(obj -> recordInfluxEvent(eventId, abzCloudEvent, data, obj));
    }

    @Override
    public Single<LanguageResponse> fetchLanguages(String eventId) {
        return Single.create(obj -> getLanguageCodes(eventId, obj));
    }

    @Override
    public Single<MKPCourseEvents> fetchCourseEvents(String courseId) {
        return Single.create(obj -> getScheduleCourseEvents(courseId, obj));
    }

    @Override
    public Single<Insight> fetchInsightByDetails(int take, int userId, String authToken,
            String subtype, String sourceLabel, String platformLabel,
            String tags) {
        return Single.create(obj -> getSharedCardsByYear(take, userId, authToken,
                subtype, sourceLabel, platformLabel, tags, obj));
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> postSkillsPassportCredential(int userId,
            PostSkillsPassportCredentialModel model) {
        return Single.create(obj -> submitSkillsPassportCredential(userId, model, obj));
    }

    @Override
    public Single<Card> fetchCardByPair(String key, String value) {
        return Single.create(obj -> getCardByPair(key, value, obj));
    }

    @Override
    public Single<InputStream> fetchInputStream(String value, String value1, String value2) {
        // the first two arguments are passed on in swapped order
        return Single.create(obj -> getInputStream(value1, value, value2, obj));
    }

    @Override
    public Single<String> enrollPromotionalCourse(String courseId, int userId,
            EnrollPromotionalCourseParameters parameters) {
        return Single.create(obj -> requestEnrollPromotionalCourse(courseId, userId, parameters, obj));
    }

    @Override
    public Single<ManagerDashBoardAssignedLearningMatrix> fetchAssignedLearningMatrix(String id) {
        return Single.create(obj -> getAssignedLearningMatrix(id, obj));
    }

    @Override
    public Single<AssignmentCollection> fetchAssignmentCollectionByFilters(int page, int perPage,
            ArrayList<String> listFilter, String filter, String filter1, String filter2,
            String filter3, String filter4, ArrayList<String> listFilter1,
            ArrayList<String> listFilter2, String filter5, String filter6, String filter7,
            String filter8, String filter9, String filter10, String filter11, String filter12,
            boolean flag) {
        // The callee takes the same nineteen values in the same positions, with flag last. Most
        // are Strings, so adding or removing a filter means changing both parameter lists
        // together, because a shifted position still compiles.
        return Single.create(obj -> getAssignmentCollectionByFilters(page, perPage, listFilter,
                filter, filter1, filter2, filter3, filter4, listFilter1, listFilter2, filter5,
                filter6, filter7, filter8, filter9, filter10, filter11, filter12, flag, obj));
    }
}
