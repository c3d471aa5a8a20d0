package com.galvatro.util;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Languages;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EKU;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.browser.view.activity.SSOAuthActivity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.login.view.activity.LoginWithEmailActivity;
import com.galvatro.feature.login.view.activity.LoginWithMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginWithPasswordActivity;
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity;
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
import com.galvatro.feature.signUpViaUserInfo.view.activity.SignUpViaUserInfoActivity;
import com.galvatro.feature.signup.view.activity.SignUpActivity;
import com.galvatro.feature.signup.view.activity.SignUpConfirmAuthTokenActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeepLinkLandingActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeeplinkActivity;
import com.galvatro.feature.signup.view.activity.SignUpWithEmailV2Activity;
import com.galvatro.navigator.CourseNavigator;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

@Instrumented
public class PresentationUtility {

    //This method is used to check whether the URL belongs to the organization's SumTotal host.
    public static boolean isOrganizationUrl(String url, Organization organization) {
        // The sandbox tenant host selects the sandbox URL. The fixed tenant URL matches for every
        // organization.
        return organization != null && url != null && (url.contains(isDomainTypeU(organization.hostName) ? EdDataConstant.sumTotalSandboxHostUrl : EdDataConstant.sumTotalHostUrl) || url.contains("https://lms-tenant.example"));
    }

    public static boolean isEmailDomainAllowed(String email, Organization organization) {
        boolean status = false;
        if (email != null && organization != null) {
            String emailDomain = email.substring(email.indexOf("@") + 1);
            // With no configured list every domain is accepted. A list containing the "not" marker
            // acts as a deny-list. Otherwise the list acts as an allow-list, or as "all".
            if (organization.allowedEmailDomains == null) {
                status = true;
            } else if (organization.allowedEmailDomains.toLowerCase().contains(Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NOT)) {
                // Matching is plain substring containment, ignoring case, so "x.com" also matches
                // a list entry "mail.x.com".
                status = !organization.allowedEmailDomains.toLowerCase().contains(emailDomain.toLowerCase());
            } else if (organization.allowedEmailDomains.equalsIgnoreCase(Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_ALL)
                    || organization.allowedEmailDomains.toLowerCase().contains(emailDomain.toLowerCase())) {
                status = true;
            }
        }
        return status;
    }

    public static boolean getFlagPreferenceForId(Context context, int id) {
        // The key is the base key, "_", then the id. Example: id 7 gives "<key>_7".
        return PreferenceUtil.getInstance(context).getBoolean(EdDataConstant.agoraLiveRaiseHandDialogueStatusKey + "_" + id, false);
    }

    public static void setPreferenceForId(Context context, boolean flag, int id) {
        PreferenceUtil.getInstance(context).setBoolean(EdDataConstant.defaultSourceEnableKey + "_" + id, flag);
    }

    // A link is handled in-app when it points to a known vanity host, or to a platform domain
    // with a user handle ("@...") or a supported path prefix as its first segment.
    public static boolean isAppLink(String url) {
        boolean isAppLink = false;
        if (url == null) {
            return false;
        }
        // SCORM API links are never handled in-app, whatever host they use.
        if (url.contains("api/scorm")) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String domain = EdDataUtility.getLastDomainPart(host);
            String lastPathSegment = uri.getLastPathSegment();
            List<String> pathSegments = uri.getPathSegments();
            // Vanity hosts are compared against the full host. Links to PDFs, or whose last
            // segment is "visit", stay outside the app.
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
                // A last segment starting with "@" is treated as a user handle and accepted on any
                // path.
                if (lastPathSegment.startsWith("@")) {
                    isAppLink = true;
                } else if (pathSegments != null && pathSegments.size() > 0) {
                    for (EdDataConstant.SupportedGalvaTroPathPrefixAppLink prefix : EdDataConstant.SupportedGalvaTroPathPrefixAppLink.values()) {
                        // Only the first path segment is checked against the supported prefixes,
                        // ignoring case.
                        if (pathSegments.get(0).equalsIgnoreCase(prefix.toString())) {
                            isAppLink = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDomainConstant.isLoggingEnabled) {
                Timber.e("Exception caught in isAppLink ==>> %s ", e.getMessage());
            }
        }
        return isAppLink;
    }

    public static boolean isOutsideOnboardingScreens(Context context) {
        boolean isOnboardingScreen = isLoginScreen(context) || context instanceof LauncherActivity || context instanceof ReceptionActivity ||
                context instanceof SSOAuthActivity || context instanceof SignUpViaDeepLinkLandingActivity ||
                context instanceof OnBoardingSetUserInfoV2Activity || context instanceof OnBoardingSetUserInfoV5Activity ||
                context instanceof LoginViaEnterpriseSSOActivity || context instanceof SecretActivity ||
                context instanceof OnBoardingSkillAssessmentActivity || context instanceof OnBoardingOccupationActivity ||
                context instanceof OnBoardingOtherDetailsActivity || context instanceof OnBoardingAdditionalInfoActivity ||
                context instanceof OnBoardingSkillsV2Activity || context instanceof OnBoardingSkillsV5Activity ||
                context instanceof OnBoardingInterestsV2Activity || context instanceof OnBoardingInterestsV5Activity;

        // Reaching a login or onboarding screen also clears both background flags on the
        // application. A null context matches none of the checks, so the result is true and
        // nothing is reset.
        if (isOnboardingScreen) {
            GalvaTroApplication.isAppBackgrounded = false;
            GalvaTroApplication.isBackgroundAllowed = false;
        }
        return !isOnboardingScreen;
    }

    public static String getResponseContentType(String url) {
        String data = "";
        if (url != null) {
            try {
                Uri uri = Uri.parse(url);
                // Returns "" for a null URL or when parsing throws. Returns null when the
                // parameter is absent.
                data = uri.getQueryParameter("response-content-type");
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("getFileMimeTypeFromUrl " + e.getMessage());
                }
            }
        }
        return data;
    }

    public static String buildRedirectUrl(Context appContext, String jwtToken, String jobId) {
        String redirectUrl;
        redirectUrl = EdDataConstant.redirectUrlPrefix + jwtToken;
        return redirectUrl + "&url=https://" + EdDataUtility.buildHostName(appContext, jobId) + EdDataConstant.redirectCallbackPath;
    }

    public static boolean isBiometricAuthEnabled(Context context) {
        return context != null && PreferenceUtil.getInstance(context).getBoolean("biometricsAuthenticationEnable", false);
    }

    public static boolean isDomainTypeJ(String currentHostName) {
        // The constant is the receiver, so a null host name gives false rather than throwing.
        return EdDomainConstant.connectTenantHost.equalsIgnoreCase(currentHostName);
    }

    public static boolean isWebUrl(String url) {
        final Pattern webURLPattern = Patterns.WEB_URL;
        // The URL must be non-null. matches() requires the whole string to be a web URL, not just
        // a part of it.
        Matcher matcher = webURLPattern.matcher(url);
        return matcher.matches();
    }

    public static void disableAutofillSave(Context context) {
        try {
            if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A non-Activity context throws ClassCastException here. The catch turns that into
                // a no-op. Below API 26 nothing happens.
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

    public static String resolveRelativeUrl(String relativeUrl) {
        return hasText(relativeUrl)
                ? (PresentationUtility.capitalizeFirst(relativeUrl) + relativeUrl.substring(1))
                : "";
    }

    public static String getFileNameFromUrl(String url) {
        String fileName = "";
        if (url != null) {
            try {
                // This only works when a '?' follows the last '/'. With no '?', indexOf gives -1,
                // or the begin index passes the end, and substring throws. The name then falls
                // back to a random UUID. Example: ".../doc.pdf?sig=1" yields "doc.pdf".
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

    public static String getPlatformQueryParams() {
        // The platform parameter is returned without a leading "?" or "&".
        return "request_platform=Galvatro-Android" + EdDomainUtility.getQueryString();
    }

    public static boolean isApplicationInstalled(Context mContext, String uri) {
        Intent intent = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            // The value is passed as a package name. A package with no launch intent counts as not
            // installed, as does any lookup failure.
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

    public static boolean isOrganizationOnKnownHost(Organization organization, Context context) {
        return organization != null && isKnownHost(organization.hostName);
    }

    public static void setKeyedPreferenceForId(Context context, String key, boolean flag, int id) {
        // Same key format as above: key, "_", then the id.
        PreferenceUtil.getInstance(context).setBoolean(key + "_" + id, flag);
    }

    public static void downloadPdfAndOpen(Context context, InputStream fileRes, boolean doFinish) {
        if (context != null && fileRes != null) {
            try {
                String fileName = "sumtotal_content" + DateTimeUtil.nowMillis() + ".pdf";
                FileOutputStream outputStream;
                // MODE_PRIVATE writes into getFilesDir(), which is where the File below points.
                // The millisecond timestamp in the name keeps repeated downloads from overwriting
                // each other.
                outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);

                int read = 0;
                byte[] bytes = new byte[4096];
                while ((read = fileRes.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }
                outputStream.flush();
                outputStream.close();
                fileRes.close();
                File file = new File(context.getFilesDir(), fileName);
                CourseNavigator.Companion.openPdfViewer(context, file.getAbsolutePath(), fileName);

                // Finishing casts the context, so doFinish must only be true for an Activity.
                // Otherwise the cast throws, after the viewer has already been opened, and the
                // exception is logged.
                if (doFinish)
                    ((Activity) context).finish();
            } catch (Exception ex) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in downloadPDFAndNavigateToPdfViewer ==>> %s ", ex.getMessage());
                }
            }
        }
    }

    public static String resolveFilestackUrl(Context context, String url, boolean resolveSecuredUrl, User user) {
        // High-res images are always off on this path.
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

            Signature[] signatures = packageInfo.signatures;
            // When several signatures are present, only the last one's fingerprint is kept. A null
            // context returns null.
            for (Signature signature : signatures) {
                byte[] cert = signature.toByteArray();
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(cert);
                byte[] publicKey = md.digest();
                StringBuilder hexString = new StringBuilder();
                for (int i = 0; i < publicKey.length; i++) {
                    if (i != 0)
                        hexString.append(":");
                    // Each byte is masked to 0..255 and printed as two upper-case hex digits.
                    // Example: byte 0x0A becomes "0A" after zero padding, giving "AB:0A:..."
                    // overall.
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

    public static boolean isLoginScreen(Context context) {
        return context instanceof LoginToOrgActivity || context instanceof LoginActivity
                || context instanceof SignUpConfirmAuthTokenActivity || context instanceof SignUpViaDeeplinkActivity
                || context instanceof LoginWithPasswordActivity || context instanceof LoginWithMagicLinkActivity
                || context instanceof LoginWithEmailActivity || context instanceof LoginConfirmMagicLinkActivity
                || context instanceof SignUpActivity || context instanceof SignUpWithEmailV2Activity
                || context instanceof SignUpViaUserInfoActivity || context instanceof NasscomOnBoardingInterestActivity ;
    }

    public static boolean hasMatchingDefaultLanguage(Context context, List<Languages> languagesList) {
        String currentLocaleLanguage = OrganizationUtil.getCurrentLanguageName(context);
        // A null or empty list returns false.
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
        PreferenceUtil.getInstance(context).setBoolean("expandable_comment_box_preference", isExpandable);
    }

    public static long getSecondsPart(long duration) {
        // Example: a duration of 125 gives 5.
        return duration % 60L;
    }

    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi is the bucketed density, where 160 equals 1x. Example: 10dp at 480 dpi gives
        // 30px. The fraction is truncated, not rounded.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    public static String resolveFileStackUrl(Context context, String url, boolean highResImage, boolean resolveSecuredUrl, User user) {
        // Null or empty input is returned as given.
        if (hasText(url)) {
            try {
                String resolvedUrl;
                // Filestack URLs are resolved unless they use a secured policy and resolving them was not requested
                if (new URL(url).getHost().contains("filestackcontent") && (resolveSecuredUrl || !isSecuredPolicyUrl(url))) {
                    resolvedUrl = FilestackUtil.resolveUrl(context, url, highResImage, user);
                    // If Filestack resolution yields null, the original URL is kept.
                    if (resolvedUrl == null) {
                        return url;
                    }
                } else {
                    // Other URLs are rewritten only when they contain "cdn/uploads" and the
                    // per-organization CDN flag is set. The flag key uses the user's organization
                    // id, or 0 when there is no user.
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
        // Null input, or input of 50 characters or fewer, is returned as is.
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

    public static boolean isFileStackOrDynamedUrl(String url) {
        // Matches either marker anywhere in the string, not just in the host.
        return hasText(url) && (url.lastIndexOf("filestackcontent") > -1 || url.lastIndexOf("dynamed.com") > -1);
    }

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
        PreferenceUtil.getInstance(context).setString(preferenceKey, value);
    }

    public static int dpToPxUsingXdpi(Context context, int density) {
        // This uses the physical horizontal dpi instead of the density bucket, and rounds.
        // Example: 10 at an xdpi of 400 gives 25.
        float logicalDensity = context.getResources().getDisplayMetrics().xdpi / 160.0f;

        float px = density * logicalDensity;

        return Math.round(px);
    }

    public static List<Card> resolveCardsForSection(Context context, List<Card> cards, int journeySectionId, User user) {
        // Cards are replaced in the same list, which is returned. Every element must be non-null,
        // because resolveCardUrls dereferences it.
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

    public static double getScreenDiagonalInches(WindowManager windowManager) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Example: 1080x1920 pixels at 400 dpi on both axes gives 2.7 by 4.8 inches, a diagonal of
        // about 5.51 inches.
        double screenWidthInches = (double) width / displayMetrics.xdpi;
        double screenHeightInches = (double) height / displayMetrics.ydpi;
        return Math.sqrt(Math.pow(screenWidthInches, 2) + Math.pow(screenHeightInches, 2));
    }

    public static boolean isDomainTypeV(String currentHostName) {
        return EdDomainConstant.skillsTenantHost.equalsIgnoreCase(currentHostName);
    }

    public static boolean isLoginLandingUri(Uri deepLinkUri) {
        if (deepLinkUri != null) {
            final String path = deepLinkUri.getPath();
            if (path != null) {
                if (deepLinkUri != null) {
                    final String uriPath = deepLinkUri.getPath();
                    if (uriPath != null) {
                        // Matches "login_landing" anywhere in the path.
                        return uriPath.contains("login_landing");
                    }
                }
            }
        }
        return false;
    }

    public static boolean isKnownHost(String hostName) {
        return EdDomainConstant.primaryTenantHost.equalsIgnoreCase(hostName) || EdDomainConstant.qaTenantHost.equalsIgnoreCase(hostName);
    }

    public static void setBooleanPreference(Context context, String preferenceKey, boolean value) {
        PreferenceUtil.getInstance(context).setBoolean(preferenceKey, value);
    }

    public static String encryptAccessToken(String accessToken) {
        // Returns null for null input or when encryption throws.
        String response = null;
        try {
            if (accessToken != null) {
                byte[] accessTokenArray = accessToken.getBytes(StandardCharsets.UTF_8);
                byte[] encryptedAccessTokenArray = EKU.encrypt(accessTokenArray);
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
     * The card is modified in place. Filestack thumbnails and URLs, the link image and the
     * provider image are each resolved without high-res and without resolving secured-policy URLs.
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

    public static String mapChannelTitle(String title, String compTitle) {
        // Only the generic titles "Featured" and "Channels", ignoring case, are replaced by
        // compTitle. Any other title, including null or empty, is returned unchanged.
        return (hasText(title)) &&
                ("Featured".equalsIgnoreCase(title) ||
                        "Channels".equalsIgnoreCase(title)) ? compTitle : title;
    }

    public static boolean isSafePath(String path) {
        // Any occurrence of "..", even inside a name like "a..b", rejects the path. Null also
        // rejects it.
        return path != null && !path.contains("..");
    }

    public static boolean isDomainTypeM(String currentHostName) {
        return EdDomainConstant.altConnectTenantHost.equalsIgnoreCase(currentHostName);
    }

    public static boolean isWhilAppLink(String appLink) {
        boolean isWhiLAppLink = false;
        if (appLink != null) {
            try {
                Uri url = Uri.parse(appLink);
                String domain = EdDataUtility.getLastDomainPart(url.getHost());
                // Any exception while parsing or comparing leaves the result false.
                isWhiLAppLink = domain.equalsIgnoreCase("whil.blue") || domain.equalsIgnoreCase("whil.com");
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in isWhilAppLink ==>> %s", e.getMessage());
                }
            }
        }
        return isWhiLAppLink;
    }

    private static void setGoogleAnalyticsId(String id) {
        // The ID is stored and applied only once the application instance exists. It is persisted
        // before the tracker is updated.
        if(GalvaTroApplication.getAppInstance()!=null){
            SecuredSharePreferenceUtil.setString("GATrackingId",id);
            GoogleAnalyticsUtil.setTrackingId(id);
        }
    }

    public static List<Card> resolveCardList(Context context, List<Card> cards, User user) {
        if (cards != null) {
            // Same in-place update as resolveCardsForSection, but the section id is left
            // untouched.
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


}
