package org.talroro.sdk.feature.dualAuth.view

import GarroNia.OPEN_BRACE.AndroidUtils
import GarroNia.OPEN_BRACE.LogInCompleteListener
import GarroNia.OPEN_BRACE.LogInListener
import GarroNia.OPEN_BRACE.NavigationFragment
import GarroNia.OPEN_BRACE.RemoteApiClient

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.player.sdk.R

import org.talroro.sdk.feature.applications.view.ApplicationListFragment
import org.talroro.sdk.feature.dualAuth.DualAuthOtpRepository
import org.talroro.sdk.feature.dualAuth.DualAuthResendOtpRepository
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity
import org.talroro.sdk.feature.login.LoginFragment
import org.talroro.sdk.restapi.model.LogInOtpVerifyBody
import org.talroro.sdk.restapi.model.LogInResendOtpVerifyBody
import org.talroro.sdk.restapi.model.LogInResponse
import org.talroro.sdk.restapi.model.User
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil

/**
 * A Fragment that handles Dual Authentication (2FA/MFA) via OTP (One-Time Password).
 *
 * This fragment facilitates three main actions:
 * 1. Displaying a notice about OTP verification.
 * 2. Verifying the OTP code entered by the user.
 * 3. Managing the "Resend OTP" flow with a countdown timer.
 */
class DualAuthOtpFragment : NavigationFragment(), LogInListener, LogInCompleteListener {

    /** Reference to the hosting activity's context. */
    private lateinit var mContext: Context
    /** Session manager used to store the logged-in user. */
    private lateinit var applicationManager: AppSessionManager
    /** Repository for OTP verification network requests. */
    private lateinit var dualAuthOtpRepository: DualAuthOtpRepository
    /** Repository for OTP resending network requests. */
    private lateinit var dualAuthResendOtpRepository: DualAuthResendOtpRepository

    /** Authentication token passed in the fragment arguments. */
    private var token: String? = null
    /** Email address passed in the fragment arguments. */
    private var email: String? = null
    /** Timer that keeps the resend label disabled for a while after a resend. */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Shows a message to the user using a utility helper.
     * @param message The string content to be displayed.
     */
    private fun showLongToast(message: String) {
        CommonUtil.showToast(mContext,message, "")
    }

    /**
     * Initializes and starts the 60-second countdown timer for the "Resend OTP" label.
     */
    private fun starttimer() {
        // The click handler calls this right before resendOtp, so any earlier progress state is
        // cleared before the request shows its own.
        resetButtons()
        // The timer runs 60 s in 1 s ticks. Integer division truncates the seconds, so 42500 ms
        // left shows " 42 sec".
        val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
            /**
             * Callback fired on each tick of the timer.
             * Disables the resend label and shows the remaining seconds.
             */
            override fun onTick(millisUntilFinished: Long) {

                // requireView() below throws once the view is gone. onDestroyView cancels the
                // timer so that no tick reaches this point without a view.
                view?.findViewById<AppCompatTextView>(R.id.tvResendOtp)?.isEnabled = false
                requireView().findViewById<AppCompatTextView>(R.id.tvResendOtp)
                    .setText(" " + millisUntilFinished / 1000 + " sec")
                requireView().findViewById<AppCompatTextView>(R.id.tvResendOtp)
                    .setTextColor(resources.getColor(R.color.ilsdk_placeholder_text_color))
            }

            /**
             * Callback fired when the 60-second timer completes.
             * Re-enables the resend label so the user can request a new code.
             */
            override fun onFinish() {
                view?.findViewById<AppCompatTextView>(R.id.tvResendOtp)?.isEnabled = true
                requireView().findViewById<AppCompatTextView>(R.id.tvResendOtp)
                    .setTextColor(resources.getColor(R.color.ilsdk_colorPrimary))
                requireView().findViewById<AppCompatTextView>(R.id.tvResendOtp).text = "Resend"
            }
        }
        // The timer is kept in the field so cancelTimer can stop it later.
        this.countDownTimer = countDownTimer
        countDownTimer.start()
    }

    /** Cancels and clears the active countdown timer. */
    private fun cancelTimer() {
        // The field is cleared after cancelling, so repeated calls do nothing.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }


    /**
     * Triggers the OTP verification process by calling the repository.
     * Shows a progress indicator during the request.
     */
    private fun sendOtp() {
        // Connectivity is checked only at the moment of the call. A drop after this surfaces
        // through onError.
        if (AndroidUtils.isNetworkAvailable(mContext)) {
            showProgress()
            dualAuthOtpRepository.verifyOtp(buildOtpVerifyBody())
        } else {
            // Offline, no request is sent and the button stays usable so the user can retry.
            resetButtons()
            showLongToast(resources.getString(R.string.no_internet_message))
        }
    }

    /**
     * Triggers the logic to request a new OTP from the server.
     * Shows a progress indicator during the network operation.
     */
    private fun resendOtp() {
        if (AndroidUtils.isNetworkAvailable(mContext)) {
            showProgress()
            dualAuthResendOtpRepository.resendOtp(buildResendOtpBody())
        } else {
            resetButtons()
            showLongToast(resources.getString(R.string.no_internet_message))
        }
    }

    /**
     * Hides the progress bar and re-enables the OTP send button.
     */
    private fun resetButtons() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<AppCompatButton>(R.id.btOtpSend)?.isEnabled = true

    }

    /** Updates the hosting activity's ActionBar/Toolbar UI for the OTP screen. */
    private fun setupActionBar() {
        // The nullable cast allows only a missing activity. A host of any other type throws
        // ClassCastException.
        val actionBar: ActionBar? =
            (activity as IPSDKHomeDialogActivity?)?.supportActionBar
        actionBar?.show()
        actionBar?.setTitle("")
        actionBar?.setDisplayShowTitleEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as IPSDKHomeDialogActivity?)?.setToolbarTitle(getString(R.string.ipsdk_otp))
        actionBar?.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.white))
    }

    /**
     * Displays the OTP verification alert.
     */
    private fun showVerifyAlert() {
        CommonUtil.showTitledConfirmDialog(
            mContext, getString(R.string.ipsdk_otp),
            getString(R.string.ipsdk_verify_otp_alert_message),
            getString(R.string.ipsdk_ok),"", { _, _ -> }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before setupActionBar, which reads mContext, and before any request, which
        // needs the listeners registered.
        initialize()
        setupActionBar()
        return inflater.inflate(R.layout.ipsdk_dual_auth_fragment, container, false)
    }

    /** Displays the loading spinner and disables the primary action button. */
    private fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatButton>(R.id.btOtpSend)?.isEnabled = false

    }

    /** Resets the loading state and clears the entered OTP. */
    override fun onError(message: String?) {
        // The message is not shown here. The entered OTP is cleared so the user types a fresh
        // code.
        resetButtons()
        view?.findViewById<AppCompatButton>(R.id.btOtpSend)?.isEnabled = true
        view?.findViewById<AppCompatEditText>(R.id.etOtpNumber)?.setText("")
    }

    /**
     * Validation logic for the OTP input field.
     * @return true if the field is populated, false otherwise.
     */
    private fun validate(): Boolean {
        // Only emptiness is checked. Spaces or a code of the wrong length pass and go to the
        // server.
        if (view?.findViewById<AppCompatEditText>(R.id.etOtpNumber)?.text.toString().length == 0) {
            showLongToast(resources.getString(R.string.ipsdk_require_otp))
            return false
        }
        return true
    }


    /**
     * Hides the software keyboard for the given view.
     * @param context Context for IMM access.
     * @param view View token to be hidden.
     */
    private fun showPopup(context: Context, view: View) {
        CommonUtil.hideKeyboard(context,view)
    }



    /** Success callback: OTP was sent successfully to the device/email. */
    override fun onLogInComplete(logInResponse: LogInResponse) {
        resetButtons()
        // The resend result can arrive after the fragment is detached. getString would throw then,
        // so the toast is skipped.
        if (isAdded) showToast(getString(R.string.ipsdk_otp_sends_successfully))
    }

    /** Pops the back stack up to and including the login fragment. */
    private fun popToLoginFragment() {
        if (requireActivity().supportFragmentManager.getBackStackEntryCount() > 0) {
            requireActivity().supportFragmentManager.popBackStack(
                LoginFragment::class.java.name,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /** Success callback: OTP verified. Proceeds with finalizing user session. */
    override fun onLogInSuccess(logInResponse: LogInResponse) {
        resetButtons()
        onLoginSuccess(logInResponse.data.user)
    }

    /**
     * Finalizes the authentication flow after successful OTP verification.
     * Saves user data, sets session flags, and navigates to the main app content.
     * @param user The authenticated [User] object.
     */
    private fun onLoginSuccess(user: User) {
            // This is set before saveUser so the stored copy carries it.
            user.original_role = user.role
            applicationManager.saveUser(user)
            applicationManager.isLoggedIn = true
        // The session and token are put in place before navigating, so the next screen starts with
        // them set.
        RemoteApiClient.apiManager.setAccessToken(user.accesstoken)
            popToLoginFragment()
            addFragmentToContainer(
                ApplicationListFragment.newInstance(),
                ApplicationListFragment::class.java.name
            )
        }


    /** Performs one-time component setup including services and listeners. */
    private fun initialize() {
        // This runs on every onCreateView. Returning from the back stack recreates both
        // repositories and registers this fragment again.
        mContext = requireActivity()
        dualAuthOtpRepository = DualAuthOtpRepository(mContext)
        dualAuthResendOtpRepository = DualAuthResendOtpRepository(mContext)
        applicationManager = AppSessionManager(mContext)
        dualAuthOtpRepository.setResponseInterface(this)
        dualAuthResendOtpRepository.setResponseInterface(this)

    }

    /** Constructs the request body for OTP verification. */
    private fun buildOtpVerifyBody(): LogInOtpVerifyBody {
        val requestBody = LogInOtpVerifyBody()
        val otp = view?.findViewById<AppCompatEditText>(R.id.etOtpNumber)?.text.toString()
        requestBody.code = otp
        // The token may be null, since newInstance accepts a null token. Note that token and email
        // are filled only in onViewCreated.
        requestBody.token = token
        return requestBody
    }

    /** Constructs the request body for OTP resending. */
    private fun buildResendOtpBody(): LogInResendOtpVerifyBody {
        val requestBody = LogInResendOtpVerifyBody()
        requestBody.email = email
        requestBody.token = token
        return requestBody
    }

    companion object {
        /**
         * Factory method to create a new instance of [DualAuthOtpFragment].
         * @param token The authentication token from the previous step.
         * @param email_id The user's email address.
         * @return A fully initialized fragment instance.
         */
        fun newInstance(token: String?, email_id: String): DualAuthOtpFragment {
            val fragment = DualAuthOtpFragment()
            val bundle = Bundle()
            // These keys must match the ones read in onViewCreated.
            bundle.putString("token", token)
            bundle.putString("email_id", email_id)
            fragment.setArguments(bundle)
            return fragment
        }
    }



    /**
     * Main entry point for the fragment after the view hierarchy is created.
     * Initializes click listeners and shows the initial alert.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read here, after the view exists, so the request builders get a null
        // token before this point.
        token = arguments?.getString("token")
        email = arguments?.getString("email_id")
        requireView().findViewById<AppCompatButton>(R.id.btOtpSend)?.setOnClickListener(View.OnClickListener {
            // An empty field stops the flow before the keyboard is hidden or any request is sent.
            if (validate()) {
            showPopup(mContext, requireView().findViewById<AppCompatButton>(R.id.btOtpSend))
            sendOtp()
            }
        })

        requireView().findViewById<AppCompatTextView>(R.id.tvResendOtp)
            ?.setOnClickListener(View.OnClickListener {
                showPopup(mContext, requireView().findViewById<AppCompatTextView>(R.id.tvResendOtp))
                // The countdown starts only when a network is available for the resend request.
                if (AndroidUtils.isNetworkAvailable(mContext)) starttimer()
                resendOtp()
            })
        // The notice appears every time the view is created, including on return from the back
        // stack.
        showVerifyAlert()
    }

    /** Re-applies the action bar setup for this screen. */
    override fun onDetached() {
        super.onDetached()
        setupActionBar()
    }

    /** Lifecycle: Ensures the countdown timer is stopped when view is removed. */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here prevents later ticks from calling requireView() on a destroyed view.
        cancelTimer()
    }
}
