/*
 * Once the user's organization is fetched, this sets up analytics and per-organization settings,
 * then builds the REST service parameters and starts service initialization, whose result goes to
 * ServiceInitSubscriber. The cache supplies the auth provider and access token, and user and
 * position are carried forward unchanged. A failed organization fetch stores the deep-link bundle
 * and returns to the launcher.
 */
package com.galvatro.feature.deeplink.view.activity

import android.preference.PreferenceManager

import com.galvatro.GalvaTroApplication
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.GoogleAnalyticsUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue

import rx.SingleSubscriber

import timber.log.Timber

class OrganizationSubscriber(private val user: User?, private val activity: BaseDeepLinkActivity, private val cache: Cache?, private val position: Int) : SingleSubscriber<Organization>() {

    override fun onSuccess(organization: Organization) {
        GalvaTroApplication.setUserInfoForAnalytics(user)
        PresentationUtility.toggleAlexChatBotFeature(BaseDeepLinkActivity.getContextFor(activity), user)

        // Initialized CleverTap
        if (PresentationUtility.isMultiOrgBuild()) {
            // Multi-org builds initialize tracking for this organization's host name; other builds
            // use the default setup in the else branch.
            CleverTapUtil.initializeCleverTapForHost(BaseDeepLinkActivity.getContextFor(activity), organization.hostName)
        } else {
            CleverTapUtil.initializeCleverTapDefault(BaseDeepLinkActivity.getContextFor(activity))
        }
        CleverTapUtil.trackLoginUser(user, organization, true, true,
                isTrue(user?.onBoardingInitialData?.onBoardingCompleted))

        // Amplitude Analytics
        AmplitudeUtil.setUserIdentity(activity.user, organization, true)
        GoogleAnalyticsUtil.setAuthProvider(cache?.authProvider)

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the cleared prescreen.enabled flag is visible to later reads right away.
        PreferenceManager.getDefaultSharedPreferences(BaseDeepLinkActivity.getContextFor(activity)).edit().putBoolean("prescreen.enabled", false).apply()

        val restAPIServiceParameter = RestAPIServiceParameters()
        restAPIServiceParameter.let {
            // A home page, when present, is upgraded to HTTPS and used as the endpoint; otherwise
            // the endpoint is derived from the organization's host name.
            it.endpoint = if (isNotNull(organization.homePage))
                PresentationUtility.upgradeToHttps(organization.homePage)
            else
                EdDataUtility.getApiEndPoint(activity.applicationContext, organization.hostName)
            // A null cache leaves the access token null.
            it.accessToken = cache?.accessToken
            it.organizationId = organization.id
        }
        activity.mRestApiServiceRequestUseCase.executeSingle(ServiceInitSubscriber(activity, user, organization, position), restAPIServiceParameter)
    }

    override fun onError(e: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("getOrganization onError ==> %s", e.message)
        }
        BaseDeepLinkActivity.saveDeepLinkBundleFor(activity)
        activity.mBaseNavigator.navigateToLauncher(BaseDeepLinkActivity.getContextFor(activity))
    }
}
