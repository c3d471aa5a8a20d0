package com.galvatro.util;
import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.learningqueue.event.SyncUserAssignmentsEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.Record;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.enums.StorageDirectory;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.newrelic.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Static helpers. Caught exceptions are only logged when EdDataConstant.enableFlag is set.
 */
@Instrumented
public class PresentationUtility {
    /**
     * Ordered from smallest to largest magnitude.
     */
    public static final char[] numberSuffixes = new char[]{'k', 'M', 'B', 'T'};

    /**
     * Reads the preference stored under feature + "_" + orgId, for example "chat_42". A null
     * context, a null or blank feature, or any exception gives false.
     */
    public static boolean isFeatureEnabled(Context context, String feature, int orgId) {
        try {
            if (context != null && feature != null) {
                if (!feature.trim().isEmpty()) {
                    String featureValue = feature + "_" + orgId;
                    return PreferenceUtil.getInstance(context).getBoolean(featureValue, false);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isFeatureEnabledInSettings ==>> " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * This method is checking the sameness of a Two Cards by checking
     * the Id, ECLId and ExternalId of both the Cards.
     *
     * If either param is null then it will return boolean false.
     *
     * @param card Card model
     * @param cardToCompare Card Model that we need to compare with the 'card'.
     * @return boolean result of the cards sameness
     */
    public static boolean isSameCard(Card card, Card cardToCompare) {
        if (cardToCompare == null || card == null) {
            return false;
        }

        // Cards count as the same when any of the three identifiers of one matches any of the
        // three of the other, giving nine pairings in all.
        return isMatchingCardType(card.id, cardToCompare.id)
                || isMatchingCardType(card.id, cardToCompare.eclId)
                || isMatchingCardType(card.id, cardToCompare.externalId)

                || isMatchingCardType(card.eclId, cardToCompare.id)
                || isMatchingCardType(card.eclId, cardToCompare.eclId)
                || isMatchingCardType(card.eclId, cardToCompare.externalId)

                || isMatchingCardType(card.externalId, cardToCompare.id)
                || isMatchingCardType(card.externalId, cardToCompare.eclId)
                || isMatchingCardType(card.externalId, cardToCompare.externalId);
    }

    /**
     * Overwrites labels in place and returns the same list. When several custom topics match one
     * id, the last one with a non-empty label wins.
     */
    public static List<Topic> mergeTopicLabels(List<Topic> topics, List<Topic> customTopics) {
        if (topics != null && customTopics != null) {
            for (Topic topic : topics) {
                for (Topic customTopic : customTopics) {
                    if (topic.topicId.equalsIgnoreCase(customTopic.topicId) && !customTopic.topicLabel.isEmpty()) {
                        topic.topicLabel = customTopic.topicLabel;
                    }
                }
            }
        }
        return topics;
    }

    /**
     * Both id and assignableId come from completableId. Subscribers on the default EventBus get
     * the update.
     */
    public static void postAssignmentSync(MarkAsComplete completed) {
        if (completed != null) {
            Assignment updatedAssignment = new Assignment();
            updatedAssignment.id = String.valueOf(completed.completableId);
            updatedAssignment.startedAt = completed.startedAt;
            updatedAssignment.completedAt = completed.completedAt;
            updatedAssignment.assignableType = completed.completableType;
            updatedAssignment.state = completed.state;
            updatedAssignment.assignableId = String.valueOf(completed.completableId);
            EventBus bus = EventBus.getDefault();
            SyncUserAssignmentsEvent event = new SyncUserAssignmentsEvent();
            event.assignment = updatedAssignment;
            bus.post(event);
        }
    }

    /**
     * Returns a new array with newItem first, e.g. ["b","c"] plus "a" gives ["a","b","c"]. An
     * empty or null source, or a null item, gives an empty array rather than the source.
     */
    public static String[] prependToArray(String[] source, String newItem) {
        String[] newArray = new String[0];
        if (source != null && source.length > 0 && newItem != null) {
            newArray = new String[source.length + 1];
            for (int i = 0; i < newArray.length; i++){
                if (i == 0) {
                    newArray[i] = newItem;
                } else {
                    newArray[i] = source[i - 1];
                }
            }
        }
        return newArray;
    }

    public static String getOrgDomainUrl(Context context) {
        String baseUrl = null;
        if (context != null) {
            String domainName = (String) EdDomainUtility.getOrgSettings(context,
                    EdDomainUtility.getCurrentOrgKey(context)).get("org.domainname");
            baseUrl = ensureHttpsUrl("www." + domainName);
        }
        return baseUrl;
    }

    public static String getDomainExtension(String url) {
        if (hasText(url)) {
            String host = Uri.parse(url).getHost();
            if (hasText(host) && host.contains("."))
                return host.substring(host.lastIndexOf(".") + 1);
            else {
                return Organization.ORG_DOMAIN_COM_STR;
            }
        } else {
            return Organization.ORG_DOMAIN_COM_STR;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. The settings page is for
     * the fixed package "com.galvatro", not context.getPackageName().
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri = Uri.fromParts("package", "com.galvatro", null);
        intent.setData(uri);

        context.startActivity(intent);
    }

    public static boolean isPrimaryDomainType(String tenantType) {
        return (
                EdDomainConstant.primaryTenantType.equalsIgnoreCase(tenantType) ||
                EdDomainConstant.secondaryTenantType.equalsIgnoreCase(tenantType)
        );
    }

    public static boolean isSocialLoginProvider(String provider) {
        return "google".equalsIgnoreCase(provider) ||
                "facebook".equalsIgnoreCase(provider) ||
                "linkedin".equalsIgnoreCase(provider) ||
                "office365".equalsIgnoreCase(provider);
    }

    public static boolean isSsoProvider(String provider) {
        return "saml".equalsIgnoreCase(provider) ||
                (isOauthProvider(provider) && !"email".equalsIgnoreCase(provider));
    }

    /**
     * replaceAll takes a regex, but "&amp;" holds no special characters. It is a single pass, so
     * "&amp;amp;" becomes "&amp;".
     */
    public static String unescapeAmpersand(String input) {
        if (input != null) {
            return input.replaceAll("&amp;", "&");
        }
        return input;
    }

    /**
     * Fills a missing recording from the card's video filestack entries. The loop does not break,
     * so the last matching entry wins. "video/" must match exactly. Any exception is logged and
     * the card is returned as it stands.
     */
    public static Card updateVideoStreamRecording(Context context, User user, Card videoStreamCard) {
        try {
            if (videoStreamCard.cardType.equalsIgnoreCase("video_stream")) {
                if (videoStreamCard.videoStream != null && videoStreamCard.videoStream.recording == null) {
                    if (videoStreamCard.filestack != null && videoStreamCard.filestack.size() > 0) {
                        for (Filestack filestack : videoStreamCard.filestack) {
                            if (filestack != null) {
                                if ("video/mp4".equalsIgnoreCase(filestack.mimetype) ||
                                        "video/".equalsIgnoreCase(filestack.mimetype) ||
                                        "video/quicktime".equalsIgnoreCase(filestack.mimetype)) {
                                    videoStreamCard.videoStream.recording = new Record();
                                    videoStreamCard.videoStream.recording.hlsLocation = PresentationUtility.resolveFilestackUrl(context, filestack.url, true, user);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updatePYPCardRecordingObject ==>> %s ", e.getMessage());
            }
        }
        return videoStreamCard;
    }

    /**
     * Builds a JPEG thumbnail from the frame near 1000 microseconds (1 ms). OPTION_CLOSEST_SYNC
     * takes the nearest sync frame, not the exact time. Returns null only if a failure happens
     * before the File is built. After that the File is returned even when writing it failed.
     */
    public static File extractVideoFrameToFile(Context context, String videoUrl,
                                               StorageDirectory storageDirectory, int cardId) {
        File file = null;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoUrl);
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(
                    1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            String absolutePath = StorageUtility.getStorageFile(context, storageDirectory, cardId).getPath();
            file = new File(absolutePath);
            file.createNewFile();

            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            byte[] bitmapData = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bitmapData);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in bitmapToFile ==>> %s ", e.getMessage());
            }
        }
        return file;
    }

    public static String getDefaultImageUrl(Context context){
        String url = null;
        try {
            String[] defaultImageArray = context.getResources().getStringArray(R.array.default_custom_feed_image_url);
            List<String> defaultImageArrayList = new ArrayList<>(Arrays.asList(defaultImageArray));
            // The bounds check keeps whatever DataUtils.randomInt returns from indexing past the
            // list. An empty array or any error returns null.
            int index = 0 + DataUtils.randomInt(defaultImageArrayList.size()-1 - 0);
            if(index < defaultImageArrayList.size()) {
                url = defaultImageArrayList.get(index);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in getDefaultImageUrl : " + e.getMessage());
            }
        }
        return url;
    }

    /**
     * Any null link in the chain, or a blank value, keeps the default "#38B6A0".
     */
    public static String getOrgHeaderColor(Organization organization) {
        String headerColor = "#38B6A0";
        try {
            if(organization != null && organization.mobile != null
                    && organization.mobile.header != null && organization.mobile.header.headerBackgroundColor != null
                    && PresentationUtility.hasText(organization.mobile.header.headerBackgroundColor.value)) {
                headerColor = organization.mobile.header.headerBackgroundColor.value;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in getOrgHeaderColor : " + e.getMessage());
            }
        }
        return headerColor;
    }

    /**
     * Opens the cached document only when the helper reports status 3 and the file exists. Every
     * other status, and errors, open the filestack URL in the browser. The title falls back from
     * title to message to filename to an empty string. onError stops at message.
     */
    private static void openOfflineCardFile(Context context, Card card, int position, int enableFlag,
                                            int openType) {
        OfflineAccessHelper offlineAccessHelper = new OfflineAccessHelper(context, enableFlag);
        offlineAccessHelper.subscribeStatus(card.id, new OfflineAccessHelper.OfflineAccessStatusListener() {
            @Override
            public void onStatus(int status) {
                String title;
                if (PresentationUtility.hasText(card.title)) {
                    title = card.title;
                } else {
                    title = card.message;
                }
                if (!PresentationUtility.hasText(title)) {
                    title = card.filestack.get(position).filename != null ?
                            card.filestack.get(position).filename : "";
                }
                String filePathUrl = card.filestack.get(position).url;
                // 3: the document is available offline
                if (status == 3) {
                    File completeFile = offlineAccessHelper.getDocumentFile(card);
                    if (completeFile.exists()) {
                        CourseNavigator.Companion.openDocument(context, completeFile.getAbsolutePath(), title);
                    } else {
                        BrowserNavigator.Companion.openBrowser(context, filePathUrl,
                                title, true, openType);
                    }
                } else {
                    BrowserNavigator.Companion.openBrowser(context, filePathUrl,
                            title, true, openType);
                }
            }

            @Override
            public void onError(String message) {
                String title = PresentationUtility.hasText(card.title) ? card.title : card.message;
                String url = card.filestack.get(position).url;
                BrowserNavigator.Companion.openBrowser(context, url, title, true, openType);
            }
        });
    }

    public static boolean isSecondaryDomainType(String tenantType) {
        return (
                EdDomainConstant.primaryTenantType.equalsIgnoreCase(tenantType) ||
                EdDomainConstant.secondaryTenantType.equalsIgnoreCase(tenantType)
        );
    }

    public static boolean isRestrictedTenant(String tenantType) {
        return EdDomainConstant.restrictedTenantType.equalsIgnoreCase(tenantType);
    }

    public static String upgradeToHttps(String url) {
        if (url != null && url.startsWith("http://")) {
            return url.replaceFirst("http://", "https://");
        }
        return url;
    }

    /**
     * Words of length 0 or 1 come back unchanged, e.g. "a" stays "a" while "ab" gives "Ab".
     * toUpperCase uses the default locale.
     */
    public static String capitalizeFirst2(String word) {
        if (word != null && word.length() > 1) {
            return word.substring(0, 1).toUpperCase() + word.substring(1);
        }
        return word;
    }

    /**
     * Link precedence: an app link or branch domain original URL, then modifiedUrl, then a link
     * title that is a web URL containing ".pdf", then a document filestack entry at position. If
     * none applies, nothing is opened.
     */
    public static void openCardLink(Context context, Card card, int position, int openType,
                                    int enableFlag) {
        String filePathUrl = null;
        String title = card.title != null && !card.title.trim().isEmpty() ? card.title : card.message;
        boolean isDocument = false;
        String liveCardUrl = (card.link != null && card.link.originalUrl != null) ?
                card.link.originalUrl : "";
        if (isAppLink(liveCardUrl) ||
                BrowserUtility.isUrlOfDomain(liveCardUrl,
                        context.getString(R.string.branch_io_link_domain))) {
            filePathUrl = liveCardUrl;
        } else if (card.link != null && card.link.modifiedUrl != null) {
            filePathUrl = card.link.modifiedUrl;
        } else if (card.link != null && card.link.title != null && isWebUrl(card.link.title) &&
                card.link.title.toLowerCase(Locale.US).contains(".pdf")) {
            filePathUrl = card.link.title;
            isDocument = true;
        } else if (card.filestack != null && card.filestack.size() > position &&
                CardTypeUtil.isDocumentMimeType(card.filestack.get(position).mimetype)) {
            if (card.filestack.get(position).filename != null) {
                title = card.filestack.get(position).filename;
            }
            filePathUrl = card.filestack.get(position).url;
            isDocument = true;
        }
        if (filePathUrl != null) {
            // Documents hosted on sharepoint.com skip the offline lookup and open as a plain link.
            if (isDocument && !filePathUrl.contains("sharepoint.com")) {
                openOfflineCardFile(context, card, position, enableFlag, openType);
            } else {
                redirectLink(context, filePathUrl, title, openType);
            }
        }
    }

    private static String getDefaultSmsPackage(@NonNull Context context) {
        return Telephony.Sms.getDefaultSmsPackage(context);
    }

    public static String getOrgHeaderColorFromPrefs(Context context, int orgId) {
        String headerColor = "#38B6A0";
        try {
            String p = "org_header_color_" + orgId;
            String color = PreferenceUtil.getInstance(context).getString(p, headerColor);
            // parseColor throws on an unparsable value, which leaves the default in place. A
            // stored color is only returned once it parses.
            Color.parseColor(color);
            headerColor = color;
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in getOrgHeaderColorSharedPreference :" + e.getMessage());
            }
        }
        return headerColor;
    }

    public static void setViewClickable(View view, boolean flag) {
        if (view != null) {
            try {
                view.setClickable(flag);
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in handleViewEnabledState ==>> " + e.getMessage());
                }
            }
        }
    }

    public static boolean isSpecialDomainType(String tenantType) {
        return (
                EdDomainConstant.specialTenantFirst.equalsIgnoreCase(tenantType) ||
                        EdDomainConstant.specialTenantSecond.equalsIgnoreCase(tenantType) ||
                        EdDomainConstant.specialTenantThird.equalsIgnoreCase(tenantType) ||
                        EdDomainConstant.specialTenantFourth.equalsIgnoreCase(tenantType)
        );
    }

    /**
     * Any parsing or lookup exception yields false.
     */
    public static boolean isSpotifyAppLink(String url) {
        boolean flag = false;
        try {
            if (url != null) {
                Uri uri = Uri.parse(url);
                if(EdDataUtility.getRootDomain(uri.getHost()).equalsIgnoreCase("spotify.com")){
                    flag = true;
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in isSpotifyAppLink ==>> " + e.getMessage());
        }
        return flag;
    }

    private static void requestStoragePermission(Context context, User user) {
        // The cast needs an Activity context; any other context throws ClassCastException. Request
        // code 2 is what the permission result will carry back. Organization id 0 is used when
        // there is no user.
        SystemUtil.requestPermission(context, (Activity) context,
                "android.permission.READ_EXTERNAL_STORAGE",
                2,
                context.getResources().getString(R.string.permission_denied_message),
                context.getResources().getString(R.string.external_storage_permission_denied),
                context.getResources().getString(R.string.grant),
                context.getResources().getString(R.string.cancel),
                user != null ? user.organizationId : 0);
    }

    /**
     * Checks whether the user is not the author of the Card and did not purchase the card;
     * then the content of the card is locked if the card price is enabled for the user.
     *
     * @param card         card details
     * @param organization organization details
     * @param user         user details
     */
    public static boolean isCardLocked(Card card, Organization organization, User user) {
        // Authors are never locked out of their own cards.
        if (card != null && card.author != null && (user != null && card.author.id == user.id))
            return false;

        boolean isPriceMetaDataEnabled = (card.priceMetaData != null && card.priceMetaData.prices != null);
        // Locking applies only when the card is paid, has price metadata and the organization
        // enables smart card pricing.
        boolean isCardPriceEnabled = card.isPaid && isPriceMetaDataEnabled && isSmartCardPriceEnabled(organization);

        if (isCardPriceEnabled) {
            // With payment enabled, the card stays locked until the user has paid. Otherwise it
            // stays locked unless showContent is set.
            return card.paymentEnabled ? !card.paidByUser : !card.showContent;
        }
        return false;
    }

    /**
     * JobScheduler.cancelAll drops every job scheduled by this app.
     */
    public static void cancelAllJobs(Context context) {
        if (context != null) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancelAll();
        }
    }

    public static boolean isStoredFlagEnabled(Context context, int orgId) {
        return PreferenceUtil.getInstance(context).getBoolean(
                EdDataConstant.defaultSourceEnableKey + "_" + orgId, false);
    }

    /**
     * Returns the stored int, or -1 when the key is missing. As an ARGB color, -1 is 0xFFFFFFFF,
     * opaque white. The parsed default is kept only if reading preferences throws.
     */
    public static int getOrgIconColor(Context context, int orgId) {
        int iconColor = Color.parseColor("#38B6A0");
        try {
            String p = "org_header_icon_color_" + orgId;
            int color = PreferenceUtil.getInstance(context).getInt(p, -1);
            iconColor = color;
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in getOrgSecondaryColorFromSharedPreference :" + e.getMessage());
            }
        }
        return iconColor;
    }

    public static void setViewEnabled(View view, boolean flag) {
        if (view != null) {
            try {
                view.setEnabled(flag);
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in handleViewEnabledState ==>> " + e.getMessage());
                }
            }
        }
    }

    public static boolean isOnlineTenant(String tenantType) {
        return EdDomainConstant.onlineTenantType.equalsIgnoreCase(tenantType);
    }

    public static void saveLastLiveStreamTime(Context context, String streamId,
                                              long saveCurrentTime) {
        try {
            // Readers must build the same key string, spelling included.
            String key = "last_live_steam_time_" + streamId;
            PreferenceUtil.getInstance(context).putLong(key, saveCurrentTime);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in saveLastLiveSteamTime ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * Only ASCII letters pass, so "é" or "a1" gives false. A null or empty string also gives
     * false.
     */
    public static boolean isAlphabetic(String str) {
        if (str != null && !str.isEmpty()) {
            return Pattern.compile("[a-zA-Z]+").matcher(str).matches();
        }
        return false;
    }

    /**
     * Upper-cases the first letter at the start and after each whitespace. Non-letters keep the
     * flag set, so "(abc def" gives "(Abc Def". The other characters are left as they are.
     */
    private static String toTitleCase(String inputString) {
        if (TextUtils.isEmpty(inputString)) return inputString;

        char[] charArray = inputString.toCharArray();
        boolean foundSpace = true;
        StringBuilder builder = new StringBuilder();

        for (char c : charArray) {
            if (foundSpace && Character.isLetter(c)) {
                builder.append(Character.toUpperCase(c));
                foundSpace = false;
            } else {
                if (Character.isWhitespace(c))
                    foundSpace = true;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Returns an empty string when context is null or the app version cannot be read. The user
     * name falls back to firstName.
     */
    public static String buildSupportEmailBody(Context context, User user) {
        String emailContentUserName = "";
        if (user != null) {
            emailContentUserName = user.name != null ? user.name : user.firstName;
        }

        // Without a user, the host line carries an empty host.
        String organizationHostUrl = user != null ? stripProtocol(user.organizationHomePage) : "";
        String messageContent = "";
        if (context != null) {
            String appVersion = null;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null)
                    appVersion = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getDeviceInfo ==>> %s ", e.getMessage());
                }
            }
            if (appVersion != null) {
                messageContent = context.getString(R.string.hi_message)
                        + ",\n\n" + String.format(context.getString(R.string.new_request_has_been_created_message), emailContentUserName)
                        + "\n\n" + context.getString(R.string.please_describe_your_issue_here_message)
                        + "\n\n\n\n\n" + context.getString(R.string.my_device_specification)
                        + "\n" + context.getString(R.string.host_url) + " " + organizationHostUrl
                        + "\n" + context.getString(R.string.app_name_label) + " SampleLearn"
                        + "\n" + context.getString(R.string.app_version) + " " + appVersion
                        + "\n" + context.getString(R.string.build_no) + " 16666"
                        + "\n" + context.getString(R.string.device_model) + " " + getDeviceName()
                        + "\n" + context.getString(R.string.os_version) + " " + Build.VERSION.RELEASE
                        + "\n\n" + context.getString(R.string.note_message)
                        + "\n\n" + context.getString(R.string.thank_you_message)
                        + "\n\n";
            }
        }
        return messageContent;
    }

    /**
     * The first entry named orgPrimaryColor (case-insensitive) with a non-blank value wins,
     * trimmed. Otherwise the default is kept.
     */
    public static String getOrgPrimaryColor(List<OrganizationConfig> organizationConfigs) {
        String primaryColor = "#38B6A0";
        try {
            if (organizationConfigs != null && organizationConfigs.size() > 0) {
                for (OrganizationConfig organizationConfig : organizationConfigs) {
                    if (organizationConfig != null && organizationConfig.name != null &&
                            organizationConfig.name.equalsIgnoreCase("orgPrimaryColor") &&
                            !organizationConfig.value.trim().isEmpty()) {
                        primaryColor = organizationConfig.value.trim();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in getOrgPrimaryColor : " + e.getMessage());
            }
        }
        return primaryColor;
    }

    public static boolean isCardVisibleToUser(User user, Card card, Context context, Organization organization) {
        boolean isVisible = false;
        if (card == null) return isVisible;

        boolean isPrivate = card.isPublic == false;
        boolean isOwnerOfCard = (user != null && card.author != null && card.author.id == user.id);
        boolean isContributor = CardTypeUtil.isCardContributor(card, user);
        boolean isAdmin = UserPermissionUtil.isAdmin(user);
        boolean isSharedWithTeams = false, isSharedWithUsers = false;
        if (card.teamsPermitted != null && card.teamsPermitted.size() > 0)
            isSharedWithTeams = true;
        if (card.usersPermitted != null && card.usersPermitted.size() > 0)
            isSharedWithUsers = true;

        // Both branches give the same result, so a hidden card starts invisible whether it is
        // public or private.
        if (isPrivate) {
            isVisible = card.hidden == false;
        } else {
            isVisible = card.hidden == false;
        }

        // A private, unhidden card stays visible only to its owner, a contributor, an admin, or
        // when it is shared with any team or user.
        if (isPrivate && isVisible) {
            if(isOwnerOfCard || isContributor || isAdmin || isSharedWithTeams || isSharedWithUsers) {
                isVisible = true;
            } else {
                isVisible = false;
            }
        }

        // For a private ECL source and a non-admin user, this replaces the whole earlier result,
        // including the hidden and private checks, with the sharing and permission rule.
        if (card.isEclSourcePrivate && !isAdmin) {
            isVisible = !hasSharingRestriction(isSharedWithTeams, isSharedWithUsers)
                    && hasPrivateSourceAccess(
                            UserPermissionUtil.hasOrgPermission(context, organization),
                            UserPermissionUtil.hasUserPermission(user));
        }

        return isVisible;
    }

    public static boolean isServicesTenant(String tenantType) {
        return EdDomainConstant.servicesTenantType.equalsIgnoreCase(tenantType);
    }

    public static boolean isCorporateTenant(String tenantType) {
        return EdDomainConstant.corporateTenantType.equalsIgnoreCase(tenantType);
    }
}
