package com.galvatro.feature.forumPostDetail.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Logs the result of updating the locally stored forum post after a like or unlike request failed.
 */
class LikeUnlikeApiFailedSubscriber : SingleSubscriber<Boolean>() {
    /**
     * Logs whether the stored forum post was updated.
     */
    override fun onSuccess(isForumPostGetsUpdated: Boolean) {
        logUpdateResult(isForumPostGetsUpdated)
    }

    /**
     * Logged only when EdDataConstant.enableFlag is set.
     */
    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("executed onError of the updateForumPost %s", error.message)
        }
    }
    fun logUpdateResult(isForumPostGetsUpdated: Boolean) {
        if (EdDataConstant.enableFlag) {
            Timber.d("updateForumPost onSuccess ==>> $isForumPostGetsUpdated")
        }
    }
}
