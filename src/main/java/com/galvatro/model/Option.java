package com.galvatro.model;

public class Option {
    public String addedCollaborator;
    public String addedCurator;
    public String assessSkillUserInvitation;
    public String assignedContent;
    public String assignmentDue;
    public String autoTeamAssignment;
    public String completedAssignment;
    public String contentShared;
    public String credentialAdded;
    public String curatedCard;
    public String groupsSummaryEmail;
    public String mentionInComment;
    public String newActivityCommentedSmartbite;
    public String newCardForCuration;
    public String newCardToChannel;
    public String newContentByFollowedUser;
    public String newFollower;
    public String newOcgSkill;
    public String newSmartbiteComment;
    public String oneDayVilt;
    public String pendingAssignments;
    public String remindedCurator;
    public String sevenDaysToClcExpiration;
    public String skippedCard;
    public String startScheduledStream;
    public String thirtyDaysToClcExpiration;
    public String threeDaysVilt;
    public String updateOcgSkillLevel;
    public String viltApproved;
    public String viltEnrolled;
    public String viltRejected;
    public String weeklyTrendingContentEmail;
}
