/*
 * One configuration entry with an id, a name and a raw value string, alongside many typed fields
 * for parsed settings such as flags, colors, options and nested models. There are no annotations,
 * so default Gson naming matches JSON keys to the field names. Booleans stay false and object or
 * string fields stay null unless set.
 */
package com.galvatro.model;

import java.util.HashMap;

public class OrganizationConfig {
    public int id;
    public String name;
    public String value;
    public boolean isContentTypeStandardizationEnable;
    public boolean isContentReportingEnabled;
    public boolean hideProvider;
    public String liveStreamProvider;
    public boolean isCuratedViewEnableForChannel;
    public boolean isCustomQuarterEnable;
    public ManagerDashboardValue managerDashboardValue;
    public boolean showCreatorInCard;
    public boolean duplicateCardCreationDisabled;
    public boolean isCreatePrivateCardByDefault;
    public boolean isEnableSelfSignUp;
    public SkillsPassportOptionsModel skillsPassportOptionsModel;
    public boolean isEnableSkillPassport;
    public boolean isAssignmentPriority;
    public boolean isVideoAutoPlayEnabled;
    public boolean isEnableForceSSO;
    public OrgCustomizationValue orgCustomizationValue;
    public OnBoardingTopicLimit onBoardingTopicLimit;
    public TaxonomyDomain taxonomyDomain;
    public boolean isNotificationSettingsAllow;
    public OrgPrivacyOptions orgPrivacyOptions;

    /**
     * String-to-string map of acceptance prompt messages, which stays null until set.
     */
    public HashMap<String,String> acceptanceMessagesOptions;
    public String headerBackgroundColor;
    public String createButtonTextColor;
    public String createButtonBackgroundColor;
    public String searchBoxBackgroundColor;
    public String searchBoxTextColor;
    public OnBoardingMicroServiceConfig onBoardingMicroServiceConfig;
    public String fspTermsAndConditionUrl;
}
