/*
 * Declares the callbacks a screen implements so the journey consumption presenter can show a card,
 * section detail, errors and loading state.
 */
package com.galvatro.feature.journeyConsumptionV2

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel

interface JourneyConsumptionV2FragmentView {
    fun showCard(card: Card?)
    fun showSectionDetail(sectionId: String?, journeySectionDetail: CardInnerModel?)
    fun showError(error: Throwable?)
    fun showLoading()
    fun hideLoading()
    fun showErrorMessage(error: String?)
}
