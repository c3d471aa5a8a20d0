package com.galvatro.data.feature.onboarding.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.DialCodeModel;
import com.galvatro.domain.model.MobileVerificationEtisalatResponse;
import com.galvatro.domain.model.MobileVerificationResponse;
import com.galvatro.domain.model.OccupationCollection;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.PinCodeModel;
import com.galvatro.domain.model.PostMobileVerificationModel;
import com.galvatro.domain.model.PostProfileAdditionalInformation;
import com.galvatro.domain.model.ProfileAdditionalInformation;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.SearchTopicInnerModel;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Store backed by Cloud. Each method calls Cloud and converts the data-layer model into its domain
 * type through OnBoardingEntityDataMapper or ResponseResultMapper. checkTopicSelection and
 * filterTopicNames return the Cloud result with no conversion.
 */
public class CloudOnBoardingDataStore implements OnBoardingDataStore {

    private final Context context;
    private final Cloud cloud;
    private final UserWorker userWorker;

    public CloudOnBoardingDataStore(Context context, Cloud cloud, UserWorker userWorker) {
        this.context = context;
        this.cloud = cloud;
        this.userWorker = userWorker;

    }

    private static OnBoardingInitialData mapInitialData(com.galvatro.model.OnBoardingInitialData onBoardingInitialData) {
        return OnBoardingEntityDataMapper.onBoardingInitialDataToDomain(onBoardingInitialData);
    }

    /**
     * Raw List in and out, so element types are not checked here. The List<Topic> seen by callers
     * relies on the mapper producing Topic elements.
     */
    private static List mapTopics(List topicModels) {
        return OnBoardingEntityDataMapper.topicModelListToTopics(topicModels);
    }

    /**
     * Delegates to the same mapper as mapTopics, so group and category results share one
     * conversion.
     */
    private static List mapTopicsFromGroup(List topicModels) {
        return OnBoardingEntityDataMapper.topicModelListToTopics(topicModels);
    }

    /**
     * Converts a records page to topics and hands non-empty results to UserWorker under userId. A
     * null or empty list skips that write and is still returned to the caller, so an empty page is
     * never written.
     */
    private List cacheTopics(int userId, PwcRecordsData recordsData) {
        List<Topic> topics = OnBoardingEntityDataMapper.pwcRecordsToTopics(recordsData);
        if (topics != null && topics.size() > 0) {
            userWorker.addPwdRecords(topics, userId);
        }
        return topics;
    }

    private static ProfileAdditionalInformation mapProfileInformation(com.galvatro.model.ProfileAdditionalInformation profileAdditionalInformation) {
        return OnBoardingEntityDataMapper.profileInformationToDomain(profileAdditionalInformation);
    }

    private static List mapSearchResults(SearchTopicInnerModel searchTopicInnerModel) {
        return OnBoardingEntityDataMapper.searchTopicInnerToTopics(searchTopicInnerModel);
    }

    /**
     * The session is updated before the response is converted. If ResponseResultMapper throws, the
     * session change has already happened.
     */
    private ResponseResult handleUpdateResult(int userId, int sessionId, com.galvatro.model.ResponseResult responseResult) {
        userWorker.updateUserSession(userId, sessionId);
        return ResponseResultMapper.transform(responseResult);
    }

    @Override
    public Single<OnBoardingInitialData> getOnBoardingInitialData() {
        return cloud.fetchOnBoardingData().map(CloudOnBoardingDataStore::mapInitialData);
    }

    @Override
    public Single<List<PinCodeModel>> getPinCodes(String countryId, String pinCode, int offset, int limit) {
        return cloud.searchPinCodes(countryId, pinCode, offset, limit).map(OnBoardingEntityDataMapper::pinCodesToDomain);
    }

    @Override
    public Single<List<TaxonomyTopics>> getTaxonomyTopics(String locale, String topic, int projectId, String viewFormat, int limit) {
        return cloud.fetchTaxonomyTopics(locale,topic,projectId,viewFormat,limit).map(OnBoardingEntityDataMapper::taxonomyTopicModelsToTaxonomyTopics);
    }

    @Override
    public Single<Boolean> checkTopicSelection(String topic, List<String> topics) {
        return cloud.checkMembership(topic, topics);
    }

    @Override
    public Single<List<Topic>> searchTopics(String query, String locale, String module, String viewFormat, ArrayList<String> topic_names)
    {
        return cloud.searchTopics(query, locale, module, viewFormat, topic_names).map(CloudOnBoardingDataStore::mapSearchResults);
    }

    @Override
    public Single<List<Topic>> getTopicsByGroup(int groupId) {
        return cloud.fetchTopics(groupId).map(CloudOnBoardingDataStore::mapTopicsFromGroup);
    }

    @Override
    public Single<MobileVerificationEtisalatResponse> verifyMobileOperator(PostMobileVerificationModel postMobileVerification) {
        // The domain request is converted to the data-layer model before calling Cloud. All four
        // mobile verification methods use this same conversion.
        com.galvatro.model.PostMobileVerificationModel model = OnBoardingEntityDataMapper.postMobileVerificationToModel(postMobileVerification);
        return cloud.verifyMobileEtisalat(model).map(OnBoardingEntityDataMapper::etisalatResponseToDomain);
    }

    @Override
    public Single<List<String>> filterTopicNames(List<String> topicIds) {
        return cloud.followUsers(topicIds);
    }

    @Override
    public Single<ResponseResult> updateProfileInformation(PostProfileAdditionalInformation information) {
        com.galvatro.model.PostProfileAdditionalInformation model = OnBoardingEntityDataMapper.postProfileInformationToModel(information);
        return cloud.updateUserProfileAttributes(model).map(ResponseResultMapper::transform);
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters params, int userId, int sessionId) {
        // userId goes to Cloud, while sessionId never reaches Cloud and is used only in
        // handleUpdateResult.
        return cloud.updateProfile(params, userId).map(responseResult -> handleUpdateResult(userId, sessionId, responseResult));
    }

    @Override
    public Single<MobileVerificationEtisalatResponse> sendMobileVerificationOperator(PostMobileVerificationModel postMobileVerification) {
        com.galvatro.model.PostMobileVerificationModel model = OnBoardingEntityDataMapper.postMobileVerificationToModel(postMobileVerification);
        return cloud.verifyEtisalatOtp(model).map(OnBoardingEntityDataMapper::etisalatResponseToDomain);
    }

    @Override
    public Single<MobileVerificationResponse> verifyMobile(PostMobileVerificationModel postMobileVerification) {
        com.galvatro.model.PostMobileVerificationModel model = OnBoardingEntityDataMapper.postMobileVerificationToModel(postMobileVerification);
        return cloud.verifyMobileOtp(model).map(OnBoardingEntityDataMapper::mobileVerificationResponseToDomain);
    }

    @Override
    public Single<MobileVerificationResponse> sendMobileVerification(PostMobileVerificationModel postMobileVerification) {
        com.galvatro.model.PostMobileVerificationModel model = OnBoardingEntityDataMapper.postMobileVerificationToModel(postMobileVerification);
        return cloud.verifyMobile(model).map(OnBoardingEntityDataMapper::mobileVerificationResponseToDomain);
    }

    @Override
    public Single<ProfileAdditionalInformation> getProfileAdditionalInformation() {
        return cloud.fetchProfileInformation().map(CloudOnBoardingDataStore::mapProfileInformation);
    }

    @Override
    public Single<List<Topic>> getTopicsByCategory(int category) {
        return cloud.fetchTopics(category).map(CloudOnBoardingDataStore::mapTopics);
    }

    @Override
    public Single<List<Topic>> getTopicsByPage(int page, int userId) {
        // page selects what Cloud fetches. userId is used only for the storing step in
        // cacheTopics.
        return cloud.getPwcRecords(page).map(recordsData -> cacheTopics(userId, recordsData));
    }

    @Override
    public Single<List<DialCodeModel>> getDialCodes() {
        return cloud.fetchDialCode().map(OnBoardingEntityDataMapper::dialCodesToDomain);
    }

    @Override
    public Single<OccupationCollection> getOccupations() {
        return cloud.fetchOccupations().map(OnBoardingEntityDataMapper::occupationCollectionToDomain);
    }

    @Override
    public Single<List<Topic>> getTopicsByNames(List<String> topicNames, int userId) {
        return cloud.createCustomTopic(topicNames, userId).map(OnBoardingEntityDataMapper::customTopicToTopics);
    }


    @Override
    public Single<List<Topic>> getCustomTopics(ArrayList<String> states, int requesterId) {
        return cloud.fetchTopicRequestsByRequestor(states, requesterId).map(OnBoardingEntityDataMapper::customTopicToTopics);
    }

}
