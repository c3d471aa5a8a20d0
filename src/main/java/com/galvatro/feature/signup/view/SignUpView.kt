/*
 * Declares a sign-up screen's contract: it supplies the organization, session manager and context,
 * receives a loaded user, and handles error, message, loading and closing requests.
 */
package com.galvatro.feature.signup.view

import android.content.Context

import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface SignUpView {
    fun getOrganization(): Organization?
    fun getSessionManagerService(): SessionManagerService?
    fun onUserLoaded(user: User?)

    fun clearErrors()
    fun showErrorMessageRes(errorResId: Int)
    fun showMessage(message: String?)

    fun showLoading()
    fun hideLoading()
    fun getViewContext(): Context?
    fun dismissDialog()
    fun finishScreen()
}
