/*
 * Holds the feature flags the app reads, each bound by @SerializedName to a server flag key. All
 * but one are primitive booleans, so any flag missing from the payload reads as false and its
 * feature stays off. androidUpdatedAppVersion is a String and stays null when absent. Many Java
 * names differ from their keys, so match a flag by its annotation value, not by the field name.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class LaunchDarklyFlags {

    @SerializedName("multilingual-content")
    public boolean multilingualContent;

    @SerializedName("share-certification-on-linkedin")
    public boolean shareCertificationOnLinkedin;

    @SerializedName("android-new-course-ui")
    public boolean androidNewCourseUi;

    /**
     * The key is mobile-picasso-on-boarding; the Java name adds an is prefix and an Enabled
     * suffix.
     */
    @SerializedName("mobile-picasso-on-boarding")
    public boolean isMobilePicassoOnBoardingEnabled;

    @SerializedName("subscription")
    public boolean isSubscriptionEnabled;

    /**
     * Key galvatro-pricing-plans; the field capitalises the T differently, which does not affect
     * matching.
     */
    @SerializedName("galvatro-pricing-plans")
    public boolean isGalvaTroPricingPlansEnabled;

    @SerializedName("skills-assessment")
    public boolean skillsAssessment;

    @SerializedName("enable-vilt")
    public boolean isEnableVilt;

    @SerializedName("picasso")
    public boolean isPicassoEnabled;

    @SerializedName("mobile-search-all-tab-enable")
    public boolean mobileSearchAllTabEnable;

    @SerializedName("user-transcript")
    public boolean isUserTranscriptEnabled;

    @SerializedName("mobile-picasso-share-assign-module")
    public boolean isMobilePicassoShareAssignModuleEnabled;

    /**
     * This key uses an underscore, unlike the hyphenated keys around it, and it must keep that
     * exact text to match.
     */
    @SerializedName("assignment_priority")
    public boolean isAssignmentPriorityEnabled;

    @SerializedName("mfa-non-sso")
    public boolean mfaNonSsoEnabled;

    @SerializedName("force-app-update")
    public boolean forceAppUpdate;

    @SerializedName("ios-qr-code")
    public boolean iosQRCode;

    @SerializedName("galvatro-paywall")
    public boolean galvaTroPayWall;

    @SerializedName("mobile-audio-only-mode")
    public boolean mobileAudioOnlyMode;

    @SerializedName("mobile-handle-sumtotal-app-integration")
    public boolean mobileHandleSumTotalAppIntegration;

    @SerializedName("mobile-homev5-activity-widget")
    public boolean mobileHomeV5ActivityWidget;

    @SerializedName("mobile-homev5-assignment-widget")
    public boolean mobileHomeV5AssignmentWidget;

    @SerializedName("mobile-homev5-skillcoins-widget")
    public boolean mobileHomeV5SkillCoinsWidget;

    @SerializedName("mobile-homev5-announcement-widget")
    public boolean mobileHomeV5AnnouncementWidget;

    @SerializedName("mobile-homev5-chatbot-enabled")
    public boolean mobileHomeV5ChatBotEnabled;

    @SerializedName("mobile-disable-blur-image-transformation")
    public boolean mobileDisableBlurImageTransformation;

    @SerializedName("mobile-malware-link-scanner")
    public boolean mobileMalwareLinkScanner;

    @SerializedName("mobile-prevent-screen-capture-and-recording")
    public boolean mobilePreventScreenCaptureAndRecording;

    @SerializedName("mobile-side-navigation-news-option")
    public boolean mobileSideNavigationNewsOption;

    @SerializedName("smartsearch-enable-plan-filter")
    public boolean smartSearchEnablePlanFilter;

    /**
     * The three smartsearch keys starting here feed fields whose names begin with mobile instead.
     */
    @SerializedName("smartsearch-enable-year-filter")
    public boolean mobileSmartSearchYear;

    @SerializedName("smartsearch-enable-ratings-filter")
    public boolean mobileSmartSearchRating;

    @SerializedName("smartsearch-enable-level-option")
    public boolean mobileSmartSearchLevel;

    @SerializedName("android-is-app-available-on-play-store")
    public boolean androidIsAppAvailableOnPlayStore;

    /**
     * The key names an update dialogue box, but the value is read as text rather than a boolean
     * and stays null when the key is missing.
     */
    @SerializedName("android-show-update-app-dialogue-box")
    public String androidUpdatedAppVersion;

    /**
     * The field name does not echo its key. This is true when leaderboard-es-datasource is true.
     */
    @SerializedName("leaderboard-es-datasource")
    public boolean isLeaderBoardV3Version;

    @SerializedName("is-show-user-job")
    public boolean mobileIsShowUserJob;

    @SerializedName("mobile-card-design-v2")
    public boolean mobileCardDesignV2;

    /**
     * manager-dashboard fills mobileManagerDashboard, while the separate key
     * mobile-manager-dashboard below fills managerDashboardVersion. Swapping them would flip which
     * flag drives each field.
     */
    @SerializedName("manager-dashboard")
    public boolean mobileManagerDashboard;

    @SerializedName("mobile-request-to-delete-account")
    public boolean mobileRequestToDeleteAccount;

    @SerializedName("mobile-use-eu-premium-content-api")
    public boolean mobileUseEuPremiumContentApi;

    @SerializedName("mobile-is-external-file-share-enabled")
    public boolean mobileIsExternalFileShareEnabled;

    @SerializedName("mobile-manager-dashboard")
    public boolean managerDashboardVersion;

    @SerializedName("mobile-side-navigation-my-plan-option")
    public boolean mobileSideNavigationMyPlanOption;

    @SerializedName("picasso-user-dashboard")
    public boolean isPicassoUserDashboardEnabled;

    @SerializedName("mobile-application-diagnosis-feature")
    public boolean mobileApplicationDiagnosisFeature;

    @SerializedName("mobile-v5-vertical-carousel-view")
    public boolean mobileV5VerticalCarouselView;

    @SerializedName("biometrics-authentication-enable")
    public boolean biometricsAuthenticationEnable;

    @SerializedName("mobile-program-registration")
    public boolean isProgramRegistrationEnabled;

    /**
     * The key is mobile-clean-reader-view, and the field drops the word clean.
     */
    @SerializedName("mobile-clean-reader-view")
    public boolean mobileReaderView;

    @SerializedName("show-rich-text-editor")
    public boolean showRichTextEditor;

    @SerializedName("custom-default-images")
    public boolean enableCustomDefaultImages;
}
