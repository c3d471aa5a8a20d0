/*
 * One item of a course vertical: its name, type, urls, pdfs and video URL. It also has progress,
 * isDownloading and status fields and the id of its vertical.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseContentItem implements Serializable {
    public String courseContentItemId;
    public String id;
    public boolean isDownloading;
    public String name;
    public List<String> pdfs;
    public int progress;
    public String status;
    public String studentViewUrl;
    public String type;
    public CourseContentUrls urls;
    public String videoUrl;
    public String verticalId;
}
