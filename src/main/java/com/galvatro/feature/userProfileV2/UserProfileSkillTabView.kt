/*
 * Defines what the skill tab screen must do: show the user, the skills passport, a card, loading
 * and empty states, toasts and errors, and navigate back. Every method is abstract, so an
 * implementer must supply each one.
 */
package com.galvatro.feature.userProfileV2

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.User

interface UserProfileSkillTabView {
    fun showSkillError(errorMessage: String?)

    fun navigateBack()

    /**
     * The context is nullable, so callers must handle null, for example once the screen is gone.
     */
    fun getContext(): Context?

    fun showUserProfile(user: User?)

    fun showUser(user: User?)

    fun showLoading()

    fun hideLoading()

    fun showSkillsPassport(skillsPassportCredentialModel: SkillsPassportCredentialModel?)

    fun showSkillLimit(limit: Int)

    fun showMessageToast(message: String)

    /**
     * The card may be null; `isCardLoaded` is passed separately, so a null card does not by itself
     * say whether loading finished.
     */
    fun showCard(card: Card?, isCardLoaded: Boolean)

    fun showEmptyState()

    fun hideEmptyState()
}
