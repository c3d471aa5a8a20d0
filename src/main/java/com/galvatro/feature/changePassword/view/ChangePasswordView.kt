/*
 * Defines the screen callbacks the change-password presenter calls for loading, messages and the
 * success result, plus the context used for error text.
 */
package com.galvatro.feature.changePassword.view

import android.content.Context

interface ChangePasswordView {

    fun getContext():Context?

    fun hideLoading()

    fun showLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun showSkillLimit(limit: Int)

    fun navigateBack()

    fun showMessage(message:String)

    fun onPasswordChanged()

}
