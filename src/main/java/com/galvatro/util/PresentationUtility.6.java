package com.galvatro.util;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ConferencingTimeZoneOptions;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.feature.filestack.Selection;
import com.filestack.FileLink;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

@Instrumented
public class PresentationUtility {
    public static boolean needsLearningTopics(User user, Context context, Organization organization) {
        // This is true only when the user has no learning topics and the organization is on a
        // known host. shouldShowExpertiseOnboarding requires the opposite host condition.
        return !(user != null && user.profile != null && user.profile.learningTopics != null &&
                user.profile.learningTopics.size() > 0)
                && isOrganizationOnKnownHost(organization, context);
    }

    public static String buildDeleteAccountMessage(Context context, User mSettingUser) {
        String name = mSettingUser != null ? mSettingUser.name == null ? mSettingUser.firstName :
                mSettingUser.name : "";
        String userEmail = mSettingUser != null && mSettingUser.email != null ? mSettingUser.email
                : "";

        String body = context.getString(R.string.delete_account_main_body);
        String deleteAccountBody = String.format(body, name, userEmail);

        String contactSupport = context.getString(R.string.delete_account_hi_message);
        String thankYou = context.getString(R.string.thank_you_message);

        return contactSupport + ",\n\n" + deleteAccountBody + "\n\n\n" + thankYou + ",\n" + name + "\n" + userEmail;
    }

    public static boolean shouldShowExpertiseOnboarding(Context context, OnBoardingInitialData onBoardingInitialData, Organization organization) {
        boolean shouldShow = false;

        if (onBoardingInitialData != null && onBoardingInitialData.user != null &&
                onBoardingInitialData.user.onBoardingOptions != null &&
                onBoardingInitialData.step == onBoardingInitialData.user.onBoardingOptions.addExpertise &&
                !isOrganizationOnKnownHost(organization, context)) {
            shouldShow = true;
        }

        return shouldShow;
    }

    public static List<CustomTabConfig> createCustomTabConfigs(Context context, int bookmarkCount, int commentCount,
                                                               int likeCount, int viewCount, int completionCount) {
        List<CustomTabConfig> data = new ArrayList<>();

        CustomTabConfig customTabConfig = new CustomTabConfig();
        customTabConfig.label = String.valueOf(bookmarkCount);
        customTabConfig.type = "bookmarks";
        // index is the position in the list. The tab order is bookmarks, comments, likes,
        // completes, views, which differs from the order of the parameters.
        customTabConfig.index = data.size();
        customTabConfig.icon = R.drawable.bookmark_tab_icon;
        data.add(customTabConfig);

        customTabConfig = new CustomTabConfig();
        customTabConfig.label = String.valueOf(commentCount);
        customTabConfig.type = "comments";
        customTabConfig.index = data.size();
        customTabConfig.icon = R.drawable.comment_tab_icon;
        data.add(customTabConfig);

        customTabConfig = new CustomTabConfig();
        customTabConfig.label = String.valueOf(likeCount);
        customTabConfig.type = "likes";
        customTabConfig.index = data.size();
        customTabConfig.icon = R.drawable.like_tab_icon;
        data.add(customTabConfig);

        customTabConfig = new CustomTabConfig();
        customTabConfig.label = String.valueOf(completionCount);
        customTabConfig.type = "completes";
        customTabConfig.index = data.size();
        customTabConfig.icon = R.drawable.ic_complete;
        data.add(customTabConfig);

        customTabConfig = new CustomTabConfig();
        customTabConfig.label = String.valueOf(viewCount);
        customTabConfig.type = "views";
        customTabConfig.index = data.size();
        customTabConfig.icon = R.drawable.view_tab_icon;
        data.add(customTabConfig);

        return data;
    }

    public static boolean isSelfSignUpDisabled(Organization organization) {
        // organization must not be null. The constant is on the left, so a null
        // allowedEmailDomains does not throw.
        return Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NONE.equalsIgnoreCase
                (organization.allowedEmailDomains)
                || !organization.isEnableSelfSignUp;
    }

    public static boolean isDefaultEnabledFeature(Context mApplication) {
        return PreferenceUtil.getInstance(mApplication).getBoolean(EdDataConstant.DEFAULT_ENABLED_FEATURE_KEY, true);
    }

    public static String getOrgColorCode(String colorCode) {
        try {
            // Any value parseColor rejects, including null, is replaced by the default color.
            Color.parseColor(colorCode);
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Error in getOrgColorCode :" + ex.getMessage());
            }
            colorCode = "#38B6A0";
        }
        return colorCode;
    }

    public static boolean isSameText(String foo, String bar) {
        boolean flag = false;

        try {
            // A null on either side throws inside the try, so the result is false. Two nulls also
            // give false.
            if (foo.trim().equalsIgnoreCase(bar.trim())) {
                flag = true;
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in isSameText ==>> %s", ex.getMessage());
            }

            flag = false;
        }

        return flag;
    }

    public static long getMinutesComponent(long seconds) {
        // This subtracts the whole hours, leaving the seconds within the current hour. Example:
        // 3725 becomes 3725 - 3600 = 125, and 125 / 60 = 2 minutes. Leftover seconds are
        // truncated.
        return (seconds - seconds / 60L / 60L * 3600L) / 60L;
    }

    private static ArrayList<String> splitUrl(String url) {
        ArrayList<String> parts = new ArrayList<>();

        try {
            if (url != null && !url.isEmpty()) {
                String[] segments = url.split("/");
                int count = segments.length;

                for (int index = 0; index < count; ++index) {
                    String segment = segments[index];
                    if (segment != null) {
                        parts.add(segment);
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in splitUrl ==>> %s", ex.getMessage());
            }
        }

        return parts;
    }

    private static String stripWwwPrefix(String host) {
        if (host != null && host.startsWith("www")) {
            host = host.substring(4);
        }

        return host;
    }

    private static String getContentIdFromList(String key, ArrayList<String> items) {
        try {
            if (items != null && items.size() > 0 && key != null && !key.isEmpty()) {
                for (int index = 0; index < items.size(); ++index) {
                    // A key in the last position has no following item. The resulting exception is
                    // caught, and the method returns "".
                    if (items.get(index).equalsIgnoreCase(key)) {
                        return items.get(index + 1);
                    }
                }

                return "";
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in getContentIdFromList ==>> " + ex.getMessage());
            }
        }

        return "";
    }

    public static boolean matchesTertiaryValue(String value) {
        return EdDomainConstant.TERTIARY_VALUE.equalsIgnoreCase(value);
    }

    public static boolean matchesPrimaryValue(String value) {
        return EdDomainConstant.PRIMARY_VALUE.equalsIgnoreCase(value);
    }

    public static boolean matchesSecondaryValue(String value) {
        return EdDomainConstant.SECONDARY_VALUE.equalsIgnoreCase(value);
    }

    public static String[] getYearOptions(String signupDateYear, boolean isNeedAllOption, Context context) {
        String[] options;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        if (signupDateYear != null) {
            // Years from next year down to the signup year, followed by an "All" entry when requested.
            int remaining = currentYear - Integer.parseInt(signupDateYear) + (isNeedAllOption ? 3 : 2);
            options = new String[remaining];

            int index = -1;
            for (; remaining > 0; remaining--) {
                index++;
                if (remaining == 1 && isNeedAllOption) {   // remaining == 1 is the last position, used for "All".
                    options[index] = context.getString(R.string.all_label);
                } else {
                    // index 0 maps to next year, so the count runs downward by one for each slot.
                    options[index] = String.valueOf(currentYear + 1 - index);
                }
            }
        } else {
            options = null;
        }

        return options;
    }

    public static String stripProtocol(String url) {
        if (url != null) {
            String protocol = !url.startsWith("https://") ? "http://" : "https://";
            url = url.replaceFirst(protocol, "");
        }

        return url;
    }

    private static long addEventToCalendar(Context mContext, Card model, String label) {
        long eventID = -1;

        try {
            ContentValues event = new ContentValues();
            // The event always goes to calendar id 1.
            event.put(CalendarContract.Events.CALENDAR_ID, 1);
            event.put(CalendarContract.Events.TITLE, model.message);
            event.put(CalendarContract.Events.DESCRIPTION, label);
            event.put(CalendarContract.Events.EVENT_LOCATION, label);
            long startTime = DateTimeUtil.parseIsoMillis(model.videoStream.startTime);
            // The event lasts a fixed 30 minutes, which is 1,800,000 ms after the start.
            long endTime = DateTimeUtil.parseIsoMillis(model.videoStream.startTime) + (30 * 60 * 1000);
            event.put(CalendarContract.Events.DTSTART, startTime);
            event.put(CalendarContract.Events.DTEND, endTime);
            event.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            event.put(CalendarContract.Events.HAS_ALARM, 1);

            Uri baseUri = Uri.parse("content://com.android.calendar/events");

            baseUri = mContext.getApplicationContext().getContentResolver().insert(baseUri, event);
            if (baseUri != null) {
                eventID = Long.parseLong(baseUri.getLastPathSegment());
            }

            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, eventID);
            // The reminder fires as an alert 10 minutes before the start.
            values.put(CalendarContract.Reminders.MINUTES, 10);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            mContext.getApplicationContext().getContentResolver().insert(
                    CalendarContract.Reminders.CONTENT_URI, values);
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Error in adding event on calendar : " + ex.getMessage());
            }
        }
        // This stays -1 when the insert returns null or anything in the block throws.
        return eventID;
    }

    public static List<Card> setCardsDesign(List<Card> cardList, String design) {
        // The cards are changed in place, and the same list is returned.
        if (cardList != null && cardList.size() > 0 && design != null) {
            for (int i = 0; i < cardList.size(); i++) {
                Card card = cardList.get(i);
                card.design = design;
                cardList.set(i, card);
            }
        }
        return cardList;
    }

    public static boolean isGalvaTroPlatform() {
        return "GalvaTro".equalsIgnoreCase(EdDomainConstant.PLATFORM_NAME);
    }

    // Returns a copy of the map ordered by compareEntries
    public static HashMap<String, Integer> sortMapByValue(final boolean ascendingOrder, HashMap<String,
            Integer> inputHashMap) {
        List<Map.Entry<String, Integer>> list = new LinkedList<>(inputHashMap.entrySet());

        Collections.sort(list, (obj1, obj2) -> compareEntries(ascendingOrder, obj1, obj2));
        // Iteration follows the sort only because the concrete type is LinkedHashMap. Copying the
        // result into a plain HashMap loses that order.
        HashMap<String, Integer> sortedHashMap = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : list) {
            sortedHashMap.put(entry.getKey(), entry.getValue());
        }
        return sortedHashMap;
    }

    public static String removeTrailingChar(String inputStr, Character identifierChar) {
        // This removes at most one trailing character. identifierChar must be non-null whenever
        // inputStr is non-empty, since it is unboxed.
        return inputStr != null && inputStr.length() > 0 && inputStr.charAt(inputStr.length() - 1)
                == identifierChar.charValue() ? inputStr.substring(0, inputStr.length() - 1) :
                inputStr;
    }

    public static void toggleFeatureInSettings(Context context, String feature, int userId) {
        try {
            if (context != null && feature != null && !feature.trim().isEmpty()) {
                // Flags are stored per user under "<feature>_<userId>". A flag that has never been
                // stored reads as false, so the first toggle turns it on.
                String key = feature + "_" + userId;
                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
                boolean currentState = preferenceUtil.getBoolean(key, false);
                preferenceUtil.putBoolean(key, !currentState);
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in toggleFeatureInSettings ==>> " + ex.getMessage());
            }
        }
    }

    public static void toggleFeatureInSettingsUponLogout(Context context, int userId) {
        if (context != null && userId > 0) {
            try {
                // Each flag is toggled only when isFeatureEnabled reports it on, so logout
                // switches these flags off and never on.
                if (isFeatureEnabled(context, "settings_calendar_feature", userId)) {
                    toggleFeatureInSettings(context, "settings_calendar_feature", userId);
                }
                if (isFeatureEnabled(context, "settings_alex_chat_bot_feature", userId)) {
                    toggleFeatureInSettings(context, "settings_alex_chat_bot_feature", userId);
                }
            } catch (Exception ex) {
                if (EdDataConstant.IS_LOG_ENABLED) {
                    Timber.e("Exception caught in toggleFeatureInSettingsUponLogout ==>> %s ", ex.getMessage());
                }
            }
        }
    }

    public static String getStoredPrimaryPreference(Context context) {
        return PreferenceUtil.getInstance(context).getString(EdDataConstant.PRIMARY_PREFERENCE_KEY, "");
    }

    public static String getStoredSecondaryPreference(Context context) {
        return PreferenceUtil.getInstance(context).getString(EdDataConstant.SECONDARY_PREFERENCE_KEY, "");
    }

    public static Filestack toFilestack(FileLink fileLink, Selection selection) {
        Filestack filestack = null;
        if (selection != null && fileLink != null) {
            filestack = new Filestack();
            filestack.mimetype = selection.getMimeType();
            filestack.handle = fileLink.getHandle();
            filestack.filename = selection.getName();
            filestack.size = selection.getSize();
            filestack.status = "Stored";
            filestack.source = "local_file_system";
            // The CDN URL is built from the handle alone.
            filestack.url = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
        }
        return filestack;
    }

    public static void addLiveStreamId(Context context, String liveStreamId) {
        try {
            List<String> liveStreamIds = getLiveStreamIdList(context);

            if (liveStreamIds == null) {
                liveStreamIds = new ArrayList<>();
            }
            // The contains check keeps the stored list free of duplicates, and it is only written
            // back when it changes.
            if (!liveStreamIds.contains(liveStreamId)) {
                liveStreamIds.add(liveStreamId);
                saveLiveStreamIdList(context, liveStreamIds);
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in addLiveStreamId ==>> %s", ex.getMessage());
            }
        }
    }

    public static void removeLiveStreamId(Context context, String liveStreamId) {
        try {
            List<String> liveStreamIds = getLiveStreamIdList(context);
            if (liveStreamIds != null) {
                // Only the first occurrence is removed, and the list is saved even when the id was
                // absent.
                liveStreamIds.remove(liveStreamId);
                saveLiveStreamIdList(context, liveStreamIds);
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in removeLiveStreamId ==>> %s", ex.getMessage());
            }
        }
    }

    public static void addLiveStreamIdForViewer(Context context, String liveStreamId) {
        try {
            List<String> liveStreamIds = getLiveStreamIdListForViewer(context);

            if (liveStreamIds == null) {
                liveStreamIds = new ArrayList<>();
            }
            if (!liveStreamIds.contains(liveStreamId)) {
                liveStreamIds.add(liveStreamId);
                saveLiveStreamIdListForViewer(context, liveStreamIds);
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in addLiveStreamIdForViewer ==>> %s", ex.getMessage());
            }
        }
    }

    public static void removeLiveStreamIdForViewer(Context context, String liveStreamId) {
        try {
            List<String> liveStreamIds = getLiveStreamIdListForViewer(context);
            if (liveStreamIds != null) {
                liveStreamIds.remove(liveStreamId);
                saveLiveStreamIdListForViewer(context, liveStreamIds);
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in removeLiveStreamIdForViewer ==>> %s", ex.getMessage());
            }
        }
    }

    public static String getVideoRecordingFileName(Context context) {
        return PreferenceUtil.getInstance(context).getString("video_recording_file_name", "");
    }

    /**
     * @param topicsName topics whose names are joined.
     * @return Returns topicsName of comma separated string.
     */
    public static String joinTopicNames(List<Topic> topicsName) {
        // Each later name is inserted at the front, so the result runs in reverse list order:
        // topics a, b, c give "c,b,a". Topics with a null name are skipped.
        StringBuilder builder = null;
        if (topicsName != null) {
            boolean isFirstTime = false;

            for (Topic topic : topicsName) {
                if (topic.topicName != null) {
                    if (!isFirstTime) {
                        builder = new StringBuilder(topic.topicName);
                        isFirstTime = true;
                    } else {
                        builder.insert(0, topic.topicName + ",");
                    }
                }
            }
        }


        return builder.toString();
    }

    public static List<Topic> mergeTopics(List<Topic> initialTopics, List<Topic> newTopics) {
        if (initialTopics != null && newTopics != null) {
            Iterator<Topic> iterator = newTopics.iterator();

            while (iterator.hasNext()) {
                boolean found = false;
                Topic newTopic = iterator.next();

                // initialTopics is changed in place and the same list is returned. A new topic
                // matches an existing one by topicLabel, ignoring case, and only copies its level
                // across. A null new topic is never matched, so it is appended. If two new topics
                // share a label, the first is appended and the second only updates that appended
                // entry's level.
                for (Topic existingTopic : initialTopics) {
                    if (newTopic == null || existingTopic == null) {
                        continue;
                    }
                    String topicLabel = newTopic.topicLabel;
                    if (topicLabel != null && topicLabel.equalsIgnoreCase(existingTopic.topicLabel)) {
                        existingTopic.level = newTopic.level;
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    initialTopics.add(newTopic);
                }
            }
        }

        return initialTopics;
    }

    public static List<Channel> addMyTeamChannel(List<Channel> channels, Context context) {
        if (channels != null && context != null) {
            Channel channelInfo = new Channel();
            channelInfo.id = 0;
            channelInfo.label = context.getString(R.string.my_team);
            // The "My Team" entry with id 0 goes at position 0 of the caller's list. Each call
            // inserts another one.
            channels.add(0, channelInfo);
        }
        return channels;
    }

    public static boolean isGalvaTroBrand2() {
        return "GalvaTro".equalsIgnoreCase(EdDomainConstant.BRAND_NAME);
    }

    public static String toPossessiveTeamName(String inputString) {
        if (inputString != null) {
            return inputString.concat("'s Team");
        } else {
            // A null name gives a single space, not an empty string.
            return " ";
        }
    }

    public static boolean isSabaAppLink(String url) {
        boolean isSabaLink = false;

        try {
            if (url != null && url.contains("/Saba/Web_spf/")) {
                isSabaLink = true;
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in isSabaAppLink ==>> %s", ex.getMessage());
            }

            isSabaLink = false;
        }

        return isSabaLink;
    }

    public static void updateAgoraFeatureInSettings(Context context, String feature, int userId, boolean status) {
        try {
            if (context != null && feature != null && !feature.trim().isEmpty()) {
                String key = feature + "_" + userId;
                PreferenceUtil.getInstance(context).putBoolean(key, status);
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in updateAgoraFeatureInSettings ==>> " + ex.getMessage());
            }
        }
    }

    public static ArrayList<ConferencingTimeZoneOptions> assignResourceIds(ArrayList<ConferencingTimeZoneOptions>
                                                                                   tzKeys, int[] images) {
        ArrayList<ConferencingTimeZoneOptions> finalResults = null;

        if (tzKeys != null && images != null) {
            finalResults = new ArrayList<>();
            for (int i = 0; i < tzKeys.size(); i++) {
                ConferencingTimeZoneOptions singleData = tzKeys.get(i);
                // Images are paired with tzKeys by position, so images needs at least as many
                // entries as tzKeys. The options are updated in place as well as collected into
                // the new list.
                singleData.setResourceId(images[i]);
                finalResults.add(singleData);
            }

        }

        return finalResults;
    }

    /**
     * @param removeEmailSingleSignOns list from which the email single sign-ons are removed
     * @return arraylist after removing the email single objects
     */
    public static List<SingleSignOns> removeEmailSingleSignOns(List<SingleSignOns> removeEmailSingleSignOns) {
        List<SingleSignOns> singleSignOnsList = new ArrayList<>();
        for (SingleSignOns singleSignOns : removeEmailSingleSignOns) {
            // An entry is dropped only when its name is "email" and its ssoName is "email" or
            // "lxp_oauth". A null list throws. The input list is left untouched.
            if (!("email".equalsIgnoreCase(singleSignOns.name) && ("email".
                    equalsIgnoreCase(singleSignOns.ssoName) ||
                    "lxp_oauth".equalsIgnoreCase(singleSignOns.ssoName)))) {
                singleSignOnsList.add(singleSignOns);
            }
        }
        return singleSignOnsList;
    }

    public static boolean hasEmailSso(List<SingleSignOns> selectedSsos) {
        for (SingleSignOns singleSignOn : selectedSsos) {
            // This checks ssoName alone, unlike removeEmailSingleSignOns, which also requires name
            // to be "email".
            if ("email".equalsIgnoreCase(singleSignOn.ssoName)) {
                return true;// We found an Ssos with 'ssoName' = 'email'
            }
        }
        //not found
        return false;
    }

    public static String getVanitySSOUrlIfConfigExists(String url, String vanityHost) {
        try {
            if (url != null && vanityHost != null && TextUtils.getTrimmedLength(vanityHost) > 0) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                // authority replaces the whole host-and-port part of the URL. The path, query and
                // scheme are kept. If the host is blank, or anything throws, the URL comes back
                // unchanged.
                builder.authority(vanityHost);
                url = builder.build().toString();
            }
        } catch (Throwable ex) {
            if (EdDomainConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in getVanitySSOUrlIfConfigExists ==>> %s ", ex.getMessage());
            }
        }

        return url;
    }

    public static String getOrgConfigValue(List<OrganizationConfig> configs, String configName) {
        String configValue = null;
        if (configName != null && configs != null) {
            try {
                if (configs.size() > 0) {
                    for (OrganizationConfig config : configs) {
                        // The first entry with a matching name and a non-null value wins. A
                        // matching entry with a null value is passed over, and later entries are
                        // still checked.
                        if (config != null && configName.equalsIgnoreCase(config.name) && config.value != null) {
                            return config.value;
                        }
                    }
                    return configValue;
                }
            } catch (Exception ex) {
                if (EdDataConstant.IS_LOG_ENABLED) {
                    Timber.e("Error in getConfigValueFromOrgConfig : " + ex.getMessage());
                }
            }
        }

        return configValue;
    }

    public static ArrayList<String> getLiveStreamIdList(Context context) {
        List<String> liveStreamIdList = null;
        try {
            if (PreferenceUtil.getInstance(context).getPreferences().contains("live_steam_id_list")) {
                String jsonString = PreferenceUtil.getInstance(context).getString("live_steam_id_list", null);
                liveStreamIdList = Arrays.asList(GsonInstrumentation.fromJson(new Gson(), jsonString, String[].class));
                // Arrays.asList is fixed-size, so the copy is what lets callers add to or remove
                // from the list. A missing key returns null, and a parse failure also leaves null.
                liveStreamIdList = new ArrayList<>(liveStreamIdList);
            } else {
                return null;
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in getLiveStreamIdList ==>> %s", ex.getMessage());
            }
        }
        return (ArrayList<String>) liveStreamIdList;
    }

    /**
     * @param context contain the context of the entity.
     * @return the live stream ids stored for the viewer, or null when none were saved.
     */
    public static ArrayList<String> getLiveStreamIdListForViewer(Context context) {
        List<String> liveStreamIdList = null;
        try {
            if (PreferenceUtil.getInstance(context).getPreferences().contains("live_steam_id_list_for_viewer")) {
                String jsonString = PreferenceUtil.getInstance(context).getString("live_steam_id_list_for_viewer", null);
                liveStreamIdList = Arrays.asList(GsonInstrumentation.fromJson(new Gson(), jsonString, String[].class));
                liveStreamIdList = new ArrayList<>(liveStreamIdList);
            } else {
                return null;
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in getLiveStreamIdListForViewer ==>> %s", ex.getMessage());
            }
        }
        return (ArrayList<String>) liveStreamIdList;
    }

    public static String getVoterPercentageInRequiredFormat(Double percentage) {
        String formatted = "";
        try {
            DecimalFormat format = new DecimalFormat("0.00");
            format.setRoundingMode(RoundingMode.DOWN);
            // RoundingMode.DOWN truncates instead of rounding, so 33.339 becomes "33.33" and 50.0
            // becomes "50.00", which turns into "50" below. A null percentage throws inside the
            // try and gives "".
            formatted = format.format(percentage);
            // Drop the fraction when it is all zeros
            String[] parts = formatted.split("\\.");
            if (parts.length > 1 && parts[1].equalsIgnoreCase("00")) {
                formatted = parts[0];
            }
        } catch (Exception ex) {
            if (EdDataConstant.IS_LOG_ENABLED) {
                Timber.e("Exception caught in getVoterPercentageInRequiredFormat ==>> %s ", ex.getMessage());
            }
        }
        return formatted;
    }

    /**
     * Only the first form the text is not already in gets applied, so this flips between composed
     * and decomposed. Decomposed input comes back as NFC, while text already in NFC that has any
     * composed character, such as a precomposed "é", comes back as NFD.
     */
    public static String getNormalizationText(String text) {
        if (text != null) {
            try {
                if (!Normalizer.isNormalized(text, Normalizer.Form.NFC)) {
                    text = Normalizer.normalize(text, Normalizer.Form.NFC);
                } else if (!Normalizer.isNormalized(text, Normalizer.Form.NFD)) {
                    text = Normalizer.normalize(text, Normalizer.Form.NFD);
                } else if (!Normalizer.isNormalized(text, Normalizer.Form.NFKC)) {
                    text = Normalizer.normalize(text, Normalizer.Form.NFKC);
                } else if (!Normalizer.isNormalized(text, Normalizer.Form.NFKD)) {
                    text = Normalizer.normalize(text, Normalizer.Form.NFKD);
                }
            } catch (Exception ex) {
                if (EdDataConstant.IS_LOG_ENABLED) {
                    Timber.e("Exception in getNormalizationText::" + ex.getMessage());
                }
            }
        }
        return text;
    }

    public static String getStoredZipFile(Context context) {
        return PreferenceUtil.getInstance(context).getString("zip_file", "");
    }
}
