/*
 * Confirms a sign-up by taking a confirmation token, host and session URL from the host activity,
 * passing them to the presenter and reporting the result through ConfirmAuthTokenListener.
 * Injection and setView must run in onActivityCreated before the token is read, because the
 * presenter reports back through this view. For four fixed hosts, initializeApiAndLogin is used
 * instead of initialize. When called, onAuthenticationSuccess picks the host from the
 * organization's home page before initializing. For an authenticated user on an online device,
 * LaunchDarkly flags are requested first, and the subscriber confirms the user whether that
 * request succeeds or fails; offline, confirmation happens at once.
 */
package com.galvatro.feature.signup.view.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase
import com.galvatro.domain.model.LaunchDarklyFlags
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.presenter.SignUpConfirmAuthenticationTokenPresenter
import com.galvatro.feature.signup.view.SignUpConfirmAuthenticationTokenView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class SignUpConfirmAuthTokenFragment : LoadDataFragment(), SignUpConfirmAuthenticationTokenView {

    /**
     * Both lateinit fields are set by SignUpComponent in onActivityCreated; reading either before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mLaunchDarklyUseCase: LaunchDarklyUseCase
    @Inject
    lateinit var mSignUpConfirmAuthenticationTokenPresenter: SignUpConfirmAuthenticationTokenPresenter

    /**
     * Filled from the listener in onActivityCreated and returned by getSessionManagerService;
     * stays null when no listener is attached.
     */
    @JvmField var sessionManagerService: SessionManagerService? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Set in onCreateView only when the activity implements ConfirmAuthTokenListener; otherwise
     * every listener call in this class is skipped by the safe call.
     */
    private var listener: ConfirmAuthTokenListener? = null

    /**
     * Hides loading before reporting failure, so the indicator does not stay up; showTokenExpired
     * ends the same way.
     */
    override fun onTokenInvalid() {
        hideLoading()
        listener?.onFailed()
    }

    /**
     * An expired token cannot confirm the sign-up either, so it ends like an invalid one.
     */
    override fun showTokenExpired() {
        onTokenInvalid()
    }

    /**
     * This screen has no input fields, so there is no error text to clear.
     */
    override fun clearErrors() {
    }

    /**
     * The loading indicator is the only dialog this screen shows.
     */
    override fun dismissDialog() {
        hideLoading()
    }

    override fun showErrorMessageRes(stringRes: Int) {
        showMessage(getString(stringRes))
    }

    /**
     * Restarts the presenter with a token delivered after creation, using the same three values
     * that onActivityCreated passes.
     */
    override fun onAuthenticationTokenReceived(authToken: String?, requestedHost: String?, sessionUrl: String?) {
        mSignUpConfirmAuthenticationTokenPresenter.initialize(authToken, requestedHost, sessionUrl)
    }

    override fun finishScreen() {
        hideLoading()
        listener?.onClose()
    }

    /**
     * Goes on only when user and organization are both present, the fragment is attached and
     * validateOrgLoginAccess accepts the organization's host for this app package; otherwise the
     * listener hears nothing.
     */
    override fun onUserAuthenticated(user: User?, organization: Organization?) {
        if (user != null && organization != null && null != activity &&
                PresentationUtility.validateOrgLoginAccess(activity, organization.hostName, requireActivity().packageName, user)) {
            // Online, confirmation waits for the flag request; offline, the listener is told at
            // once.
            if (SystemUtil.hasInternetConnection(context)) {
                if (organization != null && user != null) {
                    // The endpoint and SDK key come from the properties file named for this
                    // context; a missing key yields null, which is passed on as is.
                    val properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))
                    val serviceApiEndPoint = properties["launch.darkly.services.api.endpoint.key"] as String?
                    val launchDarklyClientKey = properties["launchdarkly.sdk.key"] as String?
                    val launchDarklyUser: LaunchDarklyLDUser? = LaunchDarklyManager.getLaunchDarklyUser(context, organization, user.email)
                    val appVersionCode = EdDomainUtility.getAppVersionCode(context)
                    // A null LaunchDarkly user is sent as an empty string rather than null.
                    mLaunchDarklyUseCase.execute(LaunchDarklyDataSubscriber(user, organization),
                            serviceApiEndPoint, launchDarklyUser?.asUrlSafeBase64 ?: "", launchDarklyClientKey, appVersionCode)
                }
            } else {
                listener?.onConfirmed(user, organization)
            }
        }
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return sessionManagerService
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come first, since the presenter and use case used below are lateinit fields set by
        // this call.
        getComponent(SignUpComponent::class.java).injectSignUpConfirmAuthTokenFragment(this)
        mSignUpConfirmAuthenticationTokenPresenter.setView(this)
        sessionManagerService = listener?.getSessionManager()
        // The token and session URL come from the bundle, and the host comes from the arguments,
        // all through the listener.
        val authToken = listener?.getBundleString("confirmation_token")
        val requestedHost = listener?.getArgument("host")
        val sessionUrl = listener?.getBundleString("session_url")
        if (EdDataConstant.enableFlag) {
            // Logs only whether a token arrived, never its value.
            Timber.d("authenticationToken received: ${authToken != null}")
        }
        // Without a token there is nothing to confirm, so the listener is told that it failed.
        authToken?.let {
            // Host match ignores case, so "PORTAL-A.EXAMPLE" takes the login path; a null, blank
            // or other host takes the plain initialize path.
            if (!requestedHost.isNullOrEmpty() && TextUtils.getTrimmedLength(requestedHost) > 0 &&
                    (requestedHost.equals("portal-a.example", true) ||
                    requestedHost.equals("portal-b.example", true) ||
                    requestedHost.equals("portal-c.example", true) ||
                    requestedHost.equals("portal-d.example", true))) {
                mSignUpConfirmAuthenticationTokenPresenter.initializeApiAndLogin(requestedHost, authToken, sessionUrl)
            } else {
                mSignUpConfirmAuthenticationTokenPresenter.initialize(authToken, requestedHost, sessionUrl)
            }
        } ?: run {
            listener?.onFailed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The listener is only bound when the activity implements the interface, so another host
        // activity leaves it null instead of failing the cast.
        if (activity is ConfirmAuthTokenListener) {
            listener = activity as ConfirmAuthTokenListener?
        }
        context = activity
        val view = inflater.inflate(R.layout.signupfeature_fragment_confirm_auth_token, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter and cancels the flag request started in onUserAuthenticated before
        // the binding is released.
        mSignUpConfirmAuthenticationTokenPresenter.destroy()
        mLaunchDarklyUseCase.cancel()
        unbinder?.unbind()
    }

    override fun onAuthenticationSuccess(organization: Organization?, authToken: String?, requestedHost: String?, sessionUrl: String?) {
        if (organization?.homePage != null) {
            try {
                val uri = Uri.parse(organization.homePage)
                val host = uri.host ?: requestedHost
                mSignUpConfirmAuthenticationTokenPresenter.initialize(authToken, host, sessionUrl)
            } catch (exception: Exception) {
                if (EdDomainConstant.featureEnabledByDefault) {
                    Timber.e("Exception caught in onSuccessGetOrganizationDetails ==>> %s ", exception.message)
                }
                mSignUpConfirmAuthenticationTokenPresenter.initialize(authToken, requestedHost, sessionUrl)
            }
        } else {
            mSignUpConfirmAuthenticationTokenPresenter.initialize(authToken, requestedHost, sessionUrl)
        }
    }

    /**
     * Implemented by the host activity; getArgument and getBundleString supply the values read in
     * onActivityCreated.
     */
    interface ConfirmAuthTokenListener {
        fun onConfirmed(logged: User?, organization: Organization?)
        fun onFailed()
        fun onClose()
        fun getSessionManager(): SessionManagerService?
        fun getArgument(key: String?): String?
        fun getBundleString(key: String?): String?
    }

    companion object {
        fun newInstance(): SignUpConfirmAuthTokenFragment {
            return SignUpConfirmAuthTokenFragment()
        }
    }

    /**
     * Receives the LaunchDarkly flags and then hands the user and organization on to the listener.
     */
    inner class LaunchDarklyDataSubscriber(private val user: User, private val organization: Organization) : SingleSubscriber<LaunchDarklyFlags?>() {
        /**
         * When present, the flags register a change listener for the organization and trigger
         * fetchUserAccount; the listener is told of confirmation in every case.
         */
        override fun onSuccess(launchDarklyFlags: LaunchDarklyFlags?) {
            launchDarklyFlags?.let {
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(it, organization.id)
                mSignUpConfirmAuthenticationTokenPresenter.fetchUserAccount(user, organization)
            }
            listener?.onConfirmed(user, organization)
        }

        /**
         * A failed flag request does not block sign-up, because the user is still confirmed.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> %s", error.message)
            }
            listener?.onConfirmed(user, organization)
        }
    }
}
