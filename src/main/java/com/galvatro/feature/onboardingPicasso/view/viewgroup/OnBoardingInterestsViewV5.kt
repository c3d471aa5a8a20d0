/*
 * Declares the callbacks an interests screen implements: loading and progress toggles,
 * organization, user and profile data, taxonomy, suggested and translated topics, search and empty
 * states, and save or error outcomes. It also exposes a nullable Context, so callers must handle a
 * null result.
 */
package com.galvatro.feature.onboardingPicasso.view.viewgroup

import android.content.Context

import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile

interface OnBoardingInterestsViewV5 {
    fun showLoadingIndicator()
    fun hideLoading()

    fun showOrganization(organization: Organization?)
    /**
     * Unlike showUserProfile and showOrganization, this takes a non-null User, so callers must
     * resolve null before calling.
     */
    fun showUser(user: User)
    fun showUserProfile(userProfile: UserProfile?)
    fun onUserInfoUpdated()
    fun navigateBack()
    fun showMessage(message: String)
    fun showLoading()
    fun showInitialData(onBoardingInitialData: OnBoardingInitialData?)
    /**
     * Both the list and each of its elements may be null, so implementers must skip or handle null
     * entries.
     */
    fun showTaxonomyTopics(taxonomyTopics: List<TaxonomyTopics?>?)
    fun showSuggestedTopics(topics: List<Topic>?)
    fun showTranslatedTopics(topics: List<Topic>?)
    fun showSaveSuccess()
    fun showSkillLimit(limit: Int)
    fun showSelectionError()
    fun hideSearchResults()
    fun hideProgress()
    fun showEmptyResults()
    fun showCustomTopicInput()

    fun showFullScreenLoading()
    fun hideFullScreenLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun getContext(): Context?

    fun showUpdatedUser(user: User)
    fun showInterestsUpdateError()
    fun showSearchError()
    fun hideTopicsProgress()
    fun showInitialDataError()
    fun showTopicsLoadedState()
}
