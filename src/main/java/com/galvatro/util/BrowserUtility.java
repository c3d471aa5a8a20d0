package com.galvatro.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Helpers of the in-app browser and web views: intents for app links and mail, store pages of
 * partner apps, URL forms, web view settings and the SSO cookies kept per organization.
 */
public final class BrowserUtility {

    /** Host whose pages are loaded with a fixed Referer of its own site. */
    private static final String REFERER_REQUIRED_HOST = "content-host.example";

    private BrowserUtility() {
    }

    /**
     * Lets the web views keep cookies, so a signed-in page stays signed in (after sign-in).
     */
    public static void initialize() {
        try {
            CookieManager.getInstance().setAcceptCookie(true);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in BrowserUtility initialize ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * The intent an "intent://" or app URL stands for; null when the URL can't be parsed.
     */
    public static Intent getIntentFromUrl(String url) {
        if (url == null) {
            return null;
        }
        try {
            return Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getIntentFromUrl ==>> %s", e.getMessage());
            }
            return null;
        }
    }

    /**
     * The app's page in the Play Store app, else on the Play Store web site.
     */
    public static void openPlayStore(Context context, String packageName) {
        if (context == null || packageName == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(webIntent);
            } catch (ActivityNotFoundException ignored) {
                // No browser either: nothing to open.
            }
        }
    }

    /**
     * True when the URL's host is the Branch link domain (or a subdomain of it).
     */
    public static boolean isBranchLink(String url, String branchLinkDomain) {
        if (url == null || branchLinkDomain == null || branchLinkDomain.isEmpty()) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            return false;
        }
        String domain = branchLinkDomain.toLowerCase(Locale.ROOT);
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * A compose-mail intent with the recipients, subject, body and copy of a mailto link.
     */
    public static Intent createEmailIntent(String to, String subject, String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_CC, cc != null ? new String[]{cc} : null);
        return intent;
    }

    /**
     * Retrofit's base URL for the page: scheme, host and port, ending in "/".
     */
    public static String getBaseUrl(String url) {
        Uri uri = Uri.parse(formatUrl(url));
        StringBuilder baseUrl = new StringBuilder(uri.getScheme()).append("://").append(uri.getHost());
        if (uri.getPort() != -1) {
            baseUrl.append(':').append(uri.getPort());
        }
        return baseUrl.append('/').toString();
    }

    /**
     * Trims the URL and gives it "https://" when it has no scheme; null stays null.
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (!trimmed.isEmpty() && Uri.parse(trimmed).getScheme() == null) {
            return "https://" + trimmed;
        }
        return trimmed;
    }

    /**
     * The URL encoded as a query parameter value.
     */
    public static String encodeUrl(String url) {
        if (url == null) {
            return "";
        }
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /**
     * True for pages of the content host, which serves them only with its own site as Referer.
     */
    public static boolean requiresRefererHeader(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        return host != null && (host.equalsIgnoreCase(REFERER_REQUIRED_HOST)
                || host.toLowerCase(Locale.ROOT).endsWith("." + REFERER_REQUIRED_HOST));
    }

    /**
     * Web view settings for the app's HTML content and pages: JavaScript, DOM storage, pages
     * fitted to the width, and no access to local files.
     */
    public static void configureWebView(Context context, WebView webView, User user) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public static void configureWebView(Context context, WebView webView) {
        configureWebView(context, webView, null);
    }

    /**
     * "name=value" pairs of Set-Cookie values, joined with "; ".
     */
    public static String toCookieString(List<String> setCookieValues) {
        StringBuilder cookies = new StringBuilder();
        if (setCookieValues != null) {
            for (String value : setCookieValues) {
                if (value == null) {
                    continue;
                }
                String pair = value.split(";", 2)[0].trim();
                if (!pair.isEmpty()) {
                    if (cookies.length() > 0) {
                        cookies.append("; ");
                    }
                    cookies.append(pair);
                }
            }
        }
        return cookies.toString();
    }

    /**
     * True when one of the Set-Cookie values is a sign-in cookie (its name mentions auth, session
     * or token).
     */
    public static boolean hasAuthCookie(List<String> setCookieValues) {
        if (setCookieValues == null) {
            return false;
        }
        for (String value : setCookieValues) {
            if (value == null) {
                continue;
            }
            String name = value.split("=", 2)[0].trim().toLowerCase(Locale.ROOT);
            if (name.contains("auth") || name.contains("session") || name.contains("token")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the cookies for the organization and hands them to the web views for the domain.
     */
    public static void saveBrowserCookies(Context context, String organizationId, String domain, String cookies,
                                          BrowserPreferenceUtility.CookiesType type) {
        if (context == null || domain == null || cookies == null) {
            return;
        }
        BrowserPreferenceUtility.saveCookies(context, organizationId, domain, cookies, type);
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies.split("; ")) {
                cookieManager.setCookie(domain, cookie);
            }
            cookieManager.flush();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in saveBrowserCookies ==>> %s", e.getMessage());
            }
        }
    }
}
