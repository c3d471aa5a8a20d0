/*
 * Converts a domain PostInsight into the EditSmartbiteParameters request object used when editing
 * an existing card. A single static method copies plain fields directly. It hands nested
 * structures such as poll options, file lists, video stream, card level, badging, prices,
 * training, resource and quiz to the static helpers of PostInsightEntityDataMapper, and topic
 * conversion to OnBoardingEntityDataMapper. The class keeps no state, and the injectable
 * constructor only lets it be provided as a singleton.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.model.EditSmartbiteParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EditSmartbiteEntityDataMapper {
    @Inject
    public EditSmartbiteEntityDataMapper() {

    }

    /**
     * Always returns a non-null parameters object. When the input is null, its card stays null and
     * the three native-app flags keep their initial values. Otherwise the flags are set on the
     * parameters themselves, not on the card, and every other value goes onto a newly created
     * model card.
     */
    public static EditSmartbiteParameters toEditSmartbiteParameters(PostInsight postInsight) {
        com.galvatro.model.PostInsight card = null;
        EditSmartbiteParameters parameters = new EditSmartbiteParameters();

        if (postInsight != null) {
            parameters.enableQuizTitleUpdateFromNativeApp = postInsight.enableQuizTitleUpdateFromNativeApp;
            parameters.isEnableLiveEventDescUpdateFromNativeApp = postInsight.isEnableLiveEventDescUpdateFromNativeApp;
            parameters.isNativeSmartcardContributorAllowed = postInsight.isNativeSmartcardContributorAllowed;

            card = new com.galvatro.model.PostInsight();
            card.message = postInsight.message;
            card.resourceId = postInsight.resourceId;
            card.fileResourceIds = postInsight.fileResourceIds;
            card.channelIds = postInsight.channelIds;
            card.groupIds = postInsight.groupIds;
            card.usersId = postInsight.usersIds;
            // Poll options with a positive id become id-carrying or destroy-marked variants, so an
            // edit can keep or remove existing options while adding new ones.
            card.options = PostInsightEntityDataMapper.mapPollOptionsList(postInsight.options);
            card.state = postInsight.state;
            card.cardType = postInsight.cardType;
            card.filestack = PostInsightEntityDataMapper.mapFilestackList(postInsight.filestack);
            card.htmlContentFileStackArray = PostInsightEntityDataMapper.mapFilestackList(postInsight.htmlContentFileStackArray);
            card.cardSubtype = postInsight.cardSubtype;
            card.videoStream = PostInsightEntityDataMapper.mapCreateStreamParameter(postInsight.videoStream);
            card.isPublic = postInsight.isPublic;
            card.readableCardTypeName = postInsight.readableCardTypeName;
            // The title is passed through escapeHtml unless the caller marked it as plain text, in
            // which case it is sent unchanged.
            if (postInsight.sendTitleAsPlainText) {
                card.title = postInsight.title;
            } else {
                card.title = EdDataUtility.escapeHtml(postInsight.title);
            }

            // A null canBeReanswered is skipped, so the card keeps the value it was created with
            // instead of receiving null.
            if (postInsight.canBeReanswered != null) {
                card.canBeReanswered = postInsight.canBeReanswered;
            }

            card.autoComplete = postInsight.autoComplete;
            // Duration is left unset for pack cards. The check ignores case, so "Pack" and "PACK"
            // are skipped too, while a null cardType does not match and its duration is copied.
            if (!"pack".equalsIgnoreCase(postInsight.cardType)) {
                card.duration = postInsight.duration;
            }

            card.language = postInsight.language;
            card.provider = postInsight.provider;
            card.providerImage = postInsight.providerImage;
            card.topics = postInsight.topics;
            card.cardMetadatumAttributes = PostInsightEntityDataMapper.mapCardLevel(postInsight.cardMetadatumAttributes);
            card.cardBadgingAttributes = PostInsightEntityDataMapper.mapCardBadgingAttributes(postInsight.cardBadgingAttributes);
            card.usersWithPermissionIds = postInsight.usersWithPermissionIds;
            card.teamsWithPermissionIds = postInsight.teamsWithPermissionIds;
            card.contributorIds = postInsight.contributorIds;
            card.pricesAttributes = PostInsightEntityDataMapper.mapPricesList(postInsight.pricesAttributes);
            card.isPaid = postInsight.isPaid;
            card.hidden = postInsight.hidden;
            // Takes the whole insight because training data is spread over several event fields;
            // the result is null unless eventTimeZone is set.
            card.trainingAttributes = PostInsightEntityDataMapper.mapTrainingAttributes(postInsight);
            card.resourceAttributes = PostInsightEntityDataMapper.mapResource(postInsight.resourceAttributes);
            card.userTaxonomyTopics = OnBoardingEntityDataMapper.topicsToModelTopics(postInsight.userTaxonomyTopics);
            card.quiz = PostInsightEntityDataMapper.mapQuizPayload(postInsight.quiz);
        }
        // Note that when adding values to the card (com.galvatro.model.PostInsight) remember to also add it to the PostInsightEntityDataMapper
        parameters.card = card;
        return parameters;
    }
}
