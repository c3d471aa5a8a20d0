/*
 * Opens URLs in the app's browser screens. Every method except openSsoBrowser goes through
 * openBrowserWithOptions. That method picks the reader-view activity when the organization's flag
 * is on and the content is not a Filestack viewer, and the plain browser activity otherwise. It
 * then sets the same five extras, starts the activity and applies the slide-in transition. The
 * overloads differ only in which flags they pass through and which they fix to false. A null
 * context makes every method do nothing. A non-Activity context fails at the cast that follows
 * startActivity.
 */
package com.galvatro.navigator

import android.app.Activity
import android.content.Context

import com.galvatro.R
import com.galvatro.feature.browser.view.activity.BrowserActivity
import com.galvatro.feature.browser.view.activity.ReaderViewBrowserActivity
import com.galvatro.feature.browser.view.activity.SSOAuthActivity
import com.galvatro.feature.launchDarkly.LaunchDarklyManager

import javax.inject.Singleton

@Singleton
class BrowserNavigator {

    companion object {

        @JvmStatic
        fun openBrowser(
            context: Context?,
            url: String?,
            title: String?,
            isFilestackViewer: Boolean,
            orgId: Int
        ) {
            // SumTotal content is always false on this path.
            openBrowserWithOptions(context, url, title, isFilestackViewer, orgId, false)
        }

        @JvmStatic
        fun openBrowserWithOptions(
            context: Context?,
            url: String?,
            title: String?,
            isFilestackViewer: Boolean,
            orgId: Int,
            isSumTotalContent: Boolean = false
        ) {
            // All work is inside the let, so a null context opens nothing.
            context?.let { ctx ->
                val browserIntent = if (LaunchDarklyManager.isReaderViewEnabled(ctx, orgId) && !isFilestackViewer) {
                    ReaderViewBrowserActivity.createIntent(ctx)
                } else {
                    BrowserActivity.newIntent(ctx)
                }

                // Both activities receive the same extra keys. The org id is stored here as an
                // Int.
                browserIntent.apply {
                    putExtra("browser_url", url)
                    putExtra("browser_title", title)
                    putExtra("pdf_viewer", isFilestackViewer)
                    putExtra("browser_org_id", orgId)
                    putExtra("jcm_sumtotal_content", isSumTotalContent)
                }
                ctx.startActivity(browserIntent)
                (ctx as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            }
        }

        @JvmStatic
        fun openInAppBrowser(
            context: Context?,
            url: String?,
            title: String?,
            isFilestackViewer: Boolean,
            orgId: Int,
            isSumTotalContent: Boolean
        ) {
            // The only overload that passes isSumTotalContent through from the caller.
            openBrowserWithOptions(context, url, title, isFilestackViewer, orgId, isSumTotalContent)
        }

        @JvmStatic
        fun openWebPage(context: Context?, url: String?, title: String?, orgId: Int) {
            // openWebPage, openBrowserDefault, launchBrowser and the four-argument openUrl all
            // make this identical call.
            openBrowserWithOptions(context, url, title, false, orgId, false)
        }

        @JvmStatic
        fun openBrowserDefault(context: Context?, url: String?, title: String?, orgId: Int) {
            openBrowserWithOptions(context, url, title, false, orgId, false)
        }

        @JvmStatic
        fun launchBrowser(context: Context?, url: String?, title: String?, orgId: Int) {
            openBrowserWithOptions(context, url, title, false, orgId, false)
        }

        /** Opens the url in the in-app browser (reader view where the organization has it). */
        @JvmStatic
        fun openUrl(context: Context?, url: String?, title: String?, orgId: Int) {
            openBrowserWithOptions(context, url, title, false, orgId, false)
        }

        @JvmStatic
        fun openUrl(context: Context?, url: String?, title: String?, isFilestackViewer: Boolean, orgId: Int) {
            // Like openUrl above, but passes the caller's isFilestackViewer value, which can rule
            // out the reader view.
            openBrowserWithOptions(context, url, title, isFilestackViewer, orgId, false)
        }

        @JvmStatic
        fun openSsoBrowser(context: Context?, url: String?, title: String?, orgId: Int) {
            // The reader-view check is skipped and the pdf and SumTotal extras are not set. The
            // org id is sent as a String rather than the Int used by the other paths.
            context?.let {
                val browserIntent = SSOAuthActivity.newIntent(it).apply {
                    putExtra("browser_url", url)
                    putExtra("browser_title", title)
                    putExtra("browser_org_id", orgId.toString())
                }
                it.startActivity(browserIntent)
                (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            }
        }
    }
}
