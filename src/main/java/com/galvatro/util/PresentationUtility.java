package com.galvatro.util;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.MicroOrgSsoUrl;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.PriceMetaData;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.CryptoUtil;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

@Instrumented
public class PresentationUtility {
    public static final char[] numberSuffixes = {'k', 'M', 'B', 'T'};
    public static final String[] groupTabTypes = {"my", "sub_admin", "admin", "member", "pending", "all"};

    public static String buildJcmTotalUrl(String jciID, Organization organization) {
        String urlOrigin = null;
        String jciUserID = jciID;
        try {
            if (jciUserID != null) {
                if (organization != null) {
                    // Returns null when either argument is null. The stage URL ignores the user
                    // ID; only the other branch embeds the encoded ID.
                    String encodedjciUserID = URLEncoder.encode(jciUserID, "UTF-8");
                    if (isDomainTypeU(organization.hostName)) {
                        urlOrigin = EdDataConstant.jciStageBrokerUrl;
                    } else {
                        urlOrigin = EdDataConstant.jciBrokerUrl + encodedjciUserID + EdDataConstant.encodedWhrParams;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in constructUrlForJcmTotal ==>> %s", e.getMessage());
            }
            return urlOrigin;
        }
        return urlOrigin;
    }

    private static String getFileExtension(String filename) {
        if (filename != null) {
            // Returns the text from the last dot on, dot included. For example, "example.org"
            // gives ".org".
            return filename.substring(filename.lastIndexOf("."));
        }
        return filename;
    }

    /**
     * A null card gives an empty PostInsight, not null. isPublic is sent as the text "true" or
     * "false".
     */
    public static PostInsight buildPostInsight(Context context, Card card) {
        PostInsight postInsightData = new PostInsight();
        if (card != null) {
            postInsightData.cardType = card.cardType;
            postInsightData.cardSubtype = card.templateType;
            if (card.videoStream != null) {
                postInsightData.videoStream = new CreateStreamParameter();
                postInsightData.videoStream.startTime = card.videoStream.startTime;
            }
            postInsightData.message = getCardDisplayText(card);
            postInsightData.isPublic = String.valueOf(card.isPublic);
            postInsightData.duration = getLastLiveStreamTime(context, card.id);
            postInsightData.channelIds = getChannelIds(card);
            postInsightData.groupIds = getGroupIds(card);
            postInsightData.usersIds = getUserIdsWithAccess(card);
            postInsightData.provider = getProvider(card);
            postInsightData.providerImage = getProviderImage(card);
            postInsightData.usersWithPermissionIds = getPermittedUserIds(card);
            postInsightData.teamsWithPermissionIds = getTeamIds(card);
            postInsightData.cardMetadatumAttributes = toCardLevel(card);
            PriceMetaData priceMetaData = card.priceMetaData;
            if (priceMetaData != null) {
                postInsightData.pricesAttributes = priceMetaData.prices;
            } else {
                postInsightData.pricesAttributes = null;
            }

        }
        return postInsightData;
    }

    public static boolean isAddAddressStep(OnBoardingInitialData onBoardingInitialData) {
        if (onBoardingInitialData != null) {
            if (onBoardingInitialData.user != null) {
                if (onBoardingInitialData.user.onBoardingOptions != null) {
                    // Returns false when the data, the user or the options are missing.
                    return onBoardingInitialData.step == onBoardingInitialData.user.onBoardingOptions.addAddress;
                }
            }
        }
        return false;
    }

    public static boolean isPrimaryDomain(String tenant) {
        return EdDomainConstant.primaryDomainTenant.equalsIgnoreCase(tenant);
    }

    public static boolean isUgcContent(Card card) {
        try {
            if (card != null) {
                // A null card or a missing source type counts as user-generated content.
                return card.eclSourceTypeName == null || card.eclSourceTypeName.equalsIgnoreCase("ugc");
            } else {
                return true;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isUgcContent ==>> %s", e.getMessage());
            }
            return true;
        }
    }

    public static void setTintedLabel(Context context, AppCompatTextView TV, String labelText, int color) {
        if (context != null && TV != null && labelText != null) {
            Drawable background = TV.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColorFilter(color, PorterDuff.Mode.SRC);
            }
            TV.setText(labelText);
        }
    }

    public static String buildSabaUrl(String url) {
        // Returns an empty string, never null, when the URL is null or has no Saba path. The URL
        // is added raw, without encoding.
        String domainType = "";
        try {
            if (url != null) {
                if (url.contains("/Saba/Web_spf/")) {
                    domainType = "sabacloud://maf?url=" + url;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in constructUrlForSabaApplication ==>> %s", e.getMessage());
            }
            return domainType;
        }
        return domainType;
    }

    public static String getEnterpriseSsoUrl(List<MicroOrgSsoUrl> microOrgSsoUrls, String host) {
        String url = null;
        try {
            if (microOrgSsoUrls != null && hasText(host)) {
                for (MicroOrgSsoUrl microOrgSsoUrl : microOrgSsoUrls) {
                    // There is no break, so if several entries match the host, the last one wins.
                    // The Throwable catch also covers a null companyPIN or a null list element,
                    // and the method then returns null.
                    if (microOrgSsoUrl.companyPIN.equalsIgnoreCase(host)) {
                        url = microOrgSsoUrl.url;
                    }
                }
                if (url != null && TextUtils.getTrimmedLength(url) > 0) {
                    // Platform parameters and the native callback scheme are appended with "&",
                    // which assumes the stored URL already has a query string.
                    url = (url + "&" + getPlatformQueryParams()) + "&native_scheme=" + "edcastapp://saml?cookie=";

                }
            }
        } catch (Throwable throwable) {
            if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("Exception caught in getEnterpriseSSOUrl ==>> %s ", throwable.getMessage());
            }
        }
        return url;
    }

    public static String getPremiumContentApiEndpoint(Context context, User user, Organization organization) {
        String premiumContentEndpoint;
        // An organization's own eclUrl always wins. Because && binds tighter than ||, the Europe
        // endpoint is chosen when the flag is on, or when the home page text from its last dot on
        // equals euDomain.
        if (organization != null && hasText(organization.eclUrl)) {
            premiumContentEndpoint = organization.eclUrl;
        } else if (user != null && (LaunchDarklyManager.getLaunchDarklyPermission(context, user, "mobileUseEuPremiumContentApi")
                || hasText(user.organizationHomePage) && EdDataConstant.euDomain.equalsIgnoreCase(getFileExtension(user.organizationHomePage)))) {
            premiumContentEndpoint = getDomainValue(context, "premium.content.api.europe.endpoint.key");
        } else {
            premiumContentEndpoint = getDomainValue(context, "premium.content.api.endpoint.key");
        }
        return premiumContentEndpoint;
    }

    public static boolean isAddOccupationStep(OnBoardingInitialData onBoardingInitialData) {
        if (onBoardingInitialData != null) {
            if (onBoardingInitialData.user != null) {
                if (onBoardingInitialData.user.onBoardingOptions != null) {
                    return onBoardingInitialData.step == onBoardingInitialData.user.onBoardingOptions.addOccupation;
                }
            }
        }
        return false;
    }

    public static boolean isSecondaryDomain(String tenant) {
        return EdDomainConstant.secondaryDomainTenant.equalsIgnoreCase(tenant);
    }

    public static boolean isHttpUrl(String url) {
        // This is case-sensitive and matches only plain "http:", so "https:" and "HTTP:" return
        // false.
        return url != null && url.startsWith("http:");
    }

    public static void setOrganizationTintedLabel(Context context, AppCompatTextView TV, String labelText, User user) {
        if (context != null && TV != null && labelText != null) {
            Drawable background = TV.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColorFilter(Color.parseColor(getOrgPrimaryColorString(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC);
            }
            TV.setText(labelText);
        }
    }

    public static String buildTeachOnMarsUrl(String url) {
        String domainType = "";
        try {
            if (url != null) {
                if (url.contains("/deeplink?")) {
                    domainType = url;
                } else {
                    String urlSource = getUrlOrigin(url);
                    String urlId = fetchEndSegmentFromUrl(url);
                    if (!hasText(urlSource) || !hasText(urlId)) {
                        domainType = urlSource + "/deeplink?name=showContent&training=" + urlId;
                    } else if (url.contains("/wall/")) {
                        domainType = urlSource + "/deeplink?name=showCommunication&communication=" + urlId;
                    } else if (url.contains("/training/") && url.contains("/activity/")) {
                        String trainingId = getContentIdFromList("training", splitUrl(url));
                        String activityId = getContentIdFromList("activity", splitUrl(url));
                        domainType = urlSource + "/deeplink?name=showContent&training=" + trainingId + "&activity=?" + activityId;
                    } else {
                        domainType = urlSource + "/deeplink?name=showContent&training=" + urlId;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in constructUrlForTeachOnMarsApplication ==>> %s", e.getMessage());
            }
            return domainType;
        }
        return domainType;
    }

    public static HashMap<String, Object> listToStringMap(ArrayList<String> stringList) {
        // Each string maps to itself, so duplicates collapse into one key. Null or empty input
        // gives null, not an empty map.
        if (stringList == null || stringList.size() <= 0) {
            return null;
        }
        HashMap<String, Object> postDataParams = new HashMap<>();
        for (String str : stringList) {
            postDataParams.put(str, str);
        }
        return postDataParams;
    }

    public static Price getPriceForLocalCurrency(List<Price> priceList, Context context) {
        Price localCurrencyPrice = null;
        if (priceList != null && priceList.size() > 0 && context != null) {
            String prefLocalCurrency = PreferenceUtil.getInstance(context).getString("pref_current_location_currency", null);
            if (prefLocalCurrency != null) {
                // A null preferred currency skips every fallback, so the result is null even for a
                // non-empty list.
                for (Price price : priceList) {
                    if (prefLocalCurrency.equalsIgnoreCase(price.currency)) {
                        localCurrencyPrice = price;
                        break;
                    }
                }
                // Falls back to the USD price, then to the first listed price
                if (localCurrencyPrice == null) {
                    Iterator it = priceList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Price price2 = (Price) it.next();
                        if ("usd".equalsIgnoreCase(price2.currency)) {
                            localCurrencyPrice = price2;
                            break;
                        }
                    }
                }
                if (localCurrencyPrice == null) {
                    return priceList.get(0);
                }
                return localCurrencyPrice;
            }
        }
        return localCurrencyPrice;
    }

    /**
     * text must not be null; returns -1 when no digit is found.
     */
    public static int indexOfDigit(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isIflWebAppLink(String url) {
        try {
            if (url != null) {
                // A URL without a host gives a null host. Any failure while checking is logged and
                // returns false.
                String host = Uri.parse(url).getHost();
                return isDomainLinkWebAppLink(GalvaTroApplication.getAppInstance().getResources().getStringArray(R.array.inside_fashion_learning_domain_list), host);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isIFLWebAppLink ==>> %s", e.getMessage());
            }
        }
        return false;
    }

    public static boolean isChannelCurator(Channel channel, User mCurrentUser) {
        if (channel != null) {
            List<User> userList = channel.curators;
            if (userList != null && mCurrentUser != null) {
                for (User user : userList) {
                    if (user.id == mCurrentUser.id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void setOrganizationStrokeLabel(Context context, AppCompatTextView TV, String labelText, User user) {
        if (context != null && TV != null && labelText != null) {
            Drawable background = TV.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setStroke(2, Color.parseColor(getOrgPrimaryColorString(context, user != null ? user.organizationId : 0)));
            }
            TV.setText(labelText);
        }
    }

    public static String colorToHex(int color) {
        String colorHex = "#38B6A0";
        try {
            // Integer.toHexString gives no leading zeros, and an opaque ARGB value keeps its alpha
            // byte. For example, Color.RED gives "#ffff0000", while a color with alpha 0 gives
            // fewer than eight digits.
            return "#" + Integer.toHexString(color);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught to convert int color to hex :" + e.getMessage());
            }
            return colorHex;
        }
    }

    public static boolean isExpandableCommentBoxEnabled(Context context) {
        return PreferenceUtil.getInstance(context).getBoolean("expandable_comment_box_preference", false);
    }

    public static int calculatePercentage(long taken, long total) {
        // Both values are cut to whole thousands before dividing. For example, 45500 and 90000
        // become 45 / 90, which gives 50. If total is under 1000 the divisor is 0.0: the result is
        // 0 when taken is also under 1000, and Integer.MAX_VALUE otherwise.
        return ((Double) ((((double) ((int) (taken / 1000L))) / ((double) ((int) (total / 1000L)))) * 100.0d)).intValue();
    }

    public static int indexOfSpecialChar(String text) {
        for (int i = 0; i < text.length(); i++) {
            // Only the ten characters in this set count as special.
            if ("#?!@$%^&*-".contains(Character.toString(text.charAt(i)))) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isIntegrationDomain(String tenant) {
        return EdDomainConstant.integrationDomainTenant.equalsIgnoreCase(tenant);
    }

    public static void saveSecuredValueForIndex(Context context, String value, int index) {
        // The key is CANDIDATES_KEY, an underscore, then the index; index 2 gives the suffix "_2".
        SecuredSharePreferenceUtil.putString(EdDataConstant.CANDIDATES_KEY + "_" + String.valueOf(index), value);
    }

    public static void copyFile(File src, File dst) throws IOException {
        // FileOutputStream truncates dst, so an existing file is replaced. Both channels are
        // closed whether or not the transfer throws, and the original error is rethrown.
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = new FileOutputStream(dst).getChannel();
        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (Throwable th) {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
            throw th;
        }
        inChannel.close();
        if (outChannel != null) {
            outChannel.close();
        }
    }

    public static String getExperienceTranslation(Context context, String experience) {
        try {
            if (experience != null) {
                // The search phrases are lowercased but the input is not, so only lowercase input
                // matches these checks. Any parse failure below ends in the catch, which returns
                // the text as rewritten so far, or unchanged if no step had run.
                if (experience.contains("over 5 years".toLowerCase())) {
                    experience = context.getString(R.string.over_five_years);

                } else if (experience.contains("less than a month".toLowerCase())) {
                    experience = context.getString(R.string.less_than_a_month_label);
                } else if (experience.contains("less than a year".toLowerCase())) {
                    experience = context.getString(R.string.less_than_a_year_label);
                } else {
                    if (experience.contains("Year".toLowerCase())) {
                        int numberOfYears = 0;
                        int numberOfMonths = 0;
                        String[] experienceArrays = experience.toLowerCase().split("Year".toLowerCase());
                        if (experienceArrays.length > 0) {
                            numberOfYears = Integer.parseInt(experienceArrays[0].trim());
                        }
                        if (numberOfYears > 0) {
                            experience = numberOfYears + " " + (numberOfYears > 1 ? context.getString(R.string.years_label) : context.getString(R.string.year_label));
                        }
                        // For input like "2 years 3 months", the split on "year" leaves "s 3
                        // months", and stripping every "s" before parsing turns "s 3 " into 3.
                        // With only "1 year" there is no second piece, so monthPart is the already
                        // rewritten year text; parseInt then throws and the catch returns that
                        // year-only text.
                        String monthPart = experienceArrays.length > 1 ? experienceArrays[1] : experience;
                        String[] monthArrays = monthPart.toLowerCase().split("Month".toLowerCase());
                        if (monthArrays.length > 0) {
                            numberOfMonths = Integer.parseInt(monthArrays[0].replace("s", "").trim());
                        }
                        if (numberOfMonths > 0) {
                            experience += " " + numberOfMonths + " " + (numberOfMonths > 1 ? context.getString(R.string.months_label) : context.getString(R.string.timestamp_month));
                        }
                    } else {
                        String[] experienceArrays = experience.toLowerCase().split("Month".toLowerCase());
                        int numOfMonth = 0;
                        if (experienceArrays.length > 0) {
                            numOfMonth = Integer.parseInt(experienceArrays[0].trim());
                        }

                        if (numOfMonth > 0) {
                            experience = numOfMonth + " " + (numOfMonth > 1 ? context.getString(R.string.months_label) : context.getString(R.string.timestamp_month));
                        }
                    }
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getExperienceTranslationValue : %s", e.getMessage());
            }
            return experience;
        }
        return experience;

    }

    private static String getProvider(Card card) {
        String provider = "";
        if (card != null && card.provider != null) {
            provider = card.provider;
        }
        return provider;
    }

    public static int indexOfUpperCase(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isUpperCase(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isAddInterestsStep(OnBoardingInitialData onBoardingInitialData) {
        if (onBoardingInitialData != null) {
            if (onBoardingInitialData.user != null) {
                if (onBoardingInitialData.user.onBoardingOptions != null) {
                    return onBoardingInitialData.step == onBoardingInitialData.user.onBoardingOptions.addInterests;
                }
            }
        }
        return false;
    }

    public static boolean canAccessPaidCard(Card card, Organization sessionOrganization, User mCurrentUser) {
        boolean isSmartCardPriceEnabled = false;
        // The card must not be null. An author is granted access only when the card is paid, has a
        // price list, and the organization has smart card pricing on. Everyone else, authors
        // included when that fails, needs both paymentEnabled and paidByUser.
        boolean hasValidPrices = (card.priceMetaData == null || card.priceMetaData.prices == null) ? false : true;
        if (card.isPaid && hasValidPrices && isSmartCardPriceEnabled(sessionOrganization)) {
            isSmartCardPriceEnabled = true;
        }
        boolean isAuthorCard = false;
        if (card.author != null && mCurrentUser != null && card.author.id == mCurrentUser.id) {
            isAuthorCard = true;
        }
        if (isAuthorCard && isSmartCardPriceEnabled) {
            return true;
        }
        return card.paymentEnabled && card.paidByUser;
    }

    public static void setClickableTextSpan(int color, AppCompatTextView textView, String query, final View.OnClickListener clickListener) {
        int index = 0;
        String textViewText = textView.getText().toString();
        int endIndex = query.length();
        int pos = textViewText.indexOf(query, 0);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View widget) {
                if (clickListener != null) {
                    clickListener.onClick(widget);
                }
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(true);
            }
        };
        SpannableString spannableString = new SpannableString(textView.getText());
        // If the query is not in the text, pos starts at -1 and the loop never runs, so the text
        // and movement method stay as they were.
        while (index < textViewText.length() && pos != -1) {
            pos = textViewText.indexOf(query, index);
            if (pos != -1) {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of a
                // match is not clickable. Setting index to pos + 1 means the next search can find
                // overlapping matches.
                spannableString.setSpan(clickableSpan, pos, (pos + endIndex) + 0, 33);
                textView.setText(spannableString, TextView.BufferType.SPANNABLE);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                index = pos + 1;
            } else {
                return;
            }
        }
    }

    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the HSV value is scaled, so hue and saturation stay the same. White goes from value
        // 1.0 to 0.8, which is 204 (0xCC) per channel. HSVToColor returns an opaque color, so any
        // input alpha is dropped.
        hsv[2] = hsv[2] * 0.8f;
        return Color.HSVToColor(hsv);
    }

    public static String getExpertSkillsLabel(User user) {
        String expertSkillsLabel = "";
        if (!(user.expertSkills == null)) {
            for (int i = 0; i < user.expertSkills.size(); i++) {
                Topic topic = user.expertSkills.get(i);
                if (topic != null && topic.topicLabel != null) {
                    // The comma goes before every entry except the last index. If the last topic
                    // is null or has no label, the string ends with ", ".
                    if ((user.expertSkills.size() - 1) != i) {
                        expertSkillsLabel = expertSkillsLabel.concat(topic.topicLabel).concat(", ");
                    } else {
                        expertSkillsLabel = expertSkillsLabel.concat(topic.topicLabel);
                    }

                }
            }
        }
        return expertSkillsLabel;
    }

    private static String getProviderImage(Card card) {
        String providerImage = "";
        if (!(card == null || card.providerImage == null)) {
            providerImage = card.providerImage;
        }
        return providerImage;
    }

    public static boolean isInstalledFromPlayStore(Context context) {
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                for (PackageInfo info : packageManager.getInstalledPackages(128)) {
                    String packageName = "";
                    if (info != null && info.packageName != null) {
                        packageName = info.packageName;
                    }
                    if ("com.android.vending".equalsIgnoreCase(packageName)) {
                        String packageInstaller = packageManager.getInstallerPackageName(context.getPackageName());
                        // The Play Store package must be installed and also be the recorded
                        // installer of this app. Flag 128 is PackageManager.GET_META_DATA.
                        if (packageInstaller != null && TextUtils.getTrimmedLength(packageInstaller) > 0 && "com.android.vending".equalsIgnoreCase(packageInstaller)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in isAppInstalledFromPlayStore ==>> %s ", e.getMessage());
                }
                return false;
            }
        }
        return false;
    }

    public static boolean isLegacyDomain(String tenant) {
        return EdDomainConstant.legacyDomainTenant.equalsIgnoreCase(tenant);
    }

    public static void setCommentBoxPreference(Context context, boolean value) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.CONTENTLIBRARYSTATUSKEY, value);
    }

    public static String decryptAccessToken(String jciSumTotalAccessToken) {
        String decryptedValue = null;
        try {
            if (jciSumTotalAccessToken != null) {
                // The input bytes are read as UTF-8. A null input or any decrypt failure gives
                // null.
                decryptedValue = new String(CryptoUtil.decrypt(jciSumTotalAccessToken.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught encrypting the decryptJciSumTotalAccessToke :%s", e.getMessage());
            }
            return decryptedValue;
        }
        return decryptedValue;
    }

    public static Boolean isDocumentCard(Card card) {
        // Any attachment that is a video, audio or image counts as a document card. A document
        // mime type that matches none of the listed substrings moves on to the next attachment.
        if (card != null && card.readableCardType != null && card.readableCardType.equalsIgnoreCase("text")) {
            return true;
        }
        if (card != null && card.htmlContentFileStackArray != null && !card.htmlContentFileStackArray.isEmpty()) {
            for (Filestack htmlContentFileStack : card.htmlContentFileStackArray) {
                if (CardTypeUtil.isDocumentMimeType(htmlContentFileStack.mimetype)) {
                    if (htmlContentFileStack.mimetype.contains("application/pdf")) {
                        return true;
                    }
                    if (htmlContentFileStack.mimetype.contains("presentation") || htmlContentFileStack.mimetype.contains("powerpoint")) {
                        return true;
                    }
                    if (htmlContentFileStack.mimetype.contains("excel")) {
                        return true;
                    }
                    if (htmlContentFileStack.mimetype.contains("openxmlformats-officedocument.spreadsheetml")) {
                        return true;
                    }
                    if (htmlContentFileStack.mimetype.contains("document") || htmlContentFileStack.mimetype.contains("application/msword")) {
                        return true;
                    }
                } else if (CardTypeUtil.isVideoMimeType(htmlContentFileStack.mimetype)) {
                    return true;
                } else {
                    if (CardTypeUtil.isAudioMimeType(htmlContentFileStack.mimetype)) {
                        return true;
                    }
                    if (CardTypeUtil.isImageMimeType(htmlContentFileStack.mimetype)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
