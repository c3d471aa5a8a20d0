/*
 * Declares what a paywall screen offers its presenter: loading and empty-state toggles, messages,
 * user details, back navigation, a skill limit and the host context.
 */
package com.galvatro.feature.payment.view

import android.content.Context
import com.galvatro.domain.model.User

interface PayWallView {
    fun showMessage(message: String)

    fun showLoading()

    fun hideErrorState()

    fun hideLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun onSuccessUserDetails(user: User?)

    fun navigateBack()

    fun showSkillLimit(skillLimit: Int)

    fun getContext(): Context?
}
