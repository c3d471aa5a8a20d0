/*
 * Holds site, title, page URL and a separate video URL, all Strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Video implements Serializable {
    public String site;
    public String title;
    public String url;
    public String videoUrl;
}
