/*
 * Reacts to REST service initialization. On success with a known user, it reads the flag-service
 * endpoint and mobile key from the app's properties file, builds a flag user for the organization
 * and requests flags, whose result goes to LaunchDarklyFlagsSubscriber. A false result or an error
 * stores the deep-link bundle and returns to the launcher.
 */
package com.galvatro.feature.deeplink.view.activity

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser
import com.galvatro.feature.launchDarkly.LaunchDarklyManager

import rx.SingleSubscriber

import timber.log.Timber

class ServiceInitSubscriber(private val activity: BaseDeepLinkActivity, private val user: User?, private val organization: Organization?, private val position: Int) : SingleSubscriber<Boolean>() {

    override fun onSuccess(isServiceInitialized: Boolean?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("Initialize Rest API Service onSuccess ==>> %s ", isServiceInitialized)
        }

        // A null result fails the non-null assertion; a true result with a null user does nothing
        // further.
        if (isServiceInitialized!!) {
            if (user != null) {
                // Initializing Launch Darkly
                val properties = EdDomainUtility.loadProperties(BaseDeepLinkActivity.getContextFor(activity),
                        EdDomainUtility.getPropertiesFileName(BaseDeepLinkActivity.getContextFor(activity)))
                // Both values are nullable; a missing key yields null, which is passed on as is.
                val launchDarklyApiEndPoint = properties["launch.darkly.services.api.endpoint.key"] as String?
                val launchdarklyMobileKey = properties["launchdarkly.sdk.key"] as String?
                var launchDarklyUser: LaunchDarklyLDUser? = null
                // Without an organization no flag user is built, and orEmpty below sends an empty
                // string in place of its URL-safe Base64 form.
                if (organization != null) {
                    launchDarklyUser = LaunchDarklyManager.getLaunchDarklyUser(BaseDeepLinkActivity.getContextFor(activity),
                            organization, activity.user?.email)
                }
                // The app version code is what is passed as the environment id.
                val environmentId = EdDomainUtility.getAppVersionCode(BaseDeepLinkActivity.getContextFor(activity))
                activity.launchDarklyUseCase.execute(LaunchDarklyFlagsSubscriber(organization, activity, position, user), launchDarklyApiEndPoint,
                        launchDarklyUser?.getAsUrlSafeBase64().orEmpty(), launchdarklyMobileKey, environmentId)
            }
        } else {
            BaseDeepLinkActivity.saveDeepLinkBundleFor(activity)
            activity.mBaseNavigator.navigateToLauncher(BaseDeepLinkActivity.getContextFor(activity))
        }
    }

    override fun onError(e: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Initialize Rest API Service onError ==> %s", e.message)
        }
        BaseDeepLinkActivity.saveDeepLinkBundleFor(activity)
        activity.mBaseNavigator.navigateToLauncher(BaseDeepLinkActivity.getContextFor(activity))
    }
}
