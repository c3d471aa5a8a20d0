/*
 * Declares what a content analytics screen must offer: showing counts, user lists and pathway
 * detail, which may all be null, toggling loading and empty states, messages, and navigating back.
 */
package com.galvatro.feature.contentAnalytics.view

import android.content.Context

import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.User

interface ContentAnalyticView {

    fun showContentAnalyticCount(contentAnalyticCount: ContentAnalyticCount?)

    fun showContentAnalyticUsers(contentAnalytics: List<User>?)

    fun showPathwayJourneyDetail(pathwayJourneyAnalyticsDetail: PathwayJourneyAnalyticsDetail?)

    fun hideEmptyState()

    fun showEmptyState()

    fun hideLoading()

    /**
     * May return null, so callers must handle a screen with no context.
     */
    fun getViewContext(): Context?

    fun showSkillLimit(limit: Int)

    fun navigateBack()

    fun showLoading()

    fun showMessage(message: String)
}
