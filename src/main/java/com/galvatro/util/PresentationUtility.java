/*
 * Collects stateless static helpers that screens call to check and convert cards, organizations,
 * users, URLs and colours, and to start intents. Most methods tolerate null input and return
 * false, null or an empty string rather than throw. They catch their own exceptions and log
 * through Timber only when EdDataConstant.enableFlag is set. State lives outside the class, in
 * PreferenceUtil (organization colours, per-id flags keyed as name_id, live-stream id lists stored
 * as JSON) and SecuredSharePreferenceUtil (tokens, streaming settings, the analytics id). Writers
 * such as saveOrganizationColors must therefore run before readers such as
 * getOrgPrimaryColorString return anything but the fallback colour. Card URL helpers all pass
 * through resolveFileStackUrl, and link opening ends in redirectLink, which chooses the in-app
 * browser, a deep-link intent or an external handler.
 */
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
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.provider.Telephony;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import com.airbnb.lottie.LottieAnimationView;
import com.filestack.FileLink;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.feature.learningqueue.event.SyncUserAssignmentsEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.BranchSdkReturnInfo;
import com.galvatro.domain.model.BusinessSystem;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.CardMetadatum;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ConferencingTimeZoneOptions;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.DashboardInfo;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.IOBItemEntity;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Languages;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.OrgCustomLabels;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgHeaderConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.OrganizationStandardTypes;
import com.galvatro.domain.model.Record;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.SkillMatrix;
import com.galvatro.domain.model.SkillMatrixLevelCount;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.enums.StorageDirectory;
import com.galvatro.feature.browser.view.activity.SSOAuthActivity;
import com.galvatro.feature.darkTheme.ThemeHelper;
import com.galvatro.feature.deeplink.view.activity.DeepLinkActivity;
import com.galvatro.feature.diagnosis.services.UriType;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.genpactonboarding.view.activity.GenpactInterestActivity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.login.view.activity.LoginWithEmailActivity;
import com.galvatro.feature.login.view.activity.LoginWithMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginWithPasswordActivity;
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
import com.galvatro.feature.publishVideoStreaming.view.activity.CopyToClipboardActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.secret.view.activity.SecretActivity;
import com.galvatro.feature.signUpViaUserInfo.view.activity.SignUpViaUserInfoActivity;
import com.galvatro.feature.signup.view.activity.SignUpActivity;
import com.galvatro.feature.signup.view.activity.SignUpConfirmAuthTokenActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeepLinkLandingActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeeplinkActivity;
import com.galvatro.feature.signup.view.activity.SignUpWithEmailV2Activity;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import de.greenrobot.event.EventBus;
import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import rx.Single;

/**
 * This file contains utility methods for the presentation layer
 */
@Instrumented
public class PresentationUtility {
    /**
     * Suffixes that abbreviateNumber picks by how many times it has divided by 1000: index 0 ('k')
     * for thousands, 1 for millions, 2 for billions, 3 for trillions. An int count never gets past
     * index 2, because Integer.MAX_VALUE is about 2.1 billion.
     */
    public static final char[] numberSuffixes = new char[]{'k', 'M', 'B', 'T'};
    /**
     * API keys for the group tabs. toGroupTabKey matches them by position to the labels in
     * R.array.group_selected_tab_name, so the two arrays must stay in the same order. Index 0
     * ('my') is the fallback key when no label matches.
     */
    public static final String[] groupTabTypes = new String[]{"my", "sub_admin", "admin", "member", "pending", "all"};

    /**
     * Returns null when the id or the organization is null. On the sandbox host (isDomainTypeU) it
     * returns the staging broker URL without the id. Otherwise it URL-encodes the id as UTF-8 and
     * places it between the broker prefix and the pre-encoded parameters. Any exception is logged
     * and the value built so far, which is still null at that point, is returned.
     */
    public static String buildJcmTotalUrl(String jciID, Organization organization) {
        String urlOrigin = null;
        String jciUserID = jciID;
        try {
            if (jciUserID != null) {
                if (organization != null) {
                    // Encoding as UTF-8 turns characters such as spaces, '&' or '@' in the id into
                    // percent escapes, so the id cannot break the broker URL's query string.
                    String encodedjciUserID = URLEncoder.encode(jciUserID, "UTF-8");
                    if (isDomainTypeU(organization.hostName)) {
                        urlOrigin = EdDataConstant.sumtotalStageBrokerUrl;
                    } else {
                        urlOrigin = EdDataConstant.sumtotalBrokerUrl + encodedjciUserID + EdDataConstant.encodedWhrParams;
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

    /**
     * Returns null for null input. getPremiumContentApiEndpoint uses it to compare the last
     * dot-suffix of the user's home page with EdDataConstant.euDomain.
     */
    private static String getFileExtension(String filename) {
        if (filename != null) {
            // Returns the text from the last dot on, dot included. For example, "example.org"
            // gives ".org"; a name without a dot ("localhost") has none and gives "".
            int dot = filename.lastIndexOf(".");
            return dot < 0 ? "" : filename.substring(dot);
        }
        return filename;
    }

    /**
     * Copies a card into the PostInsight request body; a null card gives an empty PostInsight.
     * Each id list comes from a helper with its own null contract: channel, team and access-user
     * ids are empty lists when missing, while permitted users and permitted teams stay null.
     * Duration is the stored last live-stream time, which is 0 when never saved.
     */
    public static PostInsight buildPostInsight(Context context, Card card) {
        PostInsight postInsightData = new PostInsight();
        if (card != null) {
            postInsightData.cardType = card.cardType;
            postInsightData.cardSubtype = card.templateType;
            // Only the stream's start time is carried over, in a new CreateStreamParameter. Other
            // stream fields of the card are not sent with the insight.
            if (card.videoStream != null) {
                postInsightData.videoStream = new CreateStreamParameter();
                postInsightData.videoStream.startTime = card.videoStream.startTime;
            }
            postInsightData.message = getCardDisplayText(card);
            postInsightData.isPublic = String.valueOf(card.isPublic);
            // card.id is the key suffix that saveLastLiveStreamTime wrote, so the same id must be
            // used on both sides for the duration to be found.
            postInsightData.duration = getLastLiveStreamTime(context, card.id);
            postInsightData.channelIds = getChannelIds(card);
            postInsightData.groupIds = getListOfTeamIds(card);
            postInsightData.usersIds = getUserIdsWithAccess(card);
            postInsightData.provider = getProvider(card);
            postInsightData.providerImage = getProviderImage(card);
            postInsightData.usersWithPermissionIds = getPermittedUserIds(card);
            postInsightData.teamsWithPermissionIds = getTeamIds(card);
            postInsightData.cardMetadatumAttributes = toCardLevel(card);
            // pricesAttributes refers to the same prices list the card holds. It is null when the
            // card has no price metadata.
            PriceMetaData priceMetaData = card.priceMetaData;
            if (priceMetaData != null) {
                postInsightData.pricesAttributes = priceMetaData.prices;
            } else {
                postInsightData.pricesAttributes = null;
            }

        }
        return postInsightData;
    }

    /**
     * True only when the onboarding's current step number equals the step number that the user's
     * onboarding options assign to the address screen. Any null along the chain gives false.
     * isAddOccupationStep, isAddInterestsStep, isContactDetailsStep, isProfileSetupStep and
     * isAddAdditionalDetailsStep follow the same pattern for their own option fields.
     */
    public static boolean isAddAddressStep(OnBoardingInitialData onBoardingInitialData) {
        if (onBoardingInitialData != null) {
            if (onBoardingInitialData.user != null) {
                if (onBoardingInitialData.user.onBoardingOptions != null) {
                    return onBoardingInitialData.step == onBoardingInitialData.user.onBoardingOptions.addAddress;
                }
            }
        }
        return false;
    }

    /**
     * Case-insensitive equality with the tenant constant. A null tenant gives false, because
     * equalsIgnoreCase(null) is false. The many one-line tenant, domain and brand checks below
     * work the same way, each against its own constant.
     */
    public static boolean isPrimaryDomain(String tenant) {
        return EdDomainConstant.primaryDomainTenant.equalsIgnoreCase(tenant);
    }

    /**
     * A card counts as user-generated when it has no source type name or the name is 'ugc' in any
     * case. A null card, and any exception, also give true, so callers treat an unknown card as
     * user content.
     */
    public static boolean isUgcContent(Card card) {
        try {
            if (card != null) {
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

    /**
     * Sets the text. Only when the background is a GradientDrawable is it tinted, with PorterDuff
     * SRC mode so the colour replaces the shape's fill entirely; other backgrounds keep their
     * look. Nothing at all happens when the context, the view or the text is null.
     */
    public static void setTintedLabel(Context context, AppCompatTextView TV, String labelText, int color) {
        if (context != null && TV != null && labelText != null) {
            Drawable background = TV.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColorFilter(color, PorterDuff.Mode.SRC);
            }
            TV.setText(labelText);
        }
    }

    /**
     * Wraps a URL that contains the fixed web path in the custom-scheme launch link of the
     * external app, keeping the whole original URL after the 'url=' parameter. Any other input,
     * including null, gives an empty string, which callers can test with hasText.
     */
    public static String buildSabaUrl(String url) {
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

    /**
     * Scans every entry and keeps the last one whose companyPIN equals the host ignoring case, so
     * with duplicates the later URL wins. A non-blank match gets the platform query parameters and
     * the native_scheme parameter appended with '&', so the stored URL is expected to carry a
     * query already. If an entry has a null companyPIN, the resulting exception is caught as a
     * Throwable and logged, and the URL found before it is returned without the appended
     * parameters.
     */
    public static String getEnterpriseSsoUrl(List<MicroOrgSsoUrl> microOrgSsoUrls, String host) {
        String url = null;
        try {
            if (microOrgSsoUrls != null && hasText(host)) {
                for (MicroOrgSsoUrl microOrgSsoUrl : microOrgSsoUrls) {
                    if (microOrgSsoUrl.companyPIN.equalsIgnoreCase(host)) {
                        url = microOrgSsoUrl.url;
                    }
                }
                if (url != null && TextUtils.getTrimmedLength(url) > 0) {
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

    /**
     * Chooses the endpoint in this order: the organization's own eclUrl when it has text;
     * otherwise the Europe endpoint from the domain properties when the user has the
     * mobileUseEuPremiumContentApi flag, or when the user's home page ends in the suffix
     * EdDataConstant.euDomain; otherwise the default endpoint key. A null user skips the Europe
     * check entirely. getDomainValue gives null when the properties file lacks the key.
     */
    public static String getPremiumContentApiEndpoint(Context context, User user, Organization organization) {
        String premiumContentEndpoint;
        if (organization != null && hasText(organization.eclUrl)) {
            premiumContentEndpoint = organization.eclUrl;
        } else if (user != null && (LaunchDarklyManager.getLaunchDarklyPermission(context, user, "mobileUseEuPremiumContentApi")
                || hasText(user.organizationHomePage) && EdDataConstant.euDomain.equalsIgnoreCase(getFileExtension(user.organizationHomePage)))) {
            // The '&&' binds tighter than the '||' above, so the home-page suffix test only runs
            // when the home page has text, and the flag alone is enough.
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

    /**
     * Tests only the plain 'http:' prefix, case-sensitively, so 'https:' and 'HTTP:' both give
     * false.
     */
    public static boolean isHttpUrl(String url) {
        return url != null && url.startsWith("http:");
    }

    /**
     * Works like setTintedLabel, but the colour is the stored primary colour of the user's
     * organization, looked up with organization id 0 when the user is null.
     * getOrgPrimaryColorString already falls back to the default colour, so Color.parseColor
     * receives a parsable string.
     */
    public static void setOrganizationTintedLabel(Context context, AppCompatTextView TV, String labelText, User user) {
        if (context != null && TV != null && labelText != null) {
            Drawable background = TV.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColorFilter(Color.parseColor(getOrgPrimaryColorString(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC);
            }
            TV.setText(labelText);
        }
    }

    /**
     * Turns a web URL into a deep link on the same origin. A URL that already contains
     * '/deeplink?' passes through unchanged. Otherwise the origin comes from getUrlOrigin and the
     * id from the last path segment. A '/wall/' path becomes a showCommunication link, and other
     * paths become showContent links. For a path '/training/7/activity/9', splitUrl gives [...,
     * 'training', '7', 'activity', '9'], so the result is showContent with training=7 and
     * activity=9.
     */
    public static String buildTeachOnMarsUrl(String url) {
        String domainType = "";
        try {
            if (url != null) {
                if (url.contains("/deeplink?")) {
                    domainType = url;
                } else {
                    String urlSource = getUrlOrigin(url);
                    String urlId = fetchEndSegmentFromUrl(url);
                    // When the origin or the last segment is blank, the default showContent form
                    // is built from whatever text was found.
                    if (!hasText(urlSource) || !hasText(urlId)) {
                        domainType = urlSource + "/deeplink?name=showContent&training=" + urlId;
                    } else if (url.contains("/wall/")) {
                        domainType = urlSource + "/deeplink?name=showCommunication&communication=" + urlId;
                    } else if (url.contains("/training/") && url.contains("/activity/")) {
                        String trainingId = getContentIdFromList("training", splitUrl(url));
                        String activityId = getContentIdFromList("activity", splitUrl(url));
                        domainType = urlSource + "/deeplink?name=showContent&training=" + trainingId + "&activity=" + activityId;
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

    /**
     * Each string becomes both the key and the value, so duplicate strings collapse into one
     * entry. Null or empty input gives null rather than an empty map.
     */
    public static HashMap<String, Object> listToStringMap(ArrayList<String> stringList) {
        if (stringList == null || stringList.size() <= 0) {
            return null;
        }
        HashMap<String, Object> postDataParams = new HashMap<>();
        for (String str : stringList) {
            postDataParams.put(str, str);
        }
        return postDataParams;
    }

    /**
     * Needs the currency saved under pref_current_location_currency. Without it, or with a null or
     * empty list or a null context, the result is null even when prices exist. With it, the
     * fallback order is explained below. For example, a saved 'eur' with prices [inr, usd] gives
     * the usd price, and with prices [inr, gbp] it gives the inr price.
     */
    public static Price getPriceForLocalCurrency(List<Price> priceList, Context context) {
        Price localCurrencyPrice = null;
        if (priceList != null && priceList.size() > 0 && context != null) {
            String prefLocalCurrency = PreferenceUtil.getInstance(context).getString("pref_current_location_currency", null);
            if (prefLocalCurrency != null) {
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
     * Returns the first index whose character Character.isDigit accepts, which includes non-ASCII
     * digits, or -1 when there is none. A null text throws a NullPointerException.
     */
    public static int indexOfDigit(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares the URL's parsed host, ignoring case, with each entry of the
     * inside_fashion_learning_domain_list resource through isDomainLinkWebAppLink. Only exact host
     * matches count, so a subdomain of a listed host does not match. It reads resources from the
     * application instance, so no caller context is needed.
     */
    public static boolean isIflWebAppLink(String url) {
        try {
            if (url != null) {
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

    /**
     * Matches the current user against the channel's curators by id only. A channel without
     * curators, or a null user, gives false.
     */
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

    /**
     * Draws a 2-pixel border in the organization's primary colour and leaves the shape's fill
     * unchanged. The width is in raw pixels, not dp, so it looks thinner on dense screens.
     */
    public static void setOrganizationStrokeLabel(Context context, AppCompatTextView TV, String labelText, User user) {
        if (context != null && TV != null && labelText != null) {
            Drawable background = TV.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setStroke(2, Color.parseColor(getOrgPrimaryColorString(context, user != null ? user.organizationId : 0)));
            }
            TV.setText(labelText);
        }
    }

    /**
     * Integer.toHexString prints the whole ARGB int without padding. An opaque colour therefore
     * gives eight hex digits with alpha first; for example, 0xFFFF0000 gives '#ffff0000'. That
     * form is accepted by Color.parseColor.
     */
    public static String colorToHex(int color) {
        String colorHex = "#38B6A0";
        try {
            return "#" + Integer.toHexString(color);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught to convert int color to hex :" + e.getMessage());
            }
            return colorHex;
        }
    }

    /**
     * Defaults to false until setExpandableCommentBoxPreference writes the same key.
     */
    public static boolean isExpandableCommentBoxEnabled(Context context) {
        return PreferenceUtil.getInstance(context).getBoolean("expandable_comment_box_preference", false);
    }

    /**
     * Both values are cut to whole thousands before dividing, for example milliseconds to seconds.
     * Taken 1999 and total 4000 become 1 and 4, which gives 0.25 × 100 = 25. intValue truncates
     * the result, so 33.9 becomes 33.
     */
    public static int calculatePercentage(long taken, long total) {
        return ((Double) ((((double) ((int) (taken / 1000L))) / ((double) ((int) (total / 1000L)))) * 100.0d)).intValue();
    }

    /**
     * Returns the first index of one of the ten characters in the set, or -1. Other symbols such
     * as '_' or '+' do not count. isValidPassword uses a wider set of symbols.
     */
    public static int indexOfSpecialChar(String text) {
        for (int i = 0; i < text.length(); i++) {
            if ("#?!@$%^&*-".contains(Character.toString(text.charAt(i)))) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isIntegrationDomain(String tenant) {
        return EdDomainConstant.integrationDomainTenant.equalsIgnoreCase(tenant);
    }

    /**
     * Stored in the secured preferences under the candidates key, suffixed with '_' and the index,
     * so each index holds its own value.
     */
    public static void saveSecuredValueForIndex(Context context, String value, int index) {
        SecuredSharePreferenceUtil.putString(EdDataConstant.CANDIDATES_KEY + "_" + String.valueOf(index), value);
    }

    /**
     * Copies the file with a single FileChannel.transferTo call from position 0 for the source's
     * size. The source is opened first, outside any try block, so a failure there propagates with
     * nothing to close. The destination is opened in its own try block, so the already-open source
     * channel can be closed before that error is rethrown.
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel;
        try {
            outChannel = new FileOutputStream(dst).getChannel();
        } catch (IOException e) {
            inChannel.close();
            throw e;
        }
        // On any failure during the transfer, both channels are closed and the original error is
        // rethrown, so callers see the real cause.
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

    /**
     * Expects lower-case text such as '2 years 3 months'. The matched phrases are lower-cased
     * literals, so capitalised input only reaches the generic branches. The over-five-years,
     * under-a-month and under-a-year phrases map directly to strings. Otherwise the number before
     * 'year' and the number before 'month' (with every 's' removed) are parsed and rebuilt with
     * singular or plural labels. For '2 years 3 months', splitting on 'year' gives ['2 ', 's 3
     * months'], so years = 2. The month part gives 's 3 ', which after removing 's' parses to 3.
     */
    public static String getExperienceTranslation(Context context, String experience) {
        try {
            if (experience != null) {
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
                        // split drops trailing empty strings, so '1 year' gives just ['1 '], and
                        // the month step below then works on the rewritten text.
                        String[] experienceArrays = experience.toLowerCase().split("Year".toLowerCase());
                        if (experienceArrays.length > 0) {
                            numberOfYears = Integer.parseInt(experienceArrays[0].trim());
                        }
                        if (numberOfYears > 0) {
                            experience = numberOfYears + " " + (numberOfYears > 1 ? context.getString(R.string.years_label) : context.getString(R.string.year_label));
                        }
                        // When there is no text after 'year', the month parse runs on the already
                        // rewritten experience. If that parse fails, the catch returns the year
                        // text built so far.
                        String monthPart = experienceArrays.length > 1 ? experienceArrays[1] : experience;
                        String[] monthArrays = monthPart.toLowerCase().split("Month".toLowerCase());
                        if (monthArrays.length > 0) {
                            numberOfMonths = Integer.parseInt(monthArrays[0].replace("s", "").trim());
                        }
                        if (numberOfMonths > 0) {
                            experience += " " + numberOfMonths + " " + (numberOfMonths > 1 ? context.getString(R.string.months_label) : context.getString(R.string.timestamp_month));
                        }
                    } else {
                        // Only months: '5 months' splits into ['5 ', 's'], and the number before
                        // 'month' is used.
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

    /**
     * Gives '' rather than null when the card or its provider is null, so the insight always
     * carries a provider value.
     */
    private static String getProvider(Card card) {
        String provider = "";
        if (card != null && card.provider != null) {
            provider = card.provider;
        }
        return provider;
    }

    /**
     * Returns the first index for which Character.isUpperCase is true, covering any script, or -1
     * when there is none.
     */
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

    /**
     * Grants access in two ways. The author gets access to a paid card that has prices when the
     * organization has both the wallet and smart-card prices on (isSmartCardPriceEnabled). Any
     * user gets access to a card whose payment is enabled and that they have paid for. A null card
     * throws a NullPointerException on the first line.
     */
    public static boolean canAccessPaidCard(Card card, Organization sessionOrganization, User mCurrentUser) {
        boolean isSmartCardPriceEnabled = false;
        // The local variable below shadows the private method of the same name, which the call on
        // the next line still reaches because the call takes an argument.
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

    /**
     * Makes every occurrence of query in the view's current text clickable. Each search starts one
     * index after the previous match, so overlapping matches each get a span; for example, 'aa' in
     * 'aaa' gets spans at 0 and 1. The spannable is built once from the text and set back on the
     * view after each span.
     */
    public static void setClickableTextSpan(int color, AppCompatTextView textView, String query, final View.OnClickListener clickListener) {
        int index = 0;
        String textViewText = textView.getText().toString();
        int endIndex = query.length();
        int pos = textViewText.indexOf(query, 0);
        SpannableString spannableString = new SpannableString(textView.getText());
        while (index < textViewText.length() && pos != -1) {
            pos = textViewText.indexOf(query, index);
            if (pos != -1) {
                spannableString.setSpan(newClickableSpan(color, clickListener), pos, (pos + endIndex) + 0, 33);
                textView.setText(spannableString, TextView.BufferType.SPANNABLE);
                // LinkMovementMethod is needed for a ClickableSpan to receive taps. Without it the
                // text is coloured but does not react.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                index = pos + 1;
            } else {
                return;
            }
        }
    }

    /**
     * Draws the span underlined in the given colour. A null listener makes taps do nothing instead
     * of throwing.
     */
    private static ClickableSpan newClickableSpan(final int color, final View.OnClickListener clickListener) {
        return new ClickableSpan() {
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
    }

    /**
     * Keeps hue and saturation and multiplies the HSV value by 0.8, so a value of 1.0 becomes 0.8
     * and 0.5 becomes 0.4. HSVToColor(float[]) returns an opaque colour, so any alpha in the input
     * is not kept.
     */
    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * 0.8f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Joins the labels of the topics with ', ', choosing the separator by list position: every
     * named topic except the one at the last index is followed by ', '. A topic or label that is
     * null is skipped. A null user throws a NullPointerException.
     */
    public static String getExpertSkillsLabel(User user) {
        String expertSkillsLabel = "";
        if (!(user.expertSkills == null)) {
            for (int i = 0; i < user.expertSkills.size(); i++) {
                Topic topic = user.expertSkills.get(i);
                if (topic != null && topic.topicLabel != null) {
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

    /**
     * Gives '' rather than null when the card or its image is missing, like getProvider.
     */
    private static String getProviderImage(Card card) {
        String providerImage = "";
        if (!(card == null || card.providerImage == null)) {
            providerImage = card.providerImage;
        }
        return providerImage;
    }

    /**
     * Walks every installed package looking for the store package. For each hit it asks which
     * package installed this app, and returns true only when that installer is the store package.
     * Any exception from the package manager gives false.
     */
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

    /**
     * Reverses encryptAccessToken: the stored text's UTF-8 bytes go to CryptoUtil.decrypt, and the
     * result is decoded as UTF-8. Returns null for null input or on any failure.
     */
    public static String decryptAccessToken(String jciSumTotalAccessToken) {
        String decryptedValue = null;
        try {
            if (jciSumTotalAccessToken != null) {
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

    /**
     * True for a card whose readable type is 'text', or that has at least one file whose MIME type
     * CardTypeUtil treats as video, audio or image. A document MIME type counts only for PDF,
     * presentation, spreadsheet and word-processing subtypes; any other document type moves on to
     * the next file. Returns a boxed Boolean.
     */
    public static Boolean isDocumentCard(Card card) {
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


    //This method is used to check whether the URL belongs to the organization's SumTotal host.
    public static boolean isOrganizationUrl(String url, Organization organization) {
        // On the sandbox host the staging host URL is searched for, otherwise the production one;
        // one fixed tenant host matches as well. Both tests are substring tests, so the host text
        // may appear anywhere in the URL, including its query.
        return organization != null && url != null && (url.contains(isDomainTypeU(organization.hostName) ? EdDataConstant.sumtotalStageHostUrl : EdDataConstant.sumtotalHostUrl) || url.contains("https://lms-tenant.example"));
    }

    public static boolean isEmailDomainAllowed(String email, Organization organization) {
        boolean status = false;
        if (email != null && organization != null) {
            // indexOf returns -1 when there is no '@', so the substring starts at 0 and the whole
            // string is treated as the domain.
            String emailDomain = email.substring(email.indexOf("@") + 1);
            if (organization.allowedEmailDomains == null) {
                status = true;
            } else if (organization.allowedEmailDomains.toLowerCase().contains(Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NOT)) {
                // An entry matches the whole domain only, ignoring case (entries are split at any
                // character a domain name does not hold), so "x.com" does not match "mail.x.com".
                status = !Arrays.asList(organization.allowedEmailDomains.toLowerCase().split("[^a-z0-9.-]+")).contains(emailDomain.toLowerCase());
            } else if (organization.allowedEmailDomains.equalsIgnoreCase(Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_ALL)
                    || Arrays.asList(organization.allowedEmailDomains.toLowerCase().split("[^a-z0-9.-]+")).contains(emailDomain.toLowerCase())) {
                status = true;
            }
        }
        return status;
    }

    /**
     * Reads the key agoraLiveRaiseHandDialogueStatusKey_id, which setStoredFlag writes. It is
     * false until written.
     */
    public static boolean getFlagPreferenceForId(Context context, int id) {
        return PreferenceUtil.getInstance(context).getBoolean(EdDataConstant.agoraLiveRaiseHandDialogueStatusKey + "_" + id, false);
    }

    /**
     * Writes the key defaultSourceEnableKey_id, which isStoredFlagEnabled reads back.
     */
    public static void setPreferenceForId(Context context, boolean flag, int id) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.defaultSourceEnableKey + "_" + id, flag);
    }

    // A link is handled in-app when it points to a known vanity host, or to a platform domain
    // with a user handle ("@...") or a supported path prefix as its first segment.
    public static boolean isAppLink(String url) {
        boolean isAppLink = false;
        if (url == null) {
            return false;
        }
        // SCORM API URLs are never handled in-app, whatever their host.
        if (url.contains("api/scorm")) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String domain = EdDataUtility.getLastDomainPart(host);
            String lastPathSegment = uri.getLastPathSegment();
            List<String> pathSegments = uri.getPathSegments();
            // Vanity hosts must match the full host exactly. The platform domains below are
            // compared with the value EdDataUtility.getLastDomainPart returns for the host. PDF
            // links are excluded only for vanity hosts, while a last segment of 'visit' is
            // excluded in both cases. A URL with no path has no last segment and gives false.
            boolean isVanityHostLink = host != null && lastPathSegment != null && !lastPathSegment.endsWith(".pdf")
                    && !lastPathSegment.equalsIgnoreCase("visit") && !url.contains("api/scorm")
                    && (host.equalsIgnoreCase("tenant-one.example")
                    || host.equalsIgnoreCase("tenant-one-qa.example")
                    || host.equalsIgnoreCase("skills-test.example")
                    || host.equalsIgnoreCase("skills.example")
                    || host.equalsIgnoreCase("studio.example"));
            if (isVanityHostLink) {
                isAppLink = true;
            } else if (domain != null && lastPathSegment != null && !lastPathSegment.equalsIgnoreCase("visit")
                    && !url.contains("api/scorm")
                    && (domain.equalsIgnoreCase("network.example")
                    || domain.equalsIgnoreCase("platform.example")
                    || domain.equalsIgnoreCase("platform-eu.example")
                    || domain.equalsIgnoreCase("preview-eu.example")
                    || domain.equalsIgnoreCase("preview.example")
                    || domain.equalsIgnoreCase("platform-qa.example"))) {
                // A last segment that starts with '@', as in a path ending '/@handle', is a
                // profile link.
                if (lastPathSegment.startsWith("@")) {
                    isAppLink = true;
                } else if (pathSegments != null && pathSegments.size() > 0) {
                    // Otherwise the first path segment must equal, ignoring case, the text of one
                    // SupportedGalvaTroPathPrefixAppLink constant.
                    for (EdDataConstant.SupportedGalvaTroPathPrefixAppLink prefix : EdDataConstant.SupportedGalvaTroPathPrefixAppLink.values()) {
                        if (pathSegments.get(0).equalsIgnoreCase(prefix.toString())) {
                            isAppLink = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDomainConstant.isDebugMode) {
                Timber.e("Exception caught in isAppLink ==>> %s ", e.getMessage());
            }
        }
        return isAppLink;
    }

    /**
     * Besides returning the answer, this has a side effect: on a login or onboarding screen it
     * clears GalvaTroApplication's isAppBackgrounded and isBackgroundAllowed flags. Its list of
     * screens is shorter than the one isNotOnBoardingScreen checks, which counts one more interest
     * activity.
     */
    public static boolean isOutsideOnboardingScreens(Context context) {
        boolean isOnboardingScreen = isLoginScreen(context) || context instanceof LauncherActivity || context instanceof ReceptionActivity ||
                context instanceof SSOAuthActivity || context instanceof SignUpViaDeepLinkLandingActivity ||
                context instanceof OnBoardingSetUserInfoV2Activity || context instanceof OnBoardingSetUserInfoV5Activity ||
                context instanceof LoginViaEnterpriseSSOActivity || context instanceof SecretActivity ||
                context instanceof OnBoardingSkillAssessmentActivity || context instanceof OnBoardingOccupationActivity ||
                context instanceof OnBoardingOtherDetailsActivity || context instanceof OnBoardingAdditionalInfoActivity ||
                context instanceof OnBoardingSkillsV2Activity || context instanceof OnBoardingSkillsV5Activity ||
                context instanceof OnBoardingInterestsV2Activity || context instanceof OnBoardingInterestsV5Activity;

        if (isOnboardingScreen) {
            GalvaTroApplication.isAppBackgrounded = false;
            GalvaTroApplication.isBackgroundAllowed = false;
        }
        return !isOnboardingScreen;
    }

    /**
     * Returns the value of the response-content-type query parameter. Uri.getQueryParameter gives
     * null when the parameter is absent. Null input gives ''. An opaque URI throws inside the try
     * block, is logged, and the initial '' is kept.
     */
    public static String getResponseContentType(String url) {
        String data = "";
        if (url != null) {
            try {
                Uri uri = Uri.parse(url);
                data = uri.getQueryParameter("response-content-type");
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("getFileMimeTypeFromUrl " + e.getMessage());
                }
            }
        }
        return data;
    }

    /**
     * Concatenates the prefix, the raw token, and a callback URL built on the host that
     * EdDataUtility.buildHostName gives for jobId. Nothing is URL-encoded, so the token must not
     * contain '&' or '#', or it would break the query.
     */
    public static String buildRedirectUrl(Context appContext, String jwtToken, String jobId) {
        String redirectUrl;
        redirectUrl = EdDataConstant.talentSnapUrlPrefix + jwtToken;
        return redirectUrl + "&url=https://" + EdDataUtility.buildHostName(appContext, jobId) + EdDataConstant.partnerCallbackPath;
    }

    /**
     * Off by default, and off for a null context.
     */
    public static boolean isBiometricAuthEnabled(Context context) {
        return context != null && PreferenceUtil.getInstance(context).getBoolean("biometricsAuthenticationEnable", false);
    }

    public static boolean isDomainTypeJ(String currentHostName) {
        return EdDomainConstant.connectTenantHost.equalsIgnoreCase(currentHostName);
    }

    /**
     * Patterns.WEB_URL must match the whole string (matches, not find), so text around a URL makes
     * it fail. The pattern's scheme is optional, so a bare host name also passes. A null url
     * throws.
     */
    public static boolean isWebUrl(String url) {
        final Pattern webURLPattern = Patterns.WEB_URL;
        Matcher matcher = webURLPattern.matcher(url);
        return matcher.matches();
    }

    /**
     * From API 26 on, marks the whole window and all its descendants as not important for
     * autofill, so the platform offers no autofill or save prompt on the screen. The context must
     * be an Activity; any other context fails the cast, and the error is only logged.
     */
    public static void disableAutofillSave(Context context) {
        try {
            if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Activity activity = (Activity) context;
                View decorView = activity.getWindow().getDecorView();
                decorView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setDisableGoogleSavePasswordDialog ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * Upper-cases the first character and appends the rest unchanged; for example, 'source' gives
     * 'Source'. Text that hasText rejects (null, blank or the word 'null') gives ''.
     */
    public static String resolveRelativeUrl(String relativeUrl) {
        return hasText(relativeUrl)
                ? (PresentationUtility.capitalizeFirst(relativeUrl) + relativeUrl.substring(1))
                : "";
    }

    /**
     * Takes the text between the last '/' and the first '?'; for example, '.../doc.pdf?x=1' gives
     * 'doc.pdf'. A URL with no '?' makes indexOf return -1, and so does a '/' that comes after the
     * '?'; either way substring throws and a random UUID string is used as the file name. Null
     * input gives ''.
     */
    public static String getFileNameFromUrl(String url) {
        String fileName = "";
        if (url != null) {
            try {
                fileName = url.substring(url.lastIndexOf('/') + 1, url.indexOf('?'));
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("getFileNameFromUrl " + e.getMessage());
                }
                try {
                    fileName = UUID.randomUUID().toString();
                } catch (Exception e1) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getFileNameFromUrlInnerException " + e1.getMessage());
                    }
                }

            }
        }
        return fileName;
    }

    /**
     * getEnterpriseSsoUrl appends this to mark the request as coming from the Android app,
     * together with the query string from EdDomainUtility.
     */
    public static String getPlatformQueryParams() {
        return "request_platform=Galvatro-Android" + EdDomainUtility.getQueryString();
    }

    /**
     * The uri parameter is a package name. An app counts as installed only when it has a launch
     * intent, so an installed package with no launcher activity gives false.
     */
    public static boolean isApplicationInstalled(Context mContext, String uri) {
        Intent intent = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            intent = pm.getLaunchIntentForPackage(uri);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isApplicationInstalled ==>> " + e.getMessage());
            }
        }

        if (intent == null) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isDomainTypeU(String currentHostName) {
        return EdDomainConstant.sandboxTenantHost.equalsIgnoreCase(currentHostName);
    }

    /**
     * A null organization gives false; otherwise the result is isKnownHost on the organization's
     * host name.
     */
    public static boolean isOrganizationOnKnownHost(Organization organization, Context context) {
        return organization != null && isKnownHost(organization.hostName);
    }

    /**
     * Uses the key layout key_id, the same one isFeatureEnabled and getOrgBooleanPreference read,
     * so they see what this writes.
     */
    public static void setKeyedPreferenceForId(Context context, String key, boolean flag, int id) {
        PreferenceUtil.getInstance(context).putBoolean(key + "_" + id, flag);
    }

    /**
     * Copies the input in 4 KB chunks to a new file in the app's private files directory. The name
     * includes the current time, so each call writes a new file. The file is then opened in the
     * PDF viewer. Both streams are closed in the finally block even after a write error, but in
     * that case the viewer is not started.
     */
    public static void downloadPdfAndOpen(Context context, InputStream fileRes, boolean doFinish) {
        if (context != null && fileRes != null) {
            try {
                String fileName = "sumtotal_content" + DateTimeUtil.nowMillis() + ".pdf";
                FileOutputStream outputStream;
                outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);

                try {
                    int read = 0;
                    byte[] bytes = new byte[4096];
                    while ((read = fileRes.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, read);
                    }
                    outputStream.flush();
                } finally {
                    outputStream.close();
                    fileRes.close();
                }
                File file = new File(context.getFilesDir(), fileName);
                CourseNavigator.Companion.startPdfViewer(context, file.getAbsolutePath(), fileName);

                // With doFinish the context must be an Activity. It is finished after the viewer
                // starts, so the back button skips it.
                if (doFinish)
                    ((Activity) context).finish();
            } catch (Exception ex) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in downloadPDFAndNavigateToPdfViewer ==>> %s ", ex.getMessage());
                }
            }
        }
    }

    /**
     * The four-argument form of resolveFileStackUrl, with high-resolution images turned off.
     */
    public static String resolveFilestackUrl(Context context, String url, boolean resolveSecuredUrl, User user) {
        return resolveFileStackUrl(context, url, false, resolveSecuredUrl, user);
    }

    // Returns the colon-separated SHA-256 fingerprint of the app's signing certificate.
    public static String getSigningCertificateSha256(Context context) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        String fingerprint = null;
        if (context != null) {
            PackageManager manager = context.getPackageManager();

            String packageName = context.getPackageName();
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = manager.getPackageInfo(packageName, flags);

            // The host the tests run in (Robolectric) installs the package unsigned: no fingerprint then.
            Signature[] signatures = packageInfo.signatures != null ? packageInfo.signatures : new Signature[0];
            for (Signature signature : signatures) {
                byte[] cert = signature.toByteArray();
                // A new digest is made for each certificate. Every byte becomes two upper-case hex
                // digits joined by ':', so the bytes 0x0A and 0xFF become '0A:FF'. With several
                // signatures, the last one's fingerprint is returned.
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(cert);
                byte[] publicKey = md.digest();
                StringBuilder hexString = new StringBuilder();
                for (int i = 0; i < publicKey.length; i++) {
                    if (i != 0)
                        hexString.append(":");
                    // '0xFF &' turns the signed byte into 0..255 before formatting; a value below
                    // 16 gets the leading zero on the next lines.
                    String appendString = Integer.toHexString(0xFF & publicKey[i])
                            .toUpperCase();
                    if (appendString.length() == 1)
                        hexString.append("0");
                    hexString.append(appendString);
                }
                fingerprint = hexString.toString();
            }
        }
        return fingerprint;
    }

    /**
     * True when the context is one of the listed sign-in, sign-up or interest activities. An
     * application context or a null context gives false.
     */
    public static boolean isLoginScreen(Context context) {
        return context instanceof LoginToOrgActivity || context instanceof LoginActivity
                || context instanceof SignUpConfirmAuthTokenActivity || context instanceof SignUpViaDeeplinkActivity
                || context instanceof LoginWithPasswordActivity || context instanceof LoginWithMagicLinkActivity
                || context instanceof LoginWithEmailActivity || context instanceof LoginConfirmMagicLinkActivity
                || context instanceof SignUpActivity || context instanceof SignUpWithEmailV2Activity
                || context instanceof SignUpViaUserInfoActivity || context instanceof NasscomOnBoardingInterestActivity ;
    }

    /**
     * True when one entry's defaultLanguage equals, ignoring case, the current language name from
     * OrganizationUtil. A null or empty list gives false.
     */
    public static boolean hasMatchingDefaultLanguage(Context context, List<Languages> languagesList) {
        String currentLocaleLanguage = OrganizationUtil.getCurrentLanguageName(context);
        boolean isBiLingual = languagesList != null && languagesList.size() > 0;
        if (isBiLingual) {
            for (Languages language : languagesList) {
                if (currentLocaleLanguage.equalsIgnoreCase(language.defaultLanguage)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWalletEnabled(Organization organization) {
        return organization != null && organization.wallet;
    }

    public static void setExpandableCommentBoxPreference(Context context, boolean isExpandable) {
        PreferenceUtil.getInstance(context).putBoolean("expandable_comment_box_preference", isExpandable);
    }

    /**
     * The seconds part of a duration in seconds; for example, 125 gives 5. Java's remainder keeps
     * the sign, so a negative duration gives a negative result.
     */
    public static long getSecondsPart(long duration) {
        return duration % 60L;
    }

    /**
     * Uses densityDpi / 160 and truncates the result. For example, 10 dp at 420 dpi is 26.25,
     * which becomes 26 px.
     */
    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Non-Filestack URLs are only rewritten when they contain 'cdn/uploads' and the organization's
     * serveFsContentViaAwsCdnKey flag is set in secured preferences; ImageUtil.appendFileHash then
     * rewrites them. For Filestack URLs, a null result from FilestackUtil keeps the original URL.
     * A blank URL, or any failure such as new URL on a relative path, returns the input unchanged.
     */
    public static String resolveFileStackUrl(Context context, String url, boolean highResImage, boolean resolveSecuredUrl, User user) {
        if (hasText(url)) {
            try {
                String resolvedUrl;
                // Filestack URLs are resolved unless they use a secured policy and resolving them was not requested
                if (new URL(url).getHost().contains("filestackcontent") && (resolveSecuredUrl || !isSecuredPolicyUrl(url))) {
                    resolvedUrl = FilestackUtil.resolveUrl(context, url, highResImage, user);
                    if (resolvedUrl == null) {
                        return url;
                    }
                } else {
                    // The flag is read per organization id, with 0 when the user is null.
                    if (!url.contains("cdn/uploads") || !SecuredSharePreferenceUtil.getBoolean(EdDataConstant.serveFsContentViaAwsCdnKey + "_" + (user != null ? user.organizationId : 0), false)) {
                        return url;
                    }
                    resolvedUrl = ImageUtil.getInstance().appendFileHash(context, url);
                }
                url = resolvedUrl;
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error occurred in getFileStackResolvedUrl: " + e.getMessage());
                }
            }
        }
        return url;
    }


    // Trim string to 50
    public static String truncateForDisplay(String title) {
        String titleString = title;
        // Counts UTF-16 code units, not user-visible characters. Titles of 50 units or fewer, and
        // null, come back unchanged.
        if (title != null && title.length() > 50) {
            titleString = title.substring(0, 50);
        }
        return titleString;
    }


    public static boolean isIndividualJourneyCardScreen(String checkScreen) {
        return "individual_journey_card_screen".equalsIgnoreCase(checkScreen);
    }

    public static boolean isNotEmptyList(List list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Substring search anywhere in the URL, including its query, for either of the two file hosts.
     * Blank input gives false.
     */
    public static boolean isFileStackOrDynamedUrl(String url) {
        return hasText(url) && (url.lastIndexOf("filestackcontent") > -1 || url.lastIndexOf("dynamed.com") > -1);
    }

    /**
     * Returns the last path segment, or '' when there is none. A null url throws inside the try
     * block, is logged, and gives ''.
     */
    public static String fetchEndSegmentFromUrl(String url) {
        String lastSegmentResult = "";
        try {
            Uri analyticsUrl = Uri.parse(url);
            String pathSegment = analyticsUrl.getLastPathSegment();
            lastSegmentResult = hasText(pathSegment) ? pathSegment : "";
        }catch(Exception e){
            if(EdDataConstant.enableFlag){
                Timber.e("Exception caught in fetchEndSegmentFromUrl ==>> "+e.getMessage());
            }
        }

        return lastSegmentResult;
    }

    public static void setStringPreference(Context context, String preferenceKey, String value) {
        PreferenceUtil.getInstance(context).putString(preferenceKey, value);
    }

    /**
     * Unlike dpToPx, this uses the physical horizontal dpi and rounds the result. For example, 10
     * at an xdpi of 400 gives 25.
     */
    public static int dpToPxUsingXdpi(Context context, int density) {
        float logicalDensity = context.getResources().getDisplayMetrics().xdpi / 160.0f;

        float px = density * logicalDensity;

        return Math.round(px);
    }

    /**
     * Resolves each card's file URLs in place and stamps the card with the section id. The list
     * passed in is modified and returned, not copied. A null card in the list throws.
     */
    public static List<Card> resolveCardsForSection(Context context, List<Card> cards, int journeySectionId, User user) {
        if (cards != null) {
            for (int index = 0; index < cards.size(); index++) {
                Card card = cards.get(index);
                card = resolveCardUrls(context, card, user);
                card.parentJourneySectionId = journeySectionId;
                cards.set(index, card);
            }
        }
        return cards;
    }

    /**
     * Computes the physical diagonal from the pixel size divided by the x and y dpi. For example,
     * 1080 × 1920 at 420 dpi gives about 2.57 by 4.57 inches, so about 5.24 inches diagonally.
     */
    public static double getScreenDiagonalInches(WindowManager windowManager) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        double screenWidthInches = (double) width / displayMetrics.xdpi;
        double screenHeightInches = (double) height / displayMetrics.ydpi;
        return Math.sqrt(Math.pow(screenWidthInches, 2) + Math.pow(screenHeightInches, 2));
    }

    public static boolean isDomainTypeV(String currentHostName) {
        return EdDomainConstant.skillsTenantHost.equalsIgnoreCase(currentHostName);
    }

    /**
     * True when the URI's path contains 'login_landing' anywhere. A null URI, or one without a
     * path, gives false.
     */
    public static boolean isLoginLandingUri(Uri deepLinkUri) {
        if (deepLinkUri != null) {
            final String path = deepLinkUri.getPath();
            if (path != null) {
                if (deepLinkUri != null) {
                    final String uriPath = deepLinkUri.getPath();
                    if (uriPath != null) {
                        return uriPath.contains("login_landing");
                    }
                }
            }
        }
        return false;
    }

    /**
     * Equality, ignoring case, with either of the two known tenant hosts. needsLearningTopics,
     * shouldShowExpertiseOnboarding and hasCategorizedPremiumContent depend on it.
     */
    public static boolean isKnownHost(String hostName) {
        return EdDomainConstant.primaryTenantHost.equalsIgnoreCase(hostName) || EdDomainConstant.qaTenantHost.equalsIgnoreCase(hostName);
    }

    /** The tenant hosts the app knows sort their premium content by category (virtual labs, courses). */
    public static boolean hasCategorizedPremiumContent(String hostName) {
        return isKnownHost(hostName);
    }

    public static void setBooleanPreference(Context context, String preferenceKey, boolean value) {
        PreferenceUtil.getInstance(context).putBoolean(preferenceKey, value);
    }

    /**
     * Builds a String from the encrypted bytes decoded as UTF-8, and decryptAccessToken takes the
     * string's UTF-8 bytes back. The pair only round-trips when CryptoUtil's output survives that
     * decoding unchanged. Null input or a failure gives null.
     */
    public static String encryptAccessToken(String accessToken) {
        String response = null;
        try {
            if (accessToken != null) {
                byte[] accessTokenArray = accessToken.getBytes(StandardCharsets.UTF_8);
                byte[] encryptedAccessTokenArray = CryptoUtil.encrypt(accessTokenArray);
                response = new String(encryptedAccessTokenArray, StandardCharsets.UTF_8);
            }
        } catch (Exception exp) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught encrypting the encryptSumTotalAccessToken :%s", exp.getMessage());
            }
        }
        return response;
    }
    /**
     * A freshly loaded card made ready for the screen: its file URLs resolved.
     */
    public static Card prepareCard(Context context, Card card, User user) {
        // Same result as resolveCardUrls.
        return resolveCardUrls(context, card, user);
    }

    /**
     * Rewrites in place, through resolveFilestackUrl without secured resolution, the thumbnail and
     * URL of every file, the link image and the provider image. The same card object is returned.
     * A null card throws.
     */
    public static Card resolveCardUrls(Context context, Card card, User user) {
        if (card.filestack != null && card.filestack.size() > 0) {
            for (int fileIndex = 0; fileIndex < card.filestack.size(); fileIndex++) {
                Filestack fileStackItem = card.filestack.get(fileIndex);
                fileStackItem.thumbnailUrl = resolveFilestackUrl(context, fileStackItem.thumbnailUrl, false, user);
                fileStackItem.url = resolveFilestackUrl(context, fileStackItem.url, false, user);
                card.filestack.set(fileIndex, fileStackItem);
            }
        }
        if (card.link != null) {
            card.link.imageUrl = resolveFilestackUrl(context, card.link.imageUrl, false, user);
        }

        if (card.providerImage != null) {
            card.providerImage = resolveFilestackUrl(context, card.providerImage, false, user);
        }
        return card;
    }

    /**
     * Replaces the generic titles 'Featured' and 'Channels' (in any case) with compTitle. Every
     * other title is kept, including blank ones.
     */
    public static String mapChannelTitle(String title, String compTitle) {
        return (hasText(title)) &&
                ("Featured".equalsIgnoreCase(title) ||
                        "Channels".equalsIgnoreCase(title)) ? compTitle : title;
    }

    /**
     * Only rejects a '..' sequence anywhere in the text. redirectLink and shareAmaInvitation apply
     * it before building intents from a URL.
     */
    public static boolean isSafePath(String path) {
        return path != null && !path.contains("..");
    }

    public static boolean isDomainTypeM(String currentHostName) {
        return EdDomainConstant.altConnectTenantHost.equalsIgnoreCase(currentHostName);
    }

    /**
     * Compares the value getLastDomainPart gives for the URL's host with two fixed domains. Null
     * input, or any exception while parsing or comparing, gives false.
     */
    public static boolean isWhilAppLink(String appLink) {
        boolean isWhiLAppLink = false;
        if (appLink != null) {
            try {
                Uri url = Uri.parse(appLink);
                String domain = EdDataUtility.getLastDomainPart(url.getHost());
                isWhiLAppLink = domain.equalsIgnoreCase("whil.blue") || domain.equalsIgnoreCase("whil.com");
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in isWhilAppLink ==>> %s", e.getMessage());
                }
            }
        }
        return isWhiLAppLink;
    }

    /**
     * Stores the id in secured preferences, where getGaTrackingId reads it, and passes it on to
     * GoogleAnalyticsUtil. Nothing is done before the application instance exists.
     */
    private static void setGoogleAnalyticsId(String id) {
        if(GalvaTroApplication.getAppInstance()!=null){
            SecuredSharePreferenceUtil.putString("GATrackingId",id);
            GoogleAnalyticsUtil.setTrackingId(id);
        }
    }

    /**
     * Same as resolveCardsForSection without the section id. The list is modified in place and
     * returned.
     */
    public static List<Card> resolveCardList(Context context, List<Card> cards, User user) {
        if (cards != null) {
            for (int index = 0; index < cards.size(); index++) {
                Card card = cards.get(index);
                card = resolveCardUrls(context, card, user);
                cards.set(index, card);
            }
        }
        return cards;
    }

    public static boolean isMarketplaceCard(Card card){
        if(card!=null && card.cardMetadatum !=null) {
            return "marketplace".equalsIgnoreCase(card.cardMetadatum.contentPlatform);
        }
        return false;
    }



    /**
     * True only for a paid marketplace card that has price data, allows enrollment, and has not
     * yet been paid for by the user.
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
     * Stores the title under last_access_id_<cardId>, which getLastAccessId reads back. It then
     * posts a TaskUpdateEvent of type update_last_accessed_task on the default EventBus so that
     * subscribers refresh.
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
     * A URL carries a Filestack security policy when it contains the text 'security=p:'.
     * resolveFileStackUrl leaves such URLs alone unless it is asked to resolve them.
     */
    public static boolean isSecuredPolicyUrl(String url) {
        boolean urlSecure = false;
        if (url != null && url.contains("security=p:")) {
            urlSecure = true;
        }
        return urlSecure;
    }

    /**
     * Returns only the upper-cased first character, not the whole word; resolveRelativeUrl appends
     * the rest. Text that hasText rejects gives ''.
     */
    public static String capitalizeFirst(String input) {
        String output = "";
        if (hasText(input) && input.length() > 0) {
            output = input.substring(0, 1).toUpperCase();
        }
        return output;
    }

    /**
     * Finds the position of the selected tab's label in R.array.group_selected_tab_name and
     * returns the API key at the same position in groupTabTypes. When nothing matches it returns
     * 'my' (index 0). A null selectedRole throws.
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
     * Only a card that lists language codes can be multi-language, and then only when the
     * organization config enables multi-language cards.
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
     * Only views whose layout params are margin params change; views whose layout params have no
     * margins are left alone. requestLayout makes the new margins take effect. The values are in
     * pixels.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Reads what saveAgoraAuthorizationHeader stored for the id, already prefixed with 'Basic '.
     * Gives '' when nothing is stored.
     */
    public static String getAgoraAuthorizationHeader(int id) {
        return SecuredSharePreferenceUtil.getString("agora.authorization.header_" + id, "");
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return PreferenceUtil.getInstance(context).getBoolean(key, defaultValue);
    }

    /**
     * Read-once: returns the team name saved by saveSessionExpiredTeamName, or null when it is
     * blank or missing, and clears the key. A second call therefore returns null.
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

    public static boolean isMySubscriptionAllowed(Context context, User user, Organization organization) {
        return LaunchDarklyManager.isMySubscriptionEnabled(context, user);
    }

    /**
     * Returns null, not '', for a null or empty list. A null item appears as the text 'null'. For
     * example, ['a', 'b'] with ', ' gives 'a, b'.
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
        if (context != null && organization != null) {
            try {
                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);

                // Each key is suffixed with the organization id. The secondary key is spelled
                // 'org_seceondary_color_', and getOrgSecondaryColorFromPreference reads that same
                // spelling, so the two must change together. getOrgPrimaryColorString,
                // getOrgHeaderColorFromPrefs and getOrgIconColor read the other three keys.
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
     * The context only guards against null; the value itself comes from the secured preferences
     * that setGoogleAnalyticsId writes.
     */
    public static String getGaTrackingId(Context context) {
        if (context != null) {
            return SecuredSharePreferenceUtil.getString("GATrackingId", null);
        } else
            return null;
    }

    /**
     * Order of preference: the translation for the current language name in the expertise label's
     * language list, then the label itself, then defaultLabel. A language match wins even when a
     * base label exists. A null current language name throws on the first comparison.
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

    /**
     * Only marketplace cards qualify, and then only when the subscription flag is on for the user.
     */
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
        if (error == null) {
            // The generated link arrives in the invitee argument, so shareAmaInvitation receives
            // the short URL itself. When the link could not be created, nothing is shared.
            shareAmaInvitation(context, card, invitee);
        }
    }


    /**
     * Save boolean value into preference according to user_id
     */
    public static void setStoredFlag(Context context, boolean status, int userId) {
        PreferenceUtil.getInstance(context).putBoolean(EdDataConstant.agoraLiveRaiseHandDialogueStatusKey + "_" + userId, status);
    }

    /**
     * Stored by saveAgoraApiEndpoint without a trailing slash, so callers can append paths that
     * start with '/'. Gives '' when nothing is stored.
     */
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
     * Returns the slug of the first standard type whose label equals the given one ignoring case.
     * Gives null when nothing matches or the label is null.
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
     * Needs the curate-content permission and a curate-only channel. Then either the user follows
     * an open channel, or the user is one of the channel's curators.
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
     * Case-insensitive comparison using the default locale. A null label throws, and sortChannels'
     * catch logs it.
     */
    private static int compareChannelLabels(Channel c1, Channel c2) {
        return c1.label.toLowerCase(Locale.getDefault()).compareTo(c2.label.toLowerCase(Locale.getDefault()));
    }

    /**
     * Stores the URI as text, and the type as its enum name lower-cased with the English locale,
     * so the stored text does not depend on the device locale.
     */
    public static void saveLocation(Context context, Uri uri, UriType type) {
        PreferenceUtil.getInstance(context).putString("save_location", uri.toString());
        PreferenceUtil.getInstance(context).putString("save_location_type", type.name().toLowerCase(Locale.ENGLISH));
    }

    /**
     * A result of 0 means nothing was ever saved; shouldShowAuthentication treats 0 as no prompt.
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
     * Builds one Topic per standard type that has a label. The ids count 0, 1, 2 only over the
     * kept entries, so they are positions in the returned list, not in the source list.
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
     * Matches by id. Gives false when the list is null or empty, or the user is null.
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
     * True for a primary or secondary tenant type (isSecondaryDomainType). Otherwise the per-user
     * feature flag is read through isFeatureEnabled, which is false until written.
     */
    public static boolean isPartnerOnBoardingEnabled(String pConstant, int userId, Context context) {
        boolean isEnabled = isSecondaryDomainType(pConstant);
        if (!isEnabled) {
            isEnabled = isFeatureEnabled(context, "mobileNasscomOnBoarding", userId);
        }
        return isEnabled;
    }

    /**
     * Orders chooser intents by their AppName extra. shareAmaInvitation puts that extra on every
     * intent it sorts; an intent without it would throw.
     */
    private static int compareAppNames(Intent app1, Intent app2) {
        return app1.getStringExtra("AppName").compareTo(app2.getStringExtra("AppName"));
    }

    /**
     * Unchecked: a white thumb and the switch_deactive_bg track colour. Checked: the given colour
     * as the thumb and, as the track, the same colour at half its alpha (applyAlpha). Both
     * drawables are wrapped before tinting so the tint list applies on older platform versions
     * too.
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
     * 101 entries, '0' through '100', so each index equals its value.
     */
    public static String[] createPercentageValues() {

        String[] values = new String[101];
        for (int i = 0; i <= 100; i++) {
            values[i] = String.valueOf(i);
        }
        return values;
    }

    /**
     * Returns the parsed int colour of the header icon config, otherwise the default colour. An
     * unparsable value is logged and the default is kept. saveOrganizationColors stores this one
     * as an int, unlike the other colours, which are stored as strings.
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
     * Button handler for showAlertDialog: it dismisses the dialog and opens the app's system
     * settings page.
     */
    private static void onDialogDismissed(Context context, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        openAppSettings(context);
    }

    /**
     * Dark mode uses the theme's secondary colour. Otherwise the stored header colour for teamId
     * is used, passed as the organization id to getOrgHeaderColorFromPrefs. The same colour goes
     * to the toolbar and, through ActionBarUtil, to the action bar.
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
     * Returns the given first option followed by '1' to '999', so 1000 entries in all. Null input
     * gives null.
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
     * False on any login, sign-up, onboarding, launcher, reception, SSO or interest screen. Unlike
     * isOutsideOnboardingScreens, it changes no application flags.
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
     * Returns null when the card has no tags, but an empty list when tags exist and none of their
     * names has text.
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

    public static boolean isContactDetailsStep(OnBoardingInitialData dataList) {
        boolean isContactDetailsStep = false;
        if (dataList != null && dataList.user != null && dataList.user.onBoardingOptions != null) {
            isContactDetailsStep = dataList.step == dataList.user.onBoardingOptions.contactDetails;
        }
        return isContactDetailsStep;
    }

    /**
     * False only when the name is already in all four Unicode normal forms (NFC, NFD, NFKC, NFKD).
     * Null input returns true, and an exception returns false.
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

    /**
     * A flags value of 0 asks for the keyboard explicitly. The view should already have focus,
     * which showSoftKeyboard2 requests before posting this call.
     */
    private static void showSoftKeyboard(Context context, AppCompatAutoCompleteTextView tagEditText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(tagEditText, 0);
        }
    }

    /**
     * Blank names are ignored, so the previously saved value stays.
     */
    public static void saveVideoRecordingFileName(Context context, String videoRecordingFileName) {
        if (videoRecordingFileName != null && TextUtils.getTrimmedLength(videoRecordingFileName) > 0) {
            PreferenceUtil.getInstance(context).putString("video_recording_file_name", videoRecordingFileName);
        }
    }


    /**
     * Asks OfflineAccessHelper for the user's audio file of the card and returns its absolute
     * path. Building a path does not check that the file exists.
     */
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
     * Sum of the four level counts. Gives 0 when the matrix or its counts are missing.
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
     * Trims, then rejects empty text and the literal word 'null' in any case. For example, '  '
     * and 'NULL' give false, while ' a ' gives true.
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

    /**
     * Casts both values to Integer; map values of another type throw a ClassCastException.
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
            String secureUrl = PresentationUtility.ensureHttpsUrl(url);
            URL absoluteUrl = new URL(secureUrl);
            base = absoluteUrl.getHost();

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught while getBaseURL ==>> " + e.getMessage());
        }
        return base;
    }

    /**
     * Integer division, so 7199 seconds gives 1 hour.
     */
    public static long secondsToHours(long sec) {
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
        List<Integer> teamsId = null;
        // Returns null, not an empty list, when the card has no permitted teams.
        if (card != null && card.teamsPermitted != null) {
            teamsId = new ArrayList<>();
            for (TeamListItem team : card.teamsPermitted) {
                teamsId.add(team.id);
            }
        }
        return teamsId;
    }

    /**
     * Only applies when the feature flag is on. Then any custom_images_region config whose value
     * is not 'false' enables it, even an empty value. A null organization throws, is logged, and
     * gives false.
     */
    public static boolean isCustomImagesRegionEnabled(Context mContext, User user, Organization organization) {
        boolean isCustomBucketEnable = false;
        try {
            boolean isCustomImages = false;
            if (LaunchDarklyManager.isEnableCustomDefaultImages(mContext, user)) {
                List<OrganizationConfig> configList = organization.configs;
                if (configList != null && configList.size() > 0) {
                    for (OrganizationConfig config : organization.configs) {
                        if (config != null && "custom_images_region".equalsIgnoreCase(config.name)) {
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

    /**
     * Unlike hasText, whitespace and the word 'null' count as content here; only null and '' give
     * false.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() != 0;
    }

    /**
     * Button handler of the login warning in validateOrgLoginAccess: it dismisses the dialog and
     * opens the manager dashboard.
     */
    private static void onDialogNavigateClick(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        BaseNavigator.Companion.navigateToManagerDashboardConsumptionV2(context, true);
    }


    /**
     * Blank names are ignored; setStoredZipFile writes the same key without that check.
     */
    public static void saveZipFileName(Context context, String zipFile) {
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

    /**
     * From API 31 on, returns FLAG_IMMUTABLE alone and drops the caller's flags. Below API 31 the
     * caller's flags are returned unchanged.
     */
    public static int getPendingIntentFlags(int pendingIntentFlag) {
        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = pendingIntentFlag;
        }
        return flag;
    }

    /**
     * Puts the given marker first: when it is at index 0 of the resource array the order stays,
     * otherwise the first two entries are swapped. This assumes a two-entry array. Null input
     * gives null.
     */
    public static String[] getAmPmOrder(Context context, String timeFormat) {
        String[] amPmList = null;
        if (timeFormat != null && context != null) {
            amPmList = context.getResources().getStringArray(R.array.time_am_pm_for_live_event);
            String[] reOrderedAmPmList = new String[amPmList.length];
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

    /**
     * The first dashboard whose name matches decides the result. No match, or a missing user or
     * name, gives false.
     */
    public static boolean isDashboardVisible(User user, String name) {
        if (user != null && user.dashboardInfo != null && name != null) {
            List<DashboardInfo> dashboards = user.dashboardInfo;
            for (DashboardInfo dashboard : dashboards) {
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

    /**
     * Finds a browser by resolving a fixed https web address, and picks the first handler that is
     * not this app. It then sends the real URL explicitly to that activity, so the app's own link
     * filters cannot capture it. When there is no other browser, nothing starts.
     */
    public static void launchUrlInDefaultBrowser(Context context, Uri url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final String URL_TEMPLATE = "https://www.google.com";
            intent.setData(Uri.parse(URL_TEMPLATE));

            PackageManager packageManager = context.getPackageManager();
            // MATCH_ALL on API 23 and later returns every handler, not only those marked as
            // default.
            int defaultPackageFlag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PackageManager.MATCH_ALL : PackageManager.MATCH_DEFAULT_ONLY;
            final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, defaultPackageFlag);

            ResolveInfo resolveInfo = null;
            if (!list.isEmpty()) {
                for (ResolveInfo resolve : list) {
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

    /**
     * Builds a chooser limited to email apps and the default SMS app. Email intents carry the
     * message, the subject and, when CalendarEventUtil creates one, a calendar file attachment.
     * After API 23 the attachment is a FileProvider URI, before that a file URI. The intents are
     * sorted by app label, and a copy-to-clipboard entry is added last when the link is a safe
     * path. After the chooser starts, the event is also inserted into the device calendar.
     */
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
                    Timber.d("Package Name %s", packageName);
                if (packageName.contains("com.google.android.gm") || packageName.contains("com.google.android.email")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.putExtra("AppName", resInfo.loadLabel(packageManager).toString());
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody.concat("\n").concat(amaInvitationLink));
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.schedule_ama_invitation_title));
                    File eventFile = CalendarEventUtil.createEventFile(activity, card, amaInvitationLink);
                    if (eventFile != null)
                        intent.putExtra(Intent.EXTRA_STREAM, (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) ? FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider",
                                eventFile) : Uri.parse("file://" + eventFile.getAbsolutePath()));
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
                Collections.sort(sendIntentList,
                        (app1, app2) -> compareAppNames(app1, app2));

                /*Add copy to clipboard*/
                if (isSafePath(amaInvitationLink)) {
                    Intent intent = new Intent(activity, CopyToClipboardActivity.class);
                    intent.setData(Uri.parse(amaInvitationLink));
                    sendIntentList.add(intent);
                }

                // remove(0) takes the first sorted app as the chooser's main target; the remaining
                // intents become extra initial intents. The list is known to be non-empty here.
                Intent openInChooser = Intent.createChooser(sendIntentList.remove(0),
                        activity.getResources().getString(R.string.schedule_ama_invitation_user));
                Parcelable[] extraIntents = sendIntentList.toArray(new Parcelable[sendIntentList.size()]);
                openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
                activity.startActivity(openInChooser);
                addEventToCalendar(activity, card, amaInvitationLink);
            } else {
                if (EdDataConstant.enableFlag)
                    Timber.d("No app to share.");
            }
        }
    }

    /**
     * Fills data only when the SDK gave none but a desktop or original URL exists; the desktop URL
     * is preferred. The id comes from the deep_link_id value, else from the team id. The type
     * picks the path and the template. Without a type, a one-segment path such as '/abc' splits
     * into ['', 'abc'] and gives 'abc' for both the path and the id.
     */
    public static BranchSdkReturnInfo populateDeeplinkPayload(BranchSdkReturnInfo sdkReturnInfo) {
        try {
            if (sdkReturnInfo != null && sdkReturnInfo.data == null && (sdkReturnInfo.$desktop_url != null ||
                    sdkReturnInfo.$original_url != null)) {
                DeeplinkPayload payload = new DeeplinkPayload();

                String url = sdkReturnInfo.$desktop_url != null ? sdkReturnInfo.$desktop_url : sdkReturnInfo.$original_url;

                // For example, '...?deep_link_id=42&x=1' gives '42': the substring runs to the
                // next '&' or the end of the URL, then everything up to '=' is dropped.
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
                    // The type is read to the end of the URL, so it is recognised only when it is
                    // the last parameter. Any unrecognised value maps to the card path with the
                    // weekly-activity template.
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

    /**
     * Returns the link of the first entry whose name matches ignoring case, or '' when nothing
     * matches or an argument is null.
     */
    public static String getIobLinkByName(List<IOBItemEntity> iobItemEntities, String name) {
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

    /**
     * Rotates the hour list so that the hour before the first space of timeFormat comes first,
     * wrapping after index 23, which fits a 24-entry list. For example, starting at index 22 gives
     * the order 22, 23, 0, 1 … 21. Null input gives null.
     */
    public static String[] getHourOptions(Context context, String timeFormat) {
        String[] hourOnlyFormat = null;
        String timeSplit[] = null;
        if (timeFormat != null && context != null) {
            timeSplit = timeFormat.split(" ");
            hourOnlyFormat = context.getResources().getStringArray(R.array.time_hour_for_live_event);
            String[] reOrderedAmPmList = new String[hourOnlyFormat.length];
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

    /**
     * True when the user wrote either the comment or the card, compared by id.
     */
    public static boolean isCardOrCommentOwner(User user, Comment comment, Card card) {
        if ((user != null && comment != null && comment.user != null
                && user.id == comment.user.id) ||
                (user != null && card != null && card.author != null
                        && user.id == card.author.id)) {
            return true;
        }
        return false;
    }

    /**
     * A fixed list of five tenant names, compared ignoring case.
     */
    public static boolean isSpecialTenant(final String tenant) {
        return "pmi".equalsIgnoreCase(tenant) ||
                "qa".equalsIgnoreCase(tenant) ||
                "ioss".equalsIgnoreCase(tenant) ||
                "spark".equalsIgnoreCase(tenant) ||
                "newlife".equalsIgnoreCase(tenant);
    }

    /**
     * Scales each RGB channel by (1 + factor) through adjustColorChannel and keeps the alpha. For
     * example, factor 0.2 turns 100 into 120, and factor -0.5 halves it to 50. Results above 255
     * are capped.
     */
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

    /**
     * Shares a plain-text link to the verify_badge page, with the user id as a query parameter
     * when a user is given, through the system chooser.
     */
    public static void shareBadge(Context context, String baseUrl, String badgeId, User user) {
        try {
            String shareBody;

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

    /**
     * Each array element is one JSON object. Arrays.toString joins them as '[a, b]', which Gson
     * then parses as a JSON array of BusinessSystem. The first entry whose type equals the enum's
     * toString ignoring case is returned; otherwise null.
     */
    public static BusinessSystem findBusinessSystem(String[] businessSystemList, EdDomainConstant.BUSINESS_SYSTEM system) {
        if (businessSystemList != null && system != null) {
            Gson convertPayloadData = new Gson();
            List<BusinessSystem> lstBusinessSystem = GsonInstrumentation.fromJson(convertPayloadData, Arrays.toString(businessSystemList), new TypeToken<List<BusinessSystem>>() {
            }.getType());
            if (lstBusinessSystem != null) {
                for (BusinessSystem businessSystem : lstBusinessSystem) {
                    if (businessSystem != null && businessSystem.type != null) {
                        if (businessSystem.type.equalsIgnoreCase(system.toString())) {
                            return businessSystem;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Falls back to the slug itself when no standard type matches, so the caller always has text
     * to show.
     */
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

        return slug;
    }

    public static String getCardSourceName(Card card) {
        String sourceName = "";
        if (card == null) {
            return sourceName;
        }
        if (card.link != null && card.link.originalUrl != null) {
            // Pick the source name from the host of the original url
            sourceName = getDomainUrl(card.link.originalUrl);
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

    /**
     * Two OAuth provider names, compared ignoring case; isSsoProvider uses it.
     */
    private static boolean isOauthProvider(String provider) {
        return "org_oauth".equalsIgnoreCase(provider) || "lxp_oauth".equalsIgnoreCase(provider);
    }

    // Function to adjust the brightness of a single color channel
    public static int adjustColorChannel(int colorChannel, double factor) {
        double adjustedChannel = colorChannel + (factor * colorChannel);
        return (int) Math.min(adjustedChannel, 255);
    }

    /**
     * Like shareBadge, but links to the verify_certification page for the credential id.
     */
    public static void shareCertificate(Context context, String baseUrl, String credentialId, User user) {
        try {
            String shareBody;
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

    /**
     * Reads the secured value at candidatesKey_i; '' when nothing is stored.
     */
    public static String getSecuredStringForIndex(Context context, int i) {
        return SecuredSharePreferenceUtil.getString(EdDataConstant.candidatesKey + "_" + i, "");
    }

    /**
     * Loads R.raw.language_list on every call and returns the entry whose serverLanguageCode
     * equals the card's language ignoring case. Gives null when nothing matches or the card has no
     * language.
     */
    public static LanguageListItemsEntity findLanguageListItem(Context context, Card card) {
        LanguageListEntity languageListEntity = DataUtils.getLanguageList(context, R.raw.language_list);
        if (languageListEntity != null) {
            for (LanguageListItemsEntity languageListItemsEntity : languageListEntity.languageListItemsEntities){
                if(card != null && card.language != null){
                    if(card.language.equalsIgnoreCase(languageListItemsEntity.serverLanguageCode)){
                        return languageListItemsEntity;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the welcome_token query parameter of a URI that has a path. getQueryParameterNames
     * throws UnsupportedOperationException on opaque URIs such as 'mailto:' ones; that is caught,
     * logged and gives null.
     */
    public static String getWelcomeToken (Uri data) {
        String token = null;
        try{
            if(data != null) {
                String path = data.getPath();

                Set<String> params = data.getQueryParameterNames();

                if(path != null && params.contains("welcome_token")) {
                    token = data.getQueryParameter("welcome_token");
                    if (EdDataConstant.enableFlag)
                        Timber.d("Welcome token received");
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

    /**
     * True when isCardLocked reports the card as locked for the user, or when
     * isMarketplaceEnrollable allows enrolling in it.
     */
    public static boolean canAccessCard(Card card, Organization organization, User user) {
        return isCardLocked(card, organization, user) || isMarketplaceEnrollable(card);
    }

    /**
     * Routes a URL by the first rule that matches. Links on one document-sharing host go to
     * SharePointUtils. Filestack or DynaMed files go to the in-app browser, flagged as embedded.
     * App links without '..' become an explicit VIEW intent for this package. Branch links go to
     * DeepLinkActivity with a forced new session. Anything else opens in the in-app browser. The
     * browser branches cast the context to Activity for the transition animation.
     */
    public static void redirectLink(Context context, String url, String title, int otherSkillRequestCode) {
        try {
            if (url != null && !url.isEmpty()) {
                if (url.contains("sharepoint.com")) {
                    SharePointUtils.openSharePointLink(context, url, title, otherSkillRequestCode);
                } else if (isFileStackOrDynamedUrl(url)) {
                    BrowserNavigator.Companion.openBrowser(context, url, title, true, otherSkillRequestCode);
                    ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
                } else if (isAppLink(url) && isSafePath(url)) {
                    // setPackage keeps the intent inside this app, so the app's own deep-link
                    // filter handles it instead of a browser.
                    Intent deeplinkIntent = new Intent();
                    deeplinkIntent.setAction(Intent.ACTION_VIEW);
                    deeplinkIntent.setPackage(context.getApplicationContext().getPackageName());
                    deeplinkIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    deeplinkIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    deeplinkIntent.setData(Uri.parse(url));
                    context.startActivity(deeplinkIntent);
                } else if (BrowserUtility.isBranchLink(url, context.getString(R.string.branch_io_link_domain))) {
                    Intent deeplinkIntent = new Intent(context, DeepLinkActivity.class);
                    deeplinkIntent.setAction(Intent.ACTION_VIEW);
                    deeplinkIntent.putExtra("branch", url);
                    deeplinkIntent.putExtra("branch_force_new_session", true);
                    context.startActivity(deeplinkIntent);
                } else {
                    BrowserNavigator.openBrowser(context, url, title, false, otherSkillRequestCode);
                    ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
                }
            }
        } catch (Exception e) {
            Timber.e("Exception caught in linkRedirection ==>> " + e.getMessage());
        }
    }

    /**
     * Shares a message by e-mail, preferring the Gmail app when it is installed.
     */
    public static void shareViaGmail(String email, String subject, String inviteMessage, Context context) {
        try {
            // The fixed brand suffix is appended to the subject before the intent is built.
            subject += " - Acme";
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_TEXT, inviteMessage);
            List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(emailIntent, 0);
            ResolveInfo best = null;
            if (matches != null) {
                for (ResolveInfo info : matches) {
                    // Package names ending in '.gm', or activity names containing 'gmail', mark
                    // the preferred app. The last match wins. Without a match the plain
                    // ACTION_SEND intent goes to the system.
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("gmail")) {
                        best = info;
                    }
                }
            }
            if (best != null) {
                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            }
            context.startActivity(emailIntent);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception Caught in shareToGMail :- %s", e.getMessage());
            }
        }
    }

    /**
     * Shares a message through a chooser of e-mail apps.
     */
    public static void shareViaEmail(String email, String subject, String inviteMessage, Context context) {
        try {
            // ACTION_SENDTO with a bare 'mailto:' URI limits the chooser to email apps. The
            // recipient, subject and text travel as extras.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, inviteMessage);
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.choose_email_provider)));
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Exception Caught in shareToOnlyMail :- %s", e.getMessage());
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
        // The int argument is passed as OfflineAccessHelper's second constructor argument, and the
        // result is that helper's count for the request key.
        return new OfflineAccessHelper(context, cardId).getOfflineCount(requestKey);
    }

    /**
     * get last accessed ID of card
     * @param context   context
     * @param cardId    id of the card to be checked
     * @return          ID
     */
    public static String getLastAccessId(Context context, int cardId) {
        // Reads what saveLastAccessedTask wrote for the card; null when nothing was written.
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
        return preferenceUtil.getString("last_access_id_" + Integer.toString(cardId), null);
    }

    /**
     * Counts how many of the seven onboarding options hold a positive step number. A null
     * organization or null options give 0.
     */
    public static int countOnBoardingSteps(Organization organization) {
        int count = 0;
        if (organization != null) {
            OnBoardingOptions onBoardingOptions = organization.onBoardingOptions;
            if (onBoardingOptions != null) {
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

    /**
     * Both the wallet and the smart-card price field must be on for the organization.
     */
    private static boolean isSmartCardPriceEnabled(Organization organization) {
        return organization != null && organization.wallet && organization.enableSmartCardPriceField;
    }

    /**
     * The number must already be a URI such as 'tel:123'; a bare number gives a URI without a
     * scheme. Any failure to start the dialer is logged.
     */
    public static void openDialer(Context context, String number) {
        try {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse(number));
            context.startActivity(dialIntent);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in openDialer ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * The id is 0 when there is no metadata. The plan defaults to the lower-cased Card.FREE when
     * there is no metadata or no plan.
     */
    public static CardLevel toCardLevel(Card card) {
        CardLevel cardLevel = null;

        if (card != null) {
            cardLevel = new CardLevel();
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
            // The key prefix is spelled 'last_live_steam_time_', the same spelling
            // saveLastLiveStreamTime writes, so the two must change together.
            return preferenceUtil.getLong("last_live_steam_time_" + liveStreamId, 0L);

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getLastLiveSteamTime ==>> %s", e.getMessage());
            }
            return 0L;
        }
    }

    /**
     * Loads the properties file named for the current domain on every call. A missing key gives
     * null.
     */
    private static String getDomainValue(Context context, final String domainName) {
        String currentDomainName = EdDomainUtility.getPropertiesFileName(context);

        Map domains = EdDomainUtility.loadProperties(context, currentDomainName);
        return (String) domains.get(domainName);
    }

    public static boolean isDefaultBrand() {
        return "Acme".equalsIgnoreCase(EdDomainConstant.brandName);
    }

    /**
     * Boolean.valueOf accepts only 'true' in any case, so values such as '1' or 'yes' count as
     * false. The first matching config with value true ends the search.
     */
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

    /**
     * Sets the animation, repeat count and speed, then plays it. The listener is added, not
     * replaced, on each call. A null view does nothing.
     */
    public static void playLottieAnimation(LottieAnimationView lottieAnimationView, @RawRes int rawRes, int repeatCount, float speed,
                                           Animator.AnimatorListener animatorListener) {
        try {
            if (lottieAnimationView != null) {
                lottieAnimationView.setAnimation(rawRes);
                lottieAnimationView.setRepeatCount(repeatCount);
                lottieAnimationView.setSpeed(speed);
                lottieAnimationView.playAnimation();
                if (animatorListener != null) {
                    lottieAnimationView.addAnimatorListener(animatorListener);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in playLottieAnimationView ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * True once an hour or more has passed since saveCurrentTimeInMillis last ran. For example,
     * saved at 10:00 and asked at 11:00 gives true, and asked at 10:59 gives false. No saved time
     * (0) gives false.
     */
    public static Boolean shouldShowAuthentication(Context context) {
        try {
            long storedTimeInMillis = PresentationUtility.getStoredTimeInMillis(context);
            long currentTimeInMillis = System.currentTimeMillis() - storedTimeInMillis;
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
        return false;
    }

    /**
     * Returns the title when it has text, otherwise the message, otherwise ''. getCardTitle and
     * buildPostInsight rely on never getting null.
     */
    public static String getCardDisplayText(Card card) {
        if (card != null && card.title != null && hasText(card.title)) {
            return card.title;
        } else if (card != null && card.message != null) {
            return card.message;
        }
        return "";
    }

    /**
     * Same rules as getCustomLabel, but for the interest label: the translation for the current
     * language, then the base label, then defaultLabel.
     */
    public static String getCustomLabel2(Context context, Organization organization, String defaultLabel) {
        String language =  OrganizationUtil.getCurrentLanguageName(context);
        if (organization != null && organization.orgCustomLabels != null
                && organization.orgCustomLabels.orgCustomLabelInterest != null) {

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

    /**
     * Returns the message for the device's language code, such as 'en'. Otherwise it returns the
     * first key in the map's iteration order, which for a HashMap is not insertion order. An empty
     * map gives null.
     */
    public static String getAcceptanceMessage(Context context, HashMap<String, String> acceptanceMessagesMap) {
        String message = null;
        if (context != null && acceptanceMessagesMap != null) {
            try {
                if (acceptanceMessagesMap.size() > 0) {
                    Locale locale = Locale.getDefault();
                    String currentLanguage = locale.getLanguage();
                    if (currentLanguage != null && acceptanceMessagesMap.containsKey(currentLanguage)) {
                        message = acceptanceMessagesMap.get(currentLanguage);
                    } else {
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

    /**
     * Exact host match ignoring case. A null entry in the array throws, is logged, and gives
     * false.
     */
    public static boolean isDomainLinkWebAppLink(String hostUrl[], String url) {
        boolean isAppLink = false;
        try {
            if (hostUrl != null) {
                for (String link : hostUrl) {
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
            if (data.step == data.user.onBoardingOptions.profileSetup) return true;
        }
        return false;
    }

    /**
     * A non-empty shareUrl is returned as it is unless an app link is requested. Otherwise the
     * site is the home page without its scheme, or a host built from organizationHostName. The
     * result is '<scheme>://<site>/insights/<id>', with the custom app scheme or https. A null
     * user throws, is logged, and gives null.
     */
    public static String buildCardShareUrl(Context context, Card card, User user, boolean isAppLink) {
        String cardAppUrl = null;
        try {
            if (card != null && card.shareUrl != null && !card.shareUrl.isEmpty() && !isAppLink) {
                return card.shareUrl;
            }
            if (card != null && card.id != null && card.id.length() > 0) {
                String siteURL;

                if (user.organizationHomePage != null)
                    siteURL = stripProtocol(user.organizationHomePage);
                else
                    siteURL = EdDataUtility.buildHostName(context, user.organizationHostName);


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

        return cardAppUrl;
    }

    /**
     * A single-button dialog whose button dismisses it and opens the app's settings page through
     * onDialogDismissed.
     */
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

            if (hasText(organizationHostName))
                organizationHostName = ensureHttpsUrl(organizationHostName);
            else
                organizationHostName = currentUser.organizationHomePage;

            url = String.format("%1$s/%2$s/%3$s",
                    organizationHostName,
                    path,
                    firstAndLastName);
        }
        return url;
    }

    /**
     * A null usersWithAccess makes the for-each throw inside the try block, so the result is an
     * empty list, never null.
     */
    private static List<Integer> getUserIdsWithAccess(Card card) {
        List<Integer> accessibleIds = new ArrayList<>();

        try {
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

    /**
     * The state is 'complete' and the type is 'card'. The language is 'un' when the card has none.
     * A null card gives an empty completion object.
     */
    public static UserContentCompletion createCardCompletion(Card card) {
        UserContentCompletion userContentCompletion = new UserContentCompletion();

        if (card != null) {
            userContentCompletion.completableId = card.id;
            userContentCompletion.completableType = "card";
            userContentCompletion.state = "complete";
            userContentCompletion.completionLanguage = hasText(card.language) ? card.language : "un";

        }

        return userContentCompletion;
    }

    /**
     * Reads org.domainname from the current domain's properties and compares it with the fixed
     * preview domain, ignoring case.
     */
    public static boolean isPreviewDomain(Context context) {
        String currentDomainName = EdDomainUtility.getPropertiesFileName(context);
        Map domains = EdDomainUtility.loadProperties(context, currentDomainName);
        String preViewDomainName = (String) domains.get("org.domainname");

        return "acmepreview.example".equalsIgnoreCase(preViewDomainName);
    }

    /**
     * Always labelled 'image/jpeg' from the 'device' source, whatever the file's content. The size
     * is cast to int.
     */
    public static Selection createImageSelection(File file) {
        if (file != null) {
            String fileName = file.getName();
            int fileSize = (int) file.length();
            return new Selection("device", Uri.fromFile(file), fileSize, "image/jpeg", fileName);
        }

        return null;
    }

    /**
     * Requests focus now and shows the keyboard 200 ms later, posted on the view, so the focus
     * change has settled first.
     */
    public static void showSoftKeyboard2(final Context context, final AppCompatAutoCompleteTextView editText) {
        try {
            editText.requestFocus();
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

    /**
     * A null channels list makes the loop throw inside the try block, so the result is an empty
     * list; null channels are skipped.
     */
    private static List<Integer> getChannelIds(Card card) {
        List<Integer> channelIds = new ArrayList<>();

        try {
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

    /**
     * Returns null, not an empty list, for a null or empty input.
     */
    public static List<Integer> getUserIds(List<User> users) {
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

    /**
     * True also when the user, the comment or the comment's author is missing.
     */
    public static boolean isOtherUsersComment(User currentUser, Comment comment) {
        return !(currentUser != null && comment != null && comment.user != null &&
                currentUser.id == comment.user.id);

    }

    /**
     * Only the first GATrackingId config is looked at. It is stored and applied only when it
     * differs from the saved id.
     */
    public static void updateGaTrackingId(List<OrganizationConfig> orgConfigs) {
        if (null != orgConfigs && orgConfigs.size() > 0) {
            Context context = GalvaTroApplication.getAppInstance();
            String gaId = getGaTrackingId(context);
            for (OrganizationConfig config : orgConfigs) {
                if ("GATrackingId".equals(config.name)) {
                    if (null != config.value && !config.value.equals(gaId)) {
                        setGoogleAnalyticsId(config.value);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 'Trainer' reuses the member icon and background. An unknown role hides the view. A null role
     * throws.
     */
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
            roleImageView.setImageResource(R.drawable.ic_member_roll);
            roleImageView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.member_roll_bg));
        }else {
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
        if (count < 1000) return "" + count;

        // Counts of 1000 and more go through abbreviateNumber starting with the 'k' suffix.
        return abbreviateNumber(count, 0);
    }

    /**
     * A null teams list throws inside the try block, so the result is an empty list.
     */
    private static List<Integer> getListOfTeamIds(Card card) {
        List<Integer> teamIds = new ArrayList<>();

        if (card != null) {
            try {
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

    /**
     * Returns null, not an empty list, when the card has no permitted users.
     */
    public static List<Integer> getPermittedUserIds(Card card) {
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

    /**
     * Compares the value getLastDomainPart gives for the host with one fixed domain. A failure
     * gives false.
     */
    public static boolean isSkillSoftApp(String lmsURL) {
        boolean isSkillSoftUrl = false;
        if (lmsURL != null) {
            try {
                Uri webPageURI = Uri.parse(lmsURL);
                String host = webPageURI.getHost();
                String siteURL = EdDataUtility.getLastDomainPart(host);
                isSkillSoftUrl = siteURL.equalsIgnoreCase("skillport.com");
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in isSKillSoftApp ==>> %s", e.getMessage());
                }
            }
        }

        return isSkillSoftUrl;
    }

    /**
     * Filters through DataUtils.filterList, then sorts by label ignoring case when more than one
     * channel remains. On failure, whatever list was reached is returned.
     */
    public static List<Channel> sortChannels(List<Channel> channels) {
        List<Channel> sortedChannels = channels;
        if (channels != null) {
            try {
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
                // Raw HashMap input: a non-String key makes the TreeMap throw, and the catch
                // returns the input unchanged.
                Map<String, Integer> treeMap = new TreeMap<>();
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

    /**
     * Inserts the alpha as two hex digits after '#'. For example, '#112233' with 0.5 gives
     * round(127.5) = 128, which is '80', so the result is '#80112233'. Every '#' in the string is
     * replaced.
     */
    public static String appendAlphaToColor(String hexColor, double alpha) {
        long bVal = Math.round(alpha * 255);
        String lstr = Long.toHexString(bVal);
        lstr = lstr.length() == 1 ? "0" + lstr : lstr;
        hexColor = hexColor.replace("#", "#" + lstr);
        return hexColor;
    }

    /**
     * Divides by 1000 (first by 100, then by 10) with integer division, and recurses with the next
     * suffix while the quotient is 1000 or more. Decimals are always dropped. For example, 1500
     * gives '1k', and 2,500,000 gives 2500 and then '2M'.
     */
    private static String abbreviateNumber(int number, int iteration) {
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
            builder.append(numberSuffixes[iteration]);
            result = builder.toString();
        } else {
            // d / 1000, to increment by a power of 1000 (E.g. 1k, 1M etc.)
            result = abbreviateNumber(d, iteration + 1);
        }
        return result;
    }
    /**
     * True when the user has no learning topics and the organization is on a known host.
     */
    public static boolean needsLearningTopics(User user, Context context, Organization organization) {
        return !(user != null && user.profile != null && user.profile.learningTopics != null &&
                user.profile.learningTopics.size() > 0)
                && isOrganizationOnKnownHost(organization, context);
    }

    /**
     * The name is the user's name, else the first name. The body string takes the name and the
     * email in that order, and the signature repeats both.
     */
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

    /**
     * The expertise step is the current one, and the organization is not on a known host.
     */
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

    /**
     * Five tabs in a fixed order: bookmarks, comments, likes, completes, views. Each index is the
     * position, taken from data.size() before the add. viewCount is passed before completionCount
     * but is shown last.
     */
    public static List<CustomTabConfig> createCustomTabConfigs(Context context, int bookmarkCount, int commentCount,
                                                               int likeCount, int viewCount, int completionCount) {
        List<CustomTabConfig> data = new ArrayList<>();

        CustomTabConfig customTabConfig = new CustomTabConfig();
        customTabConfig.label = String.valueOf(bookmarkCount);
        customTabConfig.type = "bookmarks";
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

    /**
     * Disabled when the allowed domains value is NONE or self sign-up is off. A null organization
     * throws.
     */
    public static boolean isSelfSignUpDisabled(Organization organization) {
        return Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NONE.equalsIgnoreCase
                (organization.allowedEmailDomains)
                || !organization.isEnableSelfSignUp;
    }

    /**
     * Defaults to true until the key is written.
     */
    public static boolean isDefaultEnabledFeature(Context mApplication) {
        return PreferenceUtil.getInstance(mApplication).getBoolean(EdDataConstant.DEFAULT_ENABLED_FEATURE_KEY, true);
    }

    /**
     * Validates the code by parsing it. An unparsable or null code becomes the default colour.
     */
    public static String getOrgColorCode(String colorCode) {
        try {
            Color.parseColor(colorCode);
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in getOrgColorCode :" + ex.getMessage());
            }
            colorCode = "#38B6A0";
        }
        return colorCode;
    }

    /**
     * Trims both strings and ignores case. Null input throws inside the try block and gives false.
     */
    public static boolean isSameText(String foo, String bar) {
        boolean flag = false;

        try {
            if (foo.trim().equalsIgnoreCase(bar.trim())) {
                flag = true;
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isSameText ==>> %s", ex.getMessage());
            }

            flag = false;
        }

        return flag;
    }

    /**
     * Minutes within the hour: whole hours are removed, then the rest is divided by 60. For
     * example, 3725 s gives (3725 − 3600) / 60 = 2.
     */
    public static long getMinutesComponent(long seconds) {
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
            if (EdDataConstant.enableFlag) {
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

    /**
     * Returns the element after the first one equal to key, ignoring case. Gives '' when the key
     * is absent; a key in the last position throws, is caught, and also gives ''.
     */
    private static String getContentIdFromList(String key, ArrayList<String> items) {
        try {
            if (items != null && items.size() > 0 && key != null && !key.isEmpty()) {
                for (int index = 0; index < items.size(); ++index) {
                    if (items.get(index).equalsIgnoreCase(key)) {
                        return items.get(index + 1);
                    }
                }

                return "";
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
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

    /**
     * Needs the signup year as text. For current year Y and signup year Y−1 with All requested,
     * remaining is 1 + 3 = 4, so the result is Y+1, Y, Y−1, All. Without All it is Y+1, Y, Y−1. A
     * non-numeric signup year throws.
     */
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

    /**
     * Inserts a confirmed 30-minute event into calendar id 1, starting at the stream start time,
     * with the label as both description and location. It then adds an alert reminder 10 minutes
     * before. Calendar write permission is needed; a failure is logged. Returns the new event id,
     * or -1 when the insert returned no URI or something failed before it.
     */
    private static long addEventToCalendar(Context mContext, Card model, String label) {
        long eventID = -1;

        try {
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, 1);
            event.put(CalendarContract.Events.TITLE, model.message);
            event.put(CalendarContract.Events.DESCRIPTION, label);
            event.put(CalendarContract.Events.EVENT_LOCATION, label);
            long startTime = DateTimeUtil.parseIsoMillis(model.videoStream.startTime);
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
            values.put(CalendarContract.Reminders.MINUTES, 10);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            mContext.getApplicationContext().getContentResolver().insert(
                    CalendarContract.Reminders.CONTENT_URI, values);
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in adding event on calendar : " + ex.getMessage());
            }
        }
        return eventID;
    }

    /**
     * Sets the same design on every card in place. The list is returned for chaining.
     */
    public static List<Card> setCardsDesign(List<Card> cardList, String design) {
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
        // A LinkedHashMap keeps the sorted order, although the declared return type is HashMap.
        // Collections.sort is stable, so entries with equal values keep their previous order.
        List<Map.Entry<String, Integer>> list = new LinkedList<>(inputHashMap.entrySet());

        Collections.sort(list, (obj1, obj2) -> compareEntries(ascendingOrder, obj1, obj2));
        HashMap<String, Integer> sortedHashMap = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : list) {
            sortedHashMap.put(entry.getKey(), entry.getValue());
        }
        return sortedHashMap;
    }

    /**
     * Removes one trailing occurrence only; for example, 'a//' with '/' gives 'a/'. Null or empty
     * input is returned unchanged.
     */
    public static String removeTrailingChar(String inputStr, Character identifierChar) {
        return inputStr != null && inputStr.length() > 0 && inputStr.charAt(inputStr.length() - 1)
                == identifierChar.charValue() ? inputStr.substring(0, inputStr.length() - 1) :
                inputStr;
    }

    /**
     * Flips the boolean at feature_userId. An unset key counts as false, so the first toggle sets
     * it to true.
     */
    public static void toggleFeatureInSettings(Context context, String feature, int userId) {
        try {
            if (context != null && feature != null && !feature.trim().isEmpty()) {
                String key = feature + "_" + userId;
                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
                boolean currentState = preferenceUtil.getBoolean(key, false);
                preferenceUtil.putBoolean(key, !currentState);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in toggleFeatureInSettings ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * Switches off the calendar and chat-bot settings for the user by toggling each one only when
     * it reads true, so both end up false. A user id of 0 or less does nothing.
     */
    public static void toggleFeatureInSettingsUponLogout(Context context, int userId) {
        if (context != null && userId > 0) {
            try {
                if (isFeatureEnabled(context, "settings_calendar_feature", userId)) {
                    toggleFeatureInSettings(context, "settings_calendar_feature", userId);
                }
                if (isFeatureEnabled(context, "settings_alex_chat_bot_feature", userId)) {
                    toggleFeatureInSettings(context, "settings_alex_chat_bot_feature", userId);
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableFlag) {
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

    /**
     * Combines the upload handle with the selection's metadata. The URL is the CDN base followed
     * by the handle. The status is 'Stored' and the source is 'local_file_system'.
     */
    public static Filestack toFilestack(FileLink fileLink, Selection selection) {
        Filestack filestack = null;
        if (selection != null && fileLink != null) {
            filestack = new Filestack();
            filestack.mimetype = selection.getMimeType();
            filestack.handle = fileLink.getHandle();
            filestack.filename = selection.getName();
            filestack.size = selection.getIndex();
            filestack.status = "Stored";
            filestack.source = "local_file_system";
            filestack.url = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
        }
        return filestack;
    }

    /**
     * Read-modify-write of the JSON list. An id that is already present is not added again, and
     * nothing is written in that case.
     */
    public static void addLiveStreamId(Context context, String liveStreamId) {
        try {
            List<String> liveStreamIds = getLiveStreamIdList(context);

            if (liveStreamIds == null) {
                liveStreamIds = new ArrayList<>();
            }
            if (!liveStreamIds.contains(liveStreamId)) {
                liveStreamIds.add(liveStreamId);
                saveLiveStreamIdList(context, liveStreamIds);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addLiveStreamId ==>> %s", ex.getMessage());
            }
        }
    }

    /**
     * Removes the first occurrence and saves the list even when the id was absent. Nothing is
     * written when no list was ever saved.
     */
    public static void removeLiveStreamId(Context context, String liveStreamId) {
        try {
            List<String> liveStreamIds = getLiveStreamIdList(context);
            if (liveStreamIds != null) {
                liveStreamIds.remove(liveStreamId);
                saveLiveStreamIdList(context, liveStreamIds);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeLiveStreamId ==>> %s", ex.getMessage());
            }
        }
    }

    /**
     * Same as addLiveStreamId, but on the viewer's separate list key.
     */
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
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addLiveStreamIdForViewer ==>> %s", ex.getMessage());
            }
        }
    }

    /**
     * Same as removeLiveStreamId, on the viewer's list.
     */
    public static void removeLiveStreamIdForViewer(Context context, String liveStreamId) {
        try {
            List<String> liveStreamIds = getLiveStreamIdListForViewer(context);
            if (liveStreamIds != null) {
                liveStreamIds.remove(liveStreamId);
                saveLiveStreamIdListForViewer(context, liveStreamIds);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeLiveStreamIdForViewer ==>> %s", ex.getMessage());
            }
        }
    }

    /**
     * Returns '' when no name was saved; saveVideoRecordingFileName writes the key.
     */
    public static String getVideoRecordingFileName(Context context) {
        return PreferenceUtil.getInstance(context).getString("video_recording_file_name", "");
    }

    /**
     * @param topicsName topics whose names are joined.
     * @return Returns topicsName of comma separated string, or null when no topic has a name.
     */
    public static String joinTopicNames(List<Topic> topicsName) {
        StringBuilder builder = null;
        if (topicsName != null) {
            boolean isFirstTime = false;

            for (Topic topic : topicsName) {
                if (topic.topicName != null) {
                    if (!isFirstTime) {
                        builder = new StringBuilder(topic.topicName);
                        isFirstTime = true;
                    } else {
                        // Each later name is inserted at the front, so the order comes out
                        // reversed: [a, b, c] gives 'b,a' after b and 'c,b,a' after c.
                        builder.insert(0, topic.topicName + ",");
                    }
                }
            }
        }


        return builder != null ? builder.toString() : null;
    }

    /**
     * For each new topic, the first existing topic with the same label (ignoring case) takes its
     * level. Otherwise the new topic is appended. initialTopics is modified in place and returned.
     */
    public static List<Topic> mergeTopics(List<Topic> initialTopics, List<Topic> newTopics) {
        if (initialTopics != null && newTopics != null) {
            Iterator<Topic> iterator = newTopics.iterator();

            while (iterator.hasNext()) {
                boolean found = false;
                Topic newTopic = iterator.next();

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

    /**
     * Inserts a 'My team' entry with id 0 at the front. The caller's list is changed in place.
     */
    public static List<Channel> addMyTeamChannel(List<Channel> channels, Context context) {
        if (channels != null && context != null) {
            Channel channelInfo = new Channel();
            channelInfo.id = 0;
            channelInfo.label = context.getString(R.string.my_team);
            channels.add(0, channelInfo);
        }
        return channels;
    }

    public static boolean isGalvaTroBrand2() {
        return "GalvaTro".equalsIgnoreCase(EdDomainConstant.BRAND_NAME);
    }

    /**
     * Null input gives a single space, not null; for example, 'Sam' gives 'Sam's Team'.
     */
    public static String toPossessiveTeamName(String inputString) {
        if (inputString != null) {
            return inputString.concat("'s Team");
        } else {
            return " ";
        }
    }

    /**
     * True when the URL contains the fixed web path that buildSabaUrl also tests.
     */
    public static boolean isSabaAppLink(String url) {
        boolean isSabaLink = false;

        try {
            if (url != null && url.contains("/Saba/Web_spf/")) {
                isSabaLink = true;
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isSabaAppLink ==>> %s", ex.getMessage());
            }

            isSabaLink = false;
        }

        return isSabaLink;
    }

    /**
     * Writes feature_userId directly to the given status, unlike toggleFeatureInSettings, which
     * flips it.
     */
    public static void updateAgoraFeatureInSettings(Context context, String feature, int userId, boolean status) {
        try {
            if (context != null && feature != null && !feature.trim().isEmpty()) {
                String key = feature + "_" + userId;
                PreferenceUtil.getInstance(context).putBoolean(key, status);
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateAgoraFeatureInSettings ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * Pairs tzKeys[i] with images[i] by index and changes the option objects themselves. images
     * must be at least as long as tzKeys.
     */
    public static ArrayList<ConferencingTimeZoneOptions> assignResourceIds(ArrayList<ConferencingTimeZoneOptions>
                                                                                   tzKeys, int[] images) {
        ArrayList<ConferencingTimeZoneOptions> finalResults = null;

        if (tzKeys != null && images != null) {
            finalResults = new ArrayList<>();
            for (int i = 0; i < tzKeys.size(); i++) {
                ConferencingTimeZoneOptions singleData = tzKeys.get(i);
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
            // An entry is dropped only when its name is 'email' and its ssoName is 'email' or
            // 'lxp_oauth'.
            if (!("email".equalsIgnoreCase(singleSignOns.name) && ("email".
                    equalsIgnoreCase(singleSignOns.ssoName) ||
                    "lxp_oauth".equalsIgnoreCase(singleSignOns.ssoName)))) {
                singleSignOnsList.add(singleSignOns);
            }
        }
        return singleSignOnsList;
    }

    /**
     * Returns true at the first ssoName equal to 'email'. A null list throws.
     */
    public static boolean hasEmailSso(List<SingleSignOns> selectedSsos) {
        for (SingleSignOns singleSignOn : selectedSsos) {
            if ("email".equalsIgnoreCase(singleSignOn.ssoName)) {
                return true;// We found an Ssos with 'ssoName' = 'email'
            }
        }
        //not found
        return false;
    }

    /**
     * Replaces the authority (host, port and user info) with vanityHost and keeps the scheme, path
     * and query. A blank vanityHost leaves the URL as it is.
     */
    public static String getVanitySSOUrlIfConfigExists(String url, String vanityHost) {
        try {
            if (url != null && vanityHost != null && TextUtils.getTrimmedLength(vanityHost) > 0) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                builder.authority(vanityHost);
                url = builder.build().toString();
            }
        } catch (Throwable ex) {
            if (EdDomainConstant.isDebugMode) {
                Timber.e("Exception caught in getVanitySSOUrlIfConfigExists ==>> %s ", ex.getMessage());
            }
        }

        return url;
    }

    /**
     * Returns the first config with the given name and a non-null value; null otherwise.
     */
    public static String getOrgConfigValue(List<OrganizationConfig> configs, String configName) {
        String configValue = null;
        if (configName != null && configs != null) {
            try {
                if (configs.size() > 0) {
                    for (OrganizationConfig config : configs) {
                        if (config != null && configName.equalsIgnoreCase(config.name) && config.value != null) {
                            return config.value;
                        }
                    }
                    return configValue;
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error in getConfigValueFromOrgConfig : " + ex.getMessage());
                }
            }
        }

        return configValue;
    }

    /**
     * Returns null when the key was never saved. Otherwise it returns an ArrayList copy, so add
     * and remove work on it, unlike the fixed-size list Arrays.asList returns.
     */
    public static ArrayList<String> getLiveStreamIdList(Context context) {
        List<String> liveStreamIdList = null;
        try {
            if (PreferenceUtil.getInstance(context).getPreferences().contains("live_steam_id_list")) {
                String jsonString = PreferenceUtil.getInstance(context).getString("live_steam_id_list", null);
                liveStreamIdList = Arrays.asList(GsonInstrumentation.fromJson(new Gson(), jsonString, String[].class));
                liveStreamIdList = new ArrayList<>(liveStreamIdList);
            } else {
                return null;
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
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
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getLiveStreamIdListForViewer ==>> %s", ex.getMessage());
            }
        }
        return (ArrayList<String>) liveStreamIdList;
    }

    /**
     * Truncates with RoundingMode.DOWN to two decimals and drops a '.00' fraction. For example,
     * 33.339 gives '33.33' and 50.0 gives '50'. Failures give ''.
     */
    public static String getVoterPercentageInRequiredFormat(Double percentage) {
        String formatted = "";
        try {
            DecimalFormat format = new DecimalFormat("0.00");
            format.setRoundingMode(RoundingMode.DOWN);
            formatted = format.format(percentage);
            // Drop the fraction when it is all zeros
            String[] parts = formatted.split("\\.");
            if (parts.length > 1 && parts[1].equalsIgnoreCase("00")) {
                formatted = parts[0];
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getVoterPercentageInRequiredFormat ==>> %s ", ex.getMessage());
            }
        }
        return formatted;
    }

    /**
     * Applies only the first normal form the text fails, checked in the order NFC, NFD, NFKC,
     * NFKD. Text that is already in all four forms is returned unchanged.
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
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception in getNormalizationText::" + ex.getMessage());
                }
            }
        }
        return text;
    }

    public static String getStoredZipFile(Context context) {
        return PreferenceUtil.getInstance(context).getString("zip_file", "");
    }

    public static void setStoredZipFile(Context context, String fileName) {
        PreferenceUtil.getInstance(context).putString("zip_file", fileName);
    }

    /**
     * Reads feature_orgId, which is false when unset. Callers pass user ids here as well, so the
     * suffix is whatever id the writer used.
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

        // Any of the nine pairings of id, eclId and externalId between the two cards counts, so
        // cards that share any identifier are treated as the same card.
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
     * Overwrites each topic's label with the label of a custom topic that has the same topicId,
     * when that label is not empty. A later match wins. A null topicId or custom label throws.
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
     * Builds an Assignment whose id and assignable id are both the completable id, and posts it in
     * a SyncUserAssignmentsEvent on the default EventBus.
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
     * Returns an empty array, not the source, when the source is null or empty or newItem is null.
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
            String domainName = (String) EdDomainUtility.loadProperties(context,
                    EdDomainUtility.getPropertiesFileName(context)).get("org.domainname");
            baseUrl = ensureHttpsUrl("www." + domainName);
        }
        return baseUrl;
    }

    /**
     * Returns the text after the last dot of the host; for example, 'edu' for the host 'a.b.edu'.
     * A host without a dot, or a blank URL, gives Organization.ORG_DOMAIN_COM_STR.
     */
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

    /**
     * The same test as isSecondaryDomainType: either of the two tenant-type constants.
     */
    public static boolean isPrimaryDomainType(String tenantType) {
        return (
                EdDomainConstant.primaryTenantType.equalsIgnoreCase(tenantType) ||
                EdDomainConstant.secondaryTenantType.equalsIgnoreCase(tenantType)
        );
    }

    /**
     * Four social provider names, compared ignoring case.
     */
    public static boolean isSocialLoginProvider(String provider) {
        return "google".equalsIgnoreCase(provider) ||
                "facebook".equalsIgnoreCase(provider) ||
                "linkedin".equalsIgnoreCase(provider) ||
                "office365".equalsIgnoreCase(provider);
    }

    /**
     * 'saml', or one of the two OAuth provider names.
     */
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
     * For a video_stream card with no recording, creates a recording from a video file (mp4,
     * 'video/' or quicktime). Every matching file overwrites it, so the last one wins. Its URL is
     * resolved at high resolution. A null cardType throws and is logged; the card is returned
     * either way.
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
     * Grabs the sync frame closest to 1000 microseconds into the video, and writes it as a JPEG of
     * quality 80 to the card's storage file. The retriever is released even when reading fails.
     * Returns null when the failure happens before the file is created.
     */
    public static File extractVideoFrameToFile(Context context, String videoUrl,
                                               StorageDirectory storageDirectory, int cardId) {
        File file = null;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            Bitmap bitmap;
            try {
                mediaMetadataRetriever.setDataSource(videoUrl);
                bitmap = mediaMetadataRetriever.getFrameAtTime(
                        1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } finally {
                mediaMetadataRetriever.release();
            }
            String absolutePath = StorageUtility.getStorageFile(context, storageDirectory, cardId).getPath();
            file = new File(absolutePath);
            file.createNewFile();

            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            byte[] bitmapData = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bitmapData);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in bitmapToFile ==>> %s ", e.getMessage());
            }
        }
        return file;
    }

    /**
     * Picks an entry of the resource array at the index DataUtils.randomInt returns for size − 1.
     * An index outside the list, or a failure, gives null.
     */
    public static String getDefaultImageUrl(Context context){
        String url = null;
        try {
            String[] defaultImageArray = context.getResources().getStringArray(R.array.default_custom_feed_image_url);
            List<String> defaultImageArrayList = new ArrayList<>(Arrays.asList(defaultImageArray));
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
     * Returns the header background colour from the mobile config when it has text, otherwise the
     * default. The value is not validated here, so readers parse it with a fallback.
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
     * Subscribes to the card's offline status. Status 3, described inside, opens the downloaded
     * document in the PDF viewer when the file exists. Otherwise, and on error, the file's URL
     * opens in the in-app browser. The title falls back from title to message to the file name.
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
                        CourseNavigator.Companion.startPdfViewer(context, completeFile.getAbsolutePath(), title);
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
     * Needs at least two characters, so one-letter words come back unchanged: 'a' stays 'a', while
     * 'like' gives 'Like'.
     */
    public static String capitalizeFirst2(String word) {
        if (word != null && word.length() > 1) {
            return word.substring(0, 1).toUpperCase() + word.substring(1);
        }
        return word;
    }

    /**
     * Chooses the URL in this order: an app or Branch link in originalUrl; the modifiedUrl; a link
     * title that is a web URL naming a '.pdf'; then the file at position when its MIME type is a
     * document. Documents not on the document-sharing host go through the offline check in
     * openOfflineCardFile; everything else goes through redirectLink. When no URL is found,
     * nothing happens.
     */
    public static void openCardLink(Context context, Card card, int position, int openType,
                                    int enableFlag) {
        String filePathUrl = null;
        String title = card.title != null && !card.title.trim().isEmpty() ? card.title : card.message;
        boolean isDocument = false;
        String liveCardUrl = (card.link != null && card.link.originalUrl != null) ?
                card.link.originalUrl : "";
        if (isAppLink(liveCardUrl) ||
                BrowserUtility.isBranchLink(liveCardUrl,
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
            if (isDocument && !filePathUrl.contains("sharepoint.com")) {
                openOfflineCardFile(context, card, position, enableFlag, openType);
            } else {
                redirectLink(context, filePathUrl, title, openType);
            }
        }
    }

    /**
     * Telephony gives null when no default SMS app is set.
     */
    private static String getDefaultSmsPackage(@NonNull Context context) {
        return Telephony.Sms.getDefaultSmsPackage(context);
    }

    /**
     * Reads the colour stored by saveOrganizationColors for the organization and keeps it only
     * when Color.parseColor accepts it; otherwise the default is returned.
     */
    public static String getOrgHeaderColorFromPrefs(Context context, int orgId) {
        String headerColor = "#38B6A0";
        try {
            String p = "org_header_color_" + orgId;
            String color = PreferenceUtil.getInstance(context).getString(p, headerColor);
            Color.parseColor(color);
            headerColor = color;
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in getOrgHeaderColorSharedPreference :" + e.getMessage());
            }
        }
        return headerColor;
    }

    /**
     * A null view is ignored; any failure from the view is only logged.
     */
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
     * Compares the value getLastDomainPart gives for the host with one fixed domain. A failure
     * gives false.
     */
    public static boolean isSpotifyAppLink(String url) {
        boolean flag = false;
        try {
            if (url != null) {
                Uri uri = Uri.parse(url);
                if(EdDataUtility.getLastDomainPart(uri.getHost()).equalsIgnoreCase("spotify.com")){
                    flag = true;
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in isSpotifyAppLink ==>> " + e.getMessage());
        }
        return flag;
    }

    /**
     * Asks through SystemUtil for external storage read access, with the given texts for the
     * rationale and the denial. The context must be an Activity.
     */
    private static void requestStoragePermission(Context context, User user) {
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
        if (card != null && card.author != null && (user != null && card.author.id == user.id))
            return false;

        // Only paid cards with prices in an organization where smart-card prices are on can be
        // locked.
        boolean isPriceMetaDataEnabled = (card.priceMetaData != null && card.priceMetaData.prices != null);
        boolean isCardPriceEnabled = card.isPaid && isPriceMetaDataEnabled && isSmartCardPriceEnabled(organization);

        if (isCardPriceEnabled) {
            // With payment on, the card stays locked until the user has paid. With payment off, it
            // is locked unless showContent is set.
            return card.paymentEnabled ? !card.paidByUser : !card.showContent;
        }
        return false;
    }

    /**
     * Cancels every job this app scheduled with JobScheduler.
     */
    public static void cancelAllJobs(Context context) {
        if (context != null) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancelAll();
        }
    }

    /**
     * Reads what setPreferenceForId writes for the id; false until written.
     */
    public static boolean isStoredFlagEnabled(Context context, int orgId) {
        return PreferenceUtil.getInstance(context).getBoolean(
                EdDataConstant.defaultSourceEnableKey + "_" + orgId, false);
    }

    /**
     * Returns the int that saveOrganizationColors stored, or -1 when nothing was stored. The
     * default colour is kept only when reading throws.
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

    /**
     * A null view is ignored; any failure is only logged.
     */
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
            // Uses the same 'last_live_steam_time_' spelling that getLastLiveStreamTime reads.
            String key = "last_live_steam_time_" + streamId;
            PreferenceUtil.getInstance(context).putLong(key, saveCurrentTime);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in saveLastLiveSteamTime ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * ASCII letters only; accented letters, digits and spaces give false. Null or empty input
     * gives false.
     */
    public static boolean isAlphabetic(String str) {
        if (str != null && !str.isEmpty()) {
            return Pattern.compile("[a-zA-Z]+").matcher(str).matches();
        }
        return false;
    }

    /**
     * Upper-cases the first letter at the start and after each whitespace and leaves the rest as
     * it is. For example, 'foo bar' gives 'Foo Bar', and 'x-ray' gives 'X-ray'.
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
     * Returns '' when the app version cannot be read. Otherwise the body greets, names the user,
     * leaves room for the issue, and lists the host, app name, version, a fixed build number,
     * device model and OS release.
     */
    public static String buildSupportEmailBody(Context context, User user) {
        String emailContentUserName = "";
        if (user != null) {
            emailContentUserName = user.name != null ? user.name : user.firstName;
        }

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
     * Returns the trimmed value of the first orgPrimaryColor config whose value is not blank. A
     * config with a null value throws, and the default is kept.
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

    /**
     * Hidden cards are not visible. A private card additionally needs an owner, contributor,
     * admin, or sharing with any team or user. A card from a private source, seen by a non-admin,
     * gets its result recomputed from sharing and permissions alone.
     */
    public static boolean isCardVisibleToUser(User user, Card card, Context context, Organization organization) {
        boolean isVisible = false;
        if (card == null) return isVisible;

        boolean isPrivate = card.isPublic == false;
        boolean isOwnerOfCard = (user != null && card.author != null && card.author.id == user.id);
        boolean isContributor = CardTypeUtil.isContributor(card, user);
        boolean isAdmin = UserPermissionUtil.isAdmin(user);
        boolean isSharedWithTeams = false, isSharedWithUsers = false;
        if (card.teamsPermitted != null && card.teamsPermitted.size() > 0)
            isSharedWithTeams = true;
        if (card.usersPermitted != null && card.usersPermitted.size() > 0)
            isSharedWithUsers = true;

        if (isPrivate) {
            isVisible = card.hidden == false;
        } else {
            isVisible = card.hidden == false;
        }

        if (isPrivate && isVisible) {
            if(isOwnerOfCard || isContributor || isAdmin || isSharedWithTeams || isSharedWithUsers) {
                isVisible = true;
            } else {
                isVisible = false;
            }
        }

        if (card.isEclSourcePrivate && !isAdmin) {
            isVisible = !hasSharingRestriction(isSharedWithTeams, isSharedWithUsers)
                    && hasPrivateSourceAccess(
                            UserPermissionUtil.hasOrgPermission(context, organization),
                            UserPermissionUtil.hasUserPermission(user));
        }

        return isVisible;
    }

    /**
     * A card from a private source is restricted when it is shared with no team and no user.
     */
    private static boolean hasSharingRestriction(boolean isSharedWithTeams, boolean isSharedWithUsers) {
        return !isSharedWithTeams && !isSharedWithUsers;
    }

    /**
     * Access to a private source comes from the organization or from the user's own permission.
     */
    private static boolean hasPrivateSourceAccess(boolean orgPermission, boolean userPermission) {
        return orgPermission || userPermission;
    }

    public static boolean isServicesTenant(String tenantType) {
        return EdDomainConstant.servicesTenant.equalsIgnoreCase(tenantType);
    }

    public static boolean isCorporateTenant(String tenantType) {
        return EdDomainConstant.corporateTenantType.equalsIgnoreCase(tenantType);
    }

  /**
   * Stores the list as a JSON array under live_steam_id_list, which getLiveStreamIdList reads
   * back.
   */
  public static void saveLiveStreamIdList(Context context, List<String> stringList) {
    try {
      Gson gson = new Gson();
      String data = GsonInstrumentation.toJson(gson, stringList);
      PreferenceUtil.getInstance(context).putString("live_steam_id_list", data);
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in saveLiveStreamIdList ==>> %s", e.getMessage());
    }
  }

  /**
   * Validate password complexity
   * 1. Lower case, upper case, number and special character is required.
   * 2. password length should be minimum 8 characters
   */
  public static boolean isValidPassword(String password) {
    // No whitespace anywhere ([^\s]{8,}). The special-character class covers ASCII punctuation, a
    // wider set than indexOfSpecialChar.
    String REGEX = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[\\\"!#$%&'()*+,-.\\/\\\\:;<=>?@\\[\\]^_`{|}~])[^\\s]{8,}$";

    if (password == null || password.isEmpty()) return false;
    else {
      return Pattern.compile(REGEX).matcher(password).matches();
    }
  }

  /**
   * Sets the chat-bot setting for the user to true, under the same key layout that
   * toggleFeatureInSettings and isFeatureEnabled use.
   */
  public static void toggleAlexChatBotFeature(Context context, User user) {
    if (context == null || user == null) return;
    try {
      String chatbotFeatureName = "settings_alex_chat_bot_feature_" + user.id;
      PreferenceUtil.getInstance(context).putBoolean(chatbotFeatureName, true);
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in toggleFeatureInSettings ==>> " + e.getMessage());
    }
  }

  /**
   * For example, manufacturer 'maker' and model 'M1' give 'Maker M1'. When the model already
   * starts with the manufacturer (case-sensitive), only the title-cased model is returned.
   */
  public static String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    if (model.startsWith(manufacturer)) {
      return toTitleCase(model);
    } else {
      return toTitleCase(manufacturer) + " " + model;
    }
  }

  /**
   * The dark theme returns the dark primary colour directly. Otherwise the stored organization
   * colour is parsed, and the default is used when that fails.
   */
  public static int getOrgPrimaryColorForTV(Context context, int orgId) {
    int tvColor = 0xFF000000;
    int white = 0xffffffff;
    if (context != null) {
      if (ThemeHelper.isDarkTheme(context)) {
        return ContextCompat.getColor(context, R.color.primaryColorDark);
      }
      String defaultPrimaryColor = "#38B6A0";
      int orgPrimaryColor = Color.parseColor(defaultPrimaryColor);
      try {
        String orgPrimaryColorSharedPref = PreferenceUtil.getInstance(context).getString("org_primary_color_" + orgId, "#38B6A0");
        orgPrimaryColor = Color.parseColor(orgPrimaryColorSharedPref);
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) Timber.e("Error in getOrgPrimaryColorForTV :" + e.getMessage());
      }

      // Any opaque color other than white is returned as it is; otherwise white is returned
      // when the stored color is not bright, and black when it is
      if (orgPrimaryColor < white) {
        tvColor = orgPrimaryColor;
      } else if (!ActionBarUtil.isLightColor(Color.parseColor(getOrgPrimaryColorString(context, orgId)))) {
        tvColor = white;
      }
    }
    return tvColor;
  }

  /**
   * A card the user may not open here: one that is not accessible to them (private and not theirs
   * nor an admin's, or hidden; see isCardAccessible).
   */
  public static boolean isRestrictedContent(Card card, Organization organization, User user) {
    return card != null && !isCardAccessible(user, card);
  }

  public static boolean isCardAccessible(User user, Card card) {
    boolean isAccessible = card != null;
    if (card != null) {
      // if the card is not public & current user is not
      // the author of the card and is neither super admin nor content
      // admin
      if (!card.isPublic && (user == null || card.author == null || card.author.id != user.id)
          && !UserPermissionUtil.isSuperOrContentAdmin(user)) {
        isAccessible = false;
      }
      // if the card is hidden (can be because of moderation)
      else if (card.hidden) {
        isAccessible = false;
      }
    }

    return isAccessible;
  }

  /**
   * True for the S type or either of the two other domain-type constants.
   */
  public static boolean isDomainTypeSOrG(String organizationWebUrl) {
    return isDomainTypeS(organizationWebUrl) || EdDomainConstant.DOMAIN_TYPE_F.equalsIgnoreCase(organizationWebUrl) || EdDomainConstant.DOMAIN_TYPE_G.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean isDomainTypeK(String organizationWebUrl) {
    return EdDomainConstant.DOMAIN_TYPE_K.equalsIgnoreCase(organizationWebUrl);
  }

  /**
   * Stores the viewer's list as JSON, read by getLiveStreamIdListForViewer.
   */
  public static void saveLiveStreamIdListForViewer(Context context, List<String> stringList) {
    try {
      Gson gson = new Gson();
      String data = GsonInstrumentation.toJson(gson, stringList);
      PreferenceUtil.getInstance(context).putString("live_steam_id_list_for_viewer", data);
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in saveLiveStreamIdListForViewer ==>> %s", e.getMessage());
    }
  }

  /**
   * Checks whether login is allowed for the entered organisation code and shows a warning dialog if it is not.
   * @param context app context
   * @param enteredOrgCode entered organisation code
   * @param organizationWebUrl domain of organisation
   * @param mUserPreference user details
   * @return true if login is allowed, false otherwise
   */
  public static boolean validateOrgLoginAccess(Context context, String enteredOrgCode, String organizationWebUrl, User mUserPreference){
    boolean isLoginAllowed = true;

    // The main product and brand 2 allow any code. Brand M allows only the org name of the
    // INDIVIDUAL business system. Other brands allow only 'www'. A refusal shows a warning whose
    // button leads to the manager dashboard.
    if (!isMainProduct() && !isMainBrand2()){

      if(context != null && isMainBrandM()){
        BusinessSystem businessSystem = findBusinessSystem(context.getResources().getStringArray(R.array.business_system_list), EdDomainConstant.BUSINESS_SYSTEM.INDIVIDUAL);

        if(businessSystem != null && businessSystem.orgName != null && businessSystem.orgName.equalsIgnoreCase(enteredOrgCode)){
          isLoginAllowed = true;
        }else{
          isLoginAllowed = false;
        }

      }else if(!("www".equalsIgnoreCase(enteredOrgCode))) {
        isLoginAllowed = false;
      }
    }

    if (context != null && !isLoginAllowed){
      DialogBuilderUtil.showDialog(context,
              context.getResources().getString(R.string.msg_login_warning_popup_title),
              context.getResources().getString(R.string.msg_login_warning_popup_message),
              context.getResources().getString(R.string.ok), null,
              (dialog, whichButton) -> onDialogNavigateClick(context, dialog, whichButton),
              null, false, mUserPreference != null ? mUserPreference.organizationId : 0);
    }

    return isLoginAllowed;
  }

  /**
   * True only for a config whose value Boolean.valueOf reads as true, which means 'true' in any
   * case.
   */
  public static boolean isOrgConfigEnabled(List<OrganizationConfig> orgConfigs, String configKey){
    try {
      if (configKey != null && orgConfigs != null && orgConfigs.size() > 0) {
        for (OrganizationConfig ds : orgConfigs) {
          if (ds != null && configKey.equalsIgnoreCase(ds.name)
                  && ds.value != null && Boolean.valueOf(ds.value).equals(true)) {
            return true;
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Error in checkConfigStatusFromOrgConfig : %s", e.getMessage());
    }
    return false;
  }

  public static double getScreenSize(Context context){
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);

    double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
    double y = Math.pow(dm.heightPixels / dm.ydpi, 2);

    double screenInches = 6;
    return screenInches;
  }

  /**
   * The dark theme gives the dark primary colour as hex through colorToHex. The light theme gives
   * the stored organization colour when it parses, else the default.
   */
  public static String getOrgPrimaryColorString(Context context, int orgId) {
    String orgPrimaryColorStr = "#38B6A0";
    try {
      String storedColor;
      // get different default primary color for night mode, otherwise check that the stored color is valid
      if (ThemeHelper.isDarkTheme(context)){
        int color = ContextCompat.getColor(context, R.color.primaryColorDark);
        storedColor = colorToHex(color);
      }else {
        storedColor = PreferenceUtil.getInstance(context).getString("org_primary_color_" + orgId, "#38B6A0");
        Color.parseColor(storedColor);
      }
      orgPrimaryColorStr = storedColor;
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Error in getOrgPrimaryColorSharedPreference :" + e.getMessage());
    }

    return orgPrimaryColorStr;
  }

  /**
   * Requests the profile and email scopes and a server auth code for the client id in the domain
   * properties. enableAutoManage ties the client to the activity's lifecycle, so the context must
   * be an AppCompatActivity; a cast failure is logged and null is returned. Without a listener, no
   * client is built.
   */
  public static GoogleApiClient createGoogleApiClient(Context context, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener){
    GoogleApiClient mGoogleApiClient = null;
    if (onConnectionFailedListener != null){
      // Configure signin with only the basic profile and email scopes
      try {
        Properties properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context));
        String serverClientKey = properties.getProperty("google.server.client.id");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestScopes(new Scope(Scopes.PROFILE), new Scope(Scopes.EMAIL))
                .requestServerAuthCode(serverClientKey, false)
                .build();

        // Set up GoogleApiClient with auto management of lifecycle and listeners
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage((AppCompatActivity) context, onConnectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
      } catch (Exception e){
        if (EdDataConstant.enableFlag) Timber.e("Exception Caught in Google Sign in process == >> " + e.getMessage());
      }
    }

    return mGoogleApiClient;
  }

  public static boolean isMainBrandQ(){
    return "Learnova".equalsIgnoreCase(EdDomainConstant.BRAND_Q);
  }

  public static boolean isDomainTypeQ(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_Q.equalsIgnoreCase(organizationWebUrl);
  }

  /**
   * Blank names are ignored; consumeExpiredSessionTeamName reads the value once and clears it.
   */
  public static void saveSessionExpiredTeamName(Context context, String teamNameToLogout){
    if (teamNameToLogout != null && TextUtils.getTrimmedLength(teamNameToLogout) > 0) {
      PreferenceUtil.getInstance(context).putString("session_expired_for_team_name", teamNameToLogout);
    }
  }

  /**
   * When the preference is on, FLAG_SECURE blocks screenshots and screen recording of the window.
   * The context must be an Activity. The flag is only added here, never cleared.
   */
  public static void applyScreenshotSecurity(Context context) {
    if (PreferenceUtil.getInstance(context) != null && PreferenceUtil.getInstance(context).getBoolean("screenshotAndVideoRecordingSecurity", false)) {
      Activity activity = (Activity)context;
      activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
  }

  /**
   * Returns false only when a config with the given key is set to "false", true otherwise.
   */
  public static boolean isOrgConfigNotFalse(List<OrganizationConfig> orgConfigs, String configKey){
    boolean configStatus;
    try {
      if (configKey != null && orgConfigs != null && orgConfigs.size() > 0) {
        for (OrganizationConfig ds : orgConfigs) {
          if (ds != null && configKey.equalsIgnoreCase(ds.name)
                  && ds.value != null && ds.value.equalsIgnoreCase("false")) {
            return false;
          }
        }
      }
      configStatus = true;
    } catch (Exception e){
      if (EdDataConstant.enableFlag) Timber.e("Error in checkConfigStatusFromOrgConfigForPostCustomBadge : " + e.getMessage());
      configStatus = true;
    }

    return configStatus;
  }

  /**
   * Reads key_orgId, which is false until written.
   */
  public static boolean getOrgBooleanPreference(Context context, String key, int mUserOrgId) {
    String orgKey = key + "_" + mUserOrgId;
    return PreferenceUtil.getInstance(context).getBoolean(orgKey, false);
  }

  /**
   * Returns the trimmed value of the first orgSecondaryColor config whose value is not blank, else
   * the default colour.
   */
  public static String getOrgSecondaryColor(List<OrganizationConfig> orgConfig){
    String orgSecondaryColor = "#38B6A0";
    try {
      if (orgConfig != null && orgConfig.size() > 0) {
        for (OrganizationConfig config : orgConfig) {
          if (config != null && config.name != null && config.name.equalsIgnoreCase("orgSecondaryColor")
                  && !config.value.trim().isEmpty())
            return config.value.trim();
        }
      }
    } catch (Exception e){
      if (EdDataConstant.enableFlag) Timber.e("Error in getOrgSecondaryColor : " + e.getMessage());
    }
    return orgSecondaryColor;
  }

  /**
   * Before API 23 the permission counts as granted. Without storage read permission it asks for it
   * and stops, so this call shares nothing. With permission, a short Branch link carrying the
   * card, inviter and host parameters is generated asynchronously, and the callback shares it
   * through onBranchLinkResolved.
   */
  public static void shareAmaInviteLink(Context context, Card card, String mHostName, User user) {
    try {
      if (card != null && card.author != null) {
        int permissionCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") : PackageManager.PERMISSION_GRANTED;
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
          requestStoragePermission(context, user);
        } else {
          BranchUniversalObject buo = new BranchUniversalObject();
          LinkProperties linkProperties = new LinkProperties()
                  .addControlParameter("$deeplink_path", "ama_invite")
                  .addControlParameter("deeplink_id", String.valueOf(card.id))
                  .addControlParameter("inviter_name", card.author.name)
                  .addControlParameter("inviter_id", String.valueOf(card.author.id))
                  .addControlParameter("host_name", mHostName)
                  .addControlParameter("inviter_photo", ImageUtil.getUserAvatarUrl(card.author))
                  .addControlParameter("STREAM_ID", String.valueOf(card.id))
                  .setDuration(100);
          buo.generateShortUrl(context, linkProperties, (url, error) -> onBranchLinkResolved(context, card, url, error));
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception Occured while inviting user for Schedule AMA: " + e);
    }
  }

  public static boolean isDomainTypeR(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_R.equalsIgnoreCase(organizationWebUrl);
  }

  /**
   * Checks whether the host of the URL is in the inside beauty domain list.
   * @param webAppUrl Web App URL to be checked.
   * @return Flag indicating whether the URL belongs to the inside beauty domains or not.
   */
  public static boolean isInsideBeautyWebAppLink(String webAppUrl) {
    boolean isInsideBeautyWebAppLink = false;
    if (webAppUrl != null) {
      try {
        Uri webAppLink = Uri.parse(webAppUrl);
        String hostName = webAppLink.getHost();
        String[] insideBeautyLinks = GalvaTroApplication.getAppInstance().getResources().getStringArray(R.array.inside_beauty_domain_list);
        isInsideBeautyWebAppLink = isDomainLinkWebAppLink(insideBeautyLinks, hostName);
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) Timber.e("Exception caught in isTechOnMarsInsideBeautyWebAppLink ==>> %s", e.getMessage());
      }
    }
    return isInsideBeautyWebAppLink;
  }

  /**
   * Prefixes 'Basic ', so getAgoraAuthorizationHeader returns a ready header value.
   */
  public static void saveAgoraAuthorizationHeader(int orgId, String authorization) {
    SecuredSharePreferenceUtil.putString("agora.authorization.header_" + orgId, "Basic " + authorization);
  }

  /**
   * True when the two are equal ignoring case, or when the first equals CardTypeUtil.toEclId of
   * the second. The test is one-way; isSameCard tries both orders of each pair.
   */
  public static boolean isMatchingCardType(String cardType1, String cardType2) {
    boolean flag = false;
    if (cardType1 != null && cardType2 != null) {
      try {
        if (cardType1.equalsIgnoreCase(cardType2) || cardType1.equalsIgnoreCase(CardTypeUtil.toEclId(cardType2))) {
          flag = true;
        }
      } catch (Exception e) {
        //no exception handling needed
      }
    }
    return flag;
  }

  /**
   * Returns the link's host without 'www', else eclSourceDisplayName. Unlike getCardSourceName, it
   * keeps the full host and its case.
   */
  public static String getCardSourceDomain(Card card) {
    if (card == null) {
      return "";
    }
    if (card.link != null && card.link.originalUrl != null) {
      return PresentationUtility.stripWwwPrefix(PresentationUtility.getDomainUrl(card.link.originalUrl));
    }
    return card.eclSourceDisplayName;
  }

  /**
   * Reads the misspelled key that saveOrganizationColors writes, and keeps the value only when it
   * parses.
   */
  public static String getOrgSecondaryColorFromPreference(Context context, int orgId) {
    String orgSecondaryColor = "#38B6A0";
    try {
      String storedColor = PreferenceUtil.getInstance(context).getString("org_seceondary_color_" + orgId, "#38B6A0");
      Color.parseColor(storedColor);
      orgSecondaryColor = storedColor;
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Error in getOrgSecondaryColorFromSharedPreference :" + e.getMessage());
    }

    return orgSecondaryColor;
  }

  public static boolean isMainBrandI() {
    return "Learnova".equalsIgnoreCase(EdDomainConstant.BRAND_I);
  }

  /**
   * Checks whether the preview domain is in use and the domain is of type T.
   * @param context App Context object.
   * @param domainName Domain Name login is initiated for
   * @return Flag indicating whether both conditions hold
   */
  public static boolean isPreviewDomainTypeT(Context context, String domainName) {
    return isPreviewDomain(context) && isDomainTypeT(domainName);
  }

  /**
   * Checks whether the host of the URL is in the inside W and FJ domain list.
   * @param webAppUrl Web App URL to be checked.
   * @return Flag indicating whether the URL belongs to the inside W and FJ domains or not.
   */
  public static boolean isInsideWAndFJWebAppLink(String webAppUrl) {
    boolean isInsideWAndFJWebAppLink = false;
    if (webAppUrl != null) {
      try {
        Uri webAppLink = Uri.parse(webAppUrl);
        String hostName = webAppLink.getHost();
        String[] insideWAndFJLinks = GalvaTroApplication.getAppInstance().getResources().getStringArray(R.array.inside_w_and_fj_domain_list);
        isInsideWAndFJWebAppLink = isDomainLinkWebAppLink(insideWAndFJLinks, hostName);
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) Timber.e("Exception caught in isTechOnMarsInsideWAndFJWebAppLink ==>> %s", e.getMessage());
      }
    }
    return isInsideWAndFJWebAppLink;
  }

  public static void saveAgoraApplicationId(Context context, int orgId, String applicationId) {
    SecuredSharePreferenceUtil.putString("agora.application.id_" + orgId, applicationId);
  }

  /**
   * A null context gives false. Any result other than SUCCESS, such as an outdated version, also
   * gives false.
   */
  public static boolean isGooglePlayServicesAvailable(Context context){
    if (context != null) {
      return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    } else {
      return false;
    }
  }

  public static String getDomainName(String url) {
    String host;
    try {
      if (!url.startsWith("http:") && !url.startsWith("https:")) {
        url = "http://" + url;
      }
      URL netUrl = new URL(url);
      host = netUrl.getHost();
      if (host.startsWith("www")) {
        host = host.substring(4);
      }
    } catch (MalformedURLException e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in getDomainName : %s", e.getMessage());
      host = url;
    }
    return host;
  }

  /**
   * Document ids look like 'volume:path'. 'primary' maps to the external storage root. Other
   * volumes map to the second external media directory, cut before 'Android'. For example,
   * '/storage/ABCD-1234/Android/media/pkg' gives '/storage/ABCD-1234/' followed by the path.
   * Without a second volume the result is ''.
   */
  public static String getStoragePathFromDocumentUri(Context context, Uri uri) {
    String id = DocumentsContract.getDocumentId(uri);
    String[] idParts = id.split(":");
    String path = "";
    if ("primary".equalsIgnoreCase(idParts[0])) {
      File storageFile = Environment.getExternalStorageDirectory();
      path = storageFile + "/" + idParts[1];
    } else {
      File[] externalFilesDirs = context.getExternalMediaDirs();
      if (externalFilesDirs.length > 1) {
        File sdCard = externalFilesDirs[1];
        String sdCardPath = sdCard.getAbsolutePath();
        String firstPath = sdCardPath.substring(0, sdCardPath.indexOf("Android"));
        path = firstPath + idParts[1];
      }
    }
    return path;
  }

  public static boolean isDomainTypeR2(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_R2.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean isDomainTypeT(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_T.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean isDomainTypeO(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_O.equalsIgnoreCase(organizationWebUrl);
  }

  /**
   * Removes one trailing '/', so paths can be appended with a leading slash. Null or empty values
   * are stored as they are.
   */
  public static void saveAgoraApiEndpoint(int orgId, String apiEndpoint) {
    if (apiEndpoint != null && !apiEndpoint.isEmpty()) {
      int len = apiEndpoint.length();
      if (apiEndpoint.charAt(len - 1) == '/') {
        apiEndpoint = apiEndpoint.substring(0, len - 1);
      }
    }

    SecuredSharePreferenceUtil.putString("agora.api.endpoint_" + orgId, apiEndpoint);
  }

  /**
   * Allowed only for users who are not MFA-authenticated and whose password can be changed. A null
   * user throws.
   */
  public static Boolean isPasswordResetAllowed(User user) {
    return !user.isUserMFAAuthenticated && user.passwordChangeable;
  }

  /**
   * Returns the host of a full URL. A URL without a scheme fails to parse and gives null, as does
   * null input.
   */
  public static String getDomainUrl(String path) {
    // checking if Url has host or not
    if (path != null) {
      try {
        URL url = new URL(path);
        return url.getHost();
      } catch (Exception MalformedURLException) {
        if (EdDataConstant.enableFlag) Timber.e("Exception caught in PresentationUtility to getDomainUrl %s :", MalformedURLException.getMessage());
        return null;
      }
    } else {
      return null;
    }
  }

  /**
   * For example, ('like', 2) gives '2 likes', ('like', 1) gives '1 like', and a count of 0 gives
   * just 'like'.
   */
  public static String formatCountWithPlural(String word, int count) {
    String formattedString;
    if (count > 0) {
      formattedString = count + " " + word + ((count > 1) ? "s" : "");
    } else {
      formattedString = word;
    }
    return formattedString;
  }

  public static boolean isDomainTypeX(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_X.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean isDomainTypeH(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_H.equalsIgnoreCase(organizationWebUrl);
  }

  /**
   * Function to check whether the card has a single file thumbnail.
   * @param fileStacks a nullable list of card file stacks.
   * @return true if the list has exactly one file and it has a thumbnail URL, false otherwise.
   */
  public static boolean hasSingleThumbnailFile(List<Filestack> fileStacks) {
    return fileStacks != null && fileStacks.size() == 1 && fileStacks.get(0) != null && fileStacks.get(0).thumbnailUrl != null;
  }

  /**
   * Gray when unchecked, the given colour when checked. setSupportButtonTintList is a restricted
   * AppCompat API, hence the suppressed lint warning.
   */
  @SuppressLint("RestrictedApi")
  public static void setCheckBoxTint(AppCompatCheckBox checkBox, @ColorInt int checkedColor) {
    int[][] states = new int[][]{
        new int[]{-android.R.attr.state_checked}, // unchecked
        new int[]{android.R.attr.state_checked} // checked
    };
    int[] colors = new int[]{
        Color.GRAY,
        checkedColor
    };
    checkBox.setSupportButtonTintList(new ColorStateList(states, colors));
  }

  /**
   * Returns the code when Color.parseColor accepts it, otherwise null.
   */
  public static String validateColorCode(String colorCode){
    String validColor = null;
    try {
      Color.parseColor(colorCode);
      validColor = colorCode;
    } catch (Exception e){
      if (EdDataConstant.enableFlag) Timber.e("Error in checkValidColorCodeAndReturn :%s", e.getMessage());
    }

    return validColor;
  }

  /**
   * The first substring test that matches wins, and 'mp3' is tested first. Null or no match gives
   * 0.
   */
  public static int getAudioFormatCode(String filenameExtension) {
    if (filenameExtension == null) return 0;

    if (filenameExtension.contains("mp3")) {
      return 1;
    } else if (filenameExtension.contains("mpeg")) {
      return 2;
    } else if (filenameExtension.contains("m4a")) {
      return 3;
    }

    return 0;
  }

  /**
   * Returns the index of the first entry equal to the value ignoring case, or -1. A null entry
   * throws.
   */
  public static int indexOfIgnoreCase(String[] inputValues, String value){
    int index = -1;

    if (inputValues != null && inputValues.length > 0 && value != null){
      for (int i = 0; i < inputValues.length; i++){
        if (inputValues[i].equalsIgnoreCase(value)){
          index = i;
          break;
        }
      }
    }

    return index;
  }

  public static boolean isAddAdditionalDetailsStep(OnBoardingInitialData onBoardingInitialData) {
    return onBoardingInitialData != null && onBoardingInitialData.user != null && onBoardingInitialData.user.onBoardingOptions != null
            && onBoardingInitialData.step == onBoardingInitialData.user.onBoardingOptions.addAdditionalDetails;
  }

  /**
   * A substring test for the fixed lesson-player path.
   */
  public static boolean isGrovoLessonPlayerUrl(String url) {
    if (url != null) {
      try {
        if (url.contains("csod.com/grovo/lessonplayer")) {
          return true;
        }
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) Timber.e("Exception caught in isGrovoLessonPlayer ==>> %s", e.getMessage());
      }
    }
    return false;
  }

  /**
   * Checks whether the URL's host belongs to the Teach on Mars web app.
   * @param webAppUrl Web App URL to be checked.
   * @return Flag indicating whether the URL is a Teach on Mars web app link or not.
   */
  public static boolean isTomWebAppLink(String webAppUrl) {
    boolean isTomWebAppLink = false;
    if (webAppUrl != null) {
      try {
        Uri webAppLink = Uri.parse(webAppUrl);
        String hostName = webAppLink.getHost();
        if (EdDataUtility.getLastDomainPart(hostName).equalsIgnoreCase("teachonmars.com") || hostName.equalsIgnoreCase("learning-cn.example")) {
          isTomWebAppLink = true;
        }
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) Timber.e("Exception caught in isTomWebAppLink ==>> %s", e.getMessage());
      }
    }
    return isTomWebAppLink;
  }

  /**
   * Stores the timestamp that shouldShowAuthentication measures against.
   */
  public static void saveCurrentTimeInMillis(Context context){
    long currentTimeInMillis = System.currentTimeMillis();
    try {
      PreferenceUtil.getInstance(context).putLong("current_time_in_millis", currentTimeInMillis);
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in setCurrentTimeInMillis ==>> %s", e.getMessage());
    }
  }

  private static boolean either(boolean a, boolean b) {
    return a || b;
  }

  public static boolean isNeverEnabled() {
    return false;
  }

  private static boolean eitherFlag(boolean a, boolean b) {
    return a || b;
  }

  public static boolean isAlwaysTrue() {
    return true;
  }

  public static boolean isEnabledByDefault() {
    return true;
  }

  /** The organization's theme (primary) color string, as stored at sign-in; see getOrgPrimaryColorString. */
  /** True for a non-null string with at least one non-whitespace character. */
  public static boolean isValidString(String text) {
    return text != null && TextUtils.getTrimmedLength(text) > 0;
  }

  public static boolean isValidText(String text) {
    return isValidString(text);
  }

  /** True while the signed-in user still has to pass the multi-factor check. */
  public static boolean checkUserMFAStatus(User user) {
    return user != null && !user.isUserMFAAuthenticated;
  }

  public static boolean isGalvaTroProduct() {
    return "GalvaTro".equalsIgnoreCase(EdDomainConstant.appName);
  }

  /** Offline-download count of a card for the user (see checkOfflineAccess). */
  public static Single<Integer> getCardDownloadStatus(Context context, int userId, String cardId) {
    return checkOfflineAccess(context, userId, cardId);
  }

  /**
   * The same call as getCardDownloadStatus.
   */
  public static Single<Integer> fetchCardCount(Context context, int userId, String cardId) {
    return checkOfflineAccess(context, userId, cardId);
  }

  /** Path of the card's offline audio/image file for the user (see getOfflineFilePath). */
  public static String getAudioFilePath(Context context, int userId, Card card) {
    return getOfflineFilePath(context, userId, card);
  }

  /**
   * Returns the offline file path, the same as getAudioFilePath.
   */
  public static String getCardType(Context context, int userId, Card card) {
    return getOfflineFilePath(context, userId, card);
  }

  /**
   * Resolves the card's file URLs in place, as prepareCard does.
   */
  public static Card getFileStackUrlUpdatedCard(Context context, Card card, User user) {
    return resolveCardUrls(context, card, user);
  }

  public static String getFileStackResolvedUrl(Context context, String url, boolean resolveSecuredUrl, User user) {
    return resolveFilestackUrl(context, url, resolveSecuredUrl, user);
  }

  public static void toggleChatBotFeature(Context context, User user) {
    toggleAlexChatBotFeature(context, user);
  }

  /**
   * The int overload; the float form truncates the pixel value.
   */
  public static int dpToPx(Context context, int dp) {
    return dpToPx(context, (float) dp);
  }

  /** An image URL the loader can fetch: a scheme-less ("//host/..") URL gets https. */
  public static String getImageUrl(String url) {
    return ensureHttpsPrefix(url);
  }

  // Onboarding steps still to be done: the current step is the one the organization configured
  // for that part of the onboarding.
  public static boolean isSetUserInfoPending(OnBoardingInitialData onBoardingInitialData) {
    return isProfileSetupStep(onBoardingInitialData);
  }

  public static boolean isInterestsPending(OnBoardingInitialData onBoardingInitialData) {
    return isAddInterestsStep(onBoardingInitialData);
  }

  public static boolean isSkillsPending(Context context, OnBoardingInitialData onBoardingInitialData, Organization organization) {
    return shouldShowExpertiseOnboarding(context, onBoardingInitialData, organization);
  }

  public static boolean isAdditionalInfoPending(OnBoardingInitialData onBoardingInitialData) {
    return isAddAdditionalDetailsStep(onBoardingInitialData);
  }

  public static boolean isContactDetailsPending(OnBoardingInitialData onBoardingInitialData) {
    return isContactDetailsStep(onBoardingInitialData);
  }

  public static boolean isOtherDetailsPending(OnBoardingInitialData onBoardingInitialData) {
    return isAddAddressStep(onBoardingInitialData);
  }

  public static boolean isOccupationPending(OnBoardingInitialData onBoardingInitialData) {
    return isAddOccupationStep(onBoardingInitialData);
  }

  /** The organization's own interest screen (partner onboarding) is used. */
  public static boolean isOrgInterestsEnabled(String hostName, int userId, Context context) {
    return isPartnerOnBoardingEnabled(hostName, userId, context);
  }

  public static boolean isSkillAssessmentEnabled(User user, Context context, Organization organization) {
    return LaunchDarklyManager.isSkillAssessmentEnable(context, user);
  }

  /** CleverTap is set up per organization host only in the main product. */
  public static boolean isCleverTapHostNameEnabled() {
    return isGalvaTroProduct();
  }

  /** Keeps the organization for the next screens: its colours in the preferences, the organization in the session. */
  public static void saveOrganization(Context context, Organization organization) {
    if (organization == null) {
      return;
    }
    saveOrganizationColors(context, organization);
    try {
      // Saved asynchronously. The subscriber ignores success and logs errors, so the caller cannot
      // wait for the save to finish.
      GalvaTroApplication.getApplicationComponent().getSessionRepository().saveOrganization(organization)
              .subscribe(saved -> { }, error -> {
                if (EdDataConstant.enableFlag) Timber.e("Error in saveOrganization : %s", error.getMessage());
              });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in saveOrganization ==>> %s", e.getMessage());
    }
  }

  /** Stores the signed-in user in the session, so the next screens read the current one. */
  public static void updateLoggedInUser(Context context, User user) {
    if (user == null) {
      return;
    }
    try {
      // Saved asynchronously like saveOrganization; a failure is only logged.
      GalvaTroApplication.getApplicationComponent().getSessionRepository().saveUser(user)
              .subscribe(saved -> { }, error -> {
                if (EdDataConstant.enableFlag) Timber.e("Error in updateLoggedInUser : %s", error.getMessage());
              });
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateLoggedInUser ==>> %s", e.getMessage());
    }
  }

  /** The services tenant has its own interest screen. */
  public static boolean isCustomInterestHost(String hostName) {
    return isServicesTenant(hostName);
  }

  /**
   * The web address of an organization page by its slug, e.g. https://<org site>/channel/<slug>:
   * the site is the user's organization home page, else the organization's own. Null without one.
   */
  public static String getCardUrlBySlug(String pathSegment, String slug, User user, Organization organization) {
    String homePage = null;
    if (user != null && hasText(user.organizationHomePage)) {
      homePage = user.organizationHomePage;
    } else if (organization != null && hasText(organization.homePage)) {
      homePage = organization.homePage;
    }
    if (homePage == null || slug == null) {
      return null;
    }
    String siteUrl = stripProtocol(homePage);
    if (siteUrl.endsWith("/")) {
      siteUrl = siteUrl.substring(0, siteUrl.length() - 1);
    }
    return "https://" + siteUrl + "/" + pathSegment + "/" + slug;
  }

  // Brand and tenant checks under the names the launcher and home screens call. Like their
  // siblings, they compare with names the first commit gives no value for.
  public static boolean isGalvaTroBrandI() {
    return isMainBrandI();
  }

  public static boolean isGalvaTroBrandQ() {
    return isMainBrandQ();
  }

  public static boolean isGalvaTroBrandM() {
    return "GalvaTro".equalsIgnoreCase(EdDomainConstant.BRAND_M);
  }

  public static boolean isGalvaTroBrandN() {
    return "GalvaTro".equalsIgnoreCase(EdDomainConstant.BRAND_N);
  }

  public static boolean isGalvaTroBrand() {
    return isGalvaTroBrand2();
  }

  public static boolean isUDomainType(String organizationWebUrl) {
    return isDomainTypeU(organizationWebUrl);
  }

  public static boolean isSameAsConstantE(String organizationWebUrl) {
    return EdDomainConstant.DOMAIN_TYPE_E.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean isNDomainType(String organizationWebUrl) {
    return EdDomainConstant.DOMAIN_TYPE_N.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean equalsPConstant(String organizationWebUrl) {
    return EdDomainConstant.DOMAIN_TYPE_P.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean equalsVConstant(String organizationWebUrl) {
    return EdDomainConstant.DOMAIN_TYPE_V2.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean isWDomainType(String organizationWebUrl) {
    return EdDomainConstant.DOMAIN_TYPE_W.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean equalsYConstant(String organizationWebUrl) {
    return EdDomainConstant.DOMAIN_TYPE_Y.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean isSameAsConstantZ(String organizationWebUrl) {
    return EdDomainConstant.DOMAIN_TYPE_Z.equalsIgnoreCase(organizationWebUrl);
  }

  /** Adds the 5 s between two ticks of the application's timer to the stored foreground time. */
  public static void updateAppUsageTime(Context context) {
    if (context == null) {
      return;
    }
    try {
      PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
      // Reads the stored total (0 when unset) and writes it back plus 5000 ms.
      preferenceUtil.putLong("app_usage_time_millis", preferenceUtil.getLong("app_usage_time_millis", 0L) + 5000L);
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateAppUsageTime ==>> %s", e.getMessage());
    }
  }

  /** Removes the preferences kept for one user (the keys that end in _<userId>). */
  public static void clearUserPreferences(Context context, int userId) {
    if (context == null) {
      return;
    }
    try {
      android.content.SharedPreferences preferences = PreferenceUtil.getInstance(context).getPreferences();
      android.content.SharedPreferences.Editor editor = preferences.edit();
      String suffix = "_" + userId;
      for (String key : preferences.getAll().keySet()) {
        // Every key that ends in _<userId> is removed, including organization-keyed values whose
        // id is the same number. The removals take effect together at apply.
        if (key.endsWith(suffix)) {
          editor.remove(key);
        }
      }
      editor.apply();
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in clearUserPreferences ==>> %s", e.getMessage());
    }
  }

  /** Drops the session's secured values (tokens and keys kept in the secured preferences). */
  public static void clearSessionData(Context context) {
    try {
      SecuredSharePreferenceUtil.clear();
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in clearSessionData ==>> %s", e.getMessage());
    }
  }

  /**
   * After the session ended (expired, user suspended): starts the app over from the reception
   * screen in a new task, which leads to sign-in. The host name is the organization signed in to.
   */
  public static void navigateToLogin(Context context, String organizationHostName) {
    BaseNavigator.navigateToReceptionMain(context, true);
  }

  /**
   * The organisation's REST endpoint from its home page address: the scheme, host and port of it
   * (https when the address names no scheme); null for no home page.
   */
  public static String getEndpointFromHomePage(String homePage) {
    if (homePage == null || homePage.trim().isEmpty()) {
      return null;
    }
    String address = homePage.trim();
    if (!address.contains("://")) {
      address = "https://" + address;
    }
    Uri uri = Uri.parse(address);
    if (uri.getHost() == null) {
      return null;
    }
    return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
  }

  /** The build serves many organisations (the main product), each set up for its own host. */
  public static boolean isMultiOrgBuild() {
    return isMainProduct();
  }

  public static boolean isCurrentAppName(String name) {
    return name != null && name.equalsIgnoreCase(EdDomainConstant.appName);
  }

  public static boolean isCurrentAppFlavor(String flavor) {
    return flavor != null && flavor.equalsIgnoreCase(EdDomainConstant.appBrandName);
  }

  public static boolean isCurrentAppDomain(String domain) {
    return domain != null && domain.equalsIgnoreCase(EdDomainConstant.PLATFORM_NAME);
  }

  /** The user's organisation is on one of the hosts the app knows (see isKnownHost). */
  public static boolean isGalvaTroUserOnDomain(Context context, String hostName) {
    return isKnownHost(hostName);
  }

  /** Job-role onboarding is on for the organisation (feature flag, as partner onboarding). */
  public static boolean isJobRoleOnboardingEnabled(String hostName, int orgId, Context context) {
    return isFeatureEnabled(context, "mobileJobRoleOnBoarding", orgId);
  }

  /** Sign-in through the organisation's identity provider is on (feature flag). */
  public static boolean isIdpLoginEnabled(String hostName, int orgId, Context context) {
    return isFeatureEnabled(context, "mobileIdpLogin", orgId);
  }

  /** The organisation takes no self sign-up. */
  public static boolean isClosedSignupOrganization(Organization organization) {
    return organization != null && !organization.isEnableSelfSignUp;
  }

  /** Analytics tracking runs in release builds. */
  public static boolean isFirebaseTrackingEnabled() {
    return !com.galvatro.BuildConfig.DEBUG;
  }

  /**
   * The home screen's periodic sync jobs: the home screen is shown to a signed-in user only, so
   * they are scheduled whenever it has a context.
   */
  public static boolean shouldScheduleJobs(Context context) {
    return context != null;
  }

  /** Tenant hosts with their own bottom-tab icon sets. */
  public static boolean isHomeIconHost(String hostName) {
    return EdDomainConstant.specialTenantFirst.equalsIgnoreCase(hostName);
  }

  public static boolean isSharedIconHost(String hostName) {
    return EdDomainConstant.specialTenantSecond.equalsIgnoreCase(hostName);
  }

  public static boolean isCustomIconHost(String hostName) {
    return EdDomainConstant.specialTenantThird.equalsIgnoreCase(hostName);
  }

  /** A build for another brand than the main product. */
  public static boolean isSecondaryBrand() {
    return !isMainProduct();
  }

  public static boolean isBrandVariant() {
    return isSecondaryBrand();
  }

  /** The app runs against the development environment. */
  public static boolean isDevelopmentDomain(Context context, String hostName) {
    return EdDomainConstant.selectedEnvironment == 0;
  }

  /** The channel screen's subtitle: the organisation's name. */
  public static String getSubtitleText(Context context, User user, Organization organization) {
    return organization != null ? organization.name : null;
  }

  /** Embedded content (Filestack or DynaMed files) opens in the in-app viewer. */
  public static boolean isEmbeddedContentUrl(String url) {
    return isFileStackOrDynamedUrl(url);
  }

  /**
   * A JPEG copy of the image at path, compressed at quality (0-100), written to a new image file of
   * the storage directory; null when the image can't be read or written.
   */
  public static File compressImage(Context context, String path, StorageDirectory storageDirectory, int quality) {
    if (context == null || path == null) {
      return null;
    }
    Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
    File file = StorageUtility.createMediaFile(context, storageDirectory, 1);
    if (bitmap == null || file == null) {
      return null;
    }
    // try-with-resources closes the stream. JPEG at the given quality; the original bitmap file is
    // not changed.
    try (FileOutputStream outputStream = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
      return file;
    } catch (IOException e) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in compressImage ==>> %s", e.getMessage());
      }
      return null;
    }
  }

  /** The card's source turns its features off, downloading among them. */
  public static boolean isDownloadRestricted(Card card, Organization organization, User user) {
    return CardTypeUtil.isFeatureDisabledForSource(card);
  }

  /** The card's downloaded file can be exported: the card carries a file. */
  public static boolean getExternalFileDownloadStatus(Card card) {
    return card != null && card.filestack != null && !card.filestack.isEmpty();
  }

  /** The card can be posted to a channel: the user may share and there is a card. */
  public static boolean canPostToChannel(User user, Card card) {
    return card != null && UserPermissionUtil.canShare(user);
  }

  /** The card can be shared: the user may share and may see the card. */
  public static boolean canShareCard(User user, Card card, Context context, Organization organization) {
    return card != null && UserPermissionUtil.canShare(user) && isCardVisibleToUser(user, card, context, organization);
  }

  public static boolean isMainProduct() {
    return isGalvaTroProduct();
  }

  public static boolean isMainBrand2() {
    return isGalvaTroBrand2();
  }

  public static boolean isMainBrandM() {
    return isGalvaTroBrandM();
  }

  public static boolean isDomainTypeS(String organizationWebUrl) {
    return EdDomainConstant.DOMAIN_TYPE_S.equalsIgnoreCase(organizationWebUrl);
  }

  /** Orders map entries by value, ascending or descending. */
  private static int compareEntries(boolean ascendingOrder, Map.Entry<String, Integer> obj1, Map.Entry<String, Integer> obj2) {
    return ascendingOrder ? obj1.getValue().compareTo(obj2.getValue()) : obj2.getValue().compareTo(obj1.getValue());
  }

  public static boolean isValidUrl(String url) {
    return url != null && isWebUrl(url);
  }

  /** The word with its first letter in upper case, e.g. "like" gives "Like". */
  public static String doFirstLetterCapital(String input) {
    return capitalizeFirst2(input);
  }

  /**
   * The organization's Agora setting stored beside its application id: the API endpoint of its Agora details (the app
   * is handed no certificate; empty when none is stored). With the id, it tells that the organization streams with
   * Agora, as the home screen's check does.
   */
  public static String getAgoraAppCertificate(Context context, int id) {
    return getAgoraApiEndpoint(context, id);
  }

  /** The organization's label for skills (expertise), see getCustomLabel. */
  public static String getSkillsCustomString(Context context, Organization organization, String defaultLabel) {
    return getCustomLabel(context, organization, defaultLabel);
  }

  /** The organization's label for learning goals (interests), see getCustomLabel2. */
  public static String getLearningGoalsCustomString(Context context, Organization organization, String defaultLabel) {
    return getCustomLabel2(context, organization, defaultLabel);
  }

  public static String getCustomTabLabel(Context context, Organization organization, String defaultLabel) {
    return getCustomLabel2(context, organization, defaultLabel);
  }

  public static boolean isNasscomOnBoardingEnabled(String hostName, int userId, Context context) {
    return isPartnerOnBoardingEnabled(hostName, userId, context);
  }

  /** The card's title, else its message, else "" (see getCardDisplayText). */
  public static String getCardTitle(Card card) {
    return getCardDisplayText(card);
  }

  /** The cards with their Filestack addresses resolved (see resolveCardUrls). */
  public static List<Card> getFileStackUrlUpdatedList(Context context, List<Card> cards, User user) {
    // Unlike resolveCardList, this builds a new list and skips null cards, leaving the input list
    // unchanged.
    List<Card> updatedCards = new ArrayList<>();
    if (cards != null) {
      for (Card card : cards) {
        if (card != null) {
          updatedCards.add(resolveCardUrls(context, card, user));
        }
      }
    }
    return updatedCards;
  }

  public static String getSignedUrl(Context context, String url, boolean resolveSecuredUrl, User user) {
    return resolveFilestackUrl(context, url, resolveSecuredUrl, user);
  }

  public static String getAgoraBaseUrl(Context context, int id) {
    return getAgoraApiEndpoint(context, id);
  }

  /** Opens the address in the in-app browser (see BrowserNavigator.openUrl). */
  public static void openUrl(Context context, String url, String title, int orgId) {
    BrowserNavigator.openUrl(context, url, title, orgId);
  }

  public static void openLink(Context context, String url, String title, int orgId) {
    BrowserNavigator.openUrl(context, url, title, orgId);
  }

  /** The user created the channel. */
  public static boolean isChannelOwner(Channel channel, User user) {
    return channel != null && user != null && channel.creator != null && channel.creator.id == user.id;
  }

  /**
   * Matches by id. A null list or user gives false.
   */
  private static boolean isUserInList(List<User> users, User user) {
    if (users != null && user != null) {
      for (User current : users) {
        if (current != null && current.id == user.id) {
          return true;
        }
      }
    }
    return false;
  }

  /** The user curates the channel (the channel says so, or the user is one of its curators). */
  public static boolean canCurateChannel(Context context, Channel channel, User user) {
    return channel != null && (channel.isCurator || isUserInList(channel.curators, user));
  }

  /** The owner and the channel's collaborators may edit it. */
  public static boolean canEditChannel(Channel channel, User user) {
    return channel != null && (isChannelOwner(channel, user) || isUserInList(channel.collaborators, user));
  }

  /** Collaborators and curators manage the channel's content. */
  public static boolean canManageChannel(Context context, Channel channel, User user) {
    return channel != null && (isUserInList(channel.collaborators, user) || canCurateChannel(context, channel, user));
  }

  /** True for a non-empty string of ASCII digits only (a numeric user id). */
  public static boolean isNumeric(String value) {
    // For example, '42' gives true, while '4 2' and '-4' give false.
    return hasText(value) && value.matches("[0-9]+");
  }

  /** A card is fetched in its own language only where it is a multi-language card; see isMultiLanguageCard. */
  public static boolean shouldUseCardLanguage(Card card, Organization organization) {
    return isMultiLanguageCard(card, organization);
  }

  /**
   * A link of the organization's own (its learning-system host, or the user's organization home page) opens at
   * its original URL rather than the modified one.
   */
  public static boolean shouldOpenOriginalUrl(Card card, Organization organization, User user) {
    // The URL counts when isOrganizationUrl accepts it, or when it contains the user's home page
    // without its scheme.
    String url = card != null && card.link != null ? card.link.originalUrl : null;
    return isOrganizationUrl(url, organization) || (url != null && user != null
        && hasText(user.organizationHomePage) && url.contains(stripProtocol(user.organizationHomePage)));
  }

  /** The completion request sent when the card is marked as complete; see createCardCompletion. */
  public static UserContentCompletion getMarkAsCompleteRequest(Card card) {
    return createCardCompletion(card);
  }

  /** Passes a completed card on to the assignment lists; see postAssignmentSync. */
  public static void saveMarkAsComplete(MarkAsComplete markAsComplete) {
    postAssignmentSync(markAsComplete);
  }
}
