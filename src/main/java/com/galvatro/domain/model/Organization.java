/*
 * Holds one organization's settings as a plain data object with public mutable fields and no
 * behaviour, so callers read and write the fields directly. Gson fills the fields by name from
 * JSON, and two of them also accept a second key. A key missing from the JSON leaves its field at
 * the Java default: booleans read false, ints zero and objects null. The static key strings belong
 * to the class, not to any instance. Because the class is Serializable, every non-null nested
 * object and list element it reaches must be serializable too, or writing it fails with
 * NotSerializableException.
 */
package com.galvatro.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Organization implements Serializable {

    public int id;
    public String description;
    /**
     * Gson reads this from either an "imageUrl" or a "photo" key and always writes it back as
     * "imageUrl". If both keys appear in one JSON object, the one read last wins.
     */
    @SerializedName(value = "imageUrl", alternate = "photo")
    public String imageUrl;
    /**
     * Uses the same two-key mapping as imageUrl: "hostName" or "host_name" on input, and
     * "hostName" on output.
     */
    @SerializedName(value = "hostName", alternate = "host_name")
    public String hostName;
    public String homePage;
    public String customDomain;
    public List<Topic> defaultTopics;
    public String createButtonTextColor;
    public String createButtonBackgroundColor;
    public String searchBoxTextColor;
    public String searchBoxBackgroundColor;
    public String liveStreamProvider;
    public boolean isPathwayBadgeOptionEnabled;
    public boolean isClcActive;
    public boolean isOcgEnabled;

    /**
     * Static fields like this one are skipped by Gson and by Java serialization, so these key
     * strings never appear in the serialized form. Only the instance fields do.
     */
    public static String SHOW_RATING = "show_rating";

    public static String MARK_AS_COMPLETE_V2 = "mark_as_complete_v2";

    public static String TERMS_OF_SERVICE = "show_customer_terms_of_service_url";

    public static String ORG_CONFIG_USER_ACCEPTANCE_PROMPT_ENABLED_FOR_LOGIN = "acceptancePromptEnabledForLogin";

    public static String ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE = "acceptancePromptMessage";

    public static String ORG_CONFIG_USER_ACCEPTANCE_PROMPT_FOR_SIGN_UP_ONBOARDING = "acceptancePromptEnabled";

    public static String ORG_CONFIG_ALLOWED_EMAIL_DOMAINS = "allowedemaildomains";

    public static String ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NONE = "none";

    public static String ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NOT = "not";

    public static String ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_ALL = "all";

    /**
     * A plain string. Nothing in this class checks it against the "none", "not" or "all" constants
     * above, so whatever value the data holds is kept as is.
     */
    public String allowedEmailDomains;

    public static String ORG_CONFIG_DEFAULT_LANGUAGE = "DefaultOrgLanguage";

    public static String ORG_DUPLICATE_CARD_CREATION_DISABLED = "duplicate_card_creation_disabled";
    public static String ORG_ENABLE_SMART_CARD_PRICE_FIELD = "enable_smart_card_price_field";

    public boolean duplicateCardCreationDisabled;
    public boolean enableSmartCardPriceField;

    public static String ORG_CONFIG_ENABLE_SMARTCARD_CONTRIBUTION = "enable_smartcard_contribution";
    public static String ORG_CONFIG_ENABLE_CARD_CONTRIBUTOR = "enable_card_contributor";
    public static String ORG_CONFIG_ENABLE_DURATION= "duration_format";
    public static String ORG_CONFIG_LEADERBOARD = "leaderboard";
    public static String ORG_CONFIG_ENABLE_ONLY_TEAM_ON_PEOPLE_CAROUSEL = "enable_only_team_users_on_people_carousel";

    public static String ORG_CONFIG_MULTI_LANG_CARD = "multi_lang_cards_creation";


    public String eclUrl;
    public List<SingleSignOns> singleSignOns;
    public boolean isEnableForceSSO;
    public boolean isEnableSelfSignUp;
    public String name;
    public List<OrganizationConfig> configs;
    public OrgCustomizationMobileConfig mobile;
    public boolean isEnableSkillPassport;
    public SkillsPassportOptionsModel skillsPassportOptionsModel;
    public TeamFieldsConfig teamFieldsConfig;
    public TaxonomyDomain taxonomyDomain;
    public MandatoryFieldsConfig mandatoryFieldsConfig;
    public boolean isTermsOfServiceEnabled;

    public boolean showCreatorInCard;

    // Disables offline content download in app
    public boolean isDisableDownloadContent;

    public boolean isShareBadgesOnLinkedIn;

    public boolean isCredlyBadgeEnabled;

    public boolean isMarkAsCompleteV2Enabled;

    public MicroServiceSkillsScreen microServiceSkillsScreen;

    public String bannerUrl;

    public String coBrandingLogo;

    public boolean isContentReportingEnabled;

    public boolean isContentRatingEnabled;

    /**
     * Gson fills this from a JSON object whose values are strings. The concrete HashMap type is
     * itself Serializable, which keeps the whole object serializable.
     */
    public HashMap<String, String> acceptanceMessagesOptions;

    public static String ENABLED_BIA = "enabled_bia";

    public boolean enabledBIA;

    public boolean isNotificationSettingsAllow;
    public OnBoardingOptions onBoardingOptions;

    public boolean isCuratedViewEnableForChannel;

    public AllowedMediaMimeTypes allowedMediaMimeTypes;

    public String version;


    public static String DISABLE_USER_SEARCH = "disable_user_search";

    /**
     * This instance flag is stored separately from the static ORG_WALLET_ENABLE key that follows,
     * so only the flag is serialized.
     */
    public boolean wallet;
    public static String ORG_WALLET_ENABLE = "wallet";

    /**
     * Short domain strings "com" and "eu". They are plain constants with no link to customDomain
     * or hostName in this class.
     */
    public static String ORG_DOMAIN_COM_STR = "com";

    public static String ORG_DOMAIN_EU_STR = "eu";


    public List<QuartersInformation> quarters;
    public boolean isCustomQuarterEnable;
    public boolean memberPay;

    public OnBoardingTopicLimit onBoardingTopicLimit;


    /**
     * These four settings blocks share the TeamFieldsConfig type with teamFieldsConfig above, so
     * any change to that type changes the shape of all five.
     */
    public TeamFieldsConfig profileConfig;
    public TeamFieldsConfig contentConfig;
    public TeamFieldsConfig announcementsConfig;
    public TeamFieldsConfig learningQueueConfig;

    public String mlpCardContentTypeValue;
    public boolean isContentTypeStandardizationEnable;


    public List<OrganizationStandardTypes> organizationStandardTypes;

    public boolean isCreatePrivateCardByDefault;

    public boolean hideProvider;

    public boolean isProfileShowUserContentEnabled;

    public boolean isProfileShowUserSkillsPassportEnabled;

    public boolean isVideoAutoPlayEnabled;

    public static String APP_CONFIG_OKTA_ENABLED = "app.config.okta.enabled";

    public boolean isAppConfigOktaEnabled;

    public static String MULTI_ASSIGNMENTS_FLOW = "multi_assignments_flow";

    public boolean isMultiAssignmentsFlowEnabled;

    public static String SERVE_FS_CONTENT_VIA_AWS_CDN = "serve_fs_content_via_aws_cdn";
    public boolean serveFsContentViaAwsCdn;

    public String fspTermsAndConditionUrl;

    public static String CONFIG_HIDE_CHANNEL_FOLLOWERS_LIST = "hide_channel_followers_list";

    public boolean isAssignmentPriority;

    public OrgAssignmentPriorityLabels orgAssignmentPriorityLabels;

    public List<OrgLabelMenuConfig> orgFeedCustomTab;

    public List<OrgLabelMenuConfig> orgDiscoverCustomTab;

    public OrgLabelMenuConfig messageBelowLogIn;

    public OrgCustomLabels orgCustomLabels;

    public OrgPrivacyOptions orgPrivacyOptions;

    public TeamActivityModel teamActivityModel;

    public ManagerDashboardValue managerDashboardValue;

    public List<MicroOrgSsoUrl> microOrgSsoUrlList;

    public PathwayCompletionState pathwayCompletionState;
}
