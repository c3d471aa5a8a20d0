/*
 * Declares the callbacks a pathway-creation screen implements, so that callers can drive its
 * loading and empty states, skill limit, pathway detail, messages, Filestack upload data and
 * navigation.
 */
package com.galvatro.feature.createPathway.view

import android.content.Context

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Filestack

interface CreatePathwayView {
    fun showNoCards()

    fun showLoading()

    fun hideLoading()

    fun showSkillLimit(skillLimit: Int)

    fun showEmptyState()

    fun hideEmptyState()

    fun getViewContext(): Context?

    fun showPathwayDetail(pathwayDetailCard: Card?)

    fun showMessage(message: String)

    fun showFilestack(filestack: Filestack?, fsHandler: String?)

    fun navigateBack()

    fun showPathwayCreated()
}
