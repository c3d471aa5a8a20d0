/*
 * Declares an email sign-up screen's contract: it reports a success flag, supplies the
 * organization and context, and handles error, message, loading and closing requests.
 */
package com.galvatro.feature.signup.view

import android.content.Context

import com.galvatro.domain.model.Organization

interface SignUpwithEmailUserView {
    fun onEmailSignUpResult(isSuccess: Boolean)

    fun getOrganization(): Organization?

    fun clearErrors()
    fun showErrorMessageRes(errorResId: Int)
    fun showMessage(message: String?)
    fun showLoading()
    fun hideLoading()
    fun getViewContext(): Context?
    fun dismissDialog()
    fun finishScreen()
}
