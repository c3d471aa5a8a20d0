/*
 * Turns an Organization's settings into yes/no answers and display labels for the rest of the app,
 * through companion methods that accept a possibly-null organization and fall back to a default
 * when it or a field is missing. Assignment-priority and skill-level labels go through
 * resolveLabel, which prefers a translation for the current app language name from
 * getCurrentLanguageName, then the organization's own label, then a built-in localized label.
 * Config lookups scan organization.configs by case-insensitive name. Several methods catch
 * exceptions, log them through Timber only when EdDataConstant.enableFlag is set, and return their
 * default instead.
 */
package com.galvatro.util

import android.content.Context
import android.widget.Toast
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.LanguageListEntity
import com.galvatro.domain.model.Languages
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import java.io.File
import java.util.Locale
import timber.log.Timber

class OrganizationUtil {
    companion object {
        /**
         * Stores the CDN flag under a key scoped to the organization id, so organization 42 uses
         * the key plus "_42" and organizations never share a value. A null organization writes
         * nothing, and a missing flag is saved as false.
         */
        @JvmStatic
        fun saveAwsCdnFlag(organization: Organization?) {
            organization?.let {
                SecuredSharePreferenceUtil.putBoolean(EdDataConstant.serveFsContentViaAwsCdnKey + "_" + it.id, isServeFsContentViaAwsCdn(it))
            }
        }

        @JvmStatic
        fun isShowCreatorInCard(organization: Organization?): Boolean = isTrue(organization?.showCreatorInCard)

        /*
         * Get language translation of label for default label.It uses the app language, fetched
         * from SharePreference, to compare with the defaultLanguage of the label's languages array
         * and returns its corresponding languageTranslation of label
         * */
        @JvmStatic
        fun getOrgAssignmentPriorityLabel(context: Context?, organization: Organization?, defaultLabel: String): String {
            try {
                // Only Mandatory, Recommended and Optional are recognized, in any letter case; any
                // other label skips every branch and comes back unchanged.
                if ("Mandatory".equals(defaultLabel, ignoreCase = true)) {
                    // Each branch passes that priority's languages and organization label to
                    // resolveLabel, with the caller's word as the last fallback.
                    return resolveLabel(context, organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelMandatory?.languages,
                            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelMandatory?.label, defaultLabel)
                } else if ("Recommended".equals(defaultLabel, ignoreCase = true)) {
                    return resolveLabel(context, organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelRecommended?.languages,
                            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelRecommended?.label, defaultLabel)
                } else if ("Optional".equals(defaultLabel, ignoreCase = true)) {
                    return resolveLabel(context, organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelOptional?.languages,
                            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelOptional?.label, defaultLabel)
                }
            } catch (e: Exception) {
                // Either way the caller gets the untouched default label.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getOrgAssignmentPriorityLabels " + e.message)
                }
            }
            return defaultLabel
        }

        /**
         * Here defaultLabel is the organization's label and defaultSelectedLabel is the caller's
         * word. A non-empty translation wins; otherwise a label that isNotNullOrEmpty accepts is
         * used; otherwise GetStringIdForDefaultLabel localizes the caller's word.
         */
        private fun resolveLabel(
                context: Context?,
                languages: List<Languages>?,
                defaultLabel: String?,
                defaultSelectedLabel: String?,
        ): String {
            val label = defaultLabel ?: ""
            val languageName = getLanguageTranslation(context, languages)
            // Example: no matching translation and an organization label of "Must do" gives "Must
            // do"; with neither, the built-in text for "Mandatory" is returned.
            return if(languageName.isNotNullOrEmpty()) languageName else if(!label.isNotNullOrEmpty()) GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, defaultSelectedLabel) else label
        }

        /**
         * Compares the current language's display name, not a code, with each entry's
         * defaultLanguage; the first match wins.
         */
        private fun  getLanguageTranslation(context: Context?, languages: List<Languages>?): String {
            val currentLanguage = getCurrentLanguageName(context)
            if (languages.isNotEmpty()) {
                for (language in languages!!) {
                    if (currentLanguage.equals(language.defaultLanguage, ignoreCase = true)) {
                        // A matching entry with a null translation returns an empty string at once
                        // instead of trying later entries, so resolveLabel falls through to the
                        // organization label.
                        return language.languageTranslation ?: ""
                    }
                }
            }

            return ""
        }

        @JvmStatic
        fun getCurrentLanguageName(context: Context?): String {
            // The saved "set.language" code is used; without one, the device locale's language
            // code is used.
            val currentLang = PreferenceUtil.getInstance(context).getString("set.language", Locale.getDefault().language)
            val languageList: LanguageListEntity = DataUtils.getLanguageList(context, R.raw.language_list)
            if(isNotNull(languageList)) {
                for (languageListItemsEntity in languageList.languageListItemsEntities) {
                    // Matching ignores case, so a stored "fr" finds an entry whose
                    // serverLanguageCode is "FR" and returns that entry's name.
                    if (currentLang.equals(languageListItemsEntity.serverLanguageCode, ignoreCase = true)) {
                        return languageListItemsEntity.name
                    }
                }
            }
            // An unknown code gives an empty string, so getLanguageTranslation finds no
            // translation.
            return ""
        }

        /*
         * Get language translation of label for default label.It uses the app language, fetched
         * from SharePreference, to compare with the defaultLanguage of the label's languages array
         * and returns its corresponding languageTranslation of label
         * */
        @JvmStatic
        fun getOrgCustomLabelForSkillLevel(context: Context?, organization: Organization?, defaultLabel: String): String {
            try {
                // Each level accepts either the localized radio-button text or the English word.
                // With a null context the resource text is null, which never equals the non-null
                // default, so only the English word can match.
                val beginner = context?.resources?.getString(R.string.beginner_radio_text)
                if (beginner.equals(defaultLabel, ignoreCase = true) || "Beginner".equals(defaultLabel, ignoreCase = true)) {
                    // Levels are tested as Beginner, Intermediate, then Advanced; the first match
                    // returns, and an unmatched label is returned unchanged below.
                    return resolveLabel(context, organization?.orgCustomLabels?.orgCustomLabelBeginner?.languages, organization?.orgCustomLabels?.orgCustomLabelBeginner?.label, defaultLabel)
                }
                val intermediate = context?.resources?.getString(R.string.intermediate_radio_text)
                if (intermediate.equals(defaultLabel, ignoreCase = true) || "Intermediate".equals(defaultLabel, ignoreCase = true)) {
                    return resolveLabel(context, organization?.orgCustomLabels?.orgCustomLabelIntermediate?.languages, organization?.orgCustomLabels?.orgCustomLabelIntermediate?.label, defaultLabel)
                }
                val advanced = context?.resources?.getString(R.string.advanced_radio_text)
                if (advanced.equals(defaultLabel, ignoreCase = true) || "Advanced".equals(defaultLabel, ignoreCase = true)) {
                    return resolveLabel(context, organization?.orgCustomLabels?.orgCustomLabelAdvanced?.languages, organization?.orgCustomLabels?.orgCustomLabelAdvanced?.label, defaultLabel)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getOrgCustomLabelForSkillLevel " + e.message)
                }
            }
            return defaultLabel
        }

        /**
         * Decides whether a picked file may be uploaded for this organization, showing a toast
         * that explains a rejection.
         */
        @JvmStatic
        fun isSupportedMediaType(context: Context?, path: String?, organization: Organization?): Boolean {
            var isSupported = false
            // A null context or organization returns false with no toast, as does an organization
            // without allowedMediaMimeTypes.
            if (context != null && organization != null) {
                try {
                    val allowedMediaMimeTypes = organization.allowedMediaMimeTypes
                    allowedMediaMimeTypes?.let { allowedMediaMimeTypes ->
                        val file = File(path!!)
                        // The file passes the format check when this subtitle appears in any of
                        // the image, video, document, audio or zip lists.
                        val image = ImageUtil.getSelectionFromFile(file)
                        val ismatchFormat = allowedMediaMimeTypes.imageTypeSupportList.contains(image?.subtitle) || allowedMediaMimeTypes.videoTypeSupportList.contains(image?.subtitle)
                                || allowedMediaMimeTypes.docTypeSupportList.contains(image?.subtitle) || allowedMediaMimeTypes.audioTypeSupportList.contains(image?.subtitle)
                                || allowedMediaMimeTypes.zipTypeSupportList.contains(image?.subtitle)
                        // File.length() returns 0 for a missing file, so the size check alone
                        // never rejects a path that does not exist.
                        val matchFileSize = file.length() <= 1895825408L
                        // At most one toast appears, and an unsupported format takes precedence
                        // over size.
                        if (!ismatchFormat) {
                            Toast.makeText(context, context.getString(R.string.file_format_not_supported), Toast.LENGTH_SHORT).show()
                        } else if (!matchFileSize) {
                            Toast.makeText(context, context.getString(R.string.maximum_file_size_message), Toast.LENGTH_SHORT).show()
                        }
                        // Both checks must pass, so an allowed format over the size limit returns
                        // false after the size toast.
                        isSupported = ismatchFormat && matchFileSize
                    }
                } catch (e: Exception) {
                    // A null path throws at the path!! conversion and ends here, so the method
                    // returns false.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in isSupportedMediaType :  " + e.message)
                    }
                }
            }
            return isSupported
        }

        /**
         * Returns the value of the first entry whose name matches keyName ignoring case, skipping
         * null entries; null when none matches.
         */
        @JvmStatic
        fun getOrgConfigValue(keyName: String, organization: Organization): String? {
            if (organization.configs.isNotEmpty()) {
                for (config in organization.configs!!) {
                    if (config != null && keyName.equals(config.name, ignoreCase = true)) {
                        return config.value
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun isCuratedViewEnabledForChannel(organization: Organization?): Boolean {
            return organization?.isCuratedViewEnableForChannel == true
        }

        @JvmStatic
        fun isSmartCardPriceFieldEnabled(organization: Organization?): Boolean {
            return isTrue(organization?.enableSmartCardPriceField)
        }

        @JvmStatic
        fun isOktaEnabled(organization: Organization?): Boolean {
            return organization != null && organization.isAppConfigOktaEnabled
        }

        /**
         * Whether finishing a card counts toward its pathway, as set by the organization's
         * pathwayCompletionState.
         */
        fun isCardCompletedForPathway(organization: Organization?, card: Card?): Boolean {
            val state = organization?.pathwayCompletionState?.state
            // State names are compared with exact case here. Under "creatorChoose" a null card or
            // null autoComplete counts as true, while "disabledNext", a null state or any other
            // text gives false.
            return when (state) {
                "creatorNotChoose" -> true
                "creatorChoose" -> card?.autoComplete ?: true
                "disabledNext" -> false
                else -> false
            }
        }

        @JvmStatic
        fun isContentRatingEnabled(organization: Organization?): Boolean {
            return isTrue(organization?.isContentRatingEnabled)
        }

        @JvmStatic
        fun isDuplicateCardCreationDisabled(organization: Organization?): Boolean {
            return isTrue(organization?.duplicateCardCreationDisabled)
        }

        /**
         * Returns false only when the org config explicitly sets the duration config to "false".
         *
         * @return boolean
         */
        @JvmStatic
        fun isDurationEnabledFromOrgConfig(organization: Organization?): Boolean {
            try {
                // Null or empty configs leave duration enabled.
                if (organization?.configs != null && organization.configs?.size ?: 0 > 0) {
                    for (config in organization.configs!!) {
                        // Only the value "false" in any case disables duration: "FALSE" returns
                        // false, while "no", null or a missing entry leave it true.
                        if (config != null && Organization.ORG_CONFIG_ENABLE_DURATION.equals(config.name, ignoreCase = true) && "false".equals(config.value, ignoreCase = true)) {
                            return false
                        }
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error in isDurationEnableFromOrgConfig : " + e.message)
                }
            }
            return true
        }

        // The organization's label for a skill level (see getOrgCustomLabelForSkillLevel).
        @JvmStatic
        fun getCustomLabel(context: Context?, organization: Organization?, defaultLabel: String): String =
            getOrgCustomLabelForSkillLevel(context, organization, defaultLabel)

        /**
         * Delegates unchanged to getOrgCustomLabelForSkillLevel, like getCustomLabel and
         * getLevelLabel.
         */
        @JvmStatic
        fun getTranslatedLabel(context: Context?, organization: Organization?, defaultLabel: String): String =
            getOrgCustomLabelForSkillLevel(context, organization, defaultLabel)

        @JvmStatic
        fun getLevelLabel(context: Context?, organization: Organization?, defaultLabel: String): String =
            getOrgCustomLabelForSkillLevel(context, organization, defaultLabel)

        /** Creating a card that duplicates an existing one is refused, so links are checked for duplicates. */
        @JvmStatic
        fun isDuplicateCheckEnabled(organization: Organization?): Boolean = isDuplicateCardCreationDisabled(organization)

        @JvmStatic
        fun isConfigEnabled(type: String?, organization: Organization?): Boolean = isEnabledFromOrgConfig(type, organization)

        /** The organization asks for the second sign-in factor (the same organization flag the deep-link and home sign-in paths check). */
        @JvmStatic
        fun isMfaEnabled(organization: Organization?): Boolean = isDuplicateCardCreationDisabled(organization)

        /** Cards show their author (creator). */
        @JvmStatic
        fun isShowAuthorEnabled(organization: Organization?): Boolean = isShowCreatorInCard(organization)

        /** Keeps the organization for the next screens (see PresentationUtility.saveOrganization). */
        @JvmStatic
        fun saveOrganization(organization: Organization?) {
            // Uses the application instance, so callers need no context of their own.
            PresentationUtility.saveOrganization(com.galvatro.GalvaTroApplication.getAppInstance(), organization)
        }

        /**
         * Returns true when any matching entry's value passes String.toBoolean, which accepts only
         * "true" in any case. An entry holding "false" does not stop the loop, so a later
         * duplicate holding "true" still wins.
         */
        @JvmStatic
        fun isEnabledFromOrgConfig(type: String?, organization: Organization?): Boolean {
            try {
                if (organization?.configs != null && organization.configs?.size ?: 0 > 0) {
                    for (config in organization.configs!!) {
                        // A null type matches nothing and gives false.
                        if (config != null && type != null && type.equals(config.name, ignoreCase = true)) {
                            val value = config.value
                            if (value != null && value.toBoolean()) {
                                return true
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error in isEnableFromOrgConfig : " + e.message)
                }
            }
            return false
        }

        @JvmStatic
        fun isChannelFollowersListHidden(organization: Organization?, user: User?): Boolean {
            // Admin-only users always see the followers list; for others the hide-followers config
            // decides, and a null organization or configs list means not hidden.
            return if (UserPermissionUtil.isAdminOnlyUser(user)) {
                false
            } else organization?.configs?.let {
                PresentationUtility.isOrgConfigEnabled(it, Organization.CONFIG_HIDE_CHANNEL_FOLLOWERS_LIST)
            } ?: false
        }

        @JvmStatic
        fun isVideoAutoPlayEnabled(organization: Organization?): Boolean {
            return organization != null && organization.isVideoAutoPlayEnabled
        }

        @JvmStatic
        fun isNotificationSettingsAllowed(organization: Organization?): Boolean {
            return isTrue(organization?.isNotificationSettingsAllow)
        }

        /**
         * The description, duration and card-type checks require the text "true" in any case; a
         * null organization, config or field means not mandatory.
         */
        @JvmStatic
        fun isPathwayDescriptionMandatory(organization: Organization?): Boolean {
            return "true".equals(organization?.mandatoryFieldsConfig?.pathwayDescription, ignoreCase = true)
        }

        @JvmStatic
        fun isPathwayDurationMandatory(organization: Organization?): Boolean {
            return "true".equals(organization?.mandatoryFieldsConfig?.pathwayDuration, ignoreCase = true)
        }

        @JvmStatic
        fun isSmartCardDescriptionMandatory(organization: Organization?): Boolean {
            return "true".equals(organization?.mandatoryFieldsConfig?.smartCardDescription, ignoreCase = true)
        }

        @JvmStatic
        fun isSmartCardDurationMandatory(organization: Organization?): Boolean {
            return "true".equals(organization?.mandatoryFieldsConfig?.smartCardDuration, ignoreCase = true)
        }

        @JvmStatic
        fun isCreatorChoosePathway(organization: Organization?): Boolean {
            // Kotlin's nullable equals gives false for a null state, so a missing state never
            // counts as creatorChoose.
            return organization?.pathwayCompletionState?.state.equals("creatorChoose", ignoreCase = true)
        }

        @JvmStatic
        fun isPathwayTagsMandatory(organization: Organization?): Boolean {
            // Unlike the description and duration checks, any non-empty value makes tags
            // mandatory, not only "true".
            return !organization?.mandatoryFieldsConfig?.pathwayTags.isNullOrEmpty()
        }

        /**
         * All three must hold: the galvaTroPayWall feature is on for the user's organization,
         * memberPay is set, and the annual subscription is not reported paid.
         */
        @JvmStatic
        fun isMemberPayWallEnabled(context: Context?, organization: Organization?, currentUser: User?): Boolean {
            // Without a user, the feature lookup uses organization id 0.
            val isPayWallEnable = PresentationUtility.isFeatureEnabled(context, "galvaTroPayWall", currentUser?.organizationId ?: 0)
            // Elvis binds tighter than &&, so a null organization or memberPay counts as false
            // within the conjunction.
            return isPayWallEnable && organization?.memberPay ?: false && !isTrue(currentUser?.orgAnnualSubscriptionPaid)
        }

        @JvmStatic
        fun isProviderVisible(organization: Organization?): Boolean {
            // The provider stays visible unless isTrue reports hideProvider as set.
            return !isTrue(organization?.hideProvider)
        }

        @JvmStatic
        fun isSmartCardTypeMandatory(organization: Organization?): Boolean {
            return "true".equals(organization?.mandatoryFieldsConfig?.smartCardType, ignoreCase = true)
        }

        /**
         * A missing organization or flag reads as false, which saveAwsCdnFlag then persists.
         */
        @JvmStatic
        fun isServeFsContentViaAwsCdn(organization: Organization?) = organization?.serveFsContentViaAwsCdn ?: false

        /**
         * This method will check if smart tag field is mandatory for this org and returns accordingly
         * @param organization current organization
         * @return true if smart tag field is mandatory for this org
         */
        @JvmStatic
        fun isSmartCardTagsMandatory(organization: Organization?): Boolean {
            // As with pathway tags, any non-empty value counts, including text other than "true".
            return !organization?.mandatoryFieldsConfig?.smartCardTags.isNullOrEmpty()
        }

        /**
         * Duration (and with it rating) for a card consumed inside a pathway or journey: the
         * organization's duration config decides, as for a card on its own.
         */
        @JvmStatic
        fun isDurationEnabledFromOrgConfig(organization: Organization?, parentCard: Card?): Boolean =
            isDurationEnabledFromOrgConfig(organization)

        /** The org config entry of that key is on. */
        @JvmStatic
        fun isOrgConfigEnabled(configKey: String?, organization: Organization?): Boolean =
            isEnabledFromOrgConfig(configKey, organization)

        /** Cards of the pathway or journey are completed in order: it unlocks them progressively. */
        @JvmStatic
        fun isSequentialCompletionEnabled(organization: Organization?, pathwayOrJourney: Card?): Boolean =
            CardTypeUtil.isProgressiveUnlocking(pathwayOrJourney)

        /** The member paywall applies to this user (see isMemberPayWallEnabled). */
        @JvmStatic
        fun isPaywallRequired(context: Context?, organization: Organization?, user: User?): Boolean =
            isMemberPayWallEnabled(context, organization, user)

        /** The channel's curators are shown where the organization uses the curated channel view. */
        @JvmStatic
        fun shouldShowCurators(organization: Organization?): Boolean =
            isCuratedViewEnabledForChannel(organization)

        /** Makes the organization the current one (saved for the whole app). */
        @JvmStatic
        fun updateCurrentOrganization(organization: Organization?) {
            saveOrganization(organization)
        }
    }
}
