/*
 * Totals and item lists for skills, badges, assessments and certifications, all four lists sharing
 * one item type, plus two flags. The totals are separate ints, not list sizes.
 */
package com.galvatro.model;

import java.util.List;

public class SkillsPassportCredentialModel {
    public int totalSkills;
    public int totalBadges;
    public int totalAssessments;
    public int totalCertifications;
    public List<SkillsPassportCredentialDataModel> skills;
    public List<SkillsPassportCredentialDataModel> badges;
    public List<SkillsPassportCredentialDataModel> assessments;
    public List<SkillsPassportCredentialDataModel> certifications;
    public boolean enableTranscript;
    public boolean globalAssetSyncPending;
}
