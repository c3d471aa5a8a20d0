package com.galvatro.feature.userProfileV2.view

import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserEngagementStatistics

import java.io.InputStream

/**
 * Every data callback takes a nullable argument, so implementations must handle both a missing
 * result and a missing error message.
 */
interface UserProfileV2View {
    /**
     * Provides Success Response To The Call.
     */
    fun showUser(user: User?)

    /**
     * Provides Error Response To The Call.
     */
    fun showError(error: String?)

    /**
     * To Set Result For Action
     */
    fun onActionResult(isSuccess: Boolean?)

    /**
     * Provides Error Response To The Call.
     */
    fun showErrorMessage(errorMessage: String?)

    /**
     * Provides Error Response To The Call.
     */
    fun showErrorDialog(errorMessage: String?)

    /**
     * Provides Loading State
     */
    fun showProgress()

    /**
     * Hides Loading State
     */
    fun hideProgress()

    fun onLoadComplete()

    /**
     * Provides Error Response To The Call.
     *
     * @param errorMessage error message to show
     */
    fun showFetchError(errorMessage: String?)

    /**
     * Provides the success response to fetch user details
     */
    fun showUserDetails(user: User?)

    /**
     * Provides the success response to fetch user details in skill passport
     */
    fun showCredentials(skillsPassportCredentialModel: SkillsPassportCredentialModel?)

    /**
     * Both statistics callbacks accept null and must render a no-data state.
     */
    fun showEngagementStatistics(userEngagementStatistics: UserEngagementStatistics?)
    fun showSmartBiteScore(smartBiteScore: SmartBiteScore?)
    /**
     * The stream may be null.
     */
    fun showImageStream(inputStream: InputStream?)
}
