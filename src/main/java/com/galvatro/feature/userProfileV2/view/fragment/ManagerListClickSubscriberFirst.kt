/*
 * Handles the Boolean result of saving a user in the cache, then opens the learner ledger through
 * BaseNavigator, using the fragment passed in for both the user check and the context.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.navigator.BaseNavigator
import rx.SingleSubscriber
import timber.log.Timber

class ManagerListClickSubscriberFirst(private val fragment : UserProfileV2DashboardFragment) : SingleSubscriber<Boolean>() {
    override fun onSuccess(isUserSavedInCache : Boolean) {
        if (EdDataConstant.enableFlag) {
            when (isUserSavedInCache) {
                true -> {
                    Timber.d("User saved in Cache")
                }
                false -> {
                    Timber.d("User already exists in Cache")
                }
            }
        }
        // Navigation happens whether the Boolean is true or false; it is skipped only when the
        // fragment's profileUser is null.
        val user : User? = fragment.profileUser
        user?.let {
            BaseNavigator.navigateToLearnerLedger(fragment.getContext())
        }
    }

    /**
     * A failed save never navigates; the failure is at most logged.
     */
    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.")
        }
    }


}
