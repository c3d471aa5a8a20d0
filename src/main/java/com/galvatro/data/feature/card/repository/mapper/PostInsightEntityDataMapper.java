/*
 * Converts domain-layer card data into the request models sent when creating a card, and provides
 * the nested-object converters that EditSmartbiteEntityDataMapper also uses.
 * toPostNewInsightParameters builds the top-level card and delegates each nested structure to a
 * static helper here, some of which chain further (stream to record, quiz to questions to options,
 * training to meeting details). Most helpers return null for null input, and most list helpers
 * return null for a null or empty list. Several helpers pick a subclass by id: a positive id
 * yields a variant carrying that id, and a set destroy flag yields a destroy-marked variant, so
 * one request can add, keep or remove entries.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.model.CardBadgingAttributes;
import com.galvatro.model.CardLevel;
import com.galvatro.model.CardLevelWithID;
import com.galvatro.model.CreateStreamParameter;
import com.galvatro.model.Currency;
import com.galvatro.model.CurrencyWithDestroy;
import com.galvatro.model.CurrencyWithID;
import com.galvatro.model.Filestack;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostOptionWithDestroy;
import com.galvatro.model.PostPollOption;
import com.galvatro.model.PostPollWithID;
import com.galvatro.model.QuestionOptionsAttribute;
import com.galvatro.model.QuizPayload;
import com.galvatro.model.QuizQuestionsAttribute;
import com.galvatro.model.Record;
import com.galvatro.model.Resource;
import com.galvatro.model.TrainingAttributes;
import com.galvatro.model.TrainingMeetingDetails;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PostInsightEntityDataMapper {
    @Inject
    public PostInsightEntityDataMapper() {
    }

    /**
     * Maps each question option in input order. A null or empty input yields null rather than an
     * empty list.
     */
    public static ArrayList<QuestionOptionsAttribute> mapQuestionOptionsList(List<com.galvatro.domain.model.QuestionOptionsAttribute> questionOptionsAttributes) {
        ArrayList<QuestionOptionsAttribute> questionOptionsList = null;
        if (questionOptionsAttributes != null && questionOptionsAttributes.size() > 0) {
            questionOptionsList = new ArrayList<>();
            for (com.galvatro.domain.model.QuestionOptionsAttribute questionOptionsAttribute : questionOptionsAttributes) {
                questionOptionsList.add(mapQuestionOptionsAttribute(questionOptionsAttribute));
            }
        }
        return questionOptionsList;
    }

    /**
     * Same null-for-empty rule as the option list; each question also maps its own nested options
     * through mapQuizQuestionsAttribute.
     */
    public static ArrayList<QuizQuestionsAttribute> mapQuizQuestionsList(List<com.galvatro.domain.model.QuizQuestionsAttribute> quizQuestionsAttributes) {
        ArrayList<QuizQuestionsAttribute> quizQuestionsList = null;
        if (quizQuestionsAttributes != null && quizQuestionsAttributes.size() > 0) {
            quizQuestionsList = new ArrayList<>();
            for (com.galvatro.domain.model.QuizQuestionsAttribute quizQuestionsAttribute : quizQuestionsAttributes) {
                quizQuestionsList.add(mapQuizQuestionsAttribute(quizQuestionsAttribute));
            }
        }
        return quizQuestionsList;
    }

    /**
     * Copies badge id, title and the all-quizzes-answered flag; null input yields null.
     */
    public static CardBadgingAttributes mapCardBadgingAttributes(com.galvatro.domain.model.CardBadgingAttributes cardBadgingAttributes) {
        CardBadgingAttributes cardBadgingAttributesData = null;
        if (cardBadgingAttributes != null) {
            cardBadgingAttributesData = new CardBadgingAttributes();
            cardBadgingAttributesData.badgeId = cardBadgingAttributes.badgeId;
            cardBadgingAttributesData.title = cardBadgingAttributes.title;
            cardBadgingAttributesData.allQuizzesAnswered = cardBadgingAttributes.allQuizzesAnswered;
        }
        return cardBadgingAttributesData;
    }

    /**
     * Returns a CardLevelWithID when the id is positive, so an existing metadata record is
     * referenced, and a plain CardLevel otherwise. For example, id 7 gives a CardLevelWithID with
     * id 7, while id 0 gives a CardLevel carrying only level, plan and isHtmlContent. Both
     * branches copy the same three fields.
     */
    public static CardLevel mapCardLevel(com.galvatro.domain.model.CardLevel cardLevel) {
        if (cardLevel == null) {
            return null;
        }
        CardLevel cardLevels;
        if (cardLevel.id > 0) {
            CardLevelWithID cardLevelWithID = new CardLevelWithID();
            cardLevels = cardLevelWithID;
            cardLevelWithID.id = cardLevel.id;
            cardLevels.level = cardLevel.level;
            cardLevels.plan = cardLevel.plan;
            cardLevels.isHtmlContent = cardLevel.isHtmlContent;
        } else {
            cardLevels = new CardLevel();
            cardLevels.level = cardLevel.level;
            cardLevels.plan = cardLevel.plan;
            cardLevels.isHtmlContent = cardLevel.isHtmlContent;
        }
        return cardLevels;
    }

    /**
     * Copies the stream fields and converts its recording through mapRecord; a null recording
     * stays null.
     */
    public static CreateStreamParameter mapCreateStreamParameter(com.galvatro.domain.model.CreateStreamParameter createStreamParameter) {
        CreateStreamParameter videoStream = null;
        if (createStreamParameter != null) {
            videoStream = new CreateStreamParameter();
            videoStream.uuid = createStreamParameter.uuid;
            videoStream.vendor = createStreamParameter.vendor;
            videoStream.startTime = createStreamParameter.startTime;
            videoStream.status = createStreamParameter.status;
            videoStream.recording = mapRecord(createStreamParameter.recording);
        }
        return videoStream;
    }

    /**
     * Chooses one of three Currency types per price. An id above 0 with isDestroy set gives
     * CurrencyWithDestroy (id, amount, currency, destroy true). An id above 0 without it gives
     * CurrencyWithID, and an id of 0 or less gives a plain Currency in which isDestroy is ignored.
     * Input order is kept, and a null or empty input yields null.
     */
    public static List<Currency> mapPricesList(List<com.galvatro.domain.model.Price> prices) {
        List<Currency> pricesList = null;
        if (prices != null && prices.size() > 0) {
            pricesList = new ArrayList<>();
            for (com.galvatro.domain.model.Price priceItem : prices) {
                Currency currency;

                if (priceItem.id > 0) {
                    if (priceItem.isDestroy) {
                        CurrencyWithDestroy currencyWithDestroy = new CurrencyWithDestroy();
                        currency = currencyWithDestroy;
                        currencyWithDestroy.id = priceItem.id;
                        currency.amount = priceItem.amount;
                        currency.currency = priceItem.currency;
                        currencyWithDestroy.destroy = priceItem.isDestroy;
                    } else {
                        CurrencyWithID currencyWithID = new CurrencyWithID();
                        currency = currencyWithID;
                        currencyWithID.id = priceItem.id;
                        currency.amount = priceItem.amount;
                        currency.currency = priceItem.currency;
                    }
                } else {
                    currency = new Currency();
                    currency.amount = priceItem.amount;
                    currency.currency = priceItem.currency;
                }
                pricesList.add(currency);
            }
        }
        return pricesList;
    }

    /**
     * Copies every file descriptor field by field; note that the domain thumbnailUrl lands in the
     * target's thumbnail field. A null or empty input yields null.
     */
    public static List<Filestack> mapFilestackList(
            List<com.galvatro.domain.model.Filestack> favoritesEntity) {
        List<Filestack> filestackList = null;
        if (favoritesEntity != null && favoritesEntity.size() > 0) {
            filestackList = new ArrayList<>();
            for (com.galvatro.domain.model.Filestack item : favoritesEntity) {
                Filestack filestack = new Filestack();

                filestack.handle = item.handle;
                filestack.mimetype = item.mimetype;
                filestack.filename = item.filename;
                filestack.size = item.size;
                filestack.source = item.source;
                filestack.status = item.status;
                filestack.url = item.url;
                filestack.thumbnail = item.thumbnailUrl;
                filestack.thumbnailKey = item.thumbnailKey;
                filestack.isCoverImage = item.isCoverImage;
                filestack.key = item.key;

                filestackList.add(filestack);
            }
        }
        return filestackList;
    }

    /**
     * Used for options without a positive id: only label and correctness are sent, so the option
     * is treated as new.
     */
    private static PostPollOption mapPollOption(com.galvatro.domain.model.PollOption pollOption) {
        PostPollOption option = null;
        if (pollOption != null) {
            option = new PostPollOption();
            option.label = pollOption.label;
            option.is_correct = pollOption.isCorrect;
        }
        return option;
    }

    /**
     * Used for an existing option marked for deletion: carries id and the destroy flag along with
     * label and correctness.
     */
    private static PostOptionWithDestroy mapPollOptionWithDestroy
            (com.galvatro.domain.model.PollOption postPollOption) {
        PostOptionWithDestroy mOptionWithDestroy = null;
        if (postPollOption != null) {
            mOptionWithDestroy = new PostOptionWithDestroy();
            mOptionWithDestroy.label = postPollOption.label;
            mOptionWithDestroy.is_correct = postPollOption.isCorrect;
            mOptionWithDestroy.id = postPollOption.id;
            mOptionWithDestroy.destroy = postPollOption.isDestroy;
        }
        return mOptionWithDestroy;
    }

    /**
     * Used for an existing option that is kept: carries its id so the entry can be matched rather
     * than recreated.
     */
    private static PostPollWithID mapPollOptionWithId(com.galvatro.domain.model.PollOption
                                                              postPollOption) {
        PostPollWithID pollWithID = null;
        if (postPollOption != null) {
            pollWithID = new PostPollWithID();
            pollWithID.label = postPollOption.label;
            pollWithID.is_correct = postPollOption.isCorrect;
            pollWithID.id = postPollOption.id;
        }
        return pollWithID;
    }

    /**
     * Unlike the other list helpers, an empty input gives an empty list, and only null gives null.
     * Each option is routed by id and isDestroy, keeping input order. For example, id 5 with
     * isDestroy goes to mapPollOptionWithDestroy, id 5 without it to mapPollOptionWithId, and id 0
     * to mapPollOption whatever its isDestroy value.
     */
    public static List<PostPollOption> mapPollOptionsList(List<com.galvatro.domain.model.PollOption> options) {
        List<PostPollOption> optionList = null;
        if (options != null) {
            optionList = new ArrayList<>();

            for (com.galvatro.domain.model.PollOption item : options) {
                if (item.id > 0) {
                    if (item.isDestroy) {
                        PostOptionWithDestroy mOptionWithDestroy = mapPollOptionWithDestroy(item);
                        if (mOptionWithDestroy != null) {
                            optionList.add(mOptionWithDestroy);
                        }
                    } else {
                        PostPollWithID postPollWithID = mapPollOptionWithId(item);
                        if (postPollWithID != null) {
                            optionList.add(postPollWithID);
                        }
                    }
                } else {
                    PostPollOption postPollOption = mapPollOption(item);
                    if (postPollOption != null) {
                        optionList.add(postPollOption);
                    }
                }

            }
        }
        return optionList;
    }


    /**
     * Always returns a parameters object; for null input both the card and the live-event flag are
     * left unset. Unlike the edit mapper, only isEnableLiveEventDescUpdateFromNativeApp is copied
     * onto the parameters themselves.
     */
    public static PostNewInsightParameters toPostNewInsightParameters(PostInsight postInsight) {
        PostNewInsightParameters parameters = new PostNewInsightParameters();

        com.galvatro.model.PostInsight insight = null;

        if (postInsight != null) {
            insight = new com.galvatro.model.PostInsight();
            insight.message = postInsight.message;
            // Titles are passed through escapeHtml unless sendTitleAsPlainText is set.
            if (postInsight.sendTitleAsPlainText) {
                insight.title = postInsight.title;
            } else {
                insight.title = EdDataUtility.escapeHtml(postInsight.title);
            }
            insight.cardType = postInsight.cardType;
            insight.cardSubtype = postInsight.cardSubtype;
            insight.resourceId = postInsight.resourceId;
            insight.fileResourceIds = postInsight.fileResourceIds;
            insight.channelIds = postInsight.channelIds;
            insight.usersId = postInsight.usersIds;
            insight.groupIds = postInsight.groupIds;
            insight.isPublic = postInsight.isPublic;
            insight.options = mapPollOptionsList(postInsight.options);
            insight.state = postInsight.state;
            // Skipped when null so the new card keeps its initial value.
            if (postInsight.canBeReanswered != null) {
                insight.canBeReanswered = postInsight.canBeReanswered;
            }
            // Pack cards get no duration. The comparison ignores case, and a null cardType counts
            // as not a pack.
            if (!"pack".equalsIgnoreCase(postInsight.cardType)) {
                insight.duration = postInsight.duration;
            }
            insight.autoComplete = postInsight.autoComplete;
            insight.topics = postInsight.topics;
            insight.cardMetadatumAttributes = mapCardLevel(postInsight.cardMetadatumAttributes);
            insight.videoStream = mapCreateStreamParameter(postInsight.videoStream);
            insight.filestack = mapFilestackList(postInsight.filestack);
            insight.htmlContentFileStackArray = mapFilestackList(postInsight.htmlContentFileStackArray);
            insight.cardBadgingAttributes = mapCardBadgingAttributes(postInsight.cardBadgingAttributes);
            insight.readableCardTypeName = postInsight.readableCardTypeName;
            insight.hidden = postInsight.hidden;
            insight.language = postInsight.language;
            insight.usersWithPermissionIds = postInsight.usersWithPermissionIds;
            insight.teamsWithPermissionIds = postInsight.teamsWithPermissionIds;
            insight.contributorIds = postInsight.contributorIds;
            insight.provider = postInsight.provider;
            insight.providerImage = postInsight.providerImage;
            insight.pricesAttributes = mapPricesList(postInsight.pricesAttributes);
            insight.isPaid = postInsight.isPaid;
            // Receives the whole insight because training data comes from several event fields;
            // the result is null when no event time zone is set.
            insight.trainingAttributes = mapTrainingAttributes(postInsight);
            insight.resourceAttributes = mapResource(postInsight.resourceAttributes);
            insight.userTaxonomyTopics = OnBoardingEntityDataMapper.topicsToModelTopics(postInsight.userTaxonomyTopics);
            insight.quiz = mapQuizPayload(postInsight.quiz);
            // Note that when adding values to the insight (com.galvatro.model.PostInsight) remember to also add it to the EditSmartbiteEntityDataMapper
        }

        parameters.card = insight;
        // Checked separately because this flag sits on the parameters, outside the card built
        // above.
        if (postInsight != null) {
            parameters.isEnableLiveEventDescUpdateFromNativeApp = postInsight.isEnableLiveEventDescUpdateFromNativeApp;
        }
        return parameters;
    }

    /**
     * Copies id, option text, destroy flag and correctness through the domain getters; null input
     * yields null.
     */
    public static QuestionOptionsAttribute mapQuestionOptionsAttribute(com.galvatro.domain.model.QuestionOptionsAttribute questionOptionsAttribute) {
        QuestionOptionsAttribute questionOptionsAttributeData = null;
        if (questionOptionsAttribute != null) {
            questionOptionsAttributeData = new QuestionOptionsAttribute();
            questionOptionsAttributeData.id = questionOptionsAttribute.getId();
            questionOptionsAttributeData.option = questionOptionsAttribute.getOption();
            questionOptionsAttributeData.destroy = questionOptionsAttribute.getDestroy();
            questionOptionsAttributeData.isCorrect = questionOptionsAttribute.isCorrect();
        }
        return questionOptionsAttributeData;
    }

    /**
     * Ids are sent as strings: a non-null id or cardId is converted with toString, so 12 becomes
     * "12", and a null one leaves the field unset. Questions go through mapQuizQuestionsList, so a
     * quiz with no questions gets null there.
     */
    public static QuizPayload mapQuizPayload(com.galvatro.domain.model.QuizPayload quizPayload) {
        QuizPayload quizPayloadNew = null;
        if (quizPayload != null) {
            quizPayloadNew = new QuizPayload();
            quizPayloadNew.mandatory = quizPayload.getMandatory();
            quizPayloadNew.passingCriteria = quizPayload.getPassingCriteria();
            quizPayloadNew.reAnswerable = quizPayload.getReAnswerable();
            quizPayloadNew.quizQuestionsAttributes = mapQuizQuestionsList(quizPayload.getQuizQuestionsAttributes());

            if (quizPayload.getId() != null) {
                quizPayloadNew.id = quizPayload.getId().toString();
            }

            if (quizPayload.getCardId() != null) {
                quizPayloadNew.cardId = quizPayload.getCardId().toString();
            }
        }
        return quizPayloadNew;
    }

    /**
     * Copies the question text with its id and destroy flag, then maps its options. No options
     * gives null for that list.
     */
    public static QuizQuestionsAttribute mapQuizQuestionsAttribute(com.galvatro.domain.model.QuizQuestionsAttribute quizQuestionsAttribute) {
        QuizQuestionsAttribute quizQuestionsAttributeData = null;
        if (quizQuestionsAttribute != null) {
            quizQuestionsAttributeData = new QuizQuestionsAttribute();
            quizQuestionsAttributeData.id = quizQuestionsAttribute.getId();
            quizQuestionsAttributeData.question = quizQuestionsAttribute.getQuestion();
            quizQuestionsAttributeData.destroy = quizQuestionsAttribute.getDestroy();
            quizQuestionsAttributeData.questionOptionsAttributes = mapQuestionOptionsList
                    (quizQuestionsAttribute.getQuestionOptionsAttributes());
        }
        return quizQuestionsAttributeData;
    }

    /**
     * Copies the recording's identifiers, storage locations and checksum one to one; null input
     * yields null.
     */
    private static Record mapRecord(com.galvatro.domain.model.Record recordRecord) {
        Record record = null;
        if (recordRecord != null) {
            record = new Record();
            record.id = recordRecord.id;
            record.hlsLocation = recordRecord.hlsLocation;
            record.mp4Location = recordRecord.mp4Location;
            record.url = recordRecord.url;
            record.bucket = recordRecord.bucket;
            record.key = recordRecord.key;
            record.location = recordRecord.location;
            record.checksum = recordRecord.checksum;
        }
        return record;
    }

    /**
     * Copies only id, title and description; null input yields null.
     */
    public static com.galvatro.model.Resource mapResource(com.galvatro.domain.model.Resource resourceAttributes) {
        Resource resource = null;
        if (resourceAttributes != null) {
            resource = new Resource();
            resource.id = resourceAttributes.id;
            resource.title = resourceAttributes.title;
            resource.description = resourceAttributes.description;
        }
        return resource;
    }

    /**
     * Builds training data only when eventTimeZone is non-null, and returns null otherwise even if
     * other event fields are set. eventId is sent as a string only when positive, so 42 becomes
     * "42" while 0 leaves id unset.
     */
    public static TrainingAttributes mapTrainingAttributes(PostInsight postInsight) {
        TrainingAttributes trainingAttributes = null;
        if (postInsight != null && postInsight.eventTimeZone != null) {
            trainingAttributes = new TrainingAttributes();
            if (postInsight.eventId > 0) {
                trainingAttributes.id = String.valueOf(postInsight.eventId);
            }
            trainingAttributes.startDate = postInsight.eventStartDate;
            trainingAttributes.endDate = postInsight.eventEndDate;
            trainingAttributes.conferencingTool = postInsight.eventConferencingTool;
            trainingAttributes.registrationType = postInsight.eventRegistrationType;
            trainingAttributes.timeZone = postInsight.eventTimeZone;
            // The registration limit maps null to an empty string and an empty string to null,
            // passing other values unchanged: null gives "", "" gives null, and "50" stays "50".
            // The last registration date below follows the same rule.
            if (postInsight.eventRegistrationLimit != null) {
                trainingAttributes.registrationLimit = postInsight.eventRegistrationLimit.equalsIgnoreCase("") ? null : postInsight.eventRegistrationLimit;
            } else {
                trainingAttributes.registrationLimit = "";
            }
            if (postInsight.eventLastRegistrationDate != null) {
                trainingAttributes.lastRegistrationDate = postInsight.eventLastRegistrationDate.equalsIgnoreCase("") ? null : postInsight.eventLastRegistrationDate;
            } else {
                trainingAttributes.lastRegistrationDate = "";
            }
            // Meeting details are always created here because the insight is known to be non-null,
            // even when all three meeting fields are null.
            trainingAttributes.meetingDetails = mapTrainingMeetingDetails(postInsight);
        }
        return trainingAttributes;
    }

    /**
     * Returns null only for a null insight. Otherwise it copies the meeting URL, detail type and
     * recording detail as they are.
     */
    public static TrainingMeetingDetails mapTrainingMeetingDetails(PostInsight postInsight) {
        TrainingMeetingDetails trainingMeetingDetails = null;
        if (postInsight != null) {
            trainingMeetingDetails = new TrainingMeetingDetails();
            trainingMeetingDetails.meetingUrl = postInsight.eventMeetingUrl;
            trainingMeetingDetails.meetingDetailType = postInsight.eventMeetingDetailType;
            trainingMeetingDetails.eventRecordingDetail = postInsight.eventRecordingDetail;
        }
        return trainingMeetingDetails;
    }
}
