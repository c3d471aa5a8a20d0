/*
 * Shared static values for the app: tenant identifiers, preference file names and keys, property
 * key names, HTTP status codes, HTML regex patterns and a few global flags. Nothing here computes
 * anything except BUILD_TYPE, which is fixed once when the class initialises. Many fields are
 * public static but not final, so any code can reassign them at run time and every reader then
 * sees the new value; those fields act as process-wide shared state with no synchronisation.
 */
package com.galvatro.domain.constant;

public class EdDomainConstant {

    // Business system constants
    public enum BUSINESS_SYSTEM {
        /**
         * Declaration order sets the ordinals: ENTERPRISE is 0 and INDIVIDUAL is 1, the same
         * numbers as enterpriseSystemCode and individualSystemCode below, so reordering the
         * constants would break that match.
         */
        ENTERPRISE,INDIVIDUAL
    }

    public static final int enterpriseSystemCode = 0;
    public static final int individualSystemCode = 1;

    // Preference file names
    public static String browserAuthPreferencesFormat = "browser_auth_preferences_%1s";
    /**
     * These format strings take one argument; %1s has width 1, so any argument of one or more
     * characters is inserted as is, e.g. formatting with "42" yields
     * browser_content_preferences_42.
     */
    public static String browserContentPreferencesFormat = "browser_content_preferences_%1s";
    /**
     * Fixed names with no placeholder, so each names a single shared file rather than one per
     * formatting argument.
     */
    public static String myPreferencesName = "MyPreferences";
    public static String securedPreferencesName = "SecuredPreferences";

    //Build types
    public static String debugBuildType = "debug";
    /**
     * BUILD_TYPE copies one of these at class initialisation; reassigning either later does not
     * change BUILD_TYPE.
     */
    public static String releaseBuildType = "release";

    /**
     * Tenant, host, brand and platform names (and the signature-mismatch error text) that the
     * first commit reads but gives no value for. Each is empty, so it matches no tenant and every
     * check on it answers "not that tenant"; none is made up.
     */
    public static String BRAND_I = "";
    public static String SIGNATURE_MISMATCH_ERROR = "";
    public static String SIGNATURE_MISMATCH_MESSAGE = "";
    public static String BRAND_M = "";
    public static String BRAND_N = "";
    public static String DOMAIN_TYPE_E = "";
    public static String DOMAIN_TYPE_N = "";
    public static String DOMAIN_TYPE_P = "";
    public static String DOMAIN_TYPE_V2 = "";
    public static String DOMAIN_TYPE_W = "";
    public static String DOMAIN_TYPE_Y = "";
    public static String DOMAIN_TYPE_Z = "";
    public static String BRAND_NAME = "";
    public static String BRAND_Q = "";
    public static String DOMAIN_TYPE_F = "";
    public static String DOMAIN_TYPE_G = "";
    public static String DOMAIN_TYPE_H = "";
    public static String DOMAIN_TYPE_K = "";
    public static String DOMAIN_TYPE_O = "";
    public static String DOMAIN_TYPE_Q = "";
    public static String DOMAIN_TYPE_R = "";
    public static String DOMAIN_TYPE_R2 = "";
    public static String DOMAIN_TYPE_S = "";
    public static String DOMAIN_TYPE_T = "";
    public static String DOMAIN_TYPE_X = "";
    public static String PLATFORM_NAME = "";
    public static String PRIMARY_VALUE = "";
    public static String SECONDARY_VALUE = "";
    public static String TERTIARY_VALUE = "";
    public static String altConnectTenantHost = "";
    public static String appBrandName = "";
    public static String brandName = "";
    public static String connectTenantHost = "";
    public static String corporateTenantType = "";
    public static String educationPartnerTenant = "";
    public static String healthcareTenant = "";
    public static String integrationDomainTenant = "";
    public static String legacyDomainTenant = "";
    public static String onlineTenantType = "";
    public static String primaryDomainTenant = "";
    public static String primaryPartnerSandboxTenant = "";
    public static String primaryPartnerTenant = "";
    public static String primaryTenantHost = "";
    public static String primaryTenantType = "";
    public static String qaTenantHost = "";
    public static String restrictedTenantType = "";
    public static String sandboxTenantHost = "";
    public static String secondaryBrandTenant = "";
    public static String secondaryDomainTenant = "";
    public static String secondaryPartnerSandboxTenant = "";
    public static String secondaryPartnerTenant = "";
    public static String secondaryTenantType = "";
    public static String skillsTenantHost = "";
    public static String specialDomainTenant = "";
    public static String specialTenantFirst = "";
    public static String specialTenantFourth = "";
    public static String specialTenantSecond = "";
    public static String specialTenantThird = "";

    // Tenants
    public static String healthTenant = "christushealth";
    /**
     * Tenant identifiers are matched as written: some start with a capital letter and
     * myLearningHubTenant contains spaces, so a case-sensitive equals against a lowercased value
     * would miss them.
     */
    public static String lifeLearningTenant = "hplife";
    public static String reinsuranceTenant = "swissre";
    public static String adaptAndRiseTenant = "adaptandrise";
    public static String ccTenant = "cc";
    public static String knowledgeTenant = "Knowledge";
    public static String beCuriousTenant = "beCurious";
    public static String necoleTenant = "Necole";
    public static String wefTenant = "wef";
    public static String industryBodyTenant = "nasscom";
    public static String servicesTenant = "genpact";
    public static String fmuTenant = "fmu";
    /**
     * Two-letter ISO 3166 country code; it sits among the tenant names but is not a tenant
     * identifier.
     */
    public static String countryCodeIndia = "IN";
    public static String sparkTenant = "spark";
    public static String consultingTenant = "Accenture";
    public static String hardwareTenant = "dell";
    public static String hardwareSandboxTenant = "dellsandbox";
    public static String abgTenant = "abg";
    public static String hospitalityTenant = "wyndham";
    public static String myLearningHubTenant = "My Learning Hub";
    public static String goLearnTenant = "GoLearn";
    public static String aLearningTenant = "ALearning";
    /**
     * Same text as sparkTenant, but final, so it stays "spark" even if sparkTenant is reassigned.
     */
    public static final String sparkTenantKey = "spark";
    /**
     * From here the final strings are the dotted or underscored key names themselves, not the ids,
     * keys or secrets they name.
     */
    public static final String irisApplicationId = "iris.application.id";
    public static final String agoraApplicationId = "agora.application.id";
    public static final String pubnubSubscribeKey = "pubnub.subscribe.key";
    public static final String pubnubPublishKey = "pubnub.publish.key";
    public static final String previewDomain = "staging.example";
    public static final String filestackDecryptionKey = "filestack.decryption.key";
    public static final String googleServerClientId = "google.server.client.id";
    public static final String googleServerSenderId = "google.server.sender.id";
    public static final String hpChannelId = "hp.channel.id";
    public static final String facebookAppId = "facebook.app.id";
    public static final String facebookAppName = "facebook.app.name";
    public static final String linkedInConsumerKey = "api.linkedin.com.consumer_key";
    public static final String linkedInConsumerSecret = "api.linkedin.com.consumer_secret";
    public static final String linkedInRedirectUrl = "api.linkedin.com.redirect_url";
    public static final String linkedInCustomPermissions = "api.linkedin.com.custom_permissions";
    public static final String amplitudeApiKey = "amplitude.api.key";
    public static final String summaryKey = "summary";
    public static final String prescreenEnabledKey = "prescreen.enabled";
    public static String appName = "GalvaTro";
    public static String previewAppName = "GalvaTro Preview";
    public static final String setLanguageKey = "set.language";
    public static String viewTypeKey = "view_type";
    public static String cardIdDataKey = "card_id_data";
    public static String cardListIdKey = "card_list_id";
    /**
     * Keys for per-organisation settings such as colours; a lookup only finds a value stored under
     * the identical string.
     */
    public static final String orgDomainName = "org.domainname";
    public static final String orgPrimaryColorKey = "org_primary_color";
    public static final String orgSecondaryColorKey = "org_seceondary_color";
    public static final String orgHeaderIconColorKey = "org_header_icon_color";
    public static final String orgHeaderColorKey = "org_header_color";
    /**
     * Mutable default that starts as true; code reading it after someone sets it false gets false
     * for the rest of the process.
     */
    public static boolean featureEnabledByDefault = true;
    public static final String orgPattern = "org.pattern";
    public static final String apiEndPoint = "api_end_point";
    public static final String googleServiceAccountFile = "google_service_account.json";
    public static final String servicesPropertiesFile = "services.properties";
    /**
     * One file per selectedEnvironment value: -1 uses servicesPropertiesFile, 0 this development
     * file and 1 the production file below.
     */
    public static final String developmentServicesFile = "development.services.properties";
    public static final String productionServicesFile = "production.services.properties";
    public static final String teamKey = "team";
    public static final String notificationTypeKey = "notification_type";
    public static final String loginUserKey = "login_user";
    public static final String environmentSelectedKey = "environment_selected";
    public static final String showSessionExpiredKey = "show_session_expired_dialog";
    public static final String showUserSuspendedKey = "show_user_suspended_dialog";
    public static final String sessionExpiredTeamNameKey = "session_expired_for_team_name";
    public static final String qaEnvironment = "qa";
    public static final String iossTenant = "ioss";
    public static String lifeSciencesTenant = "novartis";

    /**
     * User-facing messages kept as literals; the error code inside contactAdministratorMessage is
     * part of the text, not a separate field.
     */
    public static String deviceRootedMessage = "Device Rooted";
    public static String unauthorizedAppMessage = "Unauthorized application";
    public static String contactAdministratorMessage = "Contact Administrator:Error Code: 90001";

    /**
     * Card states as sent and matched: the in-review state carries the text "draft", so compare
     * against this constant, not the field name.
     */
    public static final String inReviewCardState = "draft";
    public static final String publishedCardState = "published";

    // HTTP status codes
    public static final int httpUnprocessableEntity = 422;
    /**
     * Standard HTTP status codes: 4xx values mark client errors (429 rate limited, 401
     * unauthenticated, 403 refused) and 5xx mark server errors.
     */
    public static final int httpTooManyRequests = 429;
    public static final int httpBadRequest = 400;
    public static final int httpUnauthorized = 401;
    public static final int httpForbidden = 403;
    public static final int httpNotFound = 404;
    public static final int httpInternalServerError = 500;
    public static final int httpServiceUnavailable = 503;

    public static final String accessGoogleCalendarKey = "access.google.calendar";
    public static final String agoraProvider = "agora";
    public static final String servicesItPortalUrl = "https://helpdesk.example/portal/";
    public static final String adminGeneratedType = "AdminGenerated";
    public static String fsp = "fsp";
    /**
     * Global mutable flags: booleans start false and selectedTabIndex starts at 0 by Java
     * defaults, and since none is volatile or synchronised, a write from one thread is not
     * guaranteed visible to another.
     */
    public static boolean isSyncInProgress;
    public static boolean isOfflineMode;
    public static boolean isRefreshPending;
    public static int selectedTabIndex;
    /**
     * The environment chosen on the secret screen and saved under environmentSelectedKey: 0
     * development, 1 production, -1 none (the default services file).
     */
    public static int selectedEnvironment = -1;
    /**
     * Set at start from BuildConfig.DEBUG.
     */
    public static boolean isDebugMode;
    /**
     * The build type of this build: debugBuildType for a debug build, else releaseBuildType.
     */
    public static String BUILD_TYPE = com.galvatro.BuildConfig.DEBUG ? debugBuildType : releaseBuildType;
    /**
     * Set when an organization's environment has been chosen and loaded (organization switch),
     * cleared when the app starts over.
     */
    public static boolean isEnvironmentReady;
    /**
     * More tenant identifiers, all lower case; several are sandbox, QA or test variants of tenants
     * above and are separate strings, so a check for one does not match the other.
     */
    public static String jcSandbox = "jcsandbox";
    public static final String newLifeTenant = "newlife";
    public static String lifeSciencesSandbox = "novartissandbox";
    public static String wefQaTenant = "wefqa";
    public static String sparkPrimeTest = "sparkprimetest";
    public static final String pmiTenant = "pmi";

    public static String iob = "iob";

    /**
     * firstIndex and secondIndex are the 0-based positions 0 and 1, and invalidIndex and
     * unsetValue share -1, which also matches the initial selectedEnvironment; -1 lies outside any
     * list index, so it cannot collide with a real position.
     */
    public static final int firstIndex = 0;
    public static final int secondIndex = 1;
    public static final int invalidIndex = -1;
    public static final int unsetValue = -1;

    public static String futureSkillsIndustryTenant = "futureskillsnasscom";

    public static String atlas = "atlas";
    public static String dgovAcademy = "dgovacademy";
    public static String advisorTenant = "edwardjones";
    public static String bpesaFutureSkills = "bpesafutureskills";
    public static String bankMPowerTenant = "hdfcbankmpower";
    public static String wiseUp = "wiseup";
    public static String mlhConnect = "mlhconnect";
    public static String tmtc = "tmtc";
    public static String pharmaTenant = "takeda";
    public static String eAndLearningTenant = "eandlearning";
    public static String greenhousePortal = "greenhouseportal";
    public static String developuonline = "developuonline";
    public static String connectTenant = "jardinesconnect";
    public static String laboratoryTenant = "thermofisher";
    public static String learningHubTenant = "vmwarelearninghub";
    public static String ejSandbox = "ejsandbox";
    public static String brokerageTenant = "schwab";
    public static String learn = "learn";
    /**
     * Differs from servicesTenant only by its suffix, so each environment has its own identifier
     * and an exact comparison tells them apart.
     */
    public static String servicesUatTenant = "genpactuat";
    public static String crowdTestingTenant = "99tests";

    public static String tenantFutureSkillsPrime = "futureskillsprime";
    /**
     * Attribute values may be double-quoted, single-quoted or bare: <p>, <a href='x'> and <input
     * disabled> all match, while <br/> does not because > must come right after the name,
     * attributes or spaces.
     */
    public static final String htmlOpenTagPattern = "<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)>"; // opening tag with optional attributes
    /**
     * Closing tag with no spaces allowed: </p> matches, while </ p> and </p > do not.
     */
    public static final String htmlCloseTagPattern = "</\\w+>";
    /**
     * Same body as htmlOpenTagPattern but ending in />, so <br/>, <br /> and <img src="a.png"/>
     * match, while a plain <p> does not.
     */
    public static final String htmlSelfClosingTagPattern = "<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/>"; // <br />
    /**
     * The name needs at least two characters and must start with a letter: "&lt;" matches, while
     * "&a;" and numeric forms like "&#39;" do not.
     */
    public static final String htmlEntityPattern = "&[a-zA-Z][a-zA-Z0-9]+;"; // html entity
}
