/*
 * Declares the screen callbacks an organization-login presenter can drive: navigation, showing one
 * organization or a chooser, loading and empty states, messages and a skill limit.
 */
package com.galvatro.feature.login.view

import android.content.Context

import com.galvatro.domain.model.Organization

interface LoginToOrgView {

    fun navigateBack()

    fun showOrganizationChooser(organization: Organization?)

    fun showOrganization(organization: Organization?)

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String)

    fun showEmptyState()

    fun hideEmptyState()

    fun getContext(): Context?
    fun showSkillLimit(skillLimit: Int)

}
