/*
 * Pairs two lists, recent entities and recent keywords; each stays null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class RecentSearchModel implements Serializable {
    public List<RecentEntity> recentEntities;
    public List<RecentKeyword> recentKeywords;
}
