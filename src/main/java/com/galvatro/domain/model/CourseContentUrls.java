package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * The streaming addresses of a course content item's video: the standard-definition file and the
 * HLS playlist, as the course API sends them under "urls".
 */
public class CourseContentUrls implements Serializable {
    public String sd;
    public String hls;
}
