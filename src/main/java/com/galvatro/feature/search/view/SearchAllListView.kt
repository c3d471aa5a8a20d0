/*
 * View contract for the search-results screen, so calling code can drive it without touching
 * Android widgets. It covers smart-search items, insights, result updates, loading and empty
 * states, card opening and status changes.
 */
package com.galvatro.feature.search.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.Search
import com.galvatro.domain.model.SmartSearchItem

interface SearchAllListView {
    fun showSmartSearchItem(searchCollection: SmartSearchItem?)
    fun updateSearch(searchCollection: Search?, isUpdateFilter: Boolean)
    fun showInsight(insight: Insight?, cardIdList: ArrayList<String>?)
    fun hideSearchResults()
    fun showEmptyState()
    fun hideEmptyState()
    fun showLoading()
    fun hideLoading()
    fun showSkillLimit(skillCount: Int)
    fun navigateBack()
    fun showMessage(strMessage: String)
    fun openCard(card: Card?)
    fun updateCardOfficialStatus(card: Card?,isOfficial:Boolean)
    fun updateCardCompleteStatus(card: Card?, isMarkAsCompleteRequest: Boolean)
    /**
     * The return is nullable, so callers must cope with a missing Context.
     */
    fun getContext(): Context?
}
