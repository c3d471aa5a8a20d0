/*
 * Static helpers for the data layer. They cover string and HTML checks, building hosts and REST
 * endpoints from the "org.domainname" property, OkHttp setup (certificate pins and a body-level
 * logging interceptor), turning HTTP status codes and error bodies into domain exceptions and
 * messages, and posting session events on the default EventBus. Only getErrorMessage and
 * generateRestApiError, with their parseJson helper, need an instance, which getInstance provides.
 * The endpoint and host builders reload the properties file on every call, and buildApiEndPoint
 * also writes its result into the shared EdDataConstant.pendingValue. The session-expired and
 * inactive-account posts switch EdDomainConstant.isOfflineMode on before posting.
 */
package com.galvatro.data.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.CustomHttpLoggingInterceptor;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.BadRequestException;
import com.galvatro.domain.exception.ForbiddenException;
import com.galvatro.domain.exception.InternalServerException;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.ServiceUnavailableException;
import com.galvatro.domain.exception.TooManyRequestException;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.domain.feature.session.event.RequestDeniedEvent;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.feature.session.event.UpdateXRPTokenEvent;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Card;
import com.galvatro.model.SearchV3Card;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class EdDataUtility {

    /**
     * Operation labels written as lowercase phrases; any code using one of these constants
     * receives exactly this text, so editing a value changes what that code sees or compares.
     */
    public static final String ADD_CLC = "add clc";
    public static final String ADD_PWD = "add pwd";
    public static final String ADD_CHANNEL = "add channel";
    public static final String UPDATE_CHANNEL_IN_DB = "update channel in db";
    public static final String DELETE_CARD_COMMENT = "delete card comment";
    public static final String SAVE_POSTED_CARD_COMMENT = "save posted card comment";
    public static final String ADD_CARD_COMMENTS = "add card comments";
    public static final String REMOVE_ASSIGNMENT = "remove assignment";
    public static final String CLEAR_COURSE = "clear course";
    public static final String SAVE_COURSE = "save course";
    public static final String SAVE_COURSE_STRUCTURE = "save course structure";
    public static final String SET_LAST_ACCESS_COURSE = "set last access course";
    public static final String SAVE_PREMIUM_CONTENT = "save premium content";
    public static final String SAVE_PROMOTIONAL_COURSES = "save promotional courses";
    public static final String SAVE_FORUM_POST = "save forum post";
    public static final String SAVE_FORUM_POST_COMMENT = "save forum post comment";
    public static final String LIKE_POST_COMMENT = "like post comment";
    public static final String UNLIKE_POST_COMMENT = "unlike post comment";
    public static final String UPDATE_FORUM_POST = "update forum post";
    public static final String DELETE_TEAM_FEED_COMMENT = "delete team feed comment";
    public static final String SAVE_GROUP_COMMENT = "save group comment";
    public static final String SAVE_POSTED_TEAM_FEED_COMMENT = "save posted team feed comment";
    public static final String SAVE_USER_ASSIGNMENT = "save user assignment";
    public static final String UPDATE_USER_ASSIGNMENT = "update user assignment";
    public static final String SAVE_NOTIFICATION_TAG = "save notification tag";
    public static final String SAVE_ACCESS_TOKEN = "save access token";
    public static final String DELETE_USER_SKILL_PASSPORT = "delete user skill passport";
    public static final String SAVE_USER_SKILL_PASSPORT = "save user skill passport";
    public static final String UPDATE_USER_SKILL_PASSPORT = "update user skill passport";
    public static final String ADD_USER_TEAM_ACTIVITY = "add user team activity";
    public static final String SAVE_SOURCE_CONTENT = "save source content";
    public static final String SAVE_INSIGHTS_CARDS = "save insights cards";

    /**
     * Used by generateRestApiError when no readable body exists, producing text such as "\nError
     * code ==>> 404\nMessage ==>> Not Found".
     */
    private static final String NEWLINE = "\n";
    private static final String ERROR_CODE_PREFIX = "Error code ==>> ";
    private static final String MESSAGE_PREFIX = "Message ==>> ";

    /**
     * stripProtocol removes these prefixes; buildApiEndPoint prepends one of them to every
     * endpoint it builds.
     */
    public static final String HTTPS_PREFIX = "https://";
    public static final String HTTP_PREFIX = "http://";
    /**
     * buildHostName does not prefix this label onto the domain, and isWwwHost compares a whole
     * host against it ignoring case.
     */
    public static final String WWW_SUBDOMAIN = "www";

    /**
     * Searched with indexOf, so it is a literal dot, not a regular expression.
     */
    private static final String DOT = ".";

    /**
     * Milliseconds plus a literal 'Z'; the 'Z' is only accurate because getCurrentTimestamp
     * formats in UTC.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * JSON keys read from error bodies; MESSAGE_KEY is checked first, so a body carrying both keys
     * yields the "message" value.
     */
    private static final String MESSAGE_KEY = "message";
    private static final String ERROR_KEY = "error";
    /**
     * More operation labels in the same lowercase form as those above.
     */
    public static final String SAVE_RECOMMENDED_USERS = "save recommended users";
    public static final String SAVE_FOLLOWING_USERS = "save following users";
    public static final String SAVE_FOLLOWER_USERS = "save follower users";
    public static final String FOLLOW_USER = "follow user";
    public static final String UNFOLLOW_USER = "unfollow user";
    public static final String ADD_USER_SMARTBITE = "add user smartbite";
    public static final String DELETE_CARD = "delete card";
    public static final String UPDATE_USER_SESSION = "update user session";
    public static final String ADD_LEADERBOARD = "add leaderboard";
    public static final String UPDATE_USER_INFO = "update user info";
    public static final String SAVE_GROUP_LIST = "save group list";
    public static final String ADD_GROUP_MEMBER = "add group member";
    public static final String REMOVE_GROUP_MEMBER = "remove group member";
    public static final String ADD_USER_BADGE = "add user badge";

    /**
     * Three alternatives, any one of which marks text as HTML. The first is an opening tag,
     * optionally with attributes, followed later on the same line by any closing tag. The second
     * is a self-closing tag such as "<br/>". The third is a named entity of at least two
     * characters, such as "&lt;". Without DOTALL, ".*" stops at line breaks, so a tag pair split
     * across lines does not match. A lone "<br>" and numeric entities like "&#39;" do not match
     * either.
     */
    public static final Pattern HTML_TAG_PATTERN = Pattern.compile("(<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)>.*</\\w+>)|(<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/>)|(&[a-zA-Z][a-zA-Z0-9]+;)");

    /**
     * Created on the first getInstance call; the class has no instance fields, so every instance
     * behaves the same.
     */
    private static EdDataUtility instance;

    public static EdDataUtility getInstance() {
        if (instance == null) {
            instance = new EdDataUtility();
        }
        return instance;
    }

    /**
     * Checks whether the input is html or not.
     *
     * @param input String that may be an html
     * @return True or false
     */
    public static boolean isHtmlContent(String input) {
        // Starts false, so null input and any failure while matching both report "not HTML".
        boolean result = false;
        try {
            if (input != null) {
                // find() accepts a match anywhere in the text: "Hi <b>x</b>" and "a &amp; b" give
                // true, while "a < b" gives false.
                result = HTML_TAG_PATTERN.matcher(input).find();
            }
        } catch (Throwable e) {
            // Every log call in this class outside the two error-message methods is gated on
            // EdDataConstant.enableFlag, so nothing is written when the flag is off.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isHtmlContent ==>> %s ", e.getMessage());
            }
        }
        return result;
    }

    /**
     * Checks whether both users are non-null and have the same id.
     *
     * @param user User info 01
     * @param other User info 02
     * @return True or false
     */
    public static boolean isSameUser(User user, User other) {
        // Equality is decided by the id alone; the other fields of the two users are never
        // compared.
        return user != null && other != null && user.id == other.id;
    }

    /**
     * Checks whether the input string is valid or not.
     *
     * @param input Input string
     * @return True or false
     */
    public static boolean isValidString(String input) {
        // Trace: null gives false, "   " trims to empty and gives false, " NULL " trims to "NULL"
        // and is rejected case-insensitively, and " a " gives true.
        boolean result = false;
        if (input != null) {
            String trimmedString = input.trim();
            if (trimmedString.length() != 0) {
                if (!trimmedString.equalsIgnoreCase("null")) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Logs REST request.
     *
     * @param message REST message
     */
    private static void logRestRequest(String message) {
        // Receives every line from the interceptor built in createHttpLoggingInterceptor; with
        // enableFlag off, those lines are dropped here.
        if (EdDataConstant.enableFlag) {
            Timber.i("REST Client ==>> %s ", message);
        }
    }

    /**
     * Creates a handler on the main looper.
     *
     * @param requestId request id (not used)
     */
    public static void initMainHandler(UUID requestId) {
        @SuppressWarnings("unused") Handler mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Pluralizes a string.
     *
     * @param str Singular string
     * @return Pluralized string
     */
    private static String pluralize(String str) {
        // Locale.US keeps lowercasing stable under locales with special case rules. Example:
        // "Course" becomes "courses", while "Class" becomes "class" because it already ends in
        // "s".
        str = str.toLowerCase(Locale.US);
        if (!str.endsWith("s")) {
            return str + "s";
        }
        return str;
    }

    /**
     * Removes protocol from URL.
     *
     * @param url Original URL
     * @return URL without protocol
     */
    public static String stripProtocol(String url) {
        if (url != null) {
            final boolean https = url.startsWith(HTTPS_PREFIX);
            return url.replaceFirst(https ? HTTPS_PREFIX : HTTP_PREFIX, "");
        }
        return url;
    }

    /**
     * Converts string list to lowercase.
     *
     * @param input Original list
     * @return Output list
     */
    public static ArrayList<String> toLowerCaseList(ArrayList<String> input) {
        // Always returns a new list, never null. Null elements are skipped, and toLowerCase uses
        // the default locale.
        ArrayList<String> output = new ArrayList<>();
        if (input != null && input.size() > 0) {
            for (String string : input) {
                if (string != null) {
                    output.add(string.toLowerCase());
                }
            }
        }
        return output;
    }

    /**
     * Escape HTML tags from a string.
     *
     * @param input Original string
     * @return Escaped string
     */
    public static String escapeHtml(String input) {
        // Blank input and the literal "null" give null rather than an empty string, so callers
        // must handle a null result.
        if (isValidString(input)) {
            return Html.escapeHtml(input);
        } else {
            return null;
        }
    }

    /* Pins the known hosts' certificates on the given client builder */
    public static void setCertificatePinner(OkHttpClient.Builder builder) {
        // Assigned only inside the try block. The catch rethrows, so the builder is changed only
        // when the pinner was built successfully.
        CertificatePinner certificatePinner;
        try {
            // Each add pairs a host pattern with one SHA-256 pin. A host is accepted when any pin
            // listed for a pattern it matches appears in its certificate chain. A "*." pattern
            // covers exactly one extra label, so "*.x.example" matches "a.x.example" but not
            // "x.example" or "a.b.x.example".
            certificatePinner =
                new CertificatePinner.Builder()
                    .add("ap-south-1-prod-04.platform-io.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("ap-south-1-prod-04.platform-io.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("ap-south-1-prod-04.platform-io.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("ap-south-1-prod-04.platform-io.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("ap-south-1-prod-04.platform-io.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.platform-test-io.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.platform-test-io.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.platform-test-io.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.platform-test-io.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.platform-test-io.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.platform.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.platform.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.platform.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.platform.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.platform.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.platform.example", "sha256/+1At4NHWkb6x+A6qTYDkZ6YhebrSQY8EbOPJEnztaUs=")
                    .add("*.platform.example", "sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng=")
                    .add("*.platform.example", "sha256/+1At4NHWkb6x+A6qTYDkZ6YhebrSQY8EbOPJEnztaUs=")
                    .add("*.second-platform.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.second-platform.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.second-platform.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.second-platform.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.second-platform.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.platform-eu.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.platform-eu.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.platform-eu.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.platform-eu.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.platform-eu.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.platform-eu.example", "sha256/sz4G5w51+lKIDqywAhcPqzHMoxE8+5sOvpxrcyxOOEA=")
                    .add("*.platform-eu.example", "sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng=")
                    .add("*.platform-io.example", "sha256/YUMtnHOXOYGTlaNdKR00bCMorMY5lyAV9vv8LA2G02s=")
                    .add("*.platform-io.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.platform-io.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.platform-io.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.platform-me.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.platform-me.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.platform-me.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.platform-me.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.platform-me.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.platform-hosted.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.platform-hosted.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.platform-hosted.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.platform-hosted.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.platform-hosted.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.platform-demo.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.platform-demo.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.platform-demo.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.platform-demo.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.platform-demo.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.platform-test.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.platform-test.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                    .add("*.platform-test.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                    .add("*.platform-test.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                    .add("*.platform-test.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.ap-south-1-prod-04.platform-io.example", "sha256/lDuopL92h7U2O1yX0ft8VmOUtvMhfC2KPDwTt1U+NK0=")
                    .add("*.ap-south-1-prod-04.platform-io.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.ap-south-1-prod-04.platform-io.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.ap-south-1-prod-04.platform-io.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("*.ap-southeast-2-prod-05.platform-io.example", "sha256/HXmSoob4eXP8samyv14mbroDZDXCasvi5RTH3dN1Roc=")
                    .add("*.ap-southeast-2-prod-05.platform-io.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("*.ap-southeast-2-prod-05.platform-io.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("*.ap-southeast-2-prod-05.platform-io.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("app.launchdarkly.com", "sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A==")
                    .add("app.launchdarkly.com", "sha256/xW7Bujpo5E+lsgAwIN5FP5ndgl7TMJJdKhiprnoOP6k=")
                    .add("portal-test.customer.example", "sha256/hRBEtDbgU3MJFYLYnLpylmPA+oHHEEBzpyyhmijr/Tc=")
                    .add("portal-test.customer.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("portal-test.customer.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("portal-test.customer.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("portal.customer.example", "sha256/hRBEtDbgU3MJFYLYnLpylmPA+oHHEEBzpyyhmijr/Tc=")
                    .add("portal.customer.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    .add("portal.customer.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    .add("portal.customer.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                    .add("regional1.platform.example", "sha256/mw/GzklMqAN54pLyhwYo/HfarWxDfyOQyuB5demzQ7c=")
                    .add("regional1.platform.example", "sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng=")
                    .add("regional1.platform.example", "sha256/x4QzPSC810K5/cMjb05Qm4k3Bw5zBn4lTdO/nEW/Td4=")
                    .build();
        } catch (Throwable e) {
            // Logs the failure and then rethrows the same Throwable, so callers still see why
            // pinning could not be set up.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCertificatePinner ==>> %s ", e.getMessage());
            }
            throw e;
        }
        // Hosts matching none of the patterns above connect without pin checks.
        builder.certificatePinner(certificatePinner);
    }

    /**
     * Copies the user id, organisation id and token into a new Cache. user must not be null. When
     * authInfo is missing, authProvider and authUserId keep the values a new Cache starts with.
     */
    public static Cache buildCache(User user, String accessToken) {
        Cache cache = new Cache();
        cache.uid = user.id;
        cache.oid = user.organizationId;
        cache.accessToken = accessToken;
        AuthInfo authInfo = user.authInfo;
        if (authInfo != null) {
            cache.authProvider = authInfo.authProviderOrPassword;
            cache.authUserId = authInfo.authUserId;
        }
        return cache;
    }

    /**
     * Returns get contact admin message with error code.
     *
     * @param errorCode contact admin errorCode.
     * @return contact admin message.
     */
    public static String getContactAdminMessage(int errorCode) {
        // Formats with the default locale. For 42 the text is "Contact administrator, Error Code
        // :- 42", though some locales render the digits in their own script.
        return String.format(Locale.getDefault(), "Contact administrator, Error Code :- %d", errorCode);
    }

    /** The failure text shown to the user, with the step's code for support (see ErrorCode). */
    public static String generateErrorCodeMessage(int errorCode) {
        return getContactAdminMessage(errorCode);
    }

    /**
     * An HTML-looking message, such as an error page returned with status 503, becomes
     * UnknownException with an empty message whatever the code, so markup never reaches the user.
     * Otherwise 400, 401, 403, 404, 429, 500 and 503 map to their own exceptions, and any other
     * code, for example 502, becomes UnknownException(message). A null message is not HTML, so it
     * is passed through as null.
     */
    public static Exception createException(int code, String message) {
        if (EdDataUtility.isHtmlContent(message)) {
            return new UnknownException("");
        }
        switch (code) {
            case 400:
                return new BadRequestException(message);
            case 401:
                return new UnauthorizedException(message);
            case 403:
                return new ForbiddenException(message);
            case 404:
                return new NotFoundException(message);
            case 500:
                return new InternalServerException(message);
            case 503:
                return new ServiceUnavailableException(message);
            case 429:
                return new TooManyRequestException(message);
        }
        return new UnknownException(message);
    }

    public static int getVersionCode(PackageInfo packageInfo) {
        // -1 stands for "no package info", so callers can tell it apart from any real version
        // code.
        return packageInfo != null ? packageInfo.versionCode : -1;
    }

    public static String getVersionName(PackageInfo packageInfo) {
        // An empty name, not null, stands for missing package info.
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * Returns null when the property is absent, and also when loading fails or the value is not a
     * String, because the cast failure is caught here too.
     */
    public static String getBaseDomain(Context context) {
        try {
            return (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context)).get("org.domainname");
        } catch (Throwable e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getBaseDomain ==>> %s ", e.getMessage());
            }
        }
        return null;
    }

    /**
     * Returns the last two labels of a given domain.
     *
     * @param domain Full domain
     * @return Last two labels of the domain
     */
    public static String getLastDomainPart(String domain) {
        // Trace for "a.b.example.com": the dots are at 1, 3 and 11. The loop moves current to 2,
        // then to 4, and stops when first reaches the last dot at 11, so substring(4) gives
        // "example.com". With one dot or none, current stays 0 and the whole string is returned. A
        // null domain is caught and returned as null.
        try {
            int first = domain.indexOf(DOT);
            int last = domain.lastIndexOf(DOT);
            int current = 0;
            // Each pass moves current just past the dot at first. The loop ends when first reaches
            // the last dot, so current then points just after the second-to-last dot.
            while (first < last) {
                current = first + 1;
                first = domain.indexOf(DOT, current);
            }
            return current > 0 ? domain.substring(current) : domain;
        } catch (Throwable e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getBaseDomain ==>> %s ", e.getMessage());
            }
        }
        return domain;
    }

    public static String getCurrentTimestamp() {
        // A new formatter on each call, because SimpleDateFormat keeps mutable state and must not
        // be shared across threads; Locale.US keeps the digits ASCII.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date());
    }

    public static CustomHttpLoggingInterceptor createHttpLoggingInterceptor() {
        // Every line the interceptor produces, including headers and bodies at BODY level, is sent
        // to logRestRequest, which writes it only when enableFlag is set.
        CustomHttpLoggingInterceptor customHttpLoggingInterceptor = new CustomHttpLoggingInterceptor(EdDataUtility::logRestRequest);
        customHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return customHttpLoggingInterceptor;
    }

    public static String getLoggedInUserApiEndPoint(Context context) {
        try {
            // Reads the saved endpoint from the app's private preferences; an empty string stands
            // for both "not saved" and "could not read".
            return context
                .getSharedPreferences(EdDomainConstant.myPreferencesName, Context.MODE_PRIVATE)
                .getString("api_end_point", "");
        } catch (Throwable e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getLoggedInUserAPIEndPoint ==>> %s ", e.getMessage());
            }
            return "";
        }
    }

    /** The organisation's REST endpoint built from its host name (see getApiEndPoint). */
    public static String getEndpointFromHostName(Context context, String hostName) {
        // Delegates to getApiEndPoint, which passes no top-level domain, so the configured domain
        // name is used as is.
        return getApiEndPoint(context, hostName);
    }

    public static String getApiEndPoint(Context context, String subdomain) {
        // A null top-level domain skips the domain rewrite in buildApiEndPoint.
        return EdDataUtility.buildApiEndPoint(context, subdomain, null);
    }

    public static String buildApiEndPoint(Context context, String subdomain, String topLevelDomain) {
        // The properties file is loaded again on every call; nothing is cached between calls.
        String domainName = (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context)).get("org.domainname");
        if (domainName != null && topLevelDomain != null && !topLevelDomain.isEmpty()) {
            // split takes a regular expression, so the dot is quoted to split on literal dots.
            String[] domainNames = domainName.split(Pattern.quote("."));
            if (domainNames.length > 1) {
                String secondLevelDomain = domainNames[1];
                if (!topLevelDomain.equalsIgnoreCase(secondLevelDomain)) {
                    domainName = domainNames[0] + "." + topLevelDomain;
                }
            }
        }
        // Every call overwrites EdDataConstant.pendingValue with the returned URL, so callers
        // reading that field see the most recent build. This machine's loopback host entered with
        // its port (127.0.0.1:port or localhost:port, which the environment's org.pattern admits)
        // is the organisation's server itself, on plain HTTP that never leaves the machine; every
        // other host is reached over HTTPS.
        EdDataConstant.pendingValue = subdomain != null && subdomain.matches("(127\\.0\\.0\\.1|localhost):\\d+") ? HTTP_PREFIX + subdomain : HTTPS_PREFIX + subdomain + "." + domainName;
        return EdDataConstant.pendingValue;
    }

    /**
     * A null subdomain or "www" in any case returns the bare configured domain; otherwise "acme"
     * with "corp.com" gives "acme.corp.com". The properties file is reloaded on each call.
     */
    public static String buildHostName(Context context, String subdomain) {
        String domainName = (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context)).get("org.domainname");
        if (subdomain != null && !subdomain.equalsIgnoreCase(EdDataUtility.WWW_SUBDOMAIN)) {
            domainName = subdomain + "." + domainName;
        }
        return domainName;
    }

    public static String getPluralName(String singularName) {
        // Null and "" are returned unchanged. Whitespace still reaches pluralize, so "  " becomes
        // "  s".
        if (!TextUtils.isEmpty(singularName)) {
            singularName = EdDataUtility.pluralize(singularName);
        }
        return singularName;
    }

    /**
     * Returns null when Gson cannot parse the text, for example an HTML page. Callers then fall
     * back to the raw body text. Text that parses to something other than an object makes their
     * getAsJsonObject call throw instead, which their own catch absorbs.
     */
    private JsonElement parseJson(String json) {
        JsonElement result = null;
        try {
            JsonParser jsonParser = new JsonParser();
            result = jsonParser.parse(json);
        } catch (Exception e) {
            // Not valid JSON; null is returned
        }
        return result;
    }

    public static void postSessionExpiredEvent() {
        SessionExpiredEvent sessionExpiredEvent = new SessionExpiredEvent();
        // logoutType 1 marks an expired or invalid token; postInactiveAccountEvent uses 2 for the
        // same event type.
        sessionExpiredEvent.logoutType = 1;
        sessionExpiredEvent.message = "JWTToken is expired or invalid";
        // Set before posting, so subscribers that EventBus calls on the posting thread already see
        // offline mode.
        EdDomainConstant.isOfflineMode = true;
        EventBus.getDefault().post(sessionExpiredEvent);
    }

    public static void postRequestDeniedEvent(String message) {
        RequestDeniedEvent requestDeniedEvent = new RequestDeniedEvent();
        // The message is passed through unchanged and may be null.
        requestDeniedEvent.message=message;
        EventBus.getDefault().post(requestDeniedEvent);
    }

    public static void postUpdateXrpTokenEvent(String token, int maxHitTime){
        UpdateXRPTokenEvent updateXRPTokenEvent = new UpdateXRPTokenEvent();
        updateXRPTokenEvent.token=token;
        // The maxHitTime argument is carried in the event's amount field.
        updateXRPTokenEvent.amount=maxHitTime;
        EventBus.getDefault().post(updateXRPTokenEvent);
    }

    public static void postInactiveAccountEvent() {
        SessionExpiredEvent sessionExpiredEvent = new SessionExpiredEvent();
        sessionExpiredEvent.logoutType = 2;
        sessionExpiredEvent.message = "Your account is not activated yet.";
        EdDomainConstant.isOfflineMode = true;
        EventBus.getDefault().post(sessionExpiredEvent);
    }

    public String getErrorMessage(Response response) {
        String result = null;
        try {
            // peekBody copies the body without consuming it, so the response can still be read
            // afterwards. Long.MAX_VALUE allows the whole body to be copied, whatever its size.
            String errorBody = response.peekBody(Long.MAX_VALUE).string();
            if (errorBody != null) {
                JsonElement jsonElement = parseJson(errorBody);
                if (jsonElement != null) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    // For {"message":"Bad token","error":"x"} the result is "Bad token". An object
                    // with neither key leaves null, and a value that is not a primitive makes
                    // getAsString throw, which is caught with null kept.
                    if (jsonObject.has(EdDataUtility.MESSAGE_KEY)) {
                        result = jsonObject.get(EdDataUtility.MESSAGE_KEY).getAsString();
                    } else if (jsonObject.has(EdDataUtility.ERROR_KEY)) {
                        result = jsonObject.get(EdDataUtility.ERROR_KEY).getAsString();
                    }
                } else {
                    // A body that is not JSON, such as plain text or HTML, is returned as it is.
                    result = errorBody;
                }
            }
        } catch (Exception e) {
            Timber.e("Exception caught in getErrorMessage ==>> %s ", e.getMessage());
        }
        return result;
    }

    public String generateRestApiError(retrofit2.Response<?> response) {
        String result;
        // A null response leaves errorBody null, and the default message below is then returned
        // untouched.
        ResponseBody errorBody = response != null ?
            response.errorBody() : null;
        // Default text kept whenever parsing fails or the JSON object has neither key.
        result = "There was an application error";
        try {
            if (errorBody != null) {
                // string() consumes the error body, so it cannot be read again from this response
                // afterwards.
                String errorBodyString = errorBody.string();
                if (errorBodyString != null) {
                    JsonElement jsonElement = parseJson(errorBodyString);
                    if (jsonElement != null) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        if (jsonObject.has(MESSAGE_KEY)) {
                            result = jsonObject.get(MESSAGE_KEY).getAsString();
                        } else if (jsonObject.has(ERROR_KEY)) {
                            result = jsonObject.get(ERROR_KEY).getAsString();
                        }
                    } else {
                        result = errorBodyString;
                    }
                } else {
                    result = NEWLINE + ERROR_CODE_PREFIX + response.code() + NEWLINE +
                        MESSAGE_PREFIX + response.message();
                }
            } else if (response != null){
                // With no error body, the status line is used instead: code 404 with message "Not
                // Found" gives "\nError code ==>> 404\nMessage ==>> Not Found".
                result = NEWLINE + ERROR_CODE_PREFIX + response.code() + NEWLINE +
                    MESSAGE_PREFIX + response.message();
            }
        } catch (Exception e) {
            // Logged without the enableFlag check used elsewhere, so a parse failure here is
            // always logged.
            Timber.e("Exception caught in generateRestAPIError ==>> %s ", e.getMessage());
        }
        return result;
    }

    /**
     * feedCard must not be null. A missing, blank or "null" accessible value counts as accessible.
     * Otherwise parseBoolean gives true only for "true" in any case, so "yes" or "1" makes the
     * card inaccessible.
     */
    public static boolean isCardAccessible(Card feedCard) {
        if (isValidString(feedCard.accessible)) {
            try {
                return Boolean.parseBoolean(feedCard.accessible);
            } catch (Exception e) {
                //Do nothing
            }
        }
        return true;
    }

    public static boolean isSearchCardAccessible(SearchV3Card searchCard) {
        // Same rule as isCardAccessible, applied to search cards; searchCard must not be null.
        if (isValidString(searchCard.accessible)) {
            try {
                return Boolean.parseBoolean(searchCard.accessible);
            } catch (Exception e) {
                //Do nothing
            }
        }
        return true;
    }

    public static boolean isWwwHost(String host) {
        return host != null && host.equalsIgnoreCase(EdDataUtility.WWW_SUBDOMAIN);
    }
}
