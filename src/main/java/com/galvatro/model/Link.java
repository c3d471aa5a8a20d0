/*
 * A link preview: URL, site and site name, title, description, image, embed HTML, video URL, type
 * and attached files.
 */
package com.galvatro.model;

import java.util.List;

public class Link {
    public String description;
    public String embedHtml;
    public List<FileResource> fileResources;
    public int id;
    public String imageUrl;
    public String site;
    public String siteName;
    public String title;
    public String type;
    public String url;
    public String videoUrl;
}
