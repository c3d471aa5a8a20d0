/*
 * Declares what a featured provider list screen must let its caller do: toggle the loading and
 * empty states, show messages, premium courses, insight cards, search results and a skill limit,
 * and update, complete, remove or mark official single cards.
 */
package com.galvatro.feature.featuredProvider.view

import android.content.Context
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.PremiumContent
import java.util.ArrayList

interface FeaturedProviderListView {

  /**
   * Nullable, so callers must handle a screen that has no context.
   */
  fun getContext(): Context?

  fun navigateBack()

  fun showMessage(message: String)

  fun showLoading()

  fun hideLoading()

  fun showEmptyState()

  fun hideEmptyState()

  fun showPremiumCourses(promotionalCourses: List<PremiumContent>?)

  fun updateCardState(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?)

  fun setCardCompleted(card: Card?, isMarkAsCompleteRequest: Boolean)

  fun removeCard(card: Card?)

  fun setCardOfficial(card: Card?, isOfficial: Boolean)

  fun showInsightCards(insight: Insight?, cardIdList: ArrayList<String>?)

  fun showSearchResults(searchResultCollection: List<Card>?, query: String?)

  fun showSkillLimit(skillLimit: Int)

}
