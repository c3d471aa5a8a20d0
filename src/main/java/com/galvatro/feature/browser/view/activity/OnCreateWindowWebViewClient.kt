/*
 * Decides, for each URL a ReaderViewBrowserActivity WebView navigates to, whether to hand it to
 * another app, open an app store listing, compose an email, or let the WebView load it.
 * shouldOverrideUrlLoading tests the URL against an ordered chain of predicates, and the first
 * match wins, so the branch order decides which handler sees a URL that fits several. Most
 * branches return true after starting an intent, calling openPlayStore and finishing the activity,
 * or reloading the URL themselves with addDefaultHeaders. URLs that match nothing, or whose branch
 * falls through, go to the default WebViewClient handling. onPageFinished updates the title unless
 * pdfViewer is true and hides the progress bar.
 */
package com.galvatro.feature.browser.view.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.util.BrowserUtility
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SharePointUtils
import com.galvatro.util.kotlinExtensions.isNotNull

import java.net.URL

import timber.log.Timber

class OnCreateWindowWebViewClient(private val activity: ReaderViewBrowserActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        try {
            // Any pdfViewer value other than true lets the title update.
            if (activity.pdfViewer != true) {
                activity.updateTitle(view.getTitle(), url)
            }
            // This step sits after updateTitle in the same try, so an exception from updateTitle
            // skips hiding the bar and is only logged.
            activity.mProgressBarLayout.setVisibility(View.GONE)
        } catch (e: Exception) {
            // Logging happens only when EdDataConstant.enableFlag is set; otherwise the exception
            // is dropped without a trace.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onPageFinished ==>> %s ", e.message)
            }
        }

    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        try {
            // The default handling runs, and any exception it throws is logged under enableFlag
            // instead of propagating.
            super.onReceivedSslError(view, handler, error)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception onReceivedSslError ==>> %s", e.message)
            }
        }

    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true stops the WebView from loading the URL itself, so branches that still
        // want the page call view.loadUrl with addDefaultHeaders(null) and then return true.
        try {
            if (PresentationUtility.isWhilAppLink(url)) {
                // Two fixed web prefixes are rewritten to the custom app scheme before the intent
                // is built, and any other matching URL is passed unchanged.
                var at = BrowserUtility.getIntentFromUrl(
                        if (url.contains("https://test.whil.blue/"))
                            url.replace("https://test.whil.blue/", "whilapp://")
                        else if (url.contains("https://connect.whil.com/"))
                            url.replace("https://connect.whil.com/", "whilapp://")
                        else
                            url)
                // When no intent comes back, the URL is loaded in the WebView with the default
                // headers.
                if (isNotNull(at)) {
                    view.stopLoading()
                    // resolveActivity with MATCH_DEFAULT_ONLY checks that an installed activity
                    // accepts the intent, so startActivity is only called when a handler exists.
                    val info = activity.getPackageManager().resolveActivity(at, PackageManager.MATCH_DEFAULT_ONLY)
                    if (isNotNull(info)) {
                        activity.startActivity(at)
                        activity.finish()
                    } else {
                        // With no handler, the store listing opens and this activity closes; if
                        // even the store cannot be started, the original URL loads in the WebView.
                        try {
                            BrowserUtility.openPlayStore(activity, "com.whil.whilapp")
                            activity.finish()
                        } catch (exception: ActivityNotFoundException) {
                            view.loadUrl(url, activity.addDefaultHeaders(null))
                        }
                    }
                    return true
                } else {
                    view.loadUrl(url, activity.addDefaultHeaders(null))
                    return true
                }
            } else if (PresentationUtility.isTomWebAppLink(url)) {
                try {
                    // The deep link is built first and shared by the three variants below, which
                    // differ only in the package they check and pass to openPlayStore. The variant
                    // is chosen from activity.browserUrl, not from the clicked url.
                    val deeplink = PresentationUtility.buildTeachOnMarsUrl(url)
                    if (PresentationUtility.isInsideBeautyWebAppLink(activity.browserUrl)) {
                        if (SharePointUtils.isAppInstalled(activity, "com.teachonmars.tom.chanel.entreprise")) {
                            activity.openDeepLinkOrUrl(view, url, deeplink)
                        } else {
                            BrowserUtility.openPlayStore(activity, "com.teachonmars.tom.chanel.entreprise")
                            activity.finish()
                        }
                    } else if (PresentationUtility.isInsideWAndFJWebAppLink(activity.browserUrl)) {
                        if (SharePointUtils.isAppInstalled(activity, "com.teachonmars.tom.insidevendome")) {
                            activity.openDeepLinkOrUrl(view, url, deeplink)
                        } else {
                            BrowserUtility.openPlayStore(activity, "com.teachonmars.tom.insidevendome")
                            activity.finish()
                        }
                    } else {
                        if (SharePointUtils.isAppInstalled(activity, "com.teachonmars.tom.teachonmars")) {
                            activity.openDeepLinkOrUrl(view, url, deeplink)
                        } else {
                            BrowserUtility.openPlayStore(activity, "com.teachonmars.tom.teachonmars")
                            activity.finish()
                        }
                    }
                } catch (exception: ActivityNotFoundException) {
                    // An ActivityNotFoundException from any of the three variants falls back to
                    // loading the URL in the WebView.
                    view.loadUrl(url, activity.addDefaultHeaders(null))
                }
                return true

            } else if (PresentationUtility.isIflWebAppLink(url)) {
                if (SharePointUtils.isAppInstalled(activity, "com.solcen.chanel.insidefashionlearning"))
                    // The raw URL is passed in both positions here, where the branch above passes
                    // a built deep link.
                    activity.openDeepLinkOrUrl(view, url, url)
                else {
                    BrowserUtility.openPlayStore(activity, "com.solcen.chanel.insidefashionlearning")
                    activity.finish()
                }
                return true
            } else if (PresentationUtility.isSkillSoftApp(url) && !SharePointUtils.isAppInstalled(activity, "com.skillsoft.learn.android")) {
                try {
                    BrowserUtility.openPlayStore(activity, "com.skillsoft.learn.android")
                    activity.finish()
                } catch (e: ActivityNotFoundException) {
                    view.loadUrl(url, activity.addDefaultHeaders(null))
                }
                return true
            } else if (PresentationUtility.isSabaAppLink(url)) {
                try {
                    if (SharePointUtils.isAppInstalled(activity, "com.saba.spc")) {
                        // An empty deep link, a null intent, or no resolving activity each fall
                        // back to loading the original URL. Only a resolved intent starts the app
                        // and closes this activity.
                        val sabaDeepLink = PresentationUtility.buildSabaUrl(url)
                        if (sabaDeepLink.isNotEmpty()) {
                            val at = BrowserUtility.getIntentFromUrl(sabaDeepLink)
                            if (isNotNull(at)) {
                                view.stopLoading()
                                val info = activity.getPackageManager().resolveActivity(at, PackageManager.MATCH_DEFAULT_ONLY)
                                if (isNotNull(info)) {
                                    activity.startActivity(at)
                                    activity.finish()
                                } else {
                                    view.loadUrl(url, activity.addDefaultHeaders(null))
                                }
                                return true
                            } else {
                                view.loadUrl(url, activity.addDefaultHeaders(null))
                            }
                        } else {
                            view.loadUrl(url, activity.addDefaultHeaders(null))
                        }
                    } else {
                        BrowserUtility.openPlayStore(activity, "com.saba.spc")
                        activity.finish()
                    }
                } catch (exception: ActivityNotFoundException) {
                    view.loadUrl(url, activity.addDefaultHeaders(null))
                }
                return true
            } else if (url.startsWith("intent://")) {
                // When the intent resolves, it is started without finishing this activity.
                // Otherwise its browser_fallback_url extra, if present, is loaded. With no
                // fallback nothing loads, yet true is still returned. A null intent skips the
                // return and reaches the default handling at the end.
                val at = BrowserUtility.getIntentFromUrl(url)
                if (isNotNull(at)) {
                    view.stopLoading()
                    val info = activity.getPackageManager().resolveActivity(at, PackageManager.MATCH_DEFAULT_ONLY)
                    if (isNotNull(info)) {
                        activity.startActivity(at)
                    } else {
                        val fallbackUrl = at.getStringExtra("browser_fallback_url")
                        if (isNotNull(fallbackUrl))
                            if (fallbackUrl != null) {
                                view.loadUrl(fallbackUrl, activity.addDefaultHeaders(null))
                            }
                    }
                    return true
                }
            } else if (url.startsWith("mailto:")) {
                // MailTo.parse splits the URL into recipients, subject, body and cc for the email
                // intent, and the current page is then reloaded.
                val email = MailTo.parse(url)
                val emailIntent = BrowserUtility.createEmailIntent(email.getTo(), email.getSubject(), email.getBody(), email.getCc())
                activity.startActivity(emailIntent)
                view.reload()
                return true
            } else if (!url.startsWith("https") && !url.startsWith("http")) {
                val appLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                appLinkIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                activity.startActivity(appLinkIntent)
                activity.finish()
                return true
            } else if (PresentationUtility.isAppLink(url) && PresentationUtility.isSafePath(url)) {
                try {
                    // The intent is pinned to this app's own package, so a link passing isAppLink
                    // and isSafePath opens inside this app.
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_VIEW)
                    intent.setPackage(activity.getPackageName())
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.setData(Uri.parse(url))
                    val info = activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    // When nothing resolves, or a Throwable is caught below, the branch does not
                    // return, and the URL gets the default handling.
                    if (isNotNull(info)) {
                        activity.startActivity(intent)
                        activity.finish()
                        return true
                    }
                } catch (e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught while starting applink ==>> %s", e.message)
                    }
                }
            } else if (PresentationUtility.isSpotifyAppLink(url)) {
                if (SharePointUtils.isAppInstalled(activity, "com.spotify.music")) {
                    val at = BrowserUtility.getIntentFromUrl(url)
                    if (isNotNull(at)) {
                        at.setData(Uri.parse(url))
                        at.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + activity?.getPackageName()))
                        view.stopLoading()
                        val info = activity.getPackageManager().resolveActivity(at, PackageManager.MATCH_DEFAULT_ONLY)
                        if (isNotNull(info)) {
                            activity.startActivity(at)
                            activity.finish()
                        } else {
                            view.loadUrl(url, activity.addDefaultHeaders(null))
                        }
                    } else {
                        view.loadUrl(url, activity.addDefaultHeaders(null))
                    }
                } else {
                    // With the package missing, the store listing opens; if the store cannot be
                    // started, the URL loads in the WebView instead.
                    try {
                        BrowserUtility.openPlayStore(activity, "com.spotify.music")
                        activity.finish()
                    } catch (exception: ActivityNotFoundException) {
                        view.loadUrl(url, activity.addDefaultHeaders(null))
                    }
                }
                return true
            } else {
                // Switch the current web view from view type 2 to view type 1 and refresh the menu
                val currentWebView = activity.getCurrentWebView()
                // There is no return here, so after the tag change the URL still goes to the
                // default handling below.
                if ((currentWebView?.getTag(R.id.browser_view_type) as Int) == 2) {
                    currentWebView?.setTag(R.id.browser_view_type, 1)
                    activity.invalidateOptionsMenu()
                }
            }
        } catch (e: Exception) {
            // An exception not caught inside a branch is logged under enableFlag, and the URL then
            // goes to the default handling, even if a branch had already started an activity.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in shouldOverrideUrlLoading ==>> %s ", e.message)
            }
        }
        // The base WebViewClient returns false here, so the WebView loads the URL itself.
        return super.shouldOverrideUrlLoading(view, url)
    }

}
