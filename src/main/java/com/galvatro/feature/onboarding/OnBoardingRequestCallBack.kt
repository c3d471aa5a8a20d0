/*
 * Receives the result of an onboarding data request: either the data or an error message.
 */
package com.galvatro.feature.onboarding

import com.galvatro.domain.model.OnBoardingInitialData

interface OnBoardingRequestCallBack {
    fun onSuccess(onBoardingInitialData: OnBoardingInitialData?)
    fun onError(errorMsg: String?)
}
