/*
 * Extends the common card contract with pathway and journey operations: showing card lists and
 * packs, opening a journey section at a position, navigating to a card and reading the selected
 * section. The overridden members only redeclare inherited signatures, adding no new behavior, so
 * implementers satisfy both interfaces with one set of methods.
 */
package com.galvatro.feature.pathwayDetailV2.listener

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface PathwayJourneyDetailV2FragmentListener : DetailCardCommonParamListener {
    fun showCardList(cardList: Collection<Card>, itemPosition: Int)
    fun openJourneySection(journeyCard: Card?, cardList: List<Card>?, selectedItemPosition: Int, clickedJourneySectionId: String?)
    fun showCardPack(packData: List<Card>)

    fun navigateToCard(card: Card?, screenType: String?)
    fun isShowingDetails(): Boolean
    fun getSelectedSectionId(): String?
    override fun getCurrentUser(): User?
    override fun getOrganization(): Organization?
    override fun getSessionManagerService(): SessionManagerService?
    fun onJourneyCardChanged(card: Card?)
    override fun getAttachmentUrl(): String?
    override fun getCard(): Card?
    fun invalidateOptionsMenu()
    override fun onRefresh()
    override fun onCardSelected(card: Card?)
}
