/*
 * Declares what the live-event creation screen offers its presenter: metadata delivery,
 * empty-state and loading toggles, toasts, a Context, back navigation and a skill-limit notice.
 */
package com.galvatro.feature.createLiveEventCard.view

import android.content.Context

import com.galvatro.domain.model.Filestack

interface CreateLiveEventView {

    fun showFilestack(filestack: Filestack?, fsHandler: String?)
    fun showEmptyState()
    fun hideEmptyState()
    fun showLoading()
    fun hideLoading()
    fun showMessageToast(message: String)
    fun getViewContext(): Context
    fun navigateBack()
    fun showSkillLimit(i: Int)
}
