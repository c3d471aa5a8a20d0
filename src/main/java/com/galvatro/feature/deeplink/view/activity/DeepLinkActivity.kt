/*
 * Resolves an incoming link through a Branch session and routes it either to in-app content or to
 * an authentication flow. onStart marks the Branch session as delayed when the intent carries a
 * URI. resetDeepLinkState then starts or re-initialises that session with referralInitListener as
 * its callback. The callback, handleBranchInitResult, builds deeplinkPayload from the Branch JSON
 * or the app link path and hands control on through handleLoginVerification or onDeepLinkFailed.
 * handleDeepLink, the DeepLinkHandlerView entry, later reads the same deeplinkPayload to navigate
 * to content or to start the auth flow named by its path.
 */
package com.galvatro.feature.deeplink.view.activity

import android.content.Intent
import android.os.Bundle
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.BranchSdkReturnInfo
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import timber.log.Timber

@Instrumented
class DeepLinkActivity : BaseDeepLinkActivity(), DeepLinkHandlerView {
    /**
     * Routes Branch's result into handleBranchInitResult with this activity as the target, so the
     * parsed payload is stored on the instance that started the session.
     */
    private val referralInitListener: Branch.BranchReferralInitListener = Branch.BranchReferralInitListener { jsonObject, e ->
        handleBranchInitResult(this, jsonObject, e)
    }

    /**
     * Only a VIEW intent starts a Branch session; any other action is logged and produces no
     * result. An exception here ends in onDeepLinkFailed.
     */
    override fun resetDeepLinkState() {
        try {
            val intentUri = if (intent.isNotNull()) intent.data else null
            val action = if (intent.isNotNull()) intent.action ?: null else null
            if (Intent.ACTION_VIEW.equals(action, ignoreCase = true)) {
                // With a link URI, a fresh session is initialised from that data; without one,
                // reInit is used instead.
                if (intentUri.isNotNull()) {
                    Branch.sessionBuilder(this)
                            .withCallback(referralInitListener)
                            .withData(if (intent.isNotNull()) intent.data else null)
                            .init()
                } else {
                    Branch.sessionBuilder(this)
                            .withCallback(referralInitListener)
                            .reInit()
                }
            } else {
                if (EdDataConstant.enableFlag) Timber.e("Issue_In_ActionView:$action")
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.message)
            onDeepLinkFailed()
        }
    }

    /**
     * Reads the deeplinkPayload stored by handleBranchInitResult, so that callback must have run
     * first. Organization colours are saved before any check, even when the payload is null.
     */
    fun handleDeepLinkData(organization: Organization?, user: User?) {
        try {
            PresentationUtility.saveOrganizationColors(this, organization)
            if (deeplinkPayload.isNotNull()) {
                if (!deeplinkPayload?.`$deeplink_path`.equals("login_user", ignoreCase = true)
                        && !deeplinkPayload?.`$deeplink_path`.equals("join_organization", ignoreCase = true)) {
                    // Content links need both an organization and a deeplink id; if either is
                    // missing, the method returns without navigating and without calling
                    // onDeepLinkFailed.
                    if (organization == null) return
                    val deeplinkId = deeplinkPayload?.deeplink_id ?: return
                    navigateToDeepLink(organization, user, deeplinkPayload?.`$deeplink_path`, deeplinkId)
                } else {
                    // login_user and join_organization links start the auth flow named by the
                    // path, but only when the payload carries an organization and
                    // validateOrgLoginAccess accepts its host name for this package and user;
                    // otherwise nothing happens.
                    if (deeplinkPayload?.organization.isNotNull()) {
                        if (PresentationUtility.validateOrgLoginAccess(this, deeplinkPayload?.organization?.hostName, packageName, this.user)) {
                            startAuthFlow(deeplinkPayload?.`$deeplink_path`)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleDeepLinkData ==>> %s ", e.message)
            onDeepLinkFailed()
        }
    }

    /**
     * Fills deeplinkPayload in up to three steps on success. It first uses the parsed data if it
     * has a path, otherwise the raw JSON read as a DeeplinkPayload, and then patches a missing
     * path or id from the intent path or the response. On a Branch error these steps are skipped,
     * and only the final routing runs on whatever payload is already set.
     */
    private fun handleBranchInitResult(activity: DeepLinkActivity?, jsonObject: JSONObject?, e: BranchError?) {
        try {
            if (e == null) {
                val deeplinkPayloadResponse = PresentationUtility.populateDeeplinkPayload(Gson().fromJson(jsonObject.toString(), BranchSdkReturnInfo::class.java))
                if (deeplinkPayloadResponse.isNotNull() && deeplinkPayloadResponse.data.isNotNull() && deeplinkPayloadResponse.data.`$deeplink_path`.isNotNull()) {
                    activity?.deeplinkPayload = deeplinkPayloadResponse.data
                } else {
                    // Fallback for a response whose data has no path: the same JSON is read
                    // directly as a DeeplinkPayload. A null or empty JSONObject (length 0) is
                    // skipped.
                    if (jsonObject?.length() ?: 0 > 0) {
                        val brancSdkReponse = Gson().fromJson(jsonObject.toString(), DeeplinkPayload::class.java)
                        // A payload without a path is still kept when the app link path names
                        // insights or video_streams, because the block below derives the path from
                        // the URI.
                        if (brancSdkReponse.isNotNull() && (brancSdkReponse.`$deeplink_path`.isNotNull() ||
                                        intent?.data?.path?.let { it.contains("insights") || it.contains("video_streams") } == true)) {
                            activity?.deeplinkPayload = brancSdkReponse
                        }
                    }
                }
                val intentUri = if (intent.isNotNull() && intent.data.isNotNull()) intent.data else null
                val intentUrl = intentUri?.path

                // Without a deeplink path from Branch, derive path and id from the app link path
                if (activity?.deeplinkPayload.isNotNull() && activity?.deeplinkPayload?.`$deeplink_path`.isNull()) {
                    if (!intentUrl.isNullOrEmpty() && intentUrl.contains("insights")) {
                        // For an intent path /insights/123, split gives ["", "insights", "123"],
                        // so index 2 is the id and the path becomes card. A path too short for
                        // index 2 throws, and the catch turns that into onDeepLinkFailed.
                        val pathList = intentUrl.split("/").toTypedArray()
                        activity?.deeplinkPayload?.`$deeplink_path` = "card"
                        activity?.deeplinkPayload?.deeplink_id = pathList[2]
                    } else {
                        if (!intentUrl.isNullOrEmpty() && intentUrl.contains("video_streams")) {
                            val pathList = intentUrl.split("/").toTypedArray()
                            // Video stream links keep the whole URI path, such as
                            // /video_streams/42, as deeplink_path, with the segment after
                            // video_streams (42) as the id.
                            activity?.deeplinkPayload?.`$deeplink_path` = intentUrl
                            activity?.deeplinkPayload?.deeplink_id = pathList[2]
                        }
                    }
                } else if (activity?.deeplinkPayload.isNotNull() && activity?.deeplinkPayload?.deeplink_id.isNull() && deeplinkPayloadResponse.isNotNull() && PresentationUtility.hasText(deeplinkPayloadResponse.deep_link_id)) {
                    // Applies only when the payload has a path but no id; the id then comes from
                    // the response's top-level deep_link_id.
                    activity?.deeplinkPayload?.deeplink_id = deeplinkPayloadResponse.deep_link_id
                } else if (deeplinkPayloadResponse.isNotNull() && deeplinkPayloadResponse.data.isNotNull() && PresentationUtility.hasText(deeplinkPayloadResponse.data.deeplink_id)) {
                    // Reached when neither earlier branch applies, so an id already on the payload
                    // is replaced whenever data.deeplink_id has text.
                    activity?.deeplinkPayload?.deeplink_id = deeplinkPayloadResponse.data.deeplink_id
                }
            }
            // Content links, meaning a path other than login_user or join_organization, pass true
            // to handleLoginVerification. Auth links and payloads without a path pass false. No
            // payload at all ends in onDeepLinkFailed.
            if (activity?.deeplinkPayload.isNotNull() &&
                    activity?.deeplinkPayload?.`$deeplink_path`.isNotNull() &&
                    !activity?.deeplinkPayload?.`$deeplink_path`.equals("login_user", ignoreCase = true) &&
                    !activity?.deeplinkPayload?.`$deeplink_path`.equals("join_organization", ignoreCase = true)) {
                activity?.handleLoginVerification(true)
            } else {
                if (activity?.deeplinkPayload.isNotNull()) {
                    activity?.handleLoginVerification(false)
                } else {
                    activity?.onDeepLinkFailed()
                }
            }
        } catch (e1: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in startDeepLinkWorkflow Branch initSession onInitFinished ==>> %s ", e1.message)
            activity?.onDeepLinkFailed()
        }
    }

    override fun handleDeepLink(organization: Organization?, user: User?) {
        handleDeepLinkData(organization, user)
    }

    /**
     * The handler is assigned before super.onCreate runs, so it is already in place for anything
     * the base class does during creation.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        deepLinkHandlerView = this
        super.onCreate(savedInstanceState)
    }

    public override fun onStart() {
        super.onStart()
        val uri = if (intent.isNotNull()) intent.data else null
        // A link URI marks the Branch session as delayed, so Branch waits for the explicit init in
        // resetDeepLinkState.
        if (uri.isNotNull()) Branch.expectDelayedSessionInitialization(true)
    }

}
