/*
 * Handles magic-link and MFA return links. resetDeepLinkState reads the VIEW intent's query
 * parameters into the inherited pending token, organization name and endpoint, or switches to the
 * MFA flow. It then calls handleLoginVerification(false) when validateOrgLoginAccess accepts the
 * pending organization. handleDeepLink, the DeepLinkHandlerView entry, starts the magic_link auth
 * flow, or the mfa_non_sso flow once isMfaFlow is set.
 */
package com.galvatro.feature.deeplink.view.activity

import android.content.Intent
import android.os.Bundle
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber

class MagicLinkActivity : BaseDeepLinkActivity(),DeepLinkHandlerView{

    public override fun onCreate(savedInstanceState: Bundle?) {
        deepLinkHandlerView = this
        super.onCreate(savedInstanceState)
    }
    /**
     * Set by resetDeepLinkState when the URI carries request_status and transaction_id; it chooses
     * the flow in handleDeepLink and is never reset to false.
     */
    private var isMfaFlow: Boolean = false


    override fun handleDeepLink(organization: Organization?, user: User?) {
        try {
            if(isMfaFlow){
                startAuthFlow("mfa_non_sso")
            }else {
                startAuthFlow("magic_link")
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.message)
        }
    }

    override fun resetDeepLinkState() {
        try {
            val uri = intent.data
            val action = intent.action ?: null
            if (Intent.ACTION_VIEW.equals(action, ignoreCase = true)) {
                if (uri.isNotNull()) {
                    val path = uri?.path
                    val queryParameters = uri?.queryParameterNames
                    // A magic link needs magic_link_login in the path and a token parameter.
                    // host_name is read as null when absent.
                    if (path.isNotNull() && path?.contains("magic_link_login") == true && queryParameters?.contains("token") == true) {
                        pendingToken = uri?.getQueryParameter("token")
                        pendingOrganizationName = uri?.getQueryParameter("host_name")
                        endpoint = PresentationUtility.ensureHttpsPrefix(uri?.getQueryParameter("org_url"))
                        if (EdDataConstant.enableFlag) Timber.d("Magic Link Token received")
                    } else {
                        if(queryParameters?.contains("request_status") == true
                                && queryParameters?.contains("transaction_id") == true){
                            this.isMfaFlow = true
                            val  requestStatus = uri?.getQueryParameter("request_status")
                            uri?.getQueryParameter("transaction_id")
                            // A request_status other than Success, compared case-insensitively,
                            // returns before login verification and leaves isMfaFlow set.
                            if(!"Success".equals(requestStatus,true)){
                                return
                            }
                        }
                    }
                }
                // Reached for a matched magic link, a successful MFA status, a URI matching
                // neither pattern, or no URI at all. Each case checks access against
                // pendingOrganizationName as it stands.
                if (PresentationUtility.validateOrgLoginAccess(this, pendingOrganizationName, packageName, this.user)) {
                    handleLoginVerification(false)
                }
            } else {
                if (EdDataConstant.enableFlag) Timber.e("Issue_In_ActionView:$action")
            }
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag) Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ",e.message)
            onDeepLinkFailed()
        }
    }
}
