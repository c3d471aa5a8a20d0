/*
 * Logs the result of an assignment-removal Single<Boolean>, and only when
 * EdDataConstant.enableFlag is set. The Boolean itself is never read, so true and false log the
 * same line.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UserProfileV2FragmentRemovedAssignmentSubscriber: SingleSubscriber<Boolean>() {
    override fun onSuccess(isRemoved: Boolean?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("removeAssignment onSuccess")
        }
    }

    override fun onError(error: Throwable?) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Not able to remove assignment from database ==>> ${error?.message}")
        }
    }
}
