/*
 * Recent searches, split into entity entries and keyword entries.
 */
package com.galvatro.model;

import java.util.List;

public class RecentSearchModel {
    public List<RecentEntity> recentEntities;
    public List<RecentKeyword> recentKeywords;
}
