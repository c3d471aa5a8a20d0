/*
 * Gathers every input of one smart search request: the term, paging, user ids, and filter value
 * lists for content type, provider, source, author, duration, level, rating, plan, channel,
 * language and standard type.
 */
package com.galvatro.domain.model;

import java.util.List;

public class SmartSearchParameter {

    public String candidates;

    public int limit;

    public int offset;

    public int uid;

    public int userId;

    public String searchTerm;

    public String type;

    public List<String> contentType;

    public List<String> providerList;

    public List<String> sourceId;

    public List<String> authorList;

    public List<String> duration;

    /**
     * The date bounds are plain strings. No format, and no ordering between fromDate and tillDate,
     * is checked here.
     */
    public String fromDate;

    public String tillDate;

    public List<String> level;

    public List<String> rating;

    public boolean clearAll;

    public List<String> plan;

    public boolean isAdmin;

    public List<String> channels;

    public boolean aggsEnabled;

    public String globalSearchRequest;

    public String localSearchTime;

    public List<String> language;

    public boolean isContentTypeStandardizationEnable;

    public List<String> standardType;

    public int organizationId;

    public boolean loadHidden;


}
