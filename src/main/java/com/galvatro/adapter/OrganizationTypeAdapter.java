/*
 * Turns one organization configuration record, a JSON object with id, name and value, into an
 * OrganizationConfig. deserialize reads id and name, then picks a branch by comparing the name
 * case-insensitively with OrgLabelMenuConfig constants. A primitive value sets a single flag,
 * string or message map, and an object value is mapped onto a nested model class with a fresh
 * default Gson. For the customization record, the Gson-built OrgCustomizationValue is then
 * patched: parseLanguages turns each nested "languages" object into a list of Languages for the
 * matching node, and the discover and feed tabs gathered in local lists are attached at the end.
 * Each branch logs its own failures through Timber, while a bad id, a bad name or a non-object
 * input throws out of deserialize.
 */
package com.galvatro.adapter;

import com.galvatro.model.Languages;
import com.galvatro.model.ManagerDashboardValue;
import com.galvatro.model.OnBoardingMicroServiceConfig;
import com.galvatro.model.OnBoardingTopicLimit;
import com.galvatro.model.OrgCustomizationValue;
import com.galvatro.model.OrgLabelMenuConfig;
import com.galvatro.model.OrgPrivacyOptions;
import com.galvatro.model.OrganizationConfig;
import com.galvatro.model.SkillsPassportOptionsModel;
import com.galvatro.model.TaxonomyDomain;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Stateless Gson deserializer: every call builds its own lists and Gson instances, so one instance
 * can serve repeated calls. GsonInstrumentation.fromJson is the New Relic agent's wrapper around
 * Gson.fromJson, and the class-level annotation goes with that agent.
 */
@Instrumented
public class OrganizationTypeAdapter implements JsonDeserializer<OrganizationConfig> {

    /**
     * Builds one Languages item per entry of the element's "languages" object, keyed by language
     * code and holding its translated text. For example,
     * {"languages":{"en":"Home","fr":"Accueil"}} gives two items, ("en","Home") and
     * ("fr","Accueil"), in the object's iteration order. It never returns null: a missing key, a
     * wrong shape or any exception yields an empty or partial list instead.
     */
    private List<Languages> parseLanguages(JsonObject element) {
        List<Languages> languages = new ArrayList<>();
        try {
            // Without a "languages" key the loop is skipped and the empty list is returned, which
            // callers store as the node's languagesList.
            if (element.has("languages")) {
                JsonObject languagesObject = element.getAsJsonObject("languages");
                for (Map.Entry<String, JsonElement> entry : languagesObject.entrySet()) {
                    // Each item starts as a fresh model mapped from the whole languages object, so
                    // items share no instance. The next two lines then overwrite the two fields
                    // this code relies on with the entry's own key and text.
                    Languages languagesModel = GsonInstrumentation.fromJson(new Gson(), languagesObject, Languages.class);
                    languagesModel.defaultLanguage = entry.getKey();
                    // A non-primitive translation, such as a nested object, makes getAsString
                    // throw. Control jumps to the catch, and the items added before that entry
                    // stay in the returned list.
                    languagesModel.languageTranslation = entry.getValue().getAsString();
                    languages.add(languagesModel);
                }
            }
        } catch (Exception e) {
            // The same catch also covers a "languages" member that is not an object
            // (ClassCastException from getAsJsonObject) and a null element (NullPointerException).
            // Both cases end with an empty list.
            Timber.e("Exception caught in getLanguages() :-" + e.getMessage());
        }
        // The list returned is the one filled above, even after an exception, so the caller never
        // has to check for null.
        return languages;
    }

    /**
     * Used for the discover, feed and myContent entries, whose values hold their own "languages"
     * object.
     */
    private List<Languages> parseLanguagesOfEntry(Map.Entry<String, JsonElement> entry) {
        // getAsJsonObject sits outside parseLanguages' try. An entry value that is not an object
        // throws IllegalStateException into the caller's try block, which ends that caller's
        // remaining steps.
        return parseLanguages(entry.getValue().getAsJsonObject());
    }

    /**
     * Returns null for a null element. Otherwise it returns a new OrganizationConfig with id and
     * name copied, plus at most one branch's fields, chosen by the name. typeOfT and context are
     * not used: nested objects go through a new default Gson, so this adapter is not applied to
     * them.
     */
    @Override
    public OrganizationConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // jsonObject stays null for a null input, which skips all the parsing and makes the method
        // return null. A non-null element that is not an object (array, primitive, JSON null)
        // makes getAsJsonObject throw IllegalStateException, and nothing here catches it.
        JsonObject jsonObject = null;
        if (json != null) {
            jsonObject = json.getAsJsonObject();
        }

        // These lists are filled only by the customization branch. They are attached to
        // orgCustomizationValue after all branches, once that model exists, so in every other
        // branch they stay empty and change nothing.
        List<OrgLabelMenuConfig> orgDiscoverCustomTabList = new ArrayList<>();
        List<OrgLabelMenuConfig> orgFeedCustomTabList = new ArrayList<>();
        OrganizationConfig organizationConfig = null;
        if (jsonObject != null) {
            // The config exists from here on, so id and name are set even when the value matches
            // no branch.
            organizationConfig = new OrganizationConfig();
            JsonElement id = jsonObject.get("id");
            JsonElement name = jsonObject.get("name");
            JsonElement value = jsonObject.get("value");
            // getAsInt runs outside any try. A numeric primitive is truncated (12.7 gives 12), a
            // string is parsed ("12" gives 12, "abc" throws NumberFormatException), and an
            // explicit JSON null throws, in each case out of deserialize.
            if (id != null) {
                organizationConfig.id = id.getAsInt();
            }

            // An explicit "name": null is a JsonNull, not a Java null, so it passes this check and
            // getAsString throws UnsupportedOperationException out of deserialize. The same holds
            // for the name.getAsString() calls in the branch conditions below, which also sit
            // outside the per-branch try blocks.
            if (name != null) {
                organizationConfig.name = name.getAsString();
            }

            // The value's JSON shape picks between two families of branches. A primitive goes to
            // flag and string settings, and an object goes to nested models. Arrays and an
            // explicit JSON null match neither, so such a record carries only id and name.
            if (value != null) {
                if (value.isJsonPrimitive()) {
                    // Every primitive value is kept as text whatever the name, so a boolean true
                    // is stored as "true" and a number 5 as "5". Branches below that match nothing
                    // still leave this raw value available.
                    organizationConfig.value = value.getAsString();
                    // Branches are tried in order and compared case-insensitively, so the first
                    // constant that matches the name is the only one applied.
                    if (name == null) {
                        // Without a name only the raw value is kept.
                    } else if (name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.IS_NOTIFICATION_SETTINGS_ALLOW)) {
                        try {
                            // The stored flag is the inverse of the JSON value: true gives false
                            // and false gives true. On a string primitive getAsBoolean falls back
                            // to Boolean.parseBoolean, so "TRUE" gives false here and "1" or "yes"
                            // parse as false and give true.
                            organizationConfig.isNotificationSettingsAllow = !value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isEmailAndNotificationAllow in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equalsIgnoreCase(name.getAsString())) {
                        try {
                            // Builds a language-code to message map. It prefers a sibling
                            // "langValue" object and falls back to the plain value under the
                            // default language code.
                            HashMap<String, String> messagesOptions = new HashMap<>();
                            // "langValue" is read from the record itself, next to name and value,
                            // not from inside value.
                            if (jsonObject.has("langValue")) {
                                JsonElement langValue = jsonObject.get("langValue");
                                // If langValue is not an object, explicit null included, the map
                                // stays empty and is still assigned below, so
                                // acceptanceMessagesOptions becomes an empty map rather than
                                // staying unset.
                                if (langValue.isJsonObject()) {
                                    JsonObject objectLang = langValue.getAsJsonObject();
                                    for (String lang : objectLang.keySet()) {
                                        // Each key of langValue becomes a map key with its text;
                                        // for example {"en":"Accept","de":"Akzeptieren"} gives two
                                        // entries. A non-primitive message throws, skipping the
                                        // assignment below, so the field is left unset.
                                        messagesOptions.put(lang, objectLang.get(lang).getAsString());
                                    }
                                }
                            } else {
                                // With no langValue, the single message is filed under
                                // OrgLabelMenuConfig.DEFAULT_LANGUAGE_CODE. For example, value
                                // "Accept terms" gives a one-entry map.
                                messagesOptions.put(OrgLabelMenuConfig.DEFAULT_LANGUAGE_CODE, value.getAsString());
                            }
                            // The map is assigned only after it is complete, so a failure while
                            // filling it never leaves a half-built map on the config.
                            organizationConfig.acceptanceMessagesOptions = messagesOptions;
                        } catch (Exception e) {
                            Timber.e("ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE :-" + e.getMessage());
                        }

                    } else if (name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.REPORTING_CONTENT)) {
                        try {
                            // getAsBoolean on a JSON boolean returns it directly, and on a string
                            // or number it parses the text with Boolean.parseBoolean. So "true" in
                            // any case gives true, while 1 or "on" give false instead of throwing.
                            // The same rule holds for each boolean flag branch that follows.
                            organizationConfig.isContentReportingEnabled = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isContentReportingEnabled in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.SHOW_CREATOR_IN_CARD)) {
                        try {
                            // Same boolean rule as the flag above; only a JSON true or the text
                            // "true" turns the setting on.
                            organizationConfig.showCreatorInCard = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting showCreatorInCard in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.SHOW_CURATOR_IN_CHANNEL)) {
                        try {
                            // The curated-channel flag follows the same boolean rule; its catch
                            // logs the showCreatorInCard text.
                            organizationConfig.isCuratedViewEnableForChannel = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting showCreatorInCard in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.CREATE_PRIVATE_CARD_BY_DEFAULT)) {
                        try {
                            // Any primitive other than true or "true" leaves private-by-default
                            // creation off.
                            organizationConfig.isCreatePrivateCardByDefault = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isCreatePrivateCardByDefault in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.ASSIGNMENT_PRIORITY_CONFIG)) {
                        try {
                            organizationConfig.isAssignmentPriority = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isAssignmentPriority in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.ENABLE_SKILL_PASSPORT)) {
                        try {
                            organizationConfig.isEnableSkillPassport = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isEnableSkillPassport in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.ENABLE_VIDEO_AUTO_PLAY.equalsIgnoreCase(name.getAsString())) {
                        try {
                            // Same boolean parsing; a missing record leaves the field at whatever
                            // OrganizationConfig initializes it to.
                            organizationConfig.isVideoAutoPlayEnabled = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isVideoAutoPlayEnabled in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.ORG_DUPLICATE_CARD_CREATION_DISABLED.equalsIgnoreCase(name.getAsString())) {
                        try {
                            organizationConfig.duplicateCardCreationDisabled = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting duplicateCardCreationDisabled in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.ENABLE_SELF_SIGN_UP.equalsIgnoreCase(name.getAsString())) {
                        try {
                            organizationConfig.isEnableSelfSignUp = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isEnableSelfSignUp in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.HIDE_PROVIDER.equalsIgnoreCase(name.getAsString())) {
                        try {
                            organizationConfig.hideProvider = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting hideProvider in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.CONTENT_TYPE_STANDARDIZATION.equalsIgnoreCase(name.getAsString())) {
                        try {
                            // Same boolean rule applied to the content-type standardization
                            // setting.
                            organizationConfig.isContentTypeStandardizationEnable = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting contentTypeStandardization in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.ENABLE_CUSTOM_QUARTERS.equalsIgnoreCase(name.getAsString())) {
                        try {
                            organizationConfig.isCustomQuarterEnable = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting ENABLE_CUSTOM_QUARTERS in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.ENABLE_FORCE_SSO.equalsIgnoreCase(name.getAsString())) {
                        try {
                            // Same boolean rule; "false", 0 or any other text leave forced SSO
                            // off.
                            organizationConfig.isEnableForceSSO = value.getAsBoolean();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting isEnableForceSSO in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.FSP_GTC_CONFIG.equalsIgnoreCase(name.getAsString())) {
                        try {
                            // The value is already known to be a primitive here, so this yields
                            // the same text that was stored in organizationConfig.value above.
                            organizationConfig.fspTermsAndConditionUrl = value.getAsJsonPrimitive().getAsString();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting fsp_gtc_config in OrganizationTypeAdapter", e.getMessage());
                        }
                    } else if (OrgLabelMenuConfig.LIVESTREAM_PROVIDER.equalsIgnoreCase(name.getAsString())) {
                        try {
                            // As with the terms URL, the provider name is the value's plain text,
                            // for example a number 3 stored as "3".
                            organizationConfig.liveStreamProvider = value.getAsJsonPrimitive().getAsString();
                        } catch (Exception e) {
                            Timber.e("Exception inside setting liveStreamProvider in OrganizationTypeAdapter", e.getMessage());
                        }
                    }
                } else {

                    // Object values need a name to choose a branch. Unlike the primitive path, the
                    // raw value is not stored in organizationConfig.value.
                    if (name != null && value.isJsonObject()) {

                        // Customization record: builds the discover and feed tab lists, maps the
                        // whole object to OrgCustomizationValue, then fills languagesList on known
                        // nested nodes. All of this shares one try, so a failure at any step keeps
                        // what earlier steps set and skips the rest.
                        if (OrgLabelMenuConfig.orgCustomizationConfigString.equalsIgnoreCase(name.getAsString())) {
                            try {

                                // Each member of "discover" becomes one tab, keyed by its JSON
                                // name.
                                if (value.getAsJsonObject().has("discover")) {
                                    for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().getAsJsonObject("discover").entrySet()) {
                                        // A default Gson maps the entry value. If that value is
                                        // not an object, getAsJsonObject throws, the whole block
                                        // ends before orgCustomizationValue is built, and the
                                        // partly filled lists are never attached.
                                        OrgLabelMenuConfig orgLabelMenuConfig = GsonInstrumentation.fromJson(new Gson(), entry.getValue().getAsJsonObject(), OrgLabelMenuConfig.class);
                                        // carouselsKey keeps the JSON member name, so the tab can
                                        // be matched back to its key in the configuration.
                                        orgLabelMenuConfig.carouselsKey = entry.getKey();
                                        // Reads the entry value's "languages" object. The entry
                                        // has just been read as an object, so this lookup cannot
                                        // hit a non-object value.
                                        orgLabelMenuConfig.languagesList = parseLanguagesOfEntry(entry);
                                        orgDiscoverCustomTabList.add(orgLabelMenuConfig);
                                    }
                                }

                                // "feed" members become feed tabs in the same way, collected into
                                // their own list.
                                if (value.getAsJsonObject().has("feed")) {
                                    for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().getAsJsonObject("feed").entrySet()) {
                                        OrgLabelMenuConfig orgLabelMenuConfig = GsonInstrumentation.fromJson(new Gson(), entry.getValue().getAsJsonObject(), OrgLabelMenuConfig.class);
                                        orgLabelMenuConfig.carouselsKey = entry.getKey();
                                        orgLabelMenuConfig.languagesList = parseLanguagesOfEntry(entry);
                                        orgFeedCustomTabList.add(orgLabelMenuConfig);
                                    }
                                }

                                // The whole customization object is mapped after the tab lists.
                                // Every languagesList step below patches nodes of this freshly
                                // built model, so it must run first; a null result makes each of
                                // those steps skip.
                                organizationConfig.orgCustomizationValue = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), OrgCustomizationValue.class);
                                if (value.getAsJsonObject().has("feed")) {
                                    JsonObject feedObject = value.getAsJsonObject().getAsJsonObject("feed");
                                    // Nested keys in this JSON are full slash paths such as
                                    // "feed/myAssignments". Each patch step needs both the raw key
                                    // and the matching Gson-built node, then replaces that node's
                                    // languagesList with parseLanguages' result.
                                    if (feedObject.has("feed/myAssignments")) {
                                        if (organizationConfig.orgCustomizationValue != null && organizationConfig.orgCustomizationValue.feed != null && organizationConfig.orgCustomizationValue.feed.myAssignments != null) {
                                            organizationConfig.orgCustomizationValue.feed.myAssignments.languagesList = parseLanguages(feedObject.getAsJsonObject("feed/myAssignments"));
                                        }
                                    }
                                }

                                // JsonObject.getAsJsonObject(name) returns null for a missing
                                // member and throws ClassCastException for a member that is not an
                                // object. That is why "labels" is checked with has first, and why
                                // an array under "web" or "labels" ends the block through the
                                // catch.
                                if (value.getAsJsonObject().has("web") && value.getAsJsonObject().getAsJsonObject("web").has("labels")) {
                                    JsonObject labelsObject = value.getAsJsonObject().getAsJsonObject("web").getAsJsonObject("labels");

                                    // Interest label: if the model lacks the interest node, its
                                    // languages are dropped even when the JSON has them.
                                    if (labelsObject.has("web/labels/interests")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.orgCustomLabels != null &&
                                                organizationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelInterest != null) {
                                            organizationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelInterest.languagesList = parseLanguages(labelsObject.getAsJsonObject("web/labels/interests"));
                                        }
                                    }

                                    // Expertise label: same pattern, patching
                                    // orgCustomLabelExpertise from "web/labels/expertise".
                                    if (labelsObject.has("web/labels/expertise")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.orgCustomLabels != null &&
                                                organizationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelExpertise != null) {
                                            organizationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelExpertise.languagesList = parseLanguages(labelsObject.getAsJsonObject("web/labels/expertise"));
                                        }
                                    }

                                    // The three skill-level labels (beginner, intermediate,
                                    // advanced) follow the same pattern, each checked and filled
                                    // on its own.
                                    if (labelsObject.has("web/labels/beginner")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.orgCustomLabels != null &&
                                                organizationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelBeginner != null) {
                                            organizationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelBeginner.languagesList = parseLanguages(labelsObject.getAsJsonObject("web/labels/beginner"));
                                        }
                                    }

                                    if (labelsObject.has("web/labels/intermediate")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.orgCustomLabels != null &&
                                                organizationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelIntermediate != null) {
                                            organizationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelIntermediate.languagesList = parseLanguages(labelsObject.getAsJsonObject("web/labels/intermediate"));
                                        }
                                    }

                                    if (labelsObject.has("web/labels/advanced")) {
                                        if (organizationConfig.orgCustomizationValue != null && organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.orgCustomLabels != null &&
                                                organizationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelAdvanced != null) {
                                            organizationConfig.orgCustomizationValue.web.orgCustomLabels.orgCustomLabelAdvanced.languagesList = parseLanguages(labelsObject.getAsJsonObject("web/labels/advanced"));
                                        }
                                    }

                                }

                                // This reuses the name labelsObject, but here it holds the
                                // "assignmentPriority" object, not "labels".
                                if (value.getAsJsonObject().has("web") && value.getAsJsonObject().getAsJsonObject("web").has("assignmentPriority")) {
                                    JsonObject labelsObject = value.getAsJsonObject().getAsJsonObject("web").getAsJsonObject("assignmentPriority");

                                    // Mandatory, recommended and optional priorities are each
                                    // patched only when both their JSON key and their model node
                                    // exist.
                                    if (labelsObject.has("web/assignmentPriority/mandatory")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.orgAssignmentPriorityLabels != null &&
                                                organizationConfig.orgCustomizationValue.web.orgAssignmentPriorityLabels.orgAssignmentPriorityLabelMandatory != null) {
                                            organizationConfig.orgCustomizationValue.web.orgAssignmentPriorityLabels.orgAssignmentPriorityLabelMandatory.languagesList = parseLanguages(labelsObject.getAsJsonObject("web/assignmentPriority/mandatory"));
                                        }
                                    }

                                    if (labelsObject.has("web/assignmentPriority/recommended")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.orgAssignmentPriorityLabels != null &&
                                                organizationConfig.orgCustomizationValue.web.orgAssignmentPriorityLabels.orgAssignmentPriorityLabelRecommended != null) {
                                            organizationConfig.orgCustomizationValue.web.orgAssignmentPriorityLabels.orgAssignmentPriorityLabelRecommended.languagesList = parseLanguages(labelsObject.getAsJsonObject("web/assignmentPriority/recommended"));
                                        }
                                    }

                                    if (labelsObject.has("web/assignmentPriority/optional")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.orgAssignmentPriorityLabels != null &&
                                                organizationConfig.orgCustomizationValue.web.orgAssignmentPriorityLabels.orgAssignmentPriorityLabelOptional != null) {
                                            organizationConfig.orgCustomizationValue.web.orgAssignmentPriorityLabels.orgAssignmentPriorityLabelOptional.languagesList = parseLanguages(labelsObject.getAsJsonObject("web/assignmentPriority/optional"));
                                        }
                                    }

                                }

                                // Profile keys map to differently named nodes: "teams" to
                                // orgPeopleFieldsValues, "profile" to orgProfileValues, "content"
                                // to orgContentValues and "learningQueue" to
                                // orgLearningQueueValues.
                                if (value.getAsJsonObject().has("web") && value.getAsJsonObject().getAsJsonObject("web").has("profile")) {
                                    JsonObject profileObject = value.getAsJsonObject().getAsJsonObject("web").getAsJsonObject("profile");

                                    if (profileObject.has("web/profile/teams")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.profile != null &&
                                                organizationConfig.orgCustomizationValue.web.profile.orgPeopleFieldsValues != null) {
                                            organizationConfig.orgCustomizationValue.web.profile.orgPeopleFieldsValues.languagesList = parseLanguages(profileObject.getAsJsonObject("web/profile/teams"));
                                        }
                                    }

                                    if (profileObject.has("web/profile/profile")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.profile != null &&
                                                organizationConfig.orgCustomizationValue.web.profile.orgProfileValues != null) {
                                            organizationConfig.orgCustomizationValue.web.profile.orgProfileValues.languagesList = parseLanguages(profileObject.getAsJsonObject("web/profile/profile"));
                                        }
                                    }

                                    if (profileObject.has("web/profile/content")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.profile != null &&
                                                organizationConfig.orgCustomizationValue.web.profile.orgContentValues != null) {
                                            organizationConfig.orgCustomizationValue.web.profile.orgContentValues.languagesList = parseLanguages(profileObject.getAsJsonObject("web/profile/content"));
                                        }
                                    }

                                    if (profileObject.has("web/profile/learningQueue")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.profile != null &&
                                                organizationConfig.orgCustomizationValue.web.profile.orgLearningQueueValues != null) {
                                            organizationConfig.orgCustomizationValue.web.profile.orgLearningQueueValues.languagesList = parseLanguages(profileObject.getAsJsonObject("web/profile/learningQueue"));
                                        }
                                    }
                                }

                                // Only the announcements node of the left rail gets languages
                                // here.
                                if (value.getAsJsonObject().has("web") && value.getAsJsonObject().getAsJsonObject("web").has("leftRail")) {
                                    JsonObject leftRailObject = value.getAsJsonObject().getAsJsonObject("web").getAsJsonObject("leftRail");

                                    if (leftRailObject.has("web/leftRail/announcements")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.web != null &&
                                                organizationConfig.orgCustomizationValue.web.leftRail != null &&
                                                organizationConfig.orgCustomizationValue.web.leftRail.leftRailAnnouncements != null) {
                                            organizationConfig.orgCustomizationValue.web.leftRail.leftRailAnnouncements.languagesList = parseLanguages(leftRailObject.getAsJsonObject("web/leftRail/announcements"));
                                        }
                                    }
                                }

                                // Mobile top menu: the home and discover entries each receive
                                // their languages.
                                if (value.getAsJsonObject().has("mobile") && value.getAsJsonObject().getAsJsonObject("mobile").has("topMenu")) {
                                    JsonObject topMenuObject = value.getAsJsonObject().getAsJsonObject("mobile").getAsJsonObject("topMenu");

                                    if (topMenuObject.has("mobile/topMenu/home")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.mobile != null &&
                                                organizationConfig.orgCustomizationValue.mobile.topMenu != null &&
                                                organizationConfig.orgCustomizationValue.mobile.topMenu.home != null) {
                                            organizationConfig.orgCustomizationValue.mobile.topMenu.home.languagesList = parseLanguages(topMenuObject.getAsJsonObject("mobile/topMenu/home"));
                                        }
                                    }

                                    if (topMenuObject.has("mobile/topMenu/discover")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.mobile != null &&
                                                organizationConfig.orgCustomizationValue.mobile.topMenu != null &&
                                                organizationConfig.orgCustomizationValue.mobile.topMenu.discover != null) {
                                            organizationConfig.orgCustomizationValue.mobile.topMenu.discover.languagesList = parseLanguages(topMenuObject.getAsJsonObject("mobile/topMenu/discover"));
                                        }
                                    }
                                }

                                // Create menu: "mobile/create/AMA" maps to the model's ama node,
                                // with the upper-case key compared exactly by has.
                                if (value.getAsJsonObject().has("mobile") && value.getAsJsonObject().getAsJsonObject("mobile").has("create")) {
                                    JsonObject createObject = value.getAsJsonObject().getAsJsonObject("mobile").getAsJsonObject("create");

                                    if (createObject.has("mobile/create/livestream")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.mobile != null &&
                                                organizationConfig.orgCustomizationValue.mobile.create != null &&
                                                organizationConfig.orgCustomizationValue.mobile.create.livestream != null) {
                                            organizationConfig.orgCustomizationValue.mobile.create.livestream.languagesList = parseLanguages(createObject.getAsJsonObject("mobile/create/livestream"));
                                        }
                                    }

                                    if (createObject.has("mobile/create/perfectYourPitch")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.mobile != null &&
                                                organizationConfig.orgCustomizationValue.mobile.create != null &&
                                                organizationConfig.orgCustomizationValue.mobile.create.perfectYourPitch != null) {
                                            organizationConfig.orgCustomizationValue.mobile.create.perfectYourPitch.languagesList = parseLanguages(createObject.getAsJsonObject("mobile/create/perfectYourPitch"));
                                        }
                                    }

                                    if (createObject.has("mobile/create/AMA")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.mobile != null &&
                                                organizationConfig.orgCustomizationValue.mobile.create != null &&
                                                organizationConfig.orgCustomizationValue.mobile.create.ama != null) {
                                            organizationConfig.orgCustomizationValue.mobile.create.ama.languagesList = parseLanguages(createObject.getAsJsonObject("mobile/create/AMA"));
                                        }
                                    }
                                }

                                // Learn section: assignments, courses and bookmarks are patched in
                                // turn, then the meTabV2 handling below also runs inside this
                                // block.
                                if (value.getAsJsonObject().has("mobile") && value.getAsJsonObject().getAsJsonObject("mobile").has("learn")) {
                                    JsonObject learnObject = value.getAsJsonObject().getAsJsonObject("mobile").getAsJsonObject("learn");

                                    if (learnObject.has("mobile/learn/assignments")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.mobile != null &&
                                                organizationConfig.orgCustomizationValue.mobile.learn != null &&
                                                organizationConfig.orgCustomizationValue.mobile.learn.assignments != null) {
                                            organizationConfig.orgCustomizationValue.mobile.learn.assignments.languagesList = parseLanguages(learnObject.getAsJsonObject("mobile/learn/assignments"));
                                        }
                                    }

                                    if (learnObject.has("mobile/learn/courses")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.mobile != null &&
                                                organizationConfig.orgCustomizationValue.mobile.learn != null &&
                                                organizationConfig.orgCustomizationValue.mobile.learn.courses != null) {
                                            organizationConfig.orgCustomizationValue.mobile.learn.courses.languagesList = parseLanguages(learnObject.getAsJsonObject("mobile/learn/courses"));
                                        }
                                    }

                                    if (learnObject.has("mobile/learn/bookmarks")) {
                                        if (organizationConfig.orgCustomizationValue != null &&
                                                organizationConfig.orgCustomizationValue.mobile != null &&
                                                organizationConfig.orgCustomizationValue.mobile.learn != null &&
                                                organizationConfig.orgCustomizationValue.mobile.learn.bookmarks != null) {
                                            organizationConfig.orgCustomizationValue.mobile.learn.bookmarks.languagesList = parseLanguages(learnObject.getAsJsonObject("mobile/learn/bookmarks"));
                                        }
                                    }

                                    // meTabV2 is read only when "mobile" also has "learn", and
                                    // with no has check. When it is absent, getAsJsonObject
                                    // returns null and the has call throws into the shared catch.
                                    // This is the last step of the block, so everything before it
                                    // has already been applied.
                                    JsonObject meTabObject = value.getAsJsonObject().getAsJsonObject("mobile").getAsJsonObject("meTabV2");
                                    if (meTabObject.has("meTabContent")) {
                                        // Only myContent under meTabContent is handled. Other
                                        // members of meTabContent are left as Gson mapped them.
                                        JsonObject meTabContentObject = meTabObject.getAsJsonObject("meTabContent");
                                        if (meTabContentObject.has("myContent")) {
                                            JsonObject myContentObject = meTabContentObject.getAsJsonObject("myContent");
                                            // The loop runs only when the Gson-built myContent
                                            // node exists. It then replaces that node's children
                                            // with newly mapped items carrying languages.
                                            if (organizationConfig.orgCustomizationValue != null &&
                                                    organizationConfig.orgCustomizationValue.mobile != null &&
                                                    organizationConfig.orgCustomizationValue.mobile.meTabV2 != null &&
                                                    organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent != null &&
                                                    organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent != null) {
                                                // Each entry becomes a fresh OrgLabelMenuConfig with
                                                // its languages and is stored in the field whose
                                                // full key matches case-insensitively. Keys matching
                                                // none of the nine paths are built and then dropped,
                                                // and carouselsKey is not set here.
                                                for (Map.Entry<String, JsonElement> entry : myContentObject.entrySet()) {
                                                    OrgLabelMenuConfig orgLabelMenuConfig = GsonInstrumentation.fromJson(new Gson(),
                                                            entry.getValue().getAsJsonObject(), OrgLabelMenuConfig.class);
                                                    orgLabelMenuConfig.languagesList = parseLanguagesOfEntry(entry);
                                                    if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/mySmartbites")) {
                                                        organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMySmartbites = orgLabelMenuConfig;
                                                    } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myLivestreams")) {
                                                        organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyLivestreams = orgLabelMenuConfig;
                                                    } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myPathways")) {
                                                        organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyPathways = orgLabelMenuConfig;
                                                    } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myJourneys")) {
                                                        organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyJourneys = orgLabelMenuConfig;
                                                    } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myPitches")) {
                                                        organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyPitches = orgLabelMenuConfig;
                                                    } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/sharedWithMe")) {
                                                        organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentSharedWithMe = orgLabelMenuConfig;
                                                    } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/sharedWithTeam")) {
                                                        organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentSharedWithTeam = orgLabelMenuConfig;
                                                    } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myPrivate")) {
                                                        organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyPrivate = orgLabelMenuConfig;
                                                    } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myCompleted")) {
                                                        organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyCompleted = orgLabelMenuConfig;
                                                    } else if (entry.getKey().equalsIgnoreCase("mobile/meTabV2/meTabContent/myContent/myChannels")) {
                                                        organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabContent.myContent.meTabMyContentMyChannels = orgLabelMenuConfig;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // meTabSections is independent of meTabContent. Only the
                                    // myGroups section receives languages.
                                    if (meTabObject.has("meTabSections")) {
                                        JsonObject meTabSectionsObject = meTabObject.getAsJsonObject("meTabSections");
                                        if (meTabSectionsObject.has("mobile/meTabV2/meTabSections/myGroups")) {
                                            if (organizationConfig.orgCustomizationValue != null &&
                                                    organizationConfig.orgCustomizationValue.mobile != null &&
                                                    organizationConfig.orgCustomizationValue.mobile.meTabV2 != null &&
                                                    organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabSections != null &&
                                                    organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabSections.meTabSectionsMyGroups != null) {
                                                organizationConfig.orgCustomizationValue.mobile.meTabV2.meTabSections.meTabSectionsMyGroups.languagesList = parseLanguages(meTabSectionsObject.getAsJsonObject("mobile/meTabV2/meTabSections/myGroups"));
                                            }
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                // The log line is the only trace of a failed customization record.
                                // The config is still returned, with id, name and whatever was set
                                // before the failure.
                                Timber.e("Error :-" + e.getMessage());
                            }
                        } else if (OrgLabelMenuConfig.ORG_LIMIT_OPTIONS.equalsIgnoreCase(name.getAsString())) {
                            try {
                                // Topic limits are mapped straight from the value object with
                                // default Gson rules; no languages are patched.
                                organizationConfig.onBoardingTopicLimit = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), OnBoardingTopicLimit.class);
                            } catch (Exception e) {
                                Timber.e("Error :-" + e.getMessage());
                            }
                        } else if (OrgLabelMenuConfig.SKILL_PASSPORT_OPTIONS.equalsIgnoreCase(name.getAsString())) {
                            try {
                                // Skills passport options come from the whole value object in one
                                // default Gson mapping.
                                organizationConfig.skillsPassportOptionsModel = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), SkillsPassportOptionsModel.class);
                            } catch (Exception e) {
                                Timber.e("Error :-" + e.getMessage());
                            }
                        } else if (OrgLabelMenuConfig.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equalsIgnoreCase(name.getAsString())) {
                            try {
                                // In this object form the value itself is the language-code to
                                // message map, for example {"en":"Accept"}, unlike the primitive
                                // form, which uses langValue. jsonElement comes from
                                // getAsJsonObject, so the check below always passes.
                                JsonElement jsonElement = value.getAsJsonObject();
                                if (jsonElement.isJsonObject()) {
                                    HashMap<String, String> messagesOptions = new HashMap<>();
                                    JsonObject objectLang = jsonElement.getAsJsonObject();
                                    for (String lang : objectLang.keySet()) {
                                        // A non-primitive message throws before the assignment, so
                                        // acceptanceMessagesOptions stays unset rather than partly
                                        // filled.
                                        messagesOptions.put(lang, objectLang.get(lang).getAsString());
                                    }
                                    organizationConfig.acceptanceMessagesOptions = messagesOptions;
                                }
                            } catch (Exception e) {
                                Timber.e("Error In ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE:-" + e.getMessage());
                            }
                        } else if (name.getAsString().equalsIgnoreCase(OrgLabelMenuConfig.DEFAULT_INTEREST_TOPICS)) {
                            try {
                                // Sets orgCustomizationValue from this record, as the
                                // customization and SSO branches do. The model has no languages
                                // patched, and the discover and feed lists stay empty, so nothing
                                // is attached below.
                                organizationConfig.orgCustomizationValue = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), OrgCustomizationValue.class);
                            } catch (Exception e) {
                                Timber.e("Error :-" + e.getMessage());
                            }
                        } else if (OrgLabelMenuConfig.TAXONOMY_DOMAIN.equalsIgnoreCase(name.getAsString())) {
                            try {
                                // Taxonomy domain is mapped as-is; a mapping failure leaves it
                                // unset and is only logged.
                                organizationConfig.taxonomyDomain = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), TaxonomyDomain.class);
                            } catch (Exception e) {
                                Timber.e("Error :-" + e.getMessage());
                            }
                        } else if (OrgLabelMenuConfig.ON_BOARDING_MICRO_SERVICE_CONFIG.equalsIgnoreCase(name.getAsString())) {
                            try {
                                // The onboarding service config is a single default Gson mapping
                                // of the value object.
                                organizationConfig.onBoardingMicroServiceConfig = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), OnBoardingMicroServiceConfig.class);
                            } catch (Exception e) {
                                Timber.e("Error :-" + e.getMessage());
                            }
                        } else if (OrgLabelMenuConfig.ORG_CUSTOM_CSS_STYLE.equalsIgnoreCase(name.getAsString())) {
                            try {
                                // Walks value, then ORG_KEY_CONFIG, then ORG_KEY_HEADER, then
                                // three header parts, each with ORG_KEY_STYLES, copying color
                                // strings. A missing member makes getAsJsonObject return null, and
                                // calling isJsonNull on that null throws into the catch. So every
                                // level must be present, and the walk stops at the first gap.
                                if (!value.isJsonNull()) {
                                    JsonObject valueJsonObject = value.getAsJsonObject();
                                    JsonObject jsonConfig = valueJsonObject.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_CONFIG);
                                    if (!jsonConfig.isJsonNull()) {
                                        JsonObject jsonHeader = jsonConfig.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_HEADER);
                                        if (!jsonHeader.isJsonNull()) {
                                            JsonObject jsonHeaderBackgroundColor = jsonHeader.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_HEADER_BACKGROUND_COLOR);
                                            if (!jsonHeaderBackgroundColor.isJsonNull()) {
                                                JsonObject jsonStyles = jsonHeaderBackgroundColor.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_STYLES);
                                                if (!jsonStyles.isJsonNull()) {
                                                    JsonElement backgroundColor = jsonStyles.get(OrgLabelMenuConfig.ORG_KEY_BACKGROUND_COLOR);
                                                    if (backgroundColor != null) {
                                                        // Set before the search box step, so it survives if
                                                        // a later header part is missing. For example, a
                                                        // header without ORG_KEY_SEARCH_BOX_COLOR keeps this
                                                        // color but sets neither the search box nor the
                                                        // create button colors.
                                                        organizationConfig.headerBackgroundColor = backgroundColor.getAsString();
                                                    }
                                                }
                                            }

                                            // The search box needs its own styles object. Its
                                            // background and text colors are each copied only when
                                            // present as members.
                                            JsonObject jsonSearchBoxColor = jsonHeader.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_SEARCH_BOX_COLOR);
                                            if (!jsonSearchBoxColor.isJsonNull()) {
                                                JsonObject jsonSearchBoxColorStyle = jsonSearchBoxColor.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_STYLES);
                                                if (!jsonSearchBoxColorStyle.isJsonNull()) {
                                                    JsonElement backgroundColor = jsonSearchBoxColorStyle.get(OrgLabelMenuConfig.ORG_KEY_BACKGROUND_COLOR);
                                                    if (backgroundColor != null) {
                                                        organizationConfig.searchBoxBackgroundColor = backgroundColor.getAsString();
                                                    }

                                                    // A missing text color leaves searchBoxTextColor
                                                    // unset while the background above is still kept.
                                                    JsonElement textColor = jsonSearchBoxColorStyle.get(OrgLabelMenuConfig.ORG_KEY_SEARCH_BOX_TEXT_COLOR);
                                                    if (textColor != null) {
                                                        organizationConfig.searchBoxTextColor = textColor.getAsString();
                                                    }
                                                }
                                            }

                                            // The create button is read last, so any failure in
                                            // the two header parts above skips it.
                                            JsonObject jsonCreateButtonColor = jsonHeader.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_CREATE_BUTTON_COLOR);
                                            if (!jsonCreateButtonColor.isJsonNull()) {
                                                JsonObject jsonCreateButtonColorStyle = jsonCreateButtonColor.getAsJsonObject(OrgLabelMenuConfig.ORG_KEY_STYLES);
                                                if (!jsonCreateButtonColorStyle.isJsonNull()) {
                                                    JsonElement backgroundColor = jsonCreateButtonColorStyle.get(OrgLabelMenuConfig.ORG_KEY_BACKGROUND_COLOR);
                                                    if (backgroundColor != null) {
                                                        organizationConfig.createButtonBackgroundColor = backgroundColor.getAsString();
                                                    }

                                                    // The create button's text color is read under the
                                                    // same ORG_KEY_SEARCH_BOX_TEXT_COLOR key as the
                                                    // search box text.
                                                    JsonElement textColor = jsonCreateButtonColorStyle.get(OrgLabelMenuConfig.ORG_KEY_SEARCH_BOX_TEXT_COLOR);
                                                    if (textColor != null) {
                                                        organizationConfig.createButtonTextColor = textColor.getAsString();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Timber.e("Error :-" + e.getMessage());
                            }
                        } else if (OrgLabelMenuConfig.FOOTER_OPTIONS.equalsIgnoreCase(name.getAsString())) {
                            try {
                                // The footer options record fills orgPrivacyOptions by a direct
                                // default Gson mapping.
                                organizationConfig.orgPrivacyOptions = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), OrgPrivacyOptions.class);
                            } catch (Exception e) {
                                Timber.e("Error :-" + e.getMessage());
                            }

                        } else if (OrgLabelMenuConfig.MICRO_ORG_SSO_URL.equalsIgnoreCase(name.getAsString())) {
                            try {
                                // Also maps into OrgCustomizationValue, so for this name
                                // orgCustomizationValue holds the SSO URL record's fields, with no
                                // languages patched and no tabs attached.
                                organizationConfig.orgCustomizationValue = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), OrgCustomizationValue.class);
                            } catch (Exception e) {
                                Timber.e("Error :-" + e.getMessage());
                            }
                        } else if (OrgLabelMenuConfig.MANAGER_DASHBOARD_CONFIGURATION.equalsIgnoreCase(name.getAsString())) {
                            try {
                                // Manager dashboard settings are mapped straight from the value
                                // object; failures only log.
                                organizationConfig.managerDashboardValue = GsonInstrumentation.fromJson(new Gson(), value.getAsJsonObject(), ManagerDashboardValue.class);
                            } catch (Exception e) {
                                Timber.e("Error :-" + e.getMessage());
                            }
                        }

                    }
                }
            }
        }
        // Only the customization branch fills this list, and it is attached only when non-empty
        // and when the model was built. The local list then replaces the orgDiscoverCustomTab that
        // Gson mapped; for example, a "discover" object with two members leaves a two-item list
        // there.
        if (orgDiscoverCustomTabList.size() > 0 && organizationConfig != null && organizationConfig.orgCustomizationValue != null) {
            organizationConfig.orgCustomizationValue.orgDiscoverCustomTab = orgDiscoverCustomTabList;
        }

        // Same rule for feed tabs: an empty list leaves Gson's orgFeedCustomTab untouched.
        if (orgFeedCustomTabList.size() > 0 && organizationConfig != null && organizationConfig.orgCustomizationValue != null) {
            organizationConfig.orgCustomizationValue.orgFeedCustomTab = orgFeedCustomTabList;
        }

        // Null only for a null input. Otherwise the config carries id, name and the fields of the
        // branch that ran, even when that branch failed partway.
        return organizationConfig;
    }
}
