/*
 * Declares the dashboard screen's callbacks for topics, channels, learning hours, engagement
 * statistics, teams, managers, skill assessments and cards. Most data calls take a nullable
 * payload, and most sections have a matching error method, so each request reports success or
 * failure on its own. Loading, empty state, reset and back navigation are separate calls. Every
 * method is abstract.
 */
package com.galvatro.feature.userProfileV2

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ClcsDataModel
import com.galvatro.domain.model.LearningHourType
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.MySkillAssessment
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.TeamActivityItem
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserAverageLearning
import com.galvatro.domain.model.UserEngagementStatistics

interface UserProfileV2DashboardView {
    fun showTopics(topics: List<Topic>?)

    fun showChannels(channels: List<Channel>?)

    fun showCardAction(card: Card?, type: String?)

    fun showSkillsError(error: String?)

    fun showUser(user: User?)

    /**
     * `learningHourType` is non-null and comes with a nullable average, so the screen knows which
     * period or kind was requested even when no data came back.
     */
    fun showAverageLearning(userAverageLearning: UserAverageLearning?, learningHourType: LearningHourType)

    fun showLearningHourError(error: String?)

    fun showEngagementStatistics(userEngagementStatistics: UserEngagementStatistics?)

    fun showStatisticsError(error: String?)

    fun showContentError(error: String?)

    /**
     * `deleteMsg` is passed with the analytics, so the screen can show a delete prompt with that
     * card's details.
     */
    fun showCardAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deleteMsg: String?)

    fun showActivityError(error: String?)

    fun showTeamError(error: String?)

    fun showMessage(message: String?)

    fun showManager(managerModel: ManagerModel?)

    /**
     * Unlike most methods here, the message is non-null, so callers must resolve the text before
     * calling.
     */
    fun showDeleteConfirmation(deleteMessage: String)

    fun resetDashboard()

    fun showTeams(teamsAndIndividuals: TeamsAndIndividuals?)

    /**
     * `isJoinRequest` tells whether the user asked to join or to leave; `isApiRequestSuccessful`
     * reports the outcome, so one callback covers four cases.
     */
    fun showJoinRequestResult(teamListItem: TeamListItem?, isJoinRequest: Boolean, isApiRequestSuccessful: Boolean)

    fun hideTeamList()

    fun showAssessmentError(error: String?)

    fun showSkillAssessment(mySkillAssessment: MySkillAssessment?)

    fun showClcsData(clcsDataModel: ClcsDataModel?)
    /**
     * The card is non-null here, and `isPromoted` gives the new promotion state to show.
     */
    fun showPromotedCard(card: Card, isPromoted: Boolean)
    fun showTeamActivity(teamActivityItem: List<TeamActivityItem>?)
    fun showCards(cardList: List<Card>?)
    fun showSkillLimit(limit: Int)
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun getContext(): Context?
    fun navigateBack()
}
