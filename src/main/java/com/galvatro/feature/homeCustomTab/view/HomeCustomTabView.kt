/*
 * Screen-side callbacks the custom home tab presenter can call: loading and empty-state toggles, a
 * toast, back navigation, a skill limit and the course list itself.
 */
package com.galvatro.feature.homeCustomTab.view

import android.content.Context
import com.galvatro.domain.model.ExternalLMSCourseItem

interface HomeCustomTabView {

    fun showLoading()

    fun hideLoading()

    fun showMessageToast(message: String)

    /**
     * The presenter passes null here when loading failed.
     */
    fun showCourseItems(externalLMSCourseItems: List<ExternalLMSCourseItem>?)

    fun getViewContext() : Context

    fun hideEmptyState()

    fun navigateBack()

    fun showSkillLimit(limit: Int)

    fun showEmptyState()

}
