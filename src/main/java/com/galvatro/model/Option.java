/*
 * Gives each of 32 notification options its own OptionActivity field. Each field holds that
 * option's optionId, a nullable userConfigurable flag, and its email and push ActivityInfo lists.
 */
package com.galvatro.model;

public class Option {
    /**
     * An option that is not set stays null. The same OptionActivity type also appears as list
     * entries in NotificationSettingsUserConfig.optionsActivities, where optionId is the only
     * field naming the option.
     */
    public OptionActivity addedCollaborator;
    public OptionActivity addedCurator;
    public OptionActivity assessSkillUserInvitation;
    public OptionActivity assignedContent;
    public OptionActivity assignmentDue;
    public OptionActivity autoTeamAssignment;
    public OptionActivity completedAssignment;
    public OptionActivity contentShared;
    public OptionActivity credentialAdded;
    public OptionActivity curatedCard;
    public OptionActivity groupsSummaryEmail;
    public OptionActivity mentionInComment;
    public OptionActivity newActivityCommentedSmartbite;
    public OptionActivity newCardForCuration;
    public OptionActivity newCardToChannel;
    public OptionActivity newContentByFollowedUser;
    public OptionActivity newFollower;
    public OptionActivity newOcgSkill;
    public OptionActivity newSmartbiteComment;
    public OptionActivity oneDayVilt;
    public OptionActivity pendingAssignments;
    public OptionActivity remindedCurator;
    public OptionActivity sevenDaysToClcExpiration;
    public OptionActivity skippedCard;
    public OptionActivity startScheduledStream;
    public OptionActivity thirtyDaysToClcExpiration;
    public OptionActivity threeDaysVilt;
    public OptionActivity updateOcgSkillLevel;
    public OptionActivity viltApproved;
    public OptionActivity viltEnrolled;
    public OptionActivity viltRejected;
    public OptionActivity weeklyTrendingContentEmail;
}
