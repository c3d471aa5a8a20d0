/*
 * Declares the onboarding operations that both data stores implement, each returning an RxJava 1
 * Single. The factory returns this type, so the repository can call either store through it.
 * CloudOnBoardingDataStore backs every method with a remote request, while DBOnBoardingDataStore
 * backs only getTopicsByPage.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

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

public interface OnBoardingDataStore {

    Single<OnBoardingInitialData> getOnBoardingInitialData();

    Single<List<PinCodeModel>> getPinCodes(String countryId, String pinCode, int offset, int limit);

    Single<List<TaxonomyTopics>> getTaxonomyTopics(String locale, String topic, int projectId, String viewFormat, int limit);

    Single<Boolean> checkTopicSelection(String topic, List<String> topics);

    Single<List<Topic>> searchTopics(String query, String locale, String module, String viewFormat, ArrayList<String> topic_names);

    Single<List<Topic>> getTopicsByGroup(int groupId);

    Single<MobileVerificationEtisalatResponse> verifyMobileOperator(PostMobileVerificationModel postMobileVerification);

    /**
     * In the cloud store this sends topicIds to cloud.followUsers; the repository uses it for both
     * mapTopicIds and createCustomTopics.
     */
    Single<List<String>> filterTopicNames(List<String> topicIds);

    Single<ResponseResult> updateProfileInformation(PostProfileAdditionalInformation information);

    /**
     * userId goes to the request, while sessionId is applied locally after a successful update.
     */
    Single<ResponseResult> updateProfile(UpdateProfileParameters params, int userId, int sessionId);

    Single<MobileVerificationEtisalatResponse> sendMobileVerificationOperator(PostMobileVerificationModel postMobileVerification);

    Single<MobileVerificationResponse> verifyMobile(PostMobileVerificationModel postMobileVerification);

    Single<MobileVerificationResponse> sendMobileVerification(PostMobileVerificationModel postMobileVerification);

    Single<ProfileAdditionalInformation> getProfileAdditionalInformation();

    Single<List<Topic>> getTopicsByCategory(int category);

    /**
     * The one method both stores implement with data. The cloud store fetches page and caches it
     * under userId; the database store ignores page and returns what is stored for userId.
     */
    Single<List<Topic>> getTopicsByPage(int page, int userId);

    Single<List<DialCodeModel>> getDialCodes();

    Single<OccupationCollection> getOccupations();

    /**
     * The cloud store answers this with its createCustomTopic request for topicNames and userId.
     */
    Single<List<Topic>> getTopicsByNames(List<String> topicNames, int userId);


    Single<List<Topic>> getCustomTopics(ArrayList<String> states, int requesterId);
}
