/*
 * Declares the callbacks the my-content tab needs: loading, empty state, card analytics, deletion
 * results, promotion responses, insights and errors. Every method is abstract.
 */
package com.galvatro.feature.userProfileV2

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail

interface UserProfileV2MyContentTabView {
    fun navigateBack()

    fun getContext(): Context?

    fun showLoading()

    fun hideLoading()

    fun showCardAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deleteMsg: String?)

    fun showSkillLimit(limit: Int)

    fun showMessageToast(message: String)

    /**
     * `cardId` is non-null, so the screen can find the deleted card in its list; the success
     * message may be null.
     */
    fun showCardDeleted(cardId: String, deletedSuccessfulMessage: String?)

    /**
     * `isOfficial` is the promotion state the request produced for the given card.
     */
    fun promotedCardRequestCallback(card: Card?, isOfficial: Boolean)

    fun showContentError(errorMessage: String?)

    fun showEmptyState()

    fun hideEmptyState()

    fun showInsight(insightData: Insight?)
}
