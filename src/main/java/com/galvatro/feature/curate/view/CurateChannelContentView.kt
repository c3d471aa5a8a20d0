/*
 * Contract for the view that a curate-channel screen drives. It covers showing and hiding
 * progress, curate errors kept apart from general errors and messages, and displaying loaded
 * channel cards. It also reports the results of submitting curation, finishing, marking a card
 * complete, loading its analytics and promoting it.
 */
package com.galvatro.feature.curate.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ChannelCardsData
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.SubmitCurateContent

interface CurateChannelContentView{
    fun showProgress()
    fun hideProgress()
    fun showCurateError(errorMsg: String?)
    fun showErrorMessage(errorMsg: String?)
    fun showMessage(message: String?)
    fun showChannelCards(cardList: ChannelCardsData?)
    fun onCurateContentSubmitted(submitCurateContent: SubmitCurateContent?)
    fun onCurateFinished()
    fun onCardMarkedComplete(card: Card?, markAsComplete: MarkAsComplete?)
    fun onCardAnalyticsLoaded(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?)
    fun onPromoteCardResult(card: Card?, isPromoteRequest: Boolean?)
}
