/*
 * Declares the callbacks a profile screen implements so that profile data, card actions,
 * transcript downloads and failures can be delivered to it. Nearly every payload is nullable, so
 * each implementation must handle a missing value as well as a loaded one.
 */
package com.galvatro.feature.profileV5.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.LearningHours
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import java.io.InputStream

interface ProfileV5View {

    fun showDeleteMessage(deleteMessage: String)
    /**
     * Both the card and its analytics may be null, so the dialog cannot assume either is present.
     */
    fun showCardOptionsDialog(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deletedSuccessfulMessage: String?)
    fun showUser(user: User?)
    fun showTopics(topics: List<Topic>?)
    /**
     * Insights arrive either as a card list here or as a single Insight below, each tagged with
     * the same insightType string and optional tab config.
     */
    fun showInsightCards(cardList: List<Card?>?, insightType: String, customTabConfig: CustomTabConfig?)
    fun showInsight(insight: Insight?, insightType: String, customTabConfig: CustomTabConfig?)
    fun showUserBadges(userBadges: UserBadges, fromPathway: Boolean)
    fun onSmartBiteScore(smartBiteScore: SmartBiteScore?)
    fun showLearningHours(learningHours: LearningHours?)
    fun showSkillsPassport(skillsPassportCredentialItem: SkillsPassportCredentialModel?)
    /**
     * A null stream means no transcript content was supplied.
     */
    fun onSuccessGetUserTranscript(inputStream: InputStream?)
    fun showLearningCredits(clc: ContinuousLearningCredits?)
    fun showErrorMessage(errorMessage: String?)

    fun updateUser(user: User?)
    fun onSkillsPassportLoaded(skillsPassportCredentialModel: SkillsPassportCredentialModel?)

    fun showError(errorMessage: String?)
    fun showTranscriptError(errorMessage: String?)

    fun onFollowToggled()
    fun onActionFailed()
    fun showGenericError()
    fun showTranscriptDownloadError()
    fun showTopicsError()
    fun showManagerDetails(managerModel: ManagerModel?)

    fun showLearningHoursError(ex: Throwable?)
    /**
     * The nullable flag gives three outcomes: true, false, or null.
     */
    fun onTranscriptGenerated(isSuccess: Boolean?)
    /**
     * Unlike most callbacks here, the card is non-null.
     */
    fun setCardPromoted(card: Card, isPromoted: Boolean)
}
