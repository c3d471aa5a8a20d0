/*
 * Completes a single sign-on login: it takes a response cookie from the host activity, decodes it
 * into a Cache and has the presenter set up the REST service. When sign-in succeeds, it copies
 * organization details onto the user and, if online, fetches LaunchDarkly flags before reporting
 * back. The host activity must implement SingleSignOnListener, because onCreate reads the user and
 * session service from it before onActivityCreated injects dependencies, attaches the view and
 * starts decoding. LaunchDarklyDataSubscriber ends the flow by calling onSsoResult on both success
 * and error, and onDestroyView cancels the use case and presenter work.
 */
package com.galvatro.feature.login.view.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.LaunchDarklyFlags
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.presenter.SingleSignOnPresenter
import com.galvatro.feature.login.view.SingleSignOnLauncherView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Serves as the SingleSignOnLauncherView the presenter calls back into once it is attached in
 * onActivityCreated.
 */
class SingleSignOnLauncherFragment : LoadDataFragment(), SingleSignOnLauncherView {

    @BindString(R.string.msg_invalid_login_credentials)
    lateinit var mMsgInvalidLoginCredentials: String

    @Inject
    lateinit var mSingleSignOnPresenter: SingleSignOnPresenter

    @Inject
    lateinit var mLaunchDarklyUseCase: LaunchDarklyUseCase

    /**
     * Set only when the activity implements SingleSignOnListener, so it stays null otherwise and
     * is then passed as null to the network and properties helpers.
     */
    private var context: Context? = null
    private var user: User? = null
    /**
     * Exposed to the presenter through getSessionManager and filled from the listener in onCreate.
     */
    var sessionManagerService: SessionManagerService? = null
    private var listener: SingleSignOnListener? = null
    private var unbinder: Unbinder? = null

    companion object {
        fun newInstance(): SingleSignOnLauncherFragment {
            return SingleSignOnLauncherFragment()
        }
    }

    /**
     * Calls super first, then stops the flag request and presenter work this fragment started, and
     * releases the ButterKnife bindings made in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mLaunchDarklyUseCase.unsubscribe()
        mSingleSignOnPresenter.cancelAll()
        unbinder?.unbind()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // Injection must come before attachView, because both presenter fields are lateinit;
            // reading one earlier throws, and the catch below swallows that, logging only when
            // enableFlag is set.
            getComponent(LoginComponent::class.java).injectSingleSignOnLauncherFragment(this)
            mSingleSignOnPresenter.attachView(this)
            // Getting ResponseCookie from the listener
            val responseCookie: String? = listener?.getResponseCookie()
            // A null listener also ends up here as a null cookie, so no REST service is set up.
            if (responseCookie.isNotNull()) {
                decodeResponseCookie(responseCookie)
            } else {
                Timber.e("responseCookie Cookie is null")
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onActivityCreated ==>> %s", exception.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity does not implement the listener, listener, user and
        // sessionManagerService all stay null.
        if (activity is SingleSignOnListener) {
            context = activity
            listener = activity as SingleSignOnListener
        }
        if (listener.isNotNull()) {
            user = listener?.getUser()
            sessionManagerService = listener?.getSessionService()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment.
        val view = inflater.inflate(R.layout.signupfeature_fragment_confirm_auth_token, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun getSessionManager(): SessionManagerService? {
        return sessionManagerService
    }

    override fun showUserError() {
        hideLoading()
        showMessage(mMsgInvalidLoginCredentials)
    }

    override fun onSignInSucceeded(user: User?, organization: Organization?) {
        // Both arguments must be non-null, and the activity attached, before any organization data
        // is copied.
        if (user.isNotNull() && organization.isNotNull()) {
            if (activity.isNotNull()) {
                // Checks access against this.user, the user taken from the listener, not the user
                // passed into this callback.
                val isUserMappedToOrganization = PresentationUtility.validateOrgLoginAccess(activity, organization?.hostName, requireActivity().packageName, this.user)
                if (isUserMappedToOrganization) {
                    if (this.user.isNotNull()) {
                        // A null organization id is stored as 0.
                        this.user?.organizationId = organization?.id ?: 0
                        this.user?.organizationImageUrl = organization?.imageUrl
                        this.user?.organizationHostName = organization?.hostName
                        this.user?.organizationHomePage = organization?.homePage
                        this.user?.organizationName = organization?.name
                    }
                    // The callback's user gets the organization id too, since it is the object
                    // later passed to onSsoResult.
                    user?.organizationId = organization?.id ?: 0
                    // When offline the flag fetch is skipped and the result is reported straight
                    // away.
                    if (SystemUtil.hasInternetConnection(context)) {
                        val properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))
                        val LAUNCH_DARKLY_SERVICES_API_ENDPOINT_KEY = properties.get("launch.darkly.services.api.endpoint.key") as String?
                        val LAUNCH_DARKLY_SDK_KEY = properties.get("launchdarkly.sdk.key") as String?
                        val launchDarklyLDUser = if (organization == null) null else LaunchDarklyManager.getLaunchDarklyUser(context, organization, this.user?.email)
                        // The app version code is what gets passed as the bearer token argument.
                        val bearerToken = EdDomainUtility.getAppVersionCode(context)
                        val launchDarklyDataSubscriber = if (user != null && organization != null) LaunchDarklyDataSubscriber(user, organization) else null
                        mLaunchDarklyUseCase.execute(launchDarklyDataSubscriber, LAUNCH_DARKLY_SERVICES_API_ENDPOINT_KEY, launchDarklyLDUser?.asUrlSafeBase64 ?: "", LAUNCH_DARKLY_SDK_KEY, bearerToken)
                    } else {
                        // Calling listener with the result
                        listener?.onSsoResult(user, organization)
                    }
                }
            }
        }
    }

    inner class LaunchDarklyDataSubscriber(private val mUser: User, private val mOrganization: Organization) : SingleSubscriber<LaunchDarklyFlags>() {
        /**
         * The REST service is prepared only when flags arrive, but onSsoResult is called either
         * way.
         */
        override fun onSuccess(launchDarklyFlags: LaunchDarklyFlags?) {
            if (launchDarklyFlags.isNotNull()) {
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, mOrganization.id)
                mSingleSignOnPresenter.prepareRestApiService(mUser, mOrganization)
            }
            // Calling listener with the result
            listener?.onSsoResult(mUser, mOrganization)
        }

        /**
         * A failed flag fetch does not block login; it is logged only when enableFlag is set, then
         * the result is still reported.
         */
        override fun onError(throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> %s", throwable.message)
            }
            // Calling listener with the result
            listener?.onSsoResult(mUser, mOrganization)
        }

    }

    /**
     * Any decoding or preference error is caught here, so the REST service is simply left
     * uninitialized.
     */
    private fun decodeResponseCookie(responseCookie: String?) {
        try {
            if (responseCookie.isNotNull()) {
                // got responseCookie. Start decoding process
                var decoder: ByteArray
                // got Response Cookie. Decoding it from URL-safe Base64
                decoder = Base64.decode(responseCookie?.replace("-".toRegex(), "+")?.replace("_".toRegex(), "/"), Base64.DEFAULT)
                // The bytes become a String using the platform default charset.
                val decodedCookie = String(decoder)
                val cache = Cache()
                cache.cookies = decodedCookie
                // Preparing Rest Api Service
                val sharedPreferences: SharedPreferences = requireActivity().getSharedPreferences(requireContext().getString(R.string.login_string_constant_saml), Context.MODE_PRIVATE)
                // The organization endpoint falls back to an empty string when the preference is
                // missing.
                val normalizedOrgEndPoint: String? = sharedPreferences.getString(requireContext().getString(R.string.login_saml_organization_endpoint), "")
                mSingleSignOnPresenter.initializeRestApiService(cache, normalizedOrgEndPoint)

            } else {
                Timber.e("responseCookie is null ")
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in decodeResponseCookie ==>> %s", exception.message)
            }
        }
    }

    /**
     * Implemented by the host activity, which supplies the user, session service and cookie and
     * receives the final result.
     */
    interface SingleSignOnListener {
        fun onSsoResult(user: User?, organization: Organization?)
        fun getUser(): User?
        fun getSessionService(): SessionManagerService?
        fun getResponseCookie(): String?
    }
}
