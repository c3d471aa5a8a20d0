/*
 * Maps the remote feature-flag model to the domain LaunchDarklyFlags. Nearly every flag is copied
 * straight across; the one derived value is androidUpdatedAppVersion, true only when the flag's
 * version string parses as an integer greater than the running app's version code. The methods are
 * static and keep no state, so no injected instance is needed to call them.
 */
package com.galvatro.data.feature.LaunchDarkly.entity;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.LaunchDarklyFlags;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class LaunchDarklyMapper {

    @Inject
    public LaunchDarklyMapper(){

    }

    /**
     * Returns false for null, for a string that does not parse as an int, and for a version equal
     * to or below currentVersion: "105" against 104 gives true, "104" against 104 gives false, and
     * "10.5" throws NumberFormatException and gives false.
     */
    private static boolean isVersionGreater(final String versionCode, final int currentVersion) {
        boolean isVersionHigher = false;
        if (versionCode != null) {
            try {
                if (Integer.parseInt(versionCode) > currentVersion) {
                    isVersionHigher = true;
                }
            } catch (Exception e) {
                // Logging through Timber happens only when EdDataConstant.enableFlag is set;
                // otherwise the failure is silent.
                if(EdDataConstant.enableFlag) {
                    Timber.e(e.getMessage());
                }
            }
        }
        return isVersionHigher;
    }

    public static LaunchDarklyFlags mapFlags(final com.galvatro.model.LaunchDarklyFlags flags,
                                             final int versionCode) {
        // The result is created before the null check, so null input still yields a non-null
        // LaunchDarklyFlags whose fields keep whatever defaults that class gives them.
        LaunchDarklyFlags launchDarklyFlags = new LaunchDarklyFlags();
        if (flags != null) {

            // Values are copied as received, with no defaulting or validation.
            launchDarklyFlags.galvaTroPayWall = flags.galvaTroPayWall;
            launchDarklyFlags.mobileReaderView = flags.mobileReaderView;
            launchDarklyFlags.androidNewCourseUi = flags.androidNewCourseUi;
            launchDarklyFlags.iosQRCode = flags.iosQRCode;
            // Unlike the other fields, this one is computed: the remote value is a version string,
            // and the domain value is a boolean meaning that version is newer than versionCode.
            launchDarklyFlags.androidUpdatedAppVersion = isVersionGreater(
                    flags.androidUpdatedAppVersion, versionCode);
            launchDarklyFlags.mobileAudioOnlyMode = flags.mobileAudioOnlyMode;
            launchDarklyFlags.mobileDisableBlurImageTransformation = flags
                    .mobileDisableBlurImageTransformation;
            launchDarklyFlags.multilingualContent = flags.multilingualContent;
            launchDarklyFlags.mobileSmartSearchRating = flags.mobileSmartSearchRating;
            launchDarklyFlags.mobileSmartSearchLevel = flags.mobileSmartSearchLevel;
            launchDarklyFlags.mobileSmartSearchYear = flags.mobileSmartSearchYear;
            launchDarklyFlags.forceAppUpdate = flags.forceAppUpdate;
            launchDarklyFlags.mobileUseEuPremiumContentApi = flags.mobileUseEuPremiumContentApi;
            launchDarklyFlags.mobileMalwareLinkScanner = flags.mobileMalwareLinkScanner;
            launchDarklyFlags.mobileV5VerticalCarouselView = flags.mobileV5VerticalCarouselView;
            launchDarklyFlags.enableCustomDefaultImages = flags.enableCustomDefaultImages;
            launchDarklyFlags.mobileCardDesignV2 = flags.mobileCardDesignV2;
            // The domain field name differs from its source: it is filled from
            // mobilePreventScreenCaptureAndRecording.
            launchDarklyFlags.screenshotAndVideoRecordingSecurity = flags
                    .mobilePreventScreenCaptureAndRecording;
            launchDarklyFlags.androidIsAppAvailableOnPlayStore = flags
                    .androidIsAppAvailableOnPlayStore;
            launchDarklyFlags.mobileHomeV5ChatBotEnabled = flags.mobileHomeV5ChatBotEnabled;
            launchDarklyFlags.mobileHomeV5ActivityWidget = flags.mobileHomeV5ActivityWidget;
            launchDarklyFlags.mobileHomeV5SkillCoinsWidget = flags.mobileHomeV5SkillCoinsWidget;
            launchDarklyFlags.mobileHomeV5AssignmentWidget = flags.mobileHomeV5AssignmentWidget;
            launchDarklyFlags.mobileHomeV5AnnouncementWidget = flags.mobileHomeV5AnnouncementWidget;
            launchDarklyFlags.mobileIsShowUserJob = flags.mobileIsShowUserJob;
            launchDarklyFlags.isLeaderBoardV3Version = flags.isLeaderBoardV3Version;
            launchDarklyFlags.showRichTextEditor = flags.showRichTextEditor;
            launchDarklyFlags.isProgramRegistrationEnabled = flags.isProgramRegistrationEnabled;
            launchDarklyFlags.mobileManagerDashboard = flags.mobileManagerDashboard;
            // Copied as is, without the version comparison applied to androidUpdatedAppVersion.
            launchDarklyFlags.managerDashboardVersion = flags.managerDashboardVersion;
            launchDarklyFlags.mobileSideNavigationMyPlanOption = flags.mobileSideNavigationMyPlanOption;
            launchDarklyFlags.mobileHandleSumTotalAppIntegration = flags.mobileHandleSumTotalAppIntegration;
            launchDarklyFlags.mobileSideNavigationNewsOption = flags.mobileSideNavigationNewsOption;
            launchDarklyFlags.biometricsAuthenticationEnable = flags.biometricsAuthenticationEnable;
            launchDarklyFlags.smartSearchEnablePlanFilter = flags.smartSearchEnablePlanFilter;
            launchDarklyFlags.mobileSearchAllTabEnable = flags.mobileSearchAllTabEnable;
            launchDarklyFlags.mobileApplicationDiagnosisFeature = flags.mobileApplicationDiagnosisFeature;
            launchDarklyFlags.isPicassoUserDashboardEnabled = flags.isPicassoUserDashboardEnabled;
            launchDarklyFlags.isEnableVilt = flags.isEnableVilt;
            launchDarklyFlags.skillsAssessment = flags.skillsAssessment;
            launchDarklyFlags.shareCertificationOnLinkedin = flags.shareCertificationOnLinkedin;
            launchDarklyFlags.isUserTranscriptEnabled = flags.isUserTranscriptEnabled;
            launchDarklyFlags.mobileRequestToDeleteAccount = flags.mobileRequestToDeleteAccount;
            launchDarklyFlags.isPicassoEnabled = flags.isPicassoEnabled;
            launchDarklyFlags.isGalvaTroPricingPlansEnabled = flags.isGalvaTroPricingPlansEnabled;
            launchDarklyFlags.isMobilePicassoOnBoardingEnabled = flags.isMobilePicassoOnBoardingEnabled;
            launchDarklyFlags.isMobilePicassoShareAssignModuleEnabled = flags.isMobilePicassoShareAssignModuleEnabled;
            launchDarklyFlags.mobileIsExternalFileShareEnabled = flags.mobileIsExternalFileShareEnabled;
            launchDarklyFlags.mfaNonSsoEnabled = flags.mfaNonSsoEnabled;
            launchDarklyFlags.isSubscriptionEnabled = flags.isSubscriptionEnabled;
            // A flag added to the remote model needs its own assignment here; fields not copied
            // are left as the domain class initializes them.
            launchDarklyFlags.isAssignmentPriorityEnabled = flags.isAssignmentPriorityEnabled;
        }
        return launchDarklyFlags;
    }
}
