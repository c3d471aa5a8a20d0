/*
 * Lists what an onboarding screen must provide: display of topics, interests, initial data, user,
 * profile and organization, a status flag and an existing-user flag, and reporting of errors and
 * messages.
 */
package com.galvatro.feature.genpactonboarding

import android.content.Context
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.domain.service.SessionManagerService

interface GenpactOnBoardingView {
    fun showSearchTopics(topicCollection: List<Topic>?)
    fun showStatus(isStatus: Boolean)
    fun showExistingUser(isExisted: Boolean)
    fun showInitialData(data: OnBoardingInitialData?)
    fun showTopicList(topics: List<Topic>?)
    fun showOrganizationInfo(organization: Organization?)
    fun showInterests(interest: List<Topic>?, data: List<String>?)
    fun showUser(data: User?)
    fun showUserProfile(userProfile : UserProfile?)
    fun showOrganization(organization : Organization?)
    fun showError(e: Exception?)
    /**
     * Both getters return nullable values, so callers must cope with a missing session manager or
     * context.
     */
    fun getSessionManager(): SessionManagerService?
    fun showMessage(message : String?)
    fun hideLoading()
    fun getContext() : Context?
}
