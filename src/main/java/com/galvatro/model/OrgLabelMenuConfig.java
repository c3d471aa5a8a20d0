/*
 * Describes one configurable label or menu entry: its visibility, position, text, design, carousel
 * markers and per-language variants. It also acts as a shared holder of string constants that name
 * organization configuration keys and style keys. Instance fields come from JSON, while the static
 * strings are looked up by name wherever a configuration value is needed.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrgLabelMenuConfig {

    /**
     * Gson builds instances through the implicit no-argument constructor, so this initializer
     * runs. A missing visible key therefore leaves the entry shown, not hidden.
     */
    public boolean visible = true;
    public int index;
    public String label;
    public String design;
    /**
     * Boxed, so an absent id stays null rather than 0.
     */
    public Integer id;
    /**
     * Read from either default_label or defaultLabel, and written back as default_label.
     */
    @SerializedName(value = "default_label", alternate = "defaultLabel")
    public String defaultLabel;
    public String only;
    public String value;
    public List<Languages> languagesList;
    public String url;
    @SerializedName("custom_carousel")
    public boolean customCarousel;
    @SerializedName("is_picasso_carousel")
    public boolean isPicassoCarousel;
    public String carouselsKey;

    /**
     * Static, so Gson leaves these strings out of each entry's JSON. They are shared lookup names
     * rather than per-entry data.
     */
    public static String ASSIGNMENT_PRIORITY_CONFIG = "assignment_priority_config";

    public static String orgCustomizationConfigString = "OrgCustomizationConfig";
    public static String TYPE_ONLY_MOBILE = "mobile";
    public static String DEFAULT_LANGUAGE_CODE = "en";
    public static String ENABLE_SELF_SIGN_UP = "enable_self_signup";
    public static String HIDE_PROVIDER = "hide_provider";
    public static String LIVESTREAM_PROVIDER = "livestream_provider";
    public static String ENABLE_SKILL_PASSPORT = "enable_skill_passport";
    public static String MANAGER_DASHBOARD_CONFIGURATION = "md_configuration";

    public static String CONTENT_TYPE_STANDARDIZATION = "content_type_standardization";
    public static String REPORTING_CONTENT = "reporting_content";
    public static String ORG_KEY_CONFIG = "configs";
    public static String ORG_KEY_HEADER = "header";
    public static String ORG_KEY_BACKGROUND_COLOR = "backgroundColor";
    public static String ORG_KEY_HEADER_BACKGROUND_COLOR = "headerBackgroundColor";
    public static String ORG_KEY_CREATE_BUTTON_COLOR = "createButton";
    public static String ORG_KEY_SEARCH_BOX_COLOR = "searchBox";
    /**
     * The search box text color uses the bare key color, which is why it is listed next to
     * searchBox.
     */
    public static String ORG_KEY_SEARCH_BOX_TEXT_COLOR = "color";
    public static String ORG_KEY_STYLES = "styles";
    public static String ORG_CUSTOM_CSS_STYLE = "lxpCustomCSS";
    public static String ENABLE_VIDEO_AUTO_PLAY = "enable-video-auto-play";
    public static String ENABLE_FORCE_SSO = "force_sso";
    public static String DEFAULT_INTEREST_TOPICS = "default_topics";

    public static String SHOW_CREATOR_IN_CARD = "show_creator_in_card";
    public static String ORG_DUPLICATE_CARD_CREATION_DISABLED = "duplicate_card_creation_disabled";
    public static String CREATE_PRIVATE_CARD_BY_DEFAULT = "create_private_card_by_default";

    public static String FOOTER_OPTIONS = "footer_options";
    public static String ORG_LIMIT_OPTIONS = "limit_options";
    public static String TAXONOMY_DOMAIN = "taxonomy_domain";
    public static String SHOW_CURATOR_IN_CHANNEL = "show_curator";
    public static String ENABLE_CUSTOM_QUARTERS = "enable_custom_quarters";
    public static String SKILL_PASSPORT_OPTIONS = "skills_passport_options";
    public static String ON_BOARDING_MICRO_SERVICE_CONFIG = "onboardingMicroserviceConfig";

    /**
     * This key is a slash path, while others here are snake_case, camelCase or hyphenated, so each
     * constant's text must match its server key exactly.
     */
    public static String IS_NOTIFICATION_SETTINGS_ALLOW = "feature/send_no_mails";
    public static String ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE = "acceptancePromptMessage";

    public static String FSP_GTC_CONFIG = "fsp_gtc_config";
    public static String MICRO_ORG_SSO_URL = "micro_org_sso_url";
}
