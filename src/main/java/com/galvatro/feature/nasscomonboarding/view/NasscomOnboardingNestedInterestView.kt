/*
 * Contract for the nested interest screen, same as the top-level one without topics and profile
 * loading.
 */
package com.galvatro.feature.nasscomonboarding.view

import android.content.Context
import com.galvatro.domain.model.User

interface NasscomOnboardingNestedInterestView {

    fun getContext(): Context?

    fun showLoading()

    fun hideLoading()

    fun onProfileUpdated(isUserInfoUpdatedSuccessfully: Boolean, user: User?)

    fun onUserInfoUpdated(isUserInfoUpdatedSuccessfully: Boolean)

    fun showSkillLimit(int: Int)

    fun showEmptyState()

    fun hideEmptyState()

    fun navigateBack()

    fun showMessage(message: String)
}
