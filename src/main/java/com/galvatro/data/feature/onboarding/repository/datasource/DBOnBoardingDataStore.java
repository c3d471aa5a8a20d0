/*
 * Reads onboarding topics from the local Database. Only getTopicsByPage is backed by data, and
 * every other method returns null rather than a Single. The factory hands this store out only from
 * getDataStore, when the refresh flag is false and the database has an entry for the user. The
 * repository calls only getTopicsByPage on stores obtained that way, so the null-returning methods
 * are not reached through the repository.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

import com.galvatro.data.database.Database;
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

import rx.Single;

public class DBOnBoardingDataStore implements OnBoardingDataStore {

    /**
     * Source of the stored topics; the factory passes the same instance it uses for its
     * hasUserEntry check.
     */
    private final Database database;

    /**
     * Built fresh by each getDataStore call that picks the local store; it holds no state beyond
     * the database.
     */
    public DBOnBoardingDataStore(Database database) {
        this.database = database;
    }


    /**
     * Returns null, not a Single, as does every method here except getTopicsByPage; a caller that
     * chains on the result gets a NullPointerException.
     */
    @Override
    public Single<OnBoardingInitialData> getOnBoardingInitialData() {
        return null;
    }

    @Override
    public Single<List<PinCodeModel>> getPinCodes(String countryId, String pinCode, int offset, int limit) {
        return null;
    }

    @Override
    public Single<List<TaxonomyTopics>> getTaxonomyTopics(String locale, String topic, int projectId, String viewFormat, int limit) {
        return null;
    }

    @Override
    public Single<Boolean> checkTopicSelection(String topic, List<String> topics) {
        return null;
    }

    @Override
    public Single<List<Topic>> searchTopics(String query, String locale, String module, String viewFormat, ArrayList<String> topic_names) {
        return null;
    }

    @Override
    public Single<List<Topic>> getTopicsByGroup(int groupid) {
        return null;
    }

    @Override
    public Single<MobileVerificationEtisalatResponse> verifyMobileOperator(PostMobileVerificationModel postMobileVerification) {
        return null;
    }

    @Override
    public Single<List<String>> filterTopicNames(List<String> topicIds) {
        return null;
    }

    @Override
    public Single<ResponseResult> updateProfileInformation(PostProfileAdditionalInformation information) {
        return null;
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters params, int userId, int sessionId) {
        return null;
    }

    @Override
    public Single<MobileVerificationEtisalatResponse> sendMobileVerificationOperator(PostMobileVerificationModel postMobileVerification) {
        return null;
    }

    @Override
    public Single<MobileVerificationResponse> verifyMobile(PostMobileVerificationModel postMobileVerification) {
        return null;
    }

    @Override
    public Single<MobileVerificationResponse> sendMobileVerification(PostMobileVerificationModel postMobileVerification) {
        return null;
    }

    @Override
    public Single<ProfileAdditionalInformation> getProfileAdditionalInformation() {
        return null;
    }

    @Override
    public Single<List<Topic>> getTopicsByCategory(int category) {
        return null;
    }

    /**
     * Ignores page and returns every topic stored for userId, so a caller paging through results
     * gets the same full list for page 1 and page 2.
     */
    @Override
    public Single<List<Topic>> getTopicsByPage(int page, int userId) {
        return database.fetchTopics(userId);
    }

    @Override
    public Single<List<DialCodeModel>> getDialCodes() {
        return null;
    }

    @Override
    public Single<OccupationCollection> getOccupations() {
        return null;
    }

    @Override
    public Single<List<Topic>> getTopicsByNames(List<String> topicNames, int userId) {
        return null;
    }


    @Override
    public Single<List<Topic>> getCustomTopics(ArrayList<String> states, int requesterId) {
        return null;
    }

}
