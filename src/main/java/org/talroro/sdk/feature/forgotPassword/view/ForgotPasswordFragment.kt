/*
 * Shows the reset-password screen, checks the typed email and asks ForgotPasswordRepository to
 * send a reset request, then shows the outcome. onCreateView builds the activity context,
 * repository and session manager and registers this fragment as the repository's listener before
 * it configures the host action bar. Clicking Send validates the email and hides the keyboard.
 * When the network is up, it also disables the button behind a progress bar until
 * onForgotPasswordSuccess or onError re-enables it. Success shows a dialog whose OK button pops
 * the back stack, as the back-to-login link does.
 */
package org.talroro.sdk.feature.forgotPassword.view

import GarroNia.OPEN_BRACE.AndroidUtils
import GarroNia.OPEN_BRACE.ForgotPasswordListener
import GarroNia.OPEN_BRACE.NavigationFragment
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.player.sdk.R
import org.talroro.sdk.feature.forgotPassword.ForgotPasswordRepository
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity
import org.talroro.sdk.restapi.model.ForgotPasswordResponse
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil

class ForgotPasswordFragment : NavigationFragment(), ForgotPasswordListener {

    private lateinit var sessionManager: AppSessionManager
    /**
     * Holds the host activity once initDependencies runs; reading it earlier throws, so every
     * helper here depends on onCreateView having run first.
     */
    private lateinit var context: Context
    private lateinit var forgotPasswordRepository: ForgotPasswordRepository

    //Fragment Lifecycle Callbacks
    override fun onDetached() {
        // Reapplies this screen's action bar setup whenever the onDetached callback of
        // NavigationFragment is invoked.
        setupActionBar()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // initDependencies must come first: setupActionBar reads context for the background
        // drawable, and the lateinit field would throw if it were still unset.
        initDependencies()
        setupActionBar()
        return inflater.inflate(R.layout.ipsdk_forgot_password_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(R.id.btSend)?.apply {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // validateEmail shows its own alert on failure, so a bad address stops here
                    // with no request and no progress bar.
                    if (validateEmail()) {
                        hideKeyboard(
                                this@ForgotPasswordFragment.context,
                                requireView().findViewById<AppCompatButton>(R.id.btSend)
                        )
                        submitEmailRequest()
                    }
                }
            })
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_forgotPassword_backToLogin)?.apply {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    navigateBack()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //App Specific Helpers
    // Configures the host activity's action bar and title for this screen
    private fun setupActionBar() {
        // The host is cast with a nullable cast, so a fragment with no activity skips the action
        // bar work, but a host that is not an IPSDKHomeDialogActivity makes the cast throw.
        val actionBar: ActionBar? = (activity as IPSDKHomeDialogActivity?)?.supportActionBar
        actionBar?.apply {
            this.show()
            this.setTitle("")
            this.setDisplayShowTitleEnabled(true)
            this.setDisplayHomeAsUpEnabled(true)
        }
        (activity as IPSDKHomeDialogActivity?)?.setToolbarTitle(getString(R.string.ipsdk_reset_password))
        actionBar?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.white))
    }

    private fun initDependencies() {
        this.context = requireActivity()
        forgotPasswordRepository = ForgotPasswordRepository(context)
        sessionManager = AppSessionManager(context)
        forgotPasswordRepository.setForgotPasswordResponseInterface(this)
    }

    private fun navigateBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun isValidEmail(email: String): Boolean {
        // Both tests must pass; Patterns.EMAIL_ADDRESS rejects "name@" because it has no domain
        // part.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun showMessage(msg: String) {
        CommonUtil.showAlertDialog(context, msg)
    }

    private fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatButton>(R.id.btSend)?.apply {
            isEnabled = false
        }
    }

    private fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<AppCompatButton>(R.id.btSend)?.apply {
            isEnabled = true
        }
    }

    private fun submitEmailRequest() {
        // Offline, no request is sent, and hideProgress keeps the Send button enabled so the user
        // can try again.
        if (AndroidUtils.isNetworkAvailable(context)) {
            showProgress()
            forgotPasswordRepository.requestPasswordReset(
                    requireView().findViewById<AppCompatEditText>(R.id.etEmail)?.text.toString()
            )
        } else {
            hideProgress()
            showMessage(resources.getString(R.string.no_internet_message))
        }
    }

    private fun showSuccessDialog(message: String) {
        // The negative label is empty and the listener reacts only to BUTTON_POSITIVE, which
        // leaves the screen by popping the back stack.
        CommonUtil.showTitledConfirmDialog(
                context,
                getString(R.string.ipsdk_reset_password),
                message,
                getString(R.string.ipsdk_ok),
                "",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                navigateBack()
                            }
                        }
                    }
                }
        )

    }

    private fun validateEmail(): Boolean {
        if (requireView().findViewById<AppCompatEditText>(R.id.etEmail)?.text.toString()
                .isEmpty()
        ) {
            showMessage(resources.getString(R.string.ipsdk_require_email_id))
            return false
        }

        if (!isValidEmail(requireView().findViewById<AppCompatEditText>(R.id.etEmail)?.text.toString())) {
            showMessage(resources.getString(R.string.ipsdk_invalid_email))
            return false
        }
        return true
    }

    private fun hideKeyboard(context: Context, view: View) {
        CommonUtil.hideKeyboard(context, view)
    }

    //ForgotPasswordListener
    override fun onForgotPasswordSuccess(forgotPasswordResponse: ForgotPasswordResponse) {
        hideProgress()
        // The dialog text is a fixed string resource; nothing from the response body is shown.
        showSuccessDialog(resources.getString(R.string.ipsdk_forgot_password_text))
    }

    override fun onError(message: String?) {
        // The progress bar and Send button are reset, and any message from the request is shown.
        hideProgress()
        // A null or empty message still resets the progress state but shows no alert.
        if (!message.isNullOrEmpty()) {
            showMessage(message)
        }
    }
}
