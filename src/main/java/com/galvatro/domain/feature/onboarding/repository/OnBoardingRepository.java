/*
 * Declares the onboarding data operations as a contract in which each call returns an RxJava 1
 * Single that emits one value or an error. Nothing runs until a caller subscribes, so the caller
 * picks the threads for the work and for the result. The calls cover start-up data, lookup lists,
 * topic search and paging, profile updates and mobile number verification. Their implementations
 * are not part of this interface.
 */
package com.galvatro.domain.feature.onboarding.repository;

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

public interface OnBoardingRepository {
  Single<OnBoardingInitialData> getOnBoardingInitialData();

  Single<OccupationCollection> getOccupations();

  /**
   * limit and offset are two adjacent ints after two Strings. The interface sets no range for
   * them, so what a zero or negative value does depends on the implementation.
   */
  Single<List<PinCodeModel>> getPinCodes(String countryCode, String query, int limit, int offset);

  Single<List<DialCodeModel>> getDialCodes();

  /**
   * apiBaseUrl, taxonomyId and nodeId are all Strings, and filterVisible and maxDepth are both ints, so swapped
   * arguments still compile.
   */
  Single<List<TaxonomyTopics>> getTaxonomyTopics(String apiBaseUrl, String taxonomyId, int filterVisible, String nodeId, int maxDepth);

  Single<List<Topic>> getRecommendedTopics(List<String> profileParam, int limit);

  /**
   * topicIds is typed as ArrayList rather than List, so callers holding another List type must
   * copy it before passing it.
   */
  Single<List<Topic>> searchTopics(String apiBaseUrl, String query, String language, String filter, ArrayList<String> topicIds);

  Single<Boolean> validateTopics(String category, List<String> topics);

  Single<ProfileAdditionalInformation> getProfileAdditionalInformation();

  Single<ResponseResult> postProfileAdditionalInformation(PostProfileAdditionalInformation postProfileAdditionalInformation);

  /**
   * The send and verify calls take the same PostMobileVerificationModel and return the same
   * response type. The signature therefore does not say which fields of the model each step needs.
   */
  Single<MobileVerificationResponse> sendMobileVerification(PostMobileVerificationModel postMobileVerificationModel);

  Single<MobileVerificationResponse> verifyMobileOtp(PostMobileVerificationModel postMobileVerificationModel);

  /**
   * Takes the same input model as sendMobileVerification but returns a different response type.
   * Callers must handle the two verification routes as separate result types.
   */
  Single<MobileVerificationEtisalatResponse> sendOtpOperator(PostMobileVerificationModel postMobileVerificationModel);

  Single<MobileVerificationEtisalatResponse> verifyOtpOperator(PostMobileVerificationModel postMobileVerificationModel);

  /**
   * userId and orgId are both ints, so passing them in the wrong order compiles without
   * complaint.
   */
  Single<ResponseResult> updateProfile(UpdateProfileParameters parameters, int userId, int orgId);

  /**
   * ignoreTopics is a bare boolean, so a call such as getTopicsPage(20, 0, true) is hard to read
   * without the parameter names.
   */
  Single<List<Topic>> getTopicsPage(int limit, int offset, boolean ignoreTopics);

  Single<List<Topic>> getTopicsById(int topicId);

  Single<List<Topic>> getTopicsByCategory(int categoryId);

  Single<List<String>> mapTopicIds(List<String> topics);

    Single<ResponseResult> createCustomTopics(List<String> customTopics);

    Single<List<Topic>> getCustomTopics(ArrayList<String> states, int requesterId);

    /**
     * userId and uid are both ints, and pullToRefresh is a bare boolean. Swapping the two ids
     * compiles, as it does for updateProfile.
     */
    Single<List<Topic>> getPwcRecords(int userId, int uid, boolean pullToRefresh);
}
