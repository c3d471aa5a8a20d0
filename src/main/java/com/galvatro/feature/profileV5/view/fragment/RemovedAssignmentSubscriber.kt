/*
 * Receives the result of removing an assignment from the database and only logs it, when
 * EdDataConstant.enableFlag is on; the Boolean value is ignored.
 */
package com.galvatro.feature.profileV5.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

class RemovedAssignmentSubscriber : SingleSubscriber<Boolean?>() {
    override fun onSuccess(success: Boolean?) {
        if (EdDataConstant.enableFlag)
            Timber.d("removeAssignment onSuccess")
    }

    override fun onError(e: Throwable?) {
        if (EdDataConstant.enableFlag)
            Timber.e("Not able to remove assignment from database ==>> " + e?.message)
    }

}
