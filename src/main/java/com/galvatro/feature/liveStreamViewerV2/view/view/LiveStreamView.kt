/*
 * Contract for a live stream screen: callers switch its loading and empty states, show text
 * messages, go back, and pass the logged-in user with an author flag or an Int for the skill
 * limit.
 */
package com.galvatro.feature.liveStreamViewerV2.view.view

import android.content.Context

import com.galvatro.domain.model.User

interface LiveStreamView {
    fun getContext(): Context?
    fun hideLoading()
    fun showEmptyState()
    fun navigateBack()
    fun showLoading()
    fun showMessage(message: String)
    fun hideEmptyState()
    fun showUserAuthor(loggedInUser: User?, isUserAuthor: Boolean)
    fun showSkillLimit(message: Int)
}
