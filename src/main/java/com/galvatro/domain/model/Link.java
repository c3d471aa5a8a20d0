/*
 * A link's details: original and modified URLs, title, description, site, image, video URL, embed
 * HTML, type and attached files.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Link implements Serializable {
    public String description;
    public String embedHtml;
    public List<FileResource> fileResources;
    public int id;
    public String imageUrl;
    public String modifiedUrl;
    public String originalUrl;
    public String site;
    public String siteName;
    public String title;
    public String type;
    public String videoUrl;
}
