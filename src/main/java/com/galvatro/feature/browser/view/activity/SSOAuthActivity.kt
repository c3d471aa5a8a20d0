/*
 * Hosts a sign-in page in a WebView and treats one JWT sign-in path specially. onCreate reads the
 * title and URL from intent extras, installs the web clients, and then either loads the URL
 * directly or starts a callback chain for a JWT sign-in URL. That chain runs fetchLoggedInUser,
 * then fetchOrganization, then loadPageUrl, then loadJwtSignInUrl, which rebuilds the URL from the
 * organization's home page and a token. The user and organization fields are filled inside those
 * callbacks and read by later steps, so the order matters. Leaving a JWT sign-in page by the back
 * or home button runs session-expiry handling.
 */
package com.galvatro.feature.browser.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.security.KeyChain
import android.view.MenuItem
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.session.event.SessionExpiredEvent
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.BrowserUtility
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.newrelic.agent.android.NewRelic

import de.greenrobot.event.EventBus

import rx.SingleSubscriber

import timber.log.Timber

class SSOAuthActivity : WebBrowserSDKBaseActivity() {

    /**
     * The intent carries no extras; onCreate reads "browser_title", "browser_url" and
     * "browser_org_id", so callers must add them.
     */
    companion object {
        fun newIntent(context: Context?) = Intent(context, SSOAuthActivity::class.java)
    }

    @BindString(R.string.exception_message_no_connection_try_later)
    lateinit var mNoInternetConnectionErrorLabel: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.webview)
    lateinit var mWebView: WebView
    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout
    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    /**
     * Created by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private var unbinder: Unbinder? = null
    /**
     * Set to this activity in onCreate and null before that; the client-certificate callback
     * checks it before using KeyChain.
     */
    private var context: Context? = null
    private var browserTitle: String? = null
    private var browserUrl: String? = null
    private var browserOrgId: String? = null
    /**
     * Both stay null until the fetch callbacks fill them, and ids read from them then fall back to
     * 0.
     */
    private var user: User? = null
    private var organization: Organization? = null

    private fun isJwtSignInUrl(url: String?): Boolean {
        return when {
            url != null -> url.contains("/api/v2/users/factor_operations/sign_in_with_jwt.html?token=")
            else -> false
        }
    }

    /**
     * Runs only after the organization fetch succeeds. A JWT sign-in URL is not loaded as passed
     * but rebuilt by loadJwtSignInUrl. Failures go to NewRelic and are logged only when enableFlag
     * is set.
     */
    private fun loadPageUrl() {
        try {
            browserUrl?.let {
                if (it.contains("/api/v2/users/factor_operations/sign_in_with_jwt.html?token=")) {
                    loadJwtSignInUrl()
                } else {
                    mWebView.loadUrl(it)
                }
            }
        } catch (exception: Exception) {
            NewRelic.recordHandledException(exception)
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in loadUrl ==>> %s ", exception.message)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebClient() {
        try {
            BrowserUtility.configureWebView(context, mWebView, user)
            mWebView.webViewClient = WebClient()
            mWebView.webChromeClient = ChromeClient()
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setUpWebClient ==>> %s ", exception.message)
        }
    }

    /**
     * A user id of 0 is used when no user was fetched. The event goes to the default EventBus
     * before navigating away; this method does not call finish itself.
     */
    private fun handleSessionExpired() {
        val currentUserId = user?.id ?: 0

        PresentationUtility.toggleFeatureInSettingsUponLogout(context, currentUserId)

        //broadcast a sessionExpired event
        val sessionExpiredEvent = SessionExpiredEvent()
        sessionExpiredEvent.logoutType = 3
        EventBus.getDefault().post(sessionExpiredEvent)

        BaseNavigator.navigateToManagerDashboardConsumptionV2(context)
    }

    /**
     * The cache lookup is keyed by user id and organization id, each 0 if unknown. On success the
     * cached access token is used; on error the user's jwtToken is used instead, with the same
     * home page and path.
     */
    private fun loadJwtSignInUrl() {
        val cache = Cache()
        cache.uid = user?.id ?: 0
        cache.oid = user?.organizationId ?: 0

        mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
            override fun onSuccess(localCache: Cache?) {
                val jwtSignInUrl = "${organization?.homePage}/api/v2/users/factor_operations/sign_in_with_jwt.html?token=${localCache?.accessToken}"
                mWebView.loadUrl(jwtSignInUrl)
            }

            override fun onError(error: Throwable) {
                val jwtSignInUrl = "${organization?.homePage}/api/v2/users/factor_operations/sign_in_with_jwt.html?token=${user?.jwtToken}"
                mWebView.loadUrl(jwtSignInUrl)
            }
        }, cache)
    }

    /**
     * First step of the JWT chain. Success and error both continue to fetchOrganization, so a
     * failed user fetch leaves user null but still tries to load. With no session service nothing
     * is loaded. Synchronous throwables are logged whatever enableFlag is.
     */
    private fun fetchLoggedInUser() {
        try {
            if (mSessionManagerService.isNotNull()) {
                mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
                    override fun onSuccess(loggedInUser: User?) {
                        user = loggedInUser
                        fetchOrganization()
                    }

                    override fun onError(error: Throwable) {
                        fetchOrganization()
                    }
                })
            }
        } catch (e: Throwable) {
            Timber.e("Exception caught in getLoggedInUser ==>> %s ", e.message)
        }
    }

    /**
     * Looks up the organization by the user's organization id, or 0 when there is no user. On
     * error the passed URL is loaded unchanged, with the token it arrived with, instead of the
     * rebuilt one.
     */
    private fun fetchOrganization() {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(org: Organization?) {
                organization = org
                loadPageUrl()
            }

            override fun onError(error: Throwable) {
                browserUrl?.let { mWebView.loadUrl(it) }
            }
        }, user?.organizationId ?: 0)
    }

    override fun onBackPressed() {
        // The base handling runs first, then a JWT sign-in page also triggers session expiry.
        super.onBackPressed()
        if (browserUrl != null && isJwtSignInUrl(browserUrl)) {
            handleSessionExpired()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before binding, and binding must happen before any bound view is
        // used.
        setContentView(R.layout.activity_browser)
        unbinder = ButterKnife.bind(this)
        context = this
        browserTitle = intent.getStringExtra("browser_title")
        browserUrl = intent.getStringExtra("browser_url")
        browserOrgId = intent.getStringExtra("browser_org_id")

        setActionBarSettings(mToolbar, browserTitle, browserUrl)
        setUpWebClient()

        // JWT sign-in URLs wait for the user and organization fetches; any other URL loads at
        // once; a null URL loads nothing.
        browserUrl?.let {
            if (it.contains("/api/v2/users/factor_operations/sign_in_with_jwt.html?token=")) {
                fetchLoggedInUser()
            } else {
                mWebView.loadUrl(it)
            }
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed while it is still bound, before the views are unbound.
        mWebView.destroy()
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button finishes the screen, except on a JWT sign-in URL, where it runs
        // session expiry instead. Every branch returns true to consume the event.
        if (item.itemId == android.R.id.home) {
            if (browserUrl == null) {
                finish()
                return true
            } else if (isJwtSignInUrl(browserUrl)) {
                handleSessionExpired()
                return true
            } else {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            try {
                // The overlay shows below 90 and hides from 90 up: 45 shows it, 90 hides it.
                if (newProgress < 90) {
                    mProgressBarLayout.visibility = View.VISIBLE
                } else {
                    mProgressBarLayout.visibility = View.GONE
                }
            } catch (throwable: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in onProgressChanged ==>> %s ", throwable.message)
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    inner class WebClient : WebViewClient() {
        override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
            // Asks the system key chooser for an alias that matches the request's key types,
            // issuers, host and port; passing null as the alias means none is preselected.
            KeyChain.choosePrivateKeyAlias(this@SSOAuthActivity, { alias ->
                // No alias chosen: the request cannot be answered
                if (alias == null) {
                    request.cancel()
                } else {
                    try {
                        // Both the private key and its certificate chain are needed to answer. If
                        // context is null, both stay null and the request is cancelled.
                        val privateKey = if (this@SSOAuthActivity.context == null) null else KeyChain.getPrivateKey(this@SSOAuthActivity.context!!, alias)
                        val certificates = if (this@SSOAuthActivity.context == null) null else KeyChain.getCertificateChain(this@SSOAuthActivity.context!!, alias)

                        if (privateKey.isNotNull() && certificates.isNotNull()) {
                            request.proceed(privateKey, certificates)
                        } else {
                            request.cancel()
                        }
                    } catch (exception: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in onReceivedClientCertRequest ==>> :%s", exception.message)
                        request.cancel()
                    }
                }
            }, request.keyTypes, request.principals, request.host, request.port, null)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // After each page finishes, the toolbar shows that page's title and URL.
            this@SSOAuthActivity.updateActionBar(this@SSOAuthActivity.supportActionBar, view.title, url)
        }

        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
            // Hands the host and the handler to the base class dialog; the realm is not passed on.
            this@SSOAuthActivity.showAuthDialog(handler, host)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                // Any URL not starting with "http" goes to whatever browsable app handles it through
                // ACTION_VIEW, and this screen closes. Returning true stops the WebView from
                // loading it.
                if (!url.startsWith("https") && !url.startsWith("http")) {
                    this@SSOAuthActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
                    this@SSOAuthActivity.finish()
                    return true
                }

                // Returning true keeps the WebView on its current page instead of loading this
                // error URL.
                if (url.contains("https://m.facebook.com/oauth/error")) {
                    return true
                }
            } catch (throwable: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in shouldOverrideUrlLoading ==>> %s ", throwable.message)
            }
            // Other http(s) URLs, and any case where an exception was caught above, fall through
            // to the default handling.
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, sslError: SslError) {
            try {
                // Certificate errors are never bypassed; the default handling cancels the load
                super.onReceivedSslError(view, handler, sslError)
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception onReceivedSslError ==>> %s", exception.message)
                }
            }
        }
    }
}
