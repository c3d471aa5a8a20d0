/*
 * Unsubscribes the user from all notifications using the URI the activity was opened with, after
 * first setting up the REST API service. onCreate injects the presenter, attaches this view and
 * loads the user. That user load decides whether navigate takes the session path or the anonymous
 * path. The session path chains cache, organization and service-initialization calls, and most
 * failure callbacks along it still fall through to unsubscribeAll. The presenter reports back
 * through the two view callbacks, which only log, while the manage-subscription button routes to
 * settings or login depending on whether the user loaded.
 */
package com.galvatro.feature.notification.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.feature.notification.presenter.UnsubscribeAllNotificationPresenter
import com.galvatro.feature.notification.view.listeners.UnsubscribeAllNotificationView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class UnsubscribeAllNotificationActivity : BaseActivity(), UnsubscribeAllNotificationView {
    override fun onDestroy() {
        mUnbinder?.let {
            it.unbind()
        }
        // Releases the presenter's work when the activity dies, so its callbacks stop reaching a
        // destroyed view.
        mUnsubscribeAllNotificationPresenter.dispose()
        super.onDestroy()
    }


    @Inject
    lateinit var mUnsubscribeAllNotificationPresenter: UnsubscribeAllNotificationPresenter

    private var mUnbinder: Unbinder? = null
    private var mIntentData: Uri? = null
    private var mIntentDataString: String? = null
    private var mUser: User? = null
    private var mContext: Context? = null

    companion object {

        @JvmStatic
        fun buildIntent(context: Context): Intent {
            // The intent carries no data URI, so a caller must add one for the unsubscribe request
            // to get a meaningful string at onCreate.
            return Intent(context, UnsubscribeAllNotificationActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        setContentView(R.layout.activity_unsubscribe_all_notification)
        mUnbinder = ButterKnife.bind(this)

        mIntentData = intent.data
        // This string form of the launch URI is what unsubscribeAll later hands to the presenter.
        mIntentDataString = mIntentData.toString()
        // Injection has to come before attachView, because the presenter is lateinit and reading
        // it earlier throws UninitializedPropertyAccessException.
        injectDependencies()
        mUnsubscribeAllNotificationPresenter.attachView(this)
        loadUser()
    }

    private fun unsubscribeAll() {
        // Every path through navigate ends here, sending the stored URI string to the presenter.
        mUnsubscribeAllNotificationPresenter.unsubscribeNotifications(mIntentDataString)
    }

    private fun loadUser() {
        // When the session service is null, nothing further runs and no unsubscribe request is
        // made.
        if (mSessionManagerService.isNotNull()) {
            mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    mUser = user
                    navigate(true, mUser)
                }

                override fun onError(error: Throwable) {
                    // On failure mUser keeps its current value, null on a first load, and the
                    // not-logged-in branch of navigate runs.
                    navigate(false, mUser)
                }
            })

        }
    }


    private fun injectDependencies() {
        GalvaTroApplication.getApplicationComponent().inject(this)
    }


    private fun applyUserLocale(user: User?) {
        user?.let {
            // A user without a profile keeps the current language, since both the save and the
            // apply are skipped.
            if (it.profile.isNotNull()) {
                TranslationUtil.saveLanguage(mContext, it.profile.language)
                TranslationUtil.applyLanguageConfiguration(mContext)
            }
        }
    }


    // Initializes the API service (with the user's session when logged in) before unsubscribing.
    fun navigate(loggedIn: Boolean, user: User?) {
        if (loggedIn) {
            if (user != null) {
                // The cache key is built from the user id and organization id, and fetchWithCache
                // looks up the stored session with it.
                val cache = Cache().apply {
                    uid = user.id
                    oid = user.organizationId
                }
                // The user's language is applied before any network work starts.
                applyUserLocale(user)
                mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
                    override fun onSuccess(cache: Cache?) {
                        // A null cache ends the chain here without unsubscribing, unlike the error
                        // callback below.
                        if (cache != null) {
                            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                                override fun onSuccess(organization: Organization) {

                                    val restAPIServiceParameters = RestAPIServiceParameters().apply {
                                        // A known homePage is used after upgradeToHttps, and
                                        // otherwise the endpoint is derived from the
                                        // organization's hostName.
                                        endpoint = if (organization.homePage.isNotNull()) PresentationUtility.upgradeToHttps(organization.homePage) else EdDataUtility.getApiEndPoint(applicationContext, organization.hostName)
                                        accessToken = cache.accessToken
                                        organizationId = organization.id
                                    }

                                    mRestApiServiceRequestUseCase.executeSingle(object : SingleSubscriber<Boolean>() {
                                        override fun onSuccess(isServiceInitialized: Boolean) {
                                            // A false result skips the unsubscribe, while an
                                            // initialization error below still attempts it.
                                            if (isServiceInitialized) {
                                                unsubscribeAll()
                                            }
                                        }

                                        override fun onError(throwable: Throwable) {
                                            unsubscribeAll()
                                        }
                                    }, restAPIServiceParameters)
                                }

                                override fun onError(throwable: Throwable) {
                                    unsubscribeAll()
                                }

                            }, user.organizationId)


                        }

                    }

                    override fun onError(throwable: Throwable) {
                        unsubscribeAll()
                    }
                }, cache)
            }
        } else {
            val restAPIServiceParameters = RestAPIServiceParameters().apply {
                // With no session, the endpoint is built from the fixed "www" host and carries no
                // access token or organization id.
                endpoint = EdDataUtility.getApiEndPoint(mContext, "www")
            }
            mRestApiServiceRequestUseCase.executeSingle(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isServiceInitialized: Boolean) {
                    if (isServiceInitialized) {
                        unsubscribeAll()
                    }
                }

                override fun onError(throwable: Throwable) {
                    unsubscribeAll()
                }
            }, restAPIServiceParameters)
        }
    }

    override fun onUnsubscribeAllSuccess() {
        // Both outcomes are only logged, at error level, and only when enableFlag is set.
        if(EdDataConstant.enableFlag) {
            Timber.e("Unsubscribed All Notification Successfully!")
        }
    }

    override fun onUnsubscribeAllError() {
        if(EdDataConstant.enableFlag) {
            Timber.e("Unsubscribed All Notification failed!")
        }
    }


    @OnClick(R.id.imageviewBackArrow)
    fun onBackArrowPressed() {
        onBackPressed()
    }

    @OnClick(R.id.textviewManageSubscription)
    fun onClickOnManageSubscription() {
        // mUser is set only after fetchList succeeds. Otherwise the user is sent to login
        // instead.
        if (mUser.isNotNull())
            mBaseNavigator.navigateToNotificationSettings(this)
        else
            mBaseNavigator.navigateToLogin(this, null, false, null)
        // The activity closes after either navigation.
        finish()
    }
}
