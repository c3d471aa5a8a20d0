/*
 * Screen contract the presenter drives: loading, error, results and empty states, plus context,
 * limit, navigation and message hooks.
 */
package com.galvatro.feature.addSkills.view

import android.content.Context
import com.galvatro.domain.model.Topic

interface AddSkillView {

    fun showLoading()

    fun showErrorMessage()

    fun showSkills(skillList: List<Topic>?)

    fun hideLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun getViewContext(): Context

    fun showSkillLimit(limitMax: Int)

    fun navigateBack()

    fun showMessage(message: String)
}
