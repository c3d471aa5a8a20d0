/*
 * Declares what a screen must offer while a user signs up to an organization: callbacks for a
 * fetched user and for a selected or loaded organization, an organization error message, and the
 * usual loading, message and closing operations.
 */
package com.galvatro.feature.signup.view

import android.content.Context

import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface SignUpToOrgView {
    fun showOrgError(message: String?)
    fun onUserFetched(user: User?)
    fun onOrganizationSelected(organization: Organization?)
    fun onOrganizationLoaded(organization: Organization?)
    fun getSessionManagerService(): SessionManagerService?

    fun clearErrors()
    fun showErrorMessageRes(errorResId: Int)
    fun showMessage(message: String?)

    fun showLoading()
    fun hideLoading()
    fun getViewContext(): Context?
    fun dismissDialog()
    fun finishScreen()
}
