/*
 * Serializable setting of one notification option: the option id, whether the user may change it,
 * and the email and push activity lists. The 32 string constants hold the option ids as lower
 * camel case strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OptionActivity implements Serializable {
    /** Option ids (lower camel case) as the settings screen matches them; each names its field in Option. */
    public static final String NEW_SMARTBITE_COMMENT = "newSmartbiteComment";
    public static final String MENTION_IN_COMMENT = "mentionInComment";
    public static final String NEW_ACTIVITY_COMMENTED_SMARTBITE = "newActivityCommentedSmartbite";
    public static final String NEW_FOLLOWER = "newFollower";
    public static final String ASSIGNED_CONTENT = "assignedContent";
    public static final String AUTO_TEAM_ASSIGNMENT = "autoTeamAssignment";
    public static final String NEW_CONTENT_BY_FOLLOWED_USER = "newContentByFollowedUser";
    public static final String COMPLETED_ASSIGNMENT = "completedAssignment";
    public static final String ADDED_CURATOR = "addedCurator";
    public static final String ADDED_COLLABORATOR = "addedCollaborator";
    public static final String CURATED_CARD = "curatedCard";
    public static final String SKIPPED_CARD = "skippedCard";
    public static final String NEW_CARD_FOR_CURATION = "newCardForCuration";
    public static final String CONTENT_SHARED = "contentShared";
    public static final String START_SCHEDULED_STREAM = "startScheduledStream";
    public static final String REMINDED_CURATOR = "remindedCurator";
    public static final String VILT_ENROLLED = "viltEnrolled";
    public static final String VILT_APPROVED = "viltApproved";
    public static final String VILT_REJECTED = "viltRejected";
    /**
     * Constant names do not always match their values. ONE_DAY_LEFT holds oneDayVilt and
     * THREE_DAY_LEFT holds threeDaysVilt, so search by value when tracing an option.
     */
    public static final String ONE_DAY_LEFT = "oneDayVilt";
    public static final String THREE_DAY_LEFT = "threeDaysVilt";
    /**
     * ASSIGNED_DUE holds assignmentDue, and it is that value that equals the Option field name.
     */
    public static final String ASSIGNED_DUE = "assignmentDue";
    public static final String NEW_CARD_TO_CHANNEL = "newCardToChannel";
    public static final String SEVEN_DAYS_TO_CLC_EXPIRATION = "sevenDaysToClcExpiration";
    public static final String THIRTY_DAYS_TO_CLC_EXPIRATION = "thirtyDaysToClcExpiration";
    public static final String WEEKLY_TRENDING_CONTENT_EMAIL = "weeklyTrendingContentEmail";
    /**
     * The value is plural, groupsSummaryEmail, even though the constant name is singular.
     */
    public static final String GROUP_SUMMARY_EMAIL = "groupsSummaryEmail";
    public static final String PENDING_ASSIGNMENTS = "pendingAssignments";
    /**
     * UPDATED_OCG_SKILL_LEVEL holds updateOcgSkillLevel, without the final d of the constant name.
     */
    public static final String UPDATED_OCG_SKILL_LEVEL = "updateOcgSkillLevel";
    public static final String NEW_OCG_SKILL = "newOcgSkill";
    public static final String ASSESS_SKILL_USER_INVITATION = "assessSkillUserInvitation";
    public static final String CREDENTIAL_ADDED = "credentialAdded";

    /**
     * A plain string, so nothing in this class requires it to equal one of the constants above.
     */
    public String optionId;
    /**
     * A Boolean wrapper, so it can be null as well as true or false. Unboxing a null into a
     * boolean throws NullPointerException.
     */
    public Boolean userConfigurable;
    public List<ActivityInfo> email;
    public List<ActivityInfo> push;
}
