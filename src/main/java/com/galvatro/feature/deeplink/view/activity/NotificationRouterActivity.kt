/*
 * Turns a notification launch into in-app navigation. resetDeepLinkState reads the intent extras
 * and fills either pushNotification (a serialized "pubnub" notification) or deeplinkPayload (built
 * from flat deep-link extras), then calls handleLoginVerification(true). handleDeepLink hands off
 * to executeAfterLaunchDarklyStatus, which saves the organization colors and routes by priority. A
 * push notification goes first, then the template payload, then onboarding or home. Both routing
 * helpers read these same two fields, and each navigates only when an organization is present.
 */
package com.galvatro.feature.deeplink.view.activity

import android.os.Bundle
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.EdPushNotification
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber

class NotificationRouterActivity : BaseDeepLinkActivity(), DeepLinkHandlerView {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the handler is already set by the time the base
        // class's onCreate runs.
        deepLinkHandlerView = this
        super.onCreate(savedInstanceState)
    }

    override fun handleDeepLink(organization: Organization?, user: User?) {
        executeAfterLaunchDarklyStatus(organization, user)
    }

    override fun resetDeepLinkState() {
        try {
            val extras = intent.extras
            // Only an intent carrying "notification.type" fills routing state. Any other intent
            // leaves both fields untouched, and handleLoginVerification still runs below.
            if (extras != null && extras.containsKey("notification.type")) {
                val type = extras.getString("notification.type", null)
                if (type.isNotNull()) {
                    if (type.equals("pubnub", ignoreCase = true)) {
                        // The cast is to a nullable type, so a missing "pushNotification" extra
                        // leaves the field null and routing falls through to the payload or home
                        // branches.
                        pushNotification = extras.getSerializable("pushNotification") as EdPushNotification?
                    } else if (type.equals("deepLinkPayload", ignoreCase = true)) {
                        // A fresh payload is built on each call. Only the id and host come
                        // straight from extras; path and template type are derived from
                        // deep_link_type below.
                        deeplinkPayload = DeeplinkPayload()

                        val deepLinkType = extras.getString("deep_link_type")
                        deeplinkPayload?.deeplink_id = extras.getString("deep_link_id")
                        deeplinkPayload?.host_name = extras.getString("orgHostName")

                        // A null deep_link_type matches no branch, because Kotlin's nullable
                        // String.equals returns false against a non-null literal. Path and
                        // template then stay null, and routeTemplateDeepLink ends in
                        // onDeepLinkFailed.
                        if ("user".equals(deepLinkType, ignoreCase = true))
                        {
                            deeplinkPayload?.`$deeplink_path` = "User"
                            deeplinkPayload?.template_type = "User"
                        }
                        else if (deepLinkType.equals("added_collaborator", ignoreCase = true)
                                || deepLinkType.equals("added_curator", ignoreCase = true)
                                || deepLinkType.equals("channel", ignoreCase = true))
                        {
                            deeplinkPayload?.`$deeplink_path` = "channel"
                            deeplinkPayload?.template_type = "channel"
                        }
                        else if (deepLinkType.equals("new_smartbite_comment", ignoreCase = true)
                                || deepLinkType.equals("mention_in_comment", ignoreCase = true)
                                || deepLinkType.equals("card", ignoreCase = true)
                                || deepLinkType.equals("assigned_content", ignoreCase = true)
                                || deepLinkType.equals("completed_assignment", ignoreCase = true)
                                || deepLinkType.equals("content_shared", ignoreCase = true)
                                || deepLinkType.equals("new_livestream_from_followed_user", ignoreCase = true))
                        {
                            deeplinkPayload?.`$deeplink_path` = "card"
                            deeplinkPayload?.template_type = "card"
                        }
                        else if (deepLinkType.equals("AdminGenerated", ignoreCase = true))
                        {
                            deeplinkPayload?.`$deeplink_path` = "card"
                            deeplinkPayload?.template_type = "card"
                        }
                        else if (deepLinkType.equals("team", ignoreCase = true))
                        {
                            // Example: deep_link_type "team" with notification_type_message
                            // "group_invite" gives path "groupinvite" and template "team". Because
                            // "team" is a supported template, routing then opens deep_link_id
                            // under the "groupinvite" path.
                            if ("groupinvite".equals(extras.getString("notification_type_message"), ignoreCase = true)
                                    || "group_invite".equals(extras.getString("notification_type_message"), ignoreCase = true))
                            {
                                deeplinkPayload?.`$deeplink_path` = "groupinvite"
                            }
                            else
                            {
                                deeplinkPayload?.`$deeplink_path` = "team"
                            }
                            deeplinkPayload?.template_type = "team"
                        }
                    }
                }
            }
            // Runs after parsing, whether or not any extras matched. This activity passes true,
            // while the SSO activity passes false.
            handleLoginVerification(true)
        } catch (e: Exception) {
            // The exception is swallowed here. It is logged only when enableFlag is set, and no
            // failure callback is made.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.message)
            }
        }

    }

    /**
     * Priority order: pushNotification wins over deeplinkPayload even when both are set. With
     * neither set, the user goes to onboarding or home.
     */
    fun executeAfterLaunchDarklyStatus(organization: Organization?, user: User?) {
        try {
            PresentationUtility.saveOrganizationColors(this, organization)
            if (pushNotification.isNotNull()) {
                routePushNotification(organization, user)
            }
            else if (deeplinkPayload.isNotNull()) {
                routeTemplateDeepLink(organization, user)
            }
            else
            {
                // Onboarding is chosen only when onboarding data exists and onBoardingCompleted is
                // exactly false. A null flag or missing data goes home.
                if (user?.onBoardingInitialData.isNotNull() && user?.onBoardingInitialData?.onBoardingCompleted == false)
                {
                    navigateToOnBoarding(organization, user)
                }
                else
                {
                    mBaseNavigator.navigateToHomeAfterOrgSwitch(this, user, false, true)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in executeAfterLaunchDarklyStatus ==>> %s ", e.message)
            }
        }

    }

    private fun routeTemplateDeepLink(organization: Organization?, user: User?) {
        if (deeplinkPayload.isNotNull()) {
            val templateType = deeplinkPayload?.template_type
            // These template types open their deep link id directly
            val isSupportedTemplateType = templateType.isNotNull() && (templateType.equals("card", ignoreCase = true) ||
                    templateType.equals("channel", ignoreCase = true) ||
                    templateType.equals("User", ignoreCase = true) ||
                    templateType.equals("assignment-card", ignoreCase = true) ||
                    templateType.equals("weekly-activity", ignoreCase = true) ||
                    templateType.equals("follow-batch-email", ignoreCase = true) ||
                    templateType.equals("daily-digest", ignoreCase = true) ||
                    templateType.equals("team", ignoreCase = true))
            // For these templates, a missing organization or deeplink_id ends routing silently,
            // without calling onDeepLinkFailed.
            if (isSupportedTemplateType) {
                if (organization == null)
                    return

                val deeplinkId = deeplinkPayload?.deeplink_id ?: return
                navigateToDeepLink(organization, user, deeplinkPayload?.`$deeplink_path`, deeplinkId)
            } else {
                val deeplinkPath = deeplinkPayload?.`$deeplink_path`
                // join_organization needs a payload organization with a non-null hostName. It
                // starts the auth flow instead of navigating to content.
                if (deeplinkPath.isNotNull() &&
                        deeplinkPath.equals("join_organization", ignoreCase = true) &&
                        deeplinkPayload?.organization.isNotNull() &&
                        deeplinkPayload?.organization?.hostName.isNotNull()) {
                    startAuthFlow("join_organization")
                }
                else if (deeplinkPayload?.`$deeplink_path`.isNotNull() && (deeplinkPayload?.`$deeplink_path`?.contains("insights") == true || deeplinkPayload?.`$deeplink_path`?.contains("video_streams") == true)) {
                    // This is a substring match, so any path containing "insights" or
                    // "video_streams" qualifies. It routes as "card" using INSIGHT_ID rather than
                    // deeplink_id, and a null organization returns silently.
                    organization ?: return
                    navigateToDeepLink(organization, user, "card", deeplinkPayload?.INSIGHT_ID.toString())
                }
                else
                {
                    // Reached for any unsupported template whose path is null or unrecognised.
                    onDeepLinkFailed()
                }
            }
        }
    }

    private fun routePushNotification(organization: Organization?, user: User?) {
        if (pushNotification.isNotNull()) {
            // A null deepLinkId becomes -1 and fails the check below, while an id of 0 passes.
            val deepLinkId = pushNotification?.deepLinkId ?: -1L
            if (deepLinkId > -1L) {
                // Example: deepLinkId 42L becomes "42" through toInt and then toString.
                val id = pushNotification?.deepLinkId?.toInt().toString()
                // The flags are checked in the order card, video stream, course, and the first
                // true one wins. If none is set, or the organization is null, nothing navigates
                // and no failure is reported.
                if (pushNotification?.isCardNotification == true) {
                    organization?.let {
                        navigateToDeepLink(it, user, "card", id)
                    }
                } else if (pushNotification?.isVideoStreamNotification == true) {
                    organization?.let {
                        navigateToDeepLink(it, user, "show_livestream", id)
                    }
                } else if (pushNotification?.isCourseNotification == true) {
                    organization?.let {
                        navigateToDeepLink(it, user, "course", id)
                    }
                }
            }
        }
    }
}
