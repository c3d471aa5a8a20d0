/*
 * Declares the callbacks a home screen view must implement for channel, user, organization, card,
 * score and learning results, loader control, errors and messages. Every method except
 * onGtcAcceptResult is abstract, so an implementer must override all the others. Many results
 * arrive as nullable values, and each implementation must cope with null data.
 */
package com.galvatro.feature.homeV2.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.LearningHours
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.RelatedOrganization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.model.agora.AgoraDetails

interface HomeV2View {

    fun showChannel(channel: Channel?)
    fun setFeatureEnabled(isEnable: Boolean)
    fun showTeamsAndIndividuals(teamAndIndividual: TeamsAndIndividuals?)
    fun showContinuousLearningCredits(continuousLearningCredits: ContinuousLearningCredits?)
    fun showProfileInformation(profileAdditionalInformation: ProfileAdditionalInformation?)
    fun cardDetailRequestCallback(card: Card?, screenType: String?)
    fun showAgoraDetails(agoraDetails: AgoraDetails?)

    /**
     * Has the same signature as deleteCardCallback in HomeFeedTabV2View, so a class implementing
     * both interfaces satisfies both with one override.
     */
    fun deleteCardCallback(card: Card?,
                           contentAnalytics: PathwayJourneyAnalyticsDetail?,
                           deleteMsg: String?)

    fun onCardDeleteResult(status: Boolean, deletedSuccessfulMessage: String?)
    fun onUserLoaded(user: User?, isContinueBtnCall: Boolean)

    fun markCardCompleteCallback(card: Card?, isMarkAsCompleteRequest: Boolean)
    /**
     * showError, showLoadError and showFailure all take a nullable Throwable, so each
     * implementation must handle a null error.
     */
    fun showError(e: Throwable?)
    fun showLoadError(e: Throwable?)
    fun showLearningHours(learningHours: LearningHours?)
    /**
     * Both arguments are non-null here, while onOrganizationSwitched allows a null user and
     * organization.
     */
    fun onOrganizationSwitchToken(newToken: String, organizationToSwitch: RelatedOrganization)
    fun hideLoader()
    fun onUpdateResult(status: Boolean, message: String?)
    fun onOrganizationSwitched(user: User?, organizationToSwitch: RelatedOrganization,
                               organization: Organization?)

    fun showSmartBiteScore(smartBiteScore: SmartBiteScore?)
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun showUserProfile(user: User?)
    fun onCardActionResult(cardId: String?, success: Boolean)
    fun showLoader()
    fun orgnizationRequestCallback(organization: Organization?, isSuccess: Boolean)
    fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean)
    fun videoDetailRequestCallback(card: Card?)

    fun showFailure(e: Throwable?)

    fun showToastMessageCallback(msg: String)

    /**
     * Has an empty default body, so hosts that show no terms sheet can skip it.
     */
    fun onGtcAcceptResult(status: Boolean, message: String?) {}
}
