/*
 * Carries one search request: the query, paging by offset and limit, card and team scope, custom
 * user fields and user ids to exclude. The directReports and onlyMyTeams flags are boxed and stay
 * null when unset.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;

public class SearchOption {

    public String query;
    public int offset;
    public String cardId;
    public String isWritables;



    public String accessibleCardId;
    public Boolean directReports;
    public Boolean onlyMyTeams;
    public int limit;
    public String searchType;
    public ArrayList<UserFields> customFields;
    public ArrayList<Integer> excludedUsers;
}
