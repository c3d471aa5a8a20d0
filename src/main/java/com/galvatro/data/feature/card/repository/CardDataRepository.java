/*
 * Serves the domain CardRepository by passing each call to a CardDataStore obtained from the
 * injected factory and returning that store's Single untouched. The one exception is
 * getCardsByLink, which maps the Insight to its card list. A store is requested afresh on every
 * call, so the factory decides per call which store backs it. Five methods ask for the cloud store
 * explicitly through createCloudDataStore, and the rest use createDataStore. Method names on the
 * two sides often differ, so the store method each one reaches is the one named in its body, not
 * the one its name suggests. Nothing is cached, and no call order is needed.
 */
package com.galvatro.data.feature.card.repository;

import com.galvatro.data.feature.card.repository.datasource.CardDataStoreFactory;
import com.galvatro.domain.feature.card.repository.CardRepository;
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

import java.io.InputStream;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * The injector shares one instance; it holds nothing beyond the final factory reference, so
 * sharing adds no per-call state.
 */
@Singleton
public class CardDataRepository implements CardRepository {

    /**
     * Source of every store used here; set once by the constructor and read by every method.
     */
    private final CardDataStoreFactory dataStoreFactory;

    /**
     * The injector supplies the factory; there is no null check, so a null factory fails with a
     * NullPointerException on the first repository call rather than here.
     */
    @Inject
    public CardDataRepository(CardDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * Reaches the store's deleteCard, which the cloud store sends to Cloud as cancelRequest with
     * the id unchanged.
     */
    @Override
    public Single<ResponseResult> unPromoteCard(String contentId) {
        return dataStoreFactory.createDataStore().deleteCard(contentId);
    }

    @Override
    public Single<MarkAsComplete> markCardComplete(String contentId, boolean source, String contentResourceId, String completionState) {
        return dataStoreFactory.createDataStore().markCardComplete(contentId, source, contentResourceId, completionState);
    }

    /**
     * Reaches the store's resetCard, which the cloud store serves with Cloud's resendCode.
     */
    @Override
    public Single<ResponseResult> promoteCard(String cardId) {
        return dataStoreFactory.createDataStore().resetCard(cardId);
    }

    @Override
    public Single<ResponseResult> updateLinkImage(int cardId, LinkImageUpdate linkImageUpdate) {
        return dataStoreFactory.createDataStore().updateLinkImage(cardId, linkImageUpdate);
    }

    @Override
    public Single<MarkAsComplete> submitPollResponse(String entityId, PollOptionResponse pollOptionResponse, boolean source, String contentResourceId, String completionState) {
        return dataStoreFactory.createDataStore().submitPollResponse(entityId, pollOptionResponse, source, contentResourceId, completionState);
    }

    @Override
    public Single<AttendeesData> getAttendeesData(int cardId, int page, int limit) {
        return dataStoreFactory.createDataStore().getAttendees(cardId, page, limit);
    }

    /**
     * Goes to the cloud store directly; its updateCardStatus puts cardId and rating into a
     * bookmark parameter and posts it to removeBookmark.
     */
    @Override
    public Single<ResponseResult> submitCardFeedback(String cardId, String rating) {
        return dataStoreFactory.createCloudDataStore().updateCardStatus(cardId, rating);
    }

    /**
     * reminder fills the store's reminderType slot; the cloud store fetches the SCORM launch reply
     * and reduces it to a link string.
     */
    @Override
    public Single<String> getCardLink(String cardId, String reminder) {
        return dataStoreFactory.createDataStore().getCardUrl(cardId, reminder);
    }

    @Override
    public Single<AddToPathwayInnerModel> addSmartBiteToPathway(String id, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {
        return dataStoreFactory.createDataStore().addSmartBiteToPathway(id, addSmartBiteToPathwayParameter);
    }

    @Override
    public Single<Card> editSmartbite(String id, EditSmartbiteParameters editSmartbiteParameters) {
        return dataStoreFactory.createDataStore().editSmartBite(id, editSmartbiteParameters);
    }

    @Override
    public Single<Resource> getResource(String resourceLink, boolean recognize_locale) {
        return dataStoreFactory.createDataStore().getResource(resourceLink, recognize_locale);
    }

    @Override
    public Single<Filestack> getFilestack(String id) {
        return dataStoreFactory.createDataStore().getFilestack(id);
    }


    /**
     * Goes to the cloud store directly, which returns a Card for quiz and non-quiz insights alike.
     */
    @Override
    public Single<Card> postInsight(PostInsight postInsight) {
        return dataStoreFactory.createCloudDataStore().postInsight(postInsight);
    }

    /**
     * Reaches archiveCard, which in the cloud store uses the same disableItem request as
     * dismissCard.
     */
    @Override
    public Single<ResponseResult> removeCard(String cardId) {
        return dataStoreFactory.createDataStore().archiveCard(cardId);
    }

    @Override
    public Single<Insight> getInsightSubType(String context, String sort, int skip, int limit) {
        return dataStoreFactory.createDataStore().getInsight(context, sort, skip, limit);
    }

    @Override
    public Single<MarkAsComplete> markUserContentComplete(UserContentCompletion userContentCompletion, boolean source, String contentResourceId, String completionState) {
        return dataStoreFactory.createDataStore().completeUserContent(userContentCompletion, source, contentResourceId, completionState);
    }

    /**
     * The cloud store serves fetchCompletionCard by posting the completion with its rating and
     * mapping the reply to a Card.
     */
    @Override
    public Single<Card> updateUserContentCompletion(UserContentCompletion userContentCompletion) {
        return dataStoreFactory.createDataStore().fetchCompletionCard(userContentCompletion);
    }

    /**
     * The cloud store returns the Boolean from a card report built from cardId and typeOfCard,
     * with no mapping.
     */
    @Override
    public Single<Boolean> checkCardStatus(String cardId, String typeOfCard) {
        return dataStoreFactory.createDataStore().isCardAvailable(cardId, typeOfCard);
    }

    @Override
    public Single<MultiQuizCard> submitMultiQuizAnswers(String contentId, Map<Integer, List<Integer>> submittedAnswers, boolean source, String contentResourceId, String completionState) {
        return dataStoreFactory.createDataStore().submitQuizAnswers(contentId, submittedAnswers, source, contentResourceId, completionState);
    }

    /**
     * Goes to the cloud store's rateCard, which submits a card vote built from cardId and
     * reportType.
     */
    @Override
    public Single<ResponseResult> reportCard(String cardId, String reportType) {
        return dataStoreFactory.createCloudDataStore().rateCard(cardId, reportType);
    }

    @Override
    public Single<Card> updateSmartbite(String smartBiteId, EditSmartbiteParameters editSmartbiteParameters) {
        return dataStoreFactory.createDataStore().updateSmartBite(smartBiteId, editSmartbiteParameters);
    }

    /**
     * Goes to the cloud store's submitCardAction, where mode becomes the type of a vote sent to
     * removeCardVote.
     */
    @Override
    public Single<ResponseResult> pinCard(String id, String mode) {
        return dataStoreFactory.createCloudDataStore().submitCardAction(id, mode);
    }

    /**
     * In the cloud store dismissCard and archiveCard make the same disableItem request, so this
     * and removeCard send identical calls for one id.
     */
    @Override
    public Single<ResponseResult> dismissCard(String id) {
        return dataStoreFactory.createDataStore().dismissCard(id);
    }

    @Override
    public Single<Insight> getCardInsight(String cardId, int sort, int filter) {
        return dataStoreFactory.createDataStore().getCardInsight(cardId, sort, filter);
    }

    @Override
    public Single<ResponseResult> bookmarkCard(String cardId, String cardType) {
        // The store's shareCard posts the bookmark.
        return dataStoreFactory.createDataStore().shareCard(cardId, cardType);
    }

    @Override
    public Single<ResponseResult> unBookmarkCard(String cardId, String cardType) {
        // The store's updateCardStatus removes the bookmark.
        return dataStoreFactory.createDataStore().updateCardStatus(cardId, cardType);
    }

    @Override
    public Single<ResponseResult> likeCard(String cardId, String cardType) {
        // The store's rateCard posts the vote.
        return dataStoreFactory.createDataStore().rateCard(cardId, cardType);
    }

    /**
     * The cloud store sends this through removeCardVote, the same request submitCardAction makes.
     */
    @Override
    public Single<ResponseResult> unLikeCard(String cardId, String cardType) {
        return dataStoreFactory.createDataStore().unLikeCard(cardId, cardType);
    }

    /**
     * cardId fills the store's quizId slot; nothing on this path reads or closes the stream, so
     * the subscriber owns it.
     */
    @Override
    public Single<InputStream> downloadReport(String cardId) {
        return dataStoreFactory.createDataStore().downloadReport(cardId);
    }

    @Override
    public Single<MarkAsComplete> markUserContentIncomplete(String cardId, boolean isMarkAsCompleteV2, String contextType, String contextId) {
        return dataStoreFactory.createDataStore().markUserContentIncomplete(cardId, isMarkAsCompleteV2, contextType, contextId);
    }

    /**
     * Uses the same store method as getCardLink, with languageCode in the slot getCardLink fills
     * with reminder.
     */
    @Override
    public Single<String> getScormLaunchUrl(String cardId, String languageCode) {
        return dataStoreFactory.createDataStore().getCardUrl(cardId, languageCode);
    }

    /**
     * In the cloud store this emits an empty RegistrationData on success, whatever the reply
     * holds.
     */
    @Override
    public Single<RegistrationData> updateVILTRegistration(int trainingId, String requestType) {
        return dataStoreFactory.createDataStore().updateVILTRegistration(trainingId, requestType);
    }

    /**
     * url, limit and offset fill getCardInsight's cardId, sort and filter slots in that order, and
     * only the Insight's cardList is emitted.
     */
    @Override
    public Single<List<Card>> getCardsByLink(String url, int limit, int offset) {
        return dataStoreFactory.createDataStore().getCardInsight(url, limit, offset)
                .map(insight -> insight.cardList);
    }

    @Override
    public Single<RegisterUserForVILT> registerUserForVilt(int cardId, String ucmId) {
        return dataStoreFactory.createDataStore().registerUserForVilt(cardId, ucmId);
    }

    @Override
    public Single<RegistrationData> getRegistrationData(int iltId, int sessionId, String ucmId) {
        return dataStoreFactory.createDataStore().getRegistrationData(iltId, sessionId, ucmId);
    }
    /**
     * Goes to the cloud store's shareCard, which puts cardId and rating into a bookmark parameter
     * and posts it to bookmarkCard.
     */
    @Override
    public Single<ResponseResult> rateCard(String cardId, String rating) {
        return dataStoreFactory.createCloudDataStore().shareCard(cardId, rating);
    }

}
