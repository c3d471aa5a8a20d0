package com.galvatro.util;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import androidx.annotation.RawRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Languages;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import rx.Single;

import timber.log.Timber;

/**
 * Collection of methods which are useful for presentation layer.
 */

@Instrumented
public class PresentationUtility {

    /**
     * Index i holds the suffix for 1000 to the power i + 1, as used by abbreviateNumber.
     */
    public static final char[] numberSuffixes = new char[]{'k', 'M', 'B', 'T'};

    /**
     * Shares a message by e-mail, preferring the Gmail app when it is installed.
     */
    public static void shareViaGmail(String email, String subject, String inviteMessage, Context context) {
        try {
            // The suffix is appended on every call, so the subject passed in must not already
            // carry it.
            subject += " - Acme";
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_TEXT, inviteMessage);
            List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(emailIntent, 0);
            ResolveInfo best = null;
            if (matches != null) {
                // There is no break, so when several activities match, the last matching one in
                // the list is used.
                for (ResolveInfo info : matches) {
                    // A package ending in ".gm" or an activity name containing "gmail" counts as
                    // the Gmail app.
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("gmail")) {
                        best = info;
                    }
                }
            }
            // Without a match the intent stays unresolved and the system picks the handler.
            if (best != null) {
                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            }
            context.startActivity(emailIntent);
        } catch (Exception e) {
            // Any failure, including no app able to handle the intent, is swallowed and only
            // logged.
            if (EdDataConstant.enableFlag) {
                Timber.b("Exception Caught in shareToGMail :- %s", e.getMessage());
            }
        }
    }

    /**
     * Shares a message through a chooser of e-mail apps.
     */
    public static void shareViaEmail(String email, String subject, String inviteMessage, Context context) {
        try {
            // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to apps that handle
            // e-mail, unlike ACTION_SEND.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, inviteMessage);
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.choose_email_provider)));
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.b("Exception Caught in shareToOnlyMail :- %s", e.getMessage());
            }
        }
    }

    /**
     * Sends out a request to check offline access data
     * status of the card. Returns an {@link Single} with integer
     * values against the request made.
     *
     * @return A {@link Single} with integer values
     */
    public static Single<Integer> checkOfflineAccess(Context context, int cardId, String requestKey) {
        return new OfflineAccessHelper(context, cardId).getOfflineCount(requestKey);
    }

    /**
     * get last accessed ID of card
     * @param context   context
     * @param cardId    id of the card to be checked
     * @return          ID
     */
    public static String getLastAccessId(Context context, int cardId) {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
        // Keyed per card id. Returns null when no access id was stored.
        return preferenceUtil.getString("last_access_id_" + Integer.toString(cardId), null);
    }

    public static int countOnBoardingSteps(Organization organization) {
        int count = 0;
        if (organization != null) {
            OnBoardingOptions onBoardingOptions = organization.onBoardingOptions;
            if (onBoardingOptions != null) {
                // Each option above zero counts as one enabled step, so the result is 0 to 7. A
                // null organization or options gives 0.
                if (onBoardingOptions.profileSetup > 0) count++;
                if (onBoardingOptions.addInterests > 0) count++;
                if (onBoardingOptions.addExpertise > 0) count++;
                if (onBoardingOptions.addAddress > 0) count++;
                if (onBoardingOptions.addAdditionalDetails > 0) count++;
                if (onBoardingOptions.addOccupation > 0) count++;
                if (onBoardingOptions.contactDetails > 0) count++;
            }
        }
        return count;
    }

    public static boolean isSpecialDomain(String loginTenant) {
        return EdDomainConstant.specialDomainTenant.equalsIgnoreCase(loginTenant);
    }

    private static boolean isSmartCardPriceEnabled(Organization organization) {
        // Needs a non-null organization with both the wallet and smart card price flags set.
        return organization != null && organization.wallet && organization.enableSmartCardPriceField;
    }

    public static void openDialer(Context context, String number) {
        try {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            // The number is parsed as given, so it must already be a dial URI such as "tel:...".
            dialIntent.setData(Uri.parse(number));
            context.startActivity(dialIntent);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in openDialer ==>> %s ", e.getMessage());
            }
        }
    }

    public static CardLevel toCardLevel(Card card) {
        CardLevel cardLevel = null;

        if (card != null) {
            cardLevel = new CardLevel();
            // A card without metadata gets id 0 and the lower-cased free plan. A null card gives
            // null.
            cardLevel.id = card.cardMetadatum != null ? card.cardMetadatum.id : 0;
            cardLevel.level = card.skillLevel;
            cardLevel.plan = 
                    (card.cardMetadatum == null || card.cardMetadatum.plan == null) ? Card.FREE.toLowerCase() : card.cardMetadatum.plan;

        }

        return cardLevel;
    }

    /**
     * Get last live stream time from shared preference
     * @param context   context
     * @param liveStreamId    id of the live stream
     * @return          epoch value
     */
    public static long getLastLiveStreamTime(Context context, String liveStreamId) {
        try {
            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
            // Keyed per stream id. Returns 0 when nothing is stored or reading fails.
            return preferenceUtil.getLong("last_live_steam_time_" + liveStreamId, 0L);

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getLastLiveSteamTime ==>> %s", e.getMessage());
            }
            return 0L;
        }
    }

    private static String getDomainValue(Context context, final String domainName) {
        String currentDomainName = EdDomainUtility.getCurrentDomainName(context);

        Map domains = EdDomainUtility.getDomainConfig(context, currentDomainName);
        return (String) domains.get(domainName);
    }

    public static boolean isDefaultBrand() {
        return "Acme".equalsIgnoreCase(EdDomainConstant.brandName);
    }

    public static boolean isPrivateCardByDefault(List<OrganizationConfig> configList) {
        boolean isPrivateCard = false;

        try {
            if (configList != null && configList.size() > 0) {
                for (OrganizationConfig config : configList) {
                    if (config != null) {
                        String configName = config.name;
                        String configValue = config.value;
                        if ("create_private_card_by_default".equalsIgnoreCase(configName)
                                && configValue != null && Boolean.valueOf(configValue).equals(Boolean.TRUE)) {
                            isPrivateCard = true;
                            break;
                        }
                    }

                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in isPrivateCardFromOrgConfig : " + ex.getMessage());
            }
        }

        return isPrivateCard;
    }

    public static void playLottieAnimation(LottieAnimationView lottieAnimationView, @RawRes int rawRes, int repeatCount, float speed,
                                           Animator.AnimatorListener animatorListener) {
        try {
            if (lottieAnimationView != null) {
                lottieAnimationView.setAnimation(rawRes);
                lottieAnimationView.setRepeatCount(repeatCount);
                lottieAnimationView.setSpeed(speed);
                lottieAnimationView.H();
                if (animatorListener != null) {
                    lottieAnimationView.m(animatorListener);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in playLottieAnimationView ==>> %s", e.getMessage());
            }
        }
    }

    public static Boolean shouldShowAuthentication(Context context) {
        try {
            long storedTimeInMillis = PresentationUtility.getStoredTimeInMillis(context);
            long currentTimeInMillis = System.currentTimeMillis() - storedTimeInMillis;
            // A stored time of 0 means none was saved, which never asks for authentication. The
            // elapsed time above is computed first but only used after this check.
            if (storedTimeInMillis == 0) return false;
            // one hour
            if (currentTimeInMillis >= 3600000L) {
                return true;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showAuthenticationAfterXHrs ==>> %s", e.getMessage());
            }
        }
        // Less than an hour elapsed, or any failure while reading the stored time, means no
        // authentication.
        return false;
    }

    public static String getCardDisplayText(Card card) {
        // The title wins when it has text. Otherwise the message is returned even if empty, and ""
        // only when both are missing.
        if (card != null && card.title != null && hasText(card.title)) {
            return card.title;
        } else if (card != null && card.message != null) {
            return card.message;
        }
        return "";
    }

    public static String getCustomLabel2(Context context, Organization organization, String defaultLabel) {
        String language =  OrganizationUtil.getLanguage(context);
        if (organization != null && organization.orgCustomLabels != null
                && organization.orgCustomLabels.orgCustomLabelInterest != null) {

            // Precedence: a translation for the current language wins, then the interest label,
            // then the given default. The language compare is case-insensitive, and the current
            // language must be non-null.
            boolean isLanguageSpecified = false;
            if (organization.orgCustomLabels.orgCustomLabelInterest.languages != null
                    && organization.orgCustomLabels.orgCustomLabelInterest.languages.size() > 0) {
                for (Languages languages : organization.orgCustomLabels.orgCustomLabelInterest.languages) {
                    if (language.equalsIgnoreCase(languages.defaultLanguage)) {
                        defaultLabel = languages.languageTranslation;
                        isLanguageSpecified = true;
                        break;
                    }
                }
            }

            if (hasText(
                    organization.orgCustomLabels.orgCustomLabelInterest.label) && !isLanguageSpecified) {
                defaultLabel = organization.orgCustomLabels.orgCustomLabelInterest.label;
            }
        }
        return defaultLabel;
    }

    public static String getAcceptanceMessage(Context context, HashMap<String, String> acceptanceMessagesMap) {
        // Stays null for a null context or a null or empty map.
        String message = null;
        if (context != null && acceptanceMessagesMap != null) {
            try {
                if (acceptanceMessagesMap.size() > 0) {
                    Locale locale = Locale.getDefault();
                    // Only the language part of the locale is matched, so en_US and en_GB both
                    // look up "en".
                    String currentLanguage = locale.getLanguage();
                    if (currentLanguage != null && acceptanceMessagesMap.containsKey(currentLanguage)) {
                        message = acceptanceMessagesMap.get(currentLanguage);
                    } else {
                        // HashMap iteration order is unspecified, so when the device language has
                        // no entry the fallback is whichever key iterates first, not the first one
                        // inserted.
                        message = acceptanceMessagesMap.get(acceptanceMessagesMap.keySet().toArray()[0]);
                    }
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getUserAcceptanceMessage ==>> " + ex.getMessage());
                }
            }
        }

        return message;
    }

    public static boolean isDomainLinkWebAppLink(String hostUrl[], String url) {
        boolean isAppLink = false;
        try {
            if (hostUrl != null) {
                for (String link : hostUrl) {
                    // A link matches only as a whole case-insensitive string, not as a prefix.
                    if (link.equalsIgnoreCase(url)) {
                        isAppLink = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isDomainLinkWebAppLink ==>> %s ", e.getMessage());
            }
        }
        return isAppLink;
    }

    public static boolean isProfileSetupStep(OnBoardingInitialData data) {
        if (data != null && data.user != null && data.user.onBoardingOptions != null) {
            // The profileSetup option value is compared directly with the current step number.
            if (data.step == data.user.onBoardingOptions.profileSetup) return true;
        }
        return false;
    }

    public static String buildCardShareUrl(Context context, Card card, User user, boolean isAppLink) {
        String cardAppUrl = null;
        try {
            // An existing share URL is returned only for web links. App links are always rebuilt
            // from the organization host.
            if (card != null && card.shareUrl != null && !card.shareUrl.isEmpty() && !isAppLink) {
                return card.shareUrl;
            }
            if (card != null && card.id != null && card.id.length() > 0) {
                String siteURL;

                if (user.organizationHomePage != null)
                    siteURL = stripProtocol(user.organizationHomePage);
                else
                    siteURL = EdDataUtility.getSiteHost(context, user.organizationHostName);


                if (isAppLink)
                    cardAppUrl = "acmeapp://" + siteURL.concat("/insights/") +
                            String.valueOf(card.id);
                else
                    cardAppUrl = "https://" + siteURL.concat("/insights/") +
                            String.valueOf(card.id);

            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in verifyShareUrlLink ==>> " + ex.getMessage());
            }
        }

        // Null when the card has no id, or when building fails (for example with a null user),
        // since the exception is caught.
        return cardAppUrl;
    }

    public static void showAlertDialog(Context context, String title, String positiveValue) {
        if (context != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            dialogBuilder.setTitle(title);
            dialogBuilder.setPositiveButton(
                    positiveValue, (di, i) -> onDialogDismissed(context, di, i));

            AlertDialog dialogAlert = dialogBuilder.create();
            dialogAlert.show();
        }
    }

    public static String buildUrl(String path, String firstAndLastName, User currentUser, Organization organization) {
        String url = null;

        if (currentUser != null && hasText(firstAndLastName) && hasText(path)) {
            String organizationHostName;
            if (organization != null)
                organizationHostName = organization.customDomain;
            else
                organizationHostName = currentUser.organizationHomePage;

            // A customDomain without text falls back to the user's home page as is, without
            // ensureHttpsUrl.
            if (hasText(organizationHostName))
                organizationHostName = ensureHttpsUrl(organizationHostName);
            else
                organizationHostName = currentUser.organizationHomePage;

            // The result has the form "host/path/name". It is null unless user, name and path are
            // all present.
            url = String.format("%1$s/%2$s/%3$s",
                    organizationHostName,
                    path,
                    firstAndLastName);
        }
        return url;
    }

    private static List<Integer> getUserIdsWithAccess(Card card) {
        List<Integer> accessibleIds = new ArrayList<>();

        try {
            // A null card or null list throws into the catch and yields an empty list. Ids
            // gathered before a failure are kept.
            for (User user : card.usersWithAccess) {
                if (user != null) {
                    accessibleIds.add(user.id);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getListOfAccessIds : %s", e.getMessage());
            }
        }

        return accessibleIds;
    }

    public static UserContentCompletion createCardCompletion(Card card) {
        UserContentCompletion userContentCompletion = new UserContentCompletion();

        if (card != null) {
            userContentCompletion.completableId = card.id;
            userContentCompletion.completableType = "card";
            userContentCompletion.state = "complete";
            // A null card still gets an object, with these fields left unset. A language without
            // text falls back to the fixed "un" code.
            userContentCompletion.completionLanguage = hasText(card.language) ? card.language : "un";

        }

        return userContentCompletion;
    }

    public static boolean isPreviewDomain(Context context) {
        String currentDomainName = EdDomainUtility.getCurrentDomainName(context);
        Map domains = EdDomainUtility.getDomainConfig(context, currentDomainName);
        String preViewDomainName = (String) domains.get("org.domainname");

        return "acmepreview.example".equalsIgnoreCase(preViewDomainName);
    }

    public static Selection createImageSelection(File file) {
        if (file != null) {
            String fileName = file.getName();
            // The size is cast to int, so it is only correct for files under 2^31 bytes. The type
            // is always image/jpeg, whatever the file holds.
            int fileSize = (int) file.length();
            return new Selection("device", Uri.fromFile(file), fileSize, "image/jpeg", fileName);
        }

        return null;
    }

    public static void showSoftKeyboard2(final Context context, final AppCompatAutoCompleteTextView editText) {
        try {
            editText.requestFocus();
            // Focus is requested first and the keyboard is shown 200 ms later, so the request runs
            // after the focus change has been handled.
            editText.postDelayed(() -> showSoftKeyboard(context, editText), 200L);
        } catch (NullPointerException npe) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showSoftKeyboard ==>> %s ", npe.getMessage());
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showSoftKeyboard ==>> %s ", npe.getMessage());
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showSoftKeyboard ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Applies the alpha component to a color input. For example, applying an alpha value
     * of 0.2 to the color 0xFF0000FF will yield the resulting color 0x330000FF.
     *
     * @param color Input color; its alpha component is scaled by the alpha value.
     * @param alpha Alpha factor for output color.
     * @return The output color, with alpha component modified by the input alpha value.
     */
    private static int applyAlpha(int color, float alpha) {
        return Color.argb(Math.round(Color.alpha(color) * alpha),
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    private static List<Integer> getChannelIds(Card card) {
        List<Integer> channelIds = new ArrayList<>();

        try {
            // A null card or channel list ends in the catch, giving an empty list rather than
            // null.
            for (Channel channel : card.channels) {
                if (channel != null) {
                    channelIds.add(channel.id);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getListOfChannelIds : %s", e.getMessage());
            }
        }

        return channelIds;
    }

    public static List<Integer> getUserIds(List<User> users) {
        // Unlike the card id helpers, a null or empty input gives null, not an empty list.
        List<Integer> userIds = null;

        if (users != null && users.size() > 0) {
            userIds = new ArrayList<>();
            for (User user : users) {
                userIds.add(user.id);
            }
        }

        return userIds;
    }

    public static boolean isDefaultProduct() {
        return "Acme".equalsIgnoreCase(EdDomainConstant.appName);
    }

    public static boolean isOtherUsersComment(User currentUser, Comment comment) {
        // Anything null counts as another user's comment. Only two present users with matching ids
        // return false.
        return !(currentUser != null && comment != null && comment.user != null &&
                currentUser.id == comment.user.id);

    }

    public static void updateGaTrackingId(List<OrganizationConfig> orgConfigs) {
        if (null != orgConfigs && orgConfigs.size() > 0) {
            Context context = GalvaTroApplication.getAppInstance();
            String gaId = getGaTrackingId(context);
            for (OrganizationConfig config : orgConfigs) {
                // The name match is case-sensitive, and only the first GATrackingId entry is
                // looked at. The id is written only when it differs from the stored one.
                if ("GATrackingId".equals(config.name)) {
                    if (null != config.value && !config.value.equals(gaId)) {
                        setGoogleAnalyticsId(config.value);
                    }
                    break;
                }
            }
        }
    }

    public static void setRoleBadge(Context context, AppCompatImageView roleImageView, String userRole) {
        if (userRole.equalsIgnoreCase("Influencer")) {
            roleImageView.setImageResource(R.drawable.ic_influencer_roll);
            roleImageView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.influencer_roll_bg));
        } else if (userRole.equalsIgnoreCase("SME")) {
            roleImageView.setImageResource(R.drawable.ic_sme_roll);
            roleImageView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.sme_roll_bg));
        } else if (userRole.equalsIgnoreCase("admin")) {
            roleImageView.setImageResource(R.drawable.ic_admin_roll);
            roleImageView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.admin_roll_bg));
        } else if (userRole.equalsIgnoreCase("member")) {
            roleImageView.setImageResource(R.drawable.ic_member_roll);
            roleImageView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.member_roll_bg));
        } else if (userRole.equalsIgnoreCase("Trainer")){
            // Trainer reuses the member icon and background.
            roleImageView.setImageResource(R.drawable.ic_member_roll);
            roleImageView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.member_roll_bg));
        }else {
            // Unknown roles hide the badge. userRole must be non-null, since it is dereferenced
            // first.
            roleImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Formats a 1000 into "1k"; also the counts less than 1000 remains un-touched.
     *
     * @param count the count to format
     * @return a formatted count in abbreviated notation (eg. 1000 into 1k etc.)
     */
    public static String formatCount(int count) {
        // Counts under 1000, including zero and negatives, are returned as plain digits and never
        // abbreviated.
        if (count < 1000) return "" + count;

        return abbreviateNumber(count, 0);
    }

    private static List<Integer> getTeamIds2(Card card) {
        List<Integer> teamIds = new ArrayList<>();

        if (card != null) {
            try {
                // A null teams list ends in the catch and a null card skips the block. Both give
                // an empty list.
                if (card.teams.size() > 0) {
                    for (TeamListItem teamListItem : card.teams) {
                        if (teamListItem != null) {
                            teamIds.add(teamListItem.id);
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getListOfTeamIds : %s", e.getMessage());
                }
            }
        }

        return teamIds;
    }

    public static List<Integer> getPermittedUserIds(Card card) {
        // Null when the card or its list is null, but an empty list when the list is empty.
        List<Integer> permittedUserIds = null;

        if (card != null && card.usersPermitted != null) {
            permittedUserIds = new ArrayList<>();
            for (User permittedUser : card.usersPermitted) {
                permittedUserIds.add(permittedUser.id);
            }
        }

        return permittedUserIds;
    }

    public static boolean isSecondaryDomain2(String loginTenant) {
        return EdDomainConstant.secondaryDomainTenant.equalsIgnoreCase(loginTenant);
    }

    public static boolean isSkillSoftApp(String lmsURL) {
        boolean isSkillSoftUrl = false;
        if (lmsURL != null) {
            try {
                Uri webPageURI = Uri.parse(lmsURL);
                String host = webPageURI.getHost();
                String siteURL = EdDataUtility.getBaseDomain(host);
                // The host is reduced to its base domain before comparing. Any failure leaves
                // false.
                isSkillSoftUrl = siteURL.equalsIgnoreCase("skillport.com");
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in isSKillSoftApp ==>> %s", e.getMessage());
                }
            }
        }

        return isSkillSoftUrl;
    }

    public static List<Channel> sortChannels(List<Channel> channels) {
        List<Channel> sortedChannels = channels;
        if (channels != null) {
            try {
                // The filtered list is sorted in place. If sorting fails, the filtered list is
                // still returned, and a null input comes back as null.
                sortedChannels = DataUtils.filterList(channels);
                if (sortedChannels != null && sortedChannels.size() > 1) {
                    Collections.sort(sortedChannels, (channel, channel1) -> compareChannelLabels(channel, channel1));
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught while Re-order channel List " + e.getMessage());
                }
            }
        }
        return sortedChannels;
    }

    /**
     * Returns a copy of the map sorted by key, or the given map if copying fails.
     */
    public static Map<String, Integer> sortMapByValues(HashMap unSortedMap) {
        Map<String, Integer> sortedMap = unSortedMap;

        try {
            if (unSortedMap != null) {
                Map<String, Integer> treeMap = new TreeMap<>();
                // A null key in the source map makes the TreeMap copy throw, which leaves the
                // original map as the result.
                treeMap.putAll(unSortedMap);
                sortedMap = treeMap;
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("sortByValues " + ex.getMessage());
            }
        }
        return sortedMap;
    }

    public static String appendAlphaToColor(String hexColor, double alpha) {
        // alpha is expected in 0..1 so the prefix fits two hex digits. 0.2 gives round(51) = 51,
        // hex "33", and "#FF0000" becomes "#33FF0000".
        long bVal = Math.round(alpha * 255);
        String lstr = Long.toHexString(bVal);
        // Small values need a leading zero: 0.02 gives 5, padded to "05".
        lstr = lstr.length() == 1 ? "0" + lstr : lstr;
        // Every '#' is replaced, and a string without '#' comes back unchanged, so the input must
        // be a single '#' followed by the RGB digits.
        hexColor = hexColor.replace("#", "#" + lstr);
        return hexColor;
    }

    private static String abbreviateNumber(int number, int iteration) {
        // Integer division by 1000 in two steps drops the remainder, so 1999 gives d = 1 and "1k",
        // never rounding up. Each recursion divides by another 1000 and moves one suffix along:
        // 2500000 gives d = 2500, then d = 2 with "M".
        int d = number / 100;
        d = d / 10;
        String result;
        if (d < 1000) //this determines the class, i.e. 'k', 'm' etc
        {
            StringBuilder builder = new StringBuilder();
            String dStr = "" + d;
            if (d > 99.9 || d > 9.9) //this decides whether to trim the decimals
                dStr = "" + (int) d * 10 / 10; // (int) d * 10 / 10 drops the decimal

            builder.append(dStr);
            // iteration only rises while d is at least 1000. For the largest int, 2147483647, it
            // stops at 2 ("2B"), so the 'T' slot is never reached from formatCount.
            builder.append(numberSuffixes[iteration]);
            result = builder.toString();
        } else {
            // d / 1000, to increment by a power of 1000 (E.g. 1k, 1M etc.)
            result = abbreviateNumber(d, iteration + 1);
        }
        return result;
    }
}
