/*
 * Bundles the content of one card-like post into a single flat Serializable object: text, media
 * files, prices, quiz and poll options, audience ids and teams, event details and badging.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PostInsight implements Serializable {
    public List<Filestack> filestack;
    public String cardType;
    public String cardSubtype;
    public String state;
    public long duration;
    public String language;
    public String message;
    public String title;
    public String provider;
    public String providerImage;
    public String resourceId;
    public List<Filestack> htmlContentFileStackArray;
    /**
     * These three flags are strings, not booleans, so they can hold any text and stay null when
     * unset. Compare them as strings.
     */
    public String isEnableLiveEventDescUpdateFromNativeApp;
    public String enableQuizTitleUpdateFromNativeApp;
    public String isNativeSmartcardContributorAllowed;
    public List<Price> pricesAttributes;
    /**
     * A boxed Boolean, unlike the primitive autoComplete below, so it stays null when never set.
     */
    public Boolean canBeReanswered;
    public List<Topic> userTaxonomyTopics;
    public List<PollOption> options;
    public boolean autoComplete;
    public String readableCardTypeName;

    public boolean isPaid;
    public QuizPayload quiz;
    public List<Integer> teamsWithPermissionIds;
    public List<Integer> usersWithPermissionIds;
    public boolean sendTitleAsPlainText;
    public String isPublic;
    public CreateStreamParameter videoStream;
    public List<TeamListItem> teams;
    public List<Integer> contributorIds;
    public Card addToPathwayCard;
    public int eventId;
    public Resource resourceAttributes;

    public CardLevel cardMetadatumAttributes;


    /**
     * All event fields are kept as unparsed strings, including the dates and the registration
     * limit. No format or range is enforced here.
     */
    public String eventMeetingDetailType;
    public String eventConferencingTool;
    public String eventStartDate;
    public String eventEndDate;
    public String eventTimeZone;
    public String eventRegistrationLimit;
    public String eventLastRegistrationDate;
    public String eventMeetingUrl;
    public String eventRegistrationType;
    public String eventRecordingDetail;


    public boolean hidden;
    /**
     * These raw List types name no element type, so Gson fills them with its default mapping and
     * turns JSON numbers into Double rather than Integer.
     */
    public List fileResourceIds;
    public List groupIds;
    public List usersIds;
    public List<String> topics;
    public List channelIds;

    public CardBadgingAttributes cardBadgingAttributes;
}
