/*
 * Paging counters for a badge list, all int and 0 until set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CredlyBadgeMetaData implements Serializable {
    public int currentPage;
    public int per;
    public int totalCount;
    public int totalPages;
    public int count;
}
