/*
 * Runs an email-and-password login screen. It checks the two fields, records the remember-me
 * choice and gives a request body to LoginRepository, which answers through the LoginCallback
 * methods this class implements. initViews must run first, from onCreateView, because it sets the
 * lateinit context, repository, session manager and logo views that every later step reads. On a
 * response the fragment does one of three things: it opens the OTP screen, it refuses an account
 * whose organization differs from the stored session user, or it stores the user and token and
 * shows the application list. When remember-me was left on, the fields are prefilled from the
 * credentials kept in AppSessionManager.
 */
package org.talroro.sdk.feature.login

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.player.sdk.R
import org.talroro.sdk.feature.applications.view.ApplicationListFragment
import org.talroro.sdk.feature.dualAuth.view.DualAuthOtpFragment
import org.talroro.sdk.feature.forgotPassword.view.ForgotPasswordFragment
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity
import org.talroro.sdk.restapi.model.LogInBody
import org.talroro.sdk.restapi.model.User
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil
import GarroNia.OPEN_BRACE.AndroidUtils
import GarroNia.OPEN_BRACE.ImageLoader
import GarroNia.OPEN_BRACE.LoginCallback
import GarroNia.OPEN_BRACE.NavigationFragment
import GarroNia.OPEN_BRACE.RemoteApiClient

/**
 * Registers itself with its own LoginRepository in initViews, so all login results come back to
 * onLoginResponse or onLoginError here.
 */
class LoginFragment : NavigationFragment(), LoginCallback {
    /**
     * Holds the hosting activity, set in initViews; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private lateinit var loginRepository: LoginRepository
    private lateinit var applicationManager: AppSessionManager
    private lateinit var ivMyGuideLogo: AppCompatImageView
    private lateinit var logoProgressBar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ipsdk_login_fragment, container, false)
        // Runs before onViewCreated, so the listeners and prefill below find the repository and
        // session manager already built.
        initViews(view)
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
        val btLogin = requireView().findViewById<AppCompatButton>(R.id.btLogin)
        // A failed check shows one dialog and stops. Otherwise the keyboard is hidden and the
        // checkbox state is written to the session before the request, so the next visit's prefill
        // follows it.
        btLogin?.setOnClickListener {
            if (isInputValid()) {
                hideKeyboard(mContext, requireView().findViewById<AppCompatButton>(R.id.btLogin))
                val rememberMeCheckBox =
                    requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox)
                if (rememberMeCheckBox.isChecked) {
                    applicationManager.isRememberMeChecked = true
                } else {
                    applicationManager.isRememberMeChecked = false
                }
                performLogin()
            }
        }
        val tvForgotPassword = requireView().findViewById<AppCompatTextView>(R.id.tvForgotPassword)
        tvForgotPassword?.setOnClickListener {
            showForgotPasswordScreen()
        }

        // A stored remember-me flag fills both fields with the saved email and password. Otherwise
        // both fields are blanked and the box is unchecked, so nothing from a previous session
        // shows.
        with(applicationManager) {

            if (isRememberMeChecked) {
                requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox).isChecked =
                    true
                requireView().findViewById<AppCompatEditText>(R.id.edt_LoginScreen_emailField)
                    ?.setText(userMailId)
                requireView().findViewById<AppCompatEditText>(R.id.edt_LoginScreen_passwordField)
                    ?.setText(logInPassword)
            } else {
                requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox).isChecked =
                    false
                requireView().findViewById<AppCompatEditText>(R.id.edt_LoginScreen_emailField)
                    ?.setText("")
                requireView().findViewById<AppCompatEditText>(R.id.edt_LoginScreen_passwordField)
                    ?.setText("")
            }

        }

    }

    override fun onDetached() {
        super.onDetached()
        // Applies the action bar settings again when NavigationFragment reports onDetached.
        setupActionBar()
    }

    private fun setupActionBar() {
        // With no attached activity, every safe call below is skipped; an attached host is cast to
        // IPSDKHomeDialogActivity.
        val actionBar = (activity as IPSDKHomeDialogActivity?)?.supportActionBar
        actionBar?.show()
        actionBar?.setTitle("")
        actionBar?.setDisplayShowTitleEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as IPSDKHomeDialogActivity?)?.setToolbarTitle("Login")
        // The colour resource is fetched as a drawable, which gives the bar a plain white
        // background.
        actionBar?.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.white))
    }

    private fun hideKeyboard(context: Context, view: View) {
        CommonUtil.hideKeyboard(context, view)
    }

    private fun initViews(view: View) {
        // The context is set first because the repository and the session manager are built from
        // it. The callback is registered before any login can start.
        mContext = requireActivity()
        loginRepository = LoginRepository(mContext)
        applicationManager = AppSessionManager(mContext)
        loginRepository.setLoginResponseInterface(this)
        ivMyGuideLogo = view.findViewById(R.id.ivMyGuideLogo)
        logoProgressBar = view.findViewById(R.id.logo_progressbar)
        loadOrganizationLogo()
    }

    /**
     * The spinner shows at once. It is hidden when the bitmap arrives, or straight away when the
     * stored user's organization has no image URL. The URL is the image URL with cdnSignature
     * appended directly, with nothing between them.
     */
    private fun loadOrganizationLogo() {
        logoProgressBar.visibility = View.VISIBLE
        applicationManager.user.organization?.imageUrl?.let {
            ImageLoader.loadBitmapIntoView(
                mContext,
                it+applicationManager.user.cdnSignature,
                ivMyGuideLogo,
                object : ImageLoader.ImageLoadingCallback {
                    override fun onBitmapLoaded(bitmap: Bitmap) {
                        logoProgressBar.visibility = View.GONE
                    }
                })
        } ?: run { logoProgressBar.visibility = View.GONE }

    }

    /**
     * Credentials are saved whenever the box is checked, before the code is examined, so they are
     * kept even when the organization check refuses the account. The repository sends a null user
     * only with code 1015, and that case takes the first branch, so userModel!! is reached only
     * with a user from the other paths.
     */
    override fun onLoginResponse(code: Int, userModel: User?, token: String?) {
        val isRememberMeChecked =
            requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox).isChecked
        if (isRememberMeChecked) {
            applicationManager.saveCredentials(
                view?.findViewById<AppCompatEditText>(R.id.edt_LoginScreen_emailField)?.text.toString(),
                view?.findViewById<AppCompatEditText>(R.id.edt_LoginScreen_passwordField)?.text.toString()
            )
        }
        // Code 1015 asks for the dual authentication OTP step
        if (code == 1015) {
            // Passes on the token from the response and the email as typed.
            openDualAuth(
                token,
                view?.findViewById<AppCompatEditText>(R.id.edt_LoginScreen_emailField)?.text.toString()
            )
        } else if (!applicationManager.user.organizationId.equals(userModel?.organizationId)) {
            showErrorDialogue("organization")
        } else if (userModel?.role.equals("user", ignoreCase = false)) {
            completeLogin(userModel!!)
        } else {
            completeLogin(userModel!!)
        }
        // Re-enables the login button after every branch, including after navigating away.
        hideProgress()
    }

    /**
     * original_role is copied before saving, so the stored user keeps it. The token is set on the
     * shared apiManager. The back stack is cleared before the list is added, so Back does not
     * return to this screen.
     */
    private fun completeLogin(user: User) {
        user.original_role = user.role
        applicationManager.saveUser(user)
        applicationManager.isLoggedIn = true
        val api = RemoteApiClient.apiManager
        api.setAccessToken(user.accesstoken)
        clearLoginBackStack()
        addFragmentToContainer(ApplicationListFragment.newInstance(), ApplicationListFragment::class.java.name)
    }

    private fun showForgotPasswordScreen() {
        val forgotPasswordFragment = ForgotPasswordFragment()
        replaceFragment(
            R.id.container,
            forgotPasswordFragment,
            ForgotPasswordFragment::class.java.simpleName
        )
    }

    private fun openDualAuth(token: String?, emailId: String) {
        val dualAuthOtpFragment = DualAuthOtpFragment.newInstance(token, emailId)
        replaceFragment(
            R.id.container,
            dualAuthOtpFragment,
            DualAuthOtpFragment::class.java.simpleName
        )
    }

    /**
     * Pops back to the entry tagged with LoginFragment's class name and removes that entry too.
     * The count check skips the pop when the stack is empty.
     */
    private fun clearLoginBackStack() {
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        if (fragmentManager.getBackStackEntryCount() > 0) {
            requireActivity().supportFragmentManager.popBackStack(
                LoginFragment::class.java.name,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * Clears the remember-me flag, so the next visit to this screen starts with empty fields.
     */
    override fun onLoginError(message: String?) {
        showError(message)
        applicationManager.isRememberMeChecked = false
        hideProgress()
    }

    /**
     * When offline no request is made: a message is shown and the button stays enabled.
     */
    private fun performLogin() {
        if (AndroidUtils.isNetworkAvailable(mContext)) {
            showProgress()
            loginRepository.login(buildLoginBody())
        } else {
            hideProgress()
            showMessage(resources.getString(R.string.no_internet_message))
        }

    }

    private fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatButton>(R.id.btLogin)?.isEnabled = false
    }

    private fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<AppCompatButton>(R.id.btLogin)?.isEnabled = true
    }

    /**
     * The checks run in order and stop at the first failure, so only one dialog appears. A blank
     * email and a malformed one get the same message. The password is not trimmed and needs at
     * least 7 characters: "abc123" (6) is refused and "abc1234" is accepted.
     */
    private fun isInputValid(): Boolean {
        if (view?.findViewById<AppCompatEditText>(R.id.edt_LoginScreen_emailField)?.text.toString()
                .trim().isEmpty()
        ) {
            showMessage(resources.getString(R.string.ipsdk_invalid_email))
            return false
        }
        if (!isValidEmail(
                view?.findViewById<AppCompatEditText>(R.id.edt_LoginScreen_emailField)?.text.toString().trim()
            )
        ) {
            showMessage(resources.getString(R.string.ipsdk_invalid_email))
            return false
        }
        if (view?.findViewById<AppCompatEditText>(R.id.edt_LoginScreen_passwordField)?.text.toString().length < 7) {
            showMessage(resources.getString(R.string.ipsdk_require_password))
            return false
        }

        return true
    }


    /**
     * The email is trimmed and the password is sent exactly as typed. keep_login is "1" here and
     * "0" for the repository's guest login.
     */
    private fun buildLoginBody(): LogInBody {
        val loginBody = LogInBody()
        loginBody.email_id = view?.findViewById<AppCompatEditText>(R.id.edt_LoginScreen_emailField)?.text.toString().trim()
        loginBody.keep_login = "1"
        loginBody.password =
           view?.findViewById<AppCompatEditText>(R.id.edt_LoginScreen_passwordField)?.text.toString()

        loginBody.token = ""
        return loginBody
    }

    private fun isValidEmail(target: String): Boolean {
        // The empty check comes first; the pattern must then match the whole string.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    private fun showMessage(message: String) {
        CommonUtil.showAlertDialog(mContext, message)
    }

    private fun showErrorDialogue(type: String) {
        // This class only passes "organization". Any other type string gives an empty message.
        val message: String = when (type) {
            "user" -> getString(R.string.ipsdk_user_type_check)
            "dual_auth_enable" -> getString(R.string.ipsdk_dual_auth_type_check)
            "organization" -> getString(R.string.ipsdk_different_organization)
            else -> ""
        }

        // The OK button's listener does nothing, so the dialog only informs.
        CommonUtil.showPositiveDialog(
            mContext, message, getString(R.string.ipsdk_ok),
            { dialogInterface, i -> }, false
        )
    }
}
