/*
 * Declares the callbacks a home feed tab view must implement to receive carousel data, card action
 * outcomes, wallet balance and messages. Most carousel callbacks pass a HorizontalCarouselItem
 * along with the data, so the implementer can tell which carousel a result belongs to. Card
 * deletion has both deleteCardCallback and onCardDeleteResult, and nothing here fixes an order
 * between them.
 */
package com.galvatro.feature.homeV2.view

import com.galvatro.domain.model.AnnouncementDataModel
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.WalletBalance

interface HomeFeedTabV2View {
    fun showTeamFeed(teamFeedList: List<Card>?, carouselType: HorizontalCarouselItem?)
    fun showAnnouncement(announcementDataModel: AnnouncementDataModel?)
    fun showExternalLmsCourses(externalLMSCourseItemList: List<ExternalLMSCourseItem?>?,
                               carouselTypeItem: HorizontalCarouselItem?)

    fun showTodayLearningList(todayLearningList: List<Card?>?, carouselType: HorizontalCarouselItem?)
    /**
     * The error is non-null and the carousel item is nullable. showCarouselLoadError has the same
     * shape, so implementers must handle both.
     */
    fun showCarouselError(error: Throwable, carouselType: HorizontalCarouselItem?)
    fun deleteCardCallback(card: Card?,
                           contentAnalytics: PathwayJourneyAnalyticsDetail?,
                           deleteMsg: String?)

    /**
     * Unlike the other carousel callbacks, the carousel item here is non-null, while the
     * collection may be null.
     */
    fun showAssignments(assignmentCollection: AssignmentCollection?, carouselType: HorizontalCarouselItem)

    fun showCustomTabList(customTabList: List<Card?>?, carouselType: HorizontalCarouselItem?)
    fun onCardDeleteResult(status: Boolean, deletedSuccessfulMessage: String?)
    fun markCardCompleteCallback(card: Card?, isMarkAsCompleteRequest: Boolean)
    fun onCardActionResult(cardId: String?, isSuccess: Boolean)
    fun showCarouselLoadError(error: Throwable, carouselTypeItem: HorizontalCarouselItem?)

    /**
     * The card is non-null here, unlike in the other card callbacks of this interface.
     */
    fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean)
    fun showWalletBalance(walletBalance: WalletBalance?)
    fun showAssignmentCollection(assignmentCollection: AssignmentCollection?)
    fun showToastMessageCallback(msg: String)
}
