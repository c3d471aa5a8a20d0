/*
 * Declares what the profile screen needs from its host: opening or removing cards, switching to a
 * profile tab for a given user, and reading the current user, session service, organization,
 * content layout and tab index.
 */
package com.galvatro.feature.profileV5.view.fragment

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface ProfileV5Listener {
    fun openCardDetail(card: Card, screenType: String)
    fun openCard(card: Card)
    fun openCardWithViewType(card: Card, screenType: String, cardViewType: String?)
    fun removeCard(cardId: String)
    fun openProfileTab(
        tabName: String,
        subTabName: String,
        userId: Int,
        isFromPublicProfile: Boolean
    )

    fun getCurrentUser(): User?
    fun getSessionManagerService(): SessionManagerService?
    fun getContentLayout(): ConstraintLayout
    fun getCurrentTabIndex(): Int
    fun getOrganization(): Organization?
}
