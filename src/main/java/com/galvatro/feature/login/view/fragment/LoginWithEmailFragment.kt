/*
 * Runs the email step of login: the host activity supplies the organization and session manager,
 * and the fragment shows the organization's name and logo. A text watcher restyles the continue
 * button as the typed address becomes valid or invalid. On click it checks connectivity and email
 * format, then passes an AuthInfo holding the trimmed email back to the host through the listener
 * interface. Views are bound in onCreateView, before onActivityCreated fills the organization and
 * injects the presenter, and the presenter is detached and the bindings released in onDestroyView.
 */
package com.galvatro.feature.login.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.AuthInfo
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.presenter.LoginUserPresenter
import com.galvatro.feature.login.view.LoginUserView
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.facebook.login.LoginManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import java.util.Properties
import javax.inject.Inject
import timber.log.Timber

class LoginWithEmailFragment : LoadDataFragment(), LoginUserView {

    @BindView(R.id.coordinator_layout)
    lateinit var mConstraintLayout: ConstraintLayout

    @BindView(R.id.signup_org_logo)
    lateinit var mOrgLogoImage: AppCompatImageView

    @BindView(R.id.org_name)
    lateinit var mOrganizationLabel: AppCompatTextView

    @BindView(R.id.email_text_input_layout)
    lateinit var mEmailTextInputLayout: TextInputLayout

    @BindView(R.id.email)
    lateinit var mEmail: AutoCompleteTextView

    @BindView(R.id.signin_email_button)
    lateinit var mEmailSignInButton: AppCompatButton

    @BindString(R.string.login_screen_prompt_email)
    lateinit var mLoginScreenPromptEmail: String

    @BindString(R.string.login_email_valid_message)
    lateinit var mLoginEmailValidMsg: String

    @BindString(R.string.okay)
    lateinit var mOkayMsg: String

    @BindString(R.string.reset_password_links_msg)
    lateinit var mResetPasswordLinksMsg: String

    @BindString(R.string.login_password_empty_message)
    lateinit var mLoginPasswordEmptyMsg: String

    @Inject
    lateinit var mLoginUserPresenter: LoginUserPresenter

    @BindString(R.string.enter_email_text)
    lateinit var mEnterEmailTextMsg: String

    @BindString(R.string.signup_email_error_not_found)
    lateinit var mSignupEmailerrorNotFound: String

    private var context: Context? = null

    private var activity: FragmentActivity? = null

    private var unbinder: Unbinder? = null

    private var listener: LoginWithEmailFragmentListener? = null

    private var organization: Organization? = null

    private var properties: Properties? = null

    private var domainName: String? = null

    private var sessionManagerService: SessionManagerService? = null

    /**
     * The host activity must implement this, because onCreateView casts getActivity() to it; a
     * host that does not implement it makes that cast throw ClassCastException.
     */
    interface LoginWithEmailFragmentListener {
        /**
         * Receives the AuthInfo built in onNextButtonClick, carrying the trimmed email with
         * socialLogin set to false.
         */
        fun onAuthInfoReady(authInfo: AuthInfo?)
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
    }

    /**
     * These LoginUserView getters give the presenter the values copied from the host in
     * onActivityCreated and the activity saved in onCreateView; before those run they return null.
     */
    override fun getOrganization(): Organization? = organization

    override fun getSessionManager(): SessionManagerService? = sessionManagerService

    override fun getViewContext(): Context? = context

    override fun onUserLoaded(user: User?) {
        // The qualified super call runs LoginUserView's own default body for this method.
        super<LoginUserView>.onUserLoaded(user)
    }

    companion object {
        fun newInstance(): LoginWithEmailFragment = LoginWithEmailFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs before injectDependencies, so the presenter attached there can already read the
        // session manager and organization through the getters above; listener is set because
        // onCreateView runs before onActivityCreated.
        sessionManagerService = listener?.getSessionManagerService()
        setupOrganization()
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = inflater.inflate(
            R.layout.loginfeature_fragment_login_with_email, container,
            false
        )
        // Fills every @BindView and @BindString field; those lateinit fields throw if read before
        // this line.
        unbinder = ButterKnife.bind(this, fragmentView)
        listener = getActivity() as LoginWithEmailFragmentListener?
        context = getActivity()
        activity = getActivity()
        SystemUtil.setupHideKeyboardOnTouch(fragmentView, activity)

        // The hint moves from the text field to the TextInputLayout, so only the layout's label
        // shows the prompt.
        mEmail.hint = ""
        mEmailTextInputLayout.hint = mLoginScreenPromptEmail


        return fragmentView
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's use cases are detached before the views are unbound, so the presenter is
        // not left working for views that are gone.
        mLoginUserPresenter.detachUseCases()
        unbinder?.unbind()
    }

    private fun injectDependencies() {
        // Fills mLoginUserPresenter, which stays uninitialized until this call, so attachView must
        // come after it.
        val component = getComponent(LoginComponent::class.java)
        component.injectLoginWithEmailFragment(this)
        mLoginUserPresenter.attachView(this)
    }

    private fun setupOrganization() {
        organization = listener?.getOrganization()
        if (organization != null) {
            mOrganizationLabel.text = organization!!.name
            val imageUrl =
                PresentationUtility.ensureHttpsPrefix(organization!!.imageUrl)
            // Host names starting with "www" in any letter case show the placeholder image instead
            // of the organization's logo.
            if (organization!!.hostName.startsWith("www", true)) {
                ImageUtil.getInstance().loadPlaceholderImage(
                    getActivity(),
                    R.drawable.ed_pink_round_bg, mOrgLogoImage, false
                )
            } else {
                ImageUtil.getInstance().loadImage(
                    getActivity(), imageUrl,
                    mOrgLogoImage, false, null
                )
            }
        } else {
            // No organization from the host: fall back to the configured domain name
            properties = EdDomainUtility.loadProperties(
                context,
                EdDomainUtility.getPropertiesFileName(context)
            )
            // When properties is null the safe call leaves domainName null, so the label gets no
            // text.
            domainName = properties?.get("org.domainname") as String?
            mOrganizationLabel.text = domainName
            ImageUtil.getInstance().loadPlaceholderImage(
                getActivity(),
                R.drawable.ed_pink_round_bg, mOrgLogoImage, false
            )
        }
        // The watcher is registered here, so it is added each time onActivityCreated runs
        // setupOrganization.
        mEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                if (mEmail.text.toString().isNotEmpty()) {
                    if (Patterns.EMAIL_ADDRESS.matcher(
                            mEmail.text.toString()
                                .trim { it <= ' ' }
                        ).matches()
                    ) {
                        mEmailSignInButton.setBackgroundResource(R.drawable.continue_active_button_style)
                    } else {
                        mEmailSignInButton.setBackgroundResource(R.drawable.continue_inactive_button_style)
                    }
                } else {
                    mEmailSignInButton.setBackgroundResource(R.drawable.continue_inactive_button_style)
                }
            }
        })
    }

    @OnClick(R.id.signin_email_button)
    fun onNextButtonClick() {
        // The connection is checked first, so with no internet the snackbar appears even when the
        // email is valid.
        if (!SystemUtil.hasInternetConnection(context)) { // Notify User
            showNetworkError()
        } else if (isNotNull(mEmail.text) &&
            Patterns.EMAIL_ADDRESS.matcher(
                mEmail.text.toString()
                    .trim { it <= ' ' }).matches()
        ) {
            SystemUtil.hideAutoCompleteTextViewKeyboard(context, mEmail)
            // The same trim used in the check above, so the address handed on is exactly the one
            // that matched.
            val emailTxt = mEmail.text.toString().trim { it <= ' ' }
            val authInfo = AuthInfo()
            authInfo.authAccessTokenOrEmail = emailTxt
            authInfo.socialLogin = false
            listener?.onAuthInfoReady(authInfo)
        } else {
            // Shown for any text that fails the pattern, including empty input.
            showMessageToast(mLoginEmailValidMsg)
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // Logs out of any Facebook session each time the fragment stops, including when the
            // app goes to the background; a failure is logged and not rethrown.
            LoginManager.getInstance().logOut()
        } catch (e: Exception) {
            Timber.e("Social Sign Out Exception: " + e)
        }
    }

    /**
     * Uses the bound layout, so it must only be called while the views are bound.
     */
    fun showNetworkError() {
        SnackBarUtil.showNoInternetSnackbarInView(mConstraintLayout, context, Snackbar.LENGTH_LONG)
    }

    /**
     * Does nothing; the button's look is set only by the text watcher.
     */
    override fun setSignInEnabled(isSigninEnable: Boolean) {

    }

    override fun onUserUpdated(user: User?) {

    }

    override fun showAlreadyLoggedIn() {
        val message: String = getString(R.string.login_message_already_logged_in_to_org)
        // Falls back to the domain name read from properties when no organization came from the
        // host.
        showMessageToast("$message ${organization?.name ?: domainName}")
    }

    override fun onMagicLinkSent() {

    }
}
