package com.galvatro.feature.createLiveEventCard.view

import android.content.Context

import com.galvatro.domain.model.Filestack

interface CreateLiveEventView {

    /**
     * fsHandler is the value given to loadFileStackMetaData, passed back unchanged.
     */
    fun showFilestack(filestack: Filestack?, fsHandler: String?)
    fun showEmptyState()
    fun hideEmptyState2()
    fun showLoading()
    fun hideLoading()
    fun showMessage2(message: String)
    fun context2(): Context
    fun navigateBack()
    fun showSkillLimit(i: Int)
}
