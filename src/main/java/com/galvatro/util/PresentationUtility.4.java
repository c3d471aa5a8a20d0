package com.galvatro.util;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import androidx.core.content.FileProvider;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.BranchSdkReturnInfo;
import com.galvatro.domain.model.BusinessSystem;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.DashboardInfo;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.IOBItemEntity;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.OrganizationStandardTypes;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.activity.DeepLinkActivity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.publishVideoStreaming.view.activity.CopyToClipboardActivity;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * This file contains utility methods for the presentation layer
 */
@Instrumented
public class PresentationUtility {

    /**
     * Both values must be Integer, or the cast throws. Descending order is made by swapping the
     * operands.
     */
    private static int compareEntriesByValue(boolean ascending, Map.Entry o1, Map.Entry o2) {
        int result;
        if (ascending) {
            result = ((Integer) o1.getValue()).compareTo((Integer) o2.getValue());
        } else {
            result = ((Integer) o2.getValue()).compareTo((Integer) o1.getValue());
        }
        return result;
    }

    public static void savePreferenceStrings(Context context, String videoUri, String videoThumbnailPath) {
        PreferenceUtil.getInstance(context).putString(EdDataConstant.videoUriKey, videoUri);
        PreferenceUtil.getInstance(context).putString(EdDataConstant.videoThumbnailPathKey, videoThumbnailPath);
    }

    public static String getHostFromUrl(String url) {
        String base = "";
        try {
            // The url is forced to https before parsing; an unparsable url logs and yields ""
            // rather than null.
            String secureUrl = PresentationUtility.ensureHttpsUrl(url);
            URL absoluteUrl = new URL(secureUrl);
            base = absoluteUrl.getHost();

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught while getBaseURL ==>> " + e.getMessage());
        }
        return base;
    }

    public static long secondsToHours(long sec) {
        // Integer division truncates, e.g. 7199 seconds gives 1 hour.
        return sec / 3600; //1 hour = 3600 sec;
    }

    /**
     * This function returns the list of Team Ids of the Team from the Card object
     * which are permitted in the Card to be viewed and shared.
     *
     * @param card Card whose Teams are to be found.
     * @return List of Team Ids.
     */
    public static List<Integer> getTeamIds(Card card) {
        // Returns null when the card or its team list is null, but an empty list when the team
        // list is empty.
        List<Integer> teamsId = null;
        if (card != null && card.teamsPermitted != null) {
            teamsId = new ArrayList<>();
            for (TeamListItem team : card.teamsPermitted) {
                teamsId.add(team.id);
            }
        }
        return teamsId;
    }

    public static boolean isCustomImagesRegionEnabled(Context mContext, User user, Organization organization) {
        boolean isCustomBucketEnable = false;
        try {
            boolean isCustomImages = false;
            if (LaunchDarklyManager.isEnableCustomDefaultImages(mContext, user)) {
                List<OrganizationConfig> configList = organization.configs;
                if (configList != null && configList.size() > 0) {
                    for (OrganizationConfig config : organization.configs) {
                        if (config != null && "custom_images_region".equalsIgnoreCase(config.name)) {
                            // Once the feature flag is on, any value other than "false" (any case)
                            // enables the region. A null organization throws inside the try and
                            // yields false.
                            if (config.value != null && !config.value.equalsIgnoreCase("false")) {
                                isCustomImages = true;
                                break;
                            }
                        }
                    }
                }
            }
            isCustomBucketEnable = isCustomImages;
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Error in isCustomImagesBucketFromConfig : %s", e.getMessage());
        }
        return isCustomBucketEnable;
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() != 0;
    }

    private static void onDialogNavigateClick(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        BaseNavigator.Companion.navigateToManagerDashboardConsumptionV2(context, true);
    }


    public static void saveZipFileName(Context context, String zipFile) {
        // A null or blank name is skipped, so the previously saved name stays in place.
        if (zipFile != null && TextUtils.getTrimmedLength(zipFile) > 0) {
            PreferenceUtil.getInstance(context).putString("zip_file", zipFile);
        }
    }

    /**
     * Returns the protocol and authority of the given url, or null if it cannot be parsed.
     */
    public static String getUrlOrigin(String url) {
        if (url == null) {
            return null;
        }
        try {
            URL absoluteUrl = new URL(url);
            return absoluteUrl.getProtocol() + "://" + absoluteUrl.getAuthority();
        } catch (Exception ignore) {
        }
        return null;
    }

    public static int getPendingIntentFlags(int pendingIntentFlag) {
        int flag;
        // From API 31 every PendingIntent must state its mutability, so the caller's flags are
        // replaced by FLAG_IMMUTABLE alone, not combined with it.
        if (Build.VERSION.SDK_INT >= 31) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = pendingIntentFlag;
        }
        return flag;
    }

    public static String[] getAmPmOrder(Context context, String timeFormat) {
        String[] amPmList = null;
        if (timeFormat != null && context != null) {
            amPmList = context.getResources().getStringArray(R.array.time_am_pm_for_live_event);
            String[] reOrderedAmPmList = new String[amPmList.length];
            // Index 0 keeps the order; any other index, including not found, swaps the first two
            // entries.
            int index = Arrays.asList(amPmList).indexOf(timeFormat);
            if (index == 0) {
                reOrderedAmPmList[0] = amPmList[0];
                reOrderedAmPmList[1] = amPmList[1];
            } else {
                reOrderedAmPmList[0] = amPmList[1];
                reOrderedAmPmList[1] = amPmList[0];
            }
            amPmList = reOrderedAmPmList;
        }
        return amPmList;
    }

    public static boolean isDashboardVisible(User user, String name) {
        if (user != null && user.dashboardInfo != null && name != null) {
            List<DashboardInfo> dashboards = user.dashboardInfo;
            for (DashboardInfo dashboard : dashboards) {
                // The first dashboard with a matching name decides; no match returns false.
                if (dashboard.name.equalsIgnoreCase(name))
                    return dashboard.visible;
            }
        }
        return false;
    }

    public static boolean isDomainOfTypeOne(final String domain) {
        return EdDomainConstant.primaryPartnerSandboxTenant.equalsIgnoreCase(domain) ||
                EdDomainConstant.primaryPartnerTenant.equalsIgnoreCase(domain);
    }

    public static void launchUrlInDefaultBrowser(Context context, Uri url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final String URL_TEMPLATE = "https://www.google.com";
            intent.setData(Uri.parse(URL_TEMPLATE));

            // The query uses a fixed https url rather than the target url, so that the list holds
            // web browsers and not whatever handles the target. MATCH_ALL from M onward lists
            // every matching activity, not just defaults.
            PackageManager packageManager = context.getPackageManager();
            int defaultPackageFlag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PackageManager.MATCH_ALL : PackageManager.MATCH_DEFAULT_ONLY;
            final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, defaultPackageFlag);

            ResolveInfo resolveInfo = null;
            if (!list.isEmpty()) {
                for (ResolveInfo resolve : list) {
                    // This app's own activities are skipped, and the first other entry is used. If
                    // none remains, nothing is launched and no error is raised.
                    if (!context.getPackageName().equalsIgnoreCase(resolve.activityInfo.packageName)) {
                        resolveInfo = resolve;
                        break;
                    }
                }
            }
            if (null != resolveInfo) {
                intent.setData(url);
                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in launchUrlInDefaultBrowser ==>> %s ", e.getMessage());
        }
    }

    private static void shareAmaInvitation(Context activity, Card card, String amaInvitationLink) {
        String shareBody = String.format(activity.getResources().getString(R.string.schedule_ama_invitation_message), card.author.name, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.app_name));
        List<Intent> sendIntentList = new ArrayList<>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(shareIntent, 0);
        if (!resInfoList.isEmpty()) {
            for (ResolveInfo resInfo : resInfoList) {
                String packageName = resInfo.activityInfo.packageName;
                if (EdDataConstant.enableFlag)
                    Timber.b("Package Name %s", packageName);
                // Only email apps and the default SMS app get a tailored intent; other share
                // targets are left out of the chooser.
                if (packageName.contains("com.google.android.gm") || packageName.contains("com.google.android.email")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.putExtra("AppName", resInfo.loadLabel(packageManager).toString());
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody.concat("\n").concat(amaInvitationLink));
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.schedule_ama_invitation_title));
                    intent.putExtra(Intent.EXTRA_STREAM, (Build.VERSION.SDK_INT > 23) ? FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider",
                            CalendarEventUtil.createEventFile(activity, card, amaInvitationLink)) : Uri.parse("file://" + CalendarEventUtil.createEventFile(activity, card, amaInvitationLink).getAbsolutePath()));
                    intent.setPackage(packageName);
                    sendIntentList.add(intent);
                } else if (packageName.contains(getDefaultSmsPackage(activity))) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.putExtra("AppName", resInfo.loadLabel(packageManager).toString());
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody.concat("\n").concat(amaInvitationLink));
                    intent.setPackage(packageName);
                    sendIntentList.add(intent);
                }
            }
            if (!sendIntentList.isEmpty()) {
                // The clipboard entry is appended after sorting, so it always comes last. The
                // first sorted intent becomes the chooser's main intent and the rest go in as
                // initial intents.
                Collections.sort(sendIntentList,
                        (app1, app2) -> compareAppNames(app1, app2));

                /*Add copy to clipboard*/
                if (isSafePath(amaInvitationLink)) {
                    Intent intent = new Intent(activity, CopyToClipboardActivity.class);
                    intent.setData(Uri.parse(amaInvitationLink));
                    sendIntentList.add(intent);
                }

                // The list cannot be empty here because of the isEmpty check above.
                Intent openInChooser = Intent.createChooser(sendIntentList.remove(0),
                        activity.getResources().getString(R.string.schedule_ama_invitation_user));
                Parcelable[] extraIntents = sendIntentList.toArray(new Parcelable[sendIntentList.size()]);
                openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
                activity.startActivity(openInChooser);
                // The calendar event is added right after the chooser starts, whatever the user
                // picks there.
                addEventToCalendar(activity, card, amaInvitationLink);
            } else {
                if (EdDataConstant.enableFlag)
                    Timber.b("No app to share.");
            }
        }
    }

    public static BranchSdkReturnInfo populateDeeplinkPayload(BranchSdkReturnInfo sdkReturnInfo) {
        try {
            // The payload is built only when Branch returned no data and a url is present; the
            // desktop url wins over the original url. An exception before the assignment below
            // leaves data null.
            if (sdkReturnInfo != null && sdkReturnInfo.data == null && (sdkReturnInfo.$desktop_url != null ||
                    sdkReturnInfo.$original_url != null)) {
                DeeplinkPayload payload = new DeeplinkPayload();

                String url = sdkReturnInfo.$desktop_url != null ? sdkReturnInfo.$desktop_url : sdkReturnInfo.$original_url;

                if (url.indexOf("deep_link_id=") > 0) {
                    int idStart = url.indexOf("deep_link_id=");
                    int idEnd = url.indexOf("&", idStart);
                    String deep_link_id = url.substring(idStart, idEnd >= 0 ? idEnd : url.length());
                    deep_link_id = deep_link_id.substring(deep_link_id.indexOf("=") + 1);
                    payload.deeplink_id = deep_link_id;
                } else if (sdkReturnInfo.team != null && sdkReturnInfo.team.id != null) {
                    payload.deeplink_id = sdkReturnInfo.team.id;
                }

                if (url.indexOf("deep_link_type=") > 0) {
                    // Everything after "deep_link_type=" is kept, so an exact match needs it to be
                    // the last parameter; "deep_link_type=course&x=1" matches none of the names
                    // below and falls through to the card branch.
                    String deep_link_type = url.substring(url.indexOf("deep_link_type="));
                    deep_link_type = deep_link_type.substring(deep_link_type.indexOf("=") + 1);
                    if (deep_link_type.equalsIgnoreCase("channel")) {
                        payload.$deeplink_path = "channel";
                        payload.template_type = "weekly-activity";
                    } else if (deep_link_type.equalsIgnoreCase("course")) {
                        payload.$deeplink_path = "course";
                        payload.template_type = "weekly-activity";
                    } else if (deep_link_type.equalsIgnoreCase("assignment-card")) {
                        payload.template_type = "assignment-card";
                        payload.$deeplink_path = "card";
                    } else if (deep_link_type.equalsIgnoreCase("User")) {
                        payload.$deeplink_path = "User";
                        payload.template_type = "User";
                    } else if (deep_link_type.equalsIgnoreCase("team")) {
                        payload.$deeplink_path = "team";
                        payload.template_type = "weekly-activity";

                    } else {
                        payload.$deeplink_path = "card";
                        payload.template_type = "weekly-activity";
                    }
                } else {
                    try {
                        Uri uri = Uri.parse(url);
                        if (uri != null && uri.getPath() != null) {
                            // A single-segment path such as "/abc" splits into ["", "abc"] and
                            // gives length 2; deeper paths leave the path and id unset. The
                            // segment is used as both the path and the id.
                            String[] path = uri.getPath().split("/");
                            if (path.length == 2) {
                                payload.$deeplink_path = path[1];
                                payload.deeplink_id = path[1];
                            }
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.enableFlag)
                            Timber.e(" Exception Caught in getBranchSdkReturnInfo URI :  " + e.getMessage());
                    }
                }
                sdkReturnInfo.data = payload;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e(" Exception Caught in getBranchSdkReturnInfo " + e.getMessage());
        }

        return sdkReturnInfo;
    }

    public static String getIobLinkByName(List<IOBItemEntity> iobItemEntities, String name) {
        // Returns "" rather than null when nothing matches; the first name match wins.
        String link = "";
        if (iobItemEntities != null && name != null) {
            for (int i = 0; i < iobItemEntities.size(); i++) {
                if (name.equalsIgnoreCase(iobItemEntities.get(i).getName())) {
                    link = iobItemEntities.get(i).getLink();
                    break;
                }
            }
        }

        return link;
    }

    public static String[] getHourOptions(Context context, String timeFormat) {
        String[] hourOnlyFormat = null;
        String timeSplit[] = null;
        if (timeFormat != null && context != null) {
            timeSplit = timeFormat.split(" ");
            hourOnlyFormat = context.getResources().getStringArray(R.array.time_hour_for_live_event);
            String[] reOrderedAmPmList = new String[hourOnlyFormat.length];
            // Rotates the hour list so the chosen hour comes first, wrapping after position 23.
            // Example: a chosen hour at index 22 gives the order 22, 23, 0, 1, and so on.
            int index = Arrays.asList(hourOnlyFormat).indexOf(timeSplit[0]);
            for (int i = 0; i < hourOnlyFormat.length; i++) {
                if (index > 23)
                    index = 0;
                reOrderedAmPmList[i] = hourOnlyFormat[index];
                index++;
            }
            hourOnlyFormat = reOrderedAmPmList;
        }
        return hourOnlyFormat;
    }

    public static boolean isCardOrCommentOwner(User user, Comment comment, Card card) {
        if ((user != null && comment != null && comment.user != null
                && user.id == comment.user.id) ||
                (user != null && card != null && card.author != null
                        && user.id == card.author.id)) {
            return true;
        }
        return false;
    }

    public static boolean isSpecialTenant(final String tenant) {
        return "pmi".equalsIgnoreCase(tenant) ||
                "qa".equalsIgnoreCase(tenant) ||
                "ioss".equalsIgnoreCase(tenant) ||
                "spark".equalsIgnoreCase(tenant) ||
                "newlife".equalsIgnoreCase(tenant);
    }

    public static int adjustColorBrightness(int color, double factor) {
        // Extract the RGB values from the color integer
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Apply the brightness adjustment to each color component
        red = adjustColorChannel(red, factor);
        green = adjustColorChannel(green, factor);
        blue = adjustColorChannel(blue, factor);

        // Combine the adjusted RGB values back into a single color integer
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    public static void shareBadge(Context context, String baseUrl, String badgeId, User user) {
        try {
            String shareBody;

            // The user_id parameter is appended only when a user is given.
            if (user != null) {
                shareBody = baseUrl + "/verify_badge/" + badgeId + "?user_id=" + user.id;

            } else {
                shareBody = baseUrl + "/verify_badge/" + badgeId;
            }
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            context.startActivity(Intent.createChooser(sharingIntent, context.getText(R.string.share_badge)));
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught in shareBadge :- " + e.getMessage());
            }
        }

    }

    public static BusinessSystem findBusinessSystem(String[] businessSystemList, EdDomainConstant.BUSINESS_SYSTEM system) {
        if (businessSystemList != null && system != null) {
            Gson convertPayloadData = new Gson();
            // Arrays.toString joins the elements as "[a, b]", so each element must itself be a
            // JSON object for the result to parse as a JSON array, e.g. {"type":"x"} becomes
            // [{"type":"x"}].
            List<BusinessSystem> lstBusinessSystem = GsonInstrumentation.fromJson(convertPayloadData, Arrays.toString(businessSystemList), new TypeToken<List<BusinessSystem>>() {
            }.getType());
            if (lstBusinessSystem != null) {
                for (BusinessSystem businessSystem : lstBusinessSystem) {
                    if (businessSystem != null && businessSystem.type != null) {
                        // Matched case-insensitively against the enum constant's toString; the
                        // first match is returned.
                        if (businessSystem.type.equalsIgnoreCase(system.toString())) {
                            return businessSystem;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static String getOrganizationStandardLabel(String slug, Organization organization) {
        if (organization != null && organization.organizationStandardTypes != null) {
            for (OrganizationStandardTypes standardTypes : organization.organizationStandardTypes) {
                if (standardTypes != null && hasText(standardTypes.slug)) {
                    if (standardTypes.slug.equalsIgnoreCase(slug)) {
                        return standardTypes.label;
                    }
                }
            }
        }

        // Falls back to the slug itself when no standard type matches.
        return slug;
    }

    public static String getCardSourceName(Card card) {
        String sourceName = "";
        if (card == null) {
            return sourceName;
        }
        if (card.link != null && card.link.originalUrl != null) {
            // Pick the source name from the host of the original url
            sourceName = getHostFromUrl2(card.link.originalUrl);
            sourceName = stripWwwPrefix(sourceName);
        } else {
            // Pick the source name from the eclSourceDisplayName field
            sourceName = card.eclSourceDisplayName;
        }

        // Keep only the part before the first dot, unless the source is Sociative
        if (sourceName != null && !"Sociative".equalsIgnoreCase(card.eclSourceDisplayName)) {
            String[] sourceNameParts = sourceName.split("\\.");
            if (sourceNameParts.length > 0) {
                sourceName = sourceNameParts[0];
            }
        }

        return PresentationUtility.resolveRelativeUrl(sourceName);
    }

    public static boolean isAlternateDomainType(final String domain) {
        return EdDomainConstant.secondaryPartnerSandboxTenant.equalsIgnoreCase(domain) ||
                EdDomainConstant.secondaryPartnerTenant.equalsIgnoreCase(domain);
    }

    private static boolean isOauthProvider(String provider) {
        return "org_oauth".equalsIgnoreCase(provider) || "lxp_oauth".equalsIgnoreCase(provider);
    }

    // Function to adjust the brightness of a single color channel
    public static int adjustColorChannel(int colorChannel, double factor) {
        // Scales the channel by (1 + factor) and caps it at 255. Example: 200 with 0.2 gives 240;
        // 200 with 0.5 gives 300, capped to 255. A negative factor darkens.
        double adjustedChannel = colorChannel + (factor * colorChannel);
        return (int) Math.min(adjustedChannel, 255);
    }

    public static void shareCertificate(Context context, String baseUrl, String credentialId, User user) {
        try {
            String shareBody;
            // The user_id parameter is appended only when a user is given.
            if (user != null) {
                shareBody = baseUrl + "/verify_certification/" + credentialId + "?user_id=" + user.id;

            } else {
                shareBody = baseUrl + "/verify_certification/" + credentialId;
            }
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            context.startActivity(Intent.createChooser(sharingIntent, context.getText(R.string.share_certificate_label)));
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught in shareCertificate :- " + e.getMessage());
            }
        }
    }

    public static String getSecuredStringForIndex(Context context, int i) {
        // Keys are the candidates key plus "_" plus the index, e.g. index 2 reads key
        // "<candidatesKey>_2"; a missing key yields "".
        return SecuredSharePreferenceUtil.getString(EdDataConstant.candidatesKey + "_" + i, "");
    }

    public static LanguageListItemsEntity findLanguageListItem(Context context, Card card) {
        LanguageListEntity languageListEntity = DataUtils.readLanguageList(context, R.raw.language_list);
        if (languageListEntity != null) {
            for (LanguageListItemsEntity languageListItemsEntity : languageListEntity.languageListItemsEntities){
                // Matched case-insensitively on serverLanguageCode; a null card or language always
                // yields null.
                if(card != null && card.language != null){
                    if(card.language.equalsIgnoreCase(languageListItemsEntity.serverLanguageCode)){
                        return languageListItemsEntity;
                    }
                }
            }
        }
        return null;
    }

    public static String getWelcomeToken (Uri data) {
        String token = null;
        try{
            if(data != null) {
                String path = data.getPath();

                // getQueryParameterNames throws UnsupportedOperationException for opaque uris such
                // as mailto:, which the catch below turns into a null token.
                Set<String> params = data.getQueryParameterNames();

                // A token is read only when the uri has a path and carries the welcome_token
                // parameter; otherwise null is returned.
                if(path != null && params.contains("welcome_token")) {
                    token = data.getQueryParameter("welcome_token");
                    if (EdDataConstant.enableFlag)
                        Timber.b("Welcome token received");
                }
            }
        }catch (UnsupportedOperationException e ){
            Timber.e("The URI is not an email confirmation URI %s", e.getMessage());
        }

        return token;
    }

    public static boolean isGalvaTroApp() {
        return "GalvaTro".equalsIgnoreCase(EdDomainConstant.appBrandName);
    }

    public static boolean canAccessCard(Card card, Organization organization, User user) {
        // Access is granted when either check passes.
        return isCardLocked(card, organization, user) || isMarketplaceEnrollable(card);
    }

    public static void redirectLink(Context context, String url, String title, int otherSkillRequestCode) {
        try {
            if (url != null && !url.isEmpty()) {
                // Order matters: SharePoint links are checked before the general cases, and in-app
                // links before Branch links and the plain browser fallback.
                if (url.contains("sharepoint.com")) {
                    SharePointUtils.openSharePointLink(context, url, title, otherSkillRequestCode);
                } else if (isFileStackOrDynamedUrl(url)) {
                    BrowserNavigator.Companion.openBrowser(context, url, title, true, otherSkillRequestCode);
                    ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
                } else if (isAppLink(url) && isSafePath(url)) {
                    Intent deeplinkIntent = new Intent();
                    deeplinkIntent.setAction(Intent.ACTION_VIEW);
                    // Restricting the package keeps the app link inside this app instead of
                    // offering other handlers.
                    deeplinkIntent.setPackage(context.getApplicationContext().getPackageName());
                    deeplinkIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    deeplinkIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    deeplinkIntent.setData(Uri.parse(url));
                    context.startActivity(deeplinkIntent);
                } else if (BrowserUtility.isLinkOfDomain(url, context.getString(R.string.branch_io_link_domain))) {
                    Intent deeplinkIntent = new Intent(context, DeepLinkActivity.class);
                    deeplinkIntent.setAction(Intent.ACTION_VIEW);
                    deeplinkIntent.putExtra("branch", url);
                    // Forces Branch to start a new session so the link is resolved again, not
                    // served from an earlier session.
                    deeplinkIntent.putExtra("branch_force_new_session", true);
                    context.startActivity(deeplinkIntent);
                } else {
                    // The cast after opening the browser needs an Activity context; with any other
                    // context the browser still opens, the exception is logged, and the transition
                    // is skipped.
                    BrowserNavigator.openBrowser(context, url, title, false, otherSkillRequestCode);
                    ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
                }
            }
        } catch (Exception e) {
            Timber.e("Exception caught in linkRedirection ==>> " + e.getMessage());
        }
    }
}
