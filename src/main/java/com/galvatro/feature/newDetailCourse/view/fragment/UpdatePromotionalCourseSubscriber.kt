/*
 * Logs whether an update of the promotional course enroll status succeeded or failed, but only
 * when EdDataConstant.enableFlag is set. The Boolean result itself is never read.
 */
package com.galvatro.feature.newDetailCourse.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

class UpdatePromotionalCourseSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(isForumPostExists: Boolean?) {
        if (EdDataConstant.enableFlag)
            Timber.d("Promotional Course Enroll Status updated.")
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag)
            Timber.e("Promotional Course Enroll Status update failed.")
    }
}
