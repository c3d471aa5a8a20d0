package com.galvatro.data.cloud.impl;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.service.GalvaTroRestfulService;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AnnouncementDataModel;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.CardReportIt;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelTuningParameters;
import com.galvatro.model.Comment;
import com.galvatro.model.ContinuousLearningCredits;
import com.galvatro.model.CourseStructure;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.DefaultSourceEnable;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.EditSmartbiteParameters;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.FileResource;
import com.galvatro.model.ForumPost;
import com.galvatro.model.FspInfoModel;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.InnerChannelCreationParameters;
import com.galvatro.model.Insight;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.LastAccessedCourseItem;
import com.galvatro.model.LeaderBoard;
import com.galvatro.model.LearningHours;
import com.galvatro.model.LinkImageUpdate;
import com.galvatro.model.ManagerAssignmentModel;
import com.galvatro.model.ManagerDashBoardSkillMatrix;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.MobileVerificationEtisalatResponse;
import com.galvatro.model.MobileVerificationResponse;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.NotificationSettings;
import com.galvatro.model.OrganizationConfig;
import com.galvatro.model.Parameters;
import com.galvatro.model.PaymentTransactionSummary;
import com.galvatro.model.PinCodeModel;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostPersonalDetails;
import com.galvatro.model.PostPersonalDetailsResponse;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.ProjectAddUpdateRemarkReqBody;
import com.galvatro.model.ProjectGradeData;
import com.galvatro.model.PubnubChannel;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.SearchChannelCardItem;
import com.galvatro.model.SearchPromotionalCourse;
import com.galvatro.model.SendReminderParameter;
import com.galvatro.model.SetLockParameter;
import com.galvatro.model.ShareToGroupBodyParameter;
import com.galvatro.model.StructuredItems;
import com.galvatro.model.SubmittedAnswer;
import com.galvatro.model.SubscriptionUserData;
import com.galvatro.model.TaxonomyTopics;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.Topic;
import com.galvatro.model.TuningParameters;
import com.galvatro.model.UserProfile;
import com.galvatro.model.UsersModel;
import com.galvatro.model.WidgetRequestParameters;
import com.galvatro.model.WidgetsResponse;
import com.galvatro.model.agora.CloudRecordingResponse;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

import timber.log.Timber;

@Singleton
public class GalvaTroCloudImpl implements Cloud {

    private GalvaTroRestfulService restfulService;

    /**
     * This method used to get card details
     *
     * @param cardId : card id
     * @param cardType : card type
     * @return CardInnerModel
     */
    @Override
    public Single<CardInnerModel> fetchCardDetails(int cardId, String cardType, int offSet, int limit) {
        // offSet and limit are forwarded unchanged alongside cardId and cardType. Nothing here
        // checks their range.
        return Single.l(singleSubscriber -> getChannelFeaturedCards(cardId, cardType, offSet, limit, singleSubscriber));
    }

    /**
     * This method get user pubnub channels.
     *
     * @return PubnubChannel
     */
    @Override
    public Single<PubnubChannel> fetchPubnubChannel() {
        return Single.l(singleSubscriber -> getUserPubnubChannelList(singleSubscriber));
    }

    /**
     * This is used to get file resource.
     *
     * @param fileId : file Id
     * @return Single
     */
    @Override
    public Single<FileResource> fetchFileResource(int fileId) {
        return Single.l(singleSubscriber -> getFileResource(fileId, singleSubscriber));
    }

    /**
     * This method returns pincodes based on query
     *
     * @param token auth token
     * @param query search query
     * @return list of PinCodes
     */
    @Override
    public Single<List<PinCodeModel>> searchPinCodes(String token, String query, int count, int offset) {
        return Single.l(singleSubscriber -> searchPinCode(token, query, count, offset, singleSubscriber));
    }

    /**
     * This method used to delete resource
     *
     * @param url : resource url
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> deleteResource(String url) {
        return Single.l(singleSubscriber -> deleteResourceRequest(url, singleSubscriber));
    }

    /**
     * This method search channel cards with tags
     *
     * @param id : channel id
     * @param searchTerm : search term
     * @param count : count
     * @param offset : offset
     * @param cardType : card type
     * @param cardSource : card source
     * @param tuningTopics : topic list
     * @param durationFilter : duration
     * @param rating : rating
     * @param sortField : sort field
     * @param withTopics : withTopics
     * @return SearchChannelCardItem
     */
    @Override
    public Single<SearchChannelCardItem> searchChannelCards(int id, String searchTerm, int count, int offset,
                                                            List<String> cardType, List<String> cardSource,
                                                            List<Long> tuningTopics, List<String> durationFilter,
                                                            List<String> rating, List<String> sortField,
                                                            boolean withTopics) {

        // The extra singleSubscriber argument makes this call bind to the helper overload of the
        // same name rather than to this public method. If that argument is dropped, the call
        // compiles against this method instead and the subscriber is never handed to the helper.
        return Single.l(singleSubscriber -> searchChannelCards(id, searchTerm, count, offset,
                cardType, cardSource, tuningTopics, durationFilter, rating, sortField,
                withTopics, singleSubscriber));
    }

    /**
     * This method submit grade in project card
     *
     * @param submissionId : id
     * @param projectGradeData : projectGradeObject
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> submitProjectGrade(int submissionId, ProjectGradeData projectGradeData) {

        return Single.l(singleSubscriber -> postProjectCardSubmissionGrade(submissionId,
                projectGradeData, singleSubscriber));
    }

    /**
     * This method used to verify mobile.
     *
     * @return MobileVerificationEtisalatResponse
     */
    @Override
    public Single<MobileVerificationEtisalatResponse> verifyMobileEtisalat(
            PostMobileVerificationModel postVerifyMobileModel) {
        return Single.l(singleSubscriber -> verifyEtisalatOtp(postVerifyMobileModel, singleSubscriber));
    }

    /**
     * This method used to get notification settings
     *
     * @return NotificationSettings
     */
    @Override
    public Single<NotificationSettings> fetchNotificationSettings() {

        return Single.l(singleSubscriber -> getNotificationSettingsConfig(singleSubscriber));
    }

    /**
     * This method used to get access token
     *
     * @return AccessToken
     */
    @Override
    public Single<AccessToken> fetchAccessToken() {
        return Single.l(singleSubscriber -> getAccessToken(singleSubscriber));
    }

    /**
     * This method used to get user subscription
     *
     * @param userId : userId
     * @return SubscriptionUserData
     */
    @Override
    public Single<SubscriptionUserData> fetchSubscriptionUserByKey(String userId) {
        return Single.l(singleSubscriber -> renewUserSubscription(userId, singleSubscriber));
    }

    /**
     * This method used for action of stream
     *
     * @param posId : posId
     * @return ResponseResult
     */
    @Override
    public Observable<ResponseResult> streamActionResult(int posId) {
        // Unlike most methods here, this returns an Observable, whose type lets the helper emit
        // more than one ResponseResult before completing. Callers should not assume they receive
        // exactly one value.
        return Observable.F0(responseResultSubscriber -> joinVideoStream(posId, responseResultSubscriber));
    }

    /**
     * This method used to send bulk Ids request
     *
     * @param idsList : idsList
     * @param id : userId
     * @param isForInvite : isForInvite
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> sendBulkIdsRequest(ArrayList<Integer> idsList, int id, boolean isForInvite) {
        // idsList is captured by reference in the lambda, not copied. Changes the caller makes to
        // it before the helper reads it will be seen by the request.
        return Single.l(singleSubscriber -> requestCollaboratorRemoval(idsList, id, isForInvite, singleSubscriber));
    }

    /**
     * This method send card vote (like or unlike)
     *
     * @param cardVoteParameters : boolean vote (like/unlike)
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> submitCardVote(CardVoteParameters cardVoteParameters) {
        return Single.l(singleSubscriber -> likeCard(cardVoteParameters, singleSubscriber));
    }

    /**
     * This method used to update linkImage
     *
     * @param linkCardId : link card Id
     * @param linkImageUpdate : LinkImageUpdate
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> updateLinkImage(int linkCardId, LinkImageUpdate linkImageUpdate) {
        return Single.l(singleSubscriber -> updateLinkCardImage(linkCardId, linkImageUpdate, singleSubscriber));
    }

    /**
     * This method used for submit quiz answer
     *
     * @param cardId : card id
     * @param multiQuizSubmitResponse : answer response
     * @param isPathWayCard : isPathWayCard
     * @param eci : eci
     * @param progressId : progressId
     * @return MultiQuizCard
     */
    @Override
    public Single<MultiQuizCard> submitQuizAnswer(String cardId, SubmittedAnswer multiQuizSubmitResponse, boolean isPathWayCard, String eci, String progressId) {
        return Single.l(singleSubscriber -> submitQuiz2(cardId, multiQuizSubmitResponse, isPathWayCard,
                eci, progressId, singleSubscriber));
    }

    /**
     * This api method used get speed test file size
     *
     * @param url used to test
     * @return file size
     */
    @Override
    public Single<Long> fetchTotalCount(String url) {
        return Single.l(singleSubscriber -> getSpeedTestFileSize(url, singleSubscriber));
    }

    /**
     * This method used to rename item
     *
     * @param itemId : itemId
     * @param newItemNameName : newItemNameName
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> renameItem(int itemId, String newItemNameName) {
        return Single.l(singleSubscriber -> commentReporting(itemId, newItemNameName, singleSubscriber));
    }

    /**
     * This api call helps to get card list
     *
     * @param status : status
     * @param count : count
     * @param offset : offset
     * @param contentType : contentType
     * @return AssignmentCollection
     */
    @Override
    public Single<AssignmentCollection> fetchAssignments(ArrayList<String> status, int count, int offset, ArrayList<String> contentType) {
        // status and contentType are mutable ArrayLists captured by reference. The caller should
        // not change them until the request has read them.
        return Single.l(singleSubscriber -> getDismissedAssignmentsList(status, count, offset, contentType, singleSubscriber));
    }

    /**
     * This api call helps to get promoted courses based on count and offset
     *
     * @param queryParams: queryParams
     * @param count : count
     * @param offset : offset
     * @param cardType : card type
     * @return SearchPromotionalCourse
     */
    @Override
    public Single<SearchPromotionalCourse> searchPromotionalCourses(String queryParams, String cardType, int count, int offset) {
        // The trailing singleSubscriber selects the helper overload. Without it this line would
        // resolve to the enclosing public method of the same name.
        return Single.l(singleSubscriber -> searchPromotionalCourses(queryParams, cardType, count, offset, singleSubscriber));
    }

    /**
     * This api helps to edit quiz data
     *
     * @param id : quiz id
     * @param editSmartbiteParameters : EditSmartbiteParameters
     * @return MultiQuizCard
     */
    @Override
    public Single<MultiQuizCard> editSmartbiteQuiz(String id, EditSmartbiteParameters editSmartbiteParameters) {
        return Single.l(singleSubscriber -> updateQuizzes(id, editSmartbiteParameters, singleSubscriber));
    }

    /**
     * This api call helps to remove assignments
     *
     * @param id : removeId
     * @param shareToGroupBodyParameter : ShareToGroupBodyParameter
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> shareToGroup(String id, ShareToGroupBodyParameter shareToGroupBodyParameter) {
        // The Timber call runs only when EdDataConstant.enableFlag is set. The guard keeps the
        // call off the path when the flag is off, and it has no effect on the request itself.
        if (EdDataConstant.enableFlag) Timber.b("Called remove assignments!", new Object[0]);
        return Single.l(singleSubscriber -> removeAssignments(id, shareToGroupBodyParameter, singleSubscriber));
    }

    /**
     * This api call helps to get Widget data
     *
     * @param widgetRequestParameters : WidgetRequestParameters
     * @return WidgetsResponse
     */
    @Override
    public Single<WidgetsResponse> fetchWidgets(WidgetRequestParameters widgetRequestParameters) {
        return Single.l(singleSubscriber -> getWidgets(widgetRequestParameters, singleSubscriber));
    }

    /**
     * This api call helps to get ECL data
     *
     * @param jsonString : jsonString
     * @return TuningParameters
     */
    @Override
    public Single<TuningParameters> fetchTuningParameters(String jsonString) {
        return Single.l(singleSubscriber -> getEclSources(jsonString, singleSubscriber));
    }

    /**
     * This api call helps to get channel creation parameters
     *
     * @param eci : eci
     * @return InnerChannelCreationParameters
     */
    @Override
    public Single<InnerChannelCreationParameters> fetchChannelCreationParams(String eci) {
        return Single.l(singleSubscriber -> getTuningTopics(eci, singleSubscriber));
    }

    /**
     * This api call helps to get FSP form information
     *
     * @return FspInfoModel
     */
    @Override
    public Single<FspInfoModel> fetchFspInfo() {
        return Single.l(singleSubscriber -> getFspFormInformations(singleSubscriber));
    }

    /**
     * This api call helps to get forum post details
     *
     * @param forumPostId : forum id
     * @return ForumPost
     */
    @Override
    public Single<ForumPost> fetchForumPost(int forumPostId) {
        return Single.l(singleSubscriber -> getForumPostDetail(forumPostId, singleSubscriber));
    }

    /**
     * This call support discover case in the library
     *
     * @param cardFilter : id
     * @param topicId : id
     * @param offset : offset
     * @param isRecommended : isRecommended
     * @return CardInnerModel
     */
    @Override
    public Single<CardInnerModel> fetchCardWithFlag(String cardFilter, int topicId, int offset, boolean isRecommended) {
        return Single.l(singleSubscriber -> getDiscoverCarouselCards(cardFilter, topicId, offset,
                isRecommended, singleSubscriber));
    }

    /**
     * This method used to get bookmarked cards
     *
     * @param cardId : cardId
     * @param topicId : id
     * @param list : list
     * @return BookmarkEntity
     */
    @Override
    public Single<BookmarkEntity> createBookmark(int cardId, int topicId, ArrayList<String> list) {
        // list is captured by reference, so changes made to it after this call and before the
        // helper reads it are visible to the helper.
        return Single.l(singleSubscriber -> getBookmarkedSmartbites(cardId, topicId, list, singleSubscriber));
    }

    /**
     * This method get trending journeys
     *
     * @param cardId : cardId
     * @param offset : offset
     * @param isRecommended : isRecommended
     * @return List of Trending card
     */
    @Override
    public Single<List<Card>> fetchCardList(int cardId, int offset, boolean isRecommended) {
        return Single.l(singleSubscriber -> getTrendingJourneys(cardId,
                offset, isRecommended, singleSubscriber));
    }

    /**
     * This method gets learning hours
     *
     * @return LearningHours
     */
    @Override
    public Single<LearningHours> fetchLearningHours() {
        return Single.l(singleSubscriber -> getLearningHours(singleSubscriber));
    }

    /**
     * This method used to get inspires
     *
     * @param cardType : cardType
     * @param pageIndex : pageIndex
     * @param sortBy : sortBy
     * @return Insight
     */
    @Override
    public Single<Insight> fetchInsight(int cardType, int pageIndex, ArrayList<String> sortBy) {
        // sortBy is captured as the same ArrayList instance the caller passed. It is not a
        // snapshot taken at the time of this call.
        return Single.l(singleSubscriber -> getPurchasedCards(cardType, pageIndex, sortBy, singleSubscriber));
    }

    /**
     * This method update entity title
     *
     * @param id : Entity id
     * @param title : title
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> updateEntityTitle(int id, String title) {
        return Single.l(singleSubscriber -> skipCardCurationRequest(id, title, singleSubscriber));
    }

    /**
     * This api helps to get taxonomy topics list
     *
     * @param userId : userId
     * @param source : source
     * @param offset : page
     * @param query : query
     * @param size : size
     * @return TaxonomyTopics
     */
    @Override
    public Single<List<TaxonomyTopics>> fetchTaxonomyTopics(String userId, String source,
                                                            int offset, String query, int size) {
        return Single.l(singleSubscriber -> getTaxonomyTopics(userId, source, offset, query, size, singleSubscriber));
    }

    /**
     *  This method gets  forum posts
     *
     * @param queryType : queryType
     * @param count : count
     * @param offset :  offset
     * @return List of forum posts
     */
    @Override
    public Single<List<ForumPost>> fetchForumPosts(int queryType, int count, int offset) {
        return Single.l(singleSubscriber -> getForumPosts(queryType, count, offset, singleSubscriber));
    }

    /**
     * This method used to get trending pathway
     *
     * @param cardId : cardId
     * @param offset : offset
     * @param rating : rating
     * @return List of Trending card
     */
    @Override
    public Single<List<Card>> fetchCardPage(int cardId, int offset, boolean rating) {
        return Single.l(singleSubscriber -> getTrendingPathways(cardId, offset, rating, singleSubscriber));
    }

    /**
     * This api helps to update tuning
     *
     * @param channelTuningParameters : ChannelTuningParameters
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> updateChannelTuning(ChannelTuningParameters channelTuningParameters) {
        return Single.l(subscriber -> updateProgramming(channelTuningParameters, subscriber));
    }

    /**
     * This method used to check availability
     *
     * @param userId : userId
     * @return Boolean
     */
    @Override
    public Single<Boolean> checkAvailability(String userId) {
        return Single.l(subscriber -> cancelPayment(userId, subscriber));
    }

    /**
     * This method removes entity
     *
     * @param entityId :  entity id
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> removeEntity(int entityId) {
        return Single.l(subscriber -> readNotification(entityId, subscriber));
    }

    /**
     * This method used to get default source
     *
     * @param fid : filter id
     * @return DefaultSourceEnable
     */
    @Override
    public Single<DefaultSourceEnable> fetchDefaultSourceEnable(String fid) {
        return Single.l(singleSubscriber -> getDefaultSourceEnable(fid, singleSubscriber));
    }

    /**
     * This method used to get announcement
     *
     * @param attemptSync :attemptSync
     * @param count : count
     * @param eci : eci
     * @param offSet :  offSet
     * @return AnnouncementDataModel
     */
    @Override
    public Single<AnnouncementDataModel> fetchAnnouncements(boolean attemptSync, int count, String eci,
                                                            int offSet, int limit) {

        return Single.l(singleSubscriber -> getAnnouncements(attemptSync, count, eci, offSet, limit, singleSubscriber));
    }

    /**
     * This api helps to post personal details
     *
     * @param postPersonalDetails : PostPersonalDetails
     * @return Single<PostPersonalDetailsResponse>
     */
    @Override
    public Single<PostPersonalDetailsResponse> submitPersonalDetails(PostPersonalDetails postPersonalDetails) {
        return Single.l(subscriber -> postPersonalDetails2(postPersonalDetails, subscriber));
    }

    /**
     * This method used to create card
     *
     * @param postNewInsightParameters : parameters
     * @return Card
     */
    @Override
    public Observable<Card> createInsightCard(PostNewInsightParameters postNewInsightParameters) {
        // This returns an Observable rather than a Single, so the helper may emit more than one
        // Card through cardSubscriber. Callers should be ready for several values or for none
        // before completion.
        return Observable.F0(cardSubscriber -> createVideoStream(postNewInsightParameters, cardSubscriber));
    }

    /**
     * This method used to get discover video streams
     *
     * @param offset : offset
     * @param count : count
     * @param rating :  rating
     * @return DiscoverVideoStreamModel
     */
    @Override
    public Single<DiscoverVideoStreamModel> fetchDiscoverVideoStreams(int offset, int count, boolean rating) {
        return Single.l(singleSubscriber -> getSuggestedStreams(offset, count, rating, singleSubscriber));
    }

    /**
     * Fetches organization configs for the given names and userId. The result is a list, one entry
     * per config returned.
     */
    @Override
    public Single<List<OrganizationConfig>> fetchOrganizationConfigs(ArrayList<String> name, String userId) {
        // The names list is captured by reference, together with userId, and forwarded unchanged.
        return Single.l(subscriber -> getOrganizationConfigDetail(name, userId, subscriber));
    }

    @Override
    public Single<PaymentTransactionSummary> fetchPaymentSummary(int page, int size) {
        // page and size are forwarded as given, with no bounds check in this method.
        return Single.l(subscriber -> getPaymentTransactionSummary(page, size, subscriber));
    }

    @Override
    public Single<InputStream> downloadStream(String url) {
        return Single.l(subscriber -> requestUserTranscript(subscriber));
    }

    @Override
    public Single<Map<String, Map<String, StructuredItems>>> fetchStructuredItemsMap(List<String> cardId, boolean includeSubStructuredItems) {
        // The cardId list is captured by reference. The result is a nested map keyed first by one
        // String and then by another String, down to each StructuredItems value.
        return Single.l(singleSubscriber -> getStructuredItemsByIds2(cardId, includeSubStructuredItems, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> submitParameters(Parameters parameters) {
        return Single.l(singleSubscriber -> userSignupViaEmail(parameters, singleSubscriber));
    }

    /**
     * authToken is passed explicitly here rather than obtained inside the helper.
     */
    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedItem(String authToken, int journeyId) {
        return Single.l(singleSubscriber -> getLastAccessedCourseItem(authToken, journeyId, singleSubscriber));
    }

    /**
     * includeFields is captured by reference along with the paging values offset and size.
     */
    @Override
    public Single<PremiumContentData> fetchPremiumContent(String streamId, int offset, int size,
                                                          ArrayList<String> includeFields) {
        return Single.l(singleSubscriber -> getSourcesContent(streamId, offset, size, includeFields, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> submitRatingPair(int page, int limit) {
        return Single.l(singleSubscriber -> deleteSubComment(page, limit, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> cancelRequest(String authToken) {
        return Single.l(singleSubscriber -> cardUnPromoteRequest(authToken, singleSubscriber));
    }

    @Override
    public Single<TeamListItem> fetchTeamItem(String urlString, boolean includeBreadcrumb) {
        return Single.l(singleSubscriber -> getGroupDetails(urlString, includeBreadcrumb, singleSubscriber));
    }

    @Override
    public Single<CloudRecordingResponse> startCloudRecording(String tokens, String user, String id, String devMode,
                                                              String multiCastUrl, String multiCastPort) {
        // The helper takes id first, ahead of tokens and user, so the order differs from this
        // method's parameters. All six are Strings, so a positional swap still compiles and
        // silently sends the wrong values.
        return Single.l(singleSubscriber ->
                getAgoraCloudRecordingStatus(id, tokens, user, devMode, multiCastUrl,
                        multiCastPort, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> assignCard(AssignCardParameter parameter) {
        // This resolves to the assignCard overload that takes a subscriber. Keep the subscriber
        // argument, or the call binds back to this method.
        return Single.l(singleSubscriber -> assignCard(parameter, singleSubscriber));
    }

    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(int page, int size, String urlString,
                                                                String state, String networkId,
                                                                boolean isSuggestedCall,
                                                                boolean isBreadCrumb, boolean isProgress) {
        // Arguments are forwarded positionally, and the three booleans isSuggestedCall,
        // isBreadCrumb and isProgress sit next to each other. Swapping them would still compile.
        return Single.l(singleSubscriber -> getGroups(page, size, urlString, state,
                isSuggestedCall, isBreadCrumb, isProgress, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> bookmarkCard(BookmarkCardParameter bookmarkCardParameter) {
        return Single.l(singleSubscriber -> unBookmarkCard(bookmarkCardParameter, singleSubscriber));
    }

    @Override
    public Single<InitialSearchResult> fetchInitialSearch() {
        return Single.l(singleSubscriber -> getInitialSearchResult(singleSubscriber));
    }

    @Override
    public Single<S3BucketConfiguration> fetchS3Configuration() {
        return Single.l(singleSubscriber -> getS3BucketConfiguration(singleSubscriber));
    }

    @Override
    public Single<ContinuousLearningCredits> fetchLearningCredits() {
        return Single.l(singleSubscriber -> getContinuousLearningCredits(singleSubscriber));
    }

    /**
     * The argument order is userId, then size, then page. Both size and page are ints, so swapping
     * them compiles without error.
     */
    @Override
    public Single<ManagerDashBoardSkillMatrix> fetchManagerSkillMatrix(String userId, int size, int page) {
        return Single.l(singleSubscriber -> getReporteeSkillMatrix(userId, size, page, singleSubscriber));
    }

    @Override
    public Single<Boolean> reportCard(CardReportIt cardReportIt) {
        return Single.l(singleSubscriber -> cardReportIt(cardReportIt, singleSubscriber));
    }

    /**
     * This takes the same authToken and journeyId as fetchLastAccessedItem, plus userId.
     */
    @Override
    public Single<LastAccessedCourseItem> fetchLastAccessedItemDetail(String authToken, int journeyId, String userId) {
        return Single.l(singleSubscriber -> setLastAccessedCourseItem(authToken, journeyId, userId, singleSubscriber));
    }

    @Override
    public Single<Insight> fetchInsightByFilter(int filter, int count, String offset, ArrayList<String> sortBy) {
        // offset is a String here, unlike the int offsets used by most other calls in this class.
        // It is forwarded as given, with no conversion.
        return Single.l(singleSubscriber -> getCompletedCards(filter, count, offset, sortBy, singleSubscriber));
    }

    @Override
    public Observable<ResponseResult> observeItemAction(int streamId) {
        // This uses an Observable like streamActionResult, so several ResponseResult values may
        // arrive for one streamId. Subscribers should handle each emission rather than only the
        // first.
        return Observable.F0(responseResultSubscriber -> startVideoStream(streamId, responseResultSubscriber));
    }

    @Override
    public Single<UserProfile> fetchUserProfile() {
        return Single.l(singleSubscriber -> getUserProfile(singleSubscriber));
    }

    @Override
    public Single<ResponseResult> clearItemCache(String id) {
        return Single.l(singleSubscriber -> deleteCard(id, singleSubscriber));
    }

    @Override
    public Single<String> fetchTokenString(String joinUrl, boolean shouldAuthenticate) {
        return Single.l(singleSubscriber -> getAccessFromJoinUrl(joinUrl, shouldAuthenticate, singleSubscriber));
    }

    @Override
    public Single<PremiumContentData> fetchPremiumContentByFlags(String streamId, int offset, boolean includeDescription, boolean includeQuiz) {
        return Single.l(singleSubscriber -> requestSourcesContent(streamId, offset, includeDescription, includeQuiz, singleSubscriber));
    }


    @Override
    public Single<PremiumContentData> fetchPremiumContentDetail(String eci, int sortBy, int size,
                                                                boolean isRecommended, String id) {

        // id moves from last place in this signature to first place in the helper call. eci and id
        // are both Strings, so swapping them would compile without error.
        return Single.l(singleSubscriber -> getPremiumContent(id, eci, sortBy, size, isRecommended, singleSubscriber));
    }

    @Override
    public Single<LeaderBoard> fetchLeaderBoard(String id, String dateRange, String metaCategory,
                                                ArrayList<String> cardTypes, boolean rankCreator,
                                                String tillDate, int tillHours,
                                                int offset, String sortBy) {
        // Arguments are positional, and id, dateRange, metaCategory, tillDate and sortBy are all
        // Strings. A reordering here still compiles, so keep the sequence matched to the helper.
        return Single.l(singleSubscriber -> getLeaderBoard(id, dateRange, metaCategory, cardTypes,
                rankCreator, tillDate, tillHours, offset,
                sortBy, singleSubscriber));
    }

    @Override
    public Single<Boolean> checkMembership(String streamId, List<String> id) {
        return Single.l(singleSubscriber -> hasCustomTopic(streamId, id, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> revokeAccess(String url) {
        return Single.l(singleSubscriber -> sendMagicLinkToLogin(url, singleSubscriber));
    }

    @Override
    public Single<ResponseResult> setEntityFlag(int cardId, boolean enable) {
        return Single.l(subscriber -> joinLeaveGroup(cardId, enable, subscriber));
    }

    @Override
    public Single<MobileVerificationResponse> verifyMobile(PostMobileVerificationModel postVerifyMobileModel) {
        return Single.l(singleSubscriber -> sendOtp(postVerifyMobileModel, singleSubscriber));
    }

    @Override
    public Single<Comment> addProjectRemark(int id, int remarkId, ProjectAddUpdateRemarkReqBody projectAddUpdateRemarkReqBody) {
        return Single.l(singleSubscriber -> requestUpdateSubmissionRemark(id, remarkId, projectAddUpdateRemarkReqBody, singleSubscriber));
    }

    @Override
    public Single<GroupMemberList> fetchGroupMembers(int id, int offset, int count, String refId) {
        // offset comes before count in this call, and both are ints. A swap would not be caught by
        // the compiler.
        return Single.l(singleSubscriber -> getGroupMembers(id, offset, count, refId, singleSubscriber));
    }

    /**
     * to get insights with specific resources ids.
     *
     * @param ids
     * @return Insight
     */
    @Override
    public Single<Insight> fetchInsightsByIds(ArrayList<String> ids) {
        // ids is captured by reference, so the helper reads whatever the list holds when it runs.
        return Single.l(singleSubscriber -> getCardListFromCardIds(ids, singleSubscriber));
    }

    /**
     * to get users with specific resources ids.
     *
     * @param ids
     * @return UsersModel
     */
    @Override
    public Single<UsersModel> fetchUsersByIds(ArrayList<Integer> ids) {
        // The ids list of Integers is captured by reference and not copied.
        return Single.l(singleSubscriber -> getUserProfiles(ids, singleSubscriber));
    }

    /**
     * This api helps to fetch enrolled courses
     *
     * @param includeFacets
     * @return Single<EnrolledCourses>
     */
    @Override
    public Single<EnrolledCourses> fetchEnrolledCourses(String includeFacets) {
        return Single.l(singleSubscriber -> getEnrolledCourses(includeFacets, singleSubscriber));
    }

    /**
     * This api helps to fetch users assignments
     *
     * @param group
     * @param breadCrumbs
     * @param status
     * @param peopleIds
     * @param size
     * @return Single<ManagerAssignmentModel>
     */
    @Override
    public Single<ManagerAssignmentModel> fetchManagerAssignments(String breadCrumbs, String group,
                                                                  final ArrayList<String> status,
                                                                  String peopleIds, String size) {

        // breadCrumbs comes before group in both this signature and the call, even though the
        // Javadoc lists group first. Both are Strings, like peopleIds and size, so the order
        // cannot be checked by the compiler.
        return Single.l(singleSubscriber -> getTeamLearningHistoryDetails(breadCrumbs, group, status, peopleIds, size, singleSubscriber));

    }

    /**
     * This api helps to send reminder to users for completing assignment.
     *
     * @param sendReminderParameter
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> sendReminder(SendReminderParameter sendReminderParameter) {
        // This resolves to the sendReminder overload that takes a subscriber, not to this method.
        // Removing that argument changes which method is called.
        return Single.l(singleSubscriber -> sendReminder(sendReminderParameter, singleSubscriber));
    }

    /**
     * This api helps to set lock state of a card
     *
     * @param urlString
     * @param setLockParameter
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> setLockState(String urlString, SetLockParameter setLockParameter) {
        return Single.l(singleSubscriber -> setPathwayCardLock(urlString, setLockParameter, singleSubscriber));
    }

    /**
     * This is used to get course structure.
     *
     * @param filters : filters
     * @param cardId  : card Id
     * @return CourseStructure
     */
    @Override
    public Single<CourseStructure> fetchCourseStructure(String filters, int cardId) {
        return Single.l(singleSubscriber -> getSimplifiedCourseStructure(filters, cardId, singleSubscriber));
    }

    /**
     * This method handles users assignments invitation.
     *
     * @param inviteUserGroup
     * @param status
     * @return ResponseResult
     */
    @Override
    public Single<ResponseResult> inviteUserGroup(InviteUserGroup inviteUserGroup, final int status) {
        // The final modifier on status is not needed for capture, because a lambda only requires
        // its captured parameters to be effectively final.
        return Single.l(singleSubscriber -> changeGroupUserRole(inviteUserGroup, status, singleSubscriber));
    }

    /**
     * This api returns topics
     *
     * @param participantId
     * @return list of topics
     */
    @Override
    public Single<List<Topic>> fetchTopics(int participantId) {
        return Single.l(singleSubscriber -> getUserExpertise(participantId, singleSubscriber));
    }

    /**
     * Mark course as complete
     *
     * @param destination : destination
     * @param forceFlag   : forceFlag
     * @param cardId      : card Id
     * @param urlString   : urlString
     * @return MarkAsComplete
     */
    @Override
    public Single<MarkAsComplete> markCourseComplete(String destination, boolean forceFlag, String cardId, String urlString) {
        // destination, cardId and urlString are all Strings and are forwarded in this exact order.
        // Only their position tells them apart.
        return Single.l(singleSubscriber -> userContentCompletions(destination, forceFlag, cardId, urlString, singleSubscriber));
    }

    /**
     * @param urlString
     * @param entityId
     * @param fetchRoleMappings
     * @param reverseRoleMapping
     * @param criterion
     * @param filterField
     * @param filterType
     * @return this is used to get team listings
     */
    @Override
    public Single<TeamsAndIndividuals> fetchTeamsAndIndividualsByFilter(String urlString, int entityId,
                                                                        int fetchRoleMappings, boolean reverseRoleMapping, String criterion,
                                                                        ArrayList<String> filterField, ArrayList<String> filterType) {
        // urlString and criterion are Strings, and filterField and filterType are both lists of
        // Strings. A swap within either pair compiles silently. Both lists are captured by
        // reference, not copied.
        return Single.l(singleSubscriber -> getGroupSearch(urlString, entityId, fetchRoleMappings, reverseRoleMapping, criterion, filterField, filterType, singleSubscriber));
    }

    /**
     * This service is used for channel creation.
     *
     * @param channelCreationParameters :
     * @return Channel
     */
    @Override
    public Single<Channel> createChannel(CreateOrEditChannelParameters channelCreationParameters) {
        // The second argument picks the createChannel overload that does the request. With only
        // channelCreationParameters, the call would bind to this method again.
        return Single.l(singleSubscriber -> createChannel(channelCreationParameters, singleSubscriber));
    }

}
