/*
 * Builds a flags object from a JSON object whose keys are remote flag names, copying each known
 * flag's nested "value" into a matching field. deserialize creates the result first and fills it
 * only when the input is a JSON object. Null or non-object input therefore yields an object with
 * every field at its Java default. Each field is read through a parse helper that catches its own
 * exceptions, logs the key and returns a fallback (false, 0 or null). One malformed or absent flag
 * therefore never stops the others from being read.
 */
package com.galvatro.adapter;

import com.galvatro.model.LaunchDarklyFlags;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * Expects an object keyed by flag name, each flag itself an object with a "value" field, e.g.
 * {"galvatro-paywall":{"value":true}} sets galvaTroPayWall to true.
 */
public class LaunchDarklyFlagCustomAdapter implements JsonDeserializer<LaunchDarklyFlags> {
    /**
     * @param json     : JsonElement
     * @param typeOfT  : Type
     * @param context  : JsonDeserializationContext
     * @return LaunchDarklyFlags
     */

    @Override
    public LaunchDarklyFlags deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // The result is created before the input check, so this method never returns null. Keys in
        // the input that are not listed below are ignored.
        LaunchDarklyFlags launchDarklyFlags = new LaunchDarklyFlags();

        // A JSON array, a primitive or JsonNull skips all parsing and returns the object with no
        // field set.
        if (json != null && json.isJsonObject()) {

            JsonObject jsonObject = json.getAsJsonObject();

            // Key strings must match the remote flag names exactly, case included, because
            // JsonObject.has is a case-sensitive lookup.
            launchDarklyFlags.galvaTroPayWall = parseBooleanValue(jsonObject, "galvatro-paywall");
            launchDarklyFlags.mobileReaderView = parseBooleanValue(jsonObject, "mobile-clean-reader-view");
            launchDarklyFlags.androidNewCourseUi = parseBooleanValue(jsonObject, "android-new-course-ui");
            launchDarklyFlags.iosQRCode = parseBooleanValue(jsonObject, "ios-qr-code");
            // This is the only flag read as a string, so absent or unreadable input gives null
            // rather than false. For example,
            // {"android-show-update-app-dialogue-box":{"value":"x"}} stores "x".
            launchDarklyFlags.androidUpdatedAppVersion = parseStringValue(jsonObject, "android-show-update-app-dialogue-box");
            launchDarklyFlags.mobileAudioOnlyMode = parseBooleanValue(jsonObject, "mobile-audio-only-mode");
            launchDarklyFlags.mobileDisableBlurImageTransformation = parseBooleanValue(jsonObject, "mobile-disable-blur-image-transformation");
            launchDarklyFlags.multilingualContent = parseBooleanValue(jsonObject, "multilingual-content");
            launchDarklyFlags.mobileSmartSearchRating = parseBooleanValue(jsonObject, "smartsearch-enable-ratings-filter");
            launchDarklyFlags.mobileSmartSearchLevel = parseBooleanValue(jsonObject, "smartsearch-enable-level-option");
            launchDarklyFlags.mobileSmartSearchYear = parseBooleanValue(jsonObject, "smartsearch-enable-year-filter");
            launchDarklyFlags.forceAppUpdate = parseBooleanValue(jsonObject, "force-app-update");
            launchDarklyFlags.mobileUseEuPremiumContentApi = parseBooleanValue(jsonObject, "mobile-use-eu-premium-content-api");
            launchDarklyFlags.mobileMalwareLinkScanner = parseBooleanValue(jsonObject, "mobile-malware-link-scanner");
            launchDarklyFlags.mobileV5VerticalCarouselView = parseBooleanValue(jsonObject, "mobile-v5-vertical-carousel-view");
            launchDarklyFlags.enableCustomDefaultImages = parseBooleanValue(jsonObject, "custom-default-images");
            launchDarklyFlags.mobileCardDesignV2 = parseBooleanValue(jsonObject, "mobile-card-design-v2");
            launchDarklyFlags.mobilePreventScreenCaptureAndRecording = parseBooleanValue(jsonObject, "mobile-prevent-screen-capture-and-recording");
            launchDarklyFlags.androidIsAppAvailableOnPlayStore = parseBooleanValue(jsonObject, "android-is-app-available-on-play-store");
            launchDarklyFlags.mobileHomeV5ChatBotEnabled = parseBooleanValue(jsonObject, "mobile-homev5-chatbot-enabled");
            launchDarklyFlags.mobileHomeV5ActivityWidget = parseBooleanValue(jsonObject, "mobile-homev5-activity-widget");
            launchDarklyFlags.mobileHomeV5SkillCoinsWidget = parseBooleanValue(jsonObject, "mobile-homev5-skillcoins-widget");
            launchDarklyFlags.mobileHomeV5AssignmentWidget = parseBooleanValue(jsonObject, "mobile-homev5-assignment-widget");
            launchDarklyFlags.mobileHomeV5AnnouncementWidget = parseBooleanValue(jsonObject, "mobile-homev5-announcement-widget");
            launchDarklyFlags.mobileIsShowUserJob = parseBooleanValue(jsonObject, "is-show-user-job");
            // Field and key names differ here and for several lines below, so match a remote flag
            // by its key string, not by the field name.
            launchDarklyFlags.isLeaderBoardV3Version = parseBooleanValue(jsonObject, "leaderboard-es-datasource");
            launchDarklyFlags.showRichTextEditor = parseBooleanValue(jsonObject, "show-rich-text-editor");
            launchDarklyFlags.isProgramRegistrationEnabled = parseBooleanValue(jsonObject, "mobile-program-registration");
            // Two separate keys are read here: "manager-dashboard" fills mobileManagerDashboard,
            // and "mobile-manager-dashboard" fills managerDashboardVersion.
            launchDarklyFlags.mobileManagerDashboard = parseBooleanValue(jsonObject, "manager-dashboard");
            launchDarklyFlags.managerDashboardVersion = parseBooleanValue(jsonObject, "mobile-manager-dashboard");
            launchDarklyFlags.mobileSideNavigationMyPlanOption = parseBooleanValue(jsonObject, "mobile-side-navigation-my-plan-option");
            launchDarklyFlags.mobileHandleSumTotalAppIntegration = parseBooleanValue(jsonObject, "mobile-handle-sumtotal-app-integration");
            launchDarklyFlags.mobileSideNavigationNewsOption = parseBooleanValue(jsonObject, "mobile-side-navigation-news-option");
            launchDarklyFlags.biometricsAuthenticationEnable = parseBooleanValue(jsonObject, "biometrics-authentication-enable");
            launchDarklyFlags.smartSearchEnablePlanFilter = parseBooleanValue(jsonObject, "smartsearch-enable-plan-filter");
            launchDarklyFlags.mobileSearchAllTabEnable = parseBooleanValue(jsonObject, "mobile-search-all-tab-enable");
            launchDarklyFlags.mobileApplicationDiagnosisFeature = parseBooleanValue(jsonObject, "mobile-application-diagnosis-feature");
            launchDarklyFlags.isPicassoUserDashboardEnabled = parseBooleanValue(jsonObject, "picasso-user-dashboard");
            launchDarklyFlags.isEnableVilt = parseBooleanValue(jsonObject, "enable-vilt");
            launchDarklyFlags.skillsAssessment = parseBooleanValue(jsonObject, "skills-assessment");
            launchDarklyFlags.shareCertificationOnLinkedin = parseBooleanValue(jsonObject, "share-certification-on-linkedin");
            launchDarklyFlags.isUserTranscriptEnabled = parseBooleanValue(jsonObject, "user-transcript");
            launchDarklyFlags.mobileRequestToDeleteAccount = parseBooleanValue(jsonObject, "mobile-request-to-delete-account");
            launchDarklyFlags.isPicassoEnabled = parseBooleanValue(jsonObject, "picasso");
            launchDarklyFlags.isGalvaTroPricingPlansEnabled = parseBooleanValue(jsonObject, "galvatro-pricing-plans");
            launchDarklyFlags.isMobilePicassoOnBoardingEnabled = parseBooleanValue(jsonObject, "mobile-picasso-on-boarding");
            launchDarklyFlags.isMobilePicassoShareAssignModuleEnabled = parseBooleanValue(jsonObject, "mobile-picasso-share-assign-module");
            launchDarklyFlags.mobileIsExternalFileShareEnabled = parseBooleanValue(jsonObject, "mobile-is-external-file-share-enabled");
            launchDarklyFlags.mfaNonSsoEnabled = parseBooleanValue(jsonObject, "mfa-non-sso");
            launchDarklyFlags.isSubscriptionEnabled = parseBooleanValue(jsonObject, "subscription");
            // This key uses an underscore where the other keys use hyphens, and it must be sent
            // that way.
            launchDarklyFlags.isAssignmentPriorityEnabled = parseBooleanValue(jsonObject, "assignment_priority");
        }
        return launchDarklyFlags;
    }

    /**
     *
     * @param jsonObject flags object
     * @param key flag key
     * @return boolean value for the given key
     */
    private boolean parseBooleanValue(JsonObject jsonObject, String key) {
        try {
            // An absent key goes straight to the false return without logging; only a present but
            // malformed flag is logged.
            if (jsonObject.has(key)) {
                // The flag's entry must itself be an object. A bare primitive such as
                // {"subscription":true} throws here and yields false.
                JsonObject dataElement = jsonObject.get(key).getAsJsonObject();
                JsonElement valueJsonElement = dataElement.get("value");
                // A missing "value" member makes this null, and the call throws
                // NullPointerException, which the catch handles. Gson parses a string primitive
                // here, so the text "true" gives true and any other text gives false.
                return valueJsonElement.getAsBoolean();
            }

        } catch (Exception exception) {
            // The key is passed as a format argument, so the log line names the flag that failed
            // to parse.
            Timber.e("caught Exception while parseBooleanValue of Key : %s", key);
        }
        return false;
    }


    /**
     *
     * @param jsonObject flags object
     * @param key flag key
     * @return int value for the given key
     */
    private int parseIntValue(JsonObject jsonObject, String key) {
        try {
            if (jsonObject.has(key)) {
                JsonObject dataElement = jsonObject.get(key).getAsJsonObject();
                JsonElement valueJsonElement = dataElement.get("value");
                // This helper has the same lookup shape as parseBooleanValue. A non-numeric string
                // value throws NumberFormatException, which the catch turns into 0.
                return valueJsonElement.getAsInt();
            }
        } catch (Exception exception) {
            Timber.e("caught Exception while parseIntValue of Key : %s", key);
        }
        // An absent key also returns 0, so the result cannot tell an absent flag from an explicit
        // 0.
        return 0;
    }


    /**
     *
     * @param jsonObject flags object
     * @param key flag key
     * @return String value for the given key
     */

    private String parseStringValue(JsonObject jsonObject, String key) {
        try {
            if (jsonObject.has(key)) {
                JsonObject dataElement = jsonObject.get(key).getAsJsonObject();
                JsonElement valueJsonElement = dataElement.get("value");
                // Gson's getAsString also accepts number and boolean primitives; for example, a
                // value of true becomes "true".
                return valueJsonElement.getAsString();
            }
        } catch (Exception exception) {
            Timber.e("caught Exception while parseStringValue of Key : %s", key);
        }
        // Absent or malformed flags give null here, unlike the false and 0 fallbacks of the other
        // two helpers.
        return null;
    }
}
