/*
 * Holds two things at once: the selections for a smart search, kept in one list per filter
 * category plus a year map, and the fields of a single filter option such as label, count, price
 * and source id.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartSearchFilter {

    /**
     * These are display-style labels with capitals and spaces, such as "Content Source", not
     * lowercase keys.
     */
    public static final String FILTER_TYPE_CONTENT = "Type";
    public static final String FILTER_TYPE_SOURCE = "Content Source";
    public static final String FILTER_TYPE_LANGUAGE = "Language";
    public static final String FILTER_TYPE_LEVEL = "Level";
    public static final String FILTER_TYPE_RATING = "Rating";
    public static final String FILTER_TYPE_YEAR = "Year";
    public static final String FILTER_TYPE_ORGANIZATION = "Organization";
    public static final String FILTER_TYPE_ALL = "All";

    /**
     * The lists and the year map are created with the object. Gson builds instances through the
     * implicit no-arg constructor, so these initializers also run while parsing, and a key missing
     * from the JSON keeps its empty list.
     */
    public List<String> mSelectCardType = new ArrayList<>();
    public List<String> mSelectSourceId = new ArrayList<>();
    public List<String> mSelectSourceName = new ArrayList<>();
    public List<String> mSelectLevelType = new ArrayList<>();
    public List<String> mSelectLanguage = new ArrayList<>();
    public List<String> mSelectLanguageName = new ArrayList<>();
    public List<String> mSelectRating = new ArrayList<>();
    public List<String> mSelectOrganization = new ArrayList<>();
    public List<String> pricingList = new ArrayList<>();
    public List<String> durationList = new ArrayList<>();
    public List<String> levelList = new ArrayList<>();
    public Map<String, String> yearList = new HashMap<>();
    public List<String> authorList = new ArrayList<>();

    public String label;

    public boolean isAllClear;

    public int count;

    public String userId;
    /**
     * ContentType begins with a capital letter, so under default naming its JSON key is also
     * "ContentType".
     */
    public String ContentType;
    public String sourceId;

    public String price;

    public String duration;
    public String language;
}
