/*
 * Shows a screen where the user types a company name, matches it against the organization's
 * micro-org SSO URL list, and opens the matching SSO page in a browser. The organization comes
 * from the hosting activity through LoginViaEnterpriseSSOFragmentListener when the view is
 * created. onCreateView binds the views, fills the labels and attaches the listeners, with Next
 * starting disabled until text changes. A click on Next looks up the URL in the list and passes it
 * to consumeSsoRedirect, which checks it, applies any custom domain and launches the browser.
 */
package com.galvatro.feature.login.view.fragment

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import kotlin.jvm.JvmField

import timber.log.Timber

class LoginViaEnterpriseSSOFragment : LoadDataFragment() {

    //region Properties
    @BindView(R.id.org_logo)
    lateinit var mLogoImageView: AppCompatImageView

    @BindView(R.id.login_with_enterprise_sso_tv)
    lateinit var mLoginWithEnterpriseSSO: AppCompatTextView

    @BindString(R.string.login_with_enterprise_sso)
    lateinit var mLoginWithEnterpriseSso: String

    @BindView(R.id.company_name_text_view)
    lateinit var mCompanyNameTV: AppCompatTextView

    @BindString(R.string.company_name_message)
    lateinit var mCompanyNameMsgStr: String

    @BindView(R.id.company_name_edit_text)
    lateinit var mCompanyNameEditText: AppCompatEditText

    @BindString(R.string.next_button_text)
    lateinit var mNext: String

    @BindView(R.id.next_button)
    lateinit var mNextButton: AppCompatButton

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    @BindString(R.string.error_message_company_name)
    lateinit var mErrorMsgCompanyName: String

    @JvmField
    @BindColor(R.color.secondary_btn_active_state_text_color)
    var mBtnActiveStateColor: Int = 0
    @JvmField
    @BindColor(R.color.secondary_btn_disable_state_text_color)
    var mBtnDisableStateColor: Int = 0

    private var mContext: Context? = null
    private var mUnbinder: Unbinder? = null
    private var mListener: LoginViaEnterpriseSSOFragmentListener? = null
    private var mOrganization: Organization? = null

    //endregion

    //region life cycle methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = this.activity
        // The hosting activity must implement the listener or this cast throws ClassCastException;
        // a null activity casts to null, and mOrganization then stays null.
        mListener = this.activity as LoginViaEnterpriseSSOFragmentListener?
        val fragmentView = inflater.inflate(R.layout.login_via_enterprise_sso_fragment, container, false)
        // Binding has to come before populateViews and setupListeners, because both use the
        // lateinit views and strings. The organization is read once each time the view is created.
        mUnbinder = ButterKnife.bind(this, fragmentView)
        mOrganization = mListener?.getOrganization()

        SystemUtil.setupHideKeyboardOnTouch(fragmentView, activity)

        populateViews()
        setupListeners()
        return fragmentView
    }

    //endregion
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the bound views once the view is destroyed, since the fragment itself can
        // outlive its view.
        mUnbinder?.unbind()
    }

    private fun setupListeners() {

        companyNameWatcher()

        mNextButton.setOnClickListener(View.OnClickListener {
            try {
                var ssoUrl: String? = null
                if (isNotNull(mCompanyNameEditText.text)) {
                    val enterpriseText = mCompanyNameEditText.text.toString()
                    // If the organization or its URL list is missing or empty, or the text is
                    // blank, the prompt is shown and ssoUrl stays null. The check below then also
                    // shows mErrorMsgCompanyName.
                    if (isNotNull(mOrganization) && isNotNull(mOrganization?.microOrgSsoUrlList) &&
                            isNotEmptyList(mOrganization?.microOrgSsoUrlList) && PresentationUtility.hasText(enterpriseText)) {
                        ssoUrl = PresentationUtility.getEnterpriseSsoUrl(mOrganization?.microOrgSsoUrlList, enterpriseText)
                    } else {
                        showMessage(mCompanyNameMsgStr)
                    }
                }

                // A lookup that returns null or no text, for example a company name with no match,
                // ends at the same error message.
                if (PresentationUtility.hasText(ssoUrl)) {
                    consumeSsoRedirect(ssoUrl!!)
                } else {
                    showMessage(mErrorMsgCompanyName)
                }
            } catch (ex: Exception) {
                // Exceptions from the click handler are logged only when EdDataConstant.enableFlag
                // is set, and are dropped otherwise.
                if (EdDataConstant.enableFlag) Timber.e("Exception inside  mEnterpriseSSOArray : %s ", ex.message)
            }
        })
    }

    // Enables the next button while the company name field reports text
    private fun companyNameWatcher() {
        mCompanyNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Only a null s takes the disable branch. Empty input is caught later by the hasText
            // check in the click handler.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    mNextButton.setTextColor(mBtnActiveStateColor)
                    mNextButton.isEnabled = true
                } ?: run {
                    mNextButton.isEnabled = false
                    mNextButton.setTextColor(mBtnDisableStateColor)
                }
            }
        })
    }

    /**
     * The redirect only opens URLs that pass isWebUrl; any other string shows the generic failure
     * message.
     */
    private fun consumeSsoRedirect(authUrl: String) {
        try {
            if (PresentationUtility.isWebUrl(authUrl)) {
                // The organization's customDomain is passed as is and may be null when no
                // organization was supplied.
                val ssoUrlIfConfigExists = PresentationUtility.getVanitySSOUrlIfConfigExists(authUrl,
                        mOrganization?.customDomain)
                // The organization id falls back to 0 when mOrganization is null.
                BrowserNavigator.openSsoBrowser(mContext, ssoUrlIfConfigExists, null,
                        mOrganization?.id ?: 0)
            } else {
                showMessage(mSomeThingWentWrong)
            }
        } catch (t: Throwable) {
            // As in the click handler, the Throwable is logged only when enableFlag is set.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in consumeSSORedirectURLIfAny ==>> %s ", t.message)
        }
    }

    /**
     * The logo loads only when an organization is present, with its image URL passed through
     * ensureHttpsPrefix first.
     */
    private fun populateViews() {
        if (isNotNull(mOrganization)) {
            ImageUtil.getInstance().loadImage(activity, PresentationUtility.ensureHttpsPrefix(mOrganization?.imageUrl), mLogoImageView, false, null)
        }

        mLoginWithEnterpriseSSO.text = mLoginWithEnterpriseSso
        mCompanyNameTV.text = mCompanyNameMsgStr
        mNextButton.text = mNext
        // Next stays disabled until the first text change turns it on.
        mNextButton.isEnabled = false
    }

    companion object {
        /**
         * Takes no arguments because the organization is read from the activity listener, not from
         * fragment arguments.
         */
        fun newInstance(): LoginViaEnterpriseSSOFragment {
            return LoginViaEnterpriseSSOFragment()
        }
    }

    /**
     * Any activity that hosts this fragment must implement this interface. If getOrganization
     * returns null, no logo is loaded and every click on Next shows the prompt and the error
     * message.
     */
    interface LoginViaEnterpriseSSOFragmentListener {
        fun getOrganization(): Organization?
    }
}
