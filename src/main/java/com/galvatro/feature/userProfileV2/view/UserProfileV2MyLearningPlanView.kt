package com.galvatro.feature.userProfileV2.view

import android.content.Context

import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail

/**
 * View for the learning plan tab. Most callbacks accept null lists, cards and messages, so
 * implementations must handle null.
 */
interface UserProfileV2MyLearningPlanView {

    /**
     * Provides loading state on data fetching
     */
    fun showLoading()

    /**
     * Counterpart of showLoading. It ends the loading state on every outcome.
     */
    fun hideLoading()

    /**
     * Return current context
     */
    fun getContext(): Context?

    /**
     * Adds data to view
     */
    fun showCards(cardList: List<Card>?, insightType: String,
                  customTabConfig: CustomTabConfig?)

    /**
     * Provides ui state on no data available
     */
    fun showEmptyState()

    /**
     * Counterpart of showEmptyState. Call it before showing data if the empty state may be
     * visible.
     */
    fun hideEmptyState()

    /**
     * Provides ui state on error of some case
     * @param errorMessage error message if available
     */
    fun showAssignmentListError(errorMessage: String?)

    /**
     * Removes rows already shown, so a reload does not append to stale items.
     */
    fun clearList()

    /**
     * Provides assignment list data
     */
    fun showAssignmentList(assignmentCollection: AssignmentCollection?)

    /**
     * Provides success state on delete data api
     */
    fun showDeleteSuccess(deletedSuccessfulMessage: String?)

    fun showAssignmentError(errorMessage: String?)

    fun showSkillLimit(skillLimit: Int)
    fun showBookmarks(cardList: List<Card>?, isBookmark: Boolean)
    fun showMessageToast(message: String)
    fun showAssignment(assignmentCollection: AssignmentCollection?, position: Int)
    fun showBookmarkList(bookmarkList: List<Card>?)
    fun onMarkAsComplete(card: Card?, markAsComplete: MarkAsComplete?)
    fun updatePromoteStatus(card: Card?, isOfficial: Boolean?)
    /**
     * The card, analytics detail and message may each be null.
     */
    fun deleteCard(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?,
                   deleteMsg: String?)

    fun markCardComplete(card: Card?,
                         isMarkAsCompleteRequest: Boolean)

    fun navigateBack()
}
