package com.galvatro.domain.model;

import java.io.Serializable;

public class CourseContentItem implements Serializable {
    public String courseContentItemId;
    public String id;
    public boolean isDownloading;
    public String name;
    public String pdfs;
    public int progress;
    public String status;
    public String studentViewUrl;
    public String type;
    public String urls;
    public String videoUrl;
}
