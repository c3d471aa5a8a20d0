/*
 * Holds boolean feature switches, one field per feature, covering editors, sharing, search
 * filters, home widgets, dashboards, security options and more. Every field is a primitive
 * boolean, so it is false until assigned, and an instance nobody fills in reports every feature as
 * off.
 */
package com.galvatro.domain.model;

/**
 * Model class for LaunchDarkly feature flag management.
 */

public class LaunchDarklyFlags {
    /**
     * Field names are kept as they stand, so anything that fills these fields by name needs keys
     * spelled the same way.
     */
    public boolean showRichTextEditor;
    public boolean shareCertificationOnLinkedin;
    public boolean skillsAssessment;
    public boolean multilingualContent;
    public boolean mobileCardDesignV2;
    public boolean iosQRCode;
    public boolean enableCustomDefaultImages;
    public boolean biometricsAuthenticationEnable;
    public boolean androidIsAppAvailableOnPlayStore;
    public boolean forceAppUpdate;
    /**
     * Holds only true or false, not a version number, despite the name.
     */
    public boolean androidUpdatedAppVersion;
    public boolean mobileRequestToDeleteAccount;
    public boolean mobileSearchAllTabEnable;
    public boolean mobileIsShowUserJob;
    public boolean mobileManagerDashboard;
    public boolean mfaNonSsoEnabled;
    public boolean androidNewCourseUi;
    public boolean isProgramRegistrationEnabled;
    public boolean isUserTranscriptEnabled;
    public boolean mobileHomeV5SkillCoinsWidget;
    public boolean mobileHomeV5AssignmentWidget;
    public boolean mobileHomeV5ActivityWidget;
    public boolean mobileHomeV5AnnouncementWidget;
    public boolean mobileHomeV5ChatBotEnabled;
    public boolean mobileMalwareLinkScanner;
    public boolean screenshotAndVideoRecordingSecurity;
    public boolean galvaTroPayWall;
    public boolean smartSearchEnablePlanFilter;
    public boolean isSubscriptionEnabled;
    public boolean mobileSideNavigationMyPlanOption;
    public boolean mobileSideNavigationNewsOption;
    public boolean mobileUseEuPremiumContentApi;
    public boolean mobileIsExternalFileShareEnabled;
    public boolean mobileV5VerticalCarouselView;
    public boolean isMobilePicassoOnBoardingEnabled;
    public boolean isPicassoEnabled;
    public boolean mobileDisableBlurImageTransformation;
    public boolean isPicassoUserDashboardEnabled;
    public boolean isMobilePicassoShareAssignModuleEnabled;
    /**
     * Also a plain boolean, so it can select between two states only.
     */
    public boolean managerDashboardVersion;
    public boolean isLeaderBoardV3Version;
    public boolean mobileApplicationDiagnosisFeature;
    public boolean isEnableVilt;
    public boolean isGalvaTroPricingPlansEnabled;
    public boolean mobileHandleSumTotalAppIntegration;
    public boolean isAssignmentPriorityEnabled;
    public boolean mobileAudioOnlyMode;
    public boolean mobileSmartSearchYear;
    public boolean mobileSmartSearchRating;
    public boolean mobileSmartSearchLevel;
    public boolean mobileReaderView;

}
