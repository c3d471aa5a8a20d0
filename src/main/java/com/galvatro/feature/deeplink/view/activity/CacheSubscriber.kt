/*
 * Receives the cached session data that starts the deep-link session chain. A non-null Cache moves
 * on to fetching the user's organization through OrganizationSubscriber, carrying user and
 * position along, and any error stores the deep-link bundle and sends the user to the launcher.
 */
package com.galvatro.feature.deeplink.view.activity

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.User
import com.galvatro.util.kotlinExtensions.isNotNull

import rx.SingleSubscriber

import timber.log.Timber

class CacheSubscriber(private val activity: BaseDeepLinkActivity, private val user: User?, private val position: Int) : SingleSubscriber<Cache>() {

    override fun onSuccess(cache: Cache?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("getCache onSuccess ==>> ")
        }
        // With a null cache nothing is called, so the chain stops here without any navigation.
        if (isNotNull(cache)) {
            activity.mSessionManagerService.fetchByCode(OrganizationSubscriber(user, activity, cache, position), user?.organizationId ?: 0)
        }
    }

    override fun onError(e: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("getCache onError ==> %s ", e.message)
        }
        BaseDeepLinkActivity.saveDeepLinkBundleFor(activity)
        activity.mBaseNavigator.navigateToLauncher(BaseDeepLinkActivity.getContextFor(activity))
    }
}
