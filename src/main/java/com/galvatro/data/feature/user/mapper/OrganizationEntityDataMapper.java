/*
 * Converts organization data from the API model types into the domain types used by the app. The
 * entry points are mapOrganizationEntity and mapOrganizationFromConfigs, and both route the config
 * list through mapOrganizationConfigs. For each config, mapOrganizationConfig builds an
 * OrganizationConfig and also writes many flags, labels and nested settings straight onto the
 * Organization being built, so that object is shared mutable state for the whole pass. The smaller
 * private mappers each handle one nested structure, and most return null for null input. A
 * separate set of public methods converts label menu configs and carousels between the two model
 * packages in both directions.
 */
package com.galvatro.data.feature.user.mapper;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.domain.model.AllowedMediaMimeTypes;
import com.galvatro.domain.model.CarouselsInnerModel;
import com.galvatro.domain.model.Languages;
import com.galvatro.domain.model.MandatoryFieldsConfig;
import com.galvatro.domain.model.MicroServiceSkillsScreen;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.OnBoardingTopicLimit;
import com.galvatro.domain.model.OrgAssignmentPriorityLabels;
import com.galvatro.domain.model.OrgCreateMenuConfig;
import com.galvatro.domain.model.OrgCustomLabels;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgCustomizationValue;
import com.galvatro.domain.model.OrgDiscoverMenuConfig;
import com.galvatro.domain.model.OrgFeedMenuConfig;
import com.galvatro.domain.model.OrgHeaderConfig;
import com.galvatro.domain.model.OrgLearnMenuConfig;
import com.galvatro.domain.model.OrgMeTabContentConfig;
import com.galvatro.domain.model.OrgMeTabContentGroupsConfig;
import com.galvatro.domain.model.OrgMeTabContentProfileConfig;
import com.galvatro.domain.model.OrgMeTabMenuConfig;
import com.galvatro.domain.model.OrgMeTabMyContentConfig;
import com.galvatro.domain.model.OrgMeTabSectionsConfig;
import com.galvatro.domain.model.OrgMeTabStatesConfig;
import com.galvatro.domain.model.OrgPrivacyOptions;
import com.galvatro.domain.model.OrgSettingConfig;
import com.galvatro.domain.model.OrgTopMenuConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.OrganizationStandardTypes;
import com.galvatro.domain.model.PathwayCompletionState;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.SkillsPassportOptionsModel;
import com.galvatro.domain.model.TeamActivityModel;
import com.galvatro.domain.model.TeamFieldsConfig;
import com.galvatro.domain.model.Topic;
import com.galvatro.model.ManagerDashboardValue;
import com.galvatro.model.MicroOrgSsoUrl;
import com.galvatro.model.OnBoardingMicroServiceConfig;
import com.galvatro.model.OrgCustomizationWebConfig;
import com.galvatro.model.OrgLabelMenuConfig;
import com.galvatro.model.QuartersInformation;
import com.galvatro.model.TaxonomyDomain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Maps API model objects from com.galvatro.model into com.galvatro.domain.model objects, and label
 * menu configs in both directions. Many of the config mappers also write their results directly
 * onto the Organization passed in. Because of that, the order in which configs are mapped decides
 * which value survives.
 */
public class OrganizationEntityDataMapper {

    /**
     * Holds no state. Every method in the class is static, so an injected instance only serves as
     * a handle; callers can use the static methods directly.
     */
    @Inject
    public OrganizationEntityDataMapper() {
    }


    /**
     * Sorts the list in place and returns the same list object. Null, empty and single-entry lists
     * are returned untouched. If sorting throws, the exception is swallowed and logged only when
     * enableFlag, and the list is still returned.
     */
    public static List<SingleSignOns> sortSingleSignOns(List<SingleSignOns> singleSignOns) {
        // The try block covers only the sort, so a failing comparison still lets the caller
        // receive the list, possibly partly reordered.
        try {
            if (singleSignOns != null && singleSignOns.size() > 1) {
                // Orders entries by ascending position through a subtraction-based comparison. For
                // example, positions 3, 1, 2 come out as 1, 2, 3. Collections.sort is stable, so
                // entries with equal positions keep their relative order.
                Collections.sort(singleSignOns, new Comparator<SingleSignOns>() {
                    @Override
                    public int compare(SingleSignOns o1, SingleSignOns o2) {
                        return o1.position - o2.position;

                    }
                });
            }
        } catch (Exception ex) {
            // The flag only controls logging. The exception is swallowed whether or not it is set.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in reOrderSingleSignOns : " + ex.getMessage());
            }
        }
        return singleSignOns;
    }

    /**
     * Builds an Organization from a bare config list, for when no full organization payload is
     * available. Only configs and the fields that config mapping writes as side effects are
     * filled; id, name, sign-ons and the rest stay at their defaults. A null list gives null
     * rather than an empty Organization.
     */
    public static Organization mapOrganizationFromConfigs(List<com.galvatro.model.OrganizationConfig> orgConfigs) {
        Organization organization = null;
        if (orgConfigs != null) {
            organization = new Organization();
            // The new Organization is passed in so each config can write flags and nested settings
            // onto it while the config list itself is being built.
            organization.configs = mapOrganizationConfigs(orgConfigs, organization);
        }
        return organization;
    }

    /**
     * Copies the scalar fields of the API organization and delegates each nested structure to its
     * own mapper. Null input gives null.
     */
    public static Organization mapOrganizationEntity(com.galvatro.model.Organization organization) {
        Organization orgDomain = null;
        if (organization != null) {
            orgDomain = new Organization();
            orgDomain.id = organization.id;
            orgDomain.bannerUrl = organization.bannerUrl;
            orgDomain.description = organization.description;
            orgDomain.homePage = organization.homePage;
            orgDomain.hostName = organization.hostName;
            orgDomain.imageUrl = organization.imageUrl;
            orgDomain.isClcActive = organization.isClcActive;
            orgDomain.isOcgEnabled = organization.isOcgEnabled;
            orgDomain.coBrandingLogo = organization.coBrandingLogo;
            orgDomain.name = organization.name;
            // The source sign-on list must be non-null here, because mapSingleSignOnList iterates
            // it without a null check.
            orgDomain.singleSignOns = mapSingleSignOnList(organization.singleSignOns);
            // The organization has to exist before this call because config mapping sets many
            // other fields on it as side effects. Configs are mapped in list order, so a later
            // config wins when two write the same field.
            orgDomain.configs = mapOrganizationConfigs(organization.configs, orgDomain);
            orgDomain.onBoardingOptions = mapOnBoardingOptions(organization.onboardingOptions);
            orgDomain.organizationStandardTypes = mapOrganizationStandardTypes(organization.organizationStandardTypes);
            orgDomain.customDomain = organization.customDomain;
            orgDomain.memberPay = organization.memberPay;
            orgDomain.eclUrl = organization.eclUrl;
            orgDomain.allowedMediaMimeTypes = mapAllowedMediaMimeTypes(organization.allowedMediaMimeTypes);
            // mapQuartersInformationList yields null, not an empty list, when the source has no
            // quarters. Readers of quarters must handle null.
            orgDomain.quarters = mapQuartersInformationList(organization.quarters);
        }
        return orgDomain;
    }

    /**
     * Returns null for both null and empty input; otherwise returns a new list with one domain
     * entry per source entry, in the same order. Every element must be non-null, because each one
     * is dereferenced without a check.
     */
    public static List<com.galvatro.domain.model.QuartersInformation> mapQuartersInformationList(List<QuartersInformation> quarters) {
        List<com.galvatro.domain.model.QuartersInformation> domainList = null;
        if (quarters != null && quarters.size() > 0) {
            domainList = new ArrayList<>();
            for (QuartersInformation quarter : quarters) {
                com.galvatro.domain.model.QuartersInformation quartersInformation = new com.galvatro.domain.model.QuartersInformation();
                quartersInformation.id = quarter.id;
                quartersInformation.name = quarter.name;
                quartersInformation.startDate = quarter.startDate;
                quartersInformation.endDate = quarter.endDate;
                domainList.add(quartersInformation);
            }
        }
        return domainList;
    }

    /**
     * The five type lists are assigned by reference, so the domain object and the API model share
     * the same list instances. Changing one list changes both views.
     */
    public static AllowedMediaMimeTypes mapAllowedMediaMimeTypes(com.galvatro.model.AllowedMediaMimeTypes allowedMediaMimeTypesModel) {
        AllowedMediaMimeTypes allowedMediaMimeTypes = null;
        if (allowedMediaMimeTypesModel != null) {
            allowedMediaMimeTypes = new AllowedMediaMimeTypes();
            allowedMediaMimeTypes.audioTypeSupportList = allowedMediaMimeTypesModel.audioTypeSupportList;
            allowedMediaMimeTypes.docTypeSupportList = allowedMediaMimeTypesModel.docTypeSupportList;
            allowedMediaMimeTypes.imageTypeSupportList = allowedMediaMimeTypesModel.imageTypeSupportList;
            allowedMediaMimeTypes.videoTypeSupportList = allowedMediaMimeTypesModel.videoTypeSupportList;
            allowedMediaMimeTypes.zipTypeSupportList = allowedMediaMimeTypesModel.zipTypeSupportList;
        }
        return allowedMediaMimeTypes;
    }

    /**
     * Copies id, slug, label and the default flag one to one; null in gives null out.
     */
    private static OrganizationStandardTypes mapOrganizationStandardType(com.galvatro.model.OrganizationStandardTypes organizationStandardTypes) {
        OrganizationStandardTypes organizationStandardType = null;
        if (organizationStandardTypes != null) {
            organizationStandardType = new OrganizationStandardTypes();
            organizationStandardType.id = organizationStandardTypes.id;
            organizationStandardType.slug = organizationStandardTypes.slug;
            organizationStandardType.label = organizationStandardTypes.label;
            organizationStandardType.isDefault = organizationStandardTypes.isDefault;
        }
        return organizationStandardType;
    }

    /**
     * Field-by-field copy including position, which sortSingleSignOns later uses for ordering.
     * Null in gives null out.
     */
    public static SingleSignOns mapSingleSignOn(com.galvatro.model.SingleSignOns singleSignOn) {
        SingleSignOns singleSignOns = null;
        if (singleSignOn != null) {
            singleSignOns = new SingleSignOns();
            singleSignOns.name = singleSignOn.name;
            singleSignOns.iconUrl = singleSignOn.iconUrl;
            singleSignOns.authenticationUrl = singleSignOn.authenticationUrl;
            singleSignOns.webAuthenticationUrl = singleSignOn.webAuthenticationUrl;
            singleSignOns.labelName = singleSignOn.labelName;
            singleSignOns.ssoName = singleSignOn.ssoName;
            singleSignOns.position = singleSignOn.position;
        }
        return singleSignOns;
    }

    /**
     * Maps each sign-on and returns them sorted by position. The result is always a new list, even
     * when the source is empty, but the source list itself must not be null.
     */
    public static List<SingleSignOns> mapSingleSignOnList(List<com.galvatro.model.SingleSignOns> singleSignOnsList) {
        List<SingleSignOns> singleSignOns = new ArrayList<>();
        // A null source element maps to null and is skipped, so the result can be shorter than the
        // input.
        for (com.galvatro.model.SingleSignOns singleSignOn : singleSignOnsList) {
            SingleSignOns domain = mapSingleSignOn(singleSignOn);
            if (domain != null) {
                singleSignOns.add(domain);
            }
        }
        // The freshly built list is sorted in place and returned as the same object.
        return sortSingleSignOns(singleSignOns);
    }

    /**
     * Maps one config entry and applies its side effects to the organization, which must be
     * non-null whenever config is non-null. Most branches compare config.name case-insensitively
     * against a known key and copy the matching typed field. A config whose name matches no key
     * still produces an OrganizationConfig with id, name and value. Null config gives null and
     * leaves the organization untouched.
     */
    private static OrganizationConfig mapOrganizationConfig(com.galvatro.model.OrganizationConfig config, Organization organization) {
        OrganizationConfig orgConfig = null;
        if (config != null) {
            orgConfig = new OrganizationConfig();
            orgConfig.id = config.id;
            orgConfig.name = config.name;
            orgConfig.value = config.value;
            // Besides returning the mapped customization, this call writes the web-derived
            // settings onto the organization when the customization has a web section.
            OrgCustomizationValue orgCustomizationValue = mapOrgCustomizationValue(organization, config.orgCustomizationValue);
            // These two helpers set their organization field only when the source part is present,
            // so a later config lacking them does not clear an earlier value. Their return values
            // are not needed here.
            mapOnBoardingTopicLimit(config.onBoardingTopicLimit, organization);
            mapSkillsPassportOptions(config.skillsPassportOptionsModel, organization);
            // Replaced only when this config carries a taxonomy domain, so an earlier value
            // survives configs that have none.
            if (config.taxonomyDomain != null) {
                organization.taxonomyDomain = mapTaxonomyDomain(config.taxonomyDomain);
            }
            if (orgCustomizationValue != null) {
                // Version, mobile config and both custom tab lists are copied only as a group, and
                // only when a version is present. A customization without a version leaves
                // whatever an earlier config set.
                if (orgCustomizationValue.version != null) {
                    organization.version = orgCustomizationValue.version;
                    organization.mobile = orgCustomizationValue.mobile;
                    organization.orgDiscoverCustomTab = orgCustomizationValue.orgDiscoverCustomTab;
                    organization.orgFeedCustomTab = orgCustomizationValue.orgFeedCustomTab;
                }
                // Default topics and micro-org SSO URLs are applied independently of the version
                // check; each is copied only when non-null.
                if (orgCustomizationValue.defaults != null) {
                    organization.defaultTopics = orgCustomizationValue.defaults;
                }
                if (orgCustomizationValue.details != null) {
                    organization.microOrgSsoUrlList = orgCustomizationValue.details;
                }
            }
            // The four colour fields come from dedicated properties on the config, not from
            // config.value. They are applied only for the custom CSS style entry.
            if (OrgLabelMenuConfig.ORG_CUSTOM_CSS_STYLE.equalsIgnoreCase(config.name)) {
                organization.searchBoxBackgroundColor = config.searchBoxBackgroundColor;
                organization.searchBoxTextColor = config.searchBoxTextColor;
                organization.createButtonBackgroundColor = config.createButtonBackgroundColor;
                organization.createButtonTextColor = config.createButtonTextColor;
            }
            // The acceptance messages are stored only when the map is non-empty; see
            // putAcceptanceMessages.
            if (OrgLabelMenuConfig.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equalsIgnoreCase(config.name)) {
                putAcceptanceMessages(config.acceptanceMessagesOptions, organization);
            }
            if (Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS.equalsIgnoreCase(config.name)) {
                organization.allowedEmailDomains = config.value;
            }
            // Boolean.parseBoolean yields true only for "true" in any letter case. For example,
            // "TRUE" gives true, while "1", "yes" or a null value give false.
            if (Organization.ORG_WALLET_ENABLE.equalsIgnoreCase(config.name)) {
                organization.wallet = Boolean.parseBoolean(config.value);
            }
            if (Organization.ENABLED_BIA.equalsIgnoreCase(config.name)) {
                organization.enabledBIA = Boolean.parseBoolean(config.value);
            }
            if (Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD.equalsIgnoreCase(config.name)) {
                organization.enableSmartCardPriceField = Boolean.parseBoolean(config.value);
            }
            if (Organization.SERVE_FS_CONTENT_VIA_AWS_CDN.equalsIgnoreCase(config.name)) {
                organization.serveFsContentViaAwsCdn = Boolean.parseBoolean(config.value);
            }
            // When the microservice config is present, the result is assigned even if it is null,
            // so a config whose skills screen is missing clears an earlier value.
            if (config.onBoardingMicroServiceConfig != null) {
                organization.microServiceSkillsScreen = mapMicroServiceSkillsScreen(config.onBoardingMicroServiceConfig);
            }

            // Only the allow-user-to-edit-manager flag is carried over from the dashboard value.
            if (config.managerDashboardValue != null) {
                organization.managerDashboardValue = mapManagerDashboardValue(config.managerDashboardValue);
            }
            // This colour goes onto the returned OrganizationConfig, not onto the organization,
            // unlike most other branches.
            if (config.headerBackgroundColor != null) {
                orgConfig.headerBackgroundColor = config.headerBackgroundColor;
            }
            // From here on, most branches copy an already typed field from the config, and that
            // field is read only when the name matches.
            if (OrgLabelMenuConfig.IS_NOTIFICATION_SETTINGS_ALLOW.equalsIgnoreCase(config.name)) {
                organization.isNotificationSettingsAllow = config.isNotificationSettingsAllow;
            }
            if (OrgLabelMenuConfig.REPORTING_CONTENT.equalsIgnoreCase(config.name)) {
                organization.isContentReportingEnabled = config.isContentReportingEnabled;
            }
            // mapOrgPrivacyOptions returns null when the footer entry carries no options, so a
            // matching config without options clears the field.
            if (OrgLabelMenuConfig.FOOTER_OPTIONS.equalsIgnoreCase(config.name)) {
                organization.orgPrivacyOptions = mapOrgPrivacyOptions(config.orgPrivacyOptions);
            }
            if (OrgLabelMenuConfig.SHOW_CREATOR_IN_CARD.equalsIgnoreCase(config.name)) {
                organization.showCreatorInCard = config.showCreatorInCard;
            }
            if (OrgLabelMenuConfig.SHOW_CURATOR_IN_CHANNEL.equalsIgnoreCase(config.name)) {
                organization.isCuratedViewEnableForChannel = config.isCuratedViewEnableForChannel;
            }
            if (OrgLabelMenuConfig.CREATE_PRIVATE_CARD_BY_DEFAULT.equalsIgnoreCase(config.name)) {
                organization.isCreatePrivateCardByDefault = config.isCreatePrivateCardByDefault;
            }
            if (OrgLabelMenuConfig.ASSIGNMENT_PRIORITY_CONFIG.equalsIgnoreCase(config.name)) {
                organization.isAssignmentPriority = config.isAssignmentPriority;
            }
            if (OrgLabelMenuConfig.ENABLE_SKILL_PASSPORT.equalsIgnoreCase(config.name)) {
                organization.isEnableSkillPassport = config.isEnableSkillPassport;
            }
            if (OrgLabelMenuConfig.ENABLE_SELF_SIGN_UP.equalsIgnoreCase(config.name)) {
                organization.isEnableSelfSignUp = config.isEnableSelfSignUp;
            }
            if (OrgLabelMenuConfig.HIDE_PROVIDER.equalsIgnoreCase(config.name)) {
                organization.hideProvider = config.hideProvider;
            }
            if (OrgLabelMenuConfig.ENABLE_VIDEO_AUTO_PLAY.equalsIgnoreCase(config.name)) {
                organization.isVideoAutoPlayEnabled = config.isVideoAutoPlayEnabled;
            }
            if (OrgLabelMenuConfig.CONTENT_TYPE_STANDARDIZATION.equalsIgnoreCase(config.name)) {
                organization.isContentTypeStandardizationEnable = config.isContentTypeStandardizationEnable;
            }
            if (OrgLabelMenuConfig.ENABLE_CUSTOM_QUARTERS.equalsIgnoreCase(config.name)) {
                organization.isCustomQuarterEnable = config.isCustomQuarterEnable;
            }
            if(OrgLabelMenuConfig.ENABLE_FORCE_SSO.equalsIgnoreCase(config.name)) {
                organization.isEnableForceSSO = config.isEnableForceSSO;
            }
            if(OrgLabelMenuConfig.FSP_GTC_CONFIG.equalsIgnoreCase(config.name)) {
                organization.fspTermsAndConditionUrl = config.fspTermsAndConditionUrl;
            }
            // Unlike the typed branches above, these four flags are parsed from the string value,
            // with the same parseBoolean rules as before.
            if (Organization.SHOW_RATING.equalsIgnoreCase(config.name)) {
                organization.isContentRatingEnabled = Boolean.parseBoolean(config.value);
            }
            if (Organization.MARK_AS_COMPLETE_V2.equalsIgnoreCase(config.name)) {
                organization.isMarkAsCompleteV2Enabled = Boolean.parseBoolean(config.value);
            }
            if (Organization.MULTI_ASSIGNMENTS_FLOW.equalsIgnoreCase(config.name)) {
                organization.isMultiAssignmentsFlowEnabled = Boolean.parseBoolean(config.value);
            }
            if (Organization.TERMS_OF_SERVICE.equalsIgnoreCase(config.name)) {
                organization.isTermsOfServiceEnabled = Boolean.parseBoolean(config.value);
            }
            if (OrgLabelMenuConfig.ORG_DUPLICATE_CARD_CREATION_DISABLED.equalsIgnoreCase(config.name)) {
                organization.duplicateCardCreationDisabled = config.duplicateCardCreationDisabled;
            }
            // This check looks at the value, not the name, so any config whose value equals this
            // string case-insensitively sets the live stream provider, whatever its key.
            if ("agora".equalsIgnoreCase(config.value)) {
                organization.liveStreamProvider = config.value;
            }
            // Parsed from config.value, so only a value of "true" in any case enables it.
            if (Organization.APP_CONFIG_OKTA_ENABLED.equalsIgnoreCase(config.name)) {
                organization.isAppConfigOktaEnabled = Boolean.parseBoolean(config.value);
            }
        }

        // Returned even when no name matched, so the caller's list holds one entry per non-null
        // source config.
        return orgConfig;
    }

    /**
     * Renames the snake_case and lower-case API fields to the domain naming. There is no null
     * check; the only caller checks taxonomyDomain first.
     */
    private static com.galvatro.domain.model.TaxonomyDomain mapTaxonomyDomain(TaxonomyDomain taxonomyDomain) {
        com.galvatro.domain.model.TaxonomyDomain domain = new com.galvatro.domain.model.TaxonomyDomain();
        domain.fields = taxonomyDomain.fields;
        domain.filterVisible = taxonomyDomain.filter_visible;
        domain.maxDepth = taxonomyDomain.maxdepth;
        domain.nodeId = taxonomyDomain.node_id;
        domain.taxoId = taxonomyDomain.taxo_id;
        return domain;
    }

    /**
     * Returns null for a null list and otherwise a new list in source order. Null source entries
     * are left out, because mapOrganizationConfig returns null for them.
     */
    private static List<OrganizationConfig> mapOrganizationConfigs(List<com.galvatro.model.OrganizationConfig> configs, Organization organization) {
        if (configs != null) {
            List<OrganizationConfig> orgConfigs = new ArrayList<>();
            // Processing follows list order. For side-effect fields that are assigned
            // unconditionally, the last config that touches the field decides the final value.
            for (com.galvatro.model.OrganizationConfig orgConfig : configs) {
                OrganizationConfig organizationConfig = mapOrganizationConfig(orgConfig, organization);
                if (organizationConfig != null) {
                    orgConfigs.add(organizationConfig);
                }
            }
            return orgConfigs;
        }
        return null;
    }

    /**
     * Full copy of a label menu config, including translated languages. Null in gives null out.
     */
    public static com.galvatro.domain.model.OrgLabelMenuConfig toDomainLabelMenuConfig(OrgLabelMenuConfig config) {
        if (config != null) {
            com.galvatro.domain.model.OrgLabelMenuConfig orgLabelMenuConfig = new com.galvatro.domain.model.OrgLabelMenuConfig();
            orgLabelMenuConfig.defaultLabel = config.defaultLabel;
            orgLabelMenuConfig.index = config.index;
            orgLabelMenuConfig.design = config.design;
            orgLabelMenuConfig.label = config.label;
            orgLabelMenuConfig.visible = config.visible;
            orgLabelMenuConfig.url = config.url;
            orgLabelMenuConfig.carouselsKey = config.carouselsKey;
            orgLabelMenuConfig.customCarousel = config.customCarousel;
            orgLabelMenuConfig.id = config.id;
            orgLabelMenuConfig.value = config.value;
            // The languages list is rebuilt element by element; a null source list stays null.
            orgLabelMenuConfig.languages = mapLanguagesList(config.languagesList);
            orgLabelMenuConfig.isPicassoCarousel = config.isPicassoCarousel;
            return orgLabelMenuConfig;
        }
        return null;
    }

    /**
     * Converts each entry in order; a null entry becomes a null entry rather than being skipped. A
     * null list gives null.
     */
    public static List<com.galvatro.domain.model.OrgLabelMenuConfig> toDomainLabelMenuConfigs(List<OrgLabelMenuConfig> labelMenuConfigs) {
        List<com.galvatro.domain.model.OrgLabelMenuConfig> modelLabelMenuConfigs = null;
        if (labelMenuConfigs != null) {
            modelLabelMenuConfigs = new ArrayList<>();
            for (com.galvatro.model.OrgLabelMenuConfig model : labelMenuConfigs) {
                com.galvatro.domain.model.OrgLabelMenuConfig configMapper = toDomainLabelMenuConfig(model);
                modelLabelMenuConfigs.add(configMapper);
            }
        }
        return modelLabelMenuConfigs;
    }

    public static List<OrgLabelMenuConfig> toModelLabelMenuConfigs(List<com.galvatro.domain.model.OrgLabelMenuConfig> labelMenuConfigs) {
        List<OrgLabelMenuConfig> domainLabelMenuConfigs = null;
        if (labelMenuConfigs != null) {
            domainLabelMenuConfigs = new ArrayList<>();
            for (com.galvatro.domain.model.OrgLabelMenuConfig model : labelMenuConfigs) {
                com.galvatro.model.OrgLabelMenuConfig configMapper = toModelLabelMenuConfig(model);
                domainLabelMenuConfigs.add(configMapper);
            }
        }
        return domainLabelMenuConfigs;
    }

    public static OrgLabelMenuConfig toModelLabelMenuConfig(com.galvatro.domain.model.OrgLabelMenuConfig config) {
        if (config != null) {
            OrgLabelMenuConfig orgLabelMenuConfig = new OrgLabelMenuConfig();
            orgLabelMenuConfig.defaultLabel = config.defaultLabel;
            orgLabelMenuConfig.index = config.index;
            orgLabelMenuConfig.design = config.design;
            orgLabelMenuConfig.label = config.label;
            orgLabelMenuConfig.visible = config.visible;
            orgLabelMenuConfig.url = config.url;
            orgLabelMenuConfig.carouselsKey = config.carouselsKey;
            orgLabelMenuConfig.customCarousel = config.customCarousel;
            orgLabelMenuConfig.id = config.id;
            orgLabelMenuConfig.value = config.value;
            orgLabelMenuConfig.isPicassoCarousel = config.isPicassoCarousel;
            return orgLabelMenuConfig;
        }
        return null;
    }

    /**
     * Wraps the carousel list conversion; a null carousels list inside a non-null model stays
     * null.
     */
    public static CarouselsInnerModel toDomainCarouselsInnerModel(com.galvatro.model.CarouselsInnerModel model) {
        if (model != null) {
            CarouselsInnerModel carouselsInnerModel = new CarouselsInnerModel();
            carouselsInnerModel.carousels = toDomainLabelMenuConfigs(model.carousels);
            return carouselsInnerModel;
        }
        return null;
    }

    public static com.galvatro.model.CarouselsInnerModel toModelCarouselsInnerModel(CarouselsInnerModel model) {
        if (model != null) {
            com.galvatro.model.CarouselsInnerModel carouselsInnerModel = new com.galvatro.model.CarouselsInnerModel();
            carouselsInnerModel.carousels = toModelLabelMenuConfigs(model.carousels);
            return carouselsInnerModel;
        }
        return null;
    }

    /**
     * Reduced copy used for custom labels: only defaultLabel, label, visible and languages are
     * set. Index, url, design and id stay at their defaults.
     */
    private static com.galvatro.domain.model.OrgLabelMenuConfig mapLabelMenuConfigLite(OrgLabelMenuConfig labelMenuConfig) {
        if (labelMenuConfig != null) {
            com.galvatro.domain.model.OrgLabelMenuConfig orgLabelMenuConfig = new com.galvatro.domain.model.OrgLabelMenuConfig();
            orgLabelMenuConfig.defaultLabel = labelMenuConfig.defaultLabel;
            orgLabelMenuConfig.label = labelMenuConfig.label;
            orgLabelMenuConfig.visible = labelMenuConfig.visible;
            orgLabelMenuConfig.languages = mapLanguagesList(labelMenuConfig.languagesList);
            return orgLabelMenuConfig;
        }
        return null;
    }

    /**
     * Each of the five skill-level labels is mapped independently, so any of them can be null.
     * Null when web or its custom labels are missing.
     */
    private static OrgCustomLabels mapOrgCustomLabels(OrgCustomizationWebConfig web) {
        if (web != null && web.orgCustomLabels != null) {
            OrgCustomLabels customLabels = new OrgCustomLabels();
            customLabels.orgCustomLabelExpertise = mapLabelMenuConfigLite(web.orgCustomLabels.orgCustomLabelExpertise);
            customLabels.orgCustomLabelInterest = mapLabelMenuConfigLite(web.orgCustomLabels.orgCustomLabelInterest);
            customLabels.orgCustomLabelBeginner = mapLabelMenuConfigLite(web.orgCustomLabels.orgCustomLabelBeginner);
            customLabels.orgCustomLabelIntermediate = mapLabelMenuConfigLite(web.orgCustomLabels.orgCustomLabelIntermediate);
            customLabels.orgCustomLabelAdvanced = mapLabelMenuConfigLite(web.orgCustomLabels.orgCustomLabelAdvanced);
            return customLabels;
        }
        return null;
    }

    /**
     * Maps the three assignment priority labels with the reduced copy. Null when web or its
     * priority labels are missing.
     */
    private static OrgAssignmentPriorityLabels mapOrgAssignmentPriorityLabels(OrgCustomizationWebConfig web) {
        if (web != null && web.orgAssignmentPriorityLabels != null) {
            OrgAssignmentPriorityLabels priorityLabels = new OrgAssignmentPriorityLabels();
            priorityLabels.orgAssignmentPriorityLabelMandatory = mapLabelMenuConfigLite(web.orgAssignmentPriorityLabels.orgAssignmentPriorityLabelMandatory);
            priorityLabels.orgAssignmentPriorityLabelRecommended = mapLabelMenuConfigLite(web.orgAssignmentPriorityLabels.orgAssignmentPriorityLabelRecommended);
            priorityLabels.orgAssignmentPriorityLabelOptional = mapLabelMenuConfigLite(web.orgAssignmentPriorityLabels.orgAssignmentPriorityLabelOptional);
            return priorityLabels;
        }
        return null;
    }

    /**
     * Both header colours use the full label menu mapping, so each may be null on its own.
     */
    private static OrgHeaderConfig mapOrgHeaderConfig(com.galvatro.model.OrgHeaderConfig config) {
        if (config != null) {
            OrgHeaderConfig orgHeaderConfig = new OrgHeaderConfig();
            orgHeaderConfig.headerBackgroundColor = toDomainLabelMenuConfig(config.headerBackgroundColor);
            orgHeaderConfig.headerIconColor = toDomainLabelMenuConfig(config.headerIconColor);
            return orgHeaderConfig;
        }
        return null;
    }

    /**
     * Each setting is an independent label menu config and may be null.
     */
    private static OrgSettingConfig mapOrgSettingConfig(com.galvatro.model.OrgSettingConfig config) {
        if (config != null) {
            OrgSettingConfig settingConfig = new OrgSettingConfig();
            settingConfig.forums = toDomainLabelMenuConfig(config.forums);
            settingConfig.search = toDomainLabelMenuConfig(config.search);
            settingConfig.shouldUseBrowser = toDomainLabelMenuConfig(config.shouldUseBrowser);
            settingConfig.hideCourseInstructor = toDomainLabelMenuConfig(config.hideCourseInstructor);
            settingConfig.share = toDomainLabelMenuConfig(config.share);
            return settingConfig;
        }
        return null;
    }

    /**
     * Null in gives null out.
     */
    private static com.galvatro.domain.model.ManagerDashboardValue mapManagerDashboardValue(ManagerDashboardValue managerDashboardValue) {
        com.galvatro.domain.model.ManagerDashboardValue dashboardValue = null;
        if (managerDashboardValue != null) {
            dashboardValue = new com.galvatro.domain.model.ManagerDashboardValue();
            dashboardValue.mAllowUserToEditManager = managerDashboardValue.mAllowUserToEditManager;
        }
        return dashboardValue;
    }

    /**
     * The API field names carry a meTabMyContent prefix that the domain names drop; the mapping is
     * one to one, in the order shown.
     */
    private static OrgMeTabMyContentConfig mapOrgMeTabMyContentConfig(com.galvatro.model.OrgMeTabMyContentConfig config) {
        if (config != null) {
            OrgMeTabMyContentConfig tabMyContentConfig = new OrgMeTabMyContentConfig();
            tabMyContentConfig.mySmartbites = toDomainLabelMenuConfig(config.meTabMyContentMySmartbites);
            tabMyContentConfig.myLivestreams = toDomainLabelMenuConfig(config.meTabMyContentMyLivestreams);
            tabMyContentConfig.myPathways = toDomainLabelMenuConfig(config.meTabMyContentMyPathways);
            tabMyContentConfig.myJourneys = toDomainLabelMenuConfig(config.meTabMyContentMyJourneys);
            tabMyContentConfig.myPitches = toDomainLabelMenuConfig(config.meTabMyContentMyPitches);
            tabMyContentConfig.sharedWithMeCard = toDomainLabelMenuConfig(config.meTabMyContentSharedWithMe);
            tabMyContentConfig.sharedWithTeamCard = toDomainLabelMenuConfig(config.meTabMyContentSharedWithTeam);
            tabMyContentConfig.myPrivateCard = toDomainLabelMenuConfig(config.meTabMyContentMyPrivate);
            tabMyContentConfig.myCompletedCard = toDomainLabelMenuConfig(config.meTabMyContentMyCompleted);
            tabMyContentConfig.myChannels = toDomainLabelMenuConfig(config.meTabMyContentMyChannels);
            return tabMyContentConfig;
        }
        return null;
    }

    /**
     * Four profile entries, mapped one to one after dropping the API prefix.
     */
    private static OrgMeTabContentProfileConfig mapOrgMeTabContentProfileConfig(com.galvatro.model.OrgMeTabContentProfileConfig config) {
        if (config != null) {
            OrgMeTabContentProfileConfig profileConfig = new OrgMeTabContentProfileConfig();
            profileConfig.profileScore = toDomainLabelMenuConfig(config.meTabContentProfileScore);
            profileConfig.pathwayBadges = toDomainLabelMenuConfig(config.meTabContentPathwayBadges);
            profileConfig.clcOverview = toDomainLabelMenuConfig(config.meTabContentClcOverview);
            profileConfig.clcBadges = toDomainLabelMenuConfig(config.meTabContentClcBadges);
            return profileConfig;
        }
        return null;
    }

    /**
     * Only the groups entry exists in this config.
     */
    private static OrgMeTabContentGroupsConfig mapOrgMeTabContentGroupsConfig(com.galvatro.model.OrgMeTabContentGroupsConfig config) {
        if (config != null) {
            OrgMeTabContentGroupsConfig groupsConfig = new OrgMeTabContentGroupsConfig();
            groupsConfig.myGroups = toDomainLabelMenuConfig(config.meTabContentMyGroups);
            return groupsConfig;
        }
        return null;
    }

    /**
     * Seven discover entries, each mapped independently.
     */
    private static OrgDiscoverMenuConfig mapOrgDiscoverMenuConfig(com.galvatro.model.OrgDiscoverMenuConfig config) {
        if (config != null) {
            OrgDiscoverMenuConfig discoverMenuConfig = new OrgDiscoverMenuConfig();
            discoverMenuConfig.users = toDomainLabelMenuConfig(config.users);
            discoverMenuConfig.channels = toDomainLabelMenuConfig(config.channels);
            discoverMenuConfig.videos = toDomainLabelMenuConfig(config.videos);
            discoverMenuConfig.courses = toDomainLabelMenuConfig(config.courses);
            discoverMenuConfig.featuredProviders = toDomainLabelMenuConfig(config.featuredProviders);
            discoverMenuConfig.pathways = toDomainLabelMenuConfig(config.pathways);
            discoverMenuConfig.trending = toDomainLabelMenuConfig(config.trending);
            return discoverMenuConfig;
        }
        return null;
    }

    /**
     * Three learn entries, each mapped independently.
     */
    private static OrgLearnMenuConfig mapOrgLearnMenuConfig(com.galvatro.model.OrgLearnMenuConfig config) {
        if (config != null) {
            OrgLearnMenuConfig learnMenuConfig = new OrgLearnMenuConfig();
            learnMenuConfig.assignments = toDomainLabelMenuConfig(config.assignments);
            learnMenuConfig.bookmarks = toDomainLabelMenuConfig(config.bookmarks);
            learnMenuConfig.courses = toDomainLabelMenuConfig(config.courses);
            return learnMenuConfig;
        }
        return null;
    }

    /**
     * Six top-menu entries, each mapped independently.
     */
    private static OrgTopMenuConfig mapOrgTopMenuConfig(com.galvatro.model.OrgTopMenuConfig config) {
        if (config != null) {
            OrgTopMenuConfig topMenuConfig = new OrgTopMenuConfig();
            topMenuConfig.home = toDomainLabelMenuConfig(config.home);
            topMenuConfig.discover = toDomainLabelMenuConfig(config.discover);
            topMenuConfig.create = toDomainLabelMenuConfig(config.create);
            topMenuConfig.learn = toDomainLabelMenuConfig(config.learn);
            topMenuConfig.me = toDomainLabelMenuConfig(config.me);
            topMenuConfig.channels = toDomainLabelMenuConfig(config.channels);
            return topMenuConfig;
        }
        return null;
    }

    /**
     * Five feed entries, each mapped independently.
     */
    private static OrgFeedMenuConfig mapOrgFeedMenuConfig(com.galvatro.model.OrgFeedMenuConfig config) {
        if (config != null) {
            OrgFeedMenuConfig feedMenuConfig = new OrgFeedMenuConfig();
            feedMenuConfig.todaysLearning = toDomainLabelMenuConfig(config.todaysLearning);
            feedMenuConfig.teamLearning = toDomainLabelMenuConfig(config.teamLearning);
            feedMenuConfig.featured = toDomainLabelMenuConfig(config.featured);
            feedMenuConfig.teamActivity = toDomainLabelMenuConfig(config.teamActivity);
            feedMenuConfig.myAssignments = toDomainLabelMenuConfig(config.myAssignments);
            return feedMenuConfig;
        }
        return null;
    }

    /**
     * Requires web, its login config and the message to be non-null. Only defaultLabel and value
     * are copied into a new label menu config; all other fields stay at their defaults.
     */
    private static com.galvatro.domain.model.OrgLabelMenuConfig mapMessageBelowLogIn(OrgCustomizationWebConfig web) {
        if (web != null && web.orgWebLoginConfig != null && web.orgWebLoginConfig.messageBelowLogIn != null) {
            com.galvatro.domain.model.OrgLabelMenuConfig orgLabelMenuConfig = new com.galvatro.domain.model.OrgLabelMenuConfig();
            orgLabelMenuConfig.defaultLabel = web.orgWebLoginConfig.messageBelowLogIn.defaultLabel;
            orgLabelMenuConfig.value = web.orgWebLoginConfig.messageBelowLogIn.value;
            return orgLabelMenuConfig;
        }
        return null;
    }

    /**
     * The API stats fields are renamed on the domain side: career advisor, leaderboard, expertise
     * and interest lose the meTabStats prefix, while following, followers and smartbite score keep
     * it.
     */
    private static OrgMeTabStatesConfig mapOrgMeTabStatesConfig(com.galvatro.model.OrgMeTabStatesConfig config) {
        if (config != null) {
            OrgMeTabStatesConfig statesConfig = new OrgMeTabStatesConfig();
            statesConfig.meTabStatsFollowing = toDomainLabelMenuConfig(config.meTabStatsFollowing);
            statesConfig.meTabStatsFollowers = toDomainLabelMenuConfig(config.meTabStatsFollowers);
            statesConfig.meCareerAdvisor = toDomainLabelMenuConfig(config.meTabStatsCareerAdvisor);
            statesConfig.meLeaderboard = toDomainLabelMenuConfig(config.meTabStatsLeaderboard);
            statesConfig.meExpertise = toDomainLabelMenuConfig(config.meTabStatsExpertise);
            statesConfig.meInterest = toDomainLabelMenuConfig(config.meTabStatsInterest);
            statesConfig.meTabStatsSmartbiteScore = toDomainLabelMenuConfig(config.meTabStatsSmartbiteScore);
            return statesConfig;
        }
        return null;
    }

    /**
     * Composes the profile, groups and my-content mappers; each part may be null on its own.
     */
    private static OrgMeTabContentConfig mapOrgMeTabContentConfig(com.galvatro.model.OrgMeTabContentConfig config) {
        if (config != null) {
            OrgMeTabContentConfig tabContentConfig = new OrgMeTabContentConfig();
            tabContentConfig.profile = mapOrgMeTabContentProfileConfig(config.profile);
            tabContentConfig.groups = mapOrgMeTabContentGroupsConfig(config.groups);
            tabContentConfig.myContent = mapOrgMeTabMyContentConfig(config.myContent);
            return tabContentConfig;
        }
        return null;
    }

    /**
     * Three section entries, mapped one to one.
     */
    private static OrgMeTabSectionsConfig mapOrgMeTabSectionsConfig(com.galvatro.model.OrgMeTabSectionsConfig config) {
        if (config != null) {
            OrgMeTabSectionsConfig tabSectionsConfig = new OrgMeTabSectionsConfig();
            tabSectionsConfig.meTabSectionsProfile = toDomainLabelMenuConfig(config.meTabSectionsProfile);
            tabSectionsConfig.meTabSectionsMyGroups = toDomainLabelMenuConfig(config.meTabSectionsMyGroups);
            tabSectionsConfig.meTabSectionsMyContent = toDomainLabelMenuConfig(config.meTabSectionsMyContent);
            return tabSectionsConfig;
        }
        return null;
    }

    /**
     * Top level of the me tab: stats, content and sections, each built by its own mapper and each
     * possibly null.
     */
    private static OrgMeTabMenuConfig mapOrgMeTabMenuConfig(com.galvatro.model.OrgMeTabMenuConfig config) {
        if (config != null) {
            OrgMeTabMenuConfig menuConfig = new OrgMeTabMenuConfig();
            menuConfig.meTabStats = mapOrgMeTabStatesConfig(config.meTabStats);
            menuConfig.meTabContent = mapOrgMeTabContentConfig(config.meTabContent);
            menuConfig.meTabSections = mapOrgMeTabSectionsConfig(config.meTabSections);
            return menuConfig;
        }
        return null;
    }

    /**
     * Four create-menu entries, each mapped independently.
     */
    private static OrgCreateMenuConfig mapOrgCreateMenuConfig(com.galvatro.model.OrgCreateMenuConfig config) {
        if (config != null) {
            OrgCreateMenuConfig createMenuConfig = new OrgCreateMenuConfig();
            createMenuConfig.livestream = toDomainLabelMenuConfig(config.livestream);
            createMenuConfig.perfectYourPitch = toDomainLabelMenuConfig(config.perfectYourPitch);
            createMenuConfig.createSmartbite = toDomainLabelMenuConfig(config.createSmartbite);
            createMenuConfig.ama = toDomainLabelMenuConfig(config.ama);
            return createMenuConfig;
        }
        return null;
    }

    /**
     * Feed and discover are read from the top level of the customization value, but the other six
     * parts come from its mobile section. With no mobile section those six stay null, while feed
     * and discover are still mapped.
     */
    private static OrgCustomizationMobileConfig mapOrgCustomizationMobileConfig(com.galvatro.model.OrgCustomizationValue orgCustomizationValue) {
        if (orgCustomizationValue != null) {
            OrgCustomizationMobileConfig mobileConfig = new OrgCustomizationMobileConfig();
            mobileConfig.feed = mapOrgFeedMenuConfig(orgCustomizationValue.feed);
            mobileConfig.discover = mapOrgDiscoverMenuConfig(orgCustomizationValue.discover);
            if (orgCustomizationValue.mobile != null) {
                mobileConfig.topMenu = mapOrgTopMenuConfig(orgCustomizationValue.mobile.topMenu);
                mobileConfig.create = mapOrgCreateMenuConfig(orgCustomizationValue.mobile.create);
                mobileConfig.learn = mapOrgLearnMenuConfig(orgCustomizationValue.mobile.learn);
                mobileConfig.meTabV2 = mapOrgMeTabMenuConfig(orgCustomizationValue.mobile.meTabV2);
                mobileConfig.settings = mapOrgSettingConfig(orgCustomizationValue.mobile.settings);
                mobileConfig.header = mapOrgHeaderConfig(orgCustomizationValue.mobile.header);
            }
            return mobileConfig;
        }
        return null;
    }

    /**
     * Keeps only entries meant for mobile: those with no "only" restriction, an empty one, or one
     * equal to the mobile type, compared case-insensitively. For example, entries restricted to
     * web are dropped, and the output can be shorter than the input. The list must not contain
     * null elements, because each one's only field is read.
     */
    private static List<com.galvatro.domain.model.OrgLabelMenuConfig> mapMobileLabelMenuConfigs(List<OrgLabelMenuConfig> labelMenuConfigs) {
        if (labelMenuConfigs != null) {
            List<com.galvatro.domain.model.OrgLabelMenuConfig> menuConfigs = new ArrayList<>();
            for (OrgLabelMenuConfig labelMenuConfig : labelMenuConfigs) {
                if (labelMenuConfig.only == null || labelMenuConfig.only.isEmpty() || labelMenuConfig.only.equalsIgnoreCase(OrgLabelMenuConfig.TYPE_ONLY_MOBILE)) {
                    menuConfigs.add(toDomainLabelMenuConfig(labelMenuConfig));
                }
            }
            return menuConfigs;
        }
        return null;
    }

    /**
     * Copies the seven mandatory-field settings for pathways and smart cards. Null unless web, its
     * mandatory fields and their values are all present.
     */
    private static MandatoryFieldsConfig mapMandatoryFieldsConfig(OrgCustomizationWebConfig web) {
        if (web != null && web.orgMandatoryFields != null && web.orgMandatoryFields.orgMandatoryFieldsValues != null) {
            MandatoryFieldsConfig mandatoryFieldsConfig = new MandatoryFieldsConfig();
            mandatoryFieldsConfig.pathwayDescription = web.orgMandatoryFields.orgMandatoryFieldsValues.pathwayDescription;
            mandatoryFieldsConfig.pathwayDuration = web.orgMandatoryFields.orgMandatoryFieldsValues.pathwayDuration;
            mandatoryFieldsConfig.pathwayTags = web.orgMandatoryFields.orgMandatoryFieldsValues.pathwayTags;
            mandatoryFieldsConfig.smartCardDescription = web.orgMandatoryFields.orgMandatoryFieldsValues.smartCardDescription;
            mandatoryFieldsConfig.smartCardDuration = web.orgMandatoryFields.orgMandatoryFieldsValues.smartCardDuration;
            mandatoryFieldsConfig.smartCardTags = web.orgMandatoryFields.orgMandatoryFieldsValues.smartCardTags;
            mandatoryFieldsConfig.smartCardType = web.orgMandatoryFields.orgMandatoryFieldsValues.smartCardType;
            return mandatoryFieldsConfig;
        }
        return null;
    }

    /**
     * web must be non-null, since it is dereferenced directly. The only caller checks it first.
     */
    private static TeamActivityModel mapTeamActivityModel(OrgCustomizationWebConfig web) {
        if (web.leftRail != null && web.leftRail.leftRailTeamActivity != null) {
            return new TeamActivityModel(web.leftRail.leftRailTeamActivity.visible, web.leftRail.leftRailTeamActivity.onlyConversation);
        }
        return null;
    }

    /**
     * The state and behaviour values are read independently, so either can stay unset while the
     * other is filled. The object is returned as soon as the completion config exists.
     */
    private static PathwayCompletionState mapPathwayCompletionState(OrgCustomizationWebConfig web) {
        if (web != null && web.pathwayCompletionConfig != null) {
            PathwayCompletionState completionState = new PathwayCompletionState();
            if (web.pathwayCompletionConfig.pathwayCompletionState != null) {
                completionState.state = web.pathwayCompletionConfig.pathwayCompletionState.defaultValue;
            }
            if (web.pathwayCompletionConfig.pathwayCompletionBehaviour != null) {
                completionState.completionBehaviour = web.pathwayCompletionConfig.pathwayCompletionBehaviour.defaultValue;
            }
            return completionState;
        }
        return null;
    }

    /**
     * Builds announcement settings from the left rail. web must be non-null; the only caller
     * checks it.
     */
    private static TeamFieldsConfig mapAnnouncementsConfig(OrgCustomizationWebConfig web) {
        if (web.leftRail != null && web.leftRail.leftRailAnnouncements != null) {
            return new TeamFieldsConfig(web.leftRail.leftRailAnnouncements.defaultLabel, web.leftRail.leftRailAnnouncements.label, web.leftRail.leftRailAnnouncements.visible, mapLanguagesList(web.leftRail.leftRailAnnouncements.languagesList), web.leftRail.leftRailAnnouncements.index);
        }
        return null;
    }

    /**
     * Each of these badge and download helpers returns true only when every link in its chain is
     * present and the final flag is true. Any missing level gives false.
     */
    private static boolean isCredlyBadgeEnabled(OrgCustomizationWebConfig web) {
        if (web != null && web.badgings != null && web.badgings.pathwayWebBadgeConfig != null && web.badgings.pathwayWebBadgeConfig.credlyEnabled) {
            return true;
        }
        return false;
    }

    private static boolean isPathwayBadgeOptionEnabled(OrgCustomizationWebConfig web) {
        if (web != null && web.badgings != null && web.badgings.pathwayWebBadgeConfig != null && web.badgings.pathwayWebBadgeConfig.pathwayBadgings) {
            return true;
        }
        return false;
    }

    private static boolean isShareBadgesOnLinkedIn(OrgCustomizationWebConfig web) {
        if (web != null && web.badgings != null && web.badgings.pathwayWebBadgeConfig != null && web.badgings.pathwayWebBadgeConfig.sharePathwayBadgesonLinkedIn) {
            return true;
        }
        return false;
    }

    private static boolean isDownloadContentDisabled(OrgCustomizationWebConfig web) {
        if (web != null && web.content != null && web.content.disableDownload != null && web.content.disableDownload.value) {
            return true;
        }
        return false;
    }

    /**
     * A null web gives false; otherwise the flag is returned as stored.
     */
    private static boolean isProfileShowUserContentEnabled(OrgCustomizationWebConfig web) {
        return web != null && web.profileShowUserContent;
    }

    private static boolean isProfileShowUserSkillsPassportEnabled(OrgCustomizationWebConfig web) {
        return web != null && web.profileShowUserSkillsPassport;
    }

    /**
     * People fields come from the profile section. Like the other profile-section mappers below,
     * this one needs a non-null web and returns null when the profile or its values are missing.
     */
    private static TeamFieldsConfig mapPeopleConfig(OrgCustomizationWebConfig web) {
        if (web.profile != null && web.profile.orgPeopleFieldsValues != null) {
            return new TeamFieldsConfig(web.profile.orgPeopleFieldsValues.defaultLabel, web.profile.orgPeopleFieldsValues.label, web.profile.orgPeopleFieldsValues.visible, mapLanguagesList(web.profile.orgPeopleFieldsValues.languagesList), web.profile.orgPeopleFieldsValues.index);
        }
        return null;
    }

    /**
     * Same pattern as mapPeopleConfig, reading the profile values entry.
     */
    private static TeamFieldsConfig mapProfileConfig(OrgCustomizationWebConfig web) {
        if (web.profile != null && web.profile.orgProfileValues != null) {
            return new TeamFieldsConfig(web.profile.orgProfileValues.defaultLabel, web.profile.orgProfileValues.label, web.profile.orgProfileValues.visible, mapLanguagesList(web.profile.orgProfileValues.languagesList), web.profile.orgProfileValues.index);
        }
        return null;
    }

    /**
     * Maps the snake_case privacy policy and terms fields to domain names and copies the support
     * email.
     */
    private static OrgPrivacyOptions mapOrgPrivacyOptions(com.galvatro.model.OrgPrivacyOptions orgPrivacyOptions) {
        if (orgPrivacyOptions != null) {
            OrgPrivacyOptions privacyOptions = new OrgPrivacyOptions();
            privacyOptions.orgPrivacyPolicy = orgPrivacyOptions.privacy_policy;
            privacyOptions.orgTermsOfService = orgPrivacyOptions.terms_of_service;
            privacyOptions.supportEmail = orgPrivacyOptions.supportEmail;
            return privacyOptions;
        } else {
            return null;
        }
    }


    /**
     * The argument must be non-null; mapOrganizationConfig checks it before calling. Only the
     * heading and sub-heading of the skills screen are kept.
     */
    private static MicroServiceSkillsScreen mapMicroServiceSkillsScreen(OnBoardingMicroServiceConfig onBoardingMicroServiceConfig) {
        if (onBoardingMicroServiceConfig.configs != null && onBoardingMicroServiceConfig.configs.skillsScreen != null) {
            MicroServiceSkillsScreen microServiceSkillsScreen = new MicroServiceSkillsScreen();
            microServiceSkillsScreen.titleHeading = onBoardingMicroServiceConfig.configs.skillsScreen.headingTitle;
            microServiceSkillsScreen.subTitleHeading = onBoardingMicroServiceConfig.configs.skillsScreen.subHeadingTitle;
            return microServiceSkillsScreen;
        } else {
            return null;
        }
    }

    /**
     * Copies the company PIN, URL and origin URL; null in gives null out.
     */
    private static com.galvatro.domain.model.MicroOrgSsoUrl mapMicroOrgSsoUrl(MicroOrgSsoUrl microOrgSsoUrl) {
        if (microOrgSsoUrl != null) {
            com.galvatro.domain.model.MicroOrgSsoUrl domainMicroOrgSsoUrl = new com.galvatro.domain.model.MicroOrgSsoUrl();
            domainMicroOrgSsoUrl.companyPIN = microOrgSsoUrl.companyPIN;
            domainMicroOrgSsoUrl.url = microOrgSsoUrl.url;
            domainMicroOrgSsoUrl.originURL = microOrgSsoUrl.originURL;
            return domainMicroOrgSsoUrl;
        }
        return null;
    }

    /**
     * Null entries in the source produce null entries in the result, and order is kept. A null
     * list gives null.
     */
    private static List<com.galvatro.domain.model.MicroOrgSsoUrl> mapMicroOrgSsoUrls(List<MicroOrgSsoUrl> microOrgSsoUrls) {
        List<com.galvatro.domain.model.MicroOrgSsoUrl> domainMicroOrgSsoUrls = null;
        if (microOrgSsoUrls != null) {
            domainMicroOrgSsoUrls = new ArrayList<>();
            for (com.galvatro.model.MicroOrgSsoUrl microOrgSsoUrl : microOrgSsoUrls) {
                domainMicroOrgSsoUrls.add(mapMicroOrgSsoUrl(microOrgSsoUrl));
            }
        }
        return domainMicroOrgSsoUrls;
    }

    /**
     * Returns the parts that the caller applies under its version and null checks, and writes all
     * web-derived settings onto the organization right away. Null value gives null and changes
     * nothing.
     */
    private static OrgCustomizationValue mapOrgCustomizationValue(Organization organization, com.galvatro.model.OrgCustomizationValue value) {
        OrgCustomizationValue orgCustomizationValue = null;
        if (value != null) {
            orgCustomizationValue = new OrgCustomizationValue();
            orgCustomizationValue.version = value.version;
            orgCustomizationValue.mobile = mapOrgCustomizationMobileConfig(value);
            orgCustomizationValue.orgDiscoverCustomTab = mapMobileLabelMenuConfigs(value.orgDiscoverCustomTab);
            orgCustomizationValue.orgFeedCustomTab = mapMobileLabelMenuConfigs(value.orgFeedCustomTab);
            orgCustomizationValue.defaults = mapTopicList(value.defaults);
            orgCustomizationValue.details = mapMicroOrgSsoUrls(value.details);
            // Inside this block every field is assigned unconditionally. A later config whose web
            // section lacks one of these parts therefore resets that field to null or false, even
            // if an earlier config had set it.
            if (value.web != null) {
                organization.mandatoryFieldsConfig = mapMandatoryFieldsConfig(value.web);
                organization.orgCustomLabels = mapOrgCustomLabels(value.web);
                organization.orgAssignmentPriorityLabels = mapOrgAssignmentPriorityLabels(value.web);
                organization.messageBelowLogIn = mapMessageBelowLogIn(value.web);
                organization.pathwayCompletionState = mapPathwayCompletionState(value.web);
                // Taken from the default value of the content-type behaviour state; null when the
                // config or its state is missing.
                organization.mlpCardContentTypeValue = (value.web.mlpContentTypeBehaviourConfig != null && value.web.mlpContentTypeBehaviourConfig.mlpContentTypeBehaviourState != null)
                        ? value.web.mlpContentTypeBehaviourConfig.mlpContentTypeBehaviourState.defaultValue : null;
                organization.teamActivityModel = mapTeamActivityModel(value.web);
                organization.isPathwayBadgeOptionEnabled = isPathwayBadgeOptionEnabled(value.web);
                organization.isDisableDownloadContent = isDownloadContentDisabled(value.web);
                organization.isShareBadgesOnLinkedIn = isShareBadgesOnLinkedIn(value.web);
                organization.isCredlyBadgeEnabled = isCredlyBadgeEnabled(value.web);
                organization.teamFieldsConfig = mapPeopleConfig(value.web);
                organization.profileConfig = mapProfileConfig(value.web);
                organization.contentConfig = mapContentConfig((value.web));
                organization.learningQueueConfig = mapLearningQueueConfig((value.web));
                organization.announcementsConfig = mapAnnouncementsConfig(value.web);
                organization.isProfileShowUserContentEnabled = isProfileShowUserContentEnabled(value.web);
                organization.isProfileShowUserSkillsPassportEnabled = isProfileShowUserSkillsPassportEnabled(value.web);
            }
        }
        return orgCustomizationValue;
    }

    /**
     * Same pattern as the other profile-section mappers, reading the learning queue values entry.
     */
    private static TeamFieldsConfig mapLearningQueueConfig(OrgCustomizationWebConfig web) {
        if (web.profile != null && web.profile.orgLearningQueueValues != null) {
            return new TeamFieldsConfig(web.profile.orgLearningQueueValues.defaultLabel, web.profile.orgLearningQueueValues.label, web.profile.orgLearningQueueValues.visible, mapLanguagesList(web.profile.orgLearningQueueValues.languagesList), web.profile.orgLearningQueueValues.index);
        }
        return null;
    }

    /**
     * Same pattern, reading the content values entry.
     */
    private static TeamFieldsConfig mapContentConfig(OrgCustomizationWebConfig web) {
        if (web.profile != null && web.profile.orgContentValues != null) {
            return new TeamFieldsConfig(web.profile.orgContentValues.defaultLabel, web.profile.orgContentValues.label, web.profile.orgContentValues.visible, mapLanguagesList(web.profile.orgContentValues.languagesList), web.profile.orgContentValues.index);
        }
        return null;
    }


    /**
     * Each topic is converted by the onboarding mapper, in source order. A null list gives null.
     */
    private static List<Topic> mapTopicList(List<com.galvatro.model.Topic> topicList) {
        List<Topic> outTopicList = null;
        if (topicList != null) {
            outTopicList = new ArrayList<>();
            for (com.galvatro.model.Topic topic : topicList) {
                outTopicList.add(OnBoardingEntityDataMapper.modelTopicToTopic(topic));
            }
        }
        return outTopicList;
    }

    /**
     * Copies the translation and the default-language marker; null in gives null out.
     */
    private static Languages mapLanguages(com.galvatro.model.Languages languages) {
        Languages lang = null;
        if (languages != null) {
            lang = new Languages();
            lang.languageTranslation = languages.languageTranslation;
            lang.defaultLanguage = languages.defaultLanguage;
        }
        return lang;
    }

    /**
     * A null source list stays null; null elements become null entries, in source order.
     */
    private static List<Languages> mapLanguagesList(List<com.galvatro.model.Languages> languagesList) {
        List<Languages> languages = null;
        if (languagesList != null) {
            languages = new ArrayList<>();
            for (com.galvatro.model.Languages lang : languagesList) {
                languages.add(mapLanguages(lang));
            }
        }
        return languages;
    }

    /**
     * Seven onboarding step flags copied one to one; null in gives null out.
     */
    private static OnBoardingOptions mapOnBoardingOptions(com.galvatro.model.OnBoardingOptions onboardingOptions) {
        OnBoardingOptions options = null;
        if (onboardingOptions != null) {
            options = new OnBoardingOptions();
            options.profileSetup = onboardingOptions.profileSetup;
            options.addInterests = onboardingOptions.addInterests;
            options.addExpertise = onboardingOptions.addExpertise;
            options.addAddress = onboardingOptions.addAddress;
            options.addAdditionalDetails = onboardingOptions.addAdditionalDetails;
            options.addOccupation = onboardingOptions.addOccupation;
            options.contactDetails = onboardingOptions.contactDetails;
        }
        return options;
    }


    /**
     * Order is kept, and a null source element becomes a null entry, because
     * mapOrganizationStandardType returns null for it.
     */
    private static List<OrganizationStandardTypes> mapOrganizationStandardTypes(
            List<com.galvatro.model.OrganizationStandardTypes> standardTypesList) {
        List<OrganizationStandardTypes> standardTypesGoals = null;
        if (standardTypesList != null) {
            standardTypesGoals = new ArrayList<>();
            for (com.galvatro.model.OrganizationStandardTypes type : standardTypesList) {
                standardTypesGoals.add(mapOrganizationStandardType(type));
            }
        }
        return standardTypesGoals;
    }

    /**
     * Sets the organization's skills passport options only when the source is present, so an
     * absent source keeps any earlier value. The four option lists are passed through the domain
     * setters.
     */
    private static SkillsPassportOptionsModel mapSkillsPassportOptions(com.galvatro.model.SkillsPassportOptionsModel skillsPassportOptions, Organization organization) {
        SkillsPassportOptionsModel options = null;
        if (skillsPassportOptions != null) {
            options = new SkillsPassportOptionsModel();
            options.setSkills(skillsPassportOptions.skills);
            options.setBadges(skillsPassportOptions.badges);
            options.setCertificates(skillsPassportOptions.certificates);
            options.setAssessments(skillsPassportOptions.assessments);
            organization.skillsPassportOptionsModel = options;
        }
        return options;
    }

    /**
     * Same pattern for the expertise and interest limits: the organization field is replaced only
     * when the source limit is present.
     */
    private static OnBoardingTopicLimit mapOnBoardingTopicLimit(com.galvatro.model.OnBoardingTopicLimit onBoardingTopicLimit, Organization organization) {
        OnBoardingTopicLimit limit = null;
        if (onBoardingTopicLimit != null) {
            limit = new OnBoardingTopicLimit();
            limit.expertiseLimit = onBoardingTopicLimit.expertiseLimit;
            limit.interestsLimit = onBoardingTopicLimit.interestsLimit;
            organization.onBoardingTopicLimit = limit;
        }
        return limit;
    }

    /**
     * Stores the same map object, not a copy. A null or empty map is ignored, so an earlier
     * non-empty set of messages survives.
     */
    private static void putAcceptanceMessages(HashMap<String, String> acceptanceMessagesOptions, Organization organization) {
        if (organization != null && acceptanceMessagesOptions != null && acceptanceMessagesOptions.size() > 0) {
            organization.acceptanceMessagesOptions = acceptanceMessagesOptions;
        }
    }

}
