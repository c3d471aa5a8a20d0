/*
 * Decides where to send the user once onboarding status is known after an MFA user update.
 * Unfinished onboarding opens the onboarding flow and closes this activity, while finished
 * onboarding, missing data or an error goes to the home screen.
 */
package com.galvatro.feature.deeplink.view.activity

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.feature.onboarding.OnBoardingRequestCallBack
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue

import timber.log.Timber

class MfaOnBoardingCallback(private val activity: BaseDeepLinkActivity, private val organization: Organization) : OnBoardingRequestCallBack {

    override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
        if (isNotNull(onBoardingInitialData) && !isTrue(onBoardingInitialData?.onBoardingCompleted)) {
            PresentationUtility.saveOrganizationColors(BaseDeepLinkActivity.getContextFor(activity), organization)
            activity.mOnBoardingNavigator.navigateOnBoarding(BaseDeepLinkActivity.getContextFor(activity), onBoardingInitialData, "email",
                    activity.user, organization, false)
            activity.finishThisActivity()
        } else {
            // Unlike the onboarding branch, this path does not call finishThisActivity.
            activity.mBaseNavigator.navigateToHomeAfterOrgSwitch(BaseDeepLinkActivity.getContextFor(activity), activity.user, false, false)
        }
    }

    override fun onError(errorMsg: String?) {
        if (EdDataConstant.enableFlag) {
            Timber.e("GetOnBoardingInitialData onError ==>> %s", errorMsg)
        }
        // Reusing onSuccess with null sends every error down the home-screen branch.
        onSuccess(null)
    }
}
