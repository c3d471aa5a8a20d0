/*
 * Gathers an organization's web customization sections into one object, each bound to its own JSON
 * key. The sections are login, priority labels, badges, profile, pathways, content, mlp, mandatory
 * fields, left rail and labels.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OrgCustomizationWebConfig {
    @SerializedName("login")
    public OrgWebLoginConfig orgWebLoginConfig;

    @SerializedName("assignmentPriority")
    public OrgAssignmentPriorityLabels orgAssignmentPriorityLabels;

    public PathwayBadgeConfig badgings;
    /**
     * These two booleans have no annotation, so default naming reads them under their Java names,
     * and they are false when missing.
     */
    public boolean profileShowUserSkillsPassport;
    public boolean profileShowUserContent;

    public OrgProfileFields profile;
    @SerializedName("pathways")
    public PathwayCompletionConfig pathwayCompletionConfig;
    public DownloadContent content;
    @SerializedName("mlp")
    public MlpContentTypeBehaviourConfig mlpContentTypeBehaviourConfig;
    @SerializedName("mandatoryFields")
    public OrgMandatoryFields orgMandatoryFields;
    @SerializedName("leftRail")
    public LeftRailFields leftRail;

    @SerializedName("labels")
    public OrgCustomLabels orgCustomLabels;

}
