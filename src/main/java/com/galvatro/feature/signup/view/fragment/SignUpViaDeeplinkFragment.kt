/*
 * Shows an invitation to join the organization named in a deeplink, and starts joining it when the
 * user taps the join button. In onCreate the hosting activity is cast to the listener and supplies
 * the user, the session service and the deeplink payload. onCreateView fills the organization
 * name, image and button text from that payload. A tap checks the network and fetches the ids of
 * the user's current organizations. It then shows a same-organization error, starts sign-up with
 * the welcome token from the join URL, or loads the organization by host name. When the presenter
 * reports a loaded organization, feature flags are fetched before the listener is told it is
 * ready.
 */
package com.galvatro.feature.signup.view.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.LaunchDarklyFlags
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter
import com.galvatro.feature.signup.view.SignUpToOrgView
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Attaches itself to the presenter as a SignUpToOrgView in onActivityCreated and gets its
 * callbacks through that interface.
 */
class SignUpViaDeeplinkFragment : LoadDataFragment(), SignUpToOrgView {

    @BindView(R.id.org_image)
    lateinit var mOrgImage: AppCompatImageView

    @BindView(R.id.org_domain)
    lateinit var mOrgDomainName: AppCompatTextView

    @BindView(R.id.join_org_message)
    lateinit var mJoinOrgMessage: AppCompatTextView

    @BindView(R.id.signupUserViaDeeplinkMessage)
    lateinit var mSignupUserViaDeeplink: AppCompatTextView

    @BindView(R.id.org_join_team_button)
    lateinit var mOrgJoinTeamButton: AppCompatButton

    /**
     * Text for the mSignupUserViaDeeplink view, set only when an organization is known.
     */
    @BindString(R.string.org_join_message)
    lateinit var mSignupUserViaDeeplinkMessage: String

    @BindView(R.id.coordinator_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @Inject
    lateinit var mSignUpToOrgPresenter: SignUpToOrgPresenter

    @Inject
    lateinit var mLaunchDarklyUseCase: LaunchDarklyUseCase

    @BindString(R.string.org_join_invitation_message)
    lateinit var mJoinOrgStringMessage: String
    @BindString(R.string.url)
    lateinit var mUrl: String
    @BindString(R.string.dot)
    lateinit var mDot: String
    /**
     * Replaced in onCreateView by the resource text plus a space and the organization name, so
     * "Join" with organization "Team X" becomes "Join Team X".
     */
    @BindString(R.string.join_string)
    lateinit var mJoinString: String
    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mApiFailMessage: String
    /**
     * The hosting activity, set in onCreate; every call through it is skipped while it is null.
     */
    private var listener: SignUpViaDeeplinkFragmentListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Holds the activity reference from onCreate and is used for resources, network checks and
     * property loading.
     */
    private var context: Context? = null
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Starts as the listener's user and is replaced whenever onUserFetched gets a non-null user.
     */
    private var user: User? = null
    /**
     * Taken from the deeplink payload in onCreateView; stays null when there is no payload.
     */
    private var organization: Organization? = null
    private var deeplinkPayload: DeeplinkPayload? = null
    /**
     * Derived from the payload's join_url in onCreateView and passed unchanged to startSignUp.
     */
    private var domainExtension: String? = null

    /**
     * With a network connection, reads the endpoint and SDK keys from the properties file and runs
     * the flag use case, so the listener hears about the organization only from
     * LaunchDarklyDataSubscriber. Without a connection, the listener is told at once.
     */
    override fun onOrganizationLoaded(organization: Organization?) {
        val nwAvailable = SystemUtil.hasInternetConnection(context)
        if (nwAvailable) {
            val properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))
            val endpointKey = properties["launch.darkly.services.api.endpoint.key"] as String?
            val sdkKey = properties["launchdarkly.sdk.key"] as String?
            val launchDarklyLDUser = if (organization == null) null else LaunchDarklyManager.getLaunchDarklyUser(context, organization, user?.email)
            val code = EdDomainUtility.getAppVersionCode(context)
            mLaunchDarklyUseCase.execute(
                    if (organization != null) LaunchDarklyDataSubscriber(organization) else null,
                    endpointKey,
                    launchDarklyLDUser?.asUrlSafeBase64 ?: "",
                    sdkKey,
                    code
            )
        } else {
            listener?.onOrganizationReady(organization)
        }
    }

    /**
     * A null user is ignored, so the stored user and the listener keep the previous value.
     */
    override fun onUserFetched(user: User?) {
        if (user != null) {
            this.user = user
            listener?.onUserUpdated(user)
        }
    }

    override fun onOrganizationSelected(organization: Organization?) {
        if (organization != null) {
            listener?.onOrganizationSet(organization)
        }
    }

    override fun showOrgError(message: String?) {
        showMessage(message)
    }

    /**
     * This screen has no input fields, so there is no error text to clear.
     */
    override fun clearErrors() {
    }

    override fun showErrorMessageRes(errorResId: Int) {
        showMessage(getString(errorResId))
    }

    /**
     * The loading indicator is the only dialog this screen shows.
     */
    override fun dismissDialog() {
        hideLoading()
    }

    override fun finishScreen() {
        activity?.finish()
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return listener?.getSessionManagerService()
    }

    private fun extractWelcomeToken(data: Uri?): String? {
        var welcomeToken: String? = null
        if (data != null) {
            try {
                val path = data.path
                // queryParameterNames throws UnsupportedOperationException for a non-hierarchical
                // URI such as a mailto: URI, and the catch below turns that into a null result.
                val uris = data.queryParameterNames

                if (isNotNull(path) &&
                        uris.contains("welcome_token")) {
                    welcomeToken = data.getQueryParameter("welcome_token")
                    // Only a fixed text is logged, so the token value never reaches the log.
                    if (EdDataConstant.enableFlag) Timber.d("Token: [redacted]")
                }
            } catch (e: UnsupportedOperationException) {
                if (EdDataConstant.enableFlag) Timber.e("The URI is not an email confirmation URI ==> %s", e.message)
            }
        }

        return welcomeToken
    }

    /**
     * True when the path contains "login_landing" anywhere, so "/a/login_landing/b" counts. It is
     * false for a null URI or a URI without a path.
     */
    private fun isLoginLandingUri(data: Uri?): Boolean {
        var isLoginLanding = false
        if (data != null) {
            val path = data.path
            if (isNotNull(path) && path != null && path.contains("login_landing")) {
                isLoginLanding = true
            }
        }
        return isLoginLanding
    }

    /**
     * Implemented by the hosting activity. onCreate casts the activity to this type, so any other
     * activity throws ClassCastException.
     */
    interface SignUpViaDeeplinkFragmentListener {

        fun getUser(): User?

        fun getSessionManagerService(): SessionManagerService?

        fun onOrganizationReady(organization: Organization?)

        fun getDeeplinkPayload(): DeeplinkPayload?

        fun onOrganizationSet(organization: Organization?)

        fun onUserUpdated(user: User?)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        val listener = activity as SignUpViaDeeplinkFragmentListener
        this.listener = listener
        sessionManagerService = listener.getSessionManagerService()
        user = listener.getUser()
        deeplinkPayload = listener.getDeeplinkPayload()
    }

    /**
     * The organization fields are filled here from the payload, so the join button depends on
     * onCreateView having run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.signupfeature_fragment_via_deeplink, container, false)
        unbinder = ButterKnife.bind(this, view)
        if (deeplinkPayload != null) {
            organization = deeplinkPayload!!.organization
            domainExtension = PresentationUtility.getDomainExtension(deeplinkPayload!!.join_url)
        }
        if (organization != null) {
            val imageUrl = PresentationUtility.ensureHttpsPrefix(organization?.imageUrl)
            mOrgDomainName.text = organization?.name
            if (isNotNull(organization?.name)) {
                if (organization?.name?.startsWith("www", true) == true) {
                    ImageUtil.getInstance().loadPlaceholderImage(activity, R.drawable.ed_pink_round_bg, mOrgImage, false)
                } else {
                    ImageUtil.getInstance().loadImage(activity, imageUrl, mOrgImage, false, user)
                }
            } else {
                ImageUtil.getInstance().loadImage(activity, imageUrl, mOrgImage, false, user)

            }
            mJoinOrgMessage.text = mJoinOrgStringMessage
            mJoinString = mJoinString + " " + organization!!.name
            mOrgJoinTeamButton.text = mJoinString
            mSignupUserViaDeeplink.text = mSignupUserViaDeeplinkMessage
        }

        return view
    }

    /**
     * Does nothing more than show a snackbar when there is no network. Otherwise the rest depends
     * on the organization ids the session service returns.
     */
    @OnClick(R.id.org_join_team_button)
    fun onClickJoinTeamButton() {
        val networkAvailable = EdDomainUtility.isNetworkAvailable(context)
        if (!networkAvailable) {
            // When the user is null, organization id 0 is passed.
            SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
        } else {
            sessionManagerService!!
                    .fetchSummary(object : SingleSubscriber<List<Int>>() {

                        override fun onSuccess(orgIds: List<Int>?) {
                            // If the deeplinked organization's id is already among the user's
                            // organizations, the user only sees an error and no sign-up starts.
                            if (isNotNull(organization) && isNotNull(orgIds) && orgIds != null && orgIds.contains(organization?.id)) {
                                showOrgError(context?.resources
                                        ?.getString(R.string.login_login_to_org_error_same_org_login))
                            } else if (isNotNull(deeplinkPayload) && isNotNull(deeplinkPayload?.join_url) && isNotNull(activity)) {
                                // Nothing happens when access validation fails for the payload's
                                // host name.
                                val validateOrgAccess = PresentationUtility.validateOrgLoginAccess(context, deeplinkPayload?.organization?.hostName, activity?.packageName, user)
                                if (validateOrgAccess) {
                                    val welcomeToken = extractWelcomeToken(Uri.parse(deeplinkPayload?.join_url))
                                    if (isNotNull(welcomeToken)) {
                                        // The token path takes priority over the host-name lookup.
                                        // The same join_url is parsed again to pass whether it is
                                        // a login-landing URI.
                                        mSignUpToOrgPresenter.startSignUp(organization, welcomeToken, isLoginLandingUri(Uri.parse(deeplinkPayload?.join_url)), domainExtension, false)
                                    } else if (isNotNull(deeplinkPayload?.organization) && isNotNull(deeplinkPayload?.organization?.hostName)) {
                                        mSignUpToOrgPresenter.loadOrganization(deeplinkPayload?.organization?.hostName)
                                    }
                                }
                            }
                        }

                        // A failed fetch shows the generic onboarding failure text instead of the
                        // error's own message.
                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableFlag) Timber.e("error in retriving logged-in users orgIds%s", error.message)
                            showOrgError(mApiFailMessage)
                        }
                    })
        }
    }

    /**
     * The presenter and use case are injected here. Touching those lateinit fields before this
     * point throws UninitializedPropertyAccessException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(SignUpComponent::class.java).injectSignUpViaDeeplinkFragment(this)
        mSignUpToOrgPresenter.attachView(this)
    }

    /**
     * Forwards resume and pause so the presenter follows the fragment's visible lifecycle.
     */
    override fun onResume() {
        super.onResume()
        mSignUpToOrgPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        mSignUpToOrgPresenter.onPause()
    }

    /**
     * Both subscriptions are ended before the views are unbound. The null check covers a view that
     * was never bound.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mSignUpToOrgPresenter.unsubscribe()
        mLaunchDarklyUseCase.unsubscribe()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    /**
     * LaunchDarkly flags Data subscriber
     */
    inner class LaunchDarklyDataSubscriber(private val organization: Organization) : SingleSubscriber<LaunchDarklyFlags>() {

        /**
         * Flags are registered under the organization id, and the REST API is set up only when
         * flags arrive. The listener is told the organization is ready either way.
         */
        override fun onSuccess(supportedSubFeatures: LaunchDarklyFlags?) {
            if (supportedSubFeatures != null) {
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(supportedSubFeatures, organization.id)
                mSignUpToOrgPresenter.initializeRestApiForUser(user, organization)
            }
            this@SignUpViaDeeplinkFragment.listener!!.onOrganizationReady(organization)
        }

        /**
         * A flag fetch failure is logged and still reports the organization as ready, so the flow
         * does not stop on flags.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("LaunchDarklyDataSubscriber onError ==>> %s", e.message)
            listener?.onOrganizationReady(organization)
        }
    }

    companion object {

        /**
         * Needs no arguments, because everything the fragment shows comes from the hosting
         * listener in onCreate.
         */
        fun newInstance(): SignUpViaDeeplinkFragment {
            return SignUpViaDeeplinkFragment()
        }
    }
}
