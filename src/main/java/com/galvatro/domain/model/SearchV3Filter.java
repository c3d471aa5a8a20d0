/*
 * Serves two roles at once. Its string constants name search scopes, filter keys and tab labels,
 * and its instance fields describe either a set of selected filters or a single filter option.
 * Each filter category keeps its own list of selected strings, and year filters use a key-to-value
 * map. A second card-type list and year map, lastSelectCardTypeList and lastYearFiltersList, sit
 * beside the current ones and mirror their shape.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchV3Filter {


    /**
     * Every constant here is static final with a literal value, so Java inlines it into any code
     * that uses it. Changing a value therefore takes effect only where that code is recompiled.
     */
    public static final  String ALL = "all";
    public static final  String CHANNELS = "channels";
    public static final  String GROUPS = "groups";
    public static final  String STREAMS = "streams";

    public static final  String PATHWAYS = "pathways";
    public static final  String JOURNEYS = "journeys";

    public static final  String WIDGETS = "widgets";
    public static final  String PEOPLE = "people";


    public static final  String AUTHORS = "authors";
    public static final  String COURSES = "courses";
    public static final  String CONTENT = "content";

    public static final  String SMARTCARDS = "smartcards";
    public static final  String FOLLOWING = "following";
    public static final  String FOLLOWER = "follower";

    public static final  String GROUP_ADMIN = "group_admin";
    public static final  String GROUP_LEADER = "group_leader";


    // Group Filter
    public static final  String PUBLIC = "public";
    public static final  String PRIVATE = "private";
    public static final  String OPEN = "open";

    // Search filter
    public static final  String CONTENT_TYPE = "content_type";
    public static final  String TYPE = "type";
    public static final  String PROVIDER = "provider";

    public static final  String POSTED_BY = "posted_by";
    public static final  String CONTENT_INTERNAL = "internal_content";
    public static final  String CONTENT_SOURCE = "content_source";

    public static final  String CREATED_ON = "created_on";
    public static final  String TUNING = "tuning";

    /**
     * The casing differs between keys: fromDate and tillDate are camelCase, while the others are
     * lowercase or snake_case. Each must be matched exactly as written.
     */
    public static final  String NUMBER = "number";
    public static final  String YEAR = "year";
    public static final  String FROM_DATE = "fromDate";
    public static final  String TILL_DATE = "tillDate";

    public static final  String SOURCES = "sources";
    public static final  String PRICING = "pricing";
    public static final  String LANGUAGES = "languages";

    public static final  String DURATION = "duration";

    public static final  String LEVEL = "level";

    public static final  String RATING = "rating";


    public static final  String CONTENT_LIBRARY = "content_library";


    public static final  String EXPERT_TOPICS = "expert_topics";
    public static final  String CHANNEL_COLLABORATORS = "channel_collaborators";
    public static final  String CHANNEL_CURATORS = "channel_curators";

    /**
     * These tab labels are title case and may contain spaces, unlike the lowercase keys above.
     */
    public static final  String CHANNEL_ABOUT_TAB = "About";
    public static final  String CHANNEL_HOME_TAB = "Home";
    public static final  String CHANNEL_ALL_CONTENT_POSTS_TAB = "All Content Posts";


    public static final  String SEARCH = "search";
    public static final  String SETTINGS = "settings";


    /**
     * Every selection list starts empty when the object is constructed, so code can add to it
     * straight away without a null check.
     */
    public List<String> selectCardTypeList = new ArrayList<>();
    public List<String> selectSourceNameList = new ArrayList<>();
    public List<String> selectLanguageNameList = new ArrayList<>();
    public List<String> selectSourceIdList = new ArrayList<>();
    public List<String> pricingList = new ArrayList<>();
    public List<String> selectLanguageList = new ArrayList<>();
    public List<String> peopleFiltersList = new ArrayList<>();
    public List<String> durationFiltersList = new ArrayList<>();
    public List<String> levelFiltersList = new ArrayList<>();
    public List<String> ratingFiltersList = new ArrayList<>();
    /**
     * Year filters are a map, not a list, so each key holds one value. Putting the same key again
     * replaces its earlier value.
     */
    public Map<String, String> yearFiltersList = new HashMap<>();
    public List<String> authorFiltersList = new ArrayList<>();

    public List<String> lastSelectCardTypeList = new ArrayList<>();
    public Map<String, String> lastYearFiltersList = new HashMap<>();

    /**
     * Fields for a single filter option. loadMoreDataFromAPI is boxed and stays null until set,
     * while count and the two flags default to zero and false.
     */
    public String id;
    public String labelName;
    public String type;
    public int count;
    public boolean isFilterOption;
    public boolean isSelected;
    public Boolean loadMoreDataFromAPI;
    public String contentType;
    public String language;
    public String sourceId;



}
