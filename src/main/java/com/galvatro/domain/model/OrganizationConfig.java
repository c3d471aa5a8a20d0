/*
 * Serializable organization configuration with three kinds of data. It has feature flags such as
 * forced SSO, self sign-up and notification settings. It has color strings for the create button,
 * the header and the search box. It has nested objects for onboarding, customization, privacy, the
 * skills passport and taxonomy. All flags are primitive booleans and id is a primitive int, so
 * they read false and 0 when never set, while strings and nested objects stay null.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.HashMap;

public class OrganizationConfig implements Serializable {
    /**
     * Declared without an initializer, so it is null until assigned, unlike OccupationCollection's
     * map, which starts empty.
     */
    public HashMap<String,String> acceptanceMessagesOptions;
    public String createButtonBackgroundColor;
    public String createButtonTextColor;
    public boolean duplicateCardCreationDisabled;
    public String fspTermsAndConditionUrl;
    public String headerBackgroundColor;
    public boolean hideProvider;
    public int id;
    public boolean isAssignmentPriority;
    public boolean isContentReportingEnabled;
    public boolean isContentTypeStandardizationEnable;
    public boolean isCreatePrivateCardByDefault;
    public boolean isCuratedViewEnableForChannel;
    public boolean isCustomQuarterEnable;
    public boolean isEnableForceSSO;
    public boolean isEnableSelfSignUp;
    public boolean isEnableSkillPassport;
    public boolean isNotificationSettingsAllow;
    public boolean isVideoAutoPlayEnabled;
    public String liveStreamProvider;
    public ManagerDashboardValue managerDashboardValue;
    public String name;
    public OnBoardingMicroServiceConfig onBoardingMicroServiceConfig;
    public OnBoardingTopicLimit onBoardingTopicLimit;
    public OrgCustomizationValue orgCustomizationValue;
    public OrgPrivacyOptions orgPrivacyOptions;
    public String searchBoxBackgroundColor;
    public String searchBoxTextColor;
    public boolean showCreatorInCard;
    public SkillsPassportOptionsModel skillsPassportOptionsModel;
    public TaxonomyDomain taxonomyDomain;
    public String value;
}
