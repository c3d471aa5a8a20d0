/*
 * Moves the user between the app's screens. Most methods take a nullable Context and do nothing
 * when it is null; otherwise they build an Intent for one target activity, copy their arguments
 * into it as extras under string keys, start it and replace the default transition with the app's
 * animations. Some methods first clear the task with CLEAR_TOP, NEW_TASK and CLEAR_TASK or finish
 * the caller, so back cannot return to earlier screens. A few choose the target activity from
 * LaunchDarklyManager.isPicassoEnabled. The instance methods are reached through an injected
 * BaseNavigator, while the companion methods are static for Java callers. Each target screen must
 * read its extras back under the same keys and types used here.
 */
package com.galvatro.navigator

import android.app.Activity
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import de.greenrobot.event.EventBus
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.AuthInfo
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.NotificationItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.agoraLiveStream.view.activity.AgoraLiveStreamEndActivity
import com.galvatro.feature.announcement.view.activity.AnnouncementActivity
import com.galvatro.feature.channelDetailViewAll.view.activity.ChannelDetailViewAllActivity
import com.galvatro.feature.channelList.view.activity.ChannelListActivity
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity
import com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity
import com.galvatro.feature.contentAnalytics.view.activity.ContentAnalyticsActivity
import com.galvatro.feature.contentAnalytics.view.activity.ContentAnalyticsActivityV2
import com.galvatro.feature.createChannel.view.activity.CreateChannelActivity
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivity
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivityV2
import com.galvatro.feature.diagnosis.view.DiagnosisActivity
import com.galvatro.feature.edBot.view.activity.EdBotActivity
import com.galvatro.feature.editProfile.view.activity.EditProfileActivity
import com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderActivity
import com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderViewAllActivity
import com.galvatro.feature.genpactonboarding.view.activity.GenpactInterestActivity
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity
import com.galvatro.feature.groupDetailsCardV3.view.activity.GroupDetailedV3Activity
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamEndOverviewActivity
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.launcher.view.activity.LauncherActivity
import com.galvatro.feature.leaderboard.view.activity.LeaderBoardActivity
import com.galvatro.feature.learnerLedger.view.activity.LearnerLedgerActivity
import com.galvatro.feature.learnerLedger.view.activity.LedgerDetailActivity
import com.galvatro.feature.learning.view.ELearningViewAllActivity
import com.galvatro.feature.learningqueue.view.activity.CourseListActivity
import com.galvatro.feature.login.view.activity.LoginActivity
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity
import com.galvatro.feature.login.view.activity.LoginToOrgActivity
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity
import com.galvatro.feature.login.view.activity.LoginWithEmailActivity
import com.galvatro.feature.login.view.activity.LoginWithMagicLinkActivity
import com.galvatro.feature.login.view.activity.LoginWithPasswordActivity
import com.galvatro.feature.managerDashboardConsumption.view.activity.ManagerDashBoardConsumptionActivity
import com.galvatro.feature.managerDashboardConsumptionV2.view.activity.ManagerDashBoardConsumptionV2Activity
import com.galvatro.feature.mfa.view.activity.MFAActivity
import com.galvatro.feature.myOrganization.view.activity.AddManagerActivity
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity
import com.galvatro.feature.notification.view.activity.NotificationsActivity
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity
import com.galvatro.feature.organization.view.activity.OrganizationSwitcherActivity
import com.galvatro.feature.payment.view.activity.PayWallActivity
import com.galvatro.feature.people.view.activity.PeopleV3Activity
import com.galvatro.feature.perfectPitch.view.activity.AddScriptActivity
import com.galvatro.feature.perfectPitch.view.activity.AnalyzePitchActivity
import com.galvatro.feature.perfectPitch.view.activity.RecordPitchActivity
import com.galvatro.feature.podcast.view.activity.PodCastExplorerActivity
import com.galvatro.feature.podcast.view.activity.PodCastExplorerChannelDetailActivity
import com.galvatro.feature.profileV5.view.activity.ProfileV5Activity
import com.galvatro.feature.programRegistration.view.activity.ProgramRegistrationActivity
import com.galvatro.feature.projectDetailV2.view.activity.ProjectViewSubmissionActivity
import com.galvatro.feature.qrCode.view.activity.QrCodeGeneratorActivity
import com.galvatro.feature.reception.view.activity.ReceptionActivity
import com.galvatro.feature.searchV3.view.activity.SearchV3Activity
import com.galvatro.feature.secret.view.activity.SecretActivity
import com.galvatro.feature.settingDetailVersion.DetailVersionActivity
import com.galvatro.feature.settings.view.activity.SettingsActivity
import com.galvatro.feature.signUpViaUserInfo.view.activity.SignUpViaUserInfoActivity
import com.galvatro.feature.signup.view.activity.SignUpActivity
import com.galvatro.feature.signup.view.activity.SignUpViaDeepLinkLandingActivity
import com.galvatro.feature.signup.view.activity.SignUpViaDeeplinkActivity
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity
import com.galvatro.feature.user.view.activity.PeopleActivity
import com.galvatro.feature.userProfile.common.view.activity.InsightsActivity
import com.galvatro.feature.userProfileV2.view.activity.UserProfileV2Activity
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class BaseNavigator @Inject constructor() {

    /**
     * Returns null only for a null context. Otherwise it returns the bare HomeV2Activity intent
     * with no flags or extras, and the navigateToHome... instance methods below add their own
     * flags and extras to it before starting it.
     */
    fun createHomeIntent(context: Context?, user: User?): Intent? {
        return if (context == null) {
            null
        } else HomeV2Activity.createIntent(context)
    }

    /**
     * Does nothing for a null context. The context must be an Activity: the transition override
     * casts it, and that cast throws ClassCastException for an application or service context.
     */
    fun navigateToLauncher(context: Context?) {
        context?.let {
            val launcherIntent = LauncherActivity.getStartIntent(context)
            // CLEAR_TASK takes effect only together with NEW_TASK. The three flags together empty
            // the task the launcher is started into, so the launcher becomes the only screen and
            // back leaves the app.
            launcherIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            // The transition override has to follow startActivity, because it applies to the
            // transition that the start has just queued.
            context.startActivity(launcherIntent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )

            // The cast above smart-casts context to Activity, which is why finish compiles here.
            // The calling screen is closed as well, so it does not stay alive behind the launcher.
            context.finish()
        }


    }

    fun navigateToLoginConfirmMagicLink(
        context: Context?,
        authInfo: AuthInfo?,
        screenType: String?,
        organization: Organization?
    ) {
        // Auth info, screen type and organization go under auth_info, screen_type and
        // organization. A null argument is stored as a null extra, so the confirm screen gets null
        // back for that key and must handle it.
        context?.let {
            val intent = LoginConfirmMagicLinkActivity.createIntent(context)
            // putExtra accepts AuthInfo and Organization only through its Parcelable or
            // Serializable overloads, so the receiver has to read them back with the matching
            // getter.
            intent.putExtra("auth_info", authInfo)
            intent.putExtra("screen_type", screenType)
            intent.putExtra("organization", organization)
            it.startActivity(intent)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    /**
     * Does nothing for a null context. The flag goes as the boolean extra sign_up_screen. The
     * caller is not finished, so back returns to it.
     */
    fun navigateToLoginToOrg(context: Context?, isSignUpScreen: Boolean) {
        context?.let {
            val mainIntent = LoginToOrgActivity.createIntent(context)
            mainIntent.putExtra("sign_up_screen", isSignUpScreen)
            it.startActivity(mainIntent)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToLoginViaEnterpriseSso(
        context: Context?,
        organization: Organization?,
        setActivityFlags: Boolean
    ) {
        // When setActivityFlags is true, the SSO screen replaces the whole task through the three
        // clear flags. When it is false, SSO is pushed on top of the caller and back returns
        // there.
        context?.let {
            val intent = LoginViaEnterpriseSSOActivity.createIntent(context)
            intent.putExtra("organization", organization)
            if (setActivityFlags) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            it.startActivity(intent)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToLoginWithEmail(
        context: Context?,
        organization: Organization?,
        deeplinkPayload: DeeplinkPayload?
    ) {
        // Organization and payload go under organization and deepLinkPayload. These are the same
        // keys that navigateToLogin, navigateToLoginWithMagicLink, navigateToLoginWithPassword and
        // navigateToSignUp use, so a deep-link payload can be handed on from one login step to the
        // next.
        context?.let {
            val intent = LoginWithEmailActivity.createIntent(context)
            intent.putExtra("organization", organization)
            intent.putExtra("deepLinkPayload", deeplinkPayload)
            it.startActivity(intent)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToLoginWithMagicLink(
        context: Context?,
        organization: Organization?,
        authInfo: AuthInfo?,
        deeplinkPayload: DeeplinkPayload?
    ) {
        // Forwards the same three values as navigateToLoginWithPassword, under the same keys:
        // organization, auth_info and deepLinkPayload.
        context?.let {
            val intent = LoginWithMagicLinkActivity.createIntent(context)
            intent.putExtra("organization", organization)
            intent.putExtra("auth_info", authInfo)
            intent.putExtra("deepLinkPayload", deeplinkPayload)
            it.startActivity(intent)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToLogin(
        context: Context?,
        organization: Organization?,
        setActivityFlags: Boolean,
        deeplinkPayload: DeeplinkPayload?
    ) {
        // When setActivityFlags is true, the task is cleared before login opens, so the login
        // screen is the only screen left. When it is false, the caller stays underneath it.
        context?.let {
            val loginIntent = LoginActivity.createIntent(context)
            loginIntent.putExtra("organization", organization)
            loginIntent.putExtra("deepLinkPayload", deeplinkPayload)
            if (setActivityFlags) {
                loginIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            it.startActivity(loginIntent)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToLoginWithPassword(
        context: Context?,
        organization: Organization?,
        authInfo: AuthInfo?,
        deeplinkPayload: DeeplinkPayload?
    ) {
        context?.let {
            val intent = LoginWithPasswordActivity.createIntent(context)
            intent.putExtra("organization", organization)
            intent.putExtra("auth_info", authInfo)
            intent.putExtra("deepLinkPayload", deeplinkPayload)
            it.startActivity(intent)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToNotificationSettings(context: Context?) {
        // Does nothing for a null context; otherwise the settings screen opens with no extras.
        context?.let {
            val intent = NotificationSettingsActivity.createIntent(context)
            it.startActivity(intent)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToNotifications(context: Context?) {
        // The intent comes from NotificationsActivity.newIntent and carries no extras. The caller
        // stays on the back stack.
        context?.let {
            val intent = NotificationsActivity.newIntent(it)
            it.startActivity(intent)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToAddScript(context: Context?) {
        // The screen is started for a result with request code 1003, so the calling activity's
        // onActivityResult gets that code back when AddScriptActivity finishes.
        // navigateToAddScriptWithId uses the same code, so one handler serves both entry points.
        // The up-in animation is used here instead of the usual activity_transition_in.
        context?.let {
            val intent = AddScriptActivity.createIntent(context)
            (context as Activity).startActivityForResult(intent, 1003)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_up_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToAddScriptWithId(context: Context?, scriptId: String?) {
        // The script id goes under script_id. With a null scriptId, the extra reads back as null,
        // so the screen is set up as in navigateToAddScript, under the same request code 1003.
        context?.let {
            val intent = AddScriptActivity.createIntent(context)
            intent.putExtra("script_id", scriptId)
            (context as Activity).startActivityForResult(intent, 1003)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_up_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToPayWall(context: Context?) {
        // The paywall is started with all three clear flags, so the task it is started into is
        // emptied and back cannot reach the screens behind it. The caller is not finished
        // explicitly here.
        context?.let {
            val payWallIntent = PayWallActivity.newIntent(it)
            payWallIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            it.startActivity(payWallIntent)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToAgoraLiveStreamEnd(
        context: Context?,
        screenType: String?,
        title: String?,
        broadcasterImage: String?,
        broadcasterName: String?,
        broadcasterJobTitle: String?,
        streamDuration: String?,
        joinedUserCount: Int,
        totalCommentsCount: Int,
        totalLikesCount: Int
    ) {

        // Nine values are copied as extras. The three counts are Ints, under joined_user_list,
        // total_comment_count and total_likes_count, and must be read with getIntExtra. Under the
        // same key joined_user_list, navigateToLiveStreamEndOverview puts a list of user ids for a
        // different screen.
        context?.let {
            val liveEndStreamInten = AgoraLiveStreamEndActivity.createIntent(context)
            liveEndStreamInten.putExtra("screen_type", screenType)
            liveEndStreamInten.putExtra("live_stream_title", title)
            liveEndStreamInten.putExtra("author_image", broadcasterImage)
            liveEndStreamInten.putExtra("author_name", broadcasterName)
            liveEndStreamInten.putExtra("author_job_title", broadcasterJobTitle)
            liveEndStreamInten.putExtra("total_stream_time", streamDuration)
            liveEndStreamInten.putExtra("joined_user_list", joinedUserCount)
            liveEndStreamInten.putExtra("total_comment_count", totalCommentsCount)
            liveEndStreamInten.putExtra("total_likes_count", totalLikesCount)
            it.startActivity(liveEndStreamInten)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
            // it has been smart-cast to Activity by the cast just above. Finishing the calling
            // screen after the start means back from the end screen does not return to it.
            it.finish()
        }
    }

    fun navigateToSecret(context: Context?, screenType: String?) {
        // The screen type goes under secret_screen, not the screen_type key used by most other
        // methods here, so the receiver must read that key.
        context?.let {
            val devSecretIntent = SecretActivity.createIntent(context)
            devSecretIntent.putExtra("secret_screen", screenType)
            it.startActivity(devSecretIntent)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToDetailVersion(context: Context?) {
        context?.let {
            // Does nothing for a null context; otherwise it opens the detail version screen with
            // no extras and keeps the caller underneath.
            val detailVersionIntent = DetailVersionActivity.createIntent(context)
            it.startActivity(detailVersionIntent)
            (it as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToSignUpViaDeepLinkLanding(
        context: Context?,
        deeplinkPayload: DeeplinkPayload?,
        setActivityFlags: Boolean
    ) {
        // Inside run the context is the receiver, so startActivity is called on it. The whole
        // payload goes under the key hostname, which SignUpViaDeeplinkActivity also reads through
        // navigateToSignUpViaDeeplink.
        context?.run {
            val setIntent = SignUpViaDeepLinkLandingActivity.createIntent(context)
            setIntent.putExtra("hostname", deeplinkPayload)
            if (setActivityFlags) {
                setIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            // When setActivityFlags is true, the three clear flags make the landing screen the
            // only one in its task. When it is false, the landing screen is pushed onto the
            // current task.
            startActivity(setIntent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
            // The caller is finished whether or not the task was cleared, so it never stays under
            // the landing screen.
            context.finish()
        }
    }

    fun navigateToFeaturedProvider(context: Context?, featuredContentId: String?, title: String?) {
        context?.run {
            // The content id and title go under featured_premium_content_id and
            // featured_premium_content_title. navigateToFeaturedProviderViewAll reuses the id key.
            val featuredIntent = FeaturedProviderActivity.createIntent(context)
            featuredIntent.putExtra("featured_premium_content_id", featuredContentId)
            featuredIntent.putExtra("featured_premium_content_title", title)
            startActivity(featuredIntent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToSignUpViaDeeplink(
        context: Context?,
        deeplinkPayload: DeeplinkPayload?,
        setActivityFlags: Boolean
    ) {
        context?.run {
            // The target depends on the payload. With a null payload, or a payload without an
            // organization, SignUpViaDeeplinkActivity opens. With a payload whose organization
            // hostName passes isDomainTypeSOrG, GenpactInterestActivity opens with is_get_started
            // true and screen_type from_onboarding. Any other hostName also falls back to
            // SignUpViaDeeplinkActivity.
            var defaultIntent: Intent? = null

            // Organizations whose host name matches go to the interest onboarding screen
            if (deeplinkPayload.isNotNull()) {
                if (deeplinkPayload?.organization.isNotNull()) {
                    val hostname = deeplinkPayload?.organization?.hostName
                    // A null hostName is passed on as it is, so the result for an organization
                    // without a host name is whatever isDomainTypeSOrG returns for null.
                    if (PresentationUtility.isDomainTypeSOrG(hostname)) {
                        defaultIntent = GenpactInterestActivity.createIntent(context)
                        defaultIntent.putExtra("is_get_started", true)
                        defaultIntent.putExtra("screen_type", "from_onboarding")
                    } else {
                        defaultIntent = SignUpViaDeeplinkActivity.newIntent(context)
                    }
                } else {
                    defaultIntent = SignUpViaDeeplinkActivity.newIntent(context)
                }
            } else {
                defaultIntent = SignUpViaDeeplinkActivity.newIntent(context)
            }
            // Every branch assigns a non-null intent, so the local variable is smart-cast here.
            // Both targets receive the payload under hostname and the same optional clear flags;
            // the branch above only decides which activity opens.
            defaultIntent.putExtra("hostname", deeplinkPayload)
            if (setActivityFlags) {
                defaultIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            startActivity(defaultIntent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToFeaturedProviderViewAll(
        context: Context?,
        query: String?,
        featuredContentId: String?,
        screenType: String?
    ) {
        context?.run {
            // The query, content id and screen type go under search_query_string,
            // featured_premium_content_id and screen_type. The search key is the same one
            // navigateToSearch uses.
            val featuredVIntent = FeaturedProviderViewAllActivity.createIntent(context)
            featuredVIntent.putExtra("search_query_string", query)
            featuredVIntent.putExtra("featured_premium_content_id", featuredContentId)
            featuredVIntent.putExtra("screen_type", screenType)
            startActivity(featuredVIntent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToSignUp(
        context: Context?,
        organization: Organization?,
        setActivityFlags: Boolean,
        deeplinkPayload: DeeplinkPayload?,
        user: User?
    ) {
        context?.run {
            // Organization, user and payload go under organization, user and deepLinkPayload. The
            // user extra compiles only because User can go into an Intent through the Parcelable
            // or Serializable overload.
            val intent = SignUpActivity.createIntent(context)
            intent.putExtra("organization", organization)
            intent.putExtra("user", user)
            intent.putExtra("deepLinkPayload", deeplinkPayload)
            // When setActivityFlags is true, sign-up becomes the only screen in a fresh task. When
            // it is false, back returns to the caller.
            if (setActivityFlags) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            startActivity(intent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun navigateToPeopleFromNotification(context: Context?, notificationItem: NotificationItem?) {
        context?.run {
            // Nothing opens when notificationItem is null. Otherwise the people screen gets the
            // list type notification_type_user_followers, the Int 0 under userId and the
            // notification item itself under notificationitem.
            if (notificationItem.isNotNull()) {
                val intent = PeopleActivity.createIntent(context)
                intent.putExtra(
                    "people_screen_type",
                    "notification_type_user_followers"
                )
                intent.putExtra("userId", 0)
                intent.putExtra("notificationitem", notificationItem)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }
    }

    fun navigateToHomeAfterDeeplink(
        context: Context?,
        deeplinkPayload: DeeplinkPayload?,
        user: User?,
        afterRelatedOrganizationSwitch: Boolean
    ) {
        context?.run {
            // The home intent is non-null here, because createHomeIntent returns null only for a
            // null context and run has already ruled that out. The safe calls below therefore
            // always reach the intent.
            val intent = createHomeIntent(context, user)
            // The three clear flags make home the root of a fresh task. The payload and the
            // org-switch flag ride along under deepLinkPayload and
            // after_related_organization_switch for home to act on.
            intent?.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            intent?.putExtra("deepLinkPayload", deeplinkPayload)
            intent?.putExtra("after_related_organization_switch", afterRelatedOrganizationSwitch)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
            // Finishing the caller after the start closes the screen that handled the deep link.
            context.finish()
        }
    }

    fun navigateToHomeAfterOrgSwitch(
        context: Context?,
        user: User?,
        afterRelatedOrganizationSwitch: Boolean,
        disableAppLock: Boolean
    ) {
        context?.run {
            // This is the same clear-task launch as navigateToHomeAfterDeeplink, but it has no
            // payload. Instead it carries after_related_organization_switch and disable_app_lock
            // as booleans.
            val intent = createHomeIntent(context, user)
            intent?.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            intent?.putExtra("after_related_organization_switch", afterRelatedOrganizationSwitch)
            intent?.putExtra("disable_app_lock", disableAppLock)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
            context.finish()
        }
    }

    fun navigateToHomeNewTask(context: Context?, user: User?) {
        context?.run {
            // Only NEW_TASK is added, without CLEAR_TOP or CLEAR_TASK, so other activities already
            // in the task are not removed. Only the caller is closed, by the finish below.
            val intent = createHomeIntent(context, user)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
            context.finish()
        }
    }

    fun navigateToHomeWithDeepLink(
        context: Context?,
        deepLinkType: String?,
        deepLinkIdentifier: String?,
        user: User?
    ) {
        context?.run {
            // Like navigateToHomeNewTask, it adds only NEW_TASK and then finishes the caller. The
            // deep link travels as two strings, deep_link_type and deep_link_identifier, not as a
            // DeeplinkPayload.
            val intent = createHomeIntent(context, user)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent?.putExtra("deep_link_type", deepLinkType)
            intent?.putExtra("deep_link_identifier", deepLinkIdentifier)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
            context.finish()
        }
    }

    companion object {
        /**
         * Opens home (HomeV2Activity). With setActivityFlags the task is cleared first, so home
         * becomes the only screen.
         */
        @JvmStatic
        @JvmOverloads
        fun navigateToHome(context: Context?, setActivityFlags: Boolean = true) {
            // Unlike most methods here, this one accepts any Context: the start always happens,
            // and only the transition override is skipped when the context is not an Activity.
            // @JvmOverloads also gives Java a one-argument form with setActivityFlags set to true.
            context?.run {
                val intent = HomeV2Activity.createIntent(this)
                if (setActivityFlags) {
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                }
                startActivity(intent)
                if (context is Activity) {
                    (context as Activity).overridePendingTransition(
                        R.anim.activity_transition_in,
                        R.anim.activity_transition_stay_still
                    )
                }
            }
        }

        @JvmStatic
        fun navigateToHomeScreen(context: Context?) {
            // Always clears the task, so it is the same as calling navigateToHome(context).
            navigateToHome(context, true)
        }

        @JvmStatic
        fun navigateToHomeAfterOnboarding(context: Context?, setActivityFlags: Boolean) {
            // Passes the caller's choice of setActivityFlags straight through to navigateToHome.
            navigateToHome(context, setActivityFlags)
        }

        // Home from a screen's toolbar, in either design: HomeV2Activity is the one home screen.
        @JvmStatic
        fun openHome(context: Context?) {
            navigateToHome(context, true)
        }

        @JvmStatic
        fun openNewHome(context: Context?) {
            // openNewHome, navigateToPicassoHome, openHomeScreen and openHomeScreenV2 below all
            // make the identical call, navigateToHome with clearing on. They differ only in name.
            navigateToHome(context, true)
        }

        @JvmStatic
        fun navigateToPicassoHome(context: Context?) {
            navigateToHome(context, true)
        }

        @JvmStatic
        fun openHomeScreen(context: Context?) {
            navigateToHome(context, true)
        }

        @JvmStatic
        fun openHomeScreenV2(context: Context?) {
            navigateToHome(context, true)
        }

        /** The signed-in user's own profile: the newer (Picasso) design or the older one. */
        @JvmStatic
        fun openPicassoProfile(context: Context?) {
            // Opens ProfileV5Activity through navigateToProfileV5. No feature flag is checked on
            // this path.
            navigateToProfileV5(context)
        }

        @JvmStatic
        fun openProfile(context: Context?) {
            // Relies on the Kotlin defaults, so UserProfileV2Activity gets null for both tab_type
            // and sub_tab_type.
            navigateToUserProfile(context)
        }

        /** The people list of the given type (followers, following ...), for a channel when channelId is set. */
        @JvmStatic
        fun openPeopleList(context: Context?, peopleScreenType: String?, channelId: Int) {
            // Passes straight through to navigateToPeopleByChannel, which puts people_screen_type
            // and channel_id.
            navigateToPeopleByChannel(context, peopleScreenType, channelId)
        }

        @JvmStatic
        fun navigateToCreateChannelV2(context: Context?, screenType: String?, channel: Channel?) {
            context?.run {
                // The channel goes under the key Channels. navigateToCreateChannel and
                // navigateToPodCastChannelDetail use the same key.
                val intent = CreateChannelV2Activity.getStartIntent(context)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("Channels", channel)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToCreateChannelByFeatureFlag(
            context: Context?,
            screenType: String?,
            channel: Channel?,
            user: User?,
            tabType: String? = null
        ) {
            // When Picasso is enabled for the user, CreateChannelActivity opens with tabType.
            // Otherwise CreateChannelV2Activity opens, and it takes no tab type, so tabType is
            // dropped on that path. tabType has a default but no @JvmOverloads, so Java callers
            // must pass all five arguments.
            if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                navigateToCreateChannel(context, screenType, channel, tabType)
            } else {
                navigateToCreateChannelV2(context, screenType, channel)
            }
        }

        @JvmStatic
        fun navigateToManagerDashboardConsumption(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens the dashboard screen with no
                // extras and keeps the caller underneath.
                startActivity(ManagerDashBoardConsumptionActivity.createIntent(this))
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /**
         * The same screen; with finishCurrent the calling screen closes behind it.
         */
        @JvmStatic
        fun navigateToManagerDashboardConsumptionV2(context: Context?, finishCurrent: Boolean) {
            // The screen is started before the caller finishes, so the new screen is already
            // queued when the caller closes. With finishCurrent false, this is the same as the
            // one-argument overload.
            navigateToManagerDashboardConsumptionV2(context)
            if (finishCurrent) {
                (context as? Activity)?.finish()
            }
        }

        /**
         * A card removed from the profile: the lists showing it hear of it by an UpdateCardEvent
         * (DELETE_EVENT) for its id and drop it.
         */
        @JvmStatic
        fun navigateToRemoveCard(activity: Activity?, cardId: String?) {
            // A null cardId posts nothing, and this method opens no screen. Subscribers registered
            // on the default EventBus receive an event that lists just this one id with state
            // DELETE_EVENT.
            if (cardId != null) {
                EventBus.getDefault().post(UpdateCardEvent().also {
                    it.cardIds = listOf(cardId)
                    it.cardUpdateState = UpdateCardEvent.CardUpdateState.DELETE_EVENT
                })
            }
        }

        /**
         * The followers of a channel: the people list of that screen type for the channel.
         */
        @JvmStatic
        fun openFollowersScreen(context: Context?, screenType: String?, channelId: Int) {
            context?.run {
                // Builds the same intent as navigateToPeopleByChannel, with the screen type under
                // people_screen_type and the channel under channel_id.
                val intent = PeopleActivity.createIntent(this)
                intent.putExtra("people_screen_type", screenType)
                intent.putExtra("channel_id", channelId)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToManagerDashboardConsumptionV2(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens the V2 dashboard screen with
                // no extras, and the caller stays underneath.
                startActivity(ManagerDashBoardConsumptionV2Activity.createIntent(this))
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToAddManager(context: Context?, userId: Int) {
            context?.run {
                // The user id goes as the Int extra userId. navigateToPeopleFromNotification uses
                // the same key for the people screen.
                val addManagerIntent = AddManagerActivity.createIntent(context)
                addManagerIntent.putExtra("userId", userId)
                startActivity(addManagerIntent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToOffline(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens the offline screen with no
                // extras and keeps the caller on the back stack.
                startActivity(OfflineActivity.newIntent(this))
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToSignUpViaUserInfo(context: Context?, organization: Organization?) {
            context?.run {
                // Only the organization is forwarded, under organization. The caller stays
                // underneath.
                val signUpViaIntent = SignUpViaUserInfoActivity.createIntent(context)
                signUpViaIntent.putExtra("organization", organization)
                startActivity(signUpViaIntent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToOrganizationSwitcher(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens the switcher with no extras.
                // The caller stays underneath.
                startActivity(OrganizationSwitcherActivity.createIntent(this))
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToRecordPitch(context: Context?, isForRecordNewPitch: Boolean, script: String?) {
            context?.run {
                // The script goes under recorde_original_script, the same key
                // navigateToAnalyzePitchAfterRecording uses to pass the script on. Like the other
                // pitch screens, it uses the up-in animation.
                val intent = RecordPitchActivity.createIntent(this)
                intent.putExtra("recorde_original_script", script)
                intent.putExtra("is_for_record_new_pitch", isForRecordNewPitch)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_up_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToPeopleByChannel(context: Context?, screenType: String?, channelId: Int) {
            context?.run {
                // channelId is a plain Int with no default, so every caller has to supply one. It
                // goes under channel_id next to the screen type.
                val intent = PeopleActivity.createIntent(context)
                intent.putExtra("people_screen_type", screenType)
                intent.putExtra("channel_id", channelId)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToPeopleV3(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens the V3 people screen with no
                // extras.
                startActivity(PeopleV3Activity.newIntent(this))
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToPodCastChannelDetail(context: Context?, channel: Channel?) {
            context?.run {
                // The channel goes under Channels, the same key the create-channel screens read.
                val intent = PodCastExplorerChannelDetailActivity.createIntent(this)
                intent.putExtra("Channels", channel)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToPodCastExplorer(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens the explorer with no extras.
                startActivity(PodCastExplorerActivity.createIntent(this))
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToProfileV5(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens ProfileV5Activity with no
                // extras.
                startActivity(ProfileV5Activity.newIntent(this))
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToProgramRegistration(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens the registration screen with
                // no extras.
                startActivity(ProgramRegistrationActivity.newIntent(this))
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToProjectViewSubmission(context: Context?, cardId: String?) {
            context?.run {
                // The intent is built with buildIntent, and the card id goes under card_id.
                val intent = ProjectViewSubmissionActivity.buildIntent(this)
                intent.putExtra("card_id", cardId)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToQrCodeGenerator(context: Context?, cardId: String?) {
            context?.run {
                // The card id goes under card_id; the QR screen gets nothing else.
                val intent = QrCodeGeneratorActivity.createIntent(this)
                intent.putExtra("card_id", cardId)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToReceptionMain(context: Context?, setActivityFlags: Boolean) {
            context?.run {
                // The intent gets ACTION_MAIN, the action a launcher start carries.
                // setActivityFlags decides whether the task is cleared first. A non-Activity
                // context is accepted here, and only the transition override is skipped for it.
                val intent = ReceptionActivity.newIntent(context)
                intent.action = Intent.ACTION_MAIN
                if (setActivityFlags) {
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                }
                startActivity(intent)
                if (context is Activity) {
                    (context as Activity).overridePendingTransition(
                        R.anim.activity_transition_in,
                        R.anim.activity_transition_stay_still
                    )
                }
            }
        }

        @JvmStatic
        fun navigateToReceptionAfterOrgSwitch(context: Context?) {
            context?.run {
                // Makes the same ACTION_MAIN launch as navigateToReceptionMain, but never clears
                // the task, and it sets after_related_organization_switch to true.
                val intent = ReceptionActivity.newIntent(context)
                intent.action = Intent.ACTION_MAIN
                intent.putExtra("after_related_organization_switch", true)
                startActivity(intent)
                if (context is Activity) {
                    (context as Activity).overridePendingTransition(
                        R.anim.activity_transition_in,
                        R.anim.activity_transition_stay_still
                    )
                }
            }
        }

        @JvmStatic
        fun navigateToSearch(context: Context?, query: String?) {
            context?.run {
                // The query goes under search_query_string; a null query reads back as null.
                val searchIntent = SearchV3Activity.createIntent(context)
                searchIntent.putExtra("search_query_string", query)
                startActivity(searchIntent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }

        }

        @JvmStatic
        fun navigateToSettings(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens settings with no extras.
                val intent = SettingsActivity.createIntent(context)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToSkillCoin(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens the skill coin screen with
                // no extras.
                val intent = SkillCoinActivity.createIntent(context)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }

        }

        @JvmStatic
        fun navigateToUnsubscribeAllNotifications(context: Context?, data: Uri?) {
            context?.let {
                // Nothing happens when data is null. The Uri is set as the intent's data, not as
                // an extra, so the screen reads it with getData. The caller is finished after the
                // start.
                if (data.isNotNull()) {
                    val intent = UnsubscribeAllNotificationActivity.buildIntent(context)
                    intent.data = data
                    it.startActivity(intent)
                    (it as Activity).overridePendingTransition(
                        R.anim.activity_transition_in,
                        R.anim.activity_transition_stay_still
                    )
                    it.finish()
                }
            }
        }

        @JvmStatic
        fun navigateToUserProfile(context: Context?, tabType: String? = null, subTabType: String? = null) {
            context?.run {
                // The parameters have defaults but no @JvmOverloads, so Java callers must pass all
                // three. Null tabs are stored as null extras.
                val intent = UserProfileV2Activity.newIntent(context)
                intent.putExtra("tab_type", tabType)
                intent.putExtra("sub_tab_type", subTabType)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToEdBot(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens EdBotActivity with no
                // extras.
                val intent = EdBotActivity.newIntent(context)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToAnalyzePitch(context: Context?, cardId: String?, isFromBottomSheetEdit: Boolean) {
            context?.run {
                // This path sends only card_id and is_from_bottom_sheet_edit.
                // navigateToAnalyzePitchAfterRecording opens the same activity with the recording
                // extras instead.
                val intent = AnalyzePitchActivity.createIntent(context)
                intent.putExtra("card_id", cardId)
                intent.putExtra("is_from_bottom_sheet_edit", isFromBottomSheetEdit)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToAnnouncement(context: Context?, screenType: String?) {
            context?.let {
                val intent = AnnouncementActivity.createIntent(context)
                intent.putExtra("screen_type", screenType)
                it.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }

        }

        @JvmStatic
        fun navigateToAnalyzePitchAfterRecording(
            context: Context?,
            videoPath: String?,
            totalRecordingTime: Int,
            addedScript: String?
        ) {
            context?.run {
                // The recording path, video length as an Int and script go under
                // recorded_video_path, recorde_video_length and recorde_original_script.
                val intent = AnalyzePitchActivity.createIntent(context)
                intent.putExtra("recorded_video_path", videoPath)
                intent.putExtra("recorde_video_length", totalRecordingTime)
                intent.putExtra("recorde_original_script", addedScript)
                startActivity(intent)
                (context as Activity).finish()
                // The recording screen is finished right after the start, so back from the
                // analysis does not return to it. The cast above smart-casts context, which is
                // what lets overridePendingTransition be called here.
                context.overridePendingTransition(
                    R.anim.activity_transition_up_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToChannelDetailViewAll(
            context: Context?,
            channelId: Int,
            carouselLabel: String?,
            cardType: ArrayList<String>?,
            isCustomCarousel: Boolean,
            carouselId: String?,
            isCurator: Boolean,
            isPreferredLanguageSelected: Boolean
        ) {
            context?.let {
                // Seven values are forwarded. The key isPreferredLanguageSelected is camelCase,
                // unlike the snake_case keys beside it, so the receiver must use exactly that
                // spelling.
                val viewAllIntent = ChannelDetailViewAllActivity.createIntent(context)
                viewAllIntent.putExtra("channel_id", channelId)
                viewAllIntent.putExtra("view_all_carousel_label", carouselLabel)
                viewAllIntent.putExtra("card_type", cardType)
                viewAllIntent.putExtra("is_custom_carousel", isCustomCarousel)
                viewAllIntent.putExtra("custom_carousel_id", carouselId)
                viewAllIntent.putExtra("is_curator", isCurator)
                viewAllIntent.putExtra(
                    "isPreferredLanguageSelected",
                    isPreferredLanguageSelected
                )

                it.startActivity(viewAllIntent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToCreateOrEditChannelAdvancedSettings(
            context: Context?,
            createOrEditChannelSettings: CreateOrEditChannelSettings?,
            screenType: String?
        ) {
            context?.run {
                // The settings object is wrapped in a Bundle through putSerializable, which
                // compiles only because CreateOrEditChannelSettings is Serializable. putExtras
                // then merges that Bundle into the intent. The result comes back to the caller
                // under request code 116.
                val intent = CreateOrEditChannelV2AdvancedSettingActivity.newIntent(this)
                intent.putExtra("screen_type", screenType)
                val bundle = Bundle()
                bundle.putSerializable(
                    "create_edit_channel_advanced_settings",
                    createOrEditChannelSettings
                )
                intent.putExtras(bundle)
                (context as Activity).startActivityForResult(
                    intent,
                    116
                )
                // context has been smart-cast to Activity by the startActivityForResult cast
                // above.
                context.overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToChannelList(
            context: Context?,
            followingChannelsRequest: Boolean,
            title: String?,
            screenType: String?,
            carouselId: String?,
            groupId: Int,
            tabType: String? = null,
            isFromViewAllChannel: Boolean
        ) {
            context?.let {
                // tabType has a default but sits before the required isFromViewAllChannel, so a
                // Kotlin caller that leaves out tabType must pass isFromViewAllChannel by name.
                val channelListingIntent = ChannelListActivity.newIntent(context)
                channelListingIntent.putExtra("channel_course_screen_type", screenType)
                channelListingIntent.putExtra("channel_course_screen_title", title)
                channelListingIntent.putExtra(
                    "following_channels",
                    followingChannelsRequest
                )
                channelListingIntent.putExtra("tab_type", tabType)
                channelListingIntent.putExtra("channel_carousel_id", carouselId)
                channelListingIntent.putExtra("channel_group_id", groupId)
                channelListingIntent.putExtra(
                    "is_from_view_all_channel",
                    isFromViewAllChannel
                )
                it.startActivity(channelListingIntent)
                (it as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToContentAnalytics(context: Context?, cardId: String?) {
            context?.run {
                // The card id goes under cardId, camelCase, not the card_id key used by the
                // project and pitch screens.
                val intent = ContentAnalyticsActivity.createIntent(this)
                intent.putExtra("cardId", cardId)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToContentAnalyticsV2(context: Context?, cardId: String?) {
            context?.run {
                // Uses the same cardId key as navigateToContentAnalytics, but opens the V2
                // activity.
                val intent = ContentAnalyticsActivityV2.createIntent(this)
                intent.putExtra("cardId", cardId)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToCourseList(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens the course list with no
                // extras.
                startActivity(CourseListActivity.newIntent(this))
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToCreateGroup(
            context: Context?,
            screenType: String?,
            groupId: Int,
            user: User?
        ) {
            context?.let {
                // When Picasso is enabled for the user, CreateGroupActivityV2 opens; otherwise
                // CreateGroupActivity opens. Both get screen_type and the Int group_id.
                val intent = if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                    CreateGroupActivityV2.newIntent(context)
                } else {
                    CreateGroupActivity.newIntent(it)
                }
                intent.putExtra("screen_type", screenType)
                intent.putExtra("group_id", groupId)
                it.startActivity(intent)
                (it as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToCreateChannel(
            context: Context?,
            screenType: String?,
            channel: Channel?,
            tabType: String? = null
        ) {
            context?.let {
                // Puts the screen type, tab type and channel under screen_type, tab_type and
                // Channels, and keeps the caller underneath.
                val intent = CreateChannelActivity.newIntent(context)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("tab_type", tabType)
                intent.putExtra("Channels", channel)
                it.startActivity(intent)
                (it as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToDiagnosis(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens the diagnosis screen with no
                // extras.
                val intent = DiagnosisActivity.createIntent(context)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }

        }

        @JvmStatic
        fun navigateToELearningViewAll(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens the view-all screen with no
                // extras.
                val intent = ELearningViewAllActivity.createIntent(context)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToEditProfile(context: Context?, isChangePassword: Boolean) {
            context?.run {
                // The flag goes as the boolean is_change_password, so one edit screen serves both
                // uses.
                val intent = EditProfileActivity.createIntent(this)
                intent.putExtra("is_change_password", isChangePassword)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToLiveStreamEndOverview(
            context: Context?,
            cardId: String?,
            streamTotalTime: String?,
            screenType: String?,
            totalCommentsCount: String?,
            joinedUserIdList: ArrayList<Int>?
        ) {
            context?.let {
                val liveEndStreamOverviewIntent =
                    LiveStreamEndOverviewActivity.createIntent(context)
                // The values are collected in a Bundle and merged with putExtras, so the receiver
                // reads them as ordinary extras. totalCommentsCount is a String here, whereas
                // navigateToAgoraLiveStreamEnd sends an Int under the same key. joined_user_list
                // holds a list of Integer ids.
                val bundleArgs = Bundle()
                bundleArgs.putString("card_id", cardId)
                bundleArgs.putString("total_stream_time", streamTotalTime)
                bundleArgs.putString("screen_type", screenType)
                bundleArgs.putString("total_comment_count", totalCommentsCount)
                bundleArgs.putIntegerArrayList("joined_user_list", joinedUserIdList)
                liveEndStreamOverviewIntent.putExtras(bundleArgs)
                it.startActivity(liveEndStreamOverviewIntent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
                // context has been smart-cast to Activity by the cast above. Finishing it means
                // back from the overview does not return to the stream.
                context.finish()
            }
        }

        @JvmStatic
        fun navigateToGroupDetail(
            context: Context?,
            team: TeamListItem?,
            screenType: String?,
            user: User?,
            deepLinkExtraPayload: DeepLinkExtraPayload? = null
        ) {
            context?.let {
                // When Picasso is enabled for the user, GroupDetailedV3Activity opens; otherwise
                // GroupDetailedV2Activity opens. The team goes under the key held in
                // EdDataConstant.teamListItemType. The extra payload defaults to null.
                val intent = if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                    GroupDetailedV3Activity.createIntent(it)
                } else {
                    GroupDetailedV2Activity.createIntent(it)
                }
                intent.putExtra(EdDataConstant.teamListItemType, team)
                intent.putExtra("screen_type", screenType)
                intent.putExtra("deeplink_extra_payload", deepLinkExtraPayload)
                it.startActivity(intent)
                (it as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToGroupDetailById(
            context: Context?,
            groupId: Int?,
            screenType: String?,
            user: User?
        ) {
            context?.let {
                // This uses the same Picasso choice as navigateToGroupDetail, but sends an id
                // instead of a team. groupId is Int?, so it is stored boxed, and a null id leaves
                // the receiver's getIntExtra default in place.
                val intent = if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                    GroupDetailedV3Activity.createIntent(it)
                } else GroupDetailedV2Activity.createIntent(it)
                intent.putExtra("group_id", groupId)
                intent.putExtra("screen_type", screenType)
                it.startActivity(intent)
                (it as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToImageViewer(
            context: Context?,
            imageUrl: String?,
            actionBarTitle: String?,
            user: User?,
            isClickOnProfilePic: Boolean,
            isGIF: Boolean
        ) {
            context?.let {
                // Five values are forwarded: the image URL, title, user and two booleans,
                // isClickOnProfilePic and is_gif.
                val intent = ImageViewerActivity.newIntent(context)
                intent.putExtra("image_url", imageUrl)
                intent.putExtra("actionbar_title", actionBarTitle)
                intent.putExtra("user", user)
                intent.putExtra("isClickOnProfilePic", isClickOnProfilePic)
                intent.putExtra("is_gif", isGIF)
                it.startActivity(intent)
                (it as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToInsights(
                context: Context?,
                isTrendingContent: Boolean,
                carouselsId: String?,
                actionBarTitle: String?,
                tabName: String?,
                subTabName: String?,
                userId: Int,
                label: String?,
                isFromPublicProfile: Boolean
        ) {
            // The same as navigateToInsightsWithDesign, with carouselDesignValue set to null.
            navigateToInsightsWithDesign(
                context, isTrendingContent, carouselsId, actionBarTitle,
                tabName, subTabName, userId, label, isFromPublicProfile, null
            )
        }

        @JvmStatic
        fun navigateToInsightsWithDesign(
            context: Context?,
            isTrendingContent: Boolean,
            carouselsId: String?,
            actionBarTitle: String?,
            tabName: String?,
            subTabName: String?,
            userId: Int,
            label: String?,
            isFromPublicProfile: Boolean,
            carouselDesignValue: String?
        ) {
            context?.let {
                // The nine values go under nine keys, which mix camelCase (carouselId, userId) and
                // snake_case (tab_name). The receiver must match each key exactly.
                val insightsIntent = InsightsActivity.createIntent(it)
                insightsIntent.putExtra("trending", isTrendingContent)
                insightsIntent.putExtra("carouselId", carouselsId)
                insightsIntent.putExtra("carouselIdTitle", actionBarTitle)
                insightsIntent.putExtra("tab_name", tabName)
                insightsIntent.putExtra("sub_tab_name", subTabName)
                insightsIntent.putExtra("userId", userId)
                insightsIntent.putExtra("screen_name", label)
                insightsIntent.putExtra("is_from_public_profile", isFromPublicProfile)
                insightsIntent.putExtra("carouselDesignValue", carouselDesignValue)
                it.startActivity(insightsIntent)
                (it as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToLeaderBoard(
            context: Context?,
            teamList: TeamListItem?
        ) {
            context?.let {
                // The team goes under group_data, not the EdDataConstant key that the group detail
                // screens use.
                val intent = LeaderBoardActivity.createIntent(it)
                intent.putExtra("group_data", teamList)
                it.startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToLearnerLedger(context: Context?) {
            context?.run {
                // Does nothing for a null context; otherwise it opens the ledger list with no
                // extras.
                val intent = LearnerLedgerActivity.createIntent(context)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToLedgerDetail(context: Context?, ledger: Ledger?) {
            context?.run {
                // The ledger is passed whole under ledger, so the detail screen needs no lookup by
                // id.
                val intent = LedgerDetailActivity.createIntent(context)
                intent.putExtra("ledger", ledger)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun navigateToMfa(context: Context?) {
            context?.run {
                // The MFA screen replaces the whole task through the three clear flags, and the
                // caller is finished afterwards, so back cannot return to the screens behind MFA.
                val intent = MFAActivity.createIntent(this)
                intent?.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
                context.finish()
            }
        }
    }


}
