/*
 * Paging details for a badge list; "count" and "per" are read under their field names, and missing
 * values read as 0.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class CredlyBadgeMetaData {
    @SerializedName("total_count")
    public int totalCount;

    @SerializedName("total_pages")
    public int totalPages;

    @SerializedName("current_page")
    public int currentPage;
    public int count;
    public int per;
}
