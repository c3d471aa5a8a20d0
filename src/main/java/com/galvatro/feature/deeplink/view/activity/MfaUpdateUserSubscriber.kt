/*
 * Handles the result of updating the logged-in user: when the update reports true, it requests the
 * onboarding status for the organization and hands the answer to MfaOnBoardingCallback.
 */
package com.galvatro.feature.deeplink.view.activity

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.feature.onboarding.OnBoardingRequestHolder
import com.galvatro.util.kotlinExtensions.isTrue

import rx.SingleSubscriber

import timber.log.Timber

class MfaUpdateUserSubscriber(private val activity: BaseDeepLinkActivity, private val organization: Organization) : SingleSubscriber<Boolean>() {

    override fun onSuccess(isUserUpdated: Boolean?) {
        // A false or null result, like an error, ends here without any navigation.
        if (isTrue(isUserUpdated)) {
            val onBoardingRequestHolder = OnBoardingRequestHolder()
            onBoardingRequestHolder.getOnBoardingStatusData(BaseDeepLinkActivity.getContextFor(activity),
                    activity.mGetOnBoardingInitialDataRequest, activity.user, organization,
                    MfaOnBoardingCallback(activity, organization))
        }
    }

    override fun onError(e: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("executed onError of the updateLoggedInUser %s", e.message)
        }
    }
}
