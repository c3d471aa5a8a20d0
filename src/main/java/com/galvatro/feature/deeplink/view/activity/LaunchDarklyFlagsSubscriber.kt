/*
 * Last step of the session chain started by CacheSubscriber: it registers a change listener for
 * the fetched flags, then continues the deep link through proceedAfterSessionVerification.
 */
package com.galvatro.feature.deeplink.view.activity

import com.galvatro.domain.model.LaunchDarklyFlags
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.util.kotlinExtensions.isNotNull

import rx.SingleSubscriber

class LaunchDarklyFlagsSubscriber(private val organization: Organization?, private val activity: BaseDeepLinkActivity, private val position: Int, private val user: User?) : SingleSubscriber<LaunchDarklyFlags>() {

    override fun onSuccess(launchDarklyFlags: LaunchDarklyFlags?) {
        if (isNotNull(launchDarklyFlags) && isNotNull(organization)) {
            LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, organization?.id ?: 0)
        }
        // Runs whether or not a listener was registered, and onError does the same, so a failed
        // flag fetch never blocks the deep link.
        BaseDeepLinkActivity.proceedAfterSessionVerification(activity, position, organization, user)
    }

    override fun onError(e: Throwable?) {
        BaseDeepLinkActivity.proceedAfterSessionVerification(activity, position, organization, user)
    }
}
