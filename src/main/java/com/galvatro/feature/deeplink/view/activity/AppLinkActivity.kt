/*
 * Turns an incoming VIEW link into a deep link payload and later routes it once the organization
 * and user are known. resetDeepLinkState reads the intent URI, splits its path into segments and
 * maps them to a template type, a deep link id and an optional DeepLinkExtraPayload. The result
 * goes into the inherited deeplinkPayload field, and handleLoginVerification is then called.
 * handleDeepLink later hands the organization and user to handleAppLinkData, which checks the
 * payload host against the organization's host and calls navigateToDeepLink, the unsubscribe
 * screen or the error view. Onboarding confirmation links skip this flow and open
 * SignUpConfirmAuthTokenActivity directly.
 */
package com.galvatro.feature.deeplink.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView
import com.galvatro.feature.signup.view.activity.SignUpConfirmAuthTokenActivity
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

import timber.log.Timber

/**
 * Registers itself as the DeepLinkHandlerView, so the base activity's handleDeepLink and
 * resetDeepLinkState callbacks land in this class.
 */
class AppLinkActivity : BaseDeepLinkActivity(),
    DeepLinkHandlerView {

    /**
     * Case-insensitive, so "Unsubscribe" also yields false; the result is the flag handed to
     * handleLoginVerification.
     */
    private fun isNotUnsubscribeType(deepLinkType: String): Boolean =
        !deepLinkType.equals("unsubscribe", true)

    // Swaps the endpoint's domain suffix for the EU one and compares it with the deep link host
    private fun matchesDeeplinkHost(endpoint: String?): Boolean {
        // Only an endpoint that PresentationUtility.hasText accepts is compared; otherwise the
        // answer is false.
        return if (PresentationUtility.hasText(endpoint)) {
            // Everything from the first dot onward is the suffix, and replace swaps every
            // occurrence of it. For "acme.example.com" the suffix is ".example.com", so the
            // compared value is "acme" followed by EdDataConstant.euDomain.
            endpoint?.substring(endpoint.indexOf("."))?.
                let { endpoint.replace(it, EdDataConstant.euDomain) }.equals(deeplinkPayload?.host_name, ignoreCase = true)
        } else false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the handler is already in place while the base class's
        // onCreate runs.
        deepLinkHandlerView = this
        super.onCreate(savedInstanceState)
    }

    override fun handleDeepLink(organization: Organization?, user: User?){
        handleAppLinkData(organization, user)
    }

    override fun resetDeepLinkState() {
        try {
            val uri: Uri? = intent.data
            val action = intent.action
            // Any action other than VIEW returns at once, without setting a payload and without
            // calling onDeepLinkFailed.
            if (!Intent.ACTION_VIEW.equals(action, true)) {
                if(EdDataConstant.enableFlag){
                    Timber.e("Issue_In_ActionView:" + action)
                }
                return
            }
            var deeplinkId: String? = null
            var templateType: String? = null
            var deeplinkType: String? = null
            var hostName: String? = null
            // With no URI, path and host stay null, so the else branch below clears both values
            // and the link ends in onDeepLinkFailed.
            if (uri.isNotNull()) {
                deeplinkType = uri?.path
                hostName = uri?.host
            }
            var actualPath: ArrayList<String>? = null
            var mDeeplinkExtraPayload: DeepLinkExtraPayload? = null
            if (hostName.isNotNull() && deeplinkType.isNotNull()) {
                actualPath = ArrayList()
                // A path such as "/insights/abc" splits into "", "insights", "abc"; the
                // blank-length check below drops the empty pieces, leaving ["insights", "abc"].
                var individualPaths = deeplinkType?.split("/")?.toTypedArray()
                if (individualPaths == null){
                    individualPaths = arrayOf()
                }
                for (individualPath in individualPaths) {
                    if (individualPath.isNotNull()) {
                        if (TextUtils.getTrimmedLength(individualPath) > 0) {
                            actualPath.add(individualPath)
                        }
                    }
                }
                // First match wins, so order matters. "team-learning" must be tested with equals
                // before the startsWith("team") branch, or it would become "team". Single-segment
                // branches keep the segment itself as the id.
                if (actualPath.size <= 0) {
                    templateType = null
                    deeplinkId = null
                } else if (actualPath.size == 1 && actualPath[0].equals("my-assignments", true)) {
                    templateType = "my-assignments"
                    deeplinkId = actualPath[0]
                } else if (actualPath.size == 1 && actualPath[0].equals("team-learning", true)) {
                    templateType = "team-learning"
                    deeplinkId = actualPath[0]
                } else if (actualPath.size == 1 && actualPath[0].equals("new-todays-learning-search", true)) {
                    templateType = "new-todays-learning-search"
                    deeplinkId = actualPath[0]
                } else if (actualPath.size == 1 && actualPath[0].equals("org-groups", true)) {
                    deeplinkId = actualPath[0]
                    templateType = "org-groups"

                } else if (actualPath.size == 1 && actualPath[0].startsWith("@")) {
                    templateType = "user_handle"
                    deeplinkId = actualPath[0]
                }else if (actualPath.size == 1 && actualPath[0].startsWith("leaderboard")) {
                    deeplinkId = actualPath[0]
                    templateType = "leaderboard"
                }
                else if (actualPath.size == 1 && actualPath[0].startsWith("discover")) {
                    deeplinkId = actualPath[0]
                    templateType = "discover"
                } else if (actualPath.size == 1 && actualPath[0].startsWith("notifications")) {
                    deeplinkId = actualPath[0]
                    templateType = "notifications"
                }
                else if (actualPath.size == 1 && actualPath[0].startsWith("register")) {
                    deeplinkId = actualPath[0]
                    templateType = "register"
                }  else if (actualPath.size == 1 && actualPath[0].startsWith("home")) {
                    deeplinkId = actualPath[0]
                    templateType = "home"
                } else if (actualPath.size == 2 && actualPath[0].equals("feed", true)) {
                    if (actualPath[1].equals("continue-learning", true)) {
                        templateType = actualPath[0]
                        deeplinkId = actualPath[1]
                    } else {
                        deeplinkId = null
                        templateType = null
                    }
                } else if (actualPath.size == 2 && actualPath[0].startsWith("settings")) {
                    templateType = actualPath[0]
                    deeplinkId = actualPath[1]
                } else if (actualPath.size == 1 && actualPath[0].startsWith("me")) {
                    deeplinkId = actualPath[0]
                    templateType = "me"
                } else if (actualPath.size == 1 && actualPath[0].startsWith("team")) {
                    deeplinkId = actualPath[0]
                    templateType = "team"
                } else if (actualPath.size == 1 && actualPath[0].startsWith("channels")) {
                    deeplinkId = actualPath[0]
                    templateType = "channels"
                } else if (actualPath.size == 4 && actualPath[0].startsWith("api") && actualPath[1].startsWith("v2") && actualPath[2].startsWith("users") && actualPath[3].startsWith("unsubscribe")) {
                    deeplinkId = actualPath[3]
                    templateType = "unsubscribe"
                } else if (actualPath.size == 2 && actualPath[0].startsWith("me") && actualPath[1].startsWith("my-subscription")) {
                    templateType = actualPath[0]
                    deeplinkId = actualPath[1]
                } else if (actualPath.size == 3 && actualPath[0].equals("me", true) && actualPath[1].equals("learning", true) && actualPath[2].equals("bookmarked", true) || actualPath.size == 3 && actualPath[0].equals("me", true) && actualPath[1].equals("learning", true) && actualPath[2].equals("bookmarked", true)) {
                    templateType = "me"
                    deeplinkId = "bookmarked"
                } else if (actualPath.size == 2 && actualPath[0].equals("me", true) && actualPath[1].equals("learning", true)) {
                    templateType = "me"
                    deeplinkId = "learning"
                } else if (actualPath.size < 2) {
                    templateType = null
                    deeplinkId = null
                } else {
                    templateType = actualPath[0]
                    deeplinkId = actualPath[1]
                }

                if (templateType.isNotNull()) {
                    // Maps path templates to the names the payload carries and builds the extra
                    // payload for some of them. Branches that assign the same word again only
                    // normalise its case, for example a generic "Home" becomes "home".
                    when {
                        templateType.equals("insights", ignoreCase = true) -> {
                            templateType = "card"
                        }
                        templateType.equals("video_streams", ignoreCase = true) -> {
                            templateType = "show_livestream"
                        }
                        templateType.equals("pathways", ignoreCase = true) -> {
                            templateType = "show_pathway"
                            // Only four-segment links carry a structure id, taken from the last
                            // segment: "/pathways/p1/x/s9" gives structureId "s9".
                            if (actualPath.size == 4) {
                                mDeeplinkExtraPayload = DeepLinkExtraPayload()
                                mDeeplinkExtraPayload.structureId = actualPath[3]
                            }
                        }
                        templateType.equals("journey", ignoreCase = true) -> {
                            if (actualPath.size == 4) {
                                mDeeplinkExtraPayload = DeepLinkExtraPayload()
                                mDeeplinkExtraPayload.structureId = actualPath[3]
                            }
                        }
                        // Covers multi-segment handle links, such as "/@handle/x", that reached
                        // the generic branch above.
                        templateType?.startsWith("@") == true -> {
                            templateType = "user_handle"
                        }
                        templateType.equals("leaderboard", ignoreCase = true) -> {
                            templateType = "leaderboard"
                        }
                        templateType.equals("discover", ignoreCase = true) -> {
                            templateType = "discover"
                        }
                        "home".equals(templateType, ignoreCase = true) -> {
                            templateType = "home"
                        }
                        templateType.equals("me", ignoreCase = true) -> {
                            templateType = "me"
                        }
                        templateType.equals("team", ignoreCase = true) -> {
                            templateType = "team"
                        }
                        templateType.equals("channels", ignoreCase = true) -> {
                            templateType = "channels"
                        }
                        templateType.equals("notifications", ignoreCase = true) -> {
                            templateType = "notifications"
                        }
                        templateType.equals("register", ignoreCase = true) -> {
                            templateType = "register"
                        }
                        templateType.equals("channel", ignoreCase = true) -> {
                            templateType = "channel"
                            // The order of these checks matters. "/channel/c1/custom" has only
                            // three segments, so it misses the custom branch and falls to the
                            // catch-all three-segment branch with tabName "custom". A "default"
                            // link needs five segments ending in "all"; shorter ones also fall
                            // through.
                            when {
                                actualPath.size >= 4 && actualPath[2].equals("custom", true) -> {
                                    mDeeplinkExtraPayload = DeepLinkExtraPayload()
                                    mDeeplinkExtraPayload.structureId = actualPath[3]
                                }
                                actualPath.size >= 3 && actualPath[2].equals("curate",true) -> {
                                    mDeeplinkExtraPayload = DeepLinkExtraPayload()
                                    mDeeplinkExtraPayload.isCurateChannelDeepLink = true
                                }
                                actualPath.size >= 5 && actualPath[2].equals("default", true)
                                        && actualPath[4].equals("all",true)-> {
                                    mDeeplinkExtraPayload = DeepLinkExtraPayload()
                                    // Here the structure id is the channel segment (index 1), and
                                    // the view-all type comes from index 3, as in
                                    // "/channel/c1/default/videos/all".
                                    mDeeplinkExtraPayload.structureId = actualPath[1]
                                    mDeeplinkExtraPayload.isChannelViewAllTypeDeepLink = true
                                    mDeeplinkExtraPayload.channelViewAllType = actualPath[3]
                                }
                                actualPath.size >= 3 && actualPath[2].equals("about", true) -> {
                                    mDeeplinkExtraPayload = DeepLinkExtraPayload()
                                    mDeeplinkExtraPayload.tabName = actualPath[2]
                                }
                                actualPath.size >= 3 && actualPath[2].equals("all-content-posts", true) -> {
                                    mDeeplinkExtraPayload = DeepLinkExtraPayload()
                                    mDeeplinkExtraPayload.tabName = "All Content Posts"
                                }
                                actualPath.size >= 3-> {
                                    mDeeplinkExtraPayload = DeepLinkExtraPayload()
                                    // Hyphens become spaces in both tab name and structure id, so
                                    // "my-tab" becomes "my tab".
                                    mDeeplinkExtraPayload.tabName = actualPath[2].replace("-"," ")
                                    mDeeplinkExtraPayload.structureId = actualPath[2].replace("-"," ")
                                }
                                actualPath.size == 2 -> {
                                    // It's Typical Channel deep link
                                    mDeeplinkExtraPayload = DeepLinkExtraPayload()
                                    mDeeplinkExtraPayload.tabName = "home"
                                }
                            }
                        }
                        templateType.equals("teams", ignoreCase = true) || templateType.equals("org-groups", ignoreCase = true) -> {
                            // Three segments give the third as both tab and structure id, and two
                            // segments open the "home" tab. Longer team paths get no extra payload
                            // but still navigate with the template and id.
                            when {
                                actualPath.size == 3 -> {
                                    mDeeplinkExtraPayload = DeepLinkExtraPayload()
                                    mDeeplinkExtraPayload.tabName = actualPath[2]
                                    mDeeplinkExtraPayload.structureId = actualPath[2]
                                }
                                actualPath.size == 2 -> {
                                    // It's Typical Teams deep link
                                    mDeeplinkExtraPayload = DeepLinkExtraPayload()
                                    mDeeplinkExtraPayload.tabName = "home"
                                }
                            }
                        }

                        templateType.equals("unsubscribe", ignoreCase = true) -> {
                            mDeeplinkExtraPayload = DeepLinkExtraPayload()
                            // The raw URI is kept so handleAppLinkData can pass it to the
                            // unsubscribe screen without rebuilding it.
                            mDeeplinkExtraPayload.uri = uri
                        }
                    }
                }
            } else {
                // Reached when host or path is missing; both values become null, so the link fails
                // below unless it is an onboarding confirmation link.
                deeplinkId = null
                templateType = deeplinkId
            }
            // Checked before the parsed template, so a path containing the onboarding confirmation
            // prefix always opens SignUpConfirmAuthTokenActivity, even if a template was
            // recognised.
            if (deeplinkType.isNotNull() && deeplinkType?.contains(getString(R.string.onboarding_confirmation_prefix)) == true) {
                val confirmAuthTokenIntent = SignUpConfirmAuthTokenActivity.createIntent(this)
                confirmAuthTokenIntent.action = Intent.ACTION_VIEW
                confirmAuthTokenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                confirmAuthTokenIntent.data = uri
                // This replaces the ACTION_VIEW set just above with the intent's own action, which
                // already passed the VIEW check at the top.
                confirmAuthTokenIntent.action = action
                // The link's host is forwarded because the confirmation screen receives only the
                // URI and this extra from here.
                confirmAuthTokenIntent.putExtra("host_name", hostName)
                startActivity(confirmAuthTokenIntent)
                overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            } else if (templateType.isNotNull() && deeplinkId.isNotNull()) {
                // A payload is built only when both template and id are known; the template fills
                // both $deeplink_path and template_type.
                this.deeplinkPayload = DeeplinkPayload()
                this.deeplinkPayload?.let { deeplinkPayload ->
                    deeplinkPayload.`$deeplink_path` = templateType
                    deeplinkPayload.template_type = templateType
                    deeplinkPayload.host_name = hostName
                    deeplinkPayload.deeplink_id = deeplinkId
                    deeplinkPayload.deepLinkExtraPayload = mDeeplinkExtraPayload
                }
                // handleLoginVerification gets false only for unsubscribe links and true for every
                // other template.
                templateType?.let { handleLoginVerification(isNotUnsubscribeType(it)) }
            } else {
                // Either value missing ends here. This covers "/feed/other" and unknown single
                // segments.
                onDeepLinkFailed()
            }
        } catch (e: Throwable) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.message)
            }
        }
    }

    /**
     * Organization colors are saved first, even when there is no payload. Any exception is caught
     * below and only logged.
     */
    fun handleAppLinkData(organization: Organization?, user: User?) {
        try {
            PresentationUtility.saveOrganizationColors(this, organization)

            if (deeplinkPayload.isNotNull()) {
                if (organization.isNotNull()) {
                    // A link counts as from this organization if its host equals the built app
                    // host name, equals the organization's custom domain, or equals the EU variant
                    // that matchesDeeplinkHost builds.
                    val appHostName = EdDataUtility.buildHostName(this, organization?.hostName)
                    val isHostSame = deeplinkPayload?.host_name.isNotNull() && deeplinkPayload?.host_name.equals(organization?.customDomain, true)
                    if (deeplinkPayload?.host_name.isNotNull() && appHostName.isNotNull() && (appHostName.equals(deeplinkPayload?.host_name, true) || isHostSame)) {
                        if (organization == null) return
                        // A missing deeplink id returns silently. resetDeepLinkState stores a
                        // payload only when the id is non-null.
                        val contentId = deeplinkPayload?.deeplink_id ?: return
                        navigateToDeepLink(organization, user, deeplinkPayload?.`$deeplink_path`, contentId,deeplinkPayload?.deepLinkExtraPayload)
                    } else {
                        // Second chance for hosts that differ only by the EU domain suffix, for
                        // example "acme.example.com" matching "acme" plus the EU domain.
                        if (matchesDeeplinkHost(appHostName)) {
                            if (organization != null) {
                                deeplinkPayload?.deeplink_id?.let {
                                    navigateToDeepLink(organization,
                                            user,
                                            deeplinkPayload?.`$deeplink_path`,
                                            it,
                                            deeplinkPayload?.deepLinkExtraPayload)
                                }
                            }
                        } else {
                            // Unsubscribe links open the unsubscribe screen even when their host
                            // belongs to no matching organization, and they need the extra payload
                            // that holds the URI.
                            if ("unsubscribe".equals(deeplinkPayload?.`$deeplink_path`, true) && deeplinkPayload?.deepLinkExtraPayload.isNotNull()) {
                                BaseNavigator.navigateToUnsubscribeAllNotifications(this, deeplinkPayload?.deepLinkExtraPayload?.uri)
                                return
                            }
                            // Every other mismatched host shows the error view with
                            // contentNotFromCurrentOrgMessage.
                            showErrorView(contentNotFromCurrentOrgMessage)
                        }
                    }
                } else {
                    // Without an organization, only unsubscribe links are handled; any other
                    // payload does nothing here.
                    if ("unsubscribe".equals(deeplinkPayload?.`$deeplink_path`, true) && deeplinkPayload?.deepLinkExtraPayload.isNotNull()) {
                        BaseNavigator.navigateToUnsubscribeAllNotifications(this, deeplinkPayload?.deepLinkExtraPayload?.uri)
                        return
                    }
                }
            }
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleAppLinkData ==>> %s ", e.message)
            }
        }
    }
}
