/*
 * Takes the cookies returned while following an SSO redirect and saves them as auth cookies for
 * the user's organization id and the given domain. If the list holds an auth cookie, the stored
 * consumer redirect URL for this user is removed from default shared preferences. Success and
 * error both clear the shared composite subscription afterwards.
 */
package com.galvatro.feature.homeV2.view.activity

import android.preference.PreferenceManager
import android.text.TextUtils
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.util.BrowserPreferenceUtility
import com.galvatro.util.BrowserUtility
import rx.SingleSubscriber
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class SsoRedirectCookieSubscriber(val mSubscription : CompositeSubscription, val mActivity: HomeV2Activity, val mUser : User, val mDomain : String): SingleSubscriber<MutableList<String>>() {
    override fun onSuccess(value: MutableList<String>?) {
        // A null or empty list skips saving but still clears the subscription below.
        if(!value.isNullOrEmpty()) {
            val cookies = BrowserUtility.toCookieString(value)
            // A cookie string made only of whitespace is not saved.
            if (TextUtils.getTrimmedLength(cookies) > 0) {
                BrowserUtility.saveBrowserCookies(mActivity.mContext, mUser.organizationId.toString(), mDomain, cookies, BrowserPreferenceUtility.CookiesType.AUTH)
                if(BrowserUtility.hasAuthCookie(value)) {
                    // The preference key is the fixed prefix followed by the user id, so only this
                    // user's redirect URL is removed.
                    PreferenceManager.getDefaultSharedPreferences(mActivity.mContext).edit().remove("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + mUser.id).apply() // Remove Consumer Redirect URl
                }
            }
        }
        // Clearing unsubscribes everything the composite holds, not only this subscriber.
        mSubscription.clear()
    }

    override fun onError(error: Throwable) {
        if(EdDataConstant.enableFlag){
            Timber.e("iException caught in consumeSSORedirectURLIfAny ==>> %s ", error.message)
        }
        mSubscription.clear()
    }
}
