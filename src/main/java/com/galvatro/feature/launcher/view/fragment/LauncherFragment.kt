/*
 * Drives the app's launch screen: it shows sign-in and sign-up buttons, loads an organization's
 * branding through the presenter, and hands navigation to the host activity through
 * LauncherListener. Views are bound in onCreateView. Dependencies are injected and the managed
 * configuration is applied in onActivityCreated. Organization requests carry a request type string
 * ("default_type", "sign_in_type", "sign_up_type" or "loading_data_only"), and
 * onOrganizationLoaded uses it to decide whether to only restyle the screen or also to navigate.
 * The fields organization, subdomain and domainSuffix are filled by loads and managed config, and
 * button taps read them later to pick a navigation branch.
 */
package com.galvatro.feature.launcher.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindArray
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.customfeature.analytics.FirebaseAnalyticsService
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.feature.launcher.LauncherView
import com.galvatro.feature.launcher.ManagedConfig
import com.galvatro.feature.launcher.di.components.LauncherComponent
import com.galvatro.feature.launcher.presenter.LauncherPresenter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

/**
 * Acts as the LauncherView the presenter reports to, because initDependencies attaches this
 * instance with attachView(this).
 */
class LauncherFragment : LoadDataFragment(), LauncherView {
    @BindView(R.id.launcher_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.appCompatButton_launcherFragment_enterpriseSignIn)
    lateinit var mEnterpriseSignInButton: AppCompatButton

    @BindView(R.id.appCompatButton_launcherFragment_individualSignIn)
    lateinit var mIndividualSignInButton: AppCompatButton

    @BindView(R.id.appCompatButton_launcherFragment_individualSignUp)
    lateinit var mIndividualSignUpButton: AppCompatButton

    @BindView(R.id.appCompatTextView_launcherFragment_signUp)
    lateinit var mIndividualSignUp: AppCompatButton

    @BindView(R.id.appCompatTextView_launcherFragment_individualSignUpInstruction)
    lateinit var mIndividualSignUpInstruction: AppCompatTextView

    @BindView(R.id.rectangle_1)
    lateinit var mRectangle1: AppCompatImageView

    @BindView(R.id.rectangle_2)
    lateinit var mRectangle2: AppCompatImageView

    @BindView(R.id.rectangle_3)
    lateinit var mRectangle3: AppCompatImageView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.orgnization_logo)
    lateinit var mIvPublicAppLogo: AppCompatImageView

    @BindView(R.id.rl_retry)
    lateinit var mRetryView: RelativeLayout

    /**
     * Bound by ButterKnife, and onCreateView uses it to tint the progress bar's indeterminate
     * drawable with SRC_ATOP.
     */
    @BindColor(R.color.primaryColor)
    @JvmField
    var mBlueColor = 0

    /**
     * Applied as the left and right margin of the enterprise sign-in button, only in the
     * non-product branch of setupInitialViews.
     */
    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mSignUpButtonSideMargin = 0

    /**
     * Passed to the logo image loader in onOrganizationLoaded, and set directly as the logo in
     * handleRequestType when the product or Brand2 checks are false.
     */
    @BindDrawable(R.drawable.orglogo)
    lateinit var mGalvaTroLogoDrawable: Drawable

    @BindDrawable(R.drawable.ic_galvatro_org)
    lateinit var mGalvaTroPublicLogo: Drawable

    @BindString(R.string.launcher_btnText_signup)
    lateinit var mLauncherSignUp: String

    @BindString(R.string.launcher_dont_have_account_message)
    lateinit var mLauncherDoNotHaveAccountMessage: String

    @Inject
    lateinit var mLauncherPresenter: LauncherPresenter

    @Inject
    lateinit var mRestApiServiceRequestUseCase: RestApiServiceRequest

    @Inject
    lateinit var mLoginToOrganizationRequest: LoginToOrganization

    /**
     * Searched by PresentationUtility.findBusinessSystem to get the orgName that brand M and
     * individual flows load as a host name.
     */
    @BindArray(R.array.business_system_list)
    lateinit var mBusinessSystemArray: Array<String>

    @BindView(R.id.orgnization_info_header)
    lateinit var mClPublicAppOrganizationHeader: ConstraintLayout

    @BindView(R.id.slogan_message)
    lateinit var mSloganMessage: AppCompatTextView

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    /**
     * Non-null only when the host activity implements LauncherListener; otherwise every listener?.
     * call in this class does nothing.
     */
    private var listener: LauncherListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Set to the activity in onCreate and used as the Context for preferences, network checks,
     * endpoints and dialogs.
     */
    var hostContext: Context? = null
    /**
     * Stay true while their rectangle is held down; checkBothRectanglesPressed clears both once
     * the pair is detected.
     */
    private var rectangle1Pressed = false
    private var rectangle2Pressed = false
    /**
     * Set only by applyManagedConfig to the first label of the managed domain, and a non-empty
     * value routes button taps through the org-switch branches.
     */
    private var subdomain: String? = null
    /**
     * Set only by applyManagedConfig when the domain has more than two labels, and it makes
     * fetchOrganizationInfo build the endpoint with this suffix.
     */
    private var domainSuffix: String? = null
    /**
     * Holds the last non-null organization from onOrganizationLoaded, and stays null until a load
     * succeeds.
     */
    private var organization: Organization? = null

    /**
     * Runs the sign-in routing first and then logs the analytics event, which is sent only when
     * the brand Q check is true.
     */
    @OnClick(R.id.appCompatButton_launcherFragment_enterpriseSignIn)
    fun navigateToEnterpriseSignInFeature() {
        onEnterpriseSignIn()
        if (PresentationUtility.isGalvaTroBrandQ()) {
            FirebaseAnalyticsService.logEvent("get_started_clicked", "action", "Clicked Get Started")
        }
    }

    @OnClick(R.id.appCompatButton_launcherFragment_individualSignIn)
    fun navigateToIndividualSignInFeature() {
        onIndividualSignIn()
    }

    /**
     * Bound to both the sign-up button and the sign-up text view, so either tap runs the same
     * routing and always logs the event.
     */
    @OnClick(R.id.appCompatButton_launcherFragment_individualSignUp, R.id.appCompatTextView_launcherFragment_signUp)
    fun navigateToiIndividualSignUpFeature() {
        onIndividualSignUp()
        FirebaseAnalyticsService.logEvent("sign_up_clicked", "action", "Clicked Sign up")
    }

    /**
     * Runs after onCreateView, so bound views exist when applyManagedConfig styles them. Injection
     * must come before loadDefaultOrganization because that call uses the injected presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDependencies()
        loadDefaultOrganization()
    }

    /**
     * The listener is captured here, before onActivityCreated, so initDependencies can read the
     * managed config from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity
        if (hostContext is LauncherListener) {
            listener = hostContext as LauncherListener?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.launcher_fragment, container, false)
        // Binding must happen before the bound fields below are touched, or those lateinit
        // properties would throw on access.
        unbinder =
                ButterKnife.bind(this, view)
        mIndividualSignUpInstruction.text = mLauncherDoNotHaveAccountMessage
        mIndividualSignUp.text = mLauncherSignUp
        // Only the indeterminate drawable is tinted, so progress bars without an indeterminate
        // drawable keep their look.
        mProgressBar.indeterminateDrawable.setColorFilter(mBlueColor,
                PorterDuff.Mode.SRC_ATOP)
        setupTouchListeners()
        setupInitialViews()
        showSessionDialogs()
        return view
    }

    /**
     * Shows at most one dialog per call, and the expired-session flag wins over the suspended-user
     * flag. Each flag is cleared after its dialog is shown, so the dialog appears once. If both
     * flags are true, only the expiry dialog shows now and the suspended flag stays set for the
     * next time the view is created. Any failure is swallowed and logged only when enableFlag is
     * set.
     */
    fun showSessionDialogs() {
        try {
            val preference: PreferenceUtil = PreferenceUtil.getInstance(hostContext)
            val showSessionExpiryDialog: Boolean = preference.getBoolean(
                    "show_session_expired_dialog", false)
            val showUserSuspendedDialog: Boolean = preference.getBoolean(
                    "show_user_suspended_dialog", false)
            if (showSessionExpiryDialog) {
                // The second argument picks the dialog variant: 1 for session expiry here and 2
                // for the suspended-user case below.
                DialogBuilderUtil.showSessionExpiredDialog(hostContext, 1)
                preference.putBoolean("show_session_expired_dialog", false)
            } else if (showUserSuspendedDialog) {
                DialogBuilderUtil.showSessionExpiredDialog(hostContext, 2)
                preference.putBoolean("show_user_suspended_dialog", false)
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleSessionExpiry ==>> %s ", e.message)
            }
        }
    }

    /**
     * Stops both use-case subscriptions before unbinding, so no callback reaches views that unbind
     * has released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (mRestApiServiceRequestUseCase != null) {
            mRestApiServiceRequestUseCase.unsubscribe()
        }
        if (mLoginToOrganizationRequest != null) {
            mLoginToOrganizationRequest.unsubscribe()
        }
        if (unbinder != null) unbinder!!.unbind()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * With a connection it hides the retry panel and repeats the default load, which does nothing
     * for the product, Brand2 and brand M checks. Without a connection only the snackbar is shown
     * and the retry panel stays.
     */
    @OnClick(R.id.btnretry)
    fun onRetryButtonClick() {
        if (SystemUtil.hasInternetConnection(hostContext)) {
            setViewVisibility(mRetryView, View.GONE)
            loadDefaultOrganization()
        } else {
            showNoNetworkSnackBar()
        }
    }

    /**
     * Sets the branding once at view creation; handleRequestType later repeats much of this when
     * an organization arrives.
     */
    private fun setupInitialViews() {
        if (PresentationUtility.isGalvaTroProduct() || PresentationUtility.isGalvaTroBrand2()) {
            mIvPublicAppLogo.setImageDrawable(mGalvaTroPublicLogo)
        } else {
            //---modifying margin for enterprise sign in button
            val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // A fresh MATCH_PARENT by WRAP_CONTENT LayoutParams replaces the button's layout
            // params, so any constraints set on it in the layout XML are lost.
            params.setMargins(mSignUpButtonSideMargin, 0, mSignUpButtonSideMargin, 0)
            mEnterpriseSignInButton.layoutParams = params

            //---Setting content for Sign up for individual account
            mIndividualSignUpInstruction.text = mLauncherDoNotHaveAccountMessage
            mIndividualSignUp.text = mLauncherSignUp
        }
        //hide the header text
        if (PresentationUtility.isDomainTypeR("www")) {
            // setupInitialViews runs before onActivityCreated, so a managed slogan set in
            // applyManagedConfig can make this view visible again.
            mSloganMessage.visibility = View.GONE
        }
        //hide the logo and the header text
        if (PresentationUtility.isDomainTypeQ("www")) {
            mIvPublicAppLogo.visibility = View.GONE
            mSloganMessage.visibility = View.GONE
        }
    }

    /**
     * Detects a hidden gesture: rectangle 1 and rectangle 2 held down at the same time call
     * listener.onBothRectanglesPressed. For example, holding rectangle 1 sets its flag and the
     * check fails; pressing rectangle 2 while holding it sets the second flag, and the check then
     * resets both flags and notifies. Rectangle 3 sets no flag, so pressing it only re-runs the
     * check.
     */
    private fun setupTouchListeners() {
        mRectangle1.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    rectangle1Pressed = true
                    checkBothRectanglesPressed()
                }
                MotionEvent.ACTION_UP -> {
                    view.performClick()
                    rectangle1Pressed = false
                }
            }
            // Returning true consumes the event, which keeps the following ACTION_UP coming to
            // this listener so the flag gets cleared.
            true
        }

        mRectangle2.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    rectangle2Pressed = true
                    checkBothRectanglesPressed()
                }
                MotionEvent.ACTION_UP -> {
                    view.performClick()
                    rectangle2Pressed = false
                }
            }
            true
        }

        mRectangle3.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    checkBothRectanglesPressed()
                }
                MotionEvent.ACTION_UP -> {
                    view.performClick()
                }
            }
            true
        }
    }

    /**
     * Both flags are reset before notifying, so one press of the pair triggers the callback once.
     */
    fun checkBothRectanglesPressed() {
        if (rectangle1Pressed && rectangle2Pressed) {
            rectangle1Pressed = false
            rectangle2Pressed = false
            if (listener != null) listener?.onBothRectanglesPressed()
        }
    }

    /**
     * Runs only when none of the product, Brand2 or brand M checks hold. It hides the sign-in and
     * sign-up controls until onOrganizationLoaded or handleRequestType shows them again.
     */
    private fun loadDefaultOrganization() {
        if (!PresentationUtility.isGalvaTroProduct() && !PresentationUtility.isGalvaTroBrand2() && !PresentationUtility.isGalvaTroBrandM()) {
            setViewVisibility(mEnterpriseSignInButton, View.GONE)
            setViewVisibility(mIndividualSignUp, View.GONE)
            setViewVisibility(mIndividualSignUpInstruction, View.GONE)
            fetchOrganizationInfo("www", "default_type")
        }
    }

    /**
     * The branches are tried in order, and the first match wins. No connection shows a snackbar.
     * Brand M loads the enterprise organization and navigates once it arrives. A managed-config
     * subdomain goes through handleOrgSwitchOption. The long list of domain checks opens
     * organization sign-in, or SAML when that is the single SSO. Everything else opens the plain
     * login screen.
     */
    private fun onEnterpriseSignIn() {
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            showNoNetworkSnackBar()
        } else if (PresentationUtility.isGalvaTroBrandM()) {
            // If no enterprise entry is found, the tap does nothing.
            val businessSystem = PresentationUtility.findBusinessSystem(mBusinessSystemArray, EdDomainConstant.BUSINESS_SYSTEM.ENTERPRISE)
            if (isNotNull(businessSystem)) {
                fetchOrganizationInfo(businessSystem!!.orgName, "sign_in_type")
            }
        } else if (PresentationUtility.hasText(subdomain)) {
            // Reached when applyManagedConfig has set a subdomain, even if its organization has
            // not loaded yet.
            handleOrgSwitchOption()
        } else if (PresentationUtility.isKnownHost("GalvaTro") || PresentationUtility.isPrimaryDomainType("GalvaTro") || PresentationUtility.isGalvaTroBrandI() || PresentationUtility.isGalvaTroApp() || PresentationUtility.isGalvaTroBrandN() || PresentationUtility.isGalvaTroPlatform() || PresentationUtility.isGalvaTroBrand() || PresentationUtility.isSameAsConstantE(
                "www") || PresentationUtility.isUDomainType("www") || PresentationUtility.equalsVConstant(
                "www") || PresentationUtility.isWDomainType("www") || PresentationUtility.isSpecialDomainType(
                "www") || PresentationUtility.isDomainTypeX("www") || PresentationUtility.equalsYConstant(
                "www") || PresentationUtility.isSameAsConstantZ("www") || PresentationUtility.isDomainTypeH(
                "www") || PresentationUtility.isIntegrationDomain("www") || PresentationUtility.isDomainTypeJ(
                "www") || PresentationUtility.isDomainTypeK("www") || PresentationUtility.isLegacyDomain(
                "www") || PresentationUtility.isDomainTypeM("www") || PresentationUtility.isNDomainType(
                "www") || PresentationUtility.isDomainTypeO("www") || PresentationUtility.equalsPConstant(
                "www") || PresentationUtility.isDomainTypeQ("www") || PresentationUtility.isDomainTypeR(
                "www") || PresentationUtility.isSecondaryDomain2("www") || PresentationUtility.isDomainTypeV(
                "www") || PresentationUtility.isSpecialDomain("www") || PresentationUtility.isPrimaryDomain(
                "www")) {
            // A SAML login starts only when exactly one SSO is configured and its name is "saml"
            // in any case. Zero or several SSOs fall through to the sign-in screen.
            if (isNotNull(organization)) {
                if (isNotNull(organization?.singleSignOns)
                        && (organization?.singleSignOns?.size ?: 0) == 1
                        && "saml".equals(organization?.singleSignOns?.get(0)?.ssoName, true)) {
                    launchSamlLogin()
                    return
                }
            }
            // The organization may still be null here if no load has succeeded, and the listener
            // receives it as is.
            listener?.openOrganizationSignIn(organization)
        } else {
            listener?.openLoginScreen(false)
        }
    }

    /**
     * Has no network check, unlike the other two flows. The individual organization is loaded with
     * "sign_in_type", and navigation happens in handleRequestType when it arrives.
     */
    private fun onIndividualSignIn() {
        val businessSystem = PresentationUtility.findBusinessSystem(mBusinessSystemArray, EdDomainConstant.BUSINESS_SYSTEM.INDIVIDUAL)
        if (isNotNull(businessSystem)) {
            fetchOrganizationInfo(businessSystem!!.orgName, "sign_in_type")
        }
    }

    /**
     * Follows the same branch order as onEnterpriseSignIn but opens sign-up screens. The subdomain
     * branch repeats handleOrgSwitchOption's preference logic inline. The final fallback passes
     * true, which asks for the sign-up variant of the login screen.
     */
    private fun onIndividualSignUp() {
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            showNoNetworkSnackBar()
        } else if (PresentationUtility.isGalvaTroBrandM()) {
            val businessSystem = PresentationUtility.findBusinessSystem(mBusinessSystemArray, EdDomainConstant.BUSINESS_SYSTEM.INDIVIDUAL)
            if (isNotNull(businessSystem)) {
                fetchOrganizationInfo(businessSystem!!.orgName, "sign_up_type")
            }
        } else if (PresentationUtility.hasText(subdomain)) {
            // The org-switch option is disabled only when the managed subdomain's organization has
            // loaded. Otherwise the flag is cleared and the generic login is used.
            if (isNotNull(subdomain) && isNotNull(organization)) {
                SecuredSharePreferenceUtil.putBoolean(EdDataConstant.PREF_ORG_SWITCH_OPTION_DISABLE, true)
                listener?.openOrganizationSignUp(organization)
            } else {
                SecuredSharePreferenceUtil.putBoolean(EdDataConstant.PREF_ORG_SWITCH_OPTION_DISABLE, false)
                listener?.openLoginScreen(false)
            }
        } else if (PresentationUtility.isPrimaryDomainType("GalvaTro") || PresentationUtility.isKnownHost("GalvaTro") || PresentationUtility.isGalvaTroBrandI() || PresentationUtility.isGalvaTroApp() || PresentationUtility.isGalvaTroBrandN() || PresentationUtility.isGalvaTroPlatform() || PresentationUtility.isGalvaTroBrand() || PresentationUtility.isSameAsConstantE(
                "www") || PresentationUtility.isUDomainType("www") || PresentationUtility.equalsVConstant(
                "www") || PresentationUtility.isWDomainType("www") || PresentationUtility.isSpecialDomainType(
                "www") || PresentationUtility.isDomainTypeX("www") || PresentationUtility.equalsYConstant(
                "www") || PresentationUtility.isSameAsConstantZ("www") || PresentationUtility.isDomainTypeH(
                "www") || PresentationUtility.isIntegrationDomain("www") || PresentationUtility.isDomainTypeJ(
                "www") || PresentationUtility.isDomainTypeK("www") || PresentationUtility.isLegacyDomain(
                "www") || PresentationUtility.isDomainTypeM("www") || PresentationUtility.isNDomainType(
                "www") || PresentationUtility.isDomainTypeO("www") || PresentationUtility.equalsPConstant(
                "www") || PresentationUtility.isDomainTypeQ("www") || PresentationUtility.isDomainTypeR(
                "www") || PresentationUtility.isSecondaryDomain2("www") || PresentationUtility.isDomainTypeV(
                "www") || PresentationUtility.isSpecialDomain("www") || PresentationUtility.isPrimaryDomain(
                "www")) {
            listener?.openOrganizationSignUp(organization)
        } else {
            listener?.openLoginScreen(true)
        }
    }

    /**
     * Builds an authentication URL from the organization's first SSO, appends the platform query
     * params and native_scheme, optionally rewrites it to the organization's custom domain, and
     * opens it in the SSO browser.
     */
    private fun launchSamlLogin() {
        var authenticationUrl: String? = null
        if ("org_oauth".equals(
                        organization?.singleSignOns?.get(0)?.ssoName?.lowercase(Locale.getDefault()),
                        true) || "lxp_oauth".equals(
                        organization?.singleSignOns?.get(0)?.ssoName?.lowercase(Locale.getDefault()),
                        true)) {
            // The web authentication URL gets "&" before the extra params, on the assumption that
            // it already has a query string.
            authenticationUrl = organization?.singleSignOns?.get(0)?.webAuthenticationUrl + "&" + PresentationUtility.getPlatformQueryParams() + "&native_scheme=exampleapp://saml?cookie="
        } else if (isNotNull(organization?.singleSignOns?.get(0)?.authenticationUrl)) {
            // The plain authentication URL gets "?" to start a query string.
            authenticationUrl = organization?.singleSignOns?.get(0)
                    ?.authenticationUrl + "?" + PresentationUtility.getPlatformQueryParams() + "&native_scheme=exampleapp://saml?cookie="
        }
        // A null or malformed URL skips the browser and shows the generic failure message instead.
        if (PresentationUtility.isWebUrl(authenticationUrl)) {
            // Passes customDomain so a configured vanity domain can replace the URL's host;
            // otherwise the URL is expected back unchanged.
            val authenticationUrlWithVanityDomain: String? = PresentationUtility.getVanitySSOUrlIfConfigExists(authenticationUrl,
                    organization?.customDomain)
            // The browser opens only when an organization is present, because its id is required.
            organization?.let {
                BrowserNavigator.openSsoBrowser(hostContext, authenticationUrlWithVanityDomain, null,
                        it.id)
            }
        } else {
            showMessage(mSomeThingWentWrong)
        }
    }

    /**
     * Falls back to id 0 when no organization has loaded yet.
     */
    fun showNoNetworkSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, hostContext, organization?.id ?: 0)
    }

    /**
     * Picks the endpoint builder from domainSuffix. For example, with managed domain
     * "abc.host.net" the suffix is "net" and buildApiEndPoint is used; without a suffix
     * getApiEndPoint builds it from the host name alone.
     */
    private fun fetchOrganizationInfo(hostName: String,
                                      reqType: String
    ) {
        val parameters: RestAPIServiceParameters = RestAPIServiceParameters()
        if (PresentationUtility.hasText(domainSuffix)) {
            parameters.endpoint =
                    EdDataUtility.buildApiEndPoint(hostContext, hostName, domainSuffix)
        } else {
            parameters.endpoint = EdDataUtility.getApiEndPoint(hostContext, hostName)
        }
        // onOrganizationLoaded receives a reqType and acts on the same values passed here.
        mLauncherPresenter.initializeRestApi(parameters, reqType)
    }

    /**
     * Stores whether the org-switch option is disabled before navigating. It becomes true only
     * when both the managed subdomain and its loaded organization exist, and false when falling
     * back to the generic login.
     */
    private fun handleOrgSwitchOption() {
        if (isNotNull(subdomain) && isNotNull(organization)) {
            SecuredSharePreferenceUtil.putBoolean(EdDataConstant.PREF_ORG_SWITCH_OPTION_DISABLE, true)
            listener?.openOrganizationSignIn(organization)
        } else {
            SecuredSharePreferenceUtil.putBoolean(EdDataConstant.PREF_ORG_SWITCH_OPTION_DISABLE, false)
            listener?.openLoginScreen(false)
        }
    }

    /**
     * Null views are ignored, and exceptions are logged only when enableFlag is set, so callers
     * never see a failure.
     */
    private fun setViewVisibility(view: View?, state: Int) {
        try {
            if (isNotNull(view) && (view != null)) {
                view.visibility = state
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleViewVisibility %s", e.message)
            }
        }
    }

    /**
     * A non-null organization is stored, its logo and colors are applied, and the screen is
     * restyled or navigation runs unless reqType is "loading_data_only". A null organization stops
     * loading and shows the retry panel.
     */
    override fun onOrganizationLoaded(organization: Organization?,
                                      reqType: String?
    ) {
        if (isNotNull(organization)) {
            this.organization = organization
            // The image URL is forced to https before loading, and the bundled logo drawable goes
            // to the loader alongside it.
            val imageUrl: String? = PresentationUtility.ensureHttpsPrefix(
                    organization?.imageUrl)
            ImageUtil.getInstance()
                    .loadImageWithRetry(hostContext, imageUrl, mIvPublicAppLogo, mGalvaTroLogoDrawable,
                            false, null)
            // Self sign-up being disabled hides both the instruction text and the sign-up control.
            setViewVisibility(mIndividualSignUpInstruction,
                    if (PresentationUtility.isSelfSignUpDisabled(this.organization)) View.GONE else View.VISIBLE)
            setViewVisibility(mIndividualSignUp,
                    if (PresentationUtility.isSelfSignUpDisabled(this.organization)) View.GONE else View.VISIBLE)
            setViewVisibility(mRetryView, View.GONE)
            PresentationUtility.saveOrganizationColors(hostContext, this.organization)
            // "loading_data_only" comes from applyManagedConfig, which only caches the
            // organization for later taps and must not trigger navigation or restyling.
            if (!"loading_data_only".equals(reqType, true)) {
                handleRequestType(reqType)
            }
        } else {
            // The retry button calls loadDefaultOrganization again after this.
            hideLoading()
            setViewVisibility(mRetryView, View.VISIBLE)
        }
    }

    /**
     * For brand M, "sign_in_type" opens SAML or organization sign-in, "sign_up_type" opens
     * organization sign-up, and other types do nothing. For all other brands the reqType is not
     * read at all: the logo, slogan, buttons and colors are restyled for the loaded organization.
     */
    private fun handleRequestType(reqType: String?) {
        if (PresentationUtility.isGalvaTroBrandM()) {
            if ("sign_in_type".equals(reqType, true)) {
                if (isNotNull(organization)) {
                    if (isNotNull(organization?.singleSignOns)) {
                        if ((organization?.singleSignOns?.size ?: 0) == 1) {
                            var ssoName: String? = organization?.singleSignOns?.get(0)?.ssoName
                            if ("saml".equals(ssoName, true)) {
                                launchSamlLogin()
                                return
                            }
                        }
                    }
                }
                //if sso is not applicable or if multiple sso is configured
                listener?.openOrganizationSignIn(organization)
            } else if ("sign_up_type".equals(reqType, true)) {
                // No SSO check is made here, so sign-up always goes to the organization's own
                // screen.
                listener?.openOrganizationSignUp(organization)
            }
        } else {
            // The logo is restored for every domain except the Z-constant case, which leaves it as
            // it was.
            if (!PresentationUtility.isSameAsConstantZ("www")) {
                if (PresentationUtility.isGalvaTroProduct() || PresentationUtility.isGalvaTroBrand2()) {
                    mIvPublicAppLogo.setImageDrawable(mGalvaTroPublicLogo)
                } else {
                    mIvPublicAppLogo.setImageDrawable(mGalvaTroLogoDrawable)
                }
                setViewVisibility(mIvPublicAppLogo, View.VISIBLE)
            }

            //hide the header text for some domain types
            setViewVisibility(mSloganMessage,
                    if (PresentationUtility.isDomainTypeQ("www") || PresentationUtility.isDomainTypeR(
                                "www") || PresentationUtility.isIntegrationDomain("www") || PresentationUtility.isSameAsConstantZ(
                                    "www")) View.GONE else View.VISIBLE)
            // This re-shows the enterprise button that loadDefaultOrganization hid before the
            // request.
            setViewVisibility(mEnterpriseSignInButton, View.VISIBLE)
            setViewVisibility(mIndividualSignUpInstruction,
                    if (PresentationUtility.isSelfSignUpDisabled(this.organization)) View.GONE else View.VISIBLE)
            setViewVisibility(mIndividualSignUp,
                    if (PresentationUtility.isSelfSignUpDisabled(this.organization)) View.GONE else View.VISIBLE)

            //Make stylings of btns as per the configurations done at the backend
            if (isNotNull(organization) && (!PresentationUtility.isSpecialDomainType(
                            "www") && !PresentationUtility.isPrimaryDomainType(
                            "GalvaTro") && !PresentationUtility.isKnownHost("GalvaTro") && !PresentationUtility.isWDomainType(
                            "www") && !PresentationUtility.isSameAsConstantZ(
                            "www") && !PresentationUtility.isDomainTypeJ(
                            "www"))) {
                // Backend colors are applied only when an organization is loaded and none of the
                // listed domain checks hold.
                val rectangle3Drawable: Drawable?
                val primaryColor: Int = Color.parseColor(
                        if (organization != null) PresentationUtility.getOrgPrimaryColorString(
                                hostContext, organization!!.id) else null)
                //set background of sign in btn
                rectangle3Drawable = mEnterpriseSignInButton.background
                // Only a GradientDrawable background is recolored; any other drawable keeps its
                // color while the text colors below still change.
                if (rectangle3Drawable is GradientDrawable) {
                    rectangle3Drawable.setColor(primaryColor)
                }
                // The domain type R check forces white text. Otherwise, for example, a dark
                // primary color gives white text and a light one gives black, using
                // ActionBarUtil.isLightColor.
                if (PresentationUtility.isDomainTypeR("www")) {
                    mEnterpriseSignInButton.setTextColor(Color.WHITE)
                } else {
                    //Set text color of enterprise sign in btn as per background color
                    mEnterpriseSignInButton.setTextColor(
                            if (!ActionBarUtil.isLightColor(primaryColor)) Color.WHITE else Color.BLACK)
                }
                //set text color of signup btn
                mIndividualSignUp.setTextColor(primaryColor)
            }
        }
    }

    /**
     * Hides all branding and both sign-in and sign-up controls so only the retry panel remains.
     * Exceptions are logged only when enableFlag is set.
     */
    override fun showOrganizationError() {
        try {
            setViewVisibility(mIvPublicAppLogo, View.GONE)
            setViewVisibility(mSloganMessage, View.GONE)
            setViewVisibility(mIndividualSignUp, View.GONE)
            setViewVisibility(mIndividualSignUpInstruction, View.GONE)
            setViewVisibility(mEnterpriseSignInButton, View.GONE)
            setViewVisibility(mRetryView, View.VISIBLE)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onApiFailure ==>> %s ", e.message)
            }
        }
    }

    /**
     * Must run before any presenter call, because the presenter field is only filled by this
     * injection.
     */
    private fun initDependencies() {
        getComponent(LauncherComponent::class.java).inject(this)
        mLauncherPresenter.attachView(this)
        // getManagedConfig is called once for the check and again for the argument, so a listener
        // returning different values could pass a null config, which applyManagedConfig ignores.
        if ((listener != null) && (listener?.getManagedConfig() != null)) {
            applyManagedConfig(listener?.getManagedConfig())
        }
    }

    /**
     * Each managed setting is applied only when present. Colors are validated first and then
     * parsed, and a color that fails validation is skipped. After styling, the managed domain sets
     * subdomain and domainSuffix and starts a "loading_data_only" load so sign-in taps can use the
     * organization later.
     */
    fun applyManagedConfig(managedConfig: ManagedConfig?) {
        if (isNotNull(managedConfig)) {
            if (PresentationUtility.hasText(managedConfig!!.getSignInButtonText())) {
                mEnterpriseSignInButton.text = managedConfig.getSignInButtonText()
            }
            // The same colorCode variable is reused for each color setting, and each value is
            // validated again before it is used.
            var colorCode: String? = PresentationUtility.validateColorCode(managedConfig.getSignInButtonTextColor())
            if (PresentationUtility.hasText(colorCode)) {
                mEnterpriseSignInButton.setTextColor(Color.parseColor(colorCode))
            }
            //setting drawable with color for enterpriseSignInButton
            colorCode = PresentationUtility.validateColorCode(managedConfig.getSignInButtonBackgroundColor())
            if (PresentationUtility.hasText(colorCode)) {
                mEnterpriseSignInButton.setBackgroundDrawable(DrawableUtil.getTintedDrawable(hostContext,
                        R.drawable.launcher_join_galvatro_button_corner, Color.parseColor(colorCode)))
            }
            // Setting a slogan also forces it visible, overriding what setupInitialViews hid. A
            // later handleRequestType can still hide it again for some domain types.
            if (PresentationUtility.hasText(managedConfig.getSloganText())) {
                mSloganMessage.visibility = View.VISIBLE
                mSloganMessage.text = managedConfig.getSloganText()
                colorCode = PresentationUtility.validateColorCode(managedConfig.getSloganTextColor())
                if (isNotNull(colorCode)) {
                    mSloganMessage.setTextColor(Color.parseColor(colorCode))
                }
            }
            colorCode = PresentationUtility.validateColorCode(managedConfig.getBackgroundColor())
            if (PresentationUtility.hasText(colorCode)) {
                mCoordinatorLayout.setBackgroundColor(Color.parseColor(colorCode))
            }
            colorCode = PresentationUtility.validateColorCode(managedConfig.getSignUpTextColor())
            if (PresentationUtility.hasText(colorCode)) {
                mIndividualSignUp.setTextColor(Color.parseColor(colorCode))
            }

            // Parsing failures in the domain step are caught here, so the styling above still
            // stands when the domain is malformed.
            try {
                val domain: String? = PresentationUtility.getDomainName(managedConfig.getDomainUrl())
                if (PresentationUtility.hasText(domain)) {
                    // Splitting on dots yields the labels. For example, "abc.host.net" gives
                    // subdomain "abc" and suffix "net", while "abc.net" gives only the subdomain.
                    val domains: Array<String> = domain!!.split(".").toTypedArray()
                    if (domains.size > 0) {
                        subdomain = domains[0]
                        if (domains.size > 2) {
                            domainSuffix = domains[domains.size - 1] //last part of the domain
                        }
                        // The first label is used as the host name for the organization request.
                        fetchOrganizationInfo(domains[0], "loading_data_only")
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Domain name exception :%s", e.message)
                }
            }
        }
    }

    /**
     * Implemented by the host activity, which onCreate checks. This fragment only decides which
     * screen to open and leaves the navigation itself to these callbacks.
     */
    interface LauncherListener {
        fun onBothRectanglesPressed()

        fun openLoginScreen(isSignUpScreen: Boolean)
        fun openOrganizationSignIn(organization: Organization?)
        fun openOrganizationSignUp(organization: Organization?)
        fun getManagedConfig(): ManagedConfig?
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the host activity and the injected presenter.
         */
        fun newInstance(): LauncherFragment {
            return LauncherFragment()
        }
    }
}
