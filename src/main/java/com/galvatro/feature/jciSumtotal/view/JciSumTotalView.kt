/*
 * Declares the screen callbacks for JCI SumTotal content. They cover loading and empty states,
 * errors, toasts, navigation back, and showing a skill limit, PDF stream, access token or activity
 * detail.
 */
package com.galvatro.feature.jciSumtotal.view

import android.content.Context
import com.galvatro.domain.model.JciSumTotalAccessTokenInfo
import com.galvatro.domain.model.JciSumTotalActivityDetail
import java.io.InputStream

interface JciSumTotalView {
    fun navigateBack()

    fun hideEmptyState()

    fun showEmptyState()

    fun hideLoading()

    fun getViewContext():Context

    fun showSkillLimit(skillLimit:Int)

    /**
     * The stream is nullable, so implementations must handle a missing PDF.
     */
    fun showPdf(file: InputStream?)

    fun showAccessToken(accessTokenInfo: JciSumTotalAccessTokenInfo?)

    fun showActivityDetail(activityDetail: JciSumTotalActivityDetail?)

    fun showMessageToast(message:String)

    fun showLoading()

    fun showError(message: String?)

}
