/*
 * Holds the LaunchDarkly flag key strings used across the app and answers feature checks by
 * passing a flag key and an organization id to PresentationUtility.isFeatureEnabled. Most checks
 * take a User, return false when it is null, and otherwise use its organizationId; a few take the
 * organization id directly. setLaunchDarklyFlagChangeListener works the other way round: it reads
 * the Boolean fields of a LaunchDarklyFlags object by reflection and writes each one through
 * PresentationUtility.setBooleanPreference, keyed per organization except for two device-wide
 * flags. getLaunchDarklyUser builds a LaunchDarklyLDUser from an organization, an email and the
 * app package name, and keeps the latest one in mLDUser. Because the type is a Kotlin object, this
 * state is shared across the whole process.
 */
package com.galvatro.feature.launchDarkly

import android.app.Application
import android.content.Context
import com.galvatro.GalvaTroApplication
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.LaunchDarklyFlags
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * Kotlin singleton, so every caller, whether it goes through get(), init() or a direct reference,
 * works with the same instance and the same mLDUser.
 */
object LaunchDarklyManager {
    /**
     * Stays null until init() has run once, so get() returns null before that.
     */
    private var instance: LaunchDarklyManager? = null
    /**
     * Each string value, not the constant's name, is the key that gets looked up or stored. The
     * two can differ in spelling or wording, so always copy the value when matching a key
     * elsewhere.
     */
    const val RESTRICT_TO_SUPPORT = "restrictToSupport"

    /**
     * One of the two keys that setLaunchDarklyFlagChangeListener stores without an organization
     * suffix. The match ignores case.
     */
    const val SCREENSHOT_AND_VIDEO_RECORDING_SECURITY = "screenshotAndVideoRecordingSecurity"
    const val ANDROID_IS_APP_AVAILABLE_ON_PLAY_STORE = "androidIsAppAvailableOnPlayStore"
    const val ANDROID_APP_VERSION = "androidUpdatedAppVersion"
    const val MOBILE_FORCE_UPDATE_APP = "forceAppUpdate"
    const val MOBILE_AUDIO_ONLY_MODE = "mobileAudioOnlyMode"
    const val SHARE_CERTIFICATE_ON_LINKEDIN = "shareCertificationOnLinkedin"
    const val SMART_SEARCH_ENABLE_ALL_TAB = "mobileSearchAllTabEnable"
    const val SMART_SEARCH_ENABLE_PLAN_FILTER = "smartSearchEnablePlanFilter"

    const val IS_MOBILE_PICASSO_ONBOARDING_ENABLED = "isMobilePicassoOnBoardingEnabled"
    const val IS_MOBILE_PICASSO_SHARE_ASSIGN_MODULE_ENABLED =
        "isMobilePicassoShareAssignModuleEnabled"
    const val MOBILE_DISABLE_BLUR_IMAGE_TRANSFORMATION = "mobileDisableBlurImageTransformation"
    const val MOBILE_OPEN_CHANNEL_ENABLED = "openChannelEnabled"
    const val COURSE_NEW_SECTIONS_UI = "androidNewCourseUi"

    const val MOBILE_HOME_V5_ASSIGNMENT_WIDGET = "mobileHomeV5AssignmentWidget"
    const val MOBILE_HOME_V5_CHAT_BOT_ENABLED = "mobileHomeV5ChatBotEnabled"
    const val MOBILE_HOME_V5_ANNOUNCEMENT_WIDGET = "mobileHomeV5AnnouncementWidget"
    const val MOBILE_HOME_V5_ACTIVITY_WIDGET = "mobileHomeV5ActivityWidget"
    const val MOBILE_HOME_V5_SKILLCOINS_WIDGET = "mobileHomeV5SkillCoinsWidget"

    const val MOBILE_V5_VERTICAL_CAROUSEL_VIEW = "mobileV5VerticalCarouselView"
    const val MOBILE_MALWARE_LINK_SCANNER = "mobileMalwareLinkScanner"
    const val MOBILE_READER_VIEW = "mobileReaderView"
    const val ENABLE_CUSTOM_DEFAULT_IMAGES = "enableCustomDefaultImages"

    const val IS_PROGRAM_REGISTRATION_ENABLED = "isProgramRegistrationEnabled"
    const val IS_MOBILE_EXTERNAL_FILE_SHARE_ENABLED = "mobileIsExternalFileShareEnabled"

    /**
     * The key used is "iosQRCode" even though the constant has no platform in its name.
     */
    const val QR_CODE = "iosQRCode"
    const val IS_USER_TRANSCRIPT_ENABLED = "isUserTranscriptEnabled"
    const val MOBILE_IS_SHOW_USER_JOB = "mobileIsShowUserJob"
    const val SHOW_RICH_TEXT_EDITOR = "showRichTextEditor"
    const val MOBILE_SMART_SEARCH_LEVEL = "mobileSmartSearchLevel"
    const val MOBILE_SMART_SEARCH_RATING = "mobileSmartSearchRating"
    const val MOBILE_SMART_SEARCH_YEAR = "mobileSmartSearchYear"
    const val MOBILE_CARD_DESIGN_V2 = "mobileCardDesignV2"

    const val MOBILE_REQUEST_TO_DELETE_ACCOUNT = "mobileRequestToDeleteAccount"
    /**
     * The value is "skillsAssessment", plural, while the constant name is singular.
     */
    const val SKILL_ASSESSMENT = "skillsAssessment"
    const val IS_PICASSO_ENABLED = "isPicassoEnabled"
    const val IS_PICASSO_USER_DASHBOARD_ENABLED = "isPicassoUserDashboardEnabled"
    const val IS_LEADER_BOARD_V3_VERSION = "isLeaderBoardV3Version"
    /**
     * The second key that setLaunchDarklyFlagChangeListener stores without an organization suffix,
     * also matched ignoring case.
     */
    const val BIO_METRICS_AUTHENTICATION_ENABLE = "biometricsAuthenticationEnable"
    const val IS_ASSIGNMENT_PRIORITY_ENABLED = "isAssignmentPriorityEnabled"
    const val MOBILE_SIDE_NAVIGATION_NEWS_OPTION = "mobileSideNavigationNewsOption"
    const val MOBILE_SIDE_NAVIGATION_MY_PLAN_OPTION_ENABLE = "mobileSideNavigationMyPlanOption"
    const val MOBILE_APPLICATION_DIAGNOSIS_FEATURE = "mobileApplicationDiagnosisFeature"
    const val MOBILE_HANDLE_SUM_TOTAL_APP_INTEGRATION = "mobileHandleSumTotalAppIntegration"
    const val IS_SUBSCRIPTION_ENABLED = "isSubscriptionEnabled"
    const val IS_ENABLED_VILT = "isEnableVilt"
    const val MULTI_LANGUAGE_CONTENT = "multilingualContent"
    const val POST_TO_CHANNEL = "mobilePostToChannel"
    const val IS_MFA_NON_SSO_ENABLED = "mfaNonSsoEnabled"
    const val IS_GALVATRO_PRICING_PLANS_ENABLED = "isGalvaTroPricingPlansEnabled"
    const val MOBILE_USE_EU_PREMIUM_CONTENT_API = "mobileUseEuPremiumContentApi"
    /**
     * Read as a Boolean by isManagerDashboardCheckVersion, like every other flag here.
     */
    const val Manager_Dashboard_VERSION = "managerDashboardVersion"
    const val IS_Manager_Dashboard_ENABLED = "mobileManagerDashboard"

    // GALVATRO PAYWALL LAUNCH DARKLY FLAG
    const val GALVATRO_PAYWALL = "galvaTroPayWall"
    const val MOBILE_NASSCOM_ONBOARDING = "mobileNasscomOnBoarding"

    /**
     * LAUNCH DARKLY KEYS
     */
    const val LAUNCH_DARKLY_ORG_KEY = "org"
    /**
     * These and LAUNCH_DARKLY_ORG_KEY are the custom attribute names that getLaunchDarklyUser
     * attaches to the built user.
     */
    const val LAUNCH_DARKLY_BUILD_VERSION_KEY = "build-version"
    const val LAUNCH_DARKLY_BUILD_NUMBER_KEY = "build-number"
    const val LAUNCH_DARKLY_PACKAGE_NAME_KEY = "android-package-name"
    const val LAUNCH_DARKLY_EMAIL_KEY = "email"

    /**
     * Returns whatever init() stored, or null if init() was never called.
     */
    fun get(): LaunchDarklyManager? {
        return instance
    }

    /**
     * The check and the assignment sit inside one synchronized block on the object, so concurrent
     * first calls still store a single instance. Every later call returns that stored instance.
     */
    fun init(application: Application?): LaunchDarklyManager? {
        synchronized(this) {
            if (isNotNull(instance)) {
                return instance
            }
            instance = this
            return instance
        }
    }

    /**
     * Overwritten by every getLaunchDarklyUser call, so it holds only the most recently built
     * user.
     */
    private var mLDUser: LaunchDarklyLDUser? = null

    @JvmStatic
    fun getLaunchDarklyUser(
        context: Context?,
        organization: Organization,
        email: String?
    ): LaunchDarklyLDUser? {
        // The organization id, as a string, is the first builder argument. The org host name and
        // the package name are attached as custom attributes, and the package name is null when
        // context is null. The build version and build number are fixed string literals here, not
        // values read from the build at runtime.
        mLDUser = LaunchDarklyLDUser.Builder(organization.id.toString(), email, true)
            .custom(LAUNCH_DARKLY_ORG_KEY, organization.hostName)
            .custom(LAUNCH_DARKLY_PACKAGE_NAME_KEY, context?.packageName)
            .custom(LAUNCH_DARKLY_BUILD_VERSION_KEY, "2023.12")
            .custom(LAUNCH_DARKLY_BUILD_NUMBER_KEY, "16666")
            .build()
        // Returns the same object that was just stored in mLDUser.
        return mLDUser
    }

    /**
     * Generic form of the per-flag checks below: any flag key can be passed in. A null user
     * short-circuits to false without consulting PresentationUtility.
     */
    @JvmStatic
    fun getLaunchDarklyPermission(context: Context?, user: User?, flag: String?): Boolean {
        return if (isNotNull(user))
            // The user is already known to be non-null here, so the 0 fallback applies only when
            // organizationId itself yields null.
            PresentationUtility.isFeatureEnabled(context, flag, user?.organizationId ?: 0)
        else
            false
    }

    @JvmStatic
    fun isMfaNonSSOEnabled(context: Context?, user: User?): Boolean {
        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                IS_MFA_NON_SSO_ENABLED, user?.organizationId ?: 0
            )
        else
            false
    }

    @JvmStatic
    fun isShowUserJob(context: Context?, user: User?): Boolean {
        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MOBILE_IS_SHOW_USER_JOB, user?.organizationId ?: 0
            )
        else
            false
    }

    @JvmStatic
    fun isViltEnabled(context: Context?, user: User?): Boolean {
        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                IS_ENABLED_VILT, user?.organizationId ?: 0
            )
        else
            false
    }

    @JvmStatic
    fun isAppAvailableOnPlayStore(context: Context?, organizationId: Int): Boolean {
        return PresentationUtility.isFeatureEnabled(
            context,
            ANDROID_IS_APP_AVAILABLE_ON_PLAY_STORE, organizationId
        )
    }

    @JvmStatic
    fun isCardV2DesignEnable(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MOBILE_CARD_DESIGN_V2, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isChatBotEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MOBILE_HOME_V5_CHAT_BOT_ENABLED, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isGalvaTroPricingPlansEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                IS_GALVATRO_PRICING_PLANS_ENABLED, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isManagerDashboardEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                IS_Manager_Dashboard_ENABLED, user?.organizationId ?: 0
            )
        else false
    }

    @JvmStatic
    fun isManagerDashboardCheckVersion(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                Manager_Dashboard_VERSION, user?.organizationId ?: 0
            )
        else false
    }

    @JvmStatic
    fun isEnableCustomDefaultImages(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                ENABLE_CUSTOM_DEFAULT_IMAGES, user?.organizationId ?: 0
            )
        else
            false
    }

    @JvmStatic
    fun isHomeActivityWidgetEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MOBILE_HOME_V5_ACTIVITY_WIDGET, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isHomeAnnouncementWidgetEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MOBILE_HOME_V5_ANNOUNCEMENT_WIDGET, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isHomeAssignmentWidgetEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MOBILE_HOME_V5_ASSIGNMENT_WIDGET, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isHomeSkillCoinWidgetEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MOBILE_HOME_V5_SKILLCOINS_WIDGET, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isMobileHandleSumTotalAppIntegration(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MOBILE_HANDLE_SUM_TOTAL_APP_INTEGRATION, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isSkillAssessmentEnable(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                SKILL_ASSESSMENT, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isMySubscriptionEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                IS_SUBSCRIPTION_ENABLED, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isVerticalCarouselViewEnable(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MOBILE_V5_VERTICAL_CAROUSEL_VIEW, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isSearchV3AllTabEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                SMART_SEARCH_ENABLE_ALL_TAB, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isReaderViewEnabled(context: Context?, organizationId: Int): Boolean {
        return PresentationUtility.isFeatureEnabled(
            context,
            MOBILE_READER_VIEW, organizationId
        )
    }

    @JvmStatic
    fun isRichTextEditorEnable(context: Context?, organizationId: Int): Boolean {
        return if (organizationId > 0)
            PresentationUtility.isFeatureEnabled(
                context,
                SHOW_RICH_TEXT_EDITOR,
                organizationId
            )
        else
            false
    }

    @JvmStatic
    fun isMobileApplicationDiagnosisFeatureEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MOBILE_APPLICATION_DIAGNOSIS_FEATURE, user?.organizationId ?: 0
            )
        else false
    }

    @JvmStatic
    fun isMobileSideNavigationNewsOptionEnable(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MOBILE_SIDE_NAVIGATION_NEWS_OPTION, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isMobileSideNavigationMyPlanOptionEnable(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MOBILE_SIDE_NAVIGATION_MY_PLAN_OPTION_ENABLE, user?.organizationId ?: 0
            )
        else false


    }

    fun isAssignmentPriorityEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                IS_ASSIGNMENT_PRIORITY_ENABLED, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isMultilingualContentEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                MULTI_LANGUAGE_CONTENT, user?.organizationId ?: 0
            )
        else false
    }

    @JvmStatic
    fun isPicassoEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                IS_PICASSO_ENABLED, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isMobilePicassoOnBoardingEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                IS_MOBILE_PICASSO_ONBOARDING_ENABLED, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isMobilePicassoShareAssignModuleEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                IS_MOBILE_PICASSO_SHARE_ASSIGN_MODULE_ENABLED, user?.organizationId ?: 0
            )
        else false


    }

    @JvmStatic
    fun isMobileExternalFileSharingEnabled(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                IS_MOBILE_EXTERNAL_FILE_SHARE_ENABLED, user?.organizationId ?: 0
            )
        else false
    }

    @JvmStatic
    fun shareCertificateOnLinkedInEnable(context: Context?, user: User?): Boolean {

        return if (isNotNull(user))
            PresentationUtility.isFeatureEnabled(
                context,
                SHARE_CERTIFICATE_ON_LINKEDIN, user?.organizationId ?: 0
            )
        else false
    }

    @JvmStatic
    fun setLaunchDarklyFlagChangeListener(
        launchDarklyFlags:
        LaunchDarklyFlags?, orgId: Int
    ) {
        try {
            // declaredFields returns the fields declared on the class itself, not inherited ones.
            // A null launchDarklyFlags gives null here, so nothing is read or written.
            val publicFields = launchDarklyFlags?.javaClass?.declaredFields
            val indexedLaunchDarklyFlagMap: MutableMap<String, Any> = HashMap()
            publicFields?.forEach { it ->
                try {
                    val key = it.name
                    // Assigning the reflected value to a non-null Any makes a null field value
                    // throw a NullPointerException. The inner catches don't handle it, so the
                    // outer catch ends the whole pass.
                    val value: Any = it.get(launchDarklyFlags)
                    indexedLaunchDarklyFlagMap[key] = value
                } catch (e: IllegalArgumentException) {
                } catch (e: IllegalAccessException) {
                }
            }
            // HashMap iteration order is unspecified. That doesn't matter here, because each entry
            // is written to its own key.
            for (it in indexedLaunchDarklyFlagMap.entries) {
                // Only Boolean values are stored; a field holding a String, a number or any other
                // type is skipped.
                if ((it.value !is Boolean)) {
                    continue
                }
                val key = it.key.toString()
                if (!isNotNull(key)) {
                    continue
                }
                val isDeviceSpecific =
                    key.equals(SCREENSHOT_AND_VIDEO_RECORDING_SECURITY, ignoreCase = true)
                try {
                    // Device-wide flags are stored under the plain key, all others per organization
                    if (isDeviceSpecific) {
                        PresentationUtility.setBooleanPreference(
                            GalvaTroApplication.getAppInstance(),
                            key, it.value as Boolean
                        )
                    } else if (key.equals(BIO_METRICS_AUTHENTICATION_ENABLE, ignoreCase = true)) {
                        PresentationUtility.setBooleanPreference(
                            GalvaTroApplication.getAppInstance(),
                            key, it.value as Boolean
                        )
                    } else {
                        // Per-organization key: field isPicassoEnabled with orgId 42 is stored
                        // under "isPicassoEnabled_42", so each organization keeps its own value.
                        PresentationUtility.setBooleanPreference(
                            GalvaTroApplication.getAppInstance(),
                            "${key}_$orgId",
                            it.value as Boolean
                        )
                    }
                } catch (e: Exception) {
                    // A failed write skips only this flag; the loop goes on with the next one.
                    // Logging happens only when EdDataConstant.enableFlag is set.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught while set setFlagIntoSharedPreference==>> %s", e.message)
                    }
                }

            }
        } catch (e: Exception) {
            // Reached when something outside the per-flag write fails, such as collecting the
            // fields. Any writes already made stay in place, and nothing is rethrown to the
            // caller.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while set LaunchDarklyKeyChangeListener==>> %s", e.message)
            }
        }
    }

}
