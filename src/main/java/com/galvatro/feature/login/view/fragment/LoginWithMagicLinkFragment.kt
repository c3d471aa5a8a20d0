/*
 * A login screen that offers two choices: request a magic link, or switch to password login. It
 * takes its host activity as a listener in onCreate. In onActivityCreated it reads the session
 * manager and organization from that listener, then injects and attaches the presenter, so those
 * values exist only after that step. Each button tap first checks connectivity and shows a
 * snackbar when offline; otherwise it hands the request to the presenter or the host. The
 * presenter reports back through the view callbacks, and onDestroyView detaches its use cases and
 * releases the bound views.
 */
package com.galvatro.feature.login.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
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
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.presenter.LoginUserPresenter
import com.galvatro.feature.login.view.LoginUserView
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

class LoginWithMagicLinkFragment : LoadDataFragment(), LoginUserView {


    /**
     * Filled by injectDependencies, which also attaches this fragment as the presenter's view, so
     * it must not be touched before onActivityCreated.
     */
    @Inject
    lateinit var mLoginUserPresenter: LoginUserPresenter

    @BindView(R.id.coordinator_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.magic_subtitle)
    lateinit var mMagicSubtitle: AppCompatTextView

    @BindView(R.id.signin_password_button)
    lateinit var mPasswordSignInButton: AppCompatButton

    @BindView(R.id.signin_magic_button)
    lateinit var mMagicLinkSignInButton: AppCompatButton

    @BindView(R.id.magic_title)
    lateinit var mMagicTitle: AppCompatTextView

    /**
     * These bound strings are copied onto the title, subtitle and both buttons in onCreateView,
     * right after binding.
     */
    @BindString(R.string.login_magic_link_title)
    lateinit var mLoginMagicLinkTitle: String

    @BindString(R.string.login_magic_link_sub_title)
    lateinit var mLoginMagicLinkSubTitle: String

    @BindString(R.string.settings_privacy_policy)
    lateinit var mPrivacyPolicyLabelString: String

    @BindString(R.string.login_send_magic_link_text)
    lateinit var mLoginSendMagicLinkText: String

    @BindString(R.string.login_password_text)
    lateinit var mLoginPasswordText: String

    private var unbinder: Unbinder? = null
    /**
     * Set to the host activity in onCreate, and handed to the connectivity check and the snackbar
     * helper.
     */
    private var context: Context? = null

    private var sessionManagerService: SessionManagerService? = null

    /**
     * Stays null when the host activity does not implement the listener interface; every host call
     * below then does nothing because of the safe calls.
     */
    private var listener: LoginWithMagicLinkFragmentListener? = null

    fun getKontext(): Context? {
        return context
    }

    override fun getSessionManager(): SessionManagerService? {
        return this.sessionManagerService
    }

    private var organization: Organization? = null
    override fun getOrganization(): Organization? = organization

    private fun injectDependencies() {
        // Needs the host to supply a LoginComponent, and attachView has to follow injection
        // because the presenter field is only set by it.
        getComponent(LoginComponent::class.java).injectLoginWithMagicLinkFragment(this)
        mLoginUserPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = activity
        this.context = context
        if (context is LoginWithMagicLinkFragmentListener) {
            this.listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.loginfeature_fragment_login_with_magic_link, container, false)
        // Binding has to run before the text assignments below, because it is what fills the
        // lateinit view and string fields.
        unbinder = ButterKnife.bind(this, view)

        mMagicSubtitle.text = mLoginMagicLinkSubTitle
        mPasswordSignInButton.text = mLoginPasswordText
        mMagicLinkSignInButton.text = mLoginSendMagicLinkText
        mMagicTitle.text = mLoginMagicLinkTitle

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Read before injection, so getSessionManager already returns the host's value once the
        // presenter is attached; the organization is read only after attaching.
        sessionManagerService = listener?.getSessionManagerService()
        injectDependencies()
        organization = listener?.getOrganization()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Use cases are detached before the views are unbound, while this fragment still holds its
        // bindings.
        mLoginUserPresenter.detachUseCases()
        unbinder?.unbind()
    }

    fun showNetworkError() {
        // Uses 0 as the organization id when no organization has been read from the host yet.
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, organization?.id ?: 0)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun showAlreadyLoggedIn() {
        val message = getString(R.string.login_message_already_logged_in_to_org)
        showMessage(message)
    }

    override fun onUserUpdated(user: User?) {
    }

    override fun setSignInEnabled(isSigninEnable: Boolean) {
    }

    /**
     * The host opens the magic-link confirmation screen.
     */
    override fun onMagicLinkSent() {
        listener?.onMagicLinkSent()
    }

    @OnClick(R.id.signin_password_button)
    fun onClickSigninPasswordButton() {
        // Offline, only the snackbar appears and the host is not asked to switch screens.
        if (!SystemUtil.hasInternetConnection(context)) {
            showNetworkError()
        } else {
            listener?.openPasswordLogin()
        }
    }

    @OnClick(R.id.signin_magic_button)
    fun onClickSigninMagicButton() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showNetworkError()
        } else {
            // Sends only when the host has auth info; the token-or-email value taken from it can
            // still be null when passed on.
            if (isNotNull(listener?.getAuthInfo())) {
                mLoginUserPresenter.sendMagicLink(listener?.getAuthInfo()?.authAccessTokenOrEmail)
            }
        }
    }


    companion object {

        fun newInstance(): LoginWithMagicLinkFragment {
            return LoginWithMagicLinkFragment()
        }
    }

    /**
     * The host activity must implement this for the screen to reach session data, auth info and
     * navigation.
     */
    interface LoginWithMagicLinkFragmentListener {
        fun getSessionManagerService(): SessionManagerService?
        fun getAuthInfo(): AuthInfo?
        fun getOrganization(): Organization?
        fun onMagicLinkSent()
        fun openPasswordLogin()
    }
}
