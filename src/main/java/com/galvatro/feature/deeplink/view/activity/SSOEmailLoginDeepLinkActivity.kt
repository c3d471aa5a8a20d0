/*
 * Completes an SSO email-login link. resetDeepLinkState continues only for ACTION_VIEW intents,
 * via handleLoginVerification(false). handleDeepLink then fetches the session user, clears that
 * user's stored redirect URL and starts the "sso_email_login" auth flow. A missing user or a fetch
 * error ends in onDeepLinkFailed.
 */
package com.galvatro.feature.deeplink.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView
import com.galvatro.util.kotlinExtensions.isNotNull
import rx.SingleSubscriber
import timber.log.Timber

class SSOEmailLoginDeepLinkActivity : BaseDeepLinkActivity(), DeepLinkHandlerView {

    /**
     * Kept so the anonymous SingleSubscriber below can reach SharedPreferences.
     */
    private var activityContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        activityContext = this
        deepLinkHandlerView = this
        super.onCreate(savedInstanceState)
    }

    override fun handleDeepLink(organization: Organization?, user: User?) {
        try {
            // The user parameter goes unused because the fetched user shadows it. Only
            // organization is passed through to startAuthFlow.
            mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User?) {
                    if (user.isNotNull()) {
                        // The preference key is per user. For example, user id 7 gives
                        // "SSO_LOGIN_CONSUMER_REDIRECT_URL_7".
                        PreferenceManager.getDefaultSharedPreferences(activityContext).edit()
                                .remove("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + user?.id).apply();

                        this@SSOEmailLoginDeepLinkActivity.startAuthFlow("sso_email_login", user, organization)
                    } else {
                        this@SSOEmailLoginDeepLinkActivity.onDeepLinkFailed()
                    }
                }

                override fun onError(error: Throwable) {
                    this@SSOEmailLoginDeepLinkActivity.onDeepLinkFailed()
                }
            })
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in processDeepLinkData ==>> %s ", throwable.message)
            }
        }

    }

    override fun resetDeepLinkState() {
        try {
            if (intent.isNotNull() && Intent.ACTION_VIEW.equals(intent.action, ignoreCase = true)) {
                handleLoginVerification(false)
            } else {
                // This log is not gated by enableFlag, and no failure callback follows, so a
                // non-VIEW intent just stops here.
                Timber.e("Issue_In_ActionView: %s", intent.action)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.message)
            }
            onDeepLinkFailed()
        }

    }
}
