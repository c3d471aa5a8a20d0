/*
 * Holds values shared across the application as public static fields of one class: string keys for
 * bundles, preferences and config lookups, screen and content type tags, regex patterns and format
 * templates, URLs and path fragments, numeric constants, two enums and two fixed lists. There are
 * no methods, so other classes read and write these fields directly. Each final field whose
 * initializer is a literal is a compile-time constant and is copied into the classes that use it,
 * so changing its value means recompiling those classes. Non-final static fields are process-wide
 * mutable state: any class can reassign them, and they return to their initial values when the
 * process restarts. userAgent is the only value computed at class initialization, built once from
 * Build.VERSION.RELEASE and Build.MODEL.
 */
package com.galvatro.data.constant;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * Helper class to keep all the static fields which may be useful across the application.
 */

public class EdDataConstant {

    /**
     * Lowercase switch values; String.equals is case-sensitive, so "ON" or "Off" match neither
     * unless the caller compares with equalsIgnoreCase.
     */
    public static final String onValue = "on";
    public static final String offValue = "off";
    public static final boolean defaultFalse = false;

    /**
     * Not final, so this is shared mutable state rather than a constant: one reassignment is seen
     * by every reader in the process, and the value returns to true on a fresh start.
     */
    public static boolean featureEnabled = true;

    public static final String newSmartbiteCommentType = "new_smartbite_comment";
    /**
     * Prefix of Android intent-scheme URIs, which Intent.parseUri can turn into an Intent when
     * passed Intent.URI_INTENT_SCHEME; a startsWith check on this text tells such links apart from
     * plain web URLs.
     */
    public static final String intentPrefix = "intent://";
    /**
     * Prefix of Android's app-referrer URI form, which Intent.parseUri accepts with the
     * Intent.URI_ANDROID_APP_SCHEME flag.
     */
    public static final String androidAppScheme = "android-app://";

    /**
     * Constant names are lowercase on purpose as values: name() and toString() return them
     * unchanged, e.g. feed_view gives "feed_view", while valueOf("FEED_VIEW") throws
     * IllegalArgumentException. Renaming a constant changes the text it produces.
     */
    public enum  AnalyticsViewType{
        feed_view,
        feed_scroll,
        tile_view
    }


    /** Regex Patterns */
    public static final String sixDigitPinRegex = "^[1-9][0-9]{5}$";
    /**
     * 37 names in alphabetical order, the same as indianStates plus "Ladakh" between "Kerala" and
     * "Lakshadweep", so positions after Kerala shift by one: "Lakshadweep" is index 18 here but 17
     * in indianStates. Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException, while set writes into the one shared list seen by every
     * reader.
     */
    public static final List<String> indianStatesWithLadakh = Arrays.asList("Andaman/Nicobar Islands", "Andhra Pradesh",
            "Arunachal Pradesh", "Assam", "Bihar", "Chandigarh", "Chhattisgarh", "Dadra/Nagar Haveli", "Daman/Diu",
            "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala",
            "Ladakh", "Lakshadweep", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland",
            "New Delhi", "Orissa", "Pondicherry", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura",
            "Uttar Pradesh", "Uttarakhand", "West Bengal");
    /**
     * Upload URLs that take the direct S3 upload endpoint (uploadVideoToS3Alt) instead of the
     * regular one. None is configured, so every upload takes the regular endpoint.
     */
    public static final List<String> DIRECT_UPLOAD_URLS = Arrays.asList();

    /**
     * 36 names; an index taken from this list must not be used against indianStatesWithLadakh,
     * since the two lists differ after "Kerala". The same fixed-size rules apply: no add or
     * remove, and set changes it for all readers.
     */
    public static final List<String> indianStates = Arrays.asList("Andaman/Nicobar Islands", "Andhra Pradesh",
            "Arunachal Pradesh", "Assam", "Bihar", "Chandigarh", "Chhattisgarh", "Dadra/Nagar Haveli", "Daman/Diu",
            "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala",
            "Lakshadweep", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "New Delhi",
            "Orissa", "Pondicherry", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura",
            "Uttar Pradesh", "Uttarakhand", "West Bengal");
    /**
     * Not anchored, so it fixes the whole input only through String.matches; Matcher.find would
     * accept any string holding one allowed character. A hyphen first in the class is literal.
     * With matches, "Mary-Jane O." passes, while "O'Neil" and "Ann2" fail.
     */
    public static final String nameRegex = "[-a-zA-Z .]+";
    /**
     * A negated class with +, so with String.matches the input must be non-empty and free of every
     * listed character: ~ ! @ # $ % ^ & * = { } | [ ] : " ; < >  and ?. Example: "hello world"
     * passes, "a;b" and "" fail.
     */
    public static final String forbiddenCharsRegex = "[^~!@#$%^&*={}|\\[\\]\\:\";<>?]+";
    /**
     * A template for String.format, not a regex in itself: String.format(digitsFormatRegex, 5)
     * gives ^[1-9]\d{5}$, a number of 5 + 1 = 6 digits whose first digit is not zero.
     */
    public static final String digitsFormatRegex = "^[1-9]\\d{%s}$";
    /**
     * Exactly ten digits with a non-zero first digit: "9876543210" passes; "0123456789", a
     * nine-digit value, and anything with a "+" or spaces fail. Equal to digitsFormatRegex
     * formatted with 9.
     */
    public static final String tenDigitPhoneRegex = "^[1-9]\\d{9}$";
    /**
     * Template for String.format with two values, minimum then maximum:
     * String.format(digitsRangeRegex, 5, 9) gives ^[1-9]\d{5,9}$, which accepts 6 to 10 digits in
     * total, the first one non-zero.
     */
    public static final String digitsRangeRegex = "^[1-9]\\d{%s,%s}$";
    /**
     * Fifteen characters in order: 2 digits, 5 uppercase letters, 4 digits, 1 uppercase letter, 1
     * letter or digit, a literal Z, then 1 letter or digit; "22ABCDE1234F1Z5" fits. There are no
     * anchors, so only String.matches checks the whole input.
     */
    public static final String gstinRegex = "\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}[A-Z\\d]{1}[Z]{1}[A-Z\\d]{1}";
    /**
     * Used with Matcher.find, group 1 holds the text between "insights/" and the first "/visit":
     * ".../insights/abc/visit" yields "abc". The lazy group stops at the earliest "/visit" and can
     * span slashes, so "insights/a/b/visit" yields "a/b".
     */
    public static final String insightsVisitRegex = "insights/(.*?)/visit";
    /**
     * Lowercase, as is amLabel; comparing against time text that reads "PM" needs
     * equalsIgnoreCase.
     */
    public static final String pmMarker = "pm";
    public static final String httpPrefixRegex = "^(http://)";
    /**
     * With String.matches this is true when any digit appears: "abc1" is true, "abc" false. "."
     * does not match line breaks by default, so "ab\n1" is false.
     */
    public static final String containsDigitRegex = ".*\\d.*";
    /**
     * Needs a whitespace character just before the opening marker, so a marker at the very start
     * of the input is not matched. Group 1 captures "__" or "**" and the \1 back-references tie
     * the later lookaheads to that same marker; the first character after the marker must not be
     * whitespace.
     */
    public static final String boldMarkdownRegex = "\\s(__|\\*\\*)(?!\\s)(.(?!\\1))+(?!\\s(?=\\1))";

    /** Key Constants*/
    public static final String keyName = "key";
    /**
     * Non-final, and its value "candidates_key" differs from CANDIDATES_KEY ("candidates"), so
     * data stored under one key is not found under the other.
     */
    public static String candidatesKey = "candidates_key";

    /** Integer Constants */
    public static final int tenCount = 10;
    /**
     * Literal ints named after their values. Several fields share one value: three, threeCount,
     * threeStep, typeThree, indexThree and threePriority are all 3. Two of them as case labels in
     * one switch would be a duplicate-label compile error.
     */
    public static final int sevenCount = 7;

    public static final int threeCount = 3;
    public static final int two = 2;
    public static final int three = 3;
    public static final int one = 1;
    public static final int fiveHundred = 500;
    /**
     * The codeNNN fields are plain int compile-time constants equal to the number in their names;
     * callers compare status or request codes against them with ==.
     */
    public static final int code4987 = 4987;
    /**
     * 30000 ms is 30 s, kept as an int; threeThousandMillis and twoHundredMillis are longs, and an
     * int like this one widens to long without a cast where a long is expected.
     */
    public static final int thirtyThousandMillis = 30000;
    public static final long threeThousandMillis = 3000;
    public static final int code3550 = 3550;
    public static final int code558 = 558;
    public static final int code103 = 103;
    public static final int code104 = 104;
    public static final int code106 = 106;
    public static final int code112 = 112;
    public static final int code111 = 111;
    public static final int code113 = 113;
    public static final int code114 = 114;
    public static final int code115 = 115;
    public static final int code116 = 116;
    public static final int code117 = 117;
    public static final int code118 = 118;
    public static final int code119 = 119;
    public static final int code120 = 120;
    public static final int code121 = 121;
    public static final int code4392 = 4392;
    public static final int code200 = 200;
    public static final int code4393 = 4393;
    public static final int code1003 = 1003;
    public static final int code1004 = 1004;
    public static final int code5769 = 5769;
    public static final int code412 = 412;

    /**
     * 200 ms as a long, ready for APIs that take a delay in milliseconds as long.
     */
    public static final long twoHundredMillis = 200;

    /**
     * Ends with a slash, so a file name is appended directly; adding another leading slash would
     * give "//". androidAppUrl has the same form.
     */
    public static final String partnerAndroidAppUrl = "https://downloads.example/PartnerAndroidApp/";
    public static final String partnerCnWebappHost = "partner-cn-webapp.example";
    public static final String secondPartnerCnHost = "partnertwo-cn-webapp.example";
    public static final String iflCnHost = "learning-cn.example";
    public static final String ibfbCnHost = "content-cn.example";
    /**
     * Non-final, so any class can reassign this label for the rest of the process.
     */
    public static String sandboxLabel = "jcsandbox";
    public static final String ampersand = "&";
    /**
     * Replacing "&" with this is not idempotent: running it twice turns "&" into "&amp;amp;".
     */
    public static final String ampEntity = "&amp;";
    /**
     * Equal to "", so isEmpty() on it is true.
     */
    public static final String emptyString = "";
    /**
     * These codes are Strings, not ints, and not final: Integer.parseInt(minusTwentyFiveCode)
     * gives -25, and comparing them with an int value needs that parse or String.valueOf on the
     * other side.
     */
    public static String minusFourCode = "-4";
    public static String minusTwentyFiveCode = "-25";
    public static String minusNineteenCode = "-19";
    public static String minusEighteenCode = "-18";
    public static final String unValue = "un";
    /**
     * Uppercase query keywords, unlike queryParamLimit ("limit"), so the two limit fields are not
     * interchangeable where case matters.
     */
    public static final String offsetParam = "OFFSET";
    public static final String limitQuery = "LIMIT";
    public static final String colonSeparator = ":";
    public static final String commaSeparator = ",";
    public static final String dashSeparator = "-";
    public static final String dotSeparator = ".";
    public static final String slashSeparator = "/";
    /**
     * Joins a scheme and a host: httpType + schemeSeparator + host gives the same text as
     * httpPrefix + host.
     */
    public static final String schemeSeparator = "://";
    public static final String emailType = "email";
    /**
     * Non-final; sumtotalCodeUrl begins with this same text, so changing one without the other
     * leaves them out of step.
     */
    public static String sumtotalRedirectScheme = "galvatro-sumtotal://";
    /**
     * No slashes follow this scheme: mailtoScheme + address forms the whole URI.
     */
    public static final String mailtoScheme = "mailto:";
    public static final String slashChar = "/";
    /**
     * Starts with a dot, so a host endsWith check matches "x.eu" but not a host ending in "seu"
     * without the dot.
     */
    public static String euDomain = ".eu";
    public static final String httpPrefix = "http://";
    public static final String skillportDomain = "skillport.com";
    public static final String queryParamLimit = "limit";
    public static final String sharepointDomain = "sharepoint.com";
    /**
     * Non-final host suffix; an endsWith test on a host accepts any subdomain under it.
     */
    public static String googleApisDomain = "googleapis.com";
    /**
     * The OAuth 2.0 grant_type value sent when trading an authorization code for a token.
     */
    public static String authorizationCodeGrantType = "authorization_code";
    /**
     * HTTP header names are case-insensitive, so a lookup in a case-sensitive map may miss
     * "authorization" written in lowercase.
     */
    public static String authorizationHeader = "Authorization";
    public static final String teachOnMarsDomain = "teachonmars.com";
    /**
     * A lookup name for a configured value, not the key itself; the dotted names ending in "key"
     * throughout the class work the same way.
     */
    public static final String googleServerApiKey = "google.server.api.key";
    public static final String xApiTokenHeader = "x_api_token";

    public static final int twoValue = 2;
    /**
     * Display text for a zero duration; as a literal it carries no number, so it is matched only
     * as text.
     */
    public static final String zeroHoursLabel = "0 hr";
    public static final String userHandleKey = "user_handle";
    public static final String userType = "user";

    public static final String googleCalendarType = "googleCalendar";
    public static final String jwtInvalidMessage = "JWTToken is invalid";
    public static final String jwtExpiredMessage = "JWTToken is expired or invalid";


    /*pushnotificationType*/

    public static final String pushNotificationType = "pushNotification";

    /**
     * Specifies the key for channel id data
     */
    public static final String channelIdKey = "channel_id";

    /**
     * Bundle and intent extra names; both sides of a hand-off must use the same field, since
     * "courseId" and "id" are different keys.
     */
    public static final String courseIdKey = "courseId";
    public static final String idKey = "id";

    /**
     * Lowercase provider names compared with String.equals, so a provider given as "Google"
     * matches none of them.
     */
    public static final String facebookProvider = "facebook";
    public static final String linkedinProvider = "linkedin";
    public static final String linkedinUrl = "https://www.linkedin.com/";
    public static final String intercomProvider= "intercom";
    public static final String googleProvider= "google";
    public static final String pubnubProvider = "pubnub";
    public static final String office365Provider= "office365";

    /**
     * Algorithm name accepted by javax.crypto.Mac.getInstance and by SecretKeySpec; the resulting
     * MAC is 32 bytes long.
     */
    public static final String hmacSha256Algorithm = "HmacSHA256";

    /**
     * Both base URLs end with a slash, so paths are appended without one.
     */
    public static final String testWhilBlueUrl = "https://test.whil.blue/";
    public static final String connectWhilUrl = "https://connect.whil.com/";

    /**
     * Constants for the supported deeplink path prefixes.
     */
    public enum SupportedGalvaTroPathPrefixAppLink {
        /**
         * Enum.valueOf is case-sensitive, so a link path segment maps to a constant only on an
         * exact match; an unlisted segment makes valueOf throw IllegalArgumentException. New
         * constants are best appended, since ordinal() depends on position.
         */
        insights,
        video_streams,
        channel,
        channels,
        teams,
        pathways,
        journey,
        /**
         * Listed alongside "user" because valueOf("User") and valueOf("user") are different
         * lookups; "USER" still matches neither.
         */
        User,
        user,
        discover,
        leaderboard,
        me
    }

    /**
     * Accept-Encoding request header value.
     */
    public static final String acceptEncodingValue = "gzip, deflate, br";
    /**
     * Pairs with acceptEncodingValue; a server may answer in gzip, deflate or br, named in
     * Content-Encoding, and the body must be decoded to match.
     */
    public static final String acceptEncodingHeader = "Accept-Encoding";

    /**
     * Mutable, false at process start; anything reading it sees the last value any class assigned.
     */
    public static boolean enableFlag = false;




    /**
     * List-type tags, all non-final: reassigning one at runtime changes what every later
     * comparison against it matches.
     */
    public static String suggestedChannelType = "suggested_channel";
    public static String  profileChannelType = "profile_channel";
    public static String peopleFollowingType = "people_following";
        public static String peopleFollowersType = "people_followers";
    public static String peopleSuggestedType = "people_suggested";

    /** The screen type of a card opened from a list into its detail screen. */
    public static final String CARD_DETAIL_SCREEN_TYPE = "card_detail_screen";

    /** The home screen refreshes the signed-in user a moment after it opens. */
    public static boolean isUserSyncEnabled = true;

    /** Set once a sign-in has completed in this process. */
    public static boolean IS_LOGGED_IN = false;

    /** Screen-type tags of the card sheet: no known screen, and the quick add-card flow. */
    public static final String SCREEN_TYPE_UNKNOWN = "unknown";
    public static final String QUICK_ADD_CARD = "quick_add_card";

    public static String teamListItemType = "team_list_item";
    public static String userCardType = "user_card";
    /**
     * unknownState, unknownKind, unknownSource, SCREEN_TYPE_UNKNOWN and unknownValue all hold
     * "unknown", so a value read back cannot tell which of them produced it.
     */
    public static String unknownState = "unknown" ;
    public static String feedPeopleCardType = "feed_people_card";

    public static final String createEditChannelAdvancedSettings = "create_edit_channel_advanced_settings";

    public static String notificationListScreen = "notification_list_screen";
    public static String curateChannelType = "curate_channel";
    public static String  curateForChannelType = "curate_for_channel";
    public static String unknownKind = "unknown" ;

    public static String unknownSource = "unknown" ;
    /**
     * key used to pass group data
     */
    public static final String groupDataKey = "group_data";

    /**
     * channelNames key.
     */

    public static final String channelNamesKey = "channelNames";

    /**
     * accountName key.
     */

    public static final String accountNameKey = "accountName";


    /**
     * addType key.
     */

    public static final String addTypeKey = "addType";

    /**
     * addId key.
     */

    public static final String addIdKey = "addId";

    /**
     * Bundle and JSON key names; a sender and a reader must use the same spelling, since "url" and
     * "totalCount" are matched exactly.
     */
    public static final String urlKey = "url";

    public static final String totalCountKey = "totalCount";

    public static final String learningType = "learning";
    public static final String meType = "me";
    public static final String recordOptionOne = "record_option_one";
    public static final String recordOptionTwo = "record_option_two";
    public static final String recordOptionThree = "record_option_three";
    /**
     * Hyphenated, unlike the underscore tags beside it; "continue_learning" would not match.
     */
    public static final String continueLearningType = "continue-learning";
    public static final String myAssignmentsType = "my-assignments";
    public static final String imageAttachmentType = "image_attachment";
    public static final String providerImageAttachmentType = "provider_image_attachment";
    public static final String customBadgeAttachmentType = "custom_badge_attachment";
    public static final String videoAttachmentType  = "video_attachment";
    public static final String assignmentType = "assignment";
    public static final String newTodaysLearningSearch = "new-todays-learning-search";
    /**
     * File extensions in lowercase; an extension read as "PDF" needs toLowerCase before equals, or
     * it matches none.
     */
    public static final String pdfType = "pdf";
    public static final String docxType = "docx";
    public static final String  docType = "doc";
    public static final String aspxType = "aspx";
    public static final String pptType = "ppt";
    public static final String pptxType = "pptx";
    /**
     * No leading slash, unlike scormClosePath, so the two are joined to a base URL differently.
     */
    public static final String scormApiPath = "api/scorm";
    public static final String bookmarksApiPath = "api/v2/bookmarks";
    /**
     * Starts with "/cards?" and is appended to an API base; the repeated card_type[] form lets the
     * other card paths ask for several types in one query.
     */
    public static final String cardsVideoStreamPath = "/cards?card_type[]=video_stream&filter_by_language=true";
    public static final String v2Version = "v2";
    public static final String teamsType = "teams";
    /**
     * Non-final tag for a card shown in the feed; searchCardType marks one shown in search
     * results.
     */
    public static String feedCardType = "feed_card";
    public static String searchCardType = "search_card";
    public static final String discoverType = "discover";
    public static final String leaderboardType = "leaderboard";
    public static final String insightsKey = "insights";
    /**
     * insightsKey and insightsType hold the same text, so changing one alone breaks comparisons
     * across them.
     */
    public static final String insightsType = "insights";
    public static final String videoStreamsKey = "video_streams";
    public static final String pathwaysType = "pathways";
    public static final String journeyType = "journey";
    public static final String videoStreamIdKey = "videoStreamId";

    public static final String channelsType = "channels";
    public static final String teamType = "team";
    public static final String pathwayType = "pathway";
    public static final String courseType = "course";
    public static final String channelType = "channel";
    public static final String cardType = "card";
    public static final String videoStreamType = "videoStream";
    public static final String mobileType = "mobile";
    /**
     * Mutable and false at start; its state is shared by every class in the process.
     */
    public static boolean flag = false;

    /* Trending feed card type */
    public static final String trendingType = "trending";

    /**
     * deepLinkTypeExtraKey holds this same "deep_link_type", so either reads the same extra.
     */
    public static final String deepLinkTypeKey = "deep_link_type";
    public static final String deepLinkIdKey = "deep_link_id";
    public static String insightType = "insight";
    public static final String cardIdKey = "cardId";
    public static final String homeType = "home";
    public static final String promotionalCourseType = "promotional_course";
    /**
     * Each route string equals its type string (homeType, courseType, channelType, teamType), so a
     * type value can be used directly as a route.
     */
    public static final String homeRoute = "home";
    public static final String courseRoute = "course";
   public static final String channelRoute = "channel";
    public static final String teamRoute = "team";

    /**
     * Non-final extra names for passing a recorded video's thumbnail path and content Uri as
     * strings.
     */
    public static String videoThumbnailPathKey = "video_thumbnail_path";
    public static String videoUriKey = "video_uri";

    public static String pathwayScreen = "pathway_screen";
    public static final String sessionUrlKey = "session_url";
    /**
     * A config lookup name for a header value, not a header name.
     */
    public static final String agoraAuthorizationHeader = "agora.authorization.header";

    /**
    * organizationId key.
    */
    public static final String organizationIdKey = "organizationId";
    /**
     * Non-final screen tags; a comparison holds only while both sides read the current value.
     */
    public static String journeyScreen = "journey_screen";
    public static final String postToScreen = "post_to_screen";
    public static final String allContentPostsType = "all-content-posts";

    public static String maslUserIdKey = "masl_user_id";

    /**
     * Full URL with scheme, suitable for a reachability check or a fallback page.
     */
    public static final String googleUrl = "https://www.google.com";

    /**
     * Name of a parameter carrying a web address to open when a link cannot be handled in the app.
     */
    public static final String browserFallbackUrlKey = "browser_fallback_url";

    /**
     * A String, not an int, so it is compared by equals; "016666" would not match.
     */
    public static final String fiveDigitCode = "16666";
    /**
     * Digit strings used where text, not a number, is expected; only zeroString is final.
     */
    public static String oneString = "1";
    public static final String zeroString = "0";
    public static String twoString = "2";
    public static String threeString = "3";

    // Constants for home tab external course endpoint
    public static final String homeTabExternalCourseApiEndpointKey = "home.tab.external.course.api.endpoint.key";

    /**
     * Step numbers starting at 1, not 0, so they are not array indexes.
     */
    public static final int oneStep = 1;
    public static final int twoStep = 2;
    public static final int threeStep = 3;
    public static final int fourStep = 4;
    public static final int fiveStep = 5;

    /**
     * Extra names for handing a page address and title to the in-app browser.
     */
    public static final String browserUrlKey = "browser_url";
    public static final String browserTitleKey = "browser_title";
    public static final String notificationsType = "notifications";
    public static final String launcherScreen = "launcher_screen";
    public static final String postInsightScreen = "post_insight_screen";
    public static final String magicLinkLoginScreen = "magic_link_login";

    public static final String newPostIdKey = "newPostId";

    /**
     * Matched with startsWith against a MIME type: "image/png" and "video/mp4" each match one
     * prefix, while "application/pdf" matches neither.
     */
    public static final String imageMimePrefix = "image/";
    public static final String videoMimePrefix = "video/";

    /**
     * A long, so size arithmetic stays in 64 bits: 4096 * kilobyte * kilobyte is 4294967296,
     * beyond the int maximum of 2147483647.
     */
    public static final long kilobyte = 1024L;

    public static final String scriptIdKey = "script_id";
    public static final String pushNotificationKey = "pushNotification";

    /**
     * Non-final preference key name for the dark theme setting.
     */
    public static String isDarkThemeEnableKey = "is_dark_theme_enable";

    public static final String hostKey = "host";
    /**
     * A host fragment; a contains or endsWith test on a host matches it and its subdomains.
     */
    public static final String DYNAMED_IDENTIFIER = "dynamed.com";
    /**
     * Bare scheme names, the form returned by Android's Uri.getScheme(), so they compare directly
     * with it.
     */
    public static final String httpType = "http";
    public static final String httpsType = "https";

    public static final String courseDescriptionKey = "courseDescription";

    public static final String courseTitleKey = "courseTitle";

    /**
     * The exact server text to match; a change in wording or punctuation on either side stops
     * equals from matching.
     */
    public static final String signInRequiredMessage = "You need to sign in or sign up before continuing.";

    public static final String pypImageAttachmentType = "pyp_image_attachment";

    public static final String pypAttachmentType = "pyp_attachment";

    public static final String fileAttachmentType = "file_attachment";

    public static final String pitchAnalyzingScreen = "pitch_analyzing_screen";

    public static final String isFromPublicProfileKey = "is_from_public_profile";

    public static final String likeType = "like";

    /* Content type */
    public static final String cardsJourneyPath = "/cards?card_type[]=journey&filter_by_language=true";

    /* Application crash event */
    public static final String applicationCrashedEvent = "application_crashed";

    /* Application on crash endpoint event */
    public static final String applicationCrashedOnEndpointEvent = "application_crashed_on_endpoint";

    /**
     * Charset name for APIs taking a String, such as URLEncoder.encode; those overloads declare
     * UnsupportedEncodingException even though UTF-8 is always present.
     */
    public static final String utf8Charset = "UTF-8";

    public static final String assignmentIdKey = "assignmentId";

    /**
     * One query asking for five card types through repeated card_type[] parameters; like the other
     * card paths it starts with "/cards?" and ends with filter_by_language=true.
     */
    public static final String cardsMediaPollTrainingPath = "/cards?card_type[]=media&card_type[]=poll&card_type[]=training&card_type[]=project&card_type[]=quiz&filter_by_language=true";
    public static final String cardsPackPath = "/cards?card_type[]=pack&filter_by_language=true";
    /**
     * Course queries ask for both course and scorm cards.
     */
    public static final String cardsCoursePath = "/cards?card_type[]=course&card_type[]=scorm&filter_by_language=true";

    /* Content types Labels */
    public static final String pathwaysLabel = "Pathways";
    /**
     * Display labels in title case, distinct from the lowercase type tags used in requests.
     */
    public static final String journeysLabel = "Journeys";
    public static final String coursesLabel = "Courses";
    public static final String channelLabel = "Channel";
    public static final String smartCardsLabel = "SmartCards";

    public static final String transactionIdKey = "transaction_id";
    public static final String scrollToJourneySection = "scroll_to_journey_section";
    public static final String activityType = "activity";

    /** sources type*/
    public static String sumtotalLabel = "sumtotal";
    /** The message of a SumTotal call refused for an expired or missing token (HTTP 401). */
    public static final String jciUnauthorizedMessage = "Unauthorized";
    /**
     * Title-case label; equals against a lowercase "group" would fail.
     */
    public static final String groupLabel = "Group";
   /**
    * An Android application id, usable with PackageManager to see whether that app is installed or
    * to build a store link with marketDetailsUrlPrefix.
    */
   public static final String enterprisePackageName = "com.example.partnerone.app";
    public static final String settingsCalendarFeature = "settings_calendar_feature";

    /* PDF Viewer constants */
    public static final String googleDriveViewerUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=";

    /* Constants for video selection screen */
    public static final String videoSelectionScreen = "video_selection";
    /**
     * Hyphenated tag, unlike the single-word tags beside it.
     */
    public static final String teamLearningType = "team-learning";
    public static final String organizationType = "organization";
    public static final String calenderType = "calender";

    /* Constants for userType */
    public static final String adminType = "admin";
    /**
     * User roles compared exactly, so "Admin" (adminLabel) and "admin" are different values.
     */
    public static final String memberType = "member";

    /**
     * Non-final; ends in "?id=", so the id is appended directly.
     */
    public static String talentSnapUrlPrefix = "https://talent.example/?id=";

    /**
     * Non-final names of stored entries, not the secrets themselves.
     */
    public static String securedFileStackApiKey = "secured_file_stack_api_key";

    public static String securedFileStackApiV2Key = "secured_file_stack_api_v2_key";

    public static final String completedLabel = "Completed";
    public static final String startedLabel = "Started";
    public static final String selectedLabel = "Selected";
    public static final String recommendedLabel = "Recommended";
    public static final String notApplicableLabel = "Not Applicable";
    /**
     * Two different wordings of the same refusal; a check for one does not match the other.
     */
    public static final String unfollowGroupMemberMessage = "Unable to Unfollow because you are a member of the group that is following this channel";
    public static final String cannotUnfollowChannelMessage = "You can't Unfollow this channel because you are a member of the group that is following this channel.";

    /* Registration provider types */
    public static final String magicLinkType = "magic_link";
    /**
     * Registration provider tags sent or compared as exact strings.
     */
    public static final String mfaNonSsoType = "mfa_non_sso";

    /* Filter Labels */
    public static final String ugcLabel = "UGC";
    /**
     * Filter labels; allLabel "All" and allUpperLabel "ALL" differ in case, as do allSelection and
     * allValue ("all").
     */
    public static final String mgcLabel = "MGC";
    public final static String allLabel = "All";
    public final static String allUpperLabel = "ALL";
    public final static String curateType = "curate";
    public final static String addedCuratorType = "added_curator";
    public final static String addedCollaboratorType = "added_collaborator";

    /**
     * pendingStatus holds the same "pending", so either field matches the same status.
     */
    public static final String pendingType = "pending";
    /**
     * The API endpoint built last by EdDataUtility.buildApiEndPoint.
     */
    public static String pendingValue;
    /**
     * Non-final, and equal in value to CONTENT_ITEM_COMPLETED_STATUS.
     */
    public static String completedType = "completed";
    /**
     * Lowercase "all", unlike allLabel and allUpperLabel.
     */
    public static final String allSelection = "all";
    public static final String marketplaceType = "marketplace";

    /**
     * Same value as the other unknown tags.
     */
    public static final String unknownValue = "unknown";

    /**
     * A source type tag matched exactly.
     */
    public static final String apiType = "api";

    /**
     * The number 256 as an int constant.
     */
    public static final int two56 = 256;
    /**
     * HTML non-breaking space entity, found or replaced as literal text in markup strings.
     */
    public static final String nbspEntity = "&nbsp;";
    /**
     * A single double-quote character, used to find where an attribute value ends.
     */
    public static final String quoteString = "\"";
    /**
     * Has a space before the colon, so it matches "font :" but not "font:"; literal text search is
     * exact.
     */
    public static final String fontColonPrefix = "font :";
    /**
     * Includes the opening quote: in <img src="x.png">, indexOf(srcAttributePrefix) + 5 lands on
     * "x", and the value runs to the next quoteString.
     */
    public static final String srcAttributePrefix = "src=\"";
    /**
     * A prefix test catches CSS properties such as font-size or font-family.
     */
    public static final String fontPrefix = "font-";
    /**
     * One space between the words and lowercase, so a plain indexOf misses "A HREF" or "a  href".
     */
    public static final String anchorHrefTag = "a href";

    /**
     * Key name for the browser sensor setting.
     */
    public static final String browserSensorKey = "browser_sensor";
    /**
     * Compared with the Gradle build type, BuildConfig.BUILD_TYPE, to tell release builds from
     * others.
     */
    public static final String releaseBuildType = "release";

    /* Javascript to grab HTML document */
    public static final String grabHtmlScript = "javascript:window.GalvaTroBrowserConnector.grabHTMLDocument(document.documentElement.outerHTML);";
    /**
     * Must stay equal to the object name inside grabHtmlScript ("window.GalvaTroBrowserConnector").
     * Renaming one without the other leaves the script calling a name that does not exist.
     */
    public static final String browserConnectorName = "GalvaTroBrowserConnector";

    // System Default Font Family
    public static final String systemDefaultFont = "system_default";

    // InApp Browser Constants
    public static final String unsubscribeType = "unsubscribe";
    /**
     * In-app browser mode tags matched exactly.
     */
    public static final String confirmationType = "confirmation";
    public static final String browserOrgIdKey = "browser_org_id";
    public static final String isBrandNewOnBoardingKey = "is_brand_new_on_boarding_flow";
    /**
     * The * lets an empty string or spaces alone pass with String.matches; "Ann Lee" passes,
     * "Ann2" fails.
     */
    public static final String combinedUpperCaseAndLowerCase = "^[a-zA-Z ]*$";
    /**
     * Single lowercase words matched as whole text; a word with capitals or punctuation needs
     * normalizing before comparison.
     */
    public static final String oneWord = "one";
    public static final String actuallyWord = "actually";
    public static final String basicallyWord = "basically";
    /**
     * Lowercase label compared as exact text.
     */
    public static final String ledgerLabel = "ledger";

    /**
     * sumtotalBaseUrl holds the same text but is not final, so the two can differ after a
     * reassignment.
     */
    public static final String sumtotalHostUrl = "https://lms.example";
    /**
     * Authorization endpoint built on the host URL; the stage fields hold the same paths on
     * another host.
     */
    public static String sumtotalAuthorizeUrl = "https://lms.example/apisecurity/connect/authorize";
    public static String sumtotalBaseUrl = "https://lms.example";
    public static String sumtotalStageHostUrl = "https://lms-stage.example";
    public static String sumtotalStageAuthorizeUrl = "https://lms-stage.example/apisecurity/connect/authorize";
    /**
     * Ends with "return_url=", so the return address is appended after percent-encoding; wtrealm
     * already has its slashes encoded as %2F.
     */
    public static String sumtotalStageBrokerUrl = "https://lms-stage.example/broker/Account/OAuthToBrowserSession.ashx?whr=urn:sumtotalsystems.com&wtrealm=https:%2F%2Flms-stage.example%2Fcore%2F&return_url=";
    public static String sumtotalBrokerUrl = "https://lms.example/broker/Account/OAuthToBrowserSession.ashx?whr=urn:sumtotalsystems.com&wtrealm=https:%2F%2Flms.example%2Fcore%2F&return_url=";
    /**
     * Already percent-encoded (%26 is "&", %3D is "="), so it can be added to an encoded return
     * URL and stays part of that value rather than starting new outer parameters.
     */
    public static String encodedWhrParams = "%26whr%3Durn%3Asumtotalsystems.com%26Portal%3D1";
    /**
     * Cookie name found at the start of a Set-Cookie value, in the form name=value.
     */
    public static final String sessionCookieName = "_galvatro_session";
    public static final String whilDomain = "whil.com";
    /**
     * A custom scheme; a startsWith check routes such links to another installed app.
     */
    public static final String whilAppScheme = "whilapp://";
    /**
     * Bundle keys passing carousel data between screens.
     */
    public static final String carouselIdKey = "carouselId";
    public static final String carouselIdTitleKey = "carouselIdTitle";
    public static final String carouselDesignValueKey = "carouselDesignValue";
    public static final String customCarouselEntityType = "custom_carousel_entity_type";
    public static final String channelIdsKey = "channelIds";

    /* Course Card Labels */
    public static final String courseSequentialType = "course_sequential";
    /**
     * Course card tags; the item id keys identify where inside a course a screen opens.
     */
    public static final String courseVerticalType = "course_vertical";
    public static final String courseContentItemType = "course_content_item";
    public static final String courseLabel = "Course";
    public static final String courseSequentialItemIdKey = "course_sequential_item_id";
    public static final String courseContentItemIdKey = "course_content_item_id";
    /**
     * Index of the current content item in a course's item list.
     */
    public static final String currentContentItemIndexKey = "current_content_item_index";

    /**
     * Extra name for a deep link payload.
     */
    public static final String deepLinkPayloadKey = "deepLinkPayload";
    /**
     * Same value as journeyType, so either matches journey items.
     */
    public static final String journeyFeedType = "journey";
    /**
     * Starts with the same text as sumtotalRedirectScheme, then "?code="; a URI starting with this
     * carries the code as its first parameter, and the text after "=" up to any "&" is that code.
     */
    public static String sumtotalCodeUrl = "galvatro-sumtotal://?code=";

    /**
     * Screen tag for editing a link resource.
     */
    public static final String editLinkResourceScreen = "edit_link_resource";

    /**
     * Non-final user row tags; only assignedContentType is fixed.
     */
    public static final String assignedContentType = "assigned_content";
    public static String leaderBoardUserType = "leader_board_user";
    public static String groupMemberBoardUserType = "group_member_board_user";

    /**
     * Time filters matched as exact lowercase text.
     */
    public final static String upcomingType = "upcoming";
    public final static String pastType = "past";

    /**
     * Skill level labels in title case.
     */
    public final static String advancedLabel = "Advanced";
    public final static String intermediateLabel = "Intermediate";
    public final static String individualLabel = "Individual";

    /* Assignment Types Labels */
    public final static String mandatoryLabel = "Mandatory";
    /**
     * Assignment labels compared exactly, case included.
     */
    public final static String optionalLabel = "Optional";

    //User Status Constants
    public static final String accountSuspendedMessage = "Your account has been suspended. Please contact your organization administrator for more details.";
    /**
     * Server status messages matched as exact text; any difference in wording or spacing stops a
     * match.
     */
    public static final String notActivatedMessage = "Your account is not activated yet.";



    //Filter Type
    public final static String directReportsType = "Direct Reports";


    /**
     * Title-case tab and filter labels.
     */
    public static final String collaboratorsLabel = "Collaborators";

    public final static String groupsLabel = "Groups";
    public final static String trainerLabel = "Trainer";
    public final static String streamsLabel = "Streams";
    public final static String individualsLabel = "Individuals";

    /*pass constants*/
    public final static String passLabel = "Pass";
    /**
     * Result labels; "pass" in lowercase would not match.
     */
    public final static String failLabel = "Fail";

    /**
     * Same text as pendingType.
     */
    public static final String pendingStatus = "pending";
    /**
     * Label text for a share action.
     */
    public static final String shareToGroupLabel = "Share to Group";

    /**
     * Key for a confirmation token sent with a request.
     */
    public static final String confirmationTokenKey = "confirmation_token";
    public static final String curateChannelKey = "curate_channel_key";
    /**
     * Non-final action names; reassigning one changes what every later request built from it
     * sends.
     */
    public static String unregisterAction = "unregister";
    public static String approveAction = "approve";
    public static String rejectAction = "reject";
    public static String registerAction = "register";

    /**
     * Lookup names for configured endpoints, not the addresses themselves.
     */
    public static final String savannahApiEndpointKey = "savannah.api.endpoint.key";
    public static final String emiServicesApiEndpointKey = "emi.services.api.endpoin.key";
    public static final String premiumContentApiEndpointKey = "premium.content.api.endpoint.key";
    public static final String premiumContentEuropeEndpointKey = "premium.content.api.europe.endpoint.key";

    /**
     * Lookup names for topic endpoints.
     */
    public static final String taxonomyTopicEndpointKey = "taxonomy.topic.endpoint.key";
    public static final String searchTopicsApiEndpointKey = "search.topics.api.endpoint.key";

    /**
     * Non-final key for the curate creator type.
     */
    public static String curateCreatorTypeKey = "curate_creator_type";

    // Agora.io constants
    public static String agoraRaiseHandToCoBroadcastStatusKey = "agora_raise_hand_to_co_broadcast_status";
    /**
     * Non-final keys recording raise-hand states in a live stream.
     */
    public static String agoraLiveRaiseHandDialogueStatusKey = "agora_live_stream_raise_hand_dialogue_status";

    /**
     * Key naming the organization host for leaderboard calls.
     */
    public static final String leaderBoardOrgKeyName = "orgHostName";


    /* Agora.io Api Endpoint details */
    public static final String agoraApiEndpoint = "agora.api.endpoint";

    /**
     * Labels for a year and a month span.
     */
    public static final String yearValue = "Year";
    public static final String monthValue = "Month";

    /**
     * Leading slash, so it is appended to a host without a slash of its own.
     */
    public static final String videoProcessingImagePath = "/assets/video_processing_being_processed.jpg";
    /**
     * Lowercase status text compared exactly.
     */
    public final static String successStatus = "success";

    /**
     * An Android application id, usable to check for or open that installed app.
     */
    public static final String youtubePackageName = "com.google.android.youtube";

    /**
     * Tags and a path; partnerCallbackPath is non-final and begins with a slash.
     */
    public static final String settingsType = "settings";
    public static final String adminLabel = "Admin";
    public static String partnerCallbackPath = "/api/partner_callback";

    //Password reset webApp
    public static final String forgotPasswordPath = "/forgot_password";
    /**
     * Query parameter name carrying the reset token.
     */
    public static final String tokenKey = "token";

    /**
     * Type and screen tags matched exactly.
     */
    public static final String videoType = "video";
    public static final String pdfViewerScreen = "pdf_viewer";
    public static final String verifyBadgePath = "/verify_badge/";
    /**
     * Both verify paths end with a slash, so the id is appended directly.
     */
    public static final String verifyCertificationPath = "/verify_certification/";

    /**
     * Config lookup names, not values.
     */
    public static final String launchDarklyApiEndpointKey = "launch.darkly.services.api.endpoint.key";
    public static final String launchDarklySdkKey = "launchdarkly.sdk.key";

    /* Languages Settings API constants */
    public static final String languagesType = "languages";

    /**
     * Package id and host fragment used to route links to that installed app.
     */
    public static final String spotifyPackageName = "com.spotify.music";
    public static final String spotifyDomain = "spotify.com";

    /**
     * Non-final key name for a switch on how content is served.
     */
    public static String serveFsContentViaAwsCdnKey = "serve_fs_content_via_aws_cdn";


    /**
     * Non-final screen tag.
     */
    public static String  editProfileScreen = "edit_profile";
    public static final String hostNameKey = "host_name";
    public static final String rejectedStatus = "rejected";
    public static final String smeType = "SME";

    /**
     * Key holding an organization's URL.
     */
    public static final String orgUrlKey = "org_url";

    public static final String newPathwayDetailsScreen = "new_pathway_details_screnn";
    /**
     * Screen tags matched exactly.
     */
    public static final String settingsScreen = "settings_screen";
    public static final String podcastPreviewScreen = "podcast_preview_screen";

    /**
     * Shown text; comparing against it needs the exact wording.
     */
    public static final String sessionExpiredMessage = "Your session has expired and you have been logged out.";

    /**
     * Filter section labels.
     */
    public static final String contentSourcesLabel = "Content sources";
    public static final String contentTypesLabel = "Content types";
    public static final String curatorsLabel = "Curators";
    public static final String influencerLabel = "Influencer";

    // Content Library
    public static String contentLibraryStatusKey = "content_library_status";
    /**
     * Non-final message text compared exactly against server replies.
     */
    public static String invalidAuthorizationTokenMessage = "Invalid authorization token";
    /**
     * Exact server message for a card the user may not open.
     */
    public static final String cardNotAuthorizedMessage = "You are not authorized to access this card";

    // Mentions
    public static final String mentionInCommentType = "mention_in_comment";

    /**
     * Notification and sharing type tags matched exactly.
     */
    public static final String contentSharedType = "content_shared";

    /**
     * A full download address with its version in the path.
     */
    public static final String rxJavaArchiveUrl = "https://github.com/ReactiveX/RxJava/archive/v1.0.14.zip";

    /**
     * Visibility tag matched exactly.
     */
    public static final String privateType = "private";

    // Push Notification Type
    public static final String newFollowerType = "new_follower";
    /**
     * Push notification type tags compared with the type field of an incoming message.
     */
    public static final String newLivestreamFromFollowedUserType = "new_livestream_from_followed_user";


    /**
     * Screen and extra names matched exactly.
     */
    public static final String secretScreen = "secret_screen";
    public static final String deepLinkIdentifierKey = "deep_link_identifier";
    public static final String editSmartBiteScreen = "edit_smart_bite_screen";
    public static final String createCardSettingsScreen = "create_card_settings";

    /**
     * Lowercase feed tag.
     */
    public final static String feedType = "feed";

    /**
     * Spelled as the HTTP standard names this header.
     */
    public static final String refererHeader = "Referer";


    /**
     * Extra carrying which recording option was chosen.
     */
    public static final String selectedRecordOptionKey = "selected_record_option";

    /*Live Stream Create Channel */
    public static final String createLiveStreamScreen = "create_live_stream";

    /**
     * The trailing dot limits startsWith to that package, so "android.webkit.WebView" matches but
     * a class merely beginning with "android.webkitx" would not.
     */
    public static String androidWebkitPackagePrefix = "android.webkit.";

    /**
     * Android application ids usable with PackageManager.
     */
    public static final String whilappPackageName = "com.whil.whilapp";
    public static final String solcenPackageName = "com.example.partnerthree.app";


    /**
     * Store link prefix: marketDetailsUrlPrefix + enterprisePackageName gives the full details URI
     * for that app.
     */
    public static final String marketDetailsUrlPrefix = "market://details?id=";

    /**
     * Non-final parameter name, the same word sumtotalCodeUrl uses for its code parameter.
     */
    public static String code = "code";
    public static final int code1 = 1;

    /**
     * Another Android application id.
     */
    public static final String secondEnterprisePackageName = "com.example.partnertwo.app";

    public static final String singleType = "single";
    public static final String customType = "custom";
    public static final String defaultType = "default";
    public static final String openCardType = "open_card";
    /**
     * Priority values 3 and 2 are plain ints; a higher number is not implied to sort first.
     */
    public static final int threePriority = 3;
    public static final String liveType = "live";
    /**
     * Non-final key name for default source state.
     */
    public static String defaultSourceEnableKey = "default_source_enable";

    /**
     * Exact server messages compared as text.
     */
    public static final String recordNotFoundMessage = "Record not found";
    public static final String emailTakenError = "Email has already been taken";
    public static final String fromPathwayBadgeListSource = "from_pathway_badge_list";

    /**
     * Source tags telling a destination screen where it was opened from.
     */
    public static final String fromProfileSource = "from_profile";
    public static final String fromLoginSource= "from_login";
    public static final String fromLoginPasswordSource = "from_login_password";
    public static final String fromSignUpSource = "from_sign_up";
    public static final String fromSignUpMailSource = "from_sign_up_mail";
    public static final String fromEdbotSource = "from_edbot";

    /**
     * Settings feature names matched exactly.
     */
    public static final String settingsAlexChatBotFeature = "settings_alex_chat_bot_feature";
    public static final String settingsMicAgoraFeature = "settings_mic_agora_feature";
    public static final String settingsVideoAgoraFeature = "settings_video_agora_feature";

    /**
     * Type tags matched exactly.
     */
    public static final String edbotChatType = "edbotChat";
    public static final String goLiveType = "go_live";

    /**
     * Same value as PREF_ORG_SWITCH_OPTION_DISABLE, so both name one stored entry.
     */
    public static String orgSwitchOptionDisableKey = "org_switch_option_disable";
    public static final String amLabel = "am";

    /**
     * Key for job role data.
     */
    public final static String jobRolesKey = "job_roles";

    // Preference keys of the last camera capture (CameraDataUtil.openCamera): the photo file's path and its content Uri
    public static final String PRIMARY_PREFERENCE_KEY = "camera_photo_path";
    public static final String SECONDARY_PREFERENCE_KEY = "camera_photo_uri";


    //Filestack Constants
    public static String filestackImageObjectType = "filestack_image_object";
    /**
     * Non-final Filestack object type names; fileStackKey ("file_stack_key") differs from
     * PREF_FILE_STACK_KEY ("file_stack_api_key"), so they name separate entries.
     */
    public static String filestackVideoObjectType = "filestack_video_object";
    public static String filestackContentType = "filestackcontent";
    public static String filestackDocObjectType = "filestack_doc_object";
    public static String fileStackKey = "file_stack_key";

    /**
     * Source tag for screens opened from the user's own profile.
     */
    public static final String fromMeSource = "from_me";

    /**
     * Status tag matched exactly.
     */
    public static final String approvedType = "approved";

    /**
     * A float: 400 * oneQuarter gives 100.0F, so an int result needs a cast or rounding.
     */
    public static final float oneQuarter = 0.25F;
    /**
     * Type and index constants named for their values.
     */
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeThree = 3;
    public static final int typeFour = 4;
    public static final int twoPriority = 2;
    /**
     * Zero-based positions, unlike the one-based step constants.
     */
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int indexTwo = 2;
    public static final int indexThree = 3;
    /**
     * Status flags 1 and 0 as ints.
     */
    public static final int statusOne = 1;
    public static final int statusZero = 0;
    /**
     * Equal to code118, so both cannot appear as labels in one switch.
     */
    public static final int code118Secondary = 118;

    /**
     * Mutable, false until a class sets it; shared across the process.
     */
    public static boolean isFlagSet;
    /**
     * Null until assigned, so readers must handle null.
     */
    public static String storedValue;

    /**
     * Key names and tags matched exactly.
     */
    public static final String courseScreenTypeKey = "courseScreenType";
    public static final String skillCoinsType = "skill-coins";
    public static final String alreadyAcceptedMessage = "already accepted";
    public static final String startedStatus = "started";
    public static final String deeplinkExtraPayloadKey = "deeplink_extra_payload";
    /**
     * A prefix: the full key is built by appending a suffix to it.
     */
    public static final String ssoLoginConsumerRedirectUrlPrefix = "SSO_LOGIN_CONSUMER_REDIRECT_URL_";
    public static final String alreadyExistsMessage = "already exists";
    public static final String deeplinkBundleKey = "deeplink_bundle_key";
    public static final String whilBlueDomain = "whil.blue";
    public static final String sidKey = "sid";
    /**
     * Begins with a space so it can be appended to an existing agent string:
     * String.format(userAgentSuffixFormat, "a", "b") gives " LearningApp/1.0 (a; b)".
     */
    public static final String userAgentSuffixFormat = " LearningApp/1.0 (%s; %s)";
    public static final String emailKey = "email";
    public static final String allSmartCardsType = "allSmartCards";
    /**
     * Same value as deepLinkTypeKey.
     */
    public static final String deepLinkTypeExtraKey = "deep_link_type";
    public static final String sabaPackageName = "com.saba.spc";
    public static final String orgGroupsType = "org-groups";
    public static final String tabTypeKey = "tab_type";
    public static final String skillsoftPackageName = "com.skillsoft.learn.android";
    public static final String scriptEditScreen = "script_edit";
    /**
     * Scheme with colon only; httpsScheme is the secure form.
     */
    public static final String httpScheme = "http:";
    public static final String notificationTypeKey = "notification.type";
    public static final String tabNameKey = "tab_name";
    public static final String partnerPortalPackageName = "com.example.partnerfour.app";
    public static final String httpsScheme = "https:";
    public static final String xlsxType = "xlsx";
    public static final String subTabNameKey = "sub_tab_name";
    public static final String partnerPortalPlanUrl = "https://partner-portal.example/my-plan";
    /**
     * MIME type for plain text sharing.
     */
    public static final String textPlainMimeType = "text/plain";
    public static final String xlsType = "xls";
    public static final String csvType = "csv";
    /**
     * Ends with "v=", so a video id is appended directly.
     */
    public static final String youtubeWatchUrl = "https://m.youtube.com/watch?v=";
    public static final String apiEndpointKey = "api.endpoint.key";
    public static final String notificationItemType = "notificationitem";
    public static final String bookmarkedType = "bookmarked";
    public static final String postInsightType = "post_insight";
    /**
     * %d needs an integer argument: String.format(contactAdminErrorFormat, 7) gives "Contact
     * administrator, Error Code :- 7", while passing a String throws
     * IllegalFormatConversionException.
     */
    public static final String contactAdminErrorFormat = "Contact administrator, Error Code :- %d";
    public static final String userIdKey = "userId";
    public static final String soWord = "so";
    /**
     * Starts with "?", so it begins the query; appended to a URL that already has a query, it
     * gives a second "?".
     */
    public static final String userIdQueryParam = "?user_id=";
    public static final String completedAssignmentType = "completed_assignment";
    public static final String titleKey = "title";
    public static final String androidAppUrl = "https://downloads.example/AndroidApp/";
    /**
     * Leading slash, unlike scormApiPath.
     */
    public static final String scormClosePath = "/api/scorm/close";
    public static final String newRelicAppTokenKey = "newrelic.app.token";
    public static final String summaryType = "summary";
    public static final String skillsPassportType = "skills_passport";
    /**
     * Key name read from a push message's data.
     */
    public static final String googleSentTimeKey = "google.sent_time";
    public static final String sumtotalContentType = "jcm_sumtotal_content";
    public static final String registerType = "register";
    /**
     * Config lookup names.
     */
    public static final String webRiskApiEndpointKey = "web.risk.api.end.point";
    public static final String tenantBaseUrl = "https://tenant.example";
    public static final String webRiskApiKey = "web.risk.api.key";
    /**
     * Country label compared exactly.
     */
    public static final String indiaLabel = "India";
    public static final String notificationTypeMessageKey = "notification_type_message";
    public static final String postInsightFromOutsideKey = "postInsightFromOutSide";
    public static final String postToCollaboratorsType = "post_to_collaborators";
    public static final String usersPath = "users";
    /**
     * "+91-" + "9876543210" gives "+91-9876543210", fourteen characters.
     */
    public static final String indiaDialCodePrefix = "+91-";
    public static final String authInfoKey = "auth_info";
    public static final String mySubscriptionType = "my-subscription";
    public static final String isCuratorChannelKey = "isCuratorChannel";
    public static final String emailListKey = "emailList";
    /**
     * Threat type name in uppercase, compared exactly.
     */
    public static final String malwareThreatType = "MALWARE";
    public static final String trustedCollaboratorsLabel = "Trusted Collaborators";
    public static final String channelTopicsLabel = "Channel Topics";
    /**
     * Slashes at both ends: the channel id is appended directly, and a base URL already ending in
     * "/" would give "//".
     */
    public static final String channelsApiPath = "/api/v2/channels/";
    public static final String requestStatusKey = "request_status";
    public static final String beginnerLabel = "Beginner";
    /**
     * Secure counterpart of httpPrefix.
     */
    public static final String httpsPrefix = "https://";
    public static final String loginLandingScreen = "login_landing";
    public static final String screenTypeKey = "screen_type";
    public static final String virtualLabType = "virtual_lab";
    /**
     * Key for a welcome token.
     */
    public static final String welcomeTokenKey = "welcome_token";
    public static final String screenNameKey = "screen_name";
    public static final String cardBundleKey = "card_bundle";
    public static final String noLevelLabel = "No Level";
    public static final String basicLabel = "Basic";
    /**
     * A response can carry this header more than once, one per cookie, so reading only the first
     * value can miss sessionCookieName.
     */
    public static final String setCookieHeader = "Set-Cookie";
    public static final String packType = "pack";
    /**
     * Mixed-case key; "logged_in_user" would be a different entry.
     */
    public static final String loggedInUserKey = "Logged_In_User";
    public static final String channelCarouselIdKey = "channel_carousel_id";
    public static final String aboutType = "about";
    /**
     * Duration labels matched as exact text.
     */
    public static final String overFiveYearsLabel = "over 5 years";
    public static final String savannahCourseIdKey = "savannahCourseId";
    public static final String lessThanMonthLabel = "less than a month";
    /**
     * Same value as videoStreamsKey.
     */
    public static final String videoStreamsType = "video_streams";
    /**
     * Key name for a logging switch.
     */
    public static final String enableLogKey = "enablelog";
    public static final String fromOnboardingSource = "from_onboarding";
    public static final String ssoEmailLoginType = "sso_email_login";
    /**
     * Android application id.
     */
    public static final String teachOnMarsPackageName = "com.teachonmars.tom.teachonmars";
    public static final String lessThanYearLabel = "less than a year";
    public static final String postIdKey = "postId";
    /**
     * Type tag matched exactly.
     */
    public static final String joinTeamType = "join_team";

    // Browser user agent for this device
    public static final String userAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
            + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36";
    /**
     * Non-final tags; allValue holds the same lowercase "all" as allSelection.
     */
    public static String feedChannelCardType = "feed_channel_card";
    public static String allValue = "all";
    public static String onboardingInitialDataKey = "onboarding_initial_data";
    public static String newType = "new";
    public static String manuallyLabel = "Manually";
    public static String automaticallyLabel = "Automatically";
    /**
     * Non-final scope string sent with an authorization request.
     */
    public static String allApisScope = "allapis";

    /** Secured-preference keys: the Filestack API key of the signed-in user, whether switching organization is disabled. */
    public static final String PREF_FILE_STACK_KEY = "file_stack_api_key";
    /**
     * Same value as orgSwitchOptionDisableKey.
     */
    public static final String PREF_ORG_SWITCH_OPTION_DISABLE = "org_switch_option_disable";

    /** Status of a course content item once done. */
    public static final String CONTENT_ITEM_COMPLETED_STATUS = "completed";

    /** Screen type of screens opened from a deep link. */
    public static final String DEEPLINK_SCREEN_TYPE = "deep_link_screen_type";

    /** Path of the last REST call made (set by DefaultInterceptor), kept with a crash report. */
    public static volatile String lastCalledEndpoint;

    /** Preference keys: whether features are on by default, the saved candidate values, the content library (comment box) status. */
    public static final String DEFAULT_ENABLED_FEATURE_KEY = "default_enabled_feature";
    /**
     * "candidates", unlike candidatesKey's "candidates_key", so the two fields name separate
     * entries.
     */
    public static final String CANDIDATES_KEY = "candidates";
    /**
     * Same value as contentLibraryStatusKey, so both name one stored entry.
     */
    public static final String CONTENTLIBRARYSTATUSKEY = "content_library_status";
}
