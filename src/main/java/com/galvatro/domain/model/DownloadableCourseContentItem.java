package com.galvatro.domain.model;

import java.io.Serializable;

public class DownloadableCourseContentItem implements Serializable {
    public String downloadStatus;
}
