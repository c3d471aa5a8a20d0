/*
 * Declares what a screen must offer while an authentication token is confirmed: access to its
 * session manager and context, loading, message and error display, token outcomes (expired,
 * invalid or received), and success callbacks that carry the organization or the user.
 */
package com.galvatro.feature.signup.view

import android.content.Context

import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface SignUpConfirmAuthenticationTokenView {
    fun getSessionManagerService(): SessionManagerService?
    fun showTokenExpired()
    fun onAuthenticationTokenReceived(authenticationToken: String?, originalHostName: String?, sessionUrl: String?)
    fun onTokenInvalid()
    fun getViewContext(): Context?

    fun clearErrors()
    fun showLoading()
    fun hideLoading()

    fun showMessage(message: String?)
    fun dismissDialog()

    fun showErrorMessageRes(stringRes: Int)

    fun finishScreen()

    /**
     * Receives the same token, host name and session URL as onAuthenticationTokenReceived, plus
     * the organization.
     */
    fun onAuthenticationSuccess(organization: Organization?, authenticationToken: String?, originalHostName: String?, sessionUrl: String?)

    fun onUserAuthenticated(user: User?, organization: Organization?)
}
