/*
 * Callbacks a podcast explorer screen receives: featured channels and an insight to display, and
 * results of card actions such as deletion with a message, analytics, mark-as-complete, official
 * flag and update state. Every parameter is nullable, so implementations must handle null.
 */
package com.galvatro.feature.podcast

import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail

interface PodCastExplorerView {
    fun showFeaturedPodCasts(featuredPodCastList: List<Channel>?)
    fun showInsight(insight: Insight?)
    fun onCardDeleted(cardId: String?, deletedSuccessfulMessage: String?)
    fun showCardAnalytics(
        card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deletedSuccessfulMessage: String?
    )
    fun setCardMarkAsComplete(card: Card?, isMarkAsCompleteRequest: Boolean)
    fun setCardOfficial(card: Card?, isOfficial: Boolean)
    fun onCardUpdated(card: Card?, cardCompleteEvent: UpdateCardEvent.CardUpdateState?)
}
