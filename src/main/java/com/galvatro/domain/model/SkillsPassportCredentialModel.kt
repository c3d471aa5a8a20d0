/*
 * Mutable holder for a skills passport's four credential categories: skills, badges,
 * certifications and assessments.
 */
package com.galvatro.domain.model

class SkillsPassportCredentialModel {
    /**
     * The totals default to zero and are kept apart from the lists below, so nothing here makes a
     * total match its list's size.
     */
    var totalSkills: Int = 0
    var totalBadges: Int = 0
    var totalCertifications: Int = 0
    var totalAssessments: Int = 0
    var skills: List<SkillsPassportCredentialDataModel>? = null
    var badges: List<SkillsPassportCredentialDataModel>? = null
    var certifications: List<SkillsPassportCredentialDataModel>? = null
    var assessments: List<SkillsPassportCredentialDataModel>? = null
    /**
     * These flags are nullable and start as null, so an unset value can be told apart from false.
     */
    var globalAssetSyncPending: Boolean? = null
    var enableTranscript: Boolean? = null
}
