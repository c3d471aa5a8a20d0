/*
 * Runs an in-app web browser screen that reads a URL and options from its launch intent, fetches
 * the signed-in user and an optional session cookie, and then routes the URL. Depending on the
 * URL, it goes to an installed native app, the Play Store, a deep-link screen or this activity's
 * WebView. WebClient sends each navigation through the same kind of routing. ChromeClient handles
 * popup windows, fullscreen custom views, JavaScript dialogs, permission requests, file choosing
 * and progress. Popup windows are stacked as extra WebViews in mContainer and are closed one at a
 * time before the activity itself finishes. onCreate must bind the views and install the clients
 * before getLoggedInUser runs, because only that method's callbacks call loadWebUrl.
 */
package com.galvatro.feature.browser.view.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.CardVisitedEvent
import com.galvatro.domain.model.User
import com.galvatro.feature.deeplink.view.activity.DeepLinkActivity
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.BrowserUtility
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SharePointUtils
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.newrelic.agent.android.NewRelic

import de.greenrobot.event.EventBus

import java.util.HashMap

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * A general WebBrowser, built atop Android's WebView,
 * this customises the Web View and intercepts specific Link Callback as required.
 */
class BrowserActivity : WebBrowserSDKBaseActivity() {
    /**
     * The signed-in user, null until the session manager callback in getLoggedInUser assigns it.
     * While it is null, each reader falls back to organization id 0. setUpWebClient runs before
     * that callback, so its progress color and WebView configuration always see a null user.
     */
    private var user: User? = null

    /**
     * Set to this activity at the start of onCreate and passed to the utility helpers. It is null
     * only before onCreate runs.
     */
    private var browserContext: Context? = null
    /**
     * Starts as the raw URL from the launch intent, then prepareUrl overwrites it with the
     * resolved and formatted form. Later reads see that prepared value, including the card-visited
     * event sent from onDestroy.
     */
    private var browserUrl: String? = null
    /**
     * Assigned from getBooleanExtra in onCreate, so it is non-null afterwards. prepareUrl still
     * maps a null value to a null URL. When true, it sends URLs that are not excluded to the
     * embedded PDF viewer.
     */
    private var isPdfViewer: Boolean? = false
    /**
     * Optional title from the intent. When present, it takes precedence over the page's own title
     * in both onPageFinished and onReceivedTitle.
     */
    private var browserTitle: String? = null
    private var unbinder: Unbinder? = null
    /**
     * Kept so hideCustomView can call onHideCustomView on the client attached to mWebView. Popup
     * WebViews get their own ChromeClient instances, which are not stored here.
     */
    private var chromeClient: ChromeClient? = null
    /**
     * Callback from the last accepted onShowCustomView. onHideCustomView uses it to tell WebView
     * that the fullscreen view has been removed.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Color used in onCreate to tint the disabled back and forward drawables. It only holds the
     * resource value once ButterKnife.bind has run.
     */
    @JvmField
    @BindColor(R.color.button_background_color_disabled)
    var mColorDisabled = 0

    /**
     * Domain passed to BrowserUtility.isBranchLink. URLs that match it, in loadWebUrl or in
     * shouldOverrideUrlLoading, are forwarded to DeepLinkActivity instead of being loaded.
     */
    @BindString(R.string.branch_io_link_domain)
    lateinit var mBranchIoLinkDomain: String

    /**
     * Enabled back arrow, which getLoggedInUser replaces with a copy tinted in the organization
     * color. The disabled variant is bound from the same resource and is told apart only by its
     * mColorDisabled tint from onCreate.
     */
    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackArrow: Drawable

    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackArrowDisabled: Drawable

    /**
     * Close icon, set on mIvClose in onCreate. getLoggedInUser later reassigns this field with a
     * copy tinted in the organization color.
     */
    @BindDrawable(R.drawable.icon_close)
    lateinit var mDrawableClose: Drawable

    @BindDrawable(R.drawable.ic_arrow_forward_white)
    lateinit var mDrawableForwardArrow: Drawable

    @BindDrawable(R.drawable.ic_arrow_forward_white)
    lateinit var mDrawableForwardArrowDisabled: Drawable

    /**
     * Shown by getLoggedInUser when no network is available. The page load is still attempted
     * afterwards.
     */
    @BindString(R.string.exception_message_no_connection_try_later)
    lateinit var mNoInternetConnectionErrorLabel: String

    /**
     * Parent layout where onCreateWindow adds popup WebViews. hasWebViewInContainer,
     * removeWebViewFromContainer and onDestroy all scan its children for them.
     */
    @BindView(R.id.container)
    lateinit var mContainer: RelativeLayout

    /**
     * Holds the fullscreen view passed to onShowCustomView. It is visible only while that view is
     * attached, and mWebView is hidden for the same period.
     */
    @BindView(R.id.customViewContainer)
    lateinit var mCustomFrameLayoutViewContainer: FrameLayout

    @BindView(R.id.iv_browserToolbar_backArrow)
    lateinit var mIvBackArrow: AppCompatImageView

    @BindView(R.id.iv_browserToolbar_close)
    lateinit var mIvClose: AppCompatImageView

    @BindView(R.id.iv_browserToolbar_forwardArrow)
    lateinit var mIvForwardArrow: AppCompatImageView

    /**
     * Assigned to the base activity's rootLayout in onCreate, just before the base popup is
     * initialized.
     */
    @BindView(R.id.main_container_view)
    lateinit var mMainContainerView: RelativeLayout

    /**
     * Its spinner is tinted with the organization color in setUpWebClient. The surrounding layout,
     * not the bar, is what gets shown and hidden.
     */
    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Main WebView. The initial URL and all navigations outside popups are loaded and routed
     * through it.
     */
    @BindView(R.id.webview)
    lateinit var mWebView: WebView
    /**
     * Set when onShowCustomView accepts a view and cleared at the end of onHideCustomView.
     * isCustomViewShowing reads it, and onShowCustomView declines a second view while it is set.
     */
    private var customView: View? = null

    /**
     * Flag from the intent. When true and the URL reaches the default branch of loadWebUrl, the
     * page is loaded with only the header named by EdDataConstant.authorizationHeader, built from
     * a stored token, instead of the default headers.
     */
    private var isJcmSumtotalContent: Boolean = false

    /**
     * Organization id from the intent, 0 when absent. It is used only to build the preference key
     * of the stored token; for example, 42 gives jci_sumtotal_access_token_42.
     */
    private var orgId: Int = 0

    /**
     * Set true in onPageStarted and false at the end of onPageFinished. onPageFinished reads it to
     * spot an embedded viewer page that finished without a fresh start, and reloads the viewer in
     * that case.
     */
    private var isPageLoading = false

    /**
     * Sets up the web clients that are responsible for
     * displaying content in the web view.
     */
    private fun setUpWebClient() {
        // Everything sits in one try block. If the color string fails to parse, the WebView
        // configuration, both clients and the download listener are all skipped.
        try {
            // Organization id 0 is used here because user is still null when onCreate calls this.
            // SRC_IN replaces the spinner's own color with the organization color while keeping
            // its shape.
            mProgressBar.indeterminateDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(browserContext, user?.organizationId ?: 0)), PorterDuff.Mode.SRC_IN)
            mProgressBarLayout.visibility = View.VISIBLE
            BrowserUtility.configureWebView(browserContext, mWebView, user)
            // WebClient routes navigations and updates the arrows and title. The ChromeClient is
            // also stored in chromeClient so hideCustomView can reach it.
            mWebView.webViewClient = WebClient()
            chromeClient = ChromeClient()
            mWebView.webChromeClient = chromeClient
            setDownloadListener(mWebView)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setUpWebClient ==>> %s ", e.message)
        }

    }

    /**
     * To show Toolbar on action bar
     */
    private fun showToolbar() {
        try {
            val decorView = window.decorView
            // Resetting the system UI flags undoes the fullscreen flag set by hideToolbar. This
            // brings the status bar back when a custom view closes.
            val uiOptions = View.SYSTEM_UI_FLAG_VISIBLE // show it up
            decorView.systemUiVisibility = uiOptions

            if (isNotNull(mToolbar)) {
                mToolbar.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in showToolbar ==>> %s ", e.message)
        }

    }

    /**
     * To send Card Visited Event on web content close
     */
    private fun sendCardVisitedEvent() {
        // Posted on the default EventBus from onDestroy on every close, whether or not a page
        // loaded. linkUrl holds the URL as prepareUrl left it, not the raw intent extra.
        val cardVisitedEvent = CardVisitedEvent()
        cardVisitedEvent.isUserVisitedCard = true
        cardVisitedEvent.linkUrl = browserUrl
        EventBus.getDefault().post(cardVisitedEvent)
    }

    /**
     * Validates and prepares the web Url for loading.
     */
    private fun prepareUrl() {
        // Runs at the start of loadWebUrl. resolveFileStackUrl receives the pdf flag and the
        // current user. formatUrl is then applied to whatever it returns, including null.
        browserUrl =
                if (isPdfViewer == null)
                    null
                else
                    PresentationUtility.resolveFileStackUrl(browserContext, browserUrl, isPdfViewer!!, true, user)
        browserUrl = BrowserUtility.formatUrl(browserUrl)
    }

    /**
     * This method checks if the Container contains any remaining WebView.
     *
     * This is needed if multiple URL is loaded inside the activity, with each URLs open in a new Window, within the same activity,
     * and require to keep track of how many opened Windows are present, for closing each of them individually before
     * killing this activity.
     *
     * @return true / false
     */
    private fun hasWebViewInContainer(): Boolean {
        // The scan only runs when the container has more than one child. With a single child the
        // result is false, even if that child is a WebView.
        var presenceOfWebView = false

        if (isNotNull(mContainer)) {
            val childCount = mContainer.childCount
            if (childCount > 1) {
                // Walks from the last child down without stopping early, so the result is true if
                // any child is a WebView.
                for (childIterator in (childCount - 1) downTo 0) {
                    val child = mContainer.getChildAt(childIterator)

                    if (child is WebView) {
                        presenceOfWebView = true
                    }
                }
            }
        }
        return presenceOfWebView
    }

    /**
     * Private Method that updates the navigation arrows with their Drawables,
     * depending on whether the web view can currently go back or forward.
     */
    private fun updateNavigationArrows() {
        // Skips everything until mWebView has been assigned, so an early call cannot touch an
        // unbound view.
        if (this::mWebView.isInitialized) {
            // Each arrow picks its enabled or disabled drawable from the current history. This
            // runs after every finished page and once the user is loaded, so the arrows follow
            // navigation and pick up the organization tint.
            if (mWebView.canGoBack()) {
                mIvBackArrow.setImageDrawable(mDrawableBackArrow)
            } else {
                mIvBackArrow.setImageDrawable(mDrawableBackArrowDisabled)
            }
            if (mWebView.canGoForward()) {
                mIvForwardArrow.setImageDrawable(mDrawableForwardArrow)
            } else {
                mIvForwardArrow.setImageDrawable(mDrawableForwardArrowDisabled)
            }
        }
    }

    /**
     * Private method that retrieves the User session, if any, and based on the connectivity state,
     * proceeds to load the web Url.
     */
    private fun getLoggedInUser() {
        // Each branch of this method ends by calling loadWebUrl, including both error callbacks,
        // the missing-service case and the catch block. The page therefore loads even without a
        // user or cookie; only the timing and the cookie differ.
        try {
            if (isNotNull(mSessionManagerService)) {
                mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
                    override fun onSuccess(user: User?) {
                        this@BrowserActivity.user = user
                        // The toolbar and the arrow and close tints are redone here because the
                        // organization color is only known once the user arrives.
                        // updateNavigationArrows then puts the newly tinted drawables on screen.
                        ActionBarUtil.setupToolbar(browserContext, mToolbar, null, false, true, null, user?.organizationId ?: 0)

                        mDrawableBackArrow = DrawableUtil.tintDrawable(mDrawableBackArrow, ActionBarUtil.getOrgColor(browserContext, null, user?.organizationId ?: 0))
                        mDrawableForwardArrow = DrawableUtil.tintDrawable(mDrawableForwardArrow, ActionBarUtil.getOrgColor(browserContext, null, user?.organizationId ?: 0))
                        mDrawableClose = DrawableUtil.tintDrawable(mDrawableClose, ActionBarUtil.getOrgColor(browserContext, null, user?.organizationId ?: 0))

                        updateNavigationArrows()
                        // Without a network, the message is shown but loading still goes ahead, so
                        // the WebView still attempts the URL.
                        if (!SystemUtil.isNetworkAvailable(browserContext))
                        {
                            showMessage(mNoInternetConnectionErrorLabel)
                            loadWebUrl()
                        } else {
                            // A missing or invalid organization host skips the cookie step. Only
                            // users with a host name trigger the extra cache request that supplies
                            // the session cookie.
                            if (!EdDataUtility.isValidString(user?.organizationHostName))
                                loadWebUrl()
                            else {
                                user?.let {
                                    // The cache request is keyed by user id and organization id.
                                    // Its result carries the cookie string that is written before
                                    // the page loads.
                                    val cache = Cache()
                                    cache.uid = user.id
                                    cache.oid = user.organizationId
                                    mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
                                        override fun onSuccess(cache: Cache?) {
                                            if (isNotNull(cache))
                                                // The cookie is set for the host derived from
                                                // organizationHostName before loadWebUrl runs, so
                                                // the first request already carries it. Its value is
                                                // _galvatro_session= followed by the cache's
                                                // cookies. A null cache writes no cookie, and
                                                // loading continues.
                                                CookieManager.getInstance().setCookie(
                                                        if (isNotNull(user.organizationHostName))
                                                            PresentationUtility.stripProtocol(this@BrowserActivity.user?.organizationHostName)
                                                        else
                                                            EdDataUtility.buildHostName(browserContext, this@BrowserActivity.user?.organizationHostName),
                                                        "_galvatro_session=" + cache?.cookies
                                                )
                                            loadWebUrl()
                                        }

                                        // A failed cache request still loads the page, just
                                        // without the session cookie.
                                        override fun onError(e: Throwable) {
                                            loadWebUrl()
                                        }
                                    }, cache)
                                } ?: loadWebUrl()
                            }
                        }
                    }

                    // A failure to fetch the user still loads the page. user stays null, so the
                    // organization-dependent calls that follow use id 0.
                    override fun onError(error: Throwable) {
                        loadWebUrl()
                        if (EdDataConstant.enableFlag)
                            Timber.e("Unable to get user from session manager %s", error.message)
                    }
                })
            } else
                loadWebUrl()
        } catch (throwable: Throwable) {
            Timber.e("Exception caught in getLoggedInUser ==>> %s ", throwable.message)
            loadWebUrl()
        }

    }

    /**
     * Triggers the removal of the WebView in the Container, if there are multiple open and any of them
     * is present inside the Container
     */
    private fun removeWebViewFromContainer() {
        // Removes only the topmost popup. Scanning from the last child down, it removes and
        // destroys the first WebView found and stops. With children content, popup1 and popup2,
        // one call removes popup2 and the next removes popup1.
        if (isNotNull(mContainer)) {
            val childCount = mContainer.childCount
            if (childCount > 1) {
                for (childIterator in (childCount - 1) downTo 0) {
                    val child = mContainer.getChildAt(childIterator)

                    if (child is WebView) {
                        mContainer.removeViewAt(childIterator)
                        // Destroying the popup right after removing it releases its WebView
                        // resources. The removed view must not be used afterwards.
                        child.destroy()
                        break
                    }
                }
            }
        }
    }

    /**
     * Encodes the current browserUrl and appends it to the embedded viewer address, so the PDF is
     * shown as a web page. onPageFinished matches the same prefix to retry the viewer. A null
     * browserUrl does nothing, and an encoding or load failure is only logged.
     */
    private fun loadPdfUsingGooglePreview() {
        if (isNotNull(browserUrl)) {
            try {
                var loadPdfUsingGoogleDocUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url="
                val pdfUrl = BrowserUtility.encodeUrl(browserUrl)

                loadPdfUsingGoogleDocUrl += pdfUrl
                mWebView.loadUrl(loadPdfUsingGoogleDocUrl, addDefaultHeaders(null))
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception in loadPdfFileUsingGooglePreview: %s", e.message)
            }
        }
    }

    /**
     * Private Method that is called by {@link #getLoggedInUser()} upon initialization.
     *
     *
     * This method first validates the Url,
     * and after determining the url type, loads it into the web view accordingly.
     */
    private fun loadWebUrl() {
        // Routes the prepared URL by the first check that matches, in this order: in-app link,
        // link domain, isSkillSoftApp, isTomWebAppLink, isIflWebAppLink, isInsideWAndFJWebAppLink,
        // isSabaAppLink, isSpotifyAppLink, then the default load. Branches that hand off to
        // another activity or to the store call finish, so this activity closes. The other
        // branches load into mWebView.
        try {
            prepareUrl()
            // The intent targets this app's own package with VIEW plus the DEFAULT and BROWSABLE
            // categories. If nothing in the package resolves the URI, or starting it throws,
            // nothing is loaded and the activity stays open.
            if (PresentationUtility.isAppLink(browserUrl) && PresentationUtility.isSafePath(browserUrl)) {
                try {
                    val appLinkIntent = Intent()
                    appLinkIntent.action = Intent.ACTION_VIEW
                    appLinkIntent.`package` = packageName
                    appLinkIntent.addCategory(Intent.CATEGORY_DEFAULT)
                    appLinkIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    appLinkIntent.data = Uri.parse(browserUrl)

                    if (isNotNull(packageManager!!.resolveActivity(appLinkIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                        startActivity(appLinkIntent)
                        finish()
                    }
                } catch (throwable: Throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught while starting applink ==>> %s", throwable.message)
                }

            } else if (BrowserUtility.isBranchLink(browserUrl, mBranchIoLinkDomain)) {
                val intent = Intent(browserContext, DeepLinkActivity::class.java)
                intent.action = Intent.ACTION_VIEW
                intent.putExtra("branch", browserUrl)
                intent.putExtra("branch_force_new_session", true)
                startActivity(intent)
                finish()
            } else if (PresentationUtility.isSkillSoftApp(browserUrl) && !SharePointUtils.isAppInstalled(browserContext, "com.skillsoft.learn.android")) {
                try {
                    BrowserUtility.openPlayStore(browserContext, "com.skillsoft.learn.android")
                    finish()
                } catch (anfe: ActivityNotFoundException) {
                    mWebView.loadUrl(PresentationUtility.ensureHttpsUrl(browserUrl), addDefaultHeaders(null))
                }
            } else if (PresentationUtility.isTomWebAppLink(browserUrl)) {
                try {
                    val url = PresentationUtility.buildTeachOnMarsUrl(browserUrl)
                    if (PresentationUtility.isInsideBeautyWebAppLink(browserUrl)) {
                        if (SharePointUtils.isAppInstalled(browserContext, "com.teachonmars.tom.chanel.entreprise")) {
                            openDeepLinkOrFallback(mWebView, browserUrl, url)
                            return
                        }
                        BrowserUtility.openPlayStore(browserContext, "com.teachonmars.tom.chanel.entreprise")
                        finish()
                    } else if (PresentationUtility.isInsideWAndFJWebAppLink(browserUrl)) {
                        if (SharePointUtils.isAppInstalled(browserContext, "com.teachonmars.tom.insidevendome")) {
                            openDeepLinkOrFallback(mWebView, browserUrl, url)
                            return
                        }
                        BrowserUtility.openPlayStore(browserContext, "com.teachonmars.tom.insidevendome")
                        finish()
                    } else if (PresentationUtility.isIflWebAppLink(browserUrl)) {
                        if (SharePointUtils.isAppInstalled(browserContext, "com.solcen.chanel.insidefashionlearning")) {
                            openDeepLinkOrFallback(mWebView, browserUrl, url)
                            return
                        }
                        BrowserUtility.openPlayStore(browserContext, "com.solcen.chanel.insidefashionlearning")
                        finish()
                    } else if (SharePointUtils.isAppInstalled(browserContext, "com.teachonmars.tom.teachonmars")) {
                        openDeepLinkOrFallback(mWebView, browserUrl, url)
                        return
                    } else {
                        BrowserUtility.openPlayStore(browserContext, "com.teachonmars.tom.teachonmars")
                        finish()
                    }
                } catch (anfe: ActivityNotFoundException) {
                    browserUrl?.let {
                        mWebView.loadUrl(it, addDefaultHeaders(null))
                    }
                }

            } else if (PresentationUtility.isIflWebAppLink(browserUrl)) {
                if (SharePointUtils.isAppInstalled(browserContext, "com.solcen.chanel.insidefashionlearning")) {
                    openDeepLinkOrFallback(mWebView, browserUrl, PresentationUtility.buildTeachOnMarsUrl(browserUrl))
                } else {
                    BrowserUtility.openPlayStore(browserContext, "com.solcen.chanel.insidefashionlearning")
                    finish()
                }

            } else if (PresentationUtility.isInsideWAndFJWebAppLink(browserUrl)) {
                val url = PresentationUtility.buildTeachOnMarsUrl(browserUrl)
                if (SharePointUtils.isAppInstalled(browserContext, "com.teachonmars.tom.insidevendome")) {
                    openDeepLinkOrFallback(mWebView, browserUrl, url)
                } else {
                    BrowserUtility.openPlayStore(browserContext, "com.teachonmars.tom.insidevendome")
                    finish()
                }

            } else if (PresentationUtility.isSabaAppLink(browserUrl)) {
                // When the app is installed, the built deep link must be non-empty, parse into an
                // Intent and resolve before it is started. Any of those failing loads the URL over
                // https in mWebView. When the app is missing, the store opens and the activity
                // closes.
                try {
                    if (SharePointUtils.isAppInstalled(browserContext, "com.saba.spc")) {
                        val sabaDeepLink = PresentationUtility.buildSabaUrl(browserUrl)

                        if (sabaDeepLink.isNotEmpty()) {
                            val sabaDeepLinkIntent = BrowserUtility.getIntentFromUrl(sabaDeepLink)
                            if (isNotNull(sabaDeepLinkIntent)) {
                                if (isNotNull(packageManager!!.resolveActivity(sabaDeepLinkIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                                    startActivity(sabaDeepLinkIntent)
                                    finish()
                                } else
                                    mWebView.loadUrl(PresentationUtility.ensureHttpsUrl(browserUrl), addDefaultHeaders(null))
                            } else
                                mWebView.loadUrl(PresentationUtility.ensureHttpsUrl(browserUrl), addDefaultHeaders(null))
                        } else
                            mWebView.loadUrl(PresentationUtility.ensureHttpsUrl(browserUrl), addDefaultHeaders(null))
                    } else {
                        BrowserUtility.openPlayStore(browserContext, "com.saba.spc")
                        finish()
                    }
                } catch (anfe: ActivityNotFoundException) {
                    mWebView.loadUrl(PresentationUtility.ensureHttpsUrl(browserUrl), addDefaultHeaders(null))
                }

            } else if (PresentationUtility.isSpotifyAppLink(browserUrl)) {
                if (SharePointUtils.isAppInstalled(browserContext, "com.spotify.music")) {
                    val launchIntent = BrowserUtility.getIntentFromUrl(browserUrl)
                    if (isNotNull(launchIntent)) {
                        launchIntent!!.setData(Uri.parse(browserUrl))
                        launchIntent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + browserContext?.packageName))
                        mWebView.stopLoading()
                        if (isNotNull(packageManager!!.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                            startActivity(launchIntent)
                            finish()
                        } else
                            browserUrl?.let { mWebView.loadUrl(it, addDefaultHeaders(null)) }
                    } else
                        browserUrl?.let { mWebView.loadUrl(it, addDefaultHeaders(null)) }
                } else
                    browserUrl?.let { mWebView.loadUrl(it, addDefaultHeaders(null)) }
            } else {

                // Stays null for a null URL. The case-insensitive equals below then compares null
                // with pdf and yields false.
                var urlExtension: String? = null

                browserUrl?.let {
                    // Everything after the last dot is kept. For example, "doc.pdf" gives "pdf",
                    // "a.b.pdf" gives "pdf", and a URL with no dot gives the whole string,
                    // because lastIndexOf returns -1 and substring(0) is used.
                    val dotPosition = browserUrl!!.lastIndexOf(".")
                    // Query strings are kept, so file.pdf?x=1 gives pdf?x=1, which does not count
                    // as a PDF in the check below.
                    urlExtension = browserUrl!!.substring(dotPosition + 1)
                }

                // URLs that need a Referer get the fixed header merged through addDefaultHeaders.
                // They skip both the PDF viewer and the token handling.
                if (BrowserUtility.requiresRefererHeader(browserUrl)) {
                    val extraHeaders = HashMap<String, String>()
                    extraHeaders["Referer"] = "https://content-host.example"
                    browserUrl?.let {
                        mWebView.loadUrl(
                                it
                                , addDefaultHeaders(extraHeaders)
                        )
                    }
                } else {

                    // The embedded viewer is used when the domain check fails and either the URL
                    // ends in pdf (case ignored) or the pdf flag is set. URLs on the filestack CDN
                    // or containing cdn/uploads are excluded and load directly below. For example,
                    // report.PDF with neither marker goes to the viewer, and the method returns.
                    if (!PresentationUtility.isUDomainType("www") &&
                            (urlExtension.equals("pdf", true) || isPdfViewer == true)
                    ) {

                        // If the URL does not belong to filestack content
                        if (browserUrl == null || !browserUrl!!.contains("https://cdn.filestackcontent.com/"))
                        // If the URL does not belong to the CDN uploads
                            if (browserUrl == null || !browserUrl!!.contains("cdn/uploads")) {
                                loadPdfUsingGooglePreview()
                                return
                            }

                    }

                    // Token content loads with only the token header and not the default headers.
                    // The token is read under the key prefix plus orgId and passed through
                    // decryptAccessToken first.
                    if (isJcmSumtotalContent) {
                        val customHeader = HashMap<String, String>()
                        customHeader[EdDataConstant.authorizationHeader] = PresentationUtility.decryptAccessToken(PreferenceUtil.getInstance(browserContext).getString("jci_sumtotal_access_token_" + orgId, null))
                        browserUrl?.let {
                            mWebView.loadUrl(it, customHeader)
                        }
                    } else

                        mWebView.loadUrl(PresentationUtility.ensureHttpsUrl(browserUrl), addDefaultHeaders(null))
                }

            }
        } catch (throwable: Throwable) {
            // Any failure while routing is only logged. Nothing is loaded, and the activity stays
            // open.
            Timber.e("Exception caught in loadWebUrl ==>> %s ", throwable.message)
        }

    }

    /**
     * Limits an Intent parsed from an intent:// link to browsable activities,
     * without an explicit component or selector.
     */
    private fun restrictToBrowsable(intent: Intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
    }

    /**
     * Opens deepLinkUrl in another app when possible, otherwise loads originalUrl in view with the
     * default headers. An empty deep link, one that cannot be parsed, or one that no activity
     * resolves all take the fallback. Only a resolved link starts the app in a new task and closes
     * this activity. A null view or originalUrl makes the fallback do nothing.
     */
    private fun openDeepLinkOrFallback(view: WebView?, originalUrl: String?, deepLinkUrl: String) {
        if (deepLinkUrl.isNotEmpty()) {
            val launchIntent = BrowserUtility.getIntentFromUrl(deepLinkUrl)
            if (isNotNull(launchIntent)) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view?.stopLoading()
                if (isNotNull(packageManager?.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                    startActivity(launchIntent)
                    finish()
                } else {
                    if (originalUrl != null && view != null) {
                        view.loadUrl(originalUrl, addDefaultHeaders(null))
                    }
                }
            } else {
                if (originalUrl != null && view != null) {
                    view.loadUrl(originalUrl, addDefaultHeaders(null))
                }
            }
        } else {
            if (originalUrl != null && view != null) {
                view.loadUrl(originalUrl, addDefaultHeaders(null))
            }
        }
    }

    /**
     * To hide Toolbar on action bar
     */
    private fun hideToolbar() {
        try {
            val decorView = window.decorView
            // The fullscreen flag hides the status bar while a custom view fills the screen.
            // showToolbar clears it again.
            val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN // hide the status bar
            decorView.systemUiVisibility = uiOptions

            if (isNotNull(mToolbar)) {
                mToolbar.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in hideToolbar ==>> %s ", e.message)
        }

    }

    /**
     * Hide custom view of current web view
     */
    fun hideCustomView() {
        // Does nothing until setUpWebClient has created chromeClient.
        if (null != chromeClient)
            chromeClient?.onHideCustomView()
    }

    /**
     * True while a view accepted by onShowCustomView is attached. Back, home and onStop check it
     * first so the fullscreen view closes before anything else.
     */
    fun isCustomViewShowing(): Boolean {
        return isNotNull(customView)
    }

    /**
     * Public Method that is triggered when the back arrow for the navigation is pressed
     */
    @OnClick(R.id.iv_browserToolbar_backArrow)
    fun onClickBackArrow() {
        // Does nothing at the start of history. updateNavigationArrows already shows that state
        // through the disabled drawable.
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        }
    }

    /**
     * Public method that is triggered when the close button is pressed
     */
    @OnClick(R.id.iv_browserToolbar_close)
    fun onClickClose() {
        // Closes the whole activity, popups included, without stepping back through history.
        // onDestroy then sends the visit event and clears up.
        finish()
    }

    /**
     * Public Method that is triggered when the forward arrow for the navigation is pressed
     */
    @OnClick(R.id.iv_browserToolbar_forwardArrow)
    fun onClickForwardArrow() {
        if (mWebView.canGoForward()) {
            mWebView.goForward()
        }
    }

    /**
     * Regardless of SDK, the basic way to handle back click action
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling has finished the activity. It replaces the exit
        // animation with the stay-still and out transitions.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Public method called on the creation of this Activity, with the Acquired resources listed.
     *
     * @param savedInstanceState Bundle received from {@link super#onCreate(Bundle)} }
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. Intent extras are read first, and views and resources are bound
        // before any of them are used. Disabled drawables are tinted before updateNavigationArrows
        // needs them. getLoggedInUser runs last because its callbacks start the page load, which
        // needs the clients already installed.
        super.onCreate(savedInstanceState)
        browserContext = this

        // Missing extras give a null URL and title, false flags and org id 0.
        browserUrl = intent.getStringExtra("browser_url")
        browserTitle = intent.getStringExtra("browser_title")
        isPdfViewer = intent.getBooleanExtra("pdf_viewer", false)
        orgId = intent.getIntExtra("browser_org_id", 0)
        isJcmSumtotalContent = intent.getBooleanExtra("jcm_sumtotal_content", false)

        // With browser_sensor set, orientation follows the device sensor. Otherwise the
        // orientation is left unchanged.
        val isBrowserSensor = intent.getBooleanExtra("browser_sensor", false)
        if (isBrowserSensor)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        setContentView(R.layout.activity_browser)
        unbinder = ButterKnife.bind(this)
        if (window != null) {
            // Keeps the screen on while browsing. onPause clears the flag and onResume adds it
            // back.
            window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        mDrawableBackArrowDisabled = DrawableUtil.tintDrawable(mDrawableBackArrowDisabled, mColorDisabled)
        mDrawableForwardArrowDisabled = DrawableUtil.tintDrawable(mDrawableForwardArrowDisabled, mColorDisabled)
        mIvClose.setImageDrawable(mDrawableClose)
        updateNavigationArrows()
        setActionBarSettings(mToolbar, browserTitle, browserUrl)
        setUpWebClient()
        // The base activity's popup is set up here, before any page can ask for a file chooser.
        rootLayout = mMainContainerView
        initPopupWindow()
        getLoggedInUser()
    }

    /**
     * Public Method that is called to perform operations before the Activity gets Killed
     */
    override fun onDestroy() {
        // All cleanup runs inside one try, so a failure stops the remaining steps. super.onDestroy
        // is still called after the catch.
        try {
            if (isNotNull(mWebView))
                // Loading about:blank replaces the current page first, which ends its scripts and
                // media before the views go away.
                mWebView.loadUrl("about:blank")

            // Sent on every destroy, not only after a successful load.
            sendCardVisitedEvent()

            if (isNotNull(mContainer)) {
                val childCount = mContainer.childCount
                if (childCount > 1) {
                    // Iterates from the last index down so that removing a child does not shift
                    // the indices still to visit. Unlike removeWebViewFromContainer, it removes
                    // every WebView child, again only when there are at least two children.
                    for (childIterator in (childCount - 1) downTo 0) {
                        val child = mContainer.getChildAt(childIterator)

                        if (child is WebView) {
                            mContainer.removeViewAt(childIterator)
                            child.destroy()
                        }
                    }
                }
            }
            // Unbinding comes after the container loop because that loop still reads mContainer.
            unbinder?.unbind()

            // subscriptions belongs to the base activity. Clearing it drops any pending
            // subscriptions there before the activity is destroyed.
            if (isNotNull(subscriptions)) {
                subscriptions!!.clear()
            }
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onDestroy ==>> %s ", throwable.message)

        }
        super.onDestroy()
    }

    /**
     * Handles the back key: closes the custom view, an opened window or this activity
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN of the back key is handled, and returning true without calling super
        // consumes that event. Each press closes one layer: first the fullscreen view, then the
        // topmost popup, and only then the activity.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (isCustomViewShowing())
                        hideCustomView()
                    else
                        if (hasWebViewInContainer())
                            removeWebViewFromContainer()
                        else
                            finish()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button follows the same layered order as the back key. Other items go
        // to the base handling.
        when (item.itemId) {
            android.R.id.home -> {
                if (isCustomViewShowing())
                    hideCustomView()
                else
                    if (hasWebViewInContainer())
                        removeWebViewFromContainer()
                    else
                        finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Allows the screen to turn off while paused
     */
    override fun onPause() {
        // Clearing the flag lets the device sleep normally while the browser is in the background.
        super.onPause()
        val window = window
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Keeps the screen on again while resumed
     */
    override fun onResume() {
        super.onResume()
        val window = window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Hide custom view of current web view
     */
    override fun onStop() {
        // Closing the custom view on stop restores the WebView, the toolbar and the status bar
        // before the user returns.
        super.onStop()
        if (isCustomViewShowing())
            hideCustomView()
    }

    /**
     * Web Client Class that is responsible for initiating and receiving callback from the WebView.
     */
    inner class WebClient : WebViewClient() {
        /**
         * Override method to intercept the loaded url
         *
         * @param view WebView
         * @param url  Loaded url
         */
        override fun onPageFinished(view: WebView, url: String) {
            // Runs for every page that finishes in mWebView. It updates the arrows and title,
            // retries the embedded viewer when it finished without a fresh start, and hides the
            // progress layout.
            super.onPageFinished(view, url)
            updateNavigationArrows()

            try {
                // In PDF viewer mode the toolbar keeps its title. Other pages use browserTitle,
                // falling back to the page's own title.
                if (this@BrowserActivity.isPdfViewer != true)
                    updateActionBar(supportActionBar, browserTitle
                            ?: view.title, url)

                // A viewer page that finishes while isPageLoading is already false had no
                // onPageStarted since the previous finish, so the viewer URL is loaded again. A
                // normal start-then-finish pair leaves it alone.
                if (isNotNull(url) && url.contains("https://drive.google.com/viewerng/viewer?embedded=true&url=")) {
                    if (!isPageLoading) {
                        loadPdfUsingGooglePreview()
                        if (EdDataConstant.enableFlag)
                            Timber.i("PDF_URL_RE_LOADED")
                    }
                }

                // Reset only after the check above, so the next finish that comes without a start
                // is detected.
                isPageLoading = false

                if (isNotNull(mProgressBarLayout))
                    mProgressBarLayout.visibility = View.GONE
            } catch (throwable: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in onPageFinished ==>> %s ", throwable.message)
            }

        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Marks a load in progress for the retry check in onPageFinished.
            isPageLoading = true
        }

        /**
         * Shows an authentication dialog when the page requests HTTP authentication.
         */
        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
            // Hands the request to the base activity's dialog together with the host. WebView
            // holds the load until the handler is proceeded or cancelled.
            showAuthDialog(handler, host)
        }

        /**
         * This method is invoked when an Ssl Security Error is received during the loading of the url.
         * Certificate errors are left to the default handling, which cancels the load.
         *
         * @param view    Web view
         * @param handler An interface that can handle responses to received ssl errors
         * @param error   the SSL error object
         */
        override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
        ) {
            super.onReceivedSslError(view, handler, error)
        }

        /**
         * Override to catch a specific intent, instead of loading it as a Web Url.
         *
         * @param view Web view
         * @param url  Loaded URL
         * @return True or False based on the Development Use Case.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning true means this code handled the URL itself, by starting an app, opening
            // the store, finishing, or calling loadUrl. Only the last branch returns false, so the
            // WebView loads ordinary http(s) pages with its own defaults. The checks run in a
            // fixed order and the first match wins. Any exception leaves the URL unloaded, because
            // the method still returns true.
            try {
                if (PresentationUtility.isGrovoLessonPlayerUrl(url)) {
                    // Appends the native flag as an extra query parameter, so ?id=5 becomes
                    // ?id=5&isNativeapp=true. The rewritten URL is loaded with the default
                    // headers.
                    val grovoNewUrl = url + "&isNativeapp=true"
                    view.loadUrl(grovoNewUrl, addDefaultHeaders(null))
                } else if (PresentationUtility.isWhilAppLink(url)) {
                    // Replaces either known web prefix with the custom scheme and keeps the rest
                    // of the path. For example, the second prefix followed by session/1 becomes
                    // the custom scheme followed by session/1. Other matching URLs pass through
                    // unchanged.
                    val whilUrl = if (url.contains("https://test.whil.blue/")) {
                        url.replace("https://test.whil.blue/", "whilapp://")
                    } else if (url.contains("https://connect.whil.com/")) {
                        url.replace("https://connect.whil.com/", "whilapp://")
                    } else {
                        url
                    }

                    // If the scheme URL resolves, the app opens and this activity closes. If not,
                    // the store page opens instead, and the original URL loads here only when the
                    // store is also unavailable. A URL that cannot be parsed into an intent is
                    // loaded as a web page.
                    val launchIntent = BrowserUtility.getIntentFromUrl(whilUrl)
                    if (isNotNull(launchIntent)) {
                        view.stopLoading()
                        if (isNotNull(packageManager!!.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                            startActivity(launchIntent)
                            finish()
                        } else {
                            try {
                                BrowserUtility.openPlayStore(browserContext, "com.whil.whilapp")
                                finish()
                            } catch (anfe: ActivityNotFoundException) {
                                view.loadUrl(url, addDefaultHeaders(null))
                            }

                        }
                        return true
                    } else
                        view.loadUrl(url, addDefaultHeaders(null))
                } else if (PresentationUtility.isTomWebAppLink(url)) {
                    try {
                        val tomUrl = PresentationUtility.buildTeachOnMarsUrl(url)

                        if (PresentationUtility.isInsideBeautyWebAppLink(url)) {
                            if (SharePointUtils.isAppInstalled(browserContext, "com.teachonmars.tom.chanel.entreprise")) {
                                openDeepLinkOrFallback(view, url, tomUrl)
                            } else {
                                BrowserUtility.openPlayStore(browserContext, "com.teachonmars.tom.chanel.entreprise")
                                finish()
                            }
                        } else if (PresentationUtility.isInsideWAndFJWebAppLink(url)) {
                            if (SharePointUtils.isAppInstalled(browserContext, "com.teachonmars.tom.insidevendome")) {
                                openDeepLinkOrFallback(view, url, tomUrl)
                            } else {
                                BrowserUtility.openPlayStore(browserContext, "com.teachonmars.tom.insidevendome")
                                finish()
                            }
                        } else if (PresentationUtility.isIflWebAppLink(url)) {
                            if (SharePointUtils.isAppInstalled(browserContext, "com.solcen.chanel.insidefashionlearning")) {
                                openDeepLinkOrFallback(view, url, tomUrl)
                            } else {
                                BrowserUtility.openPlayStore(browserContext, "com.solcen.chanel.insidefashionlearning")
                                finish()
                            }
                        } else if (SharePointUtils.isAppInstalled(browserContext, "com.teachonmars.tom.teachonmars")) {
                            openDeepLinkOrFallback(view, url, tomUrl)
                        } else {
                            BrowserUtility.openPlayStore(browserContext, "com.teachonmars.tom.teachonmars")
                            finish()
                        }
                    } catch (anfe: ActivityNotFoundException) {
                        view.loadUrl(url, addDefaultHeaders(null))
                    }

                    return true
                } else if (PresentationUtility.isIflWebAppLink(url)) {
                    if (SharePointUtils.isAppInstalled(browserContext, "com.solcen.chanel.insidefashionlearning")) {
                        val tomUrl = PresentationUtility.buildTeachOnMarsUrl(url)
                        openDeepLinkOrFallback(view, url, tomUrl)
                    } else {
                        BrowserUtility.openPlayStore(browserContext, "com.solcen.chanel.insidefashionlearning")
                        finish()
                    }

                    return true
                } else if (PresentationUtility.isInsideWAndFJWebAppLink(url)) {
                    val tomUrl = PresentationUtility.buildTeachOnMarsUrl(url)
                    if (SharePointUtils.isAppInstalled(browserContext, "com.teachonmars.tom.insidevendome")) {
                        openDeepLinkOrFallback(view, url, tomUrl)
                    } else {
                        BrowserUtility.openPlayStore(browserContext, "com.teachonmars.tom.insidevendome")
                        finish()
                    }
                    return true
                } else if (PresentationUtility.isSkillSoftApp(url) && !SharePointUtils.isAppInstalled(browserContext, "com.skillsoft.learn.android")) {
                    try {
                        BrowserUtility.openPlayStore(browserContext, "com.skillsoft.learn.android")
                        finish()
                    } catch (anfe: ActivityNotFoundException) {
                        view.loadUrl(url, addDefaultHeaders(null))
                    }
                } else if (PresentationUtility.isSabaAppLink(url)) {
                    try {
                        if (SharePointUtils.isAppInstalled(browserContext, "com.saba.spc")) {
                            val sabaDeepLink = PresentationUtility.buildSabaUrl(url)

                            if (sabaDeepLink.isNotEmpty()) {
                                val sabaDeepLinkIntent = BrowserUtility.getIntentFromUrl(sabaDeepLink)
                                if (isNotNull(sabaDeepLinkIntent)) {
                                    view.stopLoading()
                                    if (isNotNull(packageManager!!.resolveActivity(sabaDeepLinkIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                                        startActivity(sabaDeepLinkIntent)
                                        finish()
                                    } else
                                        view.loadUrl(url, addDefaultHeaders(null))

                                    return true
                                } else
                                    view.loadUrl(url, addDefaultHeaders(null))
                            } else
                                view.loadUrl(url, addDefaultHeaders(null))
                        } else {
                            BrowserUtility.openPlayStore(browserContext, "com.saba.spc")
                            finish()
                        }
                    } catch (anfe: ActivityNotFoundException) {
                        view.loadUrl(url, addDefaultHeaders(null))
                    }

                } else if (url.startsWith("intent://")) {
                    val launchIntent = BrowserUtility.getIntentFromUrl(url)
                    if (isNotNull(launchIntent)) {
                        view.stopLoading()
                        restrictToBrowsable(launchIntent)
                        if (isNotNull(packageManager!!.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY)))
                            startActivity(launchIntent)
                        else {
                            val spotifyUrl = launchIntent.getStringExtra("browser_fallback_url")

                            if (isNotNull(spotifyUrl)) {
                                view.loadUrl(spotifyUrl!!, addDefaultHeaders(null))
                            }
                        }

                        return true
                    } else
                        view.loadUrl(url, addDefaultHeaders(null))
                } else if (PresentationUtility.isAppLink(url) && PresentationUtility.isSafePath(url)) {
                    try {
                        val appLinkIntent = Intent()
                        appLinkIntent.action = Intent.ACTION_VIEW
                        appLinkIntent.`package` = packageName
                        appLinkIntent.addCategory(Intent.CATEGORY_DEFAULT)
                        appLinkIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                        appLinkIntent.data = Uri.parse(url)
                        if (isNotNull(packageManager!!.resolveActivity(appLinkIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                            startActivity(appLinkIntent)
                            finish()
                        }
                    } catch (throwable: Throwable) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Exception caught while starting applink ==>> %s", throwable.message)
                    }

                } else if (BrowserUtility.isBranchLink(url, mBranchIoLinkDomain)) {
                    val intent = Intent(browserContext, DeepLinkActivity::class.java)
                    intent.putExtra("branch", url)
                    intent.action = Intent.ACTION_VIEW
                    intent.putExtra("branch_force_new_session", true)
                    startActivity(intent)
                    finish()

                    return true
                } else if (url.startsWith("mailto:")) {
                    val mt = MailTo.parse(url)
                    val i = BrowserUtility.createEmailIntent(
                            mt.to
                            , mt.subject
                            , mt.body
                            , mt.cc
                    )
                    startActivity(i)

                    view.reload()
                    return true
                } else if (!url.startsWith("https") && !url.startsWith("http")) {
                    val generalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    generalIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    startActivity(generalIntent)
                    finish()

                    return true
                } else {
                    // A signed-in user's SCORM close URL ends the browser. With home page H,
                    // navigating to H/api/scorm/close, in any letter case, finishes the activity.
                    if (isNotNull(user)) {
                        if (PresentationUtility.hasText(user?.organizationHomePage)) {
                            if (url.equals(user?.organizationHomePage + "/api/scorm/close", true)) {
                                finish()
                                return true
                            }
                        }
                    }

                    // Mirrors the isSpotifyAppLink branch of loadWebUrl. When the app is missing,
                    // the URL simply loads here, with no store redirect.
                    if (PresentationUtility.isSpotifyAppLink(url)) {
                        if (SharePointUtils.isAppInstalled(browserContext, "com.spotify.music")) {
                            val launchIntent = BrowserUtility.getIntentFromUrl(url)
                            if (isNotNull(launchIntent)) {
                                launchIntent!!.setData(Uri.parse(url))
                                launchIntent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + browserContext?.packageName))
                                view.stopLoading()
                                if (isNotNull(packageManager!!.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                                    startActivity(launchIntent)
                                    finish()
                                } else
                                    view.loadUrl(url, addDefaultHeaders(null))
                            } else
                                view.loadUrl(url, addDefaultHeaders(null))
                        } else
                            view.loadUrl(url, addDefaultHeaders(null))
                    } else {
                        if (isNotNull(view)) {
                            // This host is loaded through an explicit loadUrl call without the
                            // default headers, and the method then returns true at its end.
                            if (url.startsWith("https://www.linkedin.com/")) {
                                view.loadUrl(url)
                            } else {
                                // Let the WebView load other http(s) urls itself
                                return false
                            }
                        }
                    }
                }
            } catch (throwable: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in shouldOverrideUrlLoading ==>> %s ", throwable.message)
            }

            // Reached after every branch that handled the URL itself and after any caught
            // exception.
            return true
        }
    }

    /**
     * Web Chrome Client Class that is responsible for listening and receiving callback from the Child Process initiated
     * within the containing WebView.
     *
     */
    inner class ChromeClient : WebChromeClient() {
        /**
         * Notify the host application that WebView content requested to close
         * (via window.close() JS method and should be closed.
         *
         * @param window the {@link WebView}
         */
        override fun onCloseWindow(window: WebView) {
            // A window.close request removes the topmost popup WebView when the container still
            // holds one. Otherwise the activity finishes.
            super.onCloseWindow(window)

            if (hasWebViewInContainer())
                removeWebViewFromContainer()
            else
                finish()
        }

        /**
         * Override for opening up a new window.
         *
         * @param view The WebView from which the request for a window
         *  originated.
         * @param isDialog True if the new window should be a dialog, rather than a full-size
         *  window.
         * @param isUserGesture True if the request was initiated by a user gesture, such as
         *  the user clicking a link.
         * @param resultMsg The message to send when once a new WebView has been
         *  created. resultMsg.obj is a
         *  {@link WebView#WebViewTransport} object. This should be
         *  used to transport the new WebView, by calling
         *  WebView.WebViewTransport.setWebView(WebView)
         *  (@link android.webkit.WebSettings#supportMultipleWindows()} is false, this callback receives
         *  a null result message, indicating that no new WebView has been created.
         * @return This method should return {@code true} if the host application will
         *  create a new window, in which case resultMsg should be sent to
         *  its target. Otherwise, this method should return {@code false}.
         *  Returning false from this method but also sending resultMsg
         *  will result in undefined behavior.
         */
        override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
        ): Boolean {
            // Each new window becomes a WebView stacked on top in mContainer. It is handed to
            // WebView through the transport in resultMsg, then gets its own ChromeClient, download
            // listener and a smaller WebViewClient. Returning true tells WebView that the window
            // was created, even when an exception was caught and logged.
            try {
                val popupNotificationWebView = WebView(this@BrowserActivity)
                popupNotificationWebView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
                BrowserUtility.configureWebView(browserContext, popupNotificationWebView, user)

                if (isNotNull(mContainer)) {
                    mContainer.addView(popupNotificationWebView)

                    // resultMsg.obj carries the WebViewTransport. The new WebView must be set on
                    // it before sendToTarget, which lets WebView load the popup's content into
                    // that view.
                    val popupWindowTransport = resultMsg.obj as WebView.WebViewTransport
                    popupWindowTransport.webView = popupNotificationWebView

                    resultMsg.sendToTarget()
                    // A fresh ChromeClient lets popups open further popups, close themselves and
                    // show dialogs. It is not stored in chromeClient.
                    popupNotificationWebView.webChromeClient = ChromeClient()
                    setDownloadListener(popupNotificationWebView)
                    popupNotificationWebView.webViewClient = object : WebViewClient() {

                        // Certificate errors are left to the default handling, which cancels the load
                        override fun onReceivedSslError(
                                view: WebView,
                                handler: SslErrorHandler,
                                error: SslError
                        ) {
                            super.onReceivedSslError(view, handler, error)
                        }

                        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                            try {
                                if (PresentationUtility.isWhilAppLink(url)) {
                                    val whilUrl = if (url.contains("https://test.whil.blue/")) {
                                        url.replace("https://test.whil.blue/", "whilapp://")
                                    } else if (url.contains("https://connect.whil.com/")) {
                                        url.replace("https://connect.whil.com/", "whilapp://")
                                    } else {
                                        url
                                    }

                                    val launchIntent = BrowserUtility.getIntentFromUrl(whilUrl)
                                    if (isNotNull(launchIntent)) {
                                        view.stopLoading()
                                        if (isNotNull(packageManager!!.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                                            startActivity(launchIntent)
                                            finish()
                                        } else {
                                            try {
                                                BrowserUtility.openPlayStore(browserContext, "com.whil.whilapp")
                                                finish()
                                            } catch (anfe: ActivityNotFoundException) {
                                                view.loadUrl(url, addDefaultHeaders(null))
                                            }

                                        }
                                        return true
                                    } else
                                        view.loadUrl(url, addDefaultHeaders(null))
                                    return true
                                } else if (PresentationUtility.isTomWebAppLink(url)) {
                                    // The sub-checks go from the specific packages to the generic
                                    // one. Each uses openDeepLinkOrFallback with the built link
                                    // when the app is installed, and otherwise opens the store and
                                    // closes the activity.
                                    val tomUrl = PresentationUtility.buildTeachOnMarsUrl(url)
                                    try {
                                        if (PresentationUtility.isInsideBeautyWebAppLink(url)) {
                                            if (SharePointUtils.isAppInstalled(browserContext, "com.teachonmars.tom.chanel.entreprise")) {
                                                openDeepLinkOrFallback(view, url, tomUrl)
                                            } else {
                                                BrowserUtility.openPlayStore(browserContext, "com.teachonmars.tom.chanel.entreprise")
                                                finish()
                                            }
                                        } else if (PresentationUtility.isInsideWAndFJWebAppLink(url)) {
                                            if (SharePointUtils.isAppInstalled(browserContext, "com.teachonmars.tom.insidevendome")) {
                                                openDeepLinkOrFallback(view, url, tomUrl)
                                            } else {
                                                BrowserUtility.openPlayStore(browserContext, "com.teachonmars.tom.insidevendome")
                                                finish()
                                            }
                                        } else if (SharePointUtils.isAppInstalled(browserContext, "com.teachonmars.tom.teachonmars")) {
                                            openDeepLinkOrFallback(view, url, tomUrl)
                                        } else {
                                            BrowserUtility.openPlayStore(browserContext, "com.teachonmars.tom.teachonmars")
                                            finish()
                                        }
                                    } catch (anfe: ActivityNotFoundException) {
                                        view.loadUrl(url, addDefaultHeaders(null))
                                    }
                                    return true
                                } else if (PresentationUtility.isIflWebAppLink(url)) {
                                    if (SharePointUtils.isAppInstalled(browserContext, "com.solcen.chanel.insidefashionlearning")) {
                                        // Here the clicked URL itself is passed as the deep link,
                                        // so openDeepLinkOrFallback parses and resolves that URL
                                        // directly.
                                        openDeepLinkOrFallback(view, url, url)
                                    } else {
                                        BrowserUtility.openPlayStore(browserContext, "com.solcen.chanel.insidefashionlearning")
                                        finish()
                                    }
                                    return true
                                } else if (PresentationUtility.isSkillSoftApp(url) && !SharePointUtils.isAppInstalled(browserContext, "com.skillsoft.learn.android")) {
                                    try {
                                        BrowserUtility.openPlayStore(browserContext, "com.skillsoft.learn.android")
                                        finish()
                                    } catch (anfe: ActivityNotFoundException) {
                                        view.loadUrl(url, addDefaultHeaders(null))
                                    }
                                    return true
                                } else if (PresentationUtility.isSabaAppLink(url)) {
                                    try {
                                        if (SharePointUtils.isAppInstalled(browserContext, "com.saba.spc")) {
                                            val sabaDeepLink = PresentationUtility.buildSabaUrl(url)

                                            if (sabaDeepLink.isNotEmpty()) {
                                                val sabaDeepLinkIntent = BrowserUtility.getIntentFromUrl(sabaDeepLink)
                                                if (isNotNull(sabaDeepLinkIntent)) {
                                                    view.stopLoading()
                                                    if (isNotNull(packageManager!!.resolveActivity(sabaDeepLinkIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                                                        startActivity(sabaDeepLinkIntent)
                                                        finish()
                                                    } else
                                                        view.loadUrl(url, addDefaultHeaders(null))

                                                    return true
                                                } else
                                                    view.loadUrl(url, addDefaultHeaders(null))
                                            } else
                                                view.loadUrl(url, addDefaultHeaders(null))
                                        } else {
                                            BrowserUtility.openPlayStore(browserContext, "com.saba.spc")
                                            finish()
                                        }
                                    } catch (anfe: ActivityNotFoundException) {
                                        view.loadUrl(url, addDefaultHeaders(null))
                                    }
                                    return true
                                } else if (url.startsWith("intent://")) {
                                    val launchIntent = BrowserUtility.getIntentFromUrl(url)
                                    if (isNotNull(launchIntent)) {
                                        view.stopLoading()
                                        restrictToBrowsable(launchIntent)
                                        if (isNotNull(packageManager!!.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY)))
                                            startActivity(launchIntent)
                                        else {
                                            val spotifyUrl = launchIntent.getStringExtra("browser_fallback_url")

                                            if (isNotNull(spotifyUrl)) {
                                                view.loadUrl(spotifyUrl!!, addDefaultHeaders(null))
                                            }
                                        }

                                        return true
                                    }
                                } else if (url.startsWith("mailto:")) {
                                    val mt = MailTo.parse(url)
                                    val i = BrowserUtility.createEmailIntent(
                                            mt.to
                                            , mt.subject
                                            , mt.body
                                            , mt.cc
                                    )
                                    startActivity(i)

                                    view.reload()
                                    return true
                                } else if (!url.startsWith("https") && !url.startsWith("http")) {
                                    val generalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    generalIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    startActivity(generalIntent)
                                    finish()

                                    return true
                                } else {
                                    // Inside the http(s) branch, an in-app link returns true only
                                    // when the intent resolves and starts. Otherwise the URL falls
                                    // through and loads in the popup.
                                    if (PresentationUtility.isAppLink(url) && PresentationUtility.isSafePath(url)) {
                                        try {
                                            val appLinkIntent = Intent()
                                            appLinkIntent.action = Intent.ACTION_VIEW
                                            appLinkIntent.`package` = packageName
                                            appLinkIntent.addCategory(Intent.CATEGORY_DEFAULT)
                                            appLinkIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                                            appLinkIntent.data = Uri.parse(url)

                                            if (isNotNull(packageManager!!.resolveActivity(appLinkIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                                                startActivity(appLinkIntent)
                                                finish()
                                                return true
                                            }
                                        } catch (throwable: Throwable) {
                                            if (EdDataConstant.enableFlag)
                                                Timber.e("Exception caught while starting applink ==>> %s", throwable.message)
                                        }

                                    } else if (PresentationUtility.isSpotifyAppLink(url)) {
                                        if (SharePointUtils.isAppInstalled(browserContext, "com.spotify.music")) {
                                            val launchIntent = BrowserUtility.getIntentFromUrl(url)
                                            if (isNotNull(launchIntent)) {
                                                launchIntent!!.setData(Uri.parse(url))
                                                launchIntent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + browserContext?.packageName))
                                                view.stopLoading()
                                                if (isNotNull(packageManager!!.resolveActivity(launchIntent, PackageManager.MATCH_DEFAULT_ONLY))) {
                                                    startActivity(launchIntent)
                                                    finish()
                                                } else
                                                    view.loadUrl(url, addDefaultHeaders(null))
                                            } else
                                                view.loadUrl(url, addDefaultHeaders(null))
                                        } else {
                                            try {
                                                BrowserUtility.openPlayStore(browserContext, "com.spotify.music")
                                                finish()
                                            } catch (anfe: ActivityNotFoundException) {
                                                view.loadUrl(url, addDefaultHeaders(null))
                                            }

                                        }
                                        return true
                                    }
                                }
                            } catch (throwable: Exception) {
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Exception caught in shouldOverrideUrlLoading ==>> %s ", throwable.message)
                            }

                            // Paths that reach this line without returning fall through to the
                            // default WebViewClient, which returns false. The popup WebView then
                            // loads the URL itself.
                            return super.shouldOverrideUrlLoading(view, url)
                        }
                    }
                }
            } catch (throwable: Exception) {
                // Failures while building the popup are logged when enabled and always reported to
                // NewRelic as handled exceptions.
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in onCreateWindow ==>> %s ", throwable.message)
                NewRelic.recordHandledException(throwable)
            }

            return true
        }

        /**
         * Notify the host application that the current page has left full
         * screen mode; the custom View is removed and the web view is shown again.
         */
        override fun onHideCustomView() {
            // super runs before the null check, and if no custom view is showing nothing else
            // happens. Otherwise the main WebView is shown again and the container is hidden and
            // emptied. WebView is then told through the stored callback, and the status bar and
            // toolbar are restored.
            try {
                super.onHideCustomView()

                if (isNull(customView))
                    return

                mWebView.visibility = View.VISIBLE
                mCustomFrameLayoutViewContainer.visibility = View.GONE

                //set it to not show
                customView?.visibility = View.GONE

                mCustomFrameLayoutViewContainer.removeView(customView)
                customViewCallback?.onCustomViewHidden()
                // Clearing customView lets the next onShowCustomView be accepted.
                customView = null
                showToolbar()
            } catch (throwable: Exception) {
                if (EdDomainConstant.featureEnabledByDefault)
                    Timber.e("Exception caught in onHideCustomView ==>> %s", throwable.message)
            }

        }

        /**
         * Override the {@link WebChromeClient} to open a Alert Dialog
         * @param view Web View
         * @param url   URL should confirm Javascript call
         * @param message  Custom message to be replaced
         * @param result  The result object for this alert
         * @return true
         */
        override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
        ): Boolean {
            // Returning true means the app's own dialog takes over and must confirm or cancel
            // result. The last argument separates an alert (false) from a confirm (true), as in
            // onJsConfirm below.
            showCustomAlertDialog(url, message, result, user?.organizationId ?: 0, false)
            return true
        }

        /**
         * Override the {@link WebChromeClient} to open a Confirm Dialog
         * @param view
         * @param url
         * @param message  Custom message to be replaced
         * @param result
         * @return
         */
        override fun onJsConfirm(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
        ): Boolean {
            // Same dialog as onJsAlert but with the confirm flag set. The page waits for result to
            // be confirmed or cancelled.
            showCustomAlertDialog(url, message, result, user?.organizationId ?: 0, true)
            return true
        }

        /**
         * Override the {@link WebChromeClient} to open a prompt dialog
         *
         * @param view Web view
         * @param url URL should confirm Javascript call
         * @param message Custom message to be replaced
         * @param defaultValue
         * @param result  The result object for this alert
         * @return
         */
        override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
        ): Boolean {
            // Passes the page's default value and result to the base prompt dialog. Returning true
            // stops WebView from showing its own prompt, so the dialog must complete result.
            showCustomPromptDialog(url, message, defaultValue, result, user?.organizationId ?: 0)
            return true
        }

        /**
         * Setup the webkitRequest (Camera or Microphone) from JavaScript
         *
         * @param request Webkit payload request
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            // The pending request is kept in the base activity's permissionRequest until it is
            // answered or cancelled. askForWebkitPermission starts the camera or microphone
            // prompt.
            permissionRequest = request
            askForWebkitPermission(request)
        }

        /**
         * Clears the pending permission request
         * @param request
         */
        override fun onPermissionRequestCanceled(request: PermissionRequest) {
            // Dropping the request stops a later permission answer from being applied to a request
            // the page has withdrawn.
            permissionRequest = null
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            try {
                // The progress layout shows below 90 percent and hides from 90 on, so 89 shows it
                // and 90 hides it. onPageFinished also hides it.
                if (newProgress < 90)
                    mProgressBarLayout.visibility = View.VISIBLE
                else
                    mProgressBarLayout.visibility = View.GONE
            } catch (throwable: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in onProgressChanged ==>> %s ", throwable.message)
            }

            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)

            // Blank or whitespace-only titles and views without a URL are ignored. browserTitle
            // from the intent wins over the page title.
            if (TextUtils.getTrimmedLength(title) > 0 && isNotNull(view.url)) {
                updateActionBar(supportActionBar, if (isNull(browserTitle)) title else browserTitle, view.url)
            }
        }

        @SuppressLint("InlinedApi")
        override fun onShowCustomView(
                view: View,
                requestedOrientation: Int,
                callback: WebChromeClient.CustomViewCallback
        ) {
            // The requested orientation is ignored. Both overloads end in the two-argument
            // version.
            onShowCustomView(view, callback)
        }

        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            try {
                // Only one custom view is allowed at a time. A second request is declined at once
                // through its own callback, so WebView does not wait for it.
                if (isNotNull(customView)) {
                    callback.onCustomViewHidden()
                    return
                }

                customView = view
                // The main WebView is hidden while the custom view fills its container. The
                // toolbar and status bar are then hidden for fullscreen.
                mWebView.visibility = View.GONE
                mCustomFrameLayoutViewContainer.visibility = View.VISIBLE
                mCustomFrameLayoutViewContainer.addView(view)
                customViewCallback = callback

                hideToolbar()
            } catch (t: Exception) {
                if (EdDomainConstant.featureEnabledByDefault)
                    Timber.e("Exception caught in onShowCustomView ==>> %s", t.message)
            }

        }

        override fun onShowFileChooser(
                webView: WebView,
                uploadMsg: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            try {
                // The callback is stored in the base activity's filePathCallback to be answered
                // after the user picks from the popup. Returning true tells WebView that the app
                // is handling the chooser.
                filePathCallback = uploadMsg as ValueCallback<Array<Uri?>?>?
                showPopupWindow()
            } catch (throwable: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in onShowFileChooser ==>> %s", throwable.message)
            }

            return true
        }
    }

    companion object {

        /**
         * Builds a bare intent for this activity with no extras. onCreate reads browser_url,
         * browser_title, pdf_viewer, browser_org_id, jcm_sumtotal_content and browser_sensor from
         * it, and any extra that is absent gives null, false or 0.
         */
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, BrowserActivity::class.java)
        }
    }
}
