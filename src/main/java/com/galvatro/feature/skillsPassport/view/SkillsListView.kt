/*
 * Declares the callbacks a screen implements to show a skills passport credential, card details
 * with a loaded flag, and the user, along with loading and error feedback.
 */
package com.galvatro.feature.skillsPassport.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.User

interface SkillsListView {
    fun showSkillCredential(skillsPassportCredentialItem: SkillsPassportCredentialModel?)
    fun showCardDetails(card: Card?, isCardLoaded: Boolean)
    fun showUser(user: User?)
    fun hideLoading()
    fun getViewContext(): Context
    fun showServerError()
    fun showMessage(message: String)
    fun showLoading()
}
