/*
 * Declares the calls a card-list screen implements so presentation code can show cards, interests,
 * loading and empty states, messages and navigation; getContext may return null and several
 * methods take nullable arguments, so implementations must accept null.
 */
package com.galvatro.feature.featuredCardList.view

import android.content.Context

import com.galvatro.domain.model.Card

interface FeaturedCardView {

    fun getContext(): Context?

    fun showFeedModels(feedModelCollection: List<Card>?)

    fun showCardDetail(card: Card?)

    fun updateCardAt(card: Card?, position: Int)

    fun showInterests(interestCollection: List<String>?)

    fun showEmptyState()

    fun showLoading()

    fun hideLoading()

    fun hideEmptyState()

    fun showSkillLimit(limitFrom: Int)

    fun showMessage(message: String?)

    fun navigateBack()

    fun showCardPromoted(card: Card?)

    fun onRequestResult(isSuccess: Boolean)

    fun showNoInternetMessage()

}
