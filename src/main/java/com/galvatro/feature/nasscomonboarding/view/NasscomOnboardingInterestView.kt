/*
 * Contract that the top-level interest screen implements so its presenter can drive loading, the
 * topic list, the empty state and profile update results.
 */
package com.galvatro.feature.nasscomonboarding.view

import android.content.Context
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile

interface NasscomOnboardingInterestView {

    fun getContext(): Context?

    fun showLoading()

    fun hideLoading()

    fun showTopics(taxonomyTopicList: List<TaxonomyTopics>?)

    fun onUserProfileLoaded(userProfile: UserProfile?)

    fun onProfileUpdated(isUserInfoUpdatedSuccessfully: Boolean, user: User?)

    fun onUserInfoUpdated(isUserInfoUpdatedSuccessfully: Boolean)

    /**
     * Receives a single integer limit for the skill selection.
     */
    fun showSkillLimit(int: Int)

    fun showEmptyState()

    fun hideEmptyState()

    fun navigateBack()

    fun showMessage(message: String)
}
