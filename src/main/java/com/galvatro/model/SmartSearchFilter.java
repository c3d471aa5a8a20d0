/*
 * One smart search filter option: single values such as label, language and price, option lists,
 * mSelect lists, a count and an isAllClear flag. yearList maps strings to strings. The field
 * ContentType starts with a capital letter but is a plain String.
 */
package com.galvatro.model;

import java.util.List;
import java.util.Map;

public class SmartSearchFilter {
    public String ContentType;
    public List<String> authorList;
    public int count;
    public String duration;
    public List<String> durationList;
    public boolean isAllClear;
    public String label;
    public String language;
    public List<String> levelList;
    public List<String> mSelectCardType;
    public List<String> mSelectLanguage;
    public List<String> mSelectLanguageName;
    public List<String> mSelectLevelType;
    public List<String> mSelectOrganization;
    public List<String> mSelectRating;
    public List<String> mSelectSourceId;
    public List<String> mSelectSourceName;
    public String price;
    public List<String> pricingList;
    public String sourceId;
    public String userId;
    public Map<String, String> yearList;
}
