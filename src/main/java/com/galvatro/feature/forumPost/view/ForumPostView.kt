/*
 * Callbacks a forum post screen implements for loading, empty and error states, post display,
 * notifications and navigation; getViewContext supplies the Context that error text is built with.
 */
package com.galvatro.feature.forumPost.view

import android.content.Context
import com.galvatro.domain.model.ForumPost

interface ForumPostView {
    // Handle visibility
    fun showLoading()
    fun hideLoading()
    fun showLoadError()
    fun showEmptyState()
    fun hideEmptyState()

    fun showForumPosts(forumPosts: List<ForumPost>?)
    fun updatePostItem(forumPost: ForumPost?)
    fun navigateBack()

    //Notification
    fun showMessageToast(message: String)
    fun showSkillLimit(value: Int)

    fun getViewContext(): Context
}
