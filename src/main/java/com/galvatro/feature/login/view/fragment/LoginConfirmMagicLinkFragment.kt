/*
 * Shows the confirmation screen after a login, sign-up or password-reset link has been sent. The
 * host activity supplies the source, organization and auth info through
 * LoginConfirmhMagicLinkFragmentListener. The source picks which subtitle template is filled with
 * the address or token. A tap on the privacy label asks the host to open the organization's
 * privacy policy, or a built-in default address.
 */
package com.galvatro.feature.login.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.AuthInfo
import com.galvatro.domain.model.Organization
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment

class LoginConfirmMagicLinkFragment : BaseFragment() {

    @BindView(R.id.magic_title)
    lateinit var mMagicTitle: AppCompatTextView

    @BindView(R.id.magic_confirm_subtitle)
    lateinit var mMagicConfirmSubtitle: AppCompatTextView

    @BindView(R.id.coordinator_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.login_magic_link_confirm_sub_title)
    lateinit var mLogicMagicLinkConfirmSubTitle: String

    @BindString(R.string.login_magic_link_confirm_title)
    lateinit var mLoginMagicLinkConfirmTitle: String

    @BindString(R.string.signup_with_email_auth_confirm_msg)
    lateinit var mSignupWithEmailAuthConfirmMsg: String

    @BindString(R.string.reset_password_links_msg)
    lateinit var mResetPasswordLinksMsg: String

    @BindView(R.id.privacy_policy_label)
    lateinit var mPrivacyPolicyLabel: AppCompatTextView

    @BindString(R.string.settings_privacy_policy)
    lateinit var mPrivacyPolicyLabelString: String

    private var unbinder: Unbinder? = null
    /**
     * This is the host activity, set in onCreateView. It is the only way this fragment gets its
     * data or opens a URL.
     */
    private var listener: LoginConfirmhMagicLinkFragmentListener? = null
    private var source: String? = null
    private var organization: Organization? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.loginfeature_fragment_confirm_magic_link, container, false)
        unbinder = ButterKnife.bind(this, view)

        // The cast targets a nullable type, so a missing activity gives null. A host that does not
        // implement the interface throws ClassCastException.
        listener = activity as LoginConfirmhMagicLinkFragmentListener?
        source = listener?.getSource()
        organization = listener?.getOrganization()

        // The source is matched without regard to case, so "FROM_SIGN_UP" selects the sign-up
        // template. With no auth info or an unmatched source, the subtitle keeps its layout text.
        if (isNotNull(listener?.getAuthInfo()) && "from_login".equals(source, true)) {
            mMagicConfirmSubtitle.text = String.format(
                mLogicMagicLinkConfirmSubTitle,
                listener?.getAuthInfo()?.authAccessTokenOrEmail
            )
        } else if (isNotNull(listener?.getAuthInfo()) && "from_sign_up".equals(source, true)) {
            mMagicConfirmSubtitle.text = String.format(
                mSignupWithEmailAuthConfirmMsg,
                listener?.getAuthInfo()?.authAccessTokenOrEmail
            )
        } else if (isNotNull(listener?.getAuthInfo()) && "from_login_password".equals(source, true)) {
            mMagicConfirmSubtitle.text = String.format(
                mResetPasswordLinksMsg,
                listener?.getAuthInfo()?.authAccessTokenOrEmail
            )
        }

        mMagicTitle.text = mLoginMagicLinkConfirmTitle

        mPrivacyPolicyLabel.text = mPrivacyPolicyLabelString

        mPrivacyPolicyLabel.text = mPrivacyPolicyLabelString

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    @OnClick(R.id.privacy_policy_label)
    fun ClickingOnPrivacyPolicy() {
        // A tap does nothing when there is no listener.
        if (listener != null) {
            val url : String
            // The default address is used whenever the organization, its orgPrivacyOptions or
            // orgPrivacyPolicy is null. For example, an organization without privacy options falls
            // back to the default.
            if(isNotNull(organization)){
                if(isNotNull(organization?.orgPrivacyOptions)) {
                    url = if(isNotNull(organization?.orgPrivacyOptions?.orgPrivacyPolicy)) {
                        organization?.orgPrivacyOptions?.orgPrivacyPolicy ?: "https://www.company.example/corp/privacy-policy/"
                    } else {
                        "https://www.company.example/corp/privacy-policy/"
                    }
                } else {
                    url = "https://www.company.example/corp/privacy-policy/"
                }
            } else {
                url = "https://www.company.example/corp/privacy-policy/"
            }
            // The privacy label string is passed as the action bar title for the opened page.
            listener?.openUrl(url, mPrivacyPolicyLabelString)
        }
    }

    /**
     * Must be implemented by the host activity. Its getSource values ("from_login",
     * "from_sign_up", "from_login_password") decide the subtitle.
     */
    interface LoginConfirmhMagicLinkFragmentListener {

        fun openUrl(webViewUrl: String?, actionbarTitle: String?)

        fun getOrganization(): Organization?

        fun getSource(): String?

        fun getAuthInfo(): AuthInfo?
    }

    companion object {

        /**
         * Takes no arguments, because all data comes from the host through the listener.
         */
        fun newInstance(): LoginConfirmMagicLinkFragment {
            return LoginConfirmMagicLinkFragment()
        }
    }
}
