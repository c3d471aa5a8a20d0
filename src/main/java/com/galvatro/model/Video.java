/*
 * Holds a site, a url and a videoUrl as plain strings.
 */
package com.galvatro.model;

public class Video {
    public String site;
    public String url;
    public String videoUrl;
}
