/*
 * Runs an OAuth authorization-code sign-in inside a WebView, then opens a course item in the way
 * its launch method calls for. onCreate takes the user, organization and card from the host
 * activity through the listener. onCreateView loads the authorize page. The WebView client catches
 * the redirect that carries the code and passes it to the presenter, which calls back
 * showAccessToken, then showActivityDetail or showPdf, or showError on failure. For every host URL
 * and key, isDomainTypeU on the organization's host name chooses stage or production values.
 */
package com.galvatro.feature.jciSumtotal.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.JciSumTotalAccessTokenInfo
import com.galvatro.domain.model.JciSumTotalActivityDetail
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.nativesdk.NativeSDK
import com.galvatro.feature.jciSumtotal.di.components.JciSumTotalComponent
import com.galvatro.feature.jciSumtotal.presenter.JciSumTotalPresenter
import com.galvatro.feature.jciSumtotal.view.JciSumTotalView
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment

import java.io.InputStream

import javax.inject.Inject

class RenderJciSumTotalContentFragment : LoadDataFragment(), JciSumTotalView {

    private var unbinder: Unbinder? = null
    /**
     * Holds the host activity, set in onCreate. Inside this class it hides Fragment.context, so
     * the casts to Activity below depend on this field.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * The host activity cast to this interface. onCreate throws ClassCastException if the activity
     * does not implement it.
     */
    private var listener: RenderJciSumTotalContentFragmentListener? = null

    @BindView(R.id.web_view)
    lateinit var mWebView: WebView

    @BindString(R.string.alert)
    lateinit var mAlertTitleForSumTotal: String

    @BindString(R.string.jci_sum_total_content_not_optimized)
    lateinit var mContentNotOptimizedMessage: String

    @BindString(R.string.okay)
    lateinit var mOkay: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    /**
     * Set only in showAccessToken, as token type and token joined by a space, e.g. "Bearer abc".
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAccessToken: String
    private var card: Card? = null

    @Inject
    lateinit var mJciSumTotalPresenter: JciSumTotalPresenter


    companion object {
        @JvmStatic
        fun newInstance() = RenderJciSumTotalContentFragment()

        @JvmStatic
        private fun onDialogCloseClicked(
            jciSumTotalContentFragment: RenderJciSumTotalContentFragment,
            dialog: DialogInterface,
            i: Int
        ) {
            // Closing any alert from this screen also finishes the host activity.
            dialog.dismiss()
            (jciSumTotalContentFragment.context as Activity).finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_remder_jci_sum_total_content, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Needs organization, which onCreate sets before onCreateView runs.
        setupWebView()

        return view
    }

    private fun setupWebView() {
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.builtInZoomControls = true
        // The client is set before loadUrl so the first redirect from the authorize page is
        // already intercepted.
        mWebView.webViewClient = MyWebViewClient()
        // Stage hosts open a fixed authorize URL; others build the OAuth request with the decoded client id
        mWebView.loadUrl(
            if (PresentationUtility.isDomainTypeU(organization?.hostName))
                EdDataConstant.sumtotalStageAuthorizeUrl else EdDataConstant.sumtotalAuthorizeUrl + "?redirect_uri=" +
                    EdDataConstant.sumtotalRedirectScheme + "&response_type=" + EdDataConstant.code + "&client_id=" +
                    String(Base64.decode(if (PresentationUtility.isDomainTypeU(organization?.hostName)) { NativeSDK.getInstance().cicIdKey } else { NativeSDK.getInstance().cicIdProdKey }, Base64.NO_WRAP), Charsets.UTF_8) +
                    "&scope=" + EdDataConstant.allApisScope
        )
    }

    /**
     * An inner class, so its callbacks can reach requestAccessToken and the fragment's
     * organization.
     */
    inner class MyWebViewClient : WebViewClient() {
        /**
         * Always returns true, so the app handles every navigation itself. URLs that contain the
         * code redirect are not loaded here, and the code is read from them directly instead.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                if (!url.contains(EdDataConstant.sumtotalCodeUrl)) {
                    view?.loadUrl(url)
                } else {
                    // getQueryParameter returns null when the code parameter is absent, and that
                    // null is passed on as the code.
                    requestAccessToken(Uri.parse(url).getQueryParameter(EdDataConstant.code))
                }
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (url != null) {
                // The redirect carries the authorization code to exchange for an access token
                if (url.contains(EdDataConstant.sumtotalCodeUrl)) {
                    // Handles code URLs that reach the WebView as loaded pages rather than as
                    // navigations intercepted above.
                    requestAccessToken(Uri.parse(url).getQueryParameter(EdDataConstant.code))
                }
            }
        }
    }

    /**
     * A null token info does nothing. The encrypted token is stored under a key that ends in the
     * organization id, e.g. id 42 gives "jci_sumtotal_access_token_42", so loadStoredAccessToken
     * can read it back later. The detail request then uses the card's externalId.
     */
    override fun showAccessToken(jciSumTotalAccessTokenInfo: JciSumTotalAccessTokenInfo?) {
        jciSumTotalAccessTokenInfo?.let { jciSumTotalAccessToken ->
            mAccessToken = "${jciSumTotalAccessToken.tokenType} ${jciSumTotalAccessToken.accessToken}"
            PreferenceUtil.getInstance(context).putString("jci_sumtotal_access_token_${organization?.id}", PresentationUtility.encryptAccessToken(mAccessToken))
            mJciSumTotalPresenter.requestActivityDetail(
                if (PresentationUtility.isDomainTypeU(organization?.hostName))
                    EdDataConstant.sumtotalStageHostUrl else EdDataConstant.sumtotalHostUrl, mAccessToken, card?.externalId
            )
        }
    }

    /**
     * Exchanges the code for a token. Host, client id and client secret each come from the same
     * stage-or-production choice. The id and the secret are Base64-decoded with NO_WRAP and read
     * as UTF-8. The argument order must match the presenter's requestAccessToken.
     */
    fun requestAccessToken(code: String?) {
        mJciSumTotalPresenter.requestAccessToken(
            if (PresentationUtility.isDomainTypeU(organization?.hostName))
                EdDataConstant.sumtotalStageHostUrl else EdDataConstant.sumtotalHostUrl,
            String(
                Base64.decode(
                    if (PresentationUtility.isDomainTypeU(organization?.hostName)) {
                        NativeSDK.getInstance().cicIdKey
                    } else {
                        NativeSDK.getInstance().cicIdProdKey
                    }, Base64.NO_WRAP
                ), Charsets.UTF_8
            ),
            EdDataConstant.sumtotalRedirectScheme,
            code,
            EdDataConstant.authorizationCodeGrantType,
            String(
                Base64.decode(
                    if (PresentationUtility.isDomainTypeU(organization?.hostName)) {
                        NativeSDK.getInstance().cicSecretKey
                    } else {
                        NativeSDK.getInstance().cicSecretProdKey
                    }, Base64.NO_WRAP
                ), Charsets.UTF_8
            )
        )
    }

    override fun showError(errorMsg: String?) {
        // Errors do not recover; the alert's button ends the activity.
        showInfoAlert(errorMsg)
    }

    override fun showActivityDetail(jciSumTotalActivityDetail: JciSumTotalActivityDetail?) {
        // Dispatches on cbtLaunchMethodId, compared without regard to case. A null id matches no
        // code and falls through to the not-optimized alert.
        jciSumTotalActivityDetail?.let { jciSumTotalAccessToken ->
            if (jciSumTotalAccessToken.cbtLaunchMethodId.equals(EdDataConstant.minusEighteenCode, true) || jciSumTotalAccessToken.cbtLaunchMethodId.equals(EdDataConstant.minusTwentyFiveCode, true)) {
                // For these two codes the launch URL is first rebuilt with the organization, then
                // opened in the browser, and this screen finishes.
                BrowserNavigator.openBrowserWithOptions(
                    context, PresentationUtility.buildJcmTotalUrl(jciSumTotalAccessToken.launchUrl, organization),
                    PresentationUtility.getCardDisplayText(card), false, organization?.id
                        ?: 0, true
                )
                (context as Activity).finish()
            } else if (jciSumTotalAccessToken.cbtLaunchMethodId.equals(EdDataConstant.minusFourCode, true)) {
                // This code opens the launch URL exactly as received.
                BrowserNavigator.openBrowserWithOptions(
                    context, jciSumTotalAccessToken.launchUrl,
                    PresentationUtility.getCardDisplayText(card), false, organization?.id
                        ?: 0, true
                )
                (context as Activity).finish()
            } else if (jciSumTotalAccessToken.cbtLaunchMethodId.equals(EdDataConstant.minusNineteenCode, true)) {
                // This code leads to a content fetch whose stream comes back through showPdf.
                checkStoragePermission()
            } else {
                // Any other launch method cannot be shown here, so the user is told and the screen
                // closes.
                DialogBuilderUtil.showAlertDialog(context, mAlertTitleForSumTotal,
                        mContentNotOptimizedMessage, mOkay, null, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    onDialogCloseClicked(
                        this,
                       dialog, which
                    )
                }, null, true, user?.organizationId ?: 0)
            }
        }
    }

    /**
     * An error ends this screen: the message is shown in an alert whose button closes it.
     */
    private fun showInfoAlert(message: String?) {
        DialogBuilderUtil.showAlertDialog(context, mAlertTitleForSumTotal, message, mOkay, null,
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                onDialogCloseClicked(this, dialog, which)
            }, null, true, user?.organizationId ?: 0)
    }

    private fun checkStoragePermission() {
        // Does nothing if onCreate has not yet set the context.
        val currentContext = context ?: return
        // READ_EXTERNAL_STORAGE is checked only below Android Q (API 29); from Q on, the content
        // is requested at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(currentContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // This branch only asks for the permission; it does not load the content.
                requestStoragePermission()
            } else {
                loadStoredAccessToken()
            }
        } else {
            loadStoredAccessToken()
        }


    }

    /**
     * Reads back the token that showAccessToken saved under the same organization-keyed preference
     * and decrypts it before the content request.
     */
    private fun loadStoredAccessToken() {
        mJciSumTotalPresenter.requestActivityContent(
                if (PresentationUtility.isDomainTypeU(organization?.hostName))
                    EdDataConstant.sumtotalStageHostUrl else EdDataConstant.sumtotalHostUrl,
                PresentationUtility.decryptAccessToken(PreferenceUtil.getInstance(context).getString("jci_sumtotal_access_token_${organization?.id}", null)), card?.externalId
            )
    }

    private fun requestStoragePermission() {
        // Passes 4 as the permission request code, with the rationale and denial texts bound
        // above.
        SystemUtil.requestPermissionWithRationale(
            context, activity,
            Manifest.permission.READ_EXTERNAL_STORAGE, 4, mPermissionDeniedMessage,
            mExternalStoragePermissionDeniedMsg, mGrant,
            mCancelMsg, user?.organizationId ?: 0
        )

    }

    override fun showPdf(inputStream: InputStream?) {
        // A null stream is ignored; otherwise the stream is handed on to be saved as a PDF and
        // opened.
        inputStream?.let {
            PresentationUtility.downloadPdfAndOpen(context, inputStream, true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection happens here, after onCreateView. The presenter is first used from WebView
        // callbacks, which come only after the page starts loading.
        injectDependencies()
    }

    fun injectDependencies() {
        getComponent(JciSumTotalComponent::class.java).inject(this)
        // Registers this fragment as the view that receives the presenter's show callbacks.
        mJciSumTotalPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The context and data are read before super.onCreate, so they are ready for onCreateView.
        context = activity
        listener = context as RenderJciSumTotalContentFragmentListener
        this.user = listener?.getUser()
        this.organization = listener?.getOrganization()
        this.card = listener?.getCard()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder?.unbind()
        // Stops pending requests so their results do not reach a fragment whose views are gone.
        mJciSumTotalPresenter.unsubscribeUseCases()
    }

    /**
     * Must be implemented by the host activity. It provides the user, organization and card that
     * fill this fragment's fields in onCreate.
     */
    interface RenderJciSumTotalContentFragmentListener {
        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getCard(): Card?
    }
}
