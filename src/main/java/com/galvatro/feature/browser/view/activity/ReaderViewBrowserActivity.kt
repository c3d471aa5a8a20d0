/*
 * Shows a URL passed in the launching intent inside a WebView, or hands it to another app, the
 * app's deep-link screen or a store listing, depending on what kind of link it is. onCreate reads
 * the intent extras, binds the views and installs WebClient and ChromeClient. It then calls
 * getLoggedInUser, which tints the toolbar with the user's organization colour and leads to
 * loadWebUrl or to a cookie fetch through LoggedInCookieSubscriber. loadWebUrl and
 * WebClient.shouldOverrideUrlLoading run near-identical chains of URL checks; ChromeClient stacks
 * pop-up windows as extra WebViews in mContainer and swaps in fullscreen custom views. Back, home
 * and page-closed events unwind state in a fixed priority: custom view first, then the top pop-up
 * WebView, then the activity.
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
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import net.dankito.readability4j.Article
import net.dankito.readability4j.Readability4J
import net.dankito.readability4j.extended.Readability4JExtended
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

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Works against fields and helpers it does not declare itself, such as mSessionManagerService,
 * subscriptions, addDefaultHeaders, rootLayout, permissionRequest and filePathCallback, and shares
 * them with WebClient, ChromeClient and LoggedInCookieSubscriber.
 */
class ReaderViewBrowserActivity : WebBrowserSDKBaseActivity() {
    companion object {
        /**
         * Builds an explicit intent with no extras. Callers add "browser_url" and the other keys
         * read in onCreate; without "browser_url", browserUrl starts as null.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, ReaderViewBrowserActivity::class.java)
        }
    }

    /**
     * Domain handed to BrowserUtility.isBranchLink; URLs it matches are routed to DeepLinkActivity
     * instead of being loaded.
     */
    @BindString(R.string.branch_io_link_domain)
    lateinit var mBranchIoLinkDomain: String

    /**
     * Set on the close button in onCreate, then replaced by the result of tinting it with the
     * organization colour once the user has been fetched.
     */
    @BindDrawable(R.drawable.icon_close)
    lateinit var mDrawableClose: Drawable

    @BindString(R.string.exception_message_no_connection_try_later)
    lateinit var mNoInternetConnectionErrorLabel: String

    @BindView(R.id.container)
    lateinit var mContainer: RelativeLayout

    @JvmField
    @BindColor(R.color.button_background_color_disabled)
    var mColorDisabled = 0

    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackArrow: Drawable

    /**
     * Comes from the same resource as mDrawableBackArrow; onCreate tints it with mColorDisabled,
     * while the enabled arrow gets the organization colour in getLoggedInUser.
     */
    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackArrowDisabled: Drawable

    @BindDrawable(R.drawable.ic_arrow_forward_white)
    lateinit var mDrawableForwardArrow: Drawable

    /**
     * Same resource as mDrawableForwardArrow; tinted with mColorDisabled in onCreate to mark the
     * arrow as unusable.
     */
    @BindDrawable(R.drawable.ic_arrow_forward_white)
    lateinit var mDrawableForwardArrowDisabled: Drawable

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    /**
     * Shown while a page is below 90 percent progress and hidden in onPageFinished.
     */
    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    /**
     * Handed to rootLayout in onCreate before initPopupWindow runs, so the popup has an anchor
     * view.
     */
    @BindView(R.id.main_container_view)
    lateinit var mMainContainerView: RelativeLayout

    @BindView(R.id.iv_browserToolbar_close)
    lateinit var mIvClose: AppCompatImageView

    @BindView(R.id.iv_browserToolbar_backArrow)
    lateinit var mIvBackArrow: AppCompatImageView

    @BindView(R.id.iv_browserToolbar_forwardArrow)
    lateinit var mIvForwardArrow: AppCompatImageView

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Main WebView. onDestroy keeps it while removing every other WebView child of mContainer,
     * which holds the pop-up windows added by onCreateWindow.
     */
    @BindView(R.id.webview)
    lateinit var mWebView: WebView

    /**
     * Holds a page's fullscreen custom view and is visible only while one is shown, with mWebView
     * hidden meanwhile.
     */
    @BindView(R.id.customViewContainer)
    lateinit var mCustomFrameLayoutViewContainer: FrameLayout
    /**
     * Assigned this in onCreate and used as the Context for utilities and for pop-up WebViews;
     * null before onCreate.
     */
    private var activityContext: Context? = null
    /**
     * Starts as the "browser_url" extra and is overwritten by normalizeUrl on each loadWebUrl
     * call, so later readers such as recordCardVisited see the normalized value.
     */
    internal var browserUrl: String? = null
    /**
     * Read with a default of false, so after onCreate it is never null; it feeds the file URL
     * resolution, the PDF preview choice and whether onPageFinished updates the title.
     */
    internal var pdfViewer: Boolean? = null
    private var browserTitle: String? = null
    /**
     * Null until the session fetch succeeds; until then every organization colour lookup falls
     * back to organization 0.
     */
    internal var user: User? = null
    private var unbinder: Unbinder? = null
    /**
     * Keeps the main WebView's client so hideCustomView can reach its onHideCustomView. Pop-up
     * WebViews get their own ChromeClient instances that are not stored here.
     */
    private var chromeClient: ReaderViewBrowserActivity.ChromeClient? = null
    /**
     * Callback for the custom view currently shown; onHideCustomView calls its onCustomViewHidden
     * when the view is taken down.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Non-null exactly while a fullscreen custom view is displayed; hasCustomView, the back and
     * home handlers and onStop all test it.
     */
    private var customView: View? = null
    /**
     * From the "jcm_sumtotal_content" extra; when true, the generic load path sends a stored
     * Authorization header instead of the default headers.
     */
    private var jcmSumTotalContent = false
    /**
     * From the "browser_org_id" extra, default 0, and used as the suffix of the stored token key;
     * an orgId of 42 reads "jci_sumtotal_access_token_42".
     */
    var orgId = 0
    /**
     * Runs in onCreate before the user is known, so the spinner takes organization 0's primary
     * colour. The steps share one try block: if the colour string cannot be parsed, the WebView
     * configuration, both clients and the download listener are all skipped, and the exception is
     * only logged.
     */
    @SuppressLint("AddJavascriptInterface")
    private fun setUpWebClient() {
        try {
            mProgressBar.indeterminateDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activityContext, user?.organizationId ?: 0)), PorterDuff.Mode.SRC_IN)
            mProgressBarLayout.visibility = View.VISIBLE
            BrowserUtility.configureWebView(activityContext, mWebView, user)
            mWebView.webViewClient = WebClient()
            chromeClient = ChromeClient()
            mWebView.webChromeClient = chromeClient
            setDownloadListener(mWebView)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                timber.log.Timber.e("Exception caught in setUpWebClient ==>> %s ", e.message)
            }
        }
    }

    /**
     * Makes both arrows visible; hideNavArrows is the counterpart.
     */
    private fun showNavArrows() {
        mIvForwardArrow.visibility = View.VISIBLE
        mIvBackArrow.visibility = View.VISIBLE
    }

    /**
     * True from onPageStarted until the next onPageFinished. onPageFinished reads it before
     * resetting it to tell a normal finish from one with no matching start.
     */
    private var pageLoading: Boolean = false

    private fun loadReaderArticle(webView: WebView?, html: String) {
        val readability: Readability4J? = browserUrl?.let { Readability4JExtended(it, html) }
        val article: Article? = readability?.parse()
        article?.content?.let { webView?.loadDataWithBaseURL("file:///android_asset/", it, "text/html", "UTF-8", null) }
    }

    /**
     * Returns true only when mContainer has at least two children and at least one is a WebView; a
     * container with a single child gives false even if that child is a WebView. The back, home
     * and close-window handlers use it to choose between dropping a pop-up and finishing.
     */
    private fun hasWebViewChild(): Boolean {
        var hasChild = false
        val count = mContainer.childCount
        if (count > 1) {
            var i = count - 1
            while (i >= 0) {
                val view = mContainer.getChildAt(i)
                if (view is WebView) {
                    hasChild = true
                }
                i--
            }
        }
        return hasChild
    }

    /**
     * Undoes hideToolbar once a custom view is dismissed, by resetting the system UI flags and
     * showing the toolbar again.
     */
    private fun showToolbar() {
        try {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            mToolbar.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                timber.log.Timber.e("Exception caught in showToolbar ==>> %s ", e.message)
            }
        }
    }

    /**
     * The isInitialized guard makes this a no-op if it runs before ButterKnife has assigned
     * mWebView. The arrows reflect only mWebView's history, never that of a pop-up WebView.
     */
    private fun updateNavArrows() {
        if (::mWebView.isInitialized) {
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
     * Posts on the default EventBus that the user visited browserUrl; onDestroy calls it, so the
     * event carries the URL as last normalized.
     */
    private fun recordCardVisited() {
        val cardVisitedEvent = CardVisitedEvent()
        cardVisitedEvent.isUserVisitedCard = true
        cardVisitedEvent.linkUrl = browserUrl
        EventBus.getDefault().post(cardVisitedEvent)
    }

    /**
     * Asynchronous: onCreate returns before the user arrives. On success the user is stored, the
     * toolbar and icons are tinted, and the page is loaded directly unless the user's host needs
     * cookies. In that case a Cache keyed by user and organization ids goes to fetchWithCache with
     * a LoggedInCookieSubscriber. A missing service, an error callback or a thrown exception all
     * fall back to loadWebUrl, so every path either loads or hands off to the subscriber.
     */
    private fun getLoggedInUser() {
        try {
            if (mSessionManagerService.isNotNull()) {
                mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
                            override fun onSuccess(loggedInUser: User?) {
                                user = loggedInUser
                                ActionBarUtil.setupToolbar(activityContext, mToolbar, null, false, true, null, user?.organizationId ?: 0)
                                mDrawableBackArrow = DrawableUtil.tintDrawable(mDrawableBackArrow, ActionBarUtil.getOrgColor(activityContext, null, user?.organizationId ?: 0))
                                mDrawableForwardArrow = DrawableUtil.tintDrawable(mDrawableForwardArrow, ActionBarUtil.getOrgColor(activityContext, null, user?.organizationId ?: 0))
                                mDrawableClose = DrawableUtil.tintDrawable(mDrawableClose, ActionBarUtil.getOrgColor(activityContext, null, user?.organizationId ?: 0))
                                // Refreshes the arrows right after the tint so they show the newly
                                // tinted drawables.
                                updateNavArrows()
                                // Offline, the user sees the message and the load still proceeds,
                                // leaving the outcome to the WebView.
                                if (!SystemUtil.hasInternetConnection(activityContext)) {
                                    showMessage(mNoInternetConnectionErrorLabel)
                                    loadWebUrl()
                                } else {
                                    // For hosts isWwwHost accepts, the cookie fetch is skipped and
                                    // the page loads at once.
                                    if (EdDataUtility.isWwwHost(user?.organizationHostName)) {
                                        loadWebUrl()
                                    } else {
                                        // Copied to a local val so the smart cast to non-null
                                        // holds, since user is a mutable property.
                                        val currentUser = user
                                        if (currentUser != null) {
                                            val cache = Cache()
                                            cache.uid = currentUser.id
                                            cache.oid = currentUser.organizationId
                                            mSessionManagerService.fetchWithCache(LoggedInCookieSubscriber(this@ReaderViewBrowserActivity), cache)
                                        } else {
                                            loadWebUrl()
                                        }
                                    }
                                }
                            }

                            // The user stays as it was, null on a first fetch, so colours and
                            // dialogs use organization 0.
                            override fun onError(error: Throwable) {
                                loadWebUrl()
                                if (EdDataConstant.enableFlag) {
                                    timber.log.Timber.e("Unable to get user from session manager %s", error.message)
                                }
                            }
                        })
            } else {
                loadWebUrl()
            }
        } catch (th: Throwable) {
            if (EdDataConstant.enableFlag) {
                timber.log.Timber.e("Exception caught in getLoggedInUser ==>> %s ", th.message)
            }
            loadWebUrl()
        }
    }

    // Resolves the URL that will actually be loaded
    private fun normalizeUrl() {
        // Because pdfViewer is non-null after onCreate, the let always runs; a null pdfViewer
        // would set browserUrl to null. Since loadWebUrl calls this on each run, a second call
        // resolves and formats an already normalized URL.
        browserUrl = pdfViewer?.let { PresentationUtility.resolveFileStackUrl(activityContext, browserUrl, it, true, user) }
        browserUrl = BrowserUtility.formatUrl(browserUrl)
    }

    /**
     * Walks the children from last to first and returns the topmost WebView, which is the most
     * recently added pop-up if any; null when the container is empty or holds no WebView.
     */
    internal fun getCurrentWebView():WebView?{
        val count = mContainer.childCount
        if (count < 1) {
            return null
        }

        for (i in count - 1 downTo 0) {
            val view = mContainer.getChildAt(i)
            if (view is WebView) {
                return  view
            }
        }
        return null
    }

    /**
     * Removes and destroys only the topmost WebView, and only when the container has at least two
     * children. If the child just below it is also a WebView, its title and URL go back to the
     * action bar; with children [bar, mWebView, popup], the pop-up at index 2 is removed and
     * mWebView at index 1 supplies the title. The options menu is invalidated in every case.
     */
    private fun removeCurrentWebView() {
        val count = mContainer.childCount
        if (count > 1) {
            for (i in count - 1 downTo 0) {
                val view = mContainer.getChildAt(i)
                if (view is WebView) {
                    mContainer.removeViewAt(i)
                    view.destroy()
                    if (i-1 >= 0) {
                        val latestView = mContainer.getChildAt(i-1)
                        if (latestView is WebView) {
                            updateTitle(latestView.title, latestView.url)
                        }
                    }
                    break
                }
            }
        }
        invalidateOptionsMenu()
    }

    private fun hideNavArrows() {
        mIvForwardArrow.visibility = View.GONE
        mIvBackArrow.visibility = View.GONE
    }

    /**
     * Wraps the encoded browserUrl in the embedded PDF viewer URL instead of loading the file
     * itself; onPageFinished calls this again when a viewer page finishes without a matching
     * start.
     */
    private fun loadPdfViaGooglePreview() {
        if (browserUrl.isNotNull()) {
            try {
                val pdfUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + BrowserUtility.encodeUrl(browserUrl)
                mWebView.loadUrl(pdfUrl, addDefaultHeaders(null))
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    timber.log.Timber.e("Exception in loadPdfFileUsingGooglePreview: %s", e.message)
                }
            }
        }
    }

    /**
     * Routes the normalized browserUrl. The first matching case wins, in this order: in-app app
     * links, deep links for DeepLinkActivity, TOM web app links, the same families outside TOM
     * links, the SkillSoft store case, Saba links, then generic loading. Generic loading picks a
     * Referer header, the PDF preview, the stored Authorization header, the Spotify hand-off or a
     * plain HTTPS load. Branches that launch another activity usually finish this one; fallbacks
     * load the URL in mWebView. Anything thrown is only logged, and the page stays unloaded.
     */
    internal fun loadWebUrl() {
        try {
            // Every branch below reads the normalized browserUrl, so normalization must come
            // first.
            normalizeUrl()
            // Handles links into this app's own screens. If no activity here resolves the intent,
            // the branch ends without loading anything into the WebView.
            if (PresentationUtility.isAppLink(browserUrl) && PresentationUtility.isSafePath(browserUrl)) {
                try {
                    val applinkIntent = Intent()
                    applinkIntent.action = Intent.ACTION_VIEW
                    // Restricts resolution to this application's own activities, so the link
                    // cannot open in another app.
                    applinkIntent.setPackage(packageName)
                    applinkIntent.addCategory(Intent.CATEGORY_DEFAULT)
                    applinkIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    applinkIntent.data = Uri.parse(browserUrl)
                    // resolveActivity with MATCH_DEFAULT_ONLY checks that an activity accepting
                    // CATEGORY_DEFAULT exists before starting one.
                    if (packageManager.resolveActivity(applinkIntent, PackageManager.MATCH_DEFAULT_ONLY).isNotNull()) {
                        startActivity(applinkIntent)
                        finish()
                    }
                } catch (th: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        timber.log.Timber.e("Exception caught while starting applink ==>> %s", th.message)
                    }
                }
            } else if (BrowserUtility.isBranchLink(browserUrl, mBranchIoLinkDomain)) {
                // The original URL travels in the "branch" extra with a forced new session, and
                // DeepLinkActivity takes over once this screen finishes.
                val intent = Intent(activityContext, DeepLinkActivity::class.java)
                intent.action = Intent.ACTION_VIEW
                intent.putExtra("branch", browserUrl)
                intent.putExtra("branch_force_new_session", true)
                startActivity(intent)
                finish()
            } else if (PresentationUtility.isTomWebAppLink(browserUrl)) {
                try {
                    val openUrl: String = PresentationUtility.buildTeachOnMarsUrl(browserUrl)
                    if (PresentationUtility.isInsideBeautyWebAppLink(browserUrl)) {
                        if (SharePointUtils.isAppInstalled(activityContext, "com.teachonmars.tom.chanel.entreprise")) {
                            openDeepLinkOrUrl(mWebView, browserUrl, openUrl)
                        } else {
                            BrowserUtility.openPlayStore(activityContext, "com.teachonmars.tom.chanel.entreprise")
                            finish()
                        }
                    } else if (PresentationUtility.isInsideWAndFJWebAppLink(browserUrl)) {
                        if (SharePointUtils.isAppInstalled(activityContext, "com.teachonmars.tom.insidevendome")) {
                            openDeepLinkOrUrl(mWebView, browserUrl, openUrl)
                        } else {
                            BrowserUtility.openPlayStore(activityContext, "com.teachonmars.tom.insidevendome")
                            finish()
                        }
                    } else if (PresentationUtility.isIflWebAppLink(browserUrl)) {
                        if (SharePointUtils.isAppInstalled(activityContext, "com.solcen.chanel.insidefashionlearning")) {
                            openDeepLinkOrUrl(mWebView, browserUrl, openUrl)
                        } else {
                            BrowserUtility.openPlayStore(activityContext, "com.solcen.chanel.insidefashionlearning")
                            finish()
                        }
                    } else {
                        if (SharePointUtils.isAppInstalled(activityContext, "com.teachonmars.tom.teachonmars")) {
                            openDeepLinkOrUrl(mWebView, browserUrl, openUrl)
                        } else {
                            BrowserUtility.openPlayStore(activityContext, "com.teachonmars.tom.teachonmars")
                            finish()
                        }
                    }
                } catch (ignored: ActivityNotFoundException) {
                    browserUrl?.let { mWebView.loadUrl(it, addDefaultHeaders(null)) }
                }
            }
            else {
                // Reached only for URLs that are not TOM links. This pair has no local
                // ActivityNotFoundException handler, so a failed store launch ends in the outer
                // catch.
                if (PresentationUtility.isIflWebAppLink(browserUrl)) {
                    if (SharePointUtils.isAppInstalled(activityContext, "com.solcen.chanel.insidefashionlearning")) {
                        openDeepLinkOrUrl(mWebView, browserUrl, PresentationUtility.buildTeachOnMarsUrl(browserUrl))
                    } else {
                        BrowserUtility.openPlayStore(activityContext, "com.solcen.chanel.insidefashionlearning")
                        finish()
                    }
                } else if (PresentationUtility.isInsideWAndFJWebAppLink(browserUrl)) {
                    val iwFLUrl: String = PresentationUtility.buildTeachOnMarsUrl(browserUrl)
                    if (SharePointUtils.isAppInstalled(activityContext, "com.teachonmars.tom.insidevendome")) {
                        openDeepLinkOrUrl(mWebView, browserUrl, iwFLUrl)
                    } else {
                        BrowserUtility.openPlayStore(activityContext, "com.teachonmars.tom.insidevendome")
                        finish()
                    }
                } else if (PresentationUtility.isSkillSoftApp(browserUrl)
                        && !SharePointUtils.isAppInstalled(activityContext, "com.skillsoft.learn.android")
                ) {
                    try {
                        BrowserUtility.openPlayStore(activityContext, "com.skillsoft.learn.android")
                        finish()
                    } catch (e: ActivityNotFoundException) {
                        mWebView.loadUrl(
                                PresentationUtility.ensureHttpsUrl(browserUrl),
                                addDefaultHeaders(null)
                        )
                    }
                } else if (PresentationUtility.isSabaAppLink(browserUrl)) {
                    try {
                        if (SharePointUtils.isAppInstalled(activityContext, "com.saba.spc")) {
                            val sabaUrl = PresentationUtility.buildSabaUrl(browserUrl)
                            if (sabaUrl.isNotEmpty()) {
                                val intent = BrowserUtility.getIntentFromUrl(sabaUrl)
                                if (intent.isNotNull()) {
                                    if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotNull()) {
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        mWebView.loadUrl(
                                                PresentationUtility.ensureHttpsUrl(browserUrl),
                                                addDefaultHeaders(null)
                                        )
                                    }
                                } else {
                                    mWebView.loadUrl(PresentationUtility.ensureHttpsUrl(browserUrl),
                                            addDefaultHeaders(null)
                                    )
                                }
                            } else {
                                mWebView.loadUrl(PresentationUtility.ensureHttpsUrl(browserUrl),
                                        addDefaultHeaders(null)
                                )
                            }
                        } else {
                            BrowserUtility.openPlayStore(activityContext, "com.saba.spc")
                            finish()
                        }
                    } catch (e: ActivityNotFoundException) {
                        mWebView.loadUrl(PresentationUtility.ensureHttpsUrl(browserUrl),
                                addDefaultHeaders(null)
                        )
                    }
                } else {
                    // Takes the text after the last dot, matched case-insensitively below: a URL
                    // ending in /doc.PDF gives "PDF". With no dot, lastIndexOf is -1 and
                    // substring(0) returns the whole URL.
                    val filetype = browserUrl?.substring(browserUrl?.lastIndexOf(".")!! + 1)
                    // For URLs BrowserUtility says need it, a Referer header is added on top of
                    // the default headers.
                    if (BrowserUtility.requiresRefererHeader(browserUrl)) {

                        // Set custom Referer request header
                        val extraHeaders: MutableMap<String, String> = HashMap()
                        extraHeaders["Referer"] = "https://referrer.example"

                        browserUrl?.let { mWebView.loadUrl(it, addDefaultHeaders(extraHeaders)) }
                    } else if (!PresentationUtility.isUDomainType("www") && (filetype.equals("pdf", true) || pdfViewer == true) && !(browserUrl?.contains("https://cdn.filestackcontent.com/") == true||browserUrl?.contains("cdn/uploads") == true )) {
                        loadPdfViaGooglePreview()
                    } else {

                        // For JCM sumtotal Authorization headers
                        if (jcmSumTotalContent) {
                            val extraHeaders: MutableMap<String, String> = HashMap()
                            // The token is read from preferences under a key ending in orgId, with
                            // "" when absent, and passed through decryptAccessToken. This call
                            // sends only this header map, without addDefaultHeaders.
                            extraHeaders[EdDataConstant.authorizationHeader] = PresentationUtility.decryptAccessToken(PreferenceUtil.getInstance(activityContext).getString("jci_sumtotal_access_token_" + orgId, ""))
                            browserUrl?.let { mWebView.loadUrl(it, extraHeaders) }
                        } else if (PresentationUtility.isSpotifyAppLink(browserUrl)) {
                            val isPackageExists = SharePointUtils.isAppInstalled(activityContext, "com.spotify.music")
                            if (isPackageExists) {
                                val intent = BrowserUtility.getIntentFromUrl(browserUrl)
                                if (intent.isNotNull()) {
                                    intent.data = Uri.parse(browserUrl)
                                    intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + activityContext?.packageName))
                                    mWebView.stopLoading()
                                    if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotNull()) {
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        browserUrl?.let { mWebView.loadUrl(it, addDefaultHeaders(null)) }
                                    }
                                } else {
                                    browserUrl?.let { mWebView.loadUrl(it, addDefaultHeaders(null)) }
                                }
                            } else {
                                browserUrl?.let { mWebView.loadUrl(it, addDefaultHeaders(null)) }
                            }
                        } else {
                            // Fallback for everything else: the URL is forced to HTTPS by
                            // ensureHttpsUrl and loaded with default headers.
                            mWebView.loadUrl(PresentationUtility.ensureHttpsUrl(browserUrl),
                                    addDefaultHeaders(null)
                            )
                        }
                    }
                }
            }
            // Runs after every branch, including those that have just called finish.
            updateNavArrows()
        } catch (th2: Throwable) {
            if (EdDataConstant.enableFlag) {
                timber.log.Timber.e("Exception caught in loadWebUrl ==>> %s ", th2.message)
            }
        }
    }

    /**
     * Three conditions each fall back to loading browserUrl in the given view with default
     * headers: an empty url, a url BrowserUtility cannot turn into an intent, or an intent no
     * activity resolves. Only a resolvable intent launches an app, after stopping the view's
     * current load, and finishes this screen. The browserUrl parameter hides the field of the same
     * name.
     */
    internal fun openDeepLinkOrUrl(view: WebView?, browserUrl: String?, url: String) {
        if (url.isNotEmpty()) {
            val deepLinkIntent = BrowserUtility.getIntentFromUrl(url)

            if (deepLinkIntent.isNotNull()) {
                view?.stopLoading()

                if (packageManager.resolveActivity(deepLinkIntent, PackageManager.MATCH_DEFAULT_ONLY).isNotNull()) {
                    startActivity(deepLinkIntent)
                    finish()
                } else {
                    browserUrl?.let { view?.loadUrl(it, addDefaultHeaders(null)) }
                }
            } else {
                browserUrl?.let { view?.loadUrl(it, addDefaultHeaders(null)) }
            }
        } else {
            browserUrl?.let { view?.loadUrl(it, addDefaultHeaders(null)) }
        }
    }

    internal fun updateTitle(title: String?, subTitle: String?) {
        if (title.isNotNull()
                && subTitle.isNotNull()
                && !title!!.startsWith("data:")
                && !subTitle!!.startsWith("data:")
                && !title.startsWith("file:")
                && !subTitle.startsWith("file:")
                && !title.startsWith("about:blank")
                && !subTitle.startsWith("about:blank")) {
            updateActionBar(supportActionBar, title, subTitle)
        }
    }

    /**
     * SYSTEM_UI_FLAG_FULLSCREEN hides the status bar and the toolbar goes GONE, giving a custom
     * view the whole screen until showToolbar reverses it.
     */
    private fun hideToolbar() {
        try {
            val decorView = this.window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            mToolbar.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideToolbar ==>> %s ", e.message)
            }
        }
    }

    /**
     * Delegates to the main WebView's ChromeClient, which does nothing when no custom view is
     * shown; if setUpWebClient failed before chromeClient was set, the safe call skips it.
     */
    fun hideCustomView() {
        chromeClient?.onHideCustomView()
    }

    fun hasCustomView(): Boolean {
        return customView.isNotNull()
    }

    /**
     * Applies the exit animation pair after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Moves through mWebView's history only, not a pop-up's, and refreshes the arrow icons
     * afterwards.
     */
    @OnClick(R.id.iv_browserToolbar_backArrow)
    fun onClickBackArrow() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        }
        updateNavArrows()
    }

    /**
     * Finishes at once, whatever pop-ups or custom view are open.
     */
    @OnClick(R.id.iv_browserToolbar_close)
    fun onClickClose() {
        finish()
    }

    @OnClick(R.id.iv_browserToolbar_forwardArrow)
    fun onClickForwardArrow() {
        if (mWebView.canGoForward()) {
            mWebView.goForward()
        }
        updateNavArrows()
    }

    /**
     * Order matters here. Extras are read before the layout exists, views are used only after
     * ButterKnife.bind, and the disabled drawables are tinted before updateNavArrows first shows
     * them. rootLayout is set before initPopupWindow, and getLoggedInUser runs last because it
     * leads to the page load. "browser_sensor" lets the screen follow the device sensor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityContext = this
        browserUrl = intent.getStringExtra("browser_url")
        browserTitle = intent.getStringExtra("browser_title")
        pdfViewer = intent.getBooleanExtra("pdf_viewer", false)
        orgId = intent.getIntExtra("browser_org_id", 0)
        jcmSumTotalContent = intent.getBooleanExtra("jcm_sumtotal_content", false)
        if (intent.getBooleanExtra("browser_sensor", false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        setContentView(R.layout.activity_browser)
        unbinder = ButterKnife.bind(this)
        // The screen stays awake while this activity is resumed; onPause clears the flag and
        // onResume adds it back.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setActionBarSettings(mToolbar, browserTitle, browserUrl)
        setUpWebClient()
        val formattedUrl = PresentationUtility.ensureHttpsUrl(browserUrl)
        // View type 1 is the value shouldOverrideUrlLoading treats as normal mode. The normal-mode
        // URL tag stores the HTTPS form of the raw extra, taken before normalizeUrl runs.
        mWebView.setTag(R.id.browser_view_type, 1)
        mWebView.setTag(R.id.browser_normal_mode_url, formattedUrl)
        mDrawableBackArrowDisabled = DrawableUtil.tintDrawable(mDrawableBackArrowDisabled, mColorDisabled)
        mDrawableForwardArrowDisabled = DrawableUtil.tintDrawable(mDrawableForwardArrowDisabled, mColorDisabled)
        mIvClose.setImageDrawable(mDrawableClose)
        updateNavArrows()
        rootLayout = mMainContainerView
        initPopupWindow()
        getLoggedInUser()
    }

    /**
     * Inflates browser_menu; invalidateOptionsMenu calls elsewhere rebuild it after a pop-up is
     * removed or a view's type tag changes.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.browser_menu, menu)
        return true
    }

    /**
     * Records the visit first, while browserUrl is still set. Pop-up WebViews are removed from the
     * top down, so each removeViewAt leaves the indices still to be visited unchanged: with [A, B,
     * C] where B and C are pop-ups, C at 2 goes first, then B at 1. The main WebView is then
     * blanked, views unbound and subscriptions cleared; the try block ensures super.onDestroy
     * always runs.
     */
    override fun onDestroy() {
        try {
            recordCardVisited()
            val count = mContainer.childCount
            if (count > 1) {
                for (i in count - 1 downTo 0) {
                    val view = mContainer.getChildAt(i)
                    if (view is WebView && view !== mWebView) {
                        mContainer.removeViewAt(i)
                        view.destroy()
                    }
                }
            }
            // Loading about:blank replaces the current page in the main WebView during teardown.
            mWebView.loadUrl("about:blank")
            unbinder?.unbind()
            if (subscriptions.isNotNull()) {
                subscriptions?.clear()
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                timber.log.Timber.e("Exception caught in onDestroy ==>> %s ", e.message)
            }
        }
        super.onDestroy()
    }

    /**
     * Back is consumed with a fixed priority: close a custom view, else drop the topmost pop-up
     * WebView, else finish. It never steps back through mWebView's history; other keys and key-up
     * events go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (hasCustomView()) {
                        hideCustomView()
                    } else if (hasWebViewChild()) {
                        removeCurrentWebView();
                    } else {
                        finish();
                    }
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The toolbar home button follows the same priority as the back key: custom view, then pop-up,
     * then finish.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            if (hasCustomView()) {
                hideCustomView()
            } else if (hasWebViewChild()) {
                removeCurrentWebView();
            } else {
                finish();
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Leaves fullscreen when the activity stops, so the page comes back in its normal layout.
     */
    override fun onStop() {
        super.onStop()
        if (hasCustomView()) {
            hideCustomView()
        }
    }

    /**
     * One instance serves mWebView and is kept in chromeClient; each pop-up WebView gets a fresh
     * instance, and all of them share the activity's fields.
     */
    inner class ChromeClient : WebChromeClient() {
        /**
         * Called when a page closes its window. It acts on the topmost WebView in mContainer, or
         * finishes the activity when hasWebViewChild finds no pop-up stack.
         */
        override fun onCloseWindow(window: WebView) {
            super.onCloseWindow(window)
            if (hasWebViewChild()) {
                removeCurrentWebView();
            } else {
                finish();
            }
        }

        @SuppressLint("AddJavascriptInterface")
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            try {
                val newWebView = activityContext?.let { WebView(it) }
                newWebView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                BrowserUtility.configureWebView(activityContext, newWebView, user)
                if (mContainer.isNotNull()) {
                    mContainer.addView(newWebView)
                    val transport = resultMsg.obj as WebView.WebViewTransport
                    transport.setWebView(newWebView)
                    resultMsg.sendToTarget()
                    newWebView?.setWebChromeClient(ChromeClient())
                    setDownloadListener(newWebView)
                    newWebView?.webViewClient = OnCreateWindowWebViewClient(this@ReaderViewBrowserActivity)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in onCreateWindow ==>> %s ", e.message)
                }
                NewRelic.recordHandledException(e)
            }
            return true
        }

        /**
         * A no-op when no custom view exists. Otherwise it reverses onShowCustomView step by step:
         * main WebView visible, container hidden and emptied, callback told, field cleared,
         * toolbar restored. The error log here is gated by
         * EdDomainConstant.featureEnabledByDefault rather than the flag used elsewhere.
         */
        override fun onHideCustomView() {
            try {
                super.onHideCustomView()
                if (customView.isNull()) {
                    return
                }
                mWebView.visibility = View.VISIBLE
                mCustomFrameLayoutViewContainer.visibility = View.GONE
                customView?.visibility = View.GONE
                mCustomFrameLayoutViewContainer.removeView(customView)
                if (customViewCallback != null) {
                    customViewCallback?.onCustomViewHidden()
                }
                customView = null
                showToolbar()
            } catch (e: Exception) {
                if (EdDomainConstant.featureEnabledByDefault) {
                    Timber.e("Exception caught in onHideCustomView ==>> %s", e.message)
                }
            }
        }

        /**
         * Returning true means the page waits until the JsResult is confirmed or cancelled, which
         * is left to showCustomAlertDialog; the last argument is false for a plain alert.
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            showCustomAlertDialog(url, message, result, user?.organizationId ?: 0, false)
            return true
        }

        /**
         * Same dialog as an alert, with the last argument true so it serves as a confirm dialog.
         */
        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            showCustomAlertDialog(url, message, result, user?.organizationId ?: 0, true)
            return true
        }

        /**
         * The page's default value goes to showCustomPromptDialog, which must complete the
         * JsPromptResult because true is returned.
         */
        override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
            showCustomPromptDialog(url, message, defaultValue, result, user?.organizationId ?: 0)
            return true
        }

        /**
         * The request is kept in permissionRequest until answered and cleared if the page cancels
         * it.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            permissionRequest = request
            // askForWebkitPermission gets the request to grant or deny once the user answers.
            askForWebkitPermission(request)
        }

        override fun onPermissionRequestCanceled(request: PermissionRequest) {
            permissionRequest = null
        }

        /**
         * Below 90 the progress layout shows; 45 keeps it visible, while 90 or more hides it.
         * Pop-ups drive the same layout, since their clients share the activity's views.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            try {
                if (newProgress < 90) {
                    mProgressBarLayout.visibility = View.VISIBLE
                } else {
                    mProgressBarLayout.visibility = View.GONE
                }
            } catch (t: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in onProgressChanged ==>> %s ", t.message)
                }
            }
            super.onProgressChanged(view, newProgress)
        }

        /**
         * Whitespace-only titles such as "   " have a trimmed length of 0 and are skipped, so the
         * bar keeps its last real title; the subtitle is the view's URL.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (title.isNotNull() && TextUtils.getTrimmedLength(title) > 0 && view.url.isNotNull()) {
                updateTitle(title, view.url)
            }
        }

        /**
         * Drops the requested orientation and uses the two-argument handler.
         */
        override fun onShowCustomView(view: View, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback) {
            onShowCustomView(view, callback)
        }

        /**
         * Keeps the callback in filePathCallback and shows the popup window; returning true
         * commits to delivering a result later through that callback. The cast only widens
         * nullability of the element type, which generic erasure ignores at run time.
         */
        override fun onShowFileChooser(webView: WebView, uploadMsg: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
            try {
                filePathCallback = uploadMsg as ValueCallback<Array<Uri?>?>?
                showPopupWindow()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in onShowFileChooser ==>> %s", e.message)
                }
            }
            return true
        }

        /**
         * Only one custom view is shown at a time: a second request is told at once that its view
         * was hidden and the first one stays. Otherwise the view replaces mWebView on screen, its
         * callback is kept for onHideCustomView, and the toolbar and status bar are hidden.
         */
        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            try {
                if (customView.isNotNull()) {
                    // A custom view is currently being displayed
                    callback.onCustomViewHidden()
                    return
                }
                customView = view
                mWebView.visibility = View.GONE
                mCustomFrameLayoutViewContainer.visibility = View.VISIBLE
                mCustomFrameLayoutViewContainer.addView(view)
                customViewCallback = callback
                hideToolbar()
            } catch (e: Exception) {
                if (EdDomainConstant.featureEnabledByDefault) {
                    Timber.e("Exception caught in onShowCustomView ==>> %s", e.message)
                }
            }
        }
    }

    /**
     * Installed only on mWebView; pop-up WebViews use OnCreateWindowWebViewClient instead.
     */
    inner class WebClient : WebViewClient() {
        /**
         * Refreshes the arrows and, outside PDF viewer mode, the title. If a viewer page finishes
         * while pageLoading is already false, a finish with no start since the last one, the
         * preview is requested again. A normal start then finish does not reload. The flag resets
         * and the spinner hides after every finish.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            updateNavArrows()
            try {
                if (pdfViewer != true) {
                    updateTitle(view.title, url)
                }
                if (url.contains("https://drive.google.com/viewerng/viewer?embedded=true&url=") && !pageLoading) {
                    loadPdfViaGooglePreview()
                    if (EdDataConstant.enableFlag) {
                        timber.log.Timber.i("PDF_URL_RE_LOADED")
                    }
                }
                pageLoading = false
                mProgressBarLayout.visibility = View.GONE

            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in onPageFinished ==>> %s ", e.message)
                }
            }
        }

        /**
         * Marks a load in progress so onPageFinished can tell a normal finish from a repeated one.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            pageLoading = true
        }

        /**
         * showAuthDialog gets the handler, which must be given credentials or cancelled for the
         * load to continue.
         */
        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
            showAuthDialog(handler, host)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Certificate errors are never bypassed; the default handler cancels the load
            super.onReceivedSslError(view, handler, error)
        }

        @SuppressLint("WrongConstant")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                if (PresentationUtility.isGrovoLessonPlayerUrl(url)) {
                    // Adds the native-app flag as one more query parameter: "...lesson?id=5"
                    // becomes "...lesson?id=5&isNativeapp=true". This assumes the URL already has
                    // a query string.
                    view.loadUrl("$url&isNativeapp=true", addDefaultHeaders(null))
                } else if (PresentationUtility.isWhilAppLink(url)) {
                    val whilDeepLink = if (url.contains("https://test.whil.blue/")) {
                        url.replace("https://test.whil.blue/","whilapp://")
                    } else if(url.contains("https://connect.whil.com/")) {
                        url.replace("https://connect.whil.com/", "whilapp://")
                    } else {
                        url
                    }
                    val intent = BrowserUtility.getIntentFromUrl(whilDeepLink)
                    if (intent.isNotNull()) {
                        view.stopLoading()
                        // If the app resolves the link, it opens; otherwise its store listing
                        // opens, and if no store app exists the original URL loads in the WebView.
                        if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotNull()) {
                            startActivity(intent)
                            finish()
                        } else {
                            try {
                                BrowserUtility.openPlayStore(activityContext, "com.whil.whilapp")
                                finish()
                            } catch (e: ActivityNotFoundException) {
                                view.loadUrl(url, addDefaultHeaders(null))
                            }
                        }
                        // Returns early after the hand-off, so updateNavArrows below is skipped on
                        // this path.
                        return true
                    }
                    view.loadUrl(url, addDefaultHeaders(null))
                } else if (PresentationUtility.isTomWebAppLink(url)) {
                    try {
                        val openUrl: String = PresentationUtility.buildTeachOnMarsUrl(url)
                        if (PresentationUtility.isInsideBeautyWebAppLink(url)) {
                            if (SharePointUtils.isAppInstalled(activityContext, "com.teachonmars.tom.chanel.entreprise")) {
                                openDeepLinkOrUrl(view, url, openUrl)
                            } else {
                                BrowserUtility.openPlayStore(activityContext, "com.teachonmars.tom.chanel.entreprise")
                                finish()
                            }
                        } else if (PresentationUtility.isInsideWAndFJWebAppLink(url)) {
                            if (SharePointUtils.isAppInstalled(activityContext, "com.teachonmars.tom.insidevendome")) {
                                openDeepLinkOrUrl(view, url, openUrl)
                            } else {
                                BrowserUtility.openPlayStore(activityContext, "com.teachonmars.tom.insidevendome")
                                finish()
                            }
                        } else if (PresentationUtility.isIflWebAppLink(url)) {
                            if (SharePointUtils.isAppInstalled(activityContext, "com.solcen.chanel.insidefashionlearning")) {
                                openDeepLinkOrUrl(view, url, openUrl)
                            } else {
                                BrowserUtility.openPlayStore(activityContext, "com.solcen.chanel.insidefashionlearning")
                                finish()
                            }
                        } else {
                            if (SharePointUtils.isAppInstalled(activityContext, "com.teachonmars.tom.teachonmars")) {
                                openDeepLinkOrUrl(view, url, openUrl)
                            } else {
                                BrowserUtility.openPlayStore(activityContext, "com.teachonmars.tom.teachonmars")
                                finish()
                            }
                        }
                    } catch (ignored: ActivityNotFoundException) {
                        view.loadUrl(url, addDefaultHeaders(null))
                    }
                } else if (PresentationUtility.isIflWebAppLink(url)) {
                    if (SharePointUtils.isAppInstalled(activityContext, "com.solcen.chanel.insidefashionlearning")) {
                        val openUrl = PresentationUtility.buildTeachOnMarsUrl(url)
                        openDeepLinkOrUrl(view, url, openUrl)
                    } else {
                        BrowserUtility.openPlayStore(activityContext, "com.solcen.chanel.insidefashionlearning")
                        finish()
                    }
                } else if (PresentationUtility.isInsideWAndFJWebAppLink(url)) {
                    val iwFLUrl: String = PresentationUtility.buildTeachOnMarsUrl(url)
                    if (SharePointUtils.isAppInstalled(activityContext, "com.teachonmars.tom.insidevendome")) {
                        openDeepLinkOrUrl(view, url, iwFLUrl)
                    } else {
                        BrowserUtility.openPlayStore(activityContext, "com.teachonmars.tom.insidevendome")
                        finish()
                    }
                } else if (PresentationUtility.isSkillSoftApp(url)
                        && !SharePointUtils.isAppInstalled(activityContext, "com.skillsoft.learn.android")
                ) {
                    try {
                        BrowserUtility.openPlayStore(activityContext, "com.skillsoft.learn.android")
                        finish()
                    } catch (e: ActivityNotFoundException) {
                        view.loadUrl(
                                PresentationUtility.ensureHttpsUrl(url),
                                addDefaultHeaders(null)
                        )
                    }
                } else if (PresentationUtility.isSabaAppLink(url)) {
                    try {
                        if (SharePointUtils.isAppInstalled(activityContext, "com.saba.spc")) {
                            val sabaUrl = PresentationUtility.buildSabaUrl(url)
                            if (sabaUrl.isNotEmpty()) {
                                val intent = BrowserUtility.getIntentFromUrl(sabaUrl)
                                if (intent.isNotNull()) {
                                    view.stopLoading()
                                    if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotNull()) {
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        view.loadUrl(url, addDefaultHeaders(null))
                                    }
                                    return true
                                } else {
                                    view.loadUrl(url, addDefaultHeaders(null))
                                }
                            } else {
                                view.loadUrl(url, addDefaultHeaders(null))
                            }
                        } else {
                            BrowserUtility.openPlayStore(activityContext, "com.saba.spc")
                            finish()
                        }
                    } catch (e: ActivityNotFoundException) {
                        view.loadUrl(url, addDefaultHeaders(null))
                    }
                } else if (url.startsWith("intent://")) {
                    val intent = BrowserUtility.getIntentFromUrl(url)
                    if (intent.isNotNull()) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        view.stopLoading()
                        if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotNull()) {
                            startActivity(intent)
                        } else {
                            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                            if (fallbackUrl != null) {
                                view.loadUrl(fallbackUrl, addDefaultHeaders(null))
                            }
                        }
                        return true
                    } else {
                        view.loadUrl(url, addDefaultHeaders(null))
                    }
                } else if (BrowserUtility.isBranchLink(url, mBranchIoLinkDomain)) {
                    val intent = Intent(activityContext, DeepLinkActivity::class.java)
                    intent.action = Intent.ACTION_VIEW
                    intent.putExtra("branch", url)
                    intent.putExtra("branch_force_new_session", true)
                    startActivity(intent)
                    finish()
                    return true
                } else if (url.startsWith("mailto:")) {
                    // MailTo splits recipients, subject, body and cc into an email intent. The
                    // reload keeps the current page in place after the mail app opens; if no app
                    // handles the intent, the outer catch logs it.
                    val mailTo = MailTo.parse(url)
                    val intent = BrowserUtility.createEmailIntent(mailTo.to, mailTo.subject, mailTo.body, mailTo.cc)
                    startActivity(intent)
                    view.reload()
                    return true
                } else if (!url.startsWith("https") && !url.startsWith("http")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    startActivity(intent)
                    finish()
                    return true
                } else if (PresentationUtility.isAppLink(url) && PresentationUtility.isSafePath(url)) {
                    try {
                        val applinkIntent = Intent()
                        applinkIntent.action = Intent.ACTION_VIEW
                        applinkIntent.setPackage(packageName)
                        applinkIntent.addCategory(Intent.CATEGORY_DEFAULT)
                        applinkIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                        applinkIntent.data = Uri.parse(url)
                        if (packageManager.resolveActivity(applinkIntent, PackageManager.MATCH_DEFAULT_ONLY).isNotNull()) {
                            startActivity(applinkIntent)
                            finish()
                        }
                    } catch (th: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            timber.log.Timber.e("Exception caught while starting applink ==>> %s", th.message)
                        }
                    }
                } else if (PresentationUtility.isSpotifyAppLink(url)) {
                    val isPackageExists = SharePointUtils.isAppInstalled(activityContext, "com.spotify.music")
                    if (isPackageExists) {
                        val intent = BrowserUtility.getIntentFromUrl(url)
                        if (intent.isNotNull()) {
                            intent.data = Uri.parse(url)
                            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + activityContext?.packageName))
                            view.stopLoading()
                            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotNull()) {
                                startActivity(intent)
                                finish()
                            } else {
                                view.loadUrl(url, addDefaultHeaders(null))
                            }
                            return true
                        } else {
                            view.loadUrl(url, addDefaultHeaders(null))
                        }
                    } else {
                        view.loadUrl(url, addDefaultHeaders(null))
                    }
                } else if (view.isNotNull()) {
                    // Switch the current web view back to normal mode
                    val webView = getCurrentWebView()
                    // Type 2 on the topmost WebView is reset to 1 and the menu is rebuilt before
                    // the URL loads. getCurrentWebView may return a different WebView from the one
                    // navigating.
                    if ((webView?.getTag(R.id.browser_view_type) as Int) == 2) {
                        webView?.setTag(R.id.browser_view_type, 1)
                        invalidateOptionsMenu()
                    }
                    view.loadUrl(url, addDefaultHeaders(null))
                }
                // Refreshes the arrows for every branch that did not return early.
                updateNavArrows()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in shouldOverrideUrlLoading ==>> %s ", e.message)
                }
            }
            // Also returned after a caught exception, so a failed branch leaves the current page
            // showing instead of navigating.
            return true
        }
    }
}
