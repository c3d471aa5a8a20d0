/*
 * Declares callbacks for a screen that lists carousel content in full, plus card updates,
 * deletion, promotion and messages. Unlike HomeFeedTabV2View, the carousel type arrives as a
 * nullable String rather than a HorizontalCarouselItem.
 */
package com.galvatro.feature.homeV2.view

import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail

interface HorizontalCarouselViewAllView {
    fun showAssignmentList(assignmentCollection: AssignmentCollection?, carouselType: String?)
    fun showTeamFeedList(teamFeedList: List<Card?>?, carouselType: String?)
    fun showTodayLearningList(todayLearningList: List<Card?>?, carouselType: String?)
    fun showCustomTabList(customTabList: List<Card?>?, carouselType: String?)
    fun markCardCompleteCallback(card: Card?, isMarkAsCompleteRequest: Boolean)
    /**
     * The card is non-null here, unlike markCardCompleteCallback and deleteCardCallback.
     */
    fun onCardUpdated(card: Card, isSuccess: Boolean)
    fun showMessage(message: String?)
    fun deleteCardCallback(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deleteMsg: String?)
    fun onCardDeleteResult(status: Boolean, deletedSuccessfulMessage: String?)
    fun onCardActionResult(cardId: String?, isSuccess: Boolean)
    fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean)
    /**
     * The message is nullable here, while the HomeV2View and HomeFeedTabV2View versions take a
     * non-null one.
     */
    fun showToastMessageCallback(msg: String?)
}
