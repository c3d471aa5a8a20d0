/*
 * Sends user, card, channel, group and app-lifecycle analytics to the CleverTap SDK, and links
 * Firebase Cloud Messaging push tokens and an Android notification channel to that SDK. All state
 * lives in the companion object. The main piece is one shared CleverTapAPI reference: the
 * initialize methods replace it, and every track method reads it through getCleverTapApi and does
 * nothing while it is null. Account credentials are picked per organization host name from
 * string-array resources and parsed as JSON, and the host-based paths do this only in release
 * builds. Every method catches its own exceptions and logs them only when
 * EdDataConstant.enableFlag is set, so callers never see a failure.
 */
package com.galvatro.util

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Date
import org.json.JSONObject
import timber.log.Timber

class CleverTapUtil {

    /**
     * Every field here is process-wide. Whichever initialize call assigns cleverTapApi last
     * decides which account receives every later event, until another initialize call replaces it.
     */
    companion object {

        /**
         * Event names are passed as the first argument of pushEvent, and property keys are used as
         * map keys. The strings are sent exactly as written, so editing one changes the name
         * CleverTap records, not just the code. The public ones can be read from other classes.
         */
        private const val videoStartedEvent = "Video Started"
        private const val videoStoppedEvent = "Video Stopped"
        const val livestreamJoinEvent = "Livestream Join"
        private const val livestreamLeaveEvent = "Livestream Leave"

        /**
         * The channel id, name and description are passed to createNotificationChannel when
         * subscribing. The same id is passed to deleteNotificationChannel when unsubscribing, so
         * both calls must keep using defaultChannelId or logout will not remove the channel that
         * login created.
         */
        const val defaultChannelName = "Acme Learning"
        const val defaultChannelId = "Galvatro"
        private const val learningGoalsKey = "Learning Goals"
        const val appChannelDescription = "Acme Learning Application"
        /**
         * The single SDK handle that every method shares. Only initializeCleverTapInstance and
         * initializeCleverTapForAccount assign it, and it stays null until one of them gets both
         * credentials and completes instanceWithConfig without throwing.
         */
        private var cleverTapApi: CleverTapAPI? = null
        /**
         * Stored and returned exactly as given. Nothing else in this class reads it; only
         * getAppContext returns it.
         */
        private var appContext: Context? = null
        private const val logoutEvent = "Logout"
        const val loginEvent = "Login"
        /**
         * These profile keys are used only by trackUserOccupation. It sends them through
         * pushProfile as user attributes, not as event properties.
         */
        private const val userOccupationKey = "User Occupation"
        const val userOccupationDomainKey = "User Occupation Domain"
        const val userOccupationInItKey = "User Occupation in IT"
        private const val offerLetterKey = "Offer Letter"

        private const val mobileNumberKey = "Mobile Number"

        /**
         * Keys and names for the language and widget events; the new language and the widget name
         * are added only when they have text.
         */
        private const val changeLanguageEvent = "Change Language"
        private const val newLanguageKey = "New Language"
        private const val widgetTappedEvent = "Widget Tapped"
        const val switchAccountEvent = "Switch Account"
        private const val widgetNameKey = "Widget Name"

        /**
         * The notification id is always sent with the tapped event, even when it is zero.
         */
        const val notificationTappedEvent = "Notification Tapped"
        private const val notificationIdKey = "Notification Id"

        const val livestreamStartedEvent = "Livestream Started"
        const val livestreamEndedEvent = "Livestream Ended"

        /**
         * Event names for skill, goal, card-creation, side-menu, badge and certificate events.
         * Their extra keys (menu item, badge identifier, certificate title, id and URL) are filled
         * by the matching track methods below.
         */
        const val updateSkillsEvent = "Update Skills"
        private const val updateLearningGoalsEvent = "Update Learning Goals"
        const val createCardEvent = "Create Card"
        private const val sideNavItemTappedEvent = "Side Nav Item Tapped"
        private const val menuItemKey = "Menu Item"
        const val postBadgeTappedEvent = "Post Badge Tapped"
        private const val badgeIdentifierKey = "Badge Identifier"
        const val postCertificateTappedEvent = "Post Certificate Tapped"
        private const val certificateIdentifierKey = "Certificate Identifier"
        const val certificateTitleKey = "Certificate Title"
        private const val certificateIdKey = "Certificate ID"
        private const val certificateUrlKey = "Certificate URL"

        /**
         * The query is stored under this key only when it has text; the Searched event itself is
         * still pushed.
         */
        const val searchedEvent = "Searched"
        private const val queryKey = "Query"

        /**
         * The same launched-event name is shared by the card and channel browser-visit methods.
         * visitUrlKey carries the URL that was opened in both cases.
         */
        private const val inAppBrowserLaunchedEvent = "In App Browser Launched"
        const val visitUrlKey = "Visit URL"

        const val cardSourceVisitedEvent = "Card Source Visited"

        /**
         * Lifecycle event names with no properties, meant to be passed as the name argument of
         * trackAppLaunchViewed.
         */
        const val appStoppedEvent = "App Stopped"
        const val appStartedEvent = "App Started"

        private const val tabViewedEvent = "Tab Viewed"

        /**
         * Card event names. Except for the incomplete event, each is paired with a boolean flag in
         * a method that picks one of two names.
         */
        private const val notificationListViewEvent = "Notification List View"
        const val cardViewedEvent = "Card Viewed"
        const val cardUnbookmarkedEvent = "Card UnBookmarked"
        const val cardBookmarkedEvent = "Card Bookmarked"
        const val cardUnlikedEvent = "Card Unliked"
        const val cardLikedEvent = "Card Liked"
        private const val cardMarkedIncompleteEvent = "Card Marked as InComplete"

        /**
         * credentialIdKey is always filled with the numeric id, while credentialTypeKey is added
         * only when the type string has text.
         */
        const val credentialAddedEvent = "Credential Added"
        private const val credentialIdKey = "Credential Id"
        const val credentialTypeKey = "Credential Type"

        private const val userUnfollowEvent = "User Unfollow"
        private const val userFollowEvent = "User Follow"

        const val channelUnfollowedEvent = "Channel Unfollowed"
        const val channelFollowedEvent = "Channel Followed"

        /**
         * Card keys shared by every card-based event builder. A card event map holds at most these
         * four keys plus one event-specific extra, such as the visited URL or the badge
         * identifier.
         */
        const val cardTitleKey = "Card Title"
        const val cardIdKey = "Card ID"
        const val cardUrlKey = "Card URL"
        const val cardTypeKey = "Card TYPE"

        /**
         * The channel URL is never read from the channel object. It is built from the slug through
         * PresentationUtility.getCardUrlBySlug with the channel segment.
         */
        const val channelNameKey = "Channel Name"
        const val channelIdKey = "Channel ID"
        private const val channelUrlKey = "Channel URL"

        const val onboardingCompletedEvent = "Onboarding Completed"

        /**
         * Group events and the pathway/journey names. pathwayIncompleteEvent is sent only by
         * trackCardProgressStatus, and journeyStartEvent and pathwayStartEvent only through
         * trackCardStartFinish.
         */
        private const val groupLeftEvent = "Group Left"
        private const val groupVisitedEvent = "Group Visited"
        private const val groupJoinedEvent = "Group Joined"
        private const val groupInvitationDeclinedEvent = "Group Invitation Declined"
        private const val groupInvitationAcceptedEvent = "Group Invitation Accepted"
        private const val pathwayIncompleteEvent = "Pathway InComplete"
        const val pathwayStartEvent = "Pathway Start"
        const val journeyStartEvent = "Journey Start"

        /**
         * Group keys; the group URL uses the teams segment of getCardUrlBySlug, and
         * memberStatusKey carries either follow or unfollow.
         */
        const val groupNameKey = "Group Name"
        const val groupIdKey = "Group ID"
        private const val groupUrlKey = "Group URL"
        const val memberStatusKey = "Member Status"

        /**
         * Sent by trackSignatureMissMatched with the passed signature as its only property.
         */
        const val signatureMismatchedEvent = "App Signature MissMatched"

        private const val passedSignatureKey = "Passed Signature Key"
        private const val profileViewEvent = "Profile View"
        private const val publicProfileViewEvent = "Public Profile View"
        private const val followStatusKey = "Follow Status"

        /**
         * Keys shared by profile pushes and event maps. identityKey is filled only in maps sent
         * through onUserLogin or pushProfile, and there it always carries the user id.
         */
        const val updateProfileEvent = "Update Profile"
        const val nameKey = "Name"
        const val handleKey = "Handle"
        const val emailKey = "Email"
        const val userIdKey = "User Id"
        private const val identityKey = "Identity"
        const val photoKey = "Photo"
        private const val orgIdKey = "Org ID"
        private const val orgNameKey = "Org Name"
        const val isOnboardingCompletedKey = "Is Onboarding Completed"
        const val isOrgAdminKey = "Is Org Admin"
        private const val hostNameKey = "Host Name"
        const val languageKey = "Language"
        private const val dobKey = "DOB"
        const val genderKey = "Gender"
        const val channelVisitedEvent = "Channel Visited"
        const val jobTitleKey = "Job Title"

        /**
         * typeKey receives one of the two login-type values, which trackLoginEvent picks from the
         * user's auth info. timeZoneKey is written only into the profile map of trackLoginUser.
         */
        const val typeKey = "Type"
        private const val emailLoginType = "Email"
        private const val ssoLoginType = "SSO"
        const val timeZoneKey = "Tz"

        /**
         * Tab labels that can be passed to trackTabViewed, which sends them under the generic Name
         * key.
         */
        const val homeTabName = "Home"
        const val learnTabName = "Learn"
        const val groupsTabName = "Groups"
        const val discoverTabName = "Discover"
        const val channelsTabName = "Channels"

        /**
         * Overwrites any earlier value; passing null clears it.
         */
        fun setAppContext(appContext: Context?) {
            this.appContext = appContext
        }

        /**
         * Every track method reads the instance through this getter and treats null as not
         * initialized, returning without sending anything.
         */
        fun getCleverTapApi(): CleverTapAPI? {
            return cleverTapApi
        }

        fun getAppContext(): Context? {
            return appContext
        }

        /**
         * Needs both credentials to be non-null; otherwise it returns and leaves the current
         * instance as it is. The new instance is stored before subscribeCleverTapChannels runs.
         * That order matters because subscribe reads the instance through getCleverTapApi: if it
         * ran first, it would register the token with the previous account, or skip registration
         * while the field is still null.
         */
        fun initializeCleverTapInstance(context: Context?, application: Application?, clevertapAccountId: String?, clevertapToken: String?) {
            if (clevertapAccountId != null && clevertapToken != null) {
                try {
                    // The SDK's global credentials are changed before the instance is built, so
                    // both steps use the same account.
                    CleverTapAPI.changeCredentials(clevertapAccountId, clevertapToken)
                    // If instanceWithConfig throws, the assignment never happens and cleverTapApi
                    // keeps its earlier value; the catch below only logs the error.
                    cleverTapApi = CleverTapAPI.instanceWithConfig(application, CleverTapInstanceConfig.createInstance(application, clevertapAccountId, clevertapToken))
                    subscribeCleverTapChannels(context)
                } catch (exception: Exception) {
                    // Failures are logged only when EdDataConstant.enableFlag is true, and the
                    // caller gets no signal in either case.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error initialize" + exception.message)
                    }
                }
            }
        }

        /**
         * Looks up the account for hostName and switches to it. Unlike initializeCleverTapForHost,
         * it does not register the push token. Instead it ends with a Logout or Switch Account
         * event through initializeCleverTapForAccount. Both callers pass the user's
         * organizationHostName, so a null host falls through to the default credentials.
         */
        private fun initializeCleverTapForUser(user: User?, context: Context?, hostName: String?, loggedInUserHomepage: String?, isLogoutEvent: Boolean) {
            try {
                // Unless the build type equals release in any letter case, nothing happens and the
                // current instance is kept, so other builds never switch accounts this way.
                if (EdDomainConstant.releaseBuildType.equals("release", ignoreCase = true)) {
                    val clevertapCredentials = getCleverTapCredentials(context, hostName)
                    var clevertapAccountId: String? = null
                    var clevertapToken: String? = null
                    // Only the first array element is read, and it must be a JSON object holding
                    // clevertap_account_id and clevertap_account_token. getString throws when
                    // either key is missing; the outer catch logs that and the instance stays
                    // unchanged. A null or empty array leaves both ids null, and the switch is
                    // skipped.
                    if (clevertapCredentials != null && clevertapCredentials.isNotEmpty()) {
                        val cleverTapCredentials = JSONObject(clevertapCredentials[0])
                        clevertapAccountId = cleverTapCredentials.getString("clevertap_account_id")
                        clevertapToken = cleverTapCredentials.getString("clevertap_account_token")
                    }
                    if (clevertapAccountId != null && clevertapToken != null) {
                        initializeCleverTapForAccount(user, context, clevertapAccountId, clevertapToken, hostName, loggedInUserHomepage, isLogoutEvent)
                    }
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in initializeCleverTap ==>> ${exception.message}")
                }
            }
        }

        /**
         * Switches the shared instance to the given account and then records one event on it. With
         * isLogoutEvent true it calls trackLogout with isLoggedInUser false, which afterwards
         * re-initializes for loggedInUserHomepage. With false it sends Switch Account with a null
         * organization, so the org fields come from the user. Push tokens are not registered on
         * this path.
         */
        fun initializeCleverTapForAccount(user: User?, context: Context?, clevertapAccountId: String?, clevertapToken: String?, loggedOutUserHomepage: String?, loggedInUserHomepage: String?, isLogoutEvent: Boolean) {
            if (clevertapAccountId != null && clevertapToken != null) {
                try {
                    CleverTapAPI.changeCredentials(clevertapAccountId, clevertapToken)
                    // Unlike initializeCleverTapInstance, this builds the config from the context
                    // argument rather than an Application.
                    cleverTapApi = CleverTapAPI.instanceWithConfig(context, CleverTapInstanceConfig.createInstance(context, clevertapAccountId, clevertapToken))
                    if (isLogoutEvent) {
                        // The false flag makes trackLogout switch back to the loggedInUserHomepage
                        // account after unregistering the token.
                        trackLogout(user, context, loggedInUserHomepage, false)
                    } else {
                        trackSwitchAccount(user, null)
                    }
                } catch (exception: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error initialize" + exception.message)
                    }
                }
            }
        }

        /**
         * Same lookup as initializeCleverTapForUser, but it ends in initializeCleverTapInstance,
         * which also registers the FCM token and the notification channel. The instance is built
         * from the application returned by GalvaTroApplication.getAppInstance(), not from the passed
         * context.
         */
        fun initializeCleverTapForHost(context: Context?, hostName: String?) {
            try {
                // As on the per-user path, builds other than release return here without touching
                // the instance. If no other initialize call has run, every track method then does
                // nothing.
                if (EdDomainConstant.releaseBuildType.equals("release", ignoreCase = true)) {
                    val clevertapCredentials = getCleverTapCredentials(context, hostName)
                    var clevertapAccountId: String? = null
                    var clevertapToken: String? = null
                    if (clevertapCredentials != null && clevertapCredentials.isNotEmpty()) {
                        // Only index 0 is read. A missing JSON key throws into the catch below,
                        // and no instance is created.
                        val cleverTapCredentials = JSONObject(clevertapCredentials[0])
                        clevertapAccountId = cleverTapCredentials.getString("clevertap_account_id")
                        clevertapToken = cleverTapCredentials.getString("clevertap_account_token")
                    }
                    if (clevertapAccountId != null && clevertapToken != null) {
                        initializeCleverTapInstance(context, GalvaTroApplication.getAppInstance(), clevertapAccountId, clevertapToken)
                    }
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in initializeCleverTap ==>> ${exception.message}")
                }
            }
        }

        /**
         * The literal host www matches none of the named branches in getCleverTapCredentials, so
         * this resolves to the default_production array. Like every host lookup, it does nothing
         * outside release builds.
         */
        fun initializeCleverTapDefault(context: Context?) {
            initializeCleverTapForHost(context, "www")
        }

        /**
         * Passes false as the logout flag, so a successful switch ends with a Switch Account
         * event. A null user gives a null host, which selects the default credentials, and then
         * trackSwitchAccount sends nothing because it needs a user.
         */
        fun initializeCleverTapOnLogin(user: User?, context: Context, loggedInUserHomepage: String?) {
            initializeCleverTapForUser(user, context, user?.organizationHostName, loggedInUserHomepage, false)
        }

        /**
         * Maps a host name to a string-array resource with case-insensitive comparisons, and the
         * first match wins; for example, the host QA in capitals still takes the qa branch. A null
         * hostName matches nothing and reaches the else branch, while a null context makes every
         * branch return null. Several branches share one array, and many array names differ from
         * their host, so a new host needs its own branch and resource.
         */
        private fun getCleverTapCredentials(context: Context?, hostName: String?): Array<String>? {
            var clevertapCredentials: Array<String>? = null
            try {
                // Each test puts the literal on the left, so a null hostName is just unequal
                // instead of throwing.
                when {
                    "becurious".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.becurious)
                    }
                    "christushealth".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.christushealth)
                    }
                    "sc".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.sc)
                    }
                    "spark".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.spark)
                    }
                    "qa".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.qa)
                    }
                    "CareerConnect".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.CareerConnect)
                    }
                    "danone".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.danone)
                    }
                    "swissre".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.swissre)
                    }
                    "nseknowledgehub".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.nseknowledgehub)
                    }
                    "abg".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.abg)
                    }
                    "jardinesconnect".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.jardinesconnect)
                    }
                    "genpact".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.genpact)
                    }
                    "futureskillsnasscom".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.futureskillsnasscom)
                    }
                    "adaptandrise".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.adaptandrise)
                    }
                    "adia".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.adia)
                    }
                    "necole".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.necole)
                    }
                    "selearn".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.selearn)
                    }
                    "bytedance".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.bytedance)
                    }
                    "clevertapacademy".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.clevertapacademy)
                    }
                    "curio".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.curio)
                    }
                    "diageo".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.diageo)
                    }
                    "iqra".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.iqra)
                    }
                    "homefirstlearn".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.homefirstlearn)
                    }
                    "Mpower".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.Mpower)
                    }
                    "Lupin".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.Lupin)
                    }
                    "macquarie".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.macquarie)
                    }
                    "marico".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.marico)
                    }
                    "mars".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.mars)
                    }
                    "skillingmsfl".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.skillingmsfl)
                    }
                    "shreesteps".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.shreesteps)
                    }
                    "leap".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.leap)
                    }
                    "tetrapak".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.tetrapak)
                    }
                    "titan".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.titan)
                    }
                    "tmtc".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.tmtc)
                    }
                    "glint".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.glint)
                    }
                    "zeecademy".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.zeecademy)
                    }

                    "60seconds".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.sixtySeconds)
                    }

                    "hplife".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.hplife)
                    }

                    "nkhilearn".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.nkhilearn)
                    }
                    "futureskillsprime".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.futureskillsprime)
                    }
                    "learn".equals(hostName, ignoreCase = true) -> {
                        // This branch and the next one reuse the array of the branch above, so
                        // three host names report to one account, and editing that resource moves
                        // all three.
                        clevertapCredentials = context?.resources?.getStringArray(R.array.futureskillsprime)
                    }
                    "sparkprimetest".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.futureskillsprime)
                    }
                    "cc".equals(hostName, ignoreCase = true) -> {
                        // From here on, several branches load arrays whose resource names differ
                        // from the host string, so searching the resources for a host name will
                        // not find its entry.
                        clevertapCredentials = context?.resources?.getStringArray(R.array.chanel)
                    }
                    "edge".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.edge)
                    }
                    "exlservice".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.exlservice)
                    }
                    "hkexilearn".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.hongkong_exchange)
                    }
                    "owl".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.anz)
                    }
                    "s2".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.s2)
                    }
                    "epathshala".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.luminous)
                    }
                    "bspiskwela".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.bsp)
                    }
                    "lexi".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.lexi)
                    }
                    "conduent".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.conduent)
                    }
                    "spo".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.spo)
                    }
                    "lab".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.bcg)
                    }
                    "terumo".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.terumo)
                    }
                    "learningcollectivensw".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.nsw_australia)
                    }
                    "benu".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.bendigo_bank)
                    }
                    "illearning".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.icici_lombard)
                    }
                    "learninghub".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.canva)
                    }
                    "bold".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.bupa)
                    }
                    "indigo".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.asian_development_bank)
                    }
                    "nedbank".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.ned_bank)
                    }
                    "mylo".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.rewardsco)
                    }
                    "novartis".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.novartis)
                    }
                    "wiseup".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.wiseup)
                    }
                    "mnm".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.mnm)
                    }
                    "Iob".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.Iob)
                    }
                    "wbalearning".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.wbalearning)
                    }
                    "enphase".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.enphase)
                    }
                    "Omanlnglearning".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.olng)
                    }
                    "bpesafutureskills".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.bpesa)
                    }
                    "pmlilearning".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.pmli)
                    }
                    "itcinfotech".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.itc_infoTech)
                    }
                    "borusancat".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.borusancat)
                    }
                    "ubs".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.ubs)
                    }
                    "springboardbain".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.bain)
                    }
                    "Takeda".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.takeda)
                    }
                    "Virtualuniversityuat".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.virtualuniversityuat)
                    }

                    "mlhconnect".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.mlhconnect)
                    }

                    "hmgroup".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.hm_group)
                    }

                    "eandlearning".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.go_learn)
                    }
                    "hdfcbankmpower".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.hdfc_bank_mpower)
                    }
                    "nationwide".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.nationwide)
                    }
                    "galaxy".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.galaxy)
                    }
                    "tatasteel".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.tatasteel)
                    }
                    "mysu".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.mysu)
                    }
                    "dgovacademy".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.dgovacademy)
                    }
                    "eon".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.eon)
                    }
                    "nlxp".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.nlxp)
                    }

                    "edqa".equals(hostName, ignoreCase = true) -> {
                        clevertapCredentials = context?.resources?.getStringArray(R.array.edqa)
                    }
                    else -> {
                        // Any host not listed above, including null, lands on the
                        // default_production array.
                        clevertapCredentials = context?.resources?.getStringArray(R.array.default_production)
                    }
                }
            } catch (exception: Exception) {
                // A resource lookup that throws is logged, and the method returns null.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getCleverTapCredentials ==>> ${exception.message}")
                }
            }
            // Null is returned when context was null or a lookup threw. Both initialize paths
            // treat null like an empty array and skip the switch.
            return clevertapCredentials
        }

        /**
         * Runs when the Firebase token task completes. On failure nothing is registered and
         * nothing is logged. A successful token that passes isNotNullOrEmpty is sent with
         * pushFcmRegistrationId and its register flag set to true, on the instance captured when
         * the request was made.
         */
        private fun onSubscribeTokenResult(clevertapInstance: CleverTapAPI?, task: Task<*>) {
            if (task.isSuccessful) {
                val token = (task.result as String).toString()
                if (token.isNotNullOrEmpty()) {
                    clevertapInstance?.pushFcmRegistrationId(token, true)
                }
            }
        }

        /**
         * Mirror of the subscribe callback: the same current token is passed with the register
         * flag false, so the instance captured at logout is told the token is no longer
         * registered.
         */
        private fun onUnsubscribeTokenResult(clevertapInstance: CleverTapAPI?, task: Task<*>) {
            if (task.isSuccessful) {
                val token = (task.result as String).toString()
                if (token.isNotNullOrEmpty()) {
                    clevertapInstance?.pushFcmRegistrationId(token, false)
                }
            }
        }

        /**
         * Does nothing when no instance exists. The token lookup is asynchronous, and the listener
         * is given the instance read at call time. If another initialize call replaces
         * cleverTapApi before the token arrives, the token still goes to the instance that was
         * current here.
         */
        fun subscribeCleverTapChannels(context: Context?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null) {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener {
                        onSubscribeTokenResult(clevertapInstance, it)
                    }
                    // Notification channels exist only from Android O (API 26), so older devices
                    // skip this step. The channel is created with maximum importance and with the
                    // last argument set to true.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getCleverTapApi() != null) {
                        CleverTapAPI.createNotificationChannel(context, defaultChannelId, defaultChannelName, appChannelDescription, NotificationManager.IMPORTANCE_MAX, true)
                    }
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in subscribeClevertapChannels ==>> ${exception.message}")
                }
            }
        }

        /**
         * The order differs from subscribe. The channel is deleted first, even when no instance
         * exists, and only then is the token unregistered with the current instance. trackLogout
         * calls this after pushing Logout, so the instance that got the event is the one that
         * loses the token.
         */
        private fun unSubscribeCleverTapChannels(context: Context?) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CleverTapAPI.deleteNotificationChannel(context, defaultChannelId)
                }
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null) {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener {
                        onUnsubscribeTokenResult(clevertapInstance, it)
                    }
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in unSubscribeCleverTapChannels ==>> ${exception.message}")
                }
            }
        }

        /**
         * Builds one attribute map for the current user. It sends the map through onUserLogin,
         * which the SDK uses to identify the profile by its Identity value, or through
         * pushProfile, which updates the current profile. Needs an instance and a user. Optional
         * values are added only when PresentationUtility.hasText accepts them, so absent values
         * are left out. The id, onboarding state, admin flag and org id are always present.
         */
        fun trackLoginUser(user: User?, organization: Organization?, isUserLoginEvent: Boolean, isTrackLoginEventRequest: Boolean, isOnBoardingCompleted: Boolean) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val profileUpdate = HashMap<String, Any?>()
                    profileUpdate[userIdKey] = user.id
                    // The id is stored twice: once as a plain attribute and once under Identity,
                    // the key the SDK uses to identify a profile.
                    profileUpdate[identityKey] = user.id

                    if (PresentationUtility.hasText(user.name)) {
                        profileUpdate[nameKey] = user.name
                    }

                    if (PresentationUtility.hasText(user.handle)) {
                        profileUpdate[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.picture)) {
                        profileUpdate[photoKey] = user.picture
                    }

                    profileUpdate[isOnboardingCompletedKey] = isOnBoardingCompleted
                    // The admin flag comes from UserPermissionUtil.isAdminOnlyUser, not from a
                    // field on the user.
                    profileUpdate[isOrgAdminKey] = UserPermissionUtil.isAdminOnlyUser(user)

                    if (user.profile != null) {
                        if (PresentationUtility.hasText(user?.profile?.jobTitle)) {
                            profileUpdate[jobTitleKey] = user.profile?.jobTitle
                        }

                        if (PresentationUtility.hasText(user?.profile?.language)) {
                            profileUpdate[languageKey] = user.profile?.language
                        }

                        if (PresentationUtility.hasText(user?.profile?.timeZone)) {
                            profileUpdate[timeZoneKey] = user.profile?.timeZone
                        }

                        // Only the first learning topic's domainLabel is sent as the learning
                        // goal. With topics A and B, the profile gets A's label. A null or empty
                        // list adds no key, and so does a first topic whose label lacks text.
                        if (user.profile != null) {
                            if (user.profile?.learningTopics != null) {
                                if ((user.profile?.learningTopics?.size ?: 0) > 0) {
                                    if (PresentationUtility.hasText(user.profile?.learningTopics?.get(0)?.domainLabel)) {
                                        profileUpdate[learningGoalsKey] = user.profile?.learningTopics?.get(0)?.domainLabel
                                    }
                                }
                            }
                        }
                    }

                    // A passed organization supplies the id, name and host name; without one, the
                    // user's own organization fields are used. The two sources are never mixed: an
                    // organization with an empty name does not fall back to the user's name.
                    if (organization != null) {
                        profileUpdate[orgIdKey] = organization.id


                        if (PresentationUtility.hasText(organization.name)) {
                            profileUpdate[orgNameKey] = organization.name
                        }

                        if (PresentationUtility.hasText(organization.hostName)) {
                            profileUpdate[hostNameKey] = organization.hostName
                        }
                    } else {
                        profileUpdate[orgIdKey] = user.organizationId


                        if (PresentationUtility.hasText(user.organizationName)) {
                            profileUpdate[orgNameKey] = user.organizationName
                        }

                        if (PresentationUtility.hasText(user.organizationHostName)) {
                            profileUpdate[hostNameKey] = user.organizationHostName
                        }
                    }


                    // Email is added only on the pushProfile path, so an onUserLogin map never
                    // carries it.
                    if (isUserLoginEvent) {
                        clevertapInstance.onUserLogin(profileUpdate)
                    } else {
                        if (PresentationUtility.hasText(user.email)) {
                            profileUpdate[emailKey] = user.email
                        }
                        clevertapInstance.pushProfile(profileUpdate)
                    }

                    // Sent only when requested, after the profile call, with the same user and
                    // organization, so the login event describes the profile just sent.
                    if (isTrackLoginEventRequest) {
                        trackLoginEvent(user, organization)
                    }
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackLoginUser ==>> ${exception.message}")
                }
            }
        }

        /**
         * Chooses between logging out on the current account and a round trip through the user's
         * organization account. With isLoggedInUser true, trackLogout pushes Logout, unregisters
         * the token on the current instance and stops. With false, the instance first switches to
         * the organizationHostName account, Logout goes there and the token is withdrawn. Then
         * trackLogout switches to loggedInUserHomepage, treating that value as a host name.
         * Outside release builds the false branch does nothing.
         */
        fun trackLogoutUser(user: User?, context: Context, loggedInUserHomepage: String?, isLoggedInUser: Boolean) {
            try {
                if (isLoggedInUser) {
                    trackLogout(user, context, loggedInUserHomepage, true)
                } else {
                    initializeCleverTapForUser(user, context, user?.organizationHostName, loggedInUserHomepage, true)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackLogoutUser ==>> ${exception.message}")
                }
            }
        }

        @JvmStatic
        fun trackCredentialAdded(user: User?, credentialId: Int, credentialType: String) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val userLoginEventData = HashMap<String, Any?>()
                    userLoginEventData[userIdKey] = user.id

                    if (PresentationUtility.hasText(user.handle)) {
                        userLoginEventData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        userLoginEventData[nameKey] = user.name
                    }
                    userLoginEventData[orgIdKey] = user.organizationId


                    if (PresentationUtility.hasText(user.organizationName)) {
                        userLoginEventData[orgNameKey] = user.organizationName
                    }
                    userLoginEventData[credentialIdKey] = credentialId

                    if (PresentationUtility.hasText(credentialType)) {
                        userLoginEventData[credentialTypeKey] = credentialType
                    }
                    clevertapInstance.pushEvent(credentialAddedEvent, userLoginEventData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackCredentialAddedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Sends User Follow or User Unfollow, chosen by the flag. The map describes only the user
         * passed in and has no organization fields.
         */
        fun trackUserFollowUnFollow(user: User?, isFollowRequestEvent: Boolean) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val userLoginEventData = HashMap<String, Any?>()
                    userLoginEventData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        userLoginEventData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        userLoginEventData[nameKey] = user.name
                    }
                    clevertapInstance.pushEvent(if (isFollowRequestEvent) userFollowEvent else userUnfollowEvent, userLoginEventData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackUserFollowUnFollowEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Needs only an instance and a channel. The user and organization are used only to build
         * the channel URL through getCardUrlBySlug, and only when the slug has text; either can be
         * null.
         */
        fun trackChannelFollowedUnFollowed(channel: Channel?, user: User?, organization: Organization?, isChannelFollowEvent: Boolean) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && channel != null) {
                    val channelEventData = HashMap<String, Any?>()
                    channelEventData[channelIdKey] = channel.id

                    if (PresentationUtility.hasText(channel.label)) {
                        channelEventData[channelNameKey] = channel.label
                    }

                    if (PresentationUtility.hasText(channel.slug)) {
                        channelEventData[channelUrlKey] = PresentationUtility.getCardUrlBySlug("channel", channel.slug, user, organization)
                    }
                    clevertapInstance.pushEvent(if (isChannelFollowEvent) channelFollowedEvent else channelUnfollowedEvent, channelEventData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackChannelFollowedUnFollowedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Records a visit only for two specific host names, and only when getCardType gives
         * course, article, scorm or link; any other host or type returns without sending. Unlike
         * most card events, the visited URL is included alongside the card's own share URL.
         */
        fun trackCardSourceVisited(card: Card?, hostName: String?, visitedUrl: String) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {
                    // String?.equals with ignoreCase returns false for a null hostName, so a
                    // missing host simply skips the event.
                    if ((hostName.equals("futureskillsprime", ignoreCase = true) || hostName.equals("sparkprimetest", ignoreCase = true))) {
                        val cardType = getCardType(card)
                        if ((cardType.equals("course", ignoreCase = true)) || (cardType.equals("article", ignoreCase = true)) || (cardType.equals("scorm", ignoreCase = true)) || (cardType.equals("link", ignoreCase = true))) {
                            val cardSourceVisitEventData = HashMap<String, Any?>()

                            if (PresentationUtility.hasText(card.title)) {
                                cardSourceVisitEventData[cardTitleKey] = card.title
                            } else {
                                // The title falls back to the card message when the title lacks
                                // text. The message goes in unchecked, so the Card Title key can
                                // hold a null value.
                                cardSourceVisitEventData[cardTitleKey] = card.message
                            }

                            if (PresentationUtility.hasText(card.id)) {
                                cardSourceVisitEventData[cardIdKey] = card.id
                            }

                            if (PresentationUtility.hasText(card.shareUrl)) {
                                cardSourceVisitEventData[cardUrlKey] = card.shareUrl
                            }

                            if (PresentationUtility.hasText(cardType)) {
                                cardSourceVisitEventData[cardTypeKey] = cardType
                            }

                            if (PresentationUtility.hasText(visitedUrl)) {
                                cardSourceVisitEventData[visitUrlKey] = visitedUrl
                            }
                            clevertapInstance.pushEvent(cardSourceVisitedEvent, cardSourceVisitEventData)
                        }
                    }
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackCardSourceVisitedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * The title falls back from certificationName to description. The certificate id is always
         * sent, while the URL and the identifier argument are added only when they have text.
         */
        fun trackPostCertificateTapped(credentialDataModel: SkillsPassportCredentialDataModel?, certificateIdentifier: String?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && credentialDataModel != null) {
                    val postCertificateEventData = HashMap<String, Any?>()

                    if (PresentationUtility.hasText(credentialDataModel.certificationName)) {
                        postCertificateEventData[certificateTitleKey] = credentialDataModel.certificationName
                    } else {
                        postCertificateEventData[certificateTitleKey] = credentialDataModel.description
                    }
                    postCertificateEventData[certificateIdKey] = credentialDataModel.id

                    if (PresentationUtility.hasText(credentialDataModel.certificationUrl)) {
                        postCertificateEventData[certificateUrlKey] = credentialDataModel.certificationUrl
                    }

                    if (PresentationUtility.hasText(certificateIdentifier)) {
                        postCertificateEventData[certificateIdentifierKey] = certificateIdentifier
                    }
                    clevertapInstance.pushEvent(postCertificateTappedEvent, postCertificateEventData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackPostCertificateTappedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Carries the card's title, id, share URL and computed type, plus the badge identifier
         * passed by the caller when it has text.
         */
        fun trackPostBadgeTapped(card: Card?, badgeIdentifier: String?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {
                    val postBadgeEventData = HashMap<String, Any?>()

                    if (PresentationUtility.hasText(card.title)) {
                        postBadgeEventData[cardTitleKey] = card.title
                    } else {
                        postBadgeEventData[cardTitleKey] = card.message
                    }

                    if (PresentationUtility.hasText(card.id)) {
                        postBadgeEventData[cardIdKey] = card.id
                    }

                    if (PresentationUtility.hasText(card.shareUrl)) {
                        postBadgeEventData[cardUrlKey] = card.shareUrl
                    }
                    // getCardType never returns null and defaults to Card, so a card with an
                    // unrecognized type still gets a Card TYPE value.
                    val cardType = getCardType(card)

                    if (PresentationUtility.hasText(cardType)) {
                        postBadgeEventData[cardTypeKey] = cardType
                    }

                    if (PresentationUtility.hasText(badgeIdentifier)) {
                        postBadgeEventData[badgeIdentifierKey] = badgeIdentifier
                    }
                    clevertapInstance.pushEvent(postBadgeTappedEvent, postBadgeEventData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackPostBadgeTappedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * The menu item string is sent as given and is added only when it has text. The user's id
         * and organization fields come with it.
         */
        @JvmStatic
        fun trackSideNavItemTapped(user: User?, menuItem: String) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val sideNavItemEventData = HashMap<String, Any?>()

                    sideNavItemEventData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        sideNavItemEventData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        sideNavItemEventData[nameKey] = user.name
                    }
                    sideNavItemEventData[orgIdKey] = user.organizationId


                    if (PresentationUtility.hasText(user.organizationName)) {
                        sideNavItemEventData[orgNameKey] = user.organizationName
                    }

                    if (PresentationUtility.hasText(menuItem)) {
                        sideNavItemEventData[menuItemKey] = menuItem
                    }
                    clevertapInstance.pushEvent(sideNavItemTappedEvent, sideNavItemEventData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackSideNavItemTappedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Reports only who updated, not which skills: the map holds user and organization fields
         * only.
         */
        @JvmStatic
        fun trackUpdateSkills(user: User?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val updateSkillsData = HashMap<String, Any?>()
                    updateSkillsData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        updateSkillsData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        updateSkillsData[nameKey] = user.name
                    }

                    updateSkillsData[orgIdKey] = user.organizationId

                    if (PresentationUtility.hasText(user.organizationName)) {
                        updateSkillsData[orgNameKey] = user.organizationName
                    }
                    clevertapInstance.pushEvent(updateSkillsEvent, updateSkillsData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackUpdateSkillsEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Needs no user, only the card. Its title, id, URL and computed type make up the whole
         * map.
         */
        @JvmStatic
        fun trackCreateCard(card: Card?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {
                    val createCardData = HashMap<String, Any?>()
                    if (PresentationUtility.hasText(card.title)) {
                        createCardData[cardTitleKey] = card.title
                    } else {
                        createCardData[cardTitleKey] = card.message
                    }

                    if (PresentationUtility.hasText(card.id)) {
                        createCardData[cardIdKey] = card.id
                    }

                    if (PresentationUtility.hasText(card.shareUrl)) {
                        createCardData[cardUrlKey] = card.shareUrl
                    }
                    val cardType = getCardType(card)

                    if (PresentationUtility.hasText(cardType)) {
                        createCardData[cardTypeKey] = cardType
                    }
                    clevertapInstance.pushEvent(createCardEvent, createCardData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackCreateCardEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Like trackUpdateSkills, it leaves out the goals themselves. The learning-goal profile
         * attribute is written only by trackLoginUser, from the first learning topic.
         */
        @JvmStatic
        fun trackUpdateLearningGoals(user: User?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val updateLearningGoalsData = HashMap<String, Any?>()
                    updateLearningGoalsData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        updateLearningGoalsData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        updateLearningGoalsData[nameKey] = user.name
                    }

                    updateLearningGoalsData[orgIdKey] = user.organizationId


                    if (PresentationUtility.hasText(user.organizationName)) {
                        updateLearningGoalsData[orgNameKey] = user.organizationName
                    }
                    clevertapInstance.pushEvent(updateLearningGoalsEvent, updateLearningGoalsData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackUpdateLearningGoalsEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Updates profile attributes through pushProfile; it sends no event. The DOB is passed as
         * a Date object, not a formatted string, and is left out when null. Gender is added only
         * when non-null and non-empty, and the email only when it has text.
         */
        fun trackUserDobAndGender(user: User?, dob: Date?, gender: String?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val updateCleverTapProfileData = HashMap<String, Any?>()

                    updateCleverTapProfileData[userIdKey] = user.id
                    updateCleverTapProfileData[identityKey] = user.id

                    if (dob != null) {
                        updateCleverTapProfileData[dobKey] = dob
                    }

                    if (gender != null && gender.isNotEmpty()) {
                        updateCleverTapProfileData[genderKey] = gender
                    }

                    if (PresentationUtility.hasText(user.email)) {
                        updateCleverTapProfileData[emailKey] = user.email
                    }
                    clevertapInstance.pushProfile(updateCleverTapProfileData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackUserDOBAndGender ==>> ${exception.message}")
                }
            }
        }

        /**
         * Unlike trackUserDobAndGender, this sends an Update Profile event and changes no profile
         * attributes; the map names the user and their organization.
         */
        @JvmStatic
        fun trackUpdateProfile(user: User?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val updateProfileData = HashMap<String, Any?>()
                    updateProfileData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        updateProfileData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        updateProfileData[nameKey] = user.name
                    }

                    updateProfileData[orgIdKey] = user.organizationId


                    if (PresentationUtility.hasText(user.organizationName)) {
                        updateProfileData[orgNameKey] = user.organizationName
                    }
                    clevertapInstance.pushEvent(updateProfileEvent, updateProfileData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackUpdateProfileEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Pushes the event name with no properties at all; only an instance is required.
         */
        fun trackOnBoardingComplete() {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null) {
                    clevertapInstance.pushEvent(onboardingCompletedEvent)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackOnBoardingCompleteEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Join or leave is chosen by the flag. The map has the card's title, id and URL but no
         * card type, unlike the view, bookmark and like events.
         */
        fun trackLiveStreamJoinLeaveStatus(card: Card?, isJoinRequestEvent: Boolean) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {
                    val liveStreamJoinLeaveData = HashMap<String, Any?>()
                    if (PresentationUtility.hasText(card.title)) {
                        liveStreamJoinLeaveData[cardTitleKey] = card.title
                    } else {
                        liveStreamJoinLeaveData[cardTitleKey] = card.message
                    }

                    if (PresentationUtility.hasText(card.id)) {
                        liveStreamJoinLeaveData[cardIdKey] = card.id
                    }

                    if (PresentationUtility.hasText(card.shareUrl)) {
                        liveStreamJoinLeaveData[cardUrlKey] = card.shareUrl
                    }
                    clevertapInstance.pushEvent(if (isJoinRequestEvent) livestreamJoinEvent else livestreamLeaveEvent, liveStreamJoinLeaveData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackLiveStreamJoinLeaveStatusEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Same map as the join/leave event; the flag picks Livestream Started or Livestream Ended.
         */
        fun trackLiveStreamStartedEndedStatus(card: Card?, isStartedRequestEvent: Boolean) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {
                    val liveStreamStartedEndedData = HashMap<String, Any?>()
                    if (PresentationUtility.hasText(card.title)) {
                        liveStreamStartedEndedData[cardTitleKey] = card.title
                    } else {
                        liveStreamStartedEndedData[cardTitleKey] = card.message
                    }

                    if (PresentationUtility.hasText(card.id)) {
                        liveStreamStartedEndedData[cardIdKey] = card.id
                    }

                    if (PresentationUtility.hasText(card.shareUrl)) {
                        liveStreamStartedEndedData[cardUrlKey] = card.shareUrl
                    }
                    clevertapInstance.pushEvent(if (isStartedRequestEvent) livestreamStartedEvent else livestreamEndedEvent, liveStreamStartedEndedData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackLiveStreamStartedEndedStatusEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * notificationId is always sent, even zero, because it is an Int with no text check.
         */
        @JvmStatic
        fun trackNotificationTapped(user: User?, notificationId: Int) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val notificationListViewData = HashMap<String, Any?>()
                    notificationListViewData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        notificationListViewData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        notificationListViewData[nameKey] = user.name
                    }
                    notificationListViewData[orgIdKey] = user.organizationId


                    if (PresentationUtility.hasText(user.organizationName)) {
                        notificationListViewData[orgNameKey] = user.organizationName
                    }
                    notificationListViewData[notificationIdKey] = notificationId
                    clevertapInstance.pushEvent(notificationTappedEvent, notificationListViewData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackNotificationTappedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * The org id comes from the organization only when it is positive. An id of 0 or below
         * falls back to user.organizationId. The name falls back to user.organizationName without
         * a text check, so that value can be null. initializeCleverTapForAccount calls this with a
         * null organization, so on that path both fields come from the user.
         */
        fun trackSwitchAccount(user: User?, organization: Organization?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val switchAccountData = HashMap<String, Any?>()
                    switchAccountData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        switchAccountData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        switchAccountData[nameKey] = user.name
                    }

                    if (organization != null) {
                        if (organization.id > 0) {
                            switchAccountData[orgIdKey] = organization.id
                        } else {
                            switchAccountData[orgIdKey] = user.organizationId
                        }

                        if (PresentationUtility.hasText(organization.name)) {
                            switchAccountData[orgNameKey] = organization.name
                        } else {
                            switchAccountData[orgNameKey] = user.organizationName
                        }
                    } else {
                        switchAccountData[orgIdKey] = user.organizationId
                        switchAccountData[orgNameKey] = user.organizationName
                    }

                    clevertapInstance.pushEvent(switchAccountEvent, switchAccountData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackSwitchAccountEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Carries the card's title, id and share URL plus the opened URL. It has no card type, so
         * it differs from the card-view map.
         */
        fun trackInAppBrowserVisitUrl(card: Card?, visitUrl: String) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {
                    val inAppBrowserLaunchedData = HashMap<String, Any?>()

                    if (PresentationUtility.hasText(card.title)) {
                        inAppBrowserLaunchedData[cardTitleKey] = card.title
                    } else {
                        inAppBrowserLaunchedData[cardTitleKey] = card.message
                    }

                    if (PresentationUtility.hasText(card.id)) {
                        inAppBrowserLaunchedData[cardIdKey] = card.id
                    }

                    if (PresentationUtility.hasText(card.shareUrl)) {
                        inAppBrowserLaunchedData[cardUrlKey] = card.shareUrl
                    }

                    if (PresentationUtility.hasText(visitUrl)) {
                        inAppBrowserLaunchedData[visitUrlKey] = visitUrl
                    }
                    clevertapInstance.pushEvent(inAppBrowserLaunchedEvent, inAppBrowserLaunchedData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackInAppBrowserVisitUrlEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * A null query sends nothing. A query that hasText rejects still sends Searched, but
         * without a Query property, because only the property depends on that check.
         */
        fun trackSearch(query: String?) {
            if (query != null) {
                try {
                    val clevertapInstance = getCleverTapApi()
                    if (clevertapInstance != null) {
                        val searchedData = HashMap<String, Any?>()
                        if (PresentationUtility.hasText(query)) {
                            searchedData[queryKey] = query
                        }
                        clevertapInstance.pushEvent(searchedEvent, searchedData)
                    }
                } catch (exception: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in trackSearchEvent ==>> ${exception.message}")
                    }
                }
            }
        }

        /**
         * Sends whatever name it is given with no properties; for example, passing appStartedEvent
         * records App Started.
         */
        fun trackAppLaunchViewed(eventName: String) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null) {
                    clevertapInstance.pushEvent(eventName)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackAppLaunchViewedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * The tab name goes under the generic Name key, the same key other events use for a
         * person's name.
         */
        fun trackTabViewed(tabName: String) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null) {
                    val tabViewedData = HashMap<String, Any?>()
                    if (PresentationUtility.hasText(tabName)) {
                        tabViewedData[nameKey] = tabName
                    }
                    clevertapInstance.pushEvent(tabViewedEvent, tabViewedData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackTabViewedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * The event name comes from EdDomainConstant.deviceRootedMessage, and the properties from
         * PresentationUtility.listToStringMap applied to the error list, so that helper sets the
         * property keys.
         */
        fun trackDeviceRooted(errorList: ArrayList<String>?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null) {
                    val deviceRootedListData = PresentationUtility.listToStringMap(errorList)
                    clevertapInstance.pushEvent(EdDomainConstant.deviceRootedMessage, deviceRootedListData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackDeviceRootedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Needs a user. Sends the user's id, handle, name and organization fields with the
         * notification list view event.
         */
        @JvmStatic
        fun trackNotificationListView(user: User?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val notificationListViewData = HashMap<String, Any?>()
                    notificationListViewData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        notificationListViewData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        notificationListViewData[nameKey] = user.name
                    }
                    notificationListViewData[orgIdKey] = user.organizationId


                    if (PresentationUtility.hasText(user.organizationName)) {
                        notificationListViewData[orgNameKey] = user.organizationName
                    }
                    clevertapInstance.pushEvent(notificationListViewEvent, notificationListViewData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackNotificationListViewEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Needs only a team. User and organization may be null and are only passed to
         * getCardUrlBySlug with the teams segment, which runs only when the slug has text. The
         * flag picks Group Joined or Group Left.
         */
        fun trackJoinOrLeaveGroup(team: TeamListItem?, user: User?, organization: Organization?, isJoinGroupEvent: Boolean) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && team != null) {
                    val joinOrLeaveGroupData = HashMap<String, Any?>()
                    joinOrLeaveGroupData[groupIdKey] = team.id

                    if (PresentationUtility.hasText(team.name)) {
                        joinOrLeaveGroupData[groupNameKey] = team.name
                    }

                    if (PresentationUtility.hasText(team.slug)) {
                        joinOrLeaveGroupData[groupUrlKey] = PresentationUtility.getCardUrlBySlug("teams", team.slug, user, organization)
                    }
                    clevertapInstance.pushEvent(if (isJoinGroupEvent) groupJoinedEvent else groupLeftEvent, joinOrLeaveGroupData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackJoinOrLeaveGroupEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Same map as the join/leave event; the flag picks Group Invitation Accepted or Group
         * Invitation Declined.
         */
        fun trackAcceptDeclineGroup(team: TeamListItem?, user: User?, organization: Organization?, isGroupAcceptEvent: Boolean) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && team != null) {
                    val acceptDeclineGroupData = HashMap<String, Any?>()
                    acceptDeclineGroupData[groupIdKey] = team.id

                    if (PresentationUtility.hasText(team.name)) {
                        acceptDeclineGroupData[groupNameKey] = team.name
                    }

                    if (PresentationUtility.hasText(team.slug)) {
                        acceptDeclineGroupData[groupUrlKey] = PresentationUtility.getCardUrlBySlug("teams", team.slug, user, organization)
                    }
                    clevertapInstance.pushEvent(if (isGroupAcceptEvent) groupInvitationAcceptedEvent else groupInvitationDeclinedEvent, acceptDeclineGroupData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackAcceptDeclineGroupEvent ==>> ${exception.message}")
                }
            }
        }

        fun trackGroupVisited(team: TeamListItem?, user: User?, organization: Organization?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && team != null) {
                    val groupVisitedData = HashMap<String, Any?>()
                    groupVisitedData[groupIdKey] = team.id

                    if (PresentationUtility.hasText(team.name)) {
                        groupVisitedData[groupNameKey] = team.name
                    }

                    if (PresentationUtility.hasText(team.slug)) {
                        groupVisitedData[groupUrlKey] = PresentationUtility.getCardUrlBySlug("teams", team.slug, user, organization)
                    }
                    // Member Status is follow when the team says the user is a member, sub-admin
                    // or admin, and unfollow otherwise. A team admin not flagged as a member still
                    // counts as follow.
                    groupVisitedData[memberStatusKey] = if (team.isMember || team.isTeamSubAdmin || team.isTeamAdmin) "follow" else "unfollow"
                    clevertapInstance.pushEvent(groupVisitedEvent, groupVisitedData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackGroupVisitedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Same channel id, name and slug-built URL as the follow event, sent as Channel Visited
         * whenever a channel is given.
         */
        fun trackChannelVisited(channel: Channel?, user: User?, organization: Organization?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && channel != null) {
                    val channelVisitedData = HashMap<String, Any?>()
                    channelVisitedData[channelIdKey] = channel.id

                    if (PresentationUtility.hasText(channel.label)) {
                        channelVisitedData[channelNameKey] = channel.label
                    }

                    if (PresentationUtility.hasText(channel.slug)) {
                        channelVisitedData[channelUrlKey] = PresentationUtility.getCardUrlBySlug("channel", channel.slug, user, organization)
                    }
                    clevertapInstance.pushEvent(channelVisitedEvent, channelVisitedData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackChannelVisitedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * A null signature sends nothing. A signature that hasText rejects still sends the
         * mismatch event, but with an empty map.
         */
        @JvmStatic
        fun trackSignatureMissMatched(passedSignature: String?) {
            if (passedSignature != null) {
                try {
                    val clevertapInstance = getCleverTapApi()
                    if (clevertapInstance != null) {
                        val signatureMissMatchedData = HashMap<String, Any?>()

                        if (PresentationUtility.hasText(passedSignature)) {
                            signatureMissMatchedData[passedSignatureKey] = passedSignature
                        }
                        clevertapInstance.pushEvent(signatureMismatchedEvent, signatureMissMatchedData)
                    }
                } catch (exception: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in trackSignatureMissMatchedEvent ==>> ${exception.message}")
                    }
                }
            }
        }

        /**
         * The new language is added only when it has text; the user's id and organization fields
         * are always attached.
         */
        @JvmStatic
        fun trackChangeLanguage(user: User?, language: String) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val changeLangData = HashMap<String, Any?>()
                    changeLangData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        changeLangData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        changeLangData[nameKey] = user.name
                    }
                    changeLangData[orgIdKey] = user.organizationId


                    if (PresentationUtility.hasText(user.organizationName)) {
                        changeLangData[orgNameKey] = user.organizationName
                    }

                    if (PresentationUtility.hasText(language)) {
                        changeLangData[newLanguageKey] = language
                    }
                    clevertapInstance.pushEvent(changeLanguageEvent, changeLangData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackChangeLanguageEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * With isLoggedInUser true it sends Profile View without a follow status. With false it
         * sends Public Profile View and adds user.following as held on the User object passed in.
         */
        fun trackUserProfileViewed(user: User?, isLoggedInUser: Boolean) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val userProfileViewedData = HashMap<String, Any?>()
                    userProfileViewedData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        userProfileViewedData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        userProfileViewedData[nameKey] = user.name
                    }

                    if (!isLoggedInUser) {
                        userProfileViewedData[followStatusKey] = user.following
                    }
                    clevertapInstance.pushEvent(if (isLoggedInUser) profileViewEvent else publicProfileViewEvent, userProfileViewedData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackUserProfileViewedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * The widget name is added only when it has text. The event goes out even without it,
         * carrying just the user fields.
         */
        @JvmStatic
        fun trackWidgetTapped(user: User?, widgetName: String) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val widgetViewedData = HashMap<String, Any?>()
                    widgetViewedData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        widgetViewedData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        widgetViewedData[nameKey] = user.name
                    }
                    widgetViewedData[orgIdKey] = user.organizationId


                    if (PresentationUtility.hasText(user.organizationName)) {
                        widgetViewedData[orgNameKey] = user.organizationName
                    }

                    if (PresentationUtility.hasText(widgetName)) {
                        widgetViewedData[widgetNameKey] = widgetName
                    }
                    clevertapInstance.pushEvent(widgetTappedEvent, widgetViewedData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackWidgetTappedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Updates profile attributes through pushProfile, with the user id also stored as
         * Identity. The IT flag is always written, even when false; the occupation, domain, offer
         * letter, mobile number and email are added only when they have text.
         */
        fun trackUserOccupation(user: User?, occupation: String, occupationDomain: String, isOccupationIT: Boolean, mobileNumber: String?, userOfferLetter: String?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val userProfileData = HashMap<String, Any?>()
                    userProfileData[userIdKey] = user.id
                    userProfileData[identityKey] = user.id

                    if (PresentationUtility.hasText(occupation)) {
                        userProfileData[userOccupationKey] = occupation
                    }

                    if (PresentationUtility.hasText(occupationDomain)) {
                        userProfileData[userOccupationDomainKey] = occupationDomain
                    }
                    userProfileData[userOccupationInItKey] = isOccupationIT

                    if (PresentationUtility.hasText(userOfferLetter)) {
                        userProfileData[offerLetterKey] = userOfferLetter
                    }

                    if (PresentationUtility.hasText(mobileNumber)) {
                        userProfileData[mobileNumberKey] = mobileNumber
                    }

                    if (PresentationUtility.hasText(user.email)) {
                        userProfileData[emailKey] = user.email
                    }
                    clevertapInstance.pushProfile(userProfileData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackUserOccupation ==>> ${exception.message}")
                }
            }
        }

        /**
         * Shares the In App Browser Launched event name with trackInAppBrowserVisitUrl but fills
         * channel keys instead of card keys. Only the keys present tell the two apart.
         */
        fun trackChannelInAppBrowserVisit(channl: Channel?, visitUrl: String, user: User?, organization: Organization?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && channl != null) {
                    val inAppBrowserLaunchedData = HashMap<String, Any?>()
                    inAppBrowserLaunchedData[channelIdKey] = channl.id


                    if (PresentationUtility.hasText(channl.label)) {
                        inAppBrowserLaunchedData[channelNameKey] = channl.label
                    }


                    if (PresentationUtility.hasText(channl.slug)) {
                        inAppBrowserLaunchedData[channelUrlKey] = PresentationUtility.getCardUrlBySlug("channel", channl.slug, user, organization)
                    }

                    if (PresentationUtility.hasText(visitUrl)) {
                        inAppBrowserLaunchedData[visitUrlKey] = visitUrl
                    }
                    clevertapInstance.pushEvent(inAppBrowserLaunchedEvent, inAppBrowserLaunchedData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackInAppBrowserVisitUrlEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Derives a label from card.type, card.cardType and card.templateType in a fixed order
         * where the first match wins. Returns Card when nothing matches or when card is null. vilt
         * and quiz are tested before the type Card branch, so a Card whose templateType is vilt is
         * reported as vilt whatever its cardType. For example, type Card with cardType media and
         * templateType video gives video, and type SearchChannel gives Channel.
         */
        fun getCardType(card: Card?): String {
            var cardType = "Card"
            try {
                if (card != null) {
                    // Every comparison ignores case and puts the literal first, so a null field
                    // just fails that test.
                    if ("User".equals(card.type, ignoreCase = true)) {
                        cardType = "User"
                    } else if ("Channel".equals(card.type, ignoreCase = true) || "SearchChannel".equals(card.type, ignoreCase = true)) {
                        cardType = "Channel"
                    } else if ("SearchCourse".equals(card.type, ignoreCase = true)) {
                        cardType = "course"
                    } else if ("group".equals(card.type, ignoreCase = true)) {
                        cardType = "group"
                    } else if ("vilt".equals(card.templateType, ignoreCase = true)) {
                        cardType = "vilt"
                    } else if ("quiz".equals(card.cardType, ignoreCase = true)) {
                        cardType = "quiz"
                    } else if ("Card".equals(card.type, ignoreCase = true)) {
                        if ("pack".equals(card.cardType, ignoreCase = true)) {
                            cardType = "pack"
                        } else if ("poll".equals(card.cardType, ignoreCase = true)) {
                            // A poll with isAssessment set is reported as quiz, the same label an
                            // earlier branch gives to cardType quiz.
                            cardType = if (card.isAssessment) "quiz" else "poll"
                        } else if ("video_stream".equals(card.cardType, ignoreCase = true)) {
                            cardType = "videoStream"
                        } else if ("journey".equals(card.cardType, ignoreCase = true)) {
                            cardType = "journey"
                        } else if ("media".equals(card.cardType, ignoreCase = true)) {
                            // For media cards the template decides. An unknown or null
                            // templateType gives Card, so text, image, link, video, file and audio
                            // are the only media labels.
                            cardType = if ("text".equals(card.templateType, ignoreCase = true)) {
                                "text"
                            } else if ("image".equals(card.templateType, ignoreCase = true)) {
                                "image"
                            } else if ("link".equals(card.templateType, ignoreCase = true)) {
                                "link"
                            } else if ("video".equals(card.templateType, ignoreCase = true)) {
                                "video"
                            } else if ("file".equals(card.templateType, ignoreCase = true)) {
                                "file"
                            } else if ("audio".equals(card.templateType, ignoreCase = true)) {
                                "audio"
                            } else {
                                "Card"
                            }
                        } else if ("course".equals(card.cardType, ignoreCase = true)) {
                            // Inside the Card branch, a cardType not listed keeps the default
                            // Card.
                            cardType = "course"
                        }
                    }
                }
            } catch (exception: Exception) {
                // An exception keeps whatever label was already assigned, which at worst is the
                // default Card.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getCardType ==>> ${exception.message}")
                }
            }
            return cardType
        }

        /**
         * Sends title, id, URL and computed type for any non-null card.
         */
        fun trackCardViewed(card: Card?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {

                    val cardViewedData = HashMap<String, Any?>()
                    if (PresentationUtility.hasText(card.title)) {
                        cardViewedData[cardTitleKey] = card.title
                    } else {
                        cardViewedData[cardTitleKey] = card.message
                    }

                    if (PresentationUtility.hasText(card.id)) {
                        cardViewedData[cardIdKey] = card.id
                    }

                    if (PresentationUtility.hasText(card.shareUrl)) {
                        cardViewedData[cardUrlKey] = card.shareUrl
                    }
                    val cardType = getCardType(card)

                    if (PresentationUtility.hasText(cardType)) {
                        cardViewedData[cardTypeKey] = cardType
                    }
                    clevertapInstance.pushEvent(cardViewedEvent, cardViewedData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackCardViewedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Same map as the view event; the flag picks Card Bookmarked or Card UnBookmarked.
         */
        fun trackCardBookMarkUnBookMark(card: Card?, isCardBookMarkEvent: Boolean) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {

                    val cardBookMarkData = HashMap<String, Any?>()
                    if (PresentationUtility.hasText(card.title)) {
                        cardBookMarkData[cardTitleKey] = card.title
                    } else {
                        cardBookMarkData[cardTitleKey] = card.message
                    }

                    if (PresentationUtility.hasText(card.id)) {
                        cardBookMarkData[cardIdKey] = card.id
                    }

                    if (PresentationUtility.hasText(card.shareUrl)) {
                        cardBookMarkData[cardUrlKey] = card.shareUrl
                    }
                    val cardType = getCardType(card)

                    if (PresentationUtility.hasText(cardType)) {
                        cardBookMarkData[cardTypeKey] = cardType
                    }
                    clevertapInstance.pushEvent(if (isCardBookMarkEvent) cardBookmarkedEvent else cardUnbookmarkedEvent, cardBookMarkData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackCardBookMarkUnBookMarkStatusEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Same map as the view event; the flag picks Card Liked or Card Unliked.
         */
        fun trackCardLikeUnlikeStatus(card: Card?, isCardLikeEvent: Boolean) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {

                    val cardLikeUnlikeData = HashMap<String, Any?>()
                    if (PresentationUtility.hasText(card.title)) {
                        cardLikeUnlikeData[cardTitleKey] = card.title
                    } else {
                        cardLikeUnlikeData[cardTitleKey] = card.message
                    }

                    if (PresentationUtility.hasText(card.id)) {
                        cardLikeUnlikeData[cardIdKey] = card.id
                    }

                    if (PresentationUtility.hasText(card.shareUrl)) {
                        cardLikeUnlikeData[cardUrlKey] = card.shareUrl
                    }
                    val cardType = getCardType(card)

                    if (PresentationUtility.hasText(cardType)) {
                        cardLikeUnlikeData[cardTypeKey] = cardType
                    }
                    clevertapInstance.pushEvent(if (isCardLikeEvent) cardLikedEvent else cardUnlikedEvent, cardLikeUnlikeData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackCardLikeUnlikeStatusEvent ==>> ${exception.message}")
                }
            }
        }


        /**
         * The map is built for both flag values, but an event is pushed only when
         * isMarkAsCompleteEvent is false, as Card Marked as InComplete. A true flag sends nothing.
         */
        fun trackCardCompletionStatus(card: Card?, isMarkAsCompleteEvent: Boolean) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {
                    val cardProgressStatusData = HashMap<String, Any?>()
                    if (PresentationUtility.hasText(card.title)) {
                        cardProgressStatusData[cardTitleKey] = card.title
                    } else {
                        cardProgressStatusData[cardTitleKey] = card.message
                    }

                    if (PresentationUtility.hasText(card.id)) {
                        cardProgressStatusData[cardIdKey] = card.id
                    }

                    if (PresentationUtility.hasText(card.shareUrl)) {
                        cardProgressStatusData[cardUrlKey] = card.shareUrl
                    }
                    val cardType = getCardType(card)

                    if (PresentationUtility.hasText(cardType)) {
                        cardProgressStatusData[cardTypeKey] = cardType
                    }
                    if (!isMarkAsCompleteEvent) {
                        clevertapInstance.pushEvent(cardMarkedIncompleteEvent, cardProgressStatusData)
                    }
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackCardCompletionStatusEvent ==>> ${exception.message}")
                }
            }
        }


        /**
         * Always sends Pathway InComplete whatever the card's type, and leaves out the card type.
         */
        fun trackCardProgressStatus(card: Card?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {
                    val cardProgressStatusData = HashMap<String, Any?>()
                    if (PresentationUtility.hasText(card.title)) {
                        cardProgressStatusData[cardTitleKey] = card.title
                    } else {
                        cardProgressStatusData[cardTitleKey] = card.message
                    }

                    if (PresentationUtility.hasText(card.id)) {
                        cardProgressStatusData[cardIdKey] = card.id
                    }

                    if (PresentationUtility.hasText(card.shareUrl)) {
                        cardProgressStatusData[cardUrlKey] = card.shareUrl
                    }
                    clevertapInstance.pushEvent(pathwayIncompleteEvent, cardProgressStatusData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackCardProgressStatusEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Routes by card type. Journey sends Journey Start and returns, pack sends Pathway Start,
         * and every other type, a null card or a missing instance sends nothing. getCardType runs
         * once per test, so a pack card's type is computed twice.
         */
        fun trackCardStartFinish(card: Card?) {
            try {
                if (getCleverTapApi() != null) {
                    if (card != null && getCardType(card).equals("journey", ignoreCase = true)) {
                        trackJourneyStartOrFinished(card)
                        return
                    }
                    if (card != null && getCardType(card).equals("pack", ignoreCase = true)) {
                        trackPathwayStartOrFinished(card)
                    }
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackCardStartFinishEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Includes the computed card type, which is always journey when reached from
         * trackCardStartFinish.
         */
        private fun trackJourneyStartOrFinished(card: Card?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {
                    val journeyCardStartFinishData = HashMap<String, Any?>()

                    if (PresentationUtility.hasText(card.title)) {
                        journeyCardStartFinishData[cardTitleKey] = card.title
                    } else {
                        journeyCardStartFinishData[cardTitleKey] = card.message
                    }

                    if (PresentationUtility.hasText(card.id)) {
                        journeyCardStartFinishData[cardIdKey] = card.id
                    }

                    if (PresentationUtility.hasText(card.shareUrl)) {
                        journeyCardStartFinishData[cardUrlKey] = card.shareUrl
                    }
                    val cardType = getCardType(card)

                    if (PresentationUtility.hasText(cardType)) {
                        journeyCardStartFinishData[cardTypeKey] = cardType
                    }
                    clevertapInstance.pushEvent(journeyStartEvent, journeyCardStartFinishData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackJourneyStartOrFinishedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Leaves out the card type, unlike the journey variant, so the pathway event carries only
         * title, id and URL.
         */
        private fun trackPathwayStartOrFinished(card: Card?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && card != null) {
                    val pathwayCardStartFinishData = HashMap<String, Any?>()
                    if (PresentationUtility.hasText(card.title)) {
                        pathwayCardStartFinishData[cardTitleKey] = card.title
                    } else {
                        pathwayCardStartFinishData[cardTitleKey] = card.message
                    }

                    if (PresentationUtility.hasText(card.id)) {
                        pathwayCardStartFinishData[cardIdKey] = card.id
                    }

                    if (PresentationUtility.hasText(card.shareUrl)) {
                        pathwayCardStartFinishData[cardUrlKey] = card.shareUrl
                    }
                    clevertapInstance.pushEvent(pathwayStartEvent, pathwayCardStartFinishData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackPathwayStartOrFinishedEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * The org id prefers a positive organization id and otherwise uses the user's. Unlike
         * trackSwitchAccount, the name fallback is checked with hasText, so no null name is
         * stored. The login type depends on authInfo: null gives SSO, and socialLogin true gives
         * SSO only when authProviderOrPassword has text, otherwise no Type key. socialLogin false
         * or null gives Email.
         */
        fun trackLoginEvent(user: User?, organization: Organization?) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val userLoginEventData = HashMap<String, Any?>()
                    userLoginEventData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        userLoginEventData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        userLoginEventData[nameKey] = user.name
                    }

                    if (organization != null) {
                        if (organization.id > 0) {
                            userLoginEventData[orgIdKey] = organization.id
                        } else {
                            userLoginEventData[orgIdKey] = user.organizationId
                        }

                        if (PresentationUtility.hasText(organization.name)) {
                            userLoginEventData[orgNameKey] = organization.name
                        } else if (PresentationUtility.hasText(user.organizationName)) {
                            userLoginEventData[orgNameKey] = user.organizationName
                        }
                    } else {
                        userLoginEventData[orgIdKey] = user.organizationId
                        if (PresentationUtility.hasText(user.organizationName)) {
                            userLoginEventData[orgNameKey] = user.organizationName
                        }
                    }

                    if (user.authInfo != null) {
                        // The comparison with true treats a null socialLogin as false, so such a
                        // user is reported as an email login.
                        if (user.authInfo?.socialLogin == true) {
                            if (PresentationUtility.hasText(user.authInfo?.authProviderOrPassword)) {
                                userLoginEventData[typeKey] = ssoLoginType
                            }
                        } else {
                            userLoginEventData[typeKey] = emailLoginType
                        }
                    } else {
                        userLoginEventData[typeKey] = ssoLoginType
                    }
                    clevertapInstance.pushEvent(loginEvent, userLoginEventData)
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackLoginEvent ==>> ${exception.message}")
                }
            }
        }

        /**
         * Pushes Logout, then unregisters the token and deletes the notification channel. When
         * isLoggedInUser is false, it also switches to the account for loggedInUserHomepage, used
         * as a host name, which registers the token and creates the channel again. Needs an
         * instance and a user; if either is missing, the unsubscribe and the switch back are
         * skipped too.
         */
        private fun trackLogout(user: User?, context: Context?, loggedInUserHomepage: String?, isLoggedInUser: Boolean) {
            try {
                val clevertapInstance = getCleverTapApi()
                if (clevertapInstance != null && user != null) {
                    val userLogoutEventData = HashMap<String, Any?>()
                    userLogoutEventData[userIdKey] = user.id


                    if (PresentationUtility.hasText(user.handle)) {
                        userLogoutEventData[handleKey] = user.handle
                    }

                    if (PresentationUtility.hasText(user.name)) {
                        userLogoutEventData[nameKey] = user.name
                    }
                    userLogoutEventData[orgIdKey] = user.organizationId


                    if (PresentationUtility.hasText(user.organizationName)) {
                        userLogoutEventData[orgNameKey] = user.organizationName
                    }
                    clevertapInstance.pushEvent(logoutEvent, userLogoutEventData)
                    // Runs after the event push and before the switch back, so the token is
                    // withdrawn from the instance that got Logout. The later subscribe then
                    // registers it with the new instance.
                    unSubscribeCleverTapChannels(context)

                    if (!isLoggedInUser) {
                        // Skipped for the current-account logout, which leaves the instance in
                        // place with no push token registered and no channel.
                        initializeCleverTapForHost(context, loggedInUserHomepage)
                    }
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackLogoutUser ==>> ${exception.message}")
                }
            }
        }

        /**
         * A null cardId sends nothing. The title, id and URL are each added only when they have
         * text, and the flag picks Video Started or Video Stopped.
         */
        fun trackVideoPlayingStatus(cardId: String?, cardTitle: String?, cardUrl: String?, isVideoStartedEvent: Boolean) {
            if (cardId != null) {
                try {
                    val clevertapInstance = getCleverTapApi()
                    if (clevertapInstance != null) {
                        val videoStatusEventData = HashMap<String, Any?>()

                        if (PresentationUtility.hasText(cardTitle)) {
                            videoStatusEventData[cardTitleKey] = cardTitle
                        }

                        if (PresentationUtility.hasText(cardId)) {
                            videoStatusEventData[cardIdKey] = cardId
                        }

                        if (PresentationUtility.hasText(cardUrl)) {
                            videoStatusEventData[cardUrlKey] = cardUrl
                        }
                        clevertapInstance.pushEvent(if (isVideoStartedEvent) videoStartedEvent else videoStoppedEvent, videoStatusEventData)
                    }
                } catch (exception: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in trackVideoPlayingStatusEvent ==>> ${exception.message}")
                    }
                }
            }
        }
    }
}
