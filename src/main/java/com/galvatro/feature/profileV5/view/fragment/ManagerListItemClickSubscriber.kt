/*
 * Waits for a single result saying whether the selected user was stored in cache and logs it when
 * EdDataConstant.enableFlag is on. It then opens the learner ledger through BaseNavigator with the
 * fragment's application context. A failure is only logged, and no navigation happens.
 */
package com.galvatro.feature.profileV5.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.navigator.BaseNavigator

import rx.SingleSubscriber

import timber.log.Timber

class ManagerListItemClickSubscriber(val fragment: ProfileV5Fragment) :
    SingleSubscriber<Any?>() {
    override fun onSuccess(value: Any?) {
        onUserCacheChecked(value as Boolean)
    }

    fun onUserCacheChecked(isUserSavedInCache : Boolean) {
        if(EdDataConstant.enableFlag) {
            if (isUserSavedInCache) {
                Timber.d("User saved in Cache")
            } else {
                Timber.d("User already exists in Cache")
            }
        }
        // Navigation happens only when the fragment has a profileUser; otherwise nothing follows
        // the logging.
        fragment.profileUser?.let {
            BaseNavigator.navigateToLearnerLedger(
                context = fragment.appContext
            )
        }
    }

    override fun onError(error: Throwable) {
        if(EdDataConstant.enableFlag) {
            Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.")
        }
    }
}
