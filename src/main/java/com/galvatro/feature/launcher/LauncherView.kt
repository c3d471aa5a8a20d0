/*
 * Callbacks that a launcher screen implements so its presenter can drive it: loading and
 * empty-state toggles, messages, a skill-limit count, back navigation and the result of loading an
 * organization.
 */
package com.galvatro.feature.launcher

import android.content.Context
import com.galvatro.domain.model.Organization

/**
 * This class contains method for managing Fragment implementing LauncherView.
 */

interface LauncherView {

    fun showLoading()

    fun hideLoading()

    fun getViewContext(): Context?

    fun showMessage(message: String)

    fun showEmptyState()

    fun hideEmptyState()

    fun showSkillLimit(count: Int)

    fun navigateBack()

    fun onOrganizationLoaded(organization: Organization?, reqType: String?)

    fun showOrganizationError()

}
