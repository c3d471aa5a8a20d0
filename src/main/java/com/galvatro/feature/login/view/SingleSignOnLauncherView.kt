/*
 * Declares the screen the single sign-on presenter drives; the presenter reads getContext and
 * getSessionManager from it and reports the outcome through onSignInSucceeded or showUserError.
 */
package com.galvatro.feature.login.view

import android.content.Context

import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface SingleSignOnLauncherView {

    fun navigateBack()

    fun onSignInSucceeded(user: User?, organization: Organization?)

    fun showUserError()

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String)

    fun showEmptyState()

    fun hideEmptyState()

    fun getContext(): Context?

    fun showSkillLimit(skillLimit: Int)

    /**
     * Read by the presenter's loadSessionManager; returning null there means the session is not
     * stored.
     */
    fun getSessionManager(): SessionManagerService?

}
