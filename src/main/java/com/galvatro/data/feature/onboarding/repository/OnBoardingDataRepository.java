/*
 * Implements the domain onboarding repository by forwarding each call to a data store from the
 * injected factory and returning that store's Single. Only createCustomTopics changes the result:
 * it replaces the emitted list with a success ResponseResult. Every method except getTopicsPage
 * and getPwcRecords uses the factory's shared cloud store. Those two ask getDataStore, which
 * returns the database store when the refresh flag is false and the database has an entry for the
 * user. The store is chosen when the repository method is called, not when the Single is
 * subscribed, and errors from a store reach the caller unchanged.
 */
package com.galvatro.data.feature.onboarding.repository;

import com.galvatro.data.feature.onboarding.repository.datasource.OnBoardingDataStoreFactory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Scoped as a singleton, so every injected user shares this factory and, through it, the one
 * lazily created cloud store.
 */
@Singleton
public class OnBoardingDataRepository implements OnBoardingRepository {

    private final OnBoardingDataStoreFactory dataStoreFactory;

    @Inject
    public OnBoardingDataRepository(OnBoardingDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<OnBoardingInitialData> getOnBoardingInitialData() {
        return dataStoreFactory.getCloudDataStore().getOnBoardingInitialData();
    }

    @Override
    public Single<List<PinCodeModel>> getPinCodes(String countryCode, String pinCode, int offset, int limit) {
        return dataStoreFactory.getCloudDataStore().getPinCodes(countryCode, pinCode, offset, limit);
    }

    @Override
    public Single<List<TaxonomyTopics>> getTaxonomyTopics(String locale, String topic, int projectId, String viewFormat, int limit) {
        return dataStoreFactory.getCloudDataStore().getTaxonomyTopics(locale, topic, projectId, viewFormat, limit);
    }

    /**
     * The cloud store returns the Boolean from its membership check unmapped, so whatever the
     * cloud emits reaches the caller as is.
     */
    @Override
    public Single<Boolean> validateTopics(String topic, List<String> topics) {
        return dataStoreFactory.getCloudDataStore().checkTopicSelection(topic, topics);
    }

    @Override
    public Single<List<Topic>> searchTopics(String query, String locale, String module, String viewFormat, ArrayList<String> topic_names) {
        return dataStoreFactory.getCloudDataStore().searchTopics(query, locale, module, viewFormat, topic_names);
    }

    @Override
    public Single<List<Topic>> getTopicsByCategory(int categoryId) {
        return dataStoreFactory.getCloudDataStore().getTopicsByCategory(categoryId);
    }

    /**
     * Goes to the store's verifyMobileOperator, while sendOtpOperator below goes to
     * sendMobileVerificationOperator; the store converts the domain model to the cloud model
     * before either request.
     */
    @Override
    public Single<MobileVerificationEtisalatResponse> verifyOtpOperator(PostMobileVerificationModel postMobileVerificationModel) {
        return dataStoreFactory.getCloudDataStore().verifyMobileOperator(postMobileVerificationModel);
    }

    /**
     * Shares its store call, filterTopicNames, with createCustomTopics; here the emitted list of
     * strings is returned as is.
     */
    @Override
    public Single<List<String>> mapTopicIds(List<String> topicIds) {
        return dataStoreFactory.getCloudDataStore().filterTopicNames(topicIds);
    }

    @Override
    public Single<ResponseResult> postProfileAdditionalInformation(PostProfileAdditionalInformation information) {
        return dataStoreFactory.getCloudDataStore().updateProfileInformation(information);
    }

    /**
     * On success the cloud store updates the session for userId through the user worker before
     * mapping the result; sessionId is not part of the request itself.
     */
    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters params, int userId, int sessionId) {
        return dataStoreFactory.getCloudDataStore().updateProfile(params, userId, sessionId);
    }

    @Override
    public Single<MobileVerificationEtisalatResponse> sendOtpOperator(PostMobileVerificationModel postMobileVerification) {
        return dataStoreFactory.getCloudDataStore().sendMobileVerificationOperator(postMobileVerification);
    }

    @Override
    public Single<MobileVerificationResponse> sendMobileVerification(PostMobileVerificationModel postMobileVerification) {
        return dataStoreFactory.getCloudDataStore().sendMobileVerification(postMobileVerification);
    }

    @Override
    public Single<MobileVerificationResponse> verifyMobileOtp(PostMobileVerificationModel postMobileVerification) {
        return dataStoreFactory.getCloudDataStore().verifyMobile(postMobileVerification);
    }

    @Override
    public Single<ProfileAdditionalInformation> getProfileAdditionalInformation() {
        return dataStoreFactory.getCloudDataStore().getProfileAdditionalInformation();
    }

    /**
     * The userId argument is passed to the store as a group id, so it becomes the id given to the
     * cloud topic fetch.
     */
    @Override
    public Single<List<Topic>> getTopicsById(int userId) {
        return dataStoreFactory.getCloudDataStore().getTopicsByGroup(userId);
    }

    /**
     * With forceCloud false and a local entry for userId, the database store returns all stored
     * topics for userId and ignores page; otherwise a new cloud store fetches that page and caches
     * any non-empty result under userId.
     */
    @Override
    public Single<List<Topic>> getTopicsPage(int page, int userId, boolean forceCloud) {
        return dataStoreFactory.getDataStore(userId, forceCloud).getTopicsByPage(page, userId);
    }

    @Override
    public Single<List<DialCodeModel>> getDialCodes() {
        return dataStoreFactory.getCloudDataStore().getDialCodes();
    }

    @Override
    public Single<OccupationCollection> getOccupations() {
        return dataStoreFactory.getCloudDataStore().getOccupations();
    }

    /**
     * Forwards to getTopicsByNames, which the cloud store answers with its createCustomTopic
     * request for topicNames and userId.
     */
    @Override
    public Single<List<Topic>> getRecommendedTopics(List<String> topicNames, int userId) {
        return dataStoreFactory.getCloudDataStore().getTopicsByNames(topicNames, userId);
    }


    /**
     * Batch-creates the custom topic requests; the cloud call emits the labels it sent on success.
     */
    @Override
    public Single<ResponseResult> createCustomTopics(List<String> customTopics) {
        // Any list the store emits is discarded and replaced by a new ResponseResult with status
        // success; a failed request reaches the caller as an error, never as a result with another
        // status.
        return dataStoreFactory.getCloudDataStore().filterTopicNames(customTopics).map(created -> {
            ResponseResult result = new ResponseResult();
            result.status = "success";
            return result;
        });
    }

    @Override
    public Single<List<Topic>> getCustomTopics(ArrayList<String> states, int requesterId) {
        return dataStoreFactory.getCloudDataStore().getCustomTopics(states, requesterId);
    }

    /**
     * The records of userId are fetched, and cached, for the signed-in uid; pullToRefresh skips
     * the database store.
     */
    @Override
    public Single<List<Topic>> getPwcRecords(int userId, int uid, boolean pullToRefresh) {
        // userId goes into the store's page parameter and uid into its user parameter, so uid
        // picks the store and keys the cache while userId is what the cloud request receives.
        return dataStoreFactory.getDataStore(uid, pullToRefresh).getTopicsByPage(userId, uid);
    }

}
