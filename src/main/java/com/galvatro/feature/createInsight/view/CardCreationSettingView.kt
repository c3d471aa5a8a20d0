/*
 * Declares the callbacks a card-creation settings screen receives: a loaded card, an organization,
 * Filestack metadata with its handle, badges, user-badge results and error text, plus form reset
 * and loading control.
 */
package com.galvatro.feature.createInsight.view

import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CredlyBadgeList
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.UserBadges

interface CardCreationSettingView {
    fun resetForm()
    fun showError(error: String?)
    fun showCard(card: Card?)
    fun showOrganization(organization: Organization?)
    fun showFilestack(filestack: Filestack?, fsHandler: String?)
    fun showBadge(badges: Badge?)
    fun hideLoading()
    /**
     * The two flags go to the receiver with the single UserBadges result, so it can tell which
     * kind of badge request the result answers.
     */
    fun showUserBadges(userBadges: UserBadges?, isCustomBadgeRequest: Boolean, isCredlyBadgeRequest: Boolean)
    fun showUserBadgeList(userBadges: List<UserBadges>)
    fun showCredlyBadges(credlyBadgeList: CredlyBadgeList)
}
