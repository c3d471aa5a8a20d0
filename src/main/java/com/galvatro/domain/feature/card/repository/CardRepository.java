/*
 * Declares the card-level data operations the domain layer depends on, each returning an RxJava
 * Single that emits one result or an error. Use cases such as UnPromoteCardUseCase and
 * UserInsightCardSubTypeUseCase call these methods and apply their own schedulers when
 * subscribing. Most operations identify the card by a String id, while updateLinkImage and the
 * training methods take int ids.
 */
package com.galvatro.domain.feature.card.repository;

import java.io.InputStream;
import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.AttendeesData;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LinkImageUpdate;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.MultiQuizCard;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.RegisterUserForVILT;
import com.galvatro.domain.model.RegistrationData;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserContentCompletion;

import java.util.List;
import java.util.Map;

import rx.Single;

/**
 * card Repository
 */
public interface CardRepository {
    /**
     * update user content completion
     */
    Single<Card> updateUserContentCompletion(UserContentCompletion userContentCompletion);

    /**
     * Add Insight
     */
    Single<Card> postInsight(PostInsight postInsight);

    /**
     * Fetch filestack info
     */
    Single<Filestack> getFilestack(String id);

    /**
     * Get card resource
     */
    Single<Resource> getResource(String urlPath, boolean shouldFormatUrl);

    /**
     * update smartbite
     */
    Single<Card> updateSmartbite(String smartBiteId, EditSmartbiteParameters parameters);

    /**
     * update isMarkAsComplete
     */
    Single<MarkAsComplete> markUserContentComplete(UserContentCompletion userContentCompletion, boolean isMarkAsCompleteV2, String contextType, String contextId);

    /**
     * add card to pathway
     */
    Single<AddToPathwayInnerModel> addSmartBiteToPathway(String cardId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter);

    /**
     * Unlike the other card operations here, the card id is an int.
     */
    Single<ResponseResult>  updateLinkImage(int cardId, LinkImageUpdate linkImageUpdateKey);

    /**
     * UnPromoteCardUseCase passes its card id through to this method unchanged.
     */
    Single<ResponseResult>  unPromoteCard(String cardId);

    Single<ResponseResult>  dismissCard(String cardId);

    Single<ResponseResult>  promoteCard(String cardId);

    /**
     * The rating is passed as a String, not a number.
     */
    Single<ResponseResult>  rateCard(String cardId, String rating);

    /**
     * Takes a group id together with the card id.
     */
    Single<ResponseResult>  pinCard(String cardId, String groupId);

    Single<ResponseResult>  removeCard(String cardId);

    /**
     * Emits a String rather than a ResponseResult, and the caller supplies sharePath alongside the
     * card id.
     */
    Single<String> getCardLink(String cardId, String sharePath);

    Single<ResponseResult>  submitCardFeedback(String cardId, String feedback);

    /**
     * UserInsightCardSubTypeUseCase forwards its limit and offset here unchanged for paging.
     */
    Single<Insight> getInsightSubType(String cardType, String cardSubtype, int limit, int offset);

    /**
     * isFollowing is an int here, not a boolean, and a pageSize is given without an offset.
     */
    Single<Insight> getCardInsight(String cardId, int isFollowing, int pageSize);

    Single<ResponseResult>  reportCard(String cardId, String issueType);
    Single<Card> editSmartbite(String cardId, EditSmartbiteParameters parameters);

    /**
     * Takes the training id as an int, as getRegistrationData does.
     */
    Single<AttendeesData> getAttendeesData(int trainingId, int limit, int offset);

    Single<RegistrationData> getRegistrationData(int trainingId, int registrationId, String state);

    Single<RegisterUserForVILT> registerUserForVilt(int trainingId, String requestType);

    /**
     * isMarkAsCompleteV2, contextType and contextId appear in the same order in submitPollResponse and
     * submitMultiQuizAnswers.
     */
    Single<MarkAsComplete> markCardComplete(String cardId,
                                            boolean isMarkAsCompleteV2,
                                            String contextType,
                                            String contextId);

    /**
     * Emits the same MarkAsComplete type as markCardComplete, with a PollOptionResponse added
     * after the card id.
     */
    Single<MarkAsComplete> submitPollResponse(
            String cardId,
            PollOptionResponse pollOptionResponse,
            boolean isMarkAsCompleteV2,
            String contextType,
            String contextId);

    /**
     * The answers are a map from Integer keys to lists of Integer values, so one key can carry
     * several values; the result is a MultiQuizCard rather than MarkAsComplete.
     */
    Single<MultiQuizCard> submitMultiQuizAnswers(
            String cardId,
            Map<Integer,
                    List<Integer>> answersMap,
            boolean isMarkAsCompleteV2,
            String contextType,
            String contextId);

    /**
     * Takes a card id and a reason and emits a Boolean.
     */
    Single<Boolean> checkCardStatus(String cardId, String reason);

    /**
     * bookmarkCard, unBookmarkCard, likeCard and unLikeCard all take the card id and the card type
     * and emit a ResponseResult.
     */
    Single<ResponseResult> bookmarkCard(String cardId, String cardType);

    Single<ResponseResult> unBookmarkCard(String cardId, String cardType);

    Single<ResponseResult> likeCard(String cardId, String cardType);

    Single<ResponseResult> unLikeCard(String cardId, String cardType);

    /**
     * Emits a raw InputStream rather than a parsed model, so the subscriber reads the bytes itself
     * and closes the stream when done.
     */
    Single<InputStream> downloadReport(String cardId);

    /**
     * Has the same trailing parameters as markUserContentComplete, but identifies the content by
     * card id instead of a UserContentCompletion.
     */
    Single<MarkAsComplete> markUserContentIncomplete(String cardId, boolean isMarkAsCompleteV2, String contextType, String contextId);

    /**
     * A language code is passed together with the card id, and the result is a String.
     */
    Single<String> getScormLaunchUrl(String cardId, String languageCode);

    /**
     * Takes an int training id like getRegistrationData, but with a request type in place of a
     * registration id and state, and emits RegistrationData.
     */
    Single<RegistrationData> updateVILTRegistration(int trainingId, String requestType);

    /**
     * Returns a list of cards for a URL, paged by limit and offset.
     */
    Single<List<Card>> getCardsByLink(String url, int limit, int offset);
}
