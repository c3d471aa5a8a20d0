package com.galvatro.feature.repotIt

import android.content.Context

/**
 * Interface representing a View (MVP) that will use to load data and display in UI.
 */
interface ReportItView {

    /**
     * Show an error message
     * @param message A string representing an error.
     */
    fun showErrorMessage(message: String?)

    /**
     * Show an skill limit mesaage
     * @param limit skill per topic limit
     */
    fun showSkillLimit(limit: Int)

    /**
     * show loader
     */
    fun showLoading()

    /**
     * Hide loader
     */
    fun hideLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun navigateBack()

    fun getViewContext(): Context

    /**
     * Receives the card report result; false is also sent when the report request fails.
     */
    fun showCardReportStatus(status:Boolean)

    /**
     * True only when the comment report response status equals "success", ignoring case.
     */
    fun showCommentReportStatus(status:Boolean)

    fun showMessage(message: String)

}
