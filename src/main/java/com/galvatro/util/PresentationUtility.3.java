package com.galvatro.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardMetadatum;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Languages;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.OrgCustomLabels;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgHeaderConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationStandardTypes;
import com.galvatro.domain.model.PriceMetaData;
import com.galvatro.domain.model.SkillMatrix;
import com.galvatro.domain.model.SkillMatrixLevelCount;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.feature.browser.view.activity.SSOAuthActivity;
import com.galvatro.feature.darkTheme.ThemeHelper;
import com.galvatro.feature.diagnosis.services.UriType;
import com.galvatro.feature.genpactonboarding.view.activity.GenpactInterestActivity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.onboarding.view.activity.OnBoardingSkillAssessmentActivity;
import com.galvatro.feature.onboardingPicasso.view.activity.OnBoardingInterestsV5Activity;
import com.galvatro.feature.onboardingPicasso.view.activity.OnBoardingSetUserInfoV5Activity;
import com.galvatro.feature.onboardingPicasso.view.activity.OnBoardingSkillsV5Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingAdditionalInfoActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingInterestsV2Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingOccupationActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingOtherDetailsActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSetUserInfoV2Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSkillsV2Activity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.secret.view.activity.SecretActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeepLinkLandingActivity;
import com.newrelic.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;
import io.branch.referral.BranchError;
import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

@Instrumented
public class PresentationUtility {

    /**
     * Order matters: toGroupTabKey maps by position against R.array.group_selected_tab_name.
     */
    public static final String[] groupTabTypes = new String[]{"my", "sub_admin", "admin", "member", "pending", "all"};

    /**
     * Enrollable only for a paid marketplace card that has a price list, allows enrollment and is
     * not yet paid by the user.
     */
    public static boolean isMarketplaceEnrollable(Card card) {
        if (card != null && card.cardMetadatum != null) {
            if ("marketplace".equalsIgnoreCase(card.cardMetadatum.contentPlatform) &&
                    card.isPaid && card.priceMetaData != null && card.priceMetaData.prices != null &&
                    card.allowEnrollment && !card.paidByUser) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEducationPartnerTenant(String domainName) {
        return EdDomainConstant.educationPartnerTenant.equalsIgnoreCase(domainName);
    }

    /**
     * The title is written before the event is posted, so a subscriber that reads the preference
     * on this event finds the new value.
     */
    public static void saveLastAccessedTask(Context context, int cardId, String cardTitle) {
        PreferenceUtil.getInstance(context).putString("last_access_id_" + cardId, cardTitle);
        EventBus bus = EventBus.getDefault();
        TaskUpdateEvent event = new TaskUpdateEvent();
        event.shouldUpdate = true;
        event.updateType = "update_last_accessed_task";
        bus.post(event);
    }

    /**
     * Matches the marker anywhere in the URL, not only in the query.
     */
    public static boolean isSecuredPolicyUrl(String url) {
        boolean urlSecure = false;
        if (url != null && url.contains("security=p:")) {
            urlSecure = true;
        }
        return urlSecure;
    }

    /**
     * Returns only the first character, upper-cased in the default locale, never the rest of the
     * string; e.g. "hello" gives "H". Returns "" for any input hasText rejects.
     */
    public static String capitalizeFirst(String input) {
        String output = "";
        if (hasText(input) && input.length() > 0) {
            output = input.substring(0, 1).toUpperCase();
        }
        return output;
    }

    /**
     * Index i of the resource array maps to groupTabTypes[i], so the two must stay in the same
     * order and the resource array must not be longer. selectedRole must be non-null. With no
     * match the key falls back to "my".
     */
    public static String toGroupTabKey(String selectedRole, Context context) {
        String key = groupTabTypes[0];
        String[] groupSelectedTabName = context.getResources().getStringArray(R.array.group_selected_tab_name);
        for (int i = 0; i < groupSelectedTabName.length; i++) {
            if (selectedRole.equalsIgnoreCase(groupSelectedTabName[i])) {
                key = groupTabTypes[i];
                break;
            }
        }
        return key;
    }

    /**
     * Needs at least one language code before the org config is checked.
     */
    public static boolean isMultiLanguageCard(Card card, Organization organization) {
        boolean supportMultiLang = false;
        if ((card != null && organization != null) && (card.languageCodes != null && card.languageCodes.size() > 0)) {
            supportMultiLang = OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_MULTI_LANG_CARD, organization);
        }
        return supportMultiLang;
    }

    public static boolean isHospitalityTenant(String domainName) {
        return EdDomainConstant.hospitalityTenant.equalsIgnoreCase(domainName);
    }

    /**
     * Does nothing unless the view has margin layout params. requestLayout makes the new margins
     * take effect.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static String getAgoraAuthorizationHeader(int id) {
        return SecuredSharePreferenceUtil.getString("agora.authorization.header_" + id, "");
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return PreferenceUtil.getInstance(context).getBoolean(key, defaultValue);
    }

    /**
     * Read-and-clear: the stored value is wiped on every call, so a second call returns null. A
     * blank stored value is also reported as null.
     */
    public static String consumeExpiredSessionTeamName(Context context) {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
        String str = preferenceUtil.getString("session_expired_for_team_name", null);
        if (str == null || TextUtils.getTrimmedLength(str) <= 0) {
            str = null;
        }
        preferenceUtil.putString("session_expired_for_team_name", null);
        return str;
    }

    public static boolean isCcTenant(String domainName) {
        return EdDomainConstant.ccTenant.equalsIgnoreCase(domainName);
    }

    /**
     * Decided by the feature flag alone; organization is not read.
     */
    public static boolean isMySubscriptionAllowed(Context context, User user, Organization organization) {
        return LaunchDarklyManager.isMySubscriptionEnabled(context, user);
    }

    /**
     * Returns null, not "", for a null or empty list; e.g. ["a","b"] with "," gives "a,b".
     */
    public static String joinWithSeparator(List<String> list, String separator) {
        StringBuilder stringBuilder = null;
        if (list != null && list.size() != 0) {

            stringBuilder = new StringBuilder();

            for (int i = 0; i < list.size(); i++) {
                stringBuilder.append(list.get(i));
                if (i < list.size() - 1) {
                    stringBuilder.append(separator);
                }
            }
        }
        return stringBuilder != null ? stringBuilder.toString() : null;
    }

    /**
     * Save colors used in app into SharedPreference
     *
     * @param context      Object of Context.
     * @param organization The organization to be displayed.
     */
    public static void saveOrganizationColors(Context context, Organization organization) {
        // Keys are suffixed with the organization id. Changing any key string leaves values
        // already stored under the old key unread.
        if (context != null && organization != null) {
            // One catch covers all four writes, so a failure partway keeps the keys written before
            // it.
            try {
                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);

                preferenceUtil.putString("org_primary_color_" + organization.id, getOrgPrimaryColor(organization.configs));
                preferenceUtil.putString("org_header_color_" + organization.id, getOrgHeaderColor(organization));
                preferenceUtil.putString("org_seceondary_color_" + organization.id, getOrgSecondaryColor(organization.configs));
                preferenceUtil.putInt("org_header_icon_color_" + organization.id, getHeaderIconColor(organization));
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error in setPrimaryAndSecondaryColorIntoSharedPreference :" + e.getMessage());
                }
            }
        }
    }

    public static String getAgoraApplicationId(Context context, int id) {
        return SecuredSharePreferenceUtil.getString("agora.application.id_" + id, "");
    }

    /**
     * Returns null for a null context, even though the read itself does not use it.
     */
    public static String getGaTrackingId(Context context) {
        if (context != null) {
            return SecuredSharePreferenceUtil.getString("GATrackingId", null);
        } else
            return null;
    }

    /**
     * A matching language translation wins over the org label, and the org label wins over
     * defaultLabel. A matched language with a null translation yields null. currentLanguageName
     * must be non-null whenever the languages list is non-empty.
     */
    public static String getCustomLabel(Context context, Organization organization, String defaultLabel) {
        String customLabel = defaultLabel;
        String currentLanguageName = OrganizationUtil.getCurrentLanguageName(context);
        boolean languageTranslationFound = false;

        if (organization != null && organization.orgCustomLabels != null
                && organization.orgCustomLabels.orgCustomLabelExpertise != null) {
            if (organization.orgCustomLabels.orgCustomLabelExpertise.languages != null &&
                    organization.orgCustomLabels.orgCustomLabelExpertise.languages.size() > 0) {

                for (Languages languages : organization.orgCustomLabels.orgCustomLabelExpertise.languages) {
                    languageTranslationFound = currentLanguageName.equalsIgnoreCase(languages.defaultLanguage);

                    if (languageTranslationFound) {
                        customLabel = languages.languageTranslation;
                        break;
                    }
                }
            }

            // Applies only when no translation matched, so a found translation is never
            // overwritten.
            if (organization.orgCustomLabels.orgCustomLabelExpertise.label != null &&
                    hasText(organization.orgCustomLabels.orgCustomLabelExpertise.label)
                    && !languageTranslationFound) {
                customLabel = organization.orgCustomLabels.orgCustomLabelExpertise.label;
            }
        }
        return customLabel;
    }

    public static boolean isSameUser(User user, User author) {
        return user != null && author != null && user.id == author.id;
    }

    public static boolean isMySubscriptionEnabledForCard(Context context, User user, Organization organization, Card card) {

        boolean mySubscription = isMarketplaceCard(card) &&
                LaunchDarklyManager.isMySubscriptionEnabled(context, user);
        return mySubscription;
    }

    /**
     * Shares the invitation once the Branch link has been created without error.
     *
     * @param context Context object.
     * @param card    The card being shared.
     * @param invitee The invitee.
     * @param error   BranchError object, null on success.
     */
    private static void onBranchLinkResolved(Context context, Card card, String invitee, BranchError error) {
        // Branch errors are dropped without sharing.
        if (error == null) {
            shareAmaInvitation(context, card, invitee);
        }
    }


    /**
     * Save boolean value into preference according to user_id
     */
    public static void setStoredFlag(Context context, boolean status, int userId) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.agoraLiveRaiseHandDialogueStatusKey + "_" + userId, status);
    }

    public static String getAgoraApiEndpoint(Context context, int id) {
        return SecuredSharePreferenceUtil.getString("agora.api.endpoint_" + id, "");
    }

    public static String ensureHttpsPrefix(String inputString) {
        if (inputString != null && (!inputString.startsWith("http:") && !inputString.startsWith("https:"))) {
            inputString = "https:" + inputString;
        }
        return inputString;
    }

    /**
     * Returns the slug of the first label that matches case-insensitively, or null. Null entries
     * and blank labels are skipped.
     */
    public static String getSlugForLabel(String label, Organization organization) {
        String slug = null;

        if (organization != null && organization.organizationStandardTypes != null) {
            for (OrganizationStandardTypes orgStdTypes : organization.organizationStandardTypes) {
                if (orgStdTypes != null && hasText(orgStdTypes.label) && orgStdTypes.label.equalsIgnoreCase(label)) {
                    slug = orgStdTypes.slug;
                    break;
                }
            }
        }
        return slug;
    }

    /**
     * Two ways qualify, and both need curate permission: following an open curate-only channel, or
     * being its curator.
     */
    public static boolean isCurateOnlyAccessible(Context context, Channel channel, User currentUser) {
        if (channel != null && currentUser != null) {
            boolean isCuratePermission = UserPermissionUtil.hasCurateContentPermission(currentUser);
            if (channel.curateOnly && channel.following && channel.isOpen && isCuratePermission) {
                return true;
            }
            if (channel.curateOnly && isChannelCurator(channel, currentUser) && isCuratePermission) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDefaultBrandKnowledgeTenant() {
        return "Learnova".equalsIgnoreCase(EdDomainConstant.knowledgeTenant);
    }

    /**
     * Compares case-insensitively by lower-casing in the default locale; both labels must be
     * non-null.
     */
    private static int compareChannelLabels(Channel c1, Channel c2) {
        return c1.label.toLowerCase(Locale.getDefault()).compareTo(c2.label.toLowerCase(Locale.getDefault()));
    }

    /**
     * Lower-casing with Locale.ENGLISH keeps the stored type the same in every device locale, such
     * as Turkish with its dotless i.
     */
    public static void saveLocation(Context context, Uri uri, UriType type) {
        PreferenceUtil.getInstance(context).putString("save_location", uri.toString());
        PreferenceUtil.getInstance(context).putString("save_location_type", type.name().toLowerCase(Locale.ENGLISH));
    }

    /**
     * Returns 0 when the value is absent or the read throws.
     */
    public static long getStoredTimeInMillis(Context context) {
        long serverTimeInMillis = 0;
        try {
            serverTimeInMillis = PreferenceUtil.getInstance(context).getLong("current_time_in_millis", 0L);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCurrentTimeInMillis ==>> %s", e.getMessage());
            }
        }
        return serverTimeInMillis;
    }

    public static String ensureHttpsUrl(String inputString) {
        if (inputString != null && (!inputString.startsWith("http:") && !inputString.startsWith("https:"))) {
            inputString = "https://" + inputString;
        }
        return inputString;
    }

    /**
     * Ids count only the kept entries; e.g. labels ["A", "", "B"] give ids 0 and 1. topicId
     * carries the slug.
     */
    public static ArrayList<Topic> getOrganizationTopics(Organization organization) {
        ArrayList<Topic> organizationTopicList = new ArrayList<>();

        if (organization != null) {
            int i = 0;
            if (organization.organizationStandardTypes != null) {
                for (OrganizationStandardTypes orgStandardTypes : organization.organizationStandardTypes) {
                    if (hasText(orgStandardTypes.label)) {
                        Topic topic = new Topic();
                        topic.topicName = orgStandardTypes.label;
                        topic.id = i;
                        topic.topicId = orgStandardTypes.slug;
                        organizationTopicList.add(topic);
                        i++;
                    }
                }
            }
        }

        return organizationTopicList;
    }

    /**
     * Matches by id only; a null user or a null entry never matches.
     */
    public static boolean containsUser(List<User> userList, User user) {
        boolean isContain = false;

        if (userList != null && !userList.isEmpty()) {
            for (User u : userList) {
                if (u != null && user != null && u.id == user.id) {
                    isContain = true;
                    break;
                }
            }
        }

        return isContain;
    }

    /**
     * The secondary domain check comes first; the feature flag is read only when that check fails.
     */
    public static boolean isPartnerOnBoardingEnabled(String pConstant, int userId, Context context) {
        boolean isEnabled = isSecondaryDomainType(pConstant);
        if (!isEnabled) {
            isEnabled = isFeatureEnabled(context, "mobileNasscomOnBoarding", userId);
        }
        return isEnabled;
    }

    /**
     * Case-sensitive. Both intents must carry the "AppName" extra.
     */
    private static int compareAppNames(Intent app1, Intent app2) {
        return app1.getStringExtra("AppName").compareTo(app2.getStringExtra("AppName"));
    }

    /**
     * The state and color arrays are paired by index: 0 is unchecked and 1 is checked. The checked
     * track uses the given color at half alpha.
     */
    public static void tintSwitchColors(Context context, SwitchCompat switchCompat, int color) {
        int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};

        int[] thumbColors = {Color.WHITE, color};

        int[] trackColors = {
                ContextCompat.getColor(context, R.color.switch_deactive_bg),
                applyAlpha(color, 0.5f)
        };

        // Tint thumb
        Drawable thumbDrawable = DrawableCompat.wrap(switchCompat.getThumbDrawable());
        DrawableCompat.setTintList(thumbDrawable, new ColorStateList(states, thumbColors));

        // Tint track
        Drawable trackDrawable = DrawableCompat.wrap(switchCompat.getTrackDrawable());
        DrawableCompat.setTintList(trackDrawable, new ColorStateList(states, trackColors));
    }

    /**
     * Returns 101 entries, "0" to "100", where each index equals its value.
     */
    public static String[] createPercentageValues() {

        String[] values = new String[101];
        for (int i = 0; i <= 100; i++) {
            values[i] = String.valueOf(i);
        }
        return values;
    }

    /**
     * The default color is used when the config is missing, empty or unparsable. Color.parseColor
     * throws IllegalArgumentException on a bad string, and that is caught here.
     */
    public static int getHeaderIconColor(Organization organization) {
        int headerIconColor = Color.parseColor("#38B6A0");
        if (organization != null) {
            try {
                if (organization.mobile != null && organization.mobile.header != null && organization.mobile.header.headerIconColor != null) {
                    String headerColor = organization.mobile.header.headerIconColor.value;
                    if (hasText(headerColor)) {
                        headerIconColor = Color.parseColor(organization.mobile.header.headerIconColor.value);
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error occurred in getFileStackResolvedUrl: " + e.getMessage());
                }
            }
        }
        return headerIconColor;
    }

    public static List<String> getOrganizationLabels(Organization organization) {
        List<String> organizationLabelList = new ArrayList<>();

        if (organization != null) {
            if (organization.organizationStandardTypes != null) {
                for (OrganizationStandardTypes organizationStandardTypes : organization.organizationStandardTypes) {
                    if (hasText(organizationStandardTypes.label)) {
                        organizationLabelList.add(organizationStandardTypes.label);
                    }
                }
            }
        }
        return organizationLabelList;
    }

    public static boolean isHealthcareTenant(String domainName) {
        return EdDomainConstant.healthcareTenant.equalsIgnoreCase(domainName);
    }

    public static boolean isDefaultBrandSecondaryTenant() {
        return "Learnova".equalsIgnoreCase(EdDomainConstant.secondaryBrandTenant);
    }

    /**
     * Dismisses first, then opens the app settings.
     */
    private static void onDialogDismissed(Context context, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        openAppSettings(context);
    }

    /**
     * Dark mode ignores the org header color. If parsing the stored color throws, neither the
     * toolbar nor the action bar color changes.
     */
    public static void setToolbarBackground(Activity activity, Toolbar toolbar, int teamId) {
        try {
            int color;
            if (ThemeHelper.isDarkMode(activity)) {
                color = ContextCompat.getColor(activity.getBaseContext(), R.color.themeDefaultSecondaryColor);
            } else {
                color = Color.parseColor(getOrgHeaderColorFromPrefs(
                        activity, teamId));
            }
            toolbar.setBackgroundColor(color);
            ActionBarUtil.setActionBarColor(
                    activity, color);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setToolbarBackground ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Returns 1000 entries: index 0 holds the given label, and every later index i holds
     * String.valueOf(i), from "1" to "999". Returns null when daily is null.
     */
    public static ArrayList<String> createNumberedOptions(String daily) {
        ArrayList<String> array = null;
        if (daily != null) {
            array = new ArrayList<>();
            array.add(daily);
            for (int i = 1; i <= 999; i++) {
                array.add(String.valueOf(i));
            }
        }
        return array;
    }

    /**
     * Any new login or onboarding activity must be added here, or it will be treated as a regular
     * screen.
     */
    public static boolean isNotOnBoardingScreen(Context context) {
        return !(isLoginScreen(context)
                || context instanceof LauncherActivity
                || context instanceof ReceptionActivity
                || context instanceof SSOAuthActivity
                || context instanceof SignUpViaDeepLinkLandingActivity
                || context instanceof OnBoardingSetUserInfoV2Activity
                || context instanceof OnBoardingSetUserInfoV5Activity
                || context instanceof LoginViaEnterpriseSSOActivity
                || context instanceof SecretActivity
                || context instanceof OnBoardingSkillAssessmentActivity
                || context instanceof OnBoardingOccupationActivity
                || context instanceof OnBoardingOtherDetailsActivity
                || context instanceof OnBoardingAdditionalInfoActivity
                || context instanceof OnBoardingInterestsV2Activity
                || context instanceof OnBoardingSkillsV2Activity
                || context instanceof OnBoardingSkillsV5Activity
                || context instanceof OnBoardingInterestsV5Activity
                || context instanceof NasscomOnBoardingInterestActivity
                || context instanceof GenpactInterestActivity
        );
    }

    /**
     * Returns null when the card has no tags, and an empty list when every tag name is blank.
     */
    public static List<String> getCardTagNames(Card card) {
        List<String> cardTagsList = null;
        if (card != null && card.tags != null && card.tags.size() > 0) {
            cardTagsList = new ArrayList<>();
            for (Tags tag : card.tags) {
                if (hasText(tag.name)) {
                    cardTagsList.add(tag.name);
                }
            }
        }
        return cardTagsList;
    }

    /**
     * True only when the current step equals the configured contact-details step.
     */
    public static boolean isContactDetailsStep(OnBoardingInitialData dataList) {
        boolean isContactDetailsStep = false;
        if (dataList != null && dataList.user != null && dataList.user.onBoardingOptions != null) {
            isContactDetailsStep = dataList.step == dataList.user.onBoardingOptions.contactDetails;
        }
        return isContactDetailsStep;
    }

    /**
     * Returns true for null and when any of the four forms differs; e.g. a precomposed "é" is NFC
     * but not NFD, so it gives true. Returns false when the check throws.
     */
    public static boolean needsNormalization(String name) {

        if (name != null) {
            try {

                if (Normalizer.isNormalized(name, Normalizer.Form.NFC)
                        && Normalizer.isNormalized(name, Normalizer.Form.NFD)
                        && Normalizer.isNormalized(name, Normalizer.Form.NFKC)
                        && Normalizer.isNormalized(name, Normalizer.Form.NFKD)) {
                    return false;
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception in isNormalizerRequired::" + e.getMessage());
                }
                return false;
            }
        }
        return true;
    }

    private static void showSoftKeyboard(Context context, AppCompatAutoCompleteTextView tagEditText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(tagEditText, 0);
        }
    }

    /**
     * A blank name is ignored, and the earlier stored name is kept.
     */
    public static void saveVideoRecordingFileName(Context context, String videoRecordingFileName) {
        if (videoRecordingFileName != null && TextUtils.getTrimmedLength(videoRecordingFileName) > 0) {
            PreferenceUtil.getInstance(context).putString("video_recording_file_name", videoRecordingFileName);
        }
    }


    public static String getOfflineFilePath(Context context, int userId, Card card) {
        OfflineAccessHelper offlineAccessHelper = new OfflineAccessHelper(context, userId);
        File offlineAudioImageFile = offlineAccessHelper.getAudioFile(card);
        return offlineAudioImageFile.getAbsolutePath();
    }

    public static String stripUrlScheme(User user) {
        String stripUrl = null;
        if (user != null && user.organizationHomePage != null) {
            if (user.organizationHomePage.contains("https://")) {
                stripUrl = user.organizationHomePage.replace("https://", "");
            } else if (user.organizationHomePage.contains("http://")) {
                stripUrl = user.organizationHomePage.replace("http://", "");
            }
        }
        return stripUrl;
    }

    /**
     * The sum of the four level counts, or 0 when the matrix or its counts are missing.
     */
    public static int getTotalSkillCount(SkillMatrix mSkillMatrix) {

        if (mSkillMatrix != null && mSkillMatrix.skillMatricesCount != null) {
            return
                    (mSkillMatrix.skillMatricesCount.novice
                            + mSkillMatrix.skillMatricesCount.beginner
                            + mSkillMatrix.skillMatricesCount.intermidiate
                            + mSkillMatrix.skillMatricesCount.advanced);
        }
        return 0;

    }

    public static boolean isContentTypeStandardizationEnabled(Organization organization) {
        boolean isEnableStandardization = false;
        if (organization != null) {
            if (organization.isContentTypeStandardizationEnable) {
                isEnableStandardization = true;
            }
        }
        return isEnableStandardization;
    }

    /**
     * Treats null, blank and the literal word "null" in any case as no text, after trimming; e.g.
     * "  NULL " gives false and " a " gives true.
     */
    public static boolean hasText(String input) {
        boolean hasText = false;
        if (input != null) {
            input = input.trim();
            if (input.length() != 0 && !input.equalsIgnoreCase("null")) {
                hasText = true;
            }
        }
        return hasText;
    }
}
