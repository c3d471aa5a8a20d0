package com.galvatro.feature.homeCustomTab.view

import android.content.Context
import com.galvatro.domain.model.ExternalLMSCourseItem

interface HomeCustomTabView {

    fun showLoading()

    fun hideLoading()

    fun showMessage2(message: String)

    /**
     * A null list means the load failed or returned nothing, so implementations must accept null.
     */
    fun showCourseItems(externalLMSCourseItems: List<ExternalLMSCourseItem>?)

    fun getContext2() : Context

    fun hideEmptyState2()

    fun navigateBack()

    fun showSkillLimit(limit: Int)

    fun showEmptyState()

}
