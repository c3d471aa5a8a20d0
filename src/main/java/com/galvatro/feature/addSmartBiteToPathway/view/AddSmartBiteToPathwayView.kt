/*
 * Contract the add-to-pathway presenter drives: it supplies a Context for error text and receives
 * card lists, loading, message and connectivity updates.
 */
package com.galvatro.feature.addSmartBiteToPathway.view

import android.content.Context

import com.galvatro.domain.model.Card

interface AddSmartBiteToPathwayView {

    fun getContext(): Context?

    fun showCards(pathwayCard: List<Card>?)

    fun showSkillLimit(limit: Int)

    fun navigateBack()

    fun showMessage(msg: String?)

    fun showLoading()

    fun hideLoading()

    fun showNoInternet()

    fun hideNoInternet()
}
