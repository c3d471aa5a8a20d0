/*
 * Lists what a user-login screen supplies or reacts to: enabling sign-in, loading, messages and
 * empty states, its session manager and organization, and outcomes such as already logged in, a
 * sent magic link or an updated user.
 */
package com.galvatro.feature.login.view

import android.content.Context

import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

/**
 * View that support login operations.
 */
interface LoginUserView {


    fun navigateBack()

    fun setSignInEnabled(isSigninEnable: Boolean)

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)

    fun showEmptyState()

    fun hideEmptyState()

    fun getContext(): Context?

    fun showSkillLimit(skillLimit: Int)

    fun getSessionManager(): SessionManagerService?

    fun showAlreadyLoggedIn()

    fun getOrganization(): Organization?

    fun onMagicLinkSent()

    fun onUserUpdated(user: User?)

    /**
     * Has an empty default body, so implementers need not override it; every other member here is
     * abstract.
     */
    fun onUserLoaded(user: User?) {

    }

}
