/*
 * Handles a sign-up deep link. The host activity supplies a DeeplinkPayload in onCreate,
 * onCreateView takes the organization and a join token from it, and onActivityCreated injects the
 * presenter, attaches this view and processes the link. Sign-up starts when the join URL carries a
 * welcome_token and an organization is known; otherwise the organization is loaded by host name
 * when that is available, or the link is reported invalid. The order of onCreate, onCreateView and
 * onActivityCreated matters because processDeeplink reads state set by the first two.
 */
package com.galvatro.feature.signup.view.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter
import com.galvatro.feature.signup.view.SignUpViaDeepLinkLandingView
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseFragment
import timber.log.Timber
import javax.inject.Inject

class SignUpViaDeepLinkLandingFragment : BaseFragment(), SignUpViaDeepLinkLandingView {

    @Inject
    lateinit var mSignUpToOrgPresenter: SignUpToOrgPresenter

    private var context: Context? = null
    private var deeplinkPayload: DeeplinkPayload? = null
    private var organization: Organization? = null
    private var joinToken: String? = null
    private var listener: SignUpViaDeepLinkLandingFragmentListener? = null

    /**
     * Both this callback and onDeepLinkUserLoaded send the activity back through onInvalidLink.
     */
    override fun showLandingScreen() {
        listener?.onInvalidLink()
    }

    override fun onDeepLinkUserLoaded(user: User?, organization: Organization?) {
        listener?.onInvalidLink()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If no component is returned, nothing is injected and the link is never processed.
        getComponent(SignUpComponent::class.java)?.let { signUpComponent ->
            signUpComponent.injectSignUpViaDeepLinkLandingFragment(this)
            mSignUpToOrgPresenter.attachDeepLinkView(this, activity)
            processDeeplink()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // The activity must implement the listener; a non-null activity that does not causes this
        // cast to throw.
        listener = activity as SignUpViaDeepLinkLandingFragmentListener
        deeplinkPayload = listener?.getDeeplinkPayload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sign_up_via_deep_link_landing, container, false)
        // With no payload, organization and joinToken both stay null.
        deeplinkPayload?.let {
            organization = it.organization
            joinToken = PresentationUtility.getDomainExtension(it.join_url)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The presenter exists only if injection ran, so this check skips it otherwise; any
            // throwable from unsubscribe is logged, not rethrown.
            if (::mSignUpToOrgPresenter.isInitialized) {
                mSignUpToOrgPresenter.unsubscribe()
            }
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> ${throwable.message}")
            }
        }
    }

    private fun processDeeplink() {
        // When sign-up is disabled for this context, the link is rejected before it is read.
        if (!EdDomainUtility.isSignUpEnabled(context)) {
            listener?.onInvalidLink()
            return
        }
        if (PresentationUtility.hasText(deeplinkPayload?.join_url)) {
            val authenticationToken = extractWelcomeToken(Uri.parse(deeplinkPayload!!.join_url))
            // A join_url ending in "?welcome_token=abc" with a known organization starts sign-up
            // with token "abc", passing the login-landing result, joinToken and true.
            if (PresentationUtility.hasText(authenticationToken) && organization != null) {
                mSignUpToOrgPresenter.startSignUp(organization, authenticationToken, PresentationUtility.isLoginLandingUri(Uri.parse(deeplinkPayload!!.join_url)), joinToken, true)
            } else if (deeplinkPayload!!.organization != null && deeplinkPayload!!.organization.hostName != null) {
                mSignUpToOrgPresenter.loadOrganization(deeplinkPayload!!.organization.hostName)
            } else {
                listener?.onInvalidLink()
            }
        } else {
            listener?.onInvalidLink()
        }
    }

    /**
     * Returns the welcome_token value, or null when data is null or the parameter is absent. A
     * non-hierarchical URI such as "mailto:x" makes getQueryParameterNames throw
     * UnsupportedOperationException, which is caught and also gives null.
     */
    private fun extractWelcomeToken(data: Uri?): String? {
        var authenticationToken: String? = null
        try {
            if (data?.queryParameterNames?.contains("welcome_token") == true) {
                authenticationToken = data.getQueryParameter("welcome_token")
                if (EdDataConstant.enableFlag) {
                    Timber.d("Token received: ${authenticationToken != null}")
                }
            }
        } catch (exception: UnsupportedOperationException) {
            if (EdDataConstant.enableFlag) {
                Timber.e("The URI is not an email confirmation URI  ==> ${exception.message}")
            }
        }
        return authenticationToken
    }

    interface SignUpViaDeepLinkLandingFragmentListener {
        fun getDeeplinkPayload(): DeeplinkPayload?
        fun onInvalidLink()
    }

    companion object {
        @JvmStatic
        fun newInstance(): SignUpViaDeepLinkLandingFragment {
            return SignUpViaDeepLinkLandingFragment()
        }
    }
}
