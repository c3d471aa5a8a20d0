/*
 * Declares what a fragment expects from its host: access to the session service, the organization
 * and the user, plus callbacks that open screens, labels, carousels, cards, promotional courses
 * and premium content, and one that follows a channel. Every parameter and most return types are
 * nullable, so implementations must handle null ids, labels, models and context.
 */
package com.galvatro.feature.discover.listener

import android.content.Context

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface DiscoverV2FragmentListener {
    fun onCardTypeSelected(cardType: String?, label: String?)

    fun getSessionManagerService(): SessionManagerService?
    fun getOrganization(): Organization?
    fun getUser(): User?
    fun openScreen(label: String?)
    fun openLabelScreen(label: String?)
    fun openCarousel(carouselsId: String?, label: String?, carouselDesignValue: String?)
    fun openCarouselScreen(toolbarTitle: String?, carouselType: String?, carouselId: String?)
    fun openCard(card: Card?, screenType: String?, cardViewType: String?)
    fun followChannel(context: Context?, followingChannelRequest: Boolean, carousalsId: String?, screenLabel: String?)
    fun openPromotionalCourse(promotionalCourse: PromotionalCourse?)
    fun openPremiumContent(premiumContent: PremiumContent?)
}
