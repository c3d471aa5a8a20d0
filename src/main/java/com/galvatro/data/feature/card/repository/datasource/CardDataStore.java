/*
 * Declares the card operations the repository needs from a data source, each returning an
 * rx.Single that emits one result or one error. The cloud implementation makes one Cloud request
 * per method and maps the reply to a domain type. A new operation therefore needs a method here,
 * an implementation in CloudCardDataStore and a delegating call in CardDataRepository.
 */
package com.galvatro.data.feature.card.repository.datasource;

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

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import rx.Single;

public interface CardDataStore {
    /**
     * CloudCardDataStore turns contentId and type into a card vote and sends it to removeCardVote.
     */
    Single<ResponseResult> submitCardAction(String contentId, String type);
    Single<ResponseResult> deleteCard(String cardId);

    Single<MarkAsComplete> markCardComplete(String contentId, boolean source, String contentResourceId, String completionState);
    Single<ResponseResult> dismissCard(String cardId);
    Single<ResponseResult> updateLinkImage(int cardId, LinkImageUpdate linkImageUpdate);
    Single<MarkAsComplete> submitPollResponse(String contentId, PollOptionResponse answerSelected, boolean source, String contentResourceId, String completionState);

    Single<AttendeesData> getAttendees(int cardId, int page, int limit);
    /**
     * In CloudCardDataStore, status becomes the bookmark value of a parameter posted to
     * removeBookmark.
     */
    Single<ResponseResult> updateCardStatus(String cardId, String status);
    Single<String> getCardUrl(String cardId, String reminderType);
    Single<AddToPathwayInnerModel> addSmartBiteToPathway(String pathwayEntityId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter);
    Single<Card> editSmartBite(String cardId, EditSmartbiteParameters editSmartbiteParameters);
    /**
     * The cloud store packs keyName and showParentCardDetail into one ResourceParameters object
     * and posts it to createNewResource.
     */
    Single<Resource> getResource(String keyName,boolean showParentCardDetail);
    Single<Filestack> getFilestack(String resourceUrl);
    Single<Card> postInsight(PostInsight postInsight);
    Single<ResponseResult> archiveCard(String cardId);
    Single<Insight> getInsight(String context, String sort, int skip, int limit);
    Single<MarkAsComplete> completeUserContent(UserContentCompletion userContentCompletion, boolean source, String contentResourceId, String completionState);
    Single<Card> fetchCompletionCard(UserContentCompletion userContentCompletion);
    /**
     * The cloud store returns Cloud's reportCard Boolean unmapped, with status placed in the card
     * report.
     */
    Single<Boolean> isCardAvailable(String cardId, String status);
    Single<MultiQuizCard> submitQuizAnswers(String contentId, Map<Integer, List<Integer>> submittedAnswers, boolean source, String contentResourceId, String completionState);
    Single<ResponseResult> rateCard(String cardId, String rating);
    Single<Card> updateSmartBite(String cardId, EditSmartbiteParameters editSmartbiteParameters);
    Single<ResponseResult> resetCard(String id);
    Single<RegisterUserForVILT> registerUserForVilt(int cardId, String ucmId);
    Single<RegistrationData> getRegistrationData(int iltId, int sessionId, String ucmId);
    /**
     * isbookmarked is a String; the cloud store pairs it with cardId in a bookmark parameter sent
     * to bookmarkCard.
     */
    Single<ResponseResult> shareCard(String cardId, String isbookmarked);
    Single<Insight> getCardInsight(String cardId, int sort, int filter);
    Single<ResponseResult> unLikeCard(String cardId, String cardType);
    /**
     * The cloud store hands the stream on unread and unclosed.
     */
    Single<InputStream> downloadReport(String quizId);
    Single<MarkAsComplete> markUserContentIncomplete(String cardId, boolean isMarkAsCompleteV2, String contextType, String contextId);
    /**
     * The cloud store emits a freshly built, empty RegistrationData on success.
     */
    Single<RegistrationData> updateVILTRegistration(int trainingId, String requestType);

}
