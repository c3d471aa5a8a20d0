/*
 * Shows the thank-you screen after the sign-up mail is sent. It fills four text views from bound
 * string resources and greets the user by email. The email is passed through newInstance into a
 * companion field, so every instance shares it and sees the value from the latest newInstance
 * call. Views are bound in onCreateView and filled in onActivityCreated.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.view.BaseFragment

class SignUpConfirmMailFragment : BaseFragment() {

    private var context: Context? = null
    private var unbinder: Unbinder? = null

    @BindView(R.id.user_nm_view)
    lateinit var mUserNameView: AppCompatTextView

    @BindView(R.id.thanks_message_view)
    lateinit var mThanksMessageView: AppCompatTextView

    @BindView(R.id.verification_mail_view)
    lateinit var mVerificationView: AppCompatTextView

    @BindView(R.id.inside_mail_view)
    lateinit var mInsideMailView: AppCompatTextView

    @BindString(R.string.sign_up_hi_message)
    lateinit var mSignUpHiMessage: String

    @BindString(R.string.sign_up_thanks_message)
    lateinit var mSignUpThanksMessage: String

    @BindString(R.string.sign_up_verification_message)
    lateinit var mSignUpVerificationMessage: String

    @BindString(R.string.sign_up_inside_mail_message)
    lateinit var mSignUpInsideMessage: String

    companion object {
        /**
         * Kept outside the fragment's arguments, so a fragment the system recreates reads whatever
         * value the companion holds at that time.
         */
        var email: String? = null
        fun newInstance(userName: String?): SignUpConfirmMailFragment {
            email = userName
            return SignUpConfirmMailFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = activity
        val view = inflater.inflate(R.layout.new_signup_confirm_mail_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the bound views and strings are ready.
        populateViews()
    }

    private fun populateViews() {
        // With a null email, the name view keeps its layout text.
        if (email != null) {
            // Produces the greeting text, a space, the email and a trailing comma.
            mUserNameView.text = "$mSignUpHiMessage $email,"
        }
        mThanksMessageView.text = mSignUpThanksMessage
        mVerificationView.text = mSignUpVerificationMessage
        mInsideMailView.text = mSignUpInsideMessage
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view bindings when the view is torn down, since the fragment itself may
        // outlive its view.
        unbinder?.unbind()
    }
}
