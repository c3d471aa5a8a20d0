/*
 * Lists what a registration screen must provide so that code loading its data can drive it. It
 * covers message variants, empty, error and loading states, step navigation, and display of
 * results such as pin codes, personal details, FSP info, uploads and mobile verification. Most
 * result parameters are nullable, so implementers must handle null.
 */
package com.galvatro.feature.fspregistration.view.viewgroup

import android.content.Context
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.PostPersonalDetailsResponse

interface FspRegistrationView {

    fun getViewContext(): Context

    fun showWarningMessage(message: String?)
    fun showFailureMessage(message: String?)
    fun showMessage(message: String)
    fun showErrorMessage(message: String?)
    fun showInfoMessage(message: String?)

    fun showEmptyState()
    fun hideEmptyState()

    fun showErrorState()
    fun hideErrorState()

    fun showLoading()
    fun hideLoading()

    fun showNextStep()
    fun navigateBack()
    fun enableSubmit()

    /**
     * Gives the screen a limit number to show or enforce for skill selection.
     */
    fun showSkillLimit(limit: Int)

    fun showPinCodes(pinCodes: List<PinCodeModel>?)
    fun showPersonalDetails(personalDetails: PersonalDetailsResponse?)
    fun showFspInfo(fspInfoModel: FspInfoModel?)
    fun showFilestackUploaded(filestack: Filestack?)
    fun showMobileVerificationResult(mobileVerificationResponse: MobileVerificationResponse?)
    fun showMobileOtpSent(mobileVerificationResponse: MobileVerificationResponse?)
    fun showPostPersonalDetailsResult(postPersonalDetailsResponse: PostPersonalDetailsResponse?)
    fun onRegistrationComplete()
    fun clearForm()

    fun hideProgress()
    fun showTooManyVerifyRequests()
    fun showPinCodeSearchError()
}
