/*
 * Implements CardDataStore over the Cloud client held in its one final field, which the
 * constructor sets and nothing changes, so the store itself keeps no other state and its methods
 * can be called in any order. Two methods, postInsight and updateSmartBite, branch on the card
 * type: they send quiz cards to a quiz endpoint and map that reply through mapMultiQuizCard, while
 * the rest follow a single path. Several operations share one Cloud call. disableItem backs
 * dismissCard and archiveCard, removeCardVote backs submitCardAction and unLikeCard, and
 * registerForVilt backs both VILT methods. A change to one of those calls therefore affects every
 * operation built on it.
 */
package com.galvatro.data.feature.card.repository.datasource;

import com.galvatro.constant.RestApiConstant;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.AddSmartbiteToPathawayEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.EditSmartbiteEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.PostInsightEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.ResourceParametersEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.UserContentCompletionDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.AttendeesData;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LinkImageUpdate;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.RegisterUserForVILT;
import com.galvatro.domain.model.RegistrationData;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.model.MultiQuizCard;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.ResourceParameters;
import com.galvatro.model.SubmittedAnswer;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import rx.Single;

/**
 * Each method converts domain arguments to com.galvatro.model request objects where needed, makes
 * one Cloud call and maps the reply back to a domain type. Errors from Cloud or from a mapper
 * inside map reach the subscriber through the Single. Conversions done before the Cloud call run
 * when the method is invoked, so they throw to the caller directly.
 */
public class CloudCardDataStore implements CardDataStore {

    /**
     * Each overriding method makes exactly one request through this client.
     */
    private final Cloud cloud;

    public CloudCardDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<ResponseResult> submitCardAction(String contentId, String type) {
        // contentId and type become a card vote that is sent as a removal; unLikeCard builds and
        // sends the same request.
        return cloud.removeCardVote(
                CardEntityDataMapper.createCardVote(contentId, type))
                .map(CloudCardDataStore::toResponseResultFromRecord);
    }

    @Override
    public Single<ResponseResult> deleteCard(String cardId) {
        // The id goes to cancelRequest unchanged.
        return cloud.cancelRequest(cardId)
                .map(ResponseResultMapper::transform);
    }

    @Override
    public Single<MarkAsComplete> markCardComplete(String contentId, boolean source, String contentResourceId, String completionState) {
        // The boolean source and the two strings pass straight to Cloud; only the reply is mapped.
        return cloud.markCourseComplete(contentId, source, contentResourceId, completionState)
                .map(CardEntityDataMapper::mapMarkAsComplete);
    }

    @Override
    public Single<ResponseResult> dismissCard(String cardId) {
        // Same Cloud call and mapping as archiveCard, so both produce identical requests for the
        // same id.
        return cloud.disableItem(cardId)
                .map(ResponseResultMapper::transform);
    }

    @Override
    public Single<ResponseResult> updateLinkImage(int cardId, LinkImageUpdate linkImageUpdate) {
        // The conversion runs before the Single exists, so it happens even if nobody subscribes.
        com.galvatro.model.LinkImageUpdate dto = ResourceParametersEntityDataMapper.toLinkImageUpdate(linkImageUpdate);
        return cloud.updateLinkImage(cardId, dto)
                .map(ResponseResultMapper::transform);
    }

    @Override
    public Single<MarkAsComplete> submitPollResponse(String entityId, PollOptionResponse pollOptionResponse, boolean source, String contentResourceId, String completionState) {
        // The domain poll response is converted to the com.galvatro.model one before the request is
        // made.
        com.galvatro.model.PollOptionResponse model = CardEntityDataMapper.mapPollOptionResponse(pollOptionResponse);
        // Only the poll answer is converted; entityId and the completion arguments pass through
        // unchanged.
        return cloud.postPollCardOption(entityId, model, source, contentResourceId, completionState)
                .map(CardEntityDataMapper::mapMarkAsComplete);
    }

    @Override
    public Single<AttendeesData> getAttendees(int cardId, int page, int limit) {
        // page and limit are forwarded without any range check.
        return cloud.fetchAttendees(cardId, page, limit)
                .map(CardEntityDataMapper::mapAttendeesData);
    }

    @Override
    public Single<ResponseResult> updateCardStatus(String cardId, String status) {
        // Builds the same bookmark parameter as shareCard, but sends it to removeBookmark.
        return cloud.removeBookmark(CardEntityDataMapper.createBookmarkParameter(cardId, status))
                .map(CloudCardDataStore::toResponseResultFromModel);
    }

    @Override
    public Single<String> getCardUrl(String cardId, String reminderType) {
        // reminderType is forwarded as the second argument, and getScormLaunchLink reduces the
        // reply to its link string.
        return cloud.fetchScormLaunchUrl(cardId,  reminderType)
                .map(CardEntityDataMapper::getScormLaunchLink);
    }

    @Override
    public Single<AddToPathwayInnerModel> addSmartBiteToPathway(String pathwayEntityId, AddSmartBiteToPathwayParameter addSmartBiteToPathwayParameter) {
        // The pathway id stays a plain argument and only the parameter object is converted; the
        // reply goes through the user mapper, not the card mapper.
        com.galvatro.model.AddSmartBiteToPathwayParameter dto = AddSmartbiteToPathawayEntityDataMapper.toAddSmartBiteToPathwayParameter(addSmartBiteToPathwayParameter);
        return cloud.addSmartBiteToPathway(pathwayEntityId, dto)
                .map(UserEntityDataMapper::toAddToPathwayInnerModel);
    }

    @Override
    public Single<Card> editSmartBite(String cardId, EditSmartbiteParameters editSmartbiteParameters) {
        // Only the card inside the parameters is converted, so a null editSmartbiteParameters
        // throws a NullPointerException here at call time.
        com.galvatro.model.EditSmartbiteParameters dto = EditSmartbiteEntityDataMapper.toEditSmartbiteParameters(editSmartbiteParameters.card);
        return cloud.updateSmartbiteCard(cardId, dto)
                .map(CardEntityDataMapper::mapCard);
    }

    @Override
    public Single<Resource> getResource(String keyName, boolean showParentCardDetail) {
        // The reply to creating the resource is mapped back with the same mapper class that built
        // the request.
        ResourceParameters dto = ResourceParametersEntityDataMapper.toResourceParameters(keyName,showParentCardDetail);
        return cloud.createNewResource(dto)
                .map(ResourceParametersEntityDataMapper::toResource);
    }

    @Override
    public Single<Filestack> getFilestack(String resourceUrl) {
        return cloud.fetchFilestack(resourceUrl)
                .map(CardEntityDataMapper::mapFilestack);
    }


    @Override
    public Single<Card> postInsight(PostInsight postInsight) {
        // model is dereferenced in the check below, so a null result from the mapper throws a
        // NullPointerException there.
        PostNewInsightParameters model = PostInsightEntityDataMapper.toPostNewInsightParameters(postInsight);
        // Quiz cards are posted through their own endpoint
        if (model.card != null && RestApiConstant.quizValue.equalsIgnoreCase(model.card.cardType)) {
            // The test ignores case, so a cardType that differs from quizValue only in letter case
            // takes this branch. A null card, or a null cardType (equalsIgnoreCase returns false
            // for null), falls through to createInsight.
            return cloud.createQuizInsight(model)
                    .map(CloudCardDataStore::toCardFromQuiz);
        }else {
            // Non-quiz replies are plain cards mapped with mapCard.
            return cloud.createInsight(model)
                    .map(CloudCardDataStore::toCard);
        }
    }

    @Override
    public Single<ResponseResult> archiveCard(String cardId) {
        // Shares disableItem and its mapping with dismissCard.
        return cloud.disableItem(cardId)
                .map(ResponseResultMapper::transform);
    }

    @Override
    public Single<Insight> getInsight(String context, String sort, int skip, int limit) {
        // sort is passed as a string, while skip and limit go to Cloud unchanged as the paging
        // window.
        return cloud.fetchInsightByTopic(context, sort, skip, limit)
                .map(CardEntityDataMapper::mapInsight);
    }

    @Override
    public Single<MarkAsComplete> completeUserContent(UserContentCompletion userContentCompletion, boolean source, String contentResourceId, String completionState) {
        // Uses mapCompletion, whereas fetchCompletionCard uses mapCompletionWithRating, so the two
        // requests convert the same domain object differently.
        com.galvatro.model.UserContentCompletion model = UserContentCompletionDataMapper.mapCompletion(userContentCompletion);
        return cloud.markContentComplete(model, source, contentResourceId, completionState)
                .map(CardEntityDataMapper::mapMarkAsComplete);
    }

    @Override
    public Single<Card> fetchCompletionCard(UserContentCompletion userContentCompletion) {
        com.galvatro.model.UserContentCompletion model = UserContentCompletionDataMapper.mapCompletionWithRating(userContentCompletion);
        // The reply to the rating post is mapped to a Card.
        return cloud.postContentRating(model)
                .map(CardEntityDataMapper::mapCard);
    }

    @Override
    public Single<Boolean> isCardAvailable(String cardId, String status) {
        // No map step is needed because Cloud already yields the Boolean this interface returns,
        // built from a card report of cardId and status.
        return cloud.reportCard(CardEntityDataMapper.createCardReport(cardId, status));
    }

    /**
     * The return type is spelled out because the imported MultiQuizCard in this file is the
     * com.galvatro.model class.
     */
    @Override
    public Single<com.galvatro.domain.model.MultiQuizCard> submitQuizAnswers(String contentId, Map<Integer, List<Integer>> submittedAnswers, boolean source, String contentResourceId, String completionState) {
        // The caller's map is stored in the wrapper by reference, not copied, so later changes to
        // it by the caller show through the wrapper.
        SubmittedAnswer submittedAnswerWrapper = new SubmittedAnswer();
        submittedAnswerWrapper.submittedAnswers = submittedAnswers;
        return cloud.submitQuizAnswer(contentId, submittedAnswerWrapper, source, contentResourceId, completionState)
                .map(CardEntityDataMapper::mapMultiQuizCardDetails);
    }

    @Override
    public Single<ResponseResult> rateCard(String cardId, String rating) {
        // The vote is built as in submitCardAction and unLikeCard but sent to submitCardVote.
        return cloud.submitCardVote(CardEntityDataMapper.createCardVote(cardId, rating))
                .map(CloudCardDataStore::toResponseResultFromDto);
    }

    @Override
    public Single<Card> updateSmartBite(String cardId, EditSmartbiteParameters editSmartbiteParameters) {
        com.galvatro.model.EditSmartbiteParameters dto = EditSmartbiteEntityDataMapper.toEditSmartbiteParameters(editSmartbiteParameters.card);
        // Same case-insensitive test as in postInsight, tolerant of a null card or cardType,
        // applied here to the converted dto.
        if (dto.card != null && RestApiConstant.quizValue.equalsIgnoreCase(dto.card.cardType)){
            // Quiz edits go to editSmartbiteQuiz, and the MultiQuizCard reply is mapped by
            // mapMultiQuizCard.
            return cloud.editSmartbiteQuiz(cardId, dto)
                    .map(CloudCardDataStore::toCardFromQuizResult);
        }else {
            // Other edits use editSmartbite, a different Cloud method from the updateSmartbiteCard
            // that editSmartBite calls.
            return cloud.editSmartbite(cardId, dto)
                    .map(CardEntityDataMapper::mapCard);
        }
    }

    @Override
    public Single<ResponseResult> resetCard(String id) {
        // The id goes to resendCode unchanged.
        return cloud.resendCode(id)
                .map(ResponseResultMapper::transform);
    }

    @Override
    public Single<RegisterUserForVILT> registerUserForVilt(int cardId, String ucmId) {
        // Same registerForVilt call as updateVILTRegistration, but here the reply is mapped
        // instead of dropped.
        return cloud.registerForVilt(cardId, ucmId)
                .map(CardEntityDataMapper::mapRegisterUserForVilt);
    }

    @Override
    public Single<RegistrationData> getRegistrationData(int iltId, int sessionId, String ucmId) {
        return cloud.fetchRegistrationData(iltId, sessionId, ucmId)
                .map(CardEntityDataMapper::mapRegistrationData);
    }

    @Override
    public Single<ResponseResult> shareCard(String cardId, String isbookmarked) {
        // Builds the same bookmark parameter as updateCardStatus, but posts it to bookmarkCard.
        return cloud.bookmarkCard(CardEntityDataMapper.createBookmarkParameter(cardId, isbookmarked))
                .map(CloudCardDataStore::toResponseResultFromEntity);
    }

    @Override
    public Single<Insight> getCardInsight(String cardId, int sort, int filter) {
        // sort and filter are ints here, unlike getInsight, whose sort is a string.
        return cloud.fetchInsightByCode(cardId, sort, filter)
                .map(CardEntityDataMapper::mapInsight);
    }

    @Override
    public Single<ResponseResult> unLikeCard(String cardId, String cardType) {
        return cloud.removeCardVote(CardEntityDataMapper.createCardVote(cardId, cardType))
                .map(ResponseResultMapper::transform);
    }

    @Override
    public Single<InputStream> downloadReport(String quizId) {
        // The stream is returned without a map step; nothing here reads or closes it, so the
        // subscriber must close it.
        return cloud.downloadQuizReport(quizId);
    }

    @Override
    public Single<MarkAsComplete> markUserContentIncomplete(String cardId, boolean isMarkAsCompleteV2, String contextType, String contextId) {
        return cloud.markContentIncomplete(cardId, isMarkAsCompleteV2, contextType, contextId)
                .map(CardEntityDataMapper::mapMarkAsComplete);
    }

    @Override
    public Single<RegistrationData> updateVILTRegistration(int trainingId, String requestType) {
        // requestType picks register or unregister. The reply carries training details only,
        // none of the registrations a RegistrationData holds.
        return cloud.registerForVilt(trainingId, requestType)
                .map(result -> new RegistrationData());
    }

    /**
     * The four toResponseResultFrom helpers all run ResponseResultMapper.transform on the same
     * com.galvatro.model type. Whichever one a call uses, the result is the same.
     */
    private static ResponseResult toResponseResultFromModel(com.galvatro.model.ResponseResult result) {
        return ResponseResultMapper.transform(result);
    }

    private static ResponseResult toResponseResultFromDto(com.galvatro.model.ResponseResult dto) {
        return ResponseResultMapper.transform(dto);
    }

    private static ResponseResult toResponseResultFromEntity(com.galvatro.model.ResponseResult result) {
        return ResponseResultMapper.transform(result);
    }

    private static ResponseResult toResponseResultFromRecord(com.galvatro.model.ResponseResult result) {
        return ResponseResultMapper.transform(result);
    }

    /**
     * Method-reference target for createInsight replies in postInsight.
     */
    private static Card toCard(com.galvatro.model.Card dc) {
        return CardEntityDataMapper.mapCard(dc);
    }

    /**
     * The parameter is the com.galvatro.model MultiQuizCard from this file's imports, not the
     * domain type that submitQuizAnswers returns.
     */
    private static Card toCardFromQuiz(MultiQuizCard quizResult) {
        return CardEntityDataMapper.mapMultiQuizCard(quizResult);
    }

    /**
     * Same body as toCardFromQuiz; used by the quiz branch of updateSmartBite.
     */
    private static Card toCardFromQuizResult(MultiQuizCard entity) {
        return CardEntityDataMapper.mapMultiQuizCard(entity);
    }

}
