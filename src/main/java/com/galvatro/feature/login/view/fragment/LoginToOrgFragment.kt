/*
 * Lets the user type an organization name and domain, checks both against a pattern loaded from a
 * properties file, and passes valid input to the presenter. The presenter answers through
 * showOrganization, showOrganizationChooser and showMessageToast. The hosting activity, reached
 * through LoginToOrgListener, supplies the user and session manager and receives navigation and
 * back-press hooks. onCreate must run first, so that listener and user are set before onCreateView
 * registers activityListener. onActivityCreated injects and attaches the presenter before reading
 * the session manager. Sign-up mode comes from a companion flag set by newInstance.
 */
package com.galvatro.feature.login.view.fragment

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.presenter.LoginToOrgPresenter
import com.galvatro.feature.login.view.LoginToOrgView
import com.galvatro.feature.login.view.activity.LoginToOrgActivity
import com.galvatro.service.DownloadManagerService
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment

import java.util.regex.Pattern

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class LoginToOrgFragment : LoadDataFragment(), LoginToOrgView {

    /**
     * Read from the "org.pattern" property in onCreateView. The same pattern validates the
     * organization name, the domain on click, and the name on every text change.
     */
    private var orgPattern: String? = null
    /**
     * Assigned only when the "org.domainname" property is non-empty; it holds that value split on
     * dots.
     */
    private lateinit var mHostDomainName: Array<String>
    @Inject
    lateinit var mDownloadManagerService: DownloadManagerService
    @Inject
    lateinit var mLoginToOrgPresenter: LoginToOrgPresenter
    @BindView(R.id.coordinator_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.button_login_to_org)
    lateinit var mOrgLoginButton: AppCompatButton
    @BindView(R.id.login_to_org_instruction)
    lateinit var mLoginToOrgInstruction: AppCompatTextView
    @BindView(R.id.login_to_org_error_message1)
    lateinit var mLoginToOrgErrorMessage1: AppCompatTextView
    @BindView(R.id.login_to_org_error_message2)
    lateinit var mLoginToOrgErrorMessage2: AppCompatTextView
    @BindView(R.id.org_name)
    lateinit var mOrgName: AppCompatEditText
    @BindView(R.id.tv_team_url_label)
    lateinit var mTeamUrlLabel: AppCompatTextView
    @BindView(R.id.team_url_hint_info)
    lateinit var mTeamUrlHintInfo: AppCompatTextView
    @BindView(R.id.domain_name)
    lateinit var mDomainName: AppCompatEditText
    @BindView(R.id.org_domain_name)
    lateinit var mOrgDomainName: AppCompatTextView

    @JvmField
    @BindColor(R.color.secondary_btn_active_state_text_color)
    var mBtnActiveStateColor: Int = 0
    @JvmField
    @BindColor(R.color.secondary_btn_disable_state_text_color)
    var mBtnDisableStateColor: Int = 0
    @BindString(R.string.login_message_error1)
    lateinit var mLoginMessageError1: String
    @BindString(R.string.login_message_error2)
    lateinit var mLoginMessageError2: String
    @BindString(R.string.login_message_error3)
    lateinit var mLoginMessageError3: String
    @BindString(R.string.login_message_login_to_organization_instruction)
    lateinit var mLoginMessageSignInToYourTeamStr: String
    /**
     * Both hint fields bind the same string resource. This one is set when the view is created,
     * and mNewEnterOrgNameHint is restored whenever the name field is cleared.
     */
    @BindString(R.string.signup_email_team_hint)
    lateinit var mOrgNameHint: String
    @BindString(R.string.signup_email_team_hint)
    lateinit var mNewEnterOrgNameHint: String
    @BindString(R.string.new_org_team_url_label)
    lateinit var mTeamUrlLabelText: String
    @BindString(R.string.signup_message_create_your_account_for_organization)
    lateinit var mSignupMessageCreateYourAccountForOrganization: String
    @BindString(R.string.signup_email_edit_text_team_hint_use)
    lateinit var mSignupEmailEditTextTeamHintUse: String

    /**
     * The hosting activity, set in onCreate; it stays null until then.
     */
    private var mContext: Context? = null
    private var unbinder: Unbinder? = null
    private var listener: LoginToOrgListener? = null
    /**
     * Taken from the listener in onCreate. Its organizationId feeds the snackbar and the
     * back-press restore, and its email feeds the LaunchDarkly user.
     */
    private var user: User? = null

    private var sessionManager : SessionManagerService?=null
    /**
     * Registered with the listener in onCreateView. On back press it first fetches the user's
     * organization by id, using 0 when there is no user, and saves its colors; a failed fetch is
     * ignored. Separately, when a user exists, it points the REST service back at that user's
     * organization: the home page upgraded to https if present, otherwise the API endpoint built
     * from the host name.
     */
    var activityListener: LoginToOrgActivity.LoginToOrgActivityListener = object: LoginToOrgActivity.LoginToOrgActivityListener {
        override fun onBackPressed() {
            sessionManager?.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization?) {
                    PresentationUtility.saveOrganizationColors(mContext, organization)
                }

                override fun onError(error: Throwable) {
                }
            }, user?.organizationId ?: 0)
            if (isNotNull(mLoginToOrgPresenter) && isNotNull(user)) {
                val parameters = RestAPIServiceParameters()
                parameters.endpoint = if (isNotNull(user?.organizationHomePage))
                    PresentationUtility.upgradeToHttps(user?.organizationHomePage)
                else
                    EdDataUtility.getApiEndPoint(mContext, user?.organizationHostName)
                parameters.organizationId = user?.organizationId ?: 0
                mLoginToOrgPresenter.revertRestApiService(parameters)
            }
        }
    }

    private fun updateViews() {
        // isSignUpScreen is the companion flag, so it reflects the most recent newInstance call.
        if (isSignUpScreen) {
            mLoginToOrgInstruction.text = mSignupMessageCreateYourAccountForOrganization
            mTeamUrlHintInfo.text = mSignupEmailEditTextTeamHintUse
            mTeamUrlHintInfo.visibility = View.VISIBLE
        } else {
            mTeamUrlHintInfo.visibility = View.GONE
            mLoginToOrgInstruction.text = mLoginMessageSignInToYourTeamStr
        }
        mLoginToOrgErrorMessage1.text = mLoginMessageError1
        // trimIndent drops the blank first and last lines and the common indent, giving
        // "error2\nerror3". ButterKnife.bind in onCreateView reassigns the field just before, so
        // the join happens once per view.
        mLoginMessageError2 = """
            $mLoginMessageError2
            $mLoginMessageError3
            """.trimIndent()
        mLoginToOrgErrorMessage2.text = mLoginMessageError2
    }


    /**
     * Injection has to come before attachView. sessionManager is only read here, so until this
     * runs the safe calls in activityListener skip the organization fetch.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(LoginComponent::class.java).injectLoginToOrgFragment(this)
        mLoginToOrgPresenter.attachView(this)
        sessionManager = listener?.getSessionManager()
    }

    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(
            mCoordinatorLayout,
            mContext,
            user?.organizationId ?: 0
        )
    }

    @OnClick(R.id.button_login_to_org)
    fun onClickLoginToOrg() {
        // Connectivity is checked first, so offline taps only show the snackbar and never
        // validate. The trim lambda strips every char up to space, control characters included;
        // for example "  acme " becomes "acme".
        if (!SystemUtil.hasInternetConnection(mContext)) {
            showSnackBar()
        } else if (isNotNull(mOrgName.text) && isNotNull(mDomainName.text)) {
            val organizationName = mOrgName.text.toString().trim { it <= ' ' }
            val domainName = mDomainName.text.toString().trim { it <= ' ' }
            // An empty domain field falls back to the second dot-separated part of org.domainname.
            // This relies on that property being present; without a dot the fallback is empty.
            val hostDomainName = domainName.ifEmpty {
                mHostDomainName.getOrElse(1) { "" }
            }

            // The "www" check ignores case, so "WWWacme" is rejected here before the pattern is
            // applied.
            if (organizationName.startsWith("www", true)) {
                showMessage(resources.getString(R.string.login_message_organization_error))
                return
            }

            val patternValidateOrg = Pattern.compile(orgPattern, Pattern.CASE_INSENSITIVE).matcher(organizationName)
            val patternValidateDomain = Pattern.compile(orgPattern, Pattern.CASE_INSENSITIVE).matcher(hostDomainName)
            // Both parts must match the same org pattern. For example, with an empty domain field
            // and org.domainname "galvatro.com", "acme" is checked together with "com".
            if (patternValidateOrg.matches() && patternValidateDomain.matches()) {
                // Debug logging runs only when this build flag is set.
                if (EdDataConstant.enableFlag) {
                    Timber.d(
                            String.format("orgName %s", organizationName))
                    Timber.d(
                            String.format("valid orgName"))
                }
                mLoginToOrgPresenter.setOrgDetails(organizationName, hostDomainName)
            } else {
                if (EdDataConstant.enableFlag) {
                    Timber.d(
                            String.format("Invalid orgName"))
                }
                showMessage(resources.getString(R.string.login_message_organization_error))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentActivity: FragmentActivity? = activity
        mContext = fragmentActivity
        // Only an activity that implements LoginToOrgListener becomes the listener. Otherwise
        // listener and user stay null, and every listener call here does nothing.
        if (fragmentActivity is LoginToOrgListener) {
            listener = fragmentActivity
        }

        if (isNotNull(listener)) {
            user = listener?.getUser()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view =
            inflater.inflate(R.layout.loginfeature_fragment_login_to_organization, container, false)
        unbinder = ButterKnife.bind(this, view)
        mLoginToOrgInstruction.visibility = View.VISIBLE
        // The button stays disabled until the text-change handler sees an organization name that
        // matches the pattern.
        mOrgLoginButton.isEnabled = false
        SystemUtil.setupHideKeyboardOnTouch(
            view,
            activity
        )
        // The properties file name is resolved from the context; org.domainname and org.pattern
        // both come from it.
        val properties = EdDomainUtility.loadProperties(mContext, EdDomainUtility.getPropertiesFileName(mContext))
        val organizationDomain = properties["org.domainname"] as String?
        orgPattern = properties["org.pattern"] as String?
        mOrgName.hint = mOrgNameHint
        mTeamUrlLabel.text = mTeamUrlLabelText
        if (isNotNullOrEmpty(organizationDomain)) {
            mHostDomainName =
                organizationDomain!!.split(".").toTypedArray()
            // For example, org.domainname "galvatro.com" gives the parts ["galvatro", "com"], the
            // label ".galvatro." and the hint "com". With no dot, the hint repeats the label.
            val orgDomainText = StringBuilder().append('.').append(mHostDomainName[0]).append('.').toString()
            mOrgDomainName.text = orgDomainText
            mDomainName.hint = if (mHostDomainName.size > 1) mHostDomainName[1] else orgDomainText
        }
        // These values are stored by showOrganization on an earlier pass. ButterKnife.bind has
        // already attached the text watcher, so setText on the name runs the validation and can
        // enable the button.
        if (isNotNullOrEmpty(GalvaTroApplication.getHostName())) {
            mOrgName.setText(GalvaTroApplication.getHostName())
        }
        if (isNotNullOrEmpty(GalvaTroApplication.getDomainName())) {
            mDomainName.setText(GalvaTroApplication.getDomainName())
        }
        listener?.registerActivityListener(activityListener)
        updateViews()
        return view
    }

    /**
     * Runs on every edit of the name field. Only the name is matched here; the domain is validated
     * only on click. A match also hides any shown error texts and brings back the instruction.
     */
    @OnTextChanged(R.id.org_name)
    fun OnTextChangedEmailAutoCompleteTextView() {
        if (isNotNull(mOrgName.text)) {
            if (!TextUtils.isEmpty(mOrgName.text.toString())) {
                mOrgName.hint = ""
            } else {
                mOrgName.hint = mNewEnterOrgNameHint
            }
            val orgName = mOrgName.text.toString().trim { it <= ' ' }

            val patternValidateOrg = Pattern.compile(orgPattern, Pattern.CASE_INSENSITIVE)
                .matcher(orgName)
            if (patternValidateOrg.matches()) {
                mOrgLoginButton.isEnabled = true
                mOrgLoginButton.setTextColor(mBtnActiveStateColor)
                if (mLoginToOrgErrorMessage1.isShown || mLoginToOrgErrorMessage2.isShown) {
                    mLoginToOrgInstruction.visibility = View.VISIBLE
                    mLoginToOrgErrorMessage1.visibility = View.GONE
                    mLoginToOrgErrorMessage2.visibility = View.GONE
                }
            } else {
                mOrgLoginButton.isEnabled = false
                mOrgLoginButton.setTextColor(mBtnDisableStateColor)
            }
        }
    }

    /**
     * The presenter is released before unbind, which clears the bound view fields.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mLoginToOrgPresenter.onDestroy()
        unbinder?.unbind()
    }


    /**
     * A null organization is ignored. Otherwise the organization's host name and the trimmed typed
     * domain are stored on the application, where onCreateView reads them back to prefill, and
     * then the listener navigates.
     */
    override fun showOrganization(organization: Organization?) {
        organization?.let { org ->
            GalvaTroApplication.setHostName(org.hostName)
            val domainName = mDomainName.text.toString().trim { it <= ' ' }
            GalvaTroApplication.setDomainName(domainName)
            listener?.navigateToLoginScreen(org)
        }
    }

    /**
     * Needs both a listener and an organization; otherwise a generic failure message is shown.
     */
    override fun showOrganizationChooser(organization: Organization?) {
        if (isNotNull(listener) && isNotNull(organization)) {
            // If the returned id list already contains this organization's id, the same-org error
            // is shown and nothing else happens. Otherwise the presenter cache is cleared and
            // downloads are cancelled. A LaunchDarkly user is then built from the organization and
            // the current user's email, and its url-safe base64, or "" when absent, is passed with
            // the app version code. hideLoading runs on every path.
            sessionManager?.fetchSummary(object : SingleSubscriber<List<Int?>?>() {
                override fun onSuccess(value: List<Int?>?) {
                    if (isNotNull(value) && value?.contains(organization?.id) == true) {
                        showMessage(mContext?.resources?.getString(R.string.login_login_to_org_error_same_org_login))
                        hideLoading()
                        return
                    }
                    mLoginToOrgPresenter.removeAllCache()
                    mDownloadManagerService.cancelAllDownloads(mContext)
                    var user: LaunchDarklyLDUser? = null
                    if (organization != null) {
                        user = LaunchDarklyManager.getLaunchDarklyUser(mContext, organization, this@LoginToOrgFragment.user?.email)
                    }
                    val version = EdDomainUtility.getAppVersionCode(mContext)
                    mLoginToOrgPresenter.initLaunchDarkly(
                        user?.asUrlSafeBase64 ?: "", organization, version
                    )
                    hideLoading()
                }

                override fun onError(error: Throwable) {
                    hideLoading()
                    if (EdDataConstant.enableFlag) {
                        Timber.e(
                            "error in retriving logged-in users orgIds %s",
                            error.message
                        )
                    }
                    showMessage(mLoginMessageError3)
                }
            })
            // This runs right after the fetch is requested, without waiting for its result.
            PresentationUtility.updateGaTrackingId(organization?.configs)
        } else {
            showMessage(mContext?.resources?.getString(R.string.onboarding_api_failure_msg))
        }
    }


    /**
     * Swaps the instruction for the two error texts prepared in updateViews, then vibrates for 500
     * ms when a context exists.
     */
    override fun showMessageToast(message: String) {
        mLoginToOrgInstruction.visibility = View.GONE
        mLoginToOrgErrorMessage1.visibility = View.VISIBLE
        mLoginToOrgErrorMessage2.visibility = View.VISIBLE
        if (isNotNull(mContext)) {
            val vibrator = mContext?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(500)
        }

    }

    /**
     * Resumes the presenter, then opens the soft keyboard on the organization name field.
     */
    override fun onResume() {
        super.onResume()
        mLoginToOrgPresenter.onResume()
        SystemUtil.showSoftKeyboard(mContext, mOrgName)
    }

    /**
     * Implemented by the hosting activity; onCreate checks the activity against it before using
     * any of these calls.
     */
    interface LoginToOrgListener {
        fun registerActivityListener(activityListener: LoginToOrgActivity.LoginToOrgActivityListener?)
        fun getUser():User?
        fun navigateToLoginScreen(organization: Organization?)
        fun getSessionManager():SessionManagerService?
    }

    companion object {
        /**
         * Stored on the companion, so it is shared by every instance of the fragment; newInstance
         * sets it and updateViews reads it.
         */
        private var isSignUpScreen = false

        fun newInstance(signUp: Boolean): LoginToOrgFragment {
            isSignUpScreen = signUp
            return LoginToOrgFragment()
        }
    }
}
