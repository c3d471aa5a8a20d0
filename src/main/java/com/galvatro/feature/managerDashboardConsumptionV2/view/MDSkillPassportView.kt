/*
 * Declares the two callbacks for a skills passport credential: the loaded credential or an error
 * message.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view

import com.galvatro.domain.model.SkillsPassportCredentialModel

interface MDSkillPassportView {

    fun showSkillsPassportError(errorMessage: String?)
    fun showSkillsPassportCredential(skillsPassportCredentialModel: SkillsPassportCredentialModel?)


}
