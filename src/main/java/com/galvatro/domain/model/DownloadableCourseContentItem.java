/*
 * A downloadable course item: its ids, name, type, URL and download status.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class DownloadableCourseContentItem implements Serializable {
    public String courseContentItemId;
    public String courseContentName;
    public int courseId;
    public String downloadStatus;
    public String id;
    /**
     * Integer rather than int, so a missing progress stays null instead of becoming 0.
     */
    public Integer progress;
    public String type;
    public String url;
}
