/*
 * Turns an organization's server-provided mobile configuration into ordered lists of
 * CustomTabConfig tab descriptors, and answers visibility and label questions about the same
 * configuration. Tab builders walk either a custom tab list from the organization or fixed config
 * entries. Each visible entry becomes a tab with a type string, a resolved label, an index and
 * languages, and the list is then sorted by index in place through a shared comparator.
 * getDiscoverTabs also trims its result by offset and limit. Labels come from getLabelText or
 * getLocalizedLabel, which pick a translation or a configured label and pass it through
 * GetStringIdForDefaultLabel. getLearnTabs also records assignment visibility in a per-user
 * boolean preference; every other method only reads its inputs, apart from the sorts reordering
 * the lists they are given.
 */
package com.galvatro.util;

import android.content.Context;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.Discover;
import com.galvatro.domain.model.Languages;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamFieldsConfig;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Holder of static helpers only; it declares no fields, so results depend only on the arguments
 * and on the current language and preferences read through Context.
 */
public class CustomTabConfigUtil {

    /*
        This method will validate if Learn Assignment type enabled in back end config API
    */
    public static boolean isLearnAssignmentsVisible(Organization organization) {
        // Starts false, so a missing organization, mobile block, learn block or assignments entry
        // all report the tab as hidden.
        boolean isVisible = false;
        if (organization != null && organization.mobile != null && organization.mobile.learn != null
                && organization.mobile.learn.assignments != null) {
            isVisible = organization.mobile.learn.assignments.visible;
        }
        return isVisible;
    }

    /**
     * Follows organization.mobile.meTabV2.meTabContent.myContent.myChannels and returns that
     * entry's visible flag, or false as soon as any link in the chain is null; getMyContentTabs
     * builds no tab for this entry.
     */
    public static boolean isMyChannelsVisible(Organization organization) {
        boolean isVisible = false;
        if (organization != null && organization.mobile != null
                && organization.mobile.meTabV2 != null && organization.mobile.meTabV2.meTabContent != null
                && organization.mobile.meTabV2.meTabContent.myContent != null
                && organization.mobile.meTabV2.meTabContent.myContent.myChannels != null) {
            isVisible = organization.mobile.meTabV2.meTabContent.myContent.myChannels.visible;
        }
        return isVisible;
    }

    /*
        Utility method to map create type with type from backend
    */
    public static boolean isCreateOptionVisible(OrgCustomizationMobileConfig config, String type) {
        // Defaults to true, unlike most checks here: a null config, a null create block, a null
        // entry for the requested type or a type outside the four cases all leave the option
        // visible. Example: type "ama_type" with config.create.ama null returns true.
        boolean isVisible = true;
        if (config != null && config.create != null) {
            // type must be non-null once config.create exists, because a Java switch on a null
            // String throws NullPointerException.
            switch (type) {
                case "create_smart_bite_type":
                    if (config.create.createSmartbite != null) {
                        isVisible = config.create.createSmartbite.visible;
                    }
                    break;
                case "live_stream_type":
                    if (config.create.livestream != null) {
                        isVisible = config.create.livestream.visible;
                    }
                    break;
                case "perfect_your_pitch_type":
                    if (config.create.perfectYourPitch != null) {
                        isVisible = config.create.perfectYourPitch.visible;
                    }
                    break;
                case "ama_type":
                    if (config.create.ama != null) {
                        isVisible = config.create.ama.visible;
                    }
                    break;
            }
        }
        // An unrecognised type matches no case, so the initial true is returned unchanged.
        return isVisible;
    }

    // A known setting without its own config entry counts as visible.
    public static boolean isSettingVisible(Organization organization, String key) {
        // Starts false, so the result is false when organization, mobile or settings is null, and
        // also for any key outside the four cases; "theme", for example, returns false even though
        // a known key with no entry returns true.
        boolean isVisible = false;
        if (organization != null && organization.mobile != null && organization.mobile.settings != null) {
            switch (key) {
                case "search":
                    // Null entry means visible; otherwise the entry's own flag decides, so a
                    // present entry with visible false is the only way to hide search.
                    isVisible = organization.mobile.settings.search == null
                            || organization.mobile.settings.search.visible;
                    break;
                case "shouldUseBrowser":
                    isVisible = organization.mobile.settings.shouldUseBrowser == null
                            || organization.mobile.settings.shouldUseBrowser.visible;
                    break;
                case "forums":
                    isVisible = organization.mobile.settings.forums == null
                            || organization.mobile.settings.forums.visible;
                    break;
                case "share":
                    isVisible = organization.mobile.settings.share == null
                            || organization.mobile.settings.share.visible;
                    break;
            }
        }
        return isVisible;
    }

    /**
     * Orders create options by mIndex ascending through the difference of the two indices: mIndex
     * 2 against 5 gives -3, so the option with index 2 sorts first; equal indices give 0 and keep
     * their relative order under the stable sort.
     */
    private static int compareCreateOptions(CardCreateOption mCurrentOption, CardCreateOption mCompareOption) {

        return (mCurrentOption.mIndex - mCompareOption.mIndex);
    }

    /**
     * Sorts the given list in place by ascending index and returns the same reference, not a copy.
     * A null or one-element list comes back untouched, and any exception thrown while sorting is
     * caught without logging, so the caller still receives the list in whatever order it was left.
     */
    public static List<OrgLabelMenuConfig> sortLabelMenuConfigs(List<OrgLabelMenuConfig> labelMenuConfigList) {
        try {
            // Lists of zero or one element have nothing to reorder, so Collections.sort is skipped
            // for them.
            if (labelMenuConfigList != null && labelMenuConfigList.size() > 1) {
                Collections.sort(labelMenuConfigList, new Comparator<OrgLabelMenuConfig>() {
                    @Override
                    public int compare(OrgLabelMenuConfig mCurrentTab, OrgLabelMenuConfig mCompareTab) {
                        // A negative result places the current tab first, giving ascending order
                        // by index.
                        return mCurrentTab.index - mCompareTab.index;
                    }
                });
            }
        } catch (Exception e) {
        }
        return labelMenuConfigList;
    }

    /**
     * Same contract as sortLabelMenuConfigs, ordered by mIndex. Exceptions are logged only when
     * enableFlag.
     */
    public static List<CardCreateOption> sortCreateOptions(List<CardCreateOption> menuItemList) {
        try {
            if (menuItemList != null && menuItemList.size() > 1) {
                // Delegates to compareCreateOptions, so the order is ascending mIndex and options
                // with equal mIndex keep their incoming order.
                Collections.sort(menuItemList, (mCurrentOption, mCompareOption) ->
                        compareCreateOptions(mCurrentOption, mCompareOption));
            }
        } catch (Exception e) {
            // The failure is logged through Timber only while the flag is set; in every case the
            // method still returns the list it was given.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while Re-order create options " + e.getMessage());
            }
        }
        return menuItemList;
    }

    /**
     * Public index sort for custom tabs that swallows exceptions silently; the tab builders in
     * this class use the logging variant below instead, which behaves the same apart from logging.
     */
    public static List<CustomTabConfig> sortCustomTabs(List<CustomTabConfig> menuItemList) {
        try {
            if (menuItemList != null && menuItemList.size() > 1) {
                Collections.sort(menuItemList, new Comparator<CustomTabConfig>() {
                    @Override
                    public int compare(CustomTabConfig mCurrentTab, CustomTabConfig mCompareTab) {
                        return mCurrentTab.index - mCompareTab.index;
                    }
                });
            }
        } catch (Exception e) {
        }
        return menuItemList;
    }


    /**
     * Shared by every tab builder in this class that sorts: reorders in place by ascending index
     * and returns the same list, logging a sort failure when the flag is set.
     */
    private static List<CustomTabConfig> sortCustomTabsWithLogging(List<CustomTabConfig> menuItemList) {
        try {
            if (menuItemList != null && menuItemList.size() > 1) {
                Collections.sort(menuItemList, new Comparator<CustomTabConfig>() {
                    @Override
                    public int compare(CustomTabConfig mCurrentTab, CustomTabConfig mCompareTab) {
                        return mCurrentTab.index - mCompareTab.index;
                    }
                });
            }
        } catch (Exception e) {
            // Logging is gated exactly as in sortCreateOptions, and the list is returned even
            // after a failure.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while Re-order tabs " + e.getMessage());
            }
        }
        return menuItemList;
    }

    /**
     * Returns -1 when organization, mobile or create is missing or when the key is not one of the
     * four create types; otherwise it returns the configured index of the matching create entry.
     */
    public static int getCreateOptionIndex(Organization organization, String key) {
        int index = -1;
        if (organization != null && organization.mobile != null && organization.mobile.create != null) {
            // The keys are the same create type strings that isCreateOptionVisible and
            // getCreateOptionLabel switch on, so one key selects the same entry in all three
            // methods.
            switch (key) {
                case "live_stream_type":
                    index = organization.mobile.create.livestream.index;
                    break;
                case "create_smart_bite_type":
                    index = organization.mobile.create.createSmartbite.index;
                    break;
                case "perfect_your_pitch_type":
                    index = organization.mobile.create.perfectYourPitch.index;
                    break;
                case "ama_type":
                    index = organization.mobile.create.ama.index;
                    break;
            }
        }
        return index;
    }

    /**
     * Returns null when the organization or its discover custom tab list is missing or empty;
     * otherwise a sorted list, possibly empty, holding only visible custom channel carousels.
     */
    public static List<CustomTabConfig> getCarouselChannelTabs(Organization organization,
                                                               Context context) {

        List<CustomTabConfig> customTabConfigs = null;

        if (organization != null && organization.orgDiscoverCustomTab != null
                && organization.orgDiscoverCustomTab.size() > 0) {

            customTabConfigs = new ArrayList<>();

            for (OrgLabelMenuConfig discoverTab : organization.orgDiscoverCustomTab) {

                // Both tests must hold: the key starts with "discover" and contains the custom
                // channel carousel path somewhere in it; entries with a null key are skipped
                // before either test runs.
                if (discoverTab.visible && discoverTab.carouselsKey != null
                        && discoverTab.carouselsKey.startsWith("discover") &&
                        discoverTab.carouselsKey.contains("discover/carousel/customCarousel/channel")) {

                    // The label is resolved before the tab exists so that an empty result can fall
                    // back to the type name further down.
                    String label = getLabelText(context, discoverTab);

                    CustomTabConfig customTabConfig = new CustomTabConfig();

                    // The id is the last path segment of the key. Example:
                    // "discover/carousel/customCarousel/channel/42" splits into five parts and the
                    // id becomes "42"; String.split drops trailing empty strings, so a trailing
                    // slash still yields "42".
                    String[] discoverLabelSplitter = discoverTab.carouselsKey.split("/");

                    customTabConfig.id = discoverLabelSplitter[discoverLabelSplitter.length - 1];
                    customTabConfig.type = "carouselchannel";

                    // A null or empty label falls back to the upper-cased type, so such a tab
                    // shows "CAROUSELCHANNEL".
                    if (label == null || label.isEmpty()) {
                        label = customTabConfig.type.toUpperCase();
                    }
                    customTabConfig.label = label;

                    // Index and languages are copied from the source entry so the sort below and
                    // any later language-based labelling work on the new tab.
                    customTabConfig.index = discoverTab.index;
                    customTabConfig.languages = discoverTab.languages;
                    customTabConfigs.add(customTabConfig);
                }
            }

            //Sort tabs based on the index returned from API.
            customTabConfigs = sortCustomTabsWithLogging(customTabConfigs);
        }
        // null here means no custom discover configuration, which differs from an empty list
        // meaning configuration exists but no channel carousel is visible.
        return customTabConfigs;
    }

    /**
     * Three outcomes before trimming: a null organization gives the seven built-in tabs, an
     * organization with custom discover tabs gives tabs built from them, and an organization
     * without them gives null, which subListByOffsetAndLimit passes straight back.
     */
    public static List<CustomTabConfig> getDiscoverTabs(Organization organization, Context context,
                                                        int offset, int maxLimit) {

        List<CustomTabConfig> customTabConfigs = null;

        if (organization == null) {
            // The default tabs are created in index order 0 to 6, so this branch needs no sort.
            customTabConfigs = getDefaultDiscoverTabs(context);
        } else if (organization != null && organization.orgDiscoverCustomTab != null
                && organization.orgDiscoverCustomTab.size() > 0) {

            customTabConfigs = new ArrayList<>();

            for (OrgLabelMenuConfig discoverTab : organization.orgDiscoverCustomTab) {

                // Only visible entries whose key starts with "discover" become tabs; entries with
                // a null key are skipped.
                if (discoverTab.visible && discoverTab.carouselsKey != null
                        && discoverTab.carouselsKey.startsWith("discover")) {

                    // Resolved per entry through getLabelText, which may return null or empty; the
                    // type-based fallback is applied after the type is known.
                    String label = getLabelText(context, discoverTab);

                    CustomTabConfig customTabConfig = new CustomTabConfig();

                    // The checks run top to bottom and the first match wins; each lowercases the
                    // key with Locale.US so "discover/Users" still matches "users" and the result
                    // does not depend on the device locale. Example: "discover/channels" becomes
                    // type "channels", and a key containing both "videos" and "trending" becomes
                    // "videos".
                    if (discoverTab.carouselsKey.toLowerCase(Locale.US).contains("users")) {

                        customTabConfig.type = "users";

                    } else if (discoverTab.carouselsKey.toLowerCase(Locale.US).contains("channels")) {

                        customTabConfig.type = "channels";

                    } else if (discoverTab.carouselsKey.toLowerCase(Locale.US).contains("videos")) {

                        customTabConfig.type = "videos";

                    } else if (discoverTab.carouselsKey.toLowerCase(Locale.US).contains("pathways")) {

                        customTabConfig.type = "pathways";

                    } else if (discoverTab.carouselsKey.toLowerCase(Locale.US).contains("journeys")) {

                        customTabConfig.type = "journeys";

                    } else if (discoverTab.carouselsKey.toLowerCase(Locale.US).contains("courses")) {

                        customTabConfig.type = "courses";

                    } else if (discoverTab.carouselsKey.toLowerCase(Locale.US).contains("featuredproviders")) {

                        customTabConfig.type = "featuredproviders";

                    } else if (discoverTab.carouselsKey.toLowerCase(Locale.US).contains("virtuallabproviders")) {

                        customTabConfig.type = "virtuallabproviders";

                    } else if (discoverTab.carouselsKey.toLowerCase(Locale.US).contains("trending")) {

                        customTabConfig.type = "trending";

                    } else if (discoverTab.carouselsKey.contains("discover/carousel")) {

                        String[] discoverLabelSplitter = discoverTab.carouselsKey.split("/");

                        // Carousel tabs take their id from the last path segment; tabs of the
                        // simpler types above leave id unset.
                        customTabConfig.id = discoverLabelSplitter[discoverLabelSplitter.length - 1];

                        // Custom carousels are told apart by the segment after customCarousel; any
                        // other key under "discover/carousel" becomes a plain "carousel" tab.
                        if (discoverTab.carouselsKey.contains("discover/carousel/customCarousel/channel")) {

                            customTabConfig.type = "carouselchannel";
                        } else if (discoverTab.carouselsKey.contains("discover/carousel/customCarousel/card")) {

                            customTabConfig.type = "carouselcard";
                        } else if (discoverTab.carouselsKey.contains("discover/carousel/customCarousel/user")) {

                            customTabConfig.type = "carouselUser";
                        } else {

                            customTabConfig.type = "carousel";
                        }
                    }

                    // A key that starts with "discover" but matches no branch leaves type null;
                    // such a tab keeps a null or empty label and is still added to the list.
                    if ((label == null || label.isEmpty()) && customTabConfig.type != null) {
                        label = customTabConfig.type.toUpperCase();
                    }

                    customTabConfig.label = label;

                    customTabConfig.index = discoverTab.index;
                    customTabConfig.languages = discoverTab.languages;
                    // design is copied only for discover tabs; the other builders here leave it
                    // unset.
                    customTabConfig.design = discoverTab.design;
                    customTabConfigs.add(customTabConfig);
                }
            }
            // Sorted by index before trimming, so offset and limit count positions in display
            // order.
            customTabConfigs = sortCustomTabsWithLogging(customTabConfigs);
        }
        // Example: seven sorted tabs with offset 2 and maxLimit 3 give tabs at positions 2, 3 and
        // 4; the result is a subList view backed by the built list.
        return subListByOffsetAndLimit(customTabConfigs, offset, maxLimit);
    }

    /**
     * Prefers the organization's custom feed tab list; without one it falls back to the two fixed
     * feed entries under mobile.feed, and it returns null when neither source exists.
     */
    public static List<CustomTabConfig> getFeedTabs(Organization organization, Context context) {

        if (organization != null && organization.orgFeedCustomTab != null
                && organization.orgFeedCustomTab.size() > 0) {

            List<CustomTabConfig> customTabConfigs = new ArrayList<>();

            for (OrgLabelMenuConfig orgTab : organization.orgFeedCustomTab) {

                // Entries need a key as well as visibility, since the type is derived from the key
                // and, for two types, from the url.
                if (orgTab.visible && orgTab.carouselsKey != null) {

                    String label = getLabelText(context, orgTab);

                    CustomTabConfig customTabConfig = new CustomTabConfig();
                    // The label is stored as resolved, possibly null or empty; unlike discover
                    // tabs, no type-based fallback is applied here.
                    customTabConfig.label = label;
                    customTabConfig.index = orgTab.index;
                    customTabConfig.url = orgTab.url;
                    customTabConfig.languages = orgTab.languages;

                    boolean isValidTabConfig = true;

                    // "todayslearningsearch" must be tested before "todayslearning" because the
                    // shorter word is contained in the longer one; in the other order a search tab
                    // would be classified as todayslearning.
                    if (orgTab.carouselsKey.toLowerCase(Locale.US).contains("todayslearningsearch")) {

                        customTabConfig.type = "todayslearningsearch";

                    } else if (orgTab.carouselsKey.toLowerCase(Locale.US).contains("todayslearning")) {

                        customTabConfig.type = "todayslearning";

                    } else if (orgTab.carouselsKey.toLowerCase(Locale.US).contains("teamlearning")) {

                        customTabConfig.type = "teamlearning";

                    } else if (orgTab.carouselsKey.toLowerCase(Locale.US).contains("featured")) {

                        customTabConfig.type = "featured";

                    } else if (customTabConfig.url != null && customTabConfig.url.toLowerCase(Locale.US).contains("courses")) {

                        // The courses type is recognised from the url, not the key, and only after
                        // the four key checks above have failed; a null url skips this test.
                        customTabConfig.type = "courses";

                    } else if (orgTab.carouselsKey.toLowerCase(Locale.US).contains("myassignments")) {

                        // Tested after the courses url check, so an entry whose key contains
                        // "myassignments" but whose url contains "courses" becomes a courses tab.
                        customTabConfig.type = "myassignments";

                    } else if (customTabConfig.url != null && customTabConfig.url.toLowerCase(Locale.US).contains("api")) {

                        // Any url containing "api" is treated as an endpoint for a custom tab and
                        // given a leading slash if it lacks one. Example: "api/v2/cards" becomes
                        // "/api/v2/cards", while "/api/v2/cards" is left as it is.
                        customTabConfig.type = "customtab";

                        if (!customTabConfig.url.startsWith("/")) {

                            customTabConfig.url = "/" + customTabConfig.url;
                        }
                    } else {

                        // Entries that match nothing are marked invalid and left out of the result
                        // entirely.
                        customTabConfig.type = "customtab";
                        isValidTabConfig = false;
                    }

                    if (isValidTabConfig) {
                        customTabConfigs.add(customTabConfig);
                    }
                }
            }

            //Sort tabs based on the index returned from API.
            customTabConfigs = sortCustomTabsWithLogging(customTabConfigs);

            // May be empty when every entry was hidden or invalid, which is distinct from the null
            // returned when no feed configuration exists.
            return customTabConfigs;

        } else if (organization != null && organization.mobile != null
                && organization.mobile.feed != null) {

            // Fallback source: up to two fixed tabs, added only when their entries exist and are
            // visible.
            List<CustomTabConfig> customTabConfigs = new ArrayList<>();

            if (organization.mobile.feed.todaysLearning != null
                    && organization.mobile.feed.todaysLearning.visible) {

                String todaysLearningLabel = getLabelText(context, organization.mobile.feed.todaysLearning);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                // Only a null label triggers the string resource; getLabelText can return an empty
                // default label unchanged, and an empty label is kept.
                customTabConfig.label = todaysLearningLabel != null ? todaysLearningLabel
                        : context.getString(R.string.screen_label_today_learning);
                customTabConfig.type = "todayslearning";
                customTabConfig.index = organization.mobile.feed.todaysLearning.index;
                customTabConfig.languages = organization.mobile.feed.todaysLearning.languages;
                customTabConfigs.add(customTabConfig);
            }

            if (organization.mobile.feed.teamLearning != null
                    && organization.mobile.feed.teamLearning.visible) {

                String recommendedLabel = getLabelText(context, organization.mobile.feed.teamLearning);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = recommendedLabel != null ? recommendedLabel
                        : context.getString(R.string.screen_label_recommended);
                customTabConfig.type = "teamlearning";
                customTabConfig.index = organization.mobile.feed.teamLearning.index;
                customTabConfig.languages = organization.mobile.feed.teamLearning.languages;
                customTabConfigs.add(customTabConfig);
            }
            // Sorted by the configured indices so the two fixed tabs appear in server order rather
            // than in the order added here.
            customTabConfigs = sortCustomTabsWithLogging(customTabConfigs);
            return customTabConfigs;
        }
        // Reached only when the organization is null or has neither a custom feed tab list nor a
        // feed block.
        return null;
    }

    /**
     * Returns null when organization, mobile or learn is missing; otherwise a sorted list of up to
     * three tabs: courses, bookmarks and assignments. Labels fall back to string resources when
     * getLabelText returns null.
     */
    public static List<CustomTabConfig> getLearnTabs(Organization organization, Context context, int userId) {

        if (organization != null && organization.mobile != null && organization.mobile.learn != null) {

            List<CustomTabConfig> customTabConfigs = new ArrayList<>();

            if (organization.mobile.learn.courses != null && organization.mobile.learn.courses.visible) {

                String courseLabel = getLabelText(context, organization.mobile.learn.courses);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = courseLabel != null ? courseLabel
                        : context.getString(R.string.screen_label_courses);
                customTabConfig.type = "courses";
                customTabConfig.index = organization.mobile.learn.courses.index;
                // Learn tabs copy no languages from their entries, unlike feed and my-content
                // tabs.
                customTabConfigs.add(customTabConfig);
            }

            if (organization.mobile.learn.bookmarks != null && organization.mobile.learn.bookmarks.visible) {

                String bookmarkLabel = getLabelText(context, organization.mobile.learn.bookmarks);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = bookmarkLabel != null ? bookmarkLabel
                        : context.getString(R.string.screen_label_mybookmarks);
                customTabConfig.type = "bookmarks";
                customTabConfig.index = organization.mobile.learn.bookmarks.index;
                customTabConfigs.add(customTabConfig);
            }

            // Set enable visible to shared preference
            if (organization.mobile.learn.assignments != null) {
                // Written on every call whenever an assignments entry exists, whether or not it is
                // visible, under a key that ends in the user id. Example: userId 17 writes
                // "is_my_assignment_enable_learn_17". With a null assignments entry the preference
                // is not written and keeps any earlier value.
                PresentationUtility.setBooleanPreference(context,
                        "is_my_assignment_enable_learn_" + userId,
                        organization.mobile.learn.assignments.visible);

                if (organization.mobile.learn.assignments.visible) {

                    String assignmentLabel = getLabelText(context, organization.mobile.learn.assignments);

                    CustomTabConfig customTabConfig = new CustomTabConfig();
                    customTabConfig.label = assignmentLabel != null ? assignmentLabel
                            : context.getString(R.string.screen_label_myassignments);
                    customTabConfig.type = "assignments";
                    customTabConfig.index = organization.mobile.learn.assignments.index;
                    customTabConfigs.add(customTabConfig);
                }
            }

            // Sorting happens after the preference write and does not affect it.
            customTabConfigs = sortCustomTabsWithLogging(customTabConfigs);
            return customTabConfigs;
        }
        return null;
    }


    /**
     * Returns null unless the chain up to myContent exists; otherwise adds a tab for each of the
     * eight entries that is present and visible, sorts by index, then appends the dismissed tab
     * for users permitted to dismiss assignments. Each tab's type string is also a case key of
     * getMyContentLabel.
     */
    public static List<CustomTabConfig> getMyContentTabs(Organization organization, Context context, User user) {

        if (organization != null && organization.mobile != null && organization.mobile.meTabV2 != null &&
                organization.mobile.meTabV2.meTabContent != null && organization.mobile.meTabV2.meTabContent.myContent != null) {

            List<CustomTabConfig> customTabConfigs = new ArrayList<>();

            if (organization.mobile.meTabV2.meTabContent.myContent.mySmartbites != null &&
                    organization.mobile.meTabV2.meTabContent.myContent.mySmartbites.visible) {

                String mySmartbitesLabel = getLabelText(context, organization.mobile.meTabV2.meTabContent.myContent.mySmartbites);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = mySmartbitesLabel != null ? mySmartbitesLabel
                        : context.getString(R.string.profile_my_contents_smartbites);
                // The type strings here do not all follow the entry names; mySmartbites becomes
                // "smartbite", and callers switch on these strings rather than on the config
                // names.
                customTabConfig.type = "smartbite";
                customTabConfig.index = organization.mobile.meTabV2.meTabContent.myContent.mySmartbites.index;
                customTabConfig.languages = organization.mobile.meTabV2.meTabContent.myContent.mySmartbites.languages;
                customTabConfigs.add(customTabConfig);
            }

            if (organization.mobile.meTabV2.meTabContent.myContent.myPathways != null &&
                    organization.mobile.meTabV2.meTabContent.myContent.myPathways.visible) {

                String myPathwaysLabel = getLabelText(context, organization.mobile.meTabV2.meTabContent.myContent.myPathways);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = myPathwaysLabel != null ? myPathwaysLabel
                        : context.getString(R.string.profile_my_contents_pathways);
                customTabConfig.type = "pathways";
                customTabConfig.index = organization.mobile.meTabV2.meTabContent.myContent.myPathways.index;
                customTabConfig.languages = organization.mobile.meTabV2.meTabContent.myContent.myPathways.languages;
                customTabConfigs.add(customTabConfig);
            }
            if (organization.mobile.meTabV2.meTabContent.myContent.myLivestreams != null &&
                    organization.mobile.meTabV2.meTabContent.myContent.myLivestreams.visible) {

                String myLivestreamsLabel = getLabelText(context, organization.mobile.meTabV2.meTabContent.myContent.myLivestreams);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = myLivestreamsLabel != null ? myLivestreamsLabel
                        : context.getString(R.string.profile_my_contents_livestreams);
                // Live streams are typed "videos", the same key getMyContentLabel uses to read the
                // myLivestreams label.
                customTabConfig.type = "videos";
                customTabConfig.index = organization.mobile.meTabV2.meTabContent.myContent.myLivestreams.index;
                customTabConfig.languages = organization.mobile.meTabV2.meTabContent.myContent.myLivestreams.languages;
                customTabConfigs.add(customTabConfig);
            }

            if (organization.mobile.meTabV2.meTabContent.myContent.myPitches != null &&
                    organization.mobile.meTabV2.meTabContent.myContent.myPitches.visible) {

                String myPitchesLabel = getLabelText(context, organization.mobile.meTabV2.meTabContent.myContent.myPitches);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = myPitchesLabel != null ? myPitchesLabel
                        : context.getString(R.string.home_tab_title_my_pitch);

                customTabConfig.type = "pitches";
                customTabConfig.index = organization.mobile.meTabV2.meTabContent.myContent.myPitches.index;
                customTabConfig.languages = organization.mobile.meTabV2.meTabContent.myContent.myPitches.languages;
                customTabConfigs.add(customTabConfig);
            }

            if (organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard != null &&
                    organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.visible) {

                String sharedWithMeCardLabel = getLabelText(context, organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = sharedWithMeCardLabel != null ? sharedWithMeCardLabel
                        : context.getString(R.string.profile_my_contents_shared_with_me);
                customTabConfig.type = "shared";
                customTabConfig.index = organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.index;
                customTabConfig.languages = organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.languages;
                customTabConfigs.add(customTabConfig);
            }

            if (organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard != null &&
                    organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.visible) {

                String sharedWithTeamCardLabel = getLabelText(context, organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = sharedWithTeamCardLabel != null ? sharedWithTeamCardLabel
                        : context.getString(R.string.profile_my_contents_shared_with_team);
                // Team-shared cards use "team_shared" so they stay distinct from the "shared" type
                // used for cards shared with the user.
                customTabConfig.type = "team_shared";
                customTabConfig.index = organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.index;
                customTabConfig.languages = organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.languages;
                customTabConfigs.add(customTabConfig);
            }

            if (organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard != null &&
                    organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard.visible) {

                String myCompletedCardLabel = getLabelText(context, organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = myCompletedCardLabel != null ? myCompletedCardLabel
                        : context.getString(R.string.profile_my_contents_completed_by_me);
                customTabConfig.type = "completed";
                customTabConfig.index = organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard.index;
                customTabConfig.languages = organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard.languages;
                customTabConfigs.add(customTabConfig);
            }

            if (organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard != null &&
                    organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard.visible) {

                String myPrivateCardCardLabel = getLabelText(context, organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = myPrivateCardCardLabel != null ? myPrivateCardCardLabel
                        : context.getString(R.string.profile_my_contents_private_cards);
                customTabConfig.type = "private";
                customTabConfig.index = organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard.index;
                customTabConfig.languages = organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard.languages;
                customTabConfigs.add(customTabConfig);
            }

            if (organization.mobile.meTabV2.meTabContent.myContent.myJourneys != null &&
                    organization.mobile.meTabV2.meTabContent.myContent.myJourneys.visible) {

                String myJourneysCardLabel = getLabelText(context, organization.mobile.meTabV2.meTabContent.myContent.myJourneys);

                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = myJourneysCardLabel != null ? myJourneysCardLabel
                        : context.getString(R.string.profile_my_contents_journey);
                customTabConfig.type = "journey";
                customTabConfig.index = organization.mobile.meTabV2.meTabContent.myContent.myJourneys.index;
                customTabConfig.languages = organization.mobile.meTabV2.meTabContent.myContent.myJourneys.languages;
                customTabConfigs.add(customTabConfig);
            }

            // Sort tabs based on the index returned from API.
            customTabConfigs = CustomTabConfigUtil.sortCustomTabsWithLogging(customTabConfigs);

            // Add the dismissed tab at the end if the user may dismiss assignments
            if (UserPermissionUtil.canDismissAssignment(user)) {
                // Added after the sort has already run, so its position does not depend on its
                // index, and it carries no languages.
                CustomTabConfig customTabConfig = new CustomTabConfig();
                customTabConfig.label = context.getString(R.string.dismissed_label);
                customTabConfig.type = "dismissed";
                customTabConfigs.add(customTabConfig);
            }

            // May contain only the dismissed tab, or be empty when no entry is visible and the
            // user cannot dismiss assignments.
            return customTabConfigs;
        }

        return null;
    }


    /**
     * Built-in discover tabs used when getDiscoverTabs receives no organization: seven tabs
     * created in index order 0 to 6, with types matching those getDiscoverTabs derives from
     * configured keys.
     */
    public static List<CustomTabConfig> getDefaultDiscoverTabs(Context context) {

        List<CustomTabConfig> tabConfigs = new ArrayList<>();

        CustomTabConfig channels = new CustomTabConfig();
        channels.label = context.getString(R.string.channels);
        channels.type = "channels";
        channels.index = 0;
        tabConfigs.add(channels);

        CustomTabConfig streams = new CustomTabConfig();
        streams.label = context.getString(R.string.streams);
        // The streams tab uses type "videos", the same type getDiscoverTabs assigns to keys
        // containing "videos".
        streams.type = "videos";
        streams.index = 1;
        tabConfigs.add(streams);

        CustomTabConfig users = new CustomTabConfig();
        users.label = context.getString(R.string.influencers_and_experts);
        users.type = "users";
        users.index = 2;
        tabConfigs.add(users);

        CustomTabConfig pathways = new CustomTabConfig();
        pathways.label = context.getString(R.string.pathways);
        pathways.type = "pathways";
        pathways.index = 3;
        tabConfigs.add(pathways);

        CustomTabConfig courses = new CustomTabConfig();
        courses.label = context.getString(R.string.courses_header);
        courses.type = "courses";
        courses.index = 4;
        tabConfigs.add(courses);

        CustomTabConfig premiumContent = new CustomTabConfig();
        premiumContent.label = context.getString(R.string.discover_premium_content);
        // Premium content maps to the "featuredproviders" type, so it is handled like a configured
        // featured providers tab.
        premiumContent.type = "featuredproviders";
        premiumContent.index = 5;
        tabConfigs.add(premiumContent);

        CustomTabConfig trending = new CustomTabConfig();
        trending.label = context.getString(R.string.discover_trending_content);
        trending.type = "trending";
        trending.index = 6;
        tabConfigs.add(trending);

        return tabConfigs;
    }

    /**
     * Each tab's type is the same localized resource string as its label, so callers matching on
     * type must compare against the resource text for the current locale, not a fixed literal.
     */
    public static List<CustomTabConfig> getDefaultChannelDetailTabs(Context context) {

        List<CustomTabConfig> tabConfigs = new ArrayList<>();

        CustomTabConfig homeFeed = new CustomTabConfig();
        homeFeed.label = context.getString(R.string.home_screen_title);
        homeFeed.type = context.getString(R.string.home_screen_title);
        homeFeed.index = 0;
        tabConfigs.add(homeFeed);

        CustomTabConfig about = new CustomTabConfig();
        about.label = context.getString(R.string.about_label);
        about.type = context.getString(R.string.about_label);
        about.index = 1;
        tabConfigs.add(about);

        CustomTabConfig groupAssignments = new CustomTabConfig();
        groupAssignments.label = context.getString(R.string.group_assignments_label);
        groupAssignments.type = context.getString(R.string.group_assignments_label);
        groupAssignments.index = 2;
        tabConfigs.add(groupAssignments);

        CustomTabConfig assocChannels = new CustomTabConfig();
        assocChannels.label = context.getString(R.string.associated_channels_label);
        assocChannels.type = context.getString(R.string.associated_channels_label);
        assocChannels.index = 3;
        tabConfigs.add(assocChannels);

        return tabConfigs;
    }

    /**
     * Returns the organization's own defaultTopics reference, not a copy, or null when the
     * organization is null.
     */
    public static List<Topic> getDefaultTopics(Organization organization) {

        List<Topic> topics = null;

        if (organization != null) {

            topics = organization.defaultTopics;
        }
        return topics;
    }

    /**
     * The organization must not be null, since its config fields are read without a check. Tabs
     * come from the profile, content and learning-queue configs plus fixed skills and subscription
     * tabs, and one final sort by index decides the order.
     */
    public static List<CustomTabConfig> getProfileTabs(Context context, Boolean isCurrentUser, User user, Organization organization, String source) {

        // This source forces the current-user branches below even when the caller passed false;
        // the reassignment changes only the local parameter.
        if (source != null && source.equals("current_user_profile_screen")) {
            isCurrentUser = true;
        }

        List<CustomTabConfig> customTabConfigs = new ArrayList<>();

        // PROFILE tab is visible when enabled in the org config.
        if (organization.profileConfig != null && organization.profileConfig.getVisible()) {

            CustomTabConfig profile = new CustomTabConfig();
            // The configured label wins and otherwise the default label is used; neither goes
            // through GetStringIdForDefaultLabel, unlike tabs labelled by getLabelText.
            profile.label = organization.profileConfig.getLabel() != null ? organization.profileConfig.getLabel() :
                    organization.profileConfig.getDefaultLabel();
            profile.type = context.getString(R.string.profile_tab_profile);
            profile.index = organization.profileConfig.getIndex();
            profile.languages = organization.profileConfig.getLanguageList();
            customTabConfigs.add(profile);

        }

        // For other users the Content tab follows the org config.
        if (!isCurrentUser) {

            // For other users only the content config decides; the isProfileShowUserContentEnabled
            // switch is not consulted.
            if (organization.contentConfig != null && organization.contentConfig.getVisible()) {

                CustomTabConfig content = new CustomTabConfig();
                content.label = organization.contentConfig.getLabel() != null ? organization.contentConfig.getLabel() :
                        organization.contentConfig.getDefaultLabel();
                content.type = context.getString(R.string.profile_tab_content);
                content.index = organization.contentConfig.getIndex();
                content.languages = organization.contentConfig.getLanguageList();
                customTabConfigs.add(content);

            }

        } // For the current user the Content tab also needs isProfileShowUserContentEnabled.
        else if (organization.isProfileShowUserContentEnabled) {

            if (organization.contentConfig != null && organization.contentConfig.getVisible()) {

                CustomTabConfig content = new CustomTabConfig();
                content.label = organization.contentConfig.getLabel() != null ? organization.contentConfig.getLabel() :
                        organization.contentConfig.getDefaultLabel();
                content.type = context.getString(R.string.profile_tab_content);
                content.index = organization.contentConfig.getIndex();
                content.languages = organization.contentConfig.getLanguageList();
                customTabConfigs.add(content);
            }

            // This extra sort runs only for the current user; the sort before returning reorders
            // the whole list again, so the final order is decided there.
            customTabConfigs = CustomTabConfigUtil.sortCustomTabsWithLogging(customTabConfigs);
        }

        // Learning queue tab is shown only for other users, when enabled in the org config.
        if (!isCurrentUser) {
            // Reached only for other users; for the current user no learning queue tab is built,
            // whatever the config says.
            if (organization.learningQueueConfig != null && organization.learningQueueConfig.getVisible()) {

                CustomTabConfig learningQueue = new CustomTabConfig();
                learningQueue.label = organization.learningQueueConfig.getLabel() != null ? organization.learningQueueConfig.getLabel() :
                        organization.learningQueueConfig.getDefaultLabel();
                learningQueue.type = context.getString(R.string.profile_tab_learning_queue);
                learningQueue.index = organization.learningQueueConfig.getIndex();
                learningQueue.languages = organization.learningQueueConfig.getLanguageList();
                customTabConfigs.add(learningQueue);

            }
        }

        // Skills passport tab is always shown for other users.
        if (!isCurrentUser) {

            CustomTabConfig assessments = new CustomTabConfig();
            assessments.label = context.getString(R.string.profile_tab_skills_passport);
            assessments.type = context.getString(R.string.profile_tab_skills_passport);
            // The fixed index 1 can equal a configured index; the sort is stable, so equal indices
            // keep insertion order. Example: profile at index 1 stays ahead of the skills tab at
            // index 1.
            assessments.index = 1;

            customTabConfigs.add(assessments);

        } // For the current user the Skills tab needs isProfileShowUserSkillsPassportEnabled.
        else if (organization.isProfileShowUserSkillsPassportEnabled) {

            CustomTabConfig assessments = new CustomTabConfig();
            assessments.label = context.getString(R.string.profile_tab_skills_passport);
            assessments.type = context.getString(R.string.profile_tab_skills_passport);
            assessments.index = 1;

            customTabConfigs.add(assessments);

        }

        //My subscription
        if (!isCurrentUser) {

            if (PresentationUtility.isMySubscriptionAllowed(context, user, organization)) {
                CustomTabConfig subscription = new CustomTabConfig();
                subscription.label = context.getString(R.string.profile_tab_my_subscription);
                subscription.type = context.getString(R.string.profile_tab_my_subscription);
                // Fixed index 8 places the subscription tab after any configured tabs with lower
                // indices.
                subscription.index = 8;
                customTabConfigs.add(subscription);
            }

        }

        // Sort all the tabs based on the index using comparator.
        customTabConfigs = CustomTabConfigUtil.sortCustomTabsWithLogging(customTabConfigs);

        // Can be empty, for example for the current user when the profile config is hidden and
        // both switches on the organization are off.
        return customTabConfigs;
    }

    /**
     * Returns null when organization, mobile or discover is missing and for types outside the six
     * cases, so "trending" or "journeys" give null; a missing entry also gives null through
     * getLabelText.
     */
    public static String getDiscoverLabel(Context context, Organization organization, String type) {

        String label = null;
        if (organization != null && organization.mobile != null && organization.mobile.discover != null) {

            switch (type) {

                case "channels":
                    // getLabelText returns null for a null entry, so an absent channels entry
                    // yields null rather than an exception.
                    label = getLabelText(context, organization.mobile.discover.channels);
                    break;

                case "pathways":
                    label = getLabelText(context, organization.mobile.discover.pathways);
                    break;

                case "courses":
                    label = getLabelText(context, organization.mobile.discover.courses);
                    break;

                case "users":
                    label = getLabelText(context, organization.mobile.discover.users);
                    break;

                case "videos":
                    label = getLabelText(context, organization.mobile.discover.videos);
                    break;

                case "featuredproviders":
                    label = getLabelText(context, organization.mobile.discover.featuredProviders);
                    break;
            }
        }
        return label;
    }

    /**
     * Takes the non-empty label, else the default label, else null, and localizes only non-empty
     * text; the languages list is not consulted. Examples: label "Team" is localized; label ""
     * with default "Courses" localizes "Courses"; default "" returns "" unlocalized; a null config
     * returns null.
     */
    public static String getLabelText(Context context, OrgLabelMenuConfig config) {
        String label = config != null && config.label != null && config.label.length() > 0
                ? config.label : config != null ? config.defaultLabel != null ?
                config.defaultLabel : null : null;
        // Null and empty labels skip the lookup, so callers can test for null to choose their own
        // fallback resource.
        if (label != null && label.length() > 0) {
            label = GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, label);
        }
        return label;
    }

    /**
     * Resolves a my-content label for one of the type strings getMyContentTabs emits, plus
     * "channel", "group" and "inProgress"; a missing chain up to myContent or an unknown type
     * gives null.
     */
    public static String getMyContentLabel(Organization organization, String type, Context context) {

        String label = null;

        if (organization != null && organization.mobile != null && organization.mobile.meTabV2 != null &&
                organization.mobile.meTabV2.meTabContent != null && organization.mobile.meTabV2.meTabContent.myContent != null) {

            // Each case reads languages, label and default label from the matching entry and lets
            // getLocalizedLabel choose among them.
            switch (type) {

                case "channel":
                    label = getLocalizedLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myChannels.languages,
                            organization.mobile.meTabV2.meTabContent.myContent.myChannels.label,
                            organization.mobile.meTabV2.meTabContent.myContent.myChannels.defaultLabel);
                    break;

                case "pathways":
                    label = getLocalizedLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myPathways.languages,
                            organization.mobile.meTabV2.meTabContent.myContent.myPathways.label,
                            organization.mobile.meTabV2.meTabContent.myContent.myPathways.defaultLabel);
                    break;

                case "smartbite":
                    label = getLocalizedLabel(context, organization.mobile.meTabV2.meTabContent.myContent.mySmartbites.languages,
                            organization.mobile.meTabV2.meTabContent.myContent.mySmartbites.label,
                            organization.mobile.meTabV2.meTabContent.myContent.mySmartbites.defaultLabel);
                    break;

                case "journey":
                    label = getLocalizedLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myJourneys.languages,
                            organization.mobile.meTabV2.meTabContent.myContent.myJourneys.label,
                            organization.mobile.meTabV2.meTabContent.myContent.myJourneys.defaultLabel);
                    break;

                case "videos":
                    label = getLocalizedLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myLivestreams.languages,
                            organization.mobile.meTabV2.meTabContent.myContent.myLivestreams.label,
                            organization.mobile.meTabV2.meTabContent.myContent.myLivestreams.defaultLabel);
                    break;

                case "pitches":
                    label = getLocalizedLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myPitches.languages,
                            organization.mobile.meTabV2.meTabContent.myContent.myPitches.label,
                            organization.mobile.meTabV2.meTabContent.myContent.myPitches.defaultLabel);
                    break;

                case "shared":
                    label = getLocalizedLabel(context, organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.languages,
                            organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.label,
                            organization.mobile.meTabV2.meTabContent.myContent.sharedWithMeCard.defaultLabel);
                    break;

                case "team_shared":
                    label = getLocalizedLabel(context, organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.languages,
                            organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.label,
                            organization.mobile.meTabV2.meTabContent.myContent.sharedWithTeamCard.defaultLabel);
                    break;

                // The group label lives under meTabContent.groups.myGroups rather than myContent,
                // so the myContent check above does not cover this path.
                case "group":
                    label = getLocalizedLabel(context, organization.mobile.meTabV2.meTabContent.groups.myGroups.languages,
                            organization.mobile.meTabV2.meTabContent.groups.myGroups.label,
                            organization.mobile.meTabV2.meTabContent.groups.myGroups.defaultLabel);
                    break;

                case "completed":
                    label = getLocalizedLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard.languages,
                            organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard.label,
                            organization.mobile.meTabV2.meTabContent.myContent.myCompletedCard.defaultLabel);
                    break;

                case "private":
                    label = getLocalizedLabel(context, organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard.languages,
                            organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard.label,
                            organization.mobile.meTabV2.meTabContent.myContent.myPrivateCard.defaultLabel);
                    break;

                case "inProgress":
                    // In-progress has no config entry; it always uses the fixed string resource.
                    label = context.getString(R.string.assignment_filter_in_progress);
                    break;
            }
        }
        return label;
    }

    /**
     * Starts from an empty string, so a missing create configuration or unknown type returns ""
     * rather than null.
     */
    public static String getCreateOptionLabel(Context context, Organization organization, String type) {
        String label = "";
        if (organization != null && organization.mobile != null && organization.mobile.create != null) {

            switch (type) {

                case "ama_type":
                    label = getLocalizedLabel(context, organization.mobile.create.ama.languages,
                            organization.mobile.create.ama.label,
                            organization.mobile.create.ama.defaultLabel);
                    break;

                case "create_smart_bite_type":
                    // Smart bites go through getLabelText, which ignores the languages list and
                    // can return null, while the other three options use getLocalizedLabel.
                    label = getLabelText(context, organization.mobile.create.createSmartbite);
                    break;

                case "live_stream_type":
                    label = getLocalizedLabel(context, organization.mobile.create.livestream.languages,
                            organization.mobile.create.livestream.label,
                            organization.mobile.create.livestream.defaultLabel);
                    break;

                case "perfect_your_pitch_type":
                    label = getLocalizedLabel(context, organization.mobile.create.perfectYourPitch.languages,
                            organization.mobile.create.perfectYourPitch.label,
                            organization.mobile.create.perfectYourPitch.defaultLabel);
                    break;
            }
        }
        return label;
    }

    // Returns a view of the list from offset with at most maxLimit items (-1 means no limit).
    private static <T> List<T> subListByOffsetAndLimit(List<T> list, int offset, int maxLimit) {
        // A null list, a negative offset or a limit below -1 returns the argument unchanged, so
        // the caller receives the whole list.
        if (offset < 0 || maxLimit < -1 || list == null) {
            return list;
        }
        List<T> outList;
        try {
            // Example with seven items: offset 5 and maxLimit 3 gives subList(5, min(8, 7)), two
            // items; offset 7 or more gives an empty view; offset 0 with maxLimit 0 is empty and
            // with maxLimit -1 is the full list.
            if (offset > 0) {
                if (offset < list.size()) {
                    if (maxLimit > -1) {
                        outList = list.subList(offset, Math.min(maxLimit + offset, list.size()));
                    } else {
                        outList = list.subList(offset, list.size());
                    }
                } else {
                    // An offset at or past the end yields an empty view rather than null.
                    outList = list.subList(0, 0);
                }
            } else {
                if (maxLimit > -1) {
                    outList = list.subList(0, Math.min(maxLimit, list.size()));
                } else {
                    outList = list.subList(0, list.size());
                }
            }
        } catch (Throwable e) {
            // Any Throwable from subList is caught, optionally logged, and the untrimmed list
            // returned instead.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSubListBasedOnOffsetAndLimit ==>> " + e.getMessage());
            }
            outList = list;
        }
        return outList;
    }

    /**
     * Returns the first translation whose defaultLanguage equals the current language name
     * ignoring case, else the given label untouched; there is no default-label fallback and no
     * GetStringIdForDefaultLabel lookup, unlike getLocalizedLabel.
     */
    public static String getLanguageLabel(Context context, List<Languages> languages, String label) {
        String language = OrganizationUtil.getCurrentLanguageName(context);
        if (languages != null && languages.size() > 0) {
            for (Languages lang : languages) {
                if (language.equalsIgnoreCase(lang.defaultLanguage)) {
                    return lang.languageTranslation;
                }
            }
        }
        return label;
    }

    /**
     * A matching translation is returned as it is and skips the later localization. Without one, a
     * label with text is kept, else the default label with text, else "", and the chosen string
     * goes through GetStringIdForDefaultLabel. Example: no languages, null label and default "My
     * Pathways" localize "My Pathways".
     */
    public static String getLocalizedLabel(Context context, List<Languages> languages, String label, String defaultLabel) {
        String language = OrganizationUtil.getCurrentLanguageName(context);
        if (languages != null && languages.size() > 0) {
            for (Languages lang : languages) {
                if (language.equalsIgnoreCase(lang.defaultLanguage)) {
                    return lang.languageTranslation;
                }
            }
        }
        // Text is judged by PresentationUtility.hasText, so whatever that treats as empty falls
        // through to the default label.
        if (!PresentationUtility.hasText(label)) {
            label = PresentationUtility.hasText(defaultLabel) ? defaultLabel : "";
        }
        // Even an empty string reaches this lookup, so the result is whatever
        // GetStringIdForDefaultLabel returns for "".
        return GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, label);
    }

    // Announcements are shown when the org's announcements config is visible
    public static boolean isAnnouncementsVisible(Organization organization) {
        // False when the organization or its announcements config is null; otherwise the config's
        // getVisible value.
        boolean isVisible = false;
        if (organization != null) {
            TeamFieldsConfig teamFields = organization.announcementsConfig;
            if (teamFields != null) {
                isVisible = teamFields.getVisible();
            }
        }
        return isVisible;
    }

    /**
     * Reads only the top-menu channels entry; false when organization, mobile, topMenu or the
     * entry is missing.
     */
    public static boolean isTopMenuChannelsVisible(Organization organization) {
        boolean isVisible = false;
        if (organization != null && organization.mobile != null && organization.mobile.topMenu != null) {
            OrgLabelMenuConfig config = organization.mobile.topMenu.channels;
            if (config != null) {
                isVisible = config.visible;
            }
        }
        return isVisible;
    }

    /**
     * True only when a visible custom channel carousel tab has a design and an id matching
     * discover.carouselId, and that design is anything other than "default" ignoring case. The
     * first id match ends the search. Unlike the tab builders, the key must start with the channel
     * carousel path, not merely contain it.
     */
    public static boolean isCarouselDesignCustom(Organization organization, Discover discover) {
        boolean isVisible = false;
        if (organization != null && discover != null && organization.orgDiscoverCustomTab != null
                && organization.orgDiscoverCustomTab.size() > 0) {

            for (OrgLabelMenuConfig discoverTab : organization.orgDiscoverCustomTab) {

                if (discoverTab.visible && discoverTab.carouselsKey != null
                        && discoverTab.carouselsKey.startsWith("discover/carousel/customCarousel/channel")) {

                    // carouselId is parsed as a decimal int and compared with the tab's numeric
                    // id; tabs with a null design are passed over and the loop continues.
                    if (discoverTab.design != null && discover.carouselId != null
                            && Integer.parseInt(discover.carouselId) == discoverTab.id.intValue()) {

                        // Example: design "Default" gives false and design "grid" gives true.
                        isVisible = !("default".equalsIgnoreCase(discoverTab.design));
                        break;
                    }
                }
            }
        }
        return isVisible;
    }

    public static boolean isCreateMenuVisible(Organization organization) {
        boolean isVisible = false;
        if (organization != null) {

            OrgCustomizationMobileConfig config = organization.mobile;
            // The top-menu create flag gates everything; when it is set, any one visible create
            // option is enough.
            if (config.topMenu.create.visible) {
                // isCreateOptionVisible defaults to true, so with the top-menu flag set and no
                // create block at all this first check already returns true.
                if (isCreateOptionVisible(config, "create_smart_bite_type")) {
                    isVisible = true;
                } else if (isCreateOptionVisible(organization.mobile, "live_stream_type")) {
                    isVisible = true;
                } else if (isCreateOptionVisible(organization.mobile, "perfect_your_pitch_type")) {
                    isVisible = true;
                } else if (isCreateOptionVisible(organization.mobile, "ama_type")) {
                    isVisible = true;
                }
            }
        }

        return isVisible;
    }

    /**
     * The result is the visible flag of the hideCourseInstructor entry, so visible true there
     * means the instructor is hidden; a missing entry or chain gives false.
     */
    public static boolean isCourseInstructorHidden(Organization organization) {
        boolean isHidden = false;
        if (organization != null && organization.mobile != null && organization.mobile.settings != null) {
            OrgLabelMenuConfig config = organization.mobile.settings.hideCourseInstructor;
            if (config != null) {
                isHidden = config.visible;
            }
        }
        return isHidden;
    }

    /*
        Check if LearningQueue visibility config
    */
    public static boolean isLearningQueueVisible(Organization organization, Context mContext) {
        // Returns false when mContext is null even if the learning queue config is visible;
        // otherwise the config's getVisible value decides.
        boolean isVisible = false;
        if (organization != null && mContext != null) {
            TeamFieldsConfig teamFields = organization.learningQueueConfig;
            if (teamFields != null) {
                isVisible = teamFields.getVisible();
            }
        }
        return isVisible;
    }

    /**
     * Unlike isCreateOptionVisible, every miss here means hidden: a missing chain, a missing entry
     * or an unknown type all return false.
     */
    public static boolean isProfileItemVisible(Organization organization, String type) {
        boolean isVisible = false;
        if (organization != null && organization.mobile != null &&
                organization.mobile.meTabV2 != null &&
                organization.mobile.meTabV2.meTabContent != null &&
                organization.mobile.meTabV2.meTabContent.profile != null) {

            switch (type) {

                case "pathwayBadges":
                    isVisible = organization.mobile.meTabV2.meTabContent.profile.pathwayBadges != null &&
                            organization.mobile.meTabV2.meTabContent.profile.pathwayBadges.visible;
                    break;

                case "clcOverview":
                    isVisible = organization.mobile.meTabV2.meTabContent.profile.clcOverview != null &&
                            organization.mobile.meTabV2.meTabContent.profile.clcOverview.visible;
                    break;

                case "clcBadges":
                    isVisible = organization.mobile.meTabV2.meTabContent.profile.clcBadges != null &&
                            organization.mobile.meTabV2.meTabContent.profile.clcBadges.visible;
                    break;

                case "profileScore":
                    isVisible = organization.mobile.meTabV2.meTabContent.profile.profileScore != null &&
                            organization.mobile.meTabV2.meTabContent.profile.profileScore.visible;
                    break;
            }
        }
        return isVisible;
    }

    /**
     * "group" reads meTabSections while every other type reads meTabStats, so each case checks its
     * own parent for null; an unknown type returns false.
     */
    public static boolean isMeTabStatItemVisible(Organization organization, String type) {
        boolean isVisible = false;
        if (organization != null && organization.mobile != null &&
                organization.mobile.meTabV2 != null) {

            switch (type) {

                case "group":
                    isVisible = organization.mobile.meTabV2.meTabSections != null &&
                            organization.mobile.meTabV2.meTabSections.meTabSectionsMyGroups != null &&
                            organization.mobile.meTabV2.meTabSections.meTabSectionsMyGroups.visible;
                    break;

                case "smartbiteScore":
                    isVisible = organization.mobile.meTabV2.meTabStats != null &&
                            organization.mobile.meTabV2.meTabStats.meTabStatsSmartbiteScore != null &&
                            organization.mobile.meTabV2.meTabStats.meTabStatsSmartbiteScore.visible;
                    break;

                case "following":
                    isVisible = organization.mobile.meTabV2.meTabStats != null &&
                            organization.mobile.meTabV2.meTabStats.meTabStatsFollowing != null &&
                            organization.mobile.meTabV2.meTabStats.meTabStatsFollowing.visible;
                    break;

                case "leaderboard":
                    isVisible = organization.mobile.meTabV2.meTabStats != null &&
                            organization.mobile.meTabV2.meTabStats.meLeaderboard != null &&
                            organization.mobile.meTabV2.meTabStats.meLeaderboard.visible;
                    break;

                case "followers":
                    isVisible = organization.mobile.meTabV2.meTabStats != null &&
                            organization.mobile.meTabV2.meTabStats.meTabStatsFollowers != null &&
                            organization.mobile.meTabV2.meTabStats.meTabStatsFollowers.visible;
                    break;

                case "careerAdvisor":
                    isVisible = organization.mobile.meTabV2.meTabStats != null &&
                            organization.mobile.meTabV2.meTabStats.meCareerAdvisor != null &&
                            organization.mobile.meTabV2.meTabStats.meCareerAdvisor.visible;
                    break;

                case "interest":
                    isVisible = organization.mobile.meTabV2.meTabStats != null &&
                            organization.mobile.meTabV2.meTabStats.meInterest != null &&
                            organization.mobile.meTabV2.meTabStats.meInterest.visible;
                    break;

                case "expertise":
                    isVisible = organization.mobile.meTabV2.meTabStats != null &&
                            organization.mobile.meTabV2.meTabStats.meExpertise != null &&
                            organization.mobile.meTabV2.meTabStats.meExpertise.visible;
                    break;
            }
        }
        return isVisible;
    }

    /**
     * The card-create options in display order: the list itself, sorted by ascending index (stable), so that the caller's
     * later inserts stand in it; null gives an empty list.
     */
    public static List<CardCreateOption> sortCardOptions(List<CardCreateOption> options) {
        if (options == null) {
            // A null input gets a fresh empty list, so callers never need a null check on the
            // result.
            return new ArrayList<>();
        }
        // Integer.compare orders by mIndex ascending, in place on the caller's list. Example:
        // options with mIndex 3, 1, 2 come back in the same list object as 1, 2, 3.
        Collections.sort(options, (first, second) -> Integer.compare(first.mIndex, second.mIndex));
        return options;
    }
}
