/*
 * Search request body: a term, paging through offset and limit, date bounds as strings, and
 * list-valued filters. Annotated fields are written under snake_case keys.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmartSearchParameter {
    @SerializedName("is_admin")
    public boolean isAdmin;
    public String candidates;
    public String type;
    @SerializedName("global_search_request")
    public String globalSearchRequest;
    @SerializedName("search_term")
    public String searchTerm;
    public List<String> channels;
    @SerializedName("from_date")
    public String fromDate;
    @SerializedName("aggs_enabled")
    public boolean aggsEnabled;
    /**
     * languages and language are separate lists, each written under its own name.
     */
    public List<String> languages;
    /**
     * offset and limit are primitive ints, so Gson always writes them, and an unset value goes out
     * as 0.
     */
    public int offset;
    @SerializedName("till_date")
    public String tillDate;
    @SerializedName("content_type")
    public List<String> contentType;
    @SerializedName("source_id")
    public List<String> sourceId;
    @SerializedName("load_hidden")
    public boolean loadHidden;
    public List<String> level;
    @SerializedName("standard_type")
    public List<String> standardType;
    @SerializedName("provider_name")
    public List<String> providerList;
    public List<String> plan;
    @SerializedName("user_id")
    public List<String> userIds;
    public List<String> language;
    public List<String> duration;
    public List<String> rating;
    public int limit;
}
