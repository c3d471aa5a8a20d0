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

/**
 * Most parameters are nullable, so an implementation must handle a missing value for each profile
 * section instead of assuming the data arrived.
 */
interface ProfileV5View {

    fun showLoader()
    fun hideLoader()

    fun showDeleteSuccess(deleteMessage: String)
    fun showCardDeleteDialog(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deleteMsg: String?)
    fun showUser(user: User?)
    fun showTopics(topics: List<Topic>?)
    fun showCards(cardList: List<Card>?, insightType: String, customTabConfig: CustomTabConfig?)
    fun showInsight(insight: Insight?, insightType: String, customTabConfig: CustomTabConfig?)
    /**
     * Unlike most sections here, badges are never null.
     */
    fun showUserBadges(userBadges: UserBadges, isCardLoaded: Boolean)
    fun showSmartBiteScore(smartBiteScore: SmartBiteScore?)
    fun showLearningHours(learningHours: LearningHours?)
    fun showSkillsPassportCredential(skillsPassportCredentialItem: SkillsPassportCredentialModel?)
    fun showStream(inputStream: InputStream?)
    fun showContinuousLearningCredits(clc: ContinuousLearningCredits?)
    fun showErrorMessage(errorMessage: String?)

    fun showProfileUser(user: User?)
    fun showSkillsPassportCredentialList(skillsPassportCredentialModel: SkillsPassportCredentialModel?)

    fun showError(errorMessage: String?)
    fun onRefreshComplete()

    fun showEmptyState()
    fun hideEmptyState()
    fun showManager(managerModel: ManagerModel?)

    fun showFailure(e: Throwable?)
    /**
     * Nullable Boolean gives three cases (true, false and null), so an implementation must decide
     * how to treat null and not just branch on true or false.
     */
    fun onSuccessResult(isSuccess: Boolean?)
    fun updateCardPromotion(card: Card, isPromoted: Boolean)
}
