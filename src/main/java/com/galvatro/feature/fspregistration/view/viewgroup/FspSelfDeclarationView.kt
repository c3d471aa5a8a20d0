/*
 * Lists what a self-declaration screen must provide: messages, empty, error and loading states,
 * step navigation, and display of FSP info, uploads and eligibility data.
 */
package com.galvatro.feature.fspregistration.view.viewgroup

import android.content.Context
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel

interface FspSelfDeclarationView {

    fun getViewContext(): Context

    fun showMessage(message: String?)
    fun showErrorMessage(message: String?)
    fun showSubmitError(message: String?)

    fun showEmptyState()
    fun hideEmptyState()

    fun showErrorState()
    fun hideErrorState()

    fun showLoading()

    fun hideLoading()
    fun showNextStep()
    fun navigateBack()

    fun enableSubmit()
    fun clearForm()

    fun showFspInfo(fspInfoModel: FspInfoModel?)
    fun showFilestackUploaded(fileStackData: Filestack?)
    /**
     * Status and result are separate calls that both take the same nullable eligibility response
     * type.
     */
    fun showEligibilityStatus(fspEligibilityResponse: FspEligibilityResponse?)
    fun showEligibilityResult(fspEligibilityResponse: FspEligibilityResponse?)
    fun showSkillLimit(limit: Int)
}
